/*
 * Implements the project operations over the data store: projects, their sub-projects, holidays,
 * participations (an organisation in a role) and participants (organisation persons inside a
 * participation). Most queries load every object of a class from the store and filter in memory,
 * often by identity of the referenced object. Inserts save an object first so that it has an id,
 * then register it in its parent's id-keyed map. Adding or removing participants always goes
 * through addParticipant and removeParticipant, which also keep a dated history. Copying a
 * sub-project delegates to the review-cycle and object operations and then relinks the copied
 * planners.
 */
package at.cdes.impl.service;

import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import at.cdes.bo.data.cycle.ReviewCycleInstance;
import at.cdes.bo.data.cycle.ReviewCyclePositionImpl;
import at.cdes.bo.data.cycle.cell.ReviewCycleCell;
import at.cdes.bo.data.cycle.node.ReviewCycleNode;
import at.cdes.bo.data.object.CDESObject;
import at.cdes.bo.data.object.CDESObjectImpl;
import at.cdes.bo.data.object.ObjectPlanner;
import at.cdes.bo.data.object.ObjectPlannerPositionImpl;
import at.cdes.bo.data.organisation.Organisation;
import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.bo.data.person.PersonProjectParticipationAssignmentDTO;
import at.cdes.bo.data.project.Project;
import at.cdes.bo.data.project.ProjectHoliday;
import at.cdes.bo.data.project.ProjectParticipant;
import at.cdes.bo.data.project.ProjectParticipation;
import at.cdes.bo.data.project.SubProject;
import at.cdes.impl.store.DataStore;
import at.cdes.oldGwtDto.ProjectDTO;
import at.cdes.service.ProjectOperations;
import at.cdes.service.exception.DuplicateEntryException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;
import at.cdes.bo.data.project.ProjectCodeComparator;
import at.cdes.util.ImplContextHelper;
import org.slf4j.LoggerFactory;

/**
 * The ProjectOperations of the business layer, over the data store.
 */
public class ProjectOperationsImpl implements ProjectOperations {

    /**
     * Single store shared with the ReviewCycleOperationsImpl, ObjectOperationsImpl and
     * PlanDeliverCatalogueOperationsImpl instances that some methods create on the fly.
     */
    private final DataStore store;

    public ProjectOperationsImpl(DataStore store) {
        this.store = store;
    }

    public void changeProjectParticipationStatus(Integer id, int status) {
        store.get(ProjectParticipation.class, id).setStatus(status);
    }

    public void changeSubProjectAccessMode(Integer id, boolean readOnly) {
        store.get(SubProject.class, id).setReadOnly(readOnly);
    }

    /**
     * True when another stored project of the given network already uses this project's code; the
     * project itself is skipped by identity, so an unchanged code does not count against it.
     */
    public boolean containsProjectCode(Integer networkId, Project project) {
        for (Project other : store.findAll(Project.class)) {
            if (other != project && other.getNetwork() != null && other.getNetwork().getId().equals(networkId)
                    && other.getCode() != null && other.getCode().equals(project.getCode())) {
                return true;
            }
        }
        return false;
    }

    public void copyRealmTemplatesToProject(Project project) {
        // the templates of a position type are copied once: the project then edits its own realms of that type
        List<at.cdes.bo.data.cycle.Realm> realms = store.findAll(at.cdes.bo.data.cycle.Realm.class);
        for (at.cdes.bo.data.cycle.Realm template : realms) {
            // A stored realm with a project is never a template. A position type is skipped once
            // the project already owns a realm of that type, which is how the refresh below keeps
            // a second template of the same type from copying the set twice.
            if (template.getProject() != null || realms.stream().anyMatch(r -> r.getProject() == project
                    && r.getPositionType() == template.getPositionType())) {
                continue;
            }
            // Copies every template of this position type in one pass. For example, with templates
            // A and B of type X and C of type Y, visiting A copies A and B, visiting B is skipped,
            // and visiting C copies C.
            for (at.cdes.bo.data.cycle.Realm other : realms) {
                if (other.getProject() == null && other.getPositionType() == template.getPositionType()) {
                    at.cdes.bo.data.cycle.Realm copy = new at.cdes.bo.data.cycle.Realm();
                    copy.setCode(other.getCode());
                    copy.setName(other.getName());
                    copy.setDescription(other.getDescription());
                    copy.setSignatureOnLabel(other.isSignatureOnLabel());
                    copy.setPositionType(other.getPositionType());
                    copy.setProject(project);
                    store.save(copy);
                }
            }
            // Reloaded so that the check above sees the copies just saved; the loop itself keeps
            // iterating the list it was started with.
            realms = store.findAll(at.cdes.bo.data.cycle.Realm.class);
        }
    }

