/*
 * Turns a signed upload into a stored document version and starts its review. signEntry decrypts
 * the signer's key and builds the version from the temporary upload. It saves the version, moves
 * and signs the file, and records references, the signature and the entry result. It then closes
 * the document's open entry tasks and, when a node is given, calls startNode. startNode records
 * the node result, creates or extends one review task per participation, and mails the reviewers
 * and the node's listeners. checkEntry refuses a move between cells unless the connection's rule
 * and the destination node agree.
 */
package at.cdes.impl.service;

import at.cdes.bo.data.certificate.CDESCertificate;
import at.cdes.bo.data.certificate.Signature;
import at.cdes.bo.data.MatrixEditItem;
import at.cdes.bo.data.cycle.AttachedReviewCyclePositionImpl;
import at.cdes.bo.data.cycle.Realm;
import at.cdes.bo.data.cycle.ReviewCycleEntryResult;
import at.cdes.bo.data.cycle.ReviewCyclePosition;
import at.cdes.bo.data.cycle.ReviewCyclePositionRelease;
import at.cdes.bo.data.cycle.ReviewCyclePositionResult;
import at.cdes.bo.data.cycle.cell.ReviewCycleCell;
import at.cdes.bo.data.cycle.cell.ReviewCycleCellConnection;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeInstanceRelease;
import at.cdes.bo.data.cycle.node.listener.ReviewCycleNodeInstanceListener;
import at.cdes.bo.data.cycle.node.listener.ReviewCycleNodeListener;
import at.cdes.bo.date.HolidayCalculatorFactory;
import at.cdes.bo.data.document.Document;
import at.cdes.bo.data.document.DocumentImpl;
import at.cdes.bo.data.document.DocumentRef;
import at.cdes.bo.data.document.DocumentVersion;
import at.cdes.bo.data.document.ReleasedDocument;
import at.cdes.bo.data.document.TemporaryDocumentVersion;
import at.cdes.bo.data.notification.ReviewCycleNodeInstanceNotification;
import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.bo.data.project.Project;
import at.cdes.bo.data.project.ProjectParticipant;
import at.cdes.bo.data.project.ProjectParticipation;
import at.cdes.bo.data.task.ReviewCycleEntryTask;
import at.cdes.bo.data.task.ReviewCycleEntryTaskDone;
import at.cdes.bo.data.task.ReviewTask;
import at.cdes.impl.store.DataStore;
import at.cdes.service.MailOperations;
import at.cdes.service.exception.NoCertificateException;
import at.cdes.service.exception.ReviewException;
import at.cdes.service.exception.WrongPasswordException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The review-cycle run: a signed upload becomes a document version in the entry cell of its Prüfblatt, the
 * reviewers of the node get their tasks with deadlines in working days, and the node's listeners notify.
 */
final class ReviewRun {

    /**
     * Used only by send, to log a mail that could not be handed over.
     */
    private static final Logger log = LoggerFactory.getLogger(ReviewRun.class);

    /**
     * Holds only static operations, so no instance is ever made.
     */
    private ReviewRun() {
    }

