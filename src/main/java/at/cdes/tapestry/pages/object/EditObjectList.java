package at.cdes.tapestry.pages.object;

import at.cdes.bo.data.certificate.CDESCertificate;
import at.cdes.bo.data.cycle.cell.ReviewCycleCellInstanceImpl;
import at.cdes.bo.data.object.CDESObject;
import at.cdes.bo.data.object.CDESObjectImpl;
import at.cdes.bo.data.object.ObjectListImpl;
import at.cdes.bo.data.object.ObjectPlanner;
import at.cdes.bo.data.object.ObjectPlannerImpl;
import at.cdes.bo.data.project.Project;
import at.cdes.bo.data.project.ProjectParticipant;
import at.cdes.bo.data.project.SubProject;
import at.cdes.bo.object.ObjectListHelper;
import at.cdes.service.ObjectOperations;
import at.cdes.service.exception.DuplicateEntryException;
import at.cdes.service.exception.FrontendException;
import at.cdes.service.exception.NoIdException;
import at.cdes.service.exception.WrongPasswordException;
import at.cdes.tapestry.Global;
import at.cdes.tapestry.pages.CDESOOo2PDFPage;
import at.cdes.tapestry.pages.cycle.ReviewCycleInstancesOverview;
import at.cdes.tapestry.util.I18n4jsHelper;
import at.cdes.tapestry.util.OgnlFilter;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.apache.tapestry.IExternalPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.contrib.table.model.IPrimaryKeyConvertor;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class EditObjectList extends CDESOOo2PDFPage implements IExternalPage, PageRenderListener {

	private static final Logger log = LoggerFactory.getLogger(EditObjectList.class);

	/**
	 * These are the status codes returned by the modification getters. A higher value does not
	 * mean a higher precedence.
	 */
	public static final int OBJECT_NOCHANGE = 0;

	public static final int OBJECT_MODIFIED = 1;

	public static final int OBJECT_REVIEW_CYCLE_INSTANCE_CHANGE = 2;

	public static final int OBJECT_NEW = 3;

	private String tabSessionId = null;

	@Override
	public void setTabSessionId(String tabSessionId) {
		this.tabSessionId = tabSessionId;
	}

	@Override
	public String getTabSessionId() {
		return tabSessionId;
	}

	/**
	 * This converter maps table rows to object ids and back, so the table model can hold ids
	 * instead of whole objects.
	 */
	public class PrimaryKeyConvertor implements IPrimaryKeyConvertor
	{
		// Convert from an object to its primary key

		public Object getPrimaryKey(Object objValue) {
			CDESObject objLocale = (CDESObject) objValue;

			return objLocale.getId();
		}

		// Convert back from a primary key to the object itself

		public Object getValue(Object objPrimaryKey) {
                    // The key must be an Integer. It is always resolved to the unreleased version
                    // of the object.
                    CDESObject obj = (CDESObject) getObjectOperations().getUnreleasedObject(((Integer) objPrimaryKey));

                    return obj;
		}

	}
        
        
	/**
	 * Returns the subProjectId of the current context.
	 * 
	 * @return the subProjectId 
	 */
	@Override
	public Integer getContextSubProjectId() {
            return ImplContextHelper.getContextSubProjectId();
	}

	private IPrimaryKeyConvertor m_objLocaleConvertor = new PrimaryKeyConvertor();

	public IPrimaryKeyConvertor getIdConvertor() {
		return m_objLocaleConvertor;
	}

	public EditObjectList() {
		super();
	}

	@Override
	public void pageBeginRender(PageEvent arg0) {

		log.info("Page [" + getClass().getSimpleName() + "] loaded by User [" + getUserLogin() + "]."
				+ getActiveContextString());

		super.pageBeginRender(arg0);

		setTabSessionId(TapestryContextHelper.getTabSessionId());

		if (ImplContextHelper.getContextSubProjectId() == null) {
			throw new NoIdException(2);
		}

		Project project = getProjectOperations().getProject(ImplContextHelper.getContextProjectId());
		setDisableRelease(project.getStatus() == 7);

		// if no right is given throw exception
		validatePageAction(project);

		// Export rendering does not register the page.
		if (!isOOoRendering()) {
			registerPage();
		}

		ObjectOperations oo = super.getObjectOperations();

		// test if we have additional subProjects
		List<SubProject> projectsSubProjects = project.getSubProjectsSortedByCodeName();
		// Additional sub projects exist only when the project has more than one sub project.
		setHasAdditionalSubProjects(projectsSubProjects.size() > 1);

		// test if we have additional projects for copy2project
		List<Project> allProjects = getProjectOperations().getAllActiveProjectsByNetwork(
				ImplContextHelper.getContextNetworkId());

		// This stops at the first active project in the network that has at least one sub project.
		for (Project p : allProjects) {
			if (p.getSubProjects().size() > 0) {
				setHasAdditionalProjects(true);
				break;
			}
		}

		if (ImplContextHelper.getContextSubProjectId() != null) {
			ObjectListImpl list = null;
			// get ObjectList from Database
			list = oo.getUnreleasedObjectList(ImplContextHelper.getContextSubProjectId());

			setSubProject(getProjectOperations().getSubProject(ImplContextHelper.getContextSubProjectId()));
			Collection objects = null;

			// list is null if there is no version of ObjectList, sub
			// project was created but never edited
			// if list is not null, but objects is null, then the version was
			// created but no objects are
			// added
			// in this case, the user can add/create objects
			//
			if (list != null && list.getObjects() != null) {
				// The version is shown with two digits, for example version 3 becomes "03".
				setObjectListVersion(fmt(getI18n().tr("Version %s nicht freigegeben"),
						String.format("%02d", list.getVersion())));
				setObjectListId(list.getId());
				objects = ObjectListHelper.getObjectsSortedByCode(list);
				setObjectListVersionShort(String.format("%02d", list.getVersion()));
			}

			setObjectList(objects);

			// for export views
			if (isOOoRendering()) {
				// Export rendering takes the filter and sort column from the interactive
				// EditObjectList page, so the exported rows match what the user sees there.
				EditObjectList motherPage = (EditObjectList) getRequestCycle().getPage("EditObjectList");
				OgnlFilter<Object> filter = new OgnlFilter<Object>();

				String f = ImplContextHelper.getPageFilter(motherPage.getPageName());
				// These are the properties the OGNL filter text is matched against.
				String[] sp = { "code", "name", "kms", "plannerReviewCycleString" };
				// The export list is a separate copy, so filtering and sorting do not touch the
				// collection read from the list.
				List<Object> flist = new ArrayList<Object>();
				if (objects != null) {
					flist.addAll(objects);
				}
				// The filter string is cleared first and set again only when a non-empty page
				// filter exists. This keeps a stale filter from being shown.
				setFilterString(null);
				if (f != null && f.length() > 0) {
					flist = filter.getValue(flist, sp, f);
					setFiltered(true);
					setFilterString(f);
				}
				if (motherPage.getSortColumn() != null){
					Comparator comp = this.getPOJOComparator(CDESObject.class, motherPage.getSortColumn(), motherPage.isAscending());

					java.util.Collections.sort(flist, comp);
				}
				setObjectList(flist);
			}

		}


	}

	/**
	 * Gets the objectList as a list of ObjectPlanner objects.
	 * This method is used in the table to provide one line per ObjectPlanner instead of 
	 * one line per object and multiple planners
	 * @return a list of object planners only 
	 */
	public List getObjectListExport(){
		// Requires getObjectList() to be set. pageBeginRender() sets it to null when the sub
		// project has no object list or the list has no objects.
		Iterator<CDESObject> it = getObjectList().iterator();
		List<ObjectPlanner> ret = new ArrayList<ObjectPlanner>();

		while(it.hasNext()){
			CDESObject obj = it.next();

			List<ObjectPlanner> ops = new ArrayList<ObjectPlanner>();

			// An object without planners still gets one export row through a planner that holds
			// only the object, so it is not dropped from the table.
			if(obj.getObjectPlanners()!=null && !obj.getObjectPlanners().isEmpty()){
				ops.addAll(obj.getObjectPlanners().values());
				Collections.sort(ops, super.getPOJOComparator(ObjectPlanner.class, "code", true));	
				ret.addAll(ops);	
			}else{
				//add the object without planner
				ObjectPlannerImpl dummy = new ObjectPlannerImpl();
				dummy.setObject(obj);
				ret.add(dummy);
			}
		}
		return ret;
	}

	public void saveObjectList(IRequestCycle cycle) {

		String saveMode = null;

		// the selected mode may arrive in getSaveMode2() instead of
		// getSaveMode()

		if (getSaveMode() != null && getSaveMode().length() > 0) {
			saveMode = getSaveMode();
		} else {
			saveMode = getSaveMode2();
		}

		if ("addObject".equals(saveMode)) {
			EditObject page = (EditObject) cycle.getPage("EditObject");
			// A null object id makes EditObject start a new object instead of editing one.
			page.setObjectId(null);

			cycle.activate(page);
		} else if ("editrcs".equals(saveMode)) {
			ReviewCycleInstancesOverview page = (ReviewCycleInstancesOverview) cycle
					.getPage("ReviewCycleInstancesOverview");
			cycle.activate(page);
		} else if ("copyObjects".equals(saveMode)) {
			CopyObjects page = (CopyObjects) cycle.getPage("CopyObjects");
			cycle.activate(page);
		} else if ("copyObjectsFromOtherProject".equals(saveMode)) {
			CopyObjectsFromOtherProject page = (CopyObjectsFromOtherProject) cycle
					.getPage("CopyObjectsFromOtherProject");
			cycle.activate(page);
		}
		
		else if ("changeObjectAccess".equals(saveMode)) {
			CDESCertificate cert = getCertificateOperations().getSignerCertificate(
					ImplContextHelper.getContextOrganisationPersonId(), false);
			// The alert box parameters arrive as strings. The first must parse as an integer
			// object id, and the second is read with Boolean.valueOf, so anything other than
			// "true" (ignoring case) means false.
			Integer ojectId = Integer.parseInt(getAlertBoxSaveParameter());
			Boolean readOnly = Boolean.valueOf(getAlertBoxSaveParameter2());
			String password = getPassword();

			// select the signer for the object list release
			ProjectParticipant pp = this.getProjectOperations().getSigner(getActiveProject(), "releaseObjectList");
			
			try {
				
				// The access flag passed on is the inverse of the read-only flag. The certificate,
				// signer and password are passed along here, unlike changeObjectAccess(), which
				// passes null for all three.
				getObjectOperations().updateObjectAccessMode(ojectId, !readOnly, cert, pp, password);

			} catch (WrongPasswordException e) {
				log.error("Caught Exception", e);
				setError(e);

			} catch (FrontendException e) {
				e.printStackTrace();
			}
		}

		// This check runs after the dispatch chain above, so any save mode whose lower-cased form
		// contains "release" opens ReleaseObjectList for the current list id. Only "cancel" leads
		// back.
		if (saveMode != null && saveMode.toLowerCase().contains("release")){
				
				ReleaseObjectList nextPage = (ReleaseObjectList) cycle.getPage("ReleaseObjectList");
				nextPage.setObjectListId(getObjectListId());
				cycle.activate(nextPage);						
			}
		else if("cancel".equals(saveMode)) {
			goBack(cycle);
		}

	}

	/**
	 * Gets called when the user selects an object from the list
	 * 
	 * @param rcycle
	 *            The request cycle.
	 */
	public void editObject(IRequestCycle rcycle) {

		// The first service parameter must be the Integer id of an unreleased object.
		Integer id = (Integer) rcycle.getServiceParameters()[0];

		EditObject nextPage = (EditObject) rcycle.getPage("EditObject");
		nextPage.setObjectId(id);

		rcycle.activate(nextPage);

	}

	/**
	 * Deletes the selected object, or inactivates it if it has released
	 * versions.
	 * 
	 * @param rcycle
	 *            The request cycle.
	 */
	public void deleteObject(IRequestCycle rcycle) {

		Integer id = (Integer) rcycle.getServiceParameters()[0];

		CDESObjectImpl o = (CDESObjectImpl) getObjectOperations().getUnreleasedObject(id);

		// objects with released versions are only inactivated
		if (o.getReleasedVersions() != null && o.getReleasedVersions().size() > 0) {
			logCriticalAction(getClass().getSimpleName(), "invalidate Object", "objectImplId=" + o.getId());
			try {
				getObjectOperations().inactivateObject(o);
			} catch (Exception e) {
				log.error("Caught Exception", e);

			}
		} else {
			try {
				logCriticalAction(getClass().getSimpleName(), "delete Object", "objectImplId=" + o.getId());
				getObjectOperations().deleteObject(id);
			} catch (Exception e) {
				log.error("Caught Exception", e);
				setError(getI18n().tr("Das Objekt konnte nicht gelöscht werden"));
			}
		}

	}

	/**
	 * Copies an unreleased object.
	 * 
	 * @param rcycle
	 *            The request cycle.
	 */
	public void copyObject(IRequestCycle rcycle) {

		Integer id = (Integer) rcycle.getServiceParameters()[0];

		CDESObjectImpl object = (CDESObjectImpl) getObjectOperations().getUnreleasedObject(id);

		Integer activePersonId = ImplContextHelper.getContextOrganisationPersonId();

		try {
			getObjectOperations().saveCopyOfUnreleasedObject(object, activePersonId);

			// The cached object list is evicted from the session so that the next load includes
			// the new copy.
			getSessionOptimizer().evictId(ObjectListImpl.class, object.getObjectList().getId());

		} catch (DuplicateEntryException e) {
			log.error("Caught Exception", e);
			setError(getI18n().tr(
					"Das Objekt konnte nicht kopiert werden, da kein einzigartiger Objektcode generiert werden konnte."
							+ " Bitte benennen Sie vorher kopierte Elemente um."));
		}

	}

	public abstract void setDisableRelease(boolean b);

	public abstract boolean getDisableRelease();

	public abstract void setObjectList(Collection objectList);

	public abstract Collection getObjectList();

	public abstract void setObjectListVersion(String objectListVersion);

	public abstract void setObjectListVersionShort(String objectListVersionShort);

	public abstract void setSubProject(SubProject subProject);

	public abstract void setObjectListId(Integer objectListId);

	public abstract Integer getObjectListId();

	public abstract String getSaveMode2();

	public abstract CDESObject getObject();

	/**
	 * Returns a list of ObjectPlanner-objects sorted by code.
	 * 
	 * @return A list of ObjectPlanner-objects sorted by code.
	 */
	public List<ObjectPlanner> getObjectPlanners() {

		List<ObjectPlanner> ret = new ArrayList<ObjectPlanner>();
		if (getObject().getObjectPlanners() != null) {
			ret.addAll(getObject().getObjectPlanners().values());
		}
		// Planners are sorted by code in ascending order. An object without planners gives an
		// empty list.
		Collections.sort(ret, super.getPOJOComparator(ObjectPlanner.class, "code", true));

		return ret;
	}

	public abstract String getSortColumn();

	public abstract boolean isAscending();

	public abstract void setFiltered(boolean b);

	public abstract void setFilterString(String s);

	@Override
	public void activateExternalPage(Object[] parameters, IRequestCycle cycle) {
		// The first external parameter must be the Integer id of the object list.
		setObjectListId((Integer) parameters[0]);
	}

	/**
	 * Returns the STATUS of the object. - OBJECT_NOCHANGE - The object was not
	 * changed - OBJECT_MODIFIED - The object was modified -
	 * OBJECT_REVIEW_CYCLE_INSTANCE_CHANGE - One of the reviewcycles was
	 * changed. - OBJECT_NEW - A new object was added.
	 * @return The STATUS of the object.
	 */
	public int getObjectModified() {
		// The precedence is: new object (modified == 2), then any review cycle instance or cell
		// change, then any planner with changed == 1, then object modified == 1, and otherwise no
		// change.
		CDESObject object = getObject();
		if (object.getModified() == 2) {
			return OBJECT_NEW;
		}
		List<ObjectPlanner> planners = getObjectPlanners();
		for (ObjectPlanner planner : planners) {
			if (planner.getReviewCycleInstance() != null) {
				// Changes in the reviewcycle instances?
				if (planner.getReviewCycleInstance().getChanged() > 0) {
					return OBJECT_REVIEW_CYCLE_INSTANCE_CHANGE;
				}

				// Changes of the cell instances?
				List<ReviewCycleCellInstanceImpl> cells = new ArrayList<ReviewCycleCellInstanceImpl>(planner
						.getReviewCycleInstance().getReviewCycleCellInstances().values());
				for (ReviewCycleCellInstanceImpl cell : cells) {
					if (cell.getChanged() > 0) {
						return OBJECT_REVIEW_CYCLE_INSTANCE_CHANGE;
					}
				}
			}
		}
		// Planner changes are checked in a separate, second pass. A review cycle change on any
		// planner therefore outranks a plain planner change on an earlier one. For example,
		// planner A with changed == 1 and planner B with a changed cell yield
		// OBJECT_REVIEW_CYCLE_INSTANCE_CHANGE.
		for (ObjectPlanner planner : planners) {
			// Changes planner?
			if (((ObjectPlannerImpl) planner).getChanged() == 1) {
				return OBJECT_MODIFIED;
			}
		}
		if (object.getModified() == 1) {
			return OBJECT_MODIFIED;
		} else {
			return OBJECT_NOCHANGE;
		}
	}

	/**
	 * A special Method to get the right Modifications with the exported object.
	 * In this case, only one pure object is exported, but with multiple
	 * planners.
	 * 
	 * @return The STATUS of the object.
	 */
	public int getObjectModifiedOOOExport() {
		// This works like getObjectModified(), but for the object behind the current export row.
		// It reads the planners straight from the map, unsorted. Order does not matter, because
		// each pass returns the same constant on any hit.
		CDESObject object = getObjectPlanner().getObject();
		if (object.getModified() == 2) {

			return OBJECT_NEW;
		}
		if (object.getObjectPlanners() != null && !object.getObjectPlanners().isEmpty()) {
			Collection<ObjectPlanner> planners = object.getObjectPlanners().values();
			for (ObjectPlanner planner : planners) {
				if (planner.getReviewCycleInstance() != null) {
					// Changes in the reviewcycle instances?
					if (planner.getReviewCycleInstance().getChanged() > 0) {
						return OBJECT_REVIEW_CYCLE_INSTANCE_CHANGE;
					}

					// Changes of the cell instances?
					List<ReviewCycleCellInstanceImpl> cells = new ArrayList<ReviewCycleCellInstanceImpl>(planner
							.getReviewCycleInstance().getReviewCycleCellInstances().values());
					for (ReviewCycleCellInstanceImpl cell : cells) {
						if (cell.getChanged() > 0) {
							return OBJECT_REVIEW_CYCLE_INSTANCE_CHANGE;
						}
					}
				}
			}
			for (ObjectPlanner planner : planners) {
				// Changes planner?
				if (((ObjectPlannerImpl) planner).getChanged() == 1) {
					return OBJECT_MODIFIED;
				}
			}
		}
		if (object.getModified() == 1) {
			return OBJECT_MODIFIED;
		} else {
			return OBJECT_NOCHANGE;
		}
	}

	/**
	 * Returns the STATUS of the planner. - OBJECT_NOCHANGE - The planner was
	 * not changed - OBJECT_MODIFIED - The planner was modified -
	 * OBJECT_REVIEW_CYCLE_INSTANCE_CHANGE - One of the reviewcycles was
	 * changed. - OBJECT_NEW - A new object was added.
	 * @return The STATUS of the planner.
	 */
	public int getObjectPlannerModified() {
		ObjectPlannerImpl planner = (ObjectPlannerImpl) getObjectPlanner();
		// A planner counts as new if it was created itself (changed == 2) or if its object is new.
		if (planner.getChanged() == 2 || planner.getObject().getModified() == 2) {
			return OBJECT_NEW;
		}
		if (planner.getReviewCycleInstance() != null) {
			// Changes in the reviewcycle instances?
			if (planner.getReviewCycleInstance().getChanged() > 0) {
				return OBJECT_REVIEW_CYCLE_INSTANCE_CHANGE;
			}

			// Changes of the cell instances?
			List<ReviewCycleCellInstanceImpl> cells = new ArrayList<ReviewCycleCellInstanceImpl>(planner
					.getReviewCycleInstance().getReviewCycleCellInstances().values());
			for (ReviewCycleCellInstanceImpl cell : cells) {
				if (cell.getChanged() > 0) {
					return OBJECT_REVIEW_CYCLE_INSTANCE_CHANGE;
				}
			}
		}
		// Changes planner?
		if (planner.getChanged() == 1) {
			return OBJECT_MODIFIED;
		} else {
			return OBJECT_NOCHANGE;
		}
	}

	public abstract ObjectPlanner getObjectPlanner();

	public abstract void setObjectPlanner(ObjectPlanner planner);

	public abstract void setHasAdditionalSubProjects(boolean val);

	public abstract void setHasAdditionalProjects(boolean val);

	public abstract String getSaveMode();

	/***
	 * Method to set the access to a object in the object list
	 * @param cycle the request cycle
	 */
	public void changeObjectAccess(IRequestCycle cycle) {

		Integer ojectId = (Integer) cycle.getServiceParameters()[0];
		// The second service parameter must be a Boolean. Unboxing a null value throws
		// NullPointerException.
		Boolean readOnly = (Boolean) cycle.getServiceParameters()[1];

		try {
			// This path passes no certificate, signer or password to the access change.
			getObjectOperations().updateObjectAccessMode(ojectId, !readOnly, null, null, null);

		} catch (WrongPasswordException e) {
			log.error("Caught Exception", e);
			setError(e);
		} catch (FrontendException e) {
			log.error("Caught Exception", e);
		}
	}


	public abstract String getPassword();

	public abstract void setPassword(String password);

	public abstract String getAlertBoxSaveParameter();

	public abstract String getAlertBoxSaveParameter2();

	public String getI18n4jsResources() {

		List<String> resources = new ArrayList<String>();
		
		// alertbox i18n resources
		resources.add("Objekt in den NUR LESEN Modus setzen");
		resources.add("Wenn Sie auf <b>OK</b> klicken, wird dieses Objekt in den NUR LESEN Modus gesetzt. " +
				"Alle dazugehörigen Daten können nicht mehr bearbeitet werden und Aufgaben werden ausgeblendet.</br>"+				
				"Wenn Sie zusätzlich Ihr Passwort eingeben, werden laufende Prüfungen dieses Objektes in den Status <b>"+
				"Prüfung abgebrochen</b> gesetzt und offene Aufgaben gelöscht!");
		resources.add("Abbrechen");
		resources.add("Weiter");

		return I18n4jsHelper.getI18n4jsResources(resources, getI18n(), "i18nResources");
	}

	/**
	 * checks if the customer logo is enabled
	 * 
	 * @return {@code true} if the customer logo is enabled otherwise
	 *         {@code false}
	 */
	public boolean isShowCustomerLogo() {
		Global global = (Global) getCDESRequestCycle().getEngine().getGlobal();
		Boolean enableCustomerLogo = global.getImplBooleanConfigValue("enableCustomerLogo");

		return enableCustomerLogo;
	}
}
