/*
 * Lists sub-project types keyed by id and labelled by code and name, optionally preceded by a
 * translated placeholder.
 */
package at.cdes.tapestry.components.selections;

import java.util.List;

import org.xnap.commons.i18n.I18n;

import at.cdes.bo.data.project.SubProjectType;

/**
 * Sub-project types shown by code and name.
 */
public class SubProjectTypeSelectionModel extends BusinessObjectSelectionModel<SubProjectType>
{
	static final long serialVersionUID = 1L;

	public SubProjectTypeSelectionModel(List<SubProjectType> subProjectTypes, boolean showEmpty, I18n i18n)
	{
		super(subProjectTypes, showEmpty ? i18n.tr("--Auswählen--") : null);
	}

	protected Object getKey(SubProjectType subProjectType)
	{
		return subProjectType.getId();
	}

	protected String getItemLabel(SubProjectType subProjectType)
	{
		// Joins code and name with one space, e.g. code 01 and name Shell give "01 Shell".
		return subProjectType.getCode() + " " + subProjectType.getName();
	}
}
