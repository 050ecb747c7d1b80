/*
 * Offers the network types labelled by name and keyed by id, with no first entry because null is
 * passed as its text.
 */
package at.cdes.tapestry.components.selections;

import java.util.List;

import at.cdes.bo.data.network.NetworkType;

/**
 * The network types, shown by name.
 */
public class NetworkTypeSelectionModel extends BusinessObjectSelectionModel<NetworkType>
{
	static final long serialVersionUID = 1L;

	public NetworkTypeSelectionModel(List<NetworkType> networkTypes)
	{
		super(networkTypes, null);
	}

	protected Object getKey(NetworkType networkType)
	{
		return networkType.getId();
	}

	protected String getItemLabel(NetworkType networkType)
	{
		return networkType.getName();
	}
}
