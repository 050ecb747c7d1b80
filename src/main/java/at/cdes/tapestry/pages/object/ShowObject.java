/*
 * Renders a released object as a page with one tab per object planner, plus the review cycle
 * cells, nodes and positions of the selected planner, either as HTML or as an OOo/PDF document.
 * activateExternalPage copies the object, object list, planner and close-mode ids from the request
 * into page properties. pageBeginRender then loads the object, picks the tab and planner,
 * validates access, registers the page and builds the tab model and the version caption. The
 * getters further down are read while rendering and depend on that state: the planner and review
 * cycle instance, and the current cell, node instance and listener properties.
 */
package at.cdes.tapestry.pages.object;

import at.cdes.bo.data.MatrixEditMap;
import at.cdes.bo.data.cycle.Realm;
import at.cdes.bo.data.cycle.ReviewCycleInstance;
import at.cdes.bo.data.cycle.ReviewCyclePosition;
import at.cdes.bo.data.cycle.cell.ReviewCycleCellInstance;
import at.cdes.bo.data.cycle.node.ReviewCycleNode;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeInstance;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeInstanceRelease;
import at.cdes.bo.data.cycle.node.listener.ReviewCycleNodeListener;
import at.cdes.bo.data.notification.ReviewCycleNodeInstanceNotification;
import at.cdes.bo.data.object.CDESObject;
import at.cdes.bo.data.object.ObjectPlanner;
import at.cdes.bo.data.object.ReleasedCDESObject;
import at.cdes.bo.data.object.ReleasedObjectList;
import at.cdes.bo.data.order.plott.ReviewCycleNodeInstancePlottOrderListener;
import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.bo.data.project.Project;
import at.cdes.bo.data.project.ProjectParticipation;
import at.cdes.bo.data.project.SubProject;
import at.cdes.service.exception.NoIdException;
import at.cdes.tapestry.Global;
import at.cdes.tapestry.components.selections.ObjectPlannerTabSelectionModel;
import at.cdes.tapestry.components.selections.TabSelectionModel;
import at.cdes.tapestry.pages.CDESOOo2PDFPage;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.tapestry.util.TapestryI18nHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.tapestry.IExternalPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Abstract because the framework implements the abstract property accessors declared below; code
 * here only calls them.
 */
public abstract class ShowObject extends CDESOOo2PDFPage implements IExternalPage, PageRenderListener {

	private static final Logger log = LoggerFactory.getLogger(ShowObject.class);
	
	public abstract SubProject getSubProject();
	public abstract void setSubProject(SubProject subProject);
	
	public abstract void setObject(CDESObject object);
	public abstract CDESObject getObject();
	
	public abstract void setObjectId(Integer objectId);
	public abstract Integer getObjectId();	
	
	public abstract void setCloseMode(Integer closeMode);
	public abstract Integer getCloseMode();	
	
	public abstract void setTabs(TabSelectionModel tabs);
	
	public abstract void setTab(Object tab);
	public abstract Object getTab();
	
	public abstract void setObjectPlanner(ObjectPlanner objectPlanner);
	public abstract ObjectPlanner getObjectPlanner();
	
	public abstract ReviewCycleNodeInstance getReviewCycleNodeInstance();
	
	public abstract void setReviewCycleInstance(ReviewCycleInstance objectPlannerListRC);
	public abstract ReviewCycleInstance getReviewCycleInstance();
	
	public abstract ReviewCycleCellInstance getReviewCycleCellInstance();
	
	public abstract void setReleasedObjectListId(Integer objectListId);	
	public abstract Integer getReleasedObjectListId();

	public abstract void setObjectPlannerParameter(Integer objectPlannerParameter);
	public abstract Integer getObjectPlannerParameter();

	public abstract void setOOoObjectPlannerId(Integer objectPlannerOOoId);
	public abstract Integer getOOoObjectPlannerId();
	
	public abstract void setListener(ReviewCycleNodeListener listener);
	public abstract ReviewCycleNodeListener getListener();
	
	public abstract void setRealm(Realm nodePosRealm);
	
