package at.cdes.bo.mime;

import at.cdes.api.mime.VisitlessMimeSource;

/**
 * Looks up the mime sources that downloads are served from, by name (e.g. "documentVersionMimeSource").
 * Registered as bean "mimeSourceFactory".
 */
public interface MimeSourceFactory {

    /**
     * The mime source registered under that name.
     */
    VisitlessMimeSource getMimeSource(String name);
}
