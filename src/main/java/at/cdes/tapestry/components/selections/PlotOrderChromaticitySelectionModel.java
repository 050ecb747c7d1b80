package at.cdes.tapestry.components.selections;

import org.xnap.commons.i18n.I18n;

public class PlotOrderChromaticitySelectionModel {

    public PlotOrderChromaticitySelectionModel(I18n i18n) {
    }
}
