/*
 * Offers the normal, bold, italic and bold-italic font styles of a label text field, each option
 * being its int constant.
 */
package at.cdes.tapestry.components.selections;

import org.xnap.commons.i18n.I18n;

/**
 * The font styles of a label text field.
 */
public class LabelFontStyleModel extends LabeledSelectionModel
{
	static final long serialVersionUID = 1L;

	public static final int FONT_STYLE_NORMAL = 0;
	public static final int FONT_STYLE_BOLD = 1;
	public static final int FONT_STYLE_ITALIC = 2;
	public static final int FONT_STYLE_BOLD_ITALIC = 3;

	public LabelFontStyleModel(I18n i18n)
	{
		// Added in ascending order, so each constant from 0 to 3 equals its position in the list.
		addOption(FONT_STYLE_NORMAL, i18n.tr("Normal"));
		addOption(FONT_STYLE_BOLD, i18n.tr("Fett"));
		addOption(FONT_STYLE_ITALIC, i18n.tr("Kursiv"));
		addOption(FONT_STYLE_BOLD_ITALIC, i18n.tr("FettKursiv"));
	}
}
