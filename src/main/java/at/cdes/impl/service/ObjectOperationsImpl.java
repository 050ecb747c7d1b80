/*
 * Implements the object operations over a DataStore, the class's only field and its only shared
 * state. It creates object planner definitions from templates, opens a sub-project's edited object
 * list on first use, and inserts, copies, updates and deletes objects with their planners and
 * positions. Releasing is two steps: createReleaseable builds an unsaved ReleasedObjectList from
 * the edited list, and releaseObjectList signs it, saves it and makes it the sub-project's active
 * list. The as-built methods let planners of one sub-project be taken over by another through
 * reference planners placed in the destination's edited list.
 */
package at.cdes.impl.service;

import at.cdes.bo.data.network.MasterDataSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import at.cdes.bo.data.certificate.CDESCertificate;
import at.cdes.bo.data.certificate.Signature;
import at.cdes.bo.data.cycle.ReviewCycleInstanceRelease;
import at.cdes.bo.data.network.NetworkType;
import at.cdes.bo.data.object.AsBuiltObjectTO;
import at.cdes.bo.data.object.CDESObject;
import at.cdes.bo.data.object.CDESObjectImpl;
import at.cdes.bo.data.object.ObjectList;
import at.cdes.bo.data.object.ObjectListImpl;
import at.cdes.bo.data.object.ObjectPlanner;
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

    /**
     * Every lookup, save and delete goes through this store; many methods change maps held by
     * loaded entities in place, and only some of them save the owner afterwards.
     */
    private final DataStore store;

    public ObjectOperationsImpl(DataStore store) {
        this.store = store;
    }

    /**
     * Builds a new definition for the project. When the template is found and name is null, the
     * template's name is used instead, and each template position becomes a new position
     * definition. An unknown templateId gives a definition with the given name and no positions.
     */
    public ObjectPlannerDefinition createObjectPlannerDefinitionFromTemplate(Integer templateId, Project project, String name) {
        ObjectPlannerDefinition definition = new ObjectPlannerDefinition();
        definition.setProject(project);
        definition.setName(name);
        ObjectPlannerDefinitionTemplate template = store.get(ObjectPlannerDefinitionTemplate.class, templateId);
        if (template != null) {
            definition.setName(name != null ? name : template.getName());
            for (ObjectPlannerPositionDefinitionTemplate positionTemplate : template.getPositions().values()) {
                ObjectPlannerPositionDefinition position = new ObjectPlannerPositionDefinition();
                position.setName(positionTemplate.getName());
                position.setRoleType(positionTemplate.getRoleType());
                // Saved before it is put, so that getId() below returns the id the store gave it
                // and the map key is not empty.
                store.save(position);
                definition.getPositions().put(position.getId(), position);
            }
        }
        // The definition is saved last, after all its positions, and the saved instance returned
        // by the store is returned.
        return store.save(definition);
    }

    public ReleasedObjectList createReleaseable(ObjectListImpl objectListImpl) {
        // the release to be: copies of the edited objects and planners, keyed by the ids of the edited ones
        ReleasedObjectList release = new ReleasedObjectList();
        release.setSubProject(objectListImpl.getSubProject());
        release.setVersion(objectListImpl.getVersion());
        for (Object value : objectListImpl.getObjects().values()) {
            // The casts assume the edited list holds only CDESObjectImpl and its planners only
            // ObjectPlannerImpl; any other entry throws ClassCastException.
            CDESObjectImpl object = (CDESObjectImpl) value;
            ReleasedCDESObject released = new ReleasedCDESObject();
            released.setObject(object);
            released.setCode(object.getCode());
            released.setName(object.getName());
            released.setModified(object.getModified());
            // Each copy keeps a link back to the edited object and to the new release, so
            // releaseObjectList can reach both. Nothing is saved here.
            released.setObjectList(release);
            for (Object plannerValue : object.getObjectPlanners().values()) {
                ObjectPlannerImpl planner = (ObjectPlannerImpl) plannerValue;
                ReleasedObjectPlanner releasedPlanner = new ReleasedObjectPlanner();
                releasedPlanner.setObjectPlanner(planner);
                releasedPlanner.setCode(planner.getCode());
                releasedPlanner.setPlanner(planner.getPlanner());
                releasedPlanner.setContractor(planner.getContractor());
                releasedPlanner.setReviewCycleInstance(planner.getReviewCycleInstance());
                releasedPlanner.setChanged(planner.getChanged());
                releasedPlanner.setObject(released);
                // Keys are the ids of the edited planners and objects, since the copies have no
                // ids yet; releaseObjectList re-keys both maps after it saves the copies.
                released.getObjectPlanners().put(planner.getId(), releasedPlanner);
            }
            release.getObjects().put(object.getId(), released);
        }
        return release;
    }

    /**
     * The id must name an existing object. Its planners (and their positions) are deleted first,
     * then the object leaves its list's map, then the object itself is deleted; the list is not
     * saved here.
     */
    public void deleteObject(Integer id) {
        CDESObjectImpl object = store.get(CDESObjectImpl.class, id);
        // Iterates over a copy because deleteObjectPlannerEntry removes each planner from this
        // same map; looping over the live values view would fail with
        // ConcurrentModificationException.
        for (Object planner : new ArrayList<Object>(object.getObjectPlanners().values())) {
            deleteObjectPlannerEntry(((ObjectPlannerImpl) planner).getId());
        }
        object.getObjectList().getObjects().remove(id);
        store.delete(object);
    }

    public void deleteObjectPlannerDefinitionTemplate(Integer id) {
        // the networks offer the template no longer; projects keep the positions they copied from it
        ObjectPlannerDefinitionTemplate template = store.get(ObjectPlannerDefinitionTemplate.class, id);
        // Only networks whose map actually held the template id are saved.
        for (at.cdes.bo.data.network.Network network : store.findAll(at.cdes.bo.data.network.Network.class)) {
            if (network.getObjectPlannerDefinitions().remove(id) != null) {
                store.save(network);
            }
        }
        // The position templates go with the template. Position definitions that
        // createObjectPlannerDefinitionFromTemplate made from them are separate entities and stay.
        for (ObjectPlannerPositionDefinitionTemplate position : template.getPositions().values()) {
            store.delete(position);
        }
        store.delete(template);
    }

    /**
     * An unknown id returns without change. The planner leaves its object's map first, then each
     * of its positions is deleted, then the planner; its released versions are not touched.
     */
    public void deleteObjectPlannerEntry(Integer id) {
        ObjectPlannerImpl planner = store.get(ObjectPlannerImpl.class, id);
        if (planner == null) {
            return;
        }
        planner.getObject().getObjectPlanners().remove(id);
        for (ObjectPlannerPositionImpl position : planner.getPositions().values()) {
            store.delete(position);
        }
        store.delete(planner);
    }

    public void deleteObjectPlannerPosition(ObjectPlannerPositionImpl objectPlannerPositionImpl) {
        // A position with no planner link is only deleted from the store.
        if (objectPlannerPositionImpl.getObjectPlanner() != null) {
            objectPlannerPositionImpl.getObjectPlanner().getPositions().remove(objectPlannerPositionImpl.getId());
        }
        store.delete(objectPlannerPositionImpl);
    }

    /**
     * The id is removed from every definition's position map before the position is deleted; the
     * definitions are not saved here.
     */
    public void deleteObjectPlannerPositionDefinition(Integer id) {
        ObjectPlannerPositionDefinition position = store.get(ObjectPlannerPositionDefinition.class, id);
        for (ObjectPlannerDefinition definition : store.findAll(ObjectPlannerDefinition.class)) {
            definition.getPositions().remove(id);
        }
        store.delete(position);
    }

    /**
     * Unknown ids return without change; otherwise the id is stripped from every template's
     * position map before the delete.
     */
    public void deleteObjectPlannerPositionDefinitionTemplate(Integer id) {
        ObjectPlannerPositionDefinitionTemplate position = store.get(ObjectPlannerPositionDefinitionTemplate.class, id);
        if (position == null) {
            return;
        }
        for (ObjectPlannerDefinitionTemplate template : store.findAll(ObjectPlannerDefinitionTemplate.class)) {
            template.getPositions().remove(id);
        }
        store.delete(position);
    }

    /**
     * Detaches the type from every master data set by its id, then deletes it; the sets are not
     * saved here.
     */
    public void deleteObjectType(ObjectType objectType) {
        for (MasterDataSet set : store.findAll(MasterDataSet.class)) {
            set.getObjectTypes().remove(objectType.getId());
        }
        store.delete(objectType);
    }

    /**
     * Same pattern as deleteObjectType, over all network types.
     */
    public void deleteObjectTypeDefault(ObjectTypeDefault objectTypeDefault) {
        for (NetworkType networkType : store.findAll(NetworkType.class)) {
            networkType.getObjectTypeDefaults().remove(objectTypeDefault.getId());
        }
        store.delete(objectTypeDefault);
    }

    /**
     * Null for an unknown sub-project; otherwise the active list, which stays null until
     * releaseObjectList has run once for it.
     */
    public ReleasedObjectList getActiveObjectList(Integer id) {
        SubProject subProject = store.get(SubProject.class, id);
        return subProject == null ? null : subProject.getActiveObjectList();
    }

    public ReleasedObjectPlanner getActiveReleasedObjectPlanner(Integer id) {
        ObjectPlannerImpl planner = store.get(ObjectPlannerImpl.class, id);
        // Walks planner, object, object list, sub-project; an unknown planner gives null.
        SubProject subProject = planner == null ? null : planner.getObject().getObjectList().getSubProject();
        // Searches the sub-project's active released list for the copy of this planner, passing
        // null as the list id when nothing has been released yet.
        return subProject == null ? null : getReleasedObjectPlannerFromList(id, subProject.getActiveObjectList() == null ? null : subProject.getActiveObjectList().getId());
    }

    public List<ReleasedObjectPlanner> getAllReleasedObjectPlannersFromUnreleased(Integer id) {
        ObjectPlannerImpl planner = store.get(ObjectPlannerImpl.class, id);
        // Always a new list the caller may change: empty for an unknown id, otherwise the
        // planner's released versions in the map's order.
        return planner == null ? new ArrayList<ReleasedObjectPlanner>() : new ArrayList<ReleasedObjectPlanner>(planner.getReleasedVersions().values());
    }

    /**
     * Source and destination are the same id, which makes asBuiltObjects list only the
     * sub-project's own reference planners, all selected.
     */
    public List<AsBuiltObjectTO> getAsBuiltObjects(Integer subProjectId) {
        return asBuiltObjects(subProjectId, subProjectId);
    }

    public List<AsBuiltObjectTO> getAsBuiltReferences(Integer sourceSubProjectId, Integer destinationSubProjectId) {
        return asBuiltObjects(sourceSubProjectId, destinationSubProjectId);
    }

    /**
     * Scans every released object in the store and keeps the one with the highest id that points
     * back to the given edited object; for matches with ids 4 and 9 it returns 9, and null when
     * none match.
     */
    public ReleasedCDESObject getLastReleasedObjectFromInvalidatedObject(Integer id) {
        // the latest release of the object, also when it is no longer in the active object list
        ReleasedCDESObject latest = null;
        for (ReleasedCDESObject released : store.findAll(ReleasedCDESObject.class)) {
            if (released.getObject() != null && released.getObject().getId().equals(id)
                    && (latest == null || released.getId() > latest.getId())) {
                latest = released;
            }
        }
        return latest;
    }

    public ReleasedObjectPlanner getLastReleasedObjectPlannerFromInvalidatedObjectPlanner(Integer objectPlannerId, Integer subProjectId) {
        // the latest release of the planner, also when it is no longer in the active object list
        ReleasedObjectPlanner latest = null;
        // The planner must exist. Its released versions are compared by id and the highest wins,
        // as with objects above.
        for (ReleasedObjectPlanner released : store.get(ObjectPlannerImpl.class, objectPlannerId).getReleasedVersions().values()) {
            latest = latest == null || released.getId() > latest.getId() ? released : latest;
        }
        return latest;
    }

    public ObjectListImpl getObjectList(Integer id) {
        return store.get(ObjectListImpl.class, id);
    }

    public ObjectPlannerImpl getObjectPlanner(Integer id) {
        return store.get(ObjectPlannerImpl.class, id);
    }

    /**
     * Returns the first definition, in the store's findAll order, whose project has the given id;
     * a null id never matches and gives null.
     */
    public ObjectPlannerDefinition getObjectPlannerDefinitionByProject(Integer id) {
        for (ObjectPlannerDefinition definition : store.findAll(ObjectPlannerDefinition.class)) {
            if (id != null && definition.getProject() != null && id.equals(definition.getProject().getId())) {
                return definition;
            }
        }
        return null;
    }

    public ObjectPlannerDefinitionTemplate getObjectPlannerDefinitionTemplate(Integer id) {
        return store.get(ObjectPlannerDefinitionTemplate.class, id);
    }

    public Collection<ObjectPlannerDefinitionTemplate> getObjectPlannerDefinitionTemplates() {
        return store.findAll(ObjectPlannerDefinitionTemplate.class);
    }

    public List<ObjectPlannerPositionImpl> getObjectPlannerPositionsByObjectPlannerId(Integer id) {
        ObjectPlannerImpl planner = store.get(ObjectPlannerImpl.class, id);
        // Always a new list: empty for an unknown planner, otherwise a copy of its positions.
        return planner == null ? new ArrayList<ObjectPlannerPositionImpl>() : new ArrayList<ObjectPlannerPositionImpl>(planner.getPositions().values());
    }

    public ObjectType getObjectType(Integer id) {
        return store.get(ObjectType.class, id);
    }

    public ObjectTypeDefault getObjectTypeDefault(Integer id) {
        return store.get(ObjectTypeDefault.class, id);
    }

    public CDESObject getReleasedObject(Integer id) {
        return store.get(ReleasedCDESObject.class, id);
    }

    /**
     * Null when the sub-project is unknown or has no active list yet.
     */
    public ReleasedCDESObject getReleasedObjectFromActiveObjectList(Integer objectId, Integer subProjectId) {
        SubProject subProject = store.get(SubProject.class, subProjectId);
        if (subProject == null || subProject.getActiveObjectList() == null) {
            return null;
        }
        for (Object object : subProject.getActiveObjectList().getObjects().values()) {
            // Each entry of a released list is cast to ReleasedCDESObject and matched by the id of
            // the edited object it was copied from, so objectId is an edited object's id.
            if (((ReleasedCDESObject) object).getObject().getId().equals(objectId)) {
                return (ReleasedCDESObject) object;
            }
        }
        return null;
    }

    public ObjectList getReleasedObjectList(Integer id) {
        return store.get(ReleasedObjectList.class, id);
    }

    /**
     * Collects released lists whose sub-project belongs to the project with the given id; lists
     * with no sub-project are skipped.
     */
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
        return store.get(ReleasedObjectPlanner.class, id);
    }

    /**
     * Null when the sub-project is unknown or has nothing released; otherwise the search in
     * getReleasedObjectPlannerFromList on its active list.
     */
    public ReleasedObjectPlanner getReleasedObjectPlannerFromActiveObjectList(Integer objectPlannerId, Integer subProjectId) {
        SubProject subProject = store.get(SubProject.class, subProjectId);
        return subProject == null || subProject.getActiveObjectList() == null ? null
                : getReleasedObjectPlannerFromList(objectPlannerId, subProject.getActiveObjectList().getId());
    }

    public ReleasedObjectPlanner getReleasedObjectPlannerFromList(Integer objectPlannerId, Integer objectListId) {
        // the released version of the planner (objectPlannerId) in the released list (objectListId)
        ObjectList list = store.get(ObjectList.class, objectListId);
        if (list == null) {
            return null;
        }
        for (Object object : list.getObjects().values()) {
            // Only entries that are ReleasedObjectPlanner count, each matched by the id of the
            // edited planner it was copied from; the first match in map order is returned.
            for (Object planner : ((CDESObject) object).getObjectPlanners().values()) {
                if (planner instanceof ReleasedObjectPlanner && ((ReleasedObjectPlanner) planner).getObjectPlanner().getId().equals(objectPlannerId)) {
                    return (ReleasedObjectPlanner) planner;
                }
            }
        }
        return null;
    }

    public CDESObjectImpl getUnreleasedObject(Integer id) {
        return store.get(CDESObjectImpl.class, id);
    }

    /**
     * Null for an unknown sub-project; otherwise the edited list, created here on first request,
     * so callers that only read may still create and save one.
     */
    public ObjectListImpl getUnreleasedObjectList(Integer id) {
        SubProject subProject = store.get(SubProject.class, id);
        if (subProject == null) {
            return null;
        }
        if (subProject.getEditObjectList() == null) {
            // the first edit of a sub-project's objects opens the version after the released ones
            ObjectListImpl list = new ObjectListImpl();
            list.setSubProject(subProject);
            // Version is the count of released lists plus one: with two releases the new list gets
            // version 3.
            list.setVersion(subProject.getReleasedObjectLists().size() + 1);
            // Saved before it is attached; the sub-project itself is not saved here.
            store.save(list);
            subProject.setEditObjectList(list);
        }
        // The cast assumes the edited list is an ObjectListImpl.
        return (ObjectListImpl) subProject.getEditObjectList();
    }

    public ObjectPlannerImpl getUnreleasedObjectPlanner(Integer id) {
        return store.get(ObjectPlannerImpl.class, id);
    }

    public void inactivateObject(CDESObjectImpl object) {
        // an object with released versions leaves the edited list; its released versions stay
        for (Object planner : object.getObjectPlanners().values()) {
            ((ObjectPlannerImpl) planner).setInactive(true);
        }
        object.getObjectList().getObjects().remove(object.getId());
    }

    /**
     * The destination must exist. Its source sub-project is set only while none is set, from the
     * first object's sub-project; then the selection is applied as an update.
     */
    public void insertAsBuiltReferences(List<AsBuiltObjectTO> sourceObjects, Integer destinationSubProjectId, Integer organisationPersonId) throws MissingContractorRoleException {
        // the sub-project the objects come from becomes the source of the as-built sub-project
        SubProject destination = store.get(SubProject.class, destinationSubProjectId);
        if (destination.getAsBuiltReference() == null && !sourceObjects.isEmpty()) {
            destination.setAsBuiltReference(sourceObjects.get(0).getObject().getObjectList().getSubProject());
        }
        updateAsBuiltReferences(sourceObjects, destinationSubProjectId, organisationPersonId);
    }

    /**
     * The list must exist. The object is tied to the list, marked with modified value 2, saved for
     * an id, put into the list under that id, and the list saved; then its planners and positions
     * are saved.
     */
    public CDESObjectImpl insertObject(Integer objectListId, CDESObjectImpl object, Collection<ObjectPlannerImpl> planners, Integer organisationPersonId, Collection<ObjectPlannerPositionImpl> positions) throws DuplicateEntryException {
        ObjectListImpl list = store.get(ObjectListImpl.class, objectListId);
        object.setObjectList(list);
        object.setModified(2);
        store.save(object);
        list.getObjects().put(object.getId(), object);
        store.save(list);
        savePlanners(object, planners, positions);
        return object;
    }

    /**
     * Compares by reference, so an object counts only when it holds the very instance the store
     * returned. For an unknown id the type is null, and any object without a type then makes this
     * false.
     */
    public boolean isObjectTypeDeletable(Integer id) {
        ObjectType type = store.get(ObjectType.class, id);
        for (CDESObjectImpl object : store.findAll(CDESObjectImpl.class)) {
            if (object.getObjectType() == type) {
                return false;
            }
        }
        return true;
    }

    public void releaseObjectList(ReleasedObjectList releasedObjectList, List<ReviewCycleInstanceRelease> reviewCycleInstanceReleases, CDESCertificate certificate, ProjectParticipant projectParticipant, String password) throws WrongPasswordException, FrontendException {
        // Without a signing certificate or a participant the release stops with
        // NoCertificateException before anything is saved.
        if (certificate == null || !certificate.isMaySign() || projectParticipant == null) {
            throw new at.cdes.service.exception.NoCertificateException();
        }
        // The decrypted key is not used; the call serves as the password check, and any exception
        // it throws ends the release before the signature is saved.
        CertificateOperationsImpl.decrypt(certificate.getPrivateKey(), password);
        SubProject subProject = releasedObjectList.getSubProject();
        Signature signature = new Signature();
        signature.setProjectParticipant(projectParticipant);
        signature.setTime(new java.util.Date());
        // The signature is saved before it is set on the list, with the participant and the
        // current time.
        store.save(signature);
        releasedObjectList.setSignature(signature);
        // the released review sheets stand for the edited ones of the same name in the released planners
        java.util.Map<String, ReviewCycleInstanceRelease> sheets = new java.util.HashMap<String, ReviewCycleInstanceRelease>();
        // Each sheet is saved with its cells and mapped by name; with two sheets of the same name
        // the later one wins.
        for (ReviewCycleInstanceRelease sheet : reviewCycleInstanceReleases) {
            store.save(sheet);
            ReviewCycleOperationsImpl.saveReleasedCells(store, sheet);
            sheets.put(sheet.getName(), sheet);
        }
        java.util.Map<Integer, Object> objects = new java.util.HashMap<Integer, Object>();
        for (Object value : releasedObjectList.getObjects().values()) {
            ReleasedCDESObject released = (ReleasedCDESObject) value;
            // Saving gives each released object its own id, which becomes its key below.
            store.save(released);
            java.util.Map<Integer, ReleasedObjectPlanner> planners = new java.util.HashMap<Integer, ReleasedObjectPlanner>();
            for (Object plannerValue : released.getObjectPlanners().values()) {
                ReleasedObjectPlanner planner = (ReleasedObjectPlanner) plannerValue;
                // A planner keeps its review sheet unless a released sheet has the same name,
                // which then replaces it.
                if (planner.getReviewCycleInstance() != null && sheets.containsKey(planner.getReviewCycleInstance().getName())) {
                    planner.setReviewCycleInstance(sheets.get(planner.getReviewCycleInstance().getName()));
                }
                // Saved first so its new id keys both the released object's map and the edited
                // planner's released versions; the edited planner's changed value is then reset to
                // 0.
                store.save(planner);
                planners.put(planner.getId(), planner);
                planner.getObjectPlanner().getReleasedVersions().put(planner.getId(), planner);
                planner.getObjectPlanner().setChanged(0);
            }
            // Replaces the map keyed by edited planner ids with one keyed by released ids: edited
            // planner 12 saved as released planner 40 moves from key 12 to key 40.
            released.setObjectPlanners(planners);
            // The edited object records this release and its modified value returns to 0, so later
            // updates set it to 1 again.
            released.getObject().getReleasedVersions().add(released);
            released.getObject().setModified(0);
            objects.put(released.getId(), released);
        }
        // The objects are re-keyed by their released ids the same way before the list is saved.
        releasedObjectList.setObjects(objects);
        store.save(releasedObjectList);
        // The saved list joins the released lists and becomes the active one, which the lookups by
        // active list then use.
        subProject.getReleasedObjectLists().add(releasedObjectList);
        subProject.setActiveObjectList(releasedObjectList);
        // the edited list goes on as the next version
        subProject.getEditObjectList().setVersion(releasedObjectList.getVersion() + 1);
        store.save(subProject);
    }

    public void saveCopiesOfObjects(ArrayList<CDESObjectImpl> objects, SubProject subProject, Integer organisationPersonId, Locale locale, boolean fromOtherProject) throws DuplicateEntryException {
        // copies with their planners into the edited list of the sub-project; from another project (fromOtherProject) the
        // planners lose the participations and review sheets of that project
        ObjectListImpl list = getUnreleasedObjectList(subProject.getId());
        for (CDESObjectImpl object : objects) {
            String code = object.getCodeWithoutType();
            // Keeps the original code while it is free, otherwise tries Kopie1_code, Kopie2_code
            // and so on; with A1 and Kopie1_A1 taken the copy becomes Kopie2_A1. At i = 100 code
            // turns null, and a null code from the start skips the loop, so both cases end in the
            // exception below.
            for (int i = 1; code != null && containsCode(list, code); i++) {
                code = i < 100 ? "Kopie" + i + "_" + object.getCodeWithoutType() : null;
            }
            if (code == null) {
                throw new DuplicateEntryException("Code", object.getCode());
            }
            CDESObjectImpl copy = new CDESObjectImpl();
            copy.setCodeWithoutType(code);
            copy.setName(object.getName());
            // A copy from another project loses its object type.
            copy.setObjectType(fromOtherProject ? null : object.getObjectType());
            List<ObjectPlannerImpl> planners = new ArrayList<ObjectPlannerImpl>();
            List<ObjectPlannerPositionImpl> positions = new ArrayList<ObjectPlannerPositionImpl>();
            // The copied planners carry negative ids, so savePlanners treats them as new.
            copyPlanners(object, planners, positions);
            if (fromOtherProject) {
                for (ObjectPlannerImpl planner : planners) {
                    planner.setPlanner(null);
                    planner.setContractor(null);
                    planner.setReviewCycleInstance(null);
                    planner.setObjectPlannerDefinition(null);
                }
                // Dropping the positions leaves the copy without the other project's
                // participations.
                positions.clear();
            }
            insertObject(list.getId(), copy, planners, organisationPersonId, positions);
        }
    }

    /**
     * Copies the object into its own list. The original code is never reused: Kopie1_ up to
     * Kopie99_ are tried in turn, and the first one that no object in the list has is taken.
     */
    public void saveCopyOfUnreleasedObject(CDESObjectImpl object, Integer organisationPersonId) throws DuplicateEntryException {
        ObjectList list = object.getObjectList();
        String code = null;
        for (int i = 1; i < 100 && code == null; i++) {
            code = "Kopie" + i + "_" + object.getCodeWithoutType();
            for (Object other : list.getObjects().values()) {
                if (code.equals(((CDESObjectImpl) other).getCodeWithoutType())) {
                    // A clash clears the code so the outer loop tries the next number; after
                    // Kopie99_ clashes the code stays null.
                    code = null;
                    break;
                }
            }
        }
        if (code == null) {
            throw new DuplicateEntryException("Code", object.getCode());
        }
        CDESObjectImpl copy = new CDESObjectImpl();
        copy.setCodeWithoutType(code);
        copy.setName(object.getName());
        copy.setObjectType(object.getObjectType());
        List<ObjectPlannerImpl> planners = new ArrayList<ObjectPlannerImpl>();
        List<ObjectPlannerPositionImpl> positions = new ArrayList<ObjectPlannerPositionImpl>();
        copyPlanners(object, planners, positions);
        // The copy, its planner copies and their position copies are inserted through insertObject
        // into the original's list.
        insertObject(list.getId(), copy, planners, organisationPersonId, positions);
    }

    /**
     * The template is saved first so it has an id for the network maps; then the update runs with
     * no deletions, the given networks added and none removed.
     */
    public ObjectPlannerDefinitionTemplate saveObjectPlannerDefinitionTemplate(ObjectPlannerDefinitionTemplate objectPlannerDefinitionTemplate, Collection<ObjectPlannerPositionDefinitionTemplate> positions, List<Integer> networkIds) {
        store.save(objectPlannerDefinitionTemplate);
        updateObjectPlannerDefinitionTemplate(objectPlannerDefinitionTemplate, positions, new ArrayList<Integer>(), networkIds, new ArrayList<Integer>());
        return objectPlannerDefinitionTemplate;
    }

    /**
     * For each planner offered: selected with no reference yet, a reference is created in the
     * destination; not selected but referenced, the reference is deleted; selected and already
     * referenced, nothing changes.
     */
    public void updateAsBuiltReferences(List<AsBuiltObjectTO> sourceObjects, Integer destinationSubProjectId, Integer organisationPersonId) throws MissingContractorRoleException {
        for (AsBuiltObjectTO to : sourceObjects) {
            for (at.cdes.bo.data.object.ObjectPlanner planner : to.getObjectPlanners()) {
                ObjectPlannerImpl reference = asBuiltReference(planner, destinationSubProjectId);
                // A planner already in the destination sub-project never gets a reference to
                // itself.
                if (to.getSelectedObjectPlannerIds().contains(planner.getId()) && reference == null && planner.getObject().getObjectList().getSubProject().getId().equals(destinationSubProjectId) == false) {
                    reference = new ObjectPlannerImpl();
                    reference.setCode(planner.getCode());
                    // The reference goes to the destination object with the same code, which
                    // asBuiltObject finds or creates.
                    reference.setObject(asBuiltObject((CDESObjectImpl) planner.getObject(), destinationSubProjectId));
                    reference.setPlanner(planner.getPlanner());
                    reference.setContractor(planner.getContractor());
                    reference.setAsBuiltReference(planner);
                    // Saved before it is put so the key is the id the store gave it.
                    reference.getObject().getObjectPlanners().put(store.save(reference).getId(), reference);
                } else if (!to.getSelectedObjectPlannerIds().contains(planner.getId()) && reference != null) {
                    reference.getObject().getObjectPlanners().remove(reference.getId());
                    store.delete(reference);
                }
            }
        }
    }

    public void updateNetworkObjectTypes(Integer networkId, List<ObjectType> objectTypes, Integer masterDataSetId) {
        // the rows with a code or name are saved into the master data set; empty new rows are left out
        MasterDataSet set = store.get(MasterDataSet.class, masterDataSetId);
        for (ObjectType type : objectTypes) {
            boolean empty = (type.getCode() == null || type.getCode().trim().isEmpty()) && (type.getName() == null || type.getName().trim().isEmpty());
            // Ids below 1 mark new rows and are cleared so the store assigns one; this happens
            // even for empty rows that are then skipped.
            if (type.getId() != null && type.getId() < 1) {
                type.setId(null);
            }
            if (empty) {
                continue;
            }
            store.save(type);
            // Keyed by the id the type has after saving.
            set.getObjectTypes().put(type.getId(), type);
        }
        store.save(set);
    }

    public CDESObjectImpl updateObject(CDESObjectImpl object, Collection<ObjectPlannerImpl> planners, List<Integer> deletedPlannerIds, Integer organisationPersonId, Collection<ObjectPlannerPositionImpl> positions) throws DuplicateEntryException {
        // Only 0 moves to 1; 2 from insertObject is kept until the next release.
        if (object.getModified() == 0) {
            object.setModified(1);
        }
        // Deleted planners go first, each through deleteObjectPlannerEntry, then the object and
        // the rest of its planners are saved.
        for (Integer key : deletedPlannerIds) {
            deleteObjectPlannerEntry(key);
        }
        store.save(object);
        savePlanners(object, planners, positions);
        return object;
    }

    public void updateObjectAccessMode(Integer objectId, boolean readOnly, CDESCertificate certificate, ProjectParticipant projectParticipant, String password) throws WrongPasswordException, FrontendException {
        // readOnly: the object becomes read-only; a password (with the signer certificate) is checked before the change
        // (aborting the object's running reviews belongs to the task handling)
        if (password != null && password.length() > 0) {
            // A password with no certificate stops with NoCertificateException; a null or empty
            // password skips the check altogether.
            if (certificate == null) {
                throw new at.cdes.service.exception.NoCertificateException();
            }
            CertificateOperationsImpl.decrypt(certificate.getPrivateKey(), password);
        }
        // The object must exist; only its read-only flag is changed and saved.
        CDESObjectImpl object = store.get(CDESObjectImpl.class, objectId);
        object.setReadOnly(readOnly);
        store.save(object);
    }

    public ObjectPlannerDefinition updateObjectPlannerDefinition(ObjectPlannerDefinition objectPlannerDefinition, Collection<ObjectPlannerPositionDefinition> positions, Collection<Integer> deletedPositionIds) {
        // Deletions run first, each removing the position from every definition.
        for (Integer id : deletedPositionIds) {
            deleteObjectPlannerPositionDefinition(id);
        }
        for (ObjectPlannerPositionDefinition position : positions) {
            // Positions with a blank name are skipped and not added.
            if (position.getName() == null || position.getName().trim().isEmpty()) {
                continue;
            }
            // Here null and negative ids are cleared, so an id of 0 is kept as it is.
            if (position.getId() == null || position.getId() < 0) {
                position.setId(null);
            }
            store.save(position);
            objectPlannerDefinition.getPositions().put(position.getId(), position);
        }
        return store.save(objectPlannerDefinition);
    }

    public void updateObjectPlannerDefinitionTemplate(ObjectPlannerDefinitionTemplate objectPlannerDefinitionTemplate, Collection<ObjectPlannerPositionDefinitionTemplate> positions, Collection<Integer> deletedPositionIds, List<Integer> addedNetworkIds, List<Integer> removedNetworkIds) {
        // positions with a name are saved (new ones, id below 1, get an id); the networks offer the template
        ObjectPlannerDefinitionTemplate template = objectPlannerDefinitionTemplate;
        // Each deleted position is removed from every template before it is deleted.
        for (Integer id : deletedPositionIds) {
            deleteObjectPlannerPositionDefinitionTemplate(id);
        }
        for (ObjectPlannerPositionDefinitionTemplate position : positions) {
            if (position.getName() == null || position.getName().trim().isEmpty()) {
                continue;
            }
            // Ids below 1 are cleared so the store assigns one.
            if (position.getId() != null && position.getId() < 1) {
                position.setId(null);
            }
            store.save(position);
            template.getPositions().put(position.getId(), position);
        }
        // The link is set on both sides; the networks themselves are not saved here, only the
        // template at the end.
        for (Integer id : addedNetworkIds) {
            at.cdes.bo.data.network.Network network = store.get(at.cdes.bo.data.network.Network.class, id);
            template.getNetworks().put(id, network);
            network.getObjectPlannerDefinitions().put(template.getId(), template);
        }
        for (Integer id : removedNetworkIds) {
            template.getNetworks().remove(id);
            // Each removed network id must name an existing network.
            store.get(at.cdes.bo.data.network.Network.class, id).getObjectPlannerDefinitions().remove(template.getId());
        }
        store.save(template);
    }

    public void updateObjectTypesDefault(List<ObjectTypeDefault> objectTypeDefaults, NetworkType networkType) {
        for (ObjectTypeDefault type : objectTypeDefaults) {
            // Rows that NetworkOperationsImpl.isBlankRow reports as blank for their id, code and
            // name are skipped; the rest are saved and keyed by their id.
            if (NetworkOperationsImpl.isBlankRow(type.getId(), type.getCode(), type.getName())) {
                continue;
            }
            store.save(type);
            networkType.getObjectTypeDefaults().put(type.getId(), type);
        }
        store.save(networkType);
    }

    public List<ObjectPlannerImpl> getAsBuiltObjectPlanners(Integer subProjectId) {
        // the planners of the edited object list of the as-built sub-project that refer to a planner they take over
        List<ObjectPlannerImpl> planners = new ArrayList<ObjectPlannerImpl>();
        // Opens the edited list if the sub-project has none; it is null only for an unknown
        // sub-project, which then gives an empty result.
        ObjectListImpl list = getUnreleasedObjectList(subProjectId);
        for (Object object : list == null ? new ArrayList<Object>() : list.getObjects().values()) {
            for (Object planner : ((CDESObjectImpl) object).getObjectPlanners().values()) {
                if (((ObjectPlannerImpl) planner).getAsBuiltReference() != null) {
                    planners.add((ObjectPlannerImpl) planner);
                }
            }
        }
        return planners;
    }

    /** Saves the planners with a code (new ones, id below 1, get an id) and the positions of saved planners. */
    private void savePlanners(CDESObjectImpl object, Collection<ObjectPlannerImpl> planners, Collection<ObjectPlannerPositionImpl> positions) {
        for (ObjectPlannerImpl planner : planners) {
            // Planners with a blank code are skipped, and so are their positions below.
            if (planner.getCode() == null || planner.getCode().trim().isEmpty()) {
                continue;
            }
            // A planner with an id below 1 is new: its id is cleared and changed set to 2; a known
            // planner with changed 0 moves to 1, other values stay.
            if (planner.getId() == null || planner.getId() < 1) {
                planner.setId(null);
                planner.setChanged(2);
            } else if (planner.getChanged() == 0) {
                planner.setChanged(1);
            }
            planner.setObject(object);
            store.save(planner);
            object.getObjectPlanners().put(planner.getId(), planner);
        }
        for (ObjectPlannerPositionImpl position : positions) {
            ObjectPlannerImpl planner = position.getObjectPlanner();
            // A position is kept only when its planner is the very instance the store holds under
            // that id, that is a planner saved just above or one already loaded; others are
            // dropped.
            if (planner == null || planner.getId() == null || store.get(ObjectPlannerImpl.class, planner.getId()) != planner) {
                continue;
            }
            // Ids below 1 are cleared so the store assigns one, and the position is keyed by it in
            // its planner's map.
            if (position.getId() != null && position.getId() < 1) {
                position.setId(null);
            }
            store.save(position);
            planner.getPositions().put(position.getId(), position);
        }
    }

    /**
     * Compares codes without type over every object of the list; the entries must be
     * CDESObjectImpl.
     */
    private static boolean containsCode(ObjectList list, String codeWithoutType) {
        for (Object other : list.getObjects().values()) {
            if (codeWithoutType.equals(((CDESObjectImpl) other).getCodeWithoutType())) {
                return true;
            }
        }
        return false;
    }

    /** New planners (and their positions) like those of the object, to be inserted with a copy of it. */
    private void copyPlanners(CDESObject object, List<ObjectPlannerImpl> planners, List<ObjectPlannerPositionImpl> positions) {
        // Copies get ids -1, -2, -3 and so on, distinct and below 1, so savePlanners saves each as
        // new and positions can still tell their planners apart.
        int id = -1;
        for (Object value : object.getObjectPlanners().values()) {
            ObjectPlanner planner = (ObjectPlanner) value;
            ObjectPlannerImpl copy = new ObjectPlannerImpl(id--);
            copy.setCode(planner.getCode());
            copy.setPlanner(planner.getPlanner());
            copy.setContractor(planner.getContractor());
            copy.setReviewCycleInstance(planner.getReviewCycleInstance());
            // Only edited planners pass on their definition and positions; a released planner is
            // copied without them.
            if (planner instanceof ObjectPlannerImpl) {
                copy.setObjectPlannerDefinition(((ObjectPlannerImpl) planner).getObjectPlannerDefinition());
                for (ObjectPlannerPositionImpl position : ((ObjectPlannerImpl) planner).getPositions().values()) {
                    ObjectPlannerPositionImpl positionCopy = new ObjectPlannerPositionImpl();
                    positionCopy.setObjectPlanner(copy);
                    positionCopy.setObjectPlannerPositionDefinition(position.getObjectPlannerPositionDefinition());
                    positionCopy.setProjectParticipation(position.getProjectParticipation());
                    positions.add(positionCopy);
                }
            }
            planners.add(copy);
        }
    }

    /**
     * The objects of the source sub-project with their object planners; a planner is selected when the
     * destination sub-project holds an as-built reference to it (or, for the destination itself, is one).
     */
    private List<AsBuiltObjectTO> asBuiltObjects(Integer sourceId, Integer destinationId) {
        // Keyed by object with insertion order kept, so each object appears once, in the order its
        // first planner was met.
        java.util.Map<CDESObject, AsBuiltObjectTO> objects = new java.util.LinkedHashMap<CDESObject, AsBuiltObjectTO>();
        for (ObjectPlannerImpl planner : store.findAll(ObjectPlannerImpl.class)) {
            CDESObject object = planner.getObject();
            // Skips planners outside the source sub-project; when source and destination are the
            // same, only planners that are references count.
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
            // With source and destination equal every kept planner is selected; otherwise only
            // those the destination already references.
            if (sourceId.equals(destinationId) || asBuiltReference(planner, destinationId) != null) {
                to.getSelectedObjectPlannerIds().add(planner.getId());
            }
        }
        return new ArrayList<AsBuiltObjectTO>(objects.values());
    }

    /** The object of the sub-project's edited list with the code of the object, made like it if there is none. */
    private CDESObjectImpl asBuiltObject(CDESObjectImpl object, Integer subProjectId) {
        // Looks in the destination's edited list, opening it if there is none.
        ObjectListImpl list = getUnreleasedObjectList(subProjectId);
        for (Object other : list.getObjects().values()) {
            // Matches on the full code, while the copy below is given the code without type.
            if (object.getCode().equals(((CDESObjectImpl) other).getCode())) {
                return (CDESObjectImpl) other;
            }
        }
        CDESObjectImpl copy = new CDESObjectImpl();
        copy.setCodeWithoutType(object.getCodeWithoutType());
        copy.setName(object.getName());
        copy.setObjectType(object.getObjectType());
        copy.setObjectList(list);
        // The new object is marked with modified value 2, as insertObject does, and put into the
        // list under the id from saving it.
        copy.setModified(2);
        list.getObjects().put(store.save(copy).getId(), copy);
        return copy;
    }

    /** The object planner of the sub-project that is an as-built reference to the planner, or null. */
    private ObjectPlannerImpl asBuiltReference(at.cdes.bo.data.object.ObjectPlanner planner, Integer subProjectId) {
        for (ObjectPlannerImpl candidate : store.findAll(ObjectPlannerImpl.class)) {
            // Compares by reference to the given planner and scans every planner in the store on
            // each call; the candidate's list must have a sub-project when it is checked.
            if (candidate.getAsBuiltReference() == planner && candidate.getObject() != null
                    && candidate.getObject().getObjectList() != null
                    && subProjectId.equals(candidate.getObject().getObjectList().getSubProject().getId())) {
                return candidate;
            }
        }
        return null;
    }
}
