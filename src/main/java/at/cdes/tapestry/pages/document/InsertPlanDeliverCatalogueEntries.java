/*
 * Backs a Tapestry page for adding several plan-deliver-catalogue documents to an unreleased
 * object planner in one form, either as blank rows or as rows parsed from an uploaded CSV.
 * pageBeginRender checks the context ids and permissions, builds the document-type model and
 * number renderer, and reads existing documents to collect reserved numbers. It then works out
 * which dates may be edited and fills a ListEditMap keyed by row index. proposeFreeNumber takes
 * numbers from that reserved set and adds to it for each blank row. savePlanDeliverCatalogue
 * either inserts the map's values or parses a CSV into the session sign object, which the next
 * render reads back while showImported is set.
 */
package at.cdes.tapestry.pages.document;

import at.cdes.tapestry.FormerVConstants;
import at.cdes.bo.data.document.Document;
import at.cdes.bo.data.document.DocumentImpl;
import at.cdes.bo.data.document.DocumentList;
import at.cdes.bo.data.document.DocumentListImpl;
import at.cdes.bo.data.document.DocumentType;
import at.cdes.bo.data.number.DocumentNumberPartGroup;
import at.cdes.bo.data.object.CDESObject;
import at.cdes.bo.data.object.ObjectPlanner;
import at.cdes.bo.data.object.ObjectPlannerImpl;
import at.cdes.bo.data.object.ReleasedObjectPlanner;
import at.cdes.bo.data.project.Project;
import at.cdes.bo.data.project.ProjectParticipant;
import at.cdes.bo.data.project.SubProject;
import at.cdes.service.ObjectOperations;
import at.cdes.service.PlanDeliverCatalogueOperations;
import at.cdes.service.exception.ActionValidationException;
import at.cdes.service.exception.CsvParsingException;
import at.cdes.service.exception.DefaultException;
import at.cdes.service.exception.NoIdException;
import at.cdes.tapestry.bo.data.csv.PlanDeliverCatalogueCSVImport;
import at.cdes.tapestry.components.selections.DocumentTypeSelectionModel;
import at.cdes.tapestry.components.selections.pdc.DocumentNumberComponent;
import at.cdes.tapestry.components.selections.pdc.PDCNumberComponentRenderer;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.I18n4jsHelper;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.tapestry.util.selection.MultiSelectionListFactory;
import at.cdes.util.ImplContextHelper;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.PageRedirectException;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.form.ListEditMap;
import org.apache.tapestry.request.IUploadFile;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Abstract page whose abstract property accessors are supplied by the Tapestry page specification;
 * the concrete methods only read and write page state through them.
 */
public abstract class InsertPlanDeliverCatalogueEntries extends CDESBasePage {

    
    private static final Logger log = LoggerFactory.getLogger(InsertPlanDeliverCatalogueEntries.class);
    
