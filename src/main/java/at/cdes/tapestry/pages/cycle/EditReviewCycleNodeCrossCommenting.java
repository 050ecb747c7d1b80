/*
 * Edits one review cycle node's cross-commenting connections and its action listeners on a form
 * page. On render the node is loaded by its id. Each earlier-positioned node of the same cell is
 * wrapped in a temporary connection row that remembers whether a connection already exists. The
 * node's listeners, plus three blank rows, go into a second ListEditMap. During form rewind the
 * two synchronize methods put the current row object into page properties, and saveCrossCommenting
 * then compares old and new selection to insert or delete connections, stores listeners and the
 * node, and may return to the cell editor.
 */
package at.cdes.tapestry.pages.cycle;

import at.cdes.bo.data.cycle.TemporaryReviewCycleNodeCrossCommentConnection;
import at.cdes.bo.data.cycle.cell.ReviewCycleCell;
import at.cdes.bo.data.cycle.node.ReviewCycleNode;
import at.cdes.bo.data.cycle.node.listener.ReviewCycleNodeListener;
import at.cdes.service.ReviewCycleOperations;
import at.cdes.tapestry.components.selections.ReviewCycleActionListenerSelectionModel;
import at.cdes.tapestry.components.selections.ReviewCycleCommentTypeModel;
import at.cdes.tapestry.components.selections.RoleTypeSelectionModel;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.tapestry.util.TapestryI18nHelper;

