/*
 * Lists the projects the context organisation person may see in the context network, and turns a
 * click on a project or subproject into a switch of the request context followed by activation of
 * a target page. pageBeginRender requires a context network id, validates the page action against
 * that network, registers the page and reloads the project list. PrimaryKeyConvertor lets the
 * table hold only project ids. Each listener writes network, project and subproject ids into
 * ImplContextHelper before it opens the next page.
 */
package at.cdes.tapestry.pages.sectionOverview;

import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.person.PersonVariables;
import at.cdes.bo.data.project.Project;
import at.cdes.bo.data.project.SubProject;
import at.cdes.service.NetworkOperations;
import at.cdes.service.PersonOperations;
import at.cdes.service.ProjectOperations;
import at.cdes.service.exception.NoIdException;
import at.cdes.tapestry.Global;
import at.cdes.tapestry.delegates.CDESValidationDelegate;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.pages.network.NetworkMasterDataAdministration;
import at.cdes.tapestry.pages.project.EditProject;
import at.cdes.tapestry.pages.project.ProjectParticipationAdministration;
import at.cdes.tapestry.pages.project.ShowProject;
import at.cdes.tapestry.pages.project.SubProjectAdministration;
import at.cdes.tapestry.pages.project.SubProjectTakeOverWizard;
import at.cdes.tapestry.pages.review.RedirectPage;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.List;

