package at.cdes.service;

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
import at.cdes.oldGwtDto.ProjectDTO;

public interface ProjectOperations {

    void changeProjectParticipationStatus(Integer id, int i);

    void changeSubProjectAccessMode(Integer id, boolean flag);

    boolean containsProjectCode(Integer id, Project project);

    void copyRealmTemplatesToProject(Project project);

    void deleteAssignmentsOfParticipationAndInvalidateOrMarkForDeletion(Integer id);

    void deleteProject(Project project);

    void deleteProjectHoliday(ProjectHoliday projectHoliday);

    void deleteProjectParticipation(ProjectParticipation projectParticipation);

    void deleteSubProjectById(Integer id);

    int getActiveProjectCount(boolean flag);

    int getActiveSubProjectCount(boolean flag);

    List<Project> getAllActiveProjectsByNetwork(Integer id);

    List<PersonProjectParticipationAssignmentDTO> getAllPersonProjectParticipationAssignmentDTOs(Integer id, Set<Integer> set, Locale locale);

    List<Project> getAllPersonalProjects(Integer id0, Integer id1, String s);

    List<Project> getAllProjects(Integer id0, String s1, String s2, Integer id3);

    List<SubProject> getAllProjectsSubProjects(Integer id);

    Object[] getAllReferencesOfParticipation(Integer id);

    List<SubProject> getAllSubProjectsWithAssignmentsOfParticipation(Integer id);

    List<Project> getAllVisiblePersonalProjects(Integer id0, Integer id1, String s);

    Collection<Organisation> getOrganisationsOfProject(Integer id);

    ProjectParticipant getParticipantByParticipation(Integer id0, Integer id1);

    List<Project> getPersonalProjects();

    List<ProjectDTO> getPlanningNotificationProjects(Integer id);

    Project getProject(Integer id);

    ProjectHoliday getProjectHoliday(Integer id);

    ProjectParticipant getProjectParticipant(Integer id);

    ProjectParticipation getProjectParticipation(Integer id);

    List<ProjectParticipation> getProjectParticipations(Integer id0, Integer id1, boolean flag);

    ProjectParticipant getSigner(Project project, String s);

    SubProject getSubProject(Integer id);

    List<SubProject> getSubProjectByType(Integer id);

    List<ProjectParticipation> getValidParticipationsForSubProject(Integer id0, Integer id1);

    List<SubProject> getVisibleSubProjectForOrganisationPerson(Integer id0, Integer id1);

    void insertAndUpdateProjectHolidays(Integer id, List<ProjectHoliday> list1, List<Integer> list2);

    void insertCopyOfSubProjectWithSubElements(Integer id0, String s1, String s2, Integer id3, Integer id4);

    Project insertProject(Project project, OrganisationPerson organisationPerson1, OrganisationPerson organisationPerson2, Locale locale, boolean flag, int i5, int i6);

    ProjectParticipation insertProjectParticipation(ProjectParticipation projectParticipation, List<ProjectParticipant> list1, List<SubProject> list2, Integer id);

    SubProject insertSubProject(SubProject subProject);

    void invalidateProjectParticipation(Integer id);

    boolean invalidateSubProject(Integer id);

    boolean isProjectWithDocuments(Integer id);

    Project updateProject(Project project);

    ProjectParticipation updateProjectParticipation(ProjectParticipation projectParticipation, ProjectParticipant projectParticipant, List<ProjectParticipant> list2, List<ProjectParticipant> list3, List<SubProject> list4, List<SubProject> list5, Integer id6, Locale locale, Integer id8);

    SubProject updateSubProject(SubProject subProject);

    void updateSubProjectAdditionalRoleTypesEvaluation(boolean flag);
}
