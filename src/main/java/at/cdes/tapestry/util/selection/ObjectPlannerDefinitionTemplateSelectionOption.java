package at.cdes.tapestry.util.selection;

import java.io.Serializable;

import at.cdes.bo.data.object.ObjectPlannerDefinitionTemplate;

/**
 * An object planner definition template in a multi selection list. ObjectPlannerDefinitionTemplate has
 * no name yet, so a template is shown by its id.
 */
public class ObjectPlannerDefinitionTemplateSelectionOption implements MultiSelectionOption, Serializable
{
    private static final long serialVersionUID = 1L;

    private Integer id;

    private String name;

    private boolean selected;

    private boolean wasSelected;

    public ObjectPlannerDefinitionTemplateSelectionOption(ObjectPlannerDefinitionTemplate template, boolean isSelected)
    {
        this.id = template.getId();
        this.name = String.valueOf(template.getId());
        this.selected = isSelected;
        this.wasSelected = isSelected;
    }

    public Integer getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public boolean isSelected()
    {
        return selected;
    }

    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }

    public boolean isSelectionChanged()
    {
        return selected != wasSelected;
    }

    public boolean isGroup()
    {
        return false;
    }
}
