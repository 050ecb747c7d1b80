/*
 * Builds the review protocol of one document version as an external Tapestry page, which the class
 * comment says is output as PDF. activateExternalPage stores the version id, plus an optional
 * archive render mode and all-versions flag. pageBeginRender then loads the version, its document,
 * subproject, cell results, released document and released object planner, validates the page
 * action, and decides whether only the user's own reviews are shown. While rendering, the template
 * calls getters such as getNodeResults, fillPositionResults, getCommentedNodeResults and
 * isInvalidated; these read the current loop values through abstract properties (getNodeResult,
 * getPositionResult, getPosition) and write derived lists back through abstract setters. Listener
 * methods toggle versions, switch between protocols, or run logged maintenance actions through
 * ReviewOperations.
 */
package at.cdes.tapestry.pages.review;

import at.cdes.bo.data.attachment.Attachment;
import at.cdes.bo.data.cycle.AttachedReviewCyclePositionImpl;
import at.cdes.bo.data.cycle.OEBBComment;
import at.cdes.bo.data.cycle.ReviewCycleEntryResult;
import at.cdes.bo.data.cycle.ReviewCycleInstanceRelease;
import at.cdes.bo.data.cycle.ReviewCyclePosition;
import at.cdes.bo.data.cycle.ReviewCyclePositionResult;
import at.cdes.bo.data.cycle.ReviewCyclePositionResultDateComparator;
import at.cdes.bo.data.cycle.cell.ReviewCycleCell;
import at.cdes.bo.data.cycle.cell.ReviewCycleCellConnectionResult;
import at.cdes.bo.data.cycle.cell.ReviewCycleCellResult;
import at.cdes.bo.data.cycle.node.ReviewCycleNode;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeInstance;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeInstanceImpl;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeInstanceRelease;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeResult;
import at.cdes.bo.data.document.Document;
import at.cdes.bo.data.document.DocumentImpl;
import at.cdes.bo.data.document.DocumentRef;
import at.cdes.bo.data.document.DocumentVersion;
import at.cdes.bo.data.document.ReleasedDocument;
import at.cdes.bo.data.document.ReleasedDocumentList;
import at.cdes.bo.data.object.ObjectPlannerImpl;
import at.cdes.bo.data.object.ReleasedCDESObject;
import at.cdes.bo.data.object.ReleasedObjectList;
import at.cdes.bo.data.object.ReleasedObjectPlanner;
import at.cdes.bo.data.project.SubProject;
import at.cdes.service.PlanDeliverCatalogueOperations;
import at.cdes.service.ReviewOperations;
import at.cdes.service.exception.ActionException;
import at.cdes.service.exception.ActionValidationException;
import at.cdes.service.exception.NoIdException;
import at.cdes.tapestry.CDESRequestCycle;
import at.cdes.tapestry.Global;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.pages.CDESOOo2PDFPage;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ConfigurationHelper;
import at.cdes.util.ImplContextHelper;
import at.cdes.tapestry.util.TapestryI18nHelper;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.text.MutableAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.parser.ParserDelegator;

