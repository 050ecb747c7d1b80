/*
 * Runs a Tapestry page that stages a new document version in review: a file upload, version
 * numbering, label placement, document references and cross-review comments. One of the four init
 * methods is called first to choose the upload mode. pageBeginRender then builds or refreshes a
 * TemporaryDocumentVersion (tdv) held both in the user session (ImplContextHelper) and in a page
 * property. addReferences is the form listener: it dispatches on the submitted save mode to
 * upload, sign, refresh or cancel, and it updates that same tdv. checkDocumentVersionConsistency
 * runs at both points. It deletes the staged file and throws when the session copy and page copy
 * disagree, or when the staged document differs from the task's document.
 */
package at.cdes.tapestry.pages.review;

import at.cdes.tapestry.FormerVConstants;
import at.cdes.bo.data.attachment.Attachment;
import at.cdes.bo.data.cycle.ReviewCycleCommentType;
import at.cdes.bo.data.cycle.ReviewCycleInstanceImpl;
import at.cdes.bo.data.cycle.ReviewCycleInstanceRelease;
import at.cdes.bo.data.cycle.ReviewCyclePositionResult;
import at.cdes.bo.data.cycle.ReviewCyclePositionResultDateComparator;
import at.cdes.bo.data.cycle.TemporaryReviewCyclePositionResult;
import at.cdes.bo.data.cycle.TemporaryReviewCyclePositionResultCommentGroup;
import at.cdes.bo.data.cycle.cell.ReviewCycleCell;
import at.cdes.bo.data.cycle.cell.ReviewCycleCellConnection;
import at.cdes.bo.data.cycle.cell.ReviewCycleCellInstanceRelease;
import at.cdes.bo.data.cycle.cell.ReviewCycleCellResult;
import at.cdes.bo.data.cycle.node.ReviewCycleNode;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeResult;
import at.cdes.bo.data.document.Document;
import at.cdes.bo.data.document.DocumentImpl;
import at.cdes.bo.data.document.DocumentRef;
import at.cdes.bo.data.document.DocumentVersion;
import at.cdes.bo.data.document.TemporaryDocumentVersion;
import at.cdes.bo.data.label.LabelContent;
import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.object.ReleasedObjectList;
import at.cdes.bo.data.object.ReleasedObjectPlanner;
import at.cdes.bo.data.project.ProjectParticipant;
import at.cdes.bo.data.project.ProjectParticipation;
import at.cdes.bo.data.project.SubProject;
import at.cdes.bo.data.task.DocumentTask;
import at.cdes.bo.data.task.DocumentVersionTask;
import at.cdes.bo.data.task.DocumentVersionTaskBase;
import at.cdes.bo.data.task.Task;
import at.cdes.preview.api.IMimeInputStream;
import at.cdes.service.AttachmentOperations;
import at.cdes.service.ObjectOperations;
import at.cdes.service.ReviewOperations;
import at.cdes.service.exception.DefaultException;
import at.cdes.service.exception.FrontendException;
import at.cdes.service.exception.NoIdException;
import at.cdes.service.exception.ReviewException;
import at.cdes.tapestry.Global;
import at.cdes.tapestry.bo.data.io.UploadFileMimeInputStream;
import at.cdes.tapestry.components.selections.RotationAngelModel;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.I18n4jsHelper;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ConfigurationHelper;
import at.cdes.util.ImplContextHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.PageRedirectException;
import org.apache.tapestry.Tapestry;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.form.IPropertySelectionModel;
import org.apache.tapestry.form.ListEditMap;
import org.apache.tapestry.request.IUploadFile;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Abstract because the Tapestry framework supplies the concrete getters and setters declared near
 * the end of the class. The concrete methods share state only through those page properties and
 * the session tdv, so the order of calls matters: an init method sets the page ids,
 * pageBeginRender builds the tdv, and the form listeners rely on both.
 */
public abstract class UploadWithPreview extends CDESBasePage {
    private static final Logger log = LoggerFactory.getLogger(UploadWithPreview.class);

    /**
     * Recomputed on every render. It becomes true only when the current user is not among the
     * planner's participant persons and the "showOnlyOwnParticipationReviews" action is allowed
     * for the project.
     */
    private boolean showOnlyOwnReviews;
    /**
     * Receives the translated "n/a" text in the same branch that may set showOnlyOwnReviews.
     * Nothing in this class assigns it otherwise.
     */
    private String showReviewRefusedString;

    public boolean isShowOnlyOwnReviews() {
        return showOnlyOwnReviews;
    }

    public String getShowReviewRefusedString() {
        return showReviewRefusedString;
    }

