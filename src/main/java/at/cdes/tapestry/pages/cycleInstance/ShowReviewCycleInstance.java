package at.cdes.tapestry.pages.cycleInstance;

import at.cdes.tapestry.pages.CDESBasePage;

public abstract class ShowReviewCycleInstance extends CDESBasePage {
    public abstract Integer getReviewCycleInstanceId();

    public abstract void setReviewCycleInstanceId(Integer id);
}
