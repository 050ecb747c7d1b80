package at.cdes.tapestry.components.selections;

import org.xnap.commons.i18n.I18n;

public class NetworkMasterDataTabSelectionModel extends TabSelectionModel {

    public NetworkMasterDataTabSelectionModel(I18n i18n, boolean flag1, boolean flag2) {
    }

    public Object getOption(int index) {
        throw new UnsupportedOperationException("TODO getOption");
    }

    public String getLabel(int index) {
        throw new UnsupportedOperationException("TODO getLabel");
    }
}