    /**
     * Rebuilds the page state on each render. It loads the document and task from the ids set by
     * an init method and creates the session tdv if none exists. It resolves the released planner
     * and review cycle, then takes exactly one upload-mode branch to generate the version number
     * and the editable parts. Finally it fills the reference and comment maps and runs the
     * consistency check.
     */
    public void pageBeginRender(PageEvent ev) {
        log.info("Page [" + this.getClass().getSimpleName() + "] loaded by User [" + getUserLogin() + "]." + getActiveContextString());
        super.pageBeginRender(ev);
        setTabSessionId(TapestryContextHelper.getTabSessionId());

        ObjectOperations op = getObjectOperations();
        ReviewOperations ro = super.getReviewOperations();
        getCDESRequestCycle().setActionName("uploadDocument");
        // Every later lookup needs the sub-project from the context, so rendering stops here with
        // an exception when it is missing.
        if (ImplContextHelper.getContextSubProjectId() == null) {
            throw new NoIdException(2);
        }
        SubProject subProject = getProjectOperations().getSubProject(ImplContextHelper.getContextSubProjectId());

        // An explicit document id is accepted only while that document is not yet versioned, or
        // while its last version has status 7. Any other status throws before any tdv is created.
        if (this.getDocumentId() != null) {
            this.setDocument(ro.getDocument(this.getDocumentId()));
            if (this.getDocument() == null) {
                throw new ReviewException(3);
            } else if (this.getDocument().isVersionSet() && this.getDocument().getLastDocumentVersion() != null
                    && (this.getDocument().getLastDocumentVersion().getStatus() != 7)) {
                throw new ReviewException(4);
            }
        }
        // The task, when present, overrides the document chosen above. Without a task, the
        // revision and invalidation ids supply the document instead. The order of these else-ifs
        // matches the ids that the init methods leave non-null.
        Task t = null;
        if (this.getTaskId() != null) {
            t = this.getTaskOperations().getTask(this.getTaskId());
            if (t == null) {
                // this is no good...
                throw new ReviewException(2);
            }
            this.setTask(t);
            if (t instanceof DocumentVersionTask) {
                this.setDocument((DocumentImpl) ((DocumentVersionTask) t).getDocumentVersion().getDocument());
            } else if (t instanceof DocumentTask) {
                this.setDocument((DocumentImpl) ((DocumentTask) t).getDocument());
            }
        } else if (this.getRevisedDocumentVersionId() != null) {
            // The revised and invalidation version objects are stored on the page here because the
            // branch further down reads them again to generate the version number.
            this.setRevisedDocumentVersion(ro.getDocumentVersion(this.getRevisedDocumentVersionId()));
            this.setDocument((DocumentImpl) this.getRevisedDocumentVersion().getDocument());
        } else if (this.getInvalidationDocumentVersionId() != null) {
            this.setInvalidationDocumentVersion(ro.getDocumentVersion(this.getInvalidationDocumentVersionId()));
            this.setDocument((DocumentImpl) this.getInvalidationDocumentVersion().getDocument());
        }

        // The tdv is created only once per upload session, so later renders keep the uploaded file
        // name and label settings. The destination cell copied from reviewCycleCellId is what
        // later selects the review-cycle-entry branch.
        if (ImplContextHelper.getTemporaryDocumentVersion() == null) {
            TemporaryDocumentVersion tdv = new TemporaryDocumentVersion();
            tdv.setDestinationCellId(this.getReviewCycleCellId());
            // A document must already be known at this point. The outside label content found for
            // it is remembered, so the save modes can switch the label outside the plan later.
            LabelContent outsideLabelContent = getLabelOperations().getLabelOutsideContent(this.getDocument().getId(), true);
            if (outsideLabelContent != null) {
                tdv.setLabelOutsideContentId(outsideLabelContent.getId());
            }
            if (this.isLabelOutsideMandatory()) {
                tdv.setRenderLabelOutsideOfPlan(true);
            }
            ImplContextHelper.setTemporaryDocumentVersion(tdv);
        }

        // find that release where this document is linked to
        ReleasedObjectList objectList = op.getActiveObjectList(subProject.getId());
        // The planner is looked up within the sub-project's active released object list.
        // validatePageAction and registerPage therefore see the released planner, not the working
        // copy.
        ReleasedObjectPlanner objectPlanner = op.getReleasedObjectPlannerFromList(this.getDocument().getObjectPlanner().getId(), objectList.getId());
        validatePageAction(objectPlanner);
        registerPage();

        // Later steps read the released review cycle instance. These include cell-instance
        // lookups, the label flags and isLabelDisablingPossible.
        this.setReleasedReviewCycleInstance((ReviewCycleInstanceRelease) objectPlanner.getReviewCycleInstance());

        showOnlyOwnReviews = false;
        List<Integer> plannersOrganisationPersons = objectPlanner.getPlanner().getMainParticipant().getParticipationParticipantsOrgPersonIds();

        // The planner's participant persons are compared with the current organisation person id.
        // Only outsiders get the restricted review view and the "n/a" text.
        if (!plannersOrganisationPersons.contains(getMyOrganisationPersonId())) { // we're only interested if it is not me
            CDESBasePage page = (CDESBasePage) getPage();
            showOnlyOwnReviews = page.getActionValidator().checkAction("showOnlyOwnParticipationReviews", subProject.getProject());
            showReviewRefusedString = getI18n().tr("n/a");
        }

        // The upload mode is chosen in a fixed order. A document version id (initCellConnection)
        // comes first. Next is a tdv with a destination cell and no old version
        // (initReviewCycleEntry). Revision follows, then invalidation. For example, initRevision
        // leaves reviewCycleCellId null, so the tdv's destination cell is null and the revision
        // branch runs.
        DocumentVersion version = null;
        if (this.getDocumentVersionId() != null) {
            /*
             * begin upload in the context of a document version
             * this includes initCellConnection()
             */
            version = ro.getDocumentVersion(this.getDocumentVersionId());
            this.setDocument((DocumentImpl) version.getDocument());
            ImplContextHelper.getTemporaryDocumentVersion().setOldVersionId(this.getDocumentVersionId());
            // Without a connection id, only the document and the old version id are recorded. No
            // version number is generated, and no editability or cell name is set.
            if (this.getReviewCycleCellConnectionId() != null) {
                ReviewCycleCellConnection connection = ro.getReviewCycleCellConnection(this.getReviewCycleCellConnectionId());
                // generateDocumentVersionNumber2 returns the tdv to keep, so the session reference
                // is replaced before the connection id and the editability flags are written onto
                // it.
                ImplContextHelper.setTemporaryDocumentVersion(ro.generateDocumentVersionNumber2(version, connection, ImplContextHelper.getTemporaryDocumentVersion(), this.getLocale()));
                ImplContextHelper.getTemporaryDocumentVersion().setConnectionId(this.getReviewCycleCellConnectionId());
                ImplContextHelper.getTemporaryDocumentVersion().setVersionAEditable(connection.isPartAUserInteractionAllowed());
                ImplContextHelper.getTemporaryDocumentVersion().setVersionBEditable(connection.isPartBUserInteractionAllowed());
                if (connection.getDefaultText() != null) {
                    ImplContextHelper.getTemporaryDocumentVersion().setDefaultComment(connection.getDefaultText());
                }

                // The destination cell's name and its released cell instance id feed the page
                // display and the label checks in isLabelDisablingPossible and
                // isLabelOutsidePossible.
                this.setReviewCycleCellName(connection.getDestinationCell().getName());
                ReviewCycleCellInstanceRelease rcciRel = this.getReviewOperations().getReleasedReviewCycleCellInstance(connection.getDestinationCell().getId(), this.getReleasedReviewCycleInstance().getId());
                this.setReviewCycleCellInstanceReleaseId(rcciRel.getId());
            }
        } else if (ImplContextHelper.getTemporaryDocumentVersion().getOldVersionId() == null
                && ImplContextHelper.getTemporaryDocumentVersion().getDestinationCellId() != null) {
            // upload into the destination cell stored in the temporary document version
            ReviewCycleCell cell = this.getReviewCycleOperations().getReviewCycleCell(ImplContextHelper.getTemporaryDocumentVersion().getDestinationCellId());
            // For a fresh entry into a cell, the editable version parts come from the cell's entry
            // condition rather than from a connection. The number is generated against
            // getDocumentRel, the last released or working document.
            ImplContextHelper.getTemporaryDocumentVersion().setVersionAEditable(cell.getReviewCycleEntryCondition().isPartAUserInteractionAllowed());
            ImplContextHelper.getTemporaryDocumentVersion().setVersionBEditable(cell.getReviewCycleEntryCondition().isPartBUserInteractionAllowed());
            ImplContextHelper.setTemporaryDocumentVersion(ro.generateDocumentVersionNumber(this.getDocumentRel(), cell, ImplContextHelper.getTemporaryDocumentVersion(), this.getLocale()));

            this.setReviewCycleCellName(cell.getName());
            ReviewCycleCellInstanceRelease rcciRel = this.getReviewOperations().getReleasedReviewCycleCellInstance(cell.getId(), this.getReleasedReviewCycleInstance().getId());
            this.setReviewCycleCellInstanceReleaseId(rcciRel.getId());
        } else if (this.getRevisedDocumentVersionId() != null) {
            /* generate document Number for revision*/
            ImplContextHelper.getTemporaryDocumentVersion().setRevisedDocumentVersion(this.getRevisedDocumentVersion());
            // Revision uses the connection given to initRevision and numbers the new version
            // relative to the revised version. The revised version itself is also stored on the
            // tdv.
            ReviewCycleCellConnection connection = ro.getReviewCycleCellConnection(this.getRevisionCellConnectionId());
            ImplContextHelper.getTemporaryDocumentVersion().setRevisionCellConnectionId(this.getRevisionCellConnectionId());
            ImplContextHelper.setTemporaryDocumentVersion(ro.generateDocumentVersionNumber2(this.getRevisedDocumentVersion(), connection, ImplContextHelper.getTemporaryDocumentVersion(), this.getLocale()));
            ImplContextHelper.getTemporaryDocumentVersion().setVersionAEditable(connection.isPartAUserInteractionAllowed());
            ImplContextHelper.getTemporaryDocumentVersion().setVersionBEditable(connection.isPartBUserInteractionAllowed());
            if (connection.getDefaultText() != null) {
                ImplContextHelper.getTemporaryDocumentVersion().setDefaultComment(connection.getDefaultText());
            }

            this.setReviewCycleCellName(connection.getDestinationCell().getName());
            ReviewCycleCellInstanceRelease rcciRel = this.getReviewOperations().getReleasedReviewCycleCellInstance(connection.getDestinationCell().getId(), this.getReleasedReviewCycleInstance().getId());
            this.setReviewCycleCellInstanceReleaseId(rcciRel.getId());
        } else if (this.getInvalidationDocumentVersionId() != null) {
            /* generate document Number for invalidation upload */
            ReviewCycleCellConnection connection = ro.getReviewCycleCellConnection(this.getInvalidationCellConnectionId());
            // Invalidation upload records both the invalidated version and the connection on the
            // tdv before numbering. Otherwise it follows the same steps as revision.
            ImplContextHelper.getTemporaryDocumentVersion().setInvalidationUploadDocumentVersionId(this.getInvalidationDocumentVersionId());
            ImplContextHelper.getTemporaryDocumentVersion().setInvalidationCellConnectionId(this.getInvalidationCellConnectionId());
            ImplContextHelper.setTemporaryDocumentVersion(ro.generateDocumentVersionNumber2(this.getInvalidationDocumentVersion(), connection, ImplContextHelper.getTemporaryDocumentVersion(), this.getLocale()));
            ImplContextHelper.getTemporaryDocumentVersion().setVersionAEditable(connection.isPartAUserInteractionAllowed());
            ImplContextHelper.getTemporaryDocumentVersion().setVersionBEditable(connection.isPartBUserInteractionAllowed());

            if (connection.getDefaultText() != null) {
                ImplContextHelper.getTemporaryDocumentVersion().setDefaultComment(connection.getDefaultText());
            }

            this.setReviewCycleCellName(connection.getDestinationCell().getName());
            ReviewCycleCellInstanceRelease rcciRel = this.getReviewOperations().getReleasedReviewCycleCellInstance(connection.getDestinationCell().getId(), this.getReleasedReviewCycleInstance().getId());
            this.setReviewCycleCellInstanceReleaseId(rcciRel.getId());
        }

        // After the branches the page property points at the same object as the session, which
        // checkDocumentVersionConsistency expects on later requests.
        this.setTemporaryDocumentVersion(ImplContextHelper.getTemporaryDocumentVersion());

        // labelExisting is true only when the released cycle instance has a label with a persisted
        // id. A label object without an id counts as no label.
        if (this.getReleasedReviewCycleInstance().getLabel() != null && this.getReleasedReviewCycleInstance().getLabel().getId() != null) {
            this.getTemporaryDocumentVersion().setLabelExisting(true);
        } else {
            this.getTemporaryDocumentVersion().setLabelExisting(false);
        }

        if (this.getDocument() == null) {
            this.setDocument(new DocumentImpl());
        }

        // The rotation selection is shown only for cycles with a label that the user has not
        // chosen to ignore. The stored preview rotation is in degrees and the selection uses
        // quarter turns, so 270 degrees becomes index 3 and 0 stays 0.
        this.setRotationAngelModel(new RotationAngelModel());
        if (this.getReleasedReviewCycleInstance().getLabel() != null) {
            if (!this.getTemporaryDocumentVersion().isLabelIgnored()) {
                // the otherwise not initialized Rotation (with a selection model) has to
                // have a default value for rendering the page
                this.setRotation(this.getTemporaryDocumentVersion().getPreviewRotation() != 0 ? this.getTemporaryDocumentVersion().getPreviewRotation() / 90 : 0);
            }
        }

        // Seeds the tdv's reference list from the document on first render and rebuilds both
        // reference edit maps on every render.
        this.setDocumentRefs();

        // A user holding editVersionParts on the context network may edit both version parts,
        // whatever the flags on the tdv say.
        boolean hasVersionPartEditingRights = getActionValidator().checkActionId("editVersionParts", ImplContextHelper.getContextNetworkId(), Network.class,
                ImplContextHelper.getContextOrganisationPersonId());

        this.setPartAEditable(hasVersionPartEditingRights || this.getTemporaryDocumentVersion().isVersionAEditable());
        this.setPartBEditable(hasVersionPartEditingRights || this.getTemporaryDocumentVersion().isVersionBEditable());

        // Comment editing is prepared only for document-version tasks. It reads the version loaded
        // in the document-version branch, so such a task comes in through initCellConnection with
        // a document version id.
        if (t != null && t instanceof DocumentVersionTask) {
            DocumentVersionTask task = (DocumentVersionTask) t;
            this.setReviewTask(task);
            ReviewCycleNode actualNode = this.getReviewTask().getDocumentVersion().getActualReviewCycleNode();
            // The cell result is looked up for the cell of the version's actual review node.
            // populateListEditMap turns it into one comment group for each cross-commented node.
            ReviewCycleCellResult cellResult = ro.getReviewCycleCellResult(
                    version.getActualReviewCycleNode().getReviewCycleCell().getId(), version.getId());

            this.setNodeCommentListEditMap(this.populateListEditMap(cellResult, ro));
            this.setCommentType(actualNode.getReviewCycleCommentType());
        }

        // Runs last, after both the session and the page tdv are set, so a mismatch from another
        // browser tab is caught before the page renders.
        checkDocumentVersionConsistency();
    }