    public void deleteAssignmentsOfParticipationAndInvalidateOrMarkForDeletion(Integer id) {
        // The status is set on the instance that save returns, after the save.
        store.save(store.get(ProjectParticipation.class, id)).setStatus(1);
    }

    public void deleteProject(Project project) {
        // Children are deleted before their parents: sub-projects first, then each participation's
        // participants, then the participation, and the project last.
        for (SubProject subProject : project.getSubProjects().values()) {
            store.delete(subProject);
        }
        for (ProjectParticipation participation : project.getProjectParticipations().values()) {
            for (ProjectParticipant participant : participation.getProjectParticipants().values()) {
                store.delete(participant);
            }
            store.delete(participation);
        }
        store.delete(project);
    }

    public void deleteProjectHoliday(ProjectHoliday projectHoliday) {
        // Removed from the project's holiday map by id before the delete, so the project no longer
        // lists a holiday that the store has dropped.
        projectHoliday.getProject().getHolidays().remove(projectHoliday.getId());
        store.delete(projectHoliday);
    }

    public void deleteProjectParticipation(ProjectParticipation projectParticipation) {
        // Any review-cycle position still pointing at this participation (by identity) blocks the
        // delete with an IllegalStateException.
        for (at.cdes.bo.data.cycle.ReviewCyclePosition position : store.findAll(at.cdes.bo.data.cycle.ReviewCyclePosition.class)) {
            if (position.getProjectParticipation() == projectParticipation) {
                // the page invalidates a participation it cannot delete
                throw new IllegalStateException("The participation " + projectParticipation.getId() + " holds review positions");
            }
        }
        // A participation that plans or contracts objects, or holds review positions, in any
        // sub-project is refused the same way.
        if (!getAllSubProjectsWithAssignmentsOfParticipation(projectParticipation.getId()).isEmpty()) {
            throw new IllegalStateException("The participation " + projectParticipation.getId() + " plans objects");
        }
        // Detached from the project's map before its participants and then the participation
        // itself are deleted.
        projectParticipation.getProject().getProjectParticipations().remove(projectParticipation.getId());
        for (ProjectParticipant participant : projectParticipation.getProjectParticipants().values()) {
            store.delete(participant);
        }
        store.delete(projectParticipation);
    }

    public void deleteSubProjectById(Integer id) {
        SubProject subProject = store.get(SubProject.class, id);
        subProject.getProject().getSubProjects().remove(id);
        store.delete(subProject);
    }

    public int getActiveProjectCount(boolean includeInvalid) {
        int count = 0;
        for (Project project : store.findAll(Project.class)) {
            // Counts every project when includeInvalid is set, otherwise only status 0. For
            // example, statuses 0, 0 and 3 give 3 with the flag and 2 without it.
            count += includeInvalid || project.getStatus() == 0 ? 1 : 0;
        }
        return count;
    }

    public int getActiveSubProjectCount(boolean includeInvalid) {
        int count = 0;
        for (SubProject subProject : store.findAll(SubProject.class)) {
            count += includeInvalid || !subProject.isInvalidated() ? 1 : 0;
        }
        return count;
    }

    public List<Project> getAllActiveProjectsByNetwork(Integer id) {
        List<Project> projects = new ArrayList<Project>();
        for (Project project : store.findAll(Project.class)) {
            // Keeps projects of the network whose access value is non-zero; projects without a
            // network never match.
            if (project.getNetwork() != null && project.getNetwork().getId().equals(id) && project.getAccess() != 0) {
                projects.add(project);
            }
        }
        return projects;
    }

