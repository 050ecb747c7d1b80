package at.cdes.tapestry.components.selections;

import java.util.Collection;
import org.xnap.commons.i18n.I18n;

public class MasterDataSetSelectionModel {

    public MasterDataSetSelectionModel(Collection collection, boolean flag, I18n i18n) {
    }
}
