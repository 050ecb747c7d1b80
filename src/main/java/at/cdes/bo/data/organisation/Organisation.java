package at.cdes.bo.data.organisation;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import at.cdes.bo.data.localisation.Country;

public class Organisation implements Serializable {

    private static final long serialVersionUID = 1L;

    private Map allOrganisationPersons;
    private Map consortiumMembers;
    private Country country;
    private Integer id;
    private String localityName;
    private String name;
    private Map networks;
    private boolean consortiumHead;

    public Organisation() {
    }

    public Map getAllOrganisationPersons() {
        return allOrganisationPersons;
    }

    public Map getConsortiumMembers() {
        return consortiumMembers;
    }

    public Country getCountry() {
        return country;
    }

    public Integer getId() {
        return id;
    }

    public String getLocalityName() {
        return localityName;
    }

    public String getName() {
        return name;
    }

    public Map getNetworks() {
        return networks;
    }

    public List getOrganisationPersonsSortedByInverseCommonName(Locale locale, boolean flag) {
        throw new UnsupportedOperationException("TODO getOrganisationPersonsSortedByInverseCommonName");
    }

    public boolean isConsortiumHead() {
        return consortiumHead;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String s) {
        this.name = s;
    }
}
