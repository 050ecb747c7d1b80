/*
 * Backs the page that edits the realms of one position type in the context project.
 * pageBeginRender requires a project in context. It loads the position type and its valid realms
 * into a ListEditMap and, when a node id is set, builds an HTML summary of signature fields tied
 * to that node. synchronizeRealm sets the current row's realm from the map, and isDeletable and
 * isWithNodePositions then inspect that realm. saveRealms hands the edited and deleted entries to
 * the review cycle operations, while deleteRealm and updateInvalidateRealm act on one realm named
 * by the first service parameter. Realms are looked up by the type id, which saveRealms passes on
 * when it reopens the page.
 */
package at.cdes.tapestry.pages.cycleInstance;

import at.cdes.bo.data.cycle.Realm;
import at.cdes.bo.data.cycle.ReviewCycle;
import at.cdes.bo.data.cycle.ReviewCyclePositionType;
import at.cdes.bo.data.cycle.node.ReviewCycleNode;
import at.cdes.bo.data.label.Label;
import at.cdes.bo.data.label.LabelContent;
import at.cdes.bo.data.label.SignatureTextField;
import at.cdes.bo.data.label.TextField;
import at.cdes.bo.data.network.Network;
import at.cdes.service.ReviewCycleOperations;
import at.cdes.service.exception.NoIdException;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.PageRedirectException;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.form.ListEditMap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class EditProjectRealm extends CDESBasePage {

	private static final Logger log = LoggerFactory.getLogger(EditProjectRealm.class);

	@Override
	public void pageBeginRender(final PageEvent event) {
		log.info("Page ["+getClass().getSimpleName()+"] loaded by " +
				"User ["+getUserLogin()+"]."+getActiveContextString());
		super.pageBeginRender(event);
		setTabSessionId(TapestryContextHelper.getTabSessionId());

		// Unlike the listener pages, only a project is required here, not a sub project.
		if (ImplContextHelper.getContextProjectId() == null)
			throw new NoIdException(1);

		readRealms();

		// Runs after readRealms and returns at once when no node id is set, leaving the summary
		// property untouched.
		initializeLabelTextFieldString();
	}

	/**
	 * reading all current realms.
	 */
	private void readRealms() {
		validatePageAction((ImplContextHelper.getContextProjectId() == null) ? null :
			getProjectOperations().getProject(ImplContextHelper.getContextProjectId()));
		setProjectId(ImplContextHelper.getContextProjectId());

		ReviewCycleOperations ro = getReviewCycleOperations();

		if (getTypeId() == null && getProjectId() == null) {
			throw new NoIdException("The type of project id was empty", 1);
		}

		ReviewCyclePositionType posType = ro.getReviewCyclePositionType(getTypeId());
		setPositionType(posType);

		// get Realms
		List realms = ro.getValidProjectRealms(getProjectId(), getTypeId());

		// put realms in ListEditMap
		ListEditMap map = new ListEditMap();
		// Stored realms are keyed by their own ids.
		for (int i = 0; i < realms.size(); i++) {
			Realm realm = (Realm) realms.get(i);
			map.add(realm.getId(), realm);
		}

		// fill ListEditMap with empty realms
		for (int i = -3; i < 0; i++) {
			// Three blank realms under the keys -3, -2 and -1 give the form empty rows for new
			// entries; isDeletable and isWithNodePositions return false for any realm whose id is
			// null or at most zero.
			map.add(new Integer(i), new Realm());
		}

		setListEditMap(map);
	}

	public void initializeLabelTextFieldString() {

		if (getNodeId() == null) {
			return;
		}

		ReviewCycleOperations ro = getReviewCycleOperations();
		String labelTextFieldString = "";

		// The labels examined belong to the network maintainer's organisation and to the review
		// cycle that owns the node's cell.
		ReviewCycleNode node = ro.getReviewCycleNode(getNodeId());
		Network nw = getNetworkOperations().getNetwork(ImplContextHelper.getContextNetworkId());
		ReviewCycle reviewCycle = node.getReviewCycleCell().getReviewCycle();

		Collection<Label>reviewCyclesLabels = new ArrayList<Label>(getLabelOperations().getLabelsOfOrganisation(
				nw.getMaintainer().getId(), reviewCycle.getId()));

		for (Label label : reviewCyclesLabels) {
			Collection<LabelContent>labelContents = label.getLabelContents().values();
			for (LabelContent labelContent : labelContents) {
				Collection<TextField>textFields = labelContent.getTextFields().values();
				for (TextField textField : textFields) {

					if (textField instanceof SignatureTextField) {
						SignatureTextField signatureTextField = (SignatureTextField) textField;
						String labelName = signatureTextField.getLabelContent().getLabel().getName();
						String labelContentName = signatureTextField.getLabelContent().getName();

						// Only signature fields bound to this very node, on an active label,
						// contribute a part.
						if (signatureTextField.getReviewCycleNode() != null && signatureTextField.getReviewCycleNode().getId().equals(node.getId())) {
							if (signatureTextField.getLabelContent().getLabel().isActive()) {
								// Each part shows the label and content names in bold, then the
								// comment if any, then the realm sequence; for label A, content X,
								// comment c and sequence 2 it reads "<b>A (X):</b> c [#2]", with
								// the names and comment escaped.
								String labelTextFieldStringPart = "<b>" + escapeHtml(labelName) + " (" + escapeHtml(labelContentName) + "):</b> "
										+ ((signatureTextField.getComment() != null) ? escapeHtml(signatureTextField.getComment()) : "")
										+ ((signatureTextField.getRealmSequence() != null) ?
												" [#" + signatureTextField.getRealmSequence() + "]" : "");

								// The first part is preceded by the translated heading, a colon
								// and a line break; later parts are joined with <br/>.
								if (labelTextFieldString.length() > 0 && labelTextFieldStringPart.length() > 0) {
									labelTextFieldString += "<br/>" + labelTextFieldStringPart;
								} else {
									labelTextFieldString = getI18n().tr("Musterplanschilder mit relevanten Signaturfeldern") + ":<br/>" + labelTextFieldStringPart;
								}

							}
						}
					}
				}
			}
		}

		// With no matching field, a fixed text is shown instead of an empty string.
		setLabelTextFieldString(labelTextFieldString.length() > 0 ? labelTextFieldString : "keine Einträge");
	}

	private static String escapeHtml(final String s) {
		if (s == null) {
			return null;
		}
		// Ampersands are replaced first so the entities added by the later replacements are not
		// escaped again; "a<b" becomes "a&lt;b". Null stays null.
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&#39;");
	}

	/**
	 * save realms listener
	 * 
	 * @param cycle currently active request cycle
	 */
	public void saveRealms(final IRequestCycle cycle) {

		// Any mode containing "save" writes: the map's values and the keys marked deleted go to
		// updateProjectRealms together with the type and project ids.
		if (getSaveMode().contains("save")) {
			// loads realms from ListEditMap
			ListEditMap map = getListEditMap();
			List deletedKeys = map.getDeletedKeys();

			List updates = map.getValues();

			// update realms
			ReviewCycleOperations ro = getReviewCycleOperations();
			ro.updateProjectRealms(getTypeId(), getProjectId(), updates, deletedKeys);
		}

		// stays on this page after a plain save, otherwise goes back to ProjectRealmsOverview
		if (getSaveMode().equals("save")) {
			// A plain save reloads this page with the same type id, so the next render reads the
			// realms afresh, blank rows included.
			EditProjectRealm nextPage = (EditProjectRealm) cycle.getPage("EditProjectRealm");
			nextPage.setTypeId(getTypeId());

			cycle.activate(nextPage);
		} else {
			// Any other mode clears the type id before leaving for the overview.
			setTypeId(null);
			cycle.activate("ProjectRealmsOverview");
		}
	}

	/**
	 * Deletes a realm
	 * 
	 * @param rcycle current request cycle
	 */
	public void deleteRealm(final IRequestCycle rcycle) {
		// The realm id is the first service parameter of the request.
		Integer realmId = (Integer) rcycle.getServiceParameters()[0];

		ReviewCycleOperations ro = getReviewCycleOperations();
		Realm realm = ro.getRealm(realmId);

		ro.deleteProjectRealm(realm);
	}

	/**
	 * Invalidates a realm, or deletes it together with its positions if nothing of it is released yet
	 * 
	 * @param rcycle current request cycle
	 */
	public void updateInvalidateRealm(final IRequestCycle rcycle) {
		Integer realmId = (Integer) rcycle.getServiceParameters()[0];

		ReviewCycleOperations ro = getReviewCycleOperations();
		Realm realm = ro.getRealm(realmId);

		// A realm is deleted outright, together with its positions, only when it has node
		// positions, none of them is released and the project has no released object lists; in
		// every other case, including a realm without node positions, it is only invalidated.
		if (ro.isRealmWithNodePositions(realm) && !ro.isRealmWithReleasedNodePositions(realm) //
				&& getObjectOperations().getReleasedObjectListsByProject(realm.getProject().getId()).isEmpty()) {

			ro.deleteReviewCyclePositionsByRealm(realm);
			ro.deleteProjectRealm(realm);

		} else {
			ro.updateInvalidateProjectRealm(realm);
		}
	}

	public void synchronizeRealm(final IRequestCycle cycle) {
		ListEditMap map = getListEditMap();
		Realm object = (Realm) map.getValue();
		// A null value means the current key has no realm in the map; the exception re-renders
		// this page instead of going on without a realm.
		if (object == null) {
			throw new PageRedirectException(this);
		}
		setRealm(object);
	}

	public boolean isDeletable() {
		Realm realm = getRealm();
		// Blank rows and realms without a positive id are reported as not deletable without asking
		// the service.
		if (realm.getId() == null || realm.getId().intValue() <= 0) {
			return false;
		}

		ReviewCycleOperations ro = getReviewCycleOperations();
		return ro.isRealmDeleteable(realm);
	}

	public boolean isWithNodePositions() {
		Realm realm = getRealm();
		// Same guard as isDeletable: only realms with a positive id are checked for node
		// positions.
		if (realm.getId() == null || realm.getId().intValue() <= 0) {
			return false;
		}

		ReviewCycleOperations ro = getReviewCycleOperations();
		return ro.isRealmWithNodePositions(realm);
	}

	public boolean isLastEntry() {
		ReviewCycleOperations ro = getReviewCycleOperations();
		// Queries the stored valid realms again rather than the map, so unsaved edits do not
		// count; zero or one realm makes this true.
		List realms = ro.getValidProjectRealms(getProjectId(), getTypeId());

		return (realms.size() <= 1) ? true : false;
	}

	public abstract Integer getProjectId();

	public abstract void setProjectId(Integer id);

	public abstract Integer getTypeId();

	public abstract void setTypeId(Integer id);

	public abstract Integer getNodeId();

	public abstract void setNodeId(Integer id);

	public abstract void setSaveMode(String mode);

	public abstract String getSaveMode();

	public abstract ListEditMap getListEditMap();

	public abstract void setListEditMap(ListEditMap map);

	public abstract Realm getRealm();

	public abstract void setRealm(Realm realm);

	public abstract void setPositionType(ReviewCyclePositionType type);

	public abstract ReviewCyclePositionType getPositionType();

	public abstract void setLabelTextFieldString(String labelTextFieldString);

	public abstract String getLabelTextFieldString();
}
