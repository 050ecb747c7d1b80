/*
 * Declares deleting attachments and saving result attachments and redlinings, whose content comes
 * as an IMimeInputStream. saveRedlining returns an int and can throw OutdatedRedliningException.
 */
package at.cdes.service;

import at.cdes.preview.api.IMimeInputStream;
import at.cdes.service.exception.OutdatedRedliningException;

public interface AttachmentOperations {

    void deleteAttachment(Integer id);

    boolean isRedliningAttachmentExistent(Integer resultId);

    int saveRedlining(IMimeInputStream in, Integer documentVersionId, Integer resultId, Integer participantId, Integer attachmentId) throws OutdatedRedliningException;

    void saveReviewCyclePositionResultAttachment(Integer resultId, IMimeInputStream upload, Integer participantId);
}
