// Stand-in for the host's RoutingTaskActionsBean.
package org.nuxeo.ecm.platform.routing.web;

import java.io.Serializable;

public class RoutingTaskActionsBean implements Serializable {
}
