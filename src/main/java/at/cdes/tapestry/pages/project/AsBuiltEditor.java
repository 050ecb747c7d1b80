/*
 * Builds and acts on a take-over list for a sub-project in as-built status. pageBeginRender
 * rejects sub-projects in any other status. It then walks the as-built object planners returned
 * for the sub-project and, for each planner's referenced source, collects the plans that have a
 * last version. createEntry gives each plan one of four status codes by comparing it with the
 * target planner's plans. formListener passes the ids of ticked open entries to
 * insertUnchangedAsBuiltDocuments. uploadNewVersion instead gets or creates the as-built copy of
 * one plan and opens SelectReviewCycleEntry with it.
 */
package at.cdes.tapestry.pages.project;

import at.cdes.bo.data.cycle.ReviewCycle;
import at.cdes.bo.data.cycle.cell.ReviewCycleCell;
import at.cdes.bo.data.document.Document;
import at.cdes.bo.data.document.DocumentImpl;
import at.cdes.bo.data.object.ObjectPlanner;
import at.cdes.bo.data.object.ObjectPlannerImpl;
import at.cdes.bo.data.project.SubProject;
import at.cdes.service.exception.DefaultException;
import at.cdes.service.exception.NoIdException;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.pages.review.SelectReviewCycleEntry;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * As-built editor (Bestandsplanung) of a sub-project in as-built status: lists the plans of the source
 * object planners that the as-built object planners of the sub-project reference, each with the target
 * object planner and its take-over status. Chosen plans are taken over unchanged; for a single plan a new
 * version can be uploaded instead.
 */
public abstract class AsBuiltEditor extends CDESBasePage {

    private static final Logger log = LoggerFactory.getLogger(AsBuiltEditor.class);

    /** the plan can be taken over unchanged */
    public static final int STATUS_OPEN = 0;

    /** the plan has already been taken over */
    public static final int STATUS_TAKEN_OVER = 1;

    /** the target object planner already has a plan with the same number */
    public static final int STATUS_NUMBER_EXISTS = 2;

    /** the review cycle of the target object planner has no destination cell for unchanged plans */
    public static final int STATUS_UNSUITABLE = 3;

    /**
     * A plan of a source object planner together with the as-built object planner it goes to.
     */
    public static class AsBuiltEntry implements Serializable {

        private static final long serialVersionUID = 1L;

        private final Document sourceDocument;
        private final ObjectPlannerImpl targetObjectPlanner;
        private final Document targetDocument;
        /**
         * Holds one of the STATUS_ constants and is fixed at construction.
         */
        private final int status;
        /**
         * The only mutable field; it changes through setSelected.
         */
        private boolean selected;

        public AsBuiltEntry(Document sourceDocument, ObjectPlannerImpl targetObjectPlanner, Document targetDocument,
                int status) {
            this.sourceDocument = sourceDocument;
            this.targetObjectPlanner = targetObjectPlanner;
            this.targetDocument = targetDocument;
            this.status = status;
        }

        public Document getSourceDocument() {
            return sourceDocument;
        }

        public ObjectPlannerImpl getTargetObjectPlanner() {
            return targetObjectPlanner;
        }

        /**
         * The plan of the target object planner that took the source plan over or has its number, or null.
         */
        public Document getTargetDocument() {
            return targetDocument;
        }

        public int getStatus() {
            return status;
        }

