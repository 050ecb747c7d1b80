/*
 * Checked exception that carries only a message describing the failure.
 */
package at.cdes.service.exception;

public class CsvParsingException extends Exception {

    private static final long serialVersionUID = 1L;

    public CsvParsingException(String message) {
        super(message);
    }
}
