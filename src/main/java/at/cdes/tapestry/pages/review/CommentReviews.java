/*
 * Lets the reviewer comment on other nodes' reviews and keeps those comments as sign object 2 so
 * they can be signed together with the review. The page uses two list edit maps. The outer map has
 * one comment group per node result of a node that the actual node may cross-comment. The inner
 * map holds the temporary comments of the group currently being processed. pageBeginRender checks
 * the context and the task, requires the reviewer's own review in sign object 1, and then fills
 * the outer map. synchronizeNodeResult and synchronizeResult take the current value of the outer
 * and inner map. saveComments branches on the save mode. An overriding participant id, read from
 * the first review in sign object 1, changes both the commenting participant and the signer.
 */
package at.cdes.tapestry.pages.review;

import at.cdes.bo.data.cycle.ReviewCycleCommentType;
import at.cdes.bo.data.cycle.ReviewCycleInstanceRelease;
import at.cdes.bo.data.cycle.ReviewCyclePositionResult;
import at.cdes.bo.data.cycle.ReviewCyclePositionResultDateComparator;
import at.cdes.bo.data.cycle.TemporaryReviewCyclePositionResult;
import at.cdes.bo.data.cycle.TemporaryReviewCyclePositionResultCommentGroup;
import at.cdes.bo.data.cycle.cell.ReviewCycleCellResult;
import at.cdes.bo.data.cycle.node.ReviewCycleNode;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeResult;
import at.cdes.bo.data.document.DocumentVersion;
import at.cdes.bo.data.object.ObjectPlannerImpl;
import at.cdes.bo.data.object.ReleasedObjectList;
import at.cdes.bo.data.object.ReleasedObjectPlanner;
import at.cdes.bo.data.project.ProjectParticipant;
import at.cdes.bo.data.project.ProjectParticipation;
import at.cdes.bo.data.task.AttachedReviewTask;
import at.cdes.bo.data.task.ReviewTask;
import at.cdes.bo.data.task.ReviewableTask;
import at.cdes.service.ObjectOperations;
import at.cdes.service.ReviewOperations;
import at.cdes.service.exception.NoIdException;
import at.cdes.service.exception.ReviewException;
import at.cdes.tapestry.bo.data.cycle.TBSReviewCyclePositionResult;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.PageRedirectException;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.form.ListEditMap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Comments the signed reviews of the nodes the actual node of a review task may cross-comment, after the
 * reviewer has entered the own review (ReviewDocument, sign object 1). The comments are saved and kept as
 * sign object 2 for signing them together with the review (SignReview).
 */
public abstract class CommentReviews extends CDESBasePage {

    private static final Logger log = LoggerFactory.getLogger(CommentReviews.class);

    /** sign object entry holding the reviews of the task */
    private static final int REVIEWS_SIGN_OBJECT = 1;

    /** sign object entry holding the comments */
    private static final int COMMENTS_SIGN_OBJECT = 2;

