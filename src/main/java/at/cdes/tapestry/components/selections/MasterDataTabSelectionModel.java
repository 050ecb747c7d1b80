package at.cdes.tapestry.components.selections;

import org.xnap.commons.i18n.I18n;

public class MasterDataTabSelectionModel extends TabSelectionModel {

    public MasterDataTabSelectionModel(I18n i18n, boolean flag1, boolean flag2) {
    }

    public Object getOption(int index) {
        throw new UnsupportedOperationException("TODO getOption");
    }

    public String getLabel(int index) {
        throw new UnsupportedOperationException("TODO getLabel");
    }
}
