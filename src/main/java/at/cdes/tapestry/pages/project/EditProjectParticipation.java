/*
 * Drives a Tapestry page that creates or edits a project participation: its organisation, role,
 * one responsible (main) person, further proxy participants and optional sub-project exclusions
 * for the context project. pageBeginRender loads or creates the participation from the stored ids,
 * checks the page action, and builds the organisation, role, main-participant, proxy-participant
 * and sub-project selection models. Form changes go through valuesChanged, which dispatches to
 * organisationChanged or mainParticipantChanged, and both rebuild the proxy list through
 * setParticipants. saveProjectParticipationListener validates the form, splits the option lists
 * into insert and delete sets, and then updates, inserts, or hands off to RoleConflictPage when a
 * role type change touches review cycle positions. initInsert and initEdit seed the ids that
 * pageBeginRender later reads.
 */
package at.cdes.tapestry.pages.project;

import at.cdes.bo.data.cycle.ReviewCyclePositionImpl;
import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.number.DocumentNumberPart;
import at.cdes.bo.data.organisation.Organisation;
import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.bo.data.project.Project;
import at.cdes.bo.data.project.ProjectParticipant;
import at.cdes.bo.data.project.ProjectParticipation;
import at.cdes.bo.data.project.SubProject;
import at.cdes.bo.data.role.Role;
import at.cdes.service.CommonOperations;
import at.cdes.service.NetworkOperations;
import at.cdes.service.OrganisationOperations;
import at.cdes.service.ProjectOperations;
import at.cdes.service.ReviewCycleOperations;
import at.cdes.service.RoleOperations;
import at.cdes.service.exception.NoIdException;
import at.cdes.tapestry.components.selections.OrganisationSelectionModel;
import at.cdes.tapestry.components.selections.ProjectParticipantSelectionModel;
import at.cdes.tapestry.components.selections.RoleSelectionModel;
import at.cdes.tapestry.delegates.CDESValidationDelegate;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.I18n4jsHelper;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.tapestry.util.selection.MultiSelectionListFactory;
import at.cdes.tapestry.util.selection.ProjectParticipantOption;
import at.cdes.tapestry.util.selection.SubProjectSelectionOption;
import at.cdes.util.ImplContextHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.valid.ValidatorException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Editor Page for ProjectParticipations
 */
public abstract class EditProjectParticipation extends CDESBasePage
{

    private static final Logger log = LoggerFactory.getLogger(EditProjectParticipation.class);

