// Stand-in for the host's CoreSession.
package org.nuxeo.ecm.core.api;

import java.security.Principal;
import java.util.LinkedHashMap;
import java.util.Map;

import org.nuxeo.ecm.core.api.impl.DocumentModelListImpl;

public class CoreSession {
    private final Principal principal;
    private final Map<String, DocumentModel> documents = new LinkedHashMap<String, DocumentModel>();

    public CoreSession(Principal principal) {
        this.principal = principal;
    }

    public Principal getPrincipal() {
        return principal;
    }

    /**
     * Returns the very object passed in, with nothing persisted, unlike Nuxeo, which saves the
     * document and returns a new model.
     */
    public DocumentModel createDocument(DocumentModel doc) {
        documents.put(doc.getRef().toString(), doc);
        return doc;
    }

    public DocumentModel getDocument(PathRef ref) {
        DocumentModel doc = documents.get(ref.toString());
        if (doc == null) {
            throw new ClientException("No document at " + ref);
        }
        return doc;
    }

    /**
     * The parent is found by cutting the path at its last slash, so it must have been created at
     * exactly that path; Nuxeo reads the stored parent instead.
     */
    public DocumentModel getParentDocument(PathRef ref) {
        return getDocument(new PathRef(parent(ref)));
    }

    /**
     * Scans every held document by path string, with no permission filtering.
     */
    public DocumentModelList getChildren(PathRef ref) {
        DocumentModelList children = new DocumentModelListImpl();
        for (DocumentModel doc : documents.values()) {
            if (parent(doc.getRef()).equals(ref.toString())) {
                children.add(doc);
            }
        }
        return children;
    }

    private static String parent(PathRef ref) {
        return ref.toString().substring(0, ref.toString().lastIndexOf('/'));
    }
}
