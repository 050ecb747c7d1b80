/*
 * Carries out the review operations of the business layer against a DataStore. Most lookups scan
 * every stored object of a type with findAll, match on identity or id, and write changes back with
 * save or delete. Repair operations such as deleteInconsistentNodeResults,
 * insertCreateMissingTasks and insertRepairConnectionAndEntryResults log what they find and change
 * nothing when asked only to report. The signing operations first check the certificate and the
 * entry. They then hand the work to the helpers ReviewRun, ReviewResults and ReviewStatus, passing
 * the same store and mail operations each time. Uploaded files are written below the store's
 * directory, under "tmp/" until signed and under "references/" for reference attachments, and are
 * deleted only when their name carries one of those prefixes.
 */
package at.cdes.impl.service;

import at.cdes.bo.data.certificate.Signature;
import at.cdes.bo.data.attachment.Attachment;
import java.io.File;
import java.util.ArrayList;
import at.cdes.bo.data.document.ReleasedDocument;
import at.cdes.bo.data.object.ObjectPlannerImpl;
import at.cdes.bo.data.object.ReleasedObjectPlanner;
import java.util.Set;
import java.util.HashSet;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import at.cdes.bo.data.MatrixEditItem;
import at.cdes.bo.data.certificate.CDESCertificate;
import at.cdes.bo.data.cycle.OEBBComment;
import at.cdes.bo.data.cycle.ReviewCycleEntryResult;
import at.cdes.bo.data.cycle.ReviewCycleInstanceRelease;
import at.cdes.bo.data.cycle.ReviewCyclePosition;
import at.cdes.bo.data.cycle.AttachedReviewCyclePositionImpl;
import at.cdes.bo.data.cycle.ReviewCyclePositionRelease;
import at.cdes.bo.data.cycle.ReviewCyclePositionReleaseImpl;
import at.cdes.bo.data.cycle.ReviewCyclePositionResult;
import at.cdes.bo.data.cycle.ReviewCycleResultOption;
import at.cdes.bo.data.cycle.ReviewCycleStatementResult;
import at.cdes.bo.data.cycle.TemporaryReviewCyclePositionResult;
import at.cdes.bo.data.cycle.cell.ReviewCycleCell;
import at.cdes.bo.data.cycle.cell.ReviewCycleCellConnection;
import at.cdes.bo.data.cycle.cell.ReviewCycleCellConnectionResult;
import at.cdes.bo.data.cycle.cell.ReviewCycleCellInstanceRelease;
import at.cdes.bo.data.cycle.cell.ReviewCycleCellResult;
import at.cdes.bo.data.cycle.node.ReviewCycleNode;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeInstance;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeInstanceRelease;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeResult;
import at.cdes.bo.data.document.Document;
import at.cdes.bo.data.document.DocumentImpl;
import at.cdes.bo.data.document.DocumentRef;
import at.cdes.bo.data.document.DocumentVersion;
import at.cdes.bo.data.document.ReleasedDocumentList;
import at.cdes.bo.data.document.TemporaryDocumentVersion;
import at.cdes.bo.data.object.ReleasedObjectList;
import at.cdes.bo.data.project.Project;
import at.cdes.bo.data.project.ProjectParticipant;
import at.cdes.bo.data.project.ProjectParticipation;
import at.cdes.bo.data.project.SubProject;
import at.cdes.bo.data.review.ReviewCyclePositionEntry;
import at.cdes.bo.data.review.ReviewCycleStatusListEntry;
import at.cdes.bo.data.search.ReviewCycleStatusSearch;
import at.cdes.bo.data.task.ReviewTask;
import at.cdes.bo.data.task.ReviewableTask;
import at.cdes.bo.data.task.SelectCellConnectionTask;
import at.cdes.bo.data.task.Task;
import at.cdes.impl.store.DataStore;
import at.cdes.preview.api.IMimeInputStream;
import at.cdes.service.ReviewOperations;
import at.cdes.service.exception.FrontendException;
import at.cdes.service.exception.WrongPasswordException;
import at.cdes.util.ResultList;

/**
 * The ReviewOperations of the business layer, over the data store.
 */
public class ReviewOperationsImpl implements ReviewOperations {

    /** Where the files attached to references are kept, below the data directory. */
    private static final String REFERENCE_ATTACHMENTS = "references/";

    /**
     * Every lookup, scan and write of this class goes through this store, and its directory is the
     * root for all uploaded files.
     */
    private final DataStore store;
    /**
     * Null when built with the single-argument constructor; it is passed unchanged to every
     * ReviewRun and ReviewResults call that may notify reviewers.
     */
    private final at.cdes.service.MailOperations mailOperations;

    /**
     * Builds the operations without mail operations, so the helpers receive null for them.
     */
    public ReviewOperationsImpl(DataStore store) {
        this(store, null);
    }

    /** With the mail operations that the review run sends its notifications through. */
    public ReviewOperationsImpl(DataStore store, at.cdes.service.MailOperations mailOperations) {
        this.store = store;
        this.mailOperations = mailOperations;
    }

    /**
     * Removes every HTML comment from the text, and answers null for null. With (?s) the dot also
     * matches line breaks, so a comment spanning lines goes too. The lazy .*? stops at the first
     * closing marker, so "a<!--x-->b<!--y-->c" becomes "abc" instead of losing the "b" between the
     * two comments.
     */
    public String CleanHTMLComments(String text) {
        return text == null ? null : text.replaceAll("(?s)<!--.*?-->", "");
    }

    public void deleteDocumentReference(DocumentRef documentRef) {
        // the stored reference leaves its document and the store; its attached file leaves the data directory
        DocumentRef stored = documentRef.getId() == null || documentRef.getId() < 0 ? null : store.get(DocumentRef.class, documentRef.getId());
        String attachment = stored != null ? stored.getAttachmentFilename() : documentRef.getAttachmentFilename();
        // Only files under the reference folder are removed, the folder that
        // uploadDocumentRefAttachmentTemporary writes to; any other name is left on disk.
        if (attachment != null && attachment.startsWith(REFERENCE_ATTACHMENTS)) {
            new File(store.getDirectory(), attachment).delete();
        }
        if (stored != null) {
            // A reference can be held in the map of any document, so every document is scanned,
            // and only the ones whose map actually lost the id are saved.
            for (DocumentImpl document : store.findAll(DocumentImpl.class)) {
                if (document.getDocumentRefs().remove(stored.getId()) != null) {
                    store.save(document);
                }
            }
            store.delete(stored);
        }
    }

    /**
     * Deletes in an order that leaves no stored object pointing at a deleted one: first the cell
     * results of each chosen version with their node results, then its entry result and its tasks,
     * and last the version itself. The document is saved once at the end. With deleteAll false
     * only the version of the given id goes.
     */
    public void deleteDocumentVersionWithSubElements(Integer id, boolean deleteAll) {
        // the version with its results, entry and tasks; with deleteAll all versions of its document
        DocumentVersion version = store.get(DocumentVersion.class, id);
        DocumentImpl document = (DocumentImpl) version.getDocument();
        // Iterates over a copy because the version is removed from the live list further down in
        // the same loop.
        for (DocumentVersion each : new ArrayList<DocumentVersion>(document.getAllDocumentVersions())) {
            if (each == version || deleteAll) {
                for (ReviewCycleCellResult result : ReviewStatus.cellResults(store, document)) {
                    // Versions are compared by identity, so this relies on the store handing out
                    // the same instance for the same stored version.
                    if (result.getDocumentVersion() == each) {
                        // A copy again, because deleteReviewCycleNodeResultWithSubElementsId
                        // removes each node result from this very map.
                        for (ReviewCycleNodeResult node : new ArrayList<ReviewCycleNodeResult>(result.getReviewCycleNodeResults().values())) {
                            deleteReviewCycleNodeResultWithSubElementsId(node.getId());
                        }
                        store.delete(result);
                    }
                }
                ReviewCycleEntryResult entry = ReviewStatus.entryResult(store, each);
                if (entry != null) {
                    store.delete(entry);
                }
                for (Task task : store.findAll(Task.class)) {
                    if (ReviewResults.version(task) == each) {
                        store.delete(task);
                    }
                }
                // The version leaves the document's list before it is deleted, so the document
                // saved at the end no longer refers to it.
                document.getAllDocumentVersions().remove(each);
                store.delete(each);
            }
        }
        store.save(document);
    }

