/*
 * Offers a fixed choice of seven preselected-tab modes for a drop-down, where each option is a
 * small integer code and each label is a translated German text. The constructor fills the
 * inherited itemList in ascending code order, so an option's index equals its code. Value encoding
 * and translation back from a submitted value are inherited from the base class.
 */
package at.cdes.tapestry.components.selections;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.tapestry.form.IPropertySelectionModel;
import org.xnap.commons.i18n.I18n;

public class PreselectedTabSelectionModel extends AbstractSelectionModel implements Serializable, IPropertySelectionModel
{
	static final long serialVersionUID = 1L;

	public static final int PRESELECTED_TAB_ALL = 0;
	public static final int PRESELECTED_TAB_DELAY = 1;
	public static final int PRESELECTED_TAB_TODAY = 2;
	public static final int PRESELECTED_TAB_DISTANT = 3;
	public static final int PRESELECTED_TAB_NODATE = 4;
	public static final int PRESELECTED_TAB_PROXY = 5;
	public static final int PRESELECTED_TAB_MAIN = 6;
	
	private I18n i18n;

	public PreselectedTabSelectionModel(I18n i18n)
	{
		this.i18n = i18n;

		this.itemList = new ArrayList<Object>();

		// Added in ascending code order so that itemList.get(i) holds code i, which lets getOption
		// and getLabel read entries directly by index.
		this.itemList.add(PRESELECTED_TAB_ALL);
		this.itemList.add(PRESELECTED_TAB_DELAY);
		this.itemList.add(PRESELECTED_TAB_TODAY);
		this.itemList.add(PRESELECTED_TAB_DISTANT);
		this.itemList.add(PRESELECTED_TAB_NODATE);
		this.itemList.add(PRESELECTED_TAB_PROXY);
		this.itemList.add(PRESELECTED_TAB_MAIN);
	}

	public Object getOption(int index)
	{
		// Returns the boxed code itself, so index 2 yields the value of PRESELECTED_TAB_TODAY.
		return (Integer) itemList.get(index);
	}

	public String getLabel(int index)
	{
		Integer viewMode = (Integer) itemList.get(index);
		if (viewMode.intValue() == PRESELECTED_TAB_DELAY)
		{
			return i18n.tr("Verspätet und fällig in x Tagen");
		}
		else if (viewMode.intValue() == PRESELECTED_TAB_TODAY)
		{
			return i18n.tr("Heute");

		}
		else if (viewMode.intValue() == PRESELECTED_TAB_DISTANT)
		{
			return i18n.tr("Zukünftig");

		}
		else if (viewMode.intValue() == PRESELECTED_TAB_NODATE)
		{
			return i18n.tr("Ohne Termin");

		}
		else if (viewMode.intValue() == PRESELECTED_TAB_MAIN)
		{
			return i18n.tr("Verantwortlich");

		}
		else if (viewMode.intValue() == PRESELECTED_TAB_PROXY)
		{
			return i18n.tr("Stellvertretend");

		}
		else
		{
			// PRESELECTED_TAB_ALL, and any code not matched above, falls through to the 'Alle'
			// label.
			return i18n.tr("Alle");
		}
	}

}
