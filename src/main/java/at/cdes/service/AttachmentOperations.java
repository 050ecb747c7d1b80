package at.cdes.service;

import at.cdes.preview.api.IMimeInputStream;
import at.cdes.service.exception.OutdatedRedliningException;

public interface AttachmentOperations {

    void deleteAttachment(Integer id);

    boolean isRedliningAttachmentExistent(Integer id);

    int saveRedlining(IMimeInputStream iMimeInputStream, Integer id1, Integer id2, Integer id3, Integer id4) throws OutdatedRedliningException;

    void saveReviewCyclePositionResultAttachment(Integer id0, IMimeInputStream iMimeInputStream, Integer id2);
}