    /**
     * Runs on each render and rebuilds every selection model from service calls, keyed by the id
     * properties (participation, organisation, main participant) that persist on the page.
     */
    @Override
    public void pageBeginRender(PageEvent event)
    {
        log.info("Page [" + this.getClass().getSimpleName() + "] loaded by User [" + getUserLogin() + "]." + getActiveContextString());
        super.pageBeginRender(event);

        setTabSessionId(TapestryContextHelper.getTabSessionId());

        ProjectOperations po = super.getProjectOperations();
        NetworkOperations no = super.getNetworkOperations();
        CommonOperations co = super.getCommonOperations();
        OrganisationOperations op = super.getOrganisationOperations();

        // Without a project in the implementation context there is nothing to attach a
        // participation to, so rendering stops with NoIdException.
        if (ImplContextHelper.getContextProjectId() == null)
        {
            throw new NoIdException(1);
        }

        Project project = po.getProject(ImplContextHelper.getContextProjectId());

        // Picks the action name by permission: insertProjectParticipation is preferred and
        // administrateNetworkProjects is the fallback. If neither check passes, the request
        // cycle's action name is left unchanged before validatePageAction runs.
        if (getActionValidator().checkAction("insertProjectParticipation", getActiveProject()))
        {
            getCDESRequestCycle().setActionName("insertProjectParticipation");
        } else if (getActionValidator().checkAction("administrateNetworkProjects", getActiveProject()))
        {
            getCDESRequestCycle().setActionName("administrateNetworkProjects");
        }

        validatePageAction(project);
        registerPage();

        // The context network is loaded once here and passed to setParticipants below to build the
        // proxy participant options.
        Network network = no.getNetwork(ImplContextHelper.getContextNetworkId());

        // An id means edit mode. The participation is reloaded on each render, and its current
        // role is kept as the original role, which the save listener compares against to detect a
        // role change. Participations with multiple organisations open with showAll on, and
        // oldShowAll is set to match so valuesChanged does not see a toggle.
        if (getProjectParticipationId() != null)
        {
            setProjectParticipation(po.getProjectParticipation(getProjectParticipationId()));
            setOriginalRole(getProjectParticipation().getRole());

            if(getProjectParticipation().hasMultipleOrganisations()){
                setShowAll(true);
                setOldShowAll(true);
            }
        } else if (getProjectParticipation() == null)
        {
            // Insert mode with no participation yet: a blank one is created with an empty Role and
            // the context project. An existing unsaved participation is left as it is.
            setProjectParticipation(new ProjectParticipation());
            getProjectParticipation().setRole(new Role());
            getProjectParticipation().setProject(project);
        }

        // A known organisation id fills the main-participant model from that organisation's
        // persons. Otherwise a new Organisation object is set, so later calls on getOrganisation()
        // have a non-null target.
        if(getOrganisationId()!= null){
            setOrganisation(getOrganisationOperations().getOrganisation(getOrganisationId()));
            setMainParticipants(new ProjectParticipantSelectionModel(getOrganisation().getOrganisationPersonsSortedByInverseCommonName(getCDESRequestCycle().getLocale(), true), false, getOrganisation().isConsortiumHead(), getI18n()));
        }else{
            setOrganisation(new Organisation());
        }

        // The main participant entity is resolved again from its id on every render.
        if(getMainParticipantId() != null){
            setMainParticipant(getPersonOperations().getOrganisationPerson(getMainParticipantId()));
        }


        // Organisations and consortiums of the context network make up the organisation dropdown.
        setOrganisations(new OrganisationSelectionModel(op.getOrganisationAndConsortiums(ImplContextHelper.getContextNetworkId(), null, null, getCDESRequestCycle().getLocale()), true, getI18n()));
        // Status 10 replaces the project role choices with planning notification roles. The same
        // status value blocks role changes in isNotBuekProjectOrValid.
        if (project.getStatus() != 10)
        {
            setRoles(new RoleSelectionModel(co.getProjectRoles(ImplContextHelper.getContextNetworkId(), getCDESRequestCycle().getLocale()), true, getI18n()));
        } else
        {
            setRoles(new RoleSelectionModel(co.getPlanningNotificationRoles(ImplContextHelper.getContextNetworkId(), getCDESRequestCycle().getLocale()), true, getI18n()));
        }

        // When exactly one organisation is selectable it is chosen automatically: its persons
        // become the main-participant options, and organisationId is set to it, overriding any
        // organisation loaded above. setParticipants is called before setOrganisation here, so it
        // reads whichever organisation was set above.
        if (getOrganisations().getOptionCount() == 1)
        {
            Organisation org = (Organisation) getOrganisations().getOption(0);

            setMainParticipants(new ProjectParticipantSelectionModel(org.getOrganisationPersonsSortedByInverseCommonName(getCDESRequestCycle().getLocale(), true), false, org.isConsortiumHead(), getI18n()));
            setParticipants(network);
            setOrganisation(org);
            setOrganisationId(org.getId());
        } else
        {
            setParticipants(network);

            setMainParticipants(new ProjectParticipantSelectionModel(getOrganisation().getOrganisationPersonsSortedByInverseCommonName(getCDESRequestCycle().getLocale(), true), false, getOrganisation().isConsortiumHead(), getI18n()));
        }

        // The customer number is needed when any part of the project's document number group has a
        // rule containing planner.customerId. The loop stops at the first match, and if nothing
        // matches the flag is not touched here.
        Collection<DocumentNumberPart> docNumberParts = project.getDocumentNumberPartGroup().getParts().values();
        for (DocumentNumberPart part : docNumberParts)
        {
            if (part.getRule().contains("planner.customerId"))
            {
                setNeedCostumerNumber(true);
                break;
            }
        }

        // Stores the id back onto the page property. It is null for a participation that has not
        // been saved yet.
        setProjectParticipationId(getProjectParticipation().getId());


        // Sub-project options are built only for projects with restrictions. If no options result,
        // the selection list is not set.
        if (project.isWithSubProjectRestrictions())
        {
            List<SubProject> subProjects = project.getSubProjectsSortedByCodeName();
            //if id is null used on pp creation page and cant contain any dependencies
            if (getProjectParticipation().getId() != null)
            {
                // Copy of the participation's excluded sub-projects, keyed by sub-project id. An
                // option starts selected when its id is in this map.
                Map selectedSubProjects = new HashMap<>(getProjectParticipation().getExcludedSubProjects());

                Map<Integer, SubProject> invalidSubProjects = new HashMap<>();


                //Sub Projects which have Role's with the current participation
                List<SubProject> subProjectsContainingParticipation = getProjectOperations().getAllSubProjectsWithAssignmentsOfParticipation(getProjectParticipation().getId());
                // The count of sub-projects where this participation has assignments is exposed to
                // the page.
                setSubProjectsContainingParticipation(subProjectsContainingParticipation.size());

                // Sub-projects in which the participation already has assignments are marked
                // invalid by id.
                for (SubProject sp : subProjectsContainingParticipation)
                {
                    invalidSubProjects.put(sp.getId(), sp);
                }

                List subProjectSelectionList = new ArrayList<>();
                for (SubProject sp : subProjects)
                {

                    // An invalid sub-project is hidden unless it is already excluded. Example:
                    // with sub-projects 1, 2 and 3, assignments in 2 and 3, and 3 already
                    // excluded, the options are 1 unselected and 3 selected. Sub-project 2 is
                    // dropped, so it cannot be newly excluded.
                    if (invalidSubProjects.containsKey(sp.getId()) && !selectedSubProjects.containsKey(sp.getId()))
                    {
                        continue;
                    }

                    subProjectSelectionList.add(new SubProjectSelectionOption(sp, selectedSubProjects.containsKey(sp.getId())));
                }

                // An empty list is not stored, so getSubProjectSelectionItems keeps its earlier
                // value. The save listener processes restrictions only when that value is
                // non-null.
                if (subProjectSelectionList.size() > 0)
                {
                    setSubProjectSelectionItems(subProjectSelectionList);
                }
            } else
            {
                // A new participation has no assignments yet, so every sub-project is offered,
                // unselected.
                List subProjectSelectionList = new ArrayList<>();
                for (SubProject sp : subProjects)
                {
                    subProjectSelectionList.add(new SubProjectSelectionOption(sp, false));
                }
                if (subProjectSelectionList.size() > 0)
                {
                    setSubProjectSelectionItems(subProjectSelectionList);
                }

            }
        }
    }

