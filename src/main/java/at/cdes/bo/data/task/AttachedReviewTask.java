package at.cdes.bo.data.task;

public class AttachedReviewTask extends ReviewableTask {
}
