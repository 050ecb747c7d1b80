/*
 * Backs a Tapestry page that edits one unreleased object: its code, name and type, plus its object
 * planners, each with one position per planner position definition. pageBeginRender loads the
 * object and builds one ObjectPlannerEntry per stored planner and three blank ones, all kept in
 * the page's ListEditMap, and also builds the selection models. While the form is processed,
 * synchronizeItems and then synchronizePositions expose the current planner and position. saveForm
 * checks the input, rejects duplicate codes, then inserts or updates the object with all planners
 * and positions and evicts the cached entities. The boolean getters decide editability from the
 * project's document number rules and from released versions.
 */
package at.cdes.tapestry.pages.object;

import at.cdes.bo.data.cycle.ReviewCycleInstance;
import at.cdes.bo.data.document.DocumentImpl;
import at.cdes.bo.data.network.MasterDataSet;
import at.cdes.bo.data.number.DocumentNumberPart;
import at.cdes.bo.data.object.CDESObjectImpl;
import at.cdes.bo.data.object.ObjectList;
import at.cdes.bo.data.object.ObjectListImpl;
import at.cdes.bo.data.object.ObjectPlanner;
import at.cdes.bo.data.object.ObjectPlannerDefinition;
import at.cdes.bo.data.object.ObjectPlannerImpl;
import at.cdes.bo.data.object.ObjectPlannerPositionDefinition;
import at.cdes.bo.data.object.ObjectPlannerPositionDefinitionNameComparator;
import at.cdes.bo.data.object.ObjectPlannerPositionImpl;
import at.cdes.bo.data.object.ObjectType;
import at.cdes.bo.data.object.ReleasedCDESObject;
import at.cdes.bo.data.object.ReleasedObjectPlanner;
import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.bo.data.project.Project;
import at.cdes.bo.data.project.ProjectParticipation;
import at.cdes.bo.data.project.SubProject;
import at.cdes.bo.data.role.RoleType;
import at.cdes.bo.object.ObjectListHelper;
import at.cdes.service.ObjectOperations;
import at.cdes.service.PersonOperations;
import at.cdes.service.ReviewCycleOperations;
import at.cdes.service.exception.DefaultException;
import at.cdes.service.exception.DuplicateEntryException;
import at.cdes.service.exception.NoIdException;
import at.cdes.tapestry.Global;
import at.cdes.tapestry.components.selections.ObjectTypeSelectionModel;
import at.cdes.tapestry.components.selections.ProjectParticipationSelectionModel;
import at.cdes.tapestry.components.selections.ReviewCycleInstanceSelectionModel;
import at.cdes.tapestry.delegates.CDESValidationDelegate;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.pages.cycleInstance.EditReviewCycleInstance;
import at.cdes.tapestry.util.I18n4jsHelper;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.PageRedirectException;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.form.IPropertySelectionModel;
import org.apache.tapestry.form.ListEditMap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Edit mask for creating and editing objects in an object list.
 */
public abstract class EditObject extends CDESBasePage {

	private static final Logger log = LoggerFactory.getLogger(EditObject.class);