    /**
     * Form submit listener whose branch depends on saveMode. Any value containing "save" validates
     * and persists. "saveEnd" also goes back when the delegate has no errors. "cancel" goes back
     * without saving. Every mode other than cancel, including null, ends by calling valuesChanged
     * to refresh the dependent dropdowns.
     */
    public void saveProjectParticipationListener(IRequestCycle rcycle)
    {
        ProjectOperations po = super.getProjectOperations();
        RoleOperations ro = super.getRoleOperations();
        ReviewCycleOperations rco = super.getReviewCycleOperations();

        if (getSaveMode() != null && getSaveMode().contains("save"))
        {

            log.info("saveProjectParticipation called by User [" + getUserLogin() + "]." + getActiveContextString());

            // The proxy participant options from the form. insert collects every currently
            // selected participant, while delete holds only those deselected in this request.
            List list = getProxyParticipants();
            List delete = new ArrayList();
            List insert = new ArrayList();

            // Required fields are checked in the order organisation, main participant, role. The
            // first one missing records a validation error and returns without saving.
            if (getOrganisation() == null)
            {
                getValidationDelegate().record(new ValidatorException(getI18n().tr("Bitte w\u00e4hlen sie eine Organisation aus")));
                return;
            }

            if (getMainParticipant() == null)
            {
                getValidationDelegate().record(new ValidatorException("Bitte w\u00e4hlen sie einen verantwortlichen Projektteilnehmer aus"));
                return;
            }

            if (getProjectParticipation().getRole() == null)
            {
                getValidationDelegate().record(new ValidatorException(getI18n().tr("Bitte w\u00e4hlen sie eine Rolle aus")));
                return;
            }
            // For an existing participation in a status-10 project, the role id must equal the
            // original role's id.
            if(!isNotBuekProjectOrValid() && !getProjectParticipation().getRole().getId().equals(getOriginalRole().getId())){
                getValidationDelegate().record(new ValidatorException(getI18n().tr("Die Rolle darf nicht ge\u00e4ndert werden!")));
                return;
            }

            if (list != null)
            {
                // Only ProjectParticipantOption entries count, and other entries are skipped.
                // Selected options go to insert even if unchanged, so insert holds the full
                // selected set rather than just the additions.
                for (int i = 0; i < list.size(); i++)
                {
                    Object o = list.get(i);

                    if (o instanceof ProjectParticipantOption)
                    {
                        ProjectParticipantOption m = (ProjectParticipantOption) o;
                        if (m.isSelected())
                        {
                            insert.add(m.getProjectParticipant());
                        } else if (m.isSelectionChanged() && !m.isSelected())
                        {
                            delete.add(m.getProjectParticipant());
                        }
                    }
                }
            }

            // Detects a change of responsible person against the id captured in initEdit. Because
            // && binds tighter than ||, the first branch covers an existing participation that
            // lost its main participant. The second covers any main participant whose id differs
            // from the original, which includes new participations where the original id is null.
            if (getProjectParticipation().getId() != null && getMainParticipant() == null && getOriginalMainParticipantId() != null ||
                    getMainParticipant() != null && !getMainParticipant().getId().equals(getOriginalMainParticipantId()))
            {
                ProjectParticipant originalMainParticipant = po.getParticipantByParticipation(getProjectParticipation().getId(), getOriginalMainParticipantId());

                log.warn("replacing originalMainParticipantId " + getOriginalMainParticipantId() + " by " + getMainParticipant().getId() + ". Action called by User [" + getUserLogin() + "]." + getActiveContextString());

                // Replacing the responsible person of a saved participation is refused while open
                // plot orders exist in that person's name in the active project. In that case the
                // error is set and nothing is saved.
                if (getProjectParticipation().getId() != null && getProjectParticipation().getId() > 0 && originalMainParticipant != null)
                {
                    if (getOrderOperations().existingOpenPlotOrdersForParticipant(getProjectParticipation(), originalMainParticipant, getActiveProject()))
                    {
                        setError(fmt(getI18n().tr("Der Verantwortliche %s darf nicht abgew\u00e4hlt werden, da offene Plotauftr\u00e4ge in seinem Namen existieren!"), originalMainParticipant.getOrganisationPerson().getPerson().getCommonName()));
                        return;
                    }
                }
            }

            ProjectParticipation participation = getProjectParticipation();

            // Fills in the context project when the participation has none.
            if (participation.getProject() == null)
            {
                participation.setProject(po.getProject(ImplContextHelper.getContextProjectId()));
            }

            // Replaces the role with the one loaded by its id, so the saved participation refers
            // to a loaded Role rather than the placeholder created on insert. The selected
            // organisation is copied onto the participation only at this point.
            participation.setRole(ro.get(participation.getRole().getId()));
            participation.setOrganisation(getOrganisation());

            List subProjectRestrictionSelections = null;
            List subProjectRestrictionDeletes = null;
            // Restriction selections and deletes stay null when the project has no restrictions or
            // no options were built. As with proxies, selections hold every checked sub-project
            // and deletes hold only those unchecked in this request.
            if (getActiveProject().isWithSubProjectRestrictions() && getSubProjectSelectionItems() != null)
            {
                subProjectRestrictionSelections = new ArrayList<>();
                subProjectRestrictionDeletes = new ArrayList<>();
                List<SubProjectSelectionOption> selections = getSubProjectSelectionItems();

                for (SubProjectSelectionOption selection : selections)
                {
                    if (selection.isSelected())
                    {
                        subProjectRestrictionSelections.add(selection.getSubProject());
                    } else if (selection.isSelectionChanged() && !selection.isSelected())
                    {
                        subProjectRestrictionDeletes.add(selection.getSubProject());
                    }
                }
            }
            // Update path: a new main-participant object is built for the chosen person and passed
            // alongside the proxy insert and delete lists.
            if (participation.getId() != null)
            {

                ProjectParticipant participant = new ProjectParticipant();
                participant.setMainParticipant(true);
                participant.setOrganisationPerson(getMainParticipant());
                participant.setParticipation(participation);


                // A change of role type triggers a check of review cycle positions. The check
                // compares the reloaded original role's type id with the new role's type id, and
                // runs only when both roles have a type.
                if (
                        getOriginalRole().getType()!= null &&
                                getProjectParticipation().getRole().getType()!= null &&
                                ro.get(getOriginalRole().getId()).getType().getId() != getProjectParticipation().getRole().getType().getId()
                        )
                {
                    // If any positions are affected, saving is deferred. The ids of the inserted
                    // and deleted proxies and the affected positions, plus every form value, are
                    // copied onto RoleConflictPage, which is activated instead, and nothing is
                    // saved here.
                    List<ReviewCyclePositionImpl> rcpl = rco.checkInvolvedReviewCycleNodes(getOriginalRole().getType().getId(), getProjectParticipation());
                    if (rcpl != null && rcpl.size() >0)
                    {

                        List deleteId = new ArrayList();
                        List insertId = new ArrayList();
                        List rcplId = new ArrayList();

                        for (int i = 0; i < insert.size(); i++)
                        {
                            insertId.add(((ProjectParticipant) insert.get(i)).getId());
                        }

                        for (int i = 0; i < delete.size(); i++)
                        {
                            deleteId.add(((ProjectParticipant) delete.get(i)).getId());
                        }

                        for(int i = 0; i <rcpl.size(); i++)
                        {
                            rcplId.add(rcpl.get(i).getId());
                        }

                        RoleConflictPage page = (RoleConflictPage)rcycle.getPage("RoleConflictPage");

                        page.setRcpIdList(rcplId);
                        page.setProjectParticipationId(getProjectParticipation().getId());
                        page.setOriginalRoleId(getOriginalRole().getId());
                        page.setNewRoleId(getProjectParticipation().getRole().getId());
                        page.setInsertProxyParticipantsId(insertId);
                        page.setDeleteProxyParticipantsId(deleteId);
                        page.setPPOrganisationId(getOrganisation().getId());
                        page.setPPMailReceiver(getProjectParticipation().isMailReciever());
                        page.setPPComment(getProjectParticipation().getComment());
                        page.setPPCustomerId(getProjectParticipation().getCustomerId());
                        page.setPPAttachmentEmailAddress(getProjectParticipation().getAttachmentEmailAddress());
                        page.setPPMainParticipantId(getMainParticipant().getId());
                        page.setProjectId(getProjectParticipation().getProject().getId());

                        rcycle.activate(page);
                        return;
                    }
                }

                try
                {
                    // The original role's type id, or null when there is none, is passed along.
                    // The returned participation replaces the page's copy, and any
                    // RuntimeException is logged and shown as a generic save error.
                    setProjectParticipation(po.updateProjectParticipation(participation, participant, insert, delete, subProjectRestrictionSelections, subProjectRestrictionDeletes, getOriginalRole()!=null && getOriginalRole().getType()!=null ? getOriginalRole().getType().getId() : null, getLocale(), ImplContextHelper.getContextOrganisationPersonId()));
                    setProjectParticipationId(getProjectParticipation().getId());
                } catch (RuntimeException e)
                {
                    log.error("Caught Exception: ", e);
                    setError(getI18n().tr("Die Projektbeteiligung konnte nicht gespeichert werden"));
                    return;
                }
                log.info("successfully updated projectParticipationId " + participation.getId() + ". Action called by User [" + getUserLogin() + "]." + getActiveContextString());
            } else
            {
                //Insert new ProjectParticipation
                ProjectParticipant participant = new ProjectParticipant();

                // Insert path: the main participant is appended to the insert list, so
                // insertProjectParticipation receives it together with the proxies. Sub-project
                // deletes are not passed because nothing is stored yet.
                participant.setMainParticipant(true);
                participant.setOrganisationPerson(getMainParticipant());
                participant.setParticipation(participation);

                insert.add(participant);

                try
                {
                    participation = po.insertProjectParticipation(participation, insert, subProjectRestrictionSelections, ImplContextHelper.getContextOrganisationPersonId());
                    setProjectParticipationId(participation.getId());
                } catch (RuntimeException e)
                {
                    log.error("Caught Exception: ", e);
                    setError(getI18n().tr("Die Projektbeteiligung konnte nicht gespeichert werden"));
                    return;
                }

                log.info("successfully inserted new projectParticipationId " + participation.getId() + ". Action called by User [" + getUserLogin() + "]." + getActiveContextString());
            }
        }

        if (getProjectParticipationId() != null && getSaveMode() != null)
        {
            // The participation is evicted by id whenever a save mode was submitted, including
            // cancel and saves that returned early with an error.
            getSessionOptimizer().evictId(ProjectParticipation.class, getProjectParticipationId());
        }

        if (getSaveMode() != null && getSaveMode().equals("saveEnd"))
        {
            // With saveEnd, leaving the page depends only on the validation delegate being free of
            // errors.
            if (!getValidationDelegate().isInError())
            {
                goBack(rcycle);
            }
        }

        if (getSaveMode() != null && getSaveMode().equals("cancel"))
        {
            goBack(rcycle);
        } else
        {
            valuesChanged(rcycle);
        }

    }

