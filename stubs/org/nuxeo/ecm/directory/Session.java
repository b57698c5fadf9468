// Stand-in for the host's directory Session.
package org.nuxeo.ecm.directory;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import org.nuxeo.ecm.core.api.DocumentModel;
import org.nuxeo.ecm.core.api.DocumentModelList;
import org.nuxeo.ecm.core.api.impl.DocumentModelListImpl;

/**
 * A class rather than Nuxeo's interface; every directory here stores its fields under the one
 * schema prefix vocabulary.
 */
public class Session {
    private static final String SCHEMA = "vocabulary";

    /**
     * A public flag found only in this stub: DirectoryService.open sets it and close clears it, so
     * tests can check that a session was closed.
     */
    public boolean open;

    private final Map<String, DocumentModel> entries = new LinkedHashMap<String, DocumentModel>();

    /**
     * Keeps entries whose vocabulary fields equal every filter value exactly, in creation order;
     * the fulltext filtering of Nuxeo's query is not offered.
     */
    public DocumentModelList query(Map<String, Serializable> filter) {
        DocumentModelList result = new DocumentModelListImpl();
        for (DocumentModel entry : entries.values()) {
            if (filter.entrySet().stream().allMatch(field -> field.getValue().equals(entry.getPropertyValue(SCHEMA + ":" + field.getKey())))) {
                result.add(entry);
            }
        }
        return result;
    }

    public DocumentModel getEntry(String id) {
        return entries.get(id);
    }

    public DocumentModel createEntry(Map<String, Object> fields) {
        // Each entry's path is a slash followed by its id.
        DocumentModel entry = new DocumentModel(SCHEMA, "/" + fields.get("id"));
        for (Map.Entry<String, Object> field : fields.entrySet()) {
            entry.setPropertyValue(SCHEMA + ":" + field.getKey(), (Serializable) field.getValue());
        }
        entries.put((String) fields.get("id"), entry);
        return entry;
    }

    public void close() {
        open = false;
    }
}
