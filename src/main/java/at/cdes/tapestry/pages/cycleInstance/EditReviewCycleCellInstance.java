/*
 * Drives a Tapestry page for editing one review cycle cell instance. Each render checks the
 * network and project context, then loads the stored cell instance by id or builds an unsaved one
 * from the cell definition. It then turns every regular and free node into a NodeInstanceLine,
 * kept in one of two ListEditMaps. Each line pairs the participations allowed for the node's role
 * types with the realms of its position type in a MatrixEditMap, plus any reviewers already
 * chosen. On submit, the sync listeners make each line current, and saveReviewCycleCellInstance
 * validates the reviewer choices before inserting or updating the cell with both line lists.
 */
package at.cdes.tapestry.pages.cycleInstance;

import at.cdes.bo.data.MatrixEditItem;
import at.cdes.bo.data.MatrixEditMap;
import at.cdes.bo.data.NodeInstanceLine;
import at.cdes.bo.data.cycle.Realm;
import at.cdes.bo.data.cycle.ReviewCyclePositionImpl;
import at.cdes.bo.data.cycle.ReviewCycleResultOption;
import at.cdes.bo.data.cycle.cell.ReviewCycleCell;
import at.cdes.bo.data.cycle.cell.ReviewCycleCellInstanceImpl;
import at.cdes.bo.data.cycle.node.ReviewCycleNode;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeInstanceImpl;
import at.cdes.bo.data.cycle.node.listener.ReviewCycleNodeInstanceListener;
import at.cdes.bo.data.cycle.node.listener.ReviewCycleNodeListener;
import at.cdes.bo.data.notification.ReviewCycleNodeInstanceNotification;
import at.cdes.bo.data.order.plott.ReviewCycleNodeInstancePlottOrderListener;
import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.bo.data.project.Project;
import at.cdes.bo.data.project.ProjectParticipation;
import at.cdes.bo.data.role.Context;
import at.cdes.bo.data.role.RoleType;
import at.cdes.service.ProjectOperations;
import at.cdes.service.ReviewCycleOperations;
import at.cdes.service.ReviewOperations;
import at.cdes.service.exception.NoIdException;
import at.cdes.tapestry.components.selections.ProjectParticipationSelectionModel;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;
import at.cdes.tapestry.util.TapestryI18nHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.PageRedirectException;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.form.IPropertySelectionModel;
import org.apache.tapestry.form.ListEditMap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Abstract because Tapestry generates the abstract property accessors declared further down; the
 * page never instantiates itself.
 */
public abstract class EditReviewCycleCellInstance extends CDESBasePage{

    private static final Logger log = LoggerFactory.getLogger(EditReviewCycleCellInstance.class);

    /**
     * Runs on every render, so the cell instance and all node lines are rebuilt for each request
     * rather than kept between requests.
     */
    @Override
    public void pageBeginRender(PageEvent event) {
        log.info("Page [" + this.getClass().getSimpleName() + "] loaded by User [" + this.getUserLogin() + "]." + this.getActiveContextString());
        super.pageBeginRender(event);
        setTabSessionId(TapestryContextHelper.getTabSessionId());

        ReviewCycleOperations ro = super.getReviewCycleOperations();

        // Fails before anything is loaded when no network id is in the context.
        if(ImplContextHelper.getContextNetworkId() == null){
            throw new NoIdException(0);
        }

        /* Validate Action */
        Project p = (ImplContextHelper.getContextProjectId() == null) ? null : getProjectOperations().getProject(ImplContextHelper.getContextProjectId());
        // The project passed here is null when the context has no project id, so
        // validatePageAction must accept a null project.
        validatePageAction(p);

        /* Open Page */
        registerPage();

        /* Load project */
        ProjectOperations po = super.getProjectOperations();
        // This project is used by readData for participation and realm lookups.
        Project project = po.getProject(ImplContextHelper.getContextProjectId());

        /* Load existing cell instance */
        if(getReviewCycleCellInstanceId() != null){
            // A stored instance is loaded only when an id is set; otherwise readData decides
            // whether to build a new one.
            setReviewCycleCellInstance(ro.getReviewCycleCellInstance(getReviewCycleCellInstanceId()));
        }

        readData(project);
    }

