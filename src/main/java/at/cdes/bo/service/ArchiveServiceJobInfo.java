package at.cdes.bo.service;

import at.cdes.util.ArchiveJobStatus;

/**
 * A queued archive service invocation (plan archive, project archive, delivery notes of a plot order) with
 * the project, the server path of the archive, the plot order's job number if any, and the packing status.
 */
public class ArchiveServiceJobInfo extends JobInfo {

    private static final long serialVersionUID = 1L;

    private Integer projectId;
    private String serverPath;
    private long jobNumber;
    private ArchiveJobStatus status;

    public Integer getProjectId() {
        return projectId;
    }

    public void setProjectId(Integer projectId) {
        this.projectId = projectId;
    }

    public String getServerPath() {
        return serverPath;
    }

    public void setServerPath(String serverPath) {
        this.serverPath = serverPath;
    }

    public long getJobNumber() {
        return jobNumber;
    }

    public void setJobNumber(long jobNumber) {
        this.jobNumber = jobNumber;
    }

    public ArchiveJobStatus getStatus() {
        return status;
    }

    public void setStatus(ArchiveJobStatus status) {
        this.status = status;
    }
}
