/*
 * Models a project as a serializable entity whose sub-projects, participations and holidays sit in
 * id-keyed maps that start empty. Two derived views build fresh lists from those maps on every
 * call. One sorts sub-projects by code and then name through a static comparator that puts null
 * text first; the other keeps only participations that are not invalidated. Both return an empty
 * list when the map was set to null, and changes to a returned list do not reach the maps, while
 * the plain getters return the maps themselves.
 */
package at.cdes.bo.data.project;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import at.cdes.bo.data.localisation.Localisation;
import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.number.DocumentNumberPartGroup;
import at.cdes.bo.data.person.OrganisationPerson;

/**
 * A construction project of a network with its sub-projects ("Projektstatus") and the participating
 * organisations.
 */
public class Project implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A shared, stateless ordering used for sub-project sorting. The code decides first and the
     * name only breaks ties, and compareText puts null before any text.
     */
    private static final Comparator<SubProject> CODE_NAME_ORDER = new Comparator<SubProject>() {
        public int compare(SubProject sp1, SubProject sp2) {
            // Example: codes "A1" and "A2" give a negative result and the names are never read.
            // Codes that are equal, or both null, fall through to the name comparison.
            int result = compareText(sp1.getCode(), sp2.getCode());
            return result != 0 ? result : compareText(sp1.getName(), sp2.getName());
        }
    };

    private Integer id;
    private String code;
    private String name;
    private Network network;
    private Localisation localisation;
    private DocumentNumberPartGroup documentNumberPartGroup;
    private ProjectConfig projectConfig;
    private int status;
    private int access;
    private Integer wizardStep;
    private boolean withSubProjectRestrictions;
    private boolean ignorePlotOrderReceivedSteps;
    private boolean usePDCStartDateForTasks;
    private Date created;
    private OrganisationPerson createdBy;
    private Date modified;
    private OrganisationPerson modifiedBy;
    /**
     * Initialised empty so a new project can be filled without a setter call. setSubProjects may
     * still replace the map with null, which getSubProjectsSortedByCodeName handles.
     */
    private Map<Integer, SubProject> subProjects = new HashMap<Integer, SubProject>();
    private Map<Integer, ProjectParticipation> projectParticipations = new HashMap<Integer, ProjectParticipation>();
    private Map<Integer, ProjectHoliday> holidays = new HashMap<Integer, ProjectHoliday>();

    public Project() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Network getNetwork() {
        return network;
    }

    public void setNetwork(Network network) {
        this.network = network;
    }

    public Localisation getLocalisation() {
        return localisation;
    }

    public void setLocalisation(Localisation localisation) {
        this.localisation = localisation;
    }

    /**
     * The number pattern of the project's documents; it belongs to one master data set of the network.
     */
    public DocumentNumberPartGroup getDocumentNumberPartGroup() {
        return documentNumberPartGroup;
    }

    public void setDocumentNumberPartGroup(DocumentNumberPartGroup documentNumberPartGroup) {
        this.documentNumberPartGroup = documentNumberPartGroup;
    }

    public ProjectConfig getProjectConfig() {
        return projectConfig;
    }

    public void setProjectConfig(ProjectConfig projectConfig) {
        this.projectConfig = projectConfig;
    }

    /**
     * 0 for a normal project, 7 while the project wizard creates it, 10 for a planning notification
     * project.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * 0 for an inactive project, 2 for full access.
     */
    public int getAccess() {
        return access;
    }

    public void setAccess(int access) {
        this.access = access;
    }

    /**
     * The step the project wizard reached, or null.
     */
    public Integer getWizardStep() {
        return wizardStep;
    }

    public void setWizardStep(Integer wizardStep) {
        this.wizardStep = wizardStep;
    }

    /**
     * True if project participations may be excluded from single sub-projects.
     */
    public boolean isWithSubProjectRestrictions() {
        return withSubProjectRestrictions;
    }

    public void setWithSubProjectRestrictions(boolean withSubProjectRestrictions) {
        this.withSubProjectRestrictions = withSubProjectRestrictions;
    }

    public boolean isIgnorePlotOrderReceivedSteps() {
        return ignorePlotOrderReceivedSteps;
    }

    public void setIgnorePlotOrderReceivedSteps(boolean ignorePlotOrderReceivedSteps) {
        this.ignorePlotOrderReceivedSteps = ignorePlotOrderReceivedSteps;
    }

    public boolean isUsePDCStartDateForTasks() {
        return usePDCStartDateForTasks;
    }

    public void setUsePDCStartDateForTasks(boolean usePDCStartDateForTasks) {
        this.usePDCStartDateForTasks = usePDCStartDateForTasks;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public OrganisationPerson getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(OrganisationPerson createdBy) {
        this.createdBy = createdBy;
    }

    public Date getModified() {
        return modified;
    }

    public void setModified(Date modified) {
        this.modified = modified;
    }

    public OrganisationPerson getModifiedBy() {
        return modifiedBy;
    }

    public void setModifiedBy(OrganisationPerson modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    /**
     * Keyed by sub-project id.
     */
    public Map<Integer, SubProject> getSubProjects() {
        return subProjects;
    }

    public void setSubProjects(Map<Integer, SubProject> subProjects) {
        this.subProjects = subProjects;
    }

    /**
     * All sub-projects, invalidated ones included, ordered by code, then by name.
     */
    public List<SubProject> getSubProjectsSortedByCodeName() {
        // A new list is built on every call, so callers may sort or trim it without touching the
        // map.
        List<SubProject> sorted = new ArrayList<SubProject>();
        if (subProjects != null) {
            sorted.addAll(subProjects.values());
        }
        // Collections.sort is stable, so sub-projects equal in both code and name keep the map's
        // iteration order, which a HashMap does not fix.
        Collections.sort(sorted, CODE_NAME_ORDER);
        return sorted;
    }

    /**
     * All participations, invalidated ones included, keyed by participation id.
     */
    public Map<Integer, ProjectParticipation> getProjectParticipations() {
        return projectParticipations;
    }

    public void setProjectParticipations(Map<Integer, ProjectParticipation> projectParticipations) {
        this.projectParticipations = projectParticipations;
    }

    /**
     * The participations that are not invalidated.
     */
    public List<ProjectParticipation> getActiveProjectParticipations() {
        // Filters on every call and returns a new, unsorted list in the map's iteration order.
        List<ProjectParticipation> active = new ArrayList<ProjectParticipation>();
        if (projectParticipations != null) {
            for (ProjectParticipation pp : projectParticipations.values()) {
                // Values in the map must be non-null, because a null entry would throw a
                // NullPointerException when isInvalidated is called.
                if (!pp.isInvalidated()) {
                    active.add(pp);
                }
            }
        }
        return active;
    }

    /**
     * The project's own holidays (besides the public holidays of its localisation), keyed by holiday id.
     */
    public Map<Integer, ProjectHoliday> getHolidays() {
        return holidays;
    }

    public void setHolidays(Map<Integer, ProjectHoliday> holidays) {
        this.holidays = holidays;
    }

    /**
     * A null-safe natural order: null equals null and sorts before any string, and otherwise
     * String.compareTo decides. compareTo compares UTF-16 code units, so case matters; for example
     * "B" comes before "a".
     */
    private static int compareText(String s1, String s2) {
        if (s1 == null) {
            return s2 == null ? 0 : -1;
        }
        return s2 == null ? 1 : s1.compareTo(s2);
    }
}
