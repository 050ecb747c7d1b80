package at.cdes.impl.service;

import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Set;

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
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;
import at.cdes.bo.data.project.ProjectCodeComparator;
import at.cdes.util.ImplContextHelper;

/**
 * The ProjectOperations of the business layer, over the data store.
 */
public class ProjectOperationsImpl implements ProjectOperations {

    private final DataStore store;

    public ProjectOperationsImpl(DataStore store) {
        this.store = store;
    }

    public void changeProjectParticipationStatus(Integer id, int i) {
        throw new UnsupportedOperationException("changeProjectParticipationStatus");
    }

    public void changeSubProjectAccessMode(Integer id, boolean flag) {
        throw new UnsupportedOperationException("changeSubProjectAccessMode");
    }

    public boolean containsProjectCode(Integer id, Project project) {
        throw new UnsupportedOperationException("containsProjectCode");
    }

    public void copyRealmTemplatesToProject(Project project) {
        throw new UnsupportedOperationException("copyRealmTemplatesToProject");
    }

    public void deleteAssignmentsOfParticipationAndInvalidateOrMarkForDeletion(Integer id) {
        throw new UnsupportedOperationException("deleteAssignmentsOfParticipationAndInvalidateOrMarkForDeletion");
    }

    public void deleteProject(Project project) {
        throw new UnsupportedOperationException("deleteProject");
    }

    public void deleteProjectHoliday(ProjectHoliday projectHoliday) {
        throw new UnsupportedOperationException("deleteProjectHoliday");
    }

    public void deleteProjectParticipation(ProjectParticipation projectParticipation) {
        throw new UnsupportedOperationException("deleteProjectParticipation");
    }

    public void deleteSubProjectById(Integer id) {
        throw new UnsupportedOperationException("deleteSubProjectById");
    }

    public int getActiveProjectCount(boolean flag) {
        throw new UnsupportedOperationException("getActiveProjectCount");
    }

    public int getActiveSubProjectCount(boolean flag) {
        throw new UnsupportedOperationException("getActiveSubProjectCount");
    }

    public List<Project> getAllActiveProjectsByNetwork(Integer id) {
        List<Project> projects = new ArrayList<Project>();
        for (Project project : store.findAll(Project.class)) {
            if (project.getNetwork() != null && project.getNetwork().getId().equals(id) && project.getAccess() != 0) {
                projects.add(project);
            }
        }
        return projects;
    }

    public List<PersonProjectParticipationAssignmentDTO> getAllPersonProjectParticipationAssignmentDTOs(Integer id, Set<Integer> set, Locale locale) {
        throw new UnsupportedOperationException("getAllPersonProjectParticipationAssignmentDTOs");
    }

    public List<Project> getAllPersonalProjects(Integer id0, Integer id1, String s) {
        OrganisationPerson organisationPerson = store.get(OrganisationPerson.class, id1);
        Map<Integer, Project> projects = new TreeMap<Integer, Project>();
        for (ProjectParticipation participation : store.findAll(ProjectParticipation.class)) {
            if (participation.isInvalidated() || !participation.getProject().getNetwork().getId().equals(id0)) {
                continue;
            }
            for (ProjectParticipant participant : participation.getProjectParticipants().values()) {
                if (participant.getOrganisationPerson() == organisationPerson) {
                    projects.put(participation.getProject().getId(), participation.getProject());
                }
            }
        }
        List<Project> sorted = new ArrayList<Project>(projects.values());
        Collections.sort(sorted, new ProjectCodeComparator(ImplContextHelper.getLocale(), true));
        return sorted;
    }

    public List<Project> getAllProjects(Integer id0, String s1, String s2, Integer id3) {
        throw new UnsupportedOperationException("getAllProjects");
    }

    public List<SubProject> getAllProjectsSubProjects(Integer id) {
        throw new UnsupportedOperationException("getAllProjectsSubProjects");
    }

    public Object[] getAllReferencesOfParticipation(Integer id) {
        throw new UnsupportedOperationException("getAllReferencesOfParticipation");
    }

    public List<SubProject> getAllSubProjectsWithAssignmentsOfParticipation(Integer id) {
        throw new UnsupportedOperationException("getAllSubProjectsWithAssignmentsOfParticipation");
    }

    public List<Project> getAllVisiblePersonalProjects(Integer id0, Integer id1, String s) {
        return getAllPersonalProjects(id0, id1, s);
    }

    public Collection<Organisation> getOrganisationsOfProject(Integer id) {
        throw new UnsupportedOperationException("getOrganisationsOfProject");
    }

    public ProjectParticipant getParticipantByParticipation(Integer id0, Integer id1) {
        throw new UnsupportedOperationException("getParticipantByParticipation");
    }

