package at.cdes.tapestry.components.selections;

import java.util.List;

import at.cdes.bo.data.network.NetworkType;

/**
 * The network types. NetworkType has no name yet, so a type is shown by its id.
 */
public class NetworkTypeSelectionModel extends BusinessObjectSelectionModel<NetworkType>
{
	static final long serialVersionUID = 1L;

	/**
	 * @param networkTypes the NetworkType objects
	 */
	@SuppressWarnings("unchecked")
	public NetworkTypeSelectionModel(List networkTypes)
	{
		super(networkTypes, null);
	}

	protected Object getKey(NetworkType networkType)
	{
		return networkType.getId();
	}

	protected String getItemLabel(NetworkType networkType)
	{
		return String.valueOf(networkType.getId());
	}
}
