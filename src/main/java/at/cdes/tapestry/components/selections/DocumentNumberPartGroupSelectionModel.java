/*
 * Offers the document number part groups of a network, labelled by name and keyed by id, with an
 * optional "--Auswählen--" first entry when showEmpty is true.
 */
package at.cdes.tapestry.components.selections;

import java.util.List;

import org.xnap.commons.i18n.I18n;

import at.cdes.bo.data.number.DocumentNumberPartGroup;

/**
 * The document number patterns (number part groups) of a network, shown by name.
 */
public class DocumentNumberPartGroupSelectionModel extends BusinessObjectSelectionModel<DocumentNumberPartGroup>
{
	static final long serialVersionUID = 1L;

	public DocumentNumberPartGroupSelectionModel(List<DocumentNumberPartGroup> groups, boolean showEmpty, I18n i18n)
	{
		// A null first-entry text gives no empty entry.
		super(groups, showEmpty ? i18n.tr("--Auswählen--") : null);
	}

	protected Object getKey(DocumentNumberPartGroup group)
	{
		return group.getId();
	}

	protected String getItemLabel(DocumentNumberPartGroup group)
	{
		return group.getName();
	}
}