    /**
     * loads the object planner
     * finds out if you can edit start- or enddate or both
     * creates a List of all main documenttypes
     * articulates this list for the selectionmodel
     * gets all documenttypes that are not maindocumenttypes
     * calculates the reservedNumbers if its already stored
     * if you're not importing an csv
     * 	- creates getEntryListSize() Entries
     * 	- propose freenumber
     * else
     * 	- gets the imported entries
     * 	- if editMode is == 2, start_date is set to null
     * 	- if editMode is == 1, end_date is set to null
     * loads displayname of planDeliverCatalogueList
     * loads holidays for datepicker
     * @param event the page event
     */
    @Override
    public void pageBeginRender(PageEvent event){
        log.info("Page ["+this.getClass().getSimpleName()+"] loaded by User ["+getUserLogin()+"]."+getActiveContextString());
        super.pageBeginRender(event);
        setTabSessionId(TapestryContextHelper.getTabSessionId());
        
        // A context subproject is required before any lookup, because the subproject, object list
        // and unreleased document list are all resolved from it.
        if (ImplContextHelper.getContextSubProjectId() == null) {
            throw new NoIdException(2);
        }
        
        ObjectOperations oo = getObjectOperations();

        if (getObjectPlannerId() == null) {
            throw new DefaultException(new NoIdException(5));
        }
        
        SubProject sp = getProjectOperations().getSubProject(ImplContextHelper.getContextSubProjectId());
        ObjectPlannerImpl opi = oo.getUnreleasedObjectPlanner(getObjectPlannerId());
        
        ReleasedObjectPlanner rop = null;
        
        try {                    
            // The released planner is looked up in the subproject's active object list; a
            // NoIdException from either call is rethrown as ActionValidationException, so render
            // stops.
            rop = getObjectOperations().getReleasedObjectPlannerFromList(opi.getId(), oo.getActiveObjectList(ImplContextHelper.getContextSubProjectId()).getId());
            validatePageAction(getObjectPlannerId() == null?null:rop);
            setReleasedObjectPlanner(rop);
            // Review interval comes from the released planner's review cycle duration.
            setReviewInterval(rop.getReviewCycleInstance().getDuration());
        } catch (NoIdException e) {
            throw new ActionValidationException("No active SubprojectId was found, but needed", e);
        }

        List dts;
        ListEditMap map = new ListEditMap();
        Project project = getProjectOperations().getProject(ImplContextHelper.getContextProjectId());
        DocumentListImpl dl = opi.getObject().getObjectList().getSubProject().getEditDocumentList();
        dts = new ArrayList();
        // Without a number part group both type lists stay empty, which later leads to the "no
        // document types" error path.
        if (project.getDocumentNumberPartGroup() != null)
            dts = project.getDocumentNumberPartGroup().getMasterDataSet().getDocumentTypesParentOnly();
        
        List modelList = MultiSelectionListFactory.getList(dts,1,getCDESRequestCycle().getLocale());
        setDocumentTypeSelectionModel(new DocumentTypeSelectionModel(modelList,getI18n().tr("--Auswählen--")));
        setDocumentTypes(project.getDocumentNumberPartGroup() == null ? new ArrayList() : project.getDocumentNumberPartGroup().getMasterDataSet().getDocumentTypesSubtypesOnly()); //for number component
        
        // Any exception while building the renderer ends rendering early with an error, an empty
        // row map, no documents and a max number of 0.
        try {
            setNumberPartGroup(sp.getProject().getDocumentNumberPartGroup());
            DocumentNumberComponent renderer = new DocumentNumberComponent();
            renderer.setProject(sp.getProject());
            renderer.setWithPulldownImage(true);
            renderer.setPullImgUrl("/"+getRealServletName()+"/images/aktionen/pull2.gif");
            renderer.setTranspixelUrl("url(/"+getRealServletName()+"/images/transpixel.gif)");
            setNumberComponentRenderer(renderer);
        } catch (Exception e) {
            log.error("Caught Exception",e);
            setError(getI18n().tr("Es wurde keine Nummernvorlage im Netzwerk gefunden"));
            setListEditMap(map);
            setDocuments(new ArrayList());
            setMaxNumber(0);
            return;
        }

        // The first subtype is the default type for every new blank row.
        DocumentType defaultType = (getDocumentTypes()!=null && !getDocumentTypes().isEmpty()?(DocumentType)getDocumentTypes().get(0):null);
        boolean rewind = event.getRequestCycle().isRewinding(); 
        if (defaultType != null)
        {
            // Existing documents and reserved numbers are read only on a non-rewind render with no
            // documents set yet; otherwise the stored reserved set is reused, so numbers proposed
            // earlier stay taken.
            if (!rewind && getDocuments() == null) {
                readDocuments(defaultType);
            }
        }
        else
        {
            setError(getI18n().tr("Es wurden keine Dokumenttypen gefunden"));
            setListEditMap(map);
            setDocuments(new ArrayList());
            setMaxNumber(0);
            return;
        }
        
        // editMode combines 1 for start date and 2 for end date: 0 neither, 1 start only, 2 end
        // only, 3 both. Example: if only editPlanDeliverCatalogueEndDate validates, editMode
        // becomes 0 + 2 = 2. Passing either of the first two actions gives 3 directly and skips
        // the rest.
        int editMode = 0;
        // The action name is switched so validatePageAction checks each permission in turn; it is
        // restored after the checks so later code sees the original action.
        String oldActionName = getCDESRequestCycle().getActionName();
        getCDESRequestCycle().setActionName("editPlanDeliverCatalogueDates");
        try {
            validatePageAction(getObjectPlannerId() == null?null:rop);
            editMode = 2+1;
        }
        catch (ActionValidationException ex1)
        {
            getCDESRequestCycle().setActionName("editPlanDeliverCatalogueDatesProjCont");
            try {
                validatePageAction(getActiveProject());
                editMode = 2+1;
            }
            catch (ActionValidationException ex3)
            {
                getCDESRequestCycle().setActionName("editPlanDeliverCatalogueStartDate");
                try {
                    validatePageAction(getObjectPlannerId() == null?null:rop);
                    editMode = 1;
                } catch (ActionValidationException ex) {
                }
                getCDESRequestCycle().setActionName("editPlanDeliverCatalogueEndDate");
                try {
                    validatePageAction(getObjectPlannerId() == null?null:rop);
                    editMode = editMode + 2;
                } catch (ActionValidationException ex) {
                }
            }
        }
        setEditMode(editMode);
        getCDESRequestCycle().setActionName(oldActionName);
        
        // Blank rows are built only when no CSV import is being shown.
        if (!isShowImported()) {
            for (int i = 0; i < getEntryListSize(); i++) {
                DocumentImpl impl = new DocumentImpl();
                // The row id equals the map key, so submitted rows line up with their entries.
                impl.setId(i);       
                // On rewind the rows carry only ids and the form submission fills their fields;
                // proposing numbers here again would use up more reserved numbers.
                if (!getRequestCycle().isRewinding()) {
                    impl.setDocumentList(dl);
                    impl.setObjectPlanner(opi);
                    impl.setDocumentType(defaultType);
                    // A failure on the first row records the error but still adds that row; a
                    // later failure stops the loop. Example: with 5 rows and numbers running out
                    // at the third, rows 0 and 1 are added.
                    try {
                        proposeFreeNumber(impl);
                    } catch (DefaultException e) {
                        //stop creating entries if it's not the first document
                        if (i != 0)
                            break;
                        setError(e);
                    }
                }
                map.add(new Integer(i),impl);
            }
        }
        else {
            // The import object is the one savePlanDeliverCatalogue stored in the sign object.
            PlanDeliverCatalogueCSVImport imprt = (PlanDeliverCatalogueCSVImport)ImplContextHelper.getSignObject().get(FormerVConstants.SIGNOBJECT_CSVIMPORT);
            List<DocumentImpl> parsedDocuments = imprt.getParsedDocuments();
            if (parsedDocuments != null) {
                for(int i = 0;i<parsedDocuments.size();i++){
                    DocumentImpl doc = parsedDocuments.get(i);
                    // Mode 2 allows only end dates, so an imported start date is dropped; mode 1
                    // drops the end date; modes 0 and 3 keep both.
                    if (getEditMode() == 2)
                        doc.setStartDate(null);
                    else if (getEditMode() == 1)
                        doc.setEndDate(null);
                    map.add(new Integer(i),doc);
                }
            }    
        }
        
        setListEditMap(map);
        
        DocumentList docList = getPlanDeliverCatalogueOperations().getUnreleasedDocumentList(ImplContextHelper.getContextSubProjectId());
        // The version is zero-padded to two digits, e.g. 3 becomes "03".
        setDocListVersion(getI18n().tr("Version") + " " + String.format("%02d", docList.getVersion()));
        setHolidays(getPlanDeliverCatalogueOperations().calculateHolidays(ImplContextHelper.getContextProjectId()));
        
    }
    