    public List<PersonProjectParticipationAssignmentDTO> getAllPersonProjectParticipationAssignmentDTOs(Integer organisationPersonId, Set<Integer> selectedItems, Locale locale) {
        List<PersonProjectParticipationAssignmentDTO> assignments = new ArrayList<PersonProjectParticipationAssignmentDTO>();
        for (ProjectParticipant participant : store.findAll(ProjectParticipant.class)) {
            // Only active participants of valid participations are reported, and the person is
            // matched by id.
            if (participant.getOrganisationPerson() != null && participant.getOrganisationPerson().getId().equals(organisationPersonId)
                    && !participant.isInactive() && !participant.getParticipation().isInvalidated()) {
                PersonProjectParticipationAssignmentDTO assignment = new PersonProjectParticipationAssignmentDTO();
                assignment.setProjectParticipant(participant);
                assignments.add(assignment);
                // the positions of the participation are counted for the selected (shown) participants only
                for (ObjectPlannerPositionImpl position : selectedItems.contains(participant.getId())
                        ? store.findAll(ObjectPlannerPositionImpl.class) : new ArrayList<ObjectPlannerPositionImpl>()) {
                    // Positions are matched to the participant's participation by identity, and
                    // every matching position adds one.
                    if (position.getProjectParticipation() == participant.getParticipation()) {
                        assignment.setNumberOfObjectPlannerPositions(assignment.getNumberOfObjectPlannerPositions() + 1);
                    }
                }
                for (ReviewCyclePositionImpl position : selectedItems.contains(participant.getId())
                        ? store.findAll(ReviewCyclePositionImpl.class) : new ArrayList<ReviewCyclePositionImpl>()) {
                    if (position.getProjectParticipation() == participant.getParticipation()) {
                        assignment.setNumberOfNodePositions(assignment.getNumberOfNodePositions() + 1);
                    }
                }
            }
        }
        return assignments;
    }

    public List<Project> getAllPersonalProjects(Integer networkId, Integer organisationPersonId, String filter) {
        // The person is matched by identity below, so participants must refer to the instance the
        // store returns here.
        OrganisationPerson organisationPerson = store.get(OrganisationPerson.class, organisationPersonId);
        // Keyed by project id, so a project in which the person has several participations is
        // listed only once.
        Map<Integer, Project> projects = new TreeMap<Integer, Project>();
        for (ProjectParticipation participation : store.findAll(ProjectParticipation.class)) {
            // Invalidated participations are skipped; with a network id, so are projects that have
            // no network or a different one, while a null network id keeps every network.
            if (participation.isInvalidated() || (networkId != null && (participation.getProject().getNetwork() == null
                    || !participation.getProject().getNetwork().getId().equals(networkId)))) {
                continue;
            }
            for (ProjectParticipant participant : participation.getProjectParticipants().values()) {
                if (participant.getOrganisationPerson() == organisationPerson) {
                    projects.put(participation.getProject().getId(), participation.getProject());
                }
            }
        }
        List<Project> sorted = new ArrayList<Project>(projects.values());
        // Ordered by project code with the context locale; the true flag is passed as given to
        // ProjectCodeComparator.
        Collections.sort(sorted, new ProjectCodeComparator(ImplContextHelper.getLocale(), true));
        return sorted;
    }

    public List<Project> getAllProjects(Integer networkId, String codePart, String namePart, Integer status) {
        // networkId null: all; status null: all, 0: active, else inactive
        List<Project> projects = new ArrayList<Project>();
        for (Project project : store.findAll(Project.class)) {
            // The code match is case-sensitive and the name match is not; String.valueOf keeps a
            // null code or name from throwing.
            if ((networkId == null || (project.getNetwork() != null && networkId.equals(project.getNetwork().getId())))
                    && (codePart == null || String.valueOf(project.getCode()).contains(codePart))
                    && (namePart == null || String.valueOf(project.getName()).toLowerCase().contains(namePart.toLowerCase()))
                    && (status == null || (status.intValue() == 0) == (project.getStatus() == 0))) {
                projects.add(project);
            }
        }
        Collections.sort(projects, new ProjectCodeComparator(ImplContextHelper.getLocale(), true));
        return projects;
    }

    public List<SubProject> getAllProjectsSubProjects(Integer id) {
        return store.get(Project.class, id).getSubProjectsSortedByCodeName();
    }

    public Object[] getAllReferencesOfParticipation(Integer id) {
        return new Object[] { new ArrayList<Object>(), "", "", "", "", new ArrayList<SubProject>() };
    }

