/*
 * Holds an order address as a serializable bean: a type code, the owning network, organisation and
 * person names, street, postal code, locality and country. OrderAddressComparator orders plot
 * order items by organisation name, surname, given name, postal address, postal code and then
 * locality, so items with the same address sit next to each other; type, network and country take
 * no part in that order.
 */
package at.cdes.bo.data.order;

import java.io.Serializable;

import at.cdes.bo.data.localisation.Country;
import at.cdes.bo.data.network.Network;

/**
 * A postal address that orders are billed or delivered to, kept per network. The type tells the kinds of
 * addresses apart; the address pages of the plot orders use type 1.
 */
public class OrderAddress implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    /**
     * Primitive int, so a new address that never had its type set has type 0; the plot order
     * address pages use type 1.
     */
    private int type;
    private Network network;
    private String organisationName;
    private String givenName;
    private String surName;
    /**
     * The street line; OrderAddressComparator compares it after the names and before the postal
     * code.
     */
    private String postalAddress;
    private String postalCode;
    private String localityName;
    /**
     * OrderAddressComparator does not look at the country, so two addresses that differ only here
     * compare as equal there.
     */
    private Country country;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Network getNetwork() {
        return network;
    }

    public void setNetwork(Network network) {
        this.network = network;
    }

    public String getOrganisationName() {
        return organisationName;
    }

    public void setOrganisationName(String organisationName) {
        this.organisationName = organisationName;
    }

    public String getGivenName() {
        return givenName;
    }

    public void setGivenName(String givenName) {
        this.givenName = givenName;
    }

    public String getSurName() {
        return surName;
    }

    public void setSurName(String surName) {
        this.surName = surName;
    }

    public String getPostalAddress() {
        return postalAddress;
    }

    public void setPostalAddress(String postalAddress) {
        this.postalAddress = postalAddress;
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
}
