package at.cdes.tapestry.pages.network;

import at.cdes.tapestry.pages.CDESBasePage;

public abstract class EditNetwork extends CDESBasePage {
    public abstract Integer getMaintainerId();

    public abstract void setMaintainerId(Integer id);

    public abstract Integer getNetworkId();

    public abstract void setNetworkId(Integer id);

    public abstract Integer getNetworkTypeId();

    public abstract void setNetworkTypeId(Integer id);

    public abstract boolean getShowAllOrganisationPersons();

    public abstract void setShowAllOrganisationPersons(boolean flag);
}