    /**
     * listener fuer die dropdowns.
     */
    public void valuesChanged(IRequestCycle rcycle)
    {

        // Clears earlier errors from the delegate bean, then handles at most one change per
        // request, checked in the order organisation, main participant, showAll toggle. Example:
        // if the organisation changed and showAll was toggled together, only organisationChanged
        // runs. oldShowAll stays different, so the toggle branch fires on a later request.
        CDESValidationDelegate delegate = (CDESValidationDelegate) getBeans().getBean("delegate");
        delegate.clearErrors();

        if (getOrganisation() == null)
        {
            // With no organisation selected, the participation's organisation is cleared, and
            // mainParticipantChanged(null) empties both person models and the main participant id.
            getProjectParticipation().setOrganisation(null);
            mainParticipantChanged(null);
            return;
        }

        // organisationId holds the last handled organisation, so a mismatch with the selected
        // organisation's id means the dropdown changed.
        if (!Objects.equals(getOrganisation().getId(), getOrganisationId()))
        {
            organisationChanged(getOrganisation());
        } else if (getMainParticipant() == null && getMainParticipantId() != null || getMainParticipant() != null && !getMainParticipant().getId().equals(getMainParticipantId()))
        {
            mainParticipantChanged(getOrganisation());
        } else if (isShowAll() != isOldShowAll())
        {
            setOldShowAll(isShowAll());
            mainParticipantChanged(getOrganisation());
        }
    }