    /**
     * uses the sorted reserved numbers to propose a free number for a document.
     * refreshes the reserved numbers.
     * @param document Document where a number is needed.
     */
    private void proposeFreeNumber(Document document) throws DefaultException {
        // The set is the page property, so numbers added here stay reserved for the next rows in
        // the same render.
        SortedSet<Integer> nums = getReservedNumbers();

        if (nums == null) {
           nums = new TreeSet<Integer>();
           setReservedNumbers(nums); 
        }  
       
        // With nothing reserved, the first number is 1.
        if (nums.isEmpty()) {
            document.setNumber(1);
            nums.add(document.getNumber());
            return;
        }
        if (nums.size() == 1) {
            // With one reserved number the next one follows it, e.g. {7} gives 8.
            document.setNumber(nums.first().intValue() + 1);
            nums.add(document.getNumber());
            return;  
        }        
           
        int oldNumber = 1;
        Integer number = null;
        // A document that already holds a reserved number searches only from that number upward;
        // tailSet is a view, so the add at the end also goes into the full reserved set.
        if (document.getNumber() != null) {
            if (nums.contains(document.getNumber())) {
                nums = nums.tailSet(document.getNumber());
            }
        }
        
        // Walks the sorted numbers and stops at the first gap, starting from 1. Example {1,2,5}:
        // after 1 and 2 oldNumber is 2, then 5 - 2 = 3 > 1 gives 3. Example {1,2,3}: no gap,
        // result 4. Example {3,4}: 3 - 1 = 2 > 1 gives 2.
        for (Iterator<Integer> iter = nums.iterator(); iter.hasNext();) {
            Integer num = iter.next();
            if (num - oldNumber > 1) {
                number = oldNumber+1;
                break;    
            }
            oldNumber = num;
            number = oldNumber + 1;    
        }
        
        // number stays null only when the iterated set is empty.
        if (number == null)
            throw new DefaultException(getI18n().tr("Es stehen keine freien Nummern mehr zur Verfügung"));
        
        document.setNumber(number);
        nums.add(document.getNumber());
    }
    
