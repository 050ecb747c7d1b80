/*
 * Records and signs review results and moves a document version through the nodes of a review
 * cell. The find methods scan the data store and match by identity (==); cellResult, nodeResult,
 * positionResult and commentResult create and save what is missing, saving each new child before
 * the parent map that keys it by id. Signing runs through sign, update, signResult and done, then
 * for a ReviewTask through isNodeDone and finishNode. finishNode either moves the version to the
 * next node via ReviewRun.startNode or closes the cell, sets the status and may open a forwarding
 * task for the planner.
 */
package at.cdes.impl.service;

import at.cdes.bo.data.certificate.Signature;
import at.cdes.bo.data.cycle.ReviewCycleInstance;
import at.cdes.bo.data.cycle.ReviewCyclePositionRelease;
import at.cdes.bo.data.cycle.ReviewCyclePositionResult;
import at.cdes.bo.data.cycle.ReviewCycleResultOption;
import at.cdes.bo.data.cycle.TemporaryReviewCyclePositionResult;
import at.cdes.bo.data.cycle.TemporaryReviewCyclePositionResultCommentGroup;
import at.cdes.bo.data.cycle.cell.ReviewCycleCell;
import at.cdes.bo.data.cycle.cell.ReviewCycleCellConnection;
import at.cdes.bo.data.cycle.cell.ReviewCycleCellResult;
import at.cdes.bo.data.cycle.node.ReviewCycleNode;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeInstance;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeInstanceRelease;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeResult;
import at.cdes.bo.data.document.DocumentVersion;
import at.cdes.bo.data.project.ProjectParticipant;
import at.cdes.bo.data.project.ProjectParticipation;
import at.cdes.bo.data.task.AttachedReviewTaskDone;
import at.cdes.bo.data.task.DocumentVersionTaskBase;
import at.cdes.bo.data.task.ReviewCycleEntryTask;
import at.cdes.bo.data.task.ReviewCycleEntryTaskDone;
import at.cdes.bo.data.task.SelectCellConnectionTask;
import at.cdes.bo.data.task.SelectCellConnectionTaskDone;
import at.cdes.bo.data.task.ReviewTask;
import at.cdes.bo.data.task.ReviewTaskDone;
import at.cdes.bo.data.task.ReviewableTask;
import at.cdes.bo.data.task.ReviewableTaskDone;
import at.cdes.bo.data.task.Task;
import at.cdes.bo.date.HolidayCalculatorFactory;
import at.cdes.impl.store.DataStore;
import at.cdes.service.MailOperations;
import at.cdes.service.exception.ReviewException;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * The results of the review run: per version a ReviewCycleCellResult for each cell it passes, in it a
 * ReviewCycleNodeResult per node reached, holding the ReviewCyclePositionResults (one per position reviewed,
 * and the cross-comments of its reviewers on results of other nodes). A signed result closes the reviewer's
 * task; a node whose tasks are all done is finished and the version moves on to the next node or ends the cell
 * with the status of its worst result.
 */
final class ReviewResults {

    private ReviewResults() {
    }

    /**
     * A linear scan over all cell results that matches the cell and the version by reference. It
     * returns the first match, or null.
     */
    static ReviewCycleCellResult findCellResult(DataStore store, ReviewCycleCell cell, DocumentVersion version) {
        for (ReviewCycleCellResult result : store.findAll(ReviewCycleCellResult.class)) {
            if (result.getReviewCycleCell() == cell && result.getDocumentVersion() == version) {
                return result;
            }
        }
        return null;
    }

    /**
     * Saved at once, so a following findCellResult finds this same instance instead of creating a
     * second one.
     */
    static ReviewCycleCellResult cellResult(DataStore store, ReviewCycleCell cell, DocumentVersion version) {
        ReviewCycleCellResult result = findCellResult(store, cell, version);
        if (result == null) {
            result = new ReviewCycleCellResult();
            result.setReviewCycleCell(cell);
            result.setDocumentVersion(version);
            store.save(result);
        }
        return result;
    }