	public abstract void setPp(ProjectParticipation pp);
	
	public abstract void setSingleSelected(ProjectParticipation singleSelected);
	
	public abstract void setReviewCycleNodeInstance(ReviewCycleNodeInstance nodeInst);
	
	
	public abstract void setGoBackToPlanDeliverCatalogue(boolean goBack);
	public abstract boolean isGoBackToPlanDeliverCatalogue();
	
	public abstract void setObjectListVersion(String objectListVersion);

	public abstract ProjectParticipation getNotificationPerson();

	public abstract void setTooltipObjectPlanner(ObjectPlanner tooltipObjectPlanner);

	/**
	 * Plain field, not a framework property; pageBeginRender overwrites it from
	 * TapestryContextHelper on every render.
	 */
	private String tabSessionId;
	
	@Override
	public void setTabSessionId(final String tabSessionId) {
		this.tabSessionId = tabSessionId;
	}
	
	@Override
	public String getTabSessionId() {
		return this.tabSessionId;
	}
	
	@Override
	public void pageBeginRender(final PageEvent ev) {
		
		log.info("Page ["+this.getClass().getSimpleName()+"] loaded by User ["+this.getUserLogin()+"]."+this.getActiveContextString());
		
		super.pageBeginRender(ev);
		
		this.setTabSessionId(TapestryContextHelper.getTabSessionId());
		
		
		// object, subProject and project
		
		if(this.getObjectId()!=null){
			this.setObject(this.getObjectOperations().getReleasedObject(this.getObjectId()));
		} else {
			this.setObject(new ReleasedCDESObject());
		}
		
		this.setSubProject(this.getObject().getObjectList().getSubProject());
		
		// A project without an id stops rendering with NoIdException before any tab or planner
		// work.
		if(this.getSubProject().getProject().getId()==null){
			throw new NoIdException(1);
		}
		
		// tabs
		
		Integer objectPlannerId = null;
		// The tab is chosen only on a fresh view (see initView). The order is an explicit planner
		// parameter, then the page's planner when no object id is set, then the first planner in
		// the object's planner map by value order. If none applies, the tab becomes null.
		if(this.getTab() == null){

			if(this.getObjectPlannerParameter()!=null){
				objectPlannerId = this.getObjectPlannerParameter();
			} else if(this.getObjectId()== null && this.getObjectPlanner()!=null){
				objectPlannerId = this.getObjectPlanner().getId();
			} else if(!this.getObject().getObjectPlanners().isEmpty()){
				objectPlannerId = this.getObject().getObjectPlanners().values().toArray(new ObjectPlanner[0])[0].getId();
			}
			
			this.setTab(objectPlannerId);
		} else {
			
			// A string tab such as "object" from selectTab gives a null planner id, so validation
			// below is skipped for it.
			objectPlannerId = this.getTab() instanceof Integer ? (Integer)this.getTab() : null;
		}
		
		// Validation prefers the planner already on the page and loads the released planner (flag
		// false) only when none is set.
		if(objectPlannerId!=null){
			ObjectPlanner oldobjectPlanner = null;
			if(this.getObjectPlanner()!=null){
				oldobjectPlanner = this.getObjectPlanner();
			} else {
				oldobjectPlanner = this.getObjectOperations().getReleasedObjectPlanner(objectPlannerId, false);
			}
			
			this.validatePageAction(oldobjectPlanner);
		}
		
		// register the page unless an OOo document is being rendered
		if(!isOOoRendering()){
			this.registerPage();
		}

		// override of the current objectPlanner
		if(this.getTab() instanceof java.lang.Integer){
			this.setObjectPlanner(getObjectOperations().getReleasedObjectPlanner((Integer)this.getTab(), true));
				this.setReviewCycleInstance(this.getObjectPlanner().getReviewCycleInstance());
		}
		
		// remember the selected object planner for OOo rendering
		if(!isOOoRendering()){
			this.setOOoObjectPlannerId(objectPlannerId);
		}
			
		
		this.setTabs(new ObjectPlannerTabSelectionModel(this.getObject()));
		
		// OOo rendering relies on a planner already being set, either by activateExternalPage or
		// by the tab override above.
		if(isOOoRendering()){
			this.setReviewCycleInstance(this.getObjectPlanner().getReviewCycleInstance());
		}
		ReleasedObjectList rol = (ReleasedObjectList) this.getObject().getObjectList();
		if(isOOoRendering()){
			// set version and release signature of the object list
			if (rol == null){
				rol = (ReleasedObjectList) this.getObjectOperations().getReleasedObjectList(this.getReleasedObjectListId());
			}
			String released = "", releaser = "";
			
			released = getDateFormat().format(rol.getSignature().getTime());
			releaser = rol.getSignature().getProjectParticipant().getOrganisationPerson().getPerson().getCommonName();

			// The version is padded to two digits, so version 3 appears as "03", followed by the
			// signature date and the signer's common name.
			this.setObjectListVersion(fmt(getI18n().tr("Version %s freigegeben am %s (%s)"),String.format("%02d", rol.getVersion()), released, releaser));
		} else {
			// Interactive pages show only the padded version, for example " - Version 07".
			this.setObjectListVersion(fmt(getI18n().tr(" - Version %s"),String.format("%02d", rol.getVersion())));
		}
	}
	
