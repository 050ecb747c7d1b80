package at.cdes.bo.data.project;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import at.cdes.bo.data.organisation.Organisation;
import at.cdes.bo.data.role.Role;

/**
 * An organisation's role in a project: its responsible person (the main participant) and the deputies,
 * all of them {@link ProjectParticipant}s.
 */
public class ProjectParticipation implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private Project project;
    private Organisation organisation;
    private Role role;
    private int status;
    private boolean invalidated;
    private String comment;
    private String customerId;
    private String attachmentEmailAddress;
    private boolean mailReciever;
    private Map<Integer, ProjectParticipant> projectParticipants = new HashMap<Integer, ProjectParticipant>();
    private Map<Integer, ProjectParticipant> invalidProjectParticipants = new HashMap<Integer, ProjectParticipant>();
    private Map<Integer, SubProject> excludedSubProjects = new HashMap<Integer, SubProject>();

    public ProjectParticipation() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Project getProject() {
        return project;
    }

    public void setProject(Project project) {
        this.project = project;
    }

    public Organisation getOrganisation() {
        return organisation;
    }

    public void setOrganisation(Organisation organisation) {
        this.organisation = organisation;
    }

    public Role getRole() {
        return role;
    }

    public void setRole(Role role) {
        this.role = role;
    }

    /**
     * 0 for a normal participation; participations with status 2 are not listed in the participation
     * administration.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isInvalidated() {
        return invalidated;
    }

    public void setInvalidated(boolean invalidated) {
        this.invalidated = invalidated;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * The organisation's customer number, used by document numbers with the part "planner.customerId".
     */
    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getAttachmentEmailAddress() {
        return attachmentEmailAddress;
    }

    public void setAttachmentEmailAddress(String attachmentEmailAddress) {
        this.attachmentEmailAddress = attachmentEmailAddress;
    }

    /**
     * True if the participation receives the project's mails.
     */
    public boolean isMailReciever() {
        return mailReciever;
    }

    public void setMailReciever(boolean mailReciever) {
        this.mailReciever = mailReciever;
    }

    /**
     * The current participants, the main participant included, keyed by participant id.
     */
    public Map<Integer, ProjectParticipant> getProjectParticipants() {
        return projectParticipants;
    }

    public void setProjectParticipants(Map<Integer, ProjectParticipant> projectParticipants) {
        this.projectParticipants = projectParticipants;
    }

    /**
     * The former participants, keyed by participant id.
     */
    public Map<Integer, ProjectParticipant> getInvalidProjectParticipants() {
        return invalidProjectParticipants;
    }

    public void setInvalidProjectParticipants(Map<Integer, ProjectParticipant> invalidProjectParticipants) {
        this.invalidProjectParticipants = invalidProjectParticipants;
    }

    /**
     * The sub-projects the participation is excluded from (projects with sub-project restrictions), keyed
     * by sub-project id.
     */
    public Map<Integer, SubProject> getExcludedSubProjects() {
        return excludedSubProjects;
    }

    public void setExcludedSubProjects(Map<Integer, SubProject> excludedSubProjects) {
        this.excludedSubProjects = excludedSubProjects;
    }

    /**
     * The current participants: the main participant and the deputies.
     */
    public Collection<ProjectParticipant> getAllParticipants() {
        Collection<ProjectParticipant> all = new ArrayList<ProjectParticipant>();
        if (projectParticipants != null) {
            all.addAll(projectParticipants.values());
        }
        return all;
    }

    /**
     * The current participant that is responsible for the participation, or null.
     */
    public ProjectParticipant getMainParticipant() {
        for (ProjectParticipant participant : getAllParticipants()) {
            if (participant.isMainParticipant()) {
                return participant;
            }
        }
        return null;
    }

    /**
     * True if the current participants do not all belong to the participation's organisation.
     */
    public boolean hasMultipleOrganisations() {
        Set<Integer> organisationIds = new HashSet<Integer>();
        if (organisation != null) {
            organisationIds.add(organisation.getId());
        }
        for (ProjectParticipant participant : getAllParticipants()) {
            if (participant.getOrganisationPerson() != null
                    && participant.getOrganisationPerson().getOrganisation() != null) {
                organisationIds.add(participant.getOrganisationPerson().getOrganisation().getId());
            }
        }
        return organisationIds.size() > 1;
    }
}