    /**
     * Handelt Aenderungen der Organisation.
     */
    public void organisationChanged(Organisation org)
    {
        NetworkOperations no = super.getNetworkOperations();
        // Rebuilds the main-participant options from the new organisation and preselects the first
        // option when it has persons. With no persons, the previously chosen main participant
        // stays set. setParticipants runs twice on this path: once inside mainParticipantChanged
        // and again at the end.
        List<OrganisationPerson> orgPersons = org.getOrganisationPersonsSortedByInverseCommonName(getCDESRequestCycle().getLocale(), true);
        setMainParticipants(new ProjectParticipantSelectionModel(orgPersons, false, org.isConsortiumHead(), getI18n()));

        if (orgPersons != null && !orgPersons.isEmpty())
        {
            setMainParticipant((OrganisationPerson) getMainParticipants().getOption(0));
        }

        mainParticipantChanged(org);

        // Updating organisationId afterwards marks the change as handled, so the next
        // valuesChanged does not call this again.
        setOrganisationId(getOrganisation().getId());
        Network network = no.getNetwork(ImplContextHelper.getContextNetworkId());
        setParticipants(network);

    }

    /**
     * Handelt Aenderungen der hauptverantwortlichen Person.
     */
    public void mainParticipantChanged(Organisation org)
    {
        NetworkOperations no = super.getNetworkOperations();
        // A null organisation clears the main-participant model, the proxy list and the main
        // participant id.
        if (org == null)
        {
            setMainParticipants(null);
            setParticipants(null);
            setMainParticipantId(null);
            return;
        }

        // Rebuilds the options with false passed to the sort method, unlike the true used in
        // pageBeginRender and organisationChanged. This replaces the model organisationChanged has
        // just built.
        setMainParticipants(new ProjectParticipantSelectionModel(org.getOrganisationPersonsSortedByInverseCommonName(getCDESRequestCycle().getLocale(), false), false, org.isConsortiumHead(), getI18n()));

        Network network = no.getNetwork(ImplContextHelper.getContextNetworkId());
        setParticipants(network);

        // Recording the handled person's id lets the next valuesChanged see no change for the same
        // selection.
        setMainParticipantId(getMainParticipant() != null ? getMainParticipant().getId() : null);
    }

