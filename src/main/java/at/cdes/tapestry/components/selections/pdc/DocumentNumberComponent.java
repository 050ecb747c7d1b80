/*
 * Renders a project's configurable document number as a row of HTML table cells inside an edit
 * form, reads the posted type and number back during form rewind, and builds JavaScript array
 * statements that describe the same parts for client-side scripts. For each number part, the OGNL
 * rule is evaluated against a context holding the document, project, object planner and released
 * object planner, and the result is passed through format(). The part's field type decides whether
 * it becomes a label, a text input, a document type dropdown or a group span. setProject must be
 * called before any rendering or helper query, because they all read the project's
 * DocumentNumberPartGroup. Helper predicates search the rule text for fixed substrings to decide
 * which parts act as unique keys and which script file to use.
 */
package at.cdes.tapestry.components.selections.pdc;

import at.cdes.bo.data.document.Document;
import at.cdes.bo.data.document.DocumentNumberComparator;
import at.cdes.bo.data.document.DocumentType;
import at.cdes.bo.data.number.DocumentNumberPart;
import at.cdes.bo.data.number.DocumentNumberPartGroup;
import at.cdes.bo.data.object.CDESObject;
import at.cdes.bo.data.object.ObjectPlanner;
import at.cdes.bo.data.object.ReleasedObjectPlanner;
import at.cdes.bo.data.project.Project;
import at.cdes.service.exception.DocumentNameNotUniqueException;
import at.cdes.tapestry.CDESRequestCycle;
import at.cdes.tapestry.components.selections.DocumentTypeSelection;
import at.cdes.tapestry.util.selection.DefaultMultiSelectionOptionGroup;
import at.cdes.tapestry.util.selection.DocumentTypeSelectionOption;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IllegalFormatConversionException;
import java.util.Iterator;
import java.util.List;

import ognl.Ognl;
import ognl.OgnlContext;
import ognl.OgnlException;

import org.apache.log4j.Logger;
import org.apache.tapestry.ApplicationRuntimeException;
import org.apache.tapestry.IBinding;
import org.apache.tapestry.IForm;
import org.apache.tapestry.IMarkupWriter;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.Tapestry;
import org.apache.tapestry.form.IPropertySelectionModel;
import org.apache.tapestry.html.Body;
import org.xnap.commons.i18n.I18n;

/**
 * Implements the renderer interface through four setters and one mutable project, so one instance
 * carries the state for one project's configuration.
 */
public class DocumentNumberComponent implements PDCNumberComponentRenderer {

	/** the log4j logger. */
	static Logger logger = Logger.getLogger(DocumentNumberComponent.class);

	/**
	 * Field type codes compared against DocumentNumberPart.getFieldType(). They also appear inside
	 * element ids such as "<docId>-<type>+<position>". getDocumentJS compares with the literals 3
	 * and 4 rather than these names, so the values must not be renumbered.
	 */
	public final static int STATIC_FIELD = 0;
	public final static int INPUT_FIELD = 1;
	public final static int DOCUMENT_NUMBER_FIELD = 2;
	public final static int DOCUMENT_TYPE_FIELD = 3;
	public final static int DOCUMENT_TYPE_GROUP_FIELD = 4;

	/**
	 * Read by rendering and by getInsertScript/getEditScript; stays null until setProject is
	 * called.
	 */
	private Project project;

	/**
	 * When true, a trailing cell with a draggable image is added after the last part.
	 */
	private boolean withPulldownImage;

	/**
	 * Image source for the trailing drag cell.
	 */
	private String pullImgUrl;
	
	/**
	 * Appended after "background:" in the style of the table, row and every cell.
	 */
	private String transpixelUrl;

	public boolean isWithPulldownImage() {
		return withPulldownImage;
	}

	@Override
	public void setWithPulldownImage(boolean withPulldownImage) {
		this.withPulldownImage = withPulldownImage;
	}

	@Override
	public void setProject(Project project) {
		this.project = project;
	}

