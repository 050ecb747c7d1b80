package at.cdes.tapestry.components.selections;

import java.util.Collection;
import org.xnap.commons.i18n.I18n;

public class MasterDataSetIdSelectionModel {

    public MasterDataSetIdSelectionModel(Collection collection, boolean flag, I18n i18n) {
    }

    public Integer getOption(int i) {
        throw new UnsupportedOperationException("TODO getOption");
    }
}
