/*
 * Manages labels, their contents and the contents' text fields, and finds a label content on the
 * first page of an uploaded PDF plan. Each label content owns a PDF file under the store directory
 * named by fileName from its id, so a content is saved before its file is written, copied or
 * sought. Both seekLabel methods load the plan with PDFBox and call seek, which renders the page
 * and each candidate content file in grey and scores them with match; the results are written onto
 * the version. Label, content and text field maps are kept in step with the store by hand on every
 * add and delete.
 */
package at.cdes.impl.service;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

import at.cdes.bo.data.label.TextField;
import at.cdes.bo.data.label.FreeTextLabelTextField;
import at.cdes.bo.data.cycle.ReviewCycle;
import at.cdes.bo.data.document.Document;
import java.util.ArrayList;
import java.util.List;

import at.cdes.bo.data.document.DocumentType;
import at.cdes.bo.data.document.DocumentVersion;
import at.cdes.bo.data.document.TemporaryDocumentVersion;
import at.cdes.bo.data.label.Label;
import at.cdes.bo.data.label.LabelContent;
import at.cdes.impl.store.DataStore;
import at.cdes.preview.api.BoundingBoxWithAngle;
import at.cdes.preview.api.IMimeInputStream;
import at.cdes.preview.api.IOError;
import at.cdes.service.LabelOperations;
import at.cdes.service.exception.DuplicateEntryException;
import at.cdes.service.exception.MimeDRMError;
import at.cdes.service.exception.MimeHPGSError;
import at.cdes.service.exception.MimeSeekIOError;
import at.cdes.service.exception.MimeSeekTimeout;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.ImageType;
import org.apache.pdfbox.rendering.PDFRenderer;

/**
 * The LabelOperations of the business layer, over the data store.
 */
public class LabelOperationsImpl implements LabelOperations {

    /** The correlation from which a label counts as found. */
    private static final double FOUND = 0.8;

    /**
     * Besides the entities, the store provides the directory under which the label content files
     * are kept.
     */
    private final DataStore store;

    public LabelOperationsImpl(DataStore store) {
        this.store = store;
    }

    public Label copyLabel(Integer id) throws DuplicateEntryException {
        Label original = getLabel(id);
        String name = null;
        // Tries "name (1)" up to "name (99)" and takes the first that no label of the same
        // organisation (compared by identity) already has; e.g. with "A (1)" taken, copying "A"
        // gives "A (2)". If all 99 are taken, name stays null and DuplicateEntryException follows.
        for (int i = 1; name == null && i < 100; i++) {
            String candidate = original.getName() + " (" + i + ")";
            boolean taken = false;
            for (Label other : store.findAll(Label.class)) {
                taken |= other.getOrganisation() == original.getOrganisation() && candidate.equals(other.getName());
            }
            name = taken ? null : candidate;
        }
        if (name == null) {
            throw new DuplicateEntryException("name", original.getName());
        }
        Label copy = new Label();
        copy.setName(name);
        copy.setOrganisation(original.getOrganisation());
        copy.setReviewCycle(original.getReviewCycle());
        copy.setActive(original.isActive());
        // The copy is inserted before its contents so they can point to a saved label; insertLabel
        // also registers it in its review cycle.
        insertLabel(copy);
        for (LabelContent content : original.getLabelContents().values()) {
            LabelContent contentCopy = new LabelContent();
            contentCopy.setName(content.getName());
            contentCopy.setRotationAngle(content.getRotationAngle());
            contentCopy.setRenderableOutside(content.isRenderableOutside());
            contentCopy.setDefaultContent(content.isDefaultContent());
            contentCopy.setLabel(copy);
            contentCopy.getDocumentTypes().putAll(content.getDocumentTypes());
            // The map key and the file name both use the id read after this save, so the save must
            // come first.
            store.save(contentCopy);
            copy.getLabelContents().put(contentCopy.getId(), contentCopy);
            File source = new File(store.getDirectory(), fileName(content.getId()));
            // A content without a file is copied without one; an existing target file is
            // overwritten.
            if (source.isFile()) {
                File target = new File(store.getDirectory(), fileName(contentCopy.getId()));
                try {
                    Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                } catch (IOException e) {
                    throw new IllegalStateException("Cannot write " + target, e);
                }
            }
            for (TextField field : content.getTextFields().values()) {
                // Each field is copied without its id and saved under the new content, keeping the
                // field's own review cycle.
                addTextField(contentCopy, copyOf(field), field.getReviewCycle());
            }
        }
        return copy;
    }