    /*
    * Baut die Weiteren Teilnehmer
    */
    public void setParticipants(Network network)
    {
        // A null network clears the proxy list.
        if (network == null)
        {
            setProxyParticipants(null);
            return;
        }

        // The consortium flag comes from the organisation stored on the participation. Until a
        // save copies the selected organisation over, that can differ from the page's selected
        // organisation.
        Organisation org = null;
        boolean orgIsConsortium = false;
        if (getProjectParticipation() != null)
        {
            org = getProjectParticipation().getOrganisation();
            if (org != null)
            {
                orgIsConsortium = org.isConsortiumHead();
            }
        }

        ArrayList existingPPs = null;
        ProjectParticipation projectParticipation = null;

        // For a saved participation, the stored participants are reloaded and handed to
        // MultiSelectionListFactory as the existing entries.
        if (getProjectParticipation().getId() != null)
        {

            ProjectOperations po = super.getProjectOperations();
            projectParticipation = po.getProjectParticipation(getProjectParticipation().getId());
            if (projectParticipation.getProjectParticipants() != null)
            {
                existingPPs = new ArrayList(projectParticipation.getProjectParticipants().values());
            }
        }

        List c = new ArrayList();

        // Persons of the selected organisation are listed unless showAll is on for a
        // non-consortium organisation. The main participant and invalidated persons are excluded,
        // and if no main participant is chosen nobody is added.
        if (!isShowAll() || orgIsConsortium)
        {
            for (Iterator it = getOrganisation().getAllOrganisationPersons().values().iterator(); it.hasNext(); )
            {
                OrganisationPerson oPerson = (OrganisationPerson) it.next();

                if (getMainParticipant() != null && !Objects.equals(getMainParticipant().getId(), oPerson.getId()))
                {
                    if (!oPerson.getPerson().isInvalidated())
                        c.add(oPerson);
                }
            }
        }

        //fuege alle Orgpersonen der restlichen Organisationen hinzu, sofern es
        //keine Konsortien sind
        if (isShowAll())
        {
            // With showAll, persons of every network organisation are added, except consortium
            // heads and, when the participation's organisation is a consortium head, its members.
            // The same main-participant and invalidation filters apply. Example: for a
            // non-consortium organisation A with showAll on, A's persons come in through this
            // loop, since A is not a head.
            for (Iterator it = network.getOrganisations().values().iterator(); it.hasNext(); )
            {
                Organisation organisation = (Organisation) it.next();
                boolean bothHead;
                if (orgIsConsortium)
                {
                    bothHead = organisation.isConsortiumHead() || org.getConsortiumMembers().containsKey(organisation.getId());
                } else
                    bothHead = organisation.isConsortiumHead();


                if (bothHead)
                {
                    //dont add consortiums since you wont show the all consortum
                    //Members
                    continue;
                } else
                {
                    for (Iterator itInner = organisation.getAllOrganisationPersons().values().iterator(); itInner.hasNext(); )
                    {
                        OrganisationPerson oPerson = (OrganisationPerson) itInner.next();

                        if (getMainParticipant() != null && !Objects.equals(getMainParticipant().getId(), oPerson.getId()))
                        {
                            if (!oPerson.getPerson().isInvalidated())
                                c.add(oPerson);
                        }
                    }
                }

            }
        }

        // Builds the multi-selection options from the candidate persons and the existing
        // participants, passing 0 as given.
        List list = MultiSelectionListFactory.getList(c, existingPPs, 0, getCDESRequestCycle().getLocale());

        setProxyParticipants(list);
    }