	/**
	 * render Methode um das Plandokumentennummerfeld im Editcatalog zu
	 * erzeugen.
	 * 
	 */
	@Override
	public void renderComponent(IMarkupWriter writer, IRequestCycle cycle, DocumentTypeSelection component) {

		// The browser is detected by searching this header for "MSIE", which switches the document
		// type part to a hand-built fake dropdown layout.
		String userAgent = cycle.getRequestContext().getRequest().getHeader("User-Agent");
		IForm form = component.getForm(cycle);
		I18n i18n = ((CDESRequestCycle) cycle).getI18n();
		Body body = Body.get(cycle);

		// The request attribute marks a render in progress. It is set below and removed on every
		// exit path: the empty-model return, the disabled rewind return, inside renderPostedData,
		// and at the end of normal rendering.
		if (cycle.getAttribute("at.cdes.tapestry.components.DocumentTypeSelection") != null)
			throw new ApplicationRuntimeException(Tapestry.getMessage("DocumentTypeSelection.may-not-nest"),
					this, component.getLocation(), null);
		boolean rewinding = form.isRewinding();

		IBinding docBinding = component.getDocumentBinding();
		Document document = (Document) docBinding.getObject();

		IBinding releasedObjectPlannerBinding = component.getReleasedObjectPlannerBinding();
		ReleasedObjectPlanner relObjectPlanner = (ReleasedObjectPlanner) releasedObjectPlannerBinding.getObject();

		// Form element id used as the prefix of the posted parameter names name+"$gselect" and
		// name+"$gnum"; renderPostedData reads exactly these names back.
		String name = form.getElementId(component);

		cycle.setAttribute("at.cdes.tapestry.components.DocumentTypeSelection", this);
		// Wenn es kein Model gibt, kann man ja nichts auswaehlen!
		IPropertySelectionModel model = component.getModel();
		// An empty or missing model produces no markup and reads no posted data, but the nesting
		// marker is still cleared first.
		if (model == null || model.getOptionCount() < 1)
		{
			cycle.removeAttribute("at.cdes.tapestry.components.DocumentTypeSelection");
			return;
		}

		// Ein Selectfeld kann sich durchaus deaktivieren, dieser Status
		// kommt dann ueber isDisabled zurueck.
		// Wenn die Seite ins Rewinding geht, kommen gleich die Daten des
		// Selectfelds an
		if (rewinding) {
			if (!component.isDisabled())
			{
				// Copies the posted type and number into the document, then the binding is set
				// again so the page sees the updated object.
				renderPostedData(cycle, name, document, component);
				docBinding.setObject(document);
			}
			else {
				cycle.removeAttribute("at.cdes.tapestry.components.DocumentTypeSelection");
				return;
			}
		}
		// Nein, wir stehen nicht im Rewinding, also erzeugen wir einen
		// Tabelle mit den einzelen Elementen der Plandokumentennumme.
		else {
			writer.begin("table");
			if (userAgent.contains("MSIE"))
			{
				writer.attribute("id", "fakeSelectParentTable" + document.getId());
			}
			writer.attribute("style", "background:" + getTranspixelUrl());
			
			writer.begin("tr");
			writer.attribute("style", "background:" + getTranspixelUrl());
			
			///The OGNL Expression, that represents a rule of the DocumentNumberParpart. 
			Object expression = null;
			
			// The context map is also passed as the OGNL root, so a rule such as document.number
			// reads the "document" entry of the map and then its number property.
			OgnlContext ctxt = new OgnlContext();

			ctxt.put("document", document);
			ctxt.put("project", project);
			ctxt.put("objectPlanner", document.getObjectPlanner());
			ctxt.put("relObjectPlanner", relObjectPlanner);

			String result = new String();

			// In dieser Schleife wird die Plandokumentennummer dargestellt.
			Iterator docNumberPartsit = project.getDocumentNumberPartGroup().getPartsSortedByPosition().iterator();
			while (docNumberPartsit.hasNext())
			{
				DocumentNumberPart docNumberPart = (DocumentNumberPart) docNumberPartsit.next();
				// Wenn kein Feld Inhalt ist, dann nicht anzeigen.
				// Anmerkung: Bringt die Frage auf, warum man die leeren
				// Teile unterhalb overhaupt speichern sollte...
				if (docNumberPart.getRule() == null)
				{
					// A skipped part produces neither a cell nor a separator cell.
					continue;
				}
				// Es gibt ein zu berechnendes Feld. Parse das mal.
				try {
					expression = Ognl.parseExpression(docNumberPart.getRule());
				}
				catch (OgnlException e) {
					logger.error("parse error", e);
					throw new ApplicationRuntimeException("NumberComponent Ognl parse error", this, component
							.getLocation(), e);
				}
				// Nun da der Parse durch ist, kann die Regel ausgewertet
				// werden.
				try {
					Object res = Ognl.getValue(expression, ctxt, ctxt);

					// A null rule result gives ""; with a format such as "%03d" and a value of 7,
					// the result is "007".
					result = format(docNumberPart.getFormat(), res);
				}
				catch (OgnlException e) {
					logger.error("calc error ", e);
					// we just throw this one upward
					throw new ApplicationRuntimeException("NumberComponent Ognl Calculation Exception", this,
							component.getLocation(), e);
				}
				
				//Für jeden Part wird nun also eine TD erzeugt, in der dann das Label oder Feld für den 
				//Teil erzeugt wird.
				writer.begin("td");
				writer.attribute("onmouseover", "DNC.evalDocumentNumberBGChange(" + document.getId() + ")");
				writer.attribute("style", "background:" + getTranspixelUrl());
				
				if (userAgent.contains("MSIE"))
				{
					if (docNumberPart.getFieldType() == DOCUMENT_TYPE_FIELD) { 
						// Only under MSIE does the document type cell get an id,
						// "fakeSelectParentTD<docId>".
						writer.attribute("id", "fakeSelectParentTD" + document.getId());
					}
				}
				
				//Handelt es sich bei diesem Teil um ein Label, so wird dieses entsprechend eingebettet.
				if (docNumberPart.getFieldType() == STATIC_FIELD)
				{
					writer.begin("span");
					// For document 42 at position 3, the id is "42-0+3". getDocumentJS writes the
					// same pattern as the element id of this part.
					writer.attribute("id", document.getId() + "-" + STATIC_FIELD + "+" + docNumberPart.getPosition());
					writer.attribute("onmouseover", "DNC.evalDocumentNumberBGChange(" + document.getId() + ")");
					writer.print(result);
					writer.end();
				}
				else if (docNumberPart.getFieldType() == INPUT_FIELD || docNumberPart.getFieldType() == DOCUMENT_NUMBER_FIELD)
					//Dieser Teil hat Typ Input, also bette ein Textfeld ein.
				{
						writer.beginEmpty("input");

						writer.attribute("type", "input");
						writer.attribute("onchange", "DNC.registerDocumentNumberChange('" + document.getId() + "','" + docNumberPart.getPosition() + "');DNC.evalNumberSuggest('" + document.getId() + "');");
						writer.attribute("onmouseover", "DNC.evalDocumentNumberBGChange(" + document.getId() + ")");
						// A rule mentioning document.number marks the input whose value is posted
						// back: only this input has a name, "<name>$gnum", and its id uses type
						// code 2 whatever the part's own type. Inputs without a name are not
						// submitted with an HTML form.
						if (docNumberPart.getRule().contains("document.number"))
						{
							writer.attribute("name", name + "$g" + "num");
							writer.attribute("id", document.getId() + "-" + DOCUMENT_NUMBER_FIELD + "+" + docNumberPart.getPosition());
							
						}
						else
						{
							writer.attribute("id", document.getId() + "-" + docNumberPart.getFieldType() + "+" + docNumberPart.getPosition());
						}
						if (result != null)
						{
							writer.attribute("value", result);
						}
						// maxlength is set only when the part has a positive length and the
						// current value fits. For example, with length 4, a value of "12345"
						// leaves maxlength unset, so the existing value is not cut off in the
						// browser.
						if (docNumberPart.getLength() > 0 && (result == null || result.length() <= docNumberPart.getLength()))
						{
							writer.attribute("maxlength", docNumberPart.getLength());
						}
						writer.attribute("style", "width:30px");
						// The unique flag is written as the string "true" or "false" on the
						// element for client-side scripts.
						if (docNumberPart.isUniqueKey())
						{
							writer.attribute("unique", "true");
						}
						else 
						{
							writer.attribute("unique", "false");
						}

						if (component.isDisabled())
							writer.attribute("disabled", "disabled");
				}
				//Handelt es sich bei diesem Teil um das Stammdatum Plandokumententyp, so wird dies in einem Dropdown gerendert
				//Dafuer musste beim IE noch ein Fakeselect erzeugt werden.
				else if (docNumberPart.getFieldType() == DOCUMENT_TYPE_FIELD)
				{
					writer.begin("div");
					writer.attribute("onmouseover", "DNC.evalDocumentNumberBGChange(" + document.getId() + ")");				
					// Outside MSIE, a narrow 40px div holds a plain select. Under MSIE, the div
					// becomes a clickable box that shows the current type code and a drop image,
					// followed by a hidden, absolutely positioned div that holds a 15-row,
					// 350px-wide select.
					if (!userAgent.contains("MSIE"))
					{
						writer.attribute("style", "width:40px;overflow:hidden;");
					}
					else
					{
						writer.attribute("id", "fakeSelectText" + document.getId());
						writer.attribute("name", "fakeSelectTextarea");
						writer.attribute("style", "background-color:white; border:1px solid #7c9ebc;width:42px;height:18px;overflow:hidden");
						writer.attribute("onclick", "showFakeSelect('" + document.getId() + "');lockFakeSelect();");
						
							writer.begin("table");
							writer.attribute("cellspacing", "0");
							writer.attribute("cellpadding", "0");
							writer.attribute("id", "fakeSelectTable" + document.getId());
							writer.attribute("style", "background-color:white;");
							writer.begin("tr");
							writer.attribute("id", "fakeSelectTR" + document.getId());
								writer.begin("td");
								writer.attribute("id", "fakeSelectCell" + document.getId());
								writer.attribute("style", "background-color:white;width:350px;");
								if (document.getDocumentType() == null)
								{
									// A document without a type shows the first two characters of
									// the label of the first DocumentTypeSelectionOption in the
									// model, so that label needs at least two characters.
									for (int i = 0; i < model.getOptionCount(); i++)				
									{
										if (model.getOption(i) instanceof DocumentTypeSelectionOption)
										{	
											writer.print(" " + model.getLabel(i).substring(0, 2));
											break;
										}
									}
								}
								else
								{
									writer.print(" " + document.getDocumentType().getCode());
								}
								writer.end();
								
								writer.begin("td");
									writer.begin("img");
									writer.attribute("id","dropimg" + document.getId());
									writer.attribute("border-left", "0");
									writer.attribute("margin-left", "0");
									writer.attribute("src", "images/dropdown.gif");
									writer.end();
								writer.end();
							writer.end();
						writer.end();
				        writer.end();
						// This second div takes the place of the first one in the open-element
						// stack. As a result, the two ends after the option loop close the select
						// and a div in both browser branches.
						writer.begin("div");
						writer.attribute("style", "position:absolute;width:350px;overflow:hidden;display:none;z-index:300;");
						writer.attribute("id", "div" + document.getId());
					}
					writer.begin("select");
					// Must match the parameter name renderPostedData reads for the selected type.
					writer.attribute("name", name + "$g" + "select");
					writer.attribute("id", "select" + document.getId());
					writer.attribute("onchange", "DNC.registerDocumentNumberChange('" + document.getId() + "'," + "'" + docNumberPart.getPosition() + "');DNC.evalNumberSuggest('" + document.getId() + "');");
					writer.attribute("onmouseover", "DNC.evalDocumentNumberBGChange(" + document.getId() + ")");		
					
					if (component.isDisabled())
					{
						writer.attribute("disabled", "disabled");
					}
					if (!userAgent.contains("MSIE"))
					{
						writer.attribute("style", "width:40px");
					}
					else
					{
						writer.attribute("style", "width:350px");
						writer.attribute("size", "15");
						writer.attribute("onclick", "hideFakeSelect('" + document.getId() + "')");
						writer.attribute("onblur", "hideFakeSelect(" + document.getId() + ")");
					}
					if (docNumberPart.isUniqueKey())
					{
						writer.attribute("unique", "true");
					}
					else 
					{
						writer.attribute("unique", "false");
					}
					
					component.renderInformals(writer, cycle);

					writer.println();

					if (model == null)
					{
						throw Tapestry.createRequiredParameterException(component, "model");
					}
					
					int count = model.getOptionCount();

					//Es muss eine Ausgewaehlte Dokumentenart gefunden werden, diese Boolean merkt sich, 
					//ob bereits einer fuer ein Dokument gefunden wurde.
					boolean foundSelected = false;
					boolean selected = false;
					boolean open = false;

					for (int i = 0; i < count; i++)
					{
						// String options are skipped. A DefaultMultiSelectionOptionGroup closes
						// any open optgroup and opens a new one, so the options that follow nest
						// under the most recent group header. Any other option is cast to
						// DocumentTypeSelectionOption.
						Object option = model.getOption(i);

						if (option instanceof String)
						{
							continue;
						}
						else if (option instanceof DefaultMultiSelectionOptionGroup)
						{
							if (open) {
								writer.end();
							}
							writer.begin("optgroup");
							writer.attribute("label", ((DefaultMultiSelectionOptionGroup) option).getName());
							open = true;
							continue;
						}
						// Only the first option whose id equals the document's type id gets the
						// selected attribute. Once foundSelected is true, no later option is
						// compared.
						if (!foundSelected)
						{
							if (document != null && document.getDocumentType() != null)
							{
								selected = component.isEqual(((DocumentTypeSelectionOption) option).getId(), document.getDocumentType().getId());
							}
							if (selected)
							{
								foundSelected = true;
							}
						}
						writer.begin("option");

						writer.attribute("value", model.getValue(i));

						if (selected)
						{
							writer.attribute("selected", "selected");
						}
							
						writer.print(model.getLabel(i));
						writer.end();

						writer.println();
						// Reset so that the selection of one option does not carry over to the
						// next one.
						selected = false;
					}
						
					// Closes the last optgroup, which no following group header has closed.
					if (open)
					{
						writer.end();
					}
					writer.end();
					writer.end();
				}
				// Handelt es sich bei diesem Teil um den aktuellen Wert einer Dokumentenartengruppe, so wird dies entsprechend eingebettet.
				else if (docNumberPart.getFieldType() == DOCUMENT_TYPE_GROUP_FIELD)
				{
					writer.begin("span");
					writer.attribute("onmouseover", "DNC.evalDocumentNumberBGChange(" + document.getId() + ")");				
					// The id "part1<docId>" is the same element id that getDocumentJS writes for
					// type 4 parts.
					writer.attribute("id", "part1" + document.getId());
					writer.print(result);
					writer.end();
				}
				// Closes the part's cell for every field type; for an unrecognised type, the cell
				// stays empty.
				writer.end();
				
				//Trennzeichen hinter dem Teil in einer eigenen Zelle ausgeben
				if (docNumberPartsit.hasNext() && docNumberPart.getSeperator().length() > 0) 
				{
					// A separator cell is written only when the sorted list has another part after
					// this one and the separator is non-empty.
					writer.begin("td");
					writer.attribute("onmouseover", "DNC.evalDocumentNumberBGChange(" + document.getId() + ")");	
					writer.attribute("style", "background:" + getTranspixelUrl());
					writer.print(docNumberPart.getSeperator());
					writer.end();
				}
			}
			// Gebe des /table noch aus.
			if (isWithPulldownImage())
			{
				// The drag image's mousedown hands the document id to the client-side drag script;
				// its tooltip is translated through i18n.
				writer.begin("td");
				writer.attribute("style", "background:" + getTranspixelUrl());
				writer.begin("img");
				writer.attribute("id", document.getId() + "DocNumber");
				writer.attribute("src", getPullImgUrl());
				writer.attribute("onmousedown", "DNC.startDocumentNumberDrag(this,event," + document.getId() + ")");
				writer.attribute("onmouseover", "DNC.evalDocumentNumberBGChange(" + document.getId() + ")");
				writer.attribute("title", i18n.tr("Einstellungen dieser Plannummer durch Klicken und Ziehen auf" +
						" fortlaufende übertragen."));
				writer.end();
				writer.end();
			}
			// Closes the row and then the table.
			writer.end();
			writer.end();
			// Runs the component script only after all the markup has been written, then clears
			// the nesting marker.
			component.getScript().execute(cycle, body, null);
			cycle.removeAttribute("at.cdes.tapestry.components.DocumentTypeSelection");
		}
	}