    /**
     * Both ListEditMaps are replaced on each call, so any line left from an earlier render is
     * discarded before the lines are rebuilt.
     */
    private void readData(Project project) {

        /* Init list map for node instances */
        setListEditMap(new ListEditMap());
        setFreeListEditMap(new ListEditMap());

        /* Init Operations */
        ReviewCycleOperations ro = getReviewCycleOperations();

        // With no instance at hand, a fresh unsaved one is built from the cell id and the review
        // cycle instance id. Its id stays null, which later makes the save insert rather than
        // update.
        if(getReviewCycleCellInstance() == null) {

            /* Get Cell */
            ReviewCycleCell reviewCycleCell = ro.getReviewCycleCell(getReviewCycleCellId());

            /* Init Cell Instance */
            setReviewCycleCellInstance(new ReviewCycleCellInstanceImpl());
            getReviewCycleCellInstance().setReviewCycleCell(reviewCycleCell);
            getReviewCycleCellInstance().setReviewCycleInstance(ro.getReviewCycleInstance(getReviewCycleInstanceId(), false));
        }

        /* Read Node Instances */
        readReviewCycleNodeInstances(project);
        readFreeReviewCycleNodeInstances(project);
    }

    /**
     * Adds one line per regular node of the cell. A node with no instance yet gets a placeholder
     * whose id is the negated node id, so node 12 becomes -12. addNodeInstanceLine treats ids of
     * zero or below as new.
     */
    private void readReviewCycleNodeInstances(Project project) {


        /* Get all Nodes from the Cell */
        Iterator it = null;
        if(getReviewCycleCellInstance().getReviewCycleCell().getReviewCycleNodes() != null){
            it = getReviewCycleCellInstance().getReviewCycleCell().getReviewCycleNodes().values().iterator();
        }

        /* Initialize NodeInstances HashMap */
        if(getReviewCycleCellInstance().getReviewCycleNodeInstances() == null){
            // Guarantees a map exists, so getNodeInstance lookups below have something to query.
            getReviewCycleCellInstance().setReviewCycleNodeInstances(new HashMap());
        }

        /* Process NodeInstances */
        int i = 0;
        while(it!=null && it.hasNext()){
            ReviewCycleNode node = (ReviewCycleNode)it.next();
            ReviewOperations ro = super.getReviewOperations();

            if(getReviewCycleCellInstance().getNodeInstance(node.getId())==null){

                /* Insert node instance */
                ReviewCycleNodeInstanceImpl inode = new ReviewCycleNodeInstanceImpl();
                inode.setReviewCycleCellInstance(getReviewCycleCellInstance());
                inode.setReviewCycleNode(node);
                inode.setId(node.getId()*-1);

                addNodeInstanceLine(project, inode, getListEditMap());

            } else {

                /* Get and add existing node instances */
                ReviewCycleNodeInstanceImpl inode = (ReviewCycleNodeInstanceImpl)getReviewCycleCellInstance().getNodeInstance(node.getId());

                // Skipping is considered only for existing instances that have no positions yet. A
                // node that already has reviewers assigned always keeps its line.
                boolean hasNoPositions = inode.getReviewCyclePositions().isEmpty();

                if(hasNoPositions && node.getSkippingRule()!=null && !node.getSkippingRule().isEmpty()){

                    // If the node's skipping rule verifies for this project, the instance gets no
                    // line at all and is therefore absent from the saved node lines.
                    boolean verification = ro.verifyReviewCycleNodeSkippingRuleForProject(node,project);
                    if(verification){
                    	// No entry for review cycle node instance
                        continue;
                    }
                }

                addNodeInstanceLine(project, inode, getListEditMap());

            }
            i++;
        }
    }

