package at.cdes.tapestry.pages.project;

import java.util.ArrayList;
import java.util.List;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import at.cdes.bo.data.project.Project;
import at.cdes.service.exception.NoIdException;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

/**
 * The projects of the context network with their status and the status changes that lead into ArchivateProject:
 * request archiving, archive, remove the data files, request restoring, restore, re-activate.
 */
public abstract class ContextProjectsOverview extends CDESBasePage {

    private static final Logger log = LoggerFactory.getLogger(ContextProjectsOverview.class);

    /** The names of the project status values 0 to 7. */
    private static final String[] STATUS = { "Aktiv", "Archivierung beantragt", "Archiviert", "Daten gelöscht",
            "Restaurierung beantragt", "Restauriert", "Inaktiv", "Wird erstellt" };

    /** The status changes offered for the status values 0 to 7. */
    private static final int[][] CHANGES = { { 1 }, { 2, 0 }, { 3, 0 }, { 4 }, { 5 }, { 0 }, { 0 }, {} };

    /** The link texts of the status changes to 0 to 5. */
    private static final String[] CHANGE = { "Projekt reaktivieren", "Archivierung des Projekts beantragen",
            "Projekt archivieren", "Datenfiles des Projekts löschen", "Restaurierung des Projekts beantragen",
            "Projekt restaurieren" };

    public abstract Project getProject();

    public abstract Integer getStatusChange();

    public abstract void setProjects(List<Project> projects);

    @Override
    public void pageBeginRender(PageEvent event) {
        log.info("Page [" + getClass().getSimpleName() + "] loaded by User [" + getUserLogin() + "]." + getActiveContextString());
        super.pageBeginRender(event);
        setTabSessionId(TapestryContextHelper.getTabSessionId());
        if (ImplContextHelper.getContextNetworkId() == null) {
            throw new NoIdException(0);
        }
        validatePageAction(getNetworkOperations().getNetwork(ImplContextHelper.getContextNetworkId()));
        registerBasePage();
        setProjects(getProjectOperations().getAllProjects(ImplContextHelper.getContextNetworkId(), null, null, null));
    }

    public String getStatusName() {
        int status = getProject().getStatus();
        return getI18n().tr(status < STATUS.length ? STATUS[status] : status == 10 ? "Bestand" : String.valueOf(status));
    }

    public List<Integer> getStatusChanges() {
        List<Integer> changes = new ArrayList<Integer>();
        int status = getProject().getStatus();
        for (int change : status < CHANGES.length ? CHANGES[status] : new int[0]) {
            changes.add(change);
        }
        return changes;
    }

    public String getStatusChangeName() {
        return getI18n().tr(CHANGE[getStatusChange()]);
    }

    /** Opens ArchivateProject for the project and the status change (service parameters). */
    public void changeStatus(IRequestCycle cycle) {
        Object[] parameters = cycle.getServiceParameters();
        ArchivateProject page = (ArchivateProject) cycle.getPage("ArchivateProject");
        page.setProjectId((Integer) parameters[0]);
        page.setStatusChange((Integer) parameters[1]);
        cycle.activate(page);
    }
}
