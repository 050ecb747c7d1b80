/*
 * Edits one subproject of the project taken from the request context. Before each render it loads
 * that project and passes it to validatePageAction, loads the subproject by the page's subproject
 * id or starts an empty one, builds the type choice list once and copies the current number into
 * the text property. The save listener acts on the save mode sent by the form: it checks that a
 * type is chosen and that type code plus number is unique among the project's subprojects, then
 * inserts or updates. Afterwards it stays on the page, opens the as-built wizard or returns to the
 * administration page. With no save mode it only refreshes code and name from the chosen type.
 */
package at.cdes.tapestry.pages.project;

import at.cdes.bo.data.project.Project;
import at.cdes.bo.data.project.SubProject;
import at.cdes.bo.data.project.SubProjectType;
import at.cdes.service.ProjectOperations;
import at.cdes.service.exception.NoIdException;
import at.cdes.tapestry.components.selections.SubProjectNumberSelectionModel;
import at.cdes.tapestry.components.selections.SubProjectTypeSelectionModel;
import at.cdes.tapestry.delegates.CDESValidationDelegate;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.I18n4jsHelper;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Seite zum Bearbeiten eines Subprojekts
 */
public abstract class EditSubProject extends CDESBasePage implements PageRenderListener {

	/** Logger*/
	private static final Logger log = LoggerFactory.getLogger(EditSubProject.class);
	
	public void pageBeginRender(PageEvent ev) {
		log.info("Page [" + this.getClass().getSimpleName()+"] loaded by User [" + getUserLogin() + "]." + getActiveContextString());
		super.pageBeginRender(ev);

		setTabSessionId(TapestryContextHelper.getTabSessionId());

		ProjectOperations po = super.getProjectOperations();

		/*****
		 * Build the base object objects
		 * 
		 * Subproject
		 */
		// Ensure ProjectId
		if (ImplContextHelper.getContextProjectId() == null)
			throw new NoIdException(1);

		// The project id was checked just above, so this lookup always gets an id, and the loaded
		// project goes to validatePageAction before any subproject data is read.
		Project project = po.getProject(ImplContextHelper.getContextProjectId());
		validatePageAction(project);

		// With an id set, the subproject is reloaded from the service on every render; if no id is
		// set or the lookup yields null, a new empty SubProject is used, so getSubProject() is not
		// null after this point.
		if (getSubProjectId() != null) {
			setSubProject(po.getSubProject(getSubProjectId()));
		}

		if (getSubProject() == null) {
			setSubProject(new SubProject());
		}

		/*********** Build select models **************/

		if (getSubProjectTypeSelectionModel() == null) {
			// The list is built only while no model exists, so the model keeps the types of its
			// first build; it stays empty when the project has no document number part group or
			// the master data set has no type map.
			List<SubProjectType> subProjectTypeList = new ArrayList<SubProjectType>();

			if (project.getDocumentNumberPartGroup() != null) {
				if (project.getDocumentNumberPartGroup().getMasterDataSet()
						.getSubProjectTypes() != null) {
					subProjectTypeList = new ArrayList<SubProjectType>(project
							.getDocumentNumberPartGroup().getMasterDataSet().getSubProjectTypes()
							.values());
				}
			}
			// Types are sorted by their code property before they go into the selection model.
			Comparator comp = getPOJOComparator(SubProjectType.class, "code", true);
			Collections.sort(subProjectTypeList, comp);

			SubProjectTypeSelectionModel sptsm = new SubProjectTypeSelectionModel(subProjectTypeList, true, getI18n());

			setSubProjectTypeSelectionModel(sptsm);
		}

		// Unlike the type model, the number model is recreated on every render.
		setSubProjectNumberSelectionModel(new SubProjectNumberSelectionModel());

		// The form edits the number as text: a subproject without a number gives "" and number 7
		// gives "7".
		setNumber("" + (getSubProject().getNumber() != null ? getSubProject().getNumber() : ""));
		

	}

	/*********************** EVENT LISTENERS ***********************************************************/

	/**
	 * Speichert das Subprojekt und wechselt je nach Speichermodus zur Verwaltungsseite.
	 * @param rcycle - RequestCycle
	 */
	
