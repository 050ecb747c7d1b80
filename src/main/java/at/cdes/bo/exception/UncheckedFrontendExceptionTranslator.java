/*
 * Turns an unchecked frontend exception into a translated user message using the same visitor
 * round trip. getMessage wraps the I18n in a new translator, the exception's accept calls the
 * matching visit overload, and that overload stores the text in message. Several exceptions carry
 * an integer type code, which a switch maps to a specific text, with a generic text for any code
 * not listed. A wrapped checked exception is passed on to FrontendExceptionTranslator with the
 * same I18n, so both translators use one catalog.
 */
package at.cdes.bo.exception;

import at.cdes.service.exception.ActionValidationException;
import at.cdes.service.exception.DefaultException;
import at.cdes.service.exception.DocumentListException;
import at.cdes.service.exception.DocumentNameNotUniqueException;
import at.cdes.service.exception.NoCertificateException;
import at.cdes.service.exception.NoIdException;
import at.cdes.service.exception.NoReviewCyclesException;
import at.cdes.service.exception.ObjectListException;
import at.cdes.service.exception.OrderException;
import at.cdes.service.exception.ReadOnlyException;
import at.cdes.service.exception.ReviewException;
import at.cdes.service.exception.UncheckedFrontendException;
import at.cdes.service.exception.UncheckedFrontendExceptionVisitor;
import at.cdes.service.exception.UncheckedWrapperException;

import org.xnap.commons.i18n.I18n;

