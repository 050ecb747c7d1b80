package at.cdes.impl.service;

import java.util.Arrays;

import at.cdes.bo.data.label.TextField;
import at.cdes.bo.data.label.FreeTextLabelTextField;
import at.cdes.bo.data.cycle.ReviewCycle;
import java.util.ArrayList;
import java.util.List;

import at.cdes.bo.data.document.DocumentVersion;
import at.cdes.bo.data.document.TemporaryDocumentVersion;
import at.cdes.bo.data.label.Label;
import at.cdes.bo.data.label.LabelContent;
import at.cdes.impl.store.DataStore;
import at.cdes.preview.api.BoundingBoxWithAngle;
import at.cdes.preview.api.IMimeInputStream;
import at.cdes.service.LabelOperations;
import at.cdes.service.exception.DuplicateEntryException;
import at.cdes.service.exception.MimeDRMError;
import at.cdes.service.exception.MimeHPGSError;
import at.cdes.service.exception.MimeSeekIOError;
import at.cdes.service.exception.MimeSeekTimeout;

/**
 * The LabelOperations of the business layer, over the data store.
 */
public class LabelOperationsImpl implements LabelOperations {

    private final DataStore store;

    public LabelOperationsImpl(DataStore store) {
        this.store = store;
    }

    public Label copyLabel(Integer id) throws DuplicateEntryException {
        Label original = getLabel(id);
        String name = null;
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
        store.save(copy);
        for (LabelContent content : original.getLabelContents().values()) {
            LabelContent contentCopy = new LabelContent();
            contentCopy.setName(content.getName());
            contentCopy.setRotationAngle(content.getRotationAngle());
            contentCopy.setRenderableOutside(content.isRenderableOutside());
            contentCopy.setDefaultContent(content.isDefaultContent());
            contentCopy.setLabel(copy);
            store.save(contentCopy);
            copy.getLabelContents().put(contentCopy.getId(), contentCopy);
            for (TextField field : content.getTextFields().values()) {
                addTextField(contentCopy, copyOf(field), field.getReviewCycle());
            }
        }
        return copy;
    }

    public void delete(Integer id) {
        Label label = getLabel(id);
        for (LabelContent content : new ArrayList<LabelContent>(label.getLabelContents().values())) {
            deleteLabelContent(content.getId());
        }
        store.delete(label);
    }

    public void deleteDocumentTypeFromLabelContent(Integer id0, Integer id1) {
        LabelContent content = getLabelContent(id1);
        content.getDocumentTypes().remove(id0);
        store.save(content);
    }

    public void deleteLabelContent(Integer id) {
        LabelContent content = getLabelContent(id);
        for (TextField field : content.getTextFields().values()) {
            store.delete(field);
        }
        content.getLabel().getLabelContents().remove(id);
        store.delete(content);
    }

    public void deleteTextField(Integer id) {
        TextField field = store.get(TextField.class, id);
        field.getLabelContent().getTextFields().remove(id);
        store.delete(field);
    }

