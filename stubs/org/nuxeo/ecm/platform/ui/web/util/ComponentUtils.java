// Stand-in for the host's ComponentUtils.
package org.nuxeo.ecm.platform.ui.web.util;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.faces.context.FacesContext;

public class ComponentUtils {
    /**
     * Ignores the context and reads bundle messages in the default locale, whereas Nuxeo uses the
     * application bundle and the view's locale; a missing key comes back unchanged.
     */
    public static String translate(FacesContext context, String key) {
        try {
            return ResourceBundle.getBundle("messages").getString(key);
        } catch (MissingResourceException e) {
            return key;
        }
    }
}
