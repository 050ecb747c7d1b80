package at.cdes.impl.service;

import at.cdes.bo.data.network.MasterDataSet;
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
import at.cdes.impl.store.DataStore;
import at.cdes.service.ObjectOperations;
import at.cdes.service.exception.DuplicateEntryException;
import at.cdes.service.exception.FrontendException;
import at.cdes.service.exception.MissingContractorRoleException;
import at.cdes.service.exception.WrongPasswordException;

/**
 * The ObjectOperations of the business layer, over the data store.
 */
public class ObjectOperationsImpl implements ObjectOperations {

    private final DataStore store;

    public ObjectOperationsImpl(DataStore store) {
        this.store = store;
    }

    public ObjectPlannerDefinition createObjectPlannerDefinitionFromTemplate(Integer id, Project project, String s) {
        ObjectPlannerDefinition definition = new ObjectPlannerDefinition();
        definition.setProject(project);
        definition.setName(s);
        ObjectPlannerDefinitionTemplate template = store.get(ObjectPlannerDefinitionTemplate.class, id);
        if (template != null) {
            definition.setName(s != null ? s : template.getName());
            for (ObjectPlannerPositionDefinitionTemplate positionTemplate : template.getPositions().values()) {
                ObjectPlannerPositionDefinition position = new ObjectPlannerPositionDefinition();
                position.setName(positionTemplate.getName());
                position.setRoleType(positionTemplate.getRoleType());
                store.save(position);
                definition.getPositions().put(position.getId(), position);
            }
        }
        return store.save(definition);
    }

    public ReleasedObjectList createReleaseable(ObjectListImpl objectListImpl) {
        throw new UnsupportedOperationException("createReleaseable");
    }

    public void deleteObject(Integer id) {
        throw new UnsupportedOperationException("deleteObject");
    }

    public void deleteObjectPlannerDefinitionTemplate(Integer id) {
        throw new UnsupportedOperationException("deleteObjectPlannerDefinitionTemplate");
    }

    public void deleteObjectPlannerEntry(Integer id) {
        throw new UnsupportedOperationException("deleteObjectPlannerEntry");
    }

    public void deleteObjectPlannerPosition(ObjectPlannerPositionImpl objectPlannerPositionImpl) {
        throw new UnsupportedOperationException("deleteObjectPlannerPosition");
    }

    public void deleteObjectPlannerPositionDefinition(Integer id) {
        ObjectPlannerPositionDefinition position = store.get(ObjectPlannerPositionDefinition.class, id);
        for (ObjectPlannerDefinition definition : store.findAll(ObjectPlannerDefinition.class)) {
            definition.getPositions().remove(id);
        }
        store.delete(position);
    }

    public void deleteObjectPlannerPositionDefinitionTemplate(Integer id) {
        throw new UnsupportedOperationException("deleteObjectPlannerPositionDefinitionTemplate");
    }

    public void deleteObjectType(ObjectType objectType) {
        for (MasterDataSet set : store.findAll(MasterDataSet.class)) {
            set.getObjectTypes().remove(objectType.getId());
        }
        store.delete(objectType);
    }

    public void deleteObjectTypeDefault(ObjectTypeDefault objectTypeDefault) {
        for (NetworkType networkType : store.findAll(NetworkType.class)) {
            networkType.getObjectTypeDefaults().remove(objectTypeDefault.getId());
        }
        store.delete(objectTypeDefault);
    }

    public ReleasedObjectList getActiveObjectList(Integer id) {
        throw new UnsupportedOperationException("getActiveObjectList");
    }

    public ReleasedObjectPlanner getActiveReleasedObjectPlanner(Integer id) {
        throw new UnsupportedOperationException("getActiveReleasedObjectPlanner");
    }

    public List<ReleasedObjectPlanner> getAllReleasedObjectPlannersFromUnreleased(Integer id) {
        throw new UnsupportedOperationException("getAllReleasedObjectPlannersFromUnreleased");
    }

