package at.cdes.bo.data.order;

/**
 * Visitor over the kinds of {@link OrderStep}; see {@link OrderStep#accept(OrderStepVisitor)}.
 */
public interface OrderStepVisitor {

    Object visit(OrganisationOrderStep organisationOrderStep);

    Object visit(OrganisationPersonOrderStep organisationPersonOrderStep);

    Object visit(ProjectParticipationOrderStep projectParticipationOrderStep);
}
