/*
 * Contract for one selectable entry, tracking its current selection and whether it changed.
 */
package at.cdes.tapestry.util.selection;

public interface MultiSelectionOption 
{
	public Integer getId();

	public String getName();

	public boolean isSelected();

	public boolean isSelectionChanged();	
	
	public void setSelected(boolean selected);
	
	public boolean isGroup();
}