	/**
	 * Chooses the document type in one of two ways. If no part rule mentions
	 * document.documentType.code, the type is the first DocumentTypeSelectionOption in the model.
	 * Otherwise it is the posted "$gselect" value, translated through the model. The number is
	 * then parsed from "$gnum": "12" gives 12, while a blank value or "1a" gives null.
	 */
	@Override
	public void renderPostedData(IRequestCycle cycle, String name, Document document, DocumentTypeSelection component) {
		
		Object value = null;

		if (!hasDocumentType(project))
		{
			// dok typen nicht im plandokumentennummerfeld. dh einfach der erste werden planer
			int i = 0;
		
			while (i < component.getModel().getOptionCount()) {
				if (component.getModel().getOption(i) instanceof DocumentTypeSelectionOption) {
					value = component.getModel().getOption(i);
					break;
				}
				++i;
			}
		}
		else
		{ 
			// dok typen teil der plandokumentennummer. Also schaun wir mal was kommt..
			String optionValue = cycle.getRequestContext().getParameter(name + "$g" + "select");

			value = (optionValue == null) ? null : component.getModel().translateValue(optionValue);
		}
		// Wir wissen nun was bei Documentenart raus kommt.
		DocumentTypeSelectionOption opt = (DocumentTypeSelectionOption) value;

		// The chosen option's DocumentType replaces the document's current type.
		document.setDocumentType(opt.getDocumentType());

		String number = cycle.getRequestContext().getParameter(name + "$g" + "num");

		try
		{
			// Tapestry.isNonBlank turns an empty or whitespace-only parameter into null before any
			// parsing is attempted.
			Integer num = Tapestry.isNonBlank(number) ? Integer.valueOf(number) : null;
			document.setNumber(num);
		} catch (NumberFormatException e) {
			logger.warn("Caught NumberFormatException, will set number to null", e);
			document.setNumber(null);
		}

		cycle.removeAttribute("at.cdes.tapestry.components.DocumentTypeSelection");
	}

