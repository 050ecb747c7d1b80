package at.cdes.preview.api;

import java.io.IOException;

public class IOError extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public IOError(String s) {
        super(s);
    }

    public IOError(String s, IOException iOException) {
        super(s, iOException);
    }
}