	/**
	 * (non-Javadoc)
	 * @see at.cdes.tapestry.pages.CDESBasePage#pageBeginRender(org.apache.tapestry.event.PageEvent)
	 */
	@Override
	public void pageBeginRender(final PageEvent ev) {
		// Logs the page load before the base class render, then records the current tab session
		// id.
		log.info("Page [" + getClass().getSimpleName() + "] loaded by User [" + getUserLogin() + "]." + getActiveContextString());
		super.pageBeginRender(ev);
		setTabSessionId(TapestryContextHelper.getTabSessionId());

		// A sub-project must be in the context; everything below reads data scoped to it, so the
		// page aborts before loading anything.
		if (ImplContextHelper.getContextSubProjectId() == null) {
			throw new NoIdException(2);
		}
		// The project is stored before initObjectPlannerEntry runs, because that method reads it
		// through getProject().
		Project project = getProjectOperations().getProject(ImplContextHelper.getContextProjectId());
		setProject(project);
		validatePageAction(project);

		registerPage();
		// A new map on every render keeps entries from a previous render from piling up;
		// initObjectPlannerEntry adds into this map, so it must be set first.
		setListEditMap(new ListEditMap()); // Removes All Mappings

		// Objekt einlesen:
		if (getObjectId() != null) {
			// Reloads the object by id on every render, so the form always starts from the stored
			// state.
			setObject(getObjectOperations().getUnreleasedObject(getObjectId()));
			if (getObject().getObjectPlanners() != null) {
				List<ObjectPlanner> ret = new ArrayList<ObjectPlanner>();
				ret.addAll(getObject().getObjectPlanners().values());
				// Sorting ascending by code gives the entries the order in which they were added
				// to the ListEditMap.
				Collections.sort(ret, super.getPOJOComparator(ObjectPlanner.class, "code", true));
				Iterator it = ret.iterator();

				while (it.hasNext()) {
					// Each planner is fetched again by id; the instance from the object's map is
					// used only to get that id.
					ObjectPlannerImpl op = getObjectOperations().getUnreleasedObjectPlanner(((ObjectPlannerImpl) it.next()).getId());
					List<ObjectPlannerPositionImpl> positions = getObjectOperations().getObjectPlannerPositionsByObjectPlannerId(op.getId());

					// Creates the positions map if it is missing, then fills it keyed by position
					// id, so a loaded position replaces one with the same id.
					if (op.getPositions() == null) {
						op.setPositions(new HashMap<>());
					}
					for (ObjectPlannerPositionImpl position : positions) {
						op.getPositions().put(position.getId(), position);
					}

					// Released versions get the same treatment, keyed by released planner id;
					// isReviewCycleChangeable and saveForm later look at them.
					if (op.getReleasedVersions() == null) {
						op.setReleasedVersions(new HashMap<>());
					}
					List<ReleasedObjectPlanner> rops = getObjectOperations().getAllReleasedObjectPlannersFromUnreleased(op.getId());
					for (ReleasedObjectPlanner rop : rops) {
						op.getReleasedVersions().put(rop.getId(), rop);
					}

					initObjectPlannerEntry(op);
				}
			}
		}

		// Wenn neues Objekt:
		if (getObject() == null) {
			// With no id given, or nothing loaded for it, the page edits a fresh object.
			setObject(new CDESObjectImpl());
		}

		// Drei leere ObjectPlanner Entries hinzufuegen:
		initObjectPlannerEntry(new ObjectPlannerImpl(-1));
		initObjectPlannerEntry(new ObjectPlannerImpl(-2));
		initObjectPlannerEntry(new ObjectPlannerImpl(-3));

		ReviewCycleOperations ro = super.getReviewCycleOperations();

		// ProjectParticipationSelectionModel vorhanden?
		if (getPlannerSelectionModel() == null) {
			// Built only when no model is set yet. It lists project participations for the context
			// project and sub-project, with the translated placeholder as the empty choice.
			ProjectParticipationSelectionModel model = new ProjectParticipationSelectionModel(
					ro.getProjectParticipations(ImplContextHelper.getContextProjectId(), Integer.valueOf(2),
							getCDESRequestCycle().getLocale(), ImplContextHelper.getContextSubProjectId(), false, false), getI18n().tr(
							"--Auswählen--"));
			model.setAddComment(true);
			setPlannerSelectionModel(model);
		}

		// ReviewCycleInstanceSelectionModel vorhanden?
		if (getReviewCycleInstanceSelectionModel() == null) {
			List<ReviewCycleInstance> allReviewCycleInstances = ro.getReviewCycleInstances(ImplContextHelper.getContextSubProjectId(), getCDESRequestCycle()
					.getLocale());
			List<ReviewCycleInstance> reviewCycleInstances = new ArrayList<ReviewCycleInstance>();
			for (ReviewCycleInstance instance : allReviewCycleInstances) {
				// Drops instances whose review cycle requires a label but which have none, so they
				// can't be chosen.
				if (instance.getReviewCycle().isLabelMandatory() && (instance.getLabel() == null)) {
					continue;
				}
				reviewCycleInstances.add(instance);
			}
			// Both models are built from the same filtered list; the second one also offers an
			// empty option.
			setReviewCycleInstanceSelectionModel(new ReviewCycleInstanceSelectionModel(reviewCycleInstances));
			setReviewCycleInstanceSelectionModelWithEmpty(new ReviewCycleInstanceSelectionModel(reviewCycleInstances, true, getI18n()));
		}

		// The type selector is built only when a document number rule refers to the object type; a
		// missing type map gives an empty list.
		if (isWithObjectType()) {
			MasterDataSet set = getActiveProject().getDocumentNumberPartGroup().getMasterDataSet();
			List<ObjectType> objectTypeList = null;
			if (set.getObjectTypes() != null) {
				objectTypeList = new ArrayList<>(set.getObjectTypes().values());
			} else {
				objectTypeList = new ArrayList<>();
			}
			setObjectTypeSelectionModel(new ObjectTypeSelectionModel(objectTypeList, false, getI18n()));
		}

		// Fills the code field with the code without its type; saveForm writes the trimmed field
		// back with setCodeWithoutType.
		setObjectCode(getObject().getCodeWithoutType());
	}