    /**
     * Null when the version has no result for the node's cell yet, or that cell result holds
     * nothing for this node.
     */
    static ReviewCycleNodeResult findNodeResult(DataStore store, ReviewCycleNode node, DocumentVersion version) {
        ReviewCycleCellResult cellResult = findCellResult(store, node.getReviewCycleCell(), version);
        if (cellResult != null) {
            for (ReviewCycleNodeResult result : cellResult.getReviewCycleNodeResults().values()) {
                if (result.getReviewCycleNode() == node) {
                    return result;
                }
            }
        }
        return null;
    }

    /**
     * Creates the cell result too when needed. The arrival date marks when the version reached the
     * node.
     */
    static ReviewCycleNodeResult nodeResult(DataStore store, ReviewCycleNode node, DocumentVersion version) {
        ReviewCycleNodeResult result = findNodeResult(store, node, version);
        if (result == null) {
            ReviewCycleCellResult cellResult = cellResult(store, node.getReviewCycleCell(), version);
            result = new ReviewCycleNodeResult();
            result.setReviewCycleNode(node);
            result.setReviewCycleCellResult(cellResult);
            result.setDocumentArrivalDate(new Date());
            // The node result is saved first so that it has the id used as its map key; the cell
            // result is then saved to keep the new entry.
            cellResult.getReviewCycleNodeResults().put(store.save(result).getId(), result);
            store.save(cellResult);
        }
        return result;
    }

    /** The reviewer's result of the position at the actual node of the version, created when missing. */
    static ReviewCyclePositionResult positionResult(DataStore store, ReviewCyclePositionRelease position, DocumentVersion version,
            ProjectParticipant signer) {
        return positionResult(store, position, version, signer, version.getActualReviewCycleNode());
    }

    /** The reviewer's result of the position at the node (e.g. a free review node), created when missing. */
    static ReviewCyclePositionResult positionResult(DataStore store, ReviewCyclePositionRelease position, DocumentVersion version,
            ProjectParticipant signer, ReviewCycleNode node) {
        // Lookup goes by realm and participation, not by signer, so any participant of the same
        // participation finds and reuses the result. The signer is recorded only when the result
        // is created.
        ReviewCycleNodeResult nodeResult = nodeResult(store, node, version);
        ReviewCyclePositionResult result = find(nodeResult, position);
        if (result != null) {
            return result;
        }
        result = new ReviewCyclePositionResult();
        result.setReviewCycleNode(nodeResult.getReviewCycleNode());
        result.setRealm(position.getRealm());
        result.setProjectParticipant(signer);
        result.setResultDate(new Date());
        nodeResult.getReviewCycleNodePositionResults().put(store.save(result).getId(), result);
        store.save(nodeResult);
        return result;
    }

    /**
     * Cross-comments (those with a commented result) are skipped, so only a position's own result
     * is returned.
     */
    static ReviewCyclePositionResult find(ReviewCycleNodeResult nodeResult, ReviewCyclePositionRelease position) {
        for (ReviewCyclePositionResult result : nodeResult.getReviewCycleNodePositionResults().values()) {
            if (result.getCommentedResult() == null && result.getRealm() == position.getRealm()
                    && result.getProjectParticipant().getParticipation() == position.getProjectParticipation()) {
                return result;
            }
        }
        return null;
    }

