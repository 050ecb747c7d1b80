package at.cdes.service;

import at.cdes.preview.api.IMimeInputStream;

public interface AttachmentOperations {

    void deleteAttachment(Integer id);

    boolean isRedliningAttachmentExistent(Integer id);

    int saveRedlining(IMimeInputStream iMimeInputStream, Integer id1, Integer id2, Integer id3, Integer id4);

    void saveReviewCyclePositionResultAttachment(Integer id0, IMimeInputStream iMimeInputStream, Integer id2);
}
