/*
 * Backs a Tapestry page that creates and edits a project, either as a free tabbed editor or as a
 * step-by-step wizard over five tabs: project, options, obj, subProject and finish.
 * pageBeginRender loads or creates the Project, decides wizard mode and the active tab, and fills
 * the selection models, holiday and position edit maps and sub-project data that the templates
 * bind to. The save listeners each persist one part of the project and then route by the saveMode
 * string: values ending in "W" advance the wizard through nextStep, "saveGoBack" steps back,
 * "saveEnd" closes the wizard and returns, and "cancel" or "saveLeave" leave the page. The wizard
 * position lives in three places that must agree: the Project's persisted wizardStep, the page's
 * step property and the tab name. The conf* listeners point the session context at this project or
 * its first sub-project and then activate other administration pages.
 */
package at.cdes.tapestry.pages.project;

import at.cdes.bo.data.cycle.ReviewCycleResultOption;
import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.object.ObjectPlannerDefinition;
import at.cdes.bo.data.object.ObjectPlannerDefinitionTemplate;
import at.cdes.bo.data.object.ObjectPlannerPositionDefinition;
import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.bo.data.person.OrganisationPersonNameComparator;
import at.cdes.bo.data.project.Project;
import at.cdes.bo.data.project.ProjectConfig;
import at.cdes.bo.data.project.ProjectHoliday;
import at.cdes.bo.data.project.ProjectParticipation;
import at.cdes.bo.data.project.SubProject;
import at.cdes.bo.data.project.SubProjectType;
import at.cdes.bo.project.ProjectParticipationHelper;
import at.cdes.bo.role.RoleMap;
import at.cdes.service.NetworkOperations;
import at.cdes.service.ObjectOperations;
import at.cdes.service.PersonOperations;
import at.cdes.service.PlanDeliverCatalogueOperations;
import at.cdes.service.ProjectOperations;
import at.cdes.service.exception.ActionValidationException;
import at.cdes.service.exception.DuplicateEntryException;
import at.cdes.service.exception.NoIdException;
import at.cdes.tapestry.Global;
import at.cdes.tapestry.components.selections.DocumentNumberPartGroupSelectionModel;
import at.cdes.tapestry.components.selections.EditProjectTabSelectionModel;
import at.cdes.tapestry.components.selections.EditProjectWizardTabSelectionModel;
import at.cdes.tapestry.components.selections.LocalisationSelectionModel;
import at.cdes.tapestry.components.selections.ObjectPlannerDefinitionTemplateSelectionModel;
import at.cdes.tapestry.components.selections.ProjectParticipantSelectionModel;
import at.cdes.tapestry.components.selections.ReviewCycleResultOptionSelectionModel;
import at.cdes.tapestry.components.selections.RoleTypeSelectionModel;
import at.cdes.tapestry.components.selections.SubProjectNumberSelectionModel;
import at.cdes.tapestry.components.selections.SubProjectTypeSelectionModel;
import at.cdes.tapestry.components.selections.TabSelectionModel;
import at.cdes.tapestry.components.selections.UserLocaleSelectionModel;
import at.cdes.tapestry.delegates.CDESValidationDelegate;
import at.cdes.tapestry.i18n.TapestryDocumentTranslator;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.pages.order.plott.ProjectPlottOrderTemplatesOverview;
import at.cdes.tapestry.util.I18n4jsHelper;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.PageRedirectException;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;
import org.apache.tapestry.form.IPropertySelectionModel;
import org.apache.tapestry.form.ListEditMap;
import org.apache.tapestry.valid.ValidatorException;

/**
 * Abstract because Tapestry generates the property accessors declared below. Properties such as
 * project, tab, step and saveMode carry state from pageBeginRender into the listeners that run on
 * the next submit.
 */
public abstract class EditProject extends CDESBasePage implements PageRenderListener
{
    private static final Logger logger = Logger.getLogger(EditProject.class);
    /**
     * Ordered wizard tab names. A project's wizardStep is used directly as an index into this
     * list, so step 0 opens "project" and step 4 opens "finish".
     */
    private static final List<String> wizardTabs;

    static
    {
        // The insertion order defines the step numbers. Reordering or inserting entries changes
        // which tab a stored wizardStep opens, and it changes where nextStep and prevStep move.
        wizardTabs = new Vector<String>();
        wizardTabs.add("project"); //0
        wizardTabs.add("options"); //1
        wizardTabs.add("obj");     //2
        wizardTabs.add("subProject"); //3
        wizardTabs.add("finish"); //4
    }

    /**
     * True while the project is edited through the wizard. pageBeginRender forces it on for any
     * project whose status is 7, and saveEnd turns it off.
     */
    public abstract void setWizard(boolean wizard);
    public abstract boolean isWizard();

    public abstract void setProject(Project project);
    public abstract Project getProject();

    /**
     * Id of the project to edit. When it is null, pageBeginRender creates a new unsaved Project;
     * initInsertMode clears it for that purpose.
     */
    public abstract void setProjectId(Integer projectId);
    public abstract Integer getProjectId();

    /**
     * Action chosen by the submit button, such as "save", "saveEnd", "saveLeave", "saveGoBack",
     * "cancel" or a value ending in "W". Each listener routes on it, and it is reset to null after
     * a validation error or a step change.
     */
    public abstract void setSaveMode(String saveMode);
    public abstract String getSaveMode();

    /**
     * tabs property
     */
    public abstract void setLocalisationModel(IPropertySelectionModel localisationModel);
    public abstract void setDocumentNumberModel(IPropertySelectionModel documentNumberModel);
    public abstract void setMainParticipantsModel(IPropertySelectionModel mainParticipantsModel);

    /**
     * options property
     */
    public abstract void setHolidays(ListEditMap holidays);

    public abstract void setTabs(TabSelectionModel tabs);
    /**
     * Name of the active tab. In wizard mode it is looked up in wizardTabs by indexOf, so it must
     * hold one of those strings for the step logic to work.
     */
    public abstract void setTab(Object tab);
    public abstract Object getTab();


    /**
     * object property
     */
    public abstract ListEditMap getHolidays();

    public abstract void setProjectHoliday(ProjectHoliday projectHoliday);

