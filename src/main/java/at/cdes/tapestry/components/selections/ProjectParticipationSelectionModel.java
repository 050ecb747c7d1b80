/*
 * Drop-down model over project participations whose options are either the participation objects
 * or, in useId mode, their Integer ids. A non-null firstLine becomes a placeholder at index 0,
 * whose option is 0 in id mode and the string itself otherwise, and whose value is "0". Flags set
 * by the five-argument constructor or the setters switch the role and comment parts of each label.
 * translateValue mirrors getOption: in id mode it just parses the value, otherwise it searches for
 * the participation with that id.
 */
package at.cdes.tapestry.components.selections;

import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.bo.data.project.ProjectParticipation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.tapestry.form.IPropertySelectionModel;

public class ProjectParticipationSelectionModel extends AbstractSelectionModel implements Serializable, IPropertySelectionModel
{
	static final long serialVersionUID = 1L;

	private boolean showEmpty;
	private boolean addRoleName;
	private boolean useId;
	private boolean addComment;

	public ProjectParticipationSelectionModel(List itemList)
	{
		this.itemList = itemList;
	}

	public ProjectParticipationSelectionModel(Collection itemCollection, String firstLine, boolean addRoleName, boolean useId, boolean addComment)
	{
		// A null firstLine means there is no placeholder, so index 0 is an ordinary item.
		this.showEmpty = (firstLine != null);
		this.addRoleName = addRoleName;
		this.useId = useId;
		this.addComment = addComment;
		
		this.itemList = new ArrayList<Object>();
		if (this.showEmpty)
		{
			this.itemList.add(0, firstLine);
		}
		this.itemList.addAll(itemCollection);
	}

	public ProjectParticipationSelectionModel(Collection itemCollection, String firstLine)
	{
		this.showEmpty = (firstLine != null);
		this.itemList = new ArrayList<Object>();
		if (this.showEmpty)
		{
			this.itemList.add(0, firstLine);
		}
		this.itemList.addAll(itemCollection);
	}

	public ProjectParticipationSelectionModel(Map itemMap, String firstLine)
	{
		// Delegates using the map's values, so the role, id and comment flags keep their default
		// of false.
		this(itemMap.values(), firstLine);
	}

	public Object getOption(int index)
	{
		if (useId)
		{
			// In id mode the placeholder's option is the Integer 0 rather than null, while null or
			// non-participation entries give null.
			if (showEmpty && index == 0)
			{
				return 0;
			}
			else
			{
				Object obj = itemList.get(index);
				if (obj == null)
				{
					return null;
				}
				else if (obj instanceof ProjectParticipation)
				{
					return ((ProjectParticipation) obj).getId();
				}
				else
				{
					return null;
				}
			}
		}
		else
		{
			return itemList.get(index);
		}
	}

	public String getLabel(int index)
	{
		if (index == 0 && showEmpty)
		{
			return (String) itemList.get(index);
		}
		else
		{
			ProjectParticipation pp = null;
			Object obj = itemList.get(index);
			if (obj instanceof ProjectParticipation)
			{
				pp = (ProjectParticipation) obj;
			}
			else
			{
				return null;
			}

			// A participation without a main participant is labelled with an empty string, so the
			// organisation person lookup below never runs on it.
			if (pp.getMainParticipant() == null)
			{
				return "";
			}
			OrganisationPerson op = pp.getMainParticipant().getOrganisationPerson();

			String pRole = pp.getRole().getName();

			String pComment = pp.getComment();

			// With organisation 'O', person 'P', role 'R', comment 'C' and both flags on, the
			// label is 'O (P) - R - C'. With addRoleName off, it is 'O (P) - C'.
			return pp.getOrganisation().getName() + " (" + op.getPerson().getInverseCommonName() + ")" + (addRoleName ? " - " + pRole : "")
					+ (addComment && (pComment != null && pComment.length() > 0) ? " - " + pComment : "");
		}
	}

	public String getValue(int index)
	{
		if (index == 0 && showEmpty)
		{
			return "0";
		}
		else
		{
			Object obj = itemList.get(index);

			if (obj instanceof ProjectParticipation)
			{
				return ((ProjectParticipation) obj).getId().toString();
			}
			else
			{
				return null;
			}
		}
	}

	public Object translateValue(String value)
	{
		if (value == null || value.length() == 0)
		{
			return null;
		}
		else if (useId)
		{
			// Id mode returns the submitted value as an Integer without checking it against the
			// list. The placeholder's "0" therefore becomes 0, the same as getOption(0).
			return Integer.valueOf(value);
		}
		else
		{
			Object obj = null;
			for (int i = 0; i < itemList.size(); i++)
			{
				obj = itemList.get(i);

				if (obj != null)
				{
					// Parsed inside the loop for each non-null entry, so a non-numeric value
					// throws NumberFormatException as soon as a non-null entry is reached.
					int val = Integer.parseInt(value);
					if (obj instanceof ProjectParticipation && ((ProjectParticipation) obj).getId().intValue() == val)
					{
						return obj;
					}
				}
			}
			return null;
		}
	}

	public void setAddRoleName(boolean addRoleName)
	{
		this.addRoleName = addRoleName;
	}

	public void setUseId(boolean useId)
	{
		this.useId = useId;
	}

	public void setAddComment(boolean addComment)
	{
		this.addComment = addComment;
	}

}