        public boolean isSelectable() {
            // Only open entries count as selectable; formListener checks this together with the
            // tick.
            return status == STATUS_OPEN;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    @Override
    public void pageBeginRender(PageEvent event) {
        log.info("Page [" + getClass().getSimpleName() + "] loaded by User [" + getUserLogin() + "]."
                + getActiveContextString());

        super.pageBeginRender(event);

        setTabSessionId(TapestryContextHelper.getTabSessionId());

        if (getSubProjectId() == null) {
            throw new NoIdException(2);
        }

        SubProject subProject = getProjectOperations().getSubProject(getSubProjectId());
        // The status check comes before the permission check, so a wrong status is reported even
        // to users who lack permission.
        if (!subProject.isAsBuiltStatus()) {
            throw new DefaultException(getI18n().tr("Der Projektstatus ist nicht für die Bestandsplanung geeignet."));
        }

        validatePageAction(subProject.getProject());

        setSubProject(subProject);
        setSourceSubProject(subProject.getAsBuiltReference());

        List<AsBuiltEntry> entries = new ArrayList<AsBuiltEntry>();
        for (ObjectPlannerImpl target : getObjectOperations().getAsBuiltObjectPlanners(getSubProjectId())) {
            ObjectPlanner source = target.getAsBuiltReference();
            // Targets without a referenced source planner, or whose source has no plans, add no
            // entries.
            if (source == null || source.getDocuments() == null) {
                continue;
            }
            // Computed once per target and shared by all plans of its source.
            boolean suitable = isUnchangedTakeOverPossible(target);
            for (Object o : source.getDocuments().values()) {
                Document document = (Document) o;
                // Plans without a last version are left out of the list.
                if (document.getLastDocumentVersion() != null) {
                    entries.add(createEntry(document, target, suitable));
                }
            }
        }
        setEntries(entries);

        registerPage();
    }

    /**
     * Unchanged plans enter the review cycle of the target object planner in a cell marked as destination for
     * unchanged as-built plans.
     */
    private boolean isUnchangedTakeOverPossible(ObjectPlannerImpl target) {
        // The result is false when the instance, its cycle or its cell collection is missing. It
        // is true as soon as any cell is flagged as the destination for unchanged plans.
        if (target.getReviewCycleInstance() == null || target.getReviewCycleInstance().getReviewCycle() == null) {
            return false;
        }
        ReviewCycle reviewCycle = target.getReviewCycleInstance().getReviewCycle();
        if (reviewCycle.getReviewCycleCells() == null) {
            return false;
        }
        for (Object o : reviewCycle.getReviewCycleCells()) {
            if (((ReviewCycleCell) o).isAsBuiltUnchangedDestination()) {
                return true;
            }
        }
        return false;
    }

    private AsBuiltEntry createEntry(Document source, ObjectPlannerImpl target, boolean suitable) {
        // A target without plans gives an entry that is open or unsuitable, depending only on its
        // review cycle.
        if (target.getDocuments() != null) {
            Document sameNumber = null;
            for (Object o : target.getDocuments().values()) {
                Document document = (Document) o;
                // A reference to this source wins at once, even over a same-name plan seen
                // earlier. For example, with target plans A named "P1" and B referencing the
                // source "P1", A is remembered and then B returns TAKEN_OVER.
                if (document instanceof DocumentImpl && ((DocumentImpl) document).getAsBuiltReference() != null
                        && source.getId().equals(((DocumentImpl) document).getAsBuiltReference().getId())) {
                    return new AsBuiltEntry(source, target, document, STATUS_TAKEN_OVER);
                }
                // The plan number is compared through getName. A source with a null name never
                // matches, and a later match replaces an earlier one.
                if (source.getName() != null && source.getName().equals(document.getName())) {
                    sameNumber = document;
                }
            }
            if (sameNumber != null) {
                return new AsBuiltEntry(source, target, sameNumber, STATUS_NUMBER_EXISTS);
            }
        }
        // With no conflict, the entry is open only when the target's review cycle has a
        // destination cell for unchanged plans.
        return new AsBuiltEntry(source, target, null, suitable ? STATUS_OPEN : STATUS_UNSUITABLE);
    }

    /**
     * The text shown for the take-over status of the current entry.
     */
    public String getStatusText() {
        // STATUS_OPEN falls to the default branch and shows an empty text.
        switch (getEntry().getStatus()) {
            case STATUS_TAKEN_OVER:
                return getI18n().tr("Plan bereits übernommen");
            case STATUS_NUMBER_EXISTS:
                return getI18n().tr("Plannummer existiert bereits im Zielstatus");
            case STATUS_UNSUITABLE:
                return getI18n().tr("zugewiesenes Prüfblatt oder Musterplankopf für unveränderte Übernahme ungeeignet");
            default:
                return "";
        }
    }

    public void init(Integer subProjectId) {
        setSubProjectId(subProjectId);
    }

    public void formListener(IRequestCycle cycle) {
        if (getSaveMode() != null && getSaveMode().equals("takeOver")) {
            List<Integer> documentIds = new ArrayList<Integer>();
            for (AsBuiltEntry entry : getEntries()) {
                // An entry counts only when it is both ticked and still open.
                if (entry.isSelected() && entry.isSelectable()) {
                    documentIds.add(entry.getSourceDocument().getId());
                }
            }
            // With nothing chosen, an error is set and the service is not called.
            if (documentIds.isEmpty()) {
                setError(getI18n().tr("Sie haben keine Dokumente ausgewählt."));
                return;
            }
            log.info("User [" + getUserLogin() + "] is taking over " + documentIds.size()
                    + " plans unchanged into the as-built subProject with id=[" + getSubProjectId() + "]");
            // The take-over is recorded for the organisation person of the current context.
            getReviewOperations().insertUnchangedAsBuiltDocuments(getSubProjectId(), documentIds,
                    ImplContextHelper.getContextOrganisationPersonId());
        } else if (getSaveMode() != null && getSaveMode().equals("cancel")) {
            goBack(cycle);
        }
    }

    /**
     * Uploads a new version of a source plan into the as-built sub-project instead of taking it over unchanged.
     */
    public void uploadNewVersion(IRequestCycle cycle) {
        // The first service parameter is the id of the source plan and must be an Integer.
        Integer sourceDocumentId = (Integer) cycle.getServiceParameters()[0];

        DocumentImpl document = getReviewOperations().insertNewOrGetExistingAsBuiltDocument(getSubProjectId(),
                sourceDocumentId);

        SelectReviewCycleEntry page = (SelectReviewCycleEntry) cycle.getPage("SelectReviewCycleEntry");
        // The target page gets the id of the as-built copy, not of the source plan, and both of
        // its return flags are cleared.
        page.initWithDocument(document.getId());
        page.setGoBackToTaskList(false);
        page.setGoBackToPDC(false);
        // Activating the page renders SelectReviewCycleEntry in place of this page for the current
        // request.
        cycle.activate(page);
    }

    public abstract String getSaveMode();

    public abstract Integer getSubProjectId();

    public abstract void setSubProjectId(Integer subProjectId);

    public abstract SubProject getSubProject();

    public abstract void setSubProject(SubProject subProject);

    public abstract SubProject getSourceSubProject();

    public abstract void setSourceSubProject(SubProject sourceSubProject);

    public abstract List<AsBuiltEntry> getEntries();

    public abstract void setEntries(List<AsBuiltEntry> entries);

    public abstract AsBuiltEntry getEntry();

    public abstract void setEntry(AsBuiltEntry entry);
}
