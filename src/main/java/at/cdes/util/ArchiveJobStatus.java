package at.cdes.util;

import java.util.List;

public class ArchiveJobStatus {

    private int archiveFileSize;
    private List<String> errorMessages;
    private int packedFiles;
    private int totalFiles;

    public ArchiveJobStatus() {
    }

    public int getArchiveFileSize() {
        return archiveFileSize;
    }

    public List<String> getErrorMessages() {
        return errorMessages;
    }

    public int getPackedFiles() {
        return packedFiles;
    }

    public int getTotalFiles() {
        return totalFiles;
    }

    public void setTotalFiles(int i) {
        this.totalFiles = i;
    }
}
