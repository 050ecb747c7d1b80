/*
 * Turns a list or map of organisation persons into a drop-down model, optionally preceded by a
 * translated placeholder entry. When the placeholder is present it sits at index 0, and getLabel,
 * getValue and getOption each check index 0 together with showEmpty to treat it separately. Every
 * other entry is cast to OrganisationPerson. Labels combine the person's inverse common name with
 * the unit, an inactive marker and optionally the organisation name, while values are the person
 * ids as strings.
 */
package at.cdes.tapestry.components.selections;

import at.cdes.bo.data.person.OrganisationPerson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.tapestry.form.IPropertySelectionModel;
import org.xnap.commons.i18n.I18n;

public class ProjectParticipantSelectionModel extends AbstractSelectionModel implements Serializable, IPropertySelectionModel
{
	static final long serialVersionUID = 1L;

	private boolean showEmpty;
	private boolean showOrgName;
	private final String inactiveString;
	

	public ProjectParticipantSelectionModel(List itemList, boolean withEmpty, boolean withOrgName, I18n i18n)
	{
		// Translated once here so that getLabel can append it later; the I18n object itself is not
		// kept in a field.
		inactiveString = i18n.tr("inaktiv");
		
		this.showEmpty = withEmpty;
		this.showOrgName = withOrgName;
		this.itemList = new ArrayList<Object>();
		if (this.showEmpty)
		{
			this.itemList.add(0, i18n.tr("--Auswählen--"));
		}
		this.itemList.addAll(itemList);
	}

	public ProjectParticipantSelectionModel(Map itemMap, boolean withEmpty, boolean withOrgName, I18n i18n)
	{
		inactiveString = i18n.tr("inaktiv");
		
		this.showEmpty = withEmpty;
		this.showOrgName = withOrgName;
		this.itemList = new ArrayList<Object>();
		if (this.showEmpty)
		{
			this.itemList.add(0, i18n.tr("--Auswählen--"));
		}
		// Only the map's values are listed, in the map's iteration order, and the keys are
		// dropped.
		this.itemList.addAll(itemMap.values());
	}

	public String getLabel(int index)
	{
		if (index == 0 && showEmpty)
		{
			return (String) itemList.get(index);
		}
		else
		{
			OrganisationPerson spt = (OrganisationPerson) itemList.get(index);

			String res = spt.getPerson().getInverseCommonName();
			
			// The unit is appended only when it is non-null and non-empty. For name 'N', unit 'U',
			// an inactive person and organisation 'O' with showOrgName on, the label is 'N (U)
			// [inaktiv] (O)'.
			if (spt.getOrganisationalUnitName() != null && !spt.getOrganisationalUnitName().isEmpty())
			{
				res += " (" + spt.getOrganisationalUnitName() + ")";
			}
			
			if (spt.isInActive())
			{
				res += " [" + inactiveString + "]";
			}
			
			if (showOrgName)
			{
				return res + " (" + spt.getOrganisation().getName() + ")";
			} 
			else
			{
				return res;
			}
		}
	}

	public String getValue(int index)
	{
		if (index == 0 && showEmpty)
		{
			// The placeholder's value is "0". translateValue checks only OrganisationPerson
			// entries, so it returns null for this value unless some person has id 0.
			return "0";
		}
		else
		{
			OrganisationPerson opt = (OrganisationPerson) itemList.get(index);
			return opt.getId().toString();
		}
	}

	public Object translateValue(String value)
	{
		for (int i = 0; i < itemList.size(); i++)
		{
			// Linear scan comparing ids as ints, where the first matching person wins and no match
			// gives null. A non-numeric value throws NumberFormatException once a person entry is
			// reached.
			if (itemList.get(i) instanceof OrganisationPerson
					&& ((OrganisationPerson) itemList.get(i)).getId().intValue() == Integer.parseInt(value))
			{
				return itemList.get(i);
			}
		}
		return null;
	}

    public Object getOption(int index)
    {
        if (index == 0 && showEmpty)
        {
            // The placeholder maps to a null option rather than to its label string.
            return null;
        }
        
        return itemList.get(index);
    }
}