    /**
     * The stored references are copied from the document only while the tdv has no list. After
     * that the tdv list is the working copy that addReferences and deleteDocumentReference change.
     */
    private void setDocumentRefs() {
        if (ImplContextHelper.getTemporaryDocumentVersion().getDocumentRefs() == null) {
            ImplContextHelper.getTemporaryDocumentVersion().setDocumentRefs(new ArrayList<DocumentRef>());
            ImplContextHelper.getTemporaryDocumentVersion().getDocumentRefs().addAll(this.getDocument().getDocumentRefs().values());
        }
        Collection<DocumentRef> refs = ImplContextHelper.getTemporaryDocumentVersion().getDocumentRefs();
        ListEditMap map = new ListEditMap();
        ListEditMap newMap = new ListEditMap();
        for (DocumentRef ref : refs) {
            // Replaces "&amp;lt;" with "<" in each reference text before display. A null reference
            // stays null.
            ref.setReference(ref.getReference() != null ? ref.getReference().replaceAll("&amp;lt;", "<") :  null); // undo double escaping of '<'
            map.add(ref.getId(), ref);
        }
        // Three blank references are offered for new entries on every render. addReferences pairs
        // position i of this map with attachment upload slot i, for i from 0 to 2.
        for (int i = 0; i < 3; i++) {
            newMap.add(i, new DocumentRef());
        }
        this.setDocumentReferenceMap(map);
        this.setNewDocumentReferenceMap(newMap);
    }