	/**
	 * Clears the planner parameter so a later render of this page does not force that planner's
	 * tab again.
	 */
	public void cancelListener(IRequestCycle rcycle){
		
		this.setObjectPlannerParameter(null);
		
		this.goBack(rcycle);
		
	}
	
	/**
	 * A null first service parameter selects the non-planner "object" tab; any other value is
	 * stored as the tab unchanged.
	 */
	public void selectTab(IRequestCycle rCycle){
		if(rCycle.getServiceParameters()[0] == null){
			
			
			this.setTab("object");
			
		} else{
			
			this.setTab(rCycle.getServiceParameters()[0]);
		}
	}
	
	public Collection getCells() {
		// Without a planner there is no review cycle instance, so an empty list stands in for the
		// cells.
		if(this.getObjectPlanner()==null){
			return new ArrayList();
		}
		
		//Hole die Zellendaten aus der ReviewCycleInstance
		return this.getReviewCycleInstance().getReviewCycleCellInstancesSortedByPosition();
	}
	
	/**
	 * Returns the node instances of the current cell in position order, except those with no
	 * positions whose non-empty skipping rule verifies for the project. For example, an
	 * unpositioned node whose rule verifies is hidden, while the same node with one position is
	 * always listed.
	 */
	public Collection getNodes() {
		if(this.getObjectPlanner()==null){
			return new ArrayList();
		}

		Collection ret = new ArrayList();
		Collection<ReviewCycleNodeInstance> nodesInsts = this.getReviewCycleCellInstance().getReviewCycleNodeInstancesSortedByPosition();
		Project project = this.getReviewCycleInstance().getSubProject().getProject();
		for(ReviewCycleNodeInstance nodesInst : nodesInsts) {
			ReviewCycleNode node = (ReviewCycleNode) nodesInst.getReviewCycleNode();
			boolean hasNoPositions = nodesInst.getReviewCyclePositions().isEmpty();
			if(hasNoPositions) {
				boolean hasSkippingRules = (node.getSkippingRule() != null) && !node.getSkippingRule().isEmpty(); 
				if(hasSkippingRules && this.getReviewOperations().verifyReviewCycleNodeSkippingRuleForProject(node, project)){
					continue;
				}
			}
			ret.add(nodesInst);
		}
		return ret;
	}
	
	public Collection getFreeNodes() {
		if(this.getObjectPlanner()==null){
			return new ArrayList();
		}
		
		// Free node instances come from the cell's map values, in that map's iteration order.
		return this.getReviewCycleCellInstance().getFreeReviewCycleNodeInstances().values();
	}
	
