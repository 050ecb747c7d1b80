package at.cdes.tapestry.components.selections;

import java.util.List;
import at.cdes.bo.data.object.ObjectType;
import org.xnap.commons.i18n.I18n;

public class ObjectTypeSelectionModel {

    public ObjectTypeSelectionModel(List<ObjectType> list, boolean flag, I18n i18n) {
    }
}