    /** The box around the text fields of the version's label content, turned by the content's rotation angle. */
    public BoundingBoxWithAngle getBoundingBox(DocumentVersion documentVersion, boolean flag) {
        LabelContent content = getLabelContent(documentVersion.getLabelContentId());
        final int[] box = { Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE };
        for (TextField field : content == null ? new ArrayList<TextField>() : content.getTextFields().values()) {
            box[0] = Math.min(box[0], field.getLlx());
            box[1] = Math.min(box[1], field.getLly());
            box[2] = Math.max(box[2], field.getUrx());
            box[3] = Math.max(box[3], field.getUry());
        }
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

    public LabelContent getLabelOutsideContent(Integer id, boolean flag) {
        // the content of the label of the document's review sheet that may be placed outside of the plan
        at.cdes.bo.data.document.Document document = store.get(at.cdes.bo.data.document.Document.class, id);
        if (document instanceof at.cdes.bo.data.document.ReleasedDocument) {
            document = ((at.cdes.bo.data.document.ReleasedDocument) document).getDocument();
        }
        at.cdes.bo.data.object.ObjectPlannerImpl planner = document == null ? null : (at.cdes.bo.data.object.ObjectPlannerImpl) document.getObjectPlanner();
        Label label = planner == null || planner.getReviewCycleInstance() == null ? null : planner.getReviewCycleInstance().getLabel();
        for (LabelContent content : store.findAll(LabelContent.class)) {
            if (label != null && content.getLabel() == label && content.isRenderableOutside()) {
                return content;
            }
        }
        return null;
    }

    public List<Label> getLabelsOfOrganisation(Integer id0, Integer id1) {
        List<Label> labels = new ArrayList<Label>();
        for (Label label : store.findAll(Label.class)) {
            if (label.getOrganisation() != null && label.getOrganisation().getId().equals(id0)
                    && (id1 == null || (label.getReviewCycle() != null && label.getReviewCycle().getId().equals(id1)))) {
                labels.add(label);
            }
        }
        return labels;
    }

    public Label insertLabel(Label label) {
        store.save(label);
        return label;
    }

    public LabelContent insertLabelContent(LabelContent labelContent, Integer id1, Integer id2, IMimeInputStream iMimeInputStream3, IMimeInputStream iMimeInputStream4) {
        labelContent.setLabel(getLabel(labelContent.getLabel().getId()));
        store.save(labelContent);
        labelContent.getLabel().getLabelContents().put(labelContent.getId(), labelContent);
        if (labelContent.getLabel().getLabelContents().size() == 1) {
            labelContent.setDefaultContent(true);
        }
        return labelContent;
    }

    public void moveAllTextFields(Integer id0, Integer id1, Integer id2) {
        for (TextField field : getLabelContent(id0).getTextFields().values()) {
            move(field, id1, id2);
        }
    }

    public void moveTextField(Integer id0, Integer id1, Integer id2) {
        move(store.get(TextField.class, id0), id1, id2);
    }

    /**
     * The label of an uploaded version is still to be sought (placed by hand) when the plan should carry one but the
     * seek found no position, matched only doubtfully (status 2 and worse), or the chosen label content is gone.
     */
    public boolean needToSeekLabel(TemporaryDocumentVersion temporaryDocumentVersion) {
        TemporaryDocumentVersion tdv = temporaryDocumentVersion;
        if (!tdv.isLabelExisting() || tdv.isLabelIgnored() || tdv.isRenderLabelOutsideOfPlan()) {
            return false;
        }
        return tdv.getLabelXOffset() == null || tdv.getLabelYOffset() == null || tdv.getLabelStatus() >= 2
                || (tdv.getLabelContentId() != null && getLabelContent(tdv.getLabelContentId()) == null);
    }

    /**
     * Label seeking on a stored version: reads the first page of its PDF like the upload does; a label whose text
     * names the document gives correlation and separation 1, the page's box and the offset to its right edge.
     */
    public DocumentVersion seekLabel(DocumentVersion documentVersion) throws MimeSeekIOError, MimeSeekTimeout, MimeHPGSError, MimeDRMError {
        TemporaryDocumentVersion seek = new TemporaryDocumentVersion();
        seek.setDocumentId(documentVersion.getDocument().getId());
        seek.setFileName(documentVersion.getFileName());
        seek.setFileType(documentVersion.getFileType());
        seek.setLabelExisting(true);
        seekLabel(seek, false);
        boolean found = seek.getLabelXOffset() != null;
        documentVersion.setLlx(seek.getLlx());
        documentVersion.setLly(seek.getLly());
        documentVersion.setUrx(seek.getUrx());
        documentVersion.setUry(seek.getUry());
        documentVersion.setLabelCorrelation(found ? 1.0 : 0.0);
        documentVersion.setLabelSeparation(found ? 1.0 : 0.0);
        documentVersion.setLabelXOffset(seek.getLabelXOffset());
        documentVersion.setLabelYOffset(seek.getLabelYOffset());
        store.save(documentVersion);
        return documentVersion;
    }

    public TemporaryDocumentVersion seekLabel(TemporaryDocumentVersion temporaryDocumentVersion, boolean flag) throws MimeSeekIOError, MimeSeekTimeout, MimeHPGSError, MimeDRMError {
        // reads the pages of the PDF; the label (Plankopf) is found when the first page names the document
        java.io.File file = new java.io.File(store.getDirectory(), temporaryDocumentVersion.getFileName());
        if (!"pdf".equalsIgnoreCase(temporaryDocumentVersion.getFileType()) || !file.isFile()) {
            return temporaryDocumentVersion;
        }
        try (org.apache.pdfbox.pdmodel.PDDocument pdf = org.apache.pdfbox.pdmodel.PDDocument.load(file)) {
            org.apache.pdfbox.pdmodel.PDPage page = pdf.getPage(0);
            org.apache.pdfbox.pdmodel.common.PDRectangle box = page.getMediaBox();
            temporaryDocumentVersion.setNumberOfPages(pdf.getNumberOfPages());
            temporaryDocumentVersion.setNativeRotation(page.getRotation());
            temporaryDocumentVersion.setUserUnit(page.getUserUnit());
            temporaryDocumentVersion.setLlx((double) box.getLowerLeftX());
            temporaryDocumentVersion.setLly((double) box.getLowerLeftY());
            temporaryDocumentVersion.setUrx((double) box.getUpperRightX());
            temporaryDocumentVersion.setUry((double) box.getUpperRightY());
            if (temporaryDocumentVersion.isLabelExisting() && !temporaryDocumentVersion.isLabelIgnored()) {
                org.apache.pdfbox.text.PDFTextStripper stripper = new org.apache.pdfbox.text.PDFTextStripper();
                stripper.setEndPage(1);
                at.cdes.bo.data.document.Document document = store.get(at.cdes.bo.data.document.Document.class, temporaryDocumentVersion.getDocumentId());
                boolean found = document != null && document.getName() != null && stripper.getText(pdf).contains(document.getName());
                temporaryDocumentVersion.setLabelStatus(found ? 0 : 4);
                temporaryDocumentVersion.setLabelXOffset(found ? (double) box.getUpperRightX() : null);
                temporaryDocumentVersion.setLabelYOffset(found ? (double) box.getLowerLeftY() : null);
            }
        } catch (java.io.IOException e) {
            throw new MimeHPGSError();
        }
        return temporaryDocumentVersion;
    }

    public void updateAsBuiltUnchangedDestinationLabelContent(Integer id, Boolean flag) {
        getLabelContent(id).setAsBuiltUnchangedDestination(Boolean.TRUE.equals(flag));
    }

    public void updateDefaultLabelContent(LabelContent labelContent) {
        for (LabelContent content : labelContent.getLabel().getLabelContents().values()) {
            content.setDefaultContent(content == labelContent);
        }
    }

    public Label updateLabel(Label label) {
        store.save(label);
        return label;
    }

    public void updateLabelContent(LabelContent labelContent) {
        store.save(labelContent);
    }

    public LabelContent updateLabelContent2(LabelContent labelContent, List list1, List list2, List list3, List list4, List list5, List list6, IMimeInputStream iMimeInputStream7, IMimeInputStream iMimeInputStream8, boolean flag, Integer id) {
        if (flag) {
            ReviewCycle cycle = labelContent.getLabel().getReviewCycle();
            for (List<?> selected : java.util.Arrays.asList(list4, list5, list6)) {
                for (Object key : selected) {
                    TextField field = store.get(TextField.class, (Integer) key);
                    if (field != null) {
                        addTextField(labelContent, copyOf(field), cycle);
                    }
                }
            }
            return labelContent;
        }
        for (List<?> updates : java.util.Arrays.asList(list1, list2, list3)) {
            for (Object update : updates) {
                TextField field = (TextField) update;
                if (field.getId() != null && field.getId() > 0) {
                    store.save(field);
                } else if (field.getUrx() > field.getLlx() || (field instanceof FreeTextLabelTextField
                        && ((FreeTextLabelTextField) field).getText() != null && ((FreeTextLabelTextField) field).getText().length() > 0)) {
                    field.setId(null);
                    addTextField(labelContent, field, field.getReviewCycle());
                }
            }
        }
        for (List<?> deletions : java.util.Arrays.asList(list4, list5, list6)) {
            for (Object key : deletions) {
                deleteTextField((Integer) key);
            }
        }
        return store.save(labelContent);
    }

    public void updateLabelContentRenderableOutside(Integer id, Boolean flag) {
        getLabelContent(id).setRenderableOutside(Boolean.TRUE.equals(flag));
    }


    private void addTextField(LabelContent content, TextField field, ReviewCycle cycle) {
        field.setLabelContent(content);
        field.setReviewCycle(cycle);
        store.save(field);
        content.getTextFields().put(field.getId(), field);
    }

    private static TextField copyOf(TextField field) {
        try {
            TextField copy = field.getClass().newInstance();
            for (java.beans.PropertyDescriptor property : java.beans.Introspector.getBeanInfo(field.getClass()).getPropertyDescriptors()) {
                if (property.getReadMethod() != null && property.getWriteMethod() != null && !"id".equals(property.getName())) {
                    property.getWriteMethod().invoke(copy, property.getReadMethod().invoke(field));
                }
            }
            return copy;
        } catch (Exception e) {
            throw new IllegalStateException("cannot copy " + field, e);
        }
    }

    private static void move(TextField field, Integer dx, Integer dy) {
        field.setLlx(field.getLlx() + dx);
        field.setUrx(field.getUrx() + dx);
        field.setLly(field.getLly() + dy);
        field.setUry(field.getUry() + dy);
    }
}
