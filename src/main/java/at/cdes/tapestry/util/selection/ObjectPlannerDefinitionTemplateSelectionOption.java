/*
 * Wraps an object planner definition template as a selectable list entry. The id and the name are
 * copied from the template once, in the constructor, so later changes to the template do not show
 * here.
 */
package at.cdes.tapestry.util.selection;

import at.cdes.bo.data.object.ObjectPlannerDefinitionTemplate;

/**
 * An object planner definition template in a multi selection list, shown by name.
 */
public class ObjectPlannerDefinitionTemplateSelectionOption extends AbstractMultiSelectionOption
{
    private static final long serialVersionUID = 1L;

    private Integer id;

    private String name;

    public ObjectPlannerDefinitionTemplateSelectionOption(ObjectPlannerDefinitionTemplate template, boolean isSelected)
    {
        super(isSelected);
        // The template must not be null, since its getters are called at once.
        this.id = template.getId();
        this.name = template.getName();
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
