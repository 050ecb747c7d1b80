package at.cdes.bo.mime;

import java.io.Serializable;
import at.cdes.api.mime.VisitlessMimeSource;

public class MimeSourceFactory implements Serializable {

    private static final long serialVersionUID = 1L;

    public VisitlessMimeSource getMimeSource(String s) {
        throw new UnsupportedOperationException("TODO getMimeSource");
    }
}