	/**
	 * Returns the first position in the current node instance's position map by iteration order,
	 * or null when the map is null or empty.
	 */
	public ReviewCyclePosition getSinglePosition(){
		if(this.getReviewCycleNodeInstance().getReviewCyclePositions() != null
				&& !this.getReviewCycleNodeInstance().getReviewCyclePositions().isEmpty()){
			return (ReviewCyclePosition) this.getReviewCycleNodeInstance().getReviewCyclePositions().values().iterator().next();
		}
		return null;
	}
	
	
	/**
	 * Joins the localized realm code and name with a space, for example "A1 Architecture"; with no
	 * position it returns an empty string.
	 */
	public String getRealmCodeName(){
		ReviewCyclePosition position = this.getSinglePosition();
		if(position==null){
			return "";
		} 
		String code = TapestryI18nHelper.getLocalizedString(position.getRealm().getCode());
		String name = TapestryI18nHelper.getLocalizedString(position.getRealm().getName());
		return code+" "+name;
	}
	
	/**
	 * Builds the edit matrix for the current node instance. Columns are the realms of the node's
	 * position type in this project, as of the object list's release signature time. Rows are the
	 * distinct participations found in the positions, in first-seen order, and each position marks
	 * its realm and participation cell as selected.
	 */
	public MatrixEditMap getMatrix(){
		
		ArrayList<ProjectParticipation> participations = new ArrayList<ProjectParticipation>();
		MatrixEditMap map = new MatrixEditMap();
		
		Date time = this.getObjectOperations().getReleasedObjectList(this.getReleasedObjectListId()).getSignature().getTime();
		
		java.util.List rs = this.getReviewCycleOperations().getRealmsForObjectList(getReviewCycleNodeInstance().getReviewCycleNode().getReviewCyclePositionType().getId(), this.getSubProject().getProject().getId(), time);

		map.addX(rs);
		
		Iterator iPositions = null;
		
		if(this.getReviewCycleNodeInstance().getReviewCyclePositions() != null)
		    iPositions = this.getReviewCycleNodeInstance().getReviewCyclePositions().values().iterator();
		
		while(iPositions != null && iPositions.hasNext()){
			
			ReviewCyclePosition position = (ReviewCyclePosition) iPositions.next();
			map.addSelected(position.getId(), position.getRealm().getId(), position.getProjectParticipation().getId());
			
			// contains() relies on equals, so a participation holding several positions adds only
			// one row.
			if(!participations.contains(position.getProjectParticipation())){
				participations.add(position.getProjectParticipation());
			}
		}
		
		map.addY(participations);
		map.setLargeScreen(this.isLargeScreen());
		
		return map;
	}
	
	/**
	 * Resetting the tab makes the next pageBeginRender choose the default tab again for the new
	 * object.
	 */
	public void initView(Integer id){
		this.setObjectId(id);
		this.setTab(null);
	}
	  
	@Override
	public void activateExternalPage(Object[] parameters, IRequestCycle cycle) {
		
		getCDESRequestCycle().setActionName("objectListsOverview");
		
		Object[] params = cycle.getServiceParameters();
		Integer objectId = (Integer) cycle.getServiceParameters()[0];
		Integer objectListId = (Integer) cycle.getServiceParameters()[1];
		Integer objectPlannerId = (Integer) cycle.getServiceParameters()[2];
		Integer closeMode =  params.length > 3 ? (Integer) cycle.getServiceParameters()[3] : 0;
		this.setObjectId(objectId);
		this.setReleasedObjectListId(objectListId);
		this.setObjectPlanner(getObjectOperations().getReleasedObjectPlanner(objectPlannerId, false));
		this.setOOoObjectPlannerId(objectPlannerId);
		this.setCloseMode(closeMode);
		this.setTab(objectPlannerId);

	}
	
