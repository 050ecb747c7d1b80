package at.cdes.bo.data.notification;

import java.util.HashMap;
import java.util.Map;

import at.cdes.bo.data.cycle.node.listener.ReviewCycleNodeInstanceListener;
import at.cdes.bo.data.project.ProjectParticipation;

/**
 * The notification listener of a review cycle node instance: the project participations to notify.
 */
public class ReviewCycleNodeInstanceNotification extends ReviewCycleNodeInstanceListener {

    private static final long serialVersionUID = 1L;

    private Map<Integer, ProjectParticipation> reference = new HashMap<Integer, ProjectParticipation>();

    public ReviewCycleNodeInstanceNotification() {
    }

    /**
     * The project participations to notify, keyed by participation id.
     */
    public Map<Integer, ProjectParticipation> getReference() {
        return reference;
    }

    public void setReference(Map<Integer, ProjectParticipation> reference) {
        this.reference = reference;
    }
}