    public void deleteInconsistentNodeResults(boolean reportOnly) {
        // a node result without signed results is inconsistent when its node is not of its cell, when it repeats the
        // result of its node for the version, or when it is unfinished at a node (not free) the version is not at;
        // reportOnly: only report them
        int inconsistent = 0;
        // Each cell result is checked on its own, and the set of nodes already seen is reset for
        // each one.
        for (ReviewCycleCellResult cellResult : store.findAll(ReviewCycleCellResult.class)) {
            DocumentVersion version = cellResult.getDocumentVersion();
            Set<ReviewCycleNode> seen = new HashSet<ReviewCycleNode>();
            // The TreeMap copy walks the node results in ascending id order, so the oldest result
            // of a node counts as the real one and later ones as repeats. The copy also lets the
            // loop remove entries from the live map.
            for (ReviewCycleNodeResult result : new java.util.TreeMap<Integer, ReviewCycleNodeResult>(cellResult.getReviewCycleNodeResults()).values()) {
                ReviewCycleNode node = result.getReviewCycleNode();
                // The checks run in order and the first that holds is the reason. A node result
                // holding any signed position result is never touched, and because the chain stops
                // there, such a result is also never added to the seen set. A later unsigned
                // result of the same node is then judged as if it were the first.
                String reason = signedNodeResult(result) ? null : node == null || node.getReviewCycleCell() != cellResult.getReviewCycleCell() ? "node of another cell"
                        : !seen.add(node) ? "second result of the node" : !result.isFinished() && !node.isFree() && version != null
                        && version.getActualReviewCycleNode() != node ? "version not at the node" : null;
                if (reason == null) {
                    continue;
                }
                inconsistent++;
                org.slf4j.LoggerFactory.getLogger(ReviewOperationsImpl.class).warn("Node result " + result.getId() + " of version "
                        + (version == null ? null : version.getId()) + ": " + reason + (reportOnly ? "" : ", deleted"));
                // The node result leaves its cell result's map and that map is saved before
                // anything is deleted. Its position results are then deleted, and the node result
                // itself last.
                if (!reportOnly) {
                    cellResult.getReviewCycleNodeResults().remove(result.getId());
                    store.save(cellResult);
                    for (ReviewCyclePositionResult position : result.getReviewCycleNodePositionResults().values()) {
                        store.delete(position);
                    }
                    store.delete(result);
                }
            }
        }
        // A single summary line per run, worded by mode; the count also includes the results that
        // were only reported.
        org.slf4j.LoggerFactory.getLogger(ReviewOperationsImpl.class).info(inconsistent
                + (reportOnly ? " inconsistent node results" : " inconsistent node results deleted"));
    }

