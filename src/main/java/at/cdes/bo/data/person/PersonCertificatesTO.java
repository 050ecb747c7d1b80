/*
 * Carries one person's id and display name together with that person's certificates. It is a
 * serializable transfer object whose getters and setters only hold state and check nothing, so a
 * null name or list passes through unchanged.
 */
package at.cdes.bo.data.person;

import java.io.Serializable;
import java.util.List;

import at.cdes.bo.data.certificate.CDESCertificateTO;

/**
 * A person with its certificates, as the certificate administration lists them; the id is the person's.
 */
public class PersonCertificatesTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private String inverseCommonName;
    /**
     * The setter stores the list as handed in, so a caller that keeps and changes the list changes
     * this object too.
     */
    private List<CDESCertificateTO> certificates;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getInverseCommonName() {
        return inverseCommonName;
    }

    public void setInverseCommonName(String inverseCommonName) {
        this.inverseCommonName = inverseCommonName;
    }

    public List<CDESCertificateTO> getCertificates() {
        return certificates;
    }

    public void setCertificates(List<CDESCertificateTO> certificates) {
        this.certificates = certificates;
    }
}
