// Stand-in for the host's OperationContext.
package org.nuxeo.ecm.automation;

import org.nuxeo.ecm.core.api.CoreSession;

public class OperationContext {
    private Object input;

    /**
     * The session is dropped, unlike Nuxeo, which keeps it for getCoreSession.
     */
    public OperationContext(CoreSession session) {
    }

    public Object getInput() {
        return input;
    }

    public void setInput(Object input) {
        this.input = input;
    }
}