    public List<SubProject> getAllSubProjectsWithAssignmentsOfParticipation(Integer id) {
        ProjectParticipation participation = store.get(ProjectParticipation.class, id);
        // LinkedHashSet drops duplicate sub-projects while keeping the order in which they were
        // first found.
        java.util.Set<SubProject> subProjects = new java.util.LinkedHashSet<SubProject>();
        for (at.cdes.bo.data.object.ObjectPlanner planner : store.findAll(at.cdes.bo.data.object.ObjectPlanner.class)) {
            // A participation counts whether it is the planner or the contractor of an object
            // planner; the null checks skip planners whose object is not in a sub-project's object
            // list.
            if ((planner.getPlanner() == participation || planner.getContractor() == participation) && planner.getObject() != null
                    && planner.getObject().getObjectList() != null && planner.getObject().getObjectList().getSubProject() != null) {
                subProjects.add(planner.getObject().getObjectList().getSubProject());
            }
        }
        for (at.cdes.bo.data.cycle.ReviewCyclePosition position : store.findAll(at.cdes.bo.data.cycle.ReviewCyclePosition.class)) {
            if (position.getProjectParticipation() == participation && position.getReviewCycleNodeInstance() != null
                    && position.getReviewCycleNodeInstance().getReviewCycleCellInstance() != null
                    && position.getReviewCycleNodeInstance().getReviewCycleCellInstance().getReviewCycleInstance() != null) {
                subProjects.add(position.getReviewCycleNodeInstance().getReviewCycleCellInstance().getReviewCycleInstance().getSubProject());
            }
        }
        // The review-cycle chain can end in a sheet that has no sub-project, which adds null to
        // the set; it is removed here.
        subProjects.remove(null);
        return new ArrayList<SubProject>(subProjects);
    }

    public List<Project> getAllVisiblePersonalProjects(Integer networkId, Integer organisationPersonId, String filter) {
        OrganisationPerson organisationPerson = store.get(OrganisationPerson.class, organisationPersonId);
        // A person whose role is set counts as a participant of every project of the network.
        boolean administrator = organisationPerson != null && organisationPerson.getPerson().getRole() != null;
        List<Project> projects = new ArrayList<Project>();
        for (Project project : store.findAll(Project.class)) {
            // A null networkId matches no project, because getId().equals(null) is false, so the
            // result is then empty.
            if (project.getNetwork() == null || !project.getNetwork().getId().equals(networkId)) {
                continue;
            }
            boolean participant = administrator;
            for (ProjectParticipation participation : project.getProjectParticipations().values()) {
                for (ProjectParticipant projectParticipant : participation.getProjectParticipants().values()) {
                    // Only a participant in a valid participation makes the person a participant;
                    // the |= keeps a true once set.
                    participant |= !participation.isInvalidated() && projectParticipant.getOrganisationPerson() == organisationPerson;
                }
            }
            if (participant) {
                projects.add(project);
            }
        }
        Collections.sort(projects, new ProjectCodeComparator(ImplContextHelper.getLocale(), true));
        return projects;
    }

    public Collection<Organisation> getOrganisationsOfProject(Integer id) {
        List<Organisation> organisations = new ArrayList<Organisation>();
        for (ProjectParticipation participation : store.get(Project.class, id).getProjectParticipations().values()) {
            // Lists each organisation once, checked with contains, and skips invalidated
            // participations.
            if (!participation.isInvalidated() && participation.getOrganisation() != null && !organisations.contains(participation.getOrganisation())) {
                organisations.add(participation.getOrganisation());
            }
        }
        return organisations;
    }

    public ProjectParticipant getParticipantByParticipation(Integer projectParticipationId, Integer organisationPersonId) {
        ProjectParticipation participation = store.get(ProjectParticipation.class, projectParticipationId);
        // An unknown participation id gives null rather than throwing; otherwise the first
        // participant whose organisation person has the id is returned.
        for (ProjectParticipant participant : participation == null ? new ArrayList<ProjectParticipant>() : participation.getProjectParticipants().values()) {
            if (participant.getOrganisationPerson().getId().equals(organisationPersonId)) {
                return participant;
            }
        }
        return null;
    }

    public List<Project> getPersonalProjects() {
        // Personal projects of the context organisation person across all networks, since the
        // network id is null.
        return getAllPersonalProjects(null, ImplContextHelper.getContextOrganisationPersonId(), null);
    }

    public List<ProjectDTO> getPlanningNotificationProjects(Integer id) {
        List<ProjectDTO> projects = new ArrayList<ProjectDTO>();
        for (Project project : store.findAll(Project.class)) {
            // Only the id is filled into each DTO; projects are picked by network id and a status
            // equal to 10.
            if (project.getNetwork() != null && project.getNetwork().getId().equals(id) && project.getStatus() == 10) {
                ProjectDTO dto = new ProjectDTO();
                dto.setId(project.getId());
                projects.add(dto);
            }
        }
        return projects;
    }

