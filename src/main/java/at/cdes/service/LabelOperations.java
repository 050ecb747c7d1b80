/*
 * Declares operations on labels, their contents and text fields, and on seeking a label in a
 * document version. Label contents are inserted and updated with original and view content as
 * IMimeInputStream. Both seekLabel overloads declare the four Mime exceptions for seek I/O error,
 * seek timeout, HPGS error and DRM error.
 */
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

    /**
     * Declares DuplicateEntryException, raised by copying a label.
     */
    Label copyLabel(Integer id) throws DuplicateEntryException;

    void delete(Integer id);

    void deleteDocumentTypeFromLabelContent(Integer documentTypeId, Integer labelContentId);

    void deleteLabelContent(Integer id);

    void deleteTextField(Integer id);

    BoundingBoxWithAngle getBoundingBox(DocumentVersion documentVersion, boolean flag);

    Label getLabel(Integer id);

    LabelContent getLabelContent(Integer id);

    LabelContent getLabelOutsideContent(Integer documentId, boolean flag);

    /**
     * Lists labels by organisation id and review cycle id, the same pair that insertLabelContent
     * takes.
     */
    List<Label> getLabelsOfOrganisation(Integer organisationId, Integer reviewCycleId);

    Label insertLabel(Label label);

    LabelContent insertLabelContent(LabelContent labelContent, Integer organisationId, Integer reviewCycleId, IMimeInputStream originalStream, IMimeInputStream viewStream);

    /**
     * moveAllTextFields works on a whole label content, moveTextField on one text field; both take
     * the same two delta values.
     */
    void moveAllTextFields(Integer labelContentId, Integer deltaX, Integer deltaY);

    void moveTextField(Integer textFieldId, Integer deltaX, Integer deltaY);

    /**
     * Decides for a TemporaryDocumentVersion whether the seekLabel overload for that type is
     * needed.
     */
    boolean needToSeekLabel(TemporaryDocumentVersion temporaryDocumentVersion);

    /**
     * The DocumentVersion overload returns a DocumentVersion; the TemporaryDocumentVersion
     * overload takes an extra boolean and returns a TemporaryDocumentVersion.
     */
    DocumentVersion seekLabel(DocumentVersion documentVersion) throws MimeSeekIOError, MimeSeekTimeout, MimeHPGSError, MimeDRMError;

    TemporaryDocumentVersion seekLabel(TemporaryDocumentVersion temporaryDocumentVersion, boolean flag) throws MimeSeekIOError, MimeSeekTimeout, MimeHPGSError, MimeDRMError;

    /**
     * updateAsBuiltUnchangedDestinationLabelContent and updateLabelContentRenderableOutside each
     * take a label content id and a Boolean activate.
     */
    void updateAsBuiltUnchangedDestinationLabelContent(Integer labelContentId, Boolean activate);

    void updateDefaultLabelContent(LabelContent labelContent);

    Label updateLabel(Label label);

    /**
     * Returns void; updateLabelContent2 returns the LabelContent and takes the related changes in
     * the same call.
     */
    void updateLabelContent(LabelContent labelContent);

    /**
     * Takes changes as separate raw lists per kind (signatures, document versions, free texts),
     * one for updates and one for deletions, plus new content streams, whether to copy text fields
     * and an alternative review cycle id.
     */
    LabelContent updateLabelContent2(LabelContent labelContent, List signatureUpdates, List documentVersionUpdates, List freeTextUpdates, List signatureDeletions, List documentVersionDeletions, List freeTextDeletions, IMimeInputStream originalStream, IMimeInputStream viewStream, boolean copyTextFields, Integer alternativeReviewCycleId);

    void updateLabelContentRenderableOutside(Integer labelContentId, Boolean activate);
}
