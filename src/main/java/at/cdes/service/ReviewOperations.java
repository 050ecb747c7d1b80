/*
 * Declares the service contract for taking documents through a review cycle. It covers document
 * versions, temporary versions and references, and the results recorded for entries, cells,
 * connections, nodes and positions, as well as the signing operations that take a certificate and
 * password. Read methods return versions, status lists (some wrapped in ResultList) and result
 * objects, and the evaluate methods return booleans. Every method here that takes a password
 * declares WrongPasswordException, and all of them except signSignatureFolder also declare
 * FrontendException.
 */
package at.cdes.service;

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
import at.cdes.bo.data.task.ReviewableTask;
import at.cdes.bo.data.task.SelectCellConnectionTask;
import at.cdes.preview.api.IMimeInputStream;
import at.cdes.util.ResultList;
import at.cdes.service.exception.WrongPasswordException;
import at.cdes.service.exception.FrontendException;

public interface ReviewOperations {

    /**
     * Takes and returns a String and depends on no review object.
     */
    String CleanHTMLComments(String text);

    void deleteDocumentReference(DocumentRef documentRef);

    void deleteDocumentVersionWithSubElements(Integer id, boolean deleteAll);

    /**
     * reportOnly is a primitive boolean; insertRepairConnectionAndEntryResults takes the same flag
     * plus a networkId.
     */
    void deleteInconsistentNodeResults(boolean reportOnly);

    void deleteReviewCycleNodeResultWithSubElementsId(Integer id);

    /**
     * flag1 and flag2 are adjacent primitive booleans, so swapping them compiles unnoticed.
     */
    void deleteReviewCyclePositionResultsWithSubElementsId(Integer id, boolean flag1, boolean flag2);

    void deleteTemporaryDocumentVersion(TemporaryDocumentVersion temporaryDocumentVersion);

    /**
     * Checks a connection against a DocumentVersion, whereas evaluateConnection2 checks it against
     * a ReviewCycleCellResult.
     */
    boolean evaluateConnection(DocumentVersion documentVersion, ReviewCycleCellConnection reviewCycleCellConnection);

    boolean evaluateConnection2(ReviewCycleCellResult reviewCycleCellResult, ReviewCycleCellConnection reviewCycleCellConnection);

    /**
     * Takes only ids, a cell result id and then a connection id, both boxed Integers that the
     * compiler does not tell apart.
     */
    boolean evaluateConnectionForInvalidationUpload(Integer cellResultId, Integer connectionId);

    boolean evaluateConnectionsForResultOption(Integer taskId, Integer resultOptionId);

    boolean evaluateEntryCondition(ReviewCycleCell reviewCycleCell);

    /**
     * Adds a ReviewCycleInstanceRelease to the cell that evaluateEntryCondition takes on its own.
     */
    boolean evaluateEntryCondition2(ReviewCycleInstanceRelease reviewCycleInstanceRelease, ReviewCycleCell reviewCycleCell);

    /**
     * Takes and returns a TemporaryDocumentVersion with a Locale, starting from a Document and a
     * cell. The second form below starts from an existing DocumentVersion and a cell connection.
     */
    TemporaryDocumentVersion generateDocumentVersionNumber(Document document, ReviewCycleCell reviewCycleCell, TemporaryDocumentVersion temporaryDocumentVersion, Locale locale);

    TemporaryDocumentVersion generateDocumentVersionNumber2(DocumentVersion documentVersion, ReviewCycleCellConnection reviewCycleCellConnection, TemporaryDocumentVersion temporaryDocumentVersion, Locale locale);

    List<DocumentRef> getAllDocumentRefsFromDocument(Integer id);

    ResultList<ReviewCycleStatusListEntry> getCompactReviewStatus(Integer id, ReviewCycleStatusSearch reviewCycleStatusSearch, Locale locale);

    DocumentImpl getDocument(Integer id);

    /**
     * Returns a plain List, while getDocumentHighestVersions2 takes the same inputs and returns a
     * ResultList.
     */
    List<DocumentVersion> getDocumentHighestVersions(Integer id, ReviewCycleStatusSearch reviewCycleStatusSearch);

    ResultList<DocumentVersion> getDocumentHighestVersions2(Integer id, ReviewCycleStatusSearch reviewCycleStatusSearch);

    DocumentVersion getDocumentVersion(Integer id);

    /**
     * Both counts are boxed Integers, so the result may be null as far as the type allows, and
     * unboxing null fails.
     */
    Integer getDocumentVersionCount(Integer id);

