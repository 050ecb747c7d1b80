package at.cdes.tapestry.components.selections;

import org.xnap.commons.i18n.I18n;

import at.cdes.tapestry.components.selections.pdc.DocumentNumberComponent;

/**
 * The field types of a document number part; the options are the DocumentNumberComponent field type
 * constants.
 */
public class DocumentNumberPartTypeSelectionModel extends LabeledSelectionModel
{
	static final long serialVersionUID = 1L;

	public DocumentNumberPartTypeSelectionModel(I18n i18n)
	{
		addOption(DocumentNumberComponent.STATIC_FIELD, i18n.tr("Statisch"));
		addOption(DocumentNumberComponent.INPUT_FIELD, i18n.tr("Eingabefeld"));
		addOption(DocumentNumberComponent.DOCUMENT_NUMBER_FIELD, i18n.tr("Dokumentnummer"));
		addOption(DocumentNumberComponent.DOCUMENT_TYPE_FIELD, i18n.tr("Dokumenttyp"));
		addOption(DocumentNumberComponent.DOCUMENT_TYPE_GROUP_FIELD, i18n.tr("Dokumenttyp-Gruppe"));
	}
}
