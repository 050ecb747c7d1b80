/*
 * Declares the service contract for projects, their sub-projects, project holidays, and
 * participations with their participants. It covers counts, and listings filtered by network,
 * person, code, name or status. It also covers changes to participation status and sub-project
 * access mode, copying realm templates and sub-projects, signer lookup by action name, and insert,
 * update, invalidate and delete. Participation changes are passed as separate insert and delete
 * lists, not as whole replacement sets.
 */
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

    /**
     * status is a primitive int code, as in changePersonStatus of PersonOperations.
     */
    void changeProjectParticipationStatus(Integer id, int status);

    void changeSubProjectAccessMode(Integer id, boolean readOnly);

    boolean containsProjectCode(Integer networkId, Project project);

    void copyRealmTemplatesToProject(Project project);

    void deleteAssignmentsOfParticipationAndInvalidateOrMarkForDeletion(Integer id);

    void deleteProject(Project project);

    void deleteProjectHoliday(ProjectHoliday projectHoliday);

    void deleteProjectParticipation(ProjectParticipation projectParticipation);

    void deleteSubProjectById(Integer id);

    /**
     * includeInvalid is a primitive boolean; getActiveSubProjectCount takes the same flag.
     */
    int getActiveProjectCount(boolean includeInvalid);

    int getActiveSubProjectCount(boolean includeInvalid);

    List<Project> getAllActiveProjectsByNetwork(Integer id);

    List<PersonProjectParticipationAssignmentDTO> getAllPersonProjectParticipationAssignmentDTOs(Integer organisationPersonId, Set<Integer> selectedItems, Locale locale);

    List<Project> getAllPersonalProjects(Integer networkId, Integer organisationPersonId, String filter);

    List<Project> getAllProjects(Integer networkId, String codePart, String namePart, Integer status);

    List<SubProject> getAllProjectsSubProjects(Integer id);

    /**
     * Returns an untyped Object[], so callers must know each element's type and cast.
     */
    Object[] getAllReferencesOfParticipation(Integer id);

    List<SubProject> getAllSubProjectsWithAssignmentsOfParticipation(Integer id);

    List<Project> getAllVisiblePersonalProjects(Integer networkId, Integer organisationPersonId, String filter);

    Collection<Organisation> getOrganisationsOfProject(Integer id);

    ProjectParticipant getParticipantByParticipation(Integer projectParticipationId, Integer organisationPersonId);

    List<Project> getPersonalProjects();

    List<ProjectDTO> getPlanningNotificationProjects(Integer id);

    Project getProject(Integer id);

    ProjectHoliday getProjectHoliday(Integer id);

    ProjectParticipant getProjectParticipant(Integer id);

    ProjectParticipation getProjectParticipation(Integer id);

    List<ProjectParticipation> getProjectParticipations(Integer organisationPersonId, Integer projectId, boolean includeInvalidated);

    ProjectParticipant getSigner(Project project, String actionName);

    SubProject getSubProject(Integer id);

    List<SubProject> getSubProjectByType(Integer id);

    List<ProjectParticipation> getValidParticipationsForSubProject(Integer subProjectId, Integer projectId);

    List<SubProject> getVisibleSubProjectForOrganisationPerson(Integer projectId, Integer organisationPersonId);

    /**
     * Takes new or changed holidays as ProjectHoliday objects, but removals only as ids in
     * deletedHolidayIds.
     */
    void insertAndUpdateProjectHolidays(Integer projectId, List<ProjectHoliday> holidays, List<Integer> deletedHolidayIds);

    /**
     * The source sub-project is given by id. number is a boxed Integer, so null compiles here.
     */
    void insertCopyOfSubProjectWithSubElements(Integer sourceSubProjectId, String name, String comment, Integer subProjectTypeId, Integer number);

    /**
     * Takes both a creator and a project leader as OrganisationPerson, followed by three
     * primitives (flag, i5, projectFlag). Two of them are ints, so mixing up their positions
     * compiles without error.
     */
    Project insertProject(Project project, OrganisationPerson creator, OrganisationPerson projectLeader, Locale locale, boolean flag, int i5, int projectFlag);

    ProjectParticipation insertProjectParticipation(ProjectParticipation projectParticipation, List<ProjectParticipant> participants, List<SubProject> subProjectRestrictions, Integer organisationPersonId);

    SubProject insertSubProject(SubProject subProject);

    void invalidateProjectParticipation(Integer id);

    /**
     * Returns a boolean, whereas invalidateProjectParticipation returns nothing.
     */
    boolean invalidateSubProject(Integer id);

    boolean isProjectWithDocuments(Integer id);

    Project updateProject(Project project);

    /**
     * Has nine parameters and receives changes as paired lists: participants to insert and to
     * delete, and sub-project restrictions to add and to delete. It also takes originalRoleTypeId,
     * a Locale and the acting organisationPersonId, and returns the ProjectParticipation.
     */
    ProjectParticipation updateProjectParticipation(ProjectParticipation projectParticipation, ProjectParticipant projectParticipant, List<ProjectParticipant> insertParticipants, List<ProjectParticipant> deleteParticipants, List<SubProject> subProjectRestrictions, List<SubProject> subProjectRestrictionDeletes, Integer originalRoleTypeId, Locale locale, Integer organisationPersonId);

    SubProject updateSubProject(SubProject subProject);

    /**
     * reportOnly is a primitive boolean; the same parameter name appears on maintenance operations
     * of ReviewOperations.
     */
    void updateSubProjectAdditionalRoleTypesEvaluation(boolean reportOnly);
}
