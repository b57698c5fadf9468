/*
 * Adds to the inherited routing task actions one field holding the clicked button's name, null
 * until set. As the Seam component routingTaskActions in conversation scope, its precedence of 30
 * lets it replace any component of that name with a lower precedence.
 */
package fr.cybero.ecm.platform.web.workflows;

import org.jboss.seam.ScopeType;
import org.jboss.seam.annotations.Install;
import org.jboss.seam.annotations.Name;
import org.jboss.seam.annotations.Scope;
import org.nuxeo.ecm.platform.routing.web.RoutingTaskActionsBean;

/**
 * Routing task actions that keep the routing button clicked on the task form.
 */
@Name("routingTaskActions")
@Scope(ScopeType.CONVERSATION)
@Install(precedence = 30)
public class CyberoRoutingTaskActionsBean extends RoutingTaskActionsBean {

    private static final long serialVersionUID = 1L;

    private String clickedButton;

    public String getClickedButton() {
        return clickedButton;
    }

    public void setClickedButton(String clickedButton) {
        this.clickedButton = clickedButton;
    }
}