    /**
     * Resets the ids and showAll for a new participation. The participation object and
     * originalMainParticipantId are not reset here.
     */
    public void initInsert()
    {
        setProjectParticipationId(null);
        setShowAll(false);
        setOrganisationId(null);
        setMainParticipantId(null);
    }

    /**
     * Seeds edit mode from the stored participation, which must have an organisation. The main
     * participant's person id is also kept as originalMainParticipantId for the replacement check
     * on save.
     */
    public void initEdit(Integer projectParticipationId)
    {
        setProjectParticipationId(projectParticipationId);
        setShowAll(false);

        ProjectParticipation part = getProjectOperations().getProjectParticipation(projectParticipationId);

        setOrganisationId(part.getOrganisation().getId());
        setMainParticipantId(part.getMainParticipant() != null ? part.getMainParticipant().getOrganisationPerson().getId() : null);
        setOriginalMainParticipantId(getMainParticipantId());
    }

    /**
     * Texts are run through the page's translator and handed to the client-side helper under the
     * name i18nResources.
     */
    public String getI18n4jsResources()
    {
        List<String> resources = new ArrayList<>();
        resources.add("Mit der gew\u00e4hlten Konfiguration werden f\u00fcr diesen Teilnehmer alle Projektstatii gesperrt!");
        resources.add("Abbrechen");
        resources.add("Weiter");

        return I18n4jsHelper.getI18n4jsResources(resources, this.getI18n(), "i18nResources");
    }

