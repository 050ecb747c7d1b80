/*
 * Prepares and completes the signing of a new document version inside a review cycle. On every
 * render, pageBeginRender reads the temporary document version kept in ImplContextHelper and picks
 * the review cycle node the version will enter. It builds the statement list and the review matrix
 * for that node, or for a later node of the same cell, and stores them in abstract page
 * properties. The sign listener then reads those properties back, picks a signer, and calls one of
 * four sign operations. Afterwards it sends the user to the first page, to a notification page, or
 * to the attached-reviewer editor. checkDocumentVersionConsistency guards both phases against a
 * temporary version that belongs to a different task's document.
 */
package at.cdes.tapestry.pages.review;

import at.cdes.tapestry.FormerVConstants;
import at.cdes.bo.data.MatrixEditItem;
import at.cdes.bo.data.MatrixEditMap;
import at.cdes.bo.data.attachment.Attachment;
import at.cdes.bo.data.certificate.CDESCertificate;
import at.cdes.bo.data.cycle.Realm;
import at.cdes.bo.data.cycle.ReviewCycle;
import at.cdes.bo.data.cycle.ReviewCycleCommentOption;
import at.cdes.bo.data.cycle.ReviewCycleEntryStatementResultImpl;
import at.cdes.bo.data.cycle.ReviewCyclePosition;
import at.cdes.bo.data.cycle.ReviewCyclePositionRelease;
import at.cdes.bo.data.cycle.ReviewCyclePositionResult;
import at.cdes.bo.data.cycle.ReviewCyclePositionType;
import at.cdes.bo.data.cycle.ReviewCycleResultOption;
import at.cdes.bo.data.cycle.ReviewCycleStatementResult;
import at.cdes.bo.data.cycle.TemporaryReviewCyclePositionResult;
import at.cdes.bo.data.cycle.cell.ReviewCycleCell;
import at.cdes.bo.data.cycle.cell.ReviewCycleCellConnection;
import at.cdes.bo.data.cycle.cell.ReviewCycleCellConnectionStatementResultImpl;
import at.cdes.bo.data.cycle.cell.ReviewCycleCellInstanceRelease;
import at.cdes.bo.data.cycle.cell.ReviewCycleEntryCondition;
import at.cdes.bo.data.cycle.node.ReviewCycleNode;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeInstanceImpl;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeInstanceRelease;
import at.cdes.bo.data.cycle.node.listener.ReviewCycleNodeListener;
import at.cdes.bo.data.document.Document;
import at.cdes.bo.data.document.DocumentImpl;
import at.cdes.bo.data.document.DocumentRef;
import at.cdes.bo.data.document.DocumentVersion;
import at.cdes.bo.data.document.TemporaryDocumentVersion;
import at.cdes.bo.data.object.ObjectPlannerImpl;
import at.cdes.bo.data.object.ReleasedCDESObject;
import at.cdes.bo.data.object.ReleasedObjectList;
import at.cdes.bo.data.object.ReleasedObjectPlanner;
import at.cdes.bo.data.order.plott.PlottOrderItemTemplate;
import at.cdes.bo.data.order.plott.ReviewCycleNodeInstancePlottOrderListener;
import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.bo.data.project.Project;
import at.cdes.bo.data.project.ProjectParticipant;
import at.cdes.bo.data.project.ProjectParticipation;
import at.cdes.bo.data.project.SubProject;
import at.cdes.bo.data.task.DocumentTask;
import at.cdes.bo.data.task.DocumentVersionTaskBase;
import at.cdes.bo.data.task.SelectCellConnectionTask;
import at.cdes.bo.data.task.Task;
import at.cdes.controller.apiHelper.ReviewCycleInterpretationHelper;
import at.cdes.service.ObjectOperations;
import at.cdes.service.PersonOperations;
import at.cdes.service.ReviewOperations;
import at.cdes.service.exception.DefaultException;
import at.cdes.service.exception.FrontendException;
import at.cdes.service.exception.NoCertificateException;
import at.cdes.service.exception.NoIdException;
import at.cdes.service.exception.ReviewException;
import at.cdes.service.exception.WrongPasswordException;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.I18n4jsHelper;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;
import at.cdes.tapestry.util.TapestryI18nHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.PageRedirectException;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.form.ListEditMap;
import org.apache.tapestry.valid.IValidationDelegate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Diese Seite merkt sich die Werte die der User aus dem Formular der Dokumentversionserstellung will. Es wird geprüft ob alle Matrixfelder ausgefüllt
 * sind. Dabei wird beachtet das nur der alte Entwurf reviewt werden muss wenn das System gerade den Reviewprozess zur Erstellung des Entwurfes
 * aufrufen will. Außerdem wird gecheckt ob die Dokumentversionsnummer bereits verwendet wurde.
 */
public abstract class SignDocumentVersion extends CDESBasePage {

	private static final Logger log = LoggerFactory.getLogger(SignDocumentVersion.class);

