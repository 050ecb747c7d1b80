/*
 * Checked exception that carries only a message describing the failure.
 */
package at.cdes.service.exception;

public class FileHandleException extends Exception {

    private static final long serialVersionUID = 1L;

    public FileHandleException(String message) {
        super(message);
    }
}