    public void delete(Integer id) {
        Label label = getLabel(id);
        // Iterates over a copy because deleteLabelContent removes each content from this same map.
        for (LabelContent content : new ArrayList<LabelContent>(label.getLabelContents().values())) {
            deleteLabelContent(content.getId());
        }
        // The label is also taken out of its review cycle's label map before it is deleted.
        if (label.getReviewCycle() != null) {
            label.getReviewCycle().getLabels().remove(id);
        }
        store.delete(label);
    }

    public void deleteDocumentTypeFromLabelContent(Integer documentTypeId, Integer labelContentId) {
        LabelContent content = getLabelContent(labelContentId);
        content.getDocumentTypes().remove(documentTypeId);
        store.save(content);
    }

    public void deleteLabelContent(Integer id) {
        LabelContent content = getLabelContent(id);
        // The text fields are deleted from the store, then the content leaves its label's map; a
        // missing file makes File.delete return false, which is ignored.
        for (TextField field : content.getTextFields().values()) {
            store.delete(field);
        }
        content.getLabel().getLabelContents().remove(id);
        new File(store.getDirectory(), fileName(id)).delete();
        store.delete(content);
    }

    public void deleteTextField(Integer id) {
        TextField field = store.get(TextField.class, id);
        // Removes the field from its content's map as well, so the content no longer lists it.
        field.getLabelContent().getTextFields().remove(id);
        store.delete(field);
    }

    /** The box around the text fields of the version's label content, turned by the content's rotation angle. */
    public BoundingBoxWithAngle getBoundingBox(DocumentVersion documentVersion, boolean flag) {
        // The flag argument is not used; the version's label content id selects the content.
        LabelContent content = getLabelContent(documentVersion.getLabelContentId());
        // The box starts inverted (lows at MAX_VALUE, highs at MIN_VALUE) and widens to every
        // field, e.g. fields (10,20)-(50,40) and (30,5)-(80,25) give (10,5)-(80,40).
        final int[] box = { Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE };
        for (TextField field : content == null ? new ArrayList<TextField>() : content.getTextFields().values()) {
            box[0] = Math.min(box[0], field.getLlx());
            box[1] = Math.min(box[1], field.getLly());
            box[2] = Math.max(box[2], field.getUrx());
            box[3] = Math.max(box[3], field.getUry());
        }
        // With no content or no fields the box is still inverted, so all four values become 0; the
        // angle is then 0 as well.
        if (box[0] > box[2]) {
            Arrays.fill(box, 0);
        }
        final int angle = content == null ? 0 : content.getRotationAngle();
        return new BoundingBoxWithAngle() {
            public int getAngle() { return angle; }
            public int getLlx() { return box[0]; }
            public int getLly() { return box[1]; }
            public int getUrx() { return box[2]; }
            public int getUry() { return box[3]; }
        };
    }

    public Label getLabel(Integer id) {
        return store.get(Label.class, id);
    }

    public LabelContent getLabelContent(Integer id) {
        return store.get(LabelContent.class, id);
    }

    public LabelContent getLabelOutsideContent(Integer documentId, boolean flag) {
        // the content of the label of the document's review sheet that may be placed outside of the plan
        at.cdes.bo.data.document.Document document = store.get(at.cdes.bo.data.document.Document.class, documentId);
        // A released document is replaced by the document it wraps before its planner is read.
        if (document instanceof at.cdes.bo.data.document.ReleasedDocument) {
            document = ((at.cdes.bo.data.document.ReleasedDocument) document).getDocument();
        }
        at.cdes.bo.data.object.ObjectPlannerImpl planner = document == null ? null : (at.cdes.bo.data.object.ObjectPlannerImpl) document.getObjectPlanner();
        // Without planner, review cycle instance or label the loop finds nothing and null is
        // returned; otherwise the first content in store order of that label (by identity) that
        // may render outside wins. The flag argument is not used.
        Label label = planner == null || planner.getReviewCycleInstance() == null ? null : planner.getReviewCycleInstance().getLabel();
        for (LabelContent content : store.findAll(LabelContent.class)) {
            if (label != null && content.getLabel() == label && content.isRenderableOutside()) {
                return content;
            }
        }
        return null;
    }