    /**
     * Same as the regular pass but over the cell's free nodes, with no skipping rule. New
     * placeholders also copy the node's free flag, which later decides how the line is keyed.
     */
    private void readFreeReviewCycleNodeInstances(Project project) {


        /* Get all Nodes from the Cell */
        Iterator it = null;
        if(getReviewCycleCellInstance().getReviewCycleCell().getFreeReviewCycleNodes() != null){
            it = getReviewCycleCellInstance().getReviewCycleCell().getFreeReviewCycleNodes().values().iterator();
        }

        /* Initialize NodeInstances HashMap */
        if(getReviewCycleCellInstance().getFreeReviewCycleNodeInstances() == null){
            getReviewCycleCellInstance().setFreeReviewCycleNodeInstances(new HashMap());
        }

        /* Process NodeInstances */
        while(it!=null && it.hasNext()){
            ReviewCycleNode node = (ReviewCycleNode)it.next();

            if(getReviewCycleCellInstance().getFreeNodeInstance(node.getId())==null){

                /* Insert node instance */
                ReviewCycleNodeInstanceImpl inode = new ReviewCycleNodeInstanceImpl();
                inode.setReviewCycleCellInstance(getReviewCycleCellInstance());
                inode.setReviewCycleNode(node);
                inode.setFree(node.isFree());
                inode.setId(node.getId()*-1);

                addNodeInstanceLine(project, inode, getFreeListEditMap());

            } else {

                /* Get and add existing node instances */
                ReviewCycleNodeInstanceImpl inode = (ReviewCycleNodeInstanceImpl)getReviewCycleCellInstance().getFreeNodeInstance(node.getId());

                addNodeInstanceLine(project, inode, getFreeListEditMap());

            }
        }
    }

