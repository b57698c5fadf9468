// Stand-in for the host's NavigationContext.
package org.nuxeo.ecm.platform.ui.web.api;

import org.nuxeo.ecm.core.api.DocumentModel;

/**
 * Two plain fields with no lookup or events, whereas Nuxeo's NavigationContext is an interface.
 */
public class NavigationContext {
    private DocumentModel currentDocument;
    private DocumentModel changeableDocument;

    public DocumentModel getCurrentDocument() {
        return currentDocument;
    }

    public void setCurrentDocument(DocumentModel currentDocument) {
        this.currentDocument = currentDocument;
    }

    public DocumentModel getChangeableDocument() {
        return changeableDocument;
    }

    public void setChangeableDocument(DocumentModel changeableDocument) {
        this.changeableDocument = changeableDocument;
    }
}
