/*
 * Checks that the project wizard offers one tab per step up to the step reached. A given step 2
 * gives three tabs ending at obj. Without a given step, the project's own wizard step is used: 4
 * gives five tabs ending at finish, and null gives a single tab.
 */
package at.cdes.tapestry.components.selections;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;
import org.xnap.commons.i18n.I18n;

import at.cdes.bo.data.project.Project;
import at.cdes.tapestry.i18n.I18nFactory;

public class EditProjectWizardTabSelectionModelTest
{
	private final I18n i18n = I18nFactory.getI18n(Locale.GERMAN);

	@Test
	public void offersTheStepsUpToTheOneReached()
	{
		EditProjectWizardTabSelectionModel tabs = new EditProjectWizardTabSelectionModel(new Project(), 2, i18n);
		assertEquals(3, tabs.getOptionCount());
		assertEquals("project", tabs.getOption(0));
		assertEquals("obj", tabs.getOption(2));
		assertEquals("Objektblattdefinition", tabs.getLabel(2));
	}

	@Test
	public void takesTheProjectsStepWhenNoneIsGiven()
	{
		Project project = new Project();
		project.setWizardStep(4);
		EditProjectWizardTabSelectionModel tabs = new EditProjectWizardTabSelectionModel(project, null, i18n);
		assertEquals(5, tabs.getOptionCount());
		assertEquals("finish", tabs.getOption(4));

		project.setWizardStep(null);
		assertEquals(1, new EditProjectWizardTabSelectionModel(project, null, i18n).getOptionCount());
	}
}