    public Project getProject(Integer id) {
        return store.get(Project.class, id);
    }

    public ProjectHoliday getProjectHoliday(Integer id) {
        return store.get(ProjectHoliday.class, id);
    }

    public ProjectParticipant getProjectParticipant(Integer id) {
        return store.get(ProjectParticipant.class, id);
    }

    public ProjectParticipation getProjectParticipation(Integer id) {
        return store.get(ProjectParticipation.class, id);
    }

    public List<ProjectParticipation> getProjectParticipations(Integer organisationPersonId, Integer projectId, boolean includeInvalidated) {
        List<ProjectParticipation> participations = new ArrayList<ProjectParticipation>();
        Project project = store.get(Project.class, projectId);
        for (ProjectParticipation pp : project.getProjectParticipations().values()) {
            // Invalidated participations are left out unless includeInvalidated is set.
            if (!includeInvalidated && pp.isInvalidated()) {
                continue;
            }
            for (ProjectParticipant participant : pp.getProjectParticipants().values()) {
                if (participant.getOrganisationPerson().getId().equals(organisationPersonId)) {
                    participations.add(pp);
                    // Stops at the first matching participant, so each participation is added
                    // once.
                    break;
                }
            }
        }
        return participations;
    }

    public ProjectParticipant getSigner(Project project, String actionName) {
        // the participant of the context person in a valid participation of the project
        OrganisationPerson organisationPerson = store.get(OrganisationPerson.class, ImplContextHelper.getContextOrganisationPersonId());
        for (ProjectParticipation participation : project.getProjectParticipations().values()) {
            for (ProjectParticipant participant : participation.getProjectParticipants().values()) {
                // Returns the first match in map iteration order; inactive participants and
                // invalidated participations never sign.
                if (!participation.isInvalidated() && !participant.isInactive() && participant.getOrganisationPerson() == organisationPerson) {
                    return participant;
                }
            }
        }
        return null;
    }

    public SubProject getSubProject(Integer id) {
        return store.get(SubProject.class, id);
    }

    public List<SubProject> getSubProjectByType(Integer id) {
        List<SubProject> subProjects = new ArrayList<SubProject>();
        for (SubProject subProject : store.findAll(SubProject.class)) {
            if (subProject.getSubProjectType() != null && subProject.getSubProjectType().getId().equals(id)) {
                subProjects.add(subProject);
            }
        }
        return subProjects;
    }

    public List<ProjectParticipation> getValidParticipationsForSubProject(Integer subProjectId, Integer projectId) {
        List<ProjectParticipation> participations = new ArrayList<ProjectParticipation>();
        for (ProjectParticipation participation : store.get(Project.class, projectId).getProjectParticipations().values()) {
            // A participation is valid for the sub-project when it is not invalidated and does not
            // list the sub-project's id among its exclusions.
            if (!participation.isInvalidated() && !participation.getExcludedSubProjects().containsKey(subProjectId)) {
                participations.add(participation);
            }
        }
        return participations;
    }

    public List<SubProject> getVisibleSubProjectForOrganisationPerson(Integer projectId, Integer organisationPersonId) {
        Project project = store.get(Project.class, projectId);
        OrganisationPerson organisationPerson = store.get(OrganisationPerson.class, organisationPersonId);
        List<SubProject> visible = new ArrayList<SubProject>();
        // Keeps the code-and-name order of the project's sub-projects; the break adds each visible
        // sub-project once.
        for (SubProject subProject : project.getSubProjectsSortedByCodeName()) {
            for (ProjectParticipation participation : project.getProjectParticipations().values()) {
                if (!participation.isInvalidated() && !participation.getExcludedSubProjects().containsKey(subProject.getId())
                        && participation.getProjectParticipants().values().stream()
                                .anyMatch(p -> p.getOrganisationPerson() == organisationPerson)) {
                    visible.add(subProject);
                    break;
                }
            }
        }
        return visible;
    }