	/**
	 * True only when the current listener's name is exactly "NotificationListener".
	 */
	public boolean isNotificationListener(){
		if(this.getListener().getListenerName().equals("NotificationListener")){
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Looks up the listener instance by listener id and the node instance wrapped by the current
	 * release node instance, so the current node instance must be a
	 * ReviewCycleNodeInstanceRelease. Returns an empty list when nothing is stored.
	 */
	public Collection getNotificationPersons(){
		ReviewCycleNodeInstanceNotification instanceListener = (ReviewCycleNodeInstanceNotification) this.getReviewCycleOperations().getReviewCycleNodeInstanceListenerByInstance(getListener().getId(),((ReviewCycleNodeInstanceRelease)this.getReviewCycleNodeInstance()).getReviewCycleNodeInstance().getId()); 
		if(instanceListener!=null && instanceListener.getReference()!=null){
			return instanceListener.getReference().values();
		}
		return new ArrayList();
	}

	/**
	 * Formats the current notification person as "Organisation (inverse common name)", adding " -
	 * role" and " - comment" only when they are present and, for the comment, not empty.
	 */
	public String getNotificationPersonString(){
		ProjectParticipation pp = this.getNotificationPerson();
		OrganisationPerson op = pp.getMainParticipant().getOrganisationPerson();
		String pRole = "";
		String pComment = "";
		
		if (pp.getRole()!= null){
			pRole = " - "+pp.getRole().getName();
		}
		if (pp.getComment()!=null && pp.getComment().length() > 0){
			pComment = " - " + pp.getComment();
		}
		
		return  pp.getOrganisation().getName()+ " ("+op.getPerson().getInverseCommonName()+")"+ pRole + pComment;
		
	}
	
	/**
	 * Same lookup as getNotificationPersons, but for a plot order listener; it returns the
	 * referenced order's name or an empty string.
	 */
	public String getPlottOrderString(){
		ReviewCycleNodeInstancePlottOrderListener listener = (ReviewCycleNodeInstancePlottOrderListener) this.getReviewCycleOperations().getReviewCycleNodeInstanceListenerByInstance(getListener().getId(),((ReviewCycleNodeInstanceRelease)this.getReviewCycleNodeInstance()).getReviewCycleNodeInstance().getId());
		if(listener!=null && listener.getReference()!=null){
			return listener.getReference().getName();
		} else {
			return "";
		}
	}
	
	/**
	 * Copies the planner map values into a new list, or returns an empty list when the object or
	 * its map is null.
	 */
	public List getObjectPlanners(){
		if(this.getObject()!=null && this.getObject().getObjectPlanners()!=null){
			return new ArrayList(this.getObject().getObjectPlanners().values());
		} else {
			return new ArrayList();
		}
	}
	
	/**
	 * For notification listeners, builds one comma-separated line of every notified person without
	 * roles, for example "Org A (Doe John), Org B (Roe Jane) - urgent". Any other listener falls
	 * back to the plot order name.
	 */
	public String getOoListenerString() {
		String result = "";
		
		if (this.getListener().getListenerName().equals("NotificationListener")){
			List persons = new ArrayList(this.getNotificationPersons());
			for (int i=0; i<persons.size(); i++){
				ProjectParticipation pp = (ProjectParticipation) persons.get(i);
				OrganisationPerson op = pp.getMainParticipant().getOrganisationPerson();
			
				String pComment = "";
				if (pp.getComment()!=null && pp.getComment().length() > 0){
					pComment = " - " + pp.getComment();
				}
				
				
				result += pp.getOrganisation().getName()+ " ("+op.getPerson().getInverseCommonName()+")"+ pComment + (i < (persons.size() -1 ) ? ", " : "");
			}
			return result;
		} else {
			return this.getPlottOrderString();
		}
	}
	
	/**
	 * Reads the "reversePreduration" flag from the application's Global configuration on each
	 * call.
	 */
	public boolean reversePreduration() {
		Global global = (Global)this.getCDESRequestCycle().getEngine().getGlobal();
		return global.getImplBooleanConfigValue("reversePreduration");
	}
	
	/**
	 * Reads the "enableCustomerLogo" flag from the Global configuration on each call.
	 */
	public boolean isShowCustomerLogo() {
		Global global = (Global)this.getCDESRequestCycle().getEngine().getGlobal();
		Boolean enableCustomerLogo = (Boolean)global.getImplBooleanConfigValue("enableCustomerLogo");				
		
		return enableCustomerLogo;
	}
}/* ShowObject{} */
