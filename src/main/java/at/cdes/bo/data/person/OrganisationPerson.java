package at.cdes.bo.data.person;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import at.cdes.bo.data.certificate.CDESCertificate;
import at.cdes.bo.data.localisation.Country;
import at.cdes.bo.data.organisation.Organisation;

public class OrganisationPerson implements Serializable {

    private static final long serialVersionUID = 1L;

    private Map<Integer, CDESCertificate> certificates;
    private Country country;
    private OrganisationPerson directCertificationRequestIssuer;
    private String emailAddress;
    private Integer id;
    private Organisation organisation;
    private List organisationalUnitName;
    private Person person;
    private boolean inActive;

    public OrganisationPerson() {
    }

    public void copyOrganisationValues(Organisation organisation) {
        throw new UnsupportedOperationException("TODO copyOrganisationValues");
    }

    public Map<Integer, CDESCertificate> getCertificates() {
        return certificates;
    }

    public Country getCountry() {
        return country;
    }

    public OrganisationPerson getDirectCertificationRequestIssuer() {
        return directCertificationRequestIssuer;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public Integer getId() {
        return id;
    }

    public Organisation getOrganisation() {
        return organisation;
    }

    public List getOrganisationalUnitName() {
        return organisationalUnitName;
    }

    public Person getPerson() {
        return person;
    }

    public boolean isInActive() {
        return inActive;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public void setDirectCertificationRequestIssuer(OrganisationPerson organisationPerson) {
        this.directCertificationRequestIssuer = organisationPerson;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setPerson(Person person) {
        this.person = person;
    }
}
