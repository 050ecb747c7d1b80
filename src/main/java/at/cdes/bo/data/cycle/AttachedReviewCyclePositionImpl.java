package at.cdes.bo.data.cycle;

public class AttachedReviewCyclePositionImpl extends ReviewCyclePosition {
}
