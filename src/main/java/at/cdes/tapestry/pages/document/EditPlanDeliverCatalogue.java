/*
 * Sets up and handles a Tapestry page for editing the document entries of one unreleased object
 * planner in the active subproject. pageBeginRender checks the context ids and finds the matching
 * released planner in the subproject's active object list. It then probes several action names to
 * work out which dates and properties may be edited. It also builds the document number renderer,
 * loads the planner's documents into a ListEditMap and fills the selection models, review
 * interval, version label, maximum number and holidays. savePlanDeliverCatalogue sends the map's
 * values and deleted keys to the catalogue service and navigates according to saveMode.
 * getDocumentJS and getNewEntryDocumentJS split the documents by whether a version is set and
 * render them for the client script.
 */
package at.cdes.tapestry.pages.document;

import at.cdes.bo.data.document.Document;
import at.cdes.bo.data.document.DocumentList;
import at.cdes.bo.data.number.DocumentNumberPart;
import at.cdes.bo.data.number.DocumentNumberPartGroup;
import at.cdes.bo.data.object.CDESObject;
import at.cdes.bo.data.object.ObjectPlanner;
import at.cdes.bo.data.object.ObjectPlannerImpl;
import at.cdes.bo.data.object.ReleasedObjectList;
import at.cdes.bo.data.object.ReleasedObjectPlanner;
import at.cdes.bo.data.project.Project;
import at.cdes.bo.data.project.ProjectParticipant;
import at.cdes.bo.data.project.SubProject;
import at.cdes.service.ObjectOperations;
import at.cdes.service.PlanDeliverCatalogueOperations;
import at.cdes.service.exception.ActionValidationException;
import at.cdes.service.exception.DefaultException;
import at.cdes.service.exception.NoIdException;
import at.cdes.tapestry.components.selections.DocumentTypeSelectionModel;
import at.cdes.tapestry.components.selections.pdc.DocumentNumberComponent;
import at.cdes.tapestry.components.selections.pdc.PDCNumberComponentRenderer;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.I18n4jsHelper;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.tapestry.util.selection.MultiSelectionListFactory;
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

public abstract class EditPlanDeliverCatalogue extends CDESBasePage {

	private static final Logger log = LoggerFactory
	.getLogger(EditPlanDeliverCatalogue.class);

	/**
	 * Tapestry supplies these abstract accessors; the renderer is set in pageBeginRender and read
	 * by readDocuments, getDocumentJS, getNewEntryDocumentJS and the max-number step, so those
	 * rely on pageBeginRender having reached its setup first.
	 */
	public abstract DocumentNumberComponent getNumberComponentRenderer();
	public abstract void setNumberComponentRenderer(
			DocumentNumberComponent renderer);
	
	public abstract DocumentNumberPartGroup getNumberPartGroup();
	public abstract void setNumberPartGroup(DocumentNumberPartGroup numberPartGroup);
	
	public abstract void setDocumentTypes(List documentTypes);
	public abstract void setDocuments(List documents);
	public abstract List getDocuments();
	
	/**
	 * Holds the shown documents keyed by id; readDocuments replaces it on each render, and
	 * synchronizeDocuments and savePlanDeliverCatalogue read it back on submit.
	 */
	public abstract ListEditMap getListEditMap();
	public abstract void setListEditMap(ListEditMap listEditMap);
	
	public abstract Document getDocument();
	public abstract void setDocument(Document document);
	/**
	 * savePlanDeliverCatalogue branches on this value: any value containing "save" persists,
	 * exactly "save" then stays on the page, "add" opens the insert page, and anything else,
	 * including null, goes back.
	 */
	public abstract void setSaveMode(String saveMode);
	public abstract String getSaveMode();
	
	public abstract Integer getObjectPlannerId();
	public abstract void setObjectPlannerId(Integer objectPlannerId);
	
