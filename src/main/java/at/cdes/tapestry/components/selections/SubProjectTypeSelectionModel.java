package at.cdes.tapestry.components.selections;

import java.util.List;
import at.cdes.bo.data.project.SubProjectType;
import org.xnap.commons.i18n.I18n;

public class SubProjectTypeSelectionModel {

    public SubProjectTypeSelectionModel(List<SubProjectType> list, boolean flag, I18n i18n) {
    }
}
