/*
 * Turns a checked frontend exception into a translated user message by double dispatch. The static
 * getMessage wraps the given I18n in a new translator and passes it to the exception's accept
 * method, and the exception calls back the visit overload for its own class. That overload runs
 * the German source text through i18n.tr and stores the result in the message field, which
 * getMessage then returns. Because each call builds a new translator, no text carries over from
 * one exception to the next, and message stays null until a visit method runs.
 */
package at.cdes.bo.exception;

import at.cdes.service.exception.Challenge1AreadyUsedException;
import at.cdes.service.exception.Challenge1NotFoundException;
import at.cdes.service.exception.Challenge2EnrolementException;
import at.cdes.service.exception.DuplicateEntryException;
import at.cdes.service.exception.FrontendException;
import at.cdes.service.exception.FrontendExceptionVisitor;
import at.cdes.service.exception.LockedException;
import at.cdes.service.exception.MimeDRMError;
import at.cdes.service.exception.MimeHPGSError;
import at.cdes.service.exception.MimeSeekIOError;
import at.cdes.service.exception.MimeSeekTimeout;
import at.cdes.service.exception.MissingContractorRoleException;
import at.cdes.service.exception.NewPasswordEmptyException;
import at.cdes.service.exception.NewPasswordsDifferException;
import at.cdes.service.exception.NoPasswordException;
import at.cdes.service.exception.OutdatedRedliningException;
import at.cdes.service.exception.ProposedLoginBlockedException;
import at.cdes.service.exception.ProposedLoginEmptyException;
import at.cdes.service.exception.RedirectLoginException;
import at.cdes.service.exception.SecurityQuestionEmptyException;
import at.cdes.service.exception.UnkownLoginException;
import at.cdes.service.exception.UserNotLoggedInException;
import at.cdes.service.exception.WrongPasswordException;

import org.xnap.commons.i18n.I18n;

public class FrontendExceptionTranslator implements FrontendExceptionVisitor {
	
	/**
	 * Main entry point for callers outside the package. For example, a WrongPasswordException is
	 * routed to visit(WrongPasswordException), and this method returns the translated bad-login
	 * text stored there.
	 */
	public static String getMessage(I18n i18n, final FrontendException e) {
		FrontendExceptionTranslator t = new FrontendExceptionTranslator(i18n);
		e.accept(t);
		return t.getMessage();
	}

	/**
	 * Catalog used by every visit method. It is set once in the constructor and never reassigned.
	 */
	private I18n i18n;
	
	/**
	 * The constructor is package-private, so code in other packages has to go through the static
	 * getMessage.
	 */
	FrontendExceptionTranslator(I18n i18n) {
		this.i18n = i18n;
	}
	
	/**
	 * Result slot written by whichever visit overload accept calls back.
	 */
	private String message;

	/**
	 * Returns the text stored by the last visit call, or null if no visit has run.
	 */
	public String getMessage() {
		return message;
	}

	public void visit(Challenge1AreadyUsedException e) {
		message = i18n.tr("Zu dieser Anfrage besteht bereits ein Zertifikat.");
	}

	public void visit(Challenge1NotFoundException e) {
		message = i18n
				.tr("Die Challenge 1 konnte nicht gefunden werden. Bitte prüfen Sie den Link, mit dem diese Seite aufgerufen wurde.");
	}

	public void visit(Challenge2EnrolementException e) {
		message = i18n.tr("Sie haben keinen korrekten Sicherheitscode eingegeben.");

	}

	/**
	 * The template is translated first and only then are both %s slots filled, so the catalog key
	 * keeps its placeholders. For field login and value abc, the German text names login and abc.
	 */
	public void visit(DuplicateEntryException e) {
		message = String.format(i18n.tr("Das Feld \"%s\" muss eindeutig sein. Der Wert \"%s\" ist schon belegt."),
				e.getField(), e.getValue());

	}

	public void visit(LockedException e) {
		message = i18n.tr("Das Objekt ist gesperrt, da eine andere Person dieses gerade in Bearbeitung hat.");
	}

