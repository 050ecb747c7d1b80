/*
 * Drop-down over the given collection behind a translated placeholder. Option 0 is null, and every
 * other option is the collection entry itself, which getLabel casts to String.
 */
package at.cdes.tapestry.components.selections;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

import org.apache.tapestry.form.IPropertySelectionModel;
import org.xnap.commons.i18n.I18n;

public class RestorationPathSelectionModel extends AbstractSelectionModel implements
		Serializable, IPropertySelectionModel
{
	static final long serialVersionUID = 1L;

	public RestorationPathSelectionModel(Collection c, I18n i18n)
	{
		itemList = new ArrayList<Object>();
		itemList.add(0, i18n.tr("-- Bitte Auswählen--"));
		itemList.addAll(c);
	}

	public Object getOption(int index)
	{
		if (index == 0)
		{
			return null;
		}
		else
		{
			return itemList.get(index);
		}
	}

	public String getLabel(int index)
	{
		// Both branches return the entry cast to String, so the collection entries must be
		// strings.
		if (index == 0)
		{
			return (String) itemList.get(index);
		}
		else
		{
			return (String) itemList.get(index);
		}
	}
}