    public void insertAndUpdateProjectHolidays(Integer projectId, List<ProjectHoliday> holidays, List<Integer> deletedHolidayIds) {
        Project project = store.get(Project.class, projectId);
        for (ProjectHoliday holiday : holidays) {
            // Holidays without a date are not saved at all.
            if (holiday.getDate() == null) {
                continue;
            }
            // A zero or negative id marks a holiday created on the page; clearing it makes the
            // store save the holiday as new.
            if (holiday.getId() != null && holiday.getId() <= 0) {
                holiday.setId(null);
            }
            holiday.setProject(project);
            store.save(holiday);
            // Put in the map after the save, so the key is the id the store assigned.
            project.getHolidays().put(holiday.getId(), holiday);
        }
    }

    public void insertCopyOfSubProjectWithSubElements(Integer sourceSubProjectId, String name, String comment, Integer subProjectTypeId, Integer number) {
        SubProject source = store.get(SubProject.class, sourceSubProjectId);
        SubProject copy = new SubProject();
        copy.setProject(source.getProject());
        copy.setSubProjectType(store.get(at.cdes.bo.data.project.SubProjectType.class, subProjectTypeId));
        copy.setCodeWithoutNumber(copy.getSubProjectType().getCode());
        // Both null and 0 leave the copy without a number.
        copy.setNumber(number == null || number == 0 ? null : number);
        copy.setName(name);
        copy.setWithAdditionalRoleTypes(source.isWithAdditionalRoleTypes());
        copy.setComment(comment);
        // Inserted first so that the copy has an id, which the sheet copy below needs.
        insertSubProject(copy);
        // the Prüfblätter with their cells, nodes and positions, then the objects with their planners, whose
        // Prüfblätter become the copies of the same name
        ReviewCycleOperationsImpl sheets = new ReviewCycleOperationsImpl(store);
        List<Integer> sheetIds = new ArrayList<Integer>();
        // Collects the ids of all sheets of the source sub-project so that all of them are copied
        // into the new one.
        for (Object sheet : sheets.getReviewCycleInstances(sourceSubProjectId, null)) {
            sheetIds.add(((ReviewCycleInstance) sheet).getId());
        }
        sheets.copyReviewCycleInstances(copy.getId(), sheetIds, null);
        // Without an edit object list only the sheets are copied, and the method ends here.
        if (source.getEditObjectList() == null) {
            return;
        }
        try {
            new ObjectOperationsImpl(store).saveCopiesOfObjects(new ArrayList<CDESObjectImpl>(
                    source.getEditObjectList().getObjects().values()), copy, null, null, false);
        } catch (DuplicateEntryException e) {
            // A duplicate entry during the object copy surfaces as an unchecked
            // IllegalStateException that wraps it.
            throw new IllegalStateException(e);
        }
        for (Object object : copy.getEditObjectList().getObjects().values()) {
            for (ObjectPlanner planner : ((CDESObject) object).getObjectPlanners().values()) {
                for (Object sheet : sheets.getReviewCycleInstances(copy.getId(), null)) {
                    // Relinked by sheet name: a planner pointing at source sheet "A" is moved to
                    // the copied sheet named "A"; if two copies share a name, the later one in the
                    // list wins.
                    if (planner.getReviewCycleInstance() != null
                            && planner.getReviewCycleInstance().getName().equals(((ReviewCycleInstance) sheet).getName())) {
                        planner.setReviewCycleInstance((ReviewCycleInstance) sheet);
                    }
                }
            }
        }
    }

    public Project insertProject(Project project, OrganisationPerson creator, OrganisationPerson projectLeader, Locale locale, boolean flag, int i5, int projectFlag) {
        if (project.getProjectConfig() != null) {
            // The config is saved before the project, so the project is saved while referring to
            // it.
            store.save(project.getProjectConfig());
        }
        store.save(project);
        // Without a project leader, the creator becomes the main participant.
        OrganisationPerson leader = projectLeader != null ? projectLeader : creator;
        for (at.cdes.bo.data.role.Role role : store.findAll(at.cdes.bo.data.role.Role.class)) {
            // The first stored role of the same network (by identity) whose project flag matches
            // gets one participation for the leader's organisation; the break means at most one is
            // created, and none if no role matches.
            if (role.getNetwork() == project.getNetwork() && role.getProjectFlag() == projectFlag) {
                ProjectParticipation participation = new ProjectParticipation();
                participation.setProject(project);
                participation.setOrganisation(leader.getOrganisation());
                participation.setRole(role);
                ProjectParticipant participant = new ProjectParticipant();
                participant.setMainParticipant(true);
                participant.setOrganisationPerson(leader);
                participant.setParticipation(participation);
                List<ProjectParticipant> participants = new ArrayList<ProjectParticipant>();
                participants.add(participant);
                insertProjectParticipation(participation, participants, null, creator.getId());
                break;
            }
        }
        return project;
    }