    public List<AsBuiltObjectTO> getAsBuiltObjects(Integer id) {
        return asBuiltObjects(id, id);
    }

    public List<AsBuiltObjectTO> getAsBuiltReferences(Integer id0, Integer id1) {
        return asBuiltObjects(id0, id1);
    }

    public ReleasedCDESObject getLastReleasedObjectFromInvalidatedObject(Integer id) {
        throw new UnsupportedOperationException("getLastReleasedObjectFromInvalidatedObject");
    }

    public ReleasedObjectPlanner getLastReleasedObjectPlannerFromInvalidatedObjectPlanner(Integer id0, Integer id1) {
        throw new UnsupportedOperationException("getLastReleasedObjectPlannerFromInvalidatedObjectPlanner");
    }

    public ObjectListImpl getObjectList(Integer id) {
        throw new UnsupportedOperationException("getObjectList");
    }

    public ObjectPlannerImpl getObjectPlanner(Integer id) {
        throw new UnsupportedOperationException("getObjectPlanner");
    }

    public ObjectPlannerDefinition getObjectPlannerDefinitionByProject(Integer id) {
        for (ObjectPlannerDefinition definition : store.findAll(ObjectPlannerDefinition.class)) {
            if (id != null && definition.getProject() != null && id.equals(definition.getProject().getId())) {
                return definition;
            }
        }
        return null;
    }

    public ObjectPlannerDefinitionTemplate getObjectPlannerDefinitionTemplate(Integer id) {
        throw new UnsupportedOperationException("getObjectPlannerDefinitionTemplate");
    }

    public Collection<ObjectPlannerDefinitionTemplate> getObjectPlannerDefinitionTemplates() {
        return store.findAll(ObjectPlannerDefinitionTemplate.class);
    }

    public List<ObjectPlannerPositionImpl> getObjectPlannerPositionsByObjectPlannerId(Integer id) {
        throw new UnsupportedOperationException("getObjectPlannerPositionsByObjectPlannerId");
    }

    public ObjectType getObjectType(Integer id) {
        return store.get(ObjectType.class, id);
    }

    public ObjectTypeDefault getObjectTypeDefault(Integer id) {
        return store.get(ObjectTypeDefault.class, id);
    }

    public CDESObject getReleasedObject(Integer id) {
        throw new UnsupportedOperationException("getReleasedObject");
    }

    public ReleasedCDESObject getReleasedObjectFromActiveObjectList(Integer id0, Integer id1) {
        throw new UnsupportedOperationException("getReleasedObjectFromActiveObjectList");
    }

    public ObjectList getReleasedObjectList(Integer id) {
        throw new UnsupportedOperationException("getReleasedObjectList");
    }

    public List<ReleasedObjectList> getReleasedObjectListsByProject(Integer id) {
        List<ReleasedObjectList> lists = new ArrayList<ReleasedObjectList>();
        for (ReleasedObjectList list : store.findAll(ReleasedObjectList.class)) {
            if (list.getSubProject() != null && list.getSubProject().getProject().getId().equals(id)) {
                lists.add(list);
            }
        }
        return lists;
    }

    public ReleasedObjectPlanner getReleasedObjectPlanner(Integer id, boolean flag) {
        throw new UnsupportedOperationException("getReleasedObjectPlanner");
    }

    public ReleasedObjectPlanner getReleasedObjectPlannerFromActiveObjectList(Integer id0, Integer id1) {
        throw new UnsupportedOperationException("getReleasedObjectPlannerFromActiveObjectList");
    }

    public ReleasedObjectPlanner getReleasedObjectPlannerFromList(Integer id0, Integer id1) {
        throw new UnsupportedOperationException("getReleasedObjectPlannerFromList");
    }

    public CDESObjectImpl getUnreleasedObject(Integer id) {
        throw new UnsupportedOperationException("getUnreleasedObject");
    }

