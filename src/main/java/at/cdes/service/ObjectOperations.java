/*
 * Declares operations on objects, object lists and object planners, on planner definitions and
 * their templates, on object types and on as-built references between sub-projects. Unreleased
 * forms (CDESObjectImpl, ObjectListImpl, ObjectPlannerImpl) are edited. createReleaseable builds a
 * ReleasedObjectList from an unreleased list, and releaseObjectList releases it. Releasing a list
 * and changing an object's access mode take a certificate, a project participant and a password
 * and declare WrongPasswordException and FrontendException. Inserting, updating and copying
 * objects declare DuplicateEntryException.
 */
package at.cdes.service;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import at.cdes.bo.data.certificate.CDESCertificate;
import at.cdes.bo.data.cycle.ReviewCycleInstanceRelease;
import at.cdes.bo.data.network.NetworkType;
import at.cdes.bo.data.object.AsBuiltObjectTO;
import at.cdes.bo.data.object.CDESObject;
import at.cdes.bo.data.object.CDESObjectImpl;
import at.cdes.bo.data.object.ObjectList;
import at.cdes.bo.data.object.ObjectListImpl;
import at.cdes.bo.data.object.ObjectPlannerDefinition;
import at.cdes.bo.data.object.ObjectPlannerDefinitionTemplate;
import at.cdes.bo.data.object.ObjectPlannerImpl;
import at.cdes.bo.data.object.ObjectPlannerPositionDefinition;
import at.cdes.bo.data.object.ObjectPlannerPositionDefinitionTemplate;
import at.cdes.bo.data.object.ObjectPlannerPositionImpl;
import at.cdes.bo.data.object.ObjectType;
import at.cdes.bo.data.object.ObjectTypeDefault;
import at.cdes.bo.data.object.ReleasedCDESObject;
import at.cdes.bo.data.object.ReleasedObjectList;
import at.cdes.bo.data.object.ReleasedObjectPlanner;
import at.cdes.bo.data.project.Project;
import at.cdes.bo.data.project.ProjectParticipant;
import at.cdes.bo.data.project.SubProject;
import at.cdes.service.exception.DuplicateEntryException;
import at.cdes.service.exception.WrongPasswordException;
import at.cdes.service.exception.FrontendException;
import at.cdes.service.exception.MissingContractorRoleException;

public interface ObjectOperations {

    /**
     * Builds a definition for the project from the template with the given id under the given
     * name; getObjectPlannerDefinitionByProject reads a definition by id.
     */
    ObjectPlannerDefinition createObjectPlannerDefinitionFromTemplate(Integer templateId, Project project, String name);

    /**
     * Builds a ReleasedObjectList from an unreleased object list; releaseObjectList takes such a
     * list with review cycle instance releases and the signing data.
     */
    ReleasedObjectList createReleaseable(ObjectListImpl objectListImpl);

    void deleteObject(Integer id);

    void deleteObjectPlannerDefinitionTemplate(Integer id);

    void deleteObjectPlannerEntry(Integer id);

    /**
     * Takes the position object, while deleteObjectPlannerPositionDefinition and
     * deleteObjectPlannerPositionDefinitionTemplate take ids.
     */
    void deleteObjectPlannerPosition(ObjectPlannerPositionImpl objectPlannerPositionImpl);

    void deleteObjectPlannerPositionDefinition(Integer id);

    void deleteObjectPlannerPositionDefinitionTemplate(Integer id);

    void deleteObjectType(ObjectType objectType);

    void deleteObjectTypeDefault(ObjectTypeDefault objectTypeDefault);

    ReleasedObjectList getActiveObjectList(Integer id);

    ReleasedObjectPlanner getActiveReleasedObjectPlanner(Integer id);

    /**
     * Returns a list of released planners for one unreleased planner id.
     */
    List<ReleasedObjectPlanner> getAllReleasedObjectPlannersFromUnreleased(Integer id);

    /**
     * getAsBuiltObjects reads one sub-project; getAsBuiltReferences reads between a source and a
     * destination sub-project.
     */
    List<AsBuiltObjectTO> getAsBuiltObjects(Integer subProjectId);

    List<AsBuiltObjectTO> getAsBuiltReferences(Integer sourceSubProjectId, Integer destinationSubProjectId);

    /**
     * getLastReleasedObjectFromInvalidatedObject and
     * getLastReleasedObjectPlannerFromInvalidatedObjectPlanner return the last released form for
     * an invalidated one; the planner variant also needs a sub-project id.
     */
    ReleasedCDESObject getLastReleasedObjectFromInvalidatedObject(Integer id);

    ReleasedObjectPlanner getLastReleasedObjectPlannerFromInvalidatedObjectPlanner(Integer objectPlannerId, Integer subProjectId);

    ObjectListImpl getObjectList(Integer id);

    ObjectPlannerImpl getObjectPlanner(Integer id);

    ObjectPlannerDefinition getObjectPlannerDefinitionByProject(Integer id);

    ObjectPlannerDefinitionTemplate getObjectPlannerDefinitionTemplate(Integer id);

    Collection<ObjectPlannerDefinitionTemplate> getObjectPlannerDefinitionTemplates();

    List<ObjectPlannerPositionImpl> getObjectPlannerPositionsByObjectPlannerId(Integer id);

    ObjectType getObjectType(Integer id);

