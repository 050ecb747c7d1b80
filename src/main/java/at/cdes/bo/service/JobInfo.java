package at.cdes.bo.service;

import java.io.Serializable;
import java.util.Date;

/**
 * A service invocation queued for background execution: the invoked method, the certificate of the user
 * who started it (none for system jobs), when it was stored and when it ended, and its result (a
 * Throwable if it failed, a downloadable file for archive jobs, null if there is nothing to show).
 */
public class JobInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private String methodName;
    private Integer certificateId;
    private Date stored;
    private Date ended;
    private Object result;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public Integer getCertificateId() {
        return certificateId;
    }

    public void setCertificateId(Integer certificateId) {
        this.certificateId = certificateId;
    }

    public Date getStored() {
        return stored;
    }

    public void setStored(Date stored) {
        this.stored = stored;
    }

    public Date getEnded() {
        return ended;
    }

    public void setEnded(Date ended) {
        this.ended = ended;
    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }
}
