// Stand-in for the host's InputFileInfo.
package org.nuxeo.ecm.platform.ui.web.component.file;

public class InputFileInfo {
    private final Object mimeType;

    /**
     * Holds only the MIME type; Nuxeo's InputFileInfo also takes choice, blob and filename.
     */
    public InputFileInfo(Object mimeType) {
        this.mimeType = mimeType;
    }

    public Object getMimeType() {
        return mimeType;
    }
}
