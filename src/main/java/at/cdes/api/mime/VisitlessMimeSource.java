package at.cdes.api.mime;

import at.cdes.preview.api.DRMError;
import at.cdes.preview.api.HPGSError;
import at.cdes.preview.api.IMimeInputStream;
import at.cdes.preview.api.IOError;
import at.cdes.preview.api.Timeout;

/**
 * A source of downloadable content (a document version, a preview, an attachment, ...) that CDESMimeService
 * serves; the service parameters of the download link select the object. Obtained from MimeSourceFactory by
 * the source's name.
 */
public interface VisitlessMimeSource {

    /** The action the user must be allowed to perform on the destination object, or null for none. */
    String getActionName();

    /** The object the action is checked on, selected by the service parameters. */
    Object getDestinationObject(Object[] parameters);

    /** The file name offered to the browser, long or short form, with the extension of the MIME type. */
    String getDocumentVersionFileName(Object[] parameters, String mimeType, boolean longName);

    /** The content selected by the service parameters. */
    IMimeInputStream getMimeStream(Object[] parameters) throws Timeout, HPGSError, DRMError, IOError;

    /** Whether the content is opened for editing (the file name then gets a random part). */
    boolean isEditable();
}
