package at.cdes.util;

public class ArchiveEstimation {

    private int availableDiskSpace;
    private int estimatedFilesize;
    private int filesCount;

    public int getAvailableDiskSpace() {
        return availableDiskSpace;
    }

    public int getEstimatedFilesize() {
        return estimatedFilesize;
    }

    public int getFilesCount() {
        return filesCount;
    }
}
