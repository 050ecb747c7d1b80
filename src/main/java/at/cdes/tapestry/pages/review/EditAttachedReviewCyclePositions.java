package at.cdes.tapestry.pages.review;

import at.cdes.bo.data.MatrixEditItem;
import at.cdes.bo.data.MatrixEditMap;
import at.cdes.bo.data.cycle.node.ReviewCycleNode;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeInstance;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeInstanceImpl;
import at.cdes.bo.data.document.Document;
import at.cdes.bo.data.document.DocumentVersion;
import at.cdes.bo.data.object.ReleasedObjectList;
import at.cdes.bo.data.object.ReleasedObjectPlanner;
import at.cdes.bo.data.project.Project;
import at.cdes.bo.data.project.ProjectParticipation;
import at.cdes.service.ObjectOperations;
import at.cdes.service.exception.NoIdException;
import at.cdes.service.exception.ReviewException;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Edits the reviewers attached to a review cycle node (attached review positions): a matrix of the realms of
 * the node's position type and the project participations whose role has the node's attached reviewer role
 * type. Opened while a document version is signed (init; the choice goes back to the signing page as sign
 * object 5) or for an uploaded document version from the review status overview (documentVersionId; the
 * choice is saved for that version).
 */
public abstract class EditAttachedReviewCyclePositions extends CDESBasePage {

    private static final Logger log = LoggerFactory.getLogger(EditAttachedReviewCyclePositions.class);

    /** sign object entry holding the attached reviewers while a document version is signed */
    private static final int ATTACHED_REVIEWERS_SIGN_OBJECT = 5;

    @Override
    public void pageBeginRender(PageEvent event) {
        log.info("Page [" + getClass().getSimpleName() + "] loaded by User [" + getUserLogin() + "]."
                + getActiveContextString());

        super.pageBeginRender(event);

        setTabSessionId(TapestryContextHelper.getTabSessionId());

        if (ImplContextHelper.getContextSubProjectId() == null) {
            throw new NoIdException(2);
        }

        Collection<MatrixEditItem> attached;
        if (getDocumentVersionId() != null) {
            DocumentVersion version = getReviewOperations().getDocumentVersion(getDocumentVersionId());
            setDocument(version.getDocument());
            setReviewCycleNodeInstance(version.getActualReviewCycleNodeInstance());
            attached = getReviewOperations().getAttachedReviewers(getDocumentVersionId());
        } else {
            attached = getAttachedReviewers();
        }

        if (getDocument() == null || getReviewCycleNodeInstance() == null) {
            throw new ReviewException(0);
        }

        ObjectOperations oo = getObjectOperations();
        ReleasedObjectList list = oo.getActiveObjectList(ImplContextHelper.getContextSubProjectId());
        ReleasedObjectPlanner rop = oo.getReleasedObjectPlannerFromList(getDocument().getObjectPlanner().getId(),
                list.getId());
        validatePageAction(rop);

        registerPage();

        ReviewCycleNode node = getReviewCycleNodeInstance().getReviewCycleNode();
        Project project = getActiveProject();
        MatrixEditMap map = new MatrixEditMap();
        List<ProjectParticipation> participations = new ArrayList<ProjectParticipation>();

        if (isReviewersAttachable(node)) {
            for (ProjectParticipation participation : project.getActiveProjectParticipations()) {
                if (participation.getRole().getType().getId().equals(node.getAttachedReviewerRoleType().getId())) {
                    participations.add(participation);
                }
            }
            Date released = list.getSignature().getTime();
            map.addX(getReviewCycleOperations().getRealmsForObjectList(node.getReviewCyclePositionType().getId(),
                    project.getId(), released));
        } else {
            map.addX(new ArrayList());
        }
        map.addY(participations);

        // attached reviewers have no position yet: negative keys
        int index = -1;
        if (attached != null) {
            for (MatrixEditItem item : attached) {
                map.addSelected(index--, item.getXId(), item.getYId());
            }
        }
        map.setLargeScreen(isLargeScreen());

        setMatrixEditMap(map);
        setReviewsAttachable(!participations.isEmpty());
    }

    /**
     * Reviewers can be attached to a node with an attached reviewer role type and a position type, unless
     * its review type (1, 2) binds the reviewers to the project participations themselves.
     */
    private boolean isReviewersAttachable(ReviewCycleNode node) {
        return node != null && node.getAttachedReviewerRoleType() != null
                && node.getReviewCyclePositionType() != null && node.getReviewType() != 1
                && node.getReviewType() != 2;
    }

    /**
     * Edit the attached reviewers of the document version being signed.
     */
    public void init(Document document, ReviewCycleNodeInstanceImpl reviewCycleNodeInstanceImpl,
            Collection<MatrixEditItem> collection) {
        setDocumentVersionId(null);
        setDocument(document);
        setReviewCycleNodeInstance(reviewCycleNodeInstanceImpl);
        setAttachedReviewers(collection);
    }

    public void save(IRequestCycle cycle) {
        if (getSaveMode() != null && getSaveMode().contains("save")) {
            List<MatrixEditItem> selected = new ArrayList<MatrixEditItem>();
            if (getMatrixEditMap().getSelected() != null) {
                selected.addAll(getMatrixEditMap().getSelected());
            }

            if (getDocumentVersionId() != null) {
                logCriticalAction(getClass().getSimpleName(), "update attached reviewers",
                        "documentVersionId=" + getDocumentVersionId());
                getReviewOperations().updateAttachedReviewers(getDocumentVersionId(), selected);
            } else {
                ImplContextHelper.addSignObject(ATTACHED_REVIEWERS_SIGN_OBJECT, selected);
                setAttachedReviewers(selected);
            }
        }

        if (getSaveMode() == null || !getSaveMode().equals("save")) {
            goBack(cycle);
        }
    }

    public abstract String getSaveMode();

    public abstract Integer getDocumentVersionId();

    public abstract void setDocumentVersionId(Integer id);

    public abstract Document getDocument();

    public abstract void setDocument(Document document);

    public abstract ReviewCycleNodeInstance getReviewCycleNodeInstance();

    public abstract void setReviewCycleNodeInstance(ReviewCycleNodeInstance reviewCycleNodeInstance);

    public abstract Collection<MatrixEditItem> getAttachedReviewers();

    public abstract void setAttachedReviewers(Collection<MatrixEditItem> attachedReviewers);

    public abstract MatrixEditMap getMatrixEditMap();

    public abstract void setMatrixEditMap(MatrixEditMap matrixEditMap);

    public abstract void setReviewsAttachable(boolean reviewsAttachable);
}
