/*
 * Exposes a list of comment types as drop-down options, where each option is the list element and
 * each label is that type's name.
 */
package at.cdes.tapestry.components.selections;

import at.cdes.bo.data.cycle.ReviewCycleCommentType;

import java.io.Serializable;
import java.util.List;

import org.apache.tapestry.form.IPropertySelectionModel;

public class ReviewCycleCommentTypeModel extends AbstractSelectionModel implements Serializable,
		IPropertySelectionModel
{
	static final long serialVersionUID = 1L;

	public ReviewCycleCommentTypeModel(List itemList)
	{
		// The caller's list is assigned directly rather than copied, so later changes to it show
		// up in the options.
		this.itemList = itemList;
	}

	public Object getOption(int index)
	{
		return itemList.get(index);
	}

	public String getLabel(int index)
	{
		return ((ReviewCycleCommentType) itemList.get(index)).getName();
	}
}
