package at.cdes.service;

import java.util.List;
import at.cdes.bo.data.document.DocumentVersion;
import at.cdes.bo.data.document.TemporaryDocumentVersion;
import at.cdes.bo.data.label.Label;
import at.cdes.bo.data.label.LabelContent;
import at.cdes.preview.api.BoundingBoxWithAngle;
import at.cdes.preview.api.IMimeInputStream;
import at.cdes.service.exception.MimeSeekIOError;
import at.cdes.service.exception.MimeSeekTimeout;
import at.cdes.service.exception.MimeHPGSError;
import at.cdes.service.exception.MimeDRMError;
import at.cdes.service.exception.DuplicateEntryException;

public interface LabelOperations {

    Label copyLabel(Integer id) throws DuplicateEntryException;

    void delete(Integer id);

    void deleteDocumentTypeFromLabelContent(Integer id0, Integer id1);

    void deleteLabelContent(Integer id);

    void deleteTextField(Integer id);

    BoundingBoxWithAngle getBoundingBox(DocumentVersion documentVersion, boolean flag);

    Label getLabel(Integer id);

    LabelContent getLabelContent(Integer id);

    LabelContent getLabelOutsideContent(Integer id, boolean flag);

    List<Label> getLabelsOfOrganisation(Integer id0, Integer id1);

    Label insertLabel(Label label);

    LabelContent insertLabelContent(LabelContent labelContent, Integer id1, Integer id2, IMimeInputStream iMimeInputStream3, IMimeInputStream iMimeInputStream4);

    void moveAllTextFields(Integer id0, Integer id1, Integer id2);

    void moveTextField(Integer id0, Integer id1, Integer id2);

    boolean needToSeekLabel(TemporaryDocumentVersion temporaryDocumentVersion);

    DocumentVersion seekLabel(DocumentVersion documentVersion) throws MimeSeekIOError, MimeSeekTimeout, MimeHPGSError, MimeDRMError;

    TemporaryDocumentVersion seekLabel(TemporaryDocumentVersion temporaryDocumentVersion, boolean flag) throws MimeSeekIOError, MimeSeekTimeout, MimeHPGSError, MimeDRMError;

    void updateAsBuiltUnchangedDestinationLabelContent(Integer id, Boolean flag);

    void updateDefaultLabelContent(LabelContent labelContent);

    Label updateLabel(Label label);

    void updateLabelContent(LabelContent labelContent);

    LabelContent updateLabelContent2(LabelContent labelContent, List list1, List list2, List list3, List list4, List list5, List list6, IMimeInputStream iMimeInputStream7, IMimeInputStream iMimeInputStream8, boolean flag, Integer id);

    void updateLabelContentRenderableOutside(Integer id, Boolean flag);
}
