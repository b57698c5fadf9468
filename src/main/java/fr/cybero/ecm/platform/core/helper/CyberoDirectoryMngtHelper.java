/*
 * Looks up a vocabulary entry's label through one shared instance. It opens the directory, reads
 * the entry by id, takes the label from the entry's first schema, and closes the session on every
 * path.
 */
package fr.cybero.ecm.platform.core.helper;

import fr.cybero.ecm.platform.core.utils.exception.CyberoException;

import org.nuxeo.ecm.core.api.DocumentModel;
import org.nuxeo.ecm.directory.Session;
import org.nuxeo.ecm.directory.api.DirectoryService;
import org.nuxeo.runtime.api.Framework;

/**
 * Reads directory (vocabulary) entries.
 */
public class CyberoDirectoryMngtHelper {

    private static final CyberoDirectoryMngtHelper INSTANCE = new CyberoDirectoryMngtHelper();

    public static CyberoDirectoryMngtHelper instance() {
        return INSTANCE;
    }

    /**
     * Gets the label of an entry, read through its first schema; no such entry is a CyberoException.
     */
    public String getDirectoryEntryLabel(String directory, String id) throws CyberoException {
        Session session = Framework.getService(DirectoryService.class).open(directory);
        try {
            DocumentModel entry = session.getEntry(id);
            if (entry == null) {
                throw new CyberoException(String.format("No entry %s in directory %s", id, directory));
            }
            // The key is the first schema plus :label, for example vocabulary:label; the cast
            // throws ClassCastException if that value is not a String.
            return (String) entry.getPropertyValue(entry.getSchemas()[0] + ":label");
        } finally {
            // Runs after both the return and the missing-entry exception, so no session stays
            // open.
            session.close();
        }
    }
}