	/**
	 *
	 * @param objectPlanner
	 */
	public void initObjectPlannerEntry(final ObjectPlannerImpl objectPlanner) {
		// Builds the positions map for one planner and adds an ObjectPlannerEntry for it to the
		// page map, keyed by planner id. If the project has no planner definition, the entry gets
		// an empty positions map.
		ListEditMap map = new ListEditMap();

		ObjectOperations oo = getObjectOperations();
		Project project = getProject();

		ObjectPlannerDefinition def = oo.getObjectPlannerDefinitionByProject(project.getId());

		if (def != null) {
			// Wenn neues Prüfblatt sofort vorbelegen:
			if (objectPlanner.getObjectPlannerDefinition() == null) {
				// Only a planner without a definition gets the project default; one that is
				// already set stays as it is.
				objectPlanner.setObjectPlannerDefinition(def);
			}

			List<ObjectPlannerPositionDefinition> defs = new ArrayList<ObjectPlannerPositionDefinition>();
			if (def.getPositions() != null) {
				defs.addAll(def.getPositions().values());
			}
			// Sorting definitions by name fixes the order, and so the negative ids given to
			// placeholders below.
			Collections.sort(defs, new ObjectPlannerPositionDefinitionNameComparator());

			Collection<ObjectPlannerPositionImpl> positions = new ArrayList<ObjectPlannerPositionImpl>();
			if (objectPlanner.getPositions() != null) {
				positions.addAll(objectPlanner.getPositionsSortedByName());
			}
			// Goes through each stored position. It warns when the position's participation is no
			// longer valid for its role type, keeps the position if its definition is still part
			// of the project definition, and otherwise deletes it in the backend right away,
			// during render.
			for (ObjectPlannerPositionImpl position : positions) {
				RoleType type = position.getObjectPlannerPositionDefinition().getRoleType();

				Collection<ProjectParticipation> validParticipations = getReviewCycleOperations().getProjectParticipationsLegacy(
						getProject().getId(), type.getId(), getCDESRequestCycle().getLocale(), ImplContextHelper.getContextSubProjectId(), false);
				// Only the message is set here; the position itself stays in the map.
				if (position.getProjectParticipation() != null && !validParticipations.contains(position.getProjectParticipation())) {
					setError(getI18n().tr(
							"Die bereits verspeicherte Position '" + type.getName() + ": " + position.getProjectParticipation().getOrganisation().getName()
									+ " (" + position.getProjectParticipation().getMainParticipant().getOrganisationPerson().getPerson().getSurName()
									+ " "
									+ position.getProjectParticipation().getMainParticipant().getOrganisationPerson().getPerson().getGivenName()
									+ ")' ist ungültig und wird nach dem Speichern gelöscht!"));
				}

				boolean found = false;
				for (ObjectPlannerPositionDefinition posDef : defs) {
					if (posDef.getId().equals(position.getObjectPlannerPositionDefinition().getId())) {
						found = true;
					}
				}
				if (found) {
					map.add(position.getId(), position);
				} else {
					oo.deleteObjectPlannerPosition(position);
				}
			}

			// Each definition without a position gets a placeholder whose id is minus its 1-based
			// place in the sorted list. i is decremented for every definition, not just missing
			// ones. With definitions A, B, C and only B stored, placeholders get -1 for A and -3
			// for C.
			int i = -1;
			for (ObjectPlannerPositionDefinition posDef : defs) {
				boolean found = false;
				for (ObjectPlannerPositionImpl position : positions) {
					if (posDef.getId().equals(position.getObjectPlannerPositionDefinition().getId())) {
						found = true;
					}
				}
				if (!found) {
					ObjectPlannerPositionImpl op = new ObjectPlannerPositionImpl();
					op.setId(i);
					op.setObjectPlanner(objectPlanner);
					op.setObjectPlannerPositionDefinition(posDef);
					map.add(i, op);
				}
				i--;
			}
		}

		ObjectPlannerEntry entry = new ObjectPlannerEntry(objectPlanner, map);
		// Adding under the planner id means the blank rows land under -1, -2 and -3, and stored
		// planners under their own ids.
		getListEditMap().add(objectPlanner.getId(), entry);
	}

