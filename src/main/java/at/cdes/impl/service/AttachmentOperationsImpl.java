package at.cdes.impl.service;

import at.cdes.impl.store.DataStore;
import at.cdes.preview.api.IMimeInputStream;
import at.cdes.service.AttachmentOperations;
import at.cdes.service.exception.OutdatedRedliningException;

/**
 * The AttachmentOperations of the business layer, over the data store.
 */
public class AttachmentOperationsImpl implements AttachmentOperations {

    private final DataStore store;

    public AttachmentOperationsImpl(DataStore store) {
        this.store = store;
    }

    public void deleteAttachment(Integer id) {
        throw new UnsupportedOperationException("deleteAttachment");
    }

    public boolean isRedliningAttachmentExistent(Integer id) {
        throw new UnsupportedOperationException("isRedliningAttachmentExistent");
    }

    public int saveRedlining(IMimeInputStream iMimeInputStream, Integer id1, Integer id2, Integer id3, Integer id4) throws OutdatedRedliningException {
        throw new UnsupportedOperationException("saveRedlining");
    }

    public void saveReviewCyclePositionResultAttachment(Integer id0, IMimeInputStream iMimeInputStream, Integer id2) {
        throw new UnsupportedOperationException("saveReviewCyclePositionResultAttachment");
    }
}