	/**
	 * Returns JavaScript statements of the form arrayName[i]=new Array(...), one per ruled part
	 * per document. Each has eight fields: document id, field type, position, value, separator,
	 * unique flag, length and element id. The caller's list is sorted in place, and i keeps
	 * counting across documents, so the rows form one continuous array.
	 */
	@Override
	public String getDocumentJS(List<Document> docs, String arrayName, Project project, ReleasedObjectPlanner objectPlannerRel) {
		StringBuffer s = new StringBuffer();
		int i = 0;
		List<String> collected = new ArrayList<String>();
		Collections.sort(docs,  new DocumentNumberComparator());
		DocumentNumberPartGroup numGroup = project.getDocumentNumberPartGroup();
		List<DocumentNumberPart> numParts = numGroup.getPartsSortedByPosition();
		// An empty "newEntries" list gets one placeholder row per part, including parts without a
		// rule. The '$dummy$'-style markers take the place of the document id, value and element
		// id.
		if (docs.size() == 0 && arrayName.equals("newEntries"))
		{
			//Lege Felder mit Platzhaltern für ein leeres Objectplaner/Document an. Es gibt die Möglichkeit nur auf read only umzuschaltelen
			//und der plandokumentennummerteil soll trotzdem kommen.  
			for (DocumentNumberPart numPart : numParts)
			{
				//auf 0 muss eine leere arrayzeile hingeschrieben werden 
				s.append("newEntries[" + i++ + "]=new Array(");
				
				//DokumentID
				s.append("'$dummy$',");
				
				//aus ENUM: 0-konstanter Text 1-Editfeld 2-Planerdokumentennummer 3-dropdown
				s.append("'" + numPart.getFieldType() + "',");
				
				//Die Position, an der der Teil in der Plandokumentennummer steht. 
				s.append("'" + numPart.getPosition() + "',");
				
				//aktueller Wert des Teils- sieht man gleich mal nach
				s.append("'$dummyValue$',");
				
				//Welches Trennzeichen soll nun hinter dem Teil kommen?
				s.append("'" + escapeForJS(numPart.getSeperator()) + "',");
				s.append("'" + numPart.isUniqueKey() + "',");
				s.append("'" + numPart.getLength() + "',");
				s.append("'$dummyPos$'); ");				
			}
		}
		for (Document document : docs)
		{
			// The first document with a given name is kept, and a null name is always kept. A
			// later duplicate with a version set is skipped entirely; a duplicate without a
			// version set is logged but still written out.
			if (document.getName()==null || !collected.contains(document.getName()))
			{
				collected.add(document.getName());	
			}
			else
			{
				if(document.isVersionSet())
				{
					//just write a info - this happens only, if the documentnumberconstraint is not set to unique
					logger.info("double named, skipped :"+document.getName());	
					continue;
				}else{
					logger.warn("DocumentNameNotUnique :"+document.getName());
				}
			}
			
			Object expression = null;
			OgnlContext ctxt = new OgnlContext();
			ctxt.put("document",document);
			ctxt.put("project",project);
			ctxt.put("objectPlanner",document.getObjectPlanner());
			ctxt.put("relObjectPlanner",objectPlannerRel);
			
			String result=new String();
			
			//Ohne ID wird der Zaehler als DokumentID verwendet
			int docid = document.getId() != null ? document.getId().intValue()  : i;
			for (DocumentNumberPart numPart : numParts)
			{
				//Schreib mal die nötigen Felder aus. 
				if (numPart.getRule() == null)
				{
					continue;
				}
				s.append(""+arrayName+"[" + i +"]=new Array(");
				
				//DokumentID
				s.append("'" + docid + "',");
				
				//aus ENUM: 0-konstanter Text 1-Editfeld 2-Planerdokumentennummer 3-dropdown
				s.append("'" + numPart.getFieldType() + "',");
				
				//Die Position, an der der Teil in der Plandokumentennummer steht. 
				s.append("'" + numPart.getPosition() + "',");
				
				//aktueller wert des teils- sieht man gleich mal nach
				
				//den wert raussuchen
				try {
					expression=Ognl.parseExpression(numPart.getRule());
				}catch (OgnlException e){
					logger.error("parse error",e);
					throw new ApplicationRuntimeException("NumberComponent Ognl parse error at DocumentNumberPart with id=["+numPart.getId()+"]",e);
				}
				try {
					Object res = Ognl.getValue(expression, ctxt, ctxt);
					result=format(numPart.getFormat(),res);
				}catch (OgnlException e){
					logger.error("calc error ",e);
					throw new ApplicationRuntimeException("NumberComponent Ognl Calculation Exception at DocumentNumberPart with id=["+numPart.getId()+"]",e);
				}catch(NullPointerException e1){
					logger.error("Caught NullPointerException",e1);
					result="";
				}
				s.append("'" + escapeForJS(result) + "',");
				// Welches Trennzeichen soll nun hinter dem Teil kommen?
				s.append("'" + escapeForJS(numPart.getSeperator()) + "',");
				
				// isunique
				s.append("'" + numPart.isUniqueKey() + "',");
				// length?
				s.append("'" + numPart.getLength() + "',");
				
				// Element-ID des Teils
				if(numPart.getFieldType()==3){
					// The element ids match those renderComponent writes: type 3 gives
					// "select<docid>", type 4 gives "part1<docid>", and any other type gives
					// "<docid>-<type>+<position>".
					s.append("'select"+docid+"'); ");
				}else if(numPart.getFieldType()==4){
					s.append("'part1"+docid+"'); ");
				}else{
					//sonst id-feldtyp+position
					s.append("'" + docid+ "-" + numPart.getFieldType()+ "+"+ numPart.getPosition() + "'); ");
				}
				i++;
			}
		}
		return s.toString();
	}