    public abstract IPropertySelectionModel getRoleSelectionModel();

    public abstract void setRoleSelectionModel(IPropertySelectionModel roleSelectionModel);

    public abstract void setDefinitionTemplateSelectionModel(IPropertySelectionModel definitionTemplateSelectionModel);

    public abstract IPropertySelectionModel getReviewCycleResultOptionSelectionModel();

    public abstract void setReviewCycleResultOptionSelectionModel(IPropertySelectionModel reviewCycleResultOptionSelectionModel);

    public abstract void setPosition(ObjectPlannerPositionDefinition position);

    /**
     * Holds the definition's positions keyed by id, plus three blank rows keyed -1, -2 and -3 for
     * new positions.
     */
    public abstract void setPositionsMap(ListEditMap positionsMap);

    public abstract ListEditMap getPositionsMap();

    public abstract ObjectPlannerDefinition getDefinition();

    public abstract void setDefinition(ObjectPlannerDefinition definition);

    public abstract void setDefinitionTemplate(ObjectPlannerDefinitionTemplate definitionTemplate);

    public abstract ObjectPlannerDefinitionTemplate getDefinitionTemplate();

    /**
     * tapestry objects
     */
    public abstract OrganisationPerson getProjectManager();
    public abstract void setProjectManager(OrganisationPerson projectManager);

    public abstract void setProjectUploads(List projectUploads);
    public abstract List getProjectUploads();

    /**
     * Wizard step reached so far, copied from the project's wizardStep on render. nextStep raises
     * the stored step only when the current tab is this step's tab.
     */
    public abstract void setStep(Integer step);
    public abstract Integer getStep();

    public abstract void setGotoParticipants(Boolean gotoParticipants);
    public abstract Boolean getGotoParticipants();

    public abstract void setSubProject(SubProject subProject);
    public abstract SubProject getSubProject();
    public abstract Collection getSubProjects();
    public abstract void setSubProjects(Collection subProjects);

    /**
     * Number suffix entered for the sub-project. saveSubProjectListener treats 0 as no number and
     * stores null in that case.
     */
    public abstract Integer getNumber();
    public abstract void setNumber(Integer number);

    public abstract SubProjectTypeSelectionModel getSubProjectTypeSelectionModel();
    public abstract void setSubProjectTypeSelectionModel(SubProjectTypeSelectionModel subProjectTypeSelectionModel);

    public abstract void setSubProjectNumberSelectionModel(SubProjectNumberSelectionModel subProjectNumberSelectionModel);

    /**
     * Set when the active network offers no definition templates; an empty ObjectPlannerDefinition
     * is created instead.
     */
    public abstract void setNoDefinitionsVisible(boolean noDefinitionsVisible);

    /**
     * Name used for a definition created without a template. A save needs it when the definition
     * itself has no name.
     */
    public abstract String getDefinitionTemplateName();

    public abstract void setContentLocaleSelectionModel(UserLocaleSelectionModel contentLocaleSelectionModel);
    public abstract String getContentLocale();
    public abstract void setContentLocale(String contentLocale);