    Integer getDocumentVersionCountGroupedByDoc(Integer id);

    /**
     * optionValue is a primitive int, while documentVersionId is a boxed Integer.
     */
    ReviewCyclePositionResult getLastReviewCyclePositionResultByOptionValue(Integer documentVersionId, int optionValue);

    /**
     * Takes a Calendar rather than a Date as its time bound.
     */
    Integer getNumberOfDocumentVersionsOfProjectWithinTime(Integer id, Calendar calendar);

    List<OEBBComment> getOEBBComments(ReviewCycleNodeResult reviewCycleNodeResult);

    int getRedliningCount();

    ReviewCycleCellInstanceRelease getReleasedReviewCycleCellInstance(Integer reviewCycleCellId, Integer reviewCycleInstanceReleaseId);

    ReviewCycleNodeInstanceRelease getReleasedReviewCycleNodeInstance3(Integer reviewCycleNodeId, Integer reviewCycleInstanceReleaseId);

    ReviewCycleCellConnection getReviewCycleCellConnection(Integer id);

    ReviewCycleCellConnectionResult getReviewCycleCellConnectionResultByDocumentVersion(Integer id);

    ReviewCycleCellResult getReviewCycleCellResult(Integer reviewCycleCellId, Integer documentVersionId);

    List<ReviewCycleCellResult> getReviewCycleCellResults(DocumentImpl documentImpl);

    ReviewCycleEntryResult getReviewCycleEntryResultByDocumentVersion(Integer id);

    ReviewCycleStatementResult getReviewCycleEntryStatementResult(Integer id);

    /**
     * Takes objects rather than ids, as does getReviewCycleNodeResult below.
     */
    ReviewCycleNodeInstanceRelease getReviewCycleNodeInstanceRelease(ReviewCycleNode reviewCycleNode, Document document);

    ReviewCycleNodeResult getReviewCycleNodeResult(ReviewCycleNode reviewCycleNode, DocumentVersion documentVersion);

    /**
     * Looks a position up by a node instance, a participation id and a realm id together.
     */
    ReviewCyclePosition getReviewCyclePositionByNodeInstancePpRealm(ReviewCycleNodeInstance reviewCycleNodeInstance, Integer projectParticipationId, Integer realmId);

    List<ReviewCyclePositionEntry> getReviewCyclePositionEntries(Integer documentId, Integer subProjectId, Locale locale);

    ReviewCyclePositionResult getReviewCyclePositionResult(Integer id);

    /**
     * Takes two ReviewCycleNodeResult parameters, commentedNodeResult and then nodeResult;
     * swapping them still compiles.
     */
    List<ReviewCyclePositionResult> getReviewCyclePositionResults(ReviewCycleNodeResult commentedNodeResult, ReviewCycleNodeResult nodeResult);

    ReviewCycleResultOption getReviewCycleResultOption(Integer id);

    /**
     * Returns a Collection, while getReviewCycleStatus2 takes the same four parameters and returns
     * a ResultList.
     */
    Collection<ReviewCycleStatusListEntry> getReviewCycleStatus(Integer subProjectId, ReviewCycleStatusSearch reviewCycleStatusSearch, Integer documentListId, Locale locale);

    ResultList<ReviewCycleStatusListEntry> getReviewCycleStatus2(Integer subProjectId, ReviewCycleStatusSearch reviewCycleStatusSearch, Integer documentListId, Locale locale);

    Collection<ReviewCyclePosition> getReviewRelevantPositions(ReviewCycleNodeInstance reviewCycleNodeInstance, DocumentVersion documentVersion);

    Integer getSignatureCount(Integer id);

    /**
     * Three ways to find the signing ProjectParticipant for an organisation person: by project and
     * action name, by participation, or by position and task.
     */
    ProjectParticipant getSigner(Integer organisationPersonId, Integer projectId, String actionName);

    ProjectParticipant getSignerByParticipation(Integer organisationPersonId, Integer projectParticipationId);

    ProjectParticipant getSignerByTask(Integer organisationPersonId, Integer positionId, ReviewableTask reviewableTask);

    /**
     * Overloaded. This form takes only restore and type and returns an int. The form below also
     * takes a nodeResultId and returns nothing, and insertCreateMissingTasksOfSubProject works on
     * one SubProject and also returns an int.
     */
    int insertCreateMissingTasks(boolean restore, int type);

    void insertCreateMissingTasks(Integer nodeResultId, boolean restore, int type);