	public abstract void setDocumentTypeSelectionModel(DocumentTypeSelectionModel model);
	public abstract void setReleasedObjectPlanner(
			ReleasedObjectPlanner releasedObjectPlanner);
	public abstract ReleasedObjectPlanner getReleasedObjectPlanner();
	public abstract void setMaxNumber(int maxNumber);
	public abstract void setDocListVersion(String docListVersion);
	public abstract void setHolidays(Collection holidays);
	public abstract void setReviewInterval(int reviewInterval);
	public abstract void setEditMode(int editMode);
	public abstract void setDocumentPropertiesEditable(boolean editable);
	/**
	 * Keeps the request cycle's action name from the start of rendering; save uses it to look up
	 * the signer, and showPopUp and pageBeginRender restore it.
	 */
	public abstract void setActionName(String actionName);
	public abstract String getActionName();
    
	public void pageBeginRender(PageEvent event) {
		log.info("Page [" + getClass().getSimpleName()
				+ "] loaded by User [" + getUserLogin() + "]."
				+ getActiveContextString());

		super.pageBeginRender(event);

		setTabSessionId(TapestryContextHelper.getTabSessionId());

		ObjectOperations oo = getObjectOperations();

		// Without a planner id nothing can be loaded, so rendering stops with an exception
		// carrying an empty message.
		if (getObjectPlannerId() == null) {
			throw new DefaultException("");
		}

        if (ImplContextHelper.getContextSubProjectId() == null){
            throw new NoIdException(2);
        }

        
        SubProject sp = getProjectOperations().getSubProject(ImplContextHelper.getContextSubProjectId());

		ObjectPlannerImpl opi = oo.getUnreleasedObjectPlanner(getObjectPlannerId());
		
        try {
        	
            // The released planner is found from the unreleased planner's id together with the id
            // of the subproject's active object list.
            ReleasedObjectList objectList = oo.getActiveObjectList(ImplContextHelper.getContextSubProjectId());
        

        
        	ReleasedObjectPlanner rop = getObjectOperations().getReleasedObjectPlannerFromList(opi.getId(), objectList.getId());
        	// now check action privileges
			validatePageAction(getObjectPlannerId() == null ? null : rop);
			int editMode = 0;
			// The probes below overwrite the request cycle's action name, so the incoming name is
			// kept here and restored after them.
			setActionName(getCDESRequestCycle().getActionName());
			getCDESRequestCycle().setActionName("editPlanDeliverCatalogueDates");
			
			// edit mode: 1 = start date editable, 2 = end date editable, 3 = both
			try{
				validatePageAction(getObjectPlannerId() == null ? null : rop);
					editMode = 3;
			}catch(ActionValidationException e){
				try{
					getCDESRequestCycle().setActionName("editPlanDeliverCatalogueDatesProjCont");
					validatePageAction(getActiveProject());
						editMode = 3;
				}catch(ActionValidationException e2){
					getCDESRequestCycle().setActionName("editPlanDeliverCatalogueStartDate");
					try{
						validatePageAction(getObjectPlannerId() == null ? null : rop);
						editMode = 1;
					}catch (ActionValidationException e3){
					}
					getCDESRequestCycle().setActionName("editPlanDeliverCatalogueEndDate");
					try{
						validatePageAction(getObjectPlannerId() == null ? null : rop);
						editMode += 2;
					}catch(ActionValidationException e4){
					}
				}
			}
			
			setEditMode(editMode);
			getCDESRequestCycle().setActionName("editPlanDeliverCatalogue");
			// Document properties are editable only when the plain edit action validates against
			// the released planner; a failed check clears the flag.
			try{
				validatePageAction(getObjectPlannerId() == null ? null : rop);
					setDocumentPropertiesEditable(true);
			}catch(ActionValidationException e){
				setDocumentPropertiesEditable(false);
			}
			getCDESRequestCycle().setActionName(getActionName());
			
			// If the number template cannot be set up, an error is shown with an empty list, an
			// empty map and maxNumber 0. The return then skips every later step, including the
			// selection models, the released planner, the version label and the holidays.
			try{
				setNumberPartGroup(sp.getProject().getDocumentNumberPartGroup());
			    DocumentNumberComponent renderer = new DocumentNumberComponent();
			    renderer.setProject(sp.getProject());     
			    renderer.setWithPulldownImage(false);
			    renderer.setPullImgUrl("/" + getRealServletName() + "/images/aktionen/pull2.gif");
			    renderer.setTranspixelUrl("url(/" + getRealServletName() + "/images/transpixel.gif)");
			    setNumberComponentRenderer(renderer);
			}catch(Exception e){
				log.warn("Caught Exception", e);
				setError(getI18n().tr("Es wurde keine Nummernvorlage im Netzwerk gefunden"));
				setDocuments(new ArrayList());
				setListEditMap(new ListEditMap());
				setMaxNumber(0);
				return;
			}
			
			// Must run after the renderer is set, because readDocuments sorts with it.
			readDocuments();
			
			
			
			Project project = getProjectOperations().getProject(ImplContextHelper.getContextProjectId());
			List dts = new ArrayList();
			// Parent-only document types feed the selection model and subtype-only types become
			// the document type list; both lists stay empty when the project has no number part
			// group.
			if(project.getDocumentNumberPartGroup() != null){
				dts = project.getDocumentNumberPartGroup().getMasterDataSet().getDocumentTypesParentOnly();	
			}
			
			List modelList = MultiSelectionListFactory.getList(dts, 1, getCDESRequestCycle().getLocale()); 
			setDocumentTypeSelectionModel(new DocumentTypeSelectionModel(modelList, getI18n().tr("--Auswählen--")));
			setDocumentTypes(project.getDocumentNumberPartGroup() == null ? new ArrayList() : project.getDocumentNumberPartGroup().getMasterDataSet().getDocumentTypesSubtypesOnly());
	
	        
			// The review interval is the duration of the released planner's review cycle instance.
			setReviewInterval(rop.getReviewCycleInstance().getDuration());
			setReleasedObjectPlanner(rop);
	                
				DocumentList docList = getPlanDeliverCatalogueOperations().getUnreleasedDocumentList(ImplContextHelper.getContextSubProjectId());
				// The version is zero-padded to two digits, so version 3 shows as "03" and version
				// 12 as "12", after the translated word for version.
				setDocListVersion(getI18n().tr("Version") + " " + String.format("%02d", Integer.valueOf(docList.getVersion())));
        }catch(NoIdException e){
        	// A missing id raised anywhere inside the block is rethrown as an action validation
        	// failure that wraps the original.
        	throw new ActionValidationException("No active SubprojectId was found, but needed",e);
        }
				
        
		
        setMaxNumber(getNumberComponentRenderer().getMaxNumber(sp.getProject()));
        PlanDeliverCatalogueOperations po = getPlanDeliverCatalogueOperations();
		Collection c = po.calculateHolidays(
				ImplContextHelper.getContextProjectId());
		setHolidays(c);
	}

