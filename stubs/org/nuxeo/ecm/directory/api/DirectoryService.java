// Stand-in for the host's DirectoryService.
package org.nuxeo.ecm.directory.api;

import java.util.HashMap;
import java.util.Map;

import org.nuxeo.ecm.directory.Session;

public class DirectoryService {
    private final Map<String, Session> directories = new HashMap<String, Session>();

    /**
     * Returns the same Session for a name every time, making an empty one for an unknown name, and
     * marks it open; Nuxeo opens a new session.
     */
    public Session open(String name) {
        if (!directories.containsKey(name)) {
            directories.put(name, new Session());
        }
        directories.get(name).open = true;
        return directories.get(name);
    }
}
