package at.cdes.bo.data.certificate;

import java.io.Serializable;
import java.util.Date;

import at.cdes.bo.data.person.OrganisationPerson;

/**
 * The certificate of an organisation person, from its request until it expires or is revoked.
 *
 * Until a certificate authority signs it, a certificate has no validity period and may neither be used to
 * log in nor to sign. A signed certificate that is not revoked may be used to log in from the start of its
 * validity on, also after it expired (its key may then be certified again); it may only be used to sign
 * within its validity period.
 */
public class CDESCertificate implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private String dn;
    private OrganisationPerson organisationPerson;
    private CertificateRequest certificateRequest;
    private CDESCertificateAuthority certificateAuthority;
    private OrganisationPerson createdBy;
    private byte[] privateKey;
    private Date validFrom;
    private Date validTo;
    private boolean revoked;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * The subject distinguished name.
     */
    public String getDn() {
        return dn;
    }

    public void setDn(String dn) {
        this.dn = dn;
    }

    public OrganisationPerson getOrganisationPerson() {
        return organisationPerson;
    }

    public void setOrganisationPerson(OrganisationPerson organisationPerson) {
        this.organisationPerson = organisationPerson;
    }

    /**
     * The invitation or request the certificate was made from.
     */
    public CertificateRequest getCertificateRequest() {
        return certificateRequest;
    }

    public void setCertificateRequest(CertificateRequest certificateRequest) {
        this.certificateRequest = certificateRequest;
    }

    /**
     * The authority that signed the certificate; null while it is not signed.
     */
    public CDESCertificateAuthority getCertificateAuthority() {
        return certificateAuthority;
    }

    public void setCertificateAuthority(CDESCertificateAuthority certificateAuthority) {
        this.certificateAuthority = certificateAuthority;
    }

    /**
     * The administrator who had the certificate made (sent the invitation or issued it directly).
     */
    public OrganisationPerson getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(OrganisationPerson createdBy) {
        this.createdBy = createdBy;
    }

    /**
     * The private key, encrypted with the holder's password.
     */
    public byte[] getPrivateKey() {
        return privateKey;
    }

    public void setPrivateKey(byte[] privateKey) {
        this.privateKey = privateKey;
    }

    public Date getValidFrom() {
        return validFrom;
    }

    public void setValidFrom(Date validFrom) {
        this.validFrom = validFrom;
    }

    public Date getValidTo() {
        return validTo;
    }

    public void setValidTo(Date validTo) {
        this.validTo = validTo;
    }

    public boolean isRevoked() {
        return revoked;
    }

    public void setRevoked(boolean revoked) {
        this.revoked = revoked;
    }

    /**
     * True if the certificate is signed, not revoked and its validity has begun; it may have expired.
     */
    public boolean isMayLogin() {
        return !revoked && validFrom != null && validTo != null && !new Date().before(validFrom);
    }

    /**
     * True if the certificate is signed, not revoked and valid now.
     */
    public boolean isMaySign() {
        return isMayLogin() && !new Date().after(validTo);
    }

    private byte[] encodedRequest;

    /**
     * The PKCS#10 request with the public key (DER).
     */
    public byte[] getEncodedRequest() {
        return encodedRequest;
    }

    public void setEncodedRequest(byte[] encodedRequest) {
        this.encodedRequest = encodedRequest;
    }

    private byte[] encoded;

    /**
     * The signed X.509 certificate (DER); null while it is not signed.
     */
    public byte[] getEncoded() {
        return encoded;
    }

    public void setEncoded(byte[] encoded) {
        this.encoded = encoded;
    }
}
