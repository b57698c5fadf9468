// Stand-in for the host's DocumentModel.
package org.nuxeo.ecm.core.api;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public class DocumentModel {
    private final String type;
    private final PathRef ref;
    private final Map<String, Serializable> properties = new LinkedHashMap<String, Serializable>();
    private boolean immutable;

    public DocumentModel(String type, String path) {
        this.type = type;
        this.ref = new PathRef(path);
    }

    public String getType() {
        return type;
    }

    public PathRef getRef() {
        return ref;
    }

    public String getTitle() {
        return (String) getPropertyValue("dc:title");
    }

    /**
     * An unknown xpath gives null here, whereas Nuxeo throws PropertyNotFoundException.
     */
    public Serializable getPropertyValue(String xpath) {
        return properties.get(xpath);
    }

    public void setPropertyValue(String xpath, Serializable value) {
        properties.put(xpath, value);
    }

    /**
     * Schemas come from the prefixes of properties set so far, in first-set order, so a model with
     * no properties has none; Nuxeo lists its type's schemas.
     */
    public String[] getSchemas() {
        return properties.keySet().stream().map(xpath -> xpath.substring(0, xpath.indexOf(':'))).distinct().toArray(String[]::new);
    }

    public boolean isImmutable() {
        return immutable;
    }

    public void setImmutable() {
        immutable = true;
    }
}