    /**
     * The results the reviewer of the open review task saved to sign later: each position of the task has its
     * unsigned result with a result option. The task is then in the signature folder; else the list is empty.
     */
    static List<ReviewCyclePositionResult> savedResults(DataStore store, ReviewableTask task) {
        // An empty list comes back for a task that is not a ReviewTask, that is already done, or
        // whose version stands at no node.
        List<ReviewCyclePositionResult> saved = new ArrayList<ReviewCyclePositionResult>();
        DocumentVersion version = task.getDocumentVersion();
        ReviewCycleNodeResult nodeResult = !(task instanceof ReviewTask) || task.getDoneDate() != null || version.getActualReviewCycleNode() == null
                ? null : findNodeResult(store, version.getActualReviewCycleNode(), version);
        for (ReviewCyclePositionRelease position : nodeResult == null ? new ArrayList<ReviewCyclePositionRelease>()
                : task.getReviewCyclePositionReleases().values()) {
            ReviewCyclePositionResult result = find(nodeResult, position);
            // All or nothing: one position lacking a result, already signed or without an option
            // empties the list. For example, three positions with only two options chosen give an
            // empty list.
            if (result == null || result.getSignature() != null || result.getReviewCycleResultOption() == null) {
                return new ArrayList<ReviewCyclePositionResult>();
            }
            saved.add(result);
        }
        return saved;
    }

    /** Signs the results saved for the task in the signature folder. */
    static void signSaved(DataStore store, MailOperations mail, ReviewableTask task, PrivateKey key, ProjectParticipant signer) {
        // Builds entered results from the saved ones so that signing follows the same path as a
        // reviewer's entry; with nothing saved, the task stays open.
        List<TemporaryReviewCyclePositionResult> reviews = new ArrayList<TemporaryReviewCyclePositionResult>();
        for (ReviewCyclePositionResult result : savedResults(store, task)) {
            TemporaryReviewCyclePositionResult entered = new TemporaryReviewCyclePositionResult();
            entered.setReviewCyclePositionResultId(result.getId());
            entered.setReviewCyleResultOptionId(result.getReviewCycleResultOption().getId());
            entered.setComment(result.getComment());
            reviews.add(entered);
        }
        if (!reviews.isEmpty()) {
            sign(store, mail, reviews, null, key, signer, task);
        }
    }

    /** Signs the open review task without review: each position gets the best result option and the comment. */
    static void signWithoutReview(DataStore store, MailOperations mail, ReviewableTask task, String comment, PrivateKey key,
            ProjectParticipant signer) {
        // A done task yields no positions, so nothing is signed.
        List<TemporaryReviewCyclePositionResult> reviews = new ArrayList<TemporaryReviewCyclePositionResult>();
        for (ReviewCyclePositionRelease position : task.getDoneDate() != null ? new ArrayList<ReviewCyclePositionRelease>()
                : task.getReviewCyclePositionReleases().values()) {
            ReviewCycleResultOption best = null;
            for (ReviewCycleResultOption option : task.getDocumentVersion().getActualReviewCycleNode().getReviewCyclePositionType()
                    .getReviewCycleResultOptions().values()) {
                // Takes the non-negative option with the lowest value. With values -1, 0 and 2,
                // the 0 option wins. finishNode treats higher values as worse.
                best = option.getValue() >= 0 && (best == null || option.getValue() < best.getValue()) ? option : best;
            }
            ReviewCyclePositionResult result = positionResult(store, position, task.getDocumentVersion(), signer);
            TemporaryReviewCyclePositionResult entered = new TemporaryReviewCyclePositionResult();
            entered.setReviewCyclePositionResultId(result.getId());
            // An option the reviewer already chose is kept. With no non-negative option at all,
            // the id is null, update clears the option and sign throws ReviewException(3).
            entered.setReviewCyleResultOptionId(result.getReviewCycleResultOption() != null ? result.getReviewCycleResultOption().getId()
                    : best == null ? null : best.getId());
            entered.setComment(comment);
            reviews.add(entered);
        }
        if (!reviews.isEmpty()) {
            sign(store, mail, reviews, null, key, signer, task);
        }
    }

