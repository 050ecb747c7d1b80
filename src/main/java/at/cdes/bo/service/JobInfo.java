package at.cdes.bo.service;

import java.io.Serializable;

public class JobInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer certificateId;
    private Object ended;
    private String methodName;
    private Object result;

    public Integer getCertificateId() {
        return certificateId;
    }

    public Object getEnded() {
        return ended;
    }

    public String getMethodName() {
        return methodName;
    }

    public Object getResult() {
        return result;
    }
}