    public List<Label> getLabelsOfOrganisation(Integer organisationId, Integer reviewCycleId) {
        List<Label> labels = new ArrayList<Label>();
        for (Label label : store.findAll(Label.class)) {
            // A null review cycle id accepts labels of any cycle; otherwise the label's cycle must
            // have that id.
            if (label.getOrganisation() != null && label.getOrganisation().getId().equals(organisationId)
                    && (reviewCycleId == null || (label.getReviewCycle() != null && label.getReviewCycle().getId().equals(reviewCycleId)))) {
                labels.add(label);
            }
        }
        return labels;
    }

    public Label insertLabel(Label label) {
        // Inserting and updating are the same path.
        return updateLabel(label);
    }

    public LabelContent insertLabelContent(LabelContent labelContent, Integer organisationId, Integer reviewCycleId, IMimeInputStream originalStream, IMimeInputStream viewStream) {
        // Swaps in the stored label with the same id, so the content joins that instance's map.
        labelContent.setLabel(getLabel(labelContent.getLabel().getId()));
        store.save(labelContent);
        labelContent.getLabel().getLabelContents().put(labelContent.getId(), labelContent);
        // Writes the view stream when one is given, else the original; with neither, no file is
        // written.
        keep(labelContent, viewStream != null ? viewStream : originalStream);
        // A content that is its label's only one becomes the default.
        if (labelContent.getLabel().getLabelContents().size() == 1) {
            labelContent.setDefaultContent(true);
        }
        return labelContent;
    }

    public void moveAllTextFields(Integer labelContentId, Integer deltaX, Integer deltaY) {
        // Null deltas fail on unboxing in move.
        for (TextField field : getLabelContent(labelContentId).getTextFields().values()) {
            move(field, deltaX, deltaY);
        }
    }

    public void moveTextField(Integer textFieldId, Integer deltaX, Integer deltaY) {
        move(store.get(TextField.class, textFieldId), deltaX, deltaY);
    }

    /**
     * The label of an uploaded version is still to be sought (placed by hand) when the plan should carry one but the
     * seek found no position, matched only doubtfully (status 2 and worse), or the chosen label content is gone.
     */
    public boolean needToSeekLabel(TemporaryDocumentVersion temporaryDocumentVersion) {
        TemporaryDocumentVersion tdv = temporaryDocumentVersion;
        // A version without a label, with its label ignored, or with the label rendered outside
        // the plan never needs seeking.
        if (!tdv.isLabelExisting() || tdv.isLabelIgnored() || tdv.isRenderLabelOutsideOfPlan()) {
            return false;
        }
        // For example, seekLabel sets status 4 when nothing reached FOUND, which makes this true;
        // status 0 with both offsets and an existing content makes it false.
        return tdv.getLabelXOffset() == null || tdv.getLabelYOffset() == null || tdv.getLabelStatus() >= 2
                || (tdv.getLabelContentId() != null && getLabelContent(tdv.getLabelContentId()) == null);
    }

    /**
     * Label seeking on a stored version: the first page of its PDF and the file of each label content of the plan
     * (of its review sheet's label or assigned to its document type), both rendered in grey with PDFBox, are
     * compared by normalized cross-correlation. The best place of the best content gives the offset (the label's
     * lower right corner from the page's lower left), its score the correlation and its lead over the next best
     * place the separation; the content counts as found from a correlation of {@link #FOUND}.
     */
    public DocumentVersion seekLabel(DocumentVersion documentVersion) throws MimeSeekIOError, MimeSeekTimeout, MimeHPGSError, MimeDRMError {
        File plan = new File(store.getDirectory(), documentVersion.getFileName());
        // Non-PDF versions and missing files come back unchanged and unsaved.
        if (!"pdf".equalsIgnoreCase(documentVersion.getFileType()) || !plan.isFile()) {
            return documentVersion;
        }
        try (PDDocument pdf = PDDocument.load(plan)) {
            PDRectangle box = pdf.getPage(0).getMediaBox();
            // All five results are written even when nothing is found, which leaves the content id
            // and offsets null.
            Object[] seek = seek(pdf, documentVersion.getDocument());
            documentVersion.setLlx((double) box.getLowerLeftX());
            documentVersion.setLly((double) box.getLowerLeftY());
            documentVersion.setUrx((double) box.getUpperRightX());
            documentVersion.setUry((double) box.getUpperRightY());
            documentVersion.setLabelContentId((Integer) seek[0]);
            documentVersion.setLabelCorrelation((Double) seek[1]);
            documentVersion.setLabelSeparation((Double) seek[2]);
            documentVersion.setLabelXOffset((Double) seek[3]);
            documentVersion.setLabelYOffset((Double) seek[4]);
        } catch (IOException e) {
            throw new MimeHPGSError();
        }
        store.save(documentVersion);
        return documentVersion;
    }