	public void visit(MimeHPGSError e) {
		message = i18n.tr("Der HPGL Interpreter konnte Ihre Datei nicht korrekt interpretieren. Bitte prüfen Sie, "
				+ "ob Ihre Datei eine korrekte HPGL-Datei ist oder kontaktieren Sie Ihren Administrator.");
	}

	public void visit(MimeDRMError e) {
		message = i18n.tr("Die originale PDF-Datei kann nicht modifiziert werden, da dies vom Autor der Datei nicht "
				+ "erwünscht ist. Dies ist insbesondere bei verschlüsselten PDF-Dateien der Fall. Bitte "
				+ "kontaktieren Sie den Autor der PDF-Datei um eine unverschlüsselte Version der Datei anzufordern.");
	}

	public void visit(MimeSeekIOError e) {
		message = i18n.tr("Beim Suchen des Planschilds in der upgeloadeten Datei ist ein E/A Fehler "
				+ "aufgetreten. Wenn das Problem in ein paar Minuten erneut auftritt, kontaktieren "
				+ "Sie bitte Ihren Administrator.");
	}

	/**
	 * A timeout while searching the uploaded file produces a please-wait text instead of an error
	 * text.
	 */
	public void visit(MimeSeekTimeout e) {
		message = i18n.tr("Das Planschild wird gerade in der upgeloadeten Datei gesucht. "
				+ "Bitte warten...");
	}

	public void visit(NewPasswordEmptyException e) {
		message = i18n.tr("Sie haben ein leeres neues Passwort angegeben.");
	}

	public void visit(NewPasswordsDifferException e) {
		message = i18n.tr("Sie haben zwei verschiedene neue Passwörter angegeben.");
	}

	/**
	 * Produces the same text as UnkownLoginException and WrongPasswordException, so all three
	 * cases read the same to the user.
	 */
	public void visit(NoPasswordException e) {
		message = i18n.tr("Sie haben einen falschen Benutzernamen bzw. ein falsches Passwort eingegeben.");
	}

	public void visit(OutdatedRedliningException e) {
		message = i18n.tr("Sie haben einen grafischen Kommentar für eine Dokumentversion abgeschickt, welche "
				+ "von Ihnen oder einem Ihrer Stellverterter bereits geprüft wurde.");
	}

	public void visit(ProposedLoginBlockedException e) {
		message = i18n.tr("Der vorgeschlagene Login wird bereits von einer anderen Person benutzt, bitte "
				+ "wählen Sie einen anderen Login-namen.");
	}

	public void visit(ProposedLoginEmptyException e) {
		message = i18n.tr("Das Login-Feld ist leer, bitte wählen Sie ein gültiges Login.");
	}

	public void visit(SecurityQuestionEmptyException e) {
		message = i18n.tr("Bitte geben sie eine Sicherheitsfrage und eine Antwort dazu ein.");
	}

	public void visit(UnkownLoginException e) {
		message = i18n.tr("Sie haben einen falschen Benutzernamen bzw. ein falsches Passwort eingegeben.");
	}

	public void visit(UserNotLoggedInException e) {
		message = i18n.tr("Sie sind nicht eingeloggt.");
	}

	public void visit(WrongPasswordException e) {
		message = i18n.tr("Sie haben einen falschen Benutzernamen bzw. ein falsches Passwort eingegeben.");
	}

	/**
	 * Unlike DuplicateEntryException, this handler passes the redirect address to i18n.tr itself
	 * instead of to String.format.
	 */
	public void visit(RedirectLoginException e) {
		message = i18n.tr("Sie haben die Applikation über eine unzulässige Adresse erreicht. Sie werden zur Ihrer Zugangsadresse %s weitergeleitet.", e.getRedirectURL());
	}

	public void visit(MissingContractorRoleException e) {
		message = i18n.tr("Für mindestens ein gewähltes Objektblatt konnte kein \"AN\" ermittelt werden. " +
				"Ursache ist ein fehlender Eintrag im Objektblatt und/oder ein falsches Rollenattribut (\"projectFlag\" muss den Wert 4 haben). Bitte kontaktieren Sie Ihren Systemadministrator.");
	}

}