    /**
     * Builds a NodeInstanceLine and adds it to the given map. Participations form the Y axis and
     * realms the X axis of the matrix; selections come either from defaults for a new free node or
     * from the instance's stored positions. A node without a position type gets no line.
     */
    public void addNodeInstanceLine(Project project, ReviewCycleNodeInstanceImpl node, ListEditMap listEditMap) {

        // Participations for the node's main role type are limited to the current subproject.
        List<ProjectParticipation> participations = getReviewCycleOperations()
        .getProjectParticipationsLegacy(project.getId(), node.getReviewCycleNode().getRoleType().getId(),getCDESRequestCycle().getLocale(), ImplContextHelper.getContextSubProjectId(), false);

        // Add participations for additional roletypes
        if(node.getReviewCycleNode().getAdditionalRoleTypes() != null && getActiveSubProject().isWithAdditionalRoleTypes()){
            Collection<RoleType> types = node.getReviewCycleNode().getAdditionalRoleTypes().values();

            for (RoleType type : types) {

                List<ProjectParticipation> parts = getReviewCycleOperations()
                .getProjectParticipationsLegacy(project.getId(), type.getId(), getCDESRequestCycle().getLocale(), null, false);
                for (ProjectParticipation part : parts) {
                	if(!participations.contains(part) && !part.isInvalidated()) {
                		participations.add(part);
                	}
				}
			}
        }

        // Participations are added to the Y axis even when the early return below means the map is
        // never used.
        MatrixEditMap map = new MatrixEditMap();

        /* To Display Participations */
        map.addY(participations);

        /* No line without a review cycle position type */
        if(node.getReviewCycleNode().getReviewCyclePositionType() == null)
            return;

        NodeInstanceLine line = new NodeInstanceLine();

        line.setDefaultRoleType(node.getReviewCycleNode().getRoleType());

        // Realms are looked up as valid at the current moment.
        Date released = new Date(System.currentTimeMillis());

        /* To Display all Realms */
        List realms = getReviewCycleOperations().getRealmsForObjectList(node.getReviewCycleNode().getReviewCyclePositionType().getId(), project.getId(), released);
        map.addX(realms);
        // The first realm returned becomes the single realm. With none, an empty Realm stands in,
        // so getSingleRealm() is never null below.
        if(realms != null && realms.iterator().hasNext()){
            Realm realm = (Realm)realms.iterator().next();
            line.setSingleRealm(realm);
        } else {
            line.setSingleRealm(new Realm());
        }

        // A null or non-positive id marks a placeholder built above; only such lines get default
        // selections.
        if(node.getId()==null || node.getId().intValue() <= 0){
        	/* If it is a free node instance and has a default role context */

        	if(node.getReviewCycleNode().isFree() && node.getReviewCycleNode().getDefaultPositionRoleContext() != null){
        		Context context = node.getReviewCycleNode().getDefaultPositionRoleContext();
        		// For default context codes 3 and 4, every participation is preselected on the
        		// single realm under negative keys. Participations A, B and C give entries -1, -2
        		// and -3, and the single selection ends as C, the last one iterated.
        		if(context.getCode().equals(3)){
        			Iterator<ProjectParticipation> it = participations.iterator();
        			int i = 1;
        			while(it.hasNext()){
        				ProjectParticipation part = it.next();
        				map.addSelected(i*-1, line.getSingleRealm().getId(), part.getId());
        				line.setSingleSelected(part);
            			i++;
        			}
        		}else if(context.getCode().equals(4)){
        			Iterator<ProjectParticipation> it = participations.iterator();
        			int i = 1;
        			while(it.hasNext()){
        				ProjectParticipation part = it.next();
        				map.addSelected(i*-1, line.getSingleRealm().getId(), part.getId());
        				line.setSingleSelected(part);
            			i++;
        			}
        		}
        	}
        }else{
        	 // Process all Review Cycle Node Instance Positions and put them in the MatrixEditMap (Selected):
            Iterator it = null;
            if(node.getReviewCyclePositions() != null){
                it = node.getReviewCyclePositions().values().iterator();
            }

            while(it!=null && it.hasNext()){
                ReviewCyclePositionImpl pos = (ReviewCyclePositionImpl)it.next();
                // Stored positions keep their own ids as keys, and the realm id is null when a
                // position has no realm. The single selection ends as the last position's
                // participation.
                map.addSelected(pos.getId(), (pos.getRealm()!=null) ? pos.getRealm().getId() : null, pos.getProjectParticipation().getId());
                line.setSingleSelected(pos.getProjectParticipation());
            }
        }



        line.setMatrixEditMap(map);
        line.setReviewCycleNodeInstance(node);

        /* To Create Hidden List of Participations for a Single Select Box */
        line.setSelectableParticipations(participations);
        

        // Free lines are keyed by node instance id. Regular lines are keyed by the node's position
        // when it has one and by instance id otherwise.
        if(node.isFree()){
        	listEditMap.add(line.getReviewCycleNodeInstance().getId(), line);
        }else{

        	/* Add Line to listEditMap */
        	listEditMap.add((line.getReviewCycleNodeInstance().getReviewCycleNode().getPosition()!=null) ? line.getReviewCycleNodeInstance().getReviewCycleNode().getPosition() : line.getReviewCycleNodeInstance().getId(), line);
        }


    }

    /**
     * Listener for the regular list editor. It stores the line for the map's current key as the
     * current NodeInstanceLine, and redirects back to this page when no line exists for that key.
     */
    public void syncNodeLine(IRequestCycle cycle){

        /* Extract the NodeInstanceLine/s from ListEditorMap */
        ListEditMap map = getListEditMap();
        NodeInstanceLine obj = (NodeInstanceLine)map.getValue();
        if(obj == null) {
            throw new PageRedirectException(this);
        }
        /* Store NodeInstanceLine */
        setNodeInstanceLine(obj);
    }