	/**
	 * @param cycle
	 */
	public void saveForm(final IRequestCycle cycle) {

		if (log.isDebugEnabled()) {
			log.debug("Called saveForm with saveMode [" + getSaveMode() + "] and saveModeCopySubmit [" + getSaveModeCopySubmit() + "]");
		}
		// Wurde Speichern gedrückt?
		if (((getSaveMode() != null) && getSaveMode().contains("save")) || ((getSaveModeCopySubmit() != null) && getSaveModeCopySubmit().contains("save"))) {

			// Clears errors from earlier submits, so only errors found on this submit are shown.
			CDESValidationDelegate delegate = (CDESValidationDelegate) getBeans().getBean("delegate");
			delegate.clearErrors();

			// The code field and the object name must both be non-empty; otherwise nothing is
			// saved.
			if ((getObjectCode() == null) || (getObjectCode().length() < 1) || (getObject().getName() == null) || getObject().getName().length() < 1) {
				setError(getI18n().tr("Sie müssen einen Objektcode bzw. eine Objektsbezeichnung eingeben."));
				return;
			}

			ListEditMap map = getListEditMap();
			// Every entry is included, the blank -1..-3 rows as well as stored planners.
			Collection<ObjectPlannerEntry> entries = map.getAllValues();
			Collection<ObjectPlannerImpl> updates = new ArrayList<ObjectPlannerImpl>();
			Collection<ObjectPlannerPositionImpl> positions = new ArrayList<ObjectPlannerPositionImpl>();

			// Duplikate aussortieren:
			if (log.isDebugEnabled()) {
				log.debug(".... Checking for duplicates in [" + entries.size() + "] entries");
			}
			// Compares every pair of entries by trimmed code and skips codes that are null or
			// empty on the first entry. The first duplicate stops the save, so " A1" and "A1 " on
			// two rows collide and nothing is written.
			for (ObjectPlannerEntry entry : entries) {
				for (ObjectPlannerEntry entry2 : entries) {
					if (!entry.equals(entry2) && (entry.getObjectPlanner().getCode() != null) && (entry.getObjectPlanner().getCode().length() != 0)
							&& entry.getObjectPlanner().getCode().trim().equals(entry2.getObjectPlanner().getCode().trim())) {

						if (log.isDebugEnabled()) {
							log.debug("........ Found a duplicate for [" + entry.getObjectPlanner().getCode().trim() + "]");
						}

						setError(new DuplicateEntryException("Code", entry.getObjectPlanner().getCode().trim()));
						return;
					}
				}
			}

			if (log.isDebugEnabled()) {
				log.debug(".... Setting up updates");
			}
			for (ObjectPlannerEntry entry : entries) {
				ObjectPlannerImpl op = entry.getObjectPlanner();
				// The code is trimmed in place, so what gets stored matches what the duplicate
				// check compared.
				op.setCode(op.getCode().trim());
				// ReviewCycleInstance manuell setzen, wenn nur 1 Eintrag im SelectionModel vorhanden
				if (op.getReviewCycleInstance() == null && op.getId() != null && op.getId().intValue() > 0
						&& getReviewCycleInstanceSelectionModel().getOptionCount() == 1 && (op.getReleasedVersions() == null || op.getReleasedVersions().size() == 0)) {
					ReviewCycleInstance rci = (ReviewCycleInstance) getReviewCycleInstanceSelectionModel().getOption(0);
					op.setReviewCycleInstance(rci);
				}
				updates.add(op);
				if (op.getPositions() == null) {
					op.setPositions(new HashMap<>());
				}
				// Collects the positions of every entry into one list, placeholders with negative
				// ids included, and the backend call receives them all.
				positions.addAll(entry.getPositions().getAllValues());
			}
			if (log.isDebugEnabled()) {
				log.debug("........ done.");
			}

			PersonOperations pOperations = getPersonOperations();
			OrganisationPerson organisationPerson = pOperations.getOrganisationPerson(ImplContextHelper.getContextOrganisationPersonId());
			// Loads the unreleased object list of the sub-project; new objects are inserted into
			// it, and it is used for the code check below.
			ObjectList oList = getObjectOperations().getUnreleasedObjectList(ImplContextHelper.getContextSubProjectId());

			CDESObjectImpl obj = getObject();
			// The new code is set before containsObjectCode, so the check runs against the code
			// the user entered.
			obj.setCodeWithoutType(getObjectCode().trim());

			if (ObjectListHelper.containsObjectCode(oList, obj)) {
				if (log.isDebugEnabled()) {
					log.debug(".... Setting up DuplicateEntryException for [" + getObject().getCode().trim() + "]");
				}
				setError(new DuplicateEntryException("Code", getObject().getCode().trim()));
				return;
			}

			try {
				CDESObjectImpl object = getObject();
				// Removes a type left over once the number rules no longer use object types.
				if (object.getObjectType() != null && !isWithObjectType()) {
					object.setObjectType(null);
				}
				object.setCodeWithoutType(getObjectCode().trim());

				// An object without an id is inserted into the list; otherwise it is updated,
				// along with the keys of planner rows deleted in the form.
				if (object.getId() == null) {
					if (log.isDebugEnabled()) {
						log.debug(".... Will call insertObject");
					}
					setObject(getObjectOperations().insertObject(oList.getId(), object, updates, organisationPerson.getId(), positions));
				} else {
					if (log.isDebugEnabled()) {
						log.debug(".... Will call updateObject");
					}
					setObject(getObjectOperations().updateObject(object, updates, map.getDeletedKeys(), organisationPerson.getId(), positions));
				}
				// Stores the returned object's id, so the next render reloads the saved object.
				setObjectId(getObject().getId());
			} catch (DuplicateEntryException e) {
				log.error("Caught Exception", e);
				setError(e);
				return;
			} catch (Exception e) {
				log.error("Caught Exception", e);
				setError(new DefaultException(e));
				return;
			}

		}

		// Evicts the object's planners, the object, its list and the sub-project from the session
		// optimizer. This also runs when no save was requested, so the next render reads current
		// data.
		if (getObject().getId() != null) {
			@SuppressWarnings("unchecked") Collection<ObjectPlannerImpl> planners = getObject().getObjectPlanners().values();
			getSessionOptimizer().evictAll(ObjectPlannerImpl.class, planners);
			getSessionOptimizer().evictId(CDESObjectImpl.class, getObject().getId());
			getSessionOptimizer().evictId(ObjectListImpl.class, getObject().getObjectList().getId());
			getSessionOptimizer().evictId(SubProject.class, ImplContextHelper.getContextSubProjectId());
		}

		// ...und Parameter saveMode wieder löschen:
		if (!((getSaveMode() == null) || getSaveMode().equals("save"))) {
			if (log.isDebugEnabled()) {
				log.debug(".... Calling goBack");
			}
			goBack(cycle);
		}
		if (log.isDebugEnabled()) {
			log.debug(".... Setting saveMode to cancel");
		}
		// Resetting to "cancel" keeps the mode of this submit from carrying over and triggering a
		// save again.
		setSaveMode("cancel");
	}

