package at.cdes.tapestry.components.selections;

import java.util.List;

import at.cdes.bo.data.network.Network;

/**
 * The networks, shown by name; the options are the network ids.
 */
public class NetworkIdSelectionModel extends NetworkSelectionModel
{
	static final long serialVersionUID = 1L;

	/**
	 * @param firstLine the text of an empty first entry, null for none
	 */
	public NetworkIdSelectionModel(List<Network> networks, String firstLine)
	{
		super(networks, firstLine);
		this.useId = true;
	}
}
