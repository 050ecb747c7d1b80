package at.cdes.tapestry.components.selections;

import java.util.Collection;

import org.xnap.commons.i18n.I18n;

import at.cdes.bo.data.network.MasterDataSet;

/**
 * The master data sets of a network. MasterDataSet has no name yet, so a set is shown by its id.
 */
public class MasterDataSetSelectionModel extends BusinessObjectSelectionModel<MasterDataSet>
{
	static final long serialVersionUID = 1L;

	/**
	 * @param masterDataSets the MasterDataSet objects
	 */
	@SuppressWarnings("unchecked")
	public MasterDataSetSelectionModel(Collection masterDataSets, boolean showEmpty, I18n i18n)
	{
		super(masterDataSets, showEmpty ? i18n.tr("--Auswählen--") : null);
	}

	protected Object getKey(MasterDataSet masterDataSet)
	{
		return masterDataSet.getId();
	}

	protected String getItemLabel(MasterDataSet masterDataSet)
	{
		return String.valueOf(masterDataSet.getId());
	}
}