    public ObjectListImpl getUnreleasedObjectList(Integer id) {
        SubProject subProject = store.get(SubProject.class, id);
        if (subProject == null) {
            return null;
        }
        if (subProject.getEditObjectList() == null) {
            // the first edit of a sub-project's objects opens the version after the released ones
            ObjectListImpl list = new ObjectListImpl();
            list.setSubProject(subProject);
            list.setVersion(subProject.getReleasedObjectLists().size() + 1);
            store.save(list);
            subProject.setEditObjectList(list);
        }
        return (ObjectListImpl) subProject.getEditObjectList();
    }

    public ObjectPlannerImpl getUnreleasedObjectPlanner(Integer id) {
        throw new UnsupportedOperationException("getUnreleasedObjectPlanner");
    }

    public void inactivateObject(CDESObjectImpl cDESObjectImpl) {
        throw new UnsupportedOperationException("inactivateObject");
    }

    public void insertAsBuiltReferences(List<AsBuiltObjectTO> list, Integer id1, Integer id2) throws MissingContractorRoleException {
        updateAsBuiltReferences(list, id1, id2);
    }

    public CDESObjectImpl insertObject(Integer id0, CDESObjectImpl cDESObjectImpl, Collection<ObjectPlannerImpl> collection2, Integer id3, Collection<ObjectPlannerPositionImpl> collection4) throws DuplicateEntryException {
        throw new UnsupportedOperationException("insertObject");
    }

    public boolean isObjectTypeDeletable(Integer id) {
        throw new UnsupportedOperationException("isObjectTypeDeletable");
    }

    public void releaseObjectList(ReleasedObjectList releasedObjectList, List<ReviewCycleInstanceRelease> list, CDESCertificate cDESCertificate, ProjectParticipant projectParticipant, String s) throws WrongPasswordException, FrontendException {
        throw new UnsupportedOperationException("releaseObjectList");
    }

    public void saveCopiesOfObjects(ArrayList<CDESObjectImpl> arrayList, SubProject subProject, Integer id, Locale locale, boolean flag) throws DuplicateEntryException {
        throw new UnsupportedOperationException("saveCopiesOfObjects");
    }

    public void saveCopyOfUnreleasedObject(CDESObjectImpl cDESObjectImpl, Integer id) throws DuplicateEntryException {
        throw new UnsupportedOperationException("saveCopyOfUnreleasedObject");
    }

    public ObjectPlannerDefinitionTemplate saveObjectPlannerDefinitionTemplate(ObjectPlannerDefinitionTemplate objectPlannerDefinitionTemplate, Collection<ObjectPlannerPositionDefinitionTemplate> collection, List<Integer> list) {
        throw new UnsupportedOperationException("saveObjectPlannerDefinitionTemplate");
    }

    public void updateAsBuiltReferences(List<AsBuiltObjectTO> list, Integer id1, Integer id2) throws MissingContractorRoleException {
        for (AsBuiltObjectTO to : list) {
            for (at.cdes.bo.data.object.ObjectPlanner planner : to.getObjectPlanners()) {
                ObjectPlannerImpl reference = asBuiltReference(planner, id1);
                if (to.getSelectedObjectPlannerIds().contains(planner.getId()) && reference == null && planner.getObject().getObjectList().getSubProject().getId().equals(id1) == false) {
                    reference = new ObjectPlannerImpl();
                    reference.setCode(planner.getCode());
                    reference.setObject(planner.getObject());
                    reference.setPlanner(planner.getPlanner());
                    reference.setContractor(planner.getContractor());
                    reference.setAsBuiltReference(planner);
                    store.save(reference);
                } else if (!to.getSelectedObjectPlannerIds().contains(planner.getId()) && reference != null) {
                    store.delete(reference);
                }
            }
        }
    }

    public void updateNetworkObjectTypes(Integer id0, List<ObjectType> list, Integer id2) {
        throw new UnsupportedOperationException("updateNetworkObjectTypes");
    }

    public CDESObjectImpl updateObject(CDESObjectImpl cDESObjectImpl, Collection<ObjectPlannerImpl> collection1, List<Integer> list, Integer id, Collection<ObjectPlannerPositionImpl> collection4) throws DuplicateEntryException {
        throw new UnsupportedOperationException("updateObject");
    }

