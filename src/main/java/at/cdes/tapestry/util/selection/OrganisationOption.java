/*
 * Wraps an organisation as a selectable list entry, copying its id and name when built; the
 * superclass tracks the selection and whether it changed.
 */
package at.cdes.tapestry.util.selection;

import at.cdes.bo.data.organisation.Organisation;

/**
 * An organisation in a multi selection list, shown by name.
 */
public class OrganisationOption extends AbstractMultiSelectionOption
{
    private static final long serialVersionUID = 1L;

    private Integer id;

    private String name;

    /**
     * Starts unselected, so selecting the entry later counts as a change.
     */
    public OrganisationOption(Organisation organisation)
    {
        this(organisation, false);
    }

    public OrganisationOption(Organisation organisation, boolean isSelected)
    {
        super(isSelected);
        this.id = organisation.getId();
        this.name = organisation.getName();
    }

    public Integer getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }
}
