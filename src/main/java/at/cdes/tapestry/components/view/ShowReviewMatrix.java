/*
 * Renders a review matrix as HTML, with realms from the edit map's X collection as columns and
 * project participations from its Y collection as rows. renderComponent first works out pixel
 * sizes from the two counts. It then writes one of two layouts, chosen by isRenderAsMatrix. The
 * grid layout marks each cell with the OK image where the edit map holds a selected item for that
 * realm and participant. The single-row layout names, for each realm, the first participant with a
 * selection. Both layouts give the root table and scroll divs the same random id suffix, write the
 * component body inside the root table, and clear a request-cycle attribute at the end.
 */
package at.cdes.tapestry.components.view;

import at.cdes.bo.data.MatrixEditItem;
import at.cdes.bo.data.MatrixEditMap;
import at.cdes.bo.data.cycle.Realm;
import at.cdes.bo.data.cycle.ReviewCyclePosition;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeInstance;
import at.cdes.bo.data.project.ProjectParticipation;
import at.cdes.service.ReviewOperations;
import at.cdes.tapestry.CDESRequestCycle;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryI18nHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.tapestry.AbstractComponent;
import org.apache.tapestry.IAsset;
import org.apache.tapestry.IMarkupWriter;
import org.apache.tapestry.IRequestCycle;
import org.xnap.commons.i18n.I18n;

/**
 * Abstract Tapestry component: the framework supplies the bodies of the abstract accessors below
 * from the component's parameter bindings, and renderComponent reads them on every render.
 */
@SuppressWarnings({ "serial", "unused" })
public abstract class ShowReviewMatrix extends AbstractComponent {

	static Logger logger = Logger.getLogger(ShowReviewMatrix.class);

	// Key of the request-cycle attribute that renderComponent removes as its last step, after
	// either layout has been written.
	private static final String ATTRIBUTE_NAME = "at.cdes.tapestry.components.ShowReviewMatrix";

	public abstract boolean isDisabled();

	// Icon placed after a realm's code in the header row when that realm has signatureOnLabel set.
	public abstract IAsset getOnLabelIcon();

	// Source of both axes and of the per-cell state: getX gives the realms (columns), getY gives
	// the participations (rows), and getSelectedItem and getDisabledItem are looked up by realm id
	// and participation id.
	public abstract MatrixEditMap getMatrixEditMap();

	// Image written into a body cell whenever the edit map has a selected item for that cell.
	public abstract IAsset getOkImage();

	// Optional; when null, no role names are shown next to participants and no review cycle
	// positions are looked up.
	public abstract ReviewCycleNodeInstance getNodeInstance();
	
	// True writes the full participant-by-realm grid; false writes one row with a single
	// participant per realm.
	public abstract boolean isRenderAsMatrix();

