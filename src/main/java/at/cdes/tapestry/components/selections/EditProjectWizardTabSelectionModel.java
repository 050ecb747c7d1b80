package at.cdes.tapestry.components.selections;

import at.cdes.bo.data.project.Project;
import org.xnap.commons.i18n.I18n;

public class EditProjectWizardTabSelectionModel extends TabSelectionModel {

    public EditProjectWizardTabSelectionModel(Project project, Integer id, I18n i18n) {
    }

    public Object getOption(int index) {
        throw new UnsupportedOperationException("TODO getOption");
    }

    public String getLabel(int index) {
        throw new UnsupportedOperationException("TODO getLabel");
    }
}
