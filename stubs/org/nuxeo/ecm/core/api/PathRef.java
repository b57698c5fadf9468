// Stand-in for the host's PathRef.
package org.nuxeo.ecm.core.api;

public class PathRef {
    private final String path;

    public PathRef(String path) {
        this.path = path;
    }

    public String toString() {
        return path;
    }
}