	/**
	 * Delete an object planner entry.
	 * @param cycle RequestCycle
	 */
	public void deleteObjectPlannerEntry(final IRequestCycle cycle) {
		ObjectOperations oo = getObjectOperations();
		// The first service parameter is the planner id; the deletion is logged as a critical
		// action before it runs.
		Integer objectPlannerId = (Integer) cycle.getServiceParameters()[0];
		logCriticalAction(getClass().getSimpleName(), "delete objectPlanner", "objectPlannerId=" + objectPlannerId);
		oo.deleteObjectPlannerEntry(objectPlannerId);

		// Objekt erneut von der Datenbank laden
		oo.getUnreleasedObject(getObjectId());
	}

	/**
	 * Set the selected object planner parameter.
	 * @param cycle Request cycle to retrieve req params
	 */
	public void synchronizeItems(final IRequestCycle cycle) {
		ListEditMap map = getListEditMap();
		// getValue returns the entry for the key the form is currently on; the page is redirected
		// to itself when there is none.
		ObjectPlannerEntry op = (ObjectPlannerEntry) map.getValue();

		if (op == null) {
			throw new PageRedirectException(this);
		}

		// Exposes the planner and its positions map for the nested position loop;
		// synchronizePositions reads the map set here.
		setPositionsMap(op.getPositions());
		setObjectPlanner(op.getObjectPlanner());
	}

