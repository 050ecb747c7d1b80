/*
 * Pairs an organisation with a flag saying whether it comes from the active network, and exposes
 * its id, name and locality name.
 */
package at.cdes.tapestry.pages.organisation;

import at.cdes.bo.data.organisation.Organisation;

public class OrganisationEntry {

    private Organisation organisation;
    private Integer id;
    private boolean fromActiveNetwork;

    public OrganisationEntry(Organisation org, boolean _fromActiveNetwork) {
        this.organisation = org;
        // The id is copied once here, so a later setOrganisation does not change getId; a null org
        // fails at this line.
        this.id = org.getId();
        this.fromActiveNetwork = _fromActiveNetwork;
    }

    public Organisation getOrganisation() {
        return organisation;
    }

    public void setOrganisation(Organisation organisation) {
        this.organisation = organisation;
    }

    public boolean isFromActiveNetwork() {
        return fromActiveNetwork;
    }

    public void setFromActiveNetwork(boolean fromActiveNetwork) {
        this.fromActiveNetwork = fromActiveNetwork;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return organisation.getName();
    }

    public String getLocalityName() {
        return organisation.getLocalityName();
    }
}