    ObjectTypeDefault getObjectTypeDefault(Integer id);

    CDESObject getReleasedObject(Integer id);

    /**
     * Looks up the released object in the sub-project's active object list; getActiveObjectList
     * returns that list by id.
     */
    ReleasedCDESObject getReleasedObjectFromActiveObjectList(Integer objectId, Integer subProjectId);

    ObjectList getReleasedObjectList(Integer id);

    List<ReleasedObjectList> getReleasedObjectListsByProject(Integer id);

    ReleasedObjectPlanner getReleasedObjectPlanner(Integer id, boolean flag);

    ReleasedObjectPlanner getReleasedObjectPlannerFromActiveObjectList(Integer objectPlannerId, Integer subProjectId);

    /**
     * Selects the released planner by an object list id instead of the active list of a
     * sub-project.
     */
    ReleasedObjectPlanner getReleasedObjectPlannerFromList(Integer objectPlannerId, Integer objectListId);

    CDESObjectImpl getUnreleasedObject(Integer id);

    ObjectListImpl getUnreleasedObjectList(Integer id);

    ObjectPlannerImpl getUnreleasedObjectPlanner(Integer id);

    /**
     * Takes the unreleased object itself rather than an id.
     */
    void inactivateObject(CDESObjectImpl object);

    /**
     * insertAsBuiltReferences and updateAsBuiltReferences take the source objects, a destination
     * sub-project and an organisation person, and declare MissingContractorRoleException.
     */
    void insertAsBuiltReferences(List<AsBuiltObjectTO> sourceObjects, Integer destinationSubProjectId, Integer organisationPersonId) throws MissingContractorRoleException;

    /**
     * Takes the target object list id, the object, its planners and positions and the acting
     * organisation person id.
     */
    CDESObjectImpl insertObject(Integer objectListId, CDESObjectImpl object, Collection<ObjectPlannerImpl> planners, Integer organisationPersonId, Collection<ObjectPlannerPositionImpl> positions) throws DuplicateEntryException;

    boolean isObjectTypeDeletable(Integer id);

    void releaseObjectList(ReleasedObjectList releasedObjectList, List<ReviewCycleInstanceRelease> reviewCycleInstanceReleases, CDESCertificate certificate, ProjectParticipant projectParticipant, String password) throws WrongPasswordException, FrontendException;

    /**
     * Takes the objects as a concrete ArrayList, the target sub-project, a locale and whether the
     * objects come from another project.
     */
    void saveCopiesOfObjects(ArrayList<CDESObjectImpl> objects, SubProject subProject, Integer organisationPersonId, Locale locale, boolean fromOtherProject) throws DuplicateEntryException;

    void saveCopyOfUnreleasedObject(CDESObjectImpl object, Integer organisationPersonId) throws DuplicateEntryException;

    /**
     * Takes the template with its positions and network ids; updateObjectPlannerDefinitionTemplate
     * instead takes deleted position ids and added and removed network ids, so changes are passed
     * as differences.
     */
    ObjectPlannerDefinitionTemplate saveObjectPlannerDefinitionTemplate(ObjectPlannerDefinitionTemplate objectPlannerDefinitionTemplate, Collection<ObjectPlannerPositionDefinitionTemplate> positions, List<Integer> networkIds);

    void updateAsBuiltReferences(List<AsBuiltObjectTO> sourceObjects, Integer destinationSubProjectId, Integer organisationPersonId) throws MissingContractorRoleException;

    /**
     * Sets the object types of a network together with a master data set id;
     * updateObjectTypesDefault sets defaults per network type.
     */
    void updateNetworkObjectTypes(Integer networkId, List<ObjectType> objectTypes, Integer masterDataSetId);

    /**
     * Planners to delete are passed as ids apart from the planners to save.
     */
    CDESObjectImpl updateObject(CDESObjectImpl object, Collection<ObjectPlannerImpl> planners, List<Integer> deletedPlannerIds, Integer organisationPersonId, Collection<ObjectPlannerPositionImpl> positions) throws DuplicateEntryException;

    /**
     * Sets read-only on or off for one object, with the same certificate, participant and password
     * as releasing a list.
     */
    void updateObjectAccessMode(Integer objectId, boolean readOnly, CDESCertificate certificate, ProjectParticipant projectParticipant, String password) throws WrongPasswordException, FrontendException;

    /**
     * Positions to delete are passed as ids apart from the positions to save.
     */
    ObjectPlannerDefinition updateObjectPlannerDefinition(ObjectPlannerDefinition objectPlannerDefinition, Collection<ObjectPlannerPositionDefinition> positions, Collection<Integer> deletedPositionIds);

    void updateObjectPlannerDefinitionTemplate(ObjectPlannerDefinitionTemplate objectPlannerDefinitionTemplate, Collection<ObjectPlannerPositionDefinitionTemplate> positions, Collection<Integer> deletedPositionIds, List<Integer> addedNetworkIds, List<Integer> removedNetworkIds);

    void updateObjectTypesDefault(List<ObjectTypeDefault> objectTypeDefaults, NetworkType networkType);

    /**
     * The object planners of the sub-project with the given id that reference an object planner of its as-built
     * source sub-project.
     */
    List<ObjectPlannerImpl> getAsBuiltObjectPlanners(Integer subProjectId);
}
