/*
 * Represents one organisation person within a participation and links back to it, so it can reach
 * the other participants. The date history list starts empty and can be read raw or as a sorted
 * copy built with the date comparator. The participation's current participants supply the
 * organisation person ids. Both derived methods return new lists, and both return empty ones when
 * their source is null.
 */
package at.cdes.bo.data.project;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import at.cdes.bo.data.person.OrganisationPerson;

/**
 * An organisation person taking part in a project participation, either as its responsible person (main
 * participant) or as deputy.
 */
public class ProjectParticipant implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private ProjectParticipation participation;
    private OrganisationPerson organisationPerson;
    /**
     * This is only a flag, and nothing here stops several participants of one participation from
     * being marked main. In that case ProjectParticipation.getMainParticipant returns the first
     * one it meets.
     */
    private boolean mainParticipant;
    private boolean inactive;
    private List<ProjectParticipantDateHistoryPart> dateHistory = new ArrayList<ProjectParticipantDateHistoryPart>();

    public ProjectParticipant() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public ProjectParticipation getParticipation() {
        return participation;
    }

    public void setParticipation(ProjectParticipation participation) {
        this.participation = participation;
    }

    public OrganisationPerson getOrganisationPerson() {
        return organisationPerson;
    }

    public void setOrganisationPerson(OrganisationPerson organisationPerson) {
        this.organisationPerson = organisationPerson;
    }

    public boolean isMainParticipant() {
        return mainParticipant;
    }

    public void setMainParticipant(boolean mainParticipant) {
        this.mainParticipant = mainParticipant;
    }

    public boolean isInactive() {
        return inactive;
    }

    public void setInactive(boolean inactive) {
        this.inactive = inactive;
    }

    /**
     * The dates the participant was added to and removed from the participation.
     */
    public List<ProjectParticipantDateHistoryPart> getDateHistory() {
        return dateHistory;
    }

    public void setDateHistory(List<ProjectParticipantDateHistoryPart> dateHistory) {
        this.dateHistory = dateHistory;
    }

    /**
     * Copies the history before sorting so the stored list keeps its order. With ascending false
     * the newest date comes first and entries without a date come last.
     */
    public List<ProjectParticipantDateHistoryPart> getDateHistorySortedByDate(boolean ascending) {
        List<ProjectParticipantDateHistoryPart> sorted = new ArrayList<ProjectParticipantDateHistoryPart>();
        if (dateHistory != null) {
            sorted.addAll(dateHistory);
        }
        Collections.sort(sorted, new ProjectParticipantDateHistoryPartComparator(ascending));
        return sorted;
    }

    /**
     * The organisation person ids of all current participants of this participant's participation.
     */
    public List<Integer> getParticipationParticipantsOrgPersonIds() {
        // Includes this participant's own person whenever it is among the participation's current
        // participants. Ids can repeat if one person appears twice, and a person whose id is null
        // adds a null.
        List<Integer> ids = new ArrayList<Integer>();
        if (participation != null) {
            // Only current participants count, because getAllParticipants copies just the values
            // of the projectParticipants map and leaves out the invalid ones.
            for (ProjectParticipant participant : participation.getAllParticipants()) {
                if (participant.getOrganisationPerson() != null) {
                    ids.add(participant.getOrganisationPerson().getId());
                }
            }
        }
        return ids;
    }
}
