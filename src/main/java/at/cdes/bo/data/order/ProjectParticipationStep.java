package at.cdes.bo.data.order;

/**
 * The receipt of one plot order item by a receiving project participation.
 */
public class ProjectParticipationStep extends ProjectParticipationOrderStep {

    private static final long serialVersionUID = 1L;
}
