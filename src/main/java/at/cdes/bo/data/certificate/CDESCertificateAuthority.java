package at.cdes.bo.data.certificate;

import java.io.Serializable;
import java.util.Date;

import at.cdes.bo.data.network.Network;

/**
 * A certificate authority: a root CA, or a user CA of a network that issues the certificates of its
 * organisation persons.
 */
public class CDESCertificateAuthority implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private String dn;
    private Network network;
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

    /**
     * The network of a user CA; null for a root CA.
     */
    public Network getNetwork() {
        return network;
    }

    public void setNetwork(Network network) {
        this.network = network;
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
     * True if the authority is not revoked and valid now, so that it may issue certificates.
     */
    public boolean isMayIssue() {
        Date now = new Date();
        return !revoked && validFrom != null && validTo != null && !now.before(validFrom) && !now.after(validTo);
    }

    private byte[] privateKey;

    /**
     * The private key, encrypted with the authority's password.
     */
    public byte[] getPrivateKey() {
        return privateKey;
    }

    public void setPrivateKey(byte[] privateKey) {
        this.privateKey = privateKey;
    }

    private byte[] encoded;

    /**
     * The X.509 certificate of the authority (DER).
     */
    public byte[] getEncoded() {
        return encoded;
    }

    public void setEncoded(byte[] encoded) {
        this.encoded = encoded;
    }
}