	/**
	 * Runs on both render and rewind. It fills the page state that sign() later depends on: the
	 * document, the connection statements, the node instance release and the matrix. Which node is
	 * used comes from the first non-null field of the temporary version, checked in this order:
	 * connectionId, destinationCellId, revisionCellConnectionId,
	 * invalidationUploadDocumentVersionId.
	 */
	@Override
	public void pageBeginRender(PageEvent ev) {
		log.info("Page [" + this.getClass().getSimpleName() + "] loaded by User [" + getUserLogin() + "]." + getActiveContextString());

		super.pageBeginRender(ev);
		setTabSessionId(TapestryContextHelper.getTabSessionId());

		// Checked before any value of the temporary version is used, and again at the end because
		// the number-generation branches replace the temporary version in the context.
		checkDocumentVersionConsistency();

		// tdv keeps the object held at this point; the branches below may store a new temporary
		// version in the context, so code that needs the regenerated number must read
		// ImplContextHelper again instead of tdv.
		TemporaryDocumentVersion tdv = ImplContextHelper.getTemporaryDocumentVersion();
		ObjectOperations op = getObjectOperations();
		ReviewOperations ro = super.getReviewOperations();

		// Both context values are preconditions; without a subproject or a temporary version
		// nothing below can resolve the document or the object list.
		if (ImplContextHelper.getContextSubProjectId() == null) {
			throw new NoIdException(2);
		}
		if (ImplContextHelper.getTemporaryDocumentVersion() == null) {
			throw new ReviewException(0);
		}

		// The loaded document is stored as a page property and read later by addReviewMatrix,
		// getDocumentRel and the attachPositions branch of sign().
		setDocument(ro.getDocument(ImplContextHelper.getTemporaryDocumentVersion().getDocumentId()));

		// The planner is looked up in the active object list of the context subproject; rop is
		// reused by the invalidation branch to reach the review cycle.
		ReleasedObjectList list = op.getActiveObjectList(ImplContextHelper.getContextSubProjectId());
		ReleasedObjectPlanner rop = op.getReleasedObjectPlannerFromList(getDocument().getObjectPlanner().getId(), list.getId());
		validatePageAction(rop);

		registerPage();

		// Prüfe ob das PDFLabel mit eingebettet werden soll
		if (tdv.isLabelIgnored()) {
			tdv.setLabelContentId(null);
		}

		PersonOperations pe = super.getPersonOperations();
		// The certificate check only runs when rendering, not when a form submission is being
		// rewound; sign() fetches the certificate again on its own.
		if (!getRequestCycle().isRewinding()) {
			CDESCertificate cert = getCertificateOperations().getSignerCertificate(ImplContextHelper.getContextOrganisationPersonId(), false);
			if (cert == null) {
				throw new NoCertificateException();
			}
		}
		// Stays null if none of the four temporary-version fields below is set.
		ReviewCycleNode node = null;

		Integer id = tdv.getConnectionId();
		// Transition from an existing version along a cell connection: statements come from the
		// connection's position type, and the number is generated from the old version and the
		// connection.
		if (id != null) {
			ReviewCycleCellConnection connection = getReviewOperations().getReviewCycleCellConnection(id);
			node = connection.getDestinationCell().getFirstReviewCycleNode();
			DocumentVersion version = ro.getDocumentVersion(tdv.getOldVersionId());

			// The task, when present, is loaded as a SelectCellConnectionTask; sign() passes it to
			// signReviewCycleCellChange.
			if (getTaskId() != null) setSelectCellConnectionTask((SelectCellConnectionTask) pe.getTask(getTaskId()));

			addStatements(connection, list.getSubProject().getProject());

			if (getTaskId() != null) setSelectCellConnectionTask((SelectCellConnectionTask) pe.getTask(getTaskId()));

			// Wenn es eine öffentliche Dokumentversion ist wird eine neue Versionsnummer vergeben.
			ImplContextHelper.setTemporaryDocumentVersion(ro.generateDocumentVersionNumber2(version, connection, ImplContextHelper
					.getTemporaryDocumentVersion(), getLocale()));
		} else if (tdv.getDestinationCellId() != null) {
			// First entry into a destination cell: statements come from the cell's entry
			// condition, and the number is derived from getDocumentRel() and the cell.
			ReviewCycleCell cell = getReviewCycleOperations().getReviewCycleCell(tdv.getDestinationCellId());
			ReviewCycleEntryCondition cond = cell.getReviewCycleEntryCondition();
			addStatements(cond, list.getSubProject().getProject());
			node = cell.getFirstReviewCycleNode();

			ImplContextHelper.setTemporaryDocumentVersion(ro.generateDocumentVersionNumber(getDocumentRel(), cell, ImplContextHelper
					.getTemporaryDocumentVersion(), getLocale()));
		} else if (tdv.getRevisionCellConnectionId() != null) {
			// Revision upload: only the target node is resolved here; no statements are built and
			// no number is generated in this branch.
			ReviewCycleCellConnection cellConnection = getReviewOperations().getReviewCycleCellConnection(tdv.getRevisionCellConnectionId());
			node = cellConnection.getDestinationCell().getFirstReviewCycleNode();
		} else if (tdv.getInvalidationUploadDocumentVersionId() != null) {
			// Sonderfall: Upload einer Dokumentversion, die die vorige in diesem Schritt invalidiert.
			ReviewCycleCellConnection cellConnection = getReviewOperations().getReviewCycleCellConnection(
					tdv.getInvalidationCellConnectionId());
			// The node comes from the invalidation connection, not from the connection id, so
			// revision and invalidation uploads never fill connectionStatements here.
			node = cellConnection.getDestinationCell().getFirstReviewCycleNode();

			// Nun prüfen wir, ob bei der aktuellen Version, die vor dem hier graden upgeloaded wird, eine Authorisierung notwendig wäre.
			ReviewCycle rc = getReviewCycleOperations().getReviewCycle(rop.getReviewCycleInstance().getReviewCycle().getId());
			DocumentVersion invDocVer = getReviewOperations().getDocumentVersion(tdv.getInvalidationUploadDocumentVersionId());
			// The checkbox is shown only when both conditions hold: the cycle's invalidation
			// option requires authorization, and the version being invalidated is already
			// released.
			if (rc.getDocumentVersionInvalidationOption().isAuthorizationNeeded() && invDocVer.isReleased()) {
				setShowAuthorizationCheckbox(true);
			}
		}

		// This release may be replaced by addReviewMatrix with the release of a later node; sign()
		// uses whichever one is stored last.
		ReviewCycleNodeInstanceRelease nodeInstRel = getReviewOperations().getReviewCycleNodeInstanceRelease(node, getDocument());
		setReviewCycleNodeInstanceRelease(nodeInstRel);
		// Stored unlocalized, unlike the next node's name, which addReviewMatrix passes through
		// TapestryI18nHelper.
		setFirstNodeWithPositionsName(node.getName());
		addReviewMatrix(list.getSubProject().getProject(), nodeInstRel);

		checkDocumentVersionConsistency();

		// use the stored sign comments as default
		if (ImplContextHelper.getSignObjectEntry(FormerVConstants.SIGNOBJECT_REVIEW_COMMENT) == null) {
			setCommentList(new ArrayList());
		} else {
			setCommentList((List) ImplContextHelper.getSignObjectEntry(FormerVConstants.SIGNOBJECT_REVIEW_COMMENT));
		}
	}

	/**
	 * Creates one empty statement result per realm of the connection's position type in the
	 * project, keyed by the negated realm id (realm 5 gives key -5). If the connection has no
	 * position type, the method returns without changing the position type or
	 * connectionStatements, and sign() then passes null statements.
	 */
	public void addStatements(ReviewCycleCellConnection connection, Project project) {
		if (connection.getReviewCyclePositionType() == null) {
			return;
		}
		setReviewCyclePositionType(connection.getReviewCyclePositionType());
		Collection<Realm> realms = getReviewCycleOperations().getRealmsByType(connection.getReviewCyclePositionType().getId(), project.getId());

		ListEditMap statements = new ListEditMap();

		for (Realm realm : realms) {
			// Replaces the realm's name on the returned object with its localized text before it
			// is displayed.
			realm.setName(TapestryI18nHelper.getLocalizedString(realm.getName()));
			ReviewCycleCellConnectionStatementResultImpl res = new ReviewCycleCellConnectionStatementResultImpl();
			res.setRealm(realm);
			statements.add(realm.getId().intValue() * -1, res);
		}

		setConnectionStatements(statements);
	}

