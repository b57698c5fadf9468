// Stand-in for Seam's @Name.
package org.jboss.seam.annotations;

public @interface Name {
    String value();
}