	/**
	 * Set the selected object planner position parameter.
	 * @param cycle The request
	 */
	public void synchronizePositions(final IRequestCycle cycle) {
		ListEditMap map = getPositionsMap();
		// Same lookup in the current planner's positions map, which synchronizeItems must have
		// set.
		ObjectPlannerPositionImpl op = (ObjectPlannerPositionImpl) map.getValue();
		if (op == null) {
			throw new PageRedirectException(this);
		}
		setPosition(op);

		// The participation choices for each position are limited to the role type of its
		// definition.
		RoleType type = op.getObjectPlannerPositionDefinition().getRoleType();

		Collection<ProjectParticipation> participations = getReviewCycleOperations().getProjectParticipationsLegacy(getProject().getId(), type.getId(),
				getCDESRequestCycle().getLocale(), ImplContextHelper.getContextSubProjectId(), false);
		ProjectParticipationSelectionModel model = new ProjectParticipationSelectionModel(participations, getI18n().tr("--Auswählen--"));
		model.setAddComment(true);
		setParticipationSelectionModel(model);
	}

	/**
	 * @param cycle The cycle rendering data given back to the user.
	 */
	public void editReviewCycleInstance(final IRequestCycle cycle) {
		// The first service parameter is the review cycle instance id to open in the edit page.
		Integer id = (Integer) cycle.getServiceParameters()[0];
		EditReviewCycleInstance page = (EditReviewCycleInstance) cycle.getPage("EditReviewCycleInstance");
		page.setReviewCycleInstanceId(id);
		cycle.activate(page);
	}

	/**
	 * @param cycle The cycle rendering data given back to the user.
	 */
	public void addReviewCycleInstance(final IRequestCycle cycle) {
		EditReviewCycleInstance page = (EditReviewCycleInstance) cycle.getPage("EditReviewCycleInstance");
		// A null id makes the edit page create a new instance.
		page.setReviewCycleInstanceId(null);
		cycle.activate(page);
	}

	/**
	 * @return getter
	 */
	public String getReviewCycleSelectionIndex() {
		// Returns the index, as a string, of the option whose id equals the current planner's
		// instance id. A String option reached first gives "0", and no match gives "error". With
		// options [id 5, id 7] and id 7, the result is "1".
		ReviewCycleInstance rci = getObjectPlanner().getReviewCycleInstance();
		ReviewCycleInstanceSelectionModel rciSelect = (ReviewCycleInstanceSelectionModel) getReviewCycleInstanceSelectionModel();

		for (int i = 0; i < rciSelect.getOptionCount(); i++) {
			if (rciSelect.getOption(i) instanceof String) {
				return "0";
			}
			if (Objects.equals(((ReviewCycleInstance) rciSelect.getOption(i)).getId(), rci.getId())) {
				return "" + i;
			}
		}

		return "error";
	}

	/**
	 * @return allowed object code Length based upon the document number rules
	 */
	public int getAllowedObjectCodeLength() {
		// Returns the length of the first part whose rule contains ".object.code" (which also
		// matches ".object.codeWithoutType"), has a positive length and fits the current code.
		// With lengths 4 and 8 and a six-character code, the 4 is skipped and 8 is returned;
		// otherwise it is 20.
		if (getProject().getDocumentNumberPartGroup() != null) {
			List<DocumentNumberPart> docNumbers = new ArrayList<DocumentNumberPart>(getProject().getDocumentNumberPartGroup().getParts().values());
			for (DocumentNumberPart docNumber : docNumbers) {
				if (docNumber.getRule().contains(".object.code") && (docNumber.getLength() > 0)
						&& ((getObject() == null) || (getObject().getCodeWithoutType() == null) || (getObject().getCodeWithoutType().length() <= docNumber
								.getLength()))) {
					return docNumber.getLength();
				}
			}
		}
		return 20;
	}

