package at.cdes.tapestry.components.selections;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import at.cdes.bo.data.document.DocumentType;
import at.cdes.tapestry.util.selection.DefaultMultiSelectionOptionGroup;
import at.cdes.tapestry.util.selection.DocumentTypeSelectionOption;

/**
 * The document types, either plain DocumentType objects or the grouped list MultiSelectionListFactory
 * builds (DefaultMultiSelectionOptionGroup and DocumentTypeSelectionOption entries), after a first
 * entry with the given text. The first entry's option is its text (the DocumentTypeSelection component
 * skips String options), or null with useId. The value of an option is its index.
 */
public class DocumentTypeSelectionModel extends AbstractSelectionModel implements Serializable
{
	static final long serialVersionUID = 1L;

	private boolean useId;

	public DocumentTypeSelectionModel(List items, String firstLine)
	{
		this.itemList = new ArrayList<Object>();
		this.itemList.add(firstLine);
		if (items != null)
		{
			this.itemList.addAll(items);
		}
	}

	/**
	 * @param useId true to make the options the ids of the document types instead of the entries
	 */
	public void setUseId(boolean useId)
	{
		this.useId = useId;
	}

	public Object getOption(int index)
	{
		Object item = itemList.get(index);
		if (!useId)
		{
			return item;
		}
		if (item instanceof DocumentTypeSelectionOption)
		{
			return ((DocumentTypeSelectionOption) item).getId();
		}
		if (item instanceof DocumentType)
		{
			return ((DocumentType) item).getId();
		}
		return null;
	}

	public String getLabel(int index)
	{
		Object item = itemList.get(index);
		if (item instanceof DocumentTypeSelectionOption)
		{
			return ((DocumentTypeSelectionOption) item).getName();
		}
		if (item instanceof DocumentType)
		{
			DocumentType documentType = (DocumentType) item;
			return documentType.getCode() + " " + documentType.getName();
		}
		if (item instanceof DefaultMultiSelectionOptionGroup)
		{
			return ((DefaultMultiSelectionOptionGroup) item).getName();
		}
		return (String) item;
	}
}