    /**
     * Same as syncNodeLine but for the free node lines. Both write the same nodeInstanceLine
     * property.
     */
    public void syncFreeNodeLine(IRequestCycle cycle){

        /* Extract the NodeInstanceLine/s from ListEditorMap */
        ListEditMap map = getFreeListEditMap();
        NodeInstanceLine obj = (NodeInstanceLine)map.getValue();
        if(obj == null) {
            throw new PageRedirectException(this);
        }
        /* Store NodeInstanceLine */
        setNodeInstanceLine(obj);
    }

    /**
     * The abstract accessors are page properties implemented by Tapestry. The ids select what
     * pageBeginRender and readData load.
     */
    public abstract void setReviewCycleCellInstanceId(Integer reviewCycleCellInstanceId);
    public abstract Integer getReviewCycleCellInstanceId();

    public abstract void setReviewCycleInstanceId(Integer reviewCycleInstanceId);
    public abstract Integer getReviewCycleInstanceId();

    public abstract void setReviewCycleCellId(Integer reviewCycleCellId);
    public abstract Integer getReviewCycleCellId();

    public abstract void setReviewCycleCellInstance(ReviewCycleCellInstanceImpl reviewCycleCellInstance);
    public abstract ReviewCycleCellInstanceImpl getReviewCycleCellInstance();

    /**
     * Any value containing "save" triggers saving. Exactly "save" keeps the user on the page,
     * while any other non-null value also leaves it through goBack.
     */
    public abstract String getSaveMode();
    public abstract void setSaveMode(String saveMode);

    public abstract ListEditMap getListEditMap();
    public abstract void setListEditMap(ListEditMap listEditMap);

    public abstract ListEditMap getFreeListEditMap();
    public abstract void setFreeListEditMap(ListEditMap freeListEditMap);


    public abstract NodeInstanceLine getNodeInstanceLine();
    public abstract void setNodeInstanceLine(NodeInstanceLine nodeInstanceLine);

    public abstract void setListener(ReviewCycleNodeListener listener);
    public abstract ReviewCycleNodeListener getListener();

    public abstract ProjectParticipation getNotificationPerson();

