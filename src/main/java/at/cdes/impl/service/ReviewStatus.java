package at.cdes.impl.service;

import at.cdes.bo.data.certificate.CDESCertificate;
import at.cdes.bo.data.certificate.Signature;
import at.cdes.bo.data.cycle.ReviewCycleEntryResult;
import at.cdes.bo.data.cycle.ReviewCyclePositionResult;
import at.cdes.bo.data.cycle.ReviewCycleResultOption;
import at.cdes.bo.data.cycle.cell.ReviewCycleCell;
import at.cdes.bo.data.cycle.cell.ReviewCycleCellResult;
import at.cdes.bo.data.cycle.node.ReviewCycleNode;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeResult;
import at.cdes.bo.data.document.DocumentImpl;
import at.cdes.bo.data.document.DocumentVersion;
import at.cdes.bo.data.project.ProjectParticipant;
import at.cdes.bo.data.task.ReviewableTask;
import at.cdes.impl.store.DataStore;
import at.cdes.service.exception.NoCertificateException;
import at.cdes.service.exception.WrongPasswordException;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;

/**
 * The review status of document versions as the store holds it: the cell results of a version with their node
 * and position results, the signed entry, and the invalidation of a version (a signed position result with the
 * invalidation option of the review cycle).
 */
final class ReviewStatus {

    private ReviewStatus() {
    }

    /** The stored results of the version in the cell; created and saved when asked to. */
    static ReviewCycleCellResult cellResult(DataStore store, ReviewCycleCell cell, DocumentVersion version, boolean create) {
        return create ? ReviewResults.cellResult(store, cell, version) : ReviewResults.findCellResult(store, cell, version);
    }

    /** The stored result of the version at the node; created and saved when asked to. */
    static ReviewCycleNodeResult nodeResult(DataStore store, ReviewCycleNode node, DocumentVersion version, boolean create) {
        return create ? ReviewResults.nodeResult(store, node, version) : ReviewResults.findNodeResult(store, node, version);
    }

    /** The position results that the done review tasks of the version hold for the node. */
    static List<ReviewCyclePositionResult> taskResults(DataStore store, ReviewCycleNode node, DocumentVersion version) {
        List<ReviewCyclePositionResult> results = new ArrayList<ReviewCyclePositionResult>();
        for (at.cdes.bo.data.task.ReviewableTaskDone done : store.findAll(at.cdes.bo.data.task.ReviewableTaskDone.class)) {
            for (ReviewCyclePositionResult result : done.getReviewCyclePositionResults().values()) {
                if (result.getReviewCycleNode() == node && !results.contains(result) && belongsTo(store, result, version)) {
                    results.add(result);
                }
            }
        }
        return results;
    }

    private static boolean belongsTo(DataStore store, ReviewCyclePositionResult result, DocumentVersion version) {
        for (ReviewCycleNodeResult nodeResult : store.findAll(ReviewCycleNodeResult.class)) {
            if (nodeResult.getReviewCycleNodePositionResults().containsValue(result)) {
                return nodeResult.getReviewCycleCellResult() == null || nodeResult.getReviewCycleCellResult().getDocumentVersion() == null
                        || nodeResult.getReviewCycleCellResult().getDocumentVersion() == version;
            }
        }
        return false;
    }

    /** All stored cell results of the versions of the document, oldest first. */
    static List<ReviewCycleCellResult> cellResults(DataStore store, DocumentImpl document) {
        List<ReviewCycleCellResult> results = new ArrayList<ReviewCycleCellResult>();
        for (ReviewCycleCellResult result : store.findAll(ReviewCycleCellResult.class)) {
            if (result.getDocumentVersion() != null && result.getDocumentVersion().getDocument() == document) {
                results.add(result);
            }
        }
        results.sort((a, b) -> a.getId().compareTo(b.getId()));
        return results;
    }

    /** The signed entry of the version; its signature is the one made with the upload. */
    static ReviewCycleEntryResult entryResult(DataStore store, DocumentVersion version) {
        for (ReviewCycleEntryResult entry : store.findAll(ReviewCycleEntryResult.class)) {
            if (entry.getDocumentVersion() == version) {
                for (Signature signature : store.findAll(Signature.class)) {
                    if (entry.getSignature() == null && version.getUploaded() != null && version.getUploaded().equals(signature.getTime())) {
                        entry.setSignature(signature);
                    }
                }
                return entry;
            }
        }
        return null;
    }

