package at.cdes.tapestry.pages.cycleInstance;

import org.apache.tapestry.IPage;

/**
 * Interface for all relating pages to initialize them with the contextual data.
 */
public interface EditNodeInstanceListener extends IPage {

	/**
	 * Initializes a new ReviewCycleNodeInstanceListenerNotification in an object that implements this interface.
	 * 
	 * @param nodeInstanceId id of the node instance the listener should be attached with
	 * @param nodeListenerId id of the node listener the listener should be based on
	 */
	public void initInsert(Integer nodeInstanceId, Integer nodeListenerId);

	/**
	 * Opens a ReviewCycleNodeInstanceListenerNotification in an object that implements this interface for editing.
	 * 
	 * @param nodeInstanceListenerId id of the node instance listener that should be opened
	 */
	public void initEdit(Integer nodeInstanceListenerId);
}
