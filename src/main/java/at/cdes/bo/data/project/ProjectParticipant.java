package at.cdes.bo.data.project;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;
import at.cdes.bo.data.person.OrganisationPerson;

public class ProjectParticipant implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private OrganisationPerson organisationPerson;
    private ProjectParticipation participation;
    private boolean inactive;
    private boolean mainParticipant;
    private List<Integer> participationParticipantsOrgPersonIds;

    public ProjectParticipant() {
    }

    public Collection<? extends ProjectParticipantDateHistoryPart> getDateHistorySortedByDate(boolean flag) {
        throw new UnsupportedOperationException("TODO getDateHistorySortedByDate");
    }

    public Integer getId() {
        return id;
    }

    public OrganisationPerson getOrganisationPerson() {
        return organisationPerson;
    }

    public ProjectParticipation getParticipation() {
        return participation;
    }

    public boolean isInactive() {
        return inactive;
    }

    public boolean isMainParticipant() {
        return mainParticipant;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMainParticipant(boolean flag) {
        this.mainParticipant = flag;
    }

    public void setOrganisationPerson(OrganisationPerson organisationPerson) {
        this.organisationPerson = organisationPerson;
    }

    public void setParticipation(ProjectParticipation projectParticipation) {
        this.participation = projectParticipation;
    }

    public List<Integer> getParticipationParticipantsOrgPersonIds() {
        return participationParticipantsOrgPersonIds;
    }
}
