package at.cdes.bo.data.person;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import at.cdes.bo.data.certificate.CDESCertificate;
import at.cdes.bo.data.localisation.Country;
import at.cdes.bo.data.organisation.Organisation;

/**
 * A person's membership in an organisation: the identity a user acts as, with its own address, e-mail
 * address and certificates.
 */
public class OrganisationPerson implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private Person person;
    private Organisation organisation;
    private String organisationalUnitName;
    private String emailAddress;
    private String street;
    private String postalCode;
    private String localityName;
    private Country country;
    private boolean inActive;
    private Map<Integer, CDESCertificate> certificates = new HashMap<Integer, CDESCertificate>();
    private OrganisationPerson directCertificationRequestIssuer;

    public OrganisationPerson() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Person getPerson() {
        return person;
    }

    public void setPerson(Person person) {
        this.person = person;
    }

    public Organisation getOrganisation() {
        return organisation;
    }

    public void setOrganisation(Organisation organisation) {
        this.organisation = organisation;
    }

    /**
     * The department within the organisation, or null.
     */
    public String getOrganisationalUnitName() {
        return organisationalUnitName;
    }

    public void setOrganisationalUnitName(String organisationalUnitName) {
        this.organisationalUnitName = organisationalUnitName;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getLocalityName() {
        return localityName;
    }

    public void setLocalityName(String localityName) {
        this.localityName = localityName;
    }

    public Country getCountry() {
        return country;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    /**
     * Replaces the address of this membership by the address of the given organisation.
     */
    public void copyOrganisationValues(Organisation source) {
        street = source.getStreet();
        postalCode = source.getPostalCode();
        localityName = source.getLocalityName();
        country = source.getCountry();
    }

    public boolean isInActive() {
        return inActive;
    }

    public void setInActive(boolean inActive) {
        this.inActive = inActive;
    }

    /**
     * The certificates issued for this membership, keyed by certificate id.
     */
    public Map<Integer, CDESCertificate> getCertificates() {
        return certificates;
    }

    public void setCertificates(Map<Integer, CDESCertificate> certificates) {
        this.certificates = certificates;
    }

    /**
     * The administrator who asked this organisation person to send in a direct certification request, or
     * null when no such request is pending.
     */
    public OrganisationPerson getDirectCertificationRequestIssuer() {
        return directCertificationRequestIssuer;
    }

    public void setDirectCertificationRequestIssuer(OrganisationPerson directCertificationRequestIssuer) {
        this.directCertificationRequestIssuer = directCertificationRequestIssuer;
    }
}
