/*
 * Represents one person entry in a multi-select list, carrying a display label, participant id,
 * organisation person id, participation id, and both the current and initial selection. Three
 * constructors cover a stored participant, a person with a known participant id, and a person not
 * yet participating; each builds the label the same way from the person's name. After the user
 * toggles entries, isSelectionChanged tells whether the state differs from construction, and
 * getProjectParticipant turns the ids back into a bare ProjectParticipant.
 */
package at.cdes.tapestry.util.selection;

import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.bo.data.project.ProjectParticipant;
import at.cdes.bo.data.project.ProjectParticipation;
import at.cdes.tapestry.i18n.I18nFactory;

import java.io.Serializable;
import java.util.Locale;

import org.xnap.commons.i18n.I18n;

public class ProjectParticipantOption implements MultiSelectionOption, Serializable
{
    private static final long serialVersionUID = 1L;

    private Integer id;

    private String name;

    private boolean selected;

    /**
     * Selection at construction time; setSelected never touches it, so it is the baseline that
     * isSelectionChanged compares against.
     */
    private boolean wasSelected;

    private Integer organisationPersonId;

    /**
     * Set only by the constructor that takes a ProjectParticipant; the other two leave it null.
     */
    private Integer projectParticipationId;

    /**
     * The label starts from the common name, whereas the other constructors use the inverse common
     * name. It appends the organisational unit in parentheses when that is non-empty, and a
     * translated "inaktiv" marker in brackets for inactive persons, giving name (unit) [marker].
     * The participant, its organisation person, its person and its participation must all be
     * non-null.
     */
    public ProjectParticipantOption(ProjectParticipant pp, boolean isSelected, Locale locale)
    {
        id = pp.getId();
        name = pp.getOrganisationPerson().getPerson().getCommonName();

        if (pp.getOrganisationPerson().getOrganisationalUnitName() != null && !pp.getOrganisationPerson().getOrganisationalUnitName().isEmpty())
            name += " (" + pp.getOrganisationPerson().getOrganisationalUnitName() + ")";
        
        if (pp.getOrganisationPerson().isInActive())
        {
            I18n i18n = I18nFactory.getI18n(locale);
            name += " [" + i18n.tr("inaktiv") + "]";
        }

        selected = isSelected;
        wasSelected = isSelected;
        organisationPersonId = pp.getOrganisationPerson().getId();
        projectParticipationId = pp.getParticipation().getId();


    }

    /**
     * Known participant: the id is the participant id, and the participation id stays null.
     */
    public ProjectParticipantOption(Integer participatantId, OrganisationPerson op, boolean isSelected, Locale locale)
    {
        id = participatantId;
        name =  op.getPerson().getInverseCommonName();

        if (op.getOrganisationalUnitName() != null && !op.getOrganisationalUnitName().isEmpty())
            name += " (" + op.getOrganisationalUnitName() + ")";

        if (op.isInActive())
        {
            I18n i18n = I18nFactory.getI18n(locale);
            name += " [" + i18n.tr("inaktiv") + "]";
        }
        
        selected = isSelected;
        wasSelected = selected;
        organisationPersonId = op.getId();
        projectParticipationId = null;


    }

    /**
     * Person who does not yet participate: no id and always unselected.
     */
    public ProjectParticipantOption(OrganisationPerson op, Locale locale)
    {
        id = null;
        name =  op.getPerson().getInverseCommonName();

        if (op.getOrganisationalUnitName() != null && !op.getOrganisationalUnitName().isEmpty())
            name += " (" + op.getOrganisationalUnitName() + ")";

        if (op.isInActive())
        {
            I18n i18n = I18nFactory.getI18n(locale);
            name += " [" + i18n.tr("inaktiv") + "]";
        }
        
        selected = false;
        wasSelected = selected;
        organisationPersonId = op.getId();
        projectParticipationId = null;


    }

    /**
     * Returns a new ProjectParticipant whose nested organisation person and participation are
     * fresh objects holding only their ids; any id that is null in the option stays null.
     */
    public ProjectParticipant getProjectParticipant()
    {
        ProjectParticipant pp = new ProjectParticipant();
        pp.setId(id);
        pp.setOrganisationPerson(new OrganisationPerson());
        pp.getOrganisationPerson().setId(organisationPersonId);
        pp.setParticipation(new ProjectParticipation());
        pp.getParticipation().setId(projectParticipationId);
        return pp;
    }

    public Integer getId()
    {
        return id;
    }

    public void setId(Integer id)
    {
        this.id = id;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public Integer getOrganisationPersonId()
    {
        return organisationPersonId;
    }

    public void setOrganisationPersonId(Integer organisationPersonId)
    {
        this.organisationPersonId = organisationPersonId;
    }

    public Integer getProjectParticipationId()
    {
        return projectParticipationId;
    }

    public void setProjectParticipationId(Integer projectParticipationId)
    {
        this.projectParticipationId = projectParticipationId;
    }

    public boolean isSelected()
    {
        return selected;
    }

    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }

    /**
     * True only when the current selection differs from the one set at construction; toggling
     * twice gives false again.
     */
    public boolean isSelectionChanged()
    {
        if (selected != wasSelected)
            return true;
        else
            return false;
    }

    /**
     * Always false, which lets a consumer tell these entries from the group headers in the same
     * list.
     */
    public boolean isGroup()
    {
        return false;
    }
}
