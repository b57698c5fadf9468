// Stand-in for Seam's @Install.
package org.jboss.seam.annotations;

public @interface Install {
    int precedence();
}
