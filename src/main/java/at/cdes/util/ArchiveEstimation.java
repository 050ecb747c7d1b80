package at.cdes.util;

import java.io.Serializable;

/**
 * The precalculated size of an archive bulk download, shown before the download is started.
 */
public class ArchiveEstimation implements Serializable {

    private static final long serialVersionUID = 1L;

    private int filesCount;
    private double estimatedFilesize;
    private double availableDiskSpace;

    /** The number of files the archive will contain. */
    public int getFilesCount() {
        return filesCount;
    }

    public void setFilesCount(int filesCount) {
        this.filesCount = filesCount;
    }

    /** The estimated size of the archive in MB. */
    public double getEstimatedFilesize() {
        return estimatedFilesize;
    }

    public void setEstimatedFilesize(double estimatedFilesize) {
        this.estimatedFilesize = estimatedFilesize;
    }

    /** The free space left for archives in MB, 0 or less when it is not known. */
    public double getAvailableDiskSpace() {
        return availableDiskSpace;
    }

    public void setAvailableDiskSpace(double availableDiskSpace) {
        this.availableDiskSpace = availableDiskSpace;
    }
}