    /**
     * Form listener for every save mode of the page. It first turns filled upload slots and
     * non-blank new references into tdv references with fresh negative ids. It then copies the
     * rotation onto the tdv and acts on getSaveMode. Each of "upload", "saveAndSign", "save",
     * "saveAndAddReferences", "refresh" and "cancel" has its own branch, and any other value
     * reloads the document and re-seeks the label.
     */
    public void addReferences(IRequestCycle cycle) {
        String alertBoxSaveParameter = null;
        // Checked before anything is written, so a tdv from a parallel tab is discarded and an
        // exception is thrown before references or files are added to it.
        this.checkDocumentVersionConsistency();
        log.info("User [" + getUserLogin() + "] called addReferences().");
        // These are the three blank references built by setDocumentRefs, after the form has bound
        // the user's input into them.
        List<DocumentRef> newRefs = this.getNewDocumentReferenceMap().getAllValues();
        TemporaryDocumentVersion tdv = ImplContextHelper.getTemporaryDocumentVersion();

        // process attachments
        for (int i = 0; i < 3; i++) {
            IUploadFile attachment = null;
            if (i == 0) {
                attachment = this.getUploadAttachmentFile0();
            } else if (i == 1) {
                attachment = this.getUploadAttachmentFile1();
            } else {
                attachment = this.getUploadAttachmentFile2();
            }
            // An empty or missing upload slot is skipped, so the matching new reference is kept
            // only if the user typed its text.
            if (attachment != null && attachment.getSize() != 0) {
                // The extension is split off only when a dot appears after the first character.
                // For "C:\docs\plan.v2.pdf" the extension is "pdf" and the name is
                // "C:\docs\plan.v2", which the slash step cuts to "plan.v2". For ".hidden" there
                // is no extension and the name stays ".hidden".
                int idx = attachment.getFileName().lastIndexOf(".");
                String ext = null;
                String filename = null;
                if (idx > 0) {
                    ext = attachment.getFileName().substring(idx + 1);
                    filename = attachment.getFileName().substring(0, idx);
                } else {
                    idx = attachment.getFileName().length();
                    ext = null;
                    filename = attachment.getFileName();
                }
                // Browsers may send a full client path. The later of '/' and '\' marks where the
                // directory part ends, and -1 means no directory part.
                int slashIndex = Math.max(filename.lastIndexOf('/'), filename.lastIndexOf('\\'));
                if (slashIndex >= 0) {
                    filename = filename.substring(slashIndex + 1); // remove directory part
                }
                IMimeInputStream mimeStream = new UploadFileMimeInputStream(attachment);
                ReviewOperations ro = getReviewOperations();
                // The attachment goes to temporary storage, and the returned path is kept on the
                // reference. The reference is turned into a file attachment by clearing its
                // referenced version.
                String path = ro.uploadDocumentRefAttachmentTemporary(filename, ext, mimeStream);
                newRefs.get(i).setReferencedVersion(null);
                newRefs.get(i).setAttachmentFilename(path);
                newRefs.get(i).setAttachmentFiletype(ext);
                newRefs.get(i).setAttachmentOriginalFilename(filename);
                // A reference with an attachment but no text gets a fixed prefix followed by the
                // file name, so the non-blank test below keeps it.
                if (newRefs.get(i).getReference() == null || newRefs.get(i).getReference().length() <= 0) {
                    newRefs.get(i).setReference("Dateianhang: " + filename);
                }              
            }
        }
        
        // New references get negative ids so they cannot clash with persisted ones. The index
        // starts at -1 and drops to one below the smallest stored negative id. With stored ids 5
        // and -2 it becomes -2 and then -3.
        int currentDocRefIndex = -1;
        ArrayList<DocumentRef> storedRefs = new ArrayList<DocumentRef>(tdv.getDocumentRefs());
        //init currentDocRef Index and check for lower numbers
        for (int i = 0; i < storedRefs.size(); i++) {
            if (storedRefs.get(i).getId() != null) {
                if (storedRefs.get(i).getId() < currentDocRefIndex) {
                    currentDocRefIndex = storedRefs.get(i).getId();
                }
            }
        }
        // The value can only be -1 or lower here, so it always moves one step down. A new
        // reference therefore never reuses the lowest id already present.
        if (currentDocRefIndex <= -1) {
        	currentDocRefIndex--;
        }
        // Only references with non-blank text are added. Each one keeps any id it already has;
        // otherwise it gets the current negative id.
        for (DocumentRef ref : newRefs) {
            if (!Tapestry.isBlank(ref.getReference())) {
            	if (ref.getId() == null) {
            		ref.setId(currentDocRefIndex);
            	}
                tdv.getDocumentRefs().add(ref);
                //check for lower number
                storedRefs = new ArrayList<DocumentRef>(tdv.getDocumentRefs());
                // Rescans after each addition, so the next new reference gets a still lower id.
                // For example -3 is assigned, then -4.
                for (int i = 0; i < storedRefs.size(); i++) {
                    if (storedRefs.get(i).getId() != null) {
                        if (storedRefs.get(i).getId() < currentDocRefIndex) {
                            currentDocRefIndex = storedRefs.get(i).getId();
                        }
                    }
                }
                if (currentDocRefIndex <= -1) {
                    currentDocRefIndex--;
                }
            }
        }

        // The save mode is handled only after the references are in place, so every branch below
        // sees the tdv with them already added.
        ReviewOperations ro = super.getReviewOperations();

        // copy params from page to session and front end
        this.setTemporaryDocumentVersion(ImplContextHelper.getTemporaryDocumentVersion());
        Integer taskId = this.getTaskId();
        // The quarter-turn index from the selection is stored as degrees: index 3 gives 270. The
        // upload branch later resets this to 0 because a new file is stored.
        this.getTemporaryDocumentVersion().setPreviewRotation(this.getRotation() == 0 ? 0 : this.getRotation() * 90);

        // The upload branch runs only when the form's upload file has a non-zero size. An empty
        // file submitted with this mode matches no branch and falls through to the final else.
        if (this.getSaveMode() != null && this.getSaveMode().equals("upload") && this.getUploadFile().getSize() != 0l) {
            if (isCommentable()) {
                saveComments(cycle);
            }
            // Reloads the document before staging. The temporary upload and the stored document id
            // then use the current document.
            this.setDocument(ro.getDocument(this.getDocument().getId()));
            String filename = null;

            // getting file extension and file name WITHOUT extension
            int idx = this.getUploadFile().getFileName().lastIndexOf(".");
            // The extension is lower-cased. If the dot is missing or first (idx below 1), the
            // extension is null and the base name is the whole file name. For "Plan.PDF" this
            // gives extension "pdf" and base name "Plan".
            String ext = this.getUploadFile().getFileName().substring(idx + 1).toLowerCase();
            if (idx < 1) {
                idx = this.getUploadFile().getFileName().length();
                ext = null;
            }
            String basename = this.getUploadFile().getFileName().substring(0, idx);

            IMimeInputStream mimeStream = new UploadFileMimeInputStream(this.getUploadFile());
            // The first upload creates a temporary file. Later uploads replace the file named in
            // the tdv, so each tdv holds at most one staged file.
            if (Tapestry.isBlank(this.getTemporaryDocumentVersion().getFileName())) {
                filename = ro.uploadTmp(this.getDocument(), ext, mimeStream);
            } else {
                filename = ro.replaceTmp(this.getDocument(), ext, mimeStream, this.getTemporaryDocumentVersion().getFileName());
            }

            // Any label choice from an earlier alert box is dropped because it applied to the
            // previous file.
            this.setAlertBoxSaveParameter(null);

            // storing filename to visit and inner object -> front end
            this.getTemporaryDocumentVersion().setUsersName(basename);
            this.getTemporaryDocumentVersion().setDocumentId(this.getDocument().getId());
            this.getTemporaryDocumentVersion().setFileName(filename);
            this.getTemporaryDocumentVersion().setFileType(ext);
            this.getTemporaryDocumentVersion().setFileTypeSupported(ConfigurationHelper.isFileTypeSupportedForPreview(ext));
            this.getTemporaryDocumentVersion().setUploaded(new Date());
            // All placement data from the previous file is reset: label content, coordinates,
            // offsets, rotation, unit and page count. seekLabel then computes the placement for
            // the new file. The outside-label flag survives only when outside rendering is
            // mandatory.
            this.getTemporaryDocumentVersion().setLabelContentId(null);
            if (!this.isLabelOutsideMandatory()) {
                tdv.setRenderLabelOutsideOfPlan(false);
            }
            this.getTemporaryDocumentVersion().setLabelIgnored(false);
            // document preview information
            this.getTemporaryDocumentVersion().setLabelCorrelation(null);
            this.getTemporaryDocumentVersion().setLabelOverlap(null);
            this.getTemporaryDocumentVersion().setLabelSeparation(null);
            this.getTemporaryDocumentVersion().setLabelXOffset(null);
            this.getTemporaryDocumentVersion().setLabelYOffset(null);
            this.getTemporaryDocumentVersion().setPreviewRotation(0);
            this.getTemporaryDocumentVersion().setLlx(null);
            this.getTemporaryDocumentVersion().setLly(null);
            this.getTemporaryDocumentVersion().setUrx(null);
            this.getTemporaryDocumentVersion().setUry(null);
            this.getTemporaryDocumentVersion().setUserUnit(1.0);
            this.getTemporaryDocumentVersion().setNativeRotation(0);
            this.getTemporaryDocumentVersion().setNumberOfPages(0);

            ImplContextHelper.setTemporaryDocumentVersion(this.getTemporaryDocumentVersion());
            log.info("user uploaded file with documentVersionName=[" + this.getTemporaryDocumentVersion().getName() + "] and filename=["
                    + this.getTemporaryDocumentVersion().getFileName() + "]");

            // A failed label search is only logged. The file stays uploaded and the tdv keeps the
            // reset placement values.
            try {
                // we always want to have a label in upload
                tdv = this.getLabelOperations().seekLabel(this.getTemporaryDocumentVersion(), true);
                this.setTemporaryDocumentVersion(tdv);
                ImplContextHelper.setTemporaryDocumentVersion(tdv);
            } catch (FrontendException e) {
                log.error("Caught Exception: ", e);
            }
        } else if (this.getSaveMode() != null && this.getSaveMode().equals("saveAndSign")) {
            // Before signing, comments are saved, and the alert box choice is applied.
            // "renderLabelOutsideOfPlan_" moves the label outside and uses the outside content if
            // there is one. "labelIgnored_" drops the label. Any other value leaves the tdv
            // unchanged.
            if (isCommentable()) {
                saveComments(cycle);
            }
            alertBoxSaveParameter = this.getAlertBoxSaveParameter();
            if (alertBoxSaveParameter != null && alertBoxSaveParameter.length() > 0) {
                switch (alertBoxSaveParameter) {
                    case "renderLabelOutsideOfPlan_":
                        tdv.setRenderLabelOutsideOfPlan(true);
                        tdv.setLabelIgnored(false);
                        // In this mode the outside content id replaces the label content only when
                        // it exists. The refresh branch copies it even when it is null.
                        if (tdv.getLabelOutsideContentId() != null) {
                            tdv.setLabelContentId(tdv.getLabelOutsideContentId());
                        }
                        tdv.setLabelCorrelation(null);
                        tdv.setLabelOverlap(null);
                        tdv.setLabelCorrelation(null);
                        tdv.setLabelSeparation(null);
                        tdv.setLabelXOffset(null);
                        tdv.setLabelYOffset(null);
                        ImplContextHelper.setTemporaryDocumentVersion(tdv);
                        break;
                    case "labelIgnored_":
                        tdv.setLabelIgnored(true);
                        tdv.setRenderLabelOutsideOfPlan(false);
                        tdv.setLabelContentId(null);
                        tdv.setLabelCorrelation(null);
                        tdv.setLabelOverlap(null);
                        tdv.setLabelCorrelation(null);
                        tdv.setLabelSeparation(null);
                        tdv.setLabelXOffset(null);
                        tdv.setLabelYOffset(null);
                        ImplContextHelper.setTemporaryDocumentVersion(tdv);

                        break;

                    default:
                        break;
                }
            }
            log.info("user is activating page SignDocumentVersion for documentVersion with name=[" + tdv.getName() + "] and filename=[" + tdv.getFileName() + "]");
            // A missing file only records a validation error. The sign page is then not activated,
            // and the same page renders again with the error.
            if (tdv.getFileName() == null) {
                setError(getI18n().tr("Bitte wählen Sie eine Datei aus."));
            }
            // The task id read before the branches is passed on, so the sign page works on the
            // same task.
            SignDocumentVersion page = (SignDocumentVersion) cycle.getPage("SignDocumentVersion");
            page.setTaskId(taskId);
            if (!this.getValidationDelegate().getHasErrors()) {
                cycle.activate(page);
            }
        } else if (this.getSaveMode() != null && this.getSaveMode().equals("save")) {
            // These two modes only save comments. The references added above stay in the tdv, and
            // the page renders again.
            if (isCommentable()) {
                saveComments(cycle);
            }
        } else if (this.getSaveMode() != null && this.getSaveMode().equals("saveAndAddReferences")) {
            if (isCommentable()) {
                saveComments(cycle);
            }
        } else if (this.getSaveMode() != null && this.getSaveMode().equals("refresh")) {
            /* we won't do anything except taking the alert box params */
            alertBoxSaveParameter = this.getAlertBoxSaveParameter();
            // Refresh applies the same two alert box choices without saving comments or uploading.
            // For the outside label it sets the label content to the outside content id even when
            // that id is null.
            if (alertBoxSaveParameter != null && alertBoxSaveParameter.length() > 0) {
                switch (alertBoxSaveParameter) {
                    case "renderLabelOutsideOfPlan_":
                        tdv.setRenderLabelOutsideOfPlan(true);
                        tdv.setLabelIgnored(false);
                        tdv.setLabelContentId(tdv.getLabelOutsideContentId());
                        tdv.setLabelCorrelation(null);
                        tdv.setLabelOverlap(null);
                        tdv.setLabelCorrelation(null);
                        tdv.setLabelSeparation(null);
                        tdv.setLabelXOffset(null);
                        tdv.setLabelYOffset(null);
                        ImplContextHelper.setTemporaryDocumentVersion(tdv);
                        break;
                    case "labelIgnored_":
                        tdv.setLabelIgnored(true);
                        tdv.setRenderLabelOutsideOfPlan(false);
                        tdv.setLabelContentId(null);
                        tdv.setLabelCorrelation(null);
                        tdv.setLabelOverlap(null);
                        tdv.setLabelCorrelation(null);
                        tdv.setLabelSeparation(null);
                        tdv.setLabelXOffset(null);
                        tdv.setLabelYOffset(null);
                        ImplContextHelper.setTemporaryDocumentVersion(tdv);
                        break;
                    default:
                        break;
                }
            }
        } else if (this.getSaveMode() != null && this.getSaveMode().equals("cancel")) {
            // Cancel deletes the staged file and clears the session tdv before navigating back, so
            // a later visit starts with a new tdv.
            log.info("user cancelled upload, deleting uploaded document with documentVersionName=[" + tdv.getName() + "] and filename=["
                    + tdv.getFileName() + "]");
            this.deleteTemporaryDocumentVersion();
            ImplContextHelper.setTemporaryDocumentVersion(null);
            goBack(cycle);
        } else {
            // Any other save mode reloads the document. It re-seeks the label only once a file has
            // been staged, which is when the tdv has a document id; label errors are only logged.
            this.setDocument(ro.getDocument(this.getDocument().getId()));
            try {
				if (this.getTemporaryDocumentVersion().getDocumentId() != null) {
					tdv = this.getLabelOperations().seekLabel(this.getTemporaryDocumentVersion(), true);
					this.setTemporaryDocumentVersion(tdv);
					ImplContextHelper.setTemporaryDocumentVersion(tdv);
				}
            } catch (FrontendException e) {
				log.error("Caught Exception: ", e);
			}
        }
    }

    /**
     * Needs a review task, because both the signer and the saved results are resolved through it.
     * Each comment text is cleaned through the review service before saving. The saved list is
     * then stored under the review-comment sign-object key, so the signing step can include it.
     */
    public void saveComments(IRequestCycle cycle) {
        ReviewOperations ro = super.getReviewOperations();
        ProjectParticipant signer = ro.getSignerByParticipation(ImplContextHelper.getContextOrganisationPersonId(), this.getReviewTask().getProjectParticipationId());
            
        ListEditMap map = this.getNodeCommentListEditMap();
        List comments2Sign = new ArrayList();

        // Walks the comment groups built by populateListEditMap in the map's order. Each group
        // keeps its node result and its list of temporary position results.
        for (int i = 0; i < map.getAllValues().size(); i++) {
            TemporaryReviewCyclePositionResultCommentGroup commentGroup = (TemporaryReviewCyclePositionResultCommentGroup) map.getAllValues().get(i);
            List<TemporaryReviewCyclePositionResult> commentObjects = commentGroup.getComments();
            for (TemporaryReviewCyclePositionResult commentObject : commentObjects) {
                String comment = commentObject.getComment();
                commentObject.setComment(ro.CleanHTMLComments(comment));
            }
            comments2Sign.add(commentGroup);
        }
        // The returned list replaces the input, so the sign object holds what the service saved
        // rather than the submitted form objects.
        comments2Sign = ro.saveOrUpdateReviewPositionCommentResult(comments2Sign, signer, this.getReviewTask(), null);
        ImplContextHelper.addSignObject(FormerVConstants.SIGNOBJECT_REVIEW_COMMENT, comments2Sign);

    }