    /**
     * The seek on the first page of the plan: the found content's id (null below {@link #FOUND}), the correlation, the
     * separation and the offset (null if not found).
     */
    private Object[] seek(PDDocument pdf, Document document) throws IOException {
        // The document must not be null; without a planner or review cycle instance only contents
        // assigned to the document type are candidates.
        Label sheetLabel = document.getObjectPlanner() == null || document.getObjectPlanner().getReviewCycleInstance() == null ? null
                : document.getObjectPlanner().getReviewCycleInstance().getLabel();
        PDRectangle box = pdf.getPage(0).getMediaBox();
        // The longer page side is rendered at about 400 pixels, at most 36 dpi: an A4 sheet of 595
        // by 842 points gets 400*72/842, about 34.2 dpi, so 842 points become 400 pixels; a US
        // letter page is capped at 36 dpi, its 792 points giving 396 pixels.
        float dpi = Math.min(36f, 400f * 72f / Math.max(box.getWidth(), box.getHeight())); // a few seconds at most
        // The page is kept whole; each label below is cut to its ink, and both use the same dpi so
        // their scales match.
        int[][] page = grey(new PDFRenderer(pdf).renderImageWithDPI(0, dpi, ImageType.GRAY), false);
        double[] best = { 0, 0, 0, 0 };
        LabelContent found = null;
        for (LabelContent content : store.findAll(LabelContent.class)) {
            File file = new File(store.getDirectory(), fileName(content.getId()));
            if (file.isFile() && ((sheetLabel != null && content.getLabel() == sheetLabel) || (document.getDocumentType() != null
                    && assigned(content, document.getDocumentType())))) {
                try (PDDocument label = PDDocument.load(file)) {
                    double[] match = match(page, grey(new PDFRenderer(label).renderImageWithDPI(0, dpi, ImageType.GRAY), true));
                    // The first candidate is always taken, later ones only with a strictly higher
                    // score, so ties keep the earlier content in store order.
                    if (found == null || match[0] > best[0]) {
                        best = match;
                        found = content;
                    }
                }
            }
        }
        // Correlation and separation are returned even when below FOUND; with no candidate both
        // are 0.
        boolean isFound = found != null && best[0] >= FOUND;
        // Pixel edges become points through 72/dpi, rounded to a tenth; y is flipped to count from
        // the page bottom. At 36 dpi, a right edge at 250 px and a bottom edge at 380 px of a 400
        // px page give 500.0 and 40.0.
        return new Object[] { isFound ? found.getId() : null, best[0], best[1], isFound ? Math.round(best[2] * 72 / dpi * 10) / 10.0 : null,
                isFound ? Math.round((page.length - best[3]) * 72 / dpi * 10) / 10.0 : null };
    }

    /** True if the content is assigned to the type or to its group (AssignLabelContent offers the groups). */
    private static boolean assigned(LabelContent content, DocumentType type) {
        boolean assigned = content.getDocumentTypes().containsKey(type.getId());
        // Each assigned document type is also treated as a group, so the type appearing in its map
        // counts too.
        for (DocumentType group : content.getDocumentTypes().values()) {
            assigned |= group.getDocumentTypes().containsKey(type.getId());
        }
        return assigned;
    }

    /** The file of the label content under the data directory: its view file (else its original), a PDF. */
    public static String fileName(Integer labelContentId) {
        // The same path is used to write, copy, delete and seek a content file, e.g. id 17 gives
        // labels/17.pdf.
        return "labels/" + labelContentId + ".pdf";
    }

