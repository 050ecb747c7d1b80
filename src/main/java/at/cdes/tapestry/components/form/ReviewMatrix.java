/*
 * Renders an editable grid of realms against project participants inside a Tapestry form, and on
 * the next submit turns the posted values back into the selected items and deleted keys of the
 * bound MatrixEditMap. On a normal render, renderComponent writes one of two layouts: a scrolling
 * table with one checkbox per participant and realm, or, when isRenderAsMatrix is false, a single
 * row with one participant select per realm. Alongside either layout it writes hidden form values,
 * named from getName(), that record each cell's ids, any existing item id, a disabled flag and the
 * cell count. On rewind the same method calls buildSelections, which reads those values back by
 * the same names and indexes, so naming and numbering in both paths must stay in step. The script
 * loaded in finishLoad runs after each normal render, and a request-cycle attribute set during
 * rendering rejects a second ReviewMatrix nested inside the first.
 */
package at.cdes.tapestry.components.form;

import at.cdes.bo.data.MatrixEditItem;
import at.cdes.bo.data.MatrixEditMap;
import at.cdes.bo.data.cycle.Realm;
import at.cdes.bo.data.project.ProjectParticipation;
import at.cdes.bo.data.role.RoleType;
import at.cdes.tapestry.components.selections.ProjectParticipationSelectionModel;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryI18nHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.apache.tapestry.ApplicationRuntimeException;
import org.apache.tapestry.IAsset;
import org.apache.tapestry.IEngine;
import org.apache.tapestry.IForm;
import org.apache.tapestry.IMarkupWriter;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.IResourceLocation;
import org.apache.tapestry.IScript;
import org.apache.tapestry.Tapestry;
import org.apache.tapestry.engine.IScriptSource;
import org.apache.tapestry.form.AbstractFormComponent;
import org.apache.tapestry.form.IPropertySelectionModel;
import org.apache.tapestry.html.Body;
import org.apache.tapestry.request.RequestContext;
import org.xnap.commons.i18n.I18n;

/**
 * The abstract getters supply the bound inputs: the edit map whose X side holds Realm objects and
 * whose Y side holds ProjectParticipation objects, the prefix for every posted field name, the
 * layout mode, the default role type and the label icon.
 */
public abstract class ReviewMatrix extends AbstractFormComponent {

	static Logger logger = Logger.getLogger(ReviewMatrix.class);

	/**
	 * Copied from the form at the start of each renderComponent call, so it reflects only the
	 * current pass.
	 */
	private boolean rewinding;
	/**
	 * True only between the start and end of renderComponent; it gates isRewinding and is reset
	 * again in cleanupAfterRender.
	 */
	private boolean rendering;
	protected String[] fields;

	/**
	 * Key of the request-cycle attribute that marks a ReviewMatrix as currently rendering;
	 * renderComponent refuses to start while it is present.
	 */
	private static final String ATTRIBUTE_NAME = "at.cdes.tapestry.components.ReviewMatrix";

	private IScript _script;

	/**
	 * Carries the per-realm disabled state from the select loop in renderComponent into
	 * projectParticipationSelection, which has no parameter for it; it is set just before that
	 * call and cleared right after.
	 */
	private boolean selectionDisabled;

	public abstract boolean isDisabled();
	public abstract IAsset getOnLabelIcon();

	/**
	 * Readable only during renderComponent; any other call throws Tapestry's render-only property
	 * exception instead of returning a stale value.
	 */
	public boolean isRewinding() {
		if (!rendering)
			throw Tapestry.createRenderOnlyPropertyException(this, "rewinding");

		return rewinding;
	}

	/**
	 * Resolves ReviewMatrix.script next to this component's specification and keeps the parsed
	 * script for execution at the end of every non-rewind render.
	 */
	protected void finishLoad() {
		IEngine engine = getPage().getEngine();

		IScriptSource source = engine.getScriptSource();

		IResourceLocation location = getSpecification().getSpecificationLocation().getRelativeLocation("ReviewMatrix.script");

		_script = source.getScript(location);
	}

