/*
 * Three-entry status drop-down whose labels are translated once in the constructor and then read
 * by index.
 */
package at.cdes.tapestry.components.selections;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.tapestry.form.IPropertySelectionModel;
import org.xnap.commons.i18n.I18n;

public class ProjectStatusSelectionModel extends AbstractSelectionModel implements Serializable, IPropertySelectionModel
{
	protected static final long serialVersionUID = 1L;

	public ProjectStatusSelectionModel(I18n i18n)
	{
		itemList = new ArrayList<Object>();
		itemList.add(0, i18n.tr("-- Alle --"));
		itemList.add(1, i18n.tr("Aktiv"));
		itemList.add(2, i18n.tr("Inaktiv"));
	}

	public Object getOption(int index)
	{
		if (index == 0)
		{
			return null;
		}
		else
		{
			// Index 0 ('-- Alle --') maps to null, index 1 ('Aktiv') gives 0 and index 2
			// ('Inaktiv') gives 1.
			return new Integer(index - 1);
		}
	}

	public String getLabel(int index)
	{
		return (String) itemList.get(index);
	}
}