import java.util.Iterator;
import java.util.List;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.PageRedirectException;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.form.IPropertySelectionModel;
import org.apache.tapestry.form.ListEditMap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class EditReviewCycleNodeCrossCommenting extends CDESBasePage {

    private static final Logger log = LoggerFactory.getLogger(EditReviewCycleNodeCrossCommenting.class);

    /**
     * Both edit maps are rebuilt on every render, so rows reflect the stored state rather than
     * earlier form input. getReviewCycleNodeId must be set by the calling page, and the node it
     * yields must not be null because its cell is read directly.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void pageBeginRender(PageEvent ev) {
        log.info("Page ["+this.getClass().getSimpleName()+"] loaded by User [" + this.getUserLogin() + "].");

        super.pageBeginRender(ev);

        setTabSessionId(TapestryContextHelper.getTabSessionId());

        validatePageAction(null);

        ReviewCycleOperations rco = getReviewCycleOperations();
        ReviewCycleNode node = rco.getReviewCycleNode( getReviewCycleNodeId());
        setReviewCycleNode(node);

        ReviewCycleCell cell = node.getReviewCycleCell();

        Iterator it = cell.getReviewCycleNodes().values().iterator();
        ListEditMap map = new ListEditMap();

        while (it.hasNext()){
            ReviewCycleNode node2Comment = (ReviewCycleNode) it.next();
            // Overwrites each node's name with its localized string on the loaded object itself,
            // so the localized text is what the rows display.
            node2Comment.setName(TapestryI18nHelper.getLocalizedString(node2Comment.getName()));

            // Only strictly earlier nodes become candidates: for a node at position 3, nodes at 1
            // and 2 are added, while the node itself and those at 3 or later are skipped. The
            // boolean passed in records whether this node already holds a connection keyed by the
            // candidate's id.
            if (node2Comment.getPosition().intValue() < node.getPosition().intValue()) {
                // hat schon Querverbindungen??
                map.add(node2Comment.getId(), new TemporaryReviewCycleNodeCrossCommentConnection(node2Comment, node.getNodeCrossCommentConnections().containsKey(node2Comment.getId())));
            }
        }

        setListEditMap(map);

        setCommentTypeModel(new ReviewCycleCommentTypeModel(getReviewCycleOperations().getReviewCycleCommentTypes()));

        // read the listeners
        readListeners();

        setListenerTypeModel(new ReviewCycleActionListenerSelectionModel());

        setRoleTypeModel(new RoleTypeSelectionModel(getRoleOperations().getRoleTypes(), true, getI18n()));
    }

    /**
     * Collects the node's listeners in position order keyed by their ids, tolerating a missing
     * node or listener list, then appends blank listeners so the form always offers rows for new
     * entries.
     */
    private void readListeners() {
        // edit map for listeners
        ListEditMap map = new ListEditMap();

        if (getReviewCycleNode() != null && getReviewCycleNode().getListenersSortedByPosition() != null) {
            Iterator it = getReviewCycleNode().getListenersSortedByPosition().iterator();
            while (it.hasNext()){
                ReviewCycleNodeListener object = (ReviewCycleNodeListener) it.next();
                map.add(object.getId(), object);
            }
        }

        // add three dummy entries for creating new
        for (int i = -3; i < 0; i++) {
            map.add(new Integer(i), new ReviewCycleNodeListener());
        }

        setListenerEditMap(map);
    }

    /**
     * Only state changes reach the service: a row selected now but not before inserts a
     * connection, a row deselected deletes it, and unchanged rows cause no call. Listeners are
     * passed together with the map's deleted keys so the service can drop those.
     */
    public void saveCrossCommenting(IRequestCycle rcycle) {
        // Any save mode containing "save" persists; a mode that contains it but is not exactly
        // "save" also navigates back below, and a null mode does neither.
        if (getSaveMode() != null && getSaveMode().contains("save")) {
            ReviewCycleOperations rco = getReviewCycleOperations();

            // list of TemporaryReviewCycleNodeCrossCommentConnection
            List updates = getListEditMap().getAllValues();

            for (int i = 0; i < updates.size(); i++) {
                TemporaryReviewCycleNodeCrossCommentConnection temp = (TemporaryReviewCycleNodeCrossCommentConnection) updates.get(i);

                if (temp.isSelected() && !temp.isWasSelected() ){
                   rco.insertReviewCycleNodeCrossCommentConnection(getReviewCycleNode(), temp.getNode().getId());
                }

                if (temp.isWasSelected() && !temp.isSelected()) {
                   rco.deleteReviewCycleNodeCrossCommentConnection(getReviewCycleNode(), temp.getNode().getId());
                }
            }

            // store the listeners
            List listenerUpdates = getListenerEditMap().getAllValues();
            List deletedKeys = getListenerEditMap().getDeletedKeys();
            rco.updateReviewCycleNodeListeners(getReviewCycleNode(), listenerUpdates, deletedKeys);

            // write the node changes
            rco.updateReviewCycleNode(getReviewCycleNode());
        }

        // Returns to the cell editor, passing the id of the cell that owns this node.
        if (getSaveMode() != null && !getSaveMode().equals("save")) {
            // back command
            EditReviewCycleCell page = (EditReviewCycleCell) rcycle.getPage("EditReviewCycleCell");
            page.setReviewCycleCellId(getReviewCycleNode().getReviewCycleCell().getId());
            rcycle.activate(page);
        }
    }

    /**
     * Called per row while the form rewinds; ListEditMap.getValue yields the row for the key the
     * form just submitted. A key no longer in the map gives null, and the PageRedirectException
     * re-renders this page instead of binding to a missing row.
     */
    public void syncronizeCrossComments(IRequestCycle rcycle) {
        ListEditMap map = getListEditMap();

        TemporaryReviewCycleNodeCrossCommentConnection object = (TemporaryReviewCycleNodeCrossCommentConnection) map.getValue();
        if (object == null) {
            throw new PageRedirectException(this);
        }
        setTemporaryReviewCycleNodeCrossCommentConnection(object);
    }


    /**
     * Same per-row pattern for the listener rows, including the blank ones with negative keys.
     */
    public void syncronizeListeners(IRequestCycle rcycle) {
        ListEditMap map = getListenerEditMap();

        ReviewCycleNodeListener object = (ReviewCycleNodeListener) map.getValue();
        if (object == null) {
            throw new PageRedirectException(this);
        }
        setListener(object);
    }

    public abstract void setListener(ReviewCycleNodeListener listener);

    public abstract ReviewCycleNodeListener getListener();

    public abstract String getSaveMode();

    public abstract ReviewCycleNode getReviewCycleNode();
    public abstract void setReviewCycleNode(ReviewCycleNode node);

    public abstract Integer getReviewCycleNodeId();
    public abstract void setReviewCycleNodeId(Integer id);

    public abstract ListEditMap getListEditMap();
    public abstract void setListEditMap(ListEditMap map);

    public abstract ListEditMap getListenerEditMap();
    public abstract void setListenerEditMap(ListEditMap map);

    public abstract void setTemporaryReviewCycleNodeCrossCommentConnection(TemporaryReviewCycleNodeCrossCommentConnection node);

    public abstract void setCommentTypeModel(IPropertySelectionModel model);

    public abstract void setListenerTypeModel(IPropertySelectionModel model);

    public abstract void setRoleTypeModel(IPropertySelectionModel model);
}