	/**
	 * Copies the map's current document into the document property; if the map has no value for
	 * it, the page is rendered again through a redirect.
	 */
	public void synchronizeDocuments(IRequestCycle cycle) {
		ListEditMap map = getListEditMap();
		Document object = (Document)map.getValue();
		if(object == null){
			throw new PageRedirectException(this);
		}
		setDocument(object);
	}
	
	/**
	 * Loads the unreleased planner's documents, sorts them with the number renderer and puts each
	 * into a fresh ListEditMap keyed by document id. Without a planner id or planner, the map is
	 * left empty and the documents property is not set.
	 */
	private void readDocuments(){
		ObjectOperations oo = super.getObjectOperations();
		ObjectPlanner op = null;
		if(getObjectPlannerId() != null){
			op = oo.getUnreleasedObjectPlanner(getObjectPlannerId());
		}
		ListEditMap map = new ListEditMap();
		List documents = new ArrayList();
		if(op != null){
			ArrayList<Document> docs = new ArrayList<Document>();
			// The planner's documents come as a map, so their values are copied into a list that
			// can be sorted.
			docs.addAll(op.getDocuments().values());
			getNumberComponentRenderer().sortDocuments(docs);
			for(Document doc : docs){
				map.add(doc.getId(), doc);
				documents.add(doc);
			}
			setDocuments(docs);
		}
		setListEditMap(map);
	}
	
