package at.cdes.tapestry.util.selection;

import java.io.Serializable;

/**
 * A group heading in a multi selection list (e.g. an organisation above its persons). A group without id
 * only marks the end of the group before it.
 */
public class DefaultMultiSelectionOptionGroup implements MultiSelectionOptionGroup, Serializable
{
    private static final long serialVersionUID = 1L;

    private Integer id;

    private String name;

    public DefaultMultiSelectionOptionGroup(Integer id, String name)
    {
        this.id = id;
        this.name = name;
    }

    public Integer getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public boolean isGroup()
    {
        return true;
    }

    public boolean isEnd()
    {
        return id == null;
    }
}