    @Override
    public void pageBeginRender(PageEvent event) {
        log.info("Page [" + getClass().getSimpleName() + "] loaded by User [" + getUserLogin() + "]."
                + getActiveContextString());

        super.pageBeginRender(event);

        setTabSessionId(TapestryContextHelper.getTabSessionId());

        // The released object list is looked up for this sub-project further down, so a context
        // without one stops here.
        if (ImplContextHelper.getContextSubProjectId() == null) {
            throw new NoIdException(2);
        }
        if (getTaskId() == null) {
            throw new ReviewException(2);
        }

        // The cast assumes the task with this id is reviewable. A null result means no task exists
        // for the id.
        ReviewableTask task = (ReviewableTask) getPersonOperations().getTask(getTaskId());
        if (task == null) {
            throw new ReviewException(6);
        }

        ObjectOperations oo = getObjectOperations();
        ReviewOperations ro = getReviewOperations();
        // The task's object planner must be released in the sub-project's active object list.
        // Otherwise there is no review cycle release to work against.
        ObjectPlannerImpl objectPlanner = (ObjectPlannerImpl) task.getObjectPlanner();
        ReleasedObjectList objectList = oo.getActiveObjectList(ImplContextHelper.getContextSubProjectId());
        ReleasedObjectPlanner releasedObjectPlanner = oo.getReleasedObjectPlannerFromList(objectPlanner.getId(),
                objectList.getId());
        if (releasedObjectPlanner == null) {
            throw new ReviewException(8);
        }
        ReviewCycleInstanceRelease release = (ReviewCycleInstanceRelease) releasedObjectPlanner
                .getReviewCycleInstance();

        // Review tasks are validated against the released instance of the version's actual node.
        // Attached review tasks are validated as the task itself. Other reviewable tasks get no
        // check here.
        if (task instanceof ReviewTask) {
            validatePageAction(ro.getReleasedReviewCycleNodeInstance3(
                    task.getDocumentVersion().getActualReviewCycleNode().getId(), release.getId()));
        } else if (task instanceof AttachedReviewTask) {
            validatePageAction(task);
        }

        // The reviewer's own review must already be stored. The overriding participant is read
        // from it, and the comments are signed together with it.
        if (ImplContextHelper.getSignObjectEntry(REVIEWS_SIGN_OBJECT) == null) {
            throw new ReviewException(2);
        }

        registerPage();

        setReviewTask(task);

        DocumentVersion version = task.getDocumentVersion();
        ReviewCycleNode actualNode = version.getActualReviewCycleNode();
        // The node results come from the cell of the actual node, for this document version only.
        ReviewCycleCellResult cellResult = ro.getReviewCycleCellResult(actualNode.getReviewCycleCell().getId(),
                version.getId());
        setCommentsListEditMap(populateListEditMap(cellResult));
        setCommentType(actualNode.getReviewCycleCommentType());
    }

    /**
     * One comment group per node result of a node the actual node may cross-comment, with a comment entry for
     * each signed review of that node that is not negative.
     */
    private ListEditMap populateListEditMap(ReviewCycleCellResult cellResult) {
        ReviewOperations ro = getReviewOperations();
        ReviewableTask task = getReviewTask();
        ReviewCycleNode actualNode = task.getDocumentVersion().getActualReviewCycleNode();
        ProjectParticipation participation = getProjectOperations().getProjectParticipation(
                task.getProjectParticipationId());
        ProjectParticipant participant = getCommentingParticipant();
        // The signer is resolved once and its id is stamped on every comment built below.
        Integer signerId = getSigner().getId();

        ListEditMap commentMap = new ListEditMap();
        // Each node result that passes the filter becomes one group, keyed by its node result id,
        // in the order this sorted call returns.
        for (Object o : cellResult.getReviewCycleNodeResultsSortedByPosition(true)) {
            ReviewCycleNodeResult nodeResult = (ReviewCycleNodeResult) o;
            // A node result is skipped and gets no group if the actual node has no cross-comment
            // map, or if the map has no key for that result's node.
            if (actualNode.getNodeCrossCommentConnections() == null
                    || !actualNode.getNodeCrossCommentConnections().containsKey(nodeResult.getReviewCycleNode().getId())) {
                continue;
            }

            List comments = new ArrayList();
            List<ReviewCyclePositionResult> results = new ArrayList<ReviewCyclePositionResult>(
                    nodeResult.getReviewCycleNodePositionResults().values());
            // The position results are sorted with the date comparator, so the comments within a
            // group follow that order.
            Collections.sort(results, new ReviewCyclePositionResultDateComparator());
            for (ReviewCyclePositionResult result : results) {
                // Only signed results, that is those with a digest, can be commented. A result
                // whose chosen option has a negative value is skipped, while a result with no
                // option is kept. For example, option value -1 is skipped and 0 is kept.
                if (result.getDigest() == null || (result.getReviewCycleResultOption() != null
                        && result.getReviewCycleResultOption().getValue() < 0)) {
                    continue;
                }
                // The position result returned here holds this participant's comment on the
                // review. Its id, comment, option and attachments seed the temporary comment.
                ReviewCyclePositionResult existing = ro.insertNewOrGetExistingReviewCyclePositionResult2(result,
                        participation, actualNode, participant, task.getDocumentVersion(),
                        getActiveSubProject().getActiveDocumentList(), getActiveSubProject().getActiveObjectList(),
                        null);
                TemporaryReviewCyclePositionResult comment = new TemporaryReviewCyclePositionResult();
                comment.setReviewCyclePositionResultId(existing.getId());
                comment.setComment(existing.getComment());
                comment.setReviewCyleCommentOptionId(existing.getReviewCycleCommentOption() != null
                        ? existing.getReviewCycleCommentOption().getId() : null);
                // Attachments are copied into a new list only when there are some. Otherwise the
                // temporary comment keeps its own default.
                if (existing.getAttachments() != null && !existing.getAttachments().isEmpty()) {
                    comment.setAttachments(new ArrayList(existing.getAttachments().values()));
                }
                // The reference id is the commented review's id. It is also the key of the inner
                // map and the id synchronizeResult reloads.
                comment.setReferenceId(result.getId());
                comment.setSignerId(signerId);
                comment.setOverridingProjectParticipantId(getOverridingProjectParticipantId());
                comments.add(comment);
            }
            commentMap.add(nodeResult.getId(), new TemporaryReviewCyclePositionResultCommentGroup(nodeResult, comments));
        }
        return commentMap;
    }