	protected void renderComponent(IMarkupWriter writer, IRequestCycle cycle) {
		// Both casts require the component to sit on a CDESBasePage and run in a CDESRequestCycle;
		// any other page or cycle type throws ClassCastException here, before anything is written.
		ReviewOperations reviewOperations = ((CDESBasePage) getPage()).getReviewOperations();
		I18n i18n = ((CDESRequestCycle) cycle).getI18n();
	
		MatrixEditMap editMap = getMatrixEditMap();
		
		// A value from 0 to 99999 shared by scrollMatrix, tableHeaderRowScrollDiv,
		// tableHeaderColumnScrollDiv and tableBodyScrollDiv, so the elements of one rendering
		// belong together and two instances on a page are unlikely to share ids.
		int id = new Double(Math.random()*100000).intValue(); // suffix for the element ids
		int rowHeight = 60;
		int headerRowHeight = 50;
		int colWidth = 100;
		int headerColWidth = 180; // For Header Column
		int divContainerHeight = 0;
		int divContainerWidth = 1060;
		int tableBodyWidth = 885;
		int scrollbarSize = 19;
		boolean isBodyScrollable = true;
		int headerRowWidth = tableBodyWidth;
	
		int index = 0;
		Iterator<Realm> realmIt = editMap.getX().iterator();
		Iterator<ProjectParticipation> participantIt = editMap.getY().iterator();
		// The collections are copied into lists so both layouts can index realms and participants;
		// the copies' order sets the column and row order.
		List<Realm> realmList = new ArrayList<Realm>(editMap.getX()); 
		List<ProjectParticipation> participantList = new ArrayList<ProjectParticipation>(editMap.getY());
		
		// The visible container holds at most four rows: 2 participants give 60*2+50 = 170px,
		// while 4 or more give 60*4+50 = 290px. The body height then removes the header and adds
		// 30, so 170 becomes 150.
		int rows = participantList.size();
		if (rows < 4)
			divContainerHeight = rowHeight*rows + headerRowHeight;
		else
			divContainerHeight = rowHeight*4 + headerRowHeight;
		int tableBodyHeight = divContainerHeight - headerRowHeight + 30;
	
		// This test still uses the initial colWidth of 100, so it must come before the resize
		// below. With 8 realms, 800+8+10 = 818 < 885, so the body does not scroll if there are at
		// most four participants. With 9 realms, 919 exceeds 885 and the body scrolls.
		if ((realmList.size()*colWidth + realmList.size() + 10) < tableBodyWidth && participantList.size() <= 4)
			isBodyScrollable = false;
	
		// Stretches the columns to fill the 885px body when they would not reach it. 5 realms give
		// 885/5-5 = 172px; 3 realms give 295-5-4 = 286px; 1 realm gives 885-5-15 = 865px. With 9
		// or more realms colWidth stays 100, and with no realms the check on the size avoids
		// dividing by zero.
		if (tableBodyWidth > realmList.size()*colWidth && realmList.size() > 0)
			colWidth = (tableBodyWidth / realmList.size()) - 5 - (realmList.size() < 4 ? (realmList.size() == 1 ? 15 : 4) : 0);
	
		// Uses the stretched colWidth. 8 realms give 8*105+8+10 = 858px, narrower than the body. 9
		// realms give 919px, so headerRowWidth keeps the full 885. No realms give 10px.
		if ((realmList.size()*colWidth + realmList.size() + 10) < tableBodyWidth)
			headerRowWidth = realmList.size()*colWidth + realmList.size() + 10;
	
		if (isRenderAsMatrix()) {
		
			// ROOT TABLE BEGIN
			writer.begin("table");
			// The root table is built with fixed layout and collapsed borders, with every margin
			// and padding zeroed; the column widths computed above rely on this.
			writer.attribute("class", "base");
			writer.attribute("style", "border-collapse: collapse;table-layout:fixed;margin:0px;padding:0px;");
			writer.attribute("cellspacing", "0");
			writer.attribute("cellpadding", "0");
			writer.attribute("id", "scrollMatrix" + id);
	
	
			// HEADER ROW BEGIN
			writer.begin("tr");
			writer.attribute("cellspacing", "0");
			writer.attribute("cellpadding", "0");
			writer.attribute("style", "margin:0px;padding:0px;");
			// beginEmpty opens a th that takes no content; the attribute calls after it still go
			// onto that element.
			writer.beginEmpty("th");
			writer.attribute("class", "cornerTopLeft");
			writer.attribute("cellspacing", "0");
			writer.attribute("cellpadding", "0");
			writer.attribute("style", "margin:0px;padding:0px;");
			
			writer.begin("th");
			writer.attribute("style", "width:" + "20%" + ";padding:0px;");
			writer.attribute("cellspacing", "0");
			writer.attribute("cellpadding", "0");
			writer.attribute("style", "margin:0px;");
	
			writer.begin("table"); //begin header row table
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
			// Top-left header cell labelled with the translated "Personen/Fachbereiche" text,
			// naming both axes.
			writer.print(i18n.tr("Personen/Fachbereiche"));
			writer.end(); // header row td
			writer.end(); // header row tr
			writer.end(); // end of header row table
			writer.end(); // header row td
	
			writer.begin("th");
			writer.attribute("style", "height:" + headerRowHeight + "px;width:" + "80%" + ";text-align:center;margin:0px;padding:0px;");
			writer.attribute("cellspacing", "0");
			writer.attribute("cellpadding", "0");
			writer.begin("div");
			// The realm header sits in a div with overflow hidden, so columns wider than the 80%
			// area are cut off rather than widening the page.
			writer.attribute("id", "tableHeaderRowScrollDiv" + id);
			writer.attribute("style", "height:" + (headerRowHeight - 4) + "px;overflow:hidden;text-align:center;margin:0px;padding:0px;");
			writer.begin("table"); // HEADER TABLE WITH REALM COLUMNS BEGIN (LIMITED AREA TO 80%)
			writer.attribute("class", "base");
			writer.attribute("style", "border-collapse: collapse;margin:0px;padding:0px;table-layout:fixed;width:100%;");
			writer.attribute("cellspacing", "0");
			writer.attribute("cellpadding", "0");
			writer.begin("tr");
			writer.attribute("cellspacing", "0");
			writer.attribute("cellpadding", "0");
			writer.attribute("style", "margin:0px;padding:0px;");
	
			for (int i = 0; i < realmList.size(); i++) {
				writer.begin("th");
				// Header cells are one pixel wider than body cells, matching the 1px right border
				// that each body cell draws.
				writer.attribute("style", "width:" + (colWidth + 1) + "px" + ";height" + rowHeight + "px" + ";text-align:center;margin:0px;padding:0px;");
				writer.attribute("cellspacing", "0");
				writer.attribute("cellpadding", "0");
	
				Realm realm = realmList.get(i);
				// Each realm header shows its code, an optional on-label icon, a line break, and
				// then the localized realm name in smaller type.
				writer.print("" + realm.getCode());
				if (realm.isSignatureOnLabel()) {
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
	
			// A trailing narrow header cell holding a 20px div; it sits after the last realm
			// column in the header table.
			writer.begin("th");
			writer.attribute("style", "width" + ":" + "10" + "px" + ";height" + rowHeight + "px" + ";margin:0px;padding:0px;");
			writer.attribute("cellspacing", "0");
			writer.attribute("cellpadding", "0");
			writer.begin("div");
			writer.attribute("style", "width" + ":" + "20" + "px" + ";height" + rowHeight + "px" + ";margin:0px;padding:0px;");
			writer.end(); // DIV
			writer.end(); // th
	
			writer.end(); // HEADER ROW tr
			writer.end(); // END HEADER TABLE WITH REALM COLUMNS TO 80% AREA
			writer.end(); // DIV
			writer.end(); // th (80% area with REALM columns)
			
			// Filler cell for when the realm columns are narrower than the body. 8 realms give
			// 885-858-8-5 = 14px; 5 realms give 885-875-5-5 = 0px.
			if (headerRowWidth != tableBodyWidth) {
				writer.begin("th");
				writer.attribute("style", "width:" + (tableBodyWidth - headerRowWidth - realmList.size() - 5) + "px;");
				writer.end();			
			}
	
			writer.end(); // tr (header row)
			// HEADER ROW END
	
	
	
			// TABLE HEADER BEGIN
			writer.begin("tr");
			writer.attribute("cellspacing", "0");
			writer.attribute("cellpadding", "0");
			writer.attribute("style", "margin:0px;padding:0px;");
			
			writer.begin("th");
			writer.attribute("class", "cornerSpacerLeft");
			writer.end(); // th
	
			writer.begin("th");
			// The participant column is clipped to divContainerHeight, so with more than four
			// participants only four rows show in the 290px container.
			writer.attribute("style", "width:" + "20%" + ";height:" + divContainerHeight + "px;margin:0px;padding:0px;");
			writer.attribute("cellspacing", "0");
			writer.attribute("cellpadding", "0");
			writer.begin("div");
			writer.attribute("style", "overflow:hidden;height:" + divContainerHeight + "px;margin:0px;padding:0px;");
			// The id suffix pairs this clipped participant column with the body scroll div of the
			// same rendering.
			writer.attribute("id", "tableHeaderColumnScrollDiv" + id);
			writer.begin("table"); // HEADER TABLE WITH PERSONS COLUMN
			writer.attribute("class", "base");
			writer.attribute("style", "border-collapse:collapse;margin:0px;padding:0px;table-layout:fixed;");
			writer.attribute("cellspacing", "0");
			writer.attribute("cellpadding", "0");
	
			// row rendering
	
			for (int i = 0; i < participantList.size(); i++) {
	
				writer.begin("tr");
				writer.attribute("style", "margin:0px;");
				writer.attribute("cellspacing", "0");
				writer.attribute("cellpadding", "0");
	
				writer.begin("th");
	
				writer.attribute("style", "white-space: normal;width:" + "20%" + ";height:" + rowHeight + "px" + ";vertical-align:middle;margin:0px;padding:0px;");
				writer.attribute("cellspacing", "0");
				writer.attribute("cellpadding", "0");
				writer.attribute("style", "height:" + (rowHeight) + "px" + ";vertical-align:middle;margin:0px;padding:0px;");
	
				writer.begin("div");
				writer.attribute("style", "height:" + (rowHeight - 1) + "px" + ";margin:0px;color:#CC0000;");
				writer.begin("table"); //start start table for person/institution header column 
				writer.attribute("cellspacing", "0");
				writer.attribute("cellpadding", "2");
				writer.begin("tr");
				writer.begin("th");
				writer.attribute("style", "vertical-allign:middle;width:" + "20" + "%" + ";height:" + (rowHeight - 3) + "px;");
	
				// Each participant label is built from the organisation name plus the main
				// participant's inverse common name in parentheses, which reaches through
				// organisation person to person.
				ProjectParticipation pp = participantList.get(i);				
				writer.print(pp.getOrganisation().getName());
				writer.begin("span");
				writer.attribute("style", "font-size:smaller;font-weight:normal;margin:0px;");
				writer.print(" (" + pp.getMainParticipant().getOrganisationPerson().getPerson().getInverseCommonName() + ")");
				// The role name is shown in brackets only when a node instance is set and the
				// participant's role type id differs from the node's role type id.
				if ((getNodeInstance()!=null)&&(!pp.getRole().getType().getId().equals(getNodeInstance().getReviewCycleNode().getRoleType().getId())) ) {
					writer.begin("span");
					writer.attribute("style", "font-size:smaller;font-weight:normal;");
					writer.print(" [" + pp.getRole().getName() + "]");
					writer.end();
				}
	
				writer.end(); // span
			
				// The comment is written only when it is non-null and non-empty; println puts a
				// newline into the markup before it.
				if ( (pp.getComment()!=null) && (pp.getComment().length()>0)) {
					writer.begin("span");
					writer.attribute("style", "font-size:smaller;font-weight:normal;");
					writer.println();
					writer.print(pp.getComment());
					writer.end();	
				}
				
				writer.end(); // th
				writer.end(); // tr
	
				writer.end(); // table for person/institution header column
				writer.end(); // DIV
	
				writer.end(); // th					
				writer.end(); // tr
	
			}				
	
			// With more than four participants, a 50px empty row is appended to the end of the
			// participant column.
			if (participantList.size() > 4) {
				writer.begin("tr");
				writer.attribute("style", "margin:0px;padding:0px;");
				writer.attribute("cellspacing", "0");
				writer.attribute("cellpadding", "0");
				writer.begin("th");
				writer.attribute("style", "height:" + 50 + "px" + ";margin:0px;padding:0px;");
				writer.attribute("cellspacing", "0");
				writer.attribute("cellpadding", "0");
				writer.begin("div");
				writer.attribute("style", "height:" + 50 + "px" + ";margin:0px;padding:0px;");
				writer.end();
				writer.end();
				writer.end();
			}
	
			writer.end(); // HEADER TABLE WITH PERSONS COLUMN
			writer.end(); // DIV
			writer.end(); // th
			
			writer.begin("td");
			// Body width is colWidth per realm plus 1px per realm for the cell borders; with 5
			// realms that is 5*172+5 = 865px.
			writer.attribute("style", "width" + ":" + ((realmList.size()*colWidth) + realmList.size()) + "px;height" + ":" + tableBodyHeight + "px;margin:0px;padding:0px;");
			writer.attribute("cellspacing", "0");
			writer.attribute("cellpadding", "0");
			writer.begin("div");
			// The body div is taller than the body by the 19px scrollbar size (for example 150+19
			// = 169px). It scrolls both ways only when isBodyScrollable was set above, and
			// otherwise hides overflow.
			writer.attribute("style", "background-color:#F3F3F3;height:" + (tableBodyHeight + scrollbarSize) + "px;position:relative;margin:0px;padding:0px;" 
					+ (isBodyScrollable ? "overflow:scroll;overflow-x:scroll;overflow-y:scroll;" : "overflow:hidden;"));			
			writer.attribute("id", "tableBodyScrollDiv" + id);
			
			writer.begin("table");
			writer.attribute("class", "base");
			writer.attribute("cellspacing", "0");
			writer.attribute("cellpadding", "0");
			writer.attribute("style", "border-collapse: collapse;margin:0px;padding:0px;table-layout:fixed;");
			
			writer.begin("tr");
			
			writer.begin("td");
			writer.attribute("style", "width:" + ((realmList.size()*colWidth) + realmList.size()) + "px;height:" + tableBodyHeight + "px;margin:0px;padding:0px;");
			
			writer.begin("div");
			
			writer.begin("table");
			writer.attribute("class", "base");
			writer.attribute("cellspacing", "0");
			writer.attribute("cellpadding", "0");
			writer.attribute("style", "border-collapse: collapse;margin:0px;padding:0px;table-layout:fixed;");
	
			// One body row per participant, in the same order as the participant column, so row i
			// of the body lines up with row i of the labels.
			for (int i = 0; i < participantList.size(); i++) {
				writer.begin("tr");
				writer.attribute("style", "margin:0px;padding:0px;");
				writer.attribute("cellspacing", "0");
				writer.attribute("cellpadding", "0");
	
				ProjectParticipation pp = participantList.get(i);
	
				for (int j = 0; j < realmList.size(); j++) {
					Realm realm = realmList.get(j);
					writer.begin("td");
					// Rows alternate background: even row indexes get #EBEBEB and odd ones
					// #F3F3F3.
					writer.attribute("style", "width:" + colWidth + "px" + ";height:" + rowHeight + "px" + ";margin:0px;padding:0px;text-align:center;border-right: 1px solid #FFFFFF;background-color:"+((i%2==0) ? "#EBEBEB;" : "#F3F3F3;"));
					writer.attribute("cellspacing", "0");
					writer.attribute("cellpadding", "0");
	
					// A cell counts as checked exactly when the edit map returns an item for this
					// realm id and participation id.
					MatrixEditItem item = getMatrixEditMap().getSelectedItem(realm.getId(), pp.getId());
					ReviewCyclePosition pos = null;
					// When a node instance is set, the position lookup runs for every cell,
					// including unchecked ones; its result only sets the image title.
					if (getNodeInstance()!=null) {
						pos = reviewOperations.getReviewCyclePositionByNodeInstancePpRealm(getNodeInstance(), pp.getId(), realm.getId());
					}
	
					if (item != null) {
						IAsset imageAsset = getOkImage();
						writer.beginEmpty("img");
						writer.attribute("src", imageAsset.buildURL(cycle));
						if (pos!=null)
							writer.attribute("title", "posId="+pos.getId());
						// The component's informal parameters are written onto each OK image, so
						// they appear once per checked cell and not on the table.
						renderInformalParameters(writer, cycle);
					} else
						writer.print("");
	
					writer.end(); // td
				}
				writer.end(); // tr
			} // for i
	
			writer.end(); // table
			writer.end(); // DIV
			writer.end(); // td
			writer.end(); // tr (new)
			writer.end(); // table
			writer.end(); // DIV (end of variable area)
			writer.end(); // td
			
			writer.end(); // tr (origin row)
			// END TABLE BODY
	
			renderBody(writer, cycle);
			// Closes the root table after the component body, so any body output is placed inside
			// it.
			writer.end(); // table
	
		} else {
			// Single-row layout: it uses the same root id prefix and header row as the grid, but
			// with a fixed 180px label column and header widths taken from headerRowWidth.
			writer.begin("table");
			writer.attribute("class", "base");
			writer.attribute("style", "border-collapse: collapse;table-layout:fixed;margin:0px;padding:0px;");
			writer.attribute("cellspacing", "0");
			writer.attribute("cellpadding", "0");
			writer.attribute("id", "scrollMatrix" + id);
	
			// HEADER ROW BEGIN
			{ 
				writer.begin("tr");
				writer.attribute("cellspacing", "0");
				writer.attribute("cellpadding", "0");
				writer.attribute("style", "margin:0px;padding:0px;");
				writer.beginEmpty("th");
				writer.attribute("class", "cornerTopLeft");
				writer.attribute("cellspacing", "0");
				writer.attribute("cellpadding", "0");
				writer.attribute("style", "margin:0px;padding:0px;");
				
				writer.begin("th");
				writer.attribute("style", "width:" + headerColWidth + "px;padding:0px;");
				writer.attribute("cellspacing", "0");
				writer.attribute("cellpadding", "0");
				writer.attribute("style", "margin:0px;");
	
				writer.begin("table"); //begin header row table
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
				// In this layout the top-left label names only the realm axis.
				writer.print(i18n.tr("Fachbereiche"));
				writer.end(); // header row td
				writer.end(); // header row tr
				writer.end(); // end of header row table
				writer.end(); // header row td
		
				writer.begin("th");
				// Unlike the grid layout's 80% width, this header area is sized to the computed
				// headerRowWidth, e.g. 858px for 8 realms.
				writer.attribute("style", "height:" + headerRowHeight + "px" + ";width:" + headerRowWidth + "px;text-align:center;margin:0px;padding:0px;");
				writer.attribute("cellspacing", "0");
				writer.attribute("cellpadding", "0");
				writer.begin("div");
				writer.attribute("id", "tableHeaderRowScrollDiv" + id);
				writer.attribute("style", "width:" + headerRowWidth + "px" + ";height:" + (headerRowHeight - 4) + "px;overflow:hidden;text-align:center;margin:0px;padding:0px;");
				writer.begin("table"); // HEADER TABLE WITH REALM COLUMNS BEGIN
				writer.attribute("class", "base");
				writer.attribute("style", "border-collapse: collapse;margin:0px;padding:0px;table-layout:fixed;width:" + headerRowWidth + "px" + ";");
				writer.attribute("cellspacing", "0");
				writer.attribute("cellpadding", "0");
				writer.begin("tr");
				writer.attribute("cellspacing", "0");
				writer.attribute("cellpadding", "0");
				writer.attribute("style", "margin:0px;padding:0px;");
	
				for (int i = 0; i < realmList.size(); i++) {
					writer.begin("th");
					writer.attribute("style", "width:" + (colWidth + 1) + "px;height" + rowHeight + "px;text-align:center;margin:0px;padding:0px;");
					writer.attribute("cellspacing", "0");
					writer.attribute("cellpadding", "0");
	
					Realm realm = realmList.get(i);
					writer.print("" + realm.getCode());
					if (realm.isSignatureOnLabel()) {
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
	
				writer.begin("th");
				writer.attribute("style", "width" + ":" + "10" + "px" + ";height" + rowHeight + "px" + ";margin:0px;padding:0px;");
				writer.attribute("cellspacing", "0");
				writer.attribute("cellpadding", "0");
				writer.begin("div");
				writer.attribute("style", "width" + ":" + "20" + "px" + ";height" + rowHeight + "px" + ";margin:0px;padding:0px;");
				writer.end(); // DIV
				writer.end(); // th
	
				writer.end(); // HEADER ROW tr
				writer.end(); // END HEADER TABLE WITH REALM COLUMNS
				writer.end(); // DIV
				writer.end(); // th (area with REALM columns)
	
				// Same filler width rule as in the grid layout: 885 minus the header width, the
				// realm count and 5.
				if (headerRowWidth != tableBodyWidth) {
					writer.begin("th");
					writer.attribute("style", "width:" + (tableBodyWidth - headerRowWidth - realmList.size() - 5) + "px;");
					writer.end();			
				}
	
				writer.end(); // tr (header row)
			} // HEADER ROW END
	
	
	
			// TABLE HEADER BEGIN
			{
				writer.begin("tr");
				writer.attribute("cellspacing", "0");
				writer.attribute("cellpadding", "0");
				writer.attribute("style", "margin:0px;padding:0px;");
		
				writer.begin("th");
				writer.attribute("class", "cornerSpacerLeft");
				writer.end(); // th
	
				writer.begin("th");
				writer.attribute("style", "width:" + headerColWidth + "px;margin:0px;padding:0px;");
				writer.attribute("cellspacing", "0");
				writer.attribute("cellpadding", "0");
				writer.begin("div");
				writer.attribute("style", "overflow:hidden;width:" + headerColWidth + "px" + ";margin:0px;padding:0px;");
				writer.attribute("id", "tableHeaderColumnScrollDiv" + id);
				writer.begin("table"); // HEADER TABLE WITH THE TITLE "PERSONS"
				writer.attribute("class", "base");
				writer.attribute("style", "border-collapse:collapse;margin:0px;padding:0px;table-layout:fixed;");
				writer.attribute("cellspacing", "0");
				writer.attribute("cellpadding", "0");
	
				writer.begin("tr");
				writer.attribute("style", "margin:0px;padding:0px;");
				writer.attribute("cellspacing", "0");
				writer.attribute("cellpadding", "0");
		
				writer.begin("th");			
				writer.attribute("style", "height:" + 50 + "px" + ";margin:0px;padding:0px;");
				writer.attribute("cellspacing", "0");
				writer.attribute("cellpadding", "0");
				writer.begin("div");
				writer.attribute("style", "height:" + 50 + "px" + ";margin:0px;padding:0px;");
				// The left cell holds only the translated "Personen" label in a 50px div, not one
				// row per participant.
				writer.print(i18n.tr("Personen"));
				writer.end();
				writer.end();
				writer.end();
				writer.end();
				writer.end();
				writer.end(); // th
		
				writer.begin("td");
				writer.attribute("style", "width" + ":" + ((realmList.size()*colWidth) + realmList.size()) + "px;margin:0px;padding:0px;");
				writer.attribute("cellspacing", "0");
				writer.attribute("cellpadding", "0");
				writer.begin("div");
				// The body div is fixed at the 885px body width; the table inside is n*colWidth+n
				// wide, so overflow appears only when the realms exceed it.
				writer.attribute("style", "background-color:#F3F3F3;width:" + tableBodyWidth + "px;position:relative;margin:0px;padding:0px;" 
						+ (isBodyScrollable ? "overflow:scroll;overflow-x:scroll;overflow-y:scroll;" : "overflow:hidden;"));			
				writer.attribute("id", "tableBodyScrollDiv" + id);
	
				writer.begin("table");
				writer.attribute("class", "base");
				writer.attribute("cellspacing", "0");
				writer.attribute("cellpadding", "0");
				writer.attribute("style", "border-collapse: collapse;margin:0px;padding:0px;table-layout:fixed;width:" + ((realmList.size()*colWidth) + realmList.size()) + "px;");
	
				// TABLE BODY
				{
					writer.begin("tr");
					writer.attribute("style", "margin:0px;padding:0px;");
					writer.attribute("cellspacing", "0");
					writer.attribute("cellpadding", "0");
	
					// One cell per realm, each 168px wide (180-12) and 57px high (60-3).
					for (int j = 0; j < realmList.size(); j++) {
						Realm realm = realmList.get(j);
						writer.begin("td");
						writer.attribute("cellspacing", "0");
						writer.attribute("cellpadding", "0");
						writer.attribute("style", "vertical-allign:middle;text-align:center;width:" + (headerColWidth - 12) + "px;height:" + (rowHeight - 3) + "px;");
						
						// first participant with a selection for this realm, else the last one
						MatrixEditItem selectedItem = null;
						ProjectParticipation pp = null;
						// The loop breaks on the first participant with a selected item for this
						// realm. If none has one, pp is left as the last participant and
						// selectedItem stays null, so that participant is shown anyway.
						for (int i = 0; i < participantList.size(); i++) {
							pp = participantList.get(i);
							selectedItem = getMatrixEditMap().getSelectedItem(realm.getId(), pp.getId());
							if (selectedItem != null)
								break;
						}
						if (pp != null) { // no participant: the cell stays empty
							// The disabled check uses whichever participant the loop settled on,
							// which may be the unselected last one.
							MatrixEditItem disabledItem = getMatrixEditMap().getDisabledItem(realm.getId(), pp.getId());
							if (disabledItem != null)
								writer.attribute("disabled", "disabled");
							writer.print(pp.getOrganisation().getName());
							writer.begin("span");
							writer.attribute("style", "font-size:smaller;font-weight:normal;margin:0px;");
							writer.print(" (" + pp.getMainParticipant().getOrganisationPerson().getPerson().getInverseCommonName() + ")");
							// Same role rule as in the grid layout: the bracketed role name is
							// shown only when the participant's role type differs from the node's.
							if ((getNodeInstance()!=null)&&(!pp.getRole().getType().getId().equals(getNodeInstance().getReviewCycleNode().getRoleType().getId())) ) {
								writer.begin("span");
								writer.attribute("style", "font-size:smaller;font-weight:normal;");
								writer.print(" [" + pp.getRole().getName() + "]");
								writer.end();
							}
							writer.end();
						
							if ( (pp.getComment()!=null) && (pp.getComment().length()>0)) {
								writer.begin("span");
								writer.attribute("style", "font-size:smaller;font-weight:normal;");
								writer.println();
								writer.print(pp.getComment());
								writer.end();	
							}
						}
						
						writer.end(); // td
	
						index++;
					} // for j

					writer.end(); // tr
				} // TABLE BODY

				writer.end(); // table
				writer.end(); // DIV
				writer.end(); // td
				writer.end(); // tr (origin row)
			} // TABLE HEADER END

			// The component body is written after the single row, still inside the root table.
			renderBody(writer, cycle);
	
			writer.end(); // root table
		}

		// Runs after either layout, so the attribute is cleared from the request cycle whichever
		// way the matrix was rendered.
		cycle.removeAttribute(ATTRIBUTE_NAME);
	}


}