	/**
	 * Same as the connection variant, but it reads the entry condition's statement position type
	 * and creates ReviewCycleEntryStatementResultImpl objects. sign() passes these to
	 * signReviewCycleEntryResult.
	 */
	public void addStatements(ReviewCycleEntryCondition cond, Project project) {
		if (cond.getEntryStatementPositionType() == null) {
			return;
		}
		setReviewCyclePositionType(cond.getEntryStatementPositionType());

		Collection<Realm> realms = getReviewCycleOperations().getRealmsByType(cond.getEntryStatementPositionType().getId(), project.getId());

		ListEditMap statements = new ListEditMap();

		for (Realm realm : realms) {
			realm.setName(TapestryI18nHelper.getLocalizedString(realm.getName()));
			ReviewCycleEntryStatementResultImpl res = new ReviewCycleEntryStatementResultImpl();
			res.setRealm(realm);
			statements.add(realm.getId().intValue() * -1, res);
		}

		setConnectionStatements(statements);
	}

	/**
	 * Builds the matrix with realms as X columns and project participations as Y rows. Cells are
	 * selected for released positions (keyed by position id) and for attached reviewers (keyed -1,
	 * -2, ...). When the first node is skipped, is not releasing, or has no participants and no
	 * attachable reviewers, it takes rows and columns from the first later node of the cell that
	 * has positions. Every early return leaves the matrix, and the reviewsAttachable flag, unset.
	 */
	public void addReviewMatrix(Project project, ReviewCycleNodeInstanceRelease nodeRelease) {
		// Einige Variablen vorbereiten...
		setFirstNodeWithoutPositions(false);
		boolean isReleasingNode = false;
		boolean nodeWithPositionsSet = false;
		// Optimistic defaults; only the two releasing-node returns below set releasingNodeOK to
		// false.
		setReleasingNodeOK(true);
		setThereIsOnlyOneNode(true);

		// Frage, ob das Feld überhaupt in die Matrix aufgenommen werden soll.
		ReviewCycleNodeInstanceImpl nodeInst = nodeRelease.getReviewCycleNodeInstance();

		ReviewCycleNode firstNode = nodeRelease.getReviewCycleNode();
		// The node counts as releasing as soon as one result option has document version status 2,
		// the status the code's own comments treat as releasing.
		Collection<ReviewCycleResultOption> reviewCycleResultOptions = firstNode.getReviewCyclePositionType().getReviewCycleResultOptions()
				.values();
		for (ReviewCycleResultOption reviewCycleResultOption : reviewCycleResultOptions) {
			if (reviewCycleResultOption.getDocumentVersionStatus() != null
					&& reviewCycleResultOption.getDocumentVersionStatus().equals(2)) {
				isReleasingNode = true;
				break;
			}
		}

		// Frage, ob Reviews überhaupt angehängt werden können. Wenn nein interessiert uns der gesamte Thread nicht.
		boolean reviewsAttachable = checkForAttachedReviewsPossibility(nodeInst.getReviewCycleNode());

		List<ProjectParticipation> participations = new ArrayList<ProjectParticipation>();
		MatrixEditMap map = new MatrixEditMap();
		// Reviewers picked earlier on EditAttachedReviewCyclePositions; null when none were
		// stored.
		Collection<MatrixEditItem> selectedAttachedReviewers = (Collection<MatrixEditItem>) ImplContextHelper.getSignObjectEntry(FormerVConstants.SIGNOBJECT_EDIT_ATTACH_REVIEWS);

		// Without a position type there are no realms to use as columns, so nothing is built.
		if (nodeInst.getReviewCycleNode().getReviewCyclePositionType() == null) {
			return;
		}
		// Signature time of the active object list; it selects the realms that are valid for that
		// list.
		Date released = getActiveSubProject().getActiveObjectList().getSignature().getTime();

		if (nodeRelease.getReviewCyclePositions().size() <= 0) {
			setFirstNodeWithoutPositions(true);
		}

		// Columns are added when the node has positions, or when reviewers can be attached and
		// some are selected. Realms from a later node are only added if this did not happen.
		if (nodeRelease.getReviewCyclePositions().size() > 0 || (reviewsAttachable && selectedAttachedReviewers != null
				&& selectedAttachedReviewers.size() > 0)) {
			nodeWithPositionsSet = true;
			List<Realm> realms = getReviewCycleOperations().getRealmsForObjectList(
					nodeInst.getReviewCycleNode().getReviewCyclePositionType().getId(), project.getId(), released);
			map.addX(realms);
		}
		Iterator releasedPositionsIt = null;
		if (nodeRelease.getReviewCyclePositions() != null) {
			releasedPositionsIt = nodeRelease.getReviewCyclePositions().values().iterator();
		}

		//if no sign siphon reviewers and node has a skipping rule, skip evaluation
		ReviewCycleInterpretationHelper rciInterpreter = (ReviewCycleInterpretationHelper) getCDESRequestCycle().getOperations(
				"reviewCycleInterpretationHelper");
		OrganisationPerson asBuiltContractorOrgPerson = null;
		// The as-built contractor's organisation person is passed to the skipping rule only when
		// the document has an as-built reference and that reference has a contractor; otherwise
		// null is passed.
		if (((DocumentImpl) getDocument()).getAsBuiltReference() != null) {
			ObjectPlannerImpl objectPlanner = (ObjectPlannerImpl) getDocument().getObjectPlanner();
			ProjectParticipation asBuiltContractor = objectPlanner.getAsBuiltReference().getContractor();
			if (asBuiltContractor != null) {
				asBuiltContractorOrgPerson = asBuiltContractor.getMainParticipant().getOrganisationPerson();
			}
		}
		boolean skipFirstNode = rciInterpreter.verifyReviewCycleNodeSkippingRuleForDocument(nodeRelease.getReviewCycleNodeInstance(),
				(DocumentImpl) getDocument(), asBuiltContractorOrgPerson);

		// A releasing first node that has no positions and no matching skip rule would release the
		// version without any review, so the page marks it as not OK and builds no matrix.
		if (nodeRelease.getReviewCyclePositions().size() <= 0 && isReleasingNode && !skipFirstNode) {
			// Auf dem ersten Knoten gibt es keine Positionen und wir kommen dort auf den Status "released"... Dann darf die Version nicht weiter reviewt werden.
			setReleasingNodeOK(false);
			return;
		}
		int index = -1;

		if (!skipFirstNode) {

			//TODO die normalen Summanden auch in den Index-X-Bereich packen, damit nicht bei gleicher ID die gleichen X und Y rein kommen.
			while (releasedPositionsIt != null && releasedPositionsIt.hasNext()) {
				ReviewCyclePositionRelease pos = (ReviewCyclePositionRelease) releasedPositionsIt.next();
				// Each released position selects the cell (realm id, participation id) under its
				// own id. For example, position 31 in realm 4 for participation 9 selects column
				// 4, row 9.
				map.addSelected(pos.getId(), pos.getRealm().getId(), pos.getProjectParticipation().getId());

				// Rows are kept unique by equals, so a participation with positions in several
				// realms appears only once.
				if (!participations.contains(pos.getProjectParticipation())) {
					participations.add(pos.getProjectParticipation());
				}
			}

			if (reviewsAttachable && selectedAttachedReviewers != null && !(selectedAttachedReviewers.size() <= 0)) {
				for (MatrixEditItem selectedAttachedReviewer : selectedAttachedReviewers) {
					// The keys count down from -1, so two attached reviewers get -1 and -2.
					map.addSelected(index--, selectedAttachedReviewer.getXId(), selectedAttachedReviewer.getYId());
					ProjectParticipation part = getProjectOperations().getProjectParticipation(selectedAttachedReviewer.getYId());
					if (!participations.contains(part)) {
						participations.add(part);
					}
				}
			}
		}

		// Das nächste 'if' ist dafür da dass: Wenn auf dem aktuellen Knoten keine Positionen vergeben sind, nicht automatisch alle Matrixfelder
		// weiterer Knoten deaktiviert werden sollen. Sonst kommt sowas wie: "alle sind zufrieden, aber dennoch muss der AG irgendwas auch noch 
		// durchreviewen..."
		if (!isReleasingNode || skipFirstNode
				|| (participations.size() == 0 && !reviewsAttachable)) {
			// Müssen jetzt nun auch die Folgeknoten herangezogen werden? Gibt es Folgeknoten mit Positionen?
			ReviewCycleCellInstanceRelease cellRelease = (ReviewCycleCellInstanceRelease) nodeRelease.getReviewCycleCellInstance();
			// Runs when the first node is not releasing, is skipped, or yields no participants and
			// no attachable reviewers. It walks every other node instance of the cell in position
			// order.
			Iterator nodeIt = cellRelease.getReviewCycleNodeInstancesSortedByPosition().iterator();

			ReviewCycleNodeInstanceRelease nextNodeInstRel = null;
			while (nodeIt != null && nodeIt.hasNext()) {
				nextNodeInstRel = (ReviewCycleNodeInstanceRelease) nodeIt.next();

				// The current node is recognised by id equality and left out of the walk.
				if (!nextNodeInstRel.getId().equals(nodeRelease.getId())) {
					// Es gibt noch Folgeknoten
					setThereIsOnlyOneNode(false);

					// Prüfe ob Freigabeknoten -> Positionen daraufhin sind nicht mehr freischaltbar.
					ReviewCycleNode node = nextNodeInstRel.getReviewCycleNode();
					// Reset for each later node, so only that node's own result options decide
					// whether it is releasing.
					isReleasingNode = false;

					//if node has a skipping rule that fits this document, skip evaluation
					boolean skipNode = rciInterpreter.verifyReviewCycleNodeSkippingRuleForDocument(nextNodeInstRel
							.getReviewCycleNodeInstance(), (DocumentImpl) getDocument(), asBuiltContractorOrgPerson);

					reviewCycleResultOptions = node.getReviewCyclePositionType().getReviewCycleResultOptions().values();
					for (ReviewCycleResultOption reviewCycleResultOption : reviewCycleResultOptions) {
						if (reviewCycleResultOption.getDocumentVersionStatus() != null
								&& reviewCycleResultOption.getDocumentVersionStatus().equals(2)) {
							// Knoten ist ein Freigabeknoten
							isReleasingNode = true; //Variable setzen, dann wissen wir dass wir nur mehr auf einen Rückweisknoten
							// erben können.
						}
					}

					// A later node contributes only if it has positions and no skipping rule
					// matches the document.
					if (!nextNodeInstRel.getId().equals(nodeRelease.getId()) //
							&& nextNodeInstRel.getReviewCyclePositions().size() > 0 && !skipNode) {

						// Only the first qualifying later node fills the matrix, and only if the
						// first node did not already add columns. The loop keeps going after that
						// node, so a later releasing node without positions still sets
						// releasingNodeOK to false and returns without storing the matrix.
						if (!nodeWithPositionsSet) {
							// The stored flag is recomputed from this later node's own
							// configuration.
							reviewsAttachable = checkForAttachedReviewsPossibility(nextNodeInstRel.getReviewCycleNode());

							if (nextNodeInstRel.getReviewCyclePositions().size() > 0 || (reviewsAttachable
									&& selectedAttachedReviewers != null && selectedAttachedReviewers.size() > 0)) {
								List<Realm> realms = getReviewCycleOperations().getRealmsForObjectList(
										nextNodeInstRel.getReviewCycleNode().getReviewCyclePositionType().getId(), project.getId(), released);
								map.addX(realms);
							}

							List<ReviewCyclePositionRelease> posRels = new ArrayList(nextNodeInstRel.getReviewCyclePositions().values());
							for (ReviewCyclePositionRelease pos : posRels) {
								map.addSelected(pos.getId(), pos.getRealm().getId(), pos.getProjectParticipation().getId());
								if (!participations.contains(pos.getProjectParticipation())) {
									participations.add(pos.getProjectParticipation());
								}
							}
							// Attached-reviewer keys start again at -1 for the later node's
							// selections.
							index = -1;
							if (reviewsAttachable && selectedAttachedReviewers != null && selectedAttachedReviewers.size() > 0) {
								for (MatrixEditItem selectedAttachedReviewer : selectedAttachedReviewers) {
									map.addSelected(index--, selectedAttachedReviewer.getXId(), selectedAttachedReviewer.getYId());
									ProjectParticipation part = getProjectOperations().getProjectParticipation(
											selectedAttachedReviewer.getYId());
									if (!participations.contains(part)) {
										participations.add(part);
									}
								}
							}

							// sign() and the attachPositions branch now work on this later node
							// instead of the first one.
							setReviewCycleNodeInstanceRelease(nextNodeInstRel);
							setNextNodeWithPositionsName(TapestryI18nHelper.getLocalizedString(nextNodeInstRel.getReviewCycleNode().getName()));
							nodeWithPositionsSet = true;

							if (skipNode) {
								//nested skipping rule found, correct info message to belong to further nodes
								setFirstNodeWithPositionsName(node.getName());
							}
						}
					} else if (isReleasingNode && !skipNode) {
						// Auf dem gefundenen Folgeknoten gibt es keine Positionen und wir kommen dort auf den Status "released"... Dann darf die Version
						// nicht weiter reviewt werden.
						setReleasingNodeOK(false);
						return;
					}
				}
			}
		}
		// Rows are added once, after every selection, so they cover participations from the first
		// node or from the chosen later node.
		map.addY(participations);
		// When no realms were added, an empty column list is set so the map always has an X list.
		if (map.getX() == null) {
			map.addX(new ArrayList());
		}
		map.setLargeScreen(isLargeScreen());

		setReviewsAttachable(reviewsAttachable);
		setMatrixEditMap(map);
	}