    /** The comment of the reviewer's participation at the node on a result of another node, created when missing. */
    static ReviewCyclePositionResult commentResult(DataStore store, ReviewCyclePositionResult commented, ReviewCycleNode node,
            ProjectParticipant participant, DocumentVersion version) {
        // An unsigned comment by the same participation on the same result is reused, but a signed
        // one is not, so commenting again after signing creates a new comment result.
        ReviewCycleNodeResult nodeResult = nodeResult(store, node, version);
        for (ReviewCyclePositionResult result : nodeResult.getReviewCycleNodePositionResults().values()) {
            if (result.getCommentedResult() == commented && result.getSignature() == null
                    && result.getProjectParticipant().getParticipation() == participant.getParticipation()) {
                return result;
            }
        }
        ReviewCyclePositionResult result = new ReviewCyclePositionResult();
        result.setReviewCycleNode(node);
        result.setRealm(commented.getRealm());
        result.setProjectParticipant(participant);
        result.setCommentedResult(commented);
        result.setResultDate(new Date());
        nodeResult.getReviewCycleNodePositionResults().put(store.save(result).getId(), result);
        store.save(nodeResult);
        return result;
    }

    /** Takes over what the reviewer entered into the stored result. */
    static ReviewCyclePositionResult update(DataStore store, TemporaryReviewCyclePositionResult entered) {
        // Unknown ids give null. Signed results come back unchanged, so nothing entered can alter
        // a signed result.
        ReviewCyclePositionResult result = store.get(ReviewCyclePositionResult.class, entered.getReviewCyclePositionResultId());
        if (result == null || result.getSignature() != null) {
            return result;
        }
        result.setComment(entered.getComment());
        // A position result takes a result option and a cross-comment takes a comment option. A
        // null id clears the option.
        if (result.getCommentedResult() == null) {
            result.setReviewCycleResultOption(entered.getReviewCyleResultOptionId() == null ? null
                    : store.get(ReviewCycleResultOption.class, entered.getReviewCyleResultOptionId()));
        } else {
            result.setReviewCycleCommentOption(entered.getReviewCyleCommentOptionId() == null ? null
                    : store.get(at.cdes.bo.data.cycle.ReviewCycleCommentOption.class, entered.getReviewCyleCommentOptionId()));
        }
        result.setResultDate(new Date());
        return store.save(result);
    }

    /** The temporary comments of the comment groups (or the list itself when it holds them). */
    static List<TemporaryReviewCyclePositionResult> comments(List<?> list) {
        // A null list gives an empty one. Groups are flattened and loose comments kept; any other
        // element is ignored.
        List<TemporaryReviewCyclePositionResult> comments = new ArrayList<TemporaryReviewCyclePositionResult>();
        for (Object o : list == null ? new ArrayList<Object>() : list) {
            if (o instanceof TemporaryReviewCyclePositionResultCommentGroup) {
                for (Object c : ((TemporaryReviewCyclePositionResultCommentGroup) o).getComments()) {
                    comments.add((TemporaryReviewCyclePositionResult) c);
                }
            } else if (o instanceof TemporaryReviewCyclePositionResult) {
                comments.add((TemporaryReviewCyclePositionResult) o);
            }
        }
        return comments;
    }

    /** Signs the entered results of a free review at the node; the node is finished when each of its positions is signed. */
    static void signFree(DataStore store, List<TemporaryReviewCyclePositionResult> reviews, PrivateKey key, ProjectParticipant signer,
            DocumentVersion version, ReviewCycleNodeInstance node) {
        // Entries are signed one by one, so a ReviewException(3) for a missing option leaves the
        // earlier entries already signed and saved. No task is closed here and the version does
        // not move on.
        for (TemporaryReviewCyclePositionResult entered : reviews) {
            ReviewCyclePositionResult result = update(store, entered);
            if (result != null && result.getSignature() == null && result.getReviewCycleResultOption() == null) {
                throw new ReviewException(3);
            }
            signResult(store, result, signer, key);
        }
        ReviewCycleNodeResult nodeResult = nodeResult(store, node.getReviewCycleNode(), version);
        boolean finished = true;
        // A node without positions counts as finished. A position that is not a
        // ReviewCyclePositionRelease always counts as unfinished.
        for (Object position : node.getReviewCyclePositions().values()) {
            ReviewCyclePositionResult result = position instanceof ReviewCyclePositionRelease ? find(nodeResult, (ReviewCyclePositionRelease) position) : null;
            finished &= result != null && result.getSignature() != null;
        }
        nodeResult.setFinished(finished);
        store.save(nodeResult);
    }

