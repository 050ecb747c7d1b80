/*
 * Contract for writers offering a popup StringBuffer and a settable popup text.
 */
package at.cdes.tapestry.util;

public interface PopupEnabledWriter {
	public StringBuffer getPopupBuffer();	
	public void setPopupText(String popupText);
}
