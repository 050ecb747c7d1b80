/*
 * Carries one certificate row as a serializable bean with plain accessors. mayLogin and maySign
 * are stored flags, not computed from the dates. They therefore keep the values set when the list
 * was made and do not change as time passes, unlike the methods of the same names on
 * CDESCertificate.
 */
package at.cdes.bo.data.certificate;

import java.io.Serializable;
import java.util.Date;

/**
 * A certificate as the certificate administration lists it, with its validity evaluated when the list
 * was made.
 */
public class CDESCertificateTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private String dn;
    private Date validFrom;
    private Date validTo;
    /**
     * Set by whoever builds the list; nothing here prevents maySign being true while mayLogin is
     * false.
     */
    private boolean mayLogin;
    private boolean maySign;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getDn() {
        return dn;
    }

    public void setDn(String dn) {
        this.dn = dn;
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

    public boolean isMayLogin() {
        return mayLogin;
    }

    public void setMayLogin(boolean mayLogin) {
        this.mayLogin = mayLogin;
    }

    public boolean isMaySign() {
        return maySign;
    }

    public void setMaySign(boolean maySign) {
        this.maySign = maySign;
    }
}