    /**
     * The first service parameter is the index of the reference being edited. The same index is
     * used both to initialise the reference page and as its parent index.
     */
    public void reference(IRequestCycle cycle) {
        Integer index = (Integer) cycle.getServiceParameters()[0];
        ReferenceDocumentVersion page = (ReferenceDocumentVersion) cycle.getPage("ReferenceDocumentVersion");
        page.init(index);
        page.setParentIndex(index);
        cycle.activate(page);
    }

    /**
     * Called by the ListEditMap loop for existing references during render and rewind. A missing
     * value means the form no longer matches the stored list, so the page is redirected to itself.
     */
    public void synchronizeRef(IRequestCycle cycle) {
        ListEditMap map = this.getDocumentReferenceMap();

        DocumentRef object = (DocumentRef) map.getValue();

        if (object == null) {
            throw new PageRedirectException(this);
        }
        // store current object in our page object (for easier access)
        this.setDocumentReference(object);
    }

    /**
     * Same as synchronizeRef but for the three blank new references. Both write into the same
     * current-reference property.
     */
    public void synchronizeNewRef(IRequestCycle cycle) {
        ListEditMap map = this.getNewDocumentReferenceMap();

        DocumentRef object = (DocumentRef) map.getValue();

        if (object == null) {
            throw new PageRedirectException(this);
        }
        // store current object in our page object (for easier access)
        this.setDocumentReference(object);
    }

    /**
     * Comments can be saved only for a document-version task whose actual node has cross-comment
     * connections, and only when at least one position result in the cell result carries a
     * signature. The first signature found returns true; all other cases return false.
     */
    public boolean isCommentable() {
            Task task  = getTask();
            if(task instanceof DocumentVersionTask){
                if((( DocumentVersionTask )task).getDocumentVersion().getActualReviewCycleNodeInstance().getReviewCycleNode().getNodeCrossCommentConnections() != null &&
                		(( DocumentVersionTask )task).getDocumentVersion().getActualReviewCycleNodeInstance().getReviewCycleNode().getNodeCrossCommentConnections().size() > 0){
                    DocumentVersion dv = (( DocumentVersionTask )task).getDocumentVersion();
                    ReviewCycleCellResult cellResult = getReviewOperations().getReviewCycleCellResult(dv.getActualReviewCycleNode().getReviewCycleCell().getId(), dv.getId());
                    // Node results are scanned in position order. Nodes without position results
                    // are skipped.
                    Iterator it = cellResult.getReviewCycleNodeResultsSortedByPosition(true).iterator();
                    while(it.hasNext()){
                        ReviewCycleNodeResult nodeResult = (ReviewCycleNodeResult) it.next();
                        if(nodeResult.getReviewCycleNodePositionResults() != null && !nodeResult.getReviewCycleNodePositionResults().isEmpty()){
                            for(Iterator it2 = nodeResult.getReviewCycleNodePositionResults().values().iterator(); it2.hasNext();){
                                ReviewCyclePositionResult positionResult = (ReviewCyclePositionResult) it2.next();
                                if(positionResult.getSignature() != null){
                                    return true;
                                }
                            }
                        }
                    }               
                }
            }
        return false;
    }

    /*
     * task - id of the ReviewCycleEntryTask
     * reviewCycleCellId - id of the ReviewCycleCell that the instance to upload belongs to
     * documentId - id of the document that we want to upload to
     */

    public void initReviewCycleEntry(Integer taskId, Integer reviewCycleCellId, Integer documentId) {
        // Any file staged by an earlier upload is deleted before a new upload mode is set. The
        // session tdv is used if it has a file; otherwise the page tdv is used.
        if ((ImplContextHelper.getTemporaryDocumentVersion() != null && ImplContextHelper.getTemporaryDocumentVersion().getFileName() != null) ||
                ((this.getTemporaryDocumentVersion() != null) && this.getTemporaryDocumentVersion().getFileName() != null)) {
            
            TemporaryDocumentVersion tdv = ImplContextHelper.getTemporaryDocumentVersion();
            if ((ImplContextHelper.getTemporaryDocumentVersion() == null) || ImplContextHelper.getTemporaryDocumentVersion().getFileName() == null) {
                tdv = this.getTemporaryDocumentVersion();
            }
            log.info("user with id=[" + ImplContextHelper.getContextOrganisationPersonId() + "] is initializing upload (ReviewCycleEntryTask) and deleting temporaryDocumentVersion with name=["
                    + tdv.getName() + "] and fileName=[" + tdv.getFileName() + "]");
            deleteTemporaryDocumentVersion();
        } else {
            log.info("user with id=[" + ImplContextHelper.getContextOrganisationPersonId() + "] is initializing upload (ReviewCycleEntryTask)");
        }

        // delete the temporary document version in user session
        ImplContextHelper.setTemporaryDocumentVersion(null);

        // this part of code complies with initRevision() and initInvalidationUpload().
        this.setTaskId(taskId);
        // Sets the cell and document for a first upload into a cell and clears every id of the
        // other three modes. pageBeginRender then picks the review-cycle-entry branch through the
        // destination cell of the new tdv.
        this.setReviewCycleCellId(reviewCycleCellId);
        this.setDocumentId(documentId);
        this.setReviewCycleCellConnectionId(null);
        this.setDocumentVersionId(null);
        this.setRevisedDocumentVersionId(null);
        this.setRevisionCellConnectionId(null);
        this.setInvalidationDocumentVersionId(null);
        this.setInvalidationCellConnectionId(null);
    }

    /*
     * taskId - id of the ReviewCycleCellConnectionTask
     * connectionId - id of the ReviewCycleCellConnection that the instance to upload belongs to
     * documentVersionId - id of the document version that we want to upload to
     */

    public void initCellConnection(Integer taskId, Integer connectionId, Integer documentVersionId) {
        // Discards a previously staged file in the same way as initReviewCycleEntry, then clears
        // the session tdv.
        if ((ImplContextHelper.getTemporaryDocumentVersion() != null && ImplContextHelper.getTemporaryDocumentVersion().getFileName() != null) ||
                ((this.getTemporaryDocumentVersion() != null) && this.getTemporaryDocumentVersion().getFileName() != null)) {
            
            TemporaryDocumentVersion tdv = ImplContextHelper.getTemporaryDocumentVersion();
            if ((ImplContextHelper.getTemporaryDocumentVersion() == null) || ImplContextHelper.getTemporaryDocumentVersion().getFileName() == null) {
                tdv = this.getTemporaryDocumentVersion();
            }
            log.info("user with id=[" + ImplContextHelper.getContextOrganisationPersonId() + "] is initializing upload (ReviewCycleCellConnectionTask) and deleting temporaryDocumentVersion with name=["
                    + tdv.getName() + "] and fileName=[" + tdv.getFileName() + "]");
            deleteTemporaryDocumentVersion();
        } else {
            log.info("user with id=[" + ImplContextHelper.getContextOrganisationPersonId() + "] is initializing upload (ReviewCycleCellConnectionTask)");
        }

        // delete the temporary document version in user session
        ImplContextHelper.setTemporaryDocumentVersion(null);

        this.setTaskId(taskId);
        this.setDocumentId(null); // in this case we don't need the document id

        // The connection is loaded at once so that the destination cell id can be stored. The
        // document version id set here is what sends pageBeginRender into its first branch.
        ReviewCycleCellConnection conn = this.getReviewOperations().getReviewCycleCellConnection(connectionId);
        this.setReviewCycleCellConnectionId(connectionId);
        this.setReviewCycleCellId(conn.getDestinationCell().getId());
        this.setDocumentVersionId(documentVersionId);
        // delete possible revision params
        this.setRevisedDocumentVersionId(null);
        this.setRevisionCellConnectionId(null);
        this.setInvalidationDocumentVersionId(null);
        this.setInvalidationCellConnectionId(null);
    }

    /*
     * revisedDocumentVersionId - id of the DocumentVersion that was revised
     * connectionId - id of the ReviewCycleCellConnection (going back) that the instance to upload belongs to
     */

