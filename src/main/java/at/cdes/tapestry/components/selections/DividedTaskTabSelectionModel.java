package at.cdes.tapestry.components.selections;

import org.xnap.commons.i18n.I18n;

public class DividedTaskTabSelectionModel {

    public DividedTaskTabSelectionModel(I18n i18n, int i1, int i2, int i3, int i4, int i5, int i6, int i7, int i8, int i9, Object o10, Object o11, Object o12, String s, boolean flag14, boolean flag15) {
    }
}
