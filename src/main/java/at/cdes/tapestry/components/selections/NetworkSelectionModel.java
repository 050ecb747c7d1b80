/*
 * Offers networks labelled by name and keyed by id.
 */
package at.cdes.tapestry.components.selections;

import java.util.List;

import at.cdes.bo.data.network.Network;

/**
 * The networks, shown by name.
 */
public class NetworkSelectionModel extends BusinessObjectSelectionModel<Network>
{
	static final long serialVersionUID = 1L;

	public NetworkSelectionModel(List<Network> networks)
	{
		super(networks, null);
	}

	/**
	 * Lets a subclass pass a first-entry text, which the public constructor always leaves null;
	 * NetworkIdSelectionModel uses it.
	 */
	protected NetworkSelectionModel(List<Network> networks, String firstLine)
	{
		super(networks, firstLine);
	}

	protected Object getKey(Network network)
	{
		return network.getId();
	}

	protected String getItemLabel(Network network)
	{
		return network.getName();
	}
}