	public void savePlanDeliverCatalogue(IRequestCycle cycle) {

		if(getSaveMode() != null && getSaveMode().contains("save")){
			// The signer is looked up for the current person, project and stored action name; when
			// none is found, an error is shown and the method returns before saving or navigating.
			ProjectParticipant part = getReviewOperations().getSigner(
					ImplContextHelper.getContextOrganisationPersonId(),
					ImplContextHelper.getContextProjectId(),
					getActionName());
			if(part == null){
				setError(getI18n().tr("Sie haben keine Berechtigung diese Aktion auszuführen"));
				return;
			}
			
			PlanDeliverCatalogueOperations po = getPlanDeliverCatalogueOperations();
			ListEditMap map = getListEditMap();
			// All values remaining in the map are sent as updates and the keys removed from it as
			// deletions, together with the project id and the signer.
			List updates = map.getAllValues();
			List deletes = map.getDeletedKeys();
			po.updatePlanDeliverCatalogue(updates, deletes, ImplContextHelper.getContextProjectId(), part);
		}

		// && binds tighter than ||, so this reads as null, or neither "save" nor "add"; for
		// example "saveAndBack" first saves above and then goes back here.
		if(getSaveMode() == null || getSaveMode().equals("save") == false && getSaveMode().equals("add") == false){
            evictData();
			goBack(cycle);
		}
		if(getSaveMode() != null && getSaveMode().equals("add")){
			evictData();
			// For "add" the insert page gets the same planner id, with imported entries hidden.
			InsertPlanDeliverCatalogueEntries nextPage = (InsertPlanDeliverCatalogueEntries) cycle.getPage(InsertPlanDeliverCatalogueEntries.class.getSimpleName());
	        nextPage.setObjectPlannerId(getObjectPlannerId());
	        nextPage.setShowImported(false);	        
	        cycle.activate(nextPage);
		}
	}
	
	public void deleteDocument(IRequestCycle cycle){
		// The document id is the first service parameter of the link.
		Integer id = (Integer)cycle.getServiceParameters()[0];
		PlanDeliverCatalogueOperations po = getPlanDeliverCatalogueOperations();
		// Deletion is tried first and each attempt is logged as a critical action. On any failure
		// the document is invalidated instead, and an error is shown only if that fails too, with
		// the first exception logged.
		try{
			logCriticalAction(
					getClass().getSimpleName(),
					"delete document",
					"documentId=" + id
					);
			po.deleteDocument(getPlanDeliverCatalogueOperations().getDocument(id));
		}catch(Exception e){
			try{
				logCriticalAction(
					getClass().getSimpleName(),
					"invalidate document",
					"documentId=" + id
					);
				po.invalidateDocument(getPlanDeliverCatalogueOperations().getDocument(id));
			}catch(Exception e2){
				log.error("Caught Exception", e);
				setError(getI18n().tr("Das Dokument konnte nicht gelöscht werden."));
			}
		}
	}
	
	public String getDocumentJS(){
		PDCNumberComponentRenderer renderer = getNumberComponentRenderer();
		
		CDESObject obj = getReleasedObjectPlanner().getObject();
		
		Project project = obj.getObjectList().getSubProject().getProject();
		Collection<ObjectPlanner> ops = obj.getObjectPlanners().values();
		List<Document> docs = new ArrayList<Document>();
		// With planner-unique numbering, only this page's documents count; otherwise the documents
		// of every planner of the same object are collected.
		if (renderer.isObjectPlannerUniqueKey(project)){
			docs.addAll(getDocuments());
		} else {
			for (ObjectPlanner planner : ops) {
				docs.addAll(planner.getDocuments().values());
			}
		}
		// Only documents with a version set
		List<Document> versionSetDocs = new ArrayList<Document>();
		for (Document doc : docs) {
			if(doc.isVersionSet()){
				versionSetDocs.add(doc);
			}
		}
		// Documents with a version set are rendered under the name "entries".
		return renderer.getDocumentJS(versionSetDocs, "entries", getActiveProject(), getReleasedObjectPlanner());
	}
	