	/**
	 * Builds the markup or, on rewind, collects the submitted selections. Both layouts number
	 * their cells with the shared index counter, and the hidden field suffixes written here (pp,
	 * r, ws, d, size, plus checkbox or select) are exactly the ones buildSelections parses back.
	 */
	@SuppressWarnings("rawtypes")
	protected void renderComponent(IMarkupWriter writer, IRequestCycle cycle) {

		MatrixEditMap editMap = getMatrixEditMap();

		IForm form = getForm(cycle);
		I18n i18n = ((CDESBasePage) cycle.getPage()).getI18n();
		// The check has to come before setAttribute below; otherwise the component would find its
		// own marker and always fail.
		if (cycle.getAttribute(ATTRIBUTE_NAME) != null) {
			throw new ApplicationRuntimeException(Tapestry.getMessage("ReviewMatrix.may-not-nest"), this, null, null);
		}
		rewinding = form.isRewinding();

		String name = form.getElementId(this);


		// Remember that we're the current form component, for the benefit of any nested
		// components.
		cycle.setAttribute(ATTRIBUTE_NAME, this);

		rendering = true;

		if (rewinding) {
			buildSelections(cycle, name);
		} else {

			// Include the JS controller (ReviewMatrix.script)
			Body body = Body.get(cycle);
			Map symbols = new HashMap();

			// Sized to one slot per realm-participant pair, for example 3 realms and 5
			// participants give 15; cleanupAfterRender sets it back to null.
			fields = new String[editMap.getX().size() * editMap.getY().size()];

			// homogenous unique id for the three scrolling scripts to meet each other
			int id = new Double(Math.random() * 100000).intValue();

			// row height
			final int rowHeight = 60;

			// header row-height
			final int headerRowHeight = 50;

			// column width
			int colWidth = 100;

			// with of header column
			int headerColWidth = 180;

			// height in px of scroll container
			int divContainerHeight = 0;

			// width of the container
			int divContainerWidth = 1060;

			// width of table body
			int tableBodyWidth = 885;

			// scrollbar size added to the body height
			int scrollbarSize = 19;

			// body scrolling is switched off when all rows and columns fit
			boolean isBodyScrollable = true;

			// Starts at the full body width and is shrunk below when the columns need less room;
			// the filler header cell is drawn only when the two differ.
			int headerRowWidth = tableBodyWidth;

			int index = 0;

			editMap.getX().iterator();
			editMap.getY().iterator();

			// Copied into lists so realms and participants can be fetched by position in the
			// nested loops below.
			ArrayList realmList = new ArrayList(editMap.getX());
			ArrayList participantList = new ArrayList(editMap.getY());

			int rows;
			rows = participantList.size();

			// The visible height covers at most four participant rows: 2 rows give 60*2+50 = 170
			// px, while 4 or more give 60*4+50 = 290 px.
			if (rows < 4) {
				divContainerHeight = rowHeight * rows + headerRowHeight;
			} else {
				// show just 4 rows
				divContainerHeight = rowHeight * 4 + headerRowHeight;
			}

			// tableBodyHeight
			int tableBodyHeight = divContainerHeight - headerRowHeight + 30;


			// Uses the starting column width of 100: with 8 realms, 800+8+10 = 818 < 885, so up to
			// four participants fit without scrolling; 9 realms give 919 and keep scrolling on.
			if ((realmList.size() * colWidth + realmList.size() + 10) < tableBodyWidth && participantList.size() <= 4) {
				// turn off body scrollability
				isBodyScrollable = false;
			}

			// Stretches columns when fewer than nine realms fit: 5 realms give 885/5-5 = 172 px, 3
			// give 295-5-4 = 286, and a single realm gives 885-5-15 = 865.
			if ((tableBodyWidth > realmList.size() * colWidth) && realmList.size() > 0) {
				// fill row with current size
				colWidth = ((tableBodyWidth / realmList.size()) - 5) - ((realmList.size() < 4) ? ((realmList.size() == 1) ? 15 : 4) : 0);
			}
			// recompute table body width
			if ((realmList.size() * colWidth + realmList.size() + 10) < tableBodyWidth)
				headerRowWidth = realmList.size() * colWidth + realmList.size() + 10;

			// Both branches write the same outer scaffolding and header row; only the body
			// differs, with checkboxes per cell here and one select per realm in the else branch.
			if (isRenderAsMatrix()) {
				// start matrix
				writer.begin("table");
				writer.attribute("class", "base");
				writer.attribute("style", "border-collapse: collapse;table-layout:fixed;margin:0px;padding:0px;");
				writer.attribute("cellspacing", "0");
				writer.attribute("cellpadding", "0");
				writer.attribute("id", "scrollMatrix" + id);

				// header start with top left corner
				writer.begin("tr");
				writer.attribute("cellspacing", "0");
				writer.attribute("cellpadding", "0");
				writer.attribute("style", "margin:0px;padding:0px;");

				// empty header corner cell for scroll header
				writer.beginEmpty("th");
				writer.attribute("class", "cornerTopLeft");
				writer.attribute("cellspacing", "0");
				writer.attribute("cellpadding", "0");
				writer.attribute("style", "margin:0px;padding:0px;");

				// end top left corner

				// start header-row
				writer.begin("th");
				writer.attribute("style", "width:20%;padding:0px;");
				writer.attribute("cellspacing", "0");
				writer.attribute("cellpadding", "0");
				writer.attribute("style", "margin:0px;");

				writer.begin("table");
				writer.attribute("class", "base");
				writer.attribute("style", "border-collapse: collapse;margin:0px;padding:0px;table-layout:fixed;");
				writer.attribute("cellspacing", "0");
				writer.attribute("cellpadding", "0");

				writer.begin("tr");
				writer.attribute("cellspacing", "0");
				writer.attribute("cellpadding", "0");
				writer.attribute("style", "margin:0px;padding:0px;");

				writer.begin("th");
				writer.attribute("style", "height:" + headerRowHeight + "px;margin:0px;padding:0px;");
				writer.attribute("cellspacing", "0");
				writer.attribute("cellpadding", "0");
				// Left header cell; the realm codes are written into the separately scrolled
				// header row next to it.
				writer.print(i18n.tr("Personen/Fachbereiche"));
				writer.end();

				writer.end();

				writer.end();
				writer.end();

				// scroll cell in top row with table as container
				writer.begin("th");
				// This cell holds the header row div whose id carries the shared random number, so
				// the script can shift it horizontally in step with the body.
				writer.attribute("style", "height:" + headerRowHeight + "px;width:80%;text-align:center;margin:0px;padding:0px;");
				writer.attribute("cellspacing", "0");
				writer.attribute("cellpadding", "0");


				// container div, which will be slided to left and right
				writer.begin("div");
				writer.attribute("id", "tableHeaderRowScrollDiv" + id);
				writer.attribute("style", "height:" + (headerRowHeight - 4) + "px;overflow:hidden;text-align:center;margin:0px;padding:0px;");

				// here the scrollable header row is put in
				writer.begin("table");
				writer.attribute("class", "base");
				writer.attribute("style", "border-collapse: collapse;margin:0px;padding:0px;table-layout:fixed;width:100%;");
				writer.attribute("cellspacing", "0");
				writer.attribute("cellpadding", "0");

				writer.begin("tr");
				writer.attribute("cellspacing", "0");
				writer.attribute("cellpadding", "0");
				writer.attribute("style", "margin:0px;padding:0px;");

				//render realm-row
				for (int i = 0; i < realmList.size(); i++) {

					// the row-cells
					writer.begin("th");
					writer.attribute("style", "width:" + (colWidth + 1) + "px;height" + rowHeight + "px;text-align:center;margin:0px;padding:0px;");
					writer.attribute("cellspacing", "0");
					writer.attribute("cellpadding", "0");

					// Each header cell shows the realm code, an optional icon when the realm's
					// signature appears on the label, and the localized realm name below it.
					Realm realm = (Realm) realmList.get(i);
					writer.print("" + realm.getCode());
					if ( realm.isSignatureOnLabel() ) {
					    IAsset icon = getOnLabelIcon();
	                    writer.print(" ");
	                    writer.beginEmpty("img");
	                    writer.attribute("src", icon.buildURL(cycle));
	                    writer.attribute("title", i18n.tr("Prüfungen zu diesem Fachbereich werden auf dem Planschild abgebildet"));
					}
					writer.beginEmpty("br");
					writer.begin("span");
					writer.attribute("style", "font-size:smaller;font-weight:normal;");
					writer.print(TapestryI18nHelper.getLocalizedString(realm.getName()));
					writer.end();
					writer.end();
				}
				// last scroll row
				writer.begin("th");
				writer.attribute("style", "width:10px;height" + rowHeight + "px;margin:0px;padding:0px;");
				writer.attribute("cellspacing", "0");
				writer.attribute("cellpadding", "0");

				writer.begin("div");
				writer.attribute("style", "width:20px;height" + rowHeight + "px;margin:0px;padding:0px;");

				writer.end();

				writer.end();

				// end realm row
				writer.end();
				writer.end();

				// end header row container div and cell
				writer.end();
				writer.end();

				// With 5 realms the header row is 5*172+5+10 = 875 px, so the filler cell gets
				// 885-875-5-5 = 0 px; with 3 realms it gets 885-871-3-5 = 6 px.
				if (headerRowWidth != tableBodyWidth) {

					// fill up space with last cell
					writer.begin("th");
					writer.attribute("style", "width:" + (tableBodyWidth - headerRowWidth - realmList.size() - 5) + "px;");
					writer.end();
				}

				writer.end();
				// end header row

				// start body row
				writer.begin("tr");
				writer.attribute("cellspacing", "0");
				writer.attribute("cellpadding", "0");
				writer.attribute("style", "margin:0px;padding:0px;");
				// first left body spacer cell as scroller
				writer.begin("th");
				writer.attribute("class", "cornerSpacerLeft");
				writer.end();

				// body leader-cell
				writer.begin("th");
				writer.attribute("style", "width:20%;height:" + divContainerHeight + "px;margin:0px;padding:0px;");
				writer.attribute("cellspacing", "0");
				writer.attribute("cellpadding", "0");

				// left scroller-column
				writer.begin("div");
				// The left participant column is clipped to the same height as the body scroll
				// area so that only vertical scrolling by the script reveals further names.
				writer.attribute("style", "overflow:hidden;height:" + divContainerHeight + "px;margin:0px;padding:0px;");
				writer.attribute("id", "tableHeaderColumnScrollDiv" + id);

				// here the scrollable header column is put in
				writer.begin("table");
				writer.attribute("class", "base");
				writer.attribute("style", "border-collapse:collapse;margin:0px;padding:0px;table-layout:fixed;");
				writer.attribute("cellspacing", "0");
				writer.attribute("cellpadding", "0");

				// Writes one name cell per participant in the same order as the body rows below,
				// so row i on the left labels row i of checkboxes.
				for (int i = 0; i < participantList.size(); i++) {

					writer.begin("tr");
					writer.attribute("style", "margin:0px;");
					writer.attribute("cellspacing", "0");
					writer.attribute("cellpadding", "0");

					writer.begin("th");
					writer.attribute("style", "white-space: normal;width:20%;height:" + rowHeight + "px;vertical-align:middle;margin:0px;padding:0px;");
					writer.attribute("cellspacing", "0");
					writer.attribute("cellpadding", "0");
					writer.attribute("style", "height:" + rowHeight + "px;vertical-align:middle;margin:0px;padding:0px;");

					writer.begin("div");
					writer.attribute("style", "height:" + (rowHeight - 1) + "px;margin:0px;color:#CC0000;");

					writer.begin("table");
					writer.attribute("cellspacing", "0");
					writer.attribute("cellpadding", "2");

					writer.begin("tr");
					writer.begin("th");
					writer.attribute("style", "vertical-allign:middle;width:20%;height:" + (rowHeight - 3) + "px;");

					ProjectParticipation pp = (ProjectParticipation) participantList.get(i);
					writer.print(pp.getOrganisation().getName());
					writer.begin("span");
					writer.attribute("style", "font-size:smaller;font-weight:normal;margin:0px;");
					// A participation without a main participant still gets a placeholder in
					// brackets, so every row has the same text layout.
					if (pp.getMainParticipant() == null) {
						writer.print(" (---)");
					} else {
						writer.print(" (" + pp.getMainParticipant().getOrganisationPerson().getPerson().getInverseCommonName() + ")");
					}
					writer.end();

					// The role name is added only when a default role type is bound and this
					// participation's role type id differs from it.
					if ((getDefaultRoleType() != null) && (!getDefaultRoleType().getId().equals(pp.getRole().getType().getId()))) {
						writer.begin("span");
						writer.attribute("style", "font-size:smaller;font-weight:normal;");
						writer.print(" [" + pp.getRole().getName() + "]");
						writer.end();
					}
					// The comment is printed only when non-empty, on a new line inside the same
					// name cell.
					if (pp.getComment() != null && pp.getComment().length() > 0) {
						writer.begin("span");
						writer.attribute("style", "font-size:smaller;font-weight:normal;");

						writer.println();
						writer.print(pp.getComment());
						writer.end();
					}

					writer.end();

					writer.end();
					writer.end();
					writer.end();
					writer.end();

					// end person cell

					// end table row
					writer.end();
				}

				// last row with margin for scroller
				writer.begin("tr");
				writer.attribute("style", "margin:0px;padding:0px;");
				writer.attribute("cellspacing", "0");
				writer.attribute("cellpadding", "0");

				// Extra 50 px row at the bottom of the name column, matching the body's additional
				// height for its horizontal scrollbar so both columns can scroll to the same end.
				writer.begin("th");
				writer.attribute("style", "height:50px;margin:0px;padding:0px;");

				writer.attribute("cellspacing", "0");
				writer.attribute("cellpadding", "0");

				writer.begin("div");
				writer.attribute("style", "height:50px;margin:0px;padding:0px;");
				writer.end();

				writer.end();

				// end row
				writer.end();

				// end person table and column div
				writer.end();
				writer.end();

				// end header column
				writer.end();

				// start table body cell
				writer.begin("td");

				// Header cells are colWidth+1 wide, so n*colWidth+n makes the body exactly as wide
				// as the n header cells; with 5 realms of 172 px that is 865 px.
				writer.attribute("style", "width:" + (realmList.size() * colWidth + realmList.size()) + "px;height:" + tableBodyHeight
						+ "px;margin:0px;padding:0px;");
				writer.attribute("cellspacing", "0");
				writer.attribute("cellpadding", "0");

				// div for scroll content
				writer.begin("div");
				// Adds the scrollbar size to the body height, for example 270+19 = 289 px with
				// four or more rows; overflow is hidden instead when scrolling was switched off
				// above.
				writer
						.attribute(
								"style",
								"background-color:#F3F3F3;height:"
										+
										(tableBodyHeight + scrollbarSize) + "px;" + "position:relative;margin:0px;padding:0px;"
										+ (isBodyScrollable ? "overflow:scroll;" + "overflow-x:scroll;" + "overflow-y:scroll;" : "overflow:hidden;"));
				// the id to syncronize with headers
				writer.attribute("id", "tableBodyScrollDiv" + id);

				// body-table
				writer.begin("table");
				writer.attribute("class", "base");
				writer.attribute("cellspacing", "0");
				writer.attribute("cellpadding", "0");
				writer.attribute("style", "border-collapse: collapse;margin:0px;padding:0px;table-layout:fixed;");

				writer.begin("tr");

				writer.begin("td");
				writer.attribute("style", "width:" + (realmList.size() * colWidth + realmList.size()) + "px;height:" + tableBodyHeight
						+ "px;margin:0px;padding:0px;");

				writer.begin("div");
				writer.begin("table");
				writer.attribute("class", "base");
				writer.attribute("cellspacing", "0");
				writer.attribute("cellpadding", "0");
				writer.attribute("style", "border-collapse: collapse;margin:0px;padding:0px;table-layout:fixed;");

				// main content body start
				for (int i = 0; i < participantList.size(); i++) {

					writer.begin("tr");
					writer.attribute("style", "margin:0px;padding:0px;");
					writer.attribute("cellspacing", "0");
					writer.attribute("cellpadding", "0");

					// Cells are emitted participant by participant and realm by realm within each
					// row, so index = row * realmCount + column, and that index ties all hidden
					// fields of one cell together.
					ProjectParticipation pp = (ProjectParticipation) participantList.get(i);

					for (int j = 0; j < realmList.size(); j++) {
						Realm realm = (Realm) realmList.get(j);

						writer.begin("td");
						// Alternating row colours depend only on the participant position i, not
						// on the cell index.
						writer
								.attribute(
										"style",
										"width:" + colWidth + "px;height:" + rowHeight
												+ "px;margin:0px;padding:0px;text-align:center;border-right: 1px solid #FFFFFF;background-color:" + ((i % 2 == 0) ? "#EBEBEB;" : "#F3F3F3;"));
										writer.attribute("cellspacing", "0");
										writer.attribute("cellpadding", "0");

										// Every cell posts its participation id and realm id as
										// hidden values, whether checked or not, so
										// buildSelections can rebuild the pair for any index.
										addHiddenField(form, "pp" + index, "" + pp.getId());
										addHiddenField(form, "r" + index, "" + realm.getId());
										writer.beginEmpty("input");
										writer.attribute("type", "checkbox");
										writer.attribute("class", "checkbox");
										writer.attribute("name", getName() + "checkbox" + index);
										// An existing selected item both pre-checks the box and
										// posts its id, which lets the rewind tell a kept
										// selection from a new one and turn an unchecked box into
										// a deleted key.
										MatrixEditItem item = getMatrixEditMap().getSelectedItem(realm.getId(), pp.getId());
										if (item != null) {
											addHiddenField(form, "ws" + index, item.getId().toString());
											writer.attribute("checked", "checked");
										}
										// Browsers do not submit disabled inputs, so the extra d
										// marker tells buildSelections to leave this cell
										// untouched rather than treat the missing checkbox as a
										// removal.
										item = getMatrixEditMap().getDisabledItem(realm.getId(), pp.getId());
										if (item != null) {
											writer.attribute("disabled", "disabled");
											addHiddenField(form, "d" + index, "y");
										}

										writer.end();

										// The counter advances once per cell, checked or not,
										// keeping it aligned with the hidden field numbering.
										index++;
					}

					writer.end();
				}
				// end inner table and div
				writer.end();
				writer.end();

				// end inner cell and row
				writer.end();
				writer.end();
				// end body table
				writer.end();
				// end scroll div
				writer.end();
				// end body content cell
				writer.end();

				// end body row
				writer.end();

				// Posts one more than the number of cells; the extra index has no posted fields at
				// all, so the rewind loop adds nothing for it.
				addHiddenField(form, "size", String.valueOf(index + 1));

				// The component's own body is rendered inside the outer table just before it is
				// closed.
				renderBody(writer, cycle);
				writer.end();

			} else {
				// select per realm for small screens
				ProjectParticipationSelectionModel projectParticipationSelectionModel = new ProjectParticipationSelectionModel(participantList,
						"--Auswählen--", false, false, true);
				// start matrix
				writer.begin("table");
				// Small-screen layout: a single row with one select per realm, all sharing one
				// selection model built from the participant list with a leading placeholder
				// label.
				writer.attribute("class", "base");
				writer.attribute("style", "border-collapse: collapse;table-layout:fixed;margin:0px;padding:0px;");
				writer.attribute("cellspacing", "0");
				writer.attribute("cellpadding", "0");
				writer.attribute("id", "scrollMatrix" + id);

				// header start with top left corner
				writer.begin("tr");
				writer.attribute("cellspacing", "0");
				writer.attribute("cellpadding", "0");
				writer.attribute("style", "margin:0px;padding:0px;");

				// empty header corner cell for scroll header
				writer.beginEmpty("th");
				writer.attribute("class", "cornerTopLeft");
				writer.attribute("cellspacing", "0");
				writer.attribute("cellpadding", "0");
				writer.attribute("style", "margin:0px;padding:0px;");

				// end top left corner

				// start header-row
				writer.begin("th");
				// Uses the fixed 180 px column width instead of the matrix layout's percentage.
				writer.attribute("style", "width:" + headerColWidth + "px;padding:0px;");
				writer.attribute("cellspacing", "0");
				writer.attribute("cellpadding", "0");
				writer.attribute("style", "margin:0px;");

				writer.begin("table");
				writer.attribute("class", "base");
				writer.attribute("style", "border-collapse: collapse;margin:0px;padding:0px;table-layout:fixed;");
				writer.attribute("cellspacing", "0");
				writer.attribute("cellpadding", "0");

				writer.begin("tr");
				writer.attribute("cellspacing", "0");
				writer.attribute("cellpadding", "0");
				writer.attribute("style", "margin:0px;padding:0px;");

				writer.begin("th");
				writer.attribute("style", "width:" + headerColWidth + "px;height:" + headerRowHeight + "px;margin:0px;padding:0px;");
				writer.attribute("cellspacing", "0");
				writer.attribute("cellpadding", "0");
				writer.print(i18n.tr("Fachbereiche"));
				writer.end();

				writer.end();

				writer.end();
				writer.end();

				// scroll cell in top row with table as container
				writer.begin("th");
				// Here the header row is given the recomputed headerRowWidth explicitly, for
				// example 875 px for 5 realms.
				writer.attribute("style", "height:" + headerRowHeight + "px;width:" + headerRowWidth + "px;text-align:center;margin:0px;padding:0px;");
				writer.attribute("cellspacing", "0");
				writer.attribute("cellpadding", "0");


				// container div, which will be slided to left and right
				writer.begin("div");
				writer.attribute("id", "tableHeaderRowScrollDiv" + id);
				writer.attribute("style", "width:" + headerRowWidth + "px;height:" + (headerRowHeight - 4) + "px;overflow:hidden;text-align:center;margin:0px;padding:0px;");

				// here the scrollable header row is put in
				writer.begin("table");
				writer.attribute("class", "base");
				writer.attribute("style", "border-collapse: collapse;margin:0px;padding:0px;table-layout:fixed;" + "width:" + headerRowWidth + "px;");
				writer.attribute("cellspacing", "0");
				writer.attribute("cellpadding", "0");

				writer.begin("tr");
				writer.attribute("cellspacing", "0");
				writer.attribute("cellpadding", "0");
				writer.attribute("style", "margin:0px;padding:0px;");

				//render realm-row
				for (int i = 0; i < realmList.size(); i++) {

					// the row-cells
					writer.begin("th");
					writer.attribute("style", "width:" + (colWidth + 1) + "px;height" + rowHeight + "px;text-align:center;margin:0px;padding:0px;");
					writer.attribute("cellspacing", "0");
					writer.attribute("cellpadding", "0");

					Realm realm = (Realm) realmList.get(i);
					writer.print("" + realm.getCode());
					if ( realm.isSignatureOnLabel() ) {
                        IAsset icon = getOnLabelIcon();
                        writer.print(" ");
                        writer.beginEmpty("img");
                        writer.attribute("src", icon.buildURL(cycle));
                        writer.attribute("title", i18n.tr("Prüfungen zu diesem Fachbereich werden auf dem Planschild abgebildet"));
                    }
					writer.beginEmpty("br");
					writer.begin("span");
					writer.attribute("style", "font-size:smaller;font-weight:normal;");
					writer.print(TapestryI18nHelper.getLocalizedString(realm.getName()));
					writer.end();
					writer.end();
				}
				// last scroll row
				writer.begin("th");
				writer.attribute("style", "width:10px;height" + rowHeight + "px;margin:0px;padding:0px;");
				writer.attribute("cellspacing", "0");
				writer.attribute("cellpadding", "0");

				writer.begin("div");
				writer.attribute("style", "width:20px;height" + rowHeight + "px;margin:0px;padding:0px;");

				writer.end();

				writer.end();

				// end realm row
				writer.end();
				writer.end();

				// end header row container div and cell
				writer.end();
				writer.end();

				if (headerRowWidth != tableBodyWidth) {

					// fill up space with last cell
					writer.begin("th");
					writer.attribute("style", "width:" + (tableBodyWidth - headerRowWidth - realmList.size() - 5) + "px;");
					writer.end();
				}

				writer.end();
				// end header row

				// start body row
				writer.begin("tr");
				writer.attribute("cellspacing", "0");
				writer.attribute("cellpadding", "0");
				writer.attribute("style", "margin:0px;padding:0px;");
				// first left body spacer cell as scroller
				writer.begin("th");
				writer.attribute("class", "cornerSpacerLeft");
				writer.end();

				// body leader-cell
				writer.begin("th");
				writer.attribute("style", "width:" + headerColWidth + "px;margin:0px;padding:0px;");
				writer.attribute("cellspacing", "0");
				writer.attribute("cellpadding", "0");

				// left scroller-column
				writer.begin("div");
				writer.attribute("style", "overflow:hidden;width:" + headerColWidth + "px;margin:0px;padding:0px;");
				writer.attribute("id", "tableHeaderColumnScrollDiv" + id);

				writer.begin("table");
				writer.attribute("class", "base");
				writer.attribute("style", "border-collapse:collapse;margin:0px;padding:0px;table-layout:fixed;");
				writer.attribute("cellspacing", "0");
				writer.attribute("cellpadding", "0");

				writer.begin("tr");
				writer.attribute("style", "margin:0px;padding:0px;");
				writer.attribute("cellspacing", "0");
				writer.attribute("cellpadding", "0");

				writer.begin("th");
				writer.attribute("style", "height:50px;margin:0px;padding:0px;");
				writer.attribute("cellspacing", "0");
				writer.attribute("cellpadding", "0");

				writer.begin("div");
				writer.attribute("style", "height:50px;margin:0px;padding:0px;");
				// In this layout the left column holds only a label, because participants are
				// chosen inside each realm's select instead of listed as rows.
				writer.print(i18n.tr("Personen"));
				writer.end();

				writer.end();

				writer.end();

				writer.end();
				writer.end();
				writer.end();
				// end header column

				writer.begin("td");

				// Same width rule as the matrix body: one colWidth plus one pixel per realm.
				writer.attribute("style", "width:" + (realmList.size() * colWidth + realmList.size()) + "px;margin:0px;padding:0px;");
				writer.attribute("cellspacing", "0");
				writer.attribute("cellpadding", "0");

				// body-table
				writer.begin("table");

				writer.attribute("class", "base");
				writer.attribute("cellspacing", "0");
				writer.attribute("cellpadding", "0");
				writer.attribute("style", "border-collapse: collapse;margin:0px;padding:0px;table-layout:fixed;" + "width:"
						+ (realmList.size() * colWidth + realmList.size()) + "px;");

				writer.begin("tr");
				writer.attribute("style", "margin:0px;padding:0px;");
				writer.attribute("cellspacing", "0");
				writer.attribute("cellpadding", "0");

				// one selection cell per realm
				for (int i = 0; i < realmList.size(); i++) {
					// Each realm gets exactly one cell and one index, so here the index equals the
					// realm position.
					Realm realm = (Realm) realmList.get(i);

					// the row-cells
					writer.begin("td");
					writer.attribute("cellspacing", "0");
					writer.attribute("cellpadding", "0");

					MatrixEditItem selectedItem = null;
					MatrixEditItem disabledItem = null;
					ProjectParticipation pp = null;

					// Stops at the first participant that has a selected item for this realm;
					// disabledItem is then taken from that participant, or from the last
					// participant when none is selected.
					for (int ii = 0; ii < participantList.size(); ii++) {
						pp = (ProjectParticipation) participantList.get(ii);
						selectedItem = getMatrixEditMap().getSelectedItem(realm.getId(), pp.getId());
						disabledItem = getMatrixEditMap().getDisabledItem(realm.getId(), pp.getId());
						if (selectedItem != null)
							break;
					}

					// Only the realm id is posted as a hidden value; the participation id comes
					// back on rewind as the value of the select.
					addHiddenField(form, "r" + index, "" + realm.getId());
					selectionDisabled = disabledItem != null;
					// The select is named with the same index as the hidden fields, and
					// selectedItem decides which option starts out selected.
					projectParticipationSelection(writer, projectParticipationSelectionModel, getName() + "select" + index, selectedItem);
					selectionDisabled = false;
					// As in the matrix branch, the posted item id lets the rewind delete the
					// stored item when the select is set back to a zero value.
					if (selectedItem != null) {
						addHiddenField(form, "ws" + index, selectedItem.getId().toString());
					}
					if (disabledItem != null) {

						addHiddenField(form, "d" + index, "y");
					}

					writer.end();

					index++;
					// end realm cell
				}

				writer.end();
				// end table row
				writer.end();
				// end table body
				writer.end();
				// end main table row
				writer.end();

				// Here the size equals the number of realms, because each realm used exactly one
				// index.
				addHiddenField(form, "size", String.valueOf(index));

				renderBody(writer, cycle);

				writer.end();
			}


			// Runs after either layout but only on a normal render, never on rewind; the symbol
			// map passed in is empty.
			_script.execute(cycle, body, symbols);

		}

		// Cleared on both the render and rewind paths, so a later ReviewMatrix in the same cycle
		// is not rejected as nested.
		rendering = false;
		cycle.removeAttribute(ATTRIBUTE_NAME);
	}


