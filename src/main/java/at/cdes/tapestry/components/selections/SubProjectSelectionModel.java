package at.cdes.tapestry.components.selections;

import java.util.List;
import at.cdes.bo.data.project.SubProject;
import org.apache.tapestry.form.IPropertySelectionModel;
import org.xnap.commons.i18n.I18n;

public class SubProjectSelectionModel extends AbstractSelectionModel implements IPropertySelectionModel {

    public SubProjectSelectionModel(List<SubProject> list, boolean flag, I18n i18n) {
    }

    public SubProjectSelectionModel(List<SubProject> list, boolean flag1, boolean flag2, I18n i18n) {
    }

    public Object getOption(int index) {
        throw new UnsupportedOperationException("TODO getOption");
    }

    public String getLabel(int index) {
        throw new UnsupportedOperationException("TODO getLabel");
    }
}
