// Stand-in for the host's @Operation.
package org.nuxeo.ecm.automation.core.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Unlike Nuxeo's, category, label and description lack defaults here.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Operation {
    String id();

    String category();

    String label();

    String description();
}
