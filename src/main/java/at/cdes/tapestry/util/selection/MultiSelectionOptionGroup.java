/*
 * Contract for a group header placed between options in a selection list.
 */
package at.cdes.tapestry.util.selection;

public interface MultiSelectionOptionGroup 
{
	public Integer getId();

	public String getName();

	public boolean isGroup();
	
	public boolean isEnd();
	
}