    public List<Project> getPersonalProjects() {
        OrganisationPerson organisationPerson = store.get(OrganisationPerson.class, ImplContextHelper.getContextOrganisationPersonId());
        Map<Integer, Project> projects = new TreeMap<Integer, Project>();
        for (ProjectParticipation participation : store.findAll(ProjectParticipation.class)) {
            if (participation.isInvalidated()) {
                continue;
            }
            for (ProjectParticipant participant : participation.getProjectParticipants().values()) {
                if (participant.getOrganisationPerson() == organisationPerson) {
                    projects.put(participation.getProject().getId(), participation.getProject());
                }
            }
        }
        List<Project> sorted = new ArrayList<Project>(projects.values());
        Collections.sort(sorted, new ProjectCodeComparator(ImplContextHelper.getLocale(), true));
        return sorted;
    }

    public List<ProjectDTO> getPlanningNotificationProjects(Integer id) {
        List<ProjectDTO> projects = new ArrayList<ProjectDTO>();
        for (Project project : store.findAll(Project.class)) {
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
        throw new UnsupportedOperationException("getProjectHoliday");
    }

    public ProjectParticipant getProjectParticipant(Integer id) {
        throw new UnsupportedOperationException("getProjectParticipant");
    }

    public ProjectParticipation getProjectParticipation(Integer id) {
        throw new UnsupportedOperationException("getProjectParticipation");
    }

    public List<ProjectParticipation> getProjectParticipations(Integer id0, Integer id1, boolean flag) {
        throw new UnsupportedOperationException("getProjectParticipations");
    }

    public ProjectParticipant getSigner(Project project, String s) {
        // the participant of the context person in a valid participation of the project
        OrganisationPerson organisationPerson = store.get(OrganisationPerson.class, ImplContextHelper.getContextOrganisationPersonId());
        for (ProjectParticipation participation : project.getProjectParticipations().values()) {
            for (ProjectParticipant participant : participation.getProjectParticipants().values()) {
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
        throw new UnsupportedOperationException("getSubProjectByType");
    }

    public List<ProjectParticipation> getValidParticipationsForSubProject(Integer id0, Integer id1) {
        throw new UnsupportedOperationException("getValidParticipationsForSubProject");
    }

    public List<SubProject> getVisibleSubProjectForOrganisationPerson(Integer id0, Integer id1) {
        Project project = store.get(Project.class, id0);
        OrganisationPerson organisationPerson = store.get(OrganisationPerson.class, id1);
        List<SubProject> visible = new ArrayList<SubProject>();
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

    public void insertAndUpdateProjectHolidays(Integer id, List<ProjectHoliday> list1, List<Integer> list2) {
        throw new UnsupportedOperationException("insertAndUpdateProjectHolidays");
    }

    public void insertCopyOfSubProjectWithSubElements(Integer id0, String s1, String s2, Integer id3, Integer id4) {
        throw new UnsupportedOperationException("insertCopyOfSubProjectWithSubElements");
    }

    public Project insertProject(Project project, OrganisationPerson organisationPerson1, OrganisationPerson organisationPerson2, Locale locale, boolean flag, int i5, int i6) {
        throw new UnsupportedOperationException("insertProject");
    }

    public ProjectParticipation insertProjectParticipation(ProjectParticipation projectParticipation, List<ProjectParticipant> list1, List<SubProject> list2, Integer id) {
        throw new UnsupportedOperationException("insertProjectParticipation");
    }

    public SubProject insertSubProject(SubProject subProject) {
        throw new UnsupportedOperationException("insertSubProject");
    }

    public void invalidateProjectParticipation(Integer id) {
        throw new UnsupportedOperationException("invalidateProjectParticipation");
    }

    public boolean invalidateSubProject(Integer id) {
        throw new UnsupportedOperationException("invalidateSubProject");
    }

    public boolean isProjectWithDocuments(Integer id) {
        throw new UnsupportedOperationException("isProjectWithDocuments");
    }

    public Project updateProject(Project project) {
        throw new UnsupportedOperationException("updateProject");
    }

    public ProjectParticipation updateProjectParticipation(ProjectParticipation projectParticipation, ProjectParticipant projectParticipant, List<ProjectParticipant> list2, List<ProjectParticipant> list3, List<SubProject> list4, List<SubProject> list5, Integer id6, Locale locale, Integer id8) {
        throw new UnsupportedOperationException("updateProjectParticipation");
    }

    public SubProject updateSubProject(SubProject subProject) {
        throw new UnsupportedOperationException("updateSubProject");
    }

    public void updateSubProjectAdditionalRoleTypesEvaluation(boolean flag) {
        throw new UnsupportedOperationException("updateSubProjectAdditionalRoleTypesEvaluation");
    }
}
