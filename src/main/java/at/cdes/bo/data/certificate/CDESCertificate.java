package at.cdes.bo.data.certificate;

import java.io.Serializable;
import java.util.Date;
import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.bo.data.person.Person;

public class CDESCertificate implements Serializable {

    private static final long serialVersionUID = 1L;

    private CDESCertificateAuthority certificateAuthority;
    private CertificateRequest certificateRequest;
    private Person createdBy;
    private String dn;
    private Integer id;
    private OrganisationPerson organisationPerson;
    private Object privateKey;
    private Date validTo;
    private boolean mayLogin;
    private boolean maySign;

    public CDESCertificateAuthority getCertificateAuthority() {
        return certificateAuthority;
    }

    public CertificateRequest getCertificateRequest() {
        return certificateRequest;
    }

    public Person getCreatedBy() {
        return createdBy;
    }

    public String getDn() {
        return dn;
    }

    public Integer getId() {
        return id;
    }

    public OrganisationPerson getOrganisationPerson() {
        return organisationPerson;
    }

    public Object getPrivateKey() {
        return privateKey;
    }

    public Date getValidTo() {
        return validTo;
    }

    public boolean isMayLogin() {
        return mayLogin;
    }

    public boolean isMaySign() {
        return maySign;
    }
}
