// Stand-in for Seam's StatusMessage.
package org.jboss.seam.international;

public class StatusMessage {
    public enum Severity {
        WARN
    }
}
