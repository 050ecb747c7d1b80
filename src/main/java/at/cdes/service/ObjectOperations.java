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

    ObjectPlannerDefinition createObjectPlannerDefinitionFromTemplate(Integer id, Project project, String s);

    ReleasedObjectList createReleaseable(ObjectListImpl objectListImpl);

    void deleteObject(Integer id);

    void deleteObjectPlannerDefinitionTemplate(Integer id);

    void deleteObjectPlannerEntry(Integer id);

    void deleteObjectPlannerPosition(ObjectPlannerPositionImpl objectPlannerPositionImpl);

    void deleteObjectPlannerPositionDefinition(Integer id);

    void deleteObjectPlannerPositionDefinitionTemplate(Integer id);

    void deleteObjectType(ObjectType objectType);

    void deleteObjectTypeDefault(ObjectTypeDefault objectTypeDefault);

    ReleasedObjectList getActiveObjectList(Integer id);

    ReleasedObjectPlanner getActiveReleasedObjectPlanner(Integer id);

    List<ReleasedObjectPlanner> getAllReleasedObjectPlannersFromUnreleased(Integer id);

    List<AsBuiltObjectTO> getAsBuiltObjects(Integer id);

    List<AsBuiltObjectTO> getAsBuiltReferences(Integer id0, Integer id1);

    ReleasedCDESObject getLastReleasedObjectFromInvalidatedObject(Integer id);

    ReleasedObjectPlanner getLastReleasedObjectPlannerFromInvalidatedObjectPlanner(Integer id0, Integer id1);

    ObjectListImpl getObjectList(Integer id);

    ObjectPlannerImpl getObjectPlanner(Integer id);

    ObjectPlannerDefinition getObjectPlannerDefinitionByProject(Integer id);

    ObjectPlannerDefinitionTemplate getObjectPlannerDefinitionTemplate(Integer id);

    Collection<ObjectPlannerDefinitionTemplate> getObjectPlannerDefinitionTemplates();

    List<ObjectPlannerPositionImpl> getObjectPlannerPositionsByObjectPlannerId(Integer id);

    ObjectType getObjectType(Integer id);

    ObjectTypeDefault getObjectTypeDefault(Integer id);

    CDESObject getReleasedObject(Integer id);

    ReleasedCDESObject getReleasedObjectFromActiveObjectList(Integer id0, Integer id1);

    ObjectList getReleasedObjectList(Integer id);

    List<ReleasedObjectList> getReleasedObjectListsByProject(Integer id);

    ReleasedObjectPlanner getReleasedObjectPlanner(Integer id, boolean flag);

    ReleasedObjectPlanner getReleasedObjectPlannerFromActiveObjectList(Integer id0, Integer id1);

    ReleasedObjectPlanner getReleasedObjectPlannerFromList(Integer id0, Integer id1);

    CDESObjectImpl getUnreleasedObject(Integer id);

    ObjectListImpl getUnreleasedObjectList(Integer id);

    ObjectPlannerImpl getUnreleasedObjectPlanner(Integer id);

    void inactivateObject(CDESObjectImpl cDESObjectImpl);

    void insertAsBuiltReferences(List<AsBuiltObjectTO> list, Integer id1, Integer id2) throws MissingContractorRoleException;

    CDESObjectImpl insertObject(Integer id0, CDESObjectImpl cDESObjectImpl, Collection<ObjectPlannerImpl> collection2, Integer id3, Collection<ObjectPlannerPositionImpl> collection4) throws DuplicateEntryException;

    boolean isObjectTypeDeletable(Integer id);

    void releaseObjectList(ReleasedObjectList releasedObjectList, List<ReviewCycleInstanceRelease> list, CDESCertificate cDESCertificate, ProjectParticipant projectParticipant, String s) throws WrongPasswordException, FrontendException;

    void saveCopiesOfObjects(ArrayList<CDESObjectImpl> arrayList, SubProject subProject, Integer id, Locale locale, boolean flag) throws DuplicateEntryException;

    void saveCopyOfUnreleasedObject(CDESObjectImpl cDESObjectImpl, Integer id) throws DuplicateEntryException;

    ObjectPlannerDefinitionTemplate saveObjectPlannerDefinitionTemplate(ObjectPlannerDefinitionTemplate objectPlannerDefinitionTemplate, Collection<ObjectPlannerPositionDefinitionTemplate> collection, List<Integer> list);

    void updateAsBuiltReferences(List<AsBuiltObjectTO> list, Integer id1, Integer id2) throws MissingContractorRoleException;

    void updateNetworkObjectTypes(Integer id0, List<ObjectType> list, Integer id2);

    CDESObjectImpl updateObject(CDESObjectImpl cDESObjectImpl, Collection<ObjectPlannerImpl> collection1, List<Integer> list, Integer id, Collection<ObjectPlannerPositionImpl> collection4) throws DuplicateEntryException;

    void updateObjectAccessMode(Integer id, boolean flag, CDESCertificate cDESCertificate, ProjectParticipant projectParticipant, String s) throws WrongPasswordException, FrontendException;

    ObjectPlannerDefinition updateObjectPlannerDefinition(ObjectPlannerDefinition objectPlannerDefinition, Collection<ObjectPlannerPositionDefinition> collection1, Collection<Integer> collection2);

    void updateObjectPlannerDefinitionTemplate(ObjectPlannerDefinitionTemplate objectPlannerDefinitionTemplate, Collection<ObjectPlannerPositionDefinitionTemplate> collection1, Collection<Integer> collection2, List<Integer> list3, List<Integer> list4);

    void updateObjectTypesDefault(List<ObjectTypeDefault> list, NetworkType networkType);

    /**
     * The object planners of the sub-project with the given id that reference an object planner of its as-built
     * source sub-project.
     */
    List<ObjectPlannerImpl> getAsBuiltObjectPlanners(Integer subProjectId);
}
