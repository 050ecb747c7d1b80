/*
 * Backs a Tapestry page that edits one review cycle cell together with its position-ordered nodes,
 * free nodes and incoming connections. readData loads the cell by id or creates a new one, fills
 * three ListEditMaps with the existing rows plus blank rows under negative keys, and builds the
 * selection models the form uses. During form rewind the synchronize listeners bind the current
 * row to the page's node or connection property, and saveReviewCycleCell hands the maps' values
 * and deleted keys to ReviewCycleOperations. The remaining listeners only read an id from the
 * service parameters and open a related edit page.
 */
package at.cdes.tapestry.pages.cycle;

import at.cdes.bo.data.cycle.cell.ReviewCycleCell;
import at.cdes.bo.data.cycle.cell.ReviewCycleCellConnection;
import at.cdes.bo.data.cycle.cell.ReviewCycleCellPositionComparator;
import at.cdes.bo.data.cycle.cell.ReviewCycleEntryConditionImpl;
import at.cdes.bo.data.cycle.node.ReviewCycleNode;
import at.cdes.service.ReviewCycleOperations;
import at.cdes.tapestry.components.selections.CellSelectionModel;
import at.cdes.tapestry.components.selections.ContSelectionModel;
import at.cdes.tapestry.components.selections.DocumentVersionStatusSelectionModel;
import at.cdes.tapestry.components.selections.ReviewCyclePositionTypeModel;
import at.cdes.tapestry.components.selections.RoleTypeSelectionModel;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.PageRedirectException;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.form.IPropertySelectionModel;
import org.apache.tapestry.form.ListEditMap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class EditReviewCycleCell extends CDESBasePage {

	private static final Logger log = LoggerFactory
			.getLogger(EditReviewCycleCell.class);

	public abstract void setReviewCycleId(Integer reviewCycleId);

	public abstract Integer getReviewCycleId();

	public abstract void setReviewCycleCellId(Integer reviewCycleCellId);

	public abstract Integer getReviewCycleCellId();

	public abstract void setReviewCycleCell(ReviewCycleCell reviewCycleCell);

	public abstract ReviewCycleCell getReviewCycleCell();
	
	public abstract void setReviewCycleNode(ReviewCycleNode reviewCycleNode);
	public abstract ReviewCycleNode getReviewCycleNode();

	public abstract String getSaveMode();

	public abstract void setSaveMode(String saveMode);
	
	public abstract ListEditMap getListEditMap();

	public abstract void setListEditMap(ListEditMap listEditMap);
	
	public abstract ListEditMap getFreeListEditMap();

	public abstract void setFreeListEditMap(ListEditMap freeListEditMap);
	
	public abstract ListEditMap getConnectionListEditMap();

	public abstract void setConnectionListEditMap(ListEditMap connectionListEditMap);
	
	public abstract void setConnection(ReviewCycleCellConnection connection);
	public abstract ReviewCycleCellConnection getConnection();
	
	public abstract IPropertySelectionModel getSourceSelectionModel();

	public abstract void setSourceSelectionModel(
			IPropertySelectionModel sourceSelectionModel);
	
	public abstract IPropertySelectionModel getPositionTypeModel();
	public abstract void setPositionTypeModel(
			IPropertySelectionModel positionTypeModel);
	public abstract void setRoleTypeModel(
			IPropertySelectionModel roleTypeModel);
	public abstract void setContSelectionModel(
			IPropertySelectionModel contSelectionModel);
	public abstract void setVersionStatusModel(IPropertySelectionModel propertySelectionModel);

	public void pageBeginRender(PageEvent e) {
		log.info("Page [" + this.getClass().getSimpleName()
				+ "] loaded by User [" + getUserLogin() + "].");
		super.pageBeginRender(e);
		setTabSessionId(TapestryContextHelper.getTabSessionId());
		validatePageAction(null);
		registerPage();
		// Data is read only while no cell is held, so once a cell is set later renders do not
		// reload it; saveReviewCycleCell calls readData itself to refresh after a save.
		if (this.getReviewCycleCell() == null)
			readData();
	}

	/**
	 * Servicemethod for cross-commenting sections
	 * @param cycle
	 */
	public void editNodeCrossComment(IRequestCycle cycle) {
		// The first service parameter is the node id; a null id keeps the current page, otherwise
		// EditReviewCycleNodeCrossCommenting is opened for that node.
		Object[] paras = cycle.getServiceParameters();
		Integer nodeId = (Integer) paras[0];
		if (nodeId == null) {
			return;
		} else {
			EditReviewCycleNodeCrossCommenting nextPage = (EditReviewCycleNodeCrossCommenting) cycle
					.getPage("EditReviewCycleNodeCrossCommenting");
			nextPage.setReviewCycleNodeId(nodeId);
			cycle.activate(nextPage);
		}
	}


	/**
	 * Same pattern as editNodeCrossComment, passing the id to EditReviewCyclePositionType as its
	 * type id.
	 */
	public void editReviewCyclePositionType(IRequestCycle cycle) {
		Object[] paras = cycle.getServiceParameters();
		Integer id = (Integer) paras[0];
		if (id == null) {
			return;
		} else {
			EditReviewCyclePositionType nextPage = (EditReviewCyclePositionType) cycle
					.getPage("EditReviewCyclePositionType");
			nextPage.setTypeId(id);
			cycle.activate(nextPage);
		}
	}
	
	/**
	 * Same pattern, passing the id to EditRealmTemplate as its type id.
	 */
	public void editRealms(IRequestCycle cycle) {
		Object[] paras = cycle.getServiceParameters();
		Integer id = (Integer) paras[0];
		if (id == null) {
			return;
		} else {
			EditRealmTemplate nextPage = (EditRealmTemplate) cycle
					.getPage("EditRealmTemplate");
			nextPage.setTypeId(id);
			cycle.activate(nextPage);
		}
	}
	
	/**
	 * Called for each node row while the form rewinds. ListEditMap.getValue() returns the row for
	 * the key currently being processed, and it becomes the page's node so that row's fields bind
	 * to it. A null row logs a warning and redirects back to this page instead of binding nothing.
	 */
	public void synchronizeNodes(IRequestCycle cycle) {
		ListEditMap map = this.getListEditMap();
		ReviewCycleNode object = ((ReviewCycleNode) map.getValue());
		if(object==null){
			log.warn("An error happend when rewinding Nodes ");
			throw new PageRedirectException(this);
		}
		this.setReviewCycleNode(object);
	}
	
	/**
	 * Same as synchronizeNodes, but reads from the free node map.
	 */
	public void synchronizeFreeNodes(IRequestCycle cycle) {
		ListEditMap map = this.getFreeListEditMap();
		ReviewCycleNode object = ((ReviewCycleNode) map.getValue());
		if(object==null){
			log.warn("An error happend when rewinding Nodes ");
			throw new PageRedirectException(this);
		}
		this.setReviewCycleNode(object);
	}
	
	/**
	 * Same pattern for the incoming connection map, setting the page's connection instead of its
	 * node.
	 */
	public void synchronizeConnections(IRequestCycle cycle) {
		ListEditMap map = this.getConnectionListEditMap();
		ReviewCycleCellConnection object = ((ReviewCycleCellConnection) map.getValue());
		if(object==null){
			log.warn("An error happend when rewinding Connections ");
			throw new PageRedirectException(this);
		}
		this.setConnection(object);
	}
	
	@SuppressWarnings("unchecked")
	private void readData() {
		ReviewCycleOperations reviewCycleOperations = super.getReviewCycleOperations();
		// An existing cell also sets the cycle id from its own review cycle, so the cell list
		// below is read for that cycle.
		if (this.getReviewCycleCellId() != null) {//read existing reviewCycleCell
			this.setReviewCycleCell(reviewCycleOperations
					.getReviewCycleCell(this.getReviewCycleCellId()));
			this.setReviewCycleId(this.getReviewCycleCell()
					.getReviewCycle().getId());			
			
		} else {//create new reviewCycleCell
			ReviewCycleCell newCell = new ReviewCycleCell();
			// A new cell starts with a colour, so the null colour check in saveReviewCycleCell
			// passes unless the form clears it.
			newCell.setSvgColor("#FFFF00");
			this.setReviewCycleCell(newCell);
		}
		
		// These read from the cell set just above, so they must come after it.
		this.readReviewCycleNodes();
		this.readFreeReviewCycleNodes();
		this.readConnections();	
		
		List<ReviewCycleCell> otherCells = new ArrayList<ReviewCycleCell>();
		
		// Cells are listed only when the cell is stored or a cycle id is known; a new cell with no
		// cycle id gets an empty source list. The list holds all cells of the cycle sorted by
		// position, the current cell included.
		if (this.getReviewCycleCell().getId() != null
				|| this.getReviewCycleId() != null) {
			
			if(this.getReviewCycleId()==null)
				this.setReviewCycleId(this.getReviewCycleCell().getReviewCycle().getId());
			
			List <ReviewCycleCell> allCells = reviewCycleOperations
					.getReviewCycleCells(this.getReviewCycleId());
			
			Collections.sort(allCells, new ReviewCycleCellPositionComparator());
			
			for (int i=0; i<allCells.size(); i++) {
				otherCells.add((ReviewCycleCell) allCells.get(i));
			}
		}
		
		// A cell without an entry condition gets an empty one, so the form fields bound to it have
		// an object.
		if(this.getReviewCycleCell().getReviewCycleEntryCondition()==null){
			this.getReviewCycleCell().setReviewCycleEntryCondition(new ReviewCycleEntryConditionImpl());
		}
		
		this.setSourceSelectionModel(new CellSelectionModel(otherCells));
		
		this.setPositionTypeModel(new ReviewCyclePositionTypeModel(this
				.getI18n(), reviewCycleOperations.getPositionTypes(), true));
		
		this.setRoleTypeModel(new RoleTypeSelectionModel(super
				.getRoleOperations().getRoleTypes(), true, super.getI18n()));
		
		this.setContSelectionModel(new ContSelectionModel(super
				.getRoleOperations().getContexts(), true, super.getI18n()));

		this.setVersionStatusModel(new DocumentVersionStatusSelectionModel(true, true, ImplContextHelper.getLocale()));
	}
	
	/**
	 * Keys each node by its id in position order, then adds three blank nodes under keys -3, -2
	 * and -1 as empty rows for new nodes. A null cell or node list gives only the three blank
	 * rows.
	 */
	@SuppressWarnings("unchecked")
	private void readReviewCycleNodes() {
		ListEditMap map = new ListEditMap();
		if (this.getReviewCycleCell() != null&&this.getReviewCycleCell().getReviewCycleNodesSortedByPosition() != null) {
			Iterator it = this.getReviewCycleCell().getReviewCycleNodesSortedByPosition().iterator();
			while (it.hasNext()) {
				ReviewCycleNode object = (ReviewCycleNode) it.next();
				map.add(object.getId(), object);
			}
		}
		//Append assistant rowSet of nodes
		for (int i = -3; i < 0; i++) {
			map.add(new Integer(i), new ReviewCycleNode());
		}
		this.setListEditMap(map);
	}
	

	/**
	 * Same as readReviewCycleNodes but for the cell's free node map, with one blank node under key
	 * -1.
	 */
	@SuppressWarnings("unchecked")
	private void readFreeReviewCycleNodes() {
		ListEditMap map = new ListEditMap();
		if (this.getReviewCycleCell() != null&&this.getReviewCycleCell().getFreeReviewCycleNodes() != null) {
			Iterator it = this.getReviewCycleCell().getFreeReviewCycleNodes().values().iterator();
			while (it.hasNext()) {
				ReviewCycleNode object = (ReviewCycleNode) it.next();
				map.add(object.getId(), object);
			}
		}
		//Append assitant node
		for (int i = -1; i < 0; i++) {
			map.add(new Integer(i), new ReviewCycleNode());
		}
		this.setFreeListEditMap(map);
	}

	/**
	 * Same for the cell's incoming connection map, with one blank connection under key -1.
	 */
	@SuppressWarnings("unchecked")
	private void readConnections() {
		ListEditMap conMap = new ListEditMap();
		if (this.getReviewCycleCell() != null&&this.getReviewCycleCell().getIncommingConnections() != null) {
			Iterator it = this.getReviewCycleCell().getIncommingConnections().values().iterator();
			while (it.hasNext()) {
				ReviewCycleCellConnection object = (ReviewCycleCellConnection) it.next();
				conMap.add(object.getId(), object);
			}
		}
		//append assistant rowSet of connections
		for (int i = -1; i < 0; i++) {
			conMap.add(new Integer(i), new ReviewCycleCellConnection());
		}
		this.setConnectionListEditMap(conMap);
	}


	
	
	/**
	 * Form listener. With a mode containing "save" the cell is inserted or updated, but a null
	 * colour sets an error and returns before any reread or navigation. A stored cell is then
	 * reread so the maps are rebuilt from it. A mode other than exactly "save" evicts the cell and
	 * opens ReviewCyclesOverview.
	 */
	public void saveReviewCycleCell(IRequestCycle cycle) {

		// Save-Mechanism
		if (this.getSaveMode() != null && this.getSaveMode().contains("save")) {
			ReviewCycleOperations reviewCycleOperations = super.getReviewCycleOperations();
			ReviewCycleCell cell = this.getReviewCycleCell();
			if (cell.getSvgColor() == null) {
				this.setError("Bitte w\u00e4hlen Sie eine Farbe aus!");
				return;
			}
			// getValues returns the rows whose keys are not marked deleted, blank rows included;
			// getDeletedKeys returns the keys marked deleted.
			List nodeUpdates = this.getListEditMap().getValues();
			List nodeDeletes = this.getListEditMap().getDeletedKeys();
			List freeNodeUpdates = this.getFreeListEditMap().getValues();
			List freeNodeDeletes = this.getFreeListEditMap().getDeletedKeys();
			List connectionUpdates = this.getConnectionListEditMap().getValues();
			List connectionDeletes = this.getConnectionListEditMap().getDeletedKeys();
			
			// A new cell is inserted under the page's cycle id and gets only the row values, since
			// it has nothing to delete; an update also receives the three deleted-key lists.
			if (cell.getId() == null) {//insert a new cell
				cell = reviewCycleOperations.insertReviewCycleCell(cell, this.getReviewCycleId(),nodeUpdates, freeNodeUpdates,connectionUpdates);
			} else {//update a cell
				cell = reviewCycleOperations.updateReviewCycleCell(cell,nodeUpdates, nodeDeletes, freeNodeUpdates, freeNodeDeletes, connectionUpdates, connectionDeletes);
			}
			// The returned cell and its id replace the page's state, so the reread and the
			// eviction below use the stored cell.
			this.setReviewCycleCell(cell);
			this.setReviewCycleCellId(cell.getId());
		}
		// pageBeginRender skips readData while a cell is held, so this call is what refreshes the
		// rows and selection models after a save.
		if (this.getReviewCycleCellId() != null) {
			this.readData();
		}
		if (this.getSaveMode() != null && !this.getSaveMode().equals("save")) {
			this.getSessionOptimizer().evictId(ReviewCycleCell.class, this.getReviewCycleCellId());
			cycle.activate("ReviewCyclesOverview");
		}
	}
}