    /* (non-Javadoc)
     * @see org.apache.tapestry.event.PageRenderListener#pageBeginRender(org.apache.tapestry.event.PageEvent)
     */
    public void pageBeginRender(PageEvent event)
    {
        // Runs before every render and rewind. It resolves the project and wizard state, picks the
        // tab, validates the page action and builds every model the templates need. The order
        // matters, because later steps read getProject(), isWizard() and getTab() as they are set
        // here.
        logger.info("Page ["
        + this.getClass().getSimpleName()
        + "] loaded by User ["
        + getUserLogin()
        + "]."
        + getActiveContextString());

        // The base page render runs first. After it, the tab session id from TapestryContextHelper
        // is stored on the page.
        super.pageBeginRender(event);
        setTabSessionId(TapestryContextHelper.getTabSessionId());

        // A network must be active in the context. Its id is used below for number patterns and
        // review options, and at save time for the project code check.
        if(ImplContextHelper.getContextNetworkId() == null)
        {
            throw new NoIdException(0);
        }
        ProjectOperations po = super.getProjectOperations();
        ObjectOperations oo = super.getObjectOperations();
        if (logger.isDebugEnabled()) logger.debug("(1) trying to retrieve project from id...");
        // With an id, the project is reloaded from the service on each render. If no project is
        // active in the context yet, this one becomes active and any active sub-project is
        // cleared.
        if (getProjectId() != null)
        {
            setProject(po.getProject(getProjectId()));
            if (logger.isDebugEnabled()) logger.debug("(1,a) set project for page");

            if (ImplContextHelper.getContextProjectId() == null)
            {
                ImplContextHelper.setContextProjectId(getProjectId());
                ImplContextHelper.setContextSubProjectId(null);
                if (logger.isDebugEnabled()) logger.debug("(1,b) set project active in visit");
            }
        }
        // Either there is no id or the lookup returned null, so a fresh unsaved project starts
        // here. In wizard mode it begins at step 0 with status 7, which the next block treats as
        // wizard mode.
        if (getProject() == null)
        {
            setProject(new Project());
            if (logger.isDebugEnabled()) logger.debug("(1,c) created new project");

            if (isWizard())
            {
                getProject().setWizardStep(0);
                getProject().setStatus(7);
                if (logger.isDebugEnabled()) logger.debug("(1,d) wizard mode active, set step to 0");
            }

        }
        // Status 7 switches the page into wizard mode even when the wizard flag was not set, so
        // opening a project still in status 7 resumes the wizard. A non-negative wizardStep
        // becomes the page's step; saveEnd stores -1, which leaves step untouched.
        if (getProject().getStatus() == 7)
        {
            setWizard(true);
            getCDESRequestCycle().setActionName("editProject");

            if (getProject().getWizardStep() != null && getProject().getWizardStep() > -1)
            {
                setStep(getProject().getWizardStep());
            }

        }

        if (logger.isDebugEnabled()) logger.debug("(1,e) setting tabs...");

        // How the tab is chosen. A saved wizard project with no tab opens the tab of its stored
        // step, so step 2 opens "obj". Otherwise a missing tab defaults to "project". In wizard
        // mode, a tab beyond the reached step is pulled back to that step's tab; for example, tab
        // "finish" at step 1 becomes "options", so tabs cannot be skipped.
        if (getProject().getId() != null && getTab() == null && isWizard())
        {
            setTab(wizardTabs.get(getProject().getWizardStep()));
            if (logger.isDebugEnabled()) logger.debug("(1,e-1) set tab to ["+getTab()+"]");
        }
        else if (getProjectId() != null && getTab() == null && !isWizard())
        {
            setTab("project");
            if (logger.isDebugEnabled()) logger.debug("(1,e-2) set tab to ["+getTab()+"]");
        }
        else if (getTab() == null) {
            setTab("project");
            if (logger.isDebugEnabled()) logger.debug("(1,e-3) set tab to ["+getTab()+"]");
        }
        else if (isWizard() && getTab() != null && wizardTabs.indexOf(getTab()) > getProject().getWizardStep())
        {
            setTab(wizardTabs.get(getProject().getWizardStep()));
            if (logger.isDebugEnabled()) logger.debug("(1,e-4) set tab to ["+getTab()+"]");
        }

        // This block runs only on a normal render, not during form rewind. validatePageAction is
        // tried against the saved project; if that throws anything, it is retried against the
        // active network. The page is registered afterwards.
        if(!getRequestCycle().isRewinding())
        {
            if(getProject().getId() != null)
            {
                try
                {
                    validatePageAction(getProject());
                }
                catch(final Exception e)
                {
                    logger.error("Caught Exception: ",e);
                    validatePageAction(getNetworkOperations().getNetwork(ImplContextHelper.getContextNetworkId()));
                }
            }
            registerPage();
        }
        if (logger.isDebugEnabled()) logger.debug("(2) validated action, registered page...");

        // A project without config gets a new ProjectConfig, so later bindings never see null; an
        // existing config supplies the content locale. The content locale model receives the
        // language code of the project's localisation when one is set.
        setLocalisationModel(new LocalisationSelectionModel(getCommonOperations().getLocalisations(), false, getI18n()));
        ProjectConfig projectConfig = getProject().getProjectConfig();
        if (projectConfig == null) {
        	projectConfig = new ProjectConfig();
        	getProject().setProjectConfig(projectConfig);
        } else {
        	setContentLocale(projectConfig.getContentLocales());
        }
        setContentLocaleSelectionModel(new UserLocaleSelectionModel(true, getI18n(), getProject().getLocalisation() != null ? getProject().getLocalisation().getLanguageCode() : null));
        setDocumentNumberModel(new DocumentNumberPartGroupSelectionModel(getNetworkOperations().getNumberPatternGroups(ImplContextHelper.getContextNetworkId()), true, getI18n()));
        // creator is the organisation person of the current context. For new projects it seeds the
        // project manager and createdBy.
        OrganisationPerson creator = getPersonOperations().getOrganisationPerson(ImplContextHelper.getContextOrganisationPersonId());
        if (logger.isDebugEnabled()) logger.debug("(3) set LocalisationModel, DocumentNumberModel and creator");

        // For saved projects, the main participant choices are the persons of the organisation of
        // the project's creator. For new projects, they come from the current user's organisation.
        // In both cases they are sorted by name for the page locale.
        if (getProject().getId() != null)
        {
            List orgPersons = new ArrayList<OrganisationPerson>(getOrganisationOperations().getOrganisationPersonsByOrganisation(getProject().getCreatedBy().getOrganisation().getId()).values());
            Collections.sort(orgPersons, new OrganisationPersonNameComparator(getLocale(), true));
            setMainParticipantsModel(new ProjectParticipantSelectionModel(orgPersons,false,false, getI18n()));
            if (logger.isDebugEnabled()) logger.debug("(3,a) set up organisation-persons and MainParticipantsModel for update case");
        }
        else
        {
            List orgPersons = new ArrayList<OrganisationPerson>(getOrganisationOperations().getOrganisationPersonsByOrganisation(creator.getOrganisation().getId()).values());
            Collections.sort(orgPersons, new OrganisationPersonNameComparator(getLocale(), true));
            setMainParticipantsModel(new ProjectParticipantSelectionModel(orgPersons,true,false, getI18n()));
            // For a new project, the current user is preselected as project manager and recorded
            // as creator.
            setProjectManager(creator);
            getProject().setCreatedBy(creator);

            if (logger.isDebugEnabled()) logger.debug("(3,b) set up organisation-persons and project manager for new case");
        }

        if (logger.isDebugEnabled()) logger.debug("(4) getTab() = ["+getTab()+"]");
        // Holidays are loaded only when the options tab is shown.
        if (getTab().equals("options"))
        {
            readHolidays();
            if (logger.isDebugEnabled()) logger.debug("(4,a) read project holidays");
        }

        // Outside the wizard, for a saved project, the uploads list collects the documents of all
        // the project's sub-projects.
        if (!isWizard() && getProjectId() != null)
        {
            PlanDeliverCatalogueOperations pco = super.getPlanDeliverCatalogueOperations();
            final List<SubProject> currentProjectSubProjects = po.getAllProjectsSubProjects(getProjectId());
            setProjectUploads(pco.getAllDocumentsOfSubproject(currentProjectSubProjects));
        }
        if (logger.isDebugEnabled()) logger.debug("(5) read current sub-projects and uploads");

        // The wizard tab model receives the project and the reached step; the normal tab model
        // receives only the project.
        if (isWizard())
        {
            setTabs(new EditProjectWizardTabSelectionModel(getProject(), getStep(), getI18n()));
        }
        else
        {
            setTabs(new EditProjectTabSelectionModel(getProject(), getI18n()));
        }

        // Filled below from the definition's positions, then padded with blank rows.
        ListEditMap positionsMap = new ListEditMap();
        setRoleSelectionModel(new RoleTypeSelectionModel(getRoleOperations().getReviewRoleTypes(), true, getI18n()));
        List<ReviewCycleResultOption> reviewCycleResultOptions = getReviewCycleOperations().getReviewCycleResultOptionsOfNetwork(ImplContextHelper.getContextNetworkId());
        setReviewCycleResultOptionSelectionModel(new ReviewCycleResultOptionSelectionModel(getI18n(),reviewCycleResultOptions,true));
        if (logger.isDebugEnabled()) logger.debug("(6) set tab selection model and role selection model");
        // A definition stored for the project is used first. Otherwise a definition already held
        // in the page property is reused. Otherwise the network's templates are offered, and if
        // there are none, an empty definition is created and the notice flag is set. In the first
        // two cases the positions are copied into the edit map keyed by id.
        ObjectPlannerDefinition def = oo.getObjectPlannerDefinitionByProject(getProject().getId());
        if (def != null)
        {
            setDefinition(def);
            if (logger.isDebugEnabled()) logger.debug("(6,a) set object planner definition");
            if (def.getPositions() != null)
            {
                Collection<ObjectPlannerPositionDefinition> positions = def.getPositions().values();
                for (ObjectPlannerPositionDefinition position : positions)
                {
                    positionsMap.add(position.getId(), position);
                }
                if (logger.isDebugEnabled()) logger.debug("(6,b) written positionsMap");
            }
        }
        else if (getDefinition() != null)
        {
            if (getDefinition().getPositions() != null)
            {
                Collection<ObjectPlannerPositionDefinition> positions = getDefinition().getPositions().values();
                for (ObjectPlannerPositionDefinition position : positions)
                {
                    positionsMap.add(position.getId(), position);
                }
                if (logger.isDebugEnabled()) logger.debug("(6,c) object planner definition set, written positionsMap");
            }
        }
        else
        {
            List templates = getActiveNetwork().getObjectPlannerDefinitions() != null ?
                    new ArrayList<ObjectPlannerDefinitionTemplate>(getActiveNetwork().getObjectPlannerDefinitions().values())
                    :
                    new ArrayList<ObjectPlannerDefinitionTemplate>();
            if (templates.isEmpty())
            {
                setNoDefinitionsVisible(true);
                setDefinition(new ObjectPlannerDefinition());
            }
            ObjectPlannerDefinitionTemplateSelectionModel sel = new ObjectPlannerDefinitionTemplateSelectionModel(templates, true, getI18n());
            setDefinitionTemplateSelectionModel(sel);
            if (logger.isDebugEnabled()) logger.debug("(7) set DefinitionTemplateSelectionModel");
        }

        // Appends three blank position rows; for i from 1 to 3, the ids and keys are 0-i, giving
        // -1, -2 and -3. The form can therefore add up to three new positions per submit, and
        // these rows also appear in getAllValues when the definition is saved.
        for (int i = 1; i < 4; i++)
        {
            ObjectPlannerPositionDefinition position = new ObjectPlannerPositionDefinition();
            position.setId(0-i);
            positionsMap.add(i*-1, position);
        }
        setPositionsMap(positionsMap);
        if (logger.isDebugEnabled()) logger.debug("(8) preset 4 empty ObjectPlannerPositionDefinitions");

        // On the subProject tab, with no sub-project selected, the first entry of the project's
        // sub-project map is chosen, or a new SubProject if the map is empty. Which entry comes
        // first depends on the key order of that map.
        if (getTab().equals("subProject"))
        {
            Project project = null;
            if (getProject() != null)
            {
                project = getProject();
            }
            else
            {
                project = po.getProject(getProjectId());

            }

            if (getSubProject() == null)
            {
                if (project.getSubProjects().isEmpty())
                {
                    setSubProject(new SubProject());
                }
                else
                {
                    Collection keys = project.getSubProjects().keySet();
                    setSubProject((SubProject) project.getSubProjects().get(keys.toArray()[0]));
                }
            }

            // An ActionValidationException here is shown as a page error rather than aborting the
            // render.
            try
            {
                validatePageAction(project);
            }
            catch(ActionValidationException e)
            {
                logger.error("Caught Exception: ",e);
                setError(e);
            }

            if (project != null)
                setProject(project);

            if(getSubProject().getNumber() != null && getNumber() == null)
            {
                setNumber(getSubProject().getNumber());
            }

            // The type list is built only while the page has no type model. It comes from the
            // master data set of the project's document number group and is sorted by code,
            // ascending; without a group or types the model is empty.
            if (getSubProjectTypeSelectionModel() == null)
            {
                List subProjectTypeList = new ArrayList<SubProjectType>();
                if (project.getDocumentNumberPartGroup() != null
                        && project.getDocumentNumberPartGroup().getMasterDataSet().getSubProjectTypes() != null)
                {
                    subProjectTypeList = new ArrayList<SubProjectType>
                    (project.getDocumentNumberPartGroup().getMasterDataSet().getSubProjectTypes().values());
                }
                Comparator comp = getPOJOComparator(SubProjectType.class, "code", true);
                Collections.sort(subProjectTypeList,comp);
                setSubProjectTypeSelectionModel(new SubProjectTypeSelectionModel(subProjectTypeList, true, getI18n()));
            }
            setSubProjectNumberSelectionModel(new SubProjectNumberSelectionModel());
            // The number field is set to the selected sub-project's number on each render of this
            // tab.
            setNumber(getSubProject().getNumber());
            if (logger.isDebugEnabled()) logger.debug("(9) set up info for subproject");

        }
    }

