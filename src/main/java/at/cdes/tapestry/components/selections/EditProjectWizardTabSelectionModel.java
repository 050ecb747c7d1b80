package at.cdes.tapestry.components.selections;

import java.io.Serializable;

import org.xnap.commons.i18n.I18n;

import at.cdes.bo.data.project.Project;

/**
 * The steps of the project wizard (EditProject): "project", "options", "obj", "subProject" and "finish".
 * Only the steps up to the one the project has reached are offered.
 */
public class EditProjectWizardTabSelectionModel extends TabSelectionModel implements Serializable
{
	static final long serialVersionUID = 1L;

	private static final String[] STEPS = {"project", "options", "obj", "subProject", "finish"};

	/**
	 * @param step the index of the step reached; null to take the project's wizard step
	 */
	public EditProjectWizardTabSelectionModel(Project project, Integer step, I18n i18n)
	{
		String[] texts = {i18n.tr("Projekt"), i18n.tr("Optionen"), i18n.tr("Objektblattdefinition"),
				i18n.tr("Projektstatus"), i18n.tr("Wizard Beenden")};
		Integer reached = step != null ? step : project.getWizardStep();
		int last = reached == null ? 0 : Math.max(0, Math.min(reached.intValue(), STEPS.length - 1));

		for (int i = 0; i <= last; i++)
		{
			addTab(STEPS[i], texts[i]);
		}
	}
}
