package at.cdes.bo.service;

import at.cdes.util.ArchiveJobStatus;

public class ArchiveServiceJobInfo extends JobInfo {

    private long jobNumber;
    private Integer projectId;
    private String serverPath;
    private ArchiveJobStatus status;

    public long getJobNumber() {
        return jobNumber;
    }

    public Integer getProjectId() {
        return projectId;
    }

    public String getServerPath() {
        return serverPath;
    }

    public ArchiveJobStatus getStatus() {
        return status;
    }
}
