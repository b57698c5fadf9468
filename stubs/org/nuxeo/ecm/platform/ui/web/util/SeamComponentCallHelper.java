// Stand-in for the host's SeamComponentCallHelper.
package org.nuxeo.ecm.platform.ui.web.util;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.jboss.seam.annotations.In;

public class SeamComponentCallHelper {
    private static final Map<String, Object> components = new HashMap<String, Object>();

    /**
     * Not found in Nuxeo's helper; registering a name again replaces the component.
     */
    public static void register(String name, Object component) {
        components.put(name, component);
    }

    public static Object getSeamComponentByName(String name) {
        Object component = components.get(name);
        for (Field field : component.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(In.class)) {
                field.setAccessible(true);
                try {
                    field.set(component, components.get(field.getName()));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return component;
    }
}