	/**
	 * Backslashes are doubled first, so that the backslashes added for quotes are not doubled
	 * again; for example, it's becomes it\'s. "<" becomes \x3C so the value cannot form a closing
	 * script tag inside an inline script, and line breaks become spaces so the single-quoted
	 * literal stays on one line.
	 */
	public String escapeForJS(String in)
	{
		if (in == null){
			return in;
		}
		in = in.replace("\\", "\\\\");
		in = in.replaceAll("\"", "\\\\\"");
		in = in.replaceAll("'", "\\\\'");
		in = in.replace("<", "\\x3C");
		in = in.replaceAll("\n", " ");
		in = in.replace("\r", " ");
		return in;
	}

	@Override
	public String getInsertScript() {

		// The script file is chosen by whether some part with a rule mentioning
		// document.documentType.code is a unique key.
		if (isDocumentTypeUniqueKey(project))
		{
			return "InsertPlanDeliverCatalogueEntriesBEG.script";
		}
		else
		{
			return "InsertPlanDeliverCatalogueEntriesOEBB.script";
		}
	}

	@Override
	public String getEditScript() {
		// Uses the same choice as getInsertScript, but returns the edit script names.
		if (isDocumentTypeUniqueKey(project)) {
			return "EditPlanDeliverCatalogueEntriesBEG.script";
		}
		else
		{
			return "EditPlanDeliverCatalogueEntriesOEBB.script";
		}
	}