    private void keep(LabelContent content, IMimeInputStream in) {
        if (in == null) {
            return;
        }
        File file = new File(store.getDirectory(), fileName(content.getId()));
        // Creates the labels directory when missing; an existing file of the content is
        // overwritten.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // Reads 64 KiB blocks until the stream returns null or an empty block.
            for (byte[] block = in.readBlock(65536); block != null && block.length > 0; block = in.readBlock(65536)) {
                out.write(block);
            }
            in.close();
        } catch (IOException | IOError e) {
            // Write failures and read errors of the stream both become IllegalStateException.
            throw new IllegalStateException("Cannot write " + file, e);
        }
    }

    /** The grey values of the image (0 black .. 255 white), cut to the box around its ink if asked. */
    private static int[][] grey(BufferedImage image, boolean cut) {
        int x0 = 0, y0 = 0, x1 = image.getWidth() - 1, y1 = image.getHeight() - 1;
        if (cut) {
            // The box starts inverted so the first ink pixel sets it.
            x0 = x1;
            y0 = y1;
            x1 = 0;
            y1 = 0;
            for (int y = 0; y < image.getHeight(); y++) {
                for (int x = 0; x < image.getWidth(); x++) {
                    // The low byte is the blue channel; for the grey images rendered here it
                    // equals the grey value. Pixels below 250 count as ink.
                    if ((image.getRGB(x, y) & 0xff) < 250) {
                        x0 = Math.min(x0, x);
                        y0 = Math.min(y0, y);
                        x1 = Math.max(x1, x);
                        y1 = Math.max(y1, y);
                    }
                }
            }
        }
        // Rows are y and columns x. With no ink the box stays inverted and the size falls back to
        // 1 by 1, holding the clamped bottom right pixel, which match then scores 0 everywhere.
        int[][] grey = new int[Math.max(y1 - y0 + 1, 1)][Math.max(x1 - x0 + 1, 1)];
        for (int y = 0; y < grey.length; y++) {
            for (int x = 0; x < grey[0].length; x++) {
                grey[y][x] = image.getRGB(Math.min(x0 + x, image.getWidth() - 1), Math.min(y0 + y, image.getHeight() - 1)) & 0xff;
            }
        }
        return grey;
    }

    /**
     * The normalized cross-correlation of the label at each place of the page: the best score, its lead over the
     * best score at least half a label away, and the best place's right and bottom edge (pixels from the top left).
     */
    private static double[] match(int[][] page, int[][] label) {
        int h = page.length, w = page[0].length, th = label.length, tw = label[0].length, n = th * tw;
        // A label larger than the page in either direction cannot be placed and scores 0.
        if (th > h || tw > w) {
            return new double[] { 0, 0, 0, 0 };
        }
        // labelVar is the sum of squared deviations of the label from its mean, not divided by n.
        double mean = 0, labelVar = 0;
        for (int[] row : label) {
            for (int v : row) {
                mean += v / (double) n;
            }
        }
        for (int[] row : label) {
            for (int v : row) {
                labelVar += (v - mean) * (v - mean);
            }
        }
        // Summed-area tables with an extra zero row and column give each window's sum and sum of
        // squares in four lookups.
        double[][] sum = new double[h + 1][w + 1], sq = new double[h + 1][w + 1];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                sum[y + 1][x + 1] = page[y][x] + sum[y][x + 1] + sum[y + 1][x] - sum[y][x];
                sq[y + 1][x + 1] = page[y][x] * page[y][x] + sq[y][x + 1] + sq[y + 1][x] - sq[y][x];
            }
        }
        double[][] score = new double[h - th + 1][w - tw + 1];
        int bx = 0, by = 0;
        for (int y = 0; y + th <= h; y++) {
            for (int x = 0; x + tw <= w; x++) {
                double s = sum[y + th][x + tw] - sum[y][x + tw] - sum[y + th][x] + sum[y][x];
                // var is the window's sum of squared deviations (sum of squares minus s*s/n), on
                // the same scale as labelVar.
                double var = sq[y + th][x + tw] - sq[y][x + tw] - sq[y + th][x] + sq[y][x] - s * s / n;
                // Windows or labels of one flat colour would divide by about zero and keep score
                // 0.
                if (var > 1e-6 && labelVar > 1e-6) {
                    double cross = 0;
                    for (int j = 0; j < th; j++) {
                        for (int i = 0; i < tw; i++) {
                            // The raw page value suffices because the label deviations sum to 0,
                            // so the page mean drops out; the score lies between -1 and 1. This
                            // inner loop makes the cost grow with page size times label size.
                            cross += page[y + j][x + i] * (label[j][i] - mean);
                        }
                    }
                    score[y][x] = cross / Math.sqrt(var * labelVar);
                }
                // Only a strictly higher score moves the best place, so ties keep the first in
                // row-major order from (0,0).
                if (score[y][x] > score[by][bx]) {
                    bx = x;
                    by = y;
                }
            }
        }
        double next = 0;
        for (int y = 0; y < score.length; y++) {
            for (int x = 0; x < score[0].length; x++) {
                // Only places at least half a label width or height from the best count, e.g. with
                // tw 40 a place needs |dx| of 20 or more; next starts at 0, so negative rivals are
                // ignored.
                if (Math.abs(x - bx) * 2 >= tw || Math.abs(y - by) * 2 >= th) {
                    next = Math.max(next, score[y][x]);
                }
            }
        }
        // Returns the score, the separation, and the right and bottom edges in pixels from the top
        // left.
        return new double[] { score[by][bx], score[by][bx] - next, bx + tw, by + th };
    }

    public TemporaryDocumentVersion seekLabel(TemporaryDocumentVersion temporaryDocumentVersion, boolean flag) throws MimeSeekIOError, MimeSeekTimeout, MimeHPGSError, MimeDRMError {
        // reads the pages of the PDF and seeks the label on the first (see seekLabel(DocumentVersion))
        java.io.File file = new java.io.File(store.getDirectory(), temporaryDocumentVersion.getFileName());
        if (!"pdf".equalsIgnoreCase(temporaryDocumentVersion.getFileType()) || !file.isFile()) {
            return temporaryDocumentVersion;
        }
        try (org.apache.pdfbox.pdmodel.PDDocument pdf = org.apache.pdfbox.pdmodel.PDDocument.load(file)) {
            org.apache.pdfbox.pdmodel.PDPage page = pdf.getPage(0);
            org.apache.pdfbox.pdmodel.common.PDRectangle box = page.getMediaBox();
            // Page count, rotation, user unit and media box of the first page are recorded
            // whatever the label settings.
            temporaryDocumentVersion.setNumberOfPages(pdf.getNumberOfPages());
            temporaryDocumentVersion.setNativeRotation(page.getRotation());
            temporaryDocumentVersion.setUserUnit(page.getUserUnit());
            temporaryDocumentVersion.setLlx((double) box.getLowerLeftX());
            temporaryDocumentVersion.setLly((double) box.getLowerLeftY());
            temporaryDocumentVersion.setUrx((double) box.getUpperRightX());
            temporaryDocumentVersion.setUry((double) box.getUpperRightY());
            // Seeks only when a label is expected and not ignored; the document is looked up by
            // the version's document id.
            if (temporaryDocumentVersion.isLabelExisting() && !temporaryDocumentVersion.isLabelIgnored()) {
                Object[] seek = seek(pdf, store.get(Document.class, temporaryDocumentVersion.getDocumentId()));
                // Status 0 means found and 4 means not found, which needToSeekLabel treats as
                // still to be placed.
                temporaryDocumentVersion.setLabelStatus(seek[0] != null ? 0 : 4);
                temporaryDocumentVersion.setLabelContentId((Integer) seek[0]);
                temporaryDocumentVersion.setLabelCorrelation((Double) seek[1]);
                temporaryDocumentVersion.setLabelSeparation((Double) seek[2]);
                temporaryDocumentVersion.setLabelXOffset((Double) seek[3]);
                temporaryDocumentVersion.setLabelYOffset((Double) seek[4]);
            }
        } catch (java.io.IOException e) {
            throw new MimeHPGSError();
        }
        // Unlike seekLabel(DocumentVersion), the version is updated in place and returned without
        // a store save.
        return temporaryDocumentVersion;
    }

    public void updateAsBuiltUnchangedDestinationLabelContent(Integer labelContentId, Boolean activate) {
        // A null flag counts as false.
        getLabelContent(labelContentId).setAsBuiltUnchangedDestination(Boolean.TRUE.equals(activate));
    }

    public void updateDefaultLabelContent(LabelContent labelContent) {
        // Compared by identity: the given content must be the instance held in its label's map,
        // else no content stays default.
        for (LabelContent content : labelContent.getLabel().getLabelContents().values()) {
            content.setDefaultContent(content == labelContent);
        }
    }

    /** Saves the label and keeps it in the labels of its review cycle (the Planköpfe its Prüfblätter offer), out of any other's. */
    public Label updateLabel(Label label) {
        // Saved first so the id used as the map key is known.
        store.save(label);
        // The label leaves every cycle's map, including its own, so moving it from cycle A to B
        // removes it from A; it is then put back only into its current cycle, which is saved.
        for (ReviewCycle cycle : store.findAll(ReviewCycle.class)) {
            cycle.getLabels().remove(label.getId());
        }
        if (label.getReviewCycle() != null) {
            store.save(label.getReviewCycle()).getLabels().put(label.getId(), label);
        }
        return label;
    }

    public void updateLabelContent(LabelContent labelContent) {
        store.save(labelContent);
    }

    public LabelContent updateLabelContent2(LabelContent labelContent, List signatureUpdates, List documentVersionUpdates, List freeTextUpdates, List signatureDeletions, List documentVersionDeletions, List freeTextDeletions, IMimeInputStream originalStream, IMimeInputStream viewStream, boolean copyTextFields, Integer alternativeReviewCycleId) {
        // In copy mode the three deletion lists are read as ids of fields to copy into this
        // content under its label's review cycle; unknown ids are skipped and nothing else is
        // changed or saved. The alternative review cycle id is not used.
        if (copyTextFields) {
            ReviewCycle cycle = labelContent.getLabel().getReviewCycle();
            for (List<?> selected : java.util.Arrays.asList(signatureDeletions, documentVersionDeletions, freeTextDeletions)) {
                for (Object key : selected) {
                    TextField field = store.get(TextField.class, (Integer) key);
                    if (field != null) {
                        addTextField(labelContent, copyOf(field), cycle);
                    }
                }
            }
            return labelContent;
        }
        // The file is replaced only when a stream is given.
        keep(labelContent, viewStream != null ? viewStream : originalStream);
        for (List<?> updates : java.util.Arrays.asList(signatureUpdates, documentVersionUpdates, freeTextUpdates)) {
            for (Object update : updates) {
                TextField field = (TextField) update;
                // Fields with a positive id are existing ones and are saved as they are.
                if (field.getId() != null && field.getId() > 0) {
                    store.save(field);
                } else if (field.getUrx() > field.getLlx() || (field instanceof FreeTextLabelTextField
                        && ((FreeTextLabelTextField) field).getText() != null && ((FreeTextLabelTextField) field).getText().length() > 0)) {
                    // A new field is kept only if it has a positive width or is free text with
                    // non-empty text; e.g. a signature field with llx and urx both 100 is dropped.
                    // Its id is cleared and it is saved under this content with its own review
                    // cycle.
                    field.setId(null);
                    addTextField(labelContent, field, field.getReviewCycle());
                }
            }
        }
        // Deletions run after the updates, by field id.
        for (List<?> deletions : java.util.Arrays.asList(signatureDeletions, documentVersionDeletions, freeTextDeletions)) {
            for (Object key : deletions) {
                deleteTextField((Integer) key);
            }
        }
        return store.save(labelContent);
    }

    public void updateLabelContentRenderableOutside(Integer labelContentId, Boolean activate) {
        getLabelContent(labelContentId).setRenderableOutside(Boolean.TRUE.equals(activate));
    }


    private void addTextField(LabelContent content, TextField field, ReviewCycle cycle) {
        // The field is saved before it is put into the map, since the key is the id read after the
        // save.
        field.setLabelContent(content);
        field.setReviewCycle(cycle);
        store.save(field);
        content.getTextFields().put(field.getId(), field);
    }

    private static TextField copyOf(TextField field) {
        try {
            // Needs a public no-argument constructor of the field's runtime class; every readable
            // and writable bean property except id is passed over as is, so referenced objects are
            // shared with the original.
            TextField copy = field.getClass().newInstance();
            for (java.beans.PropertyDescriptor property : java.beans.Introspector.getBeanInfo(field.getClass()).getPropertyDescriptors()) {
                if (property.getReadMethod() != null && property.getWriteMethod() != null && !"id".equals(property.getName())) {
                    property.getWriteMethod().invoke(copy, property.getReadMethod().invoke(field));
                }
            }
            return copy;
        } catch (Exception e) {
            // Any reflection failure becomes IllegalStateException.
            throw new IllegalStateException("cannot copy " + field, e);
        }
    }

    private static void move(TextField field, Integer dx, Integer dy) {
        // Both corners shift by the same delta, so the size is kept: llx 10 and urx 50 with dx 5
        // become 15 and 55.
        field.setLlx(field.getLlx() + dx);
        field.setUrx(field.getUrx() + dx);
        field.setLly(field.getLly() + dy);
        field.setUry(field.getUry() + dy);
    }
}