    /**
     * reads the documents of the unreleased object planner, collects their numbers in the reservedNumbers
     * and stores the documents found.
     * @param defaultType default DocumentType
     */
    private void readDocuments(DocumentType defaultType) {
        // Reads the existing documents once per page state; the renderer fills the numbers set and
        // document list, and its returned list becomes the page's documents.
        ObjectOperations oo = super.getObjectOperations();
        ObjectPlanner uop = null;
        SortedSet<Integer> numbers = new TreeSet<Integer>();
        
        if (getObjectPlannerId() != null)
            uop = oo.getUnreleasedObjectPlanner(getObjectPlannerId());
        List<Document> documents = new ArrayList<Document>();
        CDESObject obj = uop!=null?uop.getObject():null;
        List<Document> docs = new ArrayList<Document>();
        
        if (obj != null) 
        {
            docs = getNumberComponentRenderer().readDocuments(uop, defaultType, numbers, documents);
            setDocuments(docs);
        }
        // Reserved numbers are always replaced, with an empty set when no planner or object is
        // found, so proposals then start at 1.
        setReservedNumbers(numbers);
    }
    
    /**
     * page action to update the current entry
     */
    public void synchronizeDocuments(IRequestCycle cycle) {
        // Called per row while the form rewinds; the map's current value is the row being
        // submitted, and a missing row sends the user back to this page.
        ListEditMap map = getListEditMap();
        Document object = (Document)map.getValue();
        if (object!=null)
            setDocument(object);
        else throw new PageRedirectException(this);
    }
    
    /**
     * performs the creation of all documents if the mode is "save".
     * for the mode "importCsv" the import of a csv is performed. 
     * @param cycle the request cycle
     */
    public void savePlanDeliverCatalogue(IRequestCycle cycle) {
        
        // contains, not equals: any save mode containing "save" inserts all rows of the map.
        if (getSaveMode() != null && getSaveMode().contains("save")) {
            PlanDeliverCatalogueOperations po = getPlanDeliverCatalogueOperations();
            ListEditMap map = getListEditMap();
            List inserts = map.getAllValues();
            // The signer is resolved from the context organisation person, project and this page's
            // action name.
            ProjectParticipant participant = getReviewOperations().getSigner(ImplContextHelper.getContextOrganisationPersonId(), ImplContextHelper.getContextProjectId(),getActionName());
        
            setInserted(po.insertPlanDeliverCatalogueEntries(inserts, getObjectPlannerId(), ImplContextHelper.getContextProjectId(), participant));
        }

        // Any other non-null mode except "save" and "importCsv" switches to
        // EditPlanDeliverCatalogue after any insert above; a null mode skips this test.
        if ((getSaveMode() != null && !getSaveMode().equals("save")) && !getSaveMode().equals("importCsv")) {
            cycle.activate("EditPlanDeliverCatalogue");
        }
        
        // An import runs only for mode "importCsv" with a non-empty upload; an empty upload falls
        // through to the reset below.
        if ((getSaveMode() != null && getSaveMode().equals("importCsv")) && (getCsvImport().getSize() != 0)) {
            List doctypes = getActiveProject().getDocumentNumberPartGroup().getMasterDataSet().getDocumentTypesSubtypesOnly();
            List doctypegroups = getActiveProject().getDocumentNumberPartGroup().getMasterDataSet().getDocumentTypesParentOnly();
            ObjectPlannerImpl op = getObjectOperations().getObjectPlanner(getObjectPlannerId());
            // The parser gets both subtypes and parent types of the active project's master data,
            // the planner and the locale.
            PlanDeliverCatalogueCSVImport imprt = new PlanDeliverCatalogueCSVImport(doctypes, doctypegroups, op, getLocale());
            try {
                imprt.importCSVData(getCsvImport().getStream(), getI18n());
                // The sign object is reinitialised before storing, so a new import replaces any
                // earlier one, and showImported makes the next render build rows from it.
                ImplContextHelper.initSignObject();
                ImplContextHelper.getSignObject().put(FormerVConstants.SIGNOBJECT_CSVIMPORT, imprt);
                setShowImported(true);
            }
            catch (UnsupportedEncodingException e) {
                // Each failure only logs and shows the message; showImported and the sign object
                // stay as they were.
                log.error("Caught Exception",e);
                setError(e.getMessage());
            }
            catch (CsvParsingException e) {
                log.error("Caught Exception",e);
                setError(e.getMessage());
            }
            catch (IOException e) {
                log.error("Caught Exception",e);
                setError(e.getMessage());
            }
        }
        else if(getSaveMode() != null) {
            setShowImported(false);
            ImplContextHelper.resetSignObject();
        }
    }
    