    public void initRevision(Integer revisedDocumentVersionId, Integer connectionId) {
        // Like the other init methods, it removes any staged file and the session tdv before
        // switching to revision mode.
        if ((ImplContextHelper.getTemporaryDocumentVersion() != null && ImplContextHelper.getTemporaryDocumentVersion().getFileName() != null) ||
                ((this.getTemporaryDocumentVersion() != null) && this.getTemporaryDocumentVersion().getFileName() != null)) {
            
            TemporaryDocumentVersion tdv = ImplContextHelper.getTemporaryDocumentVersion();
            if ((ImplContextHelper.getTemporaryDocumentVersion() == null) || ImplContextHelper.getTemporaryDocumentVersion().getFileName() == null) {
                tdv = this.getTemporaryDocumentVersion();
            }
            log.info("user with id=[" + ImplContextHelper.getContextOrganisationPersonId() + "] is initializing upload (Revision upload) and deleting temporaryDocumentVersion with name=["
                    + tdv.getName() + "] and fileName=[" + tdv.getFileName() + "]");
            deleteTemporaryDocumentVersion();
        } else {
            log.info("user with id=[" + ImplContextHelper.getContextOrganisationPersonId() + "] is initializing upload (Revision upload)");
        }

        // delete the temporary document version in user session
        ImplContextHelper.setTemporaryDocumentVersion(null);

        // we come in this method only for revision
        this.setTaskId(null);
        // Only the revised version and the connection remain set. With no cell or document id,
        // pageBeginRender reaches the revision branch and takes the document from the revised
        // version.
        this.setReviewCycleCellId(null);
        this.setDocumentId(null);
        this.setReviewCycleCellConnectionId(null);
        this.setDocumentVersionId(null);
        this.setRevisedDocumentVersionId(revisedDocumentVersionId);
        this.setRevisionCellConnectionId(connectionId);
        this.setInvalidationDocumentVersionId(null); // delete possible invalidation upload params
        this.setInvalidationCellConnectionId(null);
    }

    /*
     * invalidationUploadDocumentVersionId - id of the DocumentVersion that was invalidated and that we upload now (new version) from there
     * connectionid - id of the ReviewCycleCellConnection (going back) that the instance to upload belongs to
     */

    public void initInvalidationUpload(Integer invalidationUploadDocumentVersionId, Integer connectionid) {
        // Removes any staged file and clears the session tdv before switching to invalidation
        // upload.
        if ((ImplContextHelper.getTemporaryDocumentVersion() != null && ImplContextHelper.getTemporaryDocumentVersion().getFileName() != null) ||
                ((this.getTemporaryDocumentVersion() != null) && this.getTemporaryDocumentVersion().getFileName() != null)) {
            
            TemporaryDocumentVersion tdv = ImplContextHelper.getTemporaryDocumentVersion();
            if ((ImplContextHelper.getTemporaryDocumentVersion() == null) || ImplContextHelper.getTemporaryDocumentVersion().getFileName() == null) {
                tdv = this.getTemporaryDocumentVersion();
            }
            log.info("user with id=[" + ImplContextHelper.getContextOrganisationPersonId() + "] is initializing upload (invalidation + upload) and deleting temporaryDocumentVersion with name=["
                    + tdv.getName() + "] and fileName=[" + tdv.getFileName() + "]");
            deleteTemporaryDocumentVersion();
        } else {
            log.info("user with id=[" + ImplContextHelper.getContextOrganisationPersonId() + "] is initializing upload (invalidation + upload)");
        }

        // delete the temporary document version in user session
        ImplContextHelper.setTemporaryDocumentVersion(null);

        // we come in this method only for invalidation upload
        this.setTaskId(null);
        this.setReviewCycleCellId(null);
        this.setDocumentId(null);
        this.setReviewCycleCellConnectionId(null);
        this.setDocumentVersionId(null);
        this.setRevisedDocumentVersionId(null);
        this.setRevisionCellConnectionId(null);
        this.setInvalidationDocumentVersionId(invalidationUploadDocumentVersionId);
        this.setInvalidationCellConnectionId(connectionid);
    }

    /**
     * These abstract accessors are Tapestry page properties. They carry the ids set by the init
     * methods and the objects that pageBeginRender and the listeners exchange between requests.
     */
    public abstract ReviewCycleNodeResult getCommentedNodeResult();

    public abstract ReviewCyclePositionResult getCommentResult();

    public abstract void setReviewCycleCellId(Integer reviewCycleCellId);

    public abstract Integer getReviewCycleCellId();

    public abstract void setDocumentVersionId(Integer documentVersionId);

    public abstract Integer getDocumentVersionId();

    // page state object methods

    public abstract TemporaryDocumentVersion getTemporaryDocumentVersion();

    public abstract void setTemporaryDocumentVersion(TemporaryDocumentVersion temporaryDocumentVersion);

    public abstract String getSaveMode();

    public abstract IUploadFile getUploadFile();

    public abstract void setUploadFile(IUploadFile uploadFile);

    public abstract Integer getDocumentId();

    public abstract void setDocumentId(Integer documentId);

    public abstract DocumentImpl getDocument();

    public abstract void setDocument(DocumentImpl document);

    public abstract void setReviewCycleCellConnectionId(Integer reviewCycleCellConnectionId);

    public abstract Integer getReviewCycleCellConnectionId();

    public abstract void setTaskId(Integer taskId);

    public abstract Integer getTaskId();

   
    public abstract void setRotationAngelModel(IPropertySelectionModel rotationAngelModel);

    public abstract void setTask(Task task);

    public abstract Task getTask();

    public abstract void setReleasedReviewCycleInstance(ReviewCycleInstanceRelease releasedReviewCycleInstance);

    public abstract ReviewCycleInstanceRelease /* release object */getReleasedReviewCycleInstance();

    public abstract void setDocumentReferenceMap(ListEditMap documentReferenceMap);

    public abstract ListEditMap getDocumentReferenceMap();

    public abstract void setNewDocumentReferenceMap(ListEditMap newDocumentReferenceMap);

    public abstract ListEditMap getNewDocumentReferenceMap();

    public abstract void setDocumentReference(DocumentRef documentReference);

    public abstract void setRotation(int rotation);

    public abstract int getRotation();

    public abstract void setReviewCycleCellName(String reviewCycleCellName);

    public abstract void setCommentListEditMap(ListEditMap commentListEditMap);

    public abstract ListEditMap getCommentListEditMap();
    
    public abstract void setNodeCommentListEditMap(ListEditMap nodeCommentListEditMap);
    
    public abstract ListEditMap getNodeCommentListEditMap();
    
    public abstract void setNodeResult(ReviewCycleNodeResult nodeResult);

    public abstract ReviewCycleNodeResult getNodeResult();

    public abstract void setReviewTask(DocumentVersionTask reviewTask);
    
    public abstract DocumentVersionTask getReviewTask();

    public abstract void setTemporaryReviewCyclePositionResult(TemporaryReviewCyclePositionResult temporaryReviewCyclePositionResult);
        
    public abstract TemporaryReviewCyclePositionResult getTemporaryReviewCyclePositionResult();

    public abstract void setOldReviewCyclePositionResult(ReviewCyclePositionResult oldReviewCyclePositionResult);

    public abstract void setCommentType(ReviewCycleCommentType commentType);

    /**
     * Three upload slots, read by index 0 to 2 in addReferences and paired with the three blank
     * new references.
     */
    public abstract IUploadFile getUploadAttachmentFile0();
    
    public abstract IUploadFile getUploadAttachmentFile1();

    public abstract IUploadFile getUploadAttachmentFile2();
    
    public abstract String getSaveModeAttachment();
    
    public abstract DocumentRef getDocumentReference();
    
    public abstract Attachment getRedliningAttachment();
    
    public abstract Integer getRevisedDocumentVersionId();

    public abstract void setRevisedDocumentVersionId(Integer revisedDocumentVersionId);

    public abstract DocumentVersion getRevisedDocumentVersion();

    public abstract void setRevisedDocumentVersion(DocumentVersion revisedDocumentVersion);

    public abstract Integer getRevisionCellConnectionId();

    public abstract void setRevisionCellConnectionId(Integer revisionCellConnectionId);

    public abstract ReviewCycleCellConnection getRevisionCellConnection();

    public abstract void setRevisionCellConnection(ReviewCycleCellConnection revisionCellConnection);

    public abstract Integer getInvalidationDocumentVersionId();

    public abstract void setInvalidationDocumentVersionId(Integer invalidationDocumentVersionId);

    public abstract DocumentVersion getInvalidationDocumentVersion();

    public abstract void setInvalidationDocumentVersion(DocumentVersion invalidationDocumentVersion);

    public abstract Integer getInvalidationCellConnectionId();

    public abstract void setInvalidationCellConnectionId(Integer invalidationCellConnectionId);

    public abstract ReviewCycleCellConnection getInvalidationCellConnection();

    public abstract void setInvalidationCellConnection(ReviewCycleCellConnection invalidationCellConnection);

    public abstract void setReviewCycleCellInstanceReleaseId(Integer reviewCycleCellInstanceReleaseId);

    public abstract Integer /* release object */ getReviewCycleCellInstanceReleaseId();

    public abstract boolean isPartAEditable();

    public abstract void setPartAEditable(boolean partAEditable);

    public abstract boolean isPartBEditable();

    public abstract void setPartBEditable(boolean partBEditable);

    /**
     * Carries the alert box choice, which the save modes read as "renderLabelOutsideOfPlan_" or
     * "labelIgnored_". A new file upload resets it to null.
     */
    public abstract String getAlertBoxSaveParameter();

    public abstract void setAlertBoxSaveParameter(String alertBoxSaveParameter);

    /**
     * The largest value that fits in the digits of version part A. A three-character part gives
     * 10^3 - 1 = 999, and an empty part gives 0.
     */
    public int getMaxNumberA() {
        int length = this.getTemporaryDocumentVersion().getVersionPartA().length();
        int res = (int) Math.pow(10, length);
        return res - 1;
    }

    /**
     * Same bound for version part B. For a two-character part it gives 99.
     */
    public int getMaxNumberB() {
        int length = this.getTemporaryDocumentVersion().getVersionPartB().length();
        int res = (int) Math.pow(10, length);
        return res - 1;
    }

    /**
     * The lower bound for both version parts is fixed at 0.
     */
    public int getMinNumberA() {
        return 0;
    }

