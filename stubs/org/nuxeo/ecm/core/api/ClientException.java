// Stand-in for the host's ClientException.
package org.nuxeo.ecm.core.api;

public class ClientException extends RuntimeException {
    public ClientException(String message) {
        super(message);
    }
}
