/*
 * Serves stored files by kind: the raw bytes of document version and attachment files, or PNG
 * renderings of one PDF page through PdfPageRenderer for version previews, the tab's temporary
 * upload and label contents. getMimeStream turns the id parameter into a path relative to the
 * store directory, then either reads the file or renders it. getDestinationObject uses the private
 * version lookup to map the same id to the subproject the file belongs to. Each instance serves
 * the one Kind fixed at construction, and every branch reads the store afresh on each call.
 */
package at.cdes.impl.mime;

import at.cdes.api.mime.VisitlessMimeSource;
import at.cdes.bo.data.attachment.Attachment;
import at.cdes.bo.data.document.DocumentVersion;
import at.cdes.bo.data.document.TemporaryDocumentVersion;
import at.cdes.impl.service.LabelOperationsImpl;
import at.cdes.impl.store.DataStore;
import at.cdes.preview.api.IMimeInputStream;
import at.cdes.preview.api.IOError;
import at.cdes.util.ImplContextHelper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * The files of document versions and attachments under the data directory, and PNG previews of PDF pages
 * rendered with PDFBox (label contents at 72 dpi, a pixel a point like their text fields). The first service parameter is the object's id (none for the temporary upload of the
 * tab); PNG previews take the rotation and the page (0 for the first) as further parameters.
 */
public class StoreMimeSource implements VisitlessMimeSource {

    /** What the source delivers. */
    public enum Kind { VERSION, VERSION_PNG, TEMPORARY_PNG, ATTACHMENT, LABEL_PNG }

    /**
     * Supplies the entities looked up by id and the directory that all stored file paths are
     * relative to.
     */
    private final DataStore store;
    /**
     * Chooses the branch in every method; it never changes after construction.
     */
    private final Kind kind;

    public StoreMimeSource(DataStore store, Kind kind) {
        this.store = store;
        this.kind = kind;
    }

    /**
     * TEMPORARY_PNG and LABEL_PNG have no action name and fall to the default, so they get null.
     */
    public String getActionName() {
        switch (kind) {
        case VERSION: return "downloadDocumentVersion";
        case VERSION_PNG: return "previewDocumentVersion";
        case ATTACHMENT: return "downloadAttachment";
        default: return null;
        }
    }

    /**
     * Null for the temporary upload, for labels and when no id is given; otherwise the subproject
     * of the version's document list, which for an attachment is the version it hangs on.
     */
    public Object getDestinationObject(Object[] parameters) {
        DocumentVersion version = version(parameters);
        return version == null ? null : version.getDocument().getDocumentList().getSubProject();
    }

    /**
     * Parameter 0 is an Integer id; for ATTACHMENT it names the attachment and the version is
     * taken from it, so both kinds resolve to a DocumentVersion.
     */
    private DocumentVersion version(Object[] parameters) {
        if (kind == Kind.TEMPORARY_PNG || kind == Kind.LABEL_PNG || parameters.length == 0) {
            return null;
        }
        if (kind == Kind.ATTACHMENT) {
            Attachment attachment = store.get(Attachment.class, (Integer) parameters[0]);
            return attachment == null ? null : attachment.getDocumentVersion();
        }
        return store.get(DocumentVersion.class, (Integer) parameters[0]);
    }

    public String getDocumentVersionFileName(Object[] parameters, String mimeType, boolean longName) {
        return null;
    }

    /**
     * Each branch fills path and name, and a missing entity becomes an IOError before any file is
     * touched.
     */
    public IMimeInputStream getMimeStream(Object[] parameters) throws IOError {
        String path;
        String name;
        if (kind == Kind.ATTACHMENT) {
            Attachment attachment = store.get(Attachment.class, (Integer) parameters[0]);
            if (attachment == null) {
                throw new IOError("no attachment " + parameters[0]);
            }
            path = attachment.getFileName();
            name = "attachment" + attachment.getId() + "." + attachment.getFileType();
        } else if (kind == Kind.LABEL_PNG) {
            path = LabelOperationsImpl.fileName((Integer) parameters[0]);
            name = "label" + parameters[0];
        } else if (kind == Kind.TEMPORARY_PNG) {
            TemporaryDocumentVersion upload = ImplContextHelper.getTemporaryDocumentVersion();
            if (upload == null) {
                throw new IOError("no upload in this tab");
            }
            path = upload.getFileName();
            name = upload.getName();
        } else {
            DocumentVersion version = version(parameters);
            if (version == null) {
                throw new IOError("no document version " + parameters[0]);
            }
            path = version.getFileName();
            name = version.getDocument().getName() + "_" + version.getName();
        }
        // Stored paths are relative, so every kind is resolved against the store directory.
        File file = new File(store.getDirectory(), path);
        try {
            // Only the download kinds return the file as it is; the other three kinds fall through
            // to PNG rendering.
            if (kind == Kind.VERSION || kind == Kind.ATTACHMENT) {
                String type = Files.probeContentType(file.toPath());
                // A ".pdf" ending wins over the probed type, which can be null or differ by
                // platform; a null type is sent as application/octet-stream.
                if (path.toLowerCase().endsWith(".pdf")) {
                    type = "application/pdf";
                }
                // The extension keeps its dot, e.g. "plan.v2.pdf" gives ".pdf". Only VERSION
                // appends it, because the attachment name already ends in its file type.
                String extension = path.lastIndexOf('.') < 0 ? "" : path.substring(path.lastIndexOf('.'));
                return new BytesMimeInputStream(Files.readAllBytes(file.toPath()),
                        type == null ? "application/octet-stream" : type, kind == Kind.VERSION ? name + extension : name);
            }
            // The temporary upload has no id, so its rotation sits at index 0; the other PNG kinds
            // shift by one.
            int first = kind == Kind.TEMPORARY_PNG ? 0 : 1;
            // For example, VERSION_PNG with parameters [42, "90", "2"] renders the third page
            // (page 2) turned 90 degrees; missing parameters mean no rotation and the first page.
            int rotation = parameters.length > first ? number(parameters[first]) : 0;
            int page = parameters.length > first + 1 ? number(parameters[first + 1]) : 0;
            // Labels render at 72 dpi, where a pixel is a point. Other previews render at 50 dpi.
            // An IOException from rendering, including a page out of range, becomes the IOError
            // below.
            return new BytesMimeInputStream(PdfPageRenderer.renderPng(file, page, rotation, kind == Kind.LABEL_PNG ? 72 : 50), "image/png", name + ".png");
        } catch (IOException e) {
            throw new IOError("cannot read " + file, e);
        }
    }

    /**
     * A null parameter counts as 0; any other value goes through its toString, so "90" and Integer
     * 90 both work. Text that is not a number throws NumberFormatException, which is not turned
     * into an IOError.
     */
    private static int number(Object parameter) {
        return parameter == null ? 0 : Integer.parseInt(parameter.toString());
    }

    public boolean isEditable() {
        return false;
    }
}
