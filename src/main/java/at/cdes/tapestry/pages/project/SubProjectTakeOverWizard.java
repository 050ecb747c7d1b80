/*
 * Drives a wizard page that takes as-built objects into an as-built destination subproject. The
 * objects can come from the destination itself or from a source subproject. pageBeginRender
 * reloads the destination by its id and rejects it unless it has as-built status. It then resolves
 * the source from the destination's as-built reference and fills the lists the current wizard step
 * needs. formListener dispatches on the saveMode string: it persists references through the object
 * operations and changes wizardStep, which the next render reads. initForEditorView sets the
 * destination id and step 1 before the first render.
 */
package at.cdes.tapestry.pages.project;

import at.cdes.bo.data.object.AsBuiltObjectTO;
import at.cdes.bo.data.project.SubProject;
import at.cdes.service.exception.DefaultException;
import at.cdes.service.exception.MissingContractorRoleException;
import at.cdes.tapestry.CDESRequestCycle;
import at.cdes.tapestry.components.selections.ReviewCycleInstanceIdSelectionModel;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.pages.cycleInstance.EditReviewCycleInstance;
import at.cdes.tapestry.pages.object.ReleaseObjectList;
import at.cdes.tapestry.util.I18n4jsHelper;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.form.IPropertySelectionModel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class SubProjectTakeOverWizard extends CDESBasePage {

    private static final Logger log = LoggerFactory.getLogger(SubProjectTakeOverWizard.class);

    public static final int READ_ONLY_MODE = 1;
    public static final int EDIT_MODE = 2;
    public static final int OBJECT_MODE = 3;

    @Override
    public void pageBeginRender(PageEvent event) {
        // Logged on every render, not only the first, together with the user and the active
        // context.
        log.info("Page [" + this.getClass().getSimpleName() + "] loaded by User [" + getUserLogin() + "]." + getActiveContextString());

        super.pageBeginRender(event);
        setTabSessionId(TapestryContextHelper.getTabSessionId());

        // The destination id is expected to be set beforehand, for example by initForEditorView.
        SubProject activeSubProject = getProjectOperations().getSubProject(getDestSubProjectId());

        // Aborts the render with a localized DefaultException, so none of the step preparation
        // below runs for a subproject without as-built status.
        if (!activeSubProject.isAsBuiltStatus()) {
            throw new DefaultException(getI18n().tr("Der Projektstatus ist nicht für die Bestandsplanung geeignet."));
        }

        setDestSubProject(activeSubProject);

        // An existing as-built reference overwrites the source id on every render, so a source
        // picked through selectSourceSubProject only stays in effect while no reference exists.
        if (activeSubProject.getAsBuiltReference() != null) {
            setSourceSubProjectId(activeSubProject.getAsBuiltReference().getId());
            SubProject sourceSubProject = getProjectOperations().getSubProject(getSourceSubProjectId());
            setSourceSubProject(sourceSubProject);
        }

        // Prepare the first steps with the as-built objects of the subproject
        if (getWizardStep() == 2 || getWizardStep() == 1) {
            // Steps 1 and 2 list the destination's own as-built objects.
            setSourceObjects(getObjectOperations().getAsBuiltObjects(getDestSubProjectId()));

            // If no object planners exist for this subproject, skip the object management step
            if (getSourceObjects().isEmpty()) {
                // With nothing to manage the page jumps straight to step 3, and the step-3 block
                // below runs in this same render because it reads the updated step.
                setWizardStep(OBJECT_MODE);
            } else if (getWizardStep() == EDIT_MODE) {
                // Only the edit step needs the choice of review cycle instances valid for this
                // subproject, optionally limited to as-built review cycles.
                List reviewCycleInstances = this.getReviewCycleOperations().getValidReviewCycleInstancesForAsbuiltSubproject(getDestSubProjectId(), isRestrictedToAsBuiltReviewCycles());
                setReviewCycleInstanceSelectionModel(new ReviewCycleInstanceIdSelectionModel(reviewCycleInstances, false, getI18n()));
            }
        }

        // prepare step three for the selection of the object planner
        if (getWizardStep() == OBJECT_MODE && activeSubProject.getAsBuiltReference() == null && getSourceSubProjectId() == null) {
            // if there is currently no referenced subproject, prepare selectable subprojects
            List<SubProject> allSPs = getActiveProject().getSubProjectsSortedByCodeName();

            // Candidate sources are every subproject of the active project except the destination
            // and any subproject already in as-built status, kept in code-name order.
            List<SubProject> selectableSubProjects = new ArrayList<SubProject>();
            for (SubProject sp : allSPs) {
                if (!sp.getId().equals(activeSubProject.getId()) && !sp.isAsBuiltStatus()) {
                    selectableSubProjects.add(sp);
                }
            }
            setSubProjects(selectableSubProjects);
        } else if (getWizardStep() == OBJECT_MODE) {
            // Once a source is known, sourceObjects is replaced by the references between source
            // and destination, which saveTakeOver later checks and inserts.
            SubProject sourceSubProject = getProjectOperations().getSubProject(getSourceSubProjectId());
            setSourceSubProject(sourceSubProject);
            setSourceObjects(getObjectOperations().getAsBuiltReferences(getSourceSubProjectId(), getDestSubProjectId()));
        }

        registerPage();
    }

    /**
     * The listener method that reacts to all possible button clicks.
     */
    public void formListener(IRequestCycle cycle) {
        // A null saveMode leaves the page and the step unchanged.
        if (getSaveMode() != null) {
            if (getSaveMode().equals("cancel")) {
                cycle.activate("ProjectSectionOverview");
            } else if (getSaveMode().equals("edit")) {
                setWizardStep(EDIT_MODE);
            } else if (getSaveMode().equals("releaseObjectList")) {
                // Opens the release page for the destination's edit object list, after setting the
                // context subproject so that page works in the destination's context.
                ReleaseObjectList page = (ReleaseObjectList) cycle.getPage("ReleaseObjectList");
                SubProject sp = getProjectOperations().getSubProject(getDestSubProjectId());
                ImplContextHelper.setContextSubProjectId(sp.getId());
                ((CDESRequestCycle) cycle).setActionName("releaseObjectList");
                page.setObjectListId(sp.getEditObjectList().getId());
                cycle.activate(page);
            } else if (getSaveMode().equals("takeOver")) {
                // When the destination already has an as-built reference, that source is
                // preselected, so step 3 loads its references instead of the list of candidates.
                setWizardStep(OBJECT_MODE);
                // automatically use the same subproject as source, if one is already constructed as the base for the as built
                if (getDestSubProject().getAsBuiltReference() != null) {
                    setSourceSubProjectId(getDestSubProject().getAsBuiltReference().getId());
                }
            } else if (getSaveMode().equals("cancelEdit")) {
                setWizardStep(READ_ONLY_MODE);
            } else if (getSaveMode().equals("saveEdit") || getSaveMode().equals("saveEndEdit")) {
                // In the edit step sourceObjects holds the destination's objects, and they are
                // saved under the current organisation person. A missing contractor role shows the
                // error and leaves the step unchanged. saveEdit stays on step 2, while saveEndEdit
                // returns to step 1.
                try {
                    // save the new choice
                    getObjectOperations().updateAsBuiltReferences(getSourceObjects(), getDestSubProjectId(), ImplContextHelper.getContextOrganisationPersonId());
                } catch (MissingContractorRoleException e) {
                    log.error("Caught Exception: ", e);
                    this.setError(e);
                    return;
                }
                if (getSaveMode().equals("saveEndEdit")) {
                    setWizardStep(READ_ONLY_MODE);
                }
            } else if (getSaveMode().equals("cancelTakeOver")) {
                // Clears the source only when the user chose it; a source fixed by the as-built
                // reference is kept.
                if (getDestSubProject().getAsBuiltReference() == null) {
                    setSourceSubProjectId(null);
                    setSourceSubProject(null);
                }
                setWizardStep(EDIT_MODE);
            } else if (getSaveMode().equals("saveTakeOver")) {
                try {
                    // Stops at the first object with selected planners: for objects [none, some,
                    // none] the flag becomes true at the second one. An empty list leaves it false
                    // and shows the error.
                    Iterator<AsBuiltObjectTO> objIt = getSourceObjects().iterator();
                    boolean elementsSelected = false;
                    while (objIt.hasNext()) {
                        AsBuiltObjectTO obj = objIt.next();
                        elementsSelected = obj.isContainingSelectedObjectPlanners();
                        if (elementsSelected) {
                            break;
                        }
                    }
                    if (!elementsSelected) {
                        setError(getI18n().tr("Sie haben keine Objektblätter ausgewählt."));
                        return;
                    }
                    log.info("User [" + getUserLogin() + "] is taking over objects into an as-built subProject with id=[" + getDestSubProjectId() + "]");
                    getObjectOperations().insertAsBuiltReferences(getSourceObjects(), getDestSubProjectId(), ImplContextHelper.getContextOrganisationPersonId());
                } catch (MissingContractorRoleException e) {
                    log.error("Caught Exception: ", e);
                    this.setError(e);
                    return;
                }
                // Resets the source after inserting. For a destination with an as-built reference,
                // the next render sets it again from that reference.
                setSourceSubProjectId(null);
                setSourceSubProject(null);
                setWizardStep(EDIT_MODE);
            }
        }
    }

    /**
     * This service is used to update the WizardStep.
     */
    public void updateWizardStep(IRequestCycle cycle) {
        // The first service parameter is cast to Integer and unboxed, so a missing value throws a
        // NullPointerException.
        Integer step = (Integer) cycle.getServiceParameters()[0];
        setWizardStep(step);
    }

    public String getWizardState() {
        // Formats the current step against a fixed total of 4.
        return fmt(getI18n().tr("Schritt %s von %s"), getWizardStep(), 4);
    }

    public void selectSourceSubProject(IRequestCycle cycle) {
        Integer spId = (Integer) cycle.getServiceParameters()[0];
        setSourceSubProjectId(spId);
    }

    /**
     * Entry point for opening the wizard on a destination: read-only step 1 with no source
     * selected.
     */
    public void initForEditorView(Integer subProjectId) {
        setDestSubProjectId(subProjectId);
        setWizardStep(READ_ONLY_MODE);
        setSourceSubProjectId(null);
    }

    public void addReviewCycleInstance(IRequestCycle cycle) {
        EditReviewCycleInstance page = (EditReviewCycleInstance) cycle.getPage("EditReviewCycleInstance");
        // A null id makes EditReviewCycleInstance create a new instance, scoped to the destination
        // through the context subproject id.
        page.setReviewCycleInstanceId(null);
        ImplContextHelper.setContextSubProjectId(getDestSubProjectId());
        cycle.activate(page);
    }

    public void editReviewCycleInstance(IRequestCycle cycle) {
        Integer id = (Integer) cycle.getServiceParameters()[0];

        EditReviewCycleInstance page = (EditReviewCycleInstance) cycle.getPage("EditReviewCycleInstance");
        page.setReviewCycleInstanceId(id);
        ImplContextHelper.setContextSubProjectId(getDestSubProjectId());
        cycle.activate(page);
    }

    /**
     * Sums the planner counts over all source objects; for example, objects with 3 and 2 planners
     * give 5.
     */
    public int countObjectPlanners() {
        int count = 0;
        Iterator<AsBuiltObjectTO> obIt = getSourceObjects().iterator();
        while (obIt.hasNext()) {
            AsBuiltObjectTO ob = obIt.next();
            count += ob.getObjectPlanners().size();
        }
        return count;
    }

    public String getI18n4jsResources() {
        // These keys are translated and handed to client-side script under the name i18nResources.
        List<String> resources = new ArrayList<String>();
        resources.add("alles markieren");
        resources.add("alles abwählen");
        resources.add("Abbrechen");
        resources.add("Weiter");
        return I18n4jsHelper.getI18n4jsResources(resources, getI18n(), "i18nResources");
    }

    //
    // UI Elements with databinding
    //
    public abstract void setSubProjects(List subProjects);

    /**
     * Tapestry implements these abstract accessors, so values set in a listener method are read
     * back by the following pageBeginRender.
     */
    public abstract void setDestSubProject(SubProject destSubProject);

    public abstract SubProject getDestSubProject();

    public abstract void setDestSubProjectId(Integer destSubProjectId);

    public abstract Integer getDestSubProjectId();

    public abstract void setSourceSubProject(SubProject sourceSubProject);

    public abstract void setSourceSubProjectId(Integer sourceSubProjectId);

    public abstract Integer getSourceSubProjectId();

    public abstract void setSourceObjects(List sourceObjects);

    public abstract List getSourceObjects();

    public abstract AsBuiltObjectTO getObject();

    public abstract int getWizardStep();

    public abstract void setWizardStep(int wizardStep);

    public abstract String getSaveMode();

    public abstract void setReviewCycleInstanceSelectionModel(IPropertySelectionModel model);

    public abstract boolean isRestrictedToAsBuiltReviewCycles();
}