    /** Signs the upload of the temporary version into the entry cell and starts the review of its first node. */
    static DocumentVersion signEntry(DataStore store, MailOperations mail, TemporaryDocumentVersion upload, ProjectParticipant signer,
            String password, ReviewCycleCell cell, CDESCertificate certificate, ReviewCycleNodeInstanceRelease node,
            Collection<MatrixEditItem> attached) throws WrongPasswordException {
        // These checks run before the key is decrypted or anything is saved, so a refused signer
        // leaves the store unchanged.
        if (certificate == null || !certificate.isMaySign() || signer == null) {
            throw new NoCertificateException();
        }
        // Decryption with the password comes first as well, so a failure here also happens before
        // any object is stored.
        PrivateKey key = CertificateOperationsImpl.decrypt(certificate.getPrivateKey(), password);
        Document found = store.get(Document.class, upload.getDocumentId());
        // The upload's document id may resolve to a released wrapper, so it is unwrapped to the
        // underlying document that owns the versions; any other result is cast directly.
        DocumentImpl document = (DocumentImpl) (found instanceof ReleasedDocument ? ((ReleasedDocument) found).getDocument() : found);
        DocumentVersion version = new DocumentVersion();
        version.setDocument(document);
        version.setName(upload.getName());
        version.setVersionPartA(upload.getVersionPartA());
        version.setVersionPartB(upload.getVersionPartB());
        version.setFileType(upload.getFileType());
        version.setUploaded(new Date());
        version.setStatus(DocumentVersion.STATUS_IN_REVIEW);
        version.setPreviewRotation(upload.getPreviewRotation());
        version.setLabelContentId(upload.getLabelContentId());
        version.setLabelCorrelation(upload.getLabelCorrelation());
        version.setLabelSeparation(upload.getLabelSeparation());
        version.setLabelXOffset(upload.getLabelXOffset());
        version.setLabelYOffset(upload.getLabelYOffset());
        version.setLlx(upload.getLlx());
        version.setLly(upload.getLly());
        version.setUrx(upload.getUrx());
        version.setUry(upload.getUry());
        // Without a node the version still points at the cell's first node, but no review is
        // started further down.
        version.setActualReviewCycleNode(node != null ? node.getReviewCycleNode() : cell.getFirstReviewCycleNode());
        version.setActualReviewCycleNodeInstance(node);
        // Saved before keepSigned because the stored file name is built from the version's id.
        store.save(version);
        version.setFileName(keepSigned(store, upload, version, key));
        document.getAllDocumentVersions().add(version);
        // A null reference list is treated as empty.
        for (DocumentRef ref : upload.getDocumentRefs() == null ? new ArrayList<DocumentRef>() : upload.getDocumentRefs()) {
            // A null or negative id marks a reference new in this upload: the id is cleared so
            // saving assigns one, and the reference begins at this version.
            if (ref.getId() == null || ref.getId() < 0) {
                ref.setId(null);
                ref.setSinceDocumentVersion(version);
            }
            ref.setUntilDocumentVersion(version); // each reference the upload keeps is valid up to this version
            // The map is keyed by the id of the saved reference, so new references get their
            // assigned id as key.
            document.getDocumentRefs().put(store.save(ref).getId(), ref);
        }
        store.save(document);
        Signature signature = new Signature();
        signature.setProjectParticipant(signer);
        // The signature time equals the version's upload time; ReviewStatus.entryResult relies on
        // this equality to attach a signature to an entry that lacks one.
        signature.setTime(version.getUploaded());
        store.save(signature);
        ReviewCycleEntryResult entry = new ReviewCycleEntryResult();
        entry.setDocumentVersion(version);
        entry.setSignature(signature);
        store.save(entry);
        // Every open entry task of this document (matched by identity) is closed with no position
        // results, and its done record is linked to the new entry result; the cast expects done to
        // return a ReviewCycleEntryTaskDone for such tasks.
        for (ReviewCycleEntryTask task : store.findAll(ReviewCycleEntryTask.class)) {
            if (task.getDocument() == document && task.getDoneDate() == null) {
                ((ReviewCycleEntryTaskDone) ReviewResults.done(store, task, new ArrayList<ReviewCyclePositionResult>())).setReviewCycleEntryResult(entry);
            }
        }
        if (node != null) {
            // The attached positions are saved first, so startNode can add them to the node's own
            // positions.
            startNode(store, mail, version, node, attach(store, node, attached));
        }
        return version;
    }

    /**
     * The entry condition of a move of the version into another cell through the connection: the connection's rule
     * applies to the results of the version in the cell it leaves, and the document's Prüfblatt holds the
     * destination cell (the node the version starts at lies in it). A move that fails it is refused.
     */
    static void checkEntry(DataStore store, ReviewCycleCellConnection connection, DocumentVersion source, ReviewCycleNodeInstanceRelease node) {
        // The move is refused with code 11 when there is no connection, when the source cell's
        // results fail the connection's rule, when there is no node, or when the node's cell id
        // differs from the destination cell id.
        if (connection == null || !ReviewResults.applies(ReviewResults.findCellResult(store, connection.getSourceCell(), source), connection)
                || node == null || !node.getReviewCycleNode().getReviewCycleCell().getId().equals(connection.getDestinationCell().getId())) {
            throw new ReviewException(11);
        }
    }

    /** Positions of the reviewers attached (beigezogen) to the node for this version only: realm x participation. */
    static List<ReviewCyclePosition> attach(DataStore store, ReviewCycleNodeInstanceRelease node, Collection<MatrixEditItem> attached) {
        List<ReviewCyclePosition> positions = new ArrayList<ReviewCyclePosition>();
        // A null collection gives no positions; each item's X id names the realm and its Y id the
        // participation.
        for (MatrixEditItem item : attached == null ? new ArrayList<MatrixEditItem>() : attached) {
            AttachedReviewCyclePositionImpl position = new AttachedReviewCyclePositionImpl();
            position.setRealm(store.get(Realm.class, item.getXId()));
            position.setProjectParticipation(store.get(ProjectParticipation.class, item.getYId()));
            position.setReviewCycleNodeInstance(node);
            // The saved position is what the list holds and returns.
            positions.add(store.save(position));
        }
        return positions;
    }