    /**
     * An unsaved project has no participations, so an empty list is returned. Otherwise
     * ProjectParticipationHelper selects the managers from the project.
     */
    public List<ProjectParticipation> getProjectManagers()
    {
        List<ProjectParticipation> managers = new ArrayList<ProjectParticipation>();
        if (getProject().getId() != null)
        {
            managers = at.cdes.bo.project.ProjectParticipationHelper.getProjectManagers(getProject());
        }
        return managers;
    }


    public void readHolidays()
    {
        // Builds the holiday edit map: each stored holiday keyed by its id, then three blank
        // ProjectHoliday rows keyed 0, -1 and -2. A null holiday map yields only the blank rows.
        Iterator it = getProject().getHolidays() != null ? getProject().getHolidays().values().iterator() : null;
        ListEditMap map = new ListEditMap();
        while (it!= null && it.hasNext())
        {
            ProjectHoliday hol = (ProjectHoliday)it.next();
            map.add(hol.getId(), hol);
        }
        for(int i = 0; i > -3;i--)
        {
            map.add(i, new ProjectHoliday());
        }
        setHolidays(map);
    }

    public void saveProjectListener(IRequestCycle cycle)
    {
        // Saves the project tab and then routes by saveMode. Any mode containing "save" persists
        // the project unless the validation delegate holds errors. After that, errors stop the
        // routing for every mode except cancel. Cancel and saveLeave leave the page, modes ending
        // in "W" advance the wizard, and saveEnd closes it.
        CDESValidationDelegate delegate = (CDESValidationDelegate) getBeans().getBean("delegate");
        if (getSaveMode() != null  && getSaveMode().contains("save"))
        {
            ProjectOperations po = getProjectOperations();

            if (!delegate.getHasErrors())
            {
                try
                {
                    Project project = getProject();
                    PersonOperations pOperations = getPersonOperations();
                    NetworkOperations no = getNetworkOperations();
                    Network net = no.getNetwork(ImplContextHelper.getContextNetworkId());
                    // Unless the network allows ambiguous project codes, a code already used in
                    // the network is rejected as a duplicate. This check and the two below each
                    // report an error, clear saveMode and return before anything is stored.
                    if (!net.isAmbiguousProjectCodes() && po.containsProjectCode(net.getId(), project)) {
                            setError(new DuplicateEntryException(getI18n().tr("Projektnummer (innerhalb des Netzwerkes)"), project.getCode()));
                            setSaveMode(null);
                            return;
                    }

                    // A localisation and a document number group are required before insert or
                    // update.
                    if (project.getLocalisation() == null)
                    {
                        setError(getI18n().tr("keine Lokalisierung gew\u00e4hlt!"));
                        setSaveMode(null);
                        return;
                    }
                    if (project.getDocumentNumberPartGroup() == null)
                    {
                        setError(getI18n().tr("keine Dokumentnummer gew\u00e4hlt!"));
                        setSaveMode(null);
                        return;
                    }

                    OrganisationPerson projectLeader = null;
                    OrganisationPerson creator = pOperations.getOrganisationPerson(ImplContextHelper.getContextOrganisationPersonId());

                    projectLeader = getProjectManager();

                    // A new project gets creation and modification stamps, access 2 and the active
                    // network before insertProject. The returned project's id becomes the page's
                    // projectId, and the context role map is replaced by one created for the
                    // creator's person.
                    if (project.getId() == null)
                    {
                        Date created = new Date(System.currentTimeMillis());
                        project.setCreated(created);
                        project.setCreatedBy(creator);
                        project.setModified(created);
                        project.setModifiedBy(creator);
                        project.setAccess(2);
                        project.setNetwork(net);

                        project = po.insertProject(project, creator, projectLeader, getLocale(), false, 3, 2);
                        setProjectId(project.getId());
                        RoleMap newRoleMap = getPersonOperations().createRoleMap(creator.getPerson());
                        ImplContextHelper.setRoleMap(newRoleMap);
                    }
                    else
                    {
                        // An existing project only gets a new modification stamp and modifier
                        // before updateProject.
                        Date mod = new Date(System.currentTimeMillis());
                        project.setModified(mod);
                        project.setModifiedBy(creator);

                        project = po.updateProject(project);
                    }

                    setProject(project);
                    // Outside the wizard, saveEnd returns straight to the project overview here.
                    // In the wizard, it falls through to saveEnd below, which also closes the
                    // wizard.
                    if(!delegate.getHasErrors() && getSaveMode().equals("saveEnd") && !isWizard())
                    {
                        getCDESRequestCycle().setActionName("projectsOverview");
                        goBack(cycle);
                        return;
                    }

                }
                catch(RuntimeException e)
                {

                    // On failure, the delegate records the error, the project's id is reset to
                    // null, and the exception is rethrown to the caller.
                    delegate.record( new ValidatorException(getI18n().tr("Das Projekt konnte nicht gespeichert werden!")));
                    logger.error( getI18n().tr("Das Projekt konnte nicht gespeichert werden!" ), e);
                    getProject().setId(null);
                    throw e;
                }
            }
        }

        // With validation errors, the page renders again to show them, unless the user cancelled.
        if (delegate.getHasErrors() && (getSaveMode() == null || !getSaveMode().equals("cancel")))
        {
            return;
        }

        // Cancel on a saved project evicts its id from the session optimizer before leaving. leave
        // does not return from this method, so the checks below still run on the same saveMode.
        if (getSaveMode() != null && (getSaveMode().equals("cancel") || getSaveMode().equals("saveLeave")))
        {
            if (getSaveMode().equals("cancel") && getProject() != null && getProject().getId() != null)
            {
                getSessionOptimizer().evictId(Project.class, getProject().getId());
            }
            leave(cycle);
        }

        // For a mode ending in "W", such as a wizard "next" button, the wizard moves to the next
        // tab and routing stops here.
        if (getSaveMode() != null && getSaveMode().endsWith("W") )
        {
            nextStep();
            return;
        }

        if (getSaveMode() != null && getSaveMode().equals("saveEnd"))
        {
            saveEnd(cycle);
        }


    }