	/**
	 * Adds a hidden field to the current form, so that some value persists through
	 * multiple page renders.
	 * 
	 * @param form
	 * @param suffix
	 *            appended to the component name to build the field name
	 * @param value
	 */
	private void addHiddenField(IForm form, String suffix, String value) {
		// Field names are the component name plus a suffix, so two matrices on one page must use
		// different names to keep their values apart.
		form.addHiddenValue(getName() + suffix, value);
	}


	public abstract RoleType getDefaultRoleType();

	public abstract String getName();

	public abstract MatrixEditMap getMatrixEditMap();

	public abstract boolean isRenderAsMatrix();

	public abstract boolean isLargeScreen();

	/**
	 * Also clears the render flag and releases the cell array when rendering ends.
	 */
	@Override
	protected void cleanupAfterRender(IRequestCycle cycle) {
		rendering = false;
		fields = null;
		super.cleanupAfterRender(cycle);
	}

	/**
	 * Added for small screen project participation selection
	 * 
	 * @param writer
	 * @param model
	 * @param name
	 * @param item
	 */
	protected void projectParticipationSelection(IMarkupWriter writer, IPropertySelectionModel model, String name, MatrixEditItem item) {

		// Without an item the div and select ids fall back to a random number; with an item they
		// use the item id, and the item's Y id becomes the value to preselect.
		Integer elementId = new Double(Math.random() * 100000).intValue();
		Integer value = null;

		if (item != null) {
			elementId = item.getId();
			value = item.getYId();
		}

		writer.begin("div");
		writer.attribute("id", "div" + elementId);

		boolean selected;
		boolean foundSelected;

		int selectedIndex = 0;

		// With no options nothing but the empty container div is written.
		if (model.getOptionCount() >= 1) {
			writer.begin("select");
			writer.attribute("name", name);
			writer.attribute("id", "select" + elementId);

			// Disabled either for the whole component or, through selectionDisabled, for this
			// single realm.
			if (isDisabled() || selectionDisabled)
				writer.attribute("disabled", "disabled");

			writer.println();

			if (model == null)
				throw Tapestry.createRequiredParameterException(this, "model");

			int count = model.getOptionCount();

			foundSelected = false;
			selected = false;

			for (int i = 0; i < count; i++) {
				// Every option value must parse as an integer, or a NumberFormatException ends the
				// render.
				Integer option = Integer.parseInt(model.getValue(i));

				// Only the first option equal to the wanted value is marked; once found, later
				// options are no longer compared.
				if (!foundSelected) {
					selected = isEqual(option, value);

					if (selected || (count == 1)) {
						foundSelected = true;
						selectedIndex = i;
					}
				}

				writer.begin("option");
				writer.attribute("value", model.getValue(i));

				if (selected)
					writer.attribute("selected", "selected");

				// Not certain that the labels are unique.
				writer.print(model.getLabel(i));

				writer.end();
				writer.println();
				// Reset after each option so the selected attribute is written on one option at
				// most.
				selected = false;
			}

			writer.end();
		}


		// close container div
		writer.end();
	}