	/**
	 * @return true if the document number rules contain the object type
	 */
	public boolean isWithObjectType() {
		// True as soon as any number part rule contains ".object.objectType"; false without a part
		// group.
		if (getProject().getDocumentNumberPartGroup() != null) {
			List<DocumentNumberPart> docNumbers = new ArrayList<DocumentNumberPart>(getProject().getDocumentNumberPartGroup().getParts().values());
			for (DocumentNumberPart docNumber : docNumbers) {
				if (docNumber.getRule().contains(".object.objectType")) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * @return the combo box for review cycle instance is editable according to current object planner properties
	 */
	public boolean isReviewCycleChangeable() {
		// Unsaved planners, blank rows with negative ids among them, are always editable.
		if ((getObjectPlanner() == null) || (getObjectPlanner().getId() == null) || getObjectPlanner().getId() < 0) {
			return true;
		}

		if ((getObjectPlanner().getReviewCycleInstance() != null) && (getObjectPlanner().getReviewCycleInstance().getId() != null)) {
			// A stored planner with a review cycle is locked once a document of its active
			// released version has a last document version; without a released version it stays
			// editable.
			ReleasedObjectPlanner objectPlannerReleased = getObjectOperations().getActiveReleasedObjectPlanner(getObjectPlanner().getId());
			if (objectPlannerReleased == null) {
				return true;
			}
			Collection<DocumentImpl> docs = objectPlannerReleased.getObjectPlanner().getDocuments().values();
			for (Object doc : docs) {
				if (((DocumentImpl) doc).getLastDocumentVersion() != null) {
					return false; // if we already have a released version, we can't change the review cycle!
				}
			}
		}

		return true; // yes, editable!
	}

	/**
	 * @return the combo box for document number part is editable, when no released version available
	 */
	public boolean isDocumentNumberPartEditable() {
		// Without a part group the rules can't refer to the object, so the part stays editable.
		if (getProject().getDocumentNumberPartGroup() != null) {

			boolean hasDocumentNumberPart = false;
			List<DocumentNumberPart> docNumbers = new ArrayList<DocumentNumberPart>(getProject().getDocumentNumberPartGroup().getParts().values());
			for (DocumentNumberPart docNumber : docNumbers) {
				// Checks whether any rule refers to the object's code or type; if none does, the
				// part is editable.
				if ((docNumber.getRule().contains(".object.codeWithoutType") || docNumber.getRule().contains(".object.code")
						|| docNumber.getRule().contains(".object.objectType")) && ((getObject() != null) || (getObject().getCodeWithoutType() != null))) {
					hasDocumentNumberPart = true;
					break;
				}
			}

			if (!hasDocumentNumberPart) {
				return true;
			}

			// Looks up the released object in the active list of the context sub-project. The part
			// is locked once a document of one of its released planners has a last document
			// version.
			ReleasedCDESObject objectReleased = getObjectOperations().getReleasedObjectFromActiveObjectList(getObjectId(), getContextSubProjectId());
			if (objectReleased == null) {
				return true;
			}
			List<ReleasedObjectPlanner> objectPlannersRel = new ArrayList<>(objectReleased.getObjectPlanners().values());
			if (objectPlannersRel == null) {
				return true;
			}
			for (ReleasedObjectPlanner objectPlannerRel : objectPlannersRel) {
				Collection<DocumentImpl> docs = objectPlannerRel.getObjectPlanner().getDocuments().values();
				for (Object doc : docs) {
					if (((DocumentImpl) doc).getLastDocumentVersion() != null) {
						return false; // if we already have a released version, we can't change the document number part!
					}
				}
			}
			return true;
		}
		return true;
	}

	/**
	 * @param cycle The cycle rendering data given back to the user.
	 */
	public void detachReviewCycleInstanceCopy(final IRequestCycle cycle) {
		// The first service parameter is the planner id; without one an error is set and no copy
		// is made.
		Integer opid = (Integer) cycle.getServiceParameters()[0];
		if (opid == null) {
			setError(getI18n().tr("Das Prüfblatt konnte nicht kopiert werden."));
			return;
		}

		ObjectPlannerImpl op = getObjectOperations().getUnreleasedObjectPlanner(opid);
		// Reloads the planner by id and has the review cycle service insert a detached copy of its
		// review cycle instance.
		getReviewCycleOperations().insertDetachedCopyOfReviewCycleInstance(op);
	}

	/**
	 * Little helper to return i18n resources for the javascript i18n package.
	 * @return java script formatted i18n resources.
	 */
	public String getI18n4jsResources() {
		// Collects the texts the page script needs; the helper is given them with getI18n() under
		// the name "i18nResources". The second text carries a %1$s placeholder for the copied
		// sheet.
		List<String> resources = new ArrayList<String>();
		resources
		.add(
		"Es wurden keine freien Zeilen für neue Einträge gefunden! Durch klicken auf OK werden die Objektblatteinträge gespeichert und weitere freie Einträge hinzugefügt!");
		resources
		.add(
		"Es wird eine Kopie des Objektblattes '%1$s' mit dem Prefix 'Kopie#_' angelegt.\nACHTUNG: Diese Kopie wird erst durch Klicken auf 'Speichern' permanent gespeichert!");
		resources.add("Abbrechen");
		resources.add("Weiter");
		return I18n4jsHelper.getI18n4jsResources(resources, getI18n(), "i18nResources");
	}

	/**
	 * @return Returns true if a customer logo is available.
	 */
	public boolean isShowCustomerLogo () {
		// Reads the "enableCustomerLogo" flag from the engine's Global configuration.
		Global global = (Global) getCDESRequestCycle().getEngine().getGlobal();
		Boolean enableCustomerLogo=global.getImplBooleanConfigValue("enableCustomerLogo");
		return enableCustomerLogo;
	}

	/**
	 * @return getter
	 */
	public abstract Integer getObjectId();

	/**
	 * @param objectId setter
	 */
	public abstract void setObjectId(Integer objectId);

	/**
	 * @return getter
	 */
	public abstract CDESObjectImpl getObject();

	/**
	 * @param object setter
	 */
	public abstract void setObject(CDESObjectImpl object);

	/**
	 * @param listEditMap setter
	 */
	public abstract void setListEditMap(ListEditMap listEditMap);

	/**
	 * @return getter
	 */
	public abstract ListEditMap getListEditMap();

	/**
	 * @param positionssMap setter
	 */
	public abstract void setPositionsMap(ListEditMap positionssMap);

	/**
	 * @return getter
	 */
	public abstract ListEditMap getPositionsMap();

	/**
	 * @param objectPlanner setter
	 */
	public abstract void setObjectPlanner(ObjectPlannerImpl objectPlanner);

	/**
	 * @return getter
	 */
	public abstract String getSaveMode();

	/**
	 * @param model setter
	 */
	public abstract void setParticipationSelectionModel(IPropertySelectionModel model);

	/**
	 * @param position setter
	 */
	public abstract void setPosition(ObjectPlannerPositionImpl position);

	/**
	 * @return model getter
	 */
	public abstract IPropertySelectionModel getPlannerSelectionModel();

	/**
	 * @param plannerSelectionModel setter
	 */
	public abstract void setPlannerSelectionModel(IPropertySelectionModel plannerSelectionModel);

	/**
	 * @return model getter
	 */
	public abstract IPropertySelectionModel getReviewCycleInstanceSelectionModel();

	/**
	 * @param reviewCycleInstanceSelectionModel setter
	 */
	public abstract void setReviewCycleInstanceSelectionModel(IPropertySelectionModel reviewCycleInstanceSelectionModel);

	/**
	 * @return model getter
	 */
	public abstract IPropertySelectionModel getReviewCycleInstanceSelectionModelWithEmpty();

	/**
	 * @param reviewCycleInstanceSelectionModelWithEmpty setter
	 */
	public abstract void setReviewCycleInstanceSelectionModelWithEmpty(IPropertySelectionModel reviewCycleInstanceSelectionModelWithEmpty);

	/**
	 * @param project setter
	 */
	public abstract void setProject(Project project);

	/**
	 * @return getter
	 */
	public abstract Project getProject();

	/**
	 * @return getter
	 */
	public abstract String getSaveModeCopySubmit();

	/**
	 * @return getter
	 */
	public abstract ObjectPlannerImpl getObjectPlanner();

	/**
	 * @return getter
	 */
	public abstract ObjectTypeSelectionModel getObjectTypeSelectionModel();

	/**
	 * @param objectTypeSelectionModel setter
	 */
	public abstract void setObjectTypeSelectionModel(ObjectTypeSelectionModel objectTypeSelectionModel);

	/**
	 * @param objectCode setter
	 */
	public abstract void setObjectCode(String objectCode);

	/**
	 * @return getter
	 */
	public abstract String getObjectCode();

	/**
	 * @param saveMode setter
	 */
	public abstract void setSaveMode(String saveMode);
}