    /**
     * The participant that overrides a late review, as chosen for the review of this task, or null.
     */
    public Integer getOverridingProjectParticipantId() {
        // Only the first review in sign object 1 decides the override for the whole task. The
        // result is null when the entry is missing or empty.
        List reviews = (List) ImplContextHelper.getSignObjectEntry(REVIEWS_SIGN_OBJECT);
        if (reviews == null || reviews.isEmpty()) {
            return null;
        }
        return ((TBSReviewCyclePositionResult) reviews.get(0)).getReviewCyclePositionResult()
                .getOverridingProjectParticipantId();
    }

    /**
     * The participant the comments are written for: the reviewer, or the main participant of the task's
     * participation when a late review is overridden.
     */
    private ProjectParticipant getCommentingParticipant() {
        // Without an override, the comments are written as the logged-in person's participant in
        // the task's participation.
        if (getOverridingProjectParticipantId() == null) {
            return getProjectOperations().getParticipantByParticipation(getReviewTask().getProjectParticipationId(),
                    ImplContextHelper.getContextOrganisationPersonId());
        }
        return getProjectOperations().getProjectParticipation(getReviewTask().getProjectParticipationId())
                .getMainParticipant();
    }

    /**
     * Without an override, the signer comes from the logged-in person and the task's
     * participation. With an override, it comes from the person, the context project and the
     * "overrideLateReviews" key.
     */
    private ProjectParticipant getSigner() {
        ReviewOperations ro = getReviewOperations();
        if (getOverridingProjectParticipantId() == null) {
            return ro.getSignerByParticipation(ImplContextHelper.getContextOrganisationPersonId(),
                    getReviewTask().getProjectParticipationId());
        }
        return ro.getSigner(ImplContextHelper.getContextOrganisationPersonId(), ImplContextHelper.getContextProjectId(),
                "overrideLateReviews");
    }

    public void synchronizeNodeResult(IRequestCycle cycle) {
        TemporaryReviewCyclePositionResultCommentGroup group = (TemporaryReviewCyclePositionResultCommentGroup)
                getCommentsListEditMap().getValue();
        // A missing group re-renders this page instead of continuing with stale data.
        if (group == null) {
            throw new PageRedirectException(this);
        }
        setNodeResult(group.getNodeResult());

        // The inner map is rebuilt from the group's own comment objects, keyed by reference id, so
        // edits made through it land in the group.
        ListEditMap comments = new ListEditMap();
        if (group.getComments() != null) {
            for (Object o : group.getComments()) {
                TemporaryReviewCyclePositionResult comment = (TemporaryReviewCyclePositionResult) o;
                comments.add(comment.getReferenceId(), comment);
            }
        }
        setCommentListEditMap(comments);
    }

