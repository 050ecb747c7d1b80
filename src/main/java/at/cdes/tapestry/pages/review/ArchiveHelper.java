/*
 * Builds relative file paths inside an exported review archive. Each path joins a prefix, chosen
 * by the initialPoint constant for the page that links to the file, with a translated folder name
 * and a file name built from ids, names and file types. The base folder is also a translated
 * string, so folder names follow the locale of the given I18n. The resource-name and archive-type
 * constants are only declared here.
 */
package at.cdes.tapestry.pages.review;

import at.cdes.bo.data.attachment.Attachment;
import at.cdes.bo.data.document.DocumentRef;
import at.cdes.bo.data.document.DocumentVersion;

import org.xnap.commons.i18n.I18n;

public class ArchiveHelper {

    public static final String CSS_PATH = "archive.css";
    public static final String SCRIPT_PATH = "table.js";
    public static final String IMG_REVIEW_PROTOCOL = "pruefprotokoll.gif";
    public static final String IMG_PDF_PREVIEW = "planvorschau_pdf.gif";
    public static final String IMG_DOCUMENT_VERSION = "speichern.gif";

    public static final int ARCHIVE_TYPE_ORIGINAL = 0;
    public static final int ARCHIVE_TYPE_PDF = 1;
    public static final int ARCHIVE_TYPE_BOTH = 2;

    public static final int PATH_RELATIVE_TO_REVIEW_PROTOCOLL = 0;
    public static final int PATH_RELATIVE_TO_INDEX_WITH_HISTORY = 1;
    public static final int PATH_RELATIVE_TO_INDEX_NO_HISTORY = 2;

    /**
     * The translated root folder under which every archived file and resource lies.
     */
    private static String getBasePath(I18n i18n) {
        return i18n.tr("Dateien/");
    }

    public static String getHTMLRessourcePath(I18n i18n, String fileName) {
        return getBasePath(i18n) + "ressources/" + fileName;
    }

    private static String getDocumentVersionBasePath(DocumentVersion dv, I18n i18n) {
        // A version's folder is root/objectCode/documentName/, reached through the document's
        // object planner and its object.
        return getBasePath(i18n) + dv.getDocument().getObjectPlanner().getObject().getCode()
                + "/" + dv.getDocument().getName() + "/";
    }

    /**
     * Returns "../" from the review protocol's folder, the version's full folder from an index
     * with history, and "" from an index without history. Any other value returns null, which the
     * callers' concatenation turns into the text "null".
     */
    private static String getPathPrefix(int initialPoint, DocumentVersion dv, I18n i18n) {
        switch (initialPoint) {
            case PATH_RELATIVE_TO_REVIEW_PROTOCOLL:
                return "../";
            case PATH_RELATIVE_TO_INDEX_WITH_HISTORY:
                return getDocumentVersionBasePath(dv, i18n);
            case PATH_RELATIVE_TO_INDEX_NO_HISTORY:
                return "";
        }
        return null;
    }

    public static String getAttachmentFilename(Attachment att, DocumentVersion dv, I18n i18n, int initialPoint) {
        String path = getPathPrefix(initialPoint, dv, i18n);
        // Attachments are named by id plus an optional extension; for example, id 42 with type
        // "pdf" and initialPoint 0 gives "../", then the translated attachments folder, then
        // "42.pdf".
        path += (i18n.tr("Dateianhaenge/") + att.getId() + (att.getFileType() != null ? "." + att.getFileType() : ""));

        return path;
    }

    public static String getDocumentReferenceFilename(DocumentRef ref, DocumentVersion dv, I18n i18n, int initialPoint) {
        String path = getPathPrefix(initialPoint, dv, i18n);
        path += (i18n.tr("Unterlagen/") + ref.getId()
                + (ref.getAttachmentFiletype() != null ? "." + ref.getAttachmentFiletype() : ""));

        return path;
    }

    public static String getRedliningFilename(DocumentVersion dv, I18n i18n, int initialPoint) {
        String path = getPathPrefix(initialPoint, dv, i18n);
        // Deleted versions get "_id" appended, so they do not collide with a live version of the
        // same name.
        path += (i18n.tr("Redlining/") + dv.getName() + (dv.isDeleted() ? "_" + dv.getId() : "") + ".pdf");

        return path;
    }

    public static String getReviewProtocollFilename(DocumentVersion dv, I18n i18n, int initialPoint) {
        String path = getPathPrefix(initialPoint, dv, i18n);
        path += (i18n.tr("Pruefprotokoll") + "_" + dv.getDocument().getName() + ".pdf");

        return path;
    }

    public static String getDocumentVersionFilename(DocumentVersion dv, I18n i18n, int initialPoint, boolean pdfPreview) {
        String postfix = "";
        // For example, a deleted version named "A" with id 7 and type "dwg" gives "A", then "_",
        // the translated deleted marker, "_7.dwg". With pdfPreview set the extension is ".pdf"
        // regardless of the version's own type.
        if (dv.isDeleted()) {
            postfix = "_" + i18n.tr("geloescht") + "_" + dv.getId();
        }
        String path = getPathPrefix(initialPoint, dv, i18n);
        path += (i18n.tr("Dokumente/") + dv.getName() + postfix + ((pdfPreview) ? ".pdf" : "." + dv.getFileType()));

        return path;
    }

    public static String getDocumentVersionDirectoryPath(DocumentVersion dv, I18n i18n, int initialPoint) {
        String path = getPathPrefix(initialPoint, dv, i18n);
        path += i18n.tr("Dokumente/");

        return path;
    }
}
