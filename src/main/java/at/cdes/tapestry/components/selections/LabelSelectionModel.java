package at.cdes.tapestry.components.selections;

import java.util.List;

import org.xnap.commons.i18n.I18n;

import at.cdes.bo.data.label.Label;

/**
 * The labels (Planköpfe) a review cycle instance can use, after a first entry for "no label"; an
 * inactive label is marked in its text.
 */
public class LabelSelectionModel extends BusinessObjectSelectionModel<Label>
{
	static final long serialVersionUID = 1L;

	private final String inactiveText;

	public LabelSelectionModel(List<Label> labels, I18n i18n)
	{
		super(labels, i18n.tr("--Keinen Plankopf zuordnen--"));
		this.inactiveText = i18n.tr("ACHTUNG Plankopf inaktiv");
	}

	protected Object getKey(Label label)
	{
		return label.getId();
	}

	protected String getItemLabel(Label label)
	{
		if (!label.isActive())
		{
			return label.getName() + " (" + inactiveText + ")";
		}
		return label.getName();
	}
}
