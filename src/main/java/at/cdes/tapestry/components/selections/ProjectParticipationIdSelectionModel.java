/*
 * Lists project participations in a drop-down but gives the bound property their Integer ids
 * instead of the participation objects, since both getOption and translateValue return getId(). An
 * optional translated placeholder at index 0 yields a null option and the value "0". Labels show
 * the organisation name, the main participant's common name and the role name. The comment is
 * appended only after setAddComment(true) and only when it is non-empty.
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
import org.xnap.commons.i18n.I18n;

public class ProjectParticipationIdSelectionModel extends AbstractSelectionModel implements Serializable, IPropertySelectionModel
{
	static final long serialVersionUID = 1L;

	private boolean showEmpty;
	private boolean addComment;

	public ProjectParticipationIdSelectionModel(List itemList)
	{
		// The given list is used as is, with no placeholder, so showEmpty stays false and every
		// index is read as a ProjectParticipation.
		this.itemList = itemList;
	}

	public ProjectParticipationIdSelectionModel(Collection itemCollection, boolean withEmpty, I18n i18n)
	{
		this.showEmpty = withEmpty;
		this.itemList = new ArrayList<Object>();
		if (this.showEmpty)
		{
			this.itemList.add(0, i18n.tr("--Auswählen--"));
		}
		this.itemList.addAll(itemCollection);
	}

	public ProjectParticipationIdSelectionModel(Map itemMap, boolean withEmpty, I18n i18n)
	{
		this.showEmpty = withEmpty;
		this.itemList = new ArrayList<Object>();
		if (this.showEmpty)
		{
			this.itemList.add(0, i18n.tr("--Auswählen--"));
		}
		this.itemList.addAll(itemMap.values());
	}

	public String getValue(int index)
	{
		if (index == 0 && showEmpty)
		{
			return "0";
		}
		else
		{
			ProjectParticipation opt = (ProjectParticipation) itemList.get(index);
			return opt.getId().toString();
		}
	}

	public Object translateValue(String value)
	{
		for (int i = 0; i < itemList.size(); i++)
		{
			// Returns the matching participation's id rather than the object, matching what
			// getOption yields. A value with no matching id, such as the placeholder's "0" when no
			// participation has id 0, gives null.
			if (itemList.get(i) instanceof ProjectParticipation
					&& ((ProjectParticipation) itemList.get(i)).getId().intValue() == Integer.parseInt(value))
			{
				return ((ProjectParticipation) itemList.get(i)).getId();
			}
		}
		return null;
	}

	public Object getOption(int index)
	{
		if (index == 0 && showEmpty)
		{
			return null;
		}
		else
		{
			return ((ProjectParticipation) itemList.get(index)).getId();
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
			OrganisationPerson op = ((ProjectParticipation) itemList.get(index)).getMainParticipant().getOrganisationPerson();

			String pRole = ((ProjectParticipation) itemList.get(index)).getRole().getName();

			String pComment = ((ProjectParticipation) itemList.get(index)).getComment();

			// With organisation 'O', person 'P', role 'R', comment 'C' and addComment on, the
			// label is 'O (P) - R - C'. With addComment off or an empty comment, it is 'O (P) -
			// R'.
			return ((ProjectParticipation) itemList.get(index)).getOrganisation().getName() + " (" + op.getPerson().getCommonName() + ") - " + pRole
					+ (addComment && (pComment != null && pComment.length() > 0) ? " - " + pComment : "");
		}
	}

	/**
	 * Affects only later getLabel calls. No constructor sets this flag, so it starts out false.
	 */
	public void setAddComment(boolean addComment)
	{
		this.addComment = addComment;
	}

}
