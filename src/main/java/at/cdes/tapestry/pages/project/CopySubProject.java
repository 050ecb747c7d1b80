/*
 * Copies one subproject, with its sub-elements, into a new subproject of the active project.
 * initPage sets the source id and clears the form fields before the page is shown. Each render
 * reloads the source subproject, builds a selection model of subproject types sorted by code, and
 * proposes a name from the chosen type. On submit, copySubProject checks that a type is chosen and
 * that the type code and number do not clash with an existing subproject, inserts the copy, and
 * returns to the administration page. The abstract accessors are page properties that Tapestry
 * implements.
 */
package at.cdes.tapestry.pages.project;

import at.cdes.bo.data.project.SubProject;
import at.cdes.bo.data.project.SubProjectType;
import at.cdes.tapestry.components.selections.SubProjectNumberSelectionModel;
import at.cdes.tapestry.components.selections.SubProjectTypeSelectionModel;
import at.cdes.tapestry.delegates.CDESValidationDelegate;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.I18n4jsHelper;
import at.cdes.tapestry.util.TapestryContextHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;

public abstract class CopySubProject extends CDESBasePage {

    @Override
    public void pageBeginRender(PageEvent event) {
        super.pageBeginRender(event);
        
        setTabSessionId(TapestryContextHelper.getTabSessionId());
        
        // The source is reloaded by id on every render, so the id stored by initPage must still
        // resolve to a subproject.
        SubProject sourceSubProject = getProjectOperations().getSubProject(getSourceSubProjectId());
        setSourceSubProject(sourceSubProject);
        
      //set subproject number and subproject types for control component
        List<SubProjectType> subProjectTypeList = new ArrayList<SubProjectType>();
        // The types come from the master data of the source project's document number part group.
        // If the group or its type map is null, the list stays empty and the selection offers no
        // types.
        if (sourceSubProject.getProject().getDocumentNumberPartGroup() != null &&
        		sourceSubProject.getProject().getDocumentNumberPartGroup().getMasterDataSet().getSubProjectTypes() != null) {
            subProjectTypeList = new ArrayList<SubProjectType>(sourceSubProject.getProject().getDocumentNumberPartGroup().getMasterDataSet().getSubProjectTypes().values());
        }
        Comparator comp = getPOJOComparator(SubProjectType.class, "code", true);
        Collections.sort(subProjectTypeList, comp);
        setSubProjectTypeSelectionModel(new SubProjectTypeSelectionModel(
                subProjectTypeList, true, getI18n()));
        setSubProjectNumberSelectionModel(new SubProjectNumberSelectionModel());
        setNumber(getNumber());
        
        // set predefined default name from selected subproject type
        if (this.getSubProjectType() != null) {
        	// The name is filled only when it is empty, so a name the user typed survives later
        	// renders.
        	if (this.getName() == null || this.getName().isEmpty()) {
        		this.setName(getSubProjectType().getName());
        	}
        }
    }
    
    public void copySubProject(IRequestCycle cycle) {

        // Only a save mode that contains "save" performs the copy. Any other non-null mode skips
        // straight to the navigation below.
        if(getSaveMode() != null && getSaveMode().contains("save")) {
        	
        	if (getSubProjectType() == null) {
        		setError(getI18n().tr("Bitte w\u00e4hlen Sie einen Projektstatus aus!"));
        		return;
        	}
        	
        	// duplicate checking of subproject
        	List<SubProject> subProjects = new ArrayList<SubProject>(getActiveProject().getSubProjects().values());
        	for (SubProject sp : subProjects) {
				// Numbers match when both are equal or both are null. A clash also needs the same
				// code without number. For example, an existing "AB" with number 2 blocks a new
				// "AB" with number 2 but allows number 3.
				if ((sp.getNumber() != null && getNumber() != null && sp.getNumber().equals(getNumber()))
						|| (sp.getNumber() == null && getNumber() == null)) {
					if (sp.getCodeWithoutNumber() != null && getSubProjectType().getCode().equals(sp.getCodeWithoutNumber())) {
						setError(getI18n().tr("Der gew\u00e4hlte Code existiert bereits. F\u00fcgen Sie bitte eine Nummer hinzu."));
						return;
					}
				}
			}
        	
            // The copy is made from the stored source id, not from the subproject object loaded
            // during render.
            getProjectOperations().insertCopyOfSubProjectWithSubElements(getSourceSubProjectId(), getName(), getComment(),getSubProjectType().getId() ,getNumber());
        }
        
        // A null save mode keeps the user on this page. Any other mode returns to the
        // administration page, even after an error-free copy.
        if(getSaveMode() != null) {
            SubProjectAdministration page = (SubProjectAdministration) cycle.getPage("SubProjectAdministration");
            cycle.activate(page);
        }
        else {
            //prepare CopySubProject page
            CDESValidationDelegate delegate = (CDESValidationDelegate) getBeans().getBean("delegate");
            // Old validation errors are cleared so that this round-trip on the same page shows
            // none.
            delegate.clearErrors();
            if (this.getSubProjectType() != null) {
            	// Unlike the render step, this branch always overwrites the name, so a typed name
            	// is replaced by the type's name or by an empty string.
            	this.setName(getSubProjectType().getName());
            } else {
            	this.setName("");
            }
            
        
        }
        
    }
    
    
    /**
     * Resets the number, name and comment so that an earlier copy's input does not carry over to a
     * new source.
     */
    public void initPage(Integer sourceSubProjectId) {
    	setSourceSubProjectId(sourceSubProjectId);
    	setNumber(null);
    	setName(null);
    	setComment(null);
    	
    }
    
    
    public String getI18n4jsResources() {
        List<String> resources = new ArrayList<String>();
        resources.add("Bitte w\u00e4hlen Sie einen Projektstatus aus, welcher nicht f\u00fcr die Bestandsplanung verwendet wird.");
        resources.add("Bitte w\u00e4hlen Sie einen Projektstatus aus!");
        resources.add("Kopiervorgang gestartet, bitte warten...");
        resources.add("Abbrechen");
        resources.add("Weiter");
    
        // The German strings are passed to I18n4jsHelper together with the page's I18n and
        // registered under "i18nResources", so client-side script can look up their translations.
        return I18n4jsHelper.getI18n4jsResources(resources, getI18n(), "i18nResources");
    }
    
    public abstract SubProjectType getSubProjectType();
    public abstract void setSubProjectType(SubProjectType subProjectType);
    
    public abstract Integer getNumber();
    public abstract void setNumber(Integer number);
    
    public abstract String getName();
    public abstract void setName(String name);
    
    public abstract String getComment();
    public abstract void setComment(String comment);
    
    public abstract String getSaveMode();
    
    public abstract Integer getSourceSubProjectId();
    public abstract void setSourceSubProjectId(Integer sourceSubProjectId);
    
    public abstract void setSourceSubProject(SubProject sourceSubProject);
    
    public abstract void setSubProjectTypeSelectionModel(SubProjectTypeSelectionModel subProjectTypeSelectionModel);
    public abstract void setSubProjectNumberSelectionModel(SubProjectNumberSelectionModel subProjectNumberSelectionModel); 

}