	/**
	 * Frage nach den zugewiesenen Gruppen und Rollen. Wenn es nur Gruppen bzw. Rollen gibt, die PP-spezifisch sind, ist der From nicht wichtig und wir
	 * sagen Nein.
	 */
	public boolean checkForAttachedReviewsPossibility(ReviewCycleNode node) {
		if (node == null || node.getAttachedReviewerRoleType() == null) {
			return false;
		}
		//gibt es Rollen die sich an Rolleninstanzen binden können?
		if (node.getReviewType() == 1 || node.getReviewType() == 2) {
			return false;
		}

		List<ProjectParticipation> participations = getActiveProject().getActiveProjectParticipations();
		for (ProjectParticipation pp : participations) {
			if (pp.getRole().getType().getId().equals(node.getAttachedReviewerRoleType().getId())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Form listener that reads saveMode. A mode containing "sign" triggers signing;
	 * "attachPositions", "back" and "cancel" must match exactly. Signing relies on the node
	 * instance release and connection statements that pageBeginRender stored.
	 */
	public void sign(IRequestCycle cycle) {
		IValidationDelegate delegate = getValidationDelegate();
		checkDocumentVersionConsistency();

		// Checked with contains, so any save mode whose text includes "sign" takes this branch
		// before the exact-match modes are tested.
		if (getSaveMode() != null && getSaveMode().contains("sign")) {
			ReviewOperations ro = super.getReviewOperations();

			// Ist die Nummer schon verwendet worden?
			if (ro.isDocumentNumberAlreadyInUse(ImplContextHelper.getTemporaryDocumentVersion().getName(), ImplContextHelper
					.getTemporaryDocumentVersion().getDocumentId())) {
				throw new ReviewException(4);
			}
			ProjectParticipant signer = null;

			// Unterscheiden ob Revisedupload oder normaler Entwurf oder normaler Upload, oder normaler Upload mit invalidate
			if (ImplContextHelper.getTemporaryDocumentVersion().getRevisedDocumentVersion() == null
					&& ImplContextHelper.getTemporaryDocumentVersion().getInvalidationUploadDocumentVersionId() == null
					&& getTaskId() != null) {
				Task t = getTaskOperations().getTask(getTaskId());
				if (t instanceof DocumentVersionTaskBase) {
					signer = ro.getSignerByParticipation(ImplContextHelper.getContextOrganisationPersonId(),
							((DocumentVersionTaskBase) t).getProjectParticipationId());
				} else if (t instanceof DocumentTask) {
					signer = ro.getSignerByParticipation(ImplContextHelper.getContextOrganisationPersonId(),
							((DocumentTask) t).getProjectParticipationId());
				}
			} else if (ImplContextHelper.getTemporaryDocumentVersion().getRevisedDocumentVersion() != null) {
				// Signer ermitteln
				signer = ro.getSigner(ImplContextHelper.getContextOrganisationPersonId(), ImplContextHelper.getContextProjectId(),
						"reviseDocumentVersion");
			} else if (ImplContextHelper.getTemporaryDocumentVersion().getInvalidationUploadDocumentVersionId() != null) {
				signer = ro.getSigner(ImplContextHelper.getContextOrganisationPersonId(), ImplContextHelper.getContextProjectId(),
						"uploadInvalidateDocument");
			} else {
				signer = ro.getSigner(ImplContextHelper.getContextOrganisationPersonId(), ImplContextHelper.getContextProjectId(),
						"uploadDocument");
			}

			// Fetched again here, because the render-time certificate check does not carry over to
			// this request.
			CDESCertificate cert = getCertificateOperations().getSignerCertificate(ImplContextHelper.getContextOrganisationPersonId(), false);

			Collection<MatrixEditItem> selectedAttachedReviewers = (Collection<MatrixEditItem>) ImplContextHelper.getSignObjectEntry(FormerVConstants.SIGNOBJECT_EDIT_ATTACH_REVIEWS);

			DocumentVersion version = null;

			//make sure that no html marker parts are part of references
			Collection<DocumentRef> refs = ImplContextHelper.getTemporaryDocumentVersion().getDocumentRefs();
			for (DocumentRef documentRef : refs) {
				String reference = documentRef.getReference();
				documentRef.setReference(ro.CleanHTMLComments(reference));
			}

			// First-entry case: no old version, no revision and no invalidation, so the version
			// enters the destination cell directly.
			if (ImplContextHelper.getTemporaryDocumentVersion().getOldVersionId() == null
					&& ImplContextHelper.getTemporaryDocumentVersion().getRevisedDocumentVersion() == null
					&& ImplContextHelper.getTemporaryDocumentVersion().getInvalidationUploadDocumentVersionId() == null) {
				ReviewCycleCell cell = getReviewCycleOperations().getReviewCycleCell(
						ImplContextHelper.getTemporaryDocumentVersion().getDestinationCellId());

				try {
					// Null when no statements were built, for example when the connection or entry
					// condition had no position type.
					List statements = null;
					if (getConnectionStatements() != null) {
						statements = getConnectionStatements().getAllValues();
					}
					log.info("user with id=[" + ImplContextHelper.getContextOrganisationPersonId()
							+ "] is signing a ReviewCycleEntryResult, documentVersionName=["
							+ ImplContextHelper.getTemporaryDocumentVersion().getName() + "] filename=["
							+ ImplContextHelper.getTemporaryDocumentVersion().getFileName() + "]");
					version = ro.signReviewCycleEntryResult(ImplContextHelper.getTemporaryDocumentVersion(), signer, getPassword(), cell, cert,
							statements, selectedAttachedReviewers, getReviewCycleNodeInstanceRelease());
				} catch (WrongPasswordException e) {
					log.error("Caught Exception: ", e);
					setError(e);
				} catch (FrontendException e) {
					throw e.getUnchecked();
				}
			} else if (ImplContextHelper.getTemporaryDocumentVersion().getOldVersionId() != null) {
				DocumentVersion oldDocumentVersion = ro.getDocumentVersion(ImplContextHelper.getTemporaryDocumentVersion().getOldVersionId());

				ReviewCycleCellConnection connection = ro.getReviewCycleCellConnection(ImplContextHelper.getTemporaryDocumentVersion()
						.getConnectionId());
				List statements = null;
				if (getConnectionStatements() != null) {
					statements = getConnectionStatements().getAllValues();
				}

				try {
					log.info("user with id=[" + ImplContextHelper.getContextOrganisationPersonId()
							+ "] is signing a ReviewCycleCellConnectionResult, documentVersionName=["
							+ ImplContextHelper.getTemporaryDocumentVersion().getName() + "] filename=["
							+ ImplContextHelper.getTemporaryDocumentVersion().getFileName() + "]");
					// The comments come from the sign object entries in the context, not from the
					// page's comment list.
					version = ro.signReviewCycleCellChange((List) ImplContextHelper.getSignObjectEntry(FormerVConstants.SIGNOBJECT_REVIEW_COMMENT), signer, getPassword(), connection,
							ImplContextHelper.getTemporaryDocumentVersion(), oldDocumentVersion, getSelectCellConnectionTask(), cert, statements,
							selectedAttachedReviewers, getReviewCycleNodeInstanceRelease());
				} catch (WrongPasswordException e) {
					log.error("Caught Exception: ", e);
					setError(e);
				} catch (FrontendException e) {
					throw e.getUnchecked();
				}
			} else if (ImplContextHelper.getTemporaryDocumentVersion().getRevisedDocumentVersion() != null) {

				List statements = null;
				if (getConnectionStatements() != null) {
					statements = getConnectionStatements().getAllValues();
				}

				log.info("user with id=[" + ImplContextHelper.getContextOrganisationPersonId()
						+ "] is signing a revision upload, documentVersionName=["
						+ ImplContextHelper.getTemporaryDocumentVersion().getName() + "] filename=["
						+ ImplContextHelper.getTemporaryDocumentVersion().getFileName() + "]");

				try {
					version = ro.signDocumentVersionRevision(ImplContextHelper.getTemporaryDocumentVersion(), signer, getPassword(), cert,
							statements, selectedAttachedReviewers, getReviewCycleNodeInstanceRelease());
				} catch (WrongPasswordException e) {
					log.error("Caught Exception: ", e);
					setError(e);
				} catch (FrontendException e) {
					throw e.getUnchecked();
				}
			} else if (ImplContextHelper.getTemporaryDocumentVersion().getInvalidationUploadDocumentVersionId() != null) {
				// Upload invalidate
				List statements = null;
				if (getConnectionStatements() != null) {
					statements = getConnectionStatements().getAllValues();
				}

				ReviewCycleCellConnection connection = ro.getReviewCycleCellConnection(ImplContextHelper.getTemporaryDocumentVersion()
						.getInvalidationCellConnectionId());
				DocumentVersion oldDocumentVersion = ro.getDocumentVersion(ImplContextHelper.getTemporaryDocumentVersion()
						.getInvalidationUploadDocumentVersionId());

				try {
					log.info("user with id=[" + ImplContextHelper.getContextOrganisationPersonId()
							+ "] is signing an invalidation with upload, documentVersionName=["
							+ ImplContextHelper.getTemporaryDocumentVersion().getName() + "] filename=["
							+ ImplContextHelper.getTemporaryDocumentVersion().getFileName() + "]");
					// Also passes the state of the authorization checkbox and the invalidation
					// comment typed on this page.
					version = ro.signDocumentVersionUploadWithInvalidation(oldDocumentVersion, statements, ImplContextHelper
							.getTemporaryDocumentVersion(), connection, statements, selectedAttachedReviewers, getReviewCycleNodeInstanceRelease(),
							isAuthorizationCheckboxChecked(), getInvalidationComment(), signer, getPassword(), cert);
				} catch (WrongPasswordException e) {
					log.error("Caught Exception: ", e);
					setError(e);
				} catch (FrontendException e) {
					throw e.getUnchecked();
				}
			}

			// Follow-up steps run only when the validation delegate reports no errors.
			if (!delegate.getHasErrors()) {
				SubProject sp = getActiveSubProject();
				ReleasedObjectList objectList = sp.getActiveObjectList();
				Integer objectPlannerId = version.getDocument().getObjectPlanner().getId();

				ReleasedObjectPlanner rop = null;
				// Searches every released object for the planner of the signed document; the loops
				// do not stop, so the last match wins.
				ArrayList<ReleasedCDESObject> objects = new ArrayList<ReleasedCDESObject>(objectList.getObjects().values());
				for (ReleasedCDESObject object : objects) {
					ArrayList<ReleasedObjectPlanner> objectPlanners = new ArrayList<ReleasedObjectPlanner>(object.getObjectPlanners().values());
					for (ReleasedObjectPlanner planner : objectPlanners) {
						if (planner.getObjectPlanner().getId().equals(objectPlannerId)) {
							rop = planner;
						}
					}
				}

				// Resolves the node instance where the new version now sits, within the review
				// cycle instance of that planner.
				ReviewCycleNodeInstanceRelease nodeInstance = getReviewOperations().getReleasedReviewCycleNodeInstance3(
						version.getActualReviewCycleNode().getId(), rop.getReviewCycleInstance().getId());
				Collection<ReviewCyclePosition> positions = ro.getReviewRelevantPositions(nodeInstance, version);
				List<Integer> ops = new ArrayList();
				// Collects the distinct organisation-person ids of mail-receiving participations.
				// For example, receivers P1 and P2, both for person 10, plus a non-receiver P3
				// give ops = [10].
				for (ReviewCyclePosition position : positions) {
					if (!position.getProjectParticipation().isMailReciever()) {
						continue;
					}
					OrganisationPerson op = position.getProjectParticipation().getMainParticipant().getOrganisationPerson();
					if (!ops.contains(op.getId())) {
						ops.add(op.getId());
					}
				}

				getReviewOperations().getReviewCycleNodeResult(version.getActualReviewCycleNode(), version);
				Integer documentId = version.getDocument().getId();
				if (getActiveSubProject().getActiveDocumentList() != null) {
					getPlanDeliverCatalogueOperations().getReleasedDocumentFromList(documentId,
							getActiveSubProject().getActiveDocumentList().getId());
				}

				// With nobody to notify, the user goes straight back to the first page.
				if (ops.isEmpty()) {
					//no email sent
					goFirst(cycle);
				} else {
					PostDocumentVersionSignature page = (PostDocumentVersionSignature) cycle.getPage("PostDocumentVersionSignature");
					boolean isReviewCyclePlot = false;
					boolean isProjectParticipationPlot = false;
					List<Integer> duplicatedRecipients = new ArrayList<Integer>();

					if (nodeInstance.getReviewCycleNode().getListeners().size() > 0) {
						List<ReviewCycleNodeListener> listeners = new ArrayList<ReviewCycleNodeListener>(nodeInstance.getReviewCycleNode()
								.getListeners().values());
						// Only instance listeners that are plot-order listeners with a reference
						// are considered. A project plot template sets isReviewCyclePlot and ends
						// the loop; flags set by earlier listeners stay as they are.
						for (ReviewCycleNodeListener nodeListener : listeners) {
							Object found = getReviewCycleOperations().getReviewCycleNodeInstanceListenerByInstance(nodeListener.getId(), nodeInstance.getReviewCycleNodeInstance().getId());
							ReviewCycleNodeInstancePlottOrderListener listener = found instanceof ReviewCycleNodeInstancePlottOrderListener ? (ReviewCycleNodeInstancePlottOrderListener) found : null;
							if (listener != null && listener.getReference() != null) {
								if (listener.getReference().getTemplateResolver().equals("ReviewCyclePlotProjectTemplate")) {
									isReviewCyclePlot = true;
									break; //ReviewCyclePlot has highest priority, no need to check further (?)
								} else if (listener.getReference().getTemplateResolver().equals("ProjectParticipationPlotTemplate")) {
									List<PlottOrderItemTemplate> items = new ArrayList<PlottOrderItemTemplate>(listener.getReference().getOrderItems()
											.values());
									// Recipients who are also delivery addresses of items that are
									// not invalidated are marked as duplicates, so they are only
									// reached through the plot order.
									for (PlottOrderItemTemplate item : items) {
										if (item.isInvalidated()) {
											continue;
										}
										ProjectParticipation pp = getProjectOperations().getProjectParticipation(item.getDeliveryAddressId());
										if (ops.contains(pp.getMainParticipant().getOrganisationPerson().getId())) {
											duplicatedRecipients.add(pp.getMainParticipant().getOrganisationPerson().getId());
											isProjectParticipationPlot = true;
										}
									}
								}

							}
						}
					}

					if (isProjectParticipationPlot && duplicatedRecipients.size() > 0) {
						for (Integer duplicate : duplicatedRecipients) {
							// duplicate is an Integer, so List.remove(Object) removes it by value.
							// Unboxing it to int would remove by index instead. For example, ops
							// [10, 12] with duplicate 12 becomes [10].
							ops.remove(duplicate);
						}

					}

					page.init(version.getId(), ops, isReviewCyclePlot, isProjectParticipationPlot);
					cycle.activate(page);
				}
			}
		} else if (getSaveMode() != null && getSaveMode().equals("attachPositions")) {
			// Opens the attached-reviewer editor for the node instance that is stored now, which
			// may be a later node chosen by addReviewMatrix, together with the reviewers selected
			// so far.
			EditAttachedReviewCyclePositions page = (EditAttachedReviewCyclePositions) cycle.getPage("EditAttachedReviewCyclePositions");
			page.init(getDocument(), getReviewCycleNodeInstanceRelease().getReviewCycleNodeInstance(), (Collection<MatrixEditItem>) ImplContextHelper
					.getSignObjectEntry(FormerVConstants.SIGNOBJECT_EDIT_ATTACH_REVIEWS));
			cycle.activate(page);
		} else if (getSaveMode() != null && getSaveMode().equals("back")) {
			goBack(cycle);
		} else if (getSaveMode() != null && getSaveMode().equals("cancel")) {
			goFirst(cycle); // 'zurücksetzen' soll wieder auf den Upload - Zurück könnte falsch sein weil man einen automation task zum upload
			//starten kann.
		}
	}

	/**
	 * Takes the entry that the ListEditMap is currently on during the form rewind. A null entry
	 * sends the user back to this page. Otherwise it gets the first result option, in the option
	 * map's iteration order, of the current position type.
	 */
	public void syncronizeConnectionStatement(IRequestCycle cycle) {
		ListEditMap map = getConnectionStatements();
		ReviewCycleStatementResult object = (ReviewCycleStatementResult) map.getValue();
		if (object == null) {
			throw new PageRedirectException(this);
		}

		if (getReviewCyclePositionType().getReviewCycleResultOptions() != null) {
			//FIXME which one?
			object.setReviewCycleResultOption((ReviewCycleResultOption) getReviewCyclePositionType().getReviewCycleResultOptions().values()
					.iterator().next());
		}
		setConnectionStatement(object);
	}

	/**
	 * Looks up the position result that the current comment refers to.
	 */
	public ReviewCyclePositionResult getOldComment() {
		return getReviewOperations().getReviewCyclePositionResult(getComment().getReferenceId());
	}

	/**
	 * Returns false only when the commented result exists and has an option with value 0; a
	 * missing result or option counts as the user's own comment.
	 */
	public boolean isOwnComment() {
		TemporaryReviewCyclePositionResult comment = getComment();
		ReviewCyclePositionResult commentedPositionResult = getReviewOperations().getReviewCyclePositionResult(
				comment.getReviewCyclePositionResultId());
		if (commentedPositionResult != null && commentedPositionResult.getReviewCycleResultOption() != null) {
			if (commentedPositionResult.getReviewCycleResultOption().getValue() == 0) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns null when id is null or the result has no comment option.
	 */
	public ReviewCycleCommentOption getCommentResultOption(Integer id) {
		ReviewOperations ro = super.getReviewOperations();
		if (id != null) {
			ReviewCyclePositionResult positionResult = ro.getReviewCyclePositionResult(id);
			ReviewCycleCommentOption commentOption = positionResult.getReviewCycleCommentOption();
			if (commentOption != null) {
				return commentOption;
			}
		}

		return null;
	}

	/**
	 * Common name of the participant who owns the redlining attachment.
	 */
	public String getAttachmentCommonName() {
		return getProjectOperations().getProjectParticipant(getRedliningAttachment().getProjectParticipantId()).getOrganisationPerson()
				.getPerson().getCommonName();
	}

	/**
	 * Computes the javascript functions that are called when the user clicks 'sign'.
	 */
	public String getSignButtonOnclickFunction() {
		String ret = "";

		if (ImplContextHelper.getTemporaryDocumentVersion().getInvalidationUploadDocumentVersionId() != null) {
			ret += "if(!isAuthorizationCheckboxVisibleAndChecked() || !confirm('Mit dem upload dieser Version erkl\u00e4ren Sie "
					+ "gleichzeitig die vorhergehende Version f\u00fcr ung\u00fcltig.')){return false;};";
		}

		return ret;
	}

	/**
	 * Check whether the documentId of the current temporary documentVersion and of the document (that should be signed) match. <br>
	 * This method covers also cases, when a user is uploading multiple plans at once in different browser tabs.
	 */
	public void checkDocumentVersionConsistency() {
		// Without a task there is nothing to compare against, so the check passes.
		if (getTaskId() == null) {
			return;
		}
		Task task = getTaskOperations().getTask(getTaskId());
		if (task == null) {
			throw new DefaultException(
					"Es sind wahrscheinlich mehrere Fenster ge\u00f6ffnet, die einen parallelen Planupload versuchen."); //this is probably a multitab action
		}
		Integer taskDocId;
		// Document tasks give the document directly; any other task is cast to
		// DocumentVersionTaskBase and its version's document is used.
		if (task instanceof DocumentTask) {
			taskDocId = ((DocumentTask) task).getDocument().getId();
		} else {
			taskDocId = ((DocumentVersionTaskBase) task).getDocumentVersion().getDocument().getId();
		}
		if (!ImplContextHelper.getTemporaryDocumentVersion().getDocumentId().equals(taskDocId)) {
			TemporaryDocumentVersion tdv = ImplContextHelper.getTemporaryDocumentVersion();
			// On a mismatch, the temporary version is deleted only if it already has an uploaded
			// file name; the exception is thrown in both cases.
			if (tdv.getFileName() != null) {
				log.info("found inconsistent TemporaryDocumentVersion (probably multi-tabbed upload), filename=[" + tdv.getFileName()
						+ "] docVersionName=[" + tdv.getName() + "]");
				getReviewOperations().deleteTemporaryDocumentVersion(tdv);
			}
			throw new DefaultException("Es sind wahrscheinlich mehrere Fenster ge\u00f6ffnet, die einen parallelen Planupload versuchen.");
		}
	}

	/**
	 * The German texts are passed through getI18n and sent to client scripts under the name
	 * "i18nResources".
	 */
	public String getI18n4jsResources() {
		List<String> resources = new ArrayList<String>();
		resources.add("Die Aktion muss mit dem AG abgesprochen sein, bitte kreuzen Sie in diesem Fall die zugehörige Checkbox an!");
		resources.add("Abbrechen");
		resources.add("Weiter");
		return I18n4jsHelper.getI18n4jsResources(resources, getI18n(), "i18nResources");
	}

	/**
	 * For a DocumentImpl, this returns its last released or impl document; any other document is
	 * returned as it is. The cell-entry branch uses it for number generation.
	 */
	public Document getDocumentRel() {
		Document releasedOrImplDocument = getDocument();
		if (releasedOrImplDocument instanceof DocumentImpl) {
			releasedOrImplDocument = ((DocumentImpl) releasedOrImplDocument).getLastReleasedOrImplDocument();
		}
		return releasedOrImplDocument;
	}

	/**
	 * Returns the first position in the map's iteration order, or null when the stored release has
	 * no positions.
	 */
	public ReviewCyclePosition getSinglePosition() {
		if (getReviewCycleNodeInstanceRelease().getReviewCyclePositions() == null
				|| getReviewCycleNodeInstanceRelease().getReviewCyclePositions().isEmpty()) {
			return null;
		}
		return (ReviewCyclePosition) getReviewCycleNodeInstanceRelease().getReviewCyclePositions().values().iterator().next();
	}

	/**
	 * The framework implements these abstract page properties; pageBeginRender fills them and
	 * sign() and the other listeners read them.
	 */
	public abstract void setConnectionStatement(ReviewCycleStatementResult statement);

	public abstract void setMatrixEditMap(MatrixEditMap matrixEditMap);

	public abstract void setDocument(Document doc);

	public abstract Document getDocument();

	/**
	 * The password is passed to every sign operation.
	 */
	public abstract String getPassword();

	/**
	 * Chooses the branch in sign().
	 */
	public abstract String getSaveMode();

	public abstract void setTaskId(Integer taskId);

	public abstract Integer getTaskId();

	public abstract void setSelectCellConnectionTask(SelectCellConnectionTask selectCellConnectionTask);

	public abstract SelectCellConnectionTask getSelectCellConnectionTask();

	public abstract void setDefaultCommentSelected(boolean defaultCommentSelected);

	public abstract void setReviewCycleNodeInstanceRelease(ReviewCycleNodeInstanceRelease nodeInstanceRelease);

	public abstract ReviewCycleNodeInstanceRelease getReviewCycleNodeInstanceRelease();

	/**
	 * Null unless an addStatements variant found a position type.
	 */
	public abstract void setConnectionStatements(ListEditMap statements);

	public abstract ListEditMap getConnectionStatements();

	public abstract void setReviewCyclePositionType(ReviewCyclePositionType positionType);

	public abstract ReviewCyclePositionType getReviewCyclePositionType();

	public abstract void setCommentList(List commentList);

	public abstract List getCommentList();

	public abstract TemporaryReviewCyclePositionResult getComment();

	public abstract Attachment getRedliningAttachment();

	public abstract String getInvalidationComment();

	public abstract void setConfirmationPopupText(String text);

	/**
	 * Stores whether the first node selected in this review cycle for the matrix has no review positions.
	 * 
	 * @param firstNodeWithoutPositions
	 *            - whether the matrix's first node has no positions
	 */
	public abstract void setFirstNodeWithoutPositions(boolean firstNodeWithoutPositions);

	/**
	 * Stores whether the version may proceed, i.e. no releasing node without review positions is reached.
	 * 
	 * @param releasingNodeOK
	 *            - whether the version may proceed
	 */
	public abstract void setReleasingNodeOK(boolean releasingNodeOK);

	/**
	 * Stores whether the cell instance current node belongs to has only one node - or is there are siphons to other review cycle nodes?
	 * 
	 * @param thereIsOnlyOneNode
	 *            - whether the node in question is the only node of the cell
	 */
	public abstract void setThereIsOnlyOneNode(boolean thereIsOnlyOneNode);

	/**
	 * Stores the name of the not selectable node (a node without any positions in the matrix), so the correct info messages can be displayed.
	 * 
	 * @param firstNodeWithPositionsName
	 *            - the name of the not selectable node that should not be displayed
	 */
	public abstract void setFirstNodeWithPositionsName(String firstNodeWithPositionsName);

	/**
	 * Stores the name of the first node with positions that can be signed, so the correct info messages can be displayed.
	 * 
	 * @param nextNodeWithPositionsName
	 *            - the name of the first selectable node
	 */
	public abstract void setNextNodeWithPositionsName(String nextNodeWithPositionsName);

	/**
	 * Sets whether the first top level node allows the reviewer manipulation.
	 */
	public abstract void setReviewsAttachable(boolean reviewsRelevantNodeTypeAttachable);

	/**
	 * Set whether the checkbox "Diese Aktion wurde mit dem AG abgestimmt" should be shown.
	 * 
	 * @param showAuthorizationCheckbox
	 *            - <code>true</code> if the checkbox should be displayed
	 */
	public abstract void setShowAuthorizationCheckbox(boolean showAuthorizationCheckbox);

	/**
	 * Returns whether the checkbox "Diese Aktion wurde mit dem AG abgestimmt" is checked.
	 * 
	 * @return <code>true</code> if checkbox is checked, else <code>false</code>
	 */
	public abstract boolean isAuthorizationCheckboxChecked();
}