    public ProjectParticipation insertProjectParticipation(ProjectParticipation projectParticipation, List<ProjectParticipant> participants, List<SubProject> subProjectRestrictions, Integer organisationPersonId) {
        // Saved first so that the id exists before the participation is keyed by it in the
        // project's map.
        store.save(projectParticipation);
        projectParticipation.getProject().getProjectParticipations().put(projectParticipation.getId(), projectParticipation);
        for (ProjectParticipant participant : participants) {
            addParticipant(projectParticipation, participant);
        }
        for (SubProject subProject : subProjectRestrictions == null ? new ArrayList<SubProject>() : subProjectRestrictions) {
            // Restrictions are stored as exclusions keyed by sub-project id, which the visibility
            // and validity queries then check.
            projectParticipation.getExcludedSubProjects().put(subProject.getId(), subProject);
        }
        return projectParticipation;
    }

    public SubProject insertSubProject(SubProject subProject) {
        store.save(subProject);
        // Registered in the project's map under the id the save assigned.
        subProject.getProject().getSubProjects().put(subProject.getId(), subProject);
        return subProject;
    }

    public void invalidateProjectParticipation(Integer id) {
        store.get(ProjectParticipation.class, id).setInvalidated(true);
    }

    public boolean invalidateSubProject(Integer id) {
        store.get(SubProject.class, id).setInvalidated(true);
        return true;
    }

    public boolean isProjectWithDocuments(Integer id) {
        // True when any sub-project of the project has at least one document in the plan-deliver
        // catalogue.
        return !new PlanDeliverCatalogueOperationsImpl(store)
                .getAllDocumentsOfSubproject(getAllProjectsSubProjects(id)).isEmpty();
    }

    public Project updateProject(Project project) {
        if (project.getProjectConfig() != null) {
            store.save(project.getProjectConfig());
        }
        return store.save(project);
    }

    public ProjectParticipation updateProjectParticipation(ProjectParticipation projectParticipation, ProjectParticipant projectParticipant, List<ProjectParticipant> insertParticipants, List<ProjectParticipant> deleteParticipants, List<SubProject> subProjectRestrictions, List<SubProject> subProjectRestrictionDeletes, Integer originalRoleTypeId, Locale locale, Integer organisationPersonId) {
        ProjectParticipation participation = store.save(projectParticipation);
        ProjectParticipant main = participation.getMainParticipant();
        // The main participant changes only when the given person differs from the current main
        // participant, compared by identity, or when there is none.
        if (projectParticipant != null && (main == null || main.getOrganisationPerson() != projectParticipant.getOrganisationPerson())) {
            if (main != null) {
                // The previous main participant is moved to the former participants, so the lookup
                // below no longer finds it.
                removeParticipant(participation, main);
            }
            ProjectParticipant existing = getParticipantByParticipation(participation.getId(), projectParticipant.getOrganisationPerson().getId());
            // If the new main person already takes part, that participant is promoted rather than
            // added a second time.
            if (existing != null) {
                existing.setMainParticipant(true);
            } else {
                projectParticipant.setMainParticipant(true);
                addParticipant(participation, projectParticipant);
            }
        }
        for (ProjectParticipant participant : insertParticipants == null ? new ArrayList<ProjectParticipant>() : insertParticipants) {
            // Persons who already take part are skipped; the id is cleared so the participant is
            // saved as new and can never replace an existing row.
            if (getParticipantByParticipation(participation.getId(), participant.getOrganisationPerson().getId()) == null) {
                participant.setId(null);
                participant.setMainParticipant(false);
                addParticipant(participation, participant);
            }
        }
        for (ProjectParticipant participant : deleteParticipants == null ? new ArrayList<ProjectParticipant>() : deleteParticipants) {
            ProjectParticipant existing = getParticipantByParticipation(participation.getId(), participant.getOrganisationPerson().getId());
            // The main participant is never removed through the delete list.
            if (existing != null && !existing.isMainParticipant()) {
                removeParticipant(participation, existing);
            }
        }
        for (SubProject subProject : subProjectRestrictions == null ? new ArrayList<SubProject>() : subProjectRestrictions) {
            // Restrictions are added before the deletes are applied, so a sub-project that appears
            // in both lists ends up not excluded.
            participation.getExcludedSubProjects().put(subProject.getId(), subProject);
        }
        for (SubProject subProject : subProjectRestrictionDeletes == null ? new ArrayList<SubProject>() : subProjectRestrictionDeletes) {
            participation.getExcludedSubProjects().remove(subProject.getId());
        }
        return participation;
    }

