package at.cdes.impl.service;

import at.cdes.bo.data.attachment.Attachment;
import at.cdes.bo.data.cycle.ReviewCyclePositionResult;
import at.cdes.impl.store.DataStore;
import at.cdes.preview.api.IMimeInputStream;
import at.cdes.service.AttachmentOperations;
import at.cdes.service.exception.OutdatedRedliningException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The AttachmentOperations of the business layer, over the data store.
 */
public class AttachmentOperationsImpl implements AttachmentOperations {

    private final DataStore store;

    public AttachmentOperationsImpl(DataStore store) {
        this.store = store;
    }

    public void deleteAttachment(Integer id) {
        Attachment attachment = store.get(Attachment.class, id);
        if (attachment == null) {
            return;
        }
        for (ReviewCyclePositionResult result : store.findAll(ReviewCyclePositionResult.class)) {
            if (result.getAttachments().remove(id) != null) {
                store.save(result);
            }
        }
        new File(store.getDirectory(), "attachments/" + id + "." + attachment.getFileType()).delete();
        store.delete(attachment);
    }

    public boolean isRedliningAttachmentExistent(Integer id) {
        throw new UnsupportedOperationException("isRedliningAttachmentExistent");
    }

    public int saveRedlining(IMimeInputStream iMimeInputStream, Integer id1, Integer id2, Integer id3, Integer id4) throws OutdatedRedliningException {
        throw new UnsupportedOperationException("saveRedlining");
    }

    public void saveReviewCyclePositionResultAttachment(Integer id0, IMimeInputStream iMimeInputStream, Integer id2) {
        // the file of the reviewer (id2) kept under the data directory, named by the attachment's id
        ReviewCyclePositionResult result = store.get(ReviewCyclePositionResult.class, id0);
        if (iMimeInputStream == null || result == null) {
            return;
        }
        try {
            keep(result, iMimeInputStream, id2);
        } catch (IOException | at.cdes.preview.api.IOError e) {
            throw new IllegalStateException("Cannot keep the attachment of result " + id0, e);
        }
    }

    private void keep(ReviewCyclePositionResult result, IMimeInputStream iMimeInputStream, Integer id2)
            throws IOException, at.cdes.preview.api.IOError {
        String name = iMimeInputStream.getPrettyName() == null ? "" : iMimeInputStream.getPrettyName();
        Attachment attachment = new Attachment();
        attachment.setFileType(name.lastIndexOf('.') < 0 ? "bin" : name.substring(name.lastIndexOf('.') + 1).toLowerCase());
        attachment.setProjectParticipantId(id2);
        store.save(attachment);
        File file = new File(store.getDirectory(), "attachments/" + attachment.getId() + "." + attachment.getFileType());
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            for (byte[] block = iMimeInputStream.readBlock(65536); block != null && block.length > 0; block = iMimeInputStream.readBlock(65536)) {
                out.write(block);
            }
        } finally {
            iMimeInputStream.close();
        }
        result.getAttachments().put(attachment.getId(), attachment);
        store.save(result);
    }
}
