package at.cdes.bo.data.certificate;

import java.io.Serializable;

import at.cdes.bo.data.person.OrganisationPerson;

/**
 * An invitation to request a certificate and, once the invited person accepted it, the request itself.
 */
public class CertificateRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private String requestType;
    private OrganisationPerson createdBy;
    private OrganisationPerson createdFor;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * "invitation" while the invited person has not answered, "request" once the person requested the
     * certificate, "accepted" once it was signed.
     */
    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    /**
     * The administrator who sent the invitation.
     */
    public OrganisationPerson getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(OrganisationPerson createdBy) {
        this.createdBy = createdBy;
    }

    /**
     * The invited organisation person.
     */
    public OrganisationPerson getCreatedFor() {
        return createdFor;
    }

    public void setCreatedFor(OrganisationPerson createdFor) {
        this.createdFor = createdFor;
    }

    private String securityCode;

    /**
     * The security code of the invitation, sent apart from it.
     */
    public String getSecurityCode() {
        return securityCode;
    }

    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }
}
