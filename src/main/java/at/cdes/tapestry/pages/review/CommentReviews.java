package at.cdes.tapestry.pages.review;

import at.cdes.tapestry.pages.CDESBasePage;

public abstract class CommentReviews extends CDESBasePage {
    public abstract Integer getTaskId();

    public abstract void setTaskId(Integer id);
}