	/**
	 * Falls back to String.valueOf when the format is empty or does not suit the value's type. For
	 * example, "%d" applied to "A1" returns "A1" after logging the error.
	 */
	public String format(String format, Object value) {
		if (value == null)
		{
			return "";
		}
		if (format == null || format.length() == 0)
		{
			return String.valueOf(value);
		}
		try {
			return String.format(format, value);
		}catch (IllegalFormatConversionException e){
			logger.error("IllegalFormatConversion error ", e);
			return String.valueOf(value);
		}
	}

	/**
	 * Fuellt eine vorgegebenenen Liste von Docuemnt mit Dokumenten aus obj. Es
	 * wird von sich aus sortiert.
	 * 
	 * @param numbers
	 */
	@Override
	public List<Document> readDocuments(ObjectPlanner uop, DocumentType defaultType, Collection<Integer> numbers, Collection<Document> documents) {
		CDESObject obj = uop.getObject();
		Collection<ObjectPlanner> ops = obj.getObjectPlanners().values();
		ArrayList<Document> docs = new ArrayList<Document>();

		// When an object planner code part is a unique key, only this planner's documents are
		// collected; otherwise, the documents of every planner of the same object are collected.
		if (isObjectPlannerUniqueKey(project))
		{
			docs.addAll(uop.getDocuments().values());
		}
		else
		{
			for (ObjectPlanner op : ops)
			{
				docs.addAll(op.getDocuments().values());
			}
		}

		Collections.sort(docs, new DocumentNumberComparator());

		for (Document doc : docs)
		{
			// If the document type is a unique key, only numbers of documents whose type matches
			// defaultType are added to numbers. Otherwise, every number is added. Every document
			// goes into documents either way.
			if (isDocumentTypeUniqueKey(project) && doc.getDocumentType().getId().equals(defaultType.getId())) {
				numbers.add(doc.getNumber());
			}
			else if (!isDocumentTypeUniqueKey(project)){
				numbers.add(doc.getNumber());
			}
			documents.add(doc);
		}
		return docs;
	}

