package at.cdes.tapestry.pages.review;

import at.cdes.tapestry.pages.CDESBasePage;

public abstract class DeleteTask extends CDESBasePage {
    public abstract Integer getTaskId();

    public abstract void setTaskId(Integer id);
}