    public void synchronizeResult(IRequestCycle cycle) {
        TemporaryReviewCyclePositionResult comment = (TemporaryReviewCyclePositionResult) getCommentListEditMap()
                .getValue();
        // As with the groups, a missing comment re-renders the page.
        if (comment == null) {
            throw new PageRedirectException(this);
        }
        setTemporaryReviewCyclePositionResult(comment);
        // The commented review result is reloaded by its reference id.
        setOldReviewCyclePositionResult(getReviewOperations().getReviewCyclePositionResult(comment.getReferenceId()));
    }

    public void saveComments(IRequestCycle cycle) {
        // A null save mode is handled like cancel: the sign object is reset and the first page is
        // shown.
        if (getSaveMode() == null || getSaveMode().equals("cancel")) {
            ImplContextHelper.resetSignObject();
            goFirst(cycle);
            return;
        }
        // "back" leaves the sign object as it is and saves nothing.
        if (getSaveMode().equals("back")) {
            goBack(cycle);
            return;
        }

        log.info("User [" + getUserLogin() + "] is commenting reviews for task with id [" + getTaskId() + "].");

        // The original participant is passed only when a late review is overridden. Otherwise it
        // stays null.
        ProjectParticipant originalParticipant = null;
        if (getOverridingProjectParticipantId() != null) {
            originalParticipant = getProjectOperations().getProjectParticipation(
                    getReviewTask().getProjectParticipationId()).getMainParticipant();
        }

        // The outer map's values are the comment groups, not single comments. The same list is
        // saved and then stored as sign object 2.
        List comments = new ArrayList(getCommentsListEditMap().getAllValues());
        getReviewOperations().saveOrUpdateReviewPositionCommentResult(comments, getSigner(), getReviewTask(),
                originalParticipant);
        ImplContextHelper.addSignObject(COMMENTS_SIGN_OBJECT, comments);

        // Any other saving mode stays on this page after saving. "saveAndSign" goes on to
        // SignReview and passes the task and the overriding participant.
        if (getSaveMode().equals("saveAndSign")) {
            SignReview page = (SignReview) cycle.getPage("SignReview");
            page.initTaskMode(getTaskId());
            page.setOverridingProjectParticipantId(getOverridingProjectParticipantId());
            cycle.activate(page);
        }
    }

    /**
     * "cancel", "back" and "saveAndSign" are compared by value, and any other non-null value
     * saves.
     */
    public abstract String getSaveMode();

    public abstract Integer getTaskId();

    public abstract void setTaskId(Integer id);

    public abstract ReviewableTask getReviewTask();

    public abstract void setReviewTask(ReviewableTask reviewTask);

    /**
     * The outer map holds one comment group per node result.
     */
    public abstract ListEditMap getCommentsListEditMap();

    public abstract void setCommentsListEditMap(ListEditMap commentsListEditMap);

    /**
     * The inner map holds the comments of the group that synchronizeNodeResult last selected.
     */
    public abstract ListEditMap getCommentListEditMap();

    public abstract void setCommentListEditMap(ListEditMap commentListEditMap);

    public abstract void setNodeResult(ReviewCycleNodeResult nodeResult);

    public abstract void setTemporaryReviewCyclePositionResult(
            TemporaryReviewCyclePositionResult temporaryReviewCyclePositionResult);

    public abstract void setOldReviewCyclePositionResult(ReviewCyclePositionResult oldReviewCyclePositionResult);

    public abstract void setCommentType(ReviewCycleCommentType commentType);
}