    /**
     * False if an existing participation belongs to a project with status 10, whose role may not be changed.
     */
    public boolean isNotBuekProjectOrValid()
    {
        // Example: an edit (id set) in a project with status 10 returns false, and any insert
        // returns true whatever the status.
        boolean isBuek = getProjectParticipationId() != null && getProjectParticipation().getProject().getStatus() == 10;
        return !isBuek;
    }

    /**
     * set RoleSelectionModel.
     */
    public abstract void setRoles(RoleSelectionModel roles);

    /**
     * get RoleSelectionModel.
     */
    public abstract RoleSelectionModel getRoles();

    /**
     * set OrganisationSelectionModel.
     */
    public abstract void setOrganisations(
            OrganisationSelectionModel organisations);

    /**
     * get OrganisationSelectionModel.
     */
    public abstract OrganisationSelectionModel getOrganisations();

    /**
     * Set ProjectParticipants
     */
    public abstract void setMainParticipants(ProjectParticipantSelectionModel mainParticipants);

    /**
     * get ProjectParticipantSelectionModel.
     */
    public abstract ProjectParticipantSelectionModel getMainParticipants();

    /**
     * Set showAll Boolean
     */
    public abstract void setShowAll(boolean showAll);

    /**
     * get showAll
     */
    public abstract boolean isShowAll();

    /**
     * Set oldShowAll Boolean
     */
    public abstract void setOldShowAll(boolean oldShowAll);

    /**
     * get oldShowAll
     */
    public abstract boolean isOldShowAll();

    /**
     * Set proxy participants list.
     */
    public abstract void setProxyParticipants(List proxyParticipants);

    /**
     * get proxy participants list.
     */
    public abstract List getProxyParticipants();

    /**
     * Set ProjectParticipation.
     */
    public abstract void setProjectParticipation(ProjectParticipation projectParticipation);

    /**
     * get ProjectParticipation.
     */
    public abstract ProjectParticipation getProjectParticipation();

    /**
     * set the savemode.
     */
    public abstract void setSaveMode(String saveMode);

    /**
     * get the savemode.
     */
    public abstract String getSaveMode();

    /**
     * Set the organisation.
     */
    public abstract void setOrganisation(Organisation organisation);

    /**
     * Get the organisation.
     */
    public abstract Organisation getOrganisation();

    /**
     * Set the mainParticipant.
     */
    public abstract void setMainParticipant(OrganisationPerson mainParticipant);

    /**
     * Get the mainParticipant.
     */
    public abstract OrganisationPerson getMainParticipant();

    /**
     * Set project participation id.
     */
    public abstract void setProjectParticipationId(Integer projectParticipationId);

    /**
     * Get project participation id.
     */
    public abstract Integer getProjectParticipationId();

    /**
     * get organisation id.
     */
    public abstract Integer getOrganisationId();

    /**
     * Set organisation id.
     */
    public abstract void setOrganisationId(Integer organisationId);

    /**
     * Set mainParticipantId.
     */
    public abstract void setMainParticipantId(Integer mainParticipantId);

    /**
     * get mainParticipantId.
     */
    public abstract Integer getMainParticipantId();

    /**
     * Set originalMainParticipantId.
     */
    public abstract void setOriginalMainParticipantId(Integer originalMainParticipantId);

    /**
     * get originalMainParticipantId.
     */
    public abstract Integer getOriginalMainParticipantId();

    /**
     * set Need Costumer Number
     */
    public abstract void setNeedCostumerNumber(boolean needCostumerNumber);

    /**
     * Set Original Role
     */
    public abstract void setOriginalRole(Role oldRole);

    /**
     * Get Original Role
     */
    public abstract Role getOriginalRole();

    /**
     * get SubProjects
     */

    public abstract List getSubProjectSelectionItems();

    /**
     * set SubProjects
     */
    public abstract void setSubProjectSelectionItems(List subProjects);

    /**
     * Receives the number of sub-projects in which the participation has assignments. It is set
     * only in edit mode for projects with sub-project restrictions.
     */
    public abstract void setSubProjectsContainingParticipation(Integer subProjectsContainingParticipation);
}