	public String getNewEntryDocumentJS(){
		PDCNumberComponentRenderer renderer = getNumberComponentRenderer();
		
		CDESObject obj = getReleasedObjectPlanner().getObject();
		
		Project project = obj.getObjectList().getSubProject().getProject();
		Collection<ObjectPlanner> ops = obj.getObjectPlanners().values();
		List<Document> docs = new ArrayList<Document>();
		if (renderer.isObjectPlannerUniqueKey(project)){
			docs.addAll(getDocuments());
		} else {
			for (ObjectPlanner planner : ops) {
				docs.addAll(planner.getDocuments().values());
			}
		}
		List<Document> versionNotSetDocs = new ArrayList<Document>();
		for (Document doc : docs) {
			if(!doc.isVersionSet()){
				versionNotSetDocs.add(doc);
			}
		}
		// Documents without a version set are rendered under the name "newEntries", the
		// counterpart of getDocumentJS.
		return renderer.getDocumentJS(versionNotSetDocs, "newEntries", getActiveProject(), getReleasedObjectPlanner());
	}
	
	public void evictData(){
        
		ListEditMap map = getListEditMap();
		if(map != null){
			map.getValues();
		}
	}
	
	public void showPopUp(IRequestCycle cycle){
		Integer id = (Integer)cycle.getServiceParameters()[0];
		// Loads the clicked document for the popup and restores the stored action name on the
		// request cycle.
		setDocument(getPlanDeliverCatalogueOperations().getDocument(id));
		getCDESRequestCycle().setActionName(getActionName());
	}
	
	public String getI18n4jsResources() {		
		List<String> resources = new ArrayList<String>();
		
		// These German source texts are translated with the page's I18n and handed to the client
		// under the name "i18nResources"; %1$s and %2$s are positional placeholders filled in
		// later.
		resources.add(" Die Nummer ist belegt, nächste Freie: ");
		resources.add(" Die Nummer ist größer als %1$s, nächste Freie: ");
		resources.add(" Die Nummer ist nicht gültig, nächste Freie: ");
		resources.add(" Die Nummer ist mehrfach gewählt. %1$sändern%2$s");
		resources.add(" Die Nummer ist kleiner als 1, >nächste Freie: ");
		resources.add("Alle ungespeicherten Änderungen werden nicht übernommen.");
		resources.add("Wollen sie trotzdem fortfahren?");
		resources.add("Wollen sie den Eintrag löschen?");
		resources.add("Abbrechen");
		resources.add("Weiter");
		
		return I18n4jsHelper.getI18n4jsResources(resources, getI18n(),"i18nResources");
	}
	
    /**
     * Validates the document number configuration of a project and throws
     * a DefaultException if it is not configured correctly.
	 * @param projectId
	 */
	public void validateDocumentNumberConfiguration(Integer projectId){
		
		Project p = getProjectOperations().getProject(projectId);
		boolean isConfigured = false;
		boolean hasUniqueParts = false;
		List<DocumentNumberPart> partsSortedByPosition = p.getDocumentNumberPartGroup().getPartsSortedByPosition();
		// Each part whose rule contains "document.number" must have field type 2 and a length
		// above 0, or the method throws at once; each part whose rule contains
		// "document.documentType.code" must have field type 3.
		for (DocumentNumberPart part : partsSortedByPosition) {
			if (part.isUniqueKey()) {
				hasUniqueParts = true;
			}
			if (part.getRule().contains("document.number")) {
				if(part.getFieldType() == 2 && part.getLength() > 0){
					isConfigured = true;
					// A valid number part skips the document type check for that part.
					continue;
				}
				throw new DefaultException(
						"Das Plannummernschema wurde nicht korrekt konfiguriert!");
			}
			if (part.getRule().contains("document.documentType.code")) {
				if (part.getFieldType() != 3) {
					throw new DefaultException(
							"Das Plannummernschema wurde nicht korrekt konfiguriert!");
				}
			}
		}
		// After the loop, at least one valid number part and one unique-key part are required. For
		// example, a unique type-code part of type 3 plus a number part of type 2 with length 4
		// passes, while an otherwise valid scheme with no unique-key part throws.
		if (!isConfigured || !hasUniqueParts) {
			throw new DefaultException(
					"Das Plannummernschema wurde nicht korrekt konfiguriert!");
		}
	}
    
    
}
