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

    String CleanHTMLComments(String s);

    void deleteDocumentReference(DocumentRef documentRef);

    void deleteDocumentVersionWithSubElements(Integer id, boolean flag);

    void deleteInconsistentNodeResults(boolean flag);

    void deleteReviewCycleNodeResultWithSubElementsId(Integer id);

    void deleteReviewCyclePositionResultsWithSubElementsId(Integer id, boolean flag1, boolean flag2);

    void deleteTemporaryDocumentVersion(TemporaryDocumentVersion temporaryDocumentVersion);

    boolean evaluateConnection(DocumentVersion documentVersion, ReviewCycleCellConnection reviewCycleCellConnection);

    boolean evaluateConnection2(ReviewCycleCellResult reviewCycleCellResult, ReviewCycleCellConnection reviewCycleCellConnection);

    boolean evaluateConnectionForInvalidationUpload(Integer id0, Integer id1);

    boolean evaluateConnectionsForResultOption(Integer id0, Integer id1);

    boolean evaluateEntryCondition(ReviewCycleCell reviewCycleCell);

    boolean evaluateEntryCondition2(ReviewCycleInstanceRelease reviewCycleInstanceRelease, ReviewCycleCell reviewCycleCell);

    TemporaryDocumentVersion generateDocumentVersionNumber(Document document, ReviewCycleCell reviewCycleCell, TemporaryDocumentVersion temporaryDocumentVersion, Locale locale);

    TemporaryDocumentVersion generateDocumentVersionNumber2(DocumentVersion documentVersion, ReviewCycleCellConnection reviewCycleCellConnection, TemporaryDocumentVersion temporaryDocumentVersion, Locale locale);

    List<DocumentRef> getAllDocumentRefsFromDocument(Integer id);

    ResultList<ReviewCycleStatusListEntry> getCompactReviewStatus(Integer id, ReviewCycleStatusSearch reviewCycleStatusSearch, Locale locale);

    DocumentImpl getDocument(Integer id);

    List<DocumentVersion> getDocumentHighestVersions(Integer id, ReviewCycleStatusSearch reviewCycleStatusSearch);

    ResultList<DocumentVersion> getDocumentHighestVersions2(Integer id, ReviewCycleStatusSearch reviewCycleStatusSearch);

    DocumentVersion getDocumentVersion(Integer id);

    Integer getDocumentVersionCount(Integer id);

    Integer getDocumentVersionCountGroupedByDoc(Integer id);

    ReviewCyclePositionResult getLastReviewCyclePositionResultByOptionValue(Integer id, int i);

    Integer getNumberOfDocumentVersionsOfProjectWithinTime(Integer id, Calendar calendar);

    List<OEBBComment> getOEBBComments(ReviewCycleNodeResult reviewCycleNodeResult);

    int getRedliningCount();

    ReviewCycleCellInstanceRelease getReleasedReviewCycleCellInstance(Integer id0, Integer id1);

    ReviewCycleNodeInstanceRelease getReleasedReviewCycleNodeInstance3(Integer id0, Integer id1);

    ReviewCycleCellConnection getReviewCycleCellConnection(Integer id);

    ReviewCycleCellConnectionResult getReviewCycleCellConnectionResultByDocumentVersion(Integer id);

    ReviewCycleCellResult getReviewCycleCellResult(Integer id0, Integer id1);

    List<ReviewCycleCellResult> getReviewCycleCellResults(DocumentImpl documentImpl);

    ReviewCycleEntryResult getReviewCycleEntryResultByDocumentVersion(Integer id);

    ReviewCycleStatementResult getReviewCycleEntryStatementResult(Integer id);

    ReviewCycleNodeInstanceRelease getReviewCycleNodeInstanceRelease(ReviewCycleNode reviewCycleNode, Document document);

    ReviewCycleNodeResult getReviewCycleNodeResult(ReviewCycleNode reviewCycleNode, DocumentVersion documentVersion);

    ReviewCyclePosition getReviewCyclePositionByNodeInstancePpRealm(ReviewCycleNodeInstance reviewCycleNodeInstance, Integer id1, Integer id2);

    List<ReviewCyclePositionEntry> getReviewCyclePositionEntries(Integer id0, Integer id1, Locale locale);

    ReviewCyclePositionResult getReviewCyclePositionResult(Integer id);

    List<ReviewCyclePositionResult> getReviewCyclePositionResults(ReviewCycleNodeResult reviewCycleNodeResult0, ReviewCycleNodeResult reviewCycleNodeResult1);

    ReviewCycleResultOption getReviewCycleResultOption(Integer id);

    Collection<ReviewCycleStatusListEntry> getReviewCycleStatus(Integer id0, ReviewCycleStatusSearch reviewCycleStatusSearch, Integer id2, Locale locale);

    ResultList<ReviewCycleStatusListEntry> getReviewCycleStatus2(Integer id0, ReviewCycleStatusSearch reviewCycleStatusSearch, Integer id2, Locale locale);

    Collection<ReviewCyclePosition> getReviewRelevantPositions(ReviewCycleNodeInstance reviewCycleNodeInstance, DocumentVersion documentVersion);

    Integer getSignatureCount(Integer id);

    ProjectParticipant getSigner(Integer id0, Integer id1, String s);

    ProjectParticipant getSignerByParticipation(Integer id0, Integer id1);

    ProjectParticipant getSignerByTask(Integer id0, Integer id1, ReviewableTask reviewableTask);

    int insertCreateMissingTasks(boolean flag, int i);

    void insertCreateMissingTasks(Integer id, boolean flag, int i);

    int insertCreateMissingTasksOfSubProject(SubProject subProject, boolean flag, int i);

    ReviewCyclePositionResult insertNewOrGetExistingReviewCyclePositionResult(ReviewCyclePositionRelease reviewCyclePositionRelease, DocumentVersion documentVersion, TemporaryReviewCyclePositionResult temporaryReviewCyclePositionResult, ProjectParticipant projectParticipant, ReviewableTask reviewableTask);

    ReviewCyclePositionResult insertNewOrGetExistingReviewCyclePositionResult2(ReviewCyclePositionResult reviewCyclePositionResult, ProjectParticipation projectParticipation, ReviewCycleNode reviewCycleNode, ProjectParticipant projectParticipant, DocumentVersion documentVersion, ReleasedDocumentList releasedDocumentList, ReleasedObjectList releasedObjectList, ReviewableTask reviewableTask);

    ReviewCyclePositionResult insertNewOrGetExistingReviewPositionAndNodeResult(ReviewCyclePositionReleaseImpl reviewCyclePositionReleaseImpl, DocumentVersion documentVersion, TemporaryReviewCyclePositionResult temporaryReviewCyclePositionResult, ProjectParticipant projectParticipant, ReviewCycleNode reviewCycleNode);

    void insertRepairConnectionAndEntryResults(boolean flag, Integer id);

    DocumentVersion invalidateDocumentVersion(Integer id, String s1, ProjectParticipant projectParticipant, ReviewCycleResultOption reviewCycleResultOption, String s4, CDESCertificate cDESCertificate, boolean flag6, boolean flag7) throws WrongPasswordException, FrontendException;

    boolean isAsBuiltReferenced(Integer id);

    boolean isDocumentNumberAlreadyInUse(String s, Integer id);

    void moveDocumentVersionToNextNodeFromNodeResult(Integer id);

    String replaceTmp(DocumentImpl documentImpl, String s1, IMimeInputStream iMimeInputStream, String s3);

    void restoreDeletedDocument(Integer id);

    void saveDocumentVersion(DocumentVersion documentVersion);

    List saveOrUpdateReviewPositionCommentResult(List list, ProjectParticipant projectParticipant1, ReviewableTask reviewableTask, ProjectParticipant projectParticipant3);

    void saveReviewPositionResults(List<TemporaryReviewCyclePositionResult> list0, List<ReviewCyclePositionResult> list1, ProjectParticipant projectParticipant, DocumentVersion documentVersion, ReviewCycleNode reviewCycleNode, Map map);

    DocumentVersion signDocumentVersionRevision(TemporaryDocumentVersion temporaryDocumentVersion, ProjectParticipant projectParticipant, String s, CDESCertificate cDESCertificate, List list, Collection<MatrixEditItem> collection, ReviewCycleNodeInstanceRelease reviewCycleNodeInstanceRelease) throws WrongPasswordException, FrontendException;

    DocumentVersion signDocumentVersionUploadWithInvalidation(DocumentVersion documentVersion, List list1, TemporaryDocumentVersion temporaryDocumentVersion, ReviewCycleCellConnection reviewCycleCellConnection, List list4, Collection<MatrixEditItem> collection, ReviewCycleNodeInstanceRelease reviewCycleNodeInstanceRelease, boolean flag, String s8, ProjectParticipant projectParticipant, String s10, CDESCertificate cDESCertificate) throws WrongPasswordException, FrontendException;

    void signFreeReviewCycleNodeResult(DocumentVersion documentVersion, List<ReviewCyclePositionResult> list0, ProjectParticipant projectParticipant, CDESCertificate cDESCertificate, ReviewCycleNodeInstance reviewCycleNodeInstance, String s, List<TemporaryReviewCyclePositionResult> list1) throws WrongPasswordException, FrontendException;

    void signNonReviewTasks(Collection<ReviewableTask> collection, Integer id, String s2, String s3, CDESCertificate cDESCertificate) throws WrongPasswordException, FrontendException;

    DocumentVersion signReviewCycleCellChange(List list0, ProjectParticipant projectParticipant, String s, ReviewCycleCellConnection reviewCycleCellConnection, TemporaryDocumentVersion temporaryDocumentVersion, DocumentVersion documentVersion, SelectCellConnectionTask selectCellConnectionTask, CDESCertificate cDESCertificate, List list8, Collection<MatrixEditItem> collection, ReviewCycleNodeInstanceRelease reviewCycleNodeInstanceRelease) throws WrongPasswordException, FrontendException;

    DocumentVersion signReviewCycleEntryResult(TemporaryDocumentVersion temporaryDocumentVersion, ProjectParticipant projectParticipant, String s, ReviewCycleCell reviewCycleCell, CDESCertificate cDESCertificate, List list, Collection<MatrixEditItem> collection, ReviewCycleNodeInstanceRelease reviewCycleNodeInstanceRelease) throws WrongPasswordException, FrontendException;

    void signReviewPositionResult(List<TemporaryReviewCyclePositionResult> list0, List<ReviewCyclePositionResult> list1, String s, ProjectParticipant projectParticipant, ReviewableTask reviewableTask, CDESCertificate cDESCertificate) throws WrongPasswordException, FrontendException;

    void signSignatureFolder(Collection<Integer> collection, Integer id, CDESCertificate cDESCertificate, String s, Locale locale) throws WrongPasswordException;

    void updateDocumentVersionNames(Integer id, ReviewCycleStatusSearch reviewCycleStatusSearch, Locale locale);

    void updateDocumentVersionNamesOfDocument(Integer id);

    void updateReviewCyclePositionResultComment(Integer id, String s);

    String uploadDocumentRefAttachmentTemporary(String s0, String s1, IMimeInputStream iMimeInputStream);

    String uploadTmp(DocumentImpl documentImpl, String s, IMimeInputStream iMimeInputStream);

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
    void updateAttachedReviewers(Integer documentVersionId, Collection<MatrixEditItem> collection);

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
