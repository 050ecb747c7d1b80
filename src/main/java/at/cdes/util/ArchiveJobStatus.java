package at.cdes.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The progress of a queued archive job (bulk download), updated by the job while it packs the files.
 */
public class ArchiveJobStatus implements Serializable {

    private static final long serialVersionUID = 1L;

    private int totalFiles;
    private int packedFiles;
    private long archiveFileSize;
    private List<String> errorMessages = new ArrayList<String>();

    /** The number of files to pack, 0 when not known. */
    public int getTotalFiles() {
        return totalFiles;
    }

    public void setTotalFiles(int totalFiles) {
        this.totalFiles = totalFiles;
    }

    /** The number of files packed so far. */
    public int getPackedFiles() {
        return packedFiles;
    }

    public void setPackedFiles(int packedFiles) {
        this.packedFiles = packedFiles;
    }

    /** The size of the finished archive in bytes, 0 while the job is running. */
    public long getArchiveFileSize() {
        return archiveFileSize;
    }

    public void setArchiveFileSize(long archiveFileSize) {
        this.archiveFileSize = archiveFileSize;
    }

    /** The errors met while packing; never null. */
    public List<String> getErrorMessages() {
        return errorMessages;
    }

    public void setErrorMessages(List<String> errorMessages) {
        this.errorMessages = errorMessages;
    }
}
