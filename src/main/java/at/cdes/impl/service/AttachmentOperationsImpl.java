/*
 * Manages the file attachments of review results. Each attachment is a store record plus a file
 * under the store directory's "attachments" folder, named by the record id and file type. An
 * upload is saved first so it gets an id, then written to disk and put into the result's
 * attachment map. Deletion removes the attachment from every result, deletes the file and then the
 * record. Redlinings are FDF attachments flagged as redlining deltas; they are counted per result
 * by scanning all attachments.
 */
package at.cdes.impl.service;

import at.cdes.bo.data.attachment.Attachment;
import at.cdes.bo.data.document.DocumentVersion;
import at.cdes.bo.data.cycle.ReviewCyclePositionResult;
import at.cdes.impl.store.DataStore;
import at.cdes.preview.api.IOError;
import at.cdes.preview.api.IMimeInputStream;
import at.cdes.service.AttachmentOperations;
import at.cdes.service.exception.OutdatedRedliningException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.io.FileOutputStream;

/**
 * The AttachmentOperations of the business layer, over the data store.
 */
public class AttachmentOperationsImpl implements AttachmentOperations {

    /**
     * Source of all attachment and result records, and the base directory for the attachment
     * files.
     */
    private final DataStore store;

    public AttachmentOperationsImpl(DataStore store) {
        this.store = store;
    }

    /**
     * An unknown id is ignored. The file name is rebuilt from id and file type in the same pattern
     * keep and saveRedlining use, so the type stored on the record must match the file on disk.
     */
    public void deleteAttachment(Integer id) {
        Attachment attachment = store.get(Attachment.class, id);
        if (attachment == null) {
            return;
        }
        for (ReviewCyclePositionResult result : store.findAll(ReviewCyclePositionResult.class)) {
            // Only results whose map actually held the id are saved again.
            if (result.getAttachments().remove(id) != null) {
                store.save(result);
            }
        }
        // The boolean result of File.delete is not checked, so a file already gone does not stop
        // the record from being deleted.
        new File(store.getDirectory(), "attachments/" + id + "." + attachment.getFileType()).delete();
        store.delete(attachment);
    }

    public boolean isRedliningAttachmentExistent(Integer resultId) {
        return !redlinings(resultId).isEmpty();
    }

    /** The redlining attachments of the review result. */
    private List<Attachment> redlinings(Integer resultId) {
        List<Attachment> redlinings = new ArrayList<Attachment>();
        for (Attachment attachment : store.findAll(Attachment.class)) {
            // A null result id matches no attachment, so the list is empty and
            // isRedliningAttachmentExistent answers false.
            if (attachment.isRedliningDelta() && resultId != null && resultId.equals(attachment.getResultId())) {
                redlinings.add(attachment);
            }
        }
        return redlinings;
    }

    /**
     * Stores the redlining (FDF) of the participant for the review result of the document version as attachment
     * under the data directory; replaces the participant's attachment named by the last id, refused when that one
     * is gone. Answers the number of redlinings the result now has.
     */
    public int saveRedlining(IMimeInputStream in, Integer documentVersionId, Integer resultId, Integer participantId, Integer attachmentId) throws OutdatedRedliningException {
        DocumentVersion version = store.get(DocumentVersion.class, documentVersionId);
        // A null attachment id starts a new attachment; otherwise the stored one is reused and
        // overwritten. A missing version or a missing earlier attachment is refused before the
        // stream is read.
        Attachment attachment = attachmentId == null ? new Attachment() : store.get(Attachment.class, attachmentId);
        if (version == null || attachment == null) {
            throw new OutdatedRedliningException();
        }
        try {
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            // Reads 64 KiB blocks until the bytes gathered reach the declared stream size or an
            // empty block arrives. For example, a size of 150000 takes reads of 65536, 65536 and
            // the rest. The whole content is buffered before the store changes, so a read failure
            // leaves the store untouched.
            for (byte[] block; content.size() < in.getStreamSize() && (block = in.readBlock(65536)).length > 0;) {
                content.write(block);
            }
            attachment.setDocumentVersion(version);
            attachment.setResultId(resultId);
            attachment.setProjectParticipantId(participantId);
            attachment.setRedliningDelta(true);
            attachment.setFileType("fdf");
            attachment.setUploaded(new Date());
            // The first save gives a new attachment its id, which the file name needs; the second
            // save stores that name.
            store.save(attachment);
            attachment.setFileName("attachments/" + attachment.getId() + ".fdf");
            store.save(attachment);
            ReviewCyclePositionResult result = store.get(ReviewCyclePositionResult.class, resultId);
            // Without a stored result the attachment is still saved and its file written, but it
            // is linked to no result's map.
            if (result != null) {
                result.getAttachments().put(attachment.getId(), attachment);
                store.save(result);
            }
            File file = new File(store.getDirectory(), attachment.getFileName());
            // Creates the attachments folder on first use.
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), content.toByteArray());
        } catch (IOException | IOError e) {
            throw new IllegalStateException("cannot store the redlining", e);
        }
        // Counted by a fresh scan, so it includes the attachment just saved.
        return redlinings(resultId).size();
    }

    public void saveReviewCyclePositionResultAttachment(Integer resultId, IMimeInputStream upload, Integer participantId) {
        // the file of the reviewer (participantId) kept under the data directory, named by the attachment's id
        ReviewCyclePositionResult result = store.get(ReviewCyclePositionResult.class, resultId);
        // A null upload or an unknown result does nothing and reports nothing.
        if (upload == null || result == null) {
            return;
        }
        try {
            keep(result, upload, participantId);
        } catch (IOException | at.cdes.preview.api.IOError e) {
            throw new IllegalStateException("Cannot keep the attachment of result " + resultId, e);
        }
    }

    private void keep(ReviewCyclePositionResult result, IMimeInputStream upload, Integer participantId)
            throws IOException, at.cdes.preview.api.IOError {
        String name = upload.getPrettyName() == null ? "" : upload.getPrettyName();
        Attachment attachment = new Attachment();
        // The type is the lowercased text after the last dot: "Plan.PDF" gives "pdf", and a name
        // without a dot gives "bin".
        attachment.setFileType(name.lastIndexOf('.') < 0 ? "bin" : name.substring(name.lastIndexOf('.') + 1).toLowerCase());
        attachment.setProjectParticipantId(participantId);
        // Saved before the file is written because the file name is built from the generated id.
        store.save(attachment);
        File file = new File(store.getDirectory(), "attachments/" + attachment.getId() + "." + attachment.getFileType());
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Copies block by block until the upload returns null or an empty block.
            for (byte[] block = upload.readBlock(65536); block != null && block.length > 0; block = upload.readBlock(65536)) {
                out.write(block);
            }
        } finally {
            // The upload is closed whether or not writing succeeded.
            upload.close();
        }
        // The result is linked only after its file is fully written.
        result.getAttachments().put(attachment.getId(), attachment);
        store.save(result);
    }
}
