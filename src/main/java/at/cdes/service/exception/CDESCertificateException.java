/*
 * Checked certificate failure with a message and an optional cause; it lies outside both frontend
 * exception hierarchies, so callers catch or declare it.
 */
package at.cdes.service.exception;

public class CDESCertificateException extends Exception {

    private static final long serialVersionUID = 1L;

    public CDESCertificateException(String message) {
        super(message);
    }

    public CDESCertificateException(String message, Throwable cause) {
        super(message, cause);
    }
}
