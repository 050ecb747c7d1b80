package at.cdes.tapestry.components.selections;

import java.util.Collection;

import org.xnap.commons.i18n.I18n;

import at.cdes.bo.data.object.CDESObject;

/**
 * The objects of an object list, shown by code and name, after an optional first entry for "all
 * objects" (a search filter).
 */
public class ObjectIdSelectionModel extends BusinessObjectSelectionModel<CDESObject>
{
	static final long serialVersionUID = 1L;

	/**
	 * @param objects the CDESObject objects, null for none
	 */
	@SuppressWarnings("unchecked")
	public ObjectIdSelectionModel(Collection objects, boolean showEmpty, I18n i18n)
	{
		super(objects, showEmpty ? i18n.tr("--Alle Objekte--") : null);
	}

	/**
	 * @param useId true to make the options the object ids instead of the objects
	 */
	public void setUseId(boolean useId)
	{
		this.useId = useId;
	}

	protected Object getKey(CDESObject object)
	{
		return object.getId();
	}

	protected String getItemLabel(CDESObject object)
	{
		return object.getCode() + " " + object.getName();
	}
}