    /**
     * @return Javascript to display the DocumentNumberComponents of all displayed Documents
     */
    public String getDocumentJS() {
        // Script for the documents already in the planner, under the name "entries".
        PDCNumberComponentRenderer renderer = getNumberComponentRenderer();        
        return renderer.getDocumentJS(getDocuments(), "entries",getActiveProject(),getReleasedObjectPlanner());
    }
    
    /**
     * @return Javascript to display the DocumentNumberComponents of the new Documents to be entered
     */
    public String getNewEntryDocumentJS() {
        PDCNumberComponentRenderer renderer = getNumberComponentRenderer();  
        // Script for the rows in the edit map, under the name "newEntries", so blank and imported
        // rows get number components too.
        return renderer.getDocumentJS(getListEditMap().getAllValues(), "newEntries",getActiveProject(),getReleasedObjectPlanner());
    }
    
    /**
     * @return internationalization resources for Javascript use in client-side javascript
     */
    public String getI18n4jsResources(){
        // Collects the German messages used by client-side script: number validation hints with
        // placeholders, a confirmation for discarding unsaved changes, a delete confirmation and
        // two button labels; the helper translates them with the page's I18n under the name
        // "i18nResources".
        List<String> resources = new ArrayList<String>();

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

        return I18n4jsHelper.getI18n4jsResources(resources, getI18n(), "i18nResources");
    }
    
    /**
     * delete imported document
     */
    public void deleteCSVImportDocument(IRequestCycle cycle){
        // The first service parameter is the id of the parsed document to remove; the next render
        // rebuilds the rows from the remaining parsed documents.
        Integer docId = (Integer) cycle.getServiceParameters()[0];

        PlanDeliverCatalogueCSVImport imprt = (PlanDeliverCatalogueCSVImport)ImplContextHelper.getSignObject().get(FormerVConstants.SIGNOBJECT_CSVIMPORT);
        imprt.deleteParsedDocument(docId);
    }
    
    /**
     * Abstract properties below hold the page state shared between render, rewind and listener
     * methods.
     */
    public abstract void setDocumentTypeSelectionModel(DocumentTypeSelectionModel model);
    
    public abstract void setInserted(Collection<DocumentImpl> init);

    /**
     * Number of blank rows pageBeginRender creates.
     */
    public abstract int getEntryListSize();
    
    public abstract void setDocumentTypes(List documentTypes);
    public abstract List getDocumentTypes();
    
    public abstract void setDocuments(List documents);
    public abstract List getDocuments();
    
    public abstract ListEditMap getListEditMap();
    public abstract void setListEditMap(ListEditMap object);
    
    public abstract Document getDocument();
    public abstract void setDocument(Document document);
    
    public abstract void setSaveMode(String saveMode);
    public abstract String getSaveMode();
    
    public abstract Integer getObjectPlannerId();
    public abstract void setObjectPlannerId(Integer id);
    
    /**
     * Sorted reserved numbers, filled by readDocuments and extended by proposeFreeNumber.
     */
    public abstract void setReservedNumbers(SortedSet<Integer> reservedNumbers);
    public abstract SortedSet<Integer> getReservedNumbers();
    
    public abstract void setMaxNumber(int max);
    
    public abstract void setReleasedObjectPlanner(ReleasedObjectPlanner rop);
    public abstract ReleasedObjectPlanner getReleasedObjectPlanner();
    
    public abstract void setDocListVersion(String version);
    
    public abstract void setHolidays(Collection holidays);
    
    public abstract void setReviewInterval(int interval);

    /**
     * Date edit mode from 0 to 3 as derived in pageBeginRender.
     */
    public abstract void setEditMode(int editMode);
    public abstract int getEditMode();

    public abstract IUploadFile getCsvImport();
    
    /**
     * True while rows come from the CSV import in the sign object instead of blank entries.
     */
    public abstract void setShowImported(boolean showImported);
    public abstract boolean isShowImported();
    
    public abstract String getActionName();

    public abstract DocumentNumberPartGroup getNumberPartGroup(); 
    public abstract void setNumberPartGroup(DocumentNumberPartGroup npg);

    public abstract DocumentNumberComponent getNumberComponentRenderer();
    public abstract void setNumberComponentRenderer(DocumentNumberComponent renderer);
}
