package fr.cybero.ecm.platform.core.utils.exception;

/**
 * Checked failure of the Cybero platform helpers.
 */
public class CyberoException extends Exception {

    private static final long serialVersionUID = 1L;

    public CyberoException(String message) {
        super(message);
    }

    public CyberoException(Throwable cause) {
        super(cause);
    }
}
