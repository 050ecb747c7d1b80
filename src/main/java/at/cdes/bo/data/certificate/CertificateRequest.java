package at.cdes.bo.data.certificate;

import java.io.Serializable;
import at.cdes.bo.data.person.Person;

public class CertificateRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private Person createdBy;
    private Object createdFor;
    private Integer id;
    private String requestType;

    public Person getCreatedBy() {
        return createdBy;
    }

    public Object getCreatedFor() {
        return createdFor;
    }

    public Integer getId() {
        return id;
    }

    public String getRequestType() {
        return requestType;
    }
}