    public void saveHolidaysListener(IRequestCycle cycle)
    {
        // Any save mode sends all values of the holiday map, which include the blank rows from
        // readHolidays, together with the keys deleted in the form, to
        // insertAndUpdateProjectHolidays for this projectId.
        if (getSaveMode() != null  && getSaveMode().contains("save"))
        {
            ListEditMap map = getHolidays();
            ProjectOperations po = getProjectOperations();
            po.insertAndUpdateProjectHolidays(getProjectId(), map.getAllValues(), map.getDeletedKeys());
        }


        // Routing after the save: "W" goes to nextStep, saveGoBack to prevStep, saveEnd closes the
        // wizard, and cancel or saveLeave leave the page.
        if (getSaveMode() != null && getSaveMode().endsWith("W") )
        {
            nextStep();
            return;
        }
        else if(getSaveMode() != null && getSaveMode().equals("saveGoBack"))
        {
            prevStep();
            return;
        }
        if(getSaveMode() != null && getSaveMode().equals("saveEnd"))
        {
            saveEnd(cycle);
        }

        if (getSaveMode() != null && (getSaveMode().equals("cancel") || getSaveMode().equals("saveLeave")))
        {
            Project p = getProject();
            leave(cycle);
        }
    }

    public void saveObjectPlannerDefinitionListener(IRequestCycle cycle)
    {
        // setdef marks that a definition was just created from a template. In that case a mode
        // ending in "W" does not advance the wizard on this submit.
        boolean setdef = false;
        if (getSaveMode() != null  && getSaveMode().contains("save"))
        {
            ObjectOperations oo = getObjectOperations();
            if (getDefinition() == null)
            {
                // Without a definition, a save needs a chosen template; with none, the listener
                // returns without routing.
                if (getDefinitionTemplate() == null) return;
                ObjectPlannerDefinition definition = oo.createObjectPlannerDefinitionFromTemplate(
                        getDefinitionTemplate().getId(), getProject(), null);
                setDefinition(definition);
                setdef = true;
            }
            else
            {
                // An existing definition needs a name: either its own or the template name entered
                // on the page.
                if( (getDefinition().getName() == null || getDefinition().getName().isEmpty())
                        &&
                        (getDefinitionTemplateName() == null || getDefinitionTemplateName().isEmpty()))
                {
                    setError(getI18n().tr("Bitte geben Sie einen Namen f\u00fcr die Objektblattdefinition ein."));
                    setSaveMode(null);
                    return;
                }
                // updates holds every row of the positions map, including the blank rows. The
                // map's deleted keys are passed as the third argument and are named inserts here.
                Collection<ObjectPlannerPositionDefinition> updates = getPositionsMap().getAllValues();
                Collection<Integer> inserts = getPositionsMap().getDeletedKeys();

                ObjectPlannerDefinition definition = getDefinition();
                // A definition that was never stored, such as the empty one made when the network
                // has no templates, is first created without a template under the entered name. It
                // is then updated with the rows.
                if (definition.getId() == null)
                {
                    definition = oo.createObjectPlannerDefinitionFromTemplate(null, getProject(), getDefinitionTemplateName());
                }
                setDefinition(oo.updateObjectPlannerDefinition(definition,
                        updates,
                        inserts));

            }
        }

        // For saveEnd, the overview action is set and goBack runs here. The later saveEnd check
        // then also runs, which closes the wizard and calls goBack again.
        if (getSaveMode() != null && getSaveMode().equals("saveEnd"))
        {
            getCDESRequestCycle().setActionName("projectsOverview");
            Project p = getProject();
            goBack(cycle);
        }
        if (getSaveMode() != null && getSaveMode().equals("saveGoBack"))
        {
            prevStep();
            return;

        }
        if (getSaveMode() != null  && getSaveMode().endsWith("W") && !setdef)
        {
            nextStep();
            return;
        }
        if(getSaveMode() != null && getSaveMode().equals("saveEnd"))
        {
            saveEnd(cycle);
        }
        if (getSaveMode() != null && (getSaveMode().equals("cancel") || getSaveMode().equals("saveLeave")))
        {
            Project p = getProject();
            leave(cycle);
        }
    }