    /**
     * True as soon as one position result of the node result has a signature. A node result with
     * no position results counts as unsigned.
     */
    private static boolean signedNodeResult(ReviewCycleNodeResult result) {
        for (ReviewCyclePositionResult position : result.getReviewCycleNodePositionResults().values()) {
            if (position.getSignature() != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Deletes the position results first, then takes the node result out of its cell result's map
     * and saves that cell result, and deletes the node result last. A node result without a cell
     * result is simply deleted.
     */
    public void deleteReviewCycleNodeResultWithSubElementsId(Integer id) {
        ReviewCycleNodeResult result = store.get(ReviewCycleNodeResult.class, id);
        for (ReviewCyclePositionResult position : result.getReviewCycleNodePositionResults().values()) {
            store.delete(position);
        }
        if (result.getReviewCycleCellResult() != null) {
            result.getReviewCycleCellResult().getReviewCycleNodeResults().remove(id);
            store.save(result.getReviewCycleCellResult());
        }
        store.delete(result);
    }

    public void deleteReviewCyclePositionResultsWithSubElementsId(Integer id, boolean flag1, boolean flag2) {
        ReviewCyclePositionResult result = store.get(ReviewCyclePositionResult.class, id);
        // The position result may sit in the map of any node result, so all of them are scanned.
        // Only node results whose map really held the id are saved, before the position result
        // itself is deleted.
        for (ReviewCycleNodeResult node : store.findAll(ReviewCycleNodeResult.class)) {
            if (node.getReviewCycleNodePositionResults().remove(id) != null) {
                store.save(node);
            }
        }
        store.delete(result);
    }

    /**
     * Removes the uploaded file of a temporary version that was never signed. A null version, a
     * null file name or a name outside "tmp/" leaves the disk unchanged, so files of signed
     * versions cannot be removed this way.
     */
    public void deleteTemporaryDocumentVersion(TemporaryDocumentVersion temporaryDocumentVersion) {
        if (temporaryDocumentVersion != null && temporaryDocumentVersion.getFileName() != null
                && temporaryDocumentVersion.getFileName().startsWith("tmp/")) {
            new File(store.getDirectory(), temporaryDocumentVersion.getFileName()).delete();
        }
    }

    public boolean evaluateConnection(DocumentVersion documentVersion, ReviewCycleCellConnection reviewCycleCellConnection) {
        // a connection without rule always applies; a rule names the result options (by name) it applies to
        ReviewCycleCellResult result = ReviewResults.findCellResult(store, reviewCycleCellConnection.getSourceCell(), documentVersion);
        return ReviewResults.applies(result, reviewCycleCellConnection);
    }

    public boolean evaluateConnection2(ReviewCycleCellResult reviewCycleCellResult, ReviewCycleCellConnection reviewCycleCellConnection) {
        return ReviewResults.applies(reviewCycleCellResult, reviewCycleCellConnection);
    }

    /**
     * Answers false at once when either id matches no stored object.
     */
    public boolean evaluateConnectionForInvalidationUpload(Integer cellResultId, Integer connectionId) {
        // the way back for a new version replacing the one of the cell result: the connection's rule applies to the
        // results and the document's Prüfblatt holds the destination cell
        ReviewCycleCellResult result = store.get(ReviewCycleCellResult.class, cellResultId);
        ReviewCycleCellConnection connection = store.get(ReviewCycleCellConnection.class, connectionId);
        return result != null && connection != null && ReviewResults.applies(result, connection)
                && startNode(connection, result.getDocumentVersion()) != null;
    }

    /** The node of the document's Prüfblatt where a version entering the destination cell of the connection starts. */
    private ReviewCycleNodeInstanceRelease startNode(ReviewCycleCellConnection connection, DocumentVersion version) {
        ReviewCycleNode first = connection.getDestinationCell().getFirstReviewCycleNode();
        return first == null ? null : getReviewCycleNodeInstanceRelease(first, version.getDocument());
    }

    /**
     * The task's version must be at a node, since its cell is read from that node.
     */
    public boolean evaluateConnectionsForResultOption(Integer taskId, Integer resultOptionId) {
        // a result that ends the cell: allowed when the cell has no leaving connection or one of them applies
        ReviewableTask task = store.get(ReviewableTask.class, taskId);
        ReviewCycleCell cell = task.getDocumentVersion().getActualReviewCycleNode().getReviewCycleCell();
        // Starts as true only for a cell without leaving connections. Otherwise one connection
        // must apply, either through evaluateConnection for the version or because its rule text
        // contains the option's name. For example, a rule containing "Approved" admits an option
        // named "Approved". An unknown option id leaves only the first test.
        boolean allowed = cell.getLeavingConnections().isEmpty();
        ReviewCycleResultOption option = store.get(ReviewCycleResultOption.class, resultOptionId);
        for (ReviewCycleCellConnection connection : cell.getLeavingConnections().values()) {
            allowed = allowed || evaluateConnection(task.getDocumentVersion(), connection)
                    || (option != null && connection.getRule() != null && connection.getRule().contains(option.getName()));
        }
        return allowed;
    }

    /**
     * Only asks whether the cell has an entry condition; the condition itself is not evaluated
     * here.
     */
    public boolean evaluateEntryCondition(ReviewCycleCell reviewCycleCell) {
        return reviewCycleCell != null && reviewCycleCell.getReviewCycleEntryCondition() != null;
    }

    /**
     * Both tests must hold. The second looks for the cell's instance by id in the stored released
     * sheet.
     */
    public boolean evaluateEntryCondition2(ReviewCycleInstanceRelease reviewCycleInstanceRelease, ReviewCycleCell reviewCycleCell) {
        // an entry cell of the cycle that the released sheet holds an instance of
        return evaluateEntryCondition(reviewCycleCell)
                && getReleasedReviewCycleCellInstance(reviewCycleCell.getId(), reviewCycleInstanceRelease.getId()) != null;
    }

    /**
     * The document is read through getDocument, so a released document is numbered by the versions
     * of the document it refers to.
     */
    public TemporaryDocumentVersion generateDocumentVersionNumber(Document document, ReviewCycleCell reviewCycleCell, TemporaryDocumentVersion temporaryDocumentVersion, Locale locale) {
        // the versions of a document are lettered A, B, C ... in the order of their uploads
        DocumentImpl impl = getDocument(document.getId());
        // The letter follows the count of stored versions: a document with versions A and B gets C
        // for its third upload.
        String letter = String.valueOf((char) ('A' + impl.getAllDocumentVersions().size()));
        temporaryDocumentVersion.setVersionPartA(letter);
        temporaryDocumentVersion.setVersionPartB("0");
        // A name the user entered is kept; only a null or blank name is replaced by the letter.
        if (temporaryDocumentVersion.getName() == null || temporaryDocumentVersion.getName().trim().length() == 0) {
            temporaryDocumentVersion.setName(letter);
        }
        return temporaryDocumentVersion;
    }

    /**
     * Hands over the connection's destination cell as the cell of the new version and numbers it
     * like any other upload of the document.
     */
    public TemporaryDocumentVersion generateDocumentVersionNumber2(DocumentVersion documentVersion, ReviewCycleCellConnection reviewCycleCellConnection, TemporaryDocumentVersion temporaryDocumentVersion, Locale locale) {
        // the next version of the document, numbered as any upload (A, B, C ...)
        return generateDocumentVersionNumber(documentVersion.getDocument(), reviewCycleCellConnection.getDestinationCell(), temporaryDocumentVersion, locale);
    }

    /**
     * Answers a new list of the document's references, so changes to the list do not reach the
     * document's map.
     */
    public List<DocumentRef> getAllDocumentRefsFromDocument(Integer id) {
        return new ArrayList<DocumentRef>(getDocument(id).getDocumentRefs().values());
    }

    /**
     * Passes -1 as the document list id and answers the full result list.
     */
    public ResultList<ReviewCycleStatusListEntry> getCompactReviewStatus(Integer id, ReviewCycleStatusSearch reviewCycleStatusSearch, Locale locale) {
        return getReviewCycleStatus2(id, reviewCycleStatusSearch, -1, locale);
    }

    /**
     * Unwraps a released document to the DocumentImpl it refers to, so callers always work on the
     * document itself and never on its released form.
     */
    public DocumentImpl getDocument(Integer id) {
        Document document = store.get(Document.class, id);
        return (DocumentImpl) (document instanceof ReleasedDocument ? ((ReleasedDocument) document).getDocument() : document);
    }

    /**
     * Answers the last version of each document of the sub-project that passes the search, sorted
     * by document name.
     */
    public List<DocumentVersion> getDocumentHighestVersions(Integer id, ReviewCycleStatusSearch reviewCycleStatusSearch) {
        // the last version of each document of the sub-project that fits the search (a deleted one too: it may be restored)
        List<DocumentVersion> versions = new java.util.ArrayList<DocumentVersion>();
        for (at.cdes.bo.data.document.DocumentImpl document : store.findAll(at.cdes.bo.data.document.DocumentImpl.class)) {
            List<DocumentVersion> all = document.getAllDocumentVersions();
            // The highest version is simply the last one in the document's list; a document with
            // no versions is skipped.
            DocumentVersion version = all.isEmpty() ? null : all.get(all.size() - 1);
            // The sub-project is taken from the document's list, so a document without a list is
            // never shown.
            if (version == null || document.getDocumentList() == null || !document.getDocumentList().getSubProject().getId().equals(id)) {
                continue;
            }
            ReviewCycleStatusSearch search = reviewCycleStatusSearch;
            at.cdes.bo.data.object.ObjectPlanner planner = document.getObjectPlanner();
            // Each search field filters only when it is set: a null or empty name, and a null or
            // zero id or status, match everything. The name is matched case-insensitively as a
            // substring, so "plan" finds "Site Plan". A document without a type, object planner or
            // planner fails any filter set on that field.
            if (search != null && ((search.getDocumentName() != null && !search.getDocumentName().isEmpty()
                    && (document.getName() == null || !document.getName().toLowerCase().contains(search.getDocumentName().toLowerCase())))
                    || (search.getStatus() != null && search.getStatus() != 0 && version.getStatus() != search.getStatus())
                    || (search.getDocumentTypeId() != null && search.getDocumentTypeId() != 0
                            && (document.getDocumentType() == null || !search.getDocumentTypeId().equals(document.getDocumentType().getId())))
                    || (search.getObjectId() != null && search.getObjectId() != 0
                            && (planner == null || !search.getObjectId().equals(planner.getObject().getId())))
                    || (search.getPlannerId() != null && search.getPlannerId() != 0
                            && (planner == null || planner.getPlanner() == null || !search.getPlannerId().equals(planner.getPlanner().getId()))))) {
                continue;
            }
            versions.add(version);
        }
        // String.valueOf lets a null name sort as the text "null" instead of failing the
        // comparison.
        java.util.Collections.sort(versions, (a, b) -> String.valueOf(a.getDocument().getName()).compareTo(String.valueOf(b.getDocument().getName())));
        return versions;
    }

    /**
     * Wraps the same list in a ResultList for callers that page through it.
     */
    public ResultList<DocumentVersion> getDocumentHighestVersions2(Integer id, ReviewCycleStatusSearch reviewCycleStatusSearch) {
        return new ResultList<DocumentVersion>(DocumentVersion.class, getDocumentHighestVersions(id, reviewCycleStatusSearch));
    }

    public DocumentVersion getDocumentVersion(Integer id) {
        return store.get(DocumentVersion.class, id);
    }

    /**
     * Counts every version of the project with no time limit; a version without an upload date
     * counts too.
     */
    public Integer getDocumentVersionCount(Integer id) {
        return uploads(id, null).size();
    }

    /**
     * Collapses the project's versions to their documents: three versions of one document and one
     * of another give 2.
     */
    public Integer getDocumentVersionCountGroupedByDoc(Integer id) {
        Set<Document> documents = new HashSet<Document>();
        for (DocumentVersion version : uploads(id, null)) {
            documents.add(version.getDocument());
        }
        return documents.size();
    }

    /**
     * The version is loaded by id first; the search is done by
     * ReviewStatus.lastResultByOptionValue.
     */
    public ReviewCyclePositionResult getLastReviewCyclePositionResultByOptionValue(Integer documentVersionId, int optionValue) {
        return ReviewStatus.lastResultByOptionValue(store, store.get(DocumentVersion.class, documentVersionId), optionValue);
    }

    /**
     * Counts the project's versions uploaded in the year and month of the calendar; the day and
     * time are ignored.
     */
    public Integer getNumberOfDocumentVersionsOfProjectWithinTime(Integer id, Calendar calendar) {
        return uploads(id, calendar).size();
    }

    public List<OEBBComment> getOEBBComments(ReviewCycleNodeResult reviewCycleNodeResult) {
        // Scans every stored comment and keeps those whose commenting result is this exact node
        // result instance; none gives an empty list.
        List<OEBBComment> comments = new ArrayList<OEBBComment>();
        for (OEBBComment comment : store.findAll(OEBBComment.class)) {
            if (comment.getCommentingResult() == reviewCycleNodeResult) {
                comments.add(comment);
            }
        }
        return comments;
    }

    /**
     * Counts every attachment in the store flagged as a redlining delta, whatever its document or
     * project.
     */
    public int getRedliningCount() {
        int count = 0;
        for (Attachment attachment : store.findAll(Attachment.class)) {
            count += attachment.isRedliningDelta() ? 1 : 0;
        }
        return count;
    }

    public ReviewCycleCellInstanceRelease getReleasedReviewCycleCellInstance(Integer reviewCycleCellId, Integer reviewCycleInstanceReleaseId) {
        // Scans the cell instances of the released sheet and answers the first whose cell has the
        // id, or null when the sheet holds none.
        ReviewCycleInstanceRelease sheet = store.get(ReviewCycleInstanceRelease.class, reviewCycleInstanceReleaseId);
        for (Object value : sheet.getReviewCycleCellInstances().values()) {
            ReviewCycleCellInstanceRelease cell = (ReviewCycleCellInstanceRelease) value;
            if (cell.getReviewCycleCell().getId().equals(reviewCycleCellId)) {
                return cell;
            }
        }
        return null;
    }

    public ReviewCycleNodeInstanceRelease getReleasedReviewCycleNodeInstance3(Integer reviewCycleNodeId, Integer reviewCycleInstanceReleaseId) {
        ReviewCycleInstanceRelease sheet = store.get(ReviewCycleInstanceRelease.class, reviewCycleInstanceReleaseId);
        for (Object value : sheet.getReviewCycleCellInstances().values()) {
            // The regular node instances come before the free ones, so when a node id sits in
            // both, the regular instance is answered. The match is on the node's id, and the first
            // hit ends the search.
            List<ReviewCycleNodeInstance> nodes = new ArrayList<ReviewCycleNodeInstance>(((ReviewCycleCellInstanceRelease) value).getReviewCycleNodeInstances().values());
            nodes.addAll(((ReviewCycleCellInstanceRelease) value).getFreeReviewCycleNodeInstances().values()); // and the free review nodes
            for (ReviewCycleNodeInstance node : nodes) {
                if (node.getReviewCycleNode().getId().equals(reviewCycleNodeId)) {
                    return (ReviewCycleNodeInstanceRelease) node;
                }
            }
        }
        return null;
    }

    public ReviewCycleCellConnection getReviewCycleCellConnection(Integer id) {
        return store.get(ReviewCycleCellConnection.class, id);
    }

    /**
     * Answers the first connection result in the store's order whose new version has the id, or
     * null when there is none.
     */
    public ReviewCycleCellConnectionResult getReviewCycleCellConnectionResultByDocumentVersion(Integer id) {
        for (ReviewCycleCellConnectionResult result : store.findAll(ReviewCycleCellConnectionResult.class)) {
            if (result.getDocumentVersion() != null && result.getDocumentVersion().getId().equals(id)) {
                return result;
            }
        }
        return null;
    }

    /**
     * Loads the cell and the version by id and hands both to ReviewResults.cellResult.
     */
    public ReviewCycleCellResult getReviewCycleCellResult(Integer reviewCycleCellId, Integer documentVersionId) {
        return ReviewResults.cellResult(store, store.get(ReviewCycleCell.class, reviewCycleCellId), store.get(DocumentVersion.class, documentVersionId));
    }

    public List<ReviewCycleCellResult> getReviewCycleCellResults(DocumentImpl documentImpl) {
        return ReviewStatus.cellResults(store, documentImpl);
    }

    public ReviewCycleEntryResult getReviewCycleEntryResultByDocumentVersion(Integer id) {
        return ReviewStatus.entryResult(store, store.get(DocumentVersion.class, id));
    }

    public ReviewCycleStatementResult getReviewCycleEntryStatementResult(Integer id) {
        return store.get(ReviewCycleStatementResult.class, id);
    }

    /**
     * Finds the node in the sheet of the document's planner as last released.
     */
    public ReviewCycleNodeInstanceRelease getReviewCycleNodeInstanceRelease(ReviewCycleNode reviewCycleNode, Document document) {
        // the node in the sheet of the latest release of the document's planner
        ObjectPlannerImpl planner = (ObjectPlannerImpl) getDocument(document.getId()).getObjectPlanner();
        ReleasedObjectPlanner latest = null;
        for (Object value : planner.getReleasedVersions().values()) {
            ReleasedObjectPlanner released = (ReleasedObjectPlanner) value;
            // The latest release is the one with the highest id, not the latest date.
            if (latest == null || released.getId() > latest.getId()) {
                latest = released;
            }
        }
        // Null when the planner has never been released or its latest release has no review cycle
        // sheet.
        return latest == null || latest.getReviewCycleInstance() == null ? null
                : getReleasedReviewCycleNodeInstance3(reviewCycleNode.getId(), latest.getReviewCycleInstance().getId());
    }

    /**
     * A stored result wins. Without one, the method builds a new result that is never saved and
     * has no id, so callers must not save it by accident.
     */
    public ReviewCycleNodeResult getReviewCycleNodeResult(ReviewCycleNode reviewCycleNode, DocumentVersion documentVersion) {
        ReviewCycleNodeResult stored = ReviewResults.findNodeResult(store, reviewCycleNode, documentVersion);
        if (stored != null) {
            return stored;
        }
        // the state of the node for the version: arrived with its upload, finished when no task of it is open
        ReviewCycleNodeResult result = new ReviewCycleNodeResult();
        result.setReviewCycleNode(reviewCycleNode);
        result.setDocumentArrivalDate(documentVersion.getUploaded());
        result.setFinished(!reviewCycleNode.isFree()); // a free review node without stored result is not reviewed yet
        for (ReviewableTask task : store.findAll(ReviewableTask.class)) {
            // Any undone reviewable task of the version clears the flag, whatever node the task
            // belongs to. A free node starts false and so stays false.
            result.setFinished(result.isFinished() && (task.getDocumentVersion() != documentVersion || task.getDoneDate() != null));
        }
        // The position results found by ReviewStatus.taskResults are keyed by their ids, as in a
        // stored result.
        for (ReviewCyclePositionResult position : ReviewStatus.taskResults(store, reviewCycleNode, documentVersion)) {
            result.getReviewCycleNodePositionResults().put(position.getId(), position);
        }
        return result;
    }

    /**
     * A position matches only when both its participation and its realm have the given ids.
     * Positions missing either never match, and the first match is answered.
     */
    public ReviewCyclePosition getReviewCyclePositionByNodeInstancePpRealm(ReviewCycleNodeInstance reviewCycleNodeInstance, Integer projectParticipationId, Integer realmId) {
        for (ReviewCyclePosition position : reviewCycleNodeInstance.getReviewCyclePositions().values()) {
            if (position.getProjectParticipation() != null && position.getProjectParticipation().getId().equals(projectParticipationId)
                    && position.getRealm() != null && position.getRealm().getId().equals(realmId)) {
                return position;
            }
        }
        return null;
    }

    /**
     * Answers an empty list when the document has no versions or its last version is not at a
     * node.
     */
    public List<ReviewCyclePositionEntry> getReviewCyclePositionEntries(Integer documentId, Integer subProjectId, Locale locale) {
        // one row per review position of the node the last version of the document is at
        List<ReviewCyclePositionEntry> entries = new ArrayList<ReviewCyclePositionEntry>();
        DocumentVersion version = getDocument(documentId).getLastDocumentVersion();
        if (version != null && version.getActualReviewCycleNodeInstance() != null) {
            for (ReviewCyclePosition position : getReviewRelevantPositions(version.getActualReviewCycleNodeInstance(), version)) {
                // Each entry carries only the position's id; no other field of the entry is filled
                // here.
                ReviewCyclePositionEntry entry = new ReviewCyclePositionEntry();
                entry.setId(position.getId());
                entries.add(entry);
            }
        }
        return entries;
    }

    /**
     * A null id answers null without an exception; only a non-null id that matches nothing throws.
     */
    public ReviewCyclePositionResult getReviewCyclePositionResult(Integer id) {
        ReviewCyclePositionResult result = store.get(ReviewCyclePositionResult.class, id);
        if (result == null && id != null) { // as loading by id: TextCollapseService then asks for a statement of that id
            throw new IllegalArgumentException("No review cycle position result " + id);
        }
        return result;
    }

    /**
     * Answers the comments of the second node result whose commented result belongs to the first
     * result's node, compared by identity. Either argument null gives an empty list.
     */
    public List<ReviewCyclePositionResult> getReviewCyclePositionResults(ReviewCycleNodeResult commentedNodeResult, ReviewCycleNodeResult nodeResult) {
        // the comments made in the second node result on the results of the first one's node
        List<ReviewCyclePositionResult> results = new ArrayList<ReviewCyclePositionResult>();
        if (commentedNodeResult != null && nodeResult != null) {
            for (ReviewCyclePositionResult result : nodeResult.getReviewCycleNodePositionResults().values()) {
                if (result.getCommentedResult() != null && result.getCommentedResult().getReviewCycleNode() == commentedNodeResult.getReviewCycleNode()) {
                    results.add(result);
                }
            }
        }
        return results;
    }

    public ReviewCycleResultOption getReviewCycleResultOption(Integer id) {
        return store.get(ReviewCycleResultOption.class, id);
    }

    /**
     * Answers every entry of the status list by taking the sub-list from 0 to Integer.MAX_VALUE.
     */
    public Collection<ReviewCycleStatusListEntry> getReviewCycleStatus(Integer subProjectId, ReviewCycleStatusSearch reviewCycleStatusSearch, Integer documentListId, Locale locale) {
        return getReviewCycleStatus2(subProjectId, reviewCycleStatusSearch, documentListId, locale).getSubList(0, Integer.MAX_VALUE);
    }

    /**
     * One entry per document, taken from getDocumentHighestVersions and so sorted by name.
     */
    public ResultList<ReviewCycleStatusListEntry> getReviewCycleStatus2(Integer subProjectId, ReviewCycleStatusSearch reviewCycleStatusSearch, Integer documentListId, Locale locale) {
        // one entry per document of the sub-project: its last version and the deadline of its open review
        List<ReviewCycleStatusListEntry> entries = new ArrayList<ReviewCycleStatusListEntry>();
        for (DocumentVersion version : getDocumentHighestVersions(subProjectId, reviewCycleStatusSearch)) {
            ReviewCycleStatusListEntry entry = new ReviewCycleStatusListEntry();
            entry.setId(version.getDocument().getId());
            entry.setName(version.getDocument().getName());
            entry.setDocument((DocumentImpl) version.getDocument());
            entry.setDocumentVersion(version);
            // Looks only at open tasks of the version that have an end date. When several exist,
            // the one reached last in the store's order sets the date, so with two open tasks the
            // deadline is not necessarily the earlier one.
            for (ReviewableTask task : store.findAll(ReviewableTask.class)) {
                if (task.getDocumentVersion() == version && task.getDoneDate() == null && task.getEndDate() != null) {
                    entry.setEffectiveEndDate(task.getEndDate().getTime());
                }
            }
            entries.add(entry);
        }
        return new ResultList<ReviewCycleStatusListEntry>(ReviewCycleStatusListEntry.class, entries);
    }

    /**
     * Answers a copy of all the node instance's positions.
     */
    public Collection<ReviewCyclePosition> getReviewRelevantPositions(ReviewCycleNodeInstance reviewCycleNodeInstance, DocumentVersion documentVersion) {
        return new ArrayList<ReviewCyclePosition>(reviewCycleNodeInstance.getReviewCyclePositions().values());
    }

    /**
     * A null id counts every signature in the store. Otherwise only signatures whose participant
     * belongs to the project count, and a signature without a participant never does.
     */
    public Integer getSignatureCount(Integer id) {
        int count = 0;
        for (Signature signature : store.findAll(Signature.class)) {
            ProjectParticipant participant = signature.getProjectParticipant();
            count += id == null || (participant != null && id.equals(participant.getParticipation().getProject().getId())) ? 1 : 0;
        }
        return count;
    }

    /**
     * Answers the first active participant of the person in a participation of the project that is
     * not invalidated, or null when there is none.
     */
    public ProjectParticipant getSigner(Integer organisationPersonId, Integer projectId, String actionName) {
        // the participant of the organisation person in a valid participation of the project
        for (ProjectParticipation participation : store.get(Project.class, projectId).getProjectParticipations().values()) {
            for (ProjectParticipant participant : participation.getProjectParticipants().values()) {
                if (!participation.isInvalidated() && !participant.isInactive()
                        && participant.getOrganisationPerson().getId().equals(organisationPersonId)) {
                    return participant;
                }
            }
        }
        return null;
    }

    /**
     * Only the participant's inactive flag is checked here. The participation's invalidated flag
     * is not, unlike in getSigner.
     */
    public ProjectParticipant getSignerByParticipation(Integer organisationPersonId, Integer projectParticipationId) {
        ProjectParticipation participation = store.get(ProjectParticipation.class, projectParticipationId);
        for (ProjectParticipant participant : participation.getProjectParticipants().values()) {
            if (!participant.isInactive() && participant.getOrganisationPerson().getId().equals(organisationPersonId)) {
                return participant;
            }
        }
        return null;
    }

    /**
     * With a task, the task's own participation is used; without one, the participation of the
     * position with the given id.
     */
    public ProjectParticipant getSignerByTask(Integer organisationPersonId, Integer positionId, ReviewableTask reviewableTask) {
        // without task (free review): the participation of the position
        return getSignerByParticipation(organisationPersonId, reviewableTask != null ? reviewableTask.getProjectParticipationId()
                : store.get(ReviewCyclePosition.class, positionId).getProjectParticipation().getId());
    }

    /**
     * Looks at every sub-project and answers the number of missing positions. With restore they
     * also get their tasks.
     */
    public int insertCreateMissingTasks(boolean restore, int type) {
        return missingTasks(null, restore);
    }

    /**
     * Counts (and with restore creates) the review tasks missing for the versions in review at a node (of the
     * sub-project, all when null): positions whose participation has no open task and no signed result.
     */
    private int missingTasks(SubProject subProject, boolean restore) {
        // Skips versions that are not in review, that are invalidated or deleted, or that sit at a
        // node instance that is not a released one; with a sub-project given, it also skips
        // versions of other sub-projects.
        int missing = 0;
        for (DocumentVersion version : store.findAll(DocumentVersion.class)) {
            if (version.getStatus() != DocumentVersion.STATUS_IN_REVIEW || version.isInvalidatedOrDeleted()
                    || !(version.getActualReviewCycleNodeInstance() instanceof ReviewCycleNodeInstanceRelease)) {
                continue;
            }
            ReviewCycleNodeInstanceRelease node = (ReviewCycleNodeInstanceRelease) version.getActualReviewCycleNodeInstance();
            SubProject own = node.getReviewCycleCellInstance().getReviewCycleInstance().getSubProject();
            if (subProject != null && (own == null || !subProject.getId().equals(own.getId()))) {
                continue;
            }
            ReviewCycleNodeResult result = ReviewResults.findNodeResult(store, node.getReviewCycleNode(), version);
            List<ReviewTask> open = ReviewRun.openTasks(store, version);
            List<ReviewCyclePosition> positions = new ArrayList<ReviewCyclePosition>();
            for (ReviewCyclePosition position : node.getReviewCyclePositions().values()) {
                boolean covered = false;
                // An open task covers a position when it has the same participation, whatever its
                // realm. So one open task of a participation covers all its positions at the node.
                for (ReviewTask task : open) {
                    covered |= position.getProjectParticipation().getId().equals(task.getProjectParticipationId());
                }
                // A position also counts as done when the node result holds a signed result for
                // it. Example: three positions, two covered by an open task of their participation
                // and the third signed, give 0 missing.
                ReviewCyclePositionResult signed = result == null ? null : ReviewResults.find(result, (ReviewCyclePositionRelease) position);
                if (!covered && (signed == null || signed.getSignature() == null)) {
                    positions.add(position);
                }
            }
            missing += positions.size();
            // Tasks are only created with restore on and at least one position missing; the count
            // is the same in both modes.
            if (restore && !positions.isEmpty()) {
                ReviewRun.review(store, mailOperations, version, node, positions);
            }
        }
        return missing;
    }

    /**
     * Does nothing when the version is invalidated or deleted, or while any task of the version is
     * still open.
     */
    public void insertCreateMissingTasks(Integer nodeResultId, boolean restore, int type) {
        // the reviewers of the node of the result get their tasks again when none is open
        ReviewCycleNodeResult result = store.get(ReviewCycleNodeResult.class, nodeResultId);
        DocumentVersion version = result.getReviewCycleCellResult().getDocumentVersion();
        for (ReviewableTask task : store.findAll(ReviewableTask.class)) {
            if (version.isInvalidatedOrDeleted() || (task.getDocumentVersion() == version && task.getDoneDate() == null)) {
                return;
            }
        }
        // The tasks of the node are started again only when the version is still at the result's
        // node, through a released node instance.
        if (version.getActualReviewCycleNode() == result.getReviewCycleNode()
                && version.getActualReviewCycleNodeInstance() instanceof ReviewCycleNodeInstanceRelease) {
            ReviewRun.startNode(store, mailOperations, version, (ReviewCycleNodeInstanceRelease) version.getActualReviewCycleNodeInstance());
        }
    }

    /**
     * A null sub-project answers 0; it does not mean all sub-projects as in missingTasks.
     */
    public int insertCreateMissingTasksOfSubProject(SubProject subProject, boolean restore, int type) {
        return subProject == null ? 0 : missingTasks(subProject, restore);
    }

    public ReviewCyclePositionResult insertNewOrGetExistingReviewCyclePositionResult(ReviewCyclePositionRelease reviewCyclePositionRelease, DocumentVersion documentVersion, TemporaryReviewCyclePositionResult temporaryReviewCyclePositionResult, ProjectParticipant projectParticipant, ReviewableTask reviewableTask) {
        // overriding a late review: the result stays the position's participation's, the signer is its overriding participant
        if (temporaryReviewCyclePositionResult == null || temporaryReviewCyclePositionResult.getOverridingProjectParticipantId() == null) {
            // Without an override, the result belongs to the given participant.
            return ReviewResults.positionResult(store, reviewCyclePositionRelease, documentVersion, projectParticipant);
        }
        // With an override, the result is kept under the main participant of the position's
        // participation. The overriding participant is recorded and saved only while the result is
        // unsigned, so a signed result keeps its signer.
        ReviewCyclePositionResult result = ReviewResults.positionResult(store, reviewCyclePositionRelease, documentVersion,
                reviewCyclePositionRelease.getProjectParticipation().getMainParticipant());
        if (result.getSignature() == null) {
            result.setOverridingProjectParticipant(projectParticipant);
            store.save(result);
        }
        return result;
    }

    public ReviewCyclePositionResult insertNewOrGetExistingReviewCyclePositionResult2(ReviewCyclePositionResult reviewCyclePositionResult, ProjectParticipation projectParticipation, ReviewCycleNode reviewCycleNode, ProjectParticipant projectParticipant, DocumentVersion documentVersion, ReleasedDocumentList releasedDocumentList, ReleasedObjectList releasedObjectList, ReviewableTask reviewableTask) {
        return ReviewResults.commentResult(store, reviewCyclePositionResult, reviewCycleNode, projectParticipant, documentVersion);
    }

    public ReviewCyclePositionResult insertNewOrGetExistingReviewPositionAndNodeResult(ReviewCyclePositionReleaseImpl reviewCyclePositionReleaseImpl, DocumentVersion documentVersion, TemporaryReviewCyclePositionResult temporaryReviewCyclePositionResult, ProjectParticipant projectParticipant, ReviewCycleNode reviewCycleNode) {
        return ReviewResults.positionResult(store, reviewCyclePositionReleaseImpl, documentVersion, projectParticipant, reviewCycleNode);
    }

    /**
     * Each uploaded version of the network needs an entry result carrying a signature. A version
     * with no upload date, no document list, no sub-project or no network is skipped.
     */
    public void insertRepairConnectionAndEntryResults(boolean reportOnly, Integer networkId) {
        // uploaded versions of the network: each needs its entry result, linked to the signature made at the upload time
        int inconsistent = 0;
        for (DocumentVersion version : store.findAll(DocumentVersion.class)) {
            at.cdes.bo.data.document.DocumentList list = version.getDocument() == null ? null : version.getDocument().getDocumentList();
            SubProject subProject = list == null ? null : list.getSubProject();
            if (version.getUploaded() == null || subProject == null || subProject.getProject().getNetwork() == null
                    || !subProject.getProject().getNetwork().getId().equals(networkId)) {
                continue;
            }
            ReviewCycleEntryResult entry = null;
            for (ReviewCycleEntryResult other : store.findAll(ReviewCycleEntryResult.class)) {
                // When a version has several entry results, the last one in the store's order is
                // the one checked and repaired.
                entry = other.getDocumentVersion() == version ? other : entry;
            }
            if (entry != null && entry.getSignature() != null) {
                continue;
            }
            inconsistent++;
            Signature signature = null;
            // The signature of the upload is the one whose time exactly equals the upload date,
            // the last such in the store's order. With no match the repaired entry is saved with a
            // null signature.
            for (Signature other : store.findAll(Signature.class)) {
                signature = version.getUploaded().equals(other.getTime()) ? other : signature;
            }
            org.slf4j.LoggerFactory.getLogger(ReviewOperationsImpl.class).warn("Version " + version.getId() + ": "
                    + (entry == null ? "no entry result" : "entry result without signature") + (reportOnly ? "" : ", repaired"));
            if (!reportOnly) {
                entry = entry == null ? new ReviewCycleEntryResult() : entry;
                entry.setDocumentVersion(version);
                entry.setSignature(signature);
                store.save(entry);
            }
        }
        org.slf4j.LoggerFactory.getLogger(ReviewOperationsImpl.class).info("Network " + networkId + ": " + inconsistent
                + (reportOnly ? " inconsistent upload signatures" : " upload signatures repaired"));
    }

    /**
     * Loads the version by id and hands it to ReviewStatus.invalidate with the comment, signer,
     * option and credentials.
     */
    public DocumentVersion invalidateDocumentVersion(Integer documentVersionId, String comment, ProjectParticipant projectParticipant, ReviewCycleResultOption reviewCycleResultOption, String password, CDESCertificate certificate, boolean flag6, boolean reactivateLastReleasedVersion) throws WrongPasswordException, FrontendException {
        return ReviewStatus.invalidate(store, store.get(DocumentVersion.class, documentVersionId), comment, projectParticipant, reviewCycleResultOption, password, certificate);
    }

    /**
     * True when any stored version names the given version as its as-built reference.
     */
    public boolean isAsBuiltReferenced(Integer id) {
        for (DocumentVersion version : store.findAll(DocumentVersion.class)) {
            if (version.getAsBuiltReference() != null && version.getAsBuiltReference().getId().equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares the name exactly, case included, with the names of the document's versions; deleted
     * and unnamed versions do not count.
     */
    public boolean isDocumentNumberAlreadyInUse(String name, Integer documentId) {
        for (DocumentVersion version : getDocument(documentId).getAllDocumentVersions()) {
            if (!version.isDeleted() && version.getName() != null && version.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Marks the result's node finished and moves the version on to the next regular node of the
     * cell.
     */
    public void moveDocumentVersionToNextNodeFromNodeResult(Integer id) {
        // repair: the node of the result is finished, the version goes on to the next node of the cell
        ReviewCycleNodeResult result = store.get(ReviewCycleNodeResult.class, id);
        DocumentVersion version = result.getReviewCycleCellResult().getDocumentVersion();
        ReviewCycleNode next = null;
        boolean after = false;
        // Finds the first node after the result's node in position order that is not free. For
        // nodes N1, F (free), N2 and a result at N1, next is N2.
        for (ReviewCycleNode node : result.getReviewCycleNode().getReviewCycleCell().getReviewCycleNodesSortedByPosition()) {
            next = next == null && after && !node.isFree() ? node : next;
            after = after || node == result.getReviewCycleNode();
        }
        // The result is finished and saved even when there is no next node or the version is no
        // longer at this node; only the move itself is skipped then.
        result.setFinished(true);
        store.save(result);
        if (next == null || version.getActualReviewCycleNode() != result.getReviewCycleNode()) {
            return;
        }
        // Closes every open task of the version with an empty result list before the version
        // moves.
        for (ReviewableTask task : store.findAll(ReviewableTask.class)) {
            if (task.getDocumentVersion() == version && task.getDoneDate() == null) {
                ReviewResults.done(store, task, new ArrayList<ReviewCyclePositionResult>());
            }
        }
        ReviewCycleNodeInstanceRelease instance = getReviewCycleNodeInstanceRelease(next, version.getDocument());
        version.setActualReviewCycleNode(next);
        version.setActualReviewCycleNodeInstance(instance);
        store.save(version);
        // The version moves even without an instance of the next node in the latest released
        // sheet, but then no tasks are started for it.
        if (instance != null) {
            ReviewRun.startNode(store, mailOperations, version, instance);
        }
    }

    /**
     * Replaces a pending upload: the old file goes only when it is a temporary one, and the new
     * stream is written by uploadTmp.
     */
    public String replaceTmp(DocumentImpl documentImpl, String extension, IMimeInputStream upload, String oldFileName) {
        if (oldFileName != null && oldFileName.startsWith("tmp/")) {
            new File(store.getDirectory(), oldFileName).delete();
        }
        return uploadTmp(documentImpl, extension, upload);
    }

    /**
     * Clears the deleted flag of every version of the document, including one deleted on its own
     * before, and saves each.
     */
    public void restoreDeletedDocument(Integer id) {
        for (DocumentVersion version : getDocument(id).getAllDocumentVersions()) {
            version.setDeleted(false);
            store.save(version);
        }
    }

    public void saveDocumentVersion(DocumentVersion documentVersion) {
        store.save(documentVersion);
    }

    /**
     * Saves each comment that ReviewResults.comments takes from the raw list and answers the saved
     * results in the same order.
     */
    public List saveOrUpdateReviewPositionCommentResult(List comments, ProjectParticipant signer, ReviewableTask reviewableTask, ProjectParticipant originalParticipant) {
        List<ReviewCyclePositionResult> saved = new ArrayList<ReviewCyclePositionResult>();
        for (TemporaryReviewCyclePositionResult comment : ReviewResults.comments(comments)) {
            saved.add(ReviewResults.update(store, comment));
        }
        return saved;
    }

    /**
     * Saves each entered temporary result through ReviewResults.update.
     */
    public void saveReviewPositionResults(List<TemporaryReviewCyclePositionResult> temporaryResults, List<ReviewCyclePositionResult> comments, ProjectParticipant projectParticipant, DocumentVersion documentVersion, ReviewCycleNode reviewCycleNode, Map positionReleases) {
        for (TemporaryReviewCyclePositionResult entered : temporaryResults) {
            ReviewResults.update(store, entered);
        }
    }

    public DocumentVersion signDocumentVersionRevision(TemporaryDocumentVersion temporaryDocumentVersion, ProjectParticipant projectParticipant, String password, CDESCertificate certificate, List statements, Collection<MatrixEditItem> attachedReviewers, ReviewCycleNodeInstanceRelease reviewCycleNodeInstanceRelease) throws WrongPasswordException, FrontendException {
        // a new version of the released one, entering the cell its revision connection leads to; the released
        // version stays valid meanwhile, and only one revision at a time is in review or released
        DocumentVersion revised = temporaryDocumentVersion.getRevisedDocumentVersion() == null ? null
                : store.get(DocumentVersion.class, temporaryDocumentVersion.getRevisedDocumentVersion().getId());
        ReviewCycleCellConnection connection = store.get(ReviewCycleCellConnection.class, temporaryDocumentVersion.getRevisionCellConnectionId());
        DocumentVersion last = revised == null ? null : revised.getLastDocumentVersionRevision();
        // Refuses when there is no released, valid version to revise, or while its last revision
        // that is not deleted is in review or released. Code 6 is thrown for an invalidated
        // version, 11 for every other refusal.
        if (revised == null || revised.isInvalidatedOrDeleted() || !revised.isReleased()
                || (last != null && !last.isDeleted() && (last.getStatus() == DocumentVersion.STATUS_IN_REVIEW || last.isReleased()))) {
            throw new at.cdes.service.exception.ReviewException(revised != null && revised.isInvalidated() ? 6 : 11);
        }
        // The entry is checked before anything is signed or saved.
        ReviewRun.checkEntry(store, connection, revised, reviewCycleNodeInstanceRelease);
        DocumentVersion version = ReviewRun.signEntry(store, mailOperations, temporaryDocumentVersion, projectParticipant, password,
                connection.getDestinationCell(), certificate, reviewCycleNodeInstanceRelease, attachedReviewers);
        // The link to the revised version is set after signing and saved before the connection
        // result is written.
        version.setRevisedDocumentVersion(revised);
        store.save(version);
        connectionResult(revised, version, statements);
        return version;
    }

    /** The signed change of the source version's document into another cell, by the new version, with the statements given. */
    private void connectionResult(DocumentVersion source, DocumentVersion version, List<?> statements) {
        // Records both versions, and the new connection result is saved after its statements are
        // stored.
        ReviewCycleCellConnectionResult result = new ReviewCycleCellConnectionResult();
        result.setSourceDocumentVersion(source);
        result.setDocumentVersion(version);
        statements(result.getStatementResults(), statements);
        store.save(result);
    }

    /** Keeps the statements per realm (of SignDocumentVersion) with the result of the signed step. */
    private void statements(Map<Integer, ReviewCycleStatementResult> kept, List<?> statements) {
        // A null list stores nothing. Each statement is saved first, because its id, read from the
        // object save answers, is the key in the map.
        for (Object statement : statements == null ? new ArrayList<Object>() : statements) {
            kept.put(store.save((ReviewCycleStatementResult) statement).getId(), (ReviewCycleStatementResult) statement);
        }
    }

    public DocumentVersion signDocumentVersionUploadWithInvalidation(DocumentVersion documentVersion, List statements, TemporaryDocumentVersion temporaryDocumentVersion, ReviewCycleCellConnection reviewCycleCellConnection, List list4, Collection<MatrixEditItem> attachedReviewers, ReviewCycleNodeInstanceRelease reviewCycleNodeInstanceRelease, boolean authorized, String invalidationComment, ProjectParticipant projectParticipant, String password, CDESCertificate certificate) throws WrongPasswordException, FrontendException {
        // one signed step: the version gets the invalidation option of its review cycle (status X), the upload
        // enters the cell the chosen invalidation-upload connection leads to
        DocumentVersion old = store.get(DocumentVersion.class, documentVersion.getId());
        ReviewCycleCellConnection connection = store.get(ReviewCycleCellConnection.class, reviewCycleCellConnection.getId());
        // An invalidated or deleted version refuses with code 6 before anything else is checked.
        if (old.isInvalidatedOrDeleted()) {
            throw new at.cdes.service.exception.ReviewException(6);
        }
        // The invalidation option is taken from the review cycle of the cell the old version is
        // at.
        ReviewCycleResultOption option = old.getActualReviewCycleNode().getReviewCycleCell().getReviewCycle().getDocumentVersionInvalidationOption();
        // A cycle without such an option refuses with code 11. So does a released version whose
        // option needs authorization when the caller has not given it.
        if (option == null || (option.isAuthorizationNeeded() && old.isReleased() && !authorized)) {
            throw new at.cdes.service.exception.ReviewException(11);
        }
        // The connection's entry is checked before the old version is invalidated, so a refused
        // entry leaves the old version as it was.
        ReviewRun.checkEntry(store, connection, old, reviewCycleNodeInstanceRelease);
        // A blank comment is replaced by a text naming the new version.
        String comment = invalidationComment != null && invalidationComment.trim().length() > 0 ? invalidationComment : "Ersetzt durch " + temporaryDocumentVersion.getName();
        ReviewStatus.invalidate(store, old, comment, projectParticipant, option, password, certificate); // checks the password first
        DocumentVersion version = ReviewRun.signEntry(store, mailOperations, temporaryDocumentVersion, projectParticipant, password,
                connection.getDestinationCell(), certificate, reviewCycleNodeInstanceRelease, attachedReviewers);
        // The connection result records the old version as its source and the upload as the new
        // version.
        connectionResult(old, version, statements);
        return version;
    }

    public void signFreeReviewCycleNodeResult(DocumentVersion documentVersion, List<ReviewCyclePositionResult> comments, ProjectParticipant projectParticipant, CDESCertificate certificate, ReviewCycleNodeInstance reviewCycleNodeInstance, String password, List<TemporaryReviewCyclePositionResult> temporaryResults) throws WrongPasswordException, FrontendException {
        // Refuses without a certificate that may sign or without a participant, before the
        // password is used.
        if (certificate == null || !certificate.isMaySign() || projectParticipant == null) {
            throw new at.cdes.service.exception.NoCertificateException();
        }
        // The private key is decrypted with the password first, then passed with the entered
        // results to ReviewResults.signFree.
        ReviewResults.signFree(store, temporaryResults, CertificateOperationsImpl.decrypt(certificate.getPrivateKey(), password), projectParticipant,
                documentVersion, reviewCycleNodeInstance);
    }

    public void signNonReviewTasks(Collection<ReviewableTask> tasks, Integer organisationPersonId, String comment, String password, CDESCertificate certificate) throws WrongPasswordException, FrontendException {
        // Refuses without a certificate that may sign; the key is decrypted once for all tasks.
        if (certificate == null || !certificate.isMaySign()) {
            throw new at.cdes.service.exception.NoCertificateException();
        }
        java.security.PrivateKey key = CertificateOperationsImpl.decrypt(certificate.getPrivateKey(), password);
        for (ReviewableTask task : tasks) {
            // A task whose participation has no active participant of the person is skipped
            // without an error; the task is reloaded from the store before signing.
            ProjectParticipant signer = getSignerByParticipation(organisationPersonId, task.getProjectParticipationId());
            if (signer != null) {
                ReviewResults.signWithoutReview(store, mailOperations, store.get(ReviewableTask.class, task.getId()), comment, key, signer);
            }
        }
    }

    public DocumentVersion signReviewCycleCellChange(List comments, ProjectParticipant projectParticipant, String password, ReviewCycleCellConnection reviewCycleCellConnection, TemporaryDocumentVersion temporaryDocumentVersion, DocumentVersion documentVersion, SelectCellConnectionTask selectCellConnectionTask, CDESCertificate certificate, List statements, Collection<MatrixEditItem> attachedReviewers, ReviewCycleNodeInstanceRelease reviewCycleNodeInstanceRelease) throws WrongPasswordException, FrontendException {
        // the upload goes into the destination cell of the connection; the planner's task to choose the way is done
        ReviewRun.checkEntry(store, reviewCycleCellConnection, documentVersion, reviewCycleNodeInstanceRelease);
        DocumentVersion version = ReviewRun.signEntry(store, mailOperations, temporaryDocumentVersion, projectParticipant, password,
                reviewCycleCellConnection.getDestinationCell(), certificate, reviewCycleNodeInstanceRelease, attachedReviewers);
        connectionResult(documentVersion, version, statements);
        // The choosing task is reloaded by id and closed with an empty result list; without one,
        // nothing is closed.
        SelectCellConnectionTask task = selectCellConnectionTask == null ? null : store.get(SelectCellConnectionTask.class, selectCellConnectionTask.getId());
        if (task != null) {
            ReviewResults.done(store, task, new ArrayList<ReviewCyclePositionResult>());
        }
        return version;
    }

    /**
     * Signs the upload into the given cell. The statements are then kept with the entry result
     * ReviewStatus finds for the new version, which is saved.
     */
    public DocumentVersion signReviewCycleEntryResult(TemporaryDocumentVersion temporaryDocumentVersion, ProjectParticipant projectParticipant, String password, ReviewCycleCell reviewCycleCell, CDESCertificate certificate, List statements, Collection<MatrixEditItem> attachedReviewers, ReviewCycleNodeInstanceRelease reviewCycleNodeInstanceRelease) throws WrongPasswordException, FrontendException {
        DocumentVersion version = ReviewRun.signEntry(store, mailOperations, temporaryDocumentVersion, projectParticipant, password, reviewCycleCell, certificate,
                reviewCycleNodeInstanceRelease, attachedReviewers);
        ReviewCycleEntryResult entry = ReviewStatus.entryResult(store, version);
        statements(entry.getStatementResults(), statements);
        store.save(entry);
        return version;
    }

    public void signReviewPositionResult(List<TemporaryReviewCyclePositionResult> temporaryResults, List<ReviewCyclePositionResult> comments, String password, ProjectParticipant projectParticipant, ReviewableTask reviewableTask, CDESCertificate certificate) throws WrongPasswordException, FrontendException {
        // Same guard as for free reviews: a certificate that may sign and a participant are needed
        // before the key is decrypted.
        if (certificate == null || !certificate.isMaySign() || projectParticipant == null) {
            throw new at.cdes.service.exception.NoCertificateException();
        }
        ReviewResults.sign(store, mailOperations, temporaryResults, comments, CertificateOperationsImpl.decrypt(certificate.getPrivateKey(), password),
                projectParticipant, reviewableTask);
    }

    public void signSignatureFolder(Collection<Integer> taskIds, Integer organisationPersonId, CDESCertificate certificate, String password, Locale locale) throws WrongPasswordException {
        // Refuses without a certificate that may sign. The key is decrypted once and used for all
        // tasks.
        if (certificate == null || !certificate.isMaySign()) {
            throw new at.cdes.service.exception.NoCertificateException();
        }
        java.security.PrivateKey key = CertificateOperationsImpl.decrypt(certificate.getPrivateKey(), password);
        for (Integer taskId : taskIds) {
            ReviewableTask task = store.get(ReviewableTask.class, taskId);
            // An unknown task id, or a task without an active participant of the person in its
            // participation, is skipped.
            ProjectParticipant signer = task == null ? null : getSignerByParticipation(organisationPersonId, task.getProjectParticipationId());
            if (signer != null) {
                ReviewResults.signSaved(store, mailOperations, task, key, signer);
            }
        }
    }

    /**
     * Names the versions of every document of the sub-project that has a version; the search is
     * not applied, since null is passed.
     */
    public void updateDocumentVersionNames(Integer id, ReviewCycleStatusSearch reviewCycleStatusSearch, Locale locale) {
        for (DocumentVersion version : getDocumentHighestVersions(id, null)) {
            updateDocumentVersionNamesOfDocument(version.getDocument().getId());
        }
    }

    /**
     * Gives every unnamed version of the document a name and saves it; named versions are left as
     * they are.
     */
    public void updateDocumentVersionNamesOfDocument(Integer id) {
        // a version without a name gets its letter: its part A, else its place among the uploads (A, B, C ...)
        char letter = 'A';
        for (DocumentVersion version : getDocument(id).getAllDocumentVersions()) {
            if (version.getName() == null || version.getName().trim().isEmpty()) {
                // The version's part A is preferred; only without one does the running letter
                // apply.
                version.setName(version.getVersionPartA() != null ? version.getVersionPartA() : String.valueOf(letter));
                store.save(version);
            }
            // The letter moves on for every version, named or not, so it stays the version's
            // place. With versions named "A", unnamed, unnamed, the second gets its part A or "B"
            // and the third its part A or "C".
            letter++;
        }
    }

    /**
     * Sets the comment of the stored position result and saves it.
     */
    public void updateReviewCyclePositionResultComment(Integer id, String comment) {
        ReviewCyclePositionResult result = store.get(ReviewCyclePositionResult.class, id);
        result.setComment(comment);
        store.save(result);
    }

    public String uploadDocumentRefAttachmentTemporary(String fileName, String extension, IMimeInputStream upload) {
        // kept under the data directory with the reference that names it (also once the upload is signed)
        String name = REFERENCE_ATTACHMENTS + java.util.UUID.randomUUID() + (extension == null ? "" : "." + extension);
        return write(name, upload);
    }

    /** Writes the stream to the file of the name under the data directory; answers the name. */
    private String write(String name, IMimeInputStream upload) {
        // Creates the missing parent folders first, so the first file of "tmp/" or "references/"
        // can be written.
        File file = new File(store.getDirectory(), name);
        file.getParentFile().mkdirs();
        try (java.io.OutputStream out = new java.io.FileOutputStream(file)) {
            // Reads and writes blocks of up to 65536 bytes until the stream answers null or an
            // empty block.
            for (byte[] block = upload.readBlock(65536); block != null && block.length > 0; block = upload.readBlock(65536)) {
                out.write(block);
            }
            upload.close();
        } catch (java.io.IOException | at.cdes.preview.api.PreviewException e) {
            throw new IllegalStateException("Cannot write " + file, e);
        }
        return name;
    }

    public String uploadTmp(DocumentImpl documentImpl, String extension, IMimeInputStream upload) {
        // kept under the data directory until the upload is signed
        String name = "tmp/" + documentImpl.getId() + "-" + java.util.UUID.randomUUID() + (extension == null ? "" : "." + extension);
        return write(name, upload);
    }

    /**
     * Answers false as soon as a participation that is not invalidated has a role of the node's
     * role type. Answers true otherwise, which includes a node without a role type or a project
     * without participations.
     */
    public boolean verifyReviewCycleNodeSkippingRuleForProject(ReviewCycleNode reviewCycleNode, Project project) {
        // a node with skipping rules is skipped in a project where no valid participation can review it
        for (at.cdes.bo.data.project.ProjectParticipation participation : project.getProjectParticipations().values()) {
            if (!participation.isInvalidated() && participation.getRole() != null && reviewCycleNode.getRoleType() != null
                    && participation.getRole().getType() == reviewCycleNode.getRoleType()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only the positions of the version's open tasks are listed, and among them only attached
     * ones, with realm id, participation id and position id.
     */
    public Collection<MatrixEditItem> getAttachedReviewers(Integer documentVersionId) {
        // the positions attached to the version's node for this version: realm x participation
        List<MatrixEditItem> items = new ArrayList<MatrixEditItem>();
        for (ReviewTask task : ReviewRun.openTasks(store, store.get(DocumentVersion.class, documentVersionId))) {
            for (ReviewCyclePositionRelease position : task.getReviewCyclePositionReleases().values()) {
                if (position instanceof AttachedReviewCyclePositionImpl) {
                    items.add(new MatrixEditItem(position.getRealm().getId(), position.getProjectParticipation().getId(), position.getId(), true, false));
                }
            }
        }
        return items;
    }

    public void updateAttachedReviewers(Integer documentVersionId, Collection<MatrixEditItem> attachedReviewers) {
        // attached positions no longer chosen leave their tasks (a task without positions goes), new ones get tasks
        DocumentVersion version = store.get(DocumentVersion.class, documentVersionId);
        // Starts with every chosen reviewer as new; a reviewer already present is struck from this
        // list.
        List<MatrixEditItem> added = new ArrayList<MatrixEditItem>(attachedReviewers);
        for (ReviewTask task : ReviewRun.openTasks(store, version)) {
            for (ReviewCyclePositionRelease position : new ArrayList<ReviewCyclePositionRelease>(task.getReviewCyclePositionReleases().values())) {
                MatrixEditItem kept = null;
                // An existing position matches an item with the same realm and participation. With
                // duplicate items, only one of them, the last match, is used up per position.
                for (MatrixEditItem item : added) {
                    kept = item.getXId().equals(position.getRealm().getId())
                            && item.getYId().equals(position.getProjectParticipation().getId()) ? item : kept;
                }
                if (kept != null) {
                    added.remove(kept);
                } else if (position instanceof AttachedReviewCyclePositionImpl) {
                    task.getReviewCyclePositionReleases().remove(position.getId());
                    store.delete(position);
                }
            }
            // A task left without positions is deleted, and any other task is saved with its
            // changed map.
            if (task.getReviewCyclePositionReleases().isEmpty()) {
                store.delete(task);
            } else {
                store.save(task);
            }
        }
        // The reviewers still on the list are attached at the version's current node instance and
        // sent to review; the cast needs that instance to be a released one.
        ReviewCycleNodeInstanceRelease node = (ReviewCycleNodeInstanceRelease) version.getActualReviewCycleNodeInstance();
        ReviewRun.review(store, mailOperations, version, node, ReviewRun.attach(store, node, added));
    }

    /**
     * Adds one as-built version per source document to the matching as-built document, created
     * first when needed.
     */
    public void insertUnchangedAsBuiltDocuments(Integer subProjectId, List<Integer> sourceDocumentIds, Integer organisationPersonId) {
        // the last version of each source document is taken over unchanged as as-built version of its document
        for (Integer sourceDocumentId : sourceDocumentIds) {
            DocumentImpl document = insertNewOrGetExistingAsBuiltDocument(subProjectId, sourceDocumentId);
            DocumentVersion last = store.get(at.cdes.bo.data.document.Document.class, sourceDocumentId).getLastDocumentVersion();
            // The new version copies the name, version parts, file name and file type of the
            // source's last version, so it shares the stored file. It gets the current time as
            // upload date and keeps a reference to that source version.
            DocumentVersion version = new DocumentVersion();
            version.setDocument(document);
            version.setName(last.getName());
            version.setVersionPartA(last.getVersionPartA());
            version.setVersionPartB(last.getVersionPartB());
            version.setFileName(last.getFileName());
            version.setFileType(last.getFileType());
            version.setUploaded(new java.util.Date());
            version.setStatus(DocumentVersion.STATUS_AS_BUILT);
            version.setAsBuiltReference(last);
            // The version is saved before it joins the document's list, and the document is saved
            // afterwards.
            store.save(version);
            document.getAllDocumentVersions().add(version);
            store.save(document);
        }
    }

    public DocumentImpl insertNewOrGetExistingAsBuiltDocument(Integer subProjectId, Integer sourceDocumentId) {
        // the document of the as-built planner that refers to the source document, made like it if there is none
        at.cdes.bo.data.document.Document source = store.get(at.cdes.bo.data.document.Document.class, sourceDocumentId);
        at.cdes.bo.data.object.ObjectPlannerImpl target = null;
        // Looks for the as-built planner whose reference is the source document's planner,
        // compared by identity; with several, the last one found wins.
        for (at.cdes.bo.data.object.ObjectPlannerImpl planner : new ObjectOperationsImpl(store).getAsBuiltObjectPlanners(subProjectId)) {
            if (planner.getAsBuiltReference() == source.getObjectPlanner()) {
                target = planner;
            }
        }
        // A sub-project without a matching as-built planner refuses with an exception instead of
        // creating one.
        if (target == null) {
            throw new IllegalStateException("no as-built planner for document " + sourceDocumentId);
        }
        // A document of that planner already referring to the source is answered unchanged, so
        // repeated calls do not create duplicates.
        for (Object value : target.getDocuments().values()) {
            DocumentImpl document = (DocumentImpl) value;
            if (document.getAsBuiltReference() == source) {
                return document;
            }
        }
        DocumentImpl document = new DocumentImpl();
        document.setAsBuiltReference(source);
        document.setName(source.getName());
        document.setNumber(source.getNumber());
        document.setDocumentType(source.getDocumentType());
        document.setObjectPlanner(target);
        document.setDocumentList(new PlanDeliverCatalogueOperationsImpl(store).getUnreleasedDocumentList(subProjectId));
        // Content and scale are copied only when the source is a DocumentImpl; other sources give
        // an as-built document without them.
        if (source instanceof DocumentImpl) {
            document.setContent(((DocumentImpl) source).getContent());
            document.setScale(((DocumentImpl) source).getScale());
        }
        // The document is saved before it goes into the planner's map, because its stored id is
        // the map key.
        store.save(document);
        target.getDocuments().put(document.getId(), document);
        store.save(target);
        return document;
    }
    /** The uploaded document versions of the project (null: all), in the month of the calendar (null: any time). */
    private List<DocumentVersion> uploads(Integer projectId, Calendar month) {
        List<DocumentVersion> uploads = new ArrayList<DocumentVersion>();
        for (DocumentVersion version : store.findAll(DocumentVersion.class)) {
            // Without an upload date the calendar keeps the current time. Such a version is still
            // dropped whenever a month is given, because the date itself is tested.
            Calendar uploaded = Calendar.getInstance();
            if (version.getUploaded() != null) {
                uploaded.setTime(version.getUploaded());
            }
            Document document = version.getDocument();
            SubProject subProject = document == null || document.getDocumentList() == null ? null : document.getDocumentList().getSubProject();
            // The project is reached through the document's list and its sub-project. A calendar
            // set to any day of a month matches every upload in that month of the same year, both
            // read in the default time zone.
            if ((projectId == null || (subProject != null && projectId.equals(subProject.getProject().getId())))
                    && (month == null || (version.getUploaded() != null && uploaded.get(Calendar.YEAR) == month.get(Calendar.YEAR)
                            && uploaded.get(Calendar.MONTH) == month.get(Calendar.MONTH)))) {
                uploads.add(version);
            }
        }
        return uploads;
    }


}