    int insertCreateMissingTasksOfSubProject(SubProject subProject, boolean restore, int type);

    /**
     * Three variants return a ReviewCyclePositionResult: the first starts from a position release,
     * the second from an existing result with a participation and a node, and the third from a
     * ReviewCyclePositionReleaseImpl with a node.
     */
    ReviewCyclePositionResult insertNewOrGetExistingReviewCyclePositionResult(ReviewCyclePositionRelease reviewCyclePositionRelease, DocumentVersion documentVersion, TemporaryReviewCyclePositionResult temporaryReviewCyclePositionResult, ProjectParticipant projectParticipant, ReviewableTask reviewableTask);

    ReviewCyclePositionResult insertNewOrGetExistingReviewCyclePositionResult2(ReviewCyclePositionResult reviewCyclePositionResult, ProjectParticipation projectParticipation, ReviewCycleNode reviewCycleNode, ProjectParticipant projectParticipant, DocumentVersion documentVersion, ReleasedDocumentList releasedDocumentList, ReleasedObjectList releasedObjectList, ReviewableTask reviewableTask);

    ReviewCyclePositionResult insertNewOrGetExistingReviewPositionAndNodeResult(ReviewCyclePositionReleaseImpl reviewCyclePositionReleaseImpl, DocumentVersion documentVersion, TemporaryReviewCyclePositionResult temporaryReviewCyclePositionResult, ProjectParticipant projectParticipant, ReviewCycleNode reviewCycleNode);

    void insertRepairConnectionAndEntryResults(boolean reportOnly, Integer networkId);

    /**
     * Returns a DocumentVersion. The last two parameters, flag6 and reactivateLastReleasedVersion,
     * are adjacent booleans, so keep their order at each call site.
     */
    DocumentVersion invalidateDocumentVersion(Integer documentVersionId, String comment, ProjectParticipant projectParticipant, ReviewCycleResultOption reviewCycleResultOption, String password, CDESCertificate certificate, boolean flag6, boolean reactivateLastReleasedVersion) throws WrongPasswordException, FrontendException;

    boolean isAsBuiltReferenced(Integer id);

    boolean isDocumentNumberAlreadyInUse(String name, Integer documentId);

    void moveDocumentVersionToNextNodeFromNodeResult(Integer id);

    /**
     * Takes an oldFileName that uploadTmp does not; both return a String.
     */
    String replaceTmp(DocumentImpl documentImpl, String extension, IMimeInputStream upload, String oldFileName);

    void restoreDeletedDocument(Integer id);

    void saveDocumentVersion(DocumentVersion documentVersion);

    /**
     * Takes a raw List of comments and returns a raw List, so callers must cast the results.
     */
    List saveOrUpdateReviewPositionCommentResult(List comments, ProjectParticipant signer, ReviewableTask reviewableTask, ProjectParticipant originalParticipant);

    /**
     * positionReleases is a raw Map, so neither key nor value type is checked.
     */
    void saveReviewPositionResults(List<TemporaryReviewCyclePositionResult> temporaryResults, List<ReviewCyclePositionResult> comments, ProjectParticipant projectParticipant, DocumentVersion documentVersion, ReviewCycleNode reviewCycleNode, Map positionReleases);

    /**
     * signDocumentVersionRevision, signReviewCycleCellChange and signReviewCycleEntryResult end
     * with the same three parameters: statements, attachedReviewers as MatrixEditItem, and a
     * ReviewCycleNodeInstanceRelease. All three return a DocumentVersion.
     */
    DocumentVersion signDocumentVersionRevision(TemporaryDocumentVersion temporaryDocumentVersion, ProjectParticipant projectParticipant, String password, CDESCertificate certificate, List statements, Collection<MatrixEditItem> attachedReviewers, ReviewCycleNodeInstanceRelease reviewCycleNodeInstanceRelease) throws WrongPasswordException, FrontendException;

    /**
     * Twelve parameters, with the same statements, attachedReviewers and node instance release in
     * the middle. authorized and invalidationComment come before the participant, password and
     * certificate. list4 is a raw List, as is statements.
     */
    DocumentVersion signDocumentVersionUploadWithInvalidation(DocumentVersion documentVersion, List statements, TemporaryDocumentVersion temporaryDocumentVersion, ReviewCycleCellConnection reviewCycleCellConnection, List list4, Collection<MatrixEditItem> attachedReviewers, ReviewCycleNodeInstanceRelease reviewCycleNodeInstanceRelease, boolean authorized, String invalidationComment, ProjectParticipant projectParticipant, String password, CDESCertificate certificate) throws WrongPasswordException, FrontendException;

