/*
 * Offers the master data sets of a network, labelled by name and keyed by id, with an optional
 * "--Auswählen--" first entry.
 */
package at.cdes.tapestry.components.selections;

import java.util.Collection;

import org.xnap.commons.i18n.I18n;

import at.cdes.bo.data.network.MasterDataSet;

/**
 * The master data sets of a network, shown by name.
 */
public class MasterDataSetSelectionModel extends BusinessObjectSelectionModel<MasterDataSet>
{
	static final long serialVersionUID = 1L;

	public MasterDataSetSelectionModel(Collection<MasterDataSet> masterDataSets, boolean showEmpty, I18n i18n)
	{
		// With showEmpty false null is passed, giving no first entry;
		// MasterDataSetIdSelectionModel reuses this constructor.
		super(masterDataSets, showEmpty ? i18n.tr("--Auswählen--") : null);
	}

	protected Object getKey(MasterDataSet masterDataSet)
	{
		return masterDataSet.getId();
	}

	protected String getItemLabel(MasterDataSet masterDataSet)
	{
		return masterDataSet.getName();
	}
}