    public int getMinNumberB() {
        return 0;
    }
    
    
    /**
     * Runs for each comment group in the node map. It exposes the group's node result and builds a
     * nested map of its comments, keyed by reference id, that synchronizeResult iterates.
     */
    public void synchronizeNodeResult(IRequestCycle cycle) {
        ListEditMap map = this.getNodeCommentListEditMap();

        TemporaryReviewCyclePositionResultCommentGroup object = (TemporaryReviewCyclePositionResultCommentGroup) map.getValue();

        if (object == null) {
            throw new PageRedirectException(this);
        }
        // store current object in our page object (for easier access)
        this.setNodeResult(object.getNodeResult());
        // create listeditmap of comments
        ListEditMap comments = new ListEditMap();
        // A group without a comment list gives an empty nested map rather than an error.
        List commentList = object.getComments();
        if (commentList != null) {
            for (int i = 0; i < commentList.size(); i++) {
                TemporaryReviewCyclePositionResult res = (TemporaryReviewCyclePositionResult) commentList.get(i);
                comments.add(res.getReferenceId(), res);
            }
        }
        this.setCommentListEditMap(comments);
    }
    
    /**
     * Exposes the edited temporary result and loads the stored position result with the same
     * reference id. The reference id is the original result's id, set in populateListEditMap.
     */
    public void synchronizeResult(IRequestCycle cycle) {
        ListEditMap map = this.getCommentListEditMap();

        TemporaryReviewCyclePositionResult object = (TemporaryReviewCyclePositionResult) map.getValue();

        if (object == null) {
            throw new PageRedirectException(this);
        }

        this.setTemporaryReviewCyclePositionResult(object);//Store new pos result

        ReviewOperations ro = getReviewOperations();
        this.setOldReviewCyclePositionResult(ro.getReviewCyclePositionResult(object.getReferenceId()));//fetch old pos result from db
    }

    /**
     * The first service parameter is passed as an Integer to the protocol page's init before that
     * page is activated.
     */
    public void openReviewProtocoll(IRequestCycle cycle) {
        ReviewProtocoll page = (ReviewProtocoll) cycle.getPage("ReviewProtocoll");
        page.init((Integer) cycle.getServiceParameters()[0]);
        cycle.activate(page);
    }

    /**
     * Builds the comment groups for the review task. Only node results that the actual node
     * cross-comments are included, taken in position order. Within each node, position results are
     * sorted by date, and only those with a digest and no negative option value are kept. Each
     * kept result is matched to the signer's own stored result, which is created if missing, and
     * the stored comment, option and attachments are copied into a temporary result. The groups
     * are keyed by node result id.
     */
    public ListEditMap populateListEditMap(ReviewCycleCellResult cellResult, ReviewOperations ro) {
        Iterator it = cellResult.getReviewCycleNodeResultsSortedByPosition(true).iterator();
        ReviewCycleNode actualNode = this.getReviewTask().getDocumentVersion().getActualReviewCycleNode();
        ListEditMap commentMap = new ListEditMap();
        // The signer participation comes from the review task, so this method needs a review task
        // set beforehand, as pageBeginRender does.
        ProjectParticipation signer = this.getProjectOperations().getProjectParticipation(this.getReviewTask().getProjectParticipationId());

        while (it.hasNext()) {
            ReviewCycleNodeResult nodeResult = (ReviewCycleNodeResult) it.next();
            // fetch comments for files of current node id that should be signed
            if (actualNode.getNodeCrossCommentConnections() != null && actualNode.getNodeCrossCommentConnections().containsKey(nodeResult.getReviewCycleNode().getId())) {
                List<ReviewCyclePositionResult> posResults = new ArrayList<ReviewCyclePositionResult>(nodeResult.getReviewCycleNodePositionResults().values());
                Collections.sort(posResults, new ReviewCyclePositionResultDateComparator());
                List comments = new ArrayList();
                for (ReviewCyclePositionResult res : posResults) {
                    // skip position results without digest
                    if (res.getDigest() != null) {
                        // if negative, it is probably a review help document, don't insert.
                        if (res.getReviewCycleResultOption() != null && res.getReviewCycleResultOption().getValue() < 0) {
                            // A result whose option value is below zero is not offered for
                            // commenting.
                            continue;
                        }
                        // Returns the current user's result for this source result, creating it
                        // when absent. Its data, not the source's, fills the editable comment.
                        ReviewCyclePositionResult existing = ro.insertNewOrGetExistingReviewCyclePositionResult2(
                                res, signer, actualNode, this.getProjectOperations().getProjectParticipant(this.getSignerId()),
                                this.getReviewTask().getDocumentVersion(), this.getActiveSubProject().getActiveDocumentList(), this.getActiveSubProject().getActiveObjectList(), null);
                        TemporaryReviewCyclePositionResult tRes = new TemporaryReviewCyclePositionResult();
                        tRes.setReviewCyclePositionResultId(existing.getId());
                        // Stored comments have "&lt;" turned back into "<" for editing. A null
                        // comment stays null.
                        tRes.setComment(existing.getComment() != null ? existing.getComment().replaceAll("&lt;", "<") : null);
                        tRes.setReviewCyleCommentOptionId((existing.getReviewCycleCommentOption() != null ? existing.getReviewCycleCommentOption().getId() : null));
                        if (existing.getAttachments() != null && existing.getAttachments().size() != 0) {
                            tRes.setAttachments(new ArrayList<>(existing.getAttachments().values()));
                        }
                        // Keeps the source result's id as the reference. synchronizeNodeResult
                        // keys the nested map by it, and synchronizeResult loads the stored result
                        // with it.
                        tRes.setReferenceId(res.getId());
                        comments.add(tRes);
                    }
                }
                commentMap.add(nodeResult.getId(), new TemporaryReviewCyclePositionResultCommentGroup(nodeResult, comments));
            }
        }
        return commentMap;
    }

    /**
     * The first service parameter is the reference id to remove. Negative ids are new references
     * from addReferences and exist only in the tdv.
     */
    public void deleteDocumentReference(IRequestCycle cycle) {
        Integer delId = (Integer) cycle.getServiceParameters()[0];
        log.info("User [" + getUserLogin() + "] is removing DocumentReference with Id [" + delId + "].");

        TemporaryDocumentVersion tdv = ImplContextHelper.getTemporaryDocumentVersion();
        Collection<DocumentRef> refs = tdv.getDocumentRefs();
        for (DocumentRef ref : refs) {
            // Only the first reference with a matching id is removed, and the loop stops right
            // after.
            if (ref.getId().intValue() == delId.intValue()) {
                tdv.getDocumentRefs().remove(ref);

                // A persisted reference (positive id) whose since-version and until-version are
                // the same is also deleted through the review service. Other persisted references
                // are only dropped from the tdv list.
                if (ref.getId() > 0 && ref.getSinceDocumentVersion().getId().intValue() == ref.getUntilDocumentVersion().getId().intValue()) {
                    // persisted reference that is valid for a single version only
                    this.getReviewOperations().deleteDocumentReference(ref);
                }
                break;
            }
        }
    }

    /**
     * Resolves the redlining attachment's project participant to the person's common name for
     * display.
     */
    public String getAttachmentCommonName() {
        return this.getProjectOperations().getProjectParticipant(this.getRedliningAttachment().getProjectParticipantId()).getOrganisationPerson().getPerson().getCommonName();
    }

    /**
     * Returns the current user's participant id within the review task's participation, so a
     * review task must be set.
     */
    public Integer getSignerId() {
        return this.getProjectOperations().getParticipantByParticipation(this.getReviewTask().getProjectParticipationId(), ImplContextHelper.getContextOrganisationPersonId()).getId();
    }

    /**
     * The first service parameter is the attachment id. It is logged, then deleted through the
     * attachment service.
     */
    public void deleteRedliningAttachment(IRequestCycle cycle) {
        log.info("User [" + getUserLogin() + "] is deleting RedliningAttachment with Id [" + cycle.getServiceParameters()[0] + "].");
        AttachmentOperations ao = this.getAttachmentOperations();
        ao.deleteAttachment((Integer) cycle.getServiceParameters()[0]);
    }
    
    /**
     * Reads the "enablePNGTiledPreview" flag from the engine's global configuration.
     */
    public boolean isTiledPngPopupEnabled() {
        Global global = (Global) this.getPage().getRequestCycle().getEngine().getGlobal();
        return global.getImplBooleanConfigValue("enablePNGTiledPreview");
    }