    /**
     * Returns nothing, unlike the other signing methods that return a DocumentVersion.
     */
    void signFreeReviewCycleNodeResult(DocumentVersion documentVersion, List<ReviewCyclePositionResult> comments, ProjectParticipant projectParticipant, CDESCertificate certificate, ReviewCycleNodeInstance reviewCycleNodeInstance, String password, List<TemporaryReviewCyclePositionResult> temporaryResults) throws WrongPasswordException, FrontendException;

    /**
     * Applies a single comment to a whole Collection of ReviewableTask and identifies the signer
     * only by organisationPersonId.
     */
    void signNonReviewTasks(Collection<ReviewableTask> tasks, Integer organisationPersonId, String comment, String password, CDESCertificate certificate) throws WrongPasswordException, FrontendException;

    DocumentVersion signReviewCycleCellChange(List comments, ProjectParticipant projectParticipant, String password, ReviewCycleCellConnection reviewCycleCellConnection, TemporaryDocumentVersion temporaryDocumentVersion, DocumentVersion documentVersion, SelectCellConnectionTask selectCellConnectionTask, CDESCertificate certificate, List statements, Collection<MatrixEditItem> attachedReviewers, ReviewCycleNodeInstanceRelease reviewCycleNodeInstanceRelease) throws WrongPasswordException, FrontendException;

    DocumentVersion signReviewCycleEntryResult(TemporaryDocumentVersion temporaryDocumentVersion, ProjectParticipant projectParticipant, String password, ReviewCycleCell reviewCycleCell, CDESCertificate certificate, List statements, Collection<MatrixEditItem> attachedReviewers, ReviewCycleNodeInstanceRelease reviewCycleNodeInstanceRelease) throws WrongPasswordException, FrontendException;

    void signReviewPositionResult(List<TemporaryReviewCyclePositionResult> temporaryResults, List<ReviewCyclePositionResult> comments, String password, ProjectParticipant projectParticipant, ReviewableTask reviewableTask, CDESCertificate certificate) throws WrongPasswordException, FrontendException;

    /**
     * Takes task ids instead of task objects, plus a Locale, and declares only
     * WrongPasswordException.
     */
    void signSignatureFolder(Collection<Integer> taskIds, Integer organisationPersonId, CDESCertificate certificate, String password, Locale locale) throws WrongPasswordException;

    void updateDocumentVersionNames(Integer id, ReviewCycleStatusSearch reviewCycleStatusSearch, Locale locale);

    void updateDocumentVersionNamesOfDocument(Integer id);

    /**
     * Identifies the result by id and replaces only its comment text.
     */
    void updateReviewCyclePositionResultComment(Integer id, String comment);

    /**
     * Takes a file name and extension with the upload and returns a String, without the
     * DocumentImpl that uploadTmp needs.
     */
    String uploadDocumentRefAttachmentTemporary(String fileName, String extension, IMimeInputStream upload);

    String uploadTmp(DocumentImpl documentImpl, String extension, IMimeInputStream upload);

    /**
     * Checks a node's skipping rule against a whole Project and returns a boolean.
     */
    boolean verifyReviewCycleNodeSkippingRuleForProject(ReviewCycleNode reviewCycleNode, Project project);

    /**
     * The reviewers attached to the actual node of the document version with the given id, as matrix items
     * (x: realm id, y: project participation id).
     */
    Collection<MatrixEditItem> getAttachedReviewers(Integer documentVersionId);

    /**
     * Replaces the reviewers attached to the actual node of the document version with the given id by the
     * given matrix items (x: realm id, y: project participation id).
     */
    void updateAttachedReviewers(Integer documentVersionId, Collection<MatrixEditItem> attachedReviewers);

    /**
     * Takes the last versions of the given source plans over unchanged into the as-built sub-project: each gets
     * a plan in the as-built object planner that references its object planner, entering the review cycle in
     * the cell marked as destination for unchanged as-built plans.
     */
    void insertUnchangedAsBuiltDocuments(Integer subProjectId, List<Integer> sourceDocumentIds,
            Integer organisationPersonId);

    /**
     * The plan of the as-built sub-project that takes over the given source plan; created in the as-built
     * object planner that references the source plan's object planner if there is none yet.
     */
    DocumentImpl insertNewOrGetExistingAsBuiltDocument(Integer subProjectId, Integer sourceDocumentId);
}
