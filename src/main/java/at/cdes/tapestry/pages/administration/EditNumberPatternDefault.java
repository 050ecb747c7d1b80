package at.cdes.tapestry.pages.administration;

import at.cdes.tapestry.pages.CDESBasePage;

public abstract class EditNumberPatternDefault extends CDESBasePage {
    public abstract Integer getNetworkTypeId();

    public abstract void setNetworkTypeId(Integer id);

    public abstract Integer getNumberPatternGroupId();

    public abstract void setNumberPatternGroupId(Integer id);
}