    /** The last position result of the version whose option has the value (-9 status U, -10 status X, -11 revoked). */
    static ReviewCyclePositionResult lastResultByOptionValue(DataStore store, DocumentVersion version, int value) {
        ReviewCyclePositionResult last = null;
        for (ReviewCycleCellResult cell : store.findAll(ReviewCycleCellResult.class)) {
            for (ReviewCycleNodeResult node : cell.getDocumentVersion() == version ? cell.getReviewCycleNodeResults().values()
                    : new ArrayList<ReviewCycleNodeResult>()) {
                for (ReviewCyclePositionResult result : node.getReviewCycleNodePositionResults().values()) {
                    if (result.getReviewCycleResultOption() != null && result.getReviewCycleResultOption().getValue() == value
                            && (last == null || result.getId() > last.getId())) {
                        last = result;
                    }
                }
            }
        }
        return last;
    }

    /**
     * Invalidates the version with the option, signed by the signer with the key of the certificate: the signed
     * result is kept at the version's node, the version (for status U all versions of the document) takes the
     * option's status, open tasks of the version are closed.
     */
    static DocumentVersion invalidate(DataStore store, DocumentVersion version, String comment, ProjectParticipant signer,
            ReviewCycleResultOption option, String password, CDESCertificate certificate) throws WrongPasswordException {
        if (certificate == null || signer == null) {
            throw new NoCertificateException();
        }
        PrivateKey key = CertificateOperationsImpl.decrypt(certificate.getPrivateKey(), password);
        Signature signature = new Signature();
        signature.setProjectParticipant(signer);
        signature.setTime(new Date());
        store.save(signature);
        ReviewCyclePositionResult result = new ReviewCyclePositionResult();
        result.setReviewCycleNode(version.getActualReviewCycleNode());
        result.setProjectParticipant(signer);
        result.setReviewCycleResultOption(option);
        result.setComment(comment);
        result.setResultDate(signature.getTime());
        result.setSignature(signature);
        result.setAuthorized(option.isAuthorized());
        result.setDigest(sign(key, version.getId() + ";" + option.getValue() + ";" + comment));
        store.save(result);
        ReviewCycleNodeResult node = nodeResult(store, version.getActualReviewCycleNode(), version, true);
        node.getReviewCycleNodePositionResults().put(result.getId(), result);
        node.setFinished(true);
        store.save(node);
        int status = option.getDocumentVersionStatus() != null ? option.getDocumentVersionStatus()
                : option.getValue() == -9 ? DocumentVersion.STATUS_INVALID_U
                : option.getValue() == -11 ? DocumentVersion.STATUS_UPLOAD_REVOKED : DocumentVersion.STATUS_INVALID_X;
        List<DocumentVersion> versions = new ArrayList<DocumentVersion>();
        versions.add(version);
        if (status == DocumentVersion.STATUS_INVALID_U) {
            DocumentImpl document = (DocumentImpl) version.getDocument();
            document.setInvalidated(true);
            store.save(document);
            versions.addAll(document.getAllDocumentVersions());
        }
        for (DocumentVersion each : versions) {
            each.setStatus(each == version || !each.isInvalidatedOrDeleted() ? status : each.getStatus());
            each.setDeleted(each.isDeleted() || (each == version && option.getValue() == -11));
            store.save(each);
        }
        for (ReviewableTask task : store.findAll(ReviewableTask.class)) {
            if (task.getDocumentVersion() == version && task.getDoneDate() == null) {
                ReviewResults.done(store, task, new ArrayList<ReviewCyclePositionResult>());
            }
        }
        return version;
    }

    private static String sign(PrivateKey key, String text) {
        try {
            java.security.Signature signer = java.security.Signature.getInstance(
                    "EC".equals(key.getAlgorithm()) ? "SHA256withECDSA" : "SHA256with" + key.getAlgorithm());
            signer.initSign(key);
            signer.update(text.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(signer.sign());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("Cannot sign the result", e);
        }
    }
}
