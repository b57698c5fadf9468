// Stand-in for the host's DirectoryHelper.
package org.nuxeo.ecm.platform.ui.web.directory;

import org.nuxeo.ecm.directory.api.DirectoryService;
import org.nuxeo.runtime.api.Framework;

public class DirectoryHelper {
    public static DirectoryService getDirectoryService() {
        return Framework.getService(DirectoryService.class);
    }
}