    /** Moves the file out of the temporary area next to its signature (the file's bytes signed with the key). */
    private static String keepSigned(DataStore store, TemporaryDocumentVersion upload, DocumentVersion version, PrivateKey key) {
        // For document 12, version 345 and file type "pdf" the name is files/12/345.pdf; with no
        // file type it is files/12/345.
        String name = "files/" + version.getDocument().getId() + "/" + version.getId()
                + (upload.getFileType() == null ? "" : "." + upload.getFileType());
        File target = new File(store.getDirectory(), name);
        try {
            // Creates the document's folder if needed; the boolean result is not checked, and a
            // missing folder surfaces as an IOException from the move.
            target.getParentFile().mkdirs();
            // The move removes the temporary file and overwrites any file already at the target.
            Files.move(new File(store.getDirectory(), upload.getFileName()).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            java.security.Signature signer = java.security.Signature.getInstance(
                    "EC".equals(key.getAlgorithm()) ? "SHA256withECDSA" : "SHA256with" + key.getAlgorithm());
            signer.initSign(key);
            signer.update(Files.readAllBytes(target.toPath()));
            // The signature of the moved bytes goes next to the file with ".sig" appended, for
            // example files/12/345.pdf.sig.
            Files.write(new File(target.getPath() + ".sig").toPath(), signer.sign());
        } catch (IOException | GeneralSecurityException e) {
            // I/O and signing failures are rethrown unchecked, naming the relative file.
            throw new IllegalStateException("Cannot keep the signed upload " + name, e);
        }
        return name;
    }

    /** The review run is due the sheet's duration in working days after the upload of the version. */
    private static Calendar overallEnd(Project project, DocumentVersion version, ReviewCycleNodeInstanceRelease node) {
        // A version with no upload date is measured from the current time.
        Calendar uploaded = Calendar.getInstance();
        uploaded.setTime(version.getUploaded() != null ? version.getUploaded() : uploaded.getTime());
        // Uses the review cycle instance's duration, not the node's, so every new task of one run
        // shares the same overall end.
        return new HolidayCalculatorFactory().getInstance(project).addWorkingDays(uploaded,
                node.getReviewCycleCellInstance().getReviewCycleInstance().getDuration());
    }

    /**
     * The version arrives at the node: each participation with a position gets a review task, due after the
     * node's duration in working days of the project; the reviewers and the node's notification listeners get mail.
     */
    static void startNode(DataStore store, MailOperations mail, DocumentVersion version, ReviewCycleNodeInstanceRelease node) {
        // Used when no positions are attached for this version alone.
        startNode(store, mail, version, node, new ArrayList<ReviewCyclePosition>());
    }

    /** As above, with the positions attached to the node for this version. */
    static void startNode(DataStore store, MailOperations mail, DocumentVersion version, ReviewCycleNodeInstanceRelease node,
            List<ReviewCyclePosition> attached) {
        // Creating the node result here records the version's arrival at the node before any task
        // exists.
        ReviewResults.nodeResult(store, node.getReviewCycleNode(), version); // arrived: the node's result, dated
        // A copy, so adding the attached positions leaves the node's own map untouched.
        List<ReviewCyclePosition> positions = new ArrayList<ReviewCyclePosition>(node.getReviewCyclePositions().values());
        positions.addAll(attached);
        review(store, mail, version, node, positions);
        notifyListeners(store, mail, version, node);
    }

    /** Review tasks of the version for the participations of the positions (an open one is extended), due after the node's duration. */
    static void review(DataStore store, MailOperations mail, DocumentVersion version, ReviewCycleNodeInstanceRelease node,
            List<ReviewCyclePosition> positions) {
        // The project chooses the holiday calendar used for working days.
        Project project = node.getReviewCycleCellInstance().getReviewCycleInstance().getSubProject().getProject();
        // A positive node duration wins; otherwise the instance's duration applies, so node 0 and
        // instance 10 give 10 working days.
        int days = node.getDuration() > 0 ? node.getDuration() : node.getReviewCycleCellInstance().getReviewCycleInstance().getDuration();
        Calendar begin = Calendar.getInstance();
        // Working on a clone keeps begin at today, whatever addWorkingDays does to its argument.
        Calendar end = new HolidayCalculatorFactory().getInstance(project).addWorkingDays((Calendar) begin.clone(), days);
        String name = version.getDocument().getName() + " (" + version.getName() + ")";
        // Open tasks are loaded once, and new tasks are added to this list, so a second position
        // of the same participation reuses the task made for the first.
        List<ReviewTask> tasks = openTasks(store, version);
        for (ReviewCyclePosition value : positions) {
            // The cast expects every position, attached ones included, to be a
            // ReviewCyclePositionRelease.
            ReviewCyclePositionRelease position = (ReviewCyclePositionRelease) value;
            ReviewTask task = null;
            for (ReviewTask other : tasks) {
                // If several open tasks match the participation, the last one in the list is used.
                task = other.getProjectParticipationId().equals(position.getProjectParticipation().getId()) ? other : task;
            }
            // Only a newly created task gets dates and a mail; an existing open task only gains
            // the position below, and its deadlines stay as they are.
            if (task == null) {
                task = new ReviewTask();
                task.setName(name);
                task.setDisplayName(node.getReviewCycleNode().getName() + ": " + name);
                task.setProjectParticipationId(position.getProjectParticipation().getId());
                task.setObjectPlanner(version.getDocument().getObjectPlanner());
                task.setDocumentVersion(version);
                task.setBeginDate(begin);
                task.setEndDate(end);
                task.setContractualDeadline(end);
                task.setOptimalDeadline(end);
                task.setOverallEndDate(overallEnd(project, version, node));
                tasks.add(task);
                if (position.getProjectParticipation().isMailReciever()) {
                    // Mail goes only to participations marked as receivers, with the deadline
                    // written as day.month.year.
                    send(mail, position.getProjectParticipation(), "c.des: Neue Prüfaufgabe " + name, "Bitte prüfen Sie " + name + " ("
                            + node.getReviewCycleNode().getName() + ") bis " + new java.text.SimpleDateFormat("dd.MM.yyyy").format(end.getTime()) + ".");
                }
            }
            // Keyed by position id, so adding the same position again replaces it instead of
            // duplicating it.
            task.getReviewCyclePositionReleases().put(position.getId(), position);
            store.save(task);
        }
    }

    /** The node's notification listeners tell their participations that the version arrived. */
    private static void notifyListeners(DataStore store, MailOperations mail, DocumentVersion version, ReviewCycleNodeInstanceRelease node) {
        String name = version.getDocument().getName() + " (" + version.getName() + ")";
        // Listeners are visited in position order, and for each one every stored notification is
        // scanned.
        for (ReviewCycleNodeListener listener : node.getReviewCycleNode().getListenersSortedByPosition()) {
            for (ReviewCycleNodeInstanceListener instance : store.findAll(ReviewCycleNodeInstanceNotification.class)) {
                if (instance.getReviewCycleNodeListener() == listener
                        && (instance.getReviewCycleNodeInstance() == node || instance.getReviewCycleNodeInstance() == node.getReviewCycleNodeInstance())) {
                    for (ProjectParticipation participation : ((ReviewCycleNodeInstanceNotification) instance).getReference().values()) {
                        send(mail, participation, "c.des: Benachrichtigung " + name, name + " ist im Prüfschritt "
                                + node.getReviewCycleNode().getName() + " eingelangt.");
                    }
                }
            }
        }
        // Runs after all notification mails have been sent.
        new OrderOperationsImpl(store).raiseAutomaticOrders(version, node); // the node's plot-order listeners
    }

    /** The review tasks of the version not done yet. */
    static List<ReviewTask> openTasks(DataStore store, DocumentVersion version) {
        // Matching is by object identity with the version and by a missing done date.
        List<ReviewTask> tasks = new ArrayList<ReviewTask>();
        for (ReviewTask task : store.findAll(ReviewTask.class)) {
            if (task.getDocumentVersion() == version && task.getDoneDate() == null) {
                tasks.add(task);
            }
        }
        return tasks;
    }

    /**
     * Mails the participation's main participant's person, if there is one.
     */
    private static void send(MailOperations mail, ProjectParticipation participation, String subject, String text) {
        ProjectParticipant main = participation.getMainParticipant();
        OrganisationPerson person = main == null ? null : main.getOrganisationPerson();
        // With no mail service, or no main participant or person, nothing is sent and no error is
        // raised.
        if (mail == null || person == null) {
            return;
        }
        try {
            // A runtime failure is logged with the address and not rethrown, so one failed mail
            // does not stop the remaining tasks or notifications.
            mail.createSimpleMailReply(person, subject, text, null);
        } catch (RuntimeException e) {
            log.error("Notification to " + person.getEmailAddress() + " failed", e);
        }
    }
}