    public void saveSubProjectListener(IRequestCycle cycle)
    {

        CDESValidationDelegate delegate = (CDESValidationDelegate)getBeans().getBean("delegate");
        // A submit without saveMode only refreshes the form. Errors are cleared, and the code and
        // name are copied from the chosen type, or set to empty strings when no type is chosen.
        if((getSaveMode() == null || getSaveMode().isEmpty()) && getSubProject() != null)
        {
            delegate.clearErrors();

            if (getSubProject().getSubProjectType() != null)
            {
                getSubProject().setCodeWithoutNumber(getSubProject().getSubProjectType().getCode());
                getSubProject().setName(getSubProject().getSubProjectType().getName());
            }
            else
            {
                getSubProject().setCodeWithoutNumber("");
                getSubProject().setName("");
            }
        }


        // Saving requires a type, whose code becomes the code without number.
        if (getSaveMode() != null  && getSaveMode().startsWith("save"))
        {

            SubProject subProject = getSubProject();
            SubProjectType subProjectType = getSubProject().getSubProjectType();

            if (subProjectType == null)
            {
                setError(getI18n().tr("Sie m\u00fcssen einen Projektstatus ausw\u00e4hlen."));
                setSaveMode(null);
                return;
            }

            subProject.setCodeWithoutNumber(subProjectType.getCode());

            // The stored project's sub-projects, reloaded by projectId, are checked for a clash of
            // type code and number. The sub-project being edited is ignored through its id.
            List<SubProject> numberSelect = getProjectOperations().
            getProject(getProjectId()).getSubProjectsSortedByCodeName();

            // Number 0 means no number: it is stored as null, and another numberless sub-project
            // with the same code counts as a duplicate. Example: an existing "A" without a number
            // blocks a second "A" with 0. "A" with 2 is allowed unless another "A" with 2 already
            // exists.
            if (getNumber() == 0 && subProject != null)
            {
                subProject.setNumber(null);

                for(SubProject sp : numberSelect)
                {
                    if (sp.getNumber() == null
                            && subProjectType.getCode().equals(sp.getCodeWithoutNumber())
                            && (subProject.getId() == null || !subProject.getId().equals(sp.getId())))
                    {
                        setError(getI18n().tr("Der gew\u00e4hlte Code existiert bereits. F\u00fcgen Sie bitte eine Nummer hinzu."));
                        setSaveMode(null);
                        return;
                    }
                }
            }
            else if (subProject != null)
            {

                for(SubProject sp : numberSelect)
                {
                    if (sp.getNumber() != null
                        && sp.getNumber().intValue() == getNumber().intValue()
                        && subProjectType.getCode().equals(sp.getCodeWithoutNumber())
                        && (subProject.getId() == null || !subProject.getId().equals(sp.getId())))
                    {
                        setError(getI18n().tr("Der gew\u00e4hlte Code existiert bereits. F\u00fcgen Sie bitte eine andere Nummer hinzu."));
                        setSaveMode(null);
                        return;
                    }
                }
                subProject.setNumber(getNumber());
            }

            ProjectOperations po = getProjectOperations();

            // A sub-project without an id is attached to the page's project and inserted;
            // otherwise it is updated. A failure becomes a page error and stops routing.
            if (!delegate.getHasErrors())
            {
                try
                {
                    Project project = getProject();
                    if (subProject.getId() == null)
                    {
                        subProject.setProject(project);
                        subProject = po.insertSubProject(subProject);
                    }
                    else
                    {
                        subProject = po.updateSubProject(subProject);
                    }
                 }
                catch(RuntimeException e)
                {
                    logger.error("Caught Exception: ",e);
                    setError(getI18n().tr("Das Subprojekt konnte nicht gespeichert werden!"));
                    setSaveMode(null);
                    return;
                 }
            }
        }

        // Routing after the save: saveGoBack and "W" modes move the wizard, saveEnd closes it, and
        // saveLeave or cancel leave the page.
        if (getSaveMode() != null && getSaveMode().equals("saveGoBack"))
        {
            prevStep();
            return;
        }

        if (getSaveMode() != null  && getSaveMode().endsWith("W"))
        {
            nextStep();
            return;
        }

        if(getSaveMode() != null && getSaveMode().equals("saveEnd"))
        {
            saveEnd(cycle);
        }
        if(getSaveMode() != null && getSaveMode().equals("saveLeave"))
        {
            Project p = getProject();
            leave(cycle);
        }
        if(getSaveMode() != null && getSaveMode().equals("cancel"))
        {
            leave(cycle);
        }

    }

