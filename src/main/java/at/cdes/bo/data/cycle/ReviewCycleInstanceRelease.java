package at.cdes.bo.data.cycle;

/**
 * The review sheet as released with an object list (Objektliste).
 */
public class ReviewCycleInstanceRelease extends ReviewCycleInstance {

    private static final long serialVersionUID = 1L;

    private int preDuration;

    public ReviewCycleInstanceRelease() {
    }

    /**
     * @return the lead time (Vorlaufdauer) in working days, 0 if none
     */
    public int getPreDuration() {
        return preDuration;
    }

    public void setPreDuration(int preDuration) {
        this.preDuration = preDuration;
    }
}