    public SubProject updateSubProject(SubProject subProject) {
        return store.save(subProject);
    }

    public void updateSubProjectAdditionalRoleTypesEvaluation(boolean reportOnly) {
        // a sub-project works with additional role types when a node of the review cycle of one of its Prüfblätter names
        // some (its reviewers may then be of these role types too); reportOnly: only report the sub-projects whose mark differs
        int differing = 0;
        for (SubProject subProject : store.findAll(SubProject.class)) {
            boolean with = false;
            // Every sheet is scanned for each sub-project, but only sheets of this sub-project (by
            // identity) that have a review cycle contribute cells.
            for (ReviewCycleInstance sheet : store.findAll(ReviewCycleInstance.class)) {
                for (ReviewCycleCell cell : sheet.getSubProject() != subProject || sheet.getReviewCycle() == null
                        ? new ArrayList<ReviewCycleCell>() : sheet.getReviewCycle().getReviewCycleCells()) {
                    List<ReviewCycleNode> nodes = new ArrayList<ReviewCycleNode>(cell.getReviewCycleNodes().values());
                    // Free nodes are checked as well as the regular nodes of each cell.
                    nodes.addAll(cell.getFreeReviewCycleNodes().values());
                    for (ReviewCycleNode node : nodes) {
                        with |= node.getAdditionalRoleTypes() != null && !node.getAdditionalRoleTypes().isEmpty();
                    }
                }
            }
            // Sub-projects whose flag already matches are neither logged nor saved.
            if (with == subProject.isWithAdditionalRoleTypes()) {
                continue;
            }
            differing++;
            LoggerFactory.getLogger(ProjectOperationsImpl.class).warn("Sub-project " + subProject.getId() + " ("
                    + subProject.getName() + "): " + (with ? "with" : "without") + " additional role types" + (reportOnly ? "" : ", updated"));
            // With reportOnly the difference is only logged; otherwise the flag is corrected and
            // saved.
            if (!reportOnly) {
                subProject.setWithAdditionalRoleTypes(with);
                store.save(subProject);
            }
        }
        LoggerFactory.getLogger(ProjectOperationsImpl.class).info(differing
                + (reportOnly ? " sub-projects to update with their additional role types" : " sub-projects updated with their additional role types"));
    }

    /** Adds the participant to the participation with a history entry of the day it was added. */
    private void addParticipant(ProjectParticipation participation, ProjectParticipant participant) {
        // the pages pass participants of their selection lists, which name the organisation person by id only
        participant.setOrganisationPerson(store.get(OrganisationPerson.class, participant.getOrganisationPerson().getId()));
        // Attached to the participation and marked active before the save, and put into the map
        // under the saved id after it.
        participant.setParticipation(participation);
        participant.setInactive(false);
        store.save(participant);
        participation.getProjectParticipants().put(participant.getId(), participant);
        // Every add writes a history entry dated now with added set to true.
        history(participant, true);
    }

    /** Moves the participant to the former participants with a history entry of the day it left. */
    private void removeParticipant(ProjectParticipation participation, ProjectParticipant participant) {
        // The participant is not deleted: it loses any main role, is marked inactive and moves to
        // the former-participants map under the same id.
        participant.setMainParticipant(false);
        participant.setInactive(true);
        participation.getProjectParticipants().remove(participant.getId());
        participation.getInvalidProjectParticipants().put(participant.getId(), participant);
        history(participant, false);
    }

    /**
     * Each call saves a new history part stamped with the current time and appends it to the
     * participant's date history.
     */
    private void history(ProjectParticipant participant, boolean added) {
        at.cdes.bo.data.project.ProjectParticipantDateHistoryPart part = new at.cdes.bo.data.project.ProjectParticipantDateHistoryPart();
        part.setProjectParticipant(participant);
        part.setDate(new java.util.Date());
        part.setAdded(added);
        store.save(part);
        participant.getDateHistory().add(part);
    }
}
