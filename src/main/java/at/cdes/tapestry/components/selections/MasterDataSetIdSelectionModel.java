package at.cdes.tapestry.components.selections;

import java.util.Collection;

import org.xnap.commons.i18n.I18n;

import at.cdes.bo.data.network.MasterDataSet;

/**
 * The master data sets of a network; the options are the ids of the sets.
 */
public class MasterDataSetIdSelectionModel extends MasterDataSetSelectionModel
{
	static final long serialVersionUID = 1L;

	public MasterDataSetIdSelectionModel(Collection<MasterDataSet> masterDataSets, boolean showEmpty, I18n i18n)
	{
		super(masterDataSets, showEmpty, i18n);
		this.useId = true;
	}
}
