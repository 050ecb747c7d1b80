package at.cdes.bo.data.project;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;
import at.cdes.bo.data.localisation.Localisation;
import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.number.DocumentNumberPartGroup;
import at.cdes.bo.data.person.OrganisationPerson;

public class Project implements Serializable {

    private static final long serialVersionUID = 1L;

    private int access;
    private List<ProjectParticipation> activeProjectParticipations;
    private String code;
    private Date created;
    private OrganisationPerson createdBy;
    private DocumentNumberPartGroup documentNumberPartGroup;
    private Map holidays;
    private Integer id;
    private Localisation localisation;
    private String name;
    private Network network;
    private ProjectConfig projectConfig;
    private Map projectParticipations;
    private int status;
    private Map subProjects;
    private List<SubProject> subProjectsSortedByCodeName;
    private Integer wizardStep;
    private boolean ignorePlotOrderReceivedSteps;
    private boolean usePDCStartDateForTasks;
    private boolean withSubProjectRestrictions;
    private Date modified;
    private OrganisationPerson modifiedBy;

    public Project() {
    }

    public int getAccess() {
        return access;
    }

    public List<ProjectParticipation> getActiveProjectParticipations() {
        return activeProjectParticipations;
    }

    public String getCode() {
        return code;
    }

    public Date getCreated() {
        return created;
    }

    public OrganisationPerson getCreatedBy() {
        return createdBy;
    }

    public DocumentNumberPartGroup getDocumentNumberPartGroup() {
        return documentNumberPartGroup;
    }

    public Map getHolidays() {
        return holidays;
    }

    public Integer getId() {
        return id;
    }

    public Localisation getLocalisation() {
        return localisation;
    }

    public String getName() {
        return name;
    }

    public Network getNetwork() {
        return network;
    }

    public ProjectConfig getProjectConfig() {
        return projectConfig;
    }

    public Map getProjectParticipations() {
        return projectParticipations;
    }

    public int getStatus() {
        return status;
    }

    public Map getSubProjects() {
        return subProjects;
    }

    public List<SubProject> getSubProjectsSortedByCodeName() {
        return subProjectsSortedByCodeName;
    }

    public Integer getWizardStep() {
        return wizardStep;
    }

    public boolean isIgnorePlotOrderReceivedSteps() {
        return ignorePlotOrderReceivedSteps;
    }

    public boolean isUsePDCStartDateForTasks() {
        return usePDCStartDateForTasks;
    }

    public boolean isWithSubProjectRestrictions() {
        return withSubProjectRestrictions;
    }

    public void setAccess(int i) {
        this.access = i;
    }

    public void setCreated(Date date) {
        this.created = date;
    }

    public void setCreatedBy(OrganisationPerson organisationPerson) {
        this.createdBy = organisationPerson;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setModified(Date date) {
        this.modified = date;
    }

    public void setModifiedBy(OrganisationPerson organisationPerson) {
        this.modifiedBy = organisationPerson;
    }

    public void setNetwork(Network network) {
        this.network = network;
    }

    public void setProjectConfig(ProjectConfig projectConfig) {
        this.projectConfig = projectConfig;
    }

    public void setStatus(int i) {
        this.status = i;
    }

    public void setWizardStep(Integer id) {
        this.wizardStep = id;
    }
}