	/**
	 * Applies the same duplicate-name rule as getDocumentJS, but throws
	 * DocumentNameNotUniqueException for an unversioned duplicate. Because the list is first
	 * sorted in place, the document that comes first in number order keeps the name.
	 */
	public void checkUniqueness(List<? extends Document> docs) {
		List<String> collected = new ArrayList<String>();
		Collections.sort(docs,  new DocumentNumberComparator());
		for (Document document : docs)
		{
			if (!collected.contains(document.getName()))
			{
				collected.add(document.getName());	
			}
			else
			{
				if(document.isVersionSet())
				{
				//just write a info - this happens only, if the documentnumberconstraint is not set to unique
					logger.info("double named, skipped :"+document.getName());	
					continue;
				}else{
					throw new DocumentNameNotUniqueException(document);
				}
			}
		}	
	}
		
	public int getMaxNumber(Project project) {
		Collection<DocumentNumberPart> parts = project.getDocumentNumberPartGroup().getPartsSortedByPosition();
		for (DocumentNumberPart part : parts)
		{
			if (part.getRule() != null && part.getRule().contains("document.number"))
			{	
				String format=part.getFormat();
				// Reads the single character just before the format's last character. For example,
				// "%04d" gives "4", so the maximum is 10^4 - 1 = 9999. Only the first part whose
				// rule mentions document.number counts, and the method returns 0 if no part's rule
				// does.
				String length=format.substring(format.length()-2, format.length()-1);
				int l=Integer.parseInt(length);
				int res=(int) Math.pow(10, l);
				return res-1;	
			}
		}
		return 0;
	}
	