	public void saveSubProjectListener(IRequestCycle rcycle) {
		// The delegate's error state decides below whether the validated subproject is actually
		// stored.
		CDESValidationDelegate delegate = (CDESValidationDelegate) getBeans().getBean("delegate");
		SubProject subProject;

		// Any mode containing "save" (such as "save" or "saveEnd") or equal to "editAsBuilt"
		// validates and stores; "cancel" and a null mode skip this block.
		if (getSaveMode() != null && (getSaveMode().contains("save") || getSaveMode().equals("editAsBuilt"))) {
			
			subProject = getSubProject();
			
			SubProjectType subProjectType = getSubProject().getSubProjectType();
			// A missing type ends the listener before anything is stored or any page is activated.
			if (subProjectType == null) {
				setError("Sie müssen einen Projektstatus auswählen.");
				return;
			}
			subProject.setCodeWithoutNumber(subProjectType.getCode());
			
			// All subprojects of the context project are loaded so that code and number can be
			// checked for duplicates.
			List<SubProject> numberSelect = getProjectOperations().getProject(ImplContextHelper.getContextProjectId()).getSubProjectsSortedByCodeName();
			
			if (subProject != null) {
				 
				// An empty field means no number; only one subproject per type code may have no
				// number, and the one being edited is excluded by id, while a new one (id null) is
				// compared against all.
				if (getNumber().isEmpty()) {
					// es darf nur 1 ohne Nummer vorhanden sein.
					subProject.setNumber(null);
					for (SubProject sp:numberSelect) {
						if (	sp.getNumber() == null
							&&	subProjectType.getCode().equals(sp.getCodeWithoutNumber())
							&&(subProject.getId() == null || !subProject.getId().equals(sp.getId()))) { 
							setError(getI18n().tr("Der gewählte Code existiert bereits. Fügen Sie bitte eine Nummer hinzu."));
							return;
						}
					}
				} else {
					Integer num = null;
					try {
						// Integer.parseInt does not trim: "7" passes, "0" or "100" fail the range
						// check, and " 7" or "abc" end in the NumberFormatException branch; each
						// failure sets an error and returns.
						num = Integer.parseInt(getNumber());
						if (num < 1 || num > 99) {
							setError(getI18n().tr("Der Wert für das Kürzel muss zwischen 1 und 99 liegen."));
							return;
						}
					} catch (NumberFormatException nfe) {
						log.error("Caught Exception: ", nfe);
						setError(getI18n().tr("Der eingegebene Wert für das Kürzel muss eine Ganzzahl zwischen 1 und 99 sein."));
						return;
					}
					
					// Same rule as above but matching code and number, so a second subproject with
					// number 3 for the same type code is rejected.
					for (SubProject sp:numberSelect) {
						if (	sp.getNumber() != null
								&& sp.getNumber().equals(num)
								&&	subProjectType.getCode().equals(sp.getCodeWithoutNumber())
								&&	(subProject.getId() == null || !subProject.getId().equals(sp.getId()))) { 
							setError(getI18n().tr("Der gewählte Code existiert bereits. Fügen Sie bitte eine andere Nummer hinzu."));
							return;
						}
					}
					
					subProject.setNumber(num);
				}
			}
			
			ProjectOperations po = getProjectOperations();
			
			if (!delegate.getHasErrors()) {
				try {
					Project project = po.getProject(ImplContextHelper.getContextProjectId());

					// A subproject without an id is new, so it is linked to the project and
					// inserted; otherwise it is updated. The returned object replaces the page
					// property, so the as-built step below sees the stored id.
					if (subProject.getId() == null) {
						subProject.setProject(project);
						subProject = po.insertSubProject(subProject);
					} else {
						subProject = po.updateSubProject(subProject);
					}
					setSubProject(subProject);
					
				} catch (RuntimeException e) {
					// A failed insert or update is logged and reported, and the return also skips
					// all navigation below, so the user stays on the page.
					log.error("Caught Exception: ", e);
					setError(getI18n().tr("Das Subprojekt konnte nicht gespeichert werden!"));
					return;
				}
			}
			
		}

		
		// Reached only after the save above succeeded; the wizard is opened for the stored
		// subproject's id.
		if (getSaveMode() != null && getSaveMode().equals("editAsBuilt")) {
			SubProjectTakeOverWizard page = (SubProjectTakeOverWizard) rcycle.getPage("SubProjectTakeOverWizard");
			page.initForEditorView(getSubProject().getId());
			rcycle.activate(page);
		}
		
		
		if (getSaveMode() != null && (getSaveMode().equals("cancel") || getSaveMode().equals("saveEnd"))) {
		
			// Cancel stores nothing; for an existing subproject the id is evicted from the session
			// optimizer before leaving. "saveEnd" arrives here after the save above.
			if (getSaveMode().equals("cancel") && getSubProject() != null && getSubProject().getId() != null) {
				getSessionOptimizer().evictId(SubProject.class, getSubProject().getId());
			}
			rcycle.activate("SubProjectAdministration");
		} else if (getSaveMode() == null) {
			// Listener nochmals aufgerufen
			delegate.clearErrors();

			// With no save mode nothing is stored: errors are cleared and code and name are copied
			// from the chosen type, or set to "" when no type is chosen.
			if (getSubProject().getSubProjectType() != null) {
				getSubProject().setCodeWithoutNumber(getSubProject().getSubProjectType().getCode());
				getSubProject().setName(getSubProject().getSubProjectType().getName());
			} else {
				getSubProject().setCodeWithoutNumber("");
				getSubProject().setName("");
			}
		}
	}

	/*********************** HELPER METHODS **************************************/

	public String getI18n4jsResources() {

        // These keys are translated through getI18n() and published under the name
        // "i18nResources"; the first two are the texts the save listener uses for number errors.
        List<String> resources = new ArrayList<String>();
        resources.add("Der eingegebene Wert für das Kürzel muss eine Ganzzahl zwischen 1 und 99 sein.");
        resources.add("Der Wert für das Kürzel muss zwischen 1 und 99 liegen.");
        resources.add("Bitte wählen Sie einen Projektstatus aus!");
        
        resources.add("Abbrechen");
        resources.add("Weiter");
        
        return I18n4jsHelper.getI18n4jsResources(resources, getI18n(), "i18nResources");
        
	}

	/*********************** PAGE PROPERTIES **************************************/


	/**
	 * Ermöglicht das Speichern - Verlassen - Abbrechen des Editors
	 */
	public abstract String getSaveMode();

	public abstract void setSubProject(SubProject subProject);
	public abstract SubProject getSubProject();
	public abstract void setSubProjectId(Integer subProjectId);
	public abstract Integer getSubProjectId();

	public abstract void setSubProjectTypeSelectionModel(SubProjectTypeSelectionModel selectionModel);
	public abstract SubProjectTypeSelectionModel getSubProjectTypeSelectionModel();

	public abstract void setSubProjectNumberSelectionModel(
			SubProjectNumberSelectionModel selectionModel);
	public abstract SubProjectNumberSelectionModel getSubProjectNumberSelectionModel();
	
	/**
	 * Number as text: empty means no number, anything else must parse to 1 to 99 when saving.
	 */
	public abstract String getNumber();
	public abstract void setNumber(String number);
}