    public void saveFinishedListener(IRequestCycle cycle)
    {
        // The finish tab stores nothing. It only routes: back one tab, close the wizard through
        // saveEnd, or leave.
        if (getSaveMode() != null && getSaveMode().equals("saveGoBack"))
        {
            prevStep();
            return;
        }

        if(getSaveMode() != null && getSaveMode().equals("saveEnd"))
        {
            saveEnd(cycle);
        }

        if(getSaveMode() != null && getSaveMode().equals("saveLeave"))
        {
            Project p = getProject();
            leave(cycle);
        }
        if(getSaveMode() != null && getSaveMode().equals("cancel"))
        {
            leave(cycle);
        }

    }

    /*
     * this has now nothing to do with the editProject page at all
     * but it is needed to redirect to the page that allows
     * the administration of project participations
     */
    public void confProjectParticipation(IRequestCycle rcycle)
    {
        // Makes this project the context project. The context sub-project is cleared when the
        // project changes or either id is null, and kept when the same project is already active.
        Integer oldProjectId = ImplContextHelper.getContextProjectId();
        boolean resetSubProject = (getProjectId() == null || oldProjectId == null || getProjectId().intValue() != oldProjectId.intValue());

        ImplContextHelper.setContextProjectId(getProjectId());
        if (resetSubProject)
        {
            ImplContextHelper.setContextSubProjectId(null);
        }

        ProjectParticipationAdministration page = (ProjectParticipationAdministration) rcycle.getPage("ProjectParticipationAdministration");
        page.setShowBackButton(true);
        rcycle.activate(page);
    }

    /*
     * this has now nothing to do with the editProject page at all
     * but it is needed to redirect to the page that allows
     * the administration of localised review options for networks
     */
    public void confReviewOptions(IRequestCycle rcycle)
    {
        // Opens ProjectRealmsOverview without changing any context.
        rcycle.activate("ProjectRealmsOverview");
    }

    public void confReviewCycleInstances(IRequestCycle rcycle)
    {
        // Needs at least one sub-project. The first key of the reloaded project's sub-project map
        // becomes the context sub-project before the overview opens. With no sub-projects, no page
        // is activated.
        Project project = getProjectOperations().getProject(getProjectId());
        Object[] subprojectKeys = project.getSubProjects().keySet().toArray();
        if (subprojectKeys != null && subprojectKeys.length > 0)
        {
            ImplContextHelper.setContextSubProjectId((Integer)subprojectKeys[0]);
            rcycle.activate("ReviewCycleInstancesOverview");
        }
    }

    public void confObjectList(IRequestCycle rcycle)
    {
        // Same pattern as confReviewCycleInstances: the first sub-project becomes the context, the
        // action name is set, and EditObjectList opens only if a sub-project exists.
        Project project = getProjectOperations().getProject(getProjectId());
        Object[] subprojectKeys = project.getSubProjects().keySet().toArray();
        if (subprojectKeys != null && subprojectKeys.length > 0)
        {
            ImplContextHelper.setContextSubProjectId((Integer)subprojectKeys[0]);
            getCDESRequestCycle().setActionName("editObjectList");
            rcycle.activate("EditObjectList");
        }
    }


    public void confPlottOrderTemplates(IRequestCycle rcycle)
    {
        // Same first sub-project selection. The plot order templates page then opens with its back
        // button shown.
        Project project = getProjectOperations().getProject(getProjectId());
        Object[] subprojectKeys = project.getSubProjects().keySet().toArray();
        if (subprojectKeys != null && subprojectKeys.length > 0)
        {
            ImplContextHelper.setContextSubProjectId((Integer)subprojectKeys[0]);
            ProjectPlottOrderTemplatesOverview page = (ProjectPlottOrderTemplatesOverview) rcycle.getPage("ProjectPlottOrderTemplatesOverview");
            page.setShowBackButton(true);
            rcycle.activate(page);
        }
    }


    public void confSubProjects(IRequestCycle rcycle)
    {
        // Opens sub-project administration with a back button. It relies on the context project
        // set elsewhere, since it does not set one itself.
        getCDESRequestCycle().setActionName("editSubProject");
        SubProjectAdministration page = (SubProjectAdministration) rcycle.getPage("SubProjectAdministration");
        page.setShowBackButton(true);
        rcycle.activate(page);
    }


    // PRIVATE METHODS


    private void nextStep()
    {
        // Advances the wizard. When the current tab is the reached step's tab, the stored
        // wizardStep grows by one and that step's tab opens; for example, step 1 on "options"
        // becomes step 2 on "obj". When the user is on an earlier tab, only the next tab opens and
        // the step stays. The project is updated in both cases, and saveMode is cleared.
        Project p = getProject();
        if (p == null)
        {
            p = getProjectOperations().getProject(getProjectId());
        }
        int step = p.getWizardStep();
        if (wizardTabs.indexOf(getTab()) == getStep() && getStep() < wizardTabs.size())
        {
            p.setWizardStep(step+1);
            setTab(wizardTabs.get(p.getWizardStep()));
        }
        else if (step <= wizardTabs.size())
        {
            setTab(wizardTabs.get(wizardTabs.indexOf(getTab()) +1));
        }
        getProjectOperations().updateProject(p);


        if (logger.isDebugEnabled()) logger.debug("called nextStep(), step ["+step+"], tab ["+getTab()+"]");

        setSaveMode(null);
    }

