/*
 * Answers the SVG requests of the service layer by looking up document versions, documents, tasks
 * or review cycles in the DataStore and handing them to ReviewCycleSvg's graph, summary,
 * uploadStatistic or message drawing. When the object needed is not found, the caller gets a
 * one-line message graphic instead of a drawing. Filtering, such as collecting a version's node
 * results or a project's uploads, happens here by walking every stored object of a type. The SVG
 * is built on each call, and the drawn objects are not changed.
 */
package at.cdes.impl.service;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import at.cdes.bo.data.cycle.ReviewCycle;
import at.cdes.bo.data.cycle.cell.ReviewCycleCellResult;
import at.cdes.bo.data.cycle.node.ReviewCycleNode;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeResult;
import at.cdes.bo.data.document.Document;
import at.cdes.bo.data.document.DocumentVersion;
import at.cdes.bo.data.svg.SvgDataContainer;
import at.cdes.bo.data.task.DocumentTask;
import at.cdes.bo.data.task.Task;
import at.cdes.impl.store.DataStore;
import at.cdes.impl.svg.ReviewCycleSvg;
import at.cdes.service.SvgOperations;

/**
 * The SvgOperations of the business layer, over the data store; the drawing is {@link ReviewCycleSvg}'s.
 */
public class SvgOperationsImpl implements SvgOperations {

    private final DataStore store;

    public SvgOperationsImpl(DataStore store) {
        this.store = store;
    }

    /**
     * The path of the document version through its review cycle: the cycle graph with the current node
     * marked and the version's node results.
     */
    public SvgDataContainer renderReviewProtocoll(Integer height, Integer width, Integer documentVersionId) {
        // DataStore.get returns null for a null id, so a missing documentVersionId ends in the
        // "Keine Dokumentversion" message below.
        DocumentVersion dv = store.get(DocumentVersion.class, documentVersionId);
        ReviewCycleNode node = dv == null ? null : dv.getActualReviewCycleNode();
        // The graph needs the node's cell and that cell's cycle; if any link in the chain is
        // missing, the message depends on whether the version itself was found.
        if (node == null || node.getReviewCycleCell() == null || node.getReviewCycleCell().getReviewCycle() == null) {
            return ReviewCycleSvg.message(dv == null ? "Keine Dokumentversion" : "Kein aktiver Prüflauf", width);
        }
        // Node results of this version, keyed by node, so the graph can colour each node by its
        // result.
        Map<ReviewCycleNode, ReviewCycleNodeResult> results = new HashMap<ReviewCycleNode, ReviewCycleNodeResult>();
        // Every cell result in the store is scanned, and only those of this very version (compared
        // by identity, which works because the store holds one live object per id) add their node
        // results. Since findAll orders by id, a node present in two cell results ends up with the
        // result from the higher id.
        for (ReviewCycleCellResult cell : store.findAll(ReviewCycleCellResult.class)) {
            for (ReviewCycleNodeResult result : cell.getDocumentVersion() == dv ? cell.getReviewCycleNodeResults().values()
                    : Collections.<ReviewCycleNodeResult>emptyList()) {
                results.put(result.getReviewCycleNode(), result);
            }
        }
        // The connections flag is true, so the arrows between cells are drawn as well, and the
        // current node and its cell are marked.
        return ReviewCycleSvg.graph(node.getReviewCycleCell().getReviewCycle().getReviewCycleCellsSortedByPosition(),
                node, results, true, width, height);
    }

    /**
     * The small review graphic of the last version of the document, or of the document (version) of the task
     * when no document is given.
     */
    public SvgDataContainer renderSmallReviewSummary(Integer height, Integer width, Integer documentId,
            boolean withNodeDurationLabel, boolean withNodeDelayLabelExtended, boolean withCycleDelayLabel,
            boolean onlyCurrentNode, Integer taskId, boolean oooMode, Integer loginPersonId) {
        // A found document takes precedence; the task is consulted only when documentId is null or
        // names no document.
        DocumentVersion dv = null;
        Document document = store.get(Document.class, documentId);
        if (document != null) {
            dv = document.getLastDocumentVersion();
        } else {
            Task task = store.get(Task.class, taskId);
            // The task's version as ReviewResults gives it. If that is null, a DocumentTask falls
            // back to the last version of its document.
            dv = ReviewResults.version(task);
            if (dv == null && task instanceof DocumentTask && ((DocumentTask) task).getDocument() != null) {
                dv = ((DocumentTask) task).getDocument().getLastDocumentVersion();
            }
        }
        // If no version was found, dv stays null and summary returns the "Kein aktiver Prüflauf"
        // message. The current time is passed for the remaining-time or delay label.
        SvgDataContainer svg = ReviewCycleSvg.summary(dv, withNodeDurationLabel, withNodeDelayLabelExtended,
                withCycleDelayLabel, onlyCurrentNode, new Date(), width, height);
        // In this mode the popup is blanked, so the graphic has no popup text, whatever summary
        // produced.
        if (oooMode) {
            svg.setPopupData("");
        }
        return svg;
    }

    /**
     * Uploads of the project by month; without {@code showAll} deleted and revoked versions are left out.
     */
    public SvgDataContainer renderUploadStatistic(Integer height, Integer width, Integer projectId,
            Integer loginPersonId, boolean showAll) {
        List<DocumentVersion> versions = new ArrayList<DocumentVersion>();
        for (DocumentVersion dv : store.findAll(DocumentVersion.class)) {
            Document document = dv.getDocument();
            // A version counts only if its document is linked through a list and a sub-project to
            // the project with this id. Without showAll, deleted and upload-revoked versions are
            // excluded, so a deleted version of the project is dropped unless showAll is set.
            if (document != null && document.getDocumentList() != null && document.getDocumentList().getSubProject() != null
                    && document.getDocumentList().getSubProject().getProject() != null
                    && projectId.equals(document.getDocumentList().getSubProject().getProject().getId())
                    && (showAll || !(dv.isDeleted() || dv.getStatus() == DocumentVersion.STATUS_UPLOAD_REVOKED))) {
                versions.add(dv);
            }
        }
        // The bars are grouped by upload month in uploadStatistic; versions without an upload date
        // are skipped there.
        return ReviewCycleSvg.uploadStatistic(versions, width, height);
    }

    /**
     * Draws the cycle as a template: with no current node and an empty result map, every node is
     * white, while the connections are still drawn.
     */
    public SvgDataContainer renderReviewCycle(Integer height, Integer width, Integer reviewCycleId) {
        ReviewCycle cycle = store.get(ReviewCycle.class, reviewCycleId);
        if (cycle == null) {
            // A null or unknown id gives the message graphic rather than an empty drawing.
            return ReviewCycleSvg.message("Kein Prüflauf", width);
        }
        return ReviewCycleSvg.graph(cycle.getReviewCycleCellsSortedByPosition(), null,
                Collections.<ReviewCycleNode, ReviewCycleNodeResult>emptyMap(), true, width, height);
    }
}
