/*
 * Turns numeric status codes into display texts, each German text passed through the given I18n's
 * tr for translation. getDocumentStatus reads a document's last version and hands its status code
 * to getStatusName, so both kinds of lookup end in a fixed switch with a fallback text.
 */
package at.cdes.tapestry.i18n;

import at.cdes.bo.data.document.Document;
import at.cdes.bo.data.document.DocumentVersion;

import org.xnap.commons.i18n.I18n;

/**
 * Methoden zum Umwandeln von Werten in Ansprechendere Texte
 */
public class TapestryDocumentTranslator {
	
	/**
	 * Methode die zu LabelStatus Übersetzt
	 */
	public static String getLabelStatusText (I18n i18n, int status){
		
		// Codes 0 to 4 run from the best match down to not found; any other value, negatives
		// included, falls to "Kein Status".
		switch (status) {
		case 0:
			return i18n.tr("Gefunden - sehr gute Übereinstimmung");
		case 1:
			return i18n.tr("Gefunden - gute Übereinstimmung");
		case 2:
			return i18n.tr("Zweifelhafte Übereinstimmung");
		case 3:
			return i18n.tr("Sehr zweifelhafte Übereinstimmung");
		case 4:
			return i18n.tr("Nicht gefunden");
		default:
			return i18n.tr("Kein Status");
		}
	}
	
	/**
	 * Methode die den status eines Dokumentes als String zurückgibt.
	 */
	public static String getDocumentStatus(I18n i18n, Document document) {
		// Only the last version decides the result; with no version the text equals that of code
		// 11, so callers cannot tell the two apart.
		DocumentVersion dv = document.getLastDocumentVersion();
		if (dv == null) return i18n.tr("Nicht upgeloadet");
		return getStatusName(i18n,dv.getStatus());
	}
	
	/**
	 * Methode die Den status als String romantisieren
	 */
	public static String getStatusName(I18n i18n, int stat) {
		// Codes 1 to 12 each have a text, listed out of numeric order; 0 or any other value
		// reaches the default.
		switch (stat) {
		case 8:
			return i18n.tr("Ohne Prüflauf");
		case 2:
			return i18n.tr("Freigegeben");
		case 5:
			return i18n.tr("Ungültig - Status U");
		case 4:
			return i18n.tr("Ungültig - Status X");
		case 3:
			return i18n.tr("Freigabe abgelehnt");
		case 6:
			return i18n.tr("Nicht freigegeben");
		case 1:
			return i18n.tr("In Prüfung");
		case 7:
			return i18n.tr("Upload widerrufen");
		case 9:
			return i18n.tr("Aktiv");
		case 10:
			return i18n.tr("Bestand");
		case 11:
			return i18n.tr("Nicht upgeloadet");
		case 12:
			return i18n.tr("durch Bestandsplan ersetzt");
		default:
			return i18n.tr("Kein Status");
		}
	}

}
