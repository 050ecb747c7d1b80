package at.cdes.bo.data.organisation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import at.cdes.bo.data.localisation.Country;
import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.bo.data.person.OrganisationPersonNameComparator;

/**
 * An organisation (company, authority) or, with {@link #isConsortiumHead()}, a consortium (ARGE) whose
 * members are other organisations.
 */
public class Organisation implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private String name;
    private String street;
    private String postalCode;
    private String localityName;
    private Country country;
    private boolean consortiumHead;
    private Map<Integer, Organisation> consortiumMembers = new HashMap<Integer, Organisation>();
    private Map<Integer, OrganisationPerson> organisationPersons = new HashMap<Integer, OrganisationPerson>();
    private Map<Integer, Network> networks = new HashMap<Integer, Network>();

    public Organisation() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
     * True for a consortium (ARGE).
     */
    public boolean isConsortiumHead() {
        return consortiumHead;
    }

    public void setConsortiumHead(boolean consortiumHead) {
        this.consortiumHead = consortiumHead;
    }

    /**
     * The member organisations of a consortium, keyed by organisation id; empty for other organisations.
     */
    public Map<Integer, Organisation> getConsortiumMembers() {
        return consortiumMembers;
    }

    public void setConsortiumMembers(Map<Integer, Organisation> consortiumMembers) {
        this.consortiumMembers = consortiumMembers;
    }

    /**
     * The organisation's own members, keyed by organisation person id.
     */
    public Map<Integer, OrganisationPerson> getOrganisationPersons() {
        return organisationPersons;
    }

    public void setOrganisationPersons(Map<Integer, OrganisationPerson> organisationPersons) {
        this.organisationPersons = organisationPersons;
    }

    /**
     * The organisation's own members and, for a consortium, the members of its member organisations, keyed
     * by organisation person id.
     */
    public Map<Integer, OrganisationPerson> getAllOrganisationPersons() {
        Map<Integer, OrganisationPerson> all = new LinkedHashMap<Integer, OrganisationPerson>();
        if (organisationPersons != null) {
            all.putAll(organisationPersons);
        }
        if (consortiumMembers != null) {
            for (Organisation member : consortiumMembers.values()) {
                if (member.getOrganisationPersons() != null) {
                    all.putAll(member.getOrganisationPersons());
                }
            }
        }
        return all;
    }

    /**
     * All organisation persons ({@link #getAllOrganisationPersons()}) ordered by the inverse common name of
     * their person.
     */
    public List<OrganisationPerson> getOrganisationPersonsSortedByInverseCommonName(Locale locale, boolean ascending) {
        List<OrganisationPerson> sorted = new ArrayList<OrganisationPerson>(getAllOrganisationPersons().values());
        Collections.sort(sorted, new OrganisationPersonNameComparator(locale, ascending));
        return sorted;
    }

    /**
     * The networks the organisation belongs to, keyed by network id.
     */
    public Map<Integer, Network> getNetworks() {
        return networks;
    }

    public void setNetworks(Map<Integer, Network> networks) {
        this.networks = networks;
    }
}