    private void prevStep()
    {
        // Moves to the previous tab without changing the stored step. On the first tab it stays
        // there.
        int tabIndex = wizardTabs.indexOf(getTab());
        setTab(wizardTabs.get(tabIndex > 0 ? (tabIndex-1) : 0));
        setSaveMode(null);
    }

    private void saveEnd(IRequestCycle cycle)
    {
        // Ends the wizard for a saved project. Status 0, access 2 and wizardStep -1 are stored, so
        // the next render no longer enters wizard mode. Then the wizard flag and tab are reset and
        // the user is sent back to the project overview.
        if (getProject() != null && getProject().getId() != null)
        {
            getProject().setStatus(0);
            getProject().setAccess(2);
            getProject().setWizardStep(-1);
            getProjectOperations().updateProject(getProject());
        }
        setWizard(false);
        setTab(null);
        getCDESRequestCycle().setActionName("projectsOverview");
        goBack(cycle);
    }

    private void leave(IRequestCycle cycle)
    {
        // Clears the tab so the next visit chooses it again, and goes back to the project
        // overview. It stores nothing itself.
        setTab(null);
        getCDESRequestCycle().setActionName("projectsOverview");
        goBack(cycle);
    }

    public void synchronizeHolidays(IRequestCycle cycle)
    {
        // Binds the holiday map's current row to projectHoliday during rewind. A null value aborts
        // with a redirect to this page.
        ListEditMap map = getHolidays();
        ProjectHoliday object = (ProjectHoliday) map.getValue();
        if (object == null)
         throw new PageRedirectException(this);

        setProjectHoliday(object);
    }

    public void deletePosition(IRequestCycle cycle)
    {
        ObjectOperations oo = getObjectOperations();
        // The position id comes from the first service parameter. The deletion is logged as a
        // critical action before it is tried. A RuntimeException is shown as a page error saying
        // references exist, rather than propagated.
        Integer positionId  = (Integer)cycle.getServiceParameters()[0];
        try
        {
            logCriticalAction(getClass().getSimpleName(),
                    "delete objectPlannerPositionDefinition",
                    "positionId=" + positionId);


            oo.deleteObjectPlannerPositionDefinition(positionId);
        }
        catch(RuntimeException e)
        {
        	logger.error("Caught Exception: ",e);
            setError(getI18n().tr("Die Objektblattdefinition kann nicht gel\u00f6scht werden, da Referenzen bestehen!"));
        }
    }

    public void synchronizePositions(IRequestCycle cycle)
    {
        // Binds the positions map's current row to position during rewind. A null value aborts
        // with a redirect to this page.
        ListEditMap map = getPositionsMap();
        ObjectPlannerPositionDefinition op = (ObjectPlannerPositionDefinition) map.getValue();
        if (op == null)
          throw new PageRedirectException(this);
        setPosition(op);
    }

    public void selectTab(IRequestCycle cycle)
    {
        // A null parameter selects "project"; any other parameter is stored as the tab exactly as
        // passed.
        if (cycle.getServiceParameters()[0] == null)
        {
            setTab("project");
        }
        else
        {
          setTab(cycle.getServiceParameters()[0]);
        }
    }

    public void initInsertMode()
    {
        // Clearing tab and project id makes the next render create a new project on the project
        // tab.
        setTab(null);
        setProjectId(null);
    }

    public void deleteHoliday(IRequestCycle cycle)
    {
        ProjectOperations po = getProjectOperations();
        // Deletes the holiday named by the first service parameter after logging the action. Task
        // deadlines are then recalculated for the project active in the context.
        Integer holidayId  = (Integer)cycle.getServiceParameters()[0];
        logCriticalAction(getClass().getSimpleName(),
                "delete project holidays",
                "holidayId=" + holidayId);


        ProjectHoliday holiday = po.getProjectHoliday(holidayId);
        po.deleteProjectHoliday(holiday);
        getTaskOperations().updateRecalculateProjectTaskDeadlines(ImplContextHelper.getContextProjectId());
    }

	public String translateStatusName(int status)
	{
		// Translates a numeric status into its display name through TapestryDocumentTranslator
		// with the page i18n.
		return TapestryDocumentTranslator.getStatusName(getI18n(), status);
	}

    public String getI18n4jsResources()
    {
        // Collects the message keys used by the page scripts and hands them to I18n4jsHelper with
        // the page i18n under the name "i18nResources". The first message keeps a %1$s placeholder
        // for the maximum project number length.
        List<String> resources = new ArrayList();
        resources.add("Laut dem ausgew\u00e4hlten Plannummernsystem darf die Projektnummer nicht mehr als %1$s Zeichen besitzen. " +
        		"Bitte korrigieren Sie Ihre Eingabe!");
        resources.add("Abbrechen");
        resources.add("Weiter");

        return I18n4jsHelper.getI18n4jsResources(resources, getI18n(), "i18nResources");
    }

    public boolean checkForExistingDocuments() {
    	// An unsaved project, one with no projectId, has no documents; otherwise the service
    	// answers.
    	if (getProjectId() == null){
    		return false;
    	}
		return getProjectOperations().isProjectWithDocuments(getProjectId());
    }

	public boolean isOEBBProject()
	{
        // Reads the same enableCustomerLogo flag as isShowCustomerLogo, reaching the engine
        // through the page's request cycle.
        Global global = (Global)getPage().getRequestCycle().getEngine().getGlobal();
        boolean oebb = global.getImplBooleanConfigValue("enableCustomerLogo");
        return oebb;
	}
	
    public boolean isShowCustomerLogo()
    {
        // Returns the engine's enableCustomerLogo implementation flag, which is unboxed into the
        // boolean result.
        Global global = (Global)getCDESRequestCycle().getEngine().getGlobal();
        Boolean enableCustomerLogo = global.getImplBooleanConfigValue("enableCustomerLogo");
        return enableCustomerLogo;
    }

}
