package at.cdes.impl.service;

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
        throw new UnsupportedOperationException("copyLabel");
    }

    public void delete(Integer id) {
        throw new UnsupportedOperationException("delete");
    }

    public void deleteDocumentTypeFromLabelContent(Integer id0, Integer id1) {
        throw new UnsupportedOperationException("deleteDocumentTypeFromLabelContent");
    }

    public void deleteLabelContent(Integer id) {
        throw new UnsupportedOperationException("deleteLabelContent");
    }

    public void deleteTextField(Integer id) {
        throw new UnsupportedOperationException("deleteTextField");
    }

    public BoundingBoxWithAngle getBoundingBox(DocumentVersion documentVersion, boolean flag) {
        throw new UnsupportedOperationException("getBoundingBox");
    }

    public Label getLabel(Integer id) {
        throw new UnsupportedOperationException("getLabel");
    }

    public LabelContent getLabelContent(Integer id) {
        throw new UnsupportedOperationException("getLabelContent");
    }

    public LabelContent getLabelOutsideContent(Integer id, boolean flag) {
        throw new UnsupportedOperationException("getLabelOutsideContent");
    }

    public List<Label> getLabelsOfOrganisation(Integer id0, Integer id1) {
        throw new UnsupportedOperationException("getLabelsOfOrganisation");
    }

    public Label insertLabel(Label label) {
        throw new UnsupportedOperationException("insertLabel");
    }

    public LabelContent insertLabelContent(LabelContent labelContent, Integer id1, Integer id2, IMimeInputStream iMimeInputStream3, IMimeInputStream iMimeInputStream4) {
        throw new UnsupportedOperationException("insertLabelContent");
    }

    public void moveAllTextFields(Integer id0, Integer id1, Integer id2) {
        throw new UnsupportedOperationException("moveAllTextFields");
    }

    public void moveTextField(Integer id0, Integer id1, Integer id2) {
        throw new UnsupportedOperationException("moveTextField");
    }

    public boolean needToSeekLabel(TemporaryDocumentVersion temporaryDocumentVersion) {
        throw new UnsupportedOperationException("needToSeekLabel");
    }

    public DocumentVersion seekLabel(DocumentVersion documentVersion) throws MimeSeekIOError, MimeSeekTimeout, MimeHPGSError, MimeDRMError {
        throw new UnsupportedOperationException("seekLabel");
    }

    public TemporaryDocumentVersion seekLabel(TemporaryDocumentVersion temporaryDocumentVersion, boolean flag) throws MimeSeekIOError, MimeSeekTimeout, MimeHPGSError, MimeDRMError {
        throw new UnsupportedOperationException("seekLabel");
    }

    public void updateAsBuiltUnchangedDestinationLabelContent(Integer id, Boolean flag) {
        throw new UnsupportedOperationException("updateAsBuiltUnchangedDestinationLabelContent");
    }

    public void updateDefaultLabelContent(LabelContent labelContent) {
        throw new UnsupportedOperationException("updateDefaultLabelContent");
    }

    public Label updateLabel(Label label) {
        throw new UnsupportedOperationException("updateLabel");
    }

    public void updateLabelContent(LabelContent labelContent) {
        throw new UnsupportedOperationException("updateLabelContent");
    }

    public LabelContent updateLabelContent2(LabelContent labelContent, List list1, List list2, List list3, List list4, List list5, List list6, IMimeInputStream iMimeInputStream7, IMimeInputStream iMimeInputStream8, boolean flag, Integer id) {
        throw new UnsupportedOperationException("updateLabelContent2");
    }

    public void updateLabelContentRenderableOutside(Integer id, Boolean flag) {
        throw new UnsupportedOperationException("updateLabelContentRenderableOutside");
    }
}