	@Override
	public boolean isObjectPlannerUniqueKey(Project project) {
		Collection<DocumentNumberPart> parts = project.getDocumentNumberPartGroup().getPartsSortedByPosition();
		for (DocumentNumberPart part : parts)
		{
			// The check is a substring match, so any rule text containing
			// document.objectPlanner.code counts, provided the part is a unique key.
			if (part.getRule() != null && part.getRule().contains("document.objectPlanner.code") && part.isUniqueKey())
			{
				return true;
			}
		}
		return false;
	}

	public boolean hasDocumentType(Project project) {
		Collection<DocumentNumberPart> parts = project.getDocumentNumberPartGroup().getPartsSortedByPosition();
		for (DocumentNumberPart part : parts)
		{
			// Parts without a rule are ignored; one mention of the type code in any rule is
			// enough.
			if (part.getRule() != null && part.getRule().contains("document.documentType.code"))
			{
				return true;
			}
		}
		return false;	
	}

	public boolean isDocumentTypeUniqueKey(Project project) {
		Collection<DocumentNumberPart> parts = project.getDocumentNumberPartGroup().getPartsSortedByPosition();
		for (DocumentNumberPart part : parts)
		{
			// Both conditions must hold on the same part: the rule mentions the type code and the
			// part is a unique key.
			if (part.getRule() != null && part.getRule().contains("document.documentType.code") && part.isUniqueKey())
			{
				return true;
			}
		}
		return false;
	}

	public void sortDocuments(List<Document> docs) {
		// Sorts the caller's list in place, using the same comparator as the other methods so that
		// all of them share one order.
		Collections.sort(docs, new DocumentNumberComparator());
	}

	public String getPullImgUrl()
	{
		return this.pullImgUrl;
	}

	@Override
	public void setPullImgUrl(String pullImgUrl)
	{
		this.pullImgUrl = pullImgUrl;
	}

	public String getTranspixelUrl() {
		return transpixelUrl;
	}
	@Override
	public void setTranspixelUrl(String transpixelUrl) {
		this.transpixelUrl = transpixelUrl;
	}

}