import org.apache.tapestry.IPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.contrib.table.model.IPrimaryKeyConvertor;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.valid.ValidatorException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ProjectSectionOverview extends CDESBasePage {

  private static final Logger log = LoggerFactory
      .getLogger(ProjectSectionOverview.class);

  public abstract List getProjects();

  public abstract void setProjects(List projects);

  public abstract void setProject(Project project);

  /**
   * Project whose subprojects getVisibleSubProjects returns; nothing in this class assigns it, so
   * it must be set before that method runs or getProject() yields null there.
   */
  public abstract Project getProject();

  @Override
  public void pageBeginRender(PageEvent event) {
    log.info("Page [" + this.getClass().getSimpleName() + "] loaded by User ["
        + getUserLogin() + "]." + getActiveContextString());
    super.pageBeginRender(event);

    setTabSessionId(TapestryContextHelper.getTabSessionId());
    getCDESRequestCycle().setActionName("reviewSectionOverview");

    // check active context
    if (ImplContextHelper.getContextNetworkId() == null) {
      throw new NoIdException(0);
    }
    ProjectOperations projectOperations = this.getProjectOperations();
    NetworkOperations networkOperations = super.getNetworkOperations();
    Network network = networkOperations.getNetwork(ImplContextHelper
        .getContextNetworkId());
    validatePageAction(network);
    registerBasePage();

    // The list is fetched again on every render for the context network and organisation person,
    // so the table rows follow the current context.
    setProjects(projectOperations.getAllVisiblePersonalProjects(
        ImplContextHelper.getContextNetworkId(), ImplContextHelper
            .getContextOrganisationPersonId(), null));

  }

  // --------- Table Methods --------

  public IPrimaryKeyConvertor getIdConvertor() {
    return m_objLocaleConvertor;
  }

  private IPrimaryKeyConvertor m_objLocaleConvertor = new PrimaryKeyConvertor();

  /**
   * Maps a table row to its project id and an id back to a project reloaded through
   * ProjectOperations, so the table keeps only ids between requests; rows must be Project
   * instances and keys Integers.
   */
  public class PrimaryKeyConvertor implements IPrimaryKeyConvertor {
    public Object getPrimaryKey(Object objValue) {
      Project objLocale = (Project) objValue;
      return objLocale.getId();
    }

    public Object getValue(Object objPrimaryKey) {
      return getProjectOperations().getProject((Integer) objPrimaryKey);
    }
  }

  // -------- Listeners ---------

  public void selected(IRequestCycle rcycle) {
    // Link listener expecting service parameters [type, page name, id]; the id at index 2 is read
    // only inside the subProject or project branch. Example: ["subProject", "DocumentList", 7]
    // loads subproject 7, switches the context to it and sends the user through RedirectPage to
    // documentList.
    String pageName = (String) rcycle.getServiceParameters()[1];
    String type = (String) rcycle.getServiceParameters()[0];

    PersonOperations personOperations = super.getPersonOperations();

    // These ids are read before the branches below change the context, so the person variables
    // record the project and subproject that were active when the link was clicked.
    PersonVariables personVariables = personOperations
        .getOrganisationPerson(ImplContextHelper.getContextOrganisationPersonId()).getPerson()
        .getPersonVariables(false);
    personVariables.setActiveSubProjectId(ImplContextHelper.getContextSubProjectId());
    personVariables.setActiveProjectId(ImplContextHelper.getContextProjectId());

    Global global = (Global) getCDESRequestCycle().getEngine().getGlobal();
    global.getImplBooleanConfigValue("enableCustomerLogo").booleanValue();

    // With no type there is nothing to open: a validation error is recorded on the page's delegate
    // and the user stays on this page.
    if (type == null) {
      CDESValidationDelegate delegate = (CDESValidationDelegate) getBeans().getBean("delegate");
      delegate.record(new ValidatorException("Die gesuchte Seite wurde nicht gefunden."));
      return;
    }

    // Network and project are taken from the subproject itself, so a subproject of another network
    // also switches the context network.
    if (type.equals("subProject")) {
      SubProject sp = null;
      sp = getProjectOperations().getSubProject(
          ((Integer) rcycle.getServiceParameters()[2]));

      ImplContextHelper.setContextNetworkId(sp.getProject().getNetwork().getId());
      ImplContextHelper.setContextProjectId(sp.getProject().getId());
      ImplContextHelper.setContextSubProjectId(sp.getId());
      if (pageName.equals("SubProjectTakeOverWizard")) {
        SubProjectTakeOverWizard page = (SubProjectTakeOverWizard) rcycle
            .getPage(pageName);
        page.initForEditorView(sp.getId());
        rcycle.activate(page);
      } else {
        // These two targets are not activated by name: RedirectPage gets a target key and the
        // current tab session id, and the early return skips the activation by page name.
        if (pageName.equals("PlanDeliverCatalogueOverview")) {

          IPage targetPage = rcycle.getPage("RedirectPage");
          RedirectPage redirectPage = (RedirectPage) targetPage;
          redirectPage.setRedirectTarget("planDeliverCatalogue");
          redirectPage.setTabSessionId(getTabSessionId());
          rcycle.activate(redirectPage);
          return;

        } else if (pageName.equals("DocumentList")) {

          IPage targetPage = rcycle.getPage("RedirectPage");
          RedirectPage redirectPage = (RedirectPage) targetPage;
          redirectPage.setRedirectTarget("documentList");
          redirectPage.setTabSessionId(getTabSessionId());
          rcycle.activate(redirectPage);
          return;

        } else
          rcycle.activate(pageName);

      }
    }

    // Project branch, which clears the subproject id. Example: ["project",
    // "SubProjectAdministration", 42] sets network and project from project 42, hides the back
    // button and activates the page by name.
    if (type.equals("project")) {
      Project p = getProjectOperations().getProject(
          (Integer) rcycle.getServiceParameters()[2]);
      ImplContextHelper.setContextNetworkId(p.getNetwork().getId());
      ImplContextHelper.setContextProjectId(p.getId());
      ImplContextHelper.setContextSubProjectId(null);

      // Both administration pages are fetched only to hide their back button; the activation by
      // name below, in the same cycle, then opens that page.
      if (pageName.equals("ProjectParticipationAdministration")) {
        ProjectParticipationAdministration nextPage = (ProjectParticipationAdministration) rcycle
            .getPage(pageName);
        nextPage.setShowBackButton(false);
      } else if (pageName.equals("SubProjectAdministration")) {
        SubProjectAdministration nextPage = (SubProjectAdministration) rcycle
            .getPage(pageName);
        nextPage.setShowBackButton(false);
      }
      rcycle.activate(pageName);
    }
  }

  /**
   * Switches the context to the project in service parameter 0 and its network, with no
   * subproject, then opens EditProject outside wizard mode with the id read back from that
   * context.
   */
  public void editProjectSelected(IRequestCycle cycle) {
    Project project = getProjectOperations().getProject(
        (Integer) cycle.getServiceParameters()[0]);
    ImplContextHelper.setContextNetworkId(project.getNetwork().getId());
    ImplContextHelper.setContextProjectId(project.getId());
    ImplContextHelper.setContextSubProjectId(null);

    EditProject nextPage = (EditProject) cycle.getPage("EditProject");
    nextPage.setProjectId(ImplContextHelper.getContextProjectId());
    nextPage.setWizard(false);
    cycle.activate(nextPage);
  }

  public void showProjectSelected(IRequestCycle rcycle) {
    Project project = getProjectOperations().getProject(
        (Integer) rcycle.getServiceParameters()[0]);
    ImplContextHelper.setContextNetworkId(project.getNetwork().getId());
    ImplContextHelper.setContextProjectId(project.getId());
    ImplContextHelper.setContextSubProjectId(null);

    ShowProject nextPage = (ShowProject) rcycle.getPage("ShowProject");
    nextPage.setProjectId(ImplContextHelper.getContextProjectId());
    rcycle.activate(nextPage);
  }

  public void showNetworkMasterListener(IRequestCycle rcycle) {
    Integer projectId = (Integer) rcycle.getServiceParameters()[0];

    NetworkMasterDataAdministration page = (NetworkMasterDataAdministration) rcycle
        .getPage("NetworkMasterDataAdministration");
    page.initPage(projectId, true);
    rcycle.activate(page);
  }

  /**
   * Without subproject restrictions every subproject of the current project is returned, sorted by
   * code name; with restrictions the service returns only those visible to the context
   * organisation person.
   */
  public List getVisibleSubProjects() {
    if (!getProject().isWithSubProjectRestrictions()) {
      return getProject().getSubProjectsSortedByCodeName();
    } else {
      return this.getProjectOperations().getVisibleSubProjectForOrganisationPerson(
          getProject().getId(),
          ImplContextHelper.getContextOrganisationPersonId());
    }
  }
}