import org.apache.tapestry.IExternalPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *
 * Review-Protokoll einer Dokumentversion als externalPage (pdf)
 *
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class ReviewProtocoll extends CDESOOo2PDFPage implements IExternalPage,
                                                        PageRenderListener
{
    private final static Logger log = LoggerFactory.getLogger(ReviewProtocoll.class);
    // Held in a plain field rather than an abstract property; pageBeginRender overwrites it on
    // every render from TapestryContextHelper.
    private String tabSessionId;

    // Reset to false at each pageBeginRender. It becomes true only when the user is not among the
    // planner's participant organisation persons and the "showOnlyOwnParticipationReviews" action
    // check passes.
    private boolean showOnlyOwnReviews;
    // Assigned only on the branch where the user is not the planner, to the translated "n/a" text;
    // the planner branch leaves the field untouched.
    private String showReviewRefusedString;

    // Abstract properties like these are implemented by Tapestry in the generated page subclass;
    // hasOebbComments fills the list and the commented node result.
    public abstract void setOebbComments(List oebbComments);
    public abstract void setOebbCommentedNodeResult(ReviewCycleNodeResult commentedNodeResult);
    public abstract OEBBComment getOebbComment();

    @Override
    public void setTabSessionId(String tabSessionId)
    {
        this.tabSessionId = tabSessionId;
    }

    @Override
    public String getTabSessionId()
    {
        return this.tabSessionId;
    }

    public boolean isShowOnlyOwnReviews()
    {
        return showOnlyOwnReviews;
    }

    public String getShowReviewRefusedString()
    {
        return showReviewRefusedString;
    }

    /**
     *
     * Wird vor dem Rendern der Seite ausgefuehrt.
     * Wird fuer die Initialisierung der Seite verwendet.
     *
     */
    @Override
    public void pageBeginRender(PageEvent ev)
    {
        if (log.isDebugEnabled())
        {
            log.debug("Page [" + this.getClass().getSimpleName() + "] loaded by User [" +
                      getUserLogin() + "]." + getActiveContextString());
        }
        super.pageBeginRender(ev);
        // Refreshed on every render, so the field always reflects the tab of the current request.
        setTabSessionId(TapestryContextHelper.getTabSessionId());

        ReviewOperations ro = getReviewOperations();
        // The version is reloaded from the id property on every render, so that id is the single
        // input; activateExternalPage, init and deleteDocumentVersion change what is shown by
        // setting it.
        setDocumentVersion(ro.getDocumentVersion(getDocumentVersionId()));
        PlanDeliverCatalogueOperations po = getPlanDeliverCatalogueOperations();
        // The full DocumentImpl is fetched by id because the as-built reference, document list and
        // object planner below are read from it.
        DocumentImpl document = ro.getDocument(getDocumentVersion().getDocument().getId());

        // The as-built version comes from the document's first version, not the displayed one;
        // when there is no such reference the property keeps whatever value it already had.
        if (document.getFirstDocumentVersion() != null &&
            document.getFirstDocumentVersion().getAsBuiltReference() != null)
        {
            setAsBuiltDocumentVersion(document.getFirstDocumentVersion().getAsBuiltReference());
        }

        setSubProject(document.getDocumentList().getSubProject());

        // Das Projekt muss eine Id besitzen
        if (getSubProject().getProject().getId()==null)
        {
            // Rendering aborts here, before any action validation or data loading, when the
            // subproject's project has no id.
            throw new NoIdException(1);
        }

        // Validation von Actions
        // Zuerst wird die Action "reviewProtocoll" validiert,
        // schlaegt das fehl, wird "reviewProtocollOPContext" validiert.
        if (!getRequestCycle().isRewinding()) {
            try {
                // An action name already set on the request cycle is kept; "reviewProtocoll" is
                // only the default.
                if (((CDESRequestCycle) getRequestCycle()).getActionName() == null)
                {
                    ((CDESRequestCycle) getRequestCycle()).setActionName("reviewProtocoll");

                }
                // If the first validation throws ActionValidationException, the handler switches
                // to "reviewProtocollOPContext" and validates again. A second failure is not
                // caught and propagates out of pageBeginRender.
                validatePageAction(document.getObjectPlanner());
            } catch (ActionValidationException e) {
                log.error("Caught Exception: ", e);
                ((CDESRequestCycle) getRequestCycle()).setActionName("reviewProtocollOPContext");
                validatePageAction(document.getObjectPlanner());
            }
        }

        // The page is not registered while it is being rendered for the OOo conversion.
        if (!isOOoRendering())
        {
            registerPage();
        }

        setReviewCycleCellResults(ro.getReviewCycleCellResults(document));

        // A released document is looked up only when the subproject has an active document list;
        // otherwise the property is explicitly set to null, so a value from an earlier render
        // cannot remain.
        ReleasedDocumentList rdl = getSubProject().getActiveDocumentList();
        if (rdl != null)
        {
            setReleasedDocument(po.getReleasedDocumentFromList(document.getId(),
                                                               rdl.getId()));
        }
        else
        {
            setReleasedDocument(null);
        }

        Integer objectPlannerId = getDocumentVersion().getDocument().getObjectPlanner().getId();

        // The released planner comes from the subproject's active object list first. If it is not
        // found there, the planner falls back to the last released one of an invalidated planner;
        // it may still end up null.
        ReleasedObjectPlanner p = getObjectOperations().
        getReleasedObjectPlannerFromActiveObjectList(objectPlannerId, getSubProject().getId());

        if (p == null)
        {
            p = getObjectOperations().
            getLastReleasedObjectPlannerFromInvalidatedObjectPlanner(objectPlannerId, getSubProject().getId());
        }
        setReleasedObjectPlanner(p);

        // User-specific only
        showOnlyOwnReviews = false;
        // With no released planner the list is empty, so the contains check below fails and the
        // user is treated as not being the planner.
        List<Integer> plannersOrganisationPersons = p == null ? new ArrayList<Integer>() : p.getPlanner().getMainParticipant()
                .getParticipationParticipantsOrgPersonIds();
        if (!plannersOrganisationPersons.contains(getMyOrganisationPersonId())) // user is not the planner
        {
            CDESBasePage page = (CDESBasePage) getPage();
            // The action check is made through the rendered page cast to CDESBasePage, against the
            // subproject's project.
            showOnlyOwnReviews = page.getActionValidator().checkAction("showOnlyOwnParticipationReviews",
                                                                       getSubProject().getProject());
            showReviewRefusedString = getI18n().tr("n/a");
        }
    }

    public List getItems()
    {
        // Copies the versions into a fresh ArrayList, so the template gets a List whatever
        // collection type getAllDocumentVersions returns.
        List items = new ArrayList();
        items.addAll(getDocumentVersion().getDocument().getAllDocumentVersions());
        return items;
    }

    public abstract void setReviewCycleCellResults(List<ReviewCycleCellResult> cellResults);
    public abstract List<ReviewCycleCellResult> getReviewCycleCellResults();
    /**
     *
     * Liefert die Knotenresultate der aktuellen Cell der Dokumentversion
     *
     */
    public Collection getNodeResults()
    {
        ReviewOperations ro = getReviewOperations();
        // Resolves the version's current node instance to its node and then its cell, and loads
        // the cell result for that cell and this version. The flag passed to the sort is the
        // negation of showAll.
        Integer nodeInstId = getDocumentVersion().getActualReviewCycleNodeInstance().getId();
        ReviewCycleNodeInstance nodeInst = getReviewCycleOperations().getReviewCycleNodeInstance(nodeInstId);
        ReviewCycleCell cell = nodeInst.getReviewCycleNode().getReviewCycleCell();
        ReviewCycleCellResult res = ro.getReviewCycleCellResult(cell.getId(),
                                                                              getDocumentVersion().getId());
        return res.getReviewCycleNodeResultsSortedByPosition(!isShowAll());
    }

    public Collection getCommentedNodeResults()
    {
        // Reads the current loop node result; the method returns null, not an empty list, when
        // that node has no cross-comment connection map.
        if (log.isDebugEnabled()) log.debug("Called getCommentedNodeResults for nodeResultId = [" + getNodeResult().getId() + "]");

        // Abfrage ob bei diesem Knoten ueberhaupt Cross Kommentare eingerichtet sind
        Map cons = getNodeResult().getReviewCycleNode().getNodeCrossCommentConnections();
        if (cons == null)
        {
            return null;
        }

        ReviewCycleCellResult cres = getNodeResult().getReviewCycleCellResult();
        // Uses the cell result that owns the current node result, with the same showAll-dependent
        // sorting as getNodeResults.
        Collection nodeRes = cres.getReviewCycleNodeResultsSortedByPosition(!isShowAll());
        if (log.isDebugEnabled()) log.debug("cellResultId = [" + cres.getId() +
                    "]; found [" + cons.size() + "] NodeCrossCommentConnections and [" +
                    nodeRes.size() + "] node results for that cell result");

        // Knotenresultate vor dem aktuellen Knotenresultat uebernehmen, wenn eine Cross-Kommentar-Verbindung
        // besteht und ein signiertes Positionsresultat mit Kommentar vorliegt.
        Iterator it = nodeRes.iterator();
        ArrayList list = new ArrayList();
        while (it.hasNext())
        {
            ReviewCycleNodeResult nres = (ReviewCycleNodeResult) it.next();
            if (log.isDebugEnabled()) log.debug("Inspecting node result [" + nres.getId() + "]");
            // The loop stops at the current node result, so only node results sorted before it in
            // position order can be returned.
            if (nres.getId() == getNodeResult().getId().intValue())
            {
                if (log.isDebugEnabled()) log.debug("... Stopping, since nres.getId() == getNodeResult().getId() == [" + nres.getId() + "]");
                break;
            }
            // The connection map is keyed by node id; node results whose node has no connection to
            // the current node are skipped.
            if (!cons.containsKey(nres.getReviewCycleNode().getId()))
            {
                if (log.isDebugEnabled()) log.debug("... Continue, since there is no cross comment connection for nodeId [" + nres.getReviewCycleNode().getId() + "]");
                continue;
            }
            // Loads the position results linking the earlier node result nres to the current node
            // result; these are the candidate comments.
            List<ReviewCyclePositionResult> l = getReviewOperations().getReviewCyclePositionResults(nres, getNodeResult());
            if (log.isDebugEnabled()) log.debug("... Found [" + l.size() + "] position results matching nres and getNodeResult()");
            if (l == null || l.isEmpty())
            {
                continue;
            }
            for (ReviewCyclePositionResult result: l) {
                if (log.isDebugEnabled()) log.debug("........ Inspecting position result with id [" + result.getId() + "]; " +
                            "digestNotNull = [" + (result.getDigest()!=null) + "]; " +
                            "commentFilled = [" + (result.getComment()!=null && result.getComment().length()>0) + "]; " +
                            "commentOptionNotNull = [" + (result.getReviewCycleCommentOption()!=null) + "]; " +
                            "isRedliningExistent = [" + (getAttachmentOperations().isRedliningAttachmentExistent(result.getId())) + "]");
                // A result counts only when it has a digest, meaning it is signed, and also
                // carries comment text, a comment option, or a redlining attachment. Because of
                // short-circuit evaluation, the redlining lookup runs only when the first two are
                // absent.
                if (result.getDigest() != null && // nur signierte Resultate
                    (// nur Results, wo ein Kommentartext oder eine Kommentaroption vorhanden ist
                    (result.getComment() != null && result.getComment().length() > 0) ||
                    (result.getReviewCycleCommentOption() != null) ||
                    (getAttachmentOperations().isRedliningAttachmentExistent(result.getId()))
                   ))
                {
                    // nimm den Knoten, da er einen Kommentar besitzt
                    list.add(nres);
                    if (log.isDebugEnabled()) log.debug("...... ===> Choosing nres [" + nres.getId() + "]");
                    // Stops after the first qualifying position result, so each node result is
                    // added at most once. Example: results A, B, C (current), a connection only
                    // for A's node, and A having a signed result with a comment gives [A].
                    break;
                }
                log.debug("...... Ignoring position result [" + result.getId() + "] for nres [" + nres.getId() + "]");
            } // end-for: position results iteration
        } // end-while: nodeRes iteration
        if (log.isDebugEnabled()) log.debug("Returning [" + list.size() + "] node results.");
        return list;
    }

    /**
     *
     * Returns a collection of all comments of the commented
     * node result for the current node result, sorted by date.
     *
     */
    public Collection getComments()
    {
        ReviewOperations ro = getReviewOperations();
        // Sorts the list returned by the service in place by date; it depends on
        // getCommentedNodeResult and getNodeResult from the current template loop.
        List comments = ro.getReviewCyclePositionResults(getCommentedNodeResult(),
                                                        getNodeResult());
        Collections.sort(comments, new ReviewCyclePositionResultDateComparator());
        return comments;
    }

    public abstract ReviewCycleNodeResult getNodeResult();
    public abstract ReviewCycleNodeResult getCommentedNodeResult();

    public ReviewCycleCellConnectionResult getCellConnectionResult()
    {
        // Looks up the cell connection result by version id alone.
        ReviewCycleCellConnectionResult res =
            getReviewOperations().getReviewCycleCellConnectionResultByDocumentVersion(
                                                            getDocumentVersion().getId());
        return res;
    }

    public ReviewCycleEntryResult getCycleEntryResult()
    {
        return getReviewOperations().getReviewCycleEntryResultByDocumentVersion(
                                                            getDocumentVersion().getId());
    }

    public abstract void setDocumentVersion(DocumentVersion documentVersion);
    public abstract DocumentVersion getDocumentVersion();
    public abstract void setReleasedDocument(ReleasedDocument documentVersion);
    public abstract ReleasedDocument getReleasedDocument();

    public ReviewCycleCell getActualReviewCycleCell()
    {
        // Uses the same node-instance to node to cell chain as getNodeResults, without loading a
        // cell result.
        Integer nodeInstId = getDocumentVersion().getActualReviewCycleNodeInstance().getId();
        ReviewCycleNodeInstance nodeInst = getReviewCycleOperations().getReviewCycleNodeInstance(nodeInstId);
        return  nodeInst.getReviewCycleNode().getReviewCycleCell();
    }

    public abstract void setDocumentVersionId(Integer documentVersionId);
    public abstract Integer getDocumentVersionId();
    public abstract void setSelectedItems(Set selectedItems);
    public abstract Set getSelectedItems();
    public abstract Integer getPreviousViewDocumentVerisonId();
    public abstract void setPreviousViewDocumentVerisonId(Integer previousViewDocumentVerisonId);
    public abstract void setPositionResults(Collection positionResults);

    /**
     *
     * Fuellt die signierten Resultate zu einem bestimmten Node. Ist dieser Node
     * der aktuelle Knoten der Dokumentversion und kein Endknoten, werden
     * ebenso jene Positionen eingetragen, welche noch nicht beantwortet wurden.
     *
     */
    public boolean fillPositionResults()
    {
        // Always returns true, so the template can call it in a condition purely for its side
        // effects on the positionResults and emptyPositions properties.
        List<ReviewCyclePositionResult> ret = new ArrayList<ReviewCyclePositionResult>();
        if (getNodeResult().getReviewCycleNodePositionResults() == null)
        {
            // A node result without a position result map yields an empty list and returns early.
            setPositionResults(ret);
            return true;
        }

        Collection<ReviewCyclePositionResult> results = getNodeResult().getReviewCycleNodePositionResults().values();

        for (ReviewCyclePositionResult result : results)
        {
            // Only signed results whose result option value is above -9 are kept; isInvalidated
            // collects option values below -8 instead.
            if (result.getSignature() != null &&
                result.getReviewCycleResultOption() != null &&
                result.getReviewCycleResultOption().getValue() > -9)
            {
                ret.add(result);
            }
        }

        DocumentVersion version = getDocumentVersion();

        Integer nodeInstId = getDocumentVersion().getActualReviewCycleNodeInstance().getId();
        ReviewCycleNodeInstance nodeInst = getReviewCycleOperations().getReviewCycleNodeInstance(nodeInstId);
        ReviewCycleNode node = nodeInst.getReviewCycleNode();

        Collection<ReviewCyclePosition> emptyPositions = new ArrayList<ReviewCyclePosition>();

        // Unanswered positions are computed only when this node result belongs to the version's
        // current node and that node is not an end node; otherwise emptyPositions is set empty.
        if (getNodeResult().getReviewCycleNode().getId().equals(node.getId()) &&
            !node.isEndNode())
        {
            // Check for active OE
            ReleasedObjectList objectList = getSubProject().getActiveObjectList();
            ObjectPlannerImpl op = (ObjectPlannerImpl) version.getDocument().getObjectPlanner();
            // Here the released planner is looked up in the subproject's active object list by id,
            // with the same invalidated-planner fallback as in pageBeginRender.
            ReleasedObjectPlanner rop = getObjectOperations().getReleasedObjectPlannerFromList(op.getId(), objectList.getId());
            if (rop == null)
            {
                rop = getObjectOperations().getLastReleasedObjectPlannerFromInvalidatedObjectPlanner(op.getId(), getSubProject().getId());
            }

            ReviewOperations ro = getReviewOperations();
            Collection<ReviewCyclePosition> positions = new ArrayList<ReviewCyclePosition>();
            // With a released planner, positions come from the released node instance matching the
            // current node in that planner's review cycle instance; without one, they come from
            // the version's live node instance.
            if (rop != null)
            {
                ReviewCycleInstanceRelease rel = (ReviewCycleInstanceRelease) rop.getReviewCycleInstance();
                ReviewCycleNodeInstanceRelease rnir = ro.getReleasedReviewCycleNodeInstance3(node.getId(),
                                                                                             rel.getId());
                positions = ro.getReviewRelevantPositions(rnir, version);
            }
            else
            {
                ReviewCycleNodeInstanceImpl rni = (ReviewCycleNodeInstanceImpl) nodeInst;
                positions = ro.getReviewRelevantPositions(rni, version);
            }

            // Starts from all relevant positions and removes each one answered by a kept result
            // with the same realm id and participation id. Example: positions P1 (realm R,
            // participation 5) and P2 (R, 6) with only a result from participation 5 in R leave
            // [P2].
            emptyPositions.addAll(positions);
            for (ReviewCyclePosition position : positions)
            {
                for (ReviewCyclePositionResult res : ret)
                {
                    if (res.getRealm().getId().equals(position.getRealm().getId()) &&
                        res.getProjectParticipant().getParticipation().getId().equals(position.getProjectParticipation().getId()))
                    {
                        emptyPositions.remove(position);
                    }
                }
            }
        }
        setEmptyPositions(emptyPositions);
        // Results are sorted by date only after filtering, so the template lists signed results
        // chronologically.
        Collections.sort(ret, new ReviewCyclePositionResultDateComparator());
        setPositionResults(ret);
        return true;
    }

    public abstract void setEmptyPositions(Collection<ReviewCyclePosition> emptyPositions);
    public abstract ReviewCyclePositionResult getPositionResult();
    public abstract ReviewCyclePositionResult getCommentResult();
    public abstract ReviewCyclePositionResult getInvalidationResult();
    public abstract ReviewCyclePosition getPosition();
    public abstract Attachment getAttachment();

    public Collection getAttachments()
    {
        // Returns an empty list instead of null, so the template can iterate without a check.
        if (getPositionResult().getAttachments() == null)
        {
              return new ArrayList();
        }
        return getPositionResult().getAttachments().values();
    }

    public void toggleItem(IRequestCycle cycle)
    {
        // The first service parameter is the version id. Its membership in the selected set is
        // flipped: present means remove, absent means add.
        Integer id = (Integer) cycle.getServiceParameters()[0];
        Set s = getSelectedItems();
        if (s.contains(id))
        {
            s.remove(id);
        }
        else
        {
            s.add(id);
        }
        // The modified set is written back so the page property holds the change.
        setSelectedItems(s);
    }

    public Collection getRefreshParts()
    {
        // The two refresh part ids follow the version id; for version 42 they are "42" and
        // "42toggle".
        List parts = new ArrayList();
        parts.add(getDocumentVersion().getId().toString());
        parts.add(getDocumentVersion().getId().toString() + "toggle");
        return parts;
    }

    public boolean isCurrSelected()
    {
        // True when the displayed version's id is in the selected set that toggleItem and init
        // maintain.
        return (getSelectedItems().contains(getDocumentVersion().getId()));
    }

    /**
     *
     * Kehrt zur vorher angezeigten Dokumentversion zurueck, sonst zur vorherigen Seite.
     *
     **/
    public void formListener(IRequestCycle cycle)
    {
        // openReviewProtocoll sets a previous id when moving to another protocol; if there is one,
        // that version is shown again, otherwise the user returns to the previous page.
        if (getPreviousViewDocumentVerisonId() != null)
        {
            init(getPreviousViewDocumentVerisonId());
        }
        else
        {
            goBack(cycle);
        }
    }

    /**
     *
     * Initialisiert die Seite mit der Dokumentversion und setzt den Kontext
     *
     */
    public void init(Integer documentVersionId)
    {
        // The id is stored and added to the selected set, so the version's section starts
        // selected.
        setDocumentVersionId(documentVersionId);
        getSelectedItems().add(documentVersionId);
        DocumentVersion docVer = getReviewOperations().getDocumentVersion(documentVersionId);
        // The network, project and subproject context ids are set only when the version is found;
        // otherwise the context stays as it was.
        if (docVer != null)
        {
            ImplContextHelper.setContextNetworkId(docVer.getDocument().getDocumentList().getSubProject().getProject().getNetwork().getId());
            ImplContextHelper.setContextProjectId(docVer.getDocument().getDocumentList().getSubProject().getProject().getId());
            ImplContextHelper.setContextSubProjectId(docVer.getDocument().getDocumentList().getSubProject().getId());
        }
        // Clears the back reference. openReviewProtocoll sets it again after calling init, so the
        // order of those two steps matters.
        setPreviousViewDocumentVerisonId(null);
    }


    /**
     *
     * Sammelt die Invalidierungsresultate dieser Dokumentversion und liefert
     * true, wenn es solche gibt.
     *
     */
    public boolean isInvalidated()
    {
        // Cleared first, so a template reading invalidationResults after a false return does not
        // see results from an earlier call.
        setInvalidationResults(null);
        DocumentVersion version = getDocumentVersion();

        // Returns false early unless the version is invalidated, invalidated-all, deleted,
        // replaced or aborted, or showAll is on.
        if (! getDocumentVersion().isInvalidated() &&
            ! getDocumentVersion().isInvalidatedAll() &&
            ! getDocumentVersion().isDeleted() &&
            ! getDocumentVersion().isReplaced() &&
            ! getDocumentVersion().isAborted() &&
            ! isShowAll())
        {
           return false;
        }

        Integer nodeInstId = version.getActualReviewCycleNodeInstance().getId();
        ReviewCycleNodeInstance nodeInst = getReviewCycleOperations().getReviewCycleNodeInstance(nodeInstId);
        ReviewCycleCell cell = nodeInst.getReviewCycleNode().getReviewCycleCell();

        // Walks every node of the version's current cell in position order and loads the node
        // result for that node and version; nodes without a result or without position results are
        // skipped.
        Collection<ReviewCycleNode> nodes = cell.getReviewCycleNodesSortedByPosition();
        List<ReviewCyclePositionResult> ret = new ArrayList<ReviewCyclePositionResult>();

        for (ReviewCycleNode node : nodes)
        {
            ReviewCycleNodeResult res = getReviewOperations().getReviewCycleNodeResult(node,
                                                                                       version);
            if (res == null ||
                res.getReviewCycleNodePositionResults() == null)
            {
                continue;
            }
            Collection<ReviewCyclePositionResult> posResults = res.getReviewCycleNodePositionResults().values();
            for (ReviewCyclePositionResult result : posResults)
            {
                // Collects position results whose option value is below -8, the opposite side of
                // the boundary used by fillPositionResults.
                if (result.getReviewCycleResultOption() != null &&
                    result.getReviewCycleResultOption().getValue() < -8)
                {
                    ret.add(result);
                }
            }
        }

        setInvalidationResults(ret);
        // The result is true exactly when at least one such result was collected; the list is
        // stored either way.
        if (ret.size() > 0)
        {
            return true;
        }
        return false;
    }

    public abstract void setInvalidationResults(List invalidationResults);

    @Override
    public void activateExternalPage(Object[] p, IRequestCycle cycle)
    {
        // p[0] is the version id. When there are further parameters, p[1] is the render mode and
        // p[2] equal to 1 turns on all versions; for example, [17, 2, 1] shows version 17 in mode
        // 2 for all versions.
        setDocumentVersionId((Integer)p[0]);
        if (p.length > 1)
        {
            setArchiveReviewProtocollRenderMode((Integer)p[1]);
            setArchiveReviewProtocollAllVersions((((Integer) p[2]) == 1));
        }
    }

    // Render mode 0 links only the native file, 1 only the PDF and 2 both, as
    // buildDocumentVersionUrl, buildDocumentVersionPdfUrl and showPdfPreview test it.
    public abstract int getArchiveReviewProtocollRenderMode();
    public abstract void setArchiveReviewProtocollRenderMode(int renderMode);

    public abstract boolean isArchiveReviewProtocollAllVersions();
    public abstract void setArchiveReviewProtocollAllVersions(boolean allVersions);

    /**
     *
     * Liefert true, falls es zu diesem Knotenresultat OEBB-Kommentare gibt,
     * und setzt diese sowie das kommentierende Resultat des ersten Kommentars.
     *
     */
    public boolean hasOebbComments()
    {
        ReviewOperations ro = getReviewOperations();
        List<OEBBComment> comments = ro.getOEBBComments(getNodeResult());
        // For a non-empty list, the loop takes only the first comment's commenting result and then
        // breaks; the whole list is stored for the template.
        if (comments != null && !comments.isEmpty())
        {
            for (OEBBComment comment : comments)
            {
                setOebbCommentedNodeResult(comment.getCommentingResult());
                break;
            }
            // Zurueckgeben, dass es einen OE-Kommentar gibt
            setOebbComments(comments);
            return true;
        }
        return false;
    }

    /**
     *
     * Uebersetzt das Kommentarergebnis des OEBB-Kommentars in einen String
     *
     */
    public String translateOebbCommentResult()
    {
        // Reads the comment of the current template loop.
        String res = getOebbComment().getResult();

        if (res == null)
        {
            return "-";
        }

        // "n" or "N" maps to "nicht zugestimmt", "y" or "Y" to "zugestimmt", and any other value
        // to "-".
        return res.equalsIgnoreCase("n") ? "nicht zugestimmt" : res.equalsIgnoreCase("y") ? "zugestimmt" : "-";
    }

    /**
     * Liefert die ReleasedObjectId des Objekts der Dokumentversion aus der aktiven Objektliste,
     * sonst aus dem letzten freigegebenen ObjectPlanner des invalidierten ObjectPlanners.
     */
    public Integer getReleasedObjectIdParameter()
    {
        // Reloads the version by id rather than using the documentVersion property.
        DocumentVersion docVersion = getReviewOperations().getDocumentVersion(getDocumentVersionId());

        // Relevantes OP
        int objectId = docVersion.getDocument().getObjectPlanner().getObject().getId();

        // The released object comes from the subproject's active object list; otherwise it is the
        // object of the last released planner from the invalidated planner, cast to
        // ReleasedCDESObject.
        ReleasedCDESObject relObj = getObjectOperations().getReleasedObjectFromActiveObjectList(objectId, docVersion.getDocument().getDocumentList().getSubProject().getId());
        if (relObj == null)
        {
            relObj = (ReleasedCDESObject) getObjectOperations().getLastReleasedObjectPlannerFromInvalidatedObjectPlanner(docVersion.getDocument().getObjectPlanner().getId(),
                                                                             docVersion.getDocument().getDocumentList().getSubProject().getId()).getObject();
        }

        return relObj.getId();
    }

    /**
     * Liefert die ReleasedObjectListId fuer das Objekt des Dokuments.
     */
    public Integer getReleasedObjectListIdParameter()
    {
        // An inactive planner yields the object list id of its last released planner. Otherwise
        // the id of the active object list of the active subproject is returned, which
        // getActiveSubProject supplies rather than the subSubProject property.
        if (((ObjectPlannerImpl) getDocumentVersion().getDocument().getObjectPlanner()).isInactive())
        {
             return getObjectOperations().getLastReleasedObjectPlannerFromInvalidatedObjectPlanner
                                          (getDocumentVersion().getDocument().getObjectPlanner().getId(),
                                          getSubProject().getId()).getObject().getObjectList().getId();
        }
        else
        {
            return getActiveSubProject().getActiveObjectList().getId();
        }
    }

    /**
     * <b>INTERNAL Change</b>
     * <br><br>
     * Checks all version names of a document.<br>
     * If a version has a wrong name a new one is set which is consistent
     *
     *
     * @param cycle Framework value for our current thread context
     */
    public void checkAndRepairDocumentVersionName(IRequestCycle cycle)
    {
        // get parameter ids from request cycle
        Integer docImplId = (Integer) cycle.getServiceParameters()[0];

        // get document
        DocumentImpl docImpl = getPlanDeliverCatalogueOperations().getDocument(docImplId);

        // check all version names of all versions
        Integer versionsCount = docImpl.getAllDocumentVersions().size();
        // The version count is used only in the critical-action log entry. An ActionException is
        // logged and the method returns without any message set on the page.
        try {
            logCriticalAction(this.getClass().getSimpleName(), "check and repair documentVersionNames", "documentId="+docImplId+" versionCount="+versionsCount);
            getReviewOperations().updateDocumentVersionNamesOfDocument(docImplId);
        } catch (ActionException e) {
            // log exception
            log.error("Caught Exception: ", e);
            return;
        }
    }

    /**
     * Loescht eine Dokumentversion und deren darunterliegenden Objekte mit dem uebergebenen Parameter in der request cycle.<br>
     *
     * @param cycle Service Parameter der den Identifikator der Dokumentversion enthaelt, sowie den Delete Modus als Boolean (dokumentenweise loeschen)
     */
    public void deleteDocumentVersion(IRequestCycle cycle)
    {
        // The first parameter is the version id; an optional second Boolean parameter selects
        // deletion of the whole document, and it defaults to false.
        Integer docVerId = (Integer) cycle.getServiceParameters()[0];
        boolean deleteAll = false;

        if (cycle.getServiceParameters().length == 2)
        {
            deleteAll = (Boolean) cycle.getServiceParameters()[1];
        }

        // get versionscount
        Document doc = getReviewOperations().getDocumentVersion(docVerId).getDocument();
        // The version count and document id are captured before deletion, because the navigation
        // below needs them after the version is gone.
        Integer versionsCount = doc.getAllDocumentVersions().size();
        Integer docId = doc.getId();

        try {
            // delete document version
            logCriticalAction(this.getClass().getSimpleName(), "delete documentVersion", "documentVersionId="+docVerId+" documentId="+docId+" versionCount="+versionsCount);
            getReviewOperations().deleteDocumentVersionWithSubElements(docVerId, deleteAll);
        } catch (ActionException e) {
            // log exception
            log.error("Caught Exception: ", e);
            // On failure the method returns without navigating, so the current view stays.
            return;
        }

        // If the deleted version is the one displayed, the page id is cleared so it is not loaded
        // again.
        if (getDocumentVersionId()!=null && getDocumentVersionId().equals(docVerId))
        {
            setDocumentVersionId(null);
        }

        // page forwarding
        doc = getPlanDeliverCatalogueOperations().getDocument(docId);
        // are there other versions
        Integer newLastDocversionId = doc.getLastDocumentVersion() != null ? doc.getLastDocumentVersion().getId() : null;
        // If the document had more than one version and still has a last version, that version is
        // shown; otherwise the user goes back. Example: deleting one of 3 versions shows the new
        // last version.
        if (versionsCount > 1 && newLastDocversionId != null) {
            // go to other version
            init(newLastDocversionId);
        } else {
            // back to previous page
            goBack(cycle);
        }

    }

    /**
     * Loescht das Review-Result mit der uebergebenen id<br>
     *
     * @param cycle Service Parameter der den Identifikator des reviewNode results enthaelt
     */
    public void deleteNodeResult(IRequestCycle cycle)
    {
        Integer nodeResultId = (Integer) cycle.getServiceParameters()[0];

        // Unlike deleteDocumentVersion, no ActionException handling wraps the delete call here.
        logCriticalAction(this.getClass().getSimpleName(), "delete nodeResult", "nodeResultId="+nodeResultId);
        // delete subelements
        getReviewOperations().deleteReviewCycleNodeResultWithSubElementsId(nodeResultId);
    }

    /**
     * Loescht das Position-Result mit der uebergebenen id<br>
     *
     * @param cycle Service Parameter der den Identifikator des PositionReviewNode Results enthaelt
     */
    public void deletePositionResult(IRequestCycle cycle)
    {
        Integer positionResultId = (Integer) cycle.getServiceParameters()[0];

        // delete position result
        logCriticalAction(this.getClass().getSimpleName(), "delete reviewCyclePositionResult", "reviewCyclePositionResultId="+positionResultId);
        // Deletes the position result by id, with the two option flags passed as shown; the action
        // is logged before the call.
        getReviewOperations().deleteReviewCyclePositionResultsWithSubElementsId(positionResultId, true, false);
    }

    /**
     * Erzeugt die fehlenden Aufgaben fuer dieses Knotenresultat<br>
     *
     * @param cycle Service Parameter der den Identifikator des ReviewNode results enthaelt
     */
    public void generateMissingTasks(IRequestCycle cycle)
    {
        Integer nodeResultId = (Integer) cycle.getServiceParameters()[0];

        // generate missing tasks for nodeResult
        logCriticalAction(this.getClass().getSimpleName(), "generate missing tasks", "nodeResultId="+nodeResultId);
        try {
            // Any exception is logged and turned into a fixed error message on the page instead of
            // propagating.
            getReviewOperations().insertCreateMissingTasks(nodeResultId, true, 0);
        } catch (Exception e) {
            log.error("Caught Exception: ", e);
            // insert error message
            setError("Es ist ein Fehler aufgetreten!");
        }
    }


    /**
    *
    * Dokumentversion zum naechsten Knoten ziehen
    *
    **/
    public void moveDocumentVersionToNextNode(IRequestCycle cycle)
    {
        Integer nodeResultId = (Integer) cycle.getServiceParameters()[0];

        // move docVer to next node from nodeResult
        logCriticalAction(this.getClass().getSimpleName(), "moveDocumentVersionToNextNodeFromNodeResult", "nodeResultId="+nodeResultId);
        // The move is logged before the service call, and no exception handling wraps it.
        getReviewOperations().moveDocumentVersionToNextNodeFromNodeResult(nodeResultId);
    }

    /**
     * Prueft, ob es einen neueren Kommentar desselben Projektteilnehmers
     * gibt als das aktuelle Kommentarresultat.
     *
     */
    public boolean hasInvalidatedStatus()
    {
        // Gets the sorted comments for the current loop context, then finds the newest result date
        // among other results of the same project participant.
        Collection<ReviewCyclePositionResult> comments = getComments();
        // search for newer comments of the same participant
        Date latest = getCommentResult().getResultDate();
        for (ReviewCyclePositionResult comment : comments)
        {
            if (!comment.getId().equals(getCommentResult().getId()) &&
                comment.getProjectParticipant().getId().equals(getCommentResult().getProjectParticipant().getId()))
            {
                if (comment.getResultDate().after(latest))
                {
                    latest = comment.getResultDate();
                }
            }
        }
        // True only when that newest date is strictly after the current comment's date. Example:
        // current dated day 1 and another from the same participant on day 3 gives true.
        if (latest.after(getCommentResult().getResultDate()))
        {
            return true;
        }
        return false;
    }

    /**
     *
     * Liefert die Liste der Verlinkungen zum Dokument dieser Version.
     *
     */
    public List getDocumentReferences()
    {
        // Loads the references by the id of the displayed version's document.
        return getReviewOperations().getAllDocumentRefsFromDocument(getDocumentVersion().getDocument().getId());
    }

    /**
     *
     * Liefert den Identifikator des aktuellen Knotens der Dokumentversion
     *
     */
    public Integer getDocumentVersionReviewCycleNodeId()
    {
        // Uses the same current-node-instance lookup as getActualReviewCycleCell, but returns the
        // node id.
        Integer nodeInstId = getDocumentVersion().getActualReviewCycleNodeInstance().getId();
        ReviewCycleNodeInstance nodeInst = getReviewCycleOperations().getReviewCycleNodeInstance(nodeInstId);
        return  nodeInst.getReviewCycleNode().getId();
    }

    /**
     *
     * Liefert bei dem Invalidationsstatus den eventuellen AG OK String
     *
     */
    public String getAuthorizationString()
    {
        // Returns null when the current invalidation result is not authorized, so the template can
        // omit the text.
        if (getInvalidationResult().isAuthorized())
        {
            return getI18n().tr("Die Aktion wurde mit dem AG abgesprochen.");
        }
        return null;
    }

    /**
     *
     * Liefert den aktuellen Status der Dokumentversion.
     *
     */
    public String getPdfRevisionInfo()
    {
        DocumentVersion dv = getDocumentVersion();
        // The "unverändert übernommen" prefix applies when the as-built reference's file name
        // equals this version's file name.
        String unchanged = "";
        if (dv.getAsBuiltReference() != null &&
            dv.getFileName().equals(dv.getAsBuiltReference().getFileName()))
        {
            unchanged = getI18n().tr("unverändert übernommen");
        }
        // Status 2: freigegeben
        // Status 4: durch neue Revision ersetzt

        if (dv.getRevisedDocumentVersion() != null &&
            dv.isLastDocumentVersion() &&
            dv.getStatus() != 2)
        {
            return "(" + (unchanged.length()>0?unchanged+" - ":"") + getI18n().tr("in Prüfung - freigegebene Version weiterhin gültig") + ")";
        }
        else if (dv.getDocumentVersionRevisions().size() > 0 &&
                  dv.getStatus() == 4 &&
                  dv.getDocument().getLastDocumentVersion().getStatus() != 2)
        {
            return "(" + (unchanged.length()>0?unchanged+" - ":"") + getI18n().tr("ungültig - neue freizugebende Version in Prüfung") + ")";
        }
        else if (dv.getDocumentVersionRevisions().size() > 0 &&
                  dv.getStatus() == 4 &&
                  dv.getDocument().getLastDocumentVersion().getStatus() == 2)
        {
            return "(" + (unchanged.length()>0?unchanged+" - ":"") + getI18n().tr("ungültig - durch neue freigegebene Version ersetzt") + ")";
        }
        else if (dv.getDocumentVersionRevisions().size() > 0 &&
                 dv.getStatus() == 2)
        {
            return "(" + (unchanged.length()>0?unchanged+" - ":"") + getI18n().tr("aktuell freigegebene Version") + ")";
        }
        else if (dv.getReactivatedDocumentVersion() != null)
        {
            return "(" + (unchanged.length()>0?unchanged+" - ":"") + getI18n().tr("ungültig - vorhergehende Version reaktiviert") + ")";
        }
        else if (dv.isDeleted())
        {
            return "(" + (unchanged.length()>0?unchanged+" - ":"") + getI18n().tr("gelöscht") + ")";
        }
        // When no status branch matches, only the unchanged text in parentheses is returned, or an
        // empty string.
        return unchanged.length()>0?"("+unchanged+")":"";
    }

    /**
     *
     * Prueft, ob die Rolle des Teilnehmers von der Rolle des Knotens abweicht
     * (mode 0: Positionsresultat, sonst Position).
     *
     */
    public boolean isAdditionalRoleType(int mode)
    {
         // Mode 0 compares the current position result's node role type with its participant's
         // role type; any other mode compares the current position's node role type with its
         // participation role type. Both are false when the subproject has no additional role
         // types.
         if (mode == 0)
         {
            // Es ist nur ein Unterschied wenn es Zusatzgewerke gibt
            return (getSubProject().isWithAdditionalRoleTypes()) &&
                    !getPositionResult().getReviewCycleNode().getRoleType().getId().equals(getPositionResult().getProjectParticipant().getParticipation().getRole().getType().getId());
         }
         else
         {
            // Es ist nur ein Unterschied wenn es Zusatzgewerke gibt
            return (getSubProject().isWithAdditionalRoleTypes()) &&
                    !getPosition().getReviewCycleNodeInstance().getReviewCycleNode().getRoleType().getId().equals(getPosition().getProjectParticipation().getRole().getType().getId());
         }
    }

    /**
     *
     * Liefert true zurueck falls es sich bei diesem Review um einen beigestellten handelt
     *
     */
    public boolean isAttachedReview()
    {
        // Asks the task operations about the current position result's id.
        return getTaskOperations().isAttachedReviewPositionResult(getPositionResult().getId());
    }

    /**
     *
     * Liefert true zurueck falls es sich bei dieser Position um eine beigestellte handelt
     *
     */
    public boolean isAttachedPosition()
    {
        // A position is treated as attached when it is an AttachedReviewCyclePositionImpl.
        return (getPosition() instanceof AttachedReviewCyclePositionImpl);
    }

    public void openReviewProtocoll(IRequestCycle cycle)
    {
        // The current id is saved before init overwrites it. It is set as the previous id after
        // init, because init clears that value.
        Integer thisDVId = getDocumentVersionId();
        init((Integer)cycle.getServiceParameters()[0]);
        setPreviousViewDocumentVerisonId(thisDVId);
    }

    public abstract DocumentRef getReference();

    public boolean isShowUrl()
    {
        // In the all-versions archive every version gets links; otherwise only the document's last
        // version does.
        if(isArchiveReviewProtocollAllVersions())
        {
            return true;
        }
        return getDocumentVersion().getDocument().getLastDocumentVersion().getId().equals(getDocumentVersion().getId());
    }

    public String buildAttachmentUrl()
    {
        if(!isShowUrl())
        {
            return null;
        }
        // Redlining delta attachments get the redlining file name; all other attachments get the
        // regular attachment file name.
        if (getAttachment().isRedliningDelta())
        {
            return ArchiveHelper.getRedliningFilename(getDocumentVersion(), getI18n(), 0);
        }
        return ArchiveHelper.getAttachmentFilename(getAttachment(), getDocumentVersion(), getI18n(), 0);
    }

    public String buildCommentAttachmentUrl()
    {
        // Unlike buildAttachmentUrl, this makes no redlining distinction.
        if(!isShowUrl())
            {
                return null;
            }
        return ArchiveHelper.getAttachmentFilename(getAttachment(), getDocumentVersion(), getI18n(), 0);
    }

    public String buildDocumentVersionUrl()
    {
        if(!isShowUrl())
        {
            return null;
        }
        // Render modes 0 and 2 link the native file, which is the false flag of
        // getDocumentVersionFilename.
        if(isShowUrl() && (getArchiveReviewProtocollRenderMode() == 2 || getArchiveReviewProtocollRenderMode() == 0))
        {
            return ArchiveHelper.getDocumentVersionFilename(getDocumentVersion(), getI18n(), 0, false);
        }
        return null;
    }

    public String buildDocumentReferenceUrl()
    {
        if(!isShowUrl())
        {
            return null;
        }
        // A reference link is built only when the reference has a non-empty attachment file name.
        if (!(getReference().getAttachmentFilename() == null) &&
            !getReference().getAttachmentFilename().isEmpty())
        {
            return ArchiveHelper.getDocumentReferenceFilename(getReference(), getDocumentVersion(), getI18n(), 0);
        }
        return null;
    }

    public String buildDocumentVersionPdfUrl()
    {
        if(!isShowUrl())
        {
            return null;
        }
        // Render modes 1 and 2 link the PDF, which is the true flag of getDocumentVersionFilename.
        if(isShowUrl() && (getArchiveReviewProtocollRenderMode() == 2 || getArchiveReviewProtocollRenderMode() == 1))
        {
            return ArchiveHelper.getDocumentVersionFilename(getDocumentVersion(), getI18n(), 0, true);
        }
        return null;
    }

    public boolean showPdfPreview()
    {
        // A preview is shown only in modes 1 or 2, when the file is not already a PDF and its type
        // is supported for preview in ConfigurationHelper.
        return isShowUrl() &&
               (getArchiveReviewProtocollRenderMode() == 2 || getArchiveReviewProtocollRenderMode() == 1) &&
               !getDocumentVersion().getFileType().equalsIgnoreCase("pdf") &&
               ConfigurationHelper.isFileTypeSupportedForPreview(getDocumentVersion().getFileType());
    }

    public String getOooComment(String shtml)
    {
        // Converts stored HTML comment markup into plain text for the OOo output; null input
        // yields an empty string.
        if(shtml == null)
        {
            return "";
        }
        // Closing br tags are normalised to "<br>", and xml:namespace declarations are removed
        // with a regex before parsing.
        shtml = shtml.replaceAll("</br>", "<br>");
        shtml = shtml.replaceAll("\\<\\?xml:namespace[^/>]*/>","");
        Reader reader = new StringReader(shtml);
        HTMLEditorKit.Parser parser = new ParserDelegator();
        final List<String> textList = new ArrayList<String>();
        try
        {
            // The Swing HTML parser feeds each text chunk into textList. Block start tags and
            // flow-breaking simple tags such as br add a space, so text from adjacent paragraphs
            // is separated rather than joined. The true argument makes the parser ignore charset
            // declarations.
            parser.parse(reader, new HTMLEditorKit.ParserCallback() {
                @Override
                public void handleSimpleTag(HTML.Tag tag, MutableAttributeSet attr,
                        int pos) {
                    super.handleSimpleTag(tag, attr, pos);
                    if(tag.breaksFlow()==true)
                    {
                        textList.add(" ");
                    }
                }
                @Override
                public void handleStartTag(HTML.Tag tag, MutableAttributeSet attr, int pos) {
                    super.handleStartTag(tag, attr, pos);
                    if(tag.isBlock())
                    {
                        textList.add(" ");
                    }
                }

                @Override
                public void handleEndTag(HTML.Tag tag, int pos) {
                    super.handleEndTag(tag, pos);
                }

                @Override
                public void handleText(char[] data, int pos) {
                    super.handleText(data, pos);
                    textList.add(String.valueOf(data));
                }
            }, true);
        }
        catch (IOException e) {
            // A parse error is only logged, and whatever text was collected up to that point is
            // still returned.
            log.error("Caught Exception: ", e);
        }
        try
        {
            reader.close();
        }
        catch (IOException e)
        {
            log.error("Caught Exception: ", e);
        }
        // The chunks are concatenated in document order.
        String ret = "";
        for(String text : textList)
        {
            ret = ret + text;
        }
        return ret;
    }

    public boolean isShowCustomerLogo()
    {
        // Reads the "enableCustomerLogo" value from the engine's Global; the result is unboxed
        // directly.
        Global global = (Global) getCDESRequestCycle().getEngine().getGlobal();
        Boolean enableCustomerLogo = global.getImplBooleanConfigValue("enableCustomerLogo");
        return enableCustomerLogo.booleanValue();
    }


    public Document getDocument()
    {
        // For a DocumentImpl, the last released or implementation document is used, falling back
        // to the version's own document when that lookup is null.
        Document releasedOrImplDocument = getDocumentVersion().getDocument();

        if (releasedOrImplDocument instanceof DocumentImpl) {
            releasedOrImplDocument = ((DocumentImpl)releasedOrImplDocument).getLastReleasedOrImplDocument();
        }

        return releasedOrImplDocument != null
                ? releasedOrImplDocument
                : getDocumentVersion().getDocument();
    }

    public Document getAsBuiltDocument() {
        // This mirrors getDocument for the as-built version, which pageBeginRender sets only when
        // the first version has an as-built reference.
        Document releasedOrImplDocument = getAsBuiltDocumentVersion().getDocument();

        if (releasedOrImplDocument instanceof DocumentImpl) {
            releasedOrImplDocument = ((DocumentImpl)releasedOrImplDocument).getLastReleasedOrImplDocument();
        }

        return releasedOrImplDocument != null
                ? releasedOrImplDocument
                : getAsBuiltDocumentVersion().getDocument();
    }

    public Integer getMyOrganisationPersonId()
    {
        // Used by pageBeginRender to check whether the user belongs to the planner's organisation
        // persons.
        return ImplContextHelper.getContextOrganisationPersonId();
    }

    /**
     * Returns a UserFriendly String for the position's current realm.
     */
    public String getLocalizedRealmName()
    {
        ReviewCyclePositionResult positionResult = getPositionResult();

        // A position result without a realm yields an empty name before localisation.
        String realmName = positionResult.getRealm()!=null?positionResult.getRealm().getName(): "";
        return TapestryI18nHelper.getLocalizedString(realmName);
    }

    public abstract void setAsBuiltDocumentVersion(DocumentVersion asBuiltDocumentVersion);
    public abstract DocumentVersion getAsBuiltDocumentVersion();

    public abstract SubProject getSubProject();
    public abstract void setSubProject(SubProject subProject);
    public abstract void setReleasedObjectPlanner(ReleasedObjectPlanner releasedObjectPlanner);
    // showAll is read by getNodeResults, getCommentedNodeResults and isInvalidated, so it changes
    // both sorting and which invalidation states are listed.
    public abstract void setShowAll(boolean showAll);
    public abstract boolean isShowAll();
}
