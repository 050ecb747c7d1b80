package at.cdes.bo.data.order;

import java.io.Serializable;
import at.cdes.bo.data.localisation.Country;
import at.cdes.bo.data.network.Network;

public class OrderAddress implements Serializable {

    private static final long serialVersionUID = 1L;

    private Country country;
    private String givenName;
    private Integer id;
    private String localityName;
    private Object organisationName;
    private String postalAddress;
    private String postalCode;
    private String surName;
    private Network network;
    private int type;

    public OrderAddress() {
    }

    public Country getCountry() {
        return country;
    }

    public String getGivenName() {
        return givenName;
    }

    public Integer getId() {
        return id;
    }

    public String getLocalityName() {
        return localityName;
    }

    public Object getOrganisationName() {
        return organisationName;
    }

    public String getPostalAddress() {
        return postalAddress;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getSurName() {
        return surName;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public void setNetwork(Network network) {
        this.network = network;
    }

    public void setType(int i) {
        this.type = i;
    }
}
