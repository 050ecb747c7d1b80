package at.cdes.bo.data.order;

public interface OrderStepVisitor {

    Object visit(OrganisationOrderStep organisationOrderStep);

    Object visit(OrganisationPersonOrderStep organisationPersonOrderStep);

    Object visit(ProjectParticipationOrderStep projectParticipationOrderStep);
}
