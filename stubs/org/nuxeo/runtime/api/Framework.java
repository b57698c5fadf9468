// Stand-in for the host's Framework.
package org.nuxeo.runtime.api;

import java.util.HashMap;
import java.util.Map;

public class Framework {
    private static final Map<Class<?>, Object> services = new HashMap<Class<?>, Object>();

    /**
     * Makes one instance of any class on first request through its no-arg constructor and caches
     * it, whereas Nuxeo returns only registered services and null otherwise.
     */
    public static synchronized <T> T getService(Class<T> type) {
        if (!services.containsKey(type)) {
            try {
                services.put(type, type.newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return type.cast(services.get(type));
    }
}
