package at.cdes.tapestry.components.selections;

import java.util.List;

import org.xnap.commons.i18n.I18n;

import at.cdes.bo.data.project.SubProject;

/**
 * Sub-projects (Projektstatus) shown by code and name.
 */
public class SubProjectSelectionModel extends BusinessObjectSelectionModel<SubProject>
{
	static final long serialVersionUID = 1L;

	public SubProjectSelectionModel(List<SubProject> subProjects, boolean showEmpty, I18n i18n)
	{
		this(subProjects, showEmpty, false, i18n);
	}

	/**
	 * @param useId true to make the options the sub-project ids instead of the sub-projects
	 */
	public SubProjectSelectionModel(List<SubProject> subProjects, boolean showEmpty, boolean useId, I18n i18n)
	{
		super(subProjects, showEmpty ? i18n.tr("--Auswählen--") : null);
		this.useId = useId;
	}

	protected Object getKey(SubProject subProject)
	{
		return subProject.getId();
	}

	protected String getItemLabel(SubProject subProject)
	{
		return subProject.getCode() + " " + subProject.getName();
	}
}