    /**
     * Null or already signed results are skipped, which makes signing again a no-op.
     */
    private static void signResult(DataStore store, ReviewCyclePositionResult result, ProjectParticipant signer, PrivateKey key) {
        if (result == null || result.getSignature() != null) {
            return;
        }
        Signature signature = new Signature();
        signature.setProjectParticipant(signer);
        signature.setTime(new Date());
        // The signature is saved before the digest is computed, and the result date becomes the
        // signing time.
        result.setSignature(store.save(signature));
        result.setDigest(digest(result, key));
        result.setResultDate(signature.getTime());
        store.save(result);
    }

    /** Signs the entered results and comments of the task, closes it and lets the run go on. */
    static void sign(DataStore store, MailOperations mail, List<TemporaryReviewCyclePositionResult> reviews, List<?> comments,
            PrivateKey key, ProjectParticipant signer, ReviewableTask task) {
        // Every entry is updated and checked before anything is signed, so a ReviewException(3)
        // leaves the task open with nothing signed, though the updates are already saved.
        List<ReviewCyclePositionResult> results = new ArrayList<ReviewCyclePositionResult>();
        for (TemporaryReviewCyclePositionResult entered : reviews) {
            ReviewCyclePositionResult result = update(store, entered);
            if (result != null && result.getSignature() == null && result.getReviewCycleResultOption() == null) {
                throw new ReviewException(3);
            }
            results.add(result);
        }
        for (TemporaryReviewCyclePositionResult entered : comments(comments)) {
            ReviewCyclePositionResult result = update(store, entered);
            if (result != null && result.getComment() != null && result.getComment().trim().length() > 0) {
                results.add(result);
            } else if (result != null && result.getSignature() == null) { // no comment written: no result kept
                ReviewCycleNodeResult nodeResult = findNodeResult(store, result.getReviewCycleNode(), task.getDocumentVersion());
                // The entry is removed from its node result before the result is deleted, so the
                // map keeps no reference to a deleted record.
                if (nodeResult != null && nodeResult.getReviewCycleNodePositionResults().remove(result.getId()) != null) {
                    store.save(nodeResult);
                }
                store.delete(result);
            }
        }
        for (ReviewCyclePositionResult result : results) {
            signResult(store, result, signer, key);
        }
        // Only a ReviewTask can finish the node; other reviewable tasks are closed without moving
        // the version.
        done(store, task, results);
        DocumentVersion version = task.getDocumentVersion();
        if (task instanceof ReviewTask && isNodeDone(store, version)) {
            finishNode(store, mail, version);
        }
    }

    /**
     * The task is done: the open task gives way to its done-task record, which keeps its name, participation and
     * deadline, the version it was about and the results signed in it.
     */
    static Task done(DataStore store, Task task, Collection<ReviewCyclePositionResult> results) {
        // ReviewCycleEntryTask, SelectCellConnectionTask and ReviewTask map to their done types;
        // any other task becomes an AttachedReviewTaskDone.
        Task done = task instanceof ReviewCycleEntryTask ? new ReviewCycleEntryTaskDone() : task instanceof SelectCellConnectionTask
                ? new SelectCellConnectionTaskDone() : task instanceof ReviewTask ? new ReviewTaskDone() : new AttachedReviewTaskDone();
        done.setName(task.getName());
        done.setDisplayName(task.getDisplayName());
        done.setProjectParticipationId(task.getProjectParticipationId());
        done.setEndDate(task.getEndDate());
        done.setDoneDate(Calendar.getInstance());
        if (done instanceof SelectCellConnectionTaskDone) {
            ((SelectCellConnectionTaskDone) done).setDocumentVersion(((SelectCellConnectionTask) task).getDocumentVersion());
        } else if (done instanceof ReviewableTaskDone) {
            ((ReviewableTaskDone) done).setDocumentVersion(((ReviewableTask) task).getDocumentVersion());
            for (ReviewCyclePositionResult result : results) {
                if (result != null) { // as signResult: an entry whose result is gone signs nothing
                    ((ReviewableTaskDone) done).getReviewCyclePositionResults().put(result.getId(), result);
                }
            }
        }
        // The open task is deleted before the done record is saved. endDate carries the deadline
        // and doneDate is set to now.
        store.delete(task);
        return store.save(done);
    }

