package at.cdes.bo.data.project;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;
import at.cdes.bo.data.organisation.Organisation;
import at.cdes.bo.data.role.Role;

public class ProjectParticipation implements Serializable {

    private static final long serialVersionUID = 1L;

    private Collection<ProjectParticipant> allParticipants;
    private String attachmentEmailAddress;
    private String comment;
    private String customerId;
    private Map excludedSubProjects;
    private Integer id;
    private Map<Integer, ProjectParticipant> invalidProjectParticipants;
    private ProjectParticipant mainParticipant;
    private Organisation organisation;
    private Project project;
    private Map<Integer, ProjectParticipant> projectParticipants;
    private Role role;
    private int status;
    private boolean invalidated;
    private boolean mailReciever;

    public ProjectParticipation() {
    }

    public Collection<ProjectParticipant> getAllParticipants() {
        return allParticipants;
    }

    public String getAttachmentEmailAddress() {
        return attachmentEmailAddress;
    }

    public String getComment() {
        return comment;
    }

    public String getCustomerId() {
        return customerId;
    }

    public Map getExcludedSubProjects() {
        return excludedSubProjects;
    }

    public Integer getId() {
        return id;
    }

    public Map<Integer, ProjectParticipant> getInvalidProjectParticipants() {
        return invalidProjectParticipants;
    }

    public ProjectParticipant getMainParticipant() {
        return mainParticipant;
    }

    public Organisation getOrganisation() {
        return organisation;
    }

    public Project getProject() {
        return project;
    }

    public Map<Integer, ProjectParticipant> getProjectParticipants() {
        return projectParticipants;
    }

    public Role getRole() {
        return role;
    }

    public int getStatus() {
        return status;
    }

    public boolean hasMultipleOrganisations() {
        throw new UnsupportedOperationException("TODO hasMultipleOrganisations");
    }

    public boolean isInvalidated() {
        return invalidated;
    }

    public boolean isMailReciever() {
        return mailReciever;
    }

    public void setOrganisation(Organisation organisation) {
        this.organisation = organisation;
    }

    public void setProject(Project project) {
        this.project = project;
    }

    public void setRole(Role role) {
        this.role = role;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
