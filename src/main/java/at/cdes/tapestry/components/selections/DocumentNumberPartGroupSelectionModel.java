package at.cdes.tapestry.components.selections;

import java.util.List;

import org.xnap.commons.i18n.I18n;

import at.cdes.bo.data.number.DocumentNumberPart;
import at.cdes.bo.data.number.DocumentNumberPartGroup;

/**
 * The document number patterns (number part groups) of a network. A pattern is shown as the rules of
 * its parts in position order, joined by their separators.
 */
public class DocumentNumberPartGroupSelectionModel extends BusinessObjectSelectionModel<DocumentNumberPartGroup>
{
	static final long serialVersionUID = 1L;

	/**
	 * @param groups the DocumentNumberPartGroup objects
	 */
	@SuppressWarnings("unchecked")
	public DocumentNumberPartGroupSelectionModel(List groups, boolean showEmpty, I18n i18n)
	{
		super(groups, showEmpty ? i18n.tr("--Auswählen--") : null);
	}

	protected Object getKey(DocumentNumberPartGroup group)
	{
		return group.getId();
	}

	protected String getItemLabel(DocumentNumberPartGroup group)
	{
		StringBuilder label = new StringBuilder();
		List<DocumentNumberPart> parts = group.getPartsSortedByPosition();
		if (parts != null)
		{
			for (int i = 0; i < parts.size(); i++)
			{
				DocumentNumberPart part = parts.get(i);
				if (part.getRule() != null)
				{
					label.append(part.getRule());
				}
				if (i < parts.size() - 1 && part.getSeperator() != null)
				{
					label.append(part.getSeperator());
				}
			}
		}
		return label.toString();
	}
}
