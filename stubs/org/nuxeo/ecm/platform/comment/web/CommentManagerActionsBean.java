// Stand-in for the host's CommentManagerActionsBean.
package org.nuxeo.ecm.platform.comment.web;

import org.jboss.seam.annotations.In;
import org.nuxeo.ecm.core.api.CoreSession;
import org.nuxeo.ecm.core.api.DocumentModel;
import org.nuxeo.ecm.platform.ui.web.api.NavigationContext;

public class CommentManagerActionsBean {
    @In
    protected NavigationContext navigationContext;

    @In
    protected CoreSession documentManager;

    private String newContent;

    public void setNewContent(String newContent) {
        this.newContent = newContent;
    }

    /**
     * Stores the text as a child of the current document, named by the child count, and returns
     * nothing, unlike Nuxeo, which goes through its comment service and returns an outcome string.
     */
    public void addComment() {
        DocumentModel parent = navigationContext.getCurrentDocument();
        int index = documentManager.getChildren(parent.getRef()).size();
        DocumentModel comment = new DocumentModel("Comment", parent.getRef() + "/comment-" + index);
        comment.setPropertyValue("comment:text", newContent);
        documentManager.createDocument(comment);
        newContent = null;
    }
}
