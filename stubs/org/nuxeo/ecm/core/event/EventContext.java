// Stand-in for the host's EventContext.
package org.nuxeo.ecm.core.event;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.nuxeo.ecm.core.api.CoreSession;

/**
 * A class with the session in a protected field and properties in a map, whereas Nuxeo's
 * EventContext is an interface; no principal or arguments are kept.
 */
public class EventContext {
    protected CoreSession session;
    private final Map<String, Serializable> properties = new HashMap<String, Serializable>();

    public CoreSession getCoreSession() {
        return session;
    }

    public Serializable getProperty(String name) {
        return properties.get(name);
    }

    public void setProperty(String name, Serializable value) {
        properties.put(name, value);
    }
}
