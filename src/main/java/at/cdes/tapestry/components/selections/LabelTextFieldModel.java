/*
 * Offers the 23 document version and project fields a label text field can print, each option
 * being its int constant labelled with a translated text. The constructor adds one option per
 * constant in ascending order, so options and labels line up one to one with the constant values.
 */
package at.cdes.tapestry.components.selections;

import org.xnap.commons.i18n.I18n;

/**
 * The document version data a label text field can print; the options are the FIELD_ constants.
 */
public class LabelTextFieldModel extends LabeledSelectionModel
{
	static final long serialVersionUID = 1L;

	/**
	 * The constants run without gaps from 0 to 22; a new field needs the next free number and its
	 * own addOption call.
	 */
	public static final int FIELD_DOCUMENT_NUMBER = 0;
	public static final int FIELD_VERSION_PART_A = 1;
	public static final int FIELD_VERSION_PART_B = 2;
	public static final int FIELD_SOURCE_DOCUMENT_NUMBER = 3;
	public static final int FIELD_ALTERNATIVE_DOCUMENT_NUMBER = 4;
	public static final int FIELD_DOCUMENT_COMMENT = 5;
	public static final int FIELD_MAIN_PROJECT = 6;
	public static final int FIELD_PROJECT_CODE = 7;
	public static final int FIELD_PROJECT_TYPE = 8;
	public static final int FIELD_PROJECT_NAME = 9;
	public static final int FIELD_PROJECT_ROUTE = 10;
	public static final int FIELD_PROJECT_SECTION = 11;
	public static final int FIELD_SUB_PROJECT_CODE = 12;
	public static final int FIELD_SUB_PROJECT_NAME = 13;
	public static final int FIELD_DOCUMENT_TITLE = 14;
	public static final int FIELD_PROJECT_KILOMETRES = 15;
	public static final int FIELD_OBJECT_KILOMETRES = 16;
	public static final int FIELD_SCALE = 17;
	public static final int FIELD_OBJECT_CODE = 18;
	public static final int FIELD_OBJECT_NAME = 19;
	public static final int FIELD_UPLOAD_DATE = 20;
	public static final int FIELD_UPLOAD_SIGNATURE = 21;
	public static final int FIELD_TRACKER_URL = 22;

	public LabelTextFieldModel(I18n i18n)
	{
		// Each constant is added at the position equal to its value, e.g. FIELD_SCALE 17 is the
		// eighteenth entry, so a call inserted out of order shifts the positions of all later
		// options.
		addOption(FIELD_DOCUMENT_NUMBER, i18n.tr("Dokument-/Plannummer"));
		addOption(FIELD_VERSION_PART_A, i18n.tr("Dokumentversionsnummer Teil A"));
		addOption(FIELD_VERSION_PART_B, i18n.tr("Dokumentversionsnummer Teil B"));
		addOption(FIELD_SOURCE_DOCUMENT_NUMBER, i18n.tr("Plannummer des Quelldokumentes"));
		addOption(FIELD_ALTERNATIVE_DOCUMENT_NUMBER, i18n.tr("Alternative Dokument-/Plannummer"));
		addOption(FIELD_DOCUMENT_COMMENT, i18n.tr("Dokument-/Plankommentar"));
		addOption(FIELD_MAIN_PROJECT, i18n.tr("Hauptprojekt"));
		addOption(FIELD_PROJECT_CODE, i18n.tr("Projektcode"));
		addOption(FIELD_PROJECT_TYPE, i18n.tr("Projektart"));
		addOption(FIELD_PROJECT_NAME, i18n.tr("Projektname"));
		addOption(FIELD_PROJECT_ROUTE, i18n.tr("Projekt Strecke"));
		addOption(FIELD_PROJECT_SECTION, i18n.tr("Projekt Abschnitt"));
		addOption(FIELD_SUB_PROJECT_CODE, i18n.tr("Projektstatuscode"));
		addOption(FIELD_SUB_PROJECT_NAME, i18n.tr("Projektstatusname"));
		addOption(FIELD_DOCUMENT_TITLE, i18n.tr("Plantitel"));
		// The two kilometre fields differ only in where the range comes from, as their labels
		// show: the project or the object.
		addOption(FIELD_PROJECT_KILOMETRES, i18n.tr("km von - bis (Projekt)"));
		addOption(FIELD_OBJECT_KILOMETRES, i18n.tr("km von - bis (Objekt)"));
		addOption(FIELD_SCALE, i18n.tr("Maßstab"));
		addOption(FIELD_OBJECT_CODE, i18n.tr("Objektcode"));
		addOption(FIELD_OBJECT_NAME, i18n.tr("Objektname"));
		addOption(FIELD_UPLOAD_DATE, i18n.tr("Uploaddatum"));
		addOption(FIELD_UPLOAD_SIGNATURE, i18n.tr("Uploadsignatur"));
		addOption(FIELD_TRACKER_URL, i18n.tr("Tracker URL"));
	}
}