    /**
     * Checks every regular line's reviewer choices and stops at the first error without saving or
     * navigating. It then inserts or updates the cell together with both line lists and finally
     * handles leaving the page.
     */
    public void saveReviewCycleCellInstance(IRequestCycle cycle) {

        if(getSaveMode() != null && getSaveMode().contains("save")) {

            ReviewCycleOperations ro = super.getReviewCycleOperations();

            ReviewCycleCellInstanceImpl cell = getReviewCycleCellInstance();

            // Free lines go to the service unvalidated; only regular lines are checked below.
            List<NodeInstanceLine> nodeLines = getListEditMap().getAllValues();
            List freeNodeLines = getFreeListEditMap().getAllValues();

            // Assumes every regular line has a position type, which addNodeInstanceLine guarantees
            // by not adding lines without one.
            for (NodeInstanceLine nodeLine : nodeLines) {
            	Collection<ReviewCycleResultOption> reviewCycleResultOptions = nodeLine.getReviewCycleNodeInstance().getReviewCycleNode().getReviewCyclePositionType().getReviewCycleResultOptions().values();

            	for (ReviewCycleResultOption reviewCycleResultOption : reviewCycleResultOptions) {
            		// Check for document evaluation and if reviewer is given
					if(reviewCycleResultOption.getDocumentVersionStatus() != null) {
						// The reviewer checks apply only when some result option of the position
						// type has document version status 2.
						if(reviewCycleResultOption.getDocumentVersionStatus().equals(2)) {
							// Single selection review types need a selected reviewer
							if(nodeLine.getReviewCycleNodeInstance().getReviewCycleNode().getReviewType() == 2 || nodeLine.getReviewCycleNodeInstance().getReviewCycleNode().getReviewType() == 1) {
								Object value = nodeLine.getSingleSelected();

								if(value == null){
					            	setError(getI18n().tr("Für den Knoten '") + TapestryI18nHelper.getLocalizedString(nodeLine.getReviewCycleNodeInstance().getReviewCycleNode().getName()) + getI18n().tr("' muss ein Prüfer definiert sein!"));
					    	        return;
					            }
							}// Matrix selection review types need at least one selected reviewer
							else if(nodeLine.getReviewCycleNodeInstance().getReviewCycleNode().getReviewType() == 4 || nodeLine.getReviewCycleNodeInstance().getReviewCycleNode().getReviewType() == 0 || nodeLine.getReviewCycleNodeInstance().getReviewCycleNode().getReviewType() == 5) {
								// Review types 0, 4 and 5 need at least one matrix selection. A
								// null selection collection passes this check.
								Collection value = nodeLine.getMatrixEditMap().getSelected();

								if(value != null && value.isEmpty()){
					            	setError(getI18n().tr("Für den Knoten '") + TapestryI18nHelper.getLocalizedString(nodeLine.getReviewCycleNodeInstance().getReviewCycleNode().getName()) + getI18n().tr("' muss mindestens ein Prüfer definiert sein!"));
					    	        return;
					            }
							}
						}
					}
				}


				// For review type 5, each participation (Y id) may appear in at most one
				// selection. Pairs (realm A, participation 7) and (realm B, participation 7)
				// therefore fail.
				if(nodeLine.getReviewCycleNodeInstance().getReviewCycleNode().getReviewType() == 5
						&& nodeLine.getMatrixEditMap().getSelected() != null){
					boolean ppHasMoreThanOneFBs = false;
					List<Integer> pps = new ArrayList<Integer>();
					Collection selected = nodeLine.getMatrixEditMap().getSelected();
					if(selected != null){
						Iterator sel = selected.iterator();
						while(sel.hasNext()){
							MatrixEditItem item = (MatrixEditItem)sel.next();
							if(!pps.contains(item.getYId())){
								pps.add(item.getYId());
							}else{
								ppHasMoreThanOneFBs = true;
							}
						}
					}
					if(ppHasMoreThanOneFBs){
		            	setError(getI18n().tr("Für den Knoten '") + TapestryI18nHelper.getLocalizedString(nodeLine.getReviewCycleNodeInstance().getReviewCycleNode().getName()) + getI18n().tr("' muss für jeden FB ein anderer Prüfer definiert sein!"));
		    	        return;
					}
				}
            }


            // A null id means the instance was built in readData and has never been stored.
            if(cell.getId() == null) { // Insert ReviewCycleCellInstance
                cell = ro.insertReviewCycleCellInstance(cell, nodeLines, freeNodeLines);
            } else { // Update ReviewCycleCellInstance
                cell = ro.updateReviewCycleCellInstance(cell, nodeLines, freeNodeLines);
            }

            /* Set Id for next transaction */
            setReviewCycleCellInstanceId(cell.getId());

            /* Forget reviewcyclecellInstance if mode is save */
            if(getSaveMode().equals("save")) {
                // Clearing the instance forces the next render to reload it from the id instead of
                // reusing this object.
                setReviewCycleCellInstance(null);
            }

            /* Mark the popup as visited after the first successful save */
            if(!ImplContextHelper.isVisitedEditReviewCyclePopup())
                ImplContextHelper.setVisitedEditReviewCyclePopup(true);

        }

        // Also runs after a successful save whose mode is not exactly "save". The cached instance
        // is evicted by id first so later loads read fresh data.
        if(getSaveMode() != null && !getSaveMode().equals("save")){
            if(getReviewCycleCellInstanceId() != null){
                getSessionOptimizer().evictId(ReviewCycleCellInstanceImpl.class,getReviewCycleCellInstanceId());
            }
            goBack(cycle);
        }
    }

