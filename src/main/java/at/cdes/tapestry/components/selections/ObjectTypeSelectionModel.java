/*
 * Lists object types for a selection, keyed by id and labelled by code and name, with an optional
 * translated placeholder as the first entry.
 */
package at.cdes.tapestry.components.selections;

import java.util.List;

import org.xnap.commons.i18n.I18n;

import at.cdes.bo.data.object.ObjectType;

/**
 * The object types of a master data set, shown by code and name.
 */
public class ObjectTypeSelectionModel extends BusinessObjectSelectionModel<ObjectType>
{
	static final long serialVersionUID = 1L;

	public ObjectTypeSelectionModel(List<ObjectType> objectTypes, boolean showEmpty, I18n i18n)
	{
		super(objectTypes, showEmpty ? i18n.tr("--Auswählen--") : null);
	}

	protected Object getKey(ObjectType objectType)
	{
		return objectType.getId();
	}

	protected String getItemLabel(ObjectType objectType)
	{
		// Joins code and name with one space, e.g. code A1 and name Wall give "A1 Wall".
		return objectType.getCode() + " " + objectType.getName();
	}
}