    /** The version the task is about, also once it is done. */
    static DocumentVersion version(Task task) {
        // Other task types yield null.
        return task instanceof DocumentVersionTaskBase ? ((DocumentVersionTaskBase) task).getDocumentVersion()
                : task instanceof ReviewableTaskDone ? ((ReviewableTaskDone) task).getDocumentVersion()
                : task instanceof SelectCellConnectionTaskDone ? ((SelectCellConnectionTaskDone) task).getDocumentVersion()
                : task instanceof ReviewCycleEntryTaskDone ? ((ReviewCycleEntryTaskDone) task).getReviewCycleEntryResult().getDocumentVersion() : null;
    }

    /** The signature over the result's content, made with the signer's key. */
    private static String digest(ReviewCyclePositionResult result, PrivateKey key) {
        // Null parts become empty. For example, id 7, realm "Statik", no option and comment "ok"
        // give "7|Statik||ok".
        String content = result.getId() + "|" + (result.getRealm() == null ? "" : result.getRealm().getName()) + "|"
                + (result.getReviewCycleResultOption() == null ? "" : result.getReviewCycleResultOption().getName()) + "|"
                + (result.getComment() == null ? "" : result.getComment());
        try {
            // An EC key uses SHA256withECDSA, and an RSA key uses SHA256withRSA. The SHA-256 hash
            // of the content is what gets signed, so the signature algorithm hashes that hash
            // again.
            java.security.Signature signer = java.security.Signature.getInstance(
                    "EC".equals(key.getAlgorithm()) ? "SHA256withECDSA" : "SHA256with" + key.getAlgorithm());
            signer.initSign(key);
            signer.update(MessageDigest.getInstance("SHA-256").digest(content.getBytes(StandardCharsets.UTF_8)));
            return Base64.getEncoder().encodeToString(signer.sign());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("Cannot sign the result " + result.getId(), e);
        }
    }