    /**
     * Service parameters are expected in the order node instance id, page name suffix, listener
     * id. If any is null the request does nothing, and otherwise it opens the page named "Edit"
     * plus the suffix.
     */
    public void editListener(IRequestCycle cycle){

        Integer id = (Integer)cycle.getServiceParameters()[0];
        String name = (String) cycle.getServiceParameters()[1];
        Integer listenerId = (Integer) cycle.getServiceParameters()[2];

        if(name == null || id == null || listenerId == null){
            return;
        }

        ReviewCycleNodeInstanceListener instanceListener = getNodeInstanceListener(id,listenerId);

        EditNodeInstanceListener page = (EditNodeInstanceListener) cycle.getPage("Edit"+name);

        // With no existing instance listener the target page prepares an insert for this node
        // instance and listener. Otherwise it edits the existing one by its own id.
        if(instanceListener == null){
            page.initInsert(id,listenerId);
        } else {
            page.initEdit(instanceListener.getId());
        }

        cycle.activate(page);
    }

    /**
     * The service method takes the listener id first and the node instance id second, the reverse
     * of this method's parameters.
     */
    public ReviewCycleNodeInstanceListener getNodeInstanceListener(Integer nodeInstanceId, Integer listenerId){

        return getReviewCycleOperations().getReviewCycleNodeInstanceListenerByInstance(listenerId,nodeInstanceId);

    }

    /**
     * Builds the single select box model from the current line's selectable participations, with
     * "--Auswählen--" as the empty choice label.
     */
    public IPropertySelectionModel getNodeInstanceLineSelection(){
        NodeInstanceLine line = getNodeInstanceLine();
        Collection participations = line.getSelectableParticipations();

        ProjectParticipationSelectionModel model = new ProjectParticipationSelectionModel(participations,"--Auswählen--",false,false,true);

        return model;
    }

    public boolean isNotificationListener(){
        // True only for the exact listener name "NotificationListener".
        if(getListener().getListenerName().equals("NotificationListener")){
            return true;
        }
        return false;
    }

    public Collection getNotificationPersons(){
        // Looks up the current listener's instance for the current line's node instance and casts
        // it to the notification type.
        ReviewCycleNodeInstanceNotification instanceListener = (ReviewCycleNodeInstanceNotification) getReviewCycleOperations().getReviewCycleNodeInstanceListenerByInstance(getListener().getId(),getNodeInstanceLine().getReviewCycleNodeInstance().getId());
        if(instanceListener != null && instanceListener.getReference() != null){
            // An absent listener or reference yields an empty list rather than null.
            return instanceListener.getReference().values();
        }
        return new ArrayList();
    }

    /**
     * Produces "organisation (inverse common name)" followed by " - role" and " - comment" when
     * those exist. A null role and a null or empty comment add nothing, so an organisation with
     * only a name renders as "Org (Name)".
     */
    public String getNotificationPersonString(){
        ProjectParticipation pp = getNotificationPerson();
        OrganisationPerson op = pp.getMainParticipant().getOrganisationPerson();
        String pRole = "";
        String pComment = "";
        if(pp.getRole()!=null){
            pRole = " - "+pp.getRole().getName();
        }
        if(pp.getComment()!=null && pp.getComment().length()>0){
            pComment = " - "+pp.getComment();
        }

        return pp.getOrganisation().getName() + " ("+ op.getPerson().getInverseCommonName() +")"+pRole+pComment;
    }

    public String getPlottOrderString(){

        // Returns the name of the referenced object, or an empty string when there is no listener
        // instance or reference.
        ReviewCycleNodeInstancePlottOrderListener listener = (ReviewCycleNodeInstancePlottOrderListener) getReviewCycleOperations().getReviewCycleNodeInstanceListenerByInstance(getListener().getId(),getNodeInstanceLine().getReviewCycleNodeInstance().getId());
        if(listener != null && listener.getReference() != null){
        	return listener.getReference().getName();
        }
        return "";
    }

    /* This method returns true, if the user has entered the editReviewCyclePopUp at least once. */
    public boolean isVisitedEditReviewCyclePopUp(){
        // The flag is set in saveReviewCycleCellInstance after the first save that passes
        // validation.
        return ImplContextHelper.isVisitedEditReviewCyclePopup();
    }

}