	/**
	 * Tests two attribute values for equality; either side may be null, in which case the two
	 * are only equal if both are null.
	 * 
	 * @param left
	 * @param right
	 * @return true if equal
	 */

	private boolean isEqual(Object left, Object right) {
		// Covers the case where both values are null; with a null item value no option ever
		// matches, since every parsed option is non-null.
		if (left == right)
			return true;

		if (left == null || right == null)
			return false;

		return left.equals(right);
	}

	/**
	 * Rebuilds the edit map from the posted fields. Without a size parameter nothing of this
	 * component was submitted, so both lists are reset to empty and the method returns early.
	 */
	private void buildSelections(IRequestCycle cycle, String parameterName) {
		RequestContext context = cycle.getRequestContext();
		if (context.getParameter(getName() + "size") == null) {

			//initialise
			getMatrixEditMap().setSelected(new ArrayList());
			getMatrixEditMap().setDeletedKeys(new ArrayList());
			return;
		}


		// Iterates from 0 to size-1, using the same indexes the render assigned to its cells.
		int size = Integer.parseInt(context.getParameter(getName() + "size"));

		List selected = new ArrayList();
		List deleted = new ArrayList();

		for (int i = 0; i < size; i++) {
			String pp = context.getParameter(getName() + "pp" + i);
			String r = context.getParameter(getName() + "r" + i);
			String sel = null;
			// In matrix mode the participation id comes from the hidden pp field and the choice
			// from the checkbox; in select mode the select value replaces that id and also serves
			// as the choice.
			if ( isRenderAsMatrix() ) {
			   sel = context.getParameter(getName() + "checkbox" + i);
			} else {
			   pp = context.getParameter(getName() + "select" + i);
			}
			String ws = context.getParameter(getName() + "ws" + i);
			// a disabled row is just preserved, not edited or removed
			String d = context.getParameter(getName() + "d" + i);

			// Cells marked disabled are skipped entirely, so their stored items are neither
			// re-added nor deleted.
			if (d == null) {
				// A checked box, or a select value other than 0, yields an item for the realm and
				// participation; its fourth argument records whether an existing item id came back
				// with it.
				if (   (isRenderAsMatrix()  &&sel  != null && sel  != null  ) 
                    || (!isRenderAsMatrix() &&pp  != null && Integer.valueOf(pp) != 0 && pp != null) ) {
					selected.add(new MatrixEditItem(Integer.valueOf(r), Integer.valueOf(pp), null, ws != null, false));
				}  else if (ws != null) {
					// Otherwise a posted item id means the existing selection was cleared, so that
					// id is recorded as a deleted key.
					deleted.add(Integer.valueOf(context.getParameter(getName() + "ws" + i)));
				}
			}
		}

		// Both lists replace the map's previous contents instead of being merged with them.
		getMatrixEditMap().setSelected(selected);
		getMatrixEditMap().setDeletedKeys(deleted);
	}
}
