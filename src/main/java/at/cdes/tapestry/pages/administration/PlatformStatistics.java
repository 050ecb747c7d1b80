/*
 * Builds a statistics page over projects and platform-wide counts, and also renders that same page
 * as a document when isOOoRendering is true. In normal rendering, pageBeginRender fills the
 * network selection model and queries projects using the name and status filters. It also supplies
 * default start and end dates when none are set. During document rendering it instead copies the
 * filters, dates and sort order from the "PlatformStatistics" page instance of the current request
 * cycle. Table rows then call the per-project getters, which read the current row from getProject
 * and the current month from getActiveMonth, to compute details, upload counts and revision
 * ratios. Listeners navigate to project pages or delete a project. formPosted checks that the date
 * range is in order.
 */
package at.cdes.tapestry.pages.administration;

import at.cdes.bo.data.document.DocumentVersion;
import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.bo.data.person.Person;
import at.cdes.bo.data.project.Project;
import at.cdes.bo.data.project.ProjectParticipation;
import at.cdes.bo.data.project.SubProject;
import at.cdes.bo.project.ProjectParticipationHelper;
import at.cdes.service.NetworkOperations;
import at.cdes.service.PlanDeliverCatalogueOperations;
import at.cdes.service.ProjectOperations;
import at.cdes.tapestry.components.selections.NetworkIdSelectionModel;
import at.cdes.tapestry.components.selections.ProjectStatusSelectionModel;
import at.cdes.tapestry.pages.CDESOOo2PDFPage;
import at.cdes.tapestry.pages.project.EditProject;
import at.cdes.tapestry.pages.project.ShowProject;
import at.cdes.tapestry.util.I18n4jsHelper;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.contrib.table.model.IPrimaryKeyConvertor;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class PlatformStatistics extends CDESOOo2PDFPage implements PageRenderListener {
    private static final Logger log = LoggerFactory.getLogger(PlatformStatistics.class);

    public abstract void setProjects(List<Project> projects);

    public abstract List<Project> getProjects();
    
    public abstract Date getStatisticsStartDate();
    
    public abstract Date getStatisticsEndDate();
    
    public abstract void setStatisticsStartDate(Date startDate);
    
    public abstract void setStatisticsEndDate(Date endDate);
    
    public abstract Calendar getActiveMonth();
    
    public abstract Project getProject();
    
    public abstract Integer getSelectedProjectStatus();
    
    public abstract String getSortColumn();
    
    public abstract boolean isAscending();
    
    public abstract String getProjectNameFilter();
    
    public abstract void setShowPlotStatistics(boolean showPlotStatistics);
    
    public abstract String getSaveMode();
    
    public abstract Date getPlotStatisticFrom();
    
    public abstract Date getPlotStatisticUntil();
    
    public abstract void setNetworkSelectionModel(NetworkIdSelectionModel networkSelectionModel);

    public abstract Integer getSelectedNetworkId();

    public abstract void setSelectedNetworkId(Integer networkId);
    
    /**
     * Holds the tab session id as a plain field, not as an abstract property; pageBeginRender
     * overwrites it on each render.
     */
    public void setTabSessionId(String tabSessionId) {
        this.tabSessionId = tabSessionId;
    }

    public String getTabSessionId() {
        return tabSessionId;
    }

    /**
     * Converter
     * 
     */
    public class PrimaryKeyConvertor implements IPrimaryKeyConvertor {
        /*
         * (non-Javadoc)
         * 
         * @see org.apache.tapestry.contrib.table.model.IPrimaryKeyConvertor#getPrimaryKey(java.lang.Object)
         */
        public Object getPrimaryKey(final Object objValue) {
            // Every table row must be a Project; any other object makes this cast throw
            // ClassCastException.
            final Project objLocale = (Project) objValue;
            // return key...
            return objLocale.getId();
        }

        /*
         * (non-Javadoc)
         * 
         * @see org.apache.tapestry.contrib.table.model.IPrimaryKeyConvertor#getValue(java.lang.Object)
         */
        public Object getValue(final Object objPrimaryKey) {
            final Integer projectId = (Integer) objPrimaryKey;
            // The key is resolved by loading the project again through the project operations, not
            // by searching the page's projects list.
            final Project project = getProjectOperations().getProject(projectId);
            return project;
        }

    }

    public IPrimaryKeyConvertor getIdConvertor() {
        return m_objLocaleConvertor;
    }

    /**
     * One converter per page instance. As an inner class, it uses the enclosing page's
     * getProjectOperations.
     */
    private IPrimaryKeyConvertor m_objLocaleConvertor = new PrimaryKeyConvertor();
    private String tabSessionId;

    @Override
    public void pageBeginRender(PageEvent event) {
        log.info("Page [" + getClass().getSimpleName() + "] loaded by User [" + getUserLogin() + "]."
                + getActiveContextString());

        super.pageBeginRender(event);

        setTabSessionId(TapestryContextHelper.getTabSessionId());
        // operations
        ProjectOperations po = super.getProjectOperations();
        NetworkOperations no = super.getNetworkOperations();
        // The two branches separate an ordinary page render from a document render. Only the
        // ordinary branch registers the page for session restore and builds the network selection
        // model.
        if (!isOOoRendering()) {
            registerBasePage();
            // networks
            List<Network> networks = no.getNetworksByPersonId(ImplContextHelper.getLoginPersonId());
            setNetworkSelectionModel(new NetworkIdSelectionModel(networks, null));

            // Projects are restricted to the context network and the selected status. An empty
            // name filter is passed as null, so "" and null behave the same.
            List<Project> projects = po.getAllProjects(ImplContextHelper.getContextNetworkId(), null, (getProjectNameFilter() != null && getProjectNameFilter().length() > 0) ? getProjectNameFilter() : null, getSelectedProjectStatus());
            // The default start is the first day of the current quarter, one year back, at
            // midnight.
            if(this.getStatisticsStartDate() == null){
                Calendar now = Calendar.getInstance();
                // determine current quartal
                int firstMonthOfQuartal = Calendar.JANUARY; // Start of first quartal
                int currentMonth = now.get(Calendar.MONTH);
                // Calendar months are 0-based. For May (index 4), the test 4 > MARCH(2) && 4 <
                // JULY(6) picks APRIL, so the start becomes 1 April of the previous year. January
                // to March keep JANUARY.
                if (currentMonth > Calendar.MARCH && currentMonth < Calendar.JULY) {
                    firstMonthOfQuartal = Calendar.APRIL;
                } else if (currentMonth > Calendar.JUNE && currentMonth < Calendar.OCTOBER) {
                    firstMonthOfQuartal = Calendar.JULY;
                } else if (currentMonth > Calendar.SEPTEMBER) {
                    firstMonthOfQuartal = Calendar.OCTOBER;
                }
                GregorianCalendar startDate = new GregorianCalendar(now.get(Calendar.YEAR) - 1, firstMonthOfQuartal, 1, 0, 0, 0);
                setStatisticsStartDate(startDate.getTime());
            }
            if(this.getStatisticsEndDate() == null){
                setStatisticsEndDate(Calendar.getInstance().getTime());
            }
            setProjects(projects);
        } else {
            // The document render takes its filters from the interactive page instance in this
            // request cycle, so the export matches what the user filtered on screen.
            PlatformStatistics motherPage = (PlatformStatistics) getCDESRequestCycle().getPage(
                    "PlatformStatistics");
            // projects
            List<Project> projects = po.getAllProjects(ImplContextHelper.getContextNetworkId(), null, (motherPage.getProjectNameFilter() != null && motherPage.getProjectNameFilter().length() > 0) ? motherPage.getProjectNameFilter() : null, motherPage.getSelectedProjectStatus());
            setStatisticsStartDate(motherPage.getStatisticsStartDate());
            setStatisticsEndDate(motherPage.getStatisticsEndDate());
            setSelectedNetworkId(motherPage.getSelectedNetworkId());
            // now apply sorting
            if (motherPage.getSortColumn() != null) {
                Comparator comp = getPOJOComparator(Project.class, motherPage.getSortColumn(), motherPage.isAscending());
                Collections.sort(projects, comp);
            }
            setProjects(projects);
        }
    }

    /**
     * Builds one line per project admin in the form "CommonName(RoleName)" followed by a newline.
     * A project with no admins gives an empty string.
     */
    public String getProjectDetails(int projectId) {
        String res = "";
        ProjectOperations po = super.getProjectOperations();
        Project currentProject = po.getProject(projectId);
        List<ProjectParticipation> projectOwners = ProjectParticipationHelper.getProjectAdmins(currentProject);

        for (ProjectParticipation projPart : projectOwners) {
            res += projPart.getMainParticipant().getOrganisationPerson().getPerson().getCommonName() + '(' + projPart.getRole().getName() + ')' + '\n';
        }
        return res;
    }
    
    public String getProjectStatistics(int projectId) {
        String res = "";
        ProjectOperations po = super.getProjectOperations();
        po.getProject(projectId);
        
        // The per-project counts feed three text lines. Revisions per plan is total versions
        // divided by distinct documents, minus one. For example, 30 versions of 20 documents gives
        // 1.5, printed as "0.5". With no documents, the value falls back to 1, so "0.0" is
        // printed.
        Integer documentVersionCount = getReviewOperations().getDocumentVersionCount(projectId);
        res += getI18n().tr("Hochgeladene Pläne") + ": " + documentVersionCount + '\n';
        
        Integer documentVersionCountGroupedByDoc = getReviewOperations().getDocumentVersionCountGroupedByDoc(projectId);
        res += getI18n().tr("Hochgeladene Pläne (ohne Revisionen)") + ": " + documentVersionCountGroupedByDoc + '\n';

        float rivisions = 1;
        if (documentVersionCountGroupedByDoc > 0) {
            rivisions = (float) documentVersionCount / documentVersionCountGroupedByDoc;
        }
        // String.format without a locale uses the default locale, so the decimal separator follows
        // the JVM locale and not the page locale.
        res += getI18n().tr("Anzahl Revisionen je Plan") + ": " + String.format("%.1f", rivisions - 1) + '\n';
        
        Integer signatureCount = getReviewOperations().getSignatureCount(projectId);
        res += getI18n().tr("Signaturen") + ": " + signatureCount + '\n';
        
        return res;
    }

    /**
     * Returns one Calendar per month from the start date up to and including the end date's month.
     * Without a start date, the start is 1 January 2004 at the current time of day, because only
     * year, month and day are set.
     */
    public List getAllMonths() {
        Calendar start = null, end = null;

        if (getStatisticsStartDate() != null) {
            start = Calendar.getInstance();
            start.setTime(getStatisticsStartDate());
        } else {
            Calendar startDate = Calendar.getInstance();
            startDate.set(Calendar.YEAR, 2004);
            startDate.set(Calendar.MONTH, Calendar.JANUARY);
            startDate.set(Calendar.DAY_OF_MONTH, 1);
            start = startDate;
        }
        // shift the start by two hours before stepping through the months
        start.add(Calendar.HOUR, 2);
        
        if (getStatisticsEndDate() != null) {
            end = Calendar.getInstance();
            end.setTime(getStatisticsEndDate());
        } else {
            end = Calendar.getInstance();
        }

        ArrayList<Calendar> allMonths = new ArrayList<Calendar>();
        // Example: a start of 1 January 00:00 becomes 02:00. With an end of 15 March, the loop
        // adds January, February and March, then stops because 1 April 02:00 is after the end. A
        // start after the end returns an empty list.
        while (!start.after(end)) {
            // The clone is needed because start is advanced in place; adding it directly would
            // leave every entry pointing at the same, final month.
            allMonths.add((Calendar)start.clone());
            // now add month
            start.add(Calendar.MONTH, 1);
        }
        return allMonths;
    }

    public List<DocumentVersion> getProjectUploads(int projectId) {
        ProjectOperations po = super.getProjectOperations();
        PlanDeliverCatalogueOperations pco = super.getPlanDeliverCatalogueOperations();

        // Collects the documents of all subprojects of the project in a single call.
        List<SubProject> currentProjectSubProjects = po.getAllProjectsSubProjects(projectId);
        return pco.getAllDocumentsOfSubproject(currentProjectSubProjects);
    }
    
    public void showProjectSelected(IRequestCycle rcycle) {
        // The project is loaded only to pass its id on, so an unknown id throws
        // NullPointerException here.
        final Project project = getProjectOperations().getProject((Integer) rcycle.getServiceParameters()[0]);
        final ShowProject nextPage = (ShowProject) rcycle.getPage("ShowProject");
        nextPage.setProjectId(project.getId());
        rcycle.activate(nextPage);
    }

    public void editProjectSelected(IRequestCycle rcycle) {
        final Project project = getProjectOperations().getProject((Integer) rcycle.getServiceParameters()[0]);
        final EditProject nextPage = (EditProject) rcycle.getPage("EditProject");
        nextPage.setProjectId(project.getId());
        // setWizard(false) opens EditProject in plain edit mode, not in the wizard flow.
        nextPage.setWizard(false);
        rcycle.activate(nextPage);
    }

    public void deleteProjectSelected(IRequestCycle rcycle) {
        final Integer projectId = (Integer) rcycle.getServiceParameters()[0];
        final Project project = getProjectOperations().getProject(projectId);
        try {
            // Logging happens inside the try, before the delete. Any exception from the delete is
            // caught, logged and shown as a form error instead of failing the request.
            logCriticalAction(getClass().getSimpleName(), "delete project", "projectId=" + projectId);
            getProjectOperations().deleteProject(project);
        } catch (Exception e) {
            log.error("Caught Exception, cannot delete project", e);
            setError("Das Projekt konnte nicht gelöscht werden.");
        }
    }
    
    public int getNumberOfProjectUploads(){
        // Counts the current row's project versions within the current active month. Both values
        // come from the table iteration.
        Integer num = getReviewOperations().getNumberOfDocumentVersionsOfProjectWithinTime(getProject().getId(), getActiveMonth());
        // a missing count means no uploads
        if(num == null || num.equals(0) ){
            return 0;
        }
        else return num.intValue();
    }
    
    /**
     * on formPosted
     * @param cycle
     */
    public void formPosted(IRequestCycle cycle){
        // Only the exact save mode "showPlotStatistics" shows the plot statistics. Any other
        // value, including null, hides them.
        if(this.getSaveMode() != null && this.getSaveMode().equals("showPlotStatistics")){
            this.setShowPlotStatistics(true);
        }else{
            this.setShowPlotStatistics(false);
        }
        // An error is recorded only when the end is strictly before the start, so equal dates are
        // accepted. The check is skipped if either date is missing.
        if (getStatisticsStartDate() != null && getStatisticsEndDate() != null && getStatisticsEndDate().before(getStatisticsStartDate()))
            setError(getI18n().tr("Die Differenz zwischen Start- und Enddatum ist negativ. Bitte geben sie ein anderes Datum ein."));
    }
    
    public SimpleDateFormat getExportDateFormat(){
        // A new formatter is created on each call, with pattern "MMM.yy" and the page locale. This
        // gives the month abbreviation in the user's language followed by a two-digit year.
        return new SimpleDateFormat("MMM.yy", getLocale());
    }
    
    public String getActiveMonthString(){
        Date activeMonth = getActiveMonth().getTime();
        String activeMonthString = getExportDateFormat().format(activeMonth);
        return activeMonthString;
    }
    
    public Date getProjectCreated(){
        return getProject().getCreated();
    }
    
    public ProjectStatusSelectionModel getProjectStatusSelectionModel() {
        return new ProjectStatusSelectionModel(getI18n());
    }
    
    public String getProjectStatus(){
        // Only status 0 and 2 are mapped, to fixed German labels. Any other status returns null.
        switch(getProject().getStatus()){
            case 0: return "Aktiv";
            case 2: return "Inaktiv";
        }
        return null;
    }
    
    public String getCreatedByString(){
        Project pr = getProject();
        // The creator's id is resolved to an organisation person, and the name is taken from that
        // person's inverse common name.
        OrganisationPerson op = getPersonOperations().getOrganisationPerson(pr.getCreatedBy().getId());
        Person p = op.getPerson();
        return p.getInverseCommonName();
    }
    
    public String getNetworkName(){
        Project pr = getProject();
        // The network is loaded again by the project's network id, and only its name is used.
        Network  n = getNetworkOperations().getNetwork(pr.getNetwork().getId());
        return n.getName();
    }

    public String getPlotStatistics(){
        // Plot statistics cover the projects currently on the page, restricted to the plot
        // from/until dates.
        return getOrderOperations().getPlottOrderStatistics(getProjects(),getPlotStatisticFrom(),getPlotStatisticUntil());
    }
    
    public String getI18n4jsResources() {
        // These four German texts are passed to I18n4jsHelper with the name "i18nResources". Any
        // text used by the page's JavaScript must be added to this list.
        List<String> resources = new ArrayList<String>();
        resources.add("Es ist ein Fehler aufgetreten! Die Statistik konnte nicht angezeigt werden!");
        resources.add("Achtung: Die Suchkriterien wurden verändert! Falls Sie die Auswahl nach diesen Kriterien filtern wollen, klicken Sie bitte auf 'Abbrechen' und anschließend auf den Button 'Suchen'. Falls Sie die Abfrage nach den alten Suchkriterien ausgeben wollen klicken Sie bitte auf 'OK'.");
        resources.add("Abbrechen");
        resources.add("Weiter");
        return I18n4jsHelper.getI18n4jsResources(resources, getI18n(), "i18nResources");
    }
    
    public int getActivePersonCount(){
        return getPersonOperations().getActivePersonCount();
    }
    
    public int getActiveOrganisationCount(){
        return getOrganisationOperations().getActiveOrganisationCount();
    }
    
    /**
     * Active Projects incl. invalid if invalid  = true
     * @param invalid
     * @return
     */
    public int getActiveProjectCount(boolean invalid){
        return getProjectOperations().getActiveProjectCount(invalid);
    }
    
    /**
     * Active SubProjects incl. invalid if invalid  = true
     * @param invalid - false -> counts only valid subprojects
     * @return
     */
    public int getActiveSubProjectCount(boolean invalid){
        return getProjectOperations().getActiveSubProjectCount(invalid);
    }
    
    public int getDocumentVersionCount(){
        // Passes null where getProjectStatistics passes a project id; these are the platform-wide
        // counterparts of the per-project figures.
        return getReviewOperations().getDocumentVersionCount(null);
    }
    
    public int getDocumentVersionCountGroupedByDoc(){
        return getReviewOperations().getDocumentVersionCountGroupedByDoc(null);
    }
    
    public String getRevisions(){
        // Uses the same ratio as getProjectStatistics: total versions divided by distinct
        // documents, minus one, with a fallback of 1 when there are no documents.
        float r = 1;
        int groupedByDoc = getDocumentVersionCountGroupedByDoc();
        if (groupedByDoc > 0) {
            r = (float) getDocumentVersionCount() / groupedByDoc;
        }
        return String.format("%.1f", r - 1);
    }
    
    public int getSignatureCount(){
        return getReviewOperations().getSignatureCount(null);
    }
    
    public int getRedliningsCount(){
        return getReviewOperations().getRedliningCount();
    }
    
}
