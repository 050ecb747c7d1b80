/*
 * Checked preview failure for reading or writing content; the second constructor keeps the causing
 * IOException as the cause.
 */
package at.cdes.preview.api;

import java.io.IOException;

/**
 * Reading or writing content failed.
 */
public class IOError extends PreviewException {

    private static final long serialVersionUID = 1L;

    public IOError(String message) {
        super(message);
    }

    public IOError(String message, IOException cause) {
        super(message, cause);
    }
}