    public void updateObjectAccessMode(Integer id, boolean flag, CDESCertificate cDESCertificate, ProjectParticipant projectParticipant, String s) throws WrongPasswordException, FrontendException {
        throw new UnsupportedOperationException("updateObjectAccessMode");
    }

    public ObjectPlannerDefinition updateObjectPlannerDefinition(ObjectPlannerDefinition objectPlannerDefinition, Collection<ObjectPlannerPositionDefinition> collection1, Collection<Integer> collection2) {
        for (ObjectPlannerPositionDefinition position : collection1) {
            if (position.getName() == null || position.getName().trim().isEmpty()) {
                continue;
            }
            if (position.getId() == null || position.getId() < 0) {
                position.setId(null);
            }
            store.save(position);
            objectPlannerDefinition.getPositions().put(position.getId(), position);
        }
        return store.save(objectPlannerDefinition);
    }

    public void updateObjectPlannerDefinitionTemplate(ObjectPlannerDefinitionTemplate objectPlannerDefinitionTemplate, Collection<ObjectPlannerPositionDefinitionTemplate> collection1, Collection<Integer> collection2, List<Integer> list3, List<Integer> list4) {
        throw new UnsupportedOperationException("updateObjectPlannerDefinitionTemplate");
    }

    public void updateObjectTypesDefault(List<ObjectTypeDefault> list, NetworkType networkType) {
        for (ObjectTypeDefault type : list) {
            if (NetworkOperationsImpl.isBlankRow(type.getId(), type.getCode(), type.getName())) {
                continue;
            }
            store.save(type);
            networkType.getObjectTypeDefaults().put(type.getId(), type);
        }
        store.save(networkType);
    }

    public List<ObjectPlannerImpl> getAsBuiltObjectPlanners(Integer subProjectId) {
        throw new UnsupportedOperationException("getAsBuiltObjectPlanners");
    }

    /**
     * The objects of the source sub-project with their object planners; a planner is selected when the
     * destination sub-project holds an as-built reference to it (or, for the destination itself, is one).
     */
    private List<AsBuiltObjectTO> asBuiltObjects(Integer sourceId, Integer destinationId) {
        java.util.Map<CDESObject, AsBuiltObjectTO> objects = new java.util.LinkedHashMap<CDESObject, AsBuiltObjectTO>();
        for (ObjectPlannerImpl planner : store.findAll(ObjectPlannerImpl.class)) {
            CDESObject object = planner.getObject();
            if (object == null || object.getObjectList() == null || object.getObjectList().getSubProject() == null
                    || !object.getObjectList().getSubProject().getId().equals(sourceId)
                    || (sourceId.equals(destinationId) && planner.getAsBuiltReference() == null)) {
                continue;
            }
            AsBuiltObjectTO to = objects.get(object);
            if (to == null) {
                to = new AsBuiltObjectTO();
                to.setObject(object);
                objects.put(object, to);
            }
            to.getObjectPlanners().add(planner);
            if (sourceId.equals(destinationId) || asBuiltReference(planner, destinationId) != null) {
                to.getSelectedObjectPlannerIds().add(planner.getId());
            }
        }
        return new ArrayList<AsBuiltObjectTO>(objects.values());
    }

    /** The object planner of the sub-project that is an as-built reference to the planner, or null. */
    private ObjectPlannerImpl asBuiltReference(at.cdes.bo.data.object.ObjectPlanner planner, Integer subProjectId) {
        for (ObjectPlannerImpl candidate : store.findAll(ObjectPlannerImpl.class)) {
            if (candidate.getAsBuiltReference() == planner && candidate.getObject() != null
                    && candidate.getObject().getObjectList() != null
                    && subProjectId.equals(candidate.getObject().getObjectList().getSubProject().getId())) {
                return candidate;
            }
        }
        return null;
    }
}