    /**
     * Guards against two tabs sharing one session tdv. It first compares file name and document id
     * between the session and page copies, and deletes both staged files if they differ. It then
     * compares the tdv's document with the task's document. Either mismatch throws a
     * DefaultException asking the user to close parallel windows.
     */
    public void checkDocumentVersionConsistency() {
        TemporaryDocumentVersion tdv = ImplContextHelper.getTemporaryDocumentVersion();
        // Prefers the session tdv and falls back to the page copy. With neither there is nothing
        // to check.
        if (tdv == null) {
            tdv = this.getTemporaryDocumentVersion();
        }
        if (tdv == null) {// no consistency check if tdv is completely NULL
            return;
        }
        // make sure the filename and documentId are equal in both objects.
        // if there is a difference, it means that something is really wrong.
        // -check if user opened multiple tabs
        if (this.getTemporaryDocumentVersion() != null && ImplContextHelper.getTemporaryDocumentVersion() != null && (!isEqual(tdv.getFileName(), this.getTemporaryDocumentVersion().getFileName()) || !isEqual(tdv.getDocumentId(), this.getTemporaryDocumentVersion().getDocumentId()))) {
            // get rid of both temp uploads
            log.info("found inconsistent TemporaryDocumentVersion! objects are different in page and visit, filename of tdv in visit=[" + tdv.getFileName()
                    + "] name of tdv in visit=[" + tdv.getName() + "] filename of tdv in page=[" + this.getTemporaryDocumentVersion().getFileName()
                    + "] name of tdv in page=[" + this.getTemporaryDocumentVersion().getName() + "] documentId of tdv in visit=[" + tdv.getDocumentId()
                    + "] documentId of tdv in page=[" + this.getTemporaryDocumentVersion().getDocumentId() + "]");
            
            // Both copies are deleted, because it cannot be told which one belongs to the current
            // tab.
            this.getReviewOperations().deleteTemporaryDocumentVersion(tdv);
            this.getReviewOperations().deleteTemporaryDocumentVersion(this.getTemporaryDocumentVersion());
            
            throw new DefaultException("Es sind wahrscheinlich mehrere Fenster geöffnet, die einen parallelen Planupload versuchen.");
        }

        // check upload to document which is matching the task.
        // if there is a difference, it means that something is really wrong.
        // -check if user opened multiple tabs
        if (getTask() == null) {
            // Without a task there is no expected document, so only the first check applies.
            return;
        }
        Integer taskDocId = null;
        // Any task that is not a DocumentTask is read as a DocumentVersionTaskBase to reach its
        // document.
        if (getTask() instanceof DocumentTask) {
            taskDocId = ((DocumentTask) getTask()).getDocument().getId();
        } else {
            taskDocId = ((DocumentVersionTaskBase) getTask()).getDocumentVersion().getDocument().getId();
        }

        // A tdv without a document id, meaning no file has been uploaded yet, passes this check.
        Integer tdvDocId = null;
        if (tdv != null && tdv.getDocumentId() != null) {

            tdvDocId = tdv.getDocumentId();

        }
        // Here only a staged file is deleted; a tdv that has a document id but no file name is
        // kept. The exception is thrown either way.
        if (taskDocId != null && tdvDocId != null && !tdvDocId.equals(taskDocId)) {
            // get rid of the temp upload
            if (tdv.getFileName() != null) {
                log.info("found inconsistent TemporaryDocumentVersion (probably multi-tabbed upload), filename=[" + tdv.getFileName() + "] docVersionName=[" + tdv.getName() + "]");
                this.getReviewOperations().deleteTemporaryDocumentVersion(tdv);
            }
            
            throw new DefaultException("Es sind wahrscheinlich mehrere Fenster geöffnet, die einen parallelen Planupload versuchen.");
        }
    }

    /**
     * The label may be disabled only when no position signatures exist on it for this cell
     * instance and the review cycle does not make the label mandatory.
     */
    public boolean isLabelDisablingPossible() {
        return !getReviewCycleOperations().hasPositionSignaturesOnLabel(getReviewCycleCellInstanceReleaseId())
                && !getReleasedReviewCycleInstance().getReviewCycle().isLabelMandatory();
    }

    /**
     * Placing the label outside needs outside label content, and then either no position
     * signatures on the label or a non-mandatory label. This is a weaker condition than the one
     * for disabling.
     */
    public boolean isLabelOutsidePossible() {
        LabelContent outsideLabelContent = this.getLabelOperations().getLabelOutsideContent(this.getDocument().getId(), true);
        
        return outsideLabelContent != null && (!getReviewCycleOperations().hasPositionSignaturesOnLabel(getReviewCycleCellInstanceReleaseId())
                || !getReleasedReviewCycleInstance().getReviewCycle().isLabelMandatory());
    }    
    
    /**
     * Outside rendering is mandatory only when the working document's review cycle instance asks
     * for it and outside label content exists for the document.
     */
    public boolean isLabelOutsideMandatory() {
        ReviewCycleInstanceImpl reviewCycleInstance = (ReviewCycleInstanceImpl) this.getDocument().getObjectPlanner().getReviewCycleInstance();
        boolean isLabelOutsideMandatory = reviewCycleInstance.isRenderLabelOutside();
        LabelContent outsideLabelContent = this.getLabelOperations().getLabelOutsideContent(this.getDocument().getId(), true);
        
        return isLabelOutsideMandatory && outsideLabelContent != null;
    }
    
    /**
     * Deletes at most one staged file, chosen as the other methods choose it: the session tdv if
     * it has a file, otherwise the page tdv if it has one. Neither copy is cleared here.
     */
    public void deleteTemporaryDocumentVersion() {
        if (((ImplContextHelper.getTemporaryDocumentVersion() != null) && ImplContextHelper.getTemporaryDocumentVersion().getFileName() != null)
                || ((this.getTemporaryDocumentVersion() != null) && this.getTemporaryDocumentVersion().getFileName() != null)) {
            
            TemporaryDocumentVersion tdv = ImplContextHelper.getTemporaryDocumentVersion();
            if ((ImplContextHelper.getTemporaryDocumentVersion() == null)
                    || ImplContextHelper.getTemporaryDocumentVersion().getFileName() == null) {
                tdv = this.getTemporaryDocumentVersion();
            }
            
            this.getReviewOperations().deleteTemporaryDocumentVersion(tdv);
        }
    }
    
    /**
     * Null-aware equality: two nulls are equal, exactly one null is unequal, otherwise equals
     * decides. For example (null, 5) gives false and (5, 5) gives true.
     */
    public boolean isEqual(Object o1, Object o2) {
        if (o1 == null && o2 == null) {
            return true;
        } else if (o1 == null && o2 != null || o1 != null && o2 == null || !o1.equals(o2)) {
            return false;
        } else {
            // they are equal
            return true;
        }
    }

    /**
     * Passes four fixed message keys to I18n4jsHelper, which produces the translated strings for
     * the page's scripts under the name "i18nResources".
     */
    public String getI18n4jsResources() {
        List<String> resources = new ArrayList<String>();

        resources.add("Details zu diesem Dokument einblenden");
        resources.add("Details zu diesem Dokument ausblenden");

        resources.add("Abbrechen");
        resources.add("Weiter");

        return I18n4jsHelper.getI18n4jsResources(resources, getI18n(), "i18nResources");
    }

    /**
     * For a working DocumentImpl this returns its last released or working document, against which
     * the review-cycle-entry branch generates version numbers. Other document types are returned
     * unchanged.
     */
    public Document getDocumentRel() {
        Document releasedOrImplDocument = this.getDocument();
        if (releasedOrImplDocument instanceof DocumentImpl) {
            releasedOrImplDocument = ((DocumentImpl) releasedOrImplDocument).getLastReleasedOrImplDocument();
        }
        return releasedOrImplDocument;
    }

    /**
     * Lists the node results, in position order, that the current node cross-comments. A node is
     * listed only if at least one of its position results has a digest and carries a non-empty
     * comment, a comment option or a redlining attachment. Returns null when the node has no
     * connection map.
     */
    public Collection getCommentedNodeResults() {
        Map cons = this.getNodeResult().getReviewCycleNode().getNodeCrossCommentConnections();
        if (cons == null) {
            return null;
        }
        ReviewCycleCellResult cres = getNodeResult().getReviewCycleCellResult();
        Collection nodeRes = cres.getReviewCycleNodeResultsSortedByPosition(false);
        Iterator it = nodeRes.iterator();
        ArrayList list = new ArrayList();
        while (it.hasNext()) {
            ReviewCycleNodeResult nres = (ReviewCycleNodeResult) it.next();
            // Nodes outside the cross-comment connections are skipped before any position results
            // are loaded.
            if (!cons.containsKey(nres.getReviewCycleNode().getId())) {
                continue;
            }
            // The node's position results are fetched relative to the current node result. A null
            // or empty list adds nothing.
            List<ReviewCyclePositionResult> l = getReviewOperations().getReviewCyclePositionResults(nres,getNodeResult());
            if (l != null && !l.isEmpty()) {
                for (ReviewCyclePositionResult result : l) {
                    // The first qualifying result adds the node and stops checking that node's
                    // results. Results that do not qualify are only logged at debug level.
                    if (result.getDigest() != null && ((result.getComment() != null && result.getComment().length() > 0) 
                            || result.getReviewCycleCommentOption() != null || getAttachmentOperations().isRedliningAttachmentExistent(result.getId()))) {
                        list.add(nres);
                        break;
                    } else {
                        log.debug("...... Ignoring position result [" + result.getId() + "] for nres [" + nres.getId() + "]");
                    }
                }
            }            
        }
        return list;
    }

    /**
     * Fetches the position results of the commented node relative to the current node result. They
     * are sorted in place with the date comparator used in populateListEditMap.
     */
    public Collection getComments() {
        ReviewOperations ro = this.getReviewOperations();
        List comments = ro.getReviewCyclePositionResults(this.getCommentedNodeResult(),this.getNodeResult());
        Collections.sort(comments, new ReviewCyclePositionResultDateComparator());
        return comments;
    }

    /**
     * True when the same participant has another comment with a later result date than the current
     * comment result. For example, current 10:00 and another 11:00 gives true. Comments by other
     * participants never count.
     */
    public boolean hasInvalidatedStatus() {
        Collection<ReviewCyclePositionResult> comments = getComments();
        // Starts from the current comment's own date, so only a strictly later date from the same
        // participant can make the final comparison true.
        Date latest = getCommentResult().getResultDate();
        for (ReviewCyclePositionResult comment : comments) {
            if (!comment.getId().equals(getCommentResult().getId()) && comment.getProjectParticipant().getId().equals(getCommentResult().getProjectParticipant().getId())) {
                if (comment.getResultDate().after(latest)) {
                    latest = comment.getResultDate();
                }
            }
        }

        if (latest.after(this.getCommentResult().getResultDate())) {
            return true;
        }
        return false;
    }
    
    /**
     * Reads the current organisation person id from the context; pageBeginRender compares it with
     * the planner's participants.
     */
    public Integer getMyOrganisationPersonId(){
        return ImplContextHelper.getContextOrganisationPersonId();
    }
}
