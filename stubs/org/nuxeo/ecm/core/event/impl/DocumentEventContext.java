// Stand-in for the host's DocumentEventContext.
package org.nuxeo.ecm.core.event.impl;

import org.nuxeo.ecm.core.api.CoreSession;
import org.nuxeo.ecm.core.api.DocumentModel;
import org.nuxeo.ecm.core.event.EventContext;

public class DocumentEventContext extends EventContext {
    private final DocumentModel source;

    /**
     * Takes only session and source, unlike Nuxeo's constructor, which also needs the principal.
     */
    public DocumentEventContext(CoreSession session, DocumentModel source) {
        this.session = session;
        this.source = source;
    }

    public DocumentModel getSourceDocument() {
        return source;
    }
}
