package at.cdes.tapestry.components.selections;

import org.xnap.commons.i18n.I18n;

/**
 * The chromaticity of a plot: the options are the values of PlottProperties.color (1 colour,
 * 0 black and white, 2 as shown in the document).
 */
public class PlotOrderChromaticitySelectionModel extends LabeledSelectionModel
{
	static final long serialVersionUID = 1L;

	public static final int CHROMATICITY_BLACK_WHITE = 0;
	public static final int CHROMATICITY_COLOR = 1;
	public static final int CHROMATICITY_AS_SHOWN = 2;

	public PlotOrderChromaticitySelectionModel(I18n i18n)
	{
		addOption(CHROMATICITY_COLOR, i18n.tr("Farbe"));
		addOption(CHROMATICITY_BLACK_WHITE, i18n.tr("s/w"));
		addOption(CHROMATICITY_AS_SHOWN, i18n.tr("wie dargestellt"));
	}
}
