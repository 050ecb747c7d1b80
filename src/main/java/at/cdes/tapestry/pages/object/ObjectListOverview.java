/*
 * Renders one version of a subproject's object list and offers the list versions through a
 * selection model. The version is either a released one chosen by id or the active working list.
 * pageBeginRender resolves the list and fills page state: objects sorted by code, version texts
 * and the list id. When rendering to a document, it also copies the filter and sort column from
 * the ObjectListOverview page instance. The get*Modified methods turn change flags on objects,
 * planners and review-cycle instances into the status codes below for each row. formSubmit,
 * listenShow and activateExternalPage set the list id or active list that the next render reads.
 */
package at.cdes.tapestry.pages.object;

import at.cdes.bo.data.cycle.cell.ReviewCycleCellInstanceRelease;
import at.cdes.bo.data.object.CDESObject;
import at.cdes.bo.data.object.ObjectList;
import at.cdes.bo.data.object.ObjectPlanner;
import at.cdes.bo.data.object.ReleasedObjectList;
import at.cdes.bo.data.object.ReleasedObjectPlanner;
import at.cdes.bo.data.project.SubProject;
import at.cdes.bo.object.ObjectListHelper;
import at.cdes.service.ObjectOperations;
import at.cdes.service.exception.NoIdException;
import at.cdes.tapestry.Global;
import at.cdes.tapestry.components.selections.ObjectListSelectionModel;
import at.cdes.tapestry.pages.CDESOOo2PDFPage;
import at.cdes.tapestry.util.OgnlFilter;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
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
import org.apache.tapestry.form.IPropertySelectionModel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ObjectListOverview extends CDESOOo2PDFPage implements IExternalPage, PageRenderListener {

	private static final Logger log = LoggerFactory.getLogger(ObjectListOverview.class);

	/**
	 * Class PrimaryKeyConvertor is used within the
	 * oject overview table to get the corresponding id or object.
	 */
	public class PrimaryKeyConvertor implements IPrimaryKeyConvertor
	{
		/**
		 * Takes the value and converts it to primary key.
		 */
		public Object getPrimaryKey(Object objValue)
		{
			// Every row value must be a CDESObject; any other value fails the cast.
			CDESObject objLocale = (CDESObject) objValue;
			return objLocale.getId();
		}

		/**
		 * Uses the primary key to obtain the value.
		 */
		public Object getValue(Object objPrimaryKey)
		{
            return getObjectOperations().getReleasedObject((Integer) objPrimaryKey);

		}
	}

	/**
	 * Status codes returned by the three get*Modified methods. They are tested in the order new,
	 * review-cycle change, modified, so a row that qualifies for several gets the first of those.
	 */
	public static final int  OBJECT_NOCHANGE = 0; //default
	public static final int  OBJECT_MODIFIED = 1;
	public static final int  OBJECT_REVIEW_CYCLE_INSTANCE_CHANGE = 2;
	public static final int  OBJECT_NEW = 3;

	private String tabSessionId;

	/**
	 * One converter per page instance, handed to the table through getIdConvertor.
	 */
	private IPrimaryKeyConvertor m_objLocaleConvertor = new PrimaryKeyConvertor();
	public IPrimaryKeyConvertor getIdConvertor(){
		return m_objLocaleConvertor;
	}

    // ----------------pagestate init-----------------------------
	// pagestate
    public abstract void setObjectList(Collection objectList);
    public abstract Collection getObjectList();
    public abstract void setObjectListVersion(String objectListVersion);
    public abstract void setObjectListVersionShort(String objectListVersion);
	public abstract void setSubProject(SubProject subProject);
	public abstract SubProject getSubProject();

	// pagestate
	public abstract void setActiveObjectList(ObjectList activeObjectList);
	public abstract ObjectList getActiveObjectList();

	public abstract void setObjectListModel(IPropertySelectionModel objListModel);

	// pagestate
	public abstract Integer getObjectListId();
	public abstract void setObjectListId(Integer objectListId);

	public abstract String getSortColumn();
	public abstract boolean isAscending();
	public abstract void setFiltered(boolean filtered);
	public abstract void setFilterString(String filterString);


	@Override
    public void setTabSessionId(String _tabSessionId){
        tabSessionId = _tabSessionId;
    }

	@Override
    public String getTabSessionId(){
        return tabSessionId;
    }

    @Override
    public void pageBeginRender(PageEvent event)
    {
    	log.info("Page ["+this.getClass().getSimpleName()+"] loaded by User ["+this.getUserLogin()+"]."+getActiveContextString());
    	super.pageBeginRender(event);
        setTabSessionId(TapestryContextHelper.getTabSessionId());

        // A subproject id in the context is required; without it the page stops with NoIdException
        // before any list is loaded.
        if(ImplContextHelper.getContextSubProjectId()==null)
        	throw new NoIdException(2);

        // The project passed for validation is null when the context carries no project id.
        validatePageAction(ImplContextHelper.getContextProjectId() == null ? null : this.getProjectOperations().getProject(ImplContextHelper.getContextProjectId()));

        // Only browser renders call registerBasePage; document renders skip it.
        if(!isOOoRendering())
        	registerBasePage();

        ObjectOperations oo = super.getObjectOperations();

		Collection objects = new ArrayList<Object>();
		if(ImplContextHelper.getContextSubProjectId()!=null){
			ObjectList list = null;
			DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			String released = "";
			String releaser = "";
			setSubProject(this.getProjectOperations().getSubProject(ImplContextHelper.getContextSubProjectId()));
			// With no cached active list and a chosen id, the id is matched against this
			// subproject's released lists. A match loads that released version and records its
			// signature time (as yyyy-MM-dd HH:mm) and the signer's common name. If nothing
			// matches, the active working list is used, so an id not among these lists falls back
			// as well.
			if(getActiveObjectList() == null && getObjectListId() != null){
				Collection<ReleasedObjectList> objectLists = getSubProject().getReleasedObjectLists();
				for(ReleasedObjectList objectList : objectLists){
					if(objectList.getId().equals(getObjectListId())){
						list = oo.getReleasedObjectList(getObjectListId());
						released = dateFormat.format(objectList.getSignature().getTime());
						releaser = objectList.getSignature().getProjectParticipant().getOrganisationPerson().getPerson().getCommonName();
					}
				}
				if(list==null)
					list = oo.getActiveObjectList(ImplContextHelper.getContextSubProjectId());
			} else if(getActiveObjectList() == null){
				list = oo.getActiveObjectList(ImplContextHelper.getContextSubProjectId());
			} else {
				list = getActiveObjectList();
			}

			// Version numbers are padded to two digits, e.g. version 3 becomes "03" and 12 stays
			// "12". For the active list, released and releaser are still empty, so the long text
			// carries blank date and signer parts. With no list or no objects, objects stays an
			// empty list.
			if(list != null && list.getObjects() != null){
				setObjectListVersion(this.fmt(getI18n().tr("Version %s freigegeben am %s (%s)"), String.format("%02d", list.getVersion()), released, releaser));
				objects = ObjectListHelper.getObjectsSortedByCode(list);
				setObjectListVersionShort(String.format("%02d", list.getVersion()));
			}

			Collection<ReleasedObjectList> objectLists = getSubProject().getReleasedObjectLists();
			this.setObjectListModel(new ObjectListSelectionModel(
					objectLists, getI18n(), getCDESLocale()));
			this.setObjectList(objects);
			// Storing the resolved list and its id makes the next render take the cached-list
			// branch and lets listenShow pass this id on; a null list clears the id.
			setActiveObjectList(list);
			if(list==null)
				setObjectListId(null);
			else
				setObjectListId(list.getId());

			//PDF filter
			if(this.isOOoRendering()){
				ObjectListOverview motherPage = (ObjectListOverview)getRequestCycle().getPage("ObjectListOverview");
				 OgnlFilter<Object> filter = new OgnlFilter<Object>();
				String f = ImplContextHelper.getPageFilter(motherPage.getPageName());
				// The filter expression is evaluated against these four properties of each object.
				String[] expressions = new String[]{"code","name","kms","plannerReviewCycleString"};
				List<Object> flist = new ArrayList<Object>();
				flist.addAll(objects);
				// The filter string is reset on each document render so an old value is not kept
				// when the stored filter is empty.
				this.setFilterString(null);
				if(f!=null && f.length()>0){
					flist = filter.getValue(flist, expressions, f);
					setFiltered(true);
					this.setFilterString(f);
				}
				// Sorting runs after filtering and only when the overview page has a sort column.
				if(motherPage.getSortColumn()!=null){
					Comparator comp = this.getPOJOComparator(CDESObject.class, motherPage.getSortColumn(), motherPage.isAscending());
					Collections.sort(flist,comp);
				}
				this.setObjectList(flist);
			}
		}
	}

	/**
	 * Flattens the objects into one export row per planner, with each object's planners sorted by
	 * code. An object without planners gets a placeholder ReleasedObjectPlanner holding only the
	 * object, so it still appears once. E.g. A with no planners and B with planners 02 and 01
	 * yield [placeholder(A), B/01, B/02].
	 */
	public List getObjectListExport(){
		Iterator<CDESObject> it = this.getObjectList().iterator();
		List<ObjectPlanner> ret = new ArrayList<ObjectPlanner>();
		while(it.hasNext()){
			CDESObject obj = it.next();
			List<ObjectPlanner> ops = new ArrayList<ObjectPlanner>();
			if(obj.getObjectPlanners()==null || obj.getObjectPlanners().isEmpty()){
				ReleasedObjectPlanner dummy = new ReleasedObjectPlanner();
				dummy.setObject(obj);
				ret.add(dummy);
			} else {
				ops.addAll(obj.getObjectPlanners().values());
				Collections.sort(ops,super.getPOJOComparator(ObjectPlanner.class, "code", true));
				ret.addAll(ops);
			}
		}
		return ret;
	}

	/**
	 * Only the add save mode leaves the page: it marks the action editObjectList and activates
	 * EditObjectList. Other modes stay on this page.
	 */
	public void formSubmit(IRequestCycle rcycle){
		setActiveObjectList(null); // the render reads the version the select chose (objectListId), not the list the rewind read
		if("add".equals(getSaveMode())){
			getCDESRequestCycle().setActionName("editObjectList");
			rcycle.activate("EditObjectList");
		}
	}


	/**
	 * Service parameter 0 is the object id. The currently shown list id is handed to ShowObject as
	 * its released list id, and its planner selections and go-back flag are reset before
	 * activation.
	 */
	public void listenShow(IRequestCycle rcycle){
		Integer objectId=(Integer)rcycle.getServiceParameters()[0];
		Integer activeReleasedObjectListId=getObjectListId();
		ShowObject page=(ShowObject)rcycle.getPage("ShowObject");
		page.initView(objectId);
		page.setReleasedObjectListId(activeReleasedObjectListId);
		page.setObjectPlannerParameter(null);
		page.setOOoObjectPlannerId(null);
	    page.setGoBackToPlanDeliverCatalogue(false);
	    rcycle.activate(page);
	}

	/**
	 * External links carry the list id as parameter 0, which must be an Integer. pageBeginRender
	 * then resolves it as a released version or falls back to the active list.
	 */
	public void activateExternalPage(Object[] parameters, IRequestCycle cycle)
    {
		setObjectListId((Integer)parameters[0]);
    }

	public abstract CDESObject getObject();
        public abstract String getSaveMode();
	/**
	 * Planners of the current row object, sorted by code; a null planner map gives an empty list.
	 */
	public List<ObjectPlanner> getObjectPlanners(){
		List<ObjectPlanner> ret = new ArrayList<ObjectPlanner>();
		if(getObject().getObjectPlanners()!=null){
			ret.addAll(getObject().getObjectPlanners().values());
			Collections.sort(ret,super.getPOJOComparator(ObjectPlanner.class, "code", true));
		}
		return ret;
	}

	/**
	 * Row status for the current object, by precedence. Modified flag 2 gives OBJECT_NEW.
	 * Otherwise, a planner whose review-cycle instance or any of its cells has changed above 0
	 * gives OBJECT_REVIEW_CYCLE_INSTANCE_CHANGE. Otherwise, a planner with changed 1 or an object
	 * modified flag of 1 gives OBJECT_MODIFIED. E.g. modified 1 plus one changed cell returns 2,
	 * not 1.
	 */
	public int getObjectModified(){
		CDESObject object = getObject();
			if(object.getModified()==2)
				return OBJECT_NEW;
			else {
			List<ObjectPlanner> planners = this.getObjectPlanners();
			for ( ObjectPlanner planner : planners)
			{
				if(planner.getReviewCycleInstance()==null)
					continue;
				if(planner.getReviewCycleInstance().getChanged()>0){
					return OBJECT_REVIEW_CYCLE_INSTANCE_CHANGE;
				}
				else {
					List<ReviewCycleCellInstanceRelease> cells = new ArrayList<ReviewCycleCellInstanceRelease>(planner.getReviewCycleInstance().getReviewCycleCellInstances().values());
					for(ReviewCycleCellInstanceRelease cell : cells){
						if(cell.getChanged()>0){
							return OBJECT_REVIEW_CYCLE_INSTANCE_CHANGE;
						}
					}
				}
			}
			// Reached only after every planner passed the review-cycle checks. The cast requires
			// each planner to be a ReleasedObjectPlanner.
			for (ObjectPlanner planner : planners )
			{
				if(((ReleasedObjectPlanner)planner).getChanged()==1)
					return OBJECT_MODIFIED;
			}
			if (object.getModified()==1)
				return OBJECT_MODIFIED;
		}
		return OBJECT_NOCHANGE;
	}

	/**
	 * Same precedence as getObjectModified, but for the object of the current export row taken
	 * from getObjectPlanner. Planners are read unsorted, which cannot change the result because
	 * all review-cycle checks finish before any modified check.
	 */
	public int getObjectModifiedOOOExport(){
		CDESObject object = getObjectPlanner().getObject();
		if(object.getModified()==2)
			return OBJECT_NEW;
		else {
			if(object.getObjectPlanners()!=null && !object.getObjectPlanners().isEmpty()){
				Collection<ObjectPlanner> planners = object.getObjectPlanners().values();
				for ( ObjectPlanner planner : planners)
				{
					if(planner.getReviewCycleInstance()==null)
						continue;
					if(planner.getReviewCycleInstance().getChanged()>0){
						return OBJECT_REVIEW_CYCLE_INSTANCE_CHANGE;
					}
					else {
						List<ReviewCycleCellInstanceRelease> cells = new ArrayList<ReviewCycleCellInstanceRelease>(planner.getReviewCycleInstance().getReviewCycleCellInstances().values());
						for(ReviewCycleCellInstanceRelease cell : cells){
							if(cell.getChanged()>0){
								return OBJECT_REVIEW_CYCLE_INSTANCE_CHANGE;
							}
						}
					}
				}
				for ( ObjectPlanner planner : planners)
				{
					if(((ReleasedObjectPlanner)planner).getChanged()==1)
						return OBJECT_MODIFIED;
				}
			}
			if (object.getModified()==1)
				return OBJECT_MODIFIED;
		}
		return OBJECT_NOCHANGE;
	}


	public abstract ObjectPlanner getObjectPlanner();

	/**
	 * Status of a single planner row. New if the planner's changed flag or its object's modified
	 * flag is 2; then a review-cycle or cell change above 0; then planner changed 1. The planner
	 * must be a ReleasedObjectPlanner.
	 */
	public int getObjectPlannerModified()
	{
		ReleasedObjectPlanner planner = (ReleasedObjectPlanner) getObjectPlanner();
		if(planner.getChanged()==2 || planner.getObject().getModified()==2 )
			return OBJECT_NEW;
		else {
			if(planner.getReviewCycleInstance()!=null){
				if(planner.getReviewCycleInstance().getChanged()>0){
					return OBJECT_REVIEW_CYCLE_INSTANCE_CHANGE;
				}
				else {
					List<ReviewCycleCellInstanceRelease> cells = new ArrayList<ReviewCycleCellInstanceRelease>(planner.getReviewCycleInstance().getReviewCycleCellInstances().values());
					for(ReviewCycleCellInstanceRelease cell : cells){
						if(cell.getChanged()>0){
							return OBJECT_REVIEW_CYCLE_INSTANCE_CHANGE;
						}
					}
				}
			}
			if (planner.getChanged()==1)
				return OBJECT_MODIFIED;
			return OBJECT_NOCHANGE;}
	}

    /**
     * Service parameter 0 picks the mode: true restores missing tasks of the active subproject,
     * false only counts them. Either way the count is reported through setError, e.g. 4 with true
     * gives the restored-tasks message.
     */
    public void checkTasks(IRequestCycle rcycle){
    	boolean checkAndRestore = ((Boolean)rcycle.getServiceParameters()[0]).booleanValue();
    	int restoredTasks = this.getReviewOperations().insertCreateMissingTasksOfSubProject(getActiveSubProject(), checkAndRestore, 0);
    	this.setError(restoredTasks+ (checkAndRestore ? " Aufgaben wurden wiederhergestellt." : " Aufgaben fehlen."));
	}

    /**
     * Reads the enableCustomerLogo flag from the engine's Global. The Boolean is unboxed on
     * return, so the setting has to be present.
     */
    public boolean isShowCustomerLogo(){
    	Global global = (Global) getCDESRequestCycle().getEngine().getGlobal();
		Boolean enableCustomerLogo = global.getImplBooleanConfigValue("enableCustomerLogo");
		return enableCustomerLogo;
    }

}
