/*
 * Drop-down model over projects with an optional, untranslated placeholder at index 0. With useIds
 * the options and translated values are project ids; otherwise they are the Project objects. In
 * both modes the value sent to the browser is the id as a string, and the placeholder's value is
 * "0". Labels are the project code followed by its name when a name is set.
 */
package at.cdes.tapestry.components.selections;

import at.cdes.bo.data.project.Project;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.tapestry.form.IPropertySelectionModel;

public class ProjectSelectionModel extends AbstractSelectionModel implements Serializable, IPropertySelectionModel
{
	static final long serialVersionUID = 1L;
	
	private boolean showEmpty;
	
	private boolean useIds = false;

	public ProjectSelectionModel(List itemList, boolean showEmpty)
	{
		this.itemList = new ArrayList<Object>();
		this.showEmpty = showEmpty;
		if (this.showEmpty)
		{
			this.itemList.add(0, "--Auswählen--");
		}
		this.itemList.addAll(itemList);
	}

	public ProjectSelectionModel(List itemList, boolean showEmpty, boolean useIds)
	{
		this.useIds = useIds;
		this.itemList = new ArrayList<Object>();
		this.showEmpty = showEmpty;
		if (this.showEmpty)
		{
			this.itemList.add(0, "--Auswählen--");
		}
		this.itemList.addAll(itemList);
	}

	
	public Object getOption(int index)
	{
		if (useIds)
		{
			// In id mode the placeholder becomes a null option, although getValue still renders it
			// as "0".
			return index == 0 && showEmpty ? null : ((Project)itemList.get(index)).getId();
		}
		else
		{
			return itemList.get(index);
		}
	}

	public String getLabel(int index)
	{
		if (index == 0 && showEmpty)
		{
			return "--Auswählen--";
		}
		else
		{
			Project project = (Project) itemList.get(index);
			// Only a null name is left out. An empty name still adds a trailing space after the
			// code.
			if (project.getName() != null)
			{
				return project.getCode() + " " + project.getName();
			}
			else
			{
				return project.getCode();
			}
		}
	}

	public String getValue(int index)
	{
		if (index == 0 && showEmpty)
		{
			return "0";
		}
		else
		{
			Project opt = (Project) itemList.get(index);
			return opt.getId().toString();
		}
	}

	public Object translateValue(String value)
	{
		if (useIds)
		{
			// Both branches scan for the first Project whose id equals the parsed value and differ
			// only in returning the id or the object. No match gives null.
			for (int i = 0; i < itemList.size(); i++)
			{
				if (itemList.get(i) instanceof Project
						&& ((Project) itemList.get(i)).getId().intValue() == Integer
								.parseInt(value))
				{
					return ((Project) itemList.get(i)).getId();
				}
			}			
		}
		else
		{
			for (int i = 0; i < itemList.size(); i++)
			{
				if (itemList.get(i) instanceof Project
						&& ((Project) itemList.get(i)).getId().intValue() == Integer
								.parseInt(value))
				{
					return itemList.get(i);
				}
			}
		}
		return null;
	}
}