    /**
     * Any open ReviewTask for the version, at whatever node, keeps this false. A version with no
     * open ReviewTask gives true.
     */
    private static boolean isNodeDone(DataStore store, DocumentVersion version) {
        for (ReviewTask task : store.findAll(ReviewTask.class)) {
            if (task.getDocumentVersion() == version && task.getDoneDate() == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * The node is finished: the version moves to the next node of its cell (whose reviewers get their tasks), or,
     * after the last node, the cell ends and the version gets the document status of its worst result.
     */
    static void finishNode(DataStore store, MailOperations mail, DocumentVersion version) {
        ReviewCycleNodeResult nodeResult = nodeResult(store, version.getActualReviewCycleNode(), version);
        nodeResult.setFinished(true);
        store.save(nodeResult);
        ReviewCycleNodeInstance actual = version.getActualReviewCycleNodeInstance();
        ReviewCycleNodeInstanceRelease next = null;
        boolean passed = false;
        // Walks the node instances in position order. The next node is the first one after the
        // current node that is not free, so free nodes are passed over.
        for (ReviewCycleNodeInstance node : actual.getReviewCycleCellInstance().getReviewCycleNodeInstancesSortedByPosition()) {
            if (passed && next == null && !node.getReviewCycleNode().isFree()) {
                next = (ReviewCycleNodeInstanceRelease) node;
            }
            passed = passed || node == actual;
        }
        if (next != null) {
            version.setActualReviewCycleNode(next.getReviewCycleNode());
            version.setActualReviewCycleNodeInstance(next);
            store.save(version);
            ReviewRun.startNode(store, mail, version, next);
            if (isNodeDone(store, version)) { // a node without reviewers is passed at once
                finishNode(store, mail, version);
            }
            return;
        }
        ReviewCycleResultOption worst = null;
        // The worst result is the highest-valued option carrying a status among all own position
        // results of the cell, not cross-comments. With values 0 and 2, the status of 2 is used;
        // with none, the version is released.
        for (ReviewCycleNodeResult result : nodeResult.getReviewCycleCellResult().getReviewCycleNodeResults().values()) {
            for (ReviewCyclePositionResult position : result.getReviewCycleNodePositionResults().values()) {
                ReviewCycleResultOption option = position.getReviewCycleResultOption();
                if (position.getCommentedResult() == null && option != null && option.getDocumentVersionStatus() != null
                        && (worst == null || option.getValue() > worst.getValue())) {
                    worst = option;
                }
            }
        }
        version.setStatus(worst == null ? DocumentVersion.STATUS_RELEASED : worst.getDocumentVersionStatus());
        store.save(version);
        // The current node was left unchanged because no next node exists, so this is the cell
        // just finished.
        ReviewCycleCell cell = version.getActualReviewCycleNode().getReviewCycleCell();
        ProjectParticipation planner = version.getDocument().getObjectPlanner().getPlanner();
        boolean connected = false;
        // The task is created only if at least one leaving connection applies, so a cell without
        // connections ends here.
        for (ReviewCycleCellConnection connection : cell.getLeavingConnections().values()) {
            connected |= applies(nodeResult.getReviewCycleCellResult(), connection);
        }
        if (connected && planner != null) { // the planner chooses the way on to the next cell
            SelectCellConnectionTask task = new SelectCellConnectionTask();
            task.setName(version.getDocument().getName() + " (" + version.getName() + ")");
            task.setDisplayName(cell.getName() + " - Weiterleitung: " + task.getName());
            task.setProjectParticipationId(planner.getId());
            task.setObjectPlanner(version.getDocument().getObjectPlanner());
            task.setDocumentVersion(version);
            task.setBeginDate(Calendar.getInstance());
            ReviewCycleInstance sheet = actual.getReviewCycleCellInstance().getReviewCycleInstance();
            // The deadline is the sheet's duration in working days of the project's holiday
            // calendar. The clone leaves the begin date unchanged.
            task.setEndDate(new HolidayCalculatorFactory().getInstance(sheet.getSubProject().getProject())
                    .addWorkingDays((Calendar) task.getBeginDate().clone(), sheet.getDuration()));
            store.save(task);
        }
    }

    /** A connection without rule (or "1==1") always applies; else its rule names result options (by name) of the cell. */
    static boolean applies(ReviewCycleCellResult cellResult, ReviewCycleCellConnection connection) {
        // A rule of "1==1" or "true" also always applies. A null cell result matches no named
        // rule.
        String rule = connection.getRule() == null ? "" : connection.getRule().trim();
        if (rule.isEmpty() || "1==1".equals(rule) || "true".equals(rule)) {
            return true;
        }
        for (ReviewCycleNodeResult node : cellResult == null ? new ArrayList<ReviewCycleNodeResult>() : cellResult.getReviewCycleNodeResults().values()) {
            for (ReviewCyclePositionResult position : node.getReviewCycleNodePositionResults().values()) {
                // Matching is by substring: for a rule "Freigabe || Mangel", an option "Mangel"
                // applies, and so would an option named "Frei".
                if (position.getReviewCycleResultOption() != null && rule.contains(position.getReviewCycleResultOption().getName())) {
                    return true;
                }
            }
        }
        return false;
    }
}