public class UncheckedFrontendExceptionTranslator implements
		UncheckedFrontendExceptionVisitor {
	
	/**
	 * Creates a new translator for each call so no message leaks between exceptions. Returns null
	 * if accept never calls back a visit method.
	 */
	public static String getMessage(I18n i18n, final UncheckedFrontendException e) {
		UncheckedFrontendExceptionTranslator t = new UncheckedFrontendExceptionTranslator(
				i18n);
		e.accept(t);
		return t.getMessage();
	}
	
	private I18n i18n;
	
	UncheckedFrontendExceptionTranslator(I18n i18n) {
		this.i18n = i18n;
	}
	
	/**
	 * Set by the visit overload that accept chooses, and read by getMessage.
	 */
	private String message;

	public String getMessage() {
		return message;
	}

	public void visit(ActionValidationException e) {
		message = i18n.tr("Sie haben keine Berechtigung diese Aktion auszuführen.");
	}

	/**
	 * Adds the exception's own message, untranslated, after a translated prefix and a single
	 * space. If that message is null, string concatenation joins it as the text null.
	 */
	public void visit(DefaultException e) {
		message = i18n.tr("Es ist ein Fehler aufgetreten:") + " " + e.getMessage();
	}

	/**
	 * Codes 0, 1 and 3 have their own texts. Any other code, including 2 and negative values,
	 * falls to the default action text.
	 */
	public void visit(DocumentListException e) {
		switch (e.getType()) {
		case 0:
			message = i18n.tr("Der Planlieferkatalog beinhaltet keine Dokumente.");
			break;
		case 1:
			message = i18n.tr("Der Planlieferkatalog wurde bereits freigegeben.");
			break;
		case 3:
			message = i18n.tr("Sie haben keinen Planlieferkatalog gewählt.");
			break;
		default:
			message = i18n.tr("Die Planlieferkatalogsaktion kann nicht durchgeführt werden");
		}
	}

	public void visit(DocumentNameNotUniqueException e) {
		message = String.format(
				i18n.tr("Die Dokumentnummer '%s' ist mehrfach verhanden"),
				e.getDocumentName());
	}

	public void visit(NoCertificateException e) {
		message = i18n.tr("Sie besitzen für die aktuelle Organisation kein Zertifikat, mit dem sie signieren können.");
	}

	/**
	 * Codes 0 to 4 say which selection is missing. For example, code 1 gives the missing-project
	 * text, while code 5 falls to the generic no-ID text.
	 */
	public void visit(NoIdException e) {
		switch (e.getType()) {
		case 0:
			message = i18n.tr("Sie haben kein Netzwerk ausgewählt.");
			break;
		case 1:
			message = i18n.tr("Sie haben kein Projekt ausgewählt.");
			break;
		case 2:
			message = i18n.tr("Sie haben kein Subprojekt ausgewählt.");
			break;
		case 3:
			message = i18n.tr("Es wurden keine Pläne selektiert.");
			break;
		case 4:
			message = i18n.tr("Es wurden keine Organisation ausgewählt.");
			break;
		default:
			message = i18n.tr("Keine ID vorhanden.");
		}
	}

	public void visit(NoReviewCyclesException e) {
		message = i18n.tr("Keine Prüfläufe im Netzwerk gefunden.");
	}

	/**
	 * Code 2, like any other unlisted code, reaches the default text. Code 4 is the only one that
	 * asks the user to check that every object sheet has a review sheet assigned.
	 */
	public void visit(ObjectListException e) {
		switch (e.getType()) {
		case 0:
			message = i18n.tr("Die Objektliste beinhaltet keine Objekte.");
			break;
		case 1:
			message = i18n.tr("Diese Objektliste wurde bereits freigegeben.");
			break;
		case 3:
			message = i18n.tr("Sie haben keine Objekliste gewählt.");
			break;
		case 4:
			message = i18n.tr("Objektliste konnte nicht freigegeben werden - Bitte überprüfen " +
					"Sie, ob allen Objektblättern ein Prüblatt zugeordnet ist!");
			break;
		default:
			message = i18n.tr("Die Objektlistenaktion kann nicht durchgeführt werden");
		}
	}

	/**
	 * Only codes 0 to 2 have specific texts. Code 3 or any higher value gives the generic
	 * order-step text.
	 */
	public void visit(OrderException e) {
		switch (e.getType()) {
		case 0:
			message = i18n.tr("Sie haben keine Dokumentversion gewählt.");
			break;
		case 1:
			message = i18n.tr("Sie haben keine Aufgabe gewählt.");
			break;
		case 2:
			message = i18n.tr("Es wurde keine Projektbeteiligung von Ihnen gefunden, um die Bestellung zu bearbeiten.");
			break;
		default:
			message = i18n.tr("Der Bestellungschritt kann nicht durchgeführt werden");
		}
	}

	/**
	 * Codes 0 and 3 produce identical text. Codes 0 to 10 are covered, and anything else, such as
	 * 11, gets the generic review text.
	 */
	public void visit(ReviewException e) {
		switch (e.getType()) {
		case 0:
			message = i18n.tr("Sie haben kein Dokument gewählt.");
			break;
		case 1:
			message = i18n.tr("Sie haben keine Fachbereiche gewählt.");
			break;
		case 2:
			message = i18n.tr("Sie haben keine Aufgabe gewählt.");
			break;
		case 3:
			message = i18n.tr("Sie haben kein Dokument gewählt.");
			break;
		case 4:
			message = i18n.tr("Das gewählte Dokument besitzt bereits eine upgeloadete Datei.");
			break;
		case 5:
			message = i18n.tr("Diese Aufgabe wurde bereits erledigt und signiert.");
			break;
		case 6:
			message = i18n.tr("Dieses Dokument wurde bereits ungültig gesetzt.");
			break;
		case 7:
			message = i18n.tr("Sie haben keine Dokumentversion zur Prüfung gewählt");
			break;
		case 8:
			message = i18n.tr("Kein gültiges Objektblatt gefunden. Die Aufgabe ist inkonsistent und wahrscheinlich ungültig. " +
					"Bitte kontaktieren Sie den Systemadministrator.");
			break;
		case 9:
			message = i18n.tr("Bei der Auswertung der Knotenregel ist ein Fehler aufgetreten. " +
					"Bitte kontaktieren Sie den Systemadministrator.");
			break;
		case 10:
			message = i18n.tr("Die Prüfung konnte nicht signiert werden, da kein Prüfergebnis existiert.");
			break;
		default:
			message = i18n.tr("Die Prüfung kann nicht durchgeführt werden");
		}
	}

	/**
	 * Hands the wrapped checked exception to the other translator with the same catalog. For
	 * example, a wrapped WrongPasswordException yields exactly the text that
	 * FrontendExceptionTranslator gives it.
	 */
	public void visit(UncheckedWrapperException e) {
		message = FrontendExceptionTranslator.getMessage(i18n, e.getOrignalException());
	}

	/**
	 * One fixed text, with no data taken from the exception.
	 */
	public void visit(ReadOnlyException e) {
		message = i18n.tr("Die gewünschte Operation kann nicht durchgeführt werden, weil nicht auf die Datenbank geschrieben werden kann.");
	}
	
}
