/*
 * Supplies the German texts of the application's user interface, mails and error messages as a
 * ResourceBundle, with each message key mapped to the text shown for it. A single static Hashtable
 * is built once while the class initializes: clinit_part_0 fills it first, then clinit_part_1, and
 * only then is it published in the final field. handleGetObject and lookup both read that shared
 * table; handleGetObject reduces a String[] value to its first (singular) element, while lookup
 * returns the stored value unchanged. getKeys lists only this table's keys, and keys it lacks fall
 * through to the parent bundle by the usual ResourceBundle rules. pluralEval turns a count into a
 * plural-form index, and get_msgid_plural_table builds a fresh singular-to-plural map.
 */
package at.cdes.tapestry.i18n;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Has no explicit constructor, so the public no-argument constructor that Java supplies is the one
 * ResourceBundle.getBundle calls when it creates this bundle by reflection. Every instance reads
 * the same static table, so creating several instances costs no extra message storage and any of
 * them returns the same texts.
 */
public class Messages_de extends ResourceBundle {
  /**
   * Shared by all instances and written only once, in the static initializer. Because it is final
   * and assigned after both fill methods have run, code outside this class never sees it half
   * filled. Hashtable rejects null keys and values, so every entry added here must have a non-null
   * key and value or class initialization fails with a NullPointerException.
   */
  private static final Hashtable table;

  static {
    // Starts at Hashtable's small default capacity and rehashes itself as the entries are added,
    // so no size needs to be kept in step with the number of messages.
    Hashtable hashtable = new Hashtable();
    // The message entries are filled in by two helper methods.
    clinit_part_0(hashtable);
    // Runs after clinit_part_0. If both methods ever put the same key, the later put replaces the
    // earlier value, so the text from this second method would win. Java gives a method at most 64
    // KB of bytecode, and splitting the puts across two methods keeps each body smaller.
    clinit_part_1(hashtable);
    // Assigned only after both helper methods have returned, so the field goes straight from unset
    // to fully populated and never holds a partial table.
    table = hashtable;
  }

  /**
   * Receives the local table from the static initializer and adds entries to it. The shown code
   * calls it only from there. Lookups match keys exactly, so case, spacing, punctuation, embedded
   * newlines and HTML tags all count as part of the key. Most entries map a German message to the
   * same text, so a lookup returns the key text itself. Placeholders such as %s in a value must
   * match the arguments the caller passes to a formatter.
   */
  static void clinit_part_0(Hashtable hashtable) {
    // The empty key holds a catalog header of "Name: value" lines rather than a message, and
    // getKeys lists it like any other key, so code that walks all keys sees it as well. Its
    // Plural-Forms line describes two forms chosen by n != 1, the same rule that pluralEval
    // computes.
    hashtable.put("", "Project-Id-Version: \nReport-Msgid-Bugs-To: \nPO-Revision-Date: 2019-04-18 09:33+0200\nLanguage-Team: \nMIME-Version: 1.0\nContent-Type: text/plain; charset=UTF-8\nContent-Transfer-Encoding: 8bit\nPlural-Forms: nplurals=2; plural=(n != 1);\nX-Generator: Poedit 2.2\nLast-Translator: Jane Doe <translator@mail.example>\nLanguage: de\n");
    // Keys are case-sensitive. This lower-case entry and the capitalised "Inaktiv" further down
    // are two separate entries, and a lookup must use the exact case the caller needs.
    hashtable.put("inaktiv", "inaktiv");
    hashtable.put("Ihre Session ist abgelaufen. Sie können sich hier wieder einloggen.", "Ihre Session ist abgelaufen. Sie können sich hier wieder einloggen.");
    hashtable.put("Die Datei konnte nicht gelesen werden, da die erste Zeile leer ist!", "Die Datei konnte nicht gelesen werden, da die erste Zeile leer ist!");
    hashtable.put("Eine oder mehrere Spaltentitel konnten nicht zugeordnet werden!", "Eine oder mehrere Spaltentitel konnten nicht zugeordnet werden!");
    hashtable.put("Prüfstatus grafisch", "Prüfstatus grafisch");
    // The bold tags belong to both key and value. A caller must look up the text including the
    // tags, and the returned text still contains the markup.
    hashtable.put("<b>Beim Erstellen der Detailansicht ist ein Fehler aufgetreten.</b>", "<b>Beim Erstellen der Detailansicht ist ein Fehler aufgetreten.</b>");
    hashtable.put("Für diese Art von Aufgabe existiert keine Detailansicht", "Für diese Art von Aufgabe existiert keine Detailansicht");
    hashtable.put("Aufgabenstatus", "Aufgabenstatus");
    // The due-date messages come as fixed texts for today and for exactly one day, plus %s forms
    // for other counts. The caller chooses the key. For example, a count of 1 should use the "in 1
    // Tag" key, while a count of 4 uses the "%s Tagen" key with "4" as the argument.
    hashtable.put("Die Aufgabe ist heute zu erledigen.", "Die Aufgabe ist heute zu erledigen.");
    hashtable.put("Die Aufgabe ist in 1 Tag zu erledigen.", "Die Aufgabe ist in 1 Tag zu erledigen.");
    hashtable.put("Die Aufgabe ist 1 Tag verspätet.", "Die Aufgabe ist 1 Tag verspätet.");
    // Holds one %s placeholder. Formatting the value with a single argument such as "3" gives the
    // sentence with "3" in place of the placeholder. Any translation of this key must keep exactly
    // one placeholder, or the formatter will drop or miss an argument.
    hashtable.put("Die Aufgabe ist in %s Tagen zu erledigen.", "Die Aufgabe ist in %s Tagen zu erledigen.");
    hashtable.put("Die Aufgabe ist %s Tage verspätet.", "Die Aufgabe ist %s Tage verspätet.");
    // Ends in a colon. The same wording without the colon, or with a leading newline, is a
    // different key, because matching is exact.
    hashtable.put("Termin der Aufgabe:", "Termin der Aufgabe:");
    hashtable.put("Bei der Auswertung der Aufgabendetails ist ein Fehler aufgetreten.", "Bei der Auswertung der Aufgabendetails ist ein Fehler aufgetreten.");
    hashtable.put("Erledigungsstatus", "Erledigungsstatus");
    hashtable.put("Erledigungsdatum:", "Erledigungsdatum:");
    hashtable.put("Erledigungsstatus:", "Erledigungsstatus:");
    hashtable.put("Die Aufgabe wurde um %s Tage zu spät erledigt.", "Die Aufgabe wurde um %s Tage zu spät erledigt.");
    hashtable.put("Die Aufgabe wurde um 1 Tag zu spät erledigt.", "Die Aufgabe wurde um 1 Tag zu spät erledigt.");
    hashtable.put("Die Aufgabe wurde fristgerecht erledigt.", "Die Aufgabe wurde fristgerecht erledigt.");
    hashtable.put("Prüfstatus", "Prüfstatus");
    hashtable.put("Derzeitiger Aufenthalt:", "Derzeitiger Aufenthalt:");
    hashtable.put("Der Prüflauf ist heute fällig.", "Der Prüflauf ist heute fällig.");
    // The check-run messages follow the same pattern as the task messages above: fixed texts for
    // zero and one day, plus %s texts for larger day counts, with "before target" and "late" kept
    // as separate keys.
    hashtable.put("Der Prüflauf ist 1 Tag vor dem SOLL.", "Der Prüflauf ist 1 Tag vor dem SOLL.");
    hashtable.put("Der Prüflauf ist 1 Tag verspätet.", "Der Prüflauf ist 1 Tag verspätet.");
    hashtable.put("Der Prüflauf ist %s Tage vor dem SOLL.", "Der Prüflauf ist %s Tage vor dem SOLL.");
    hashtable.put("Der Prüflauf ist %s Tage verspätet.", "Der Prüflauf ist %s Tage verspätet.");
    hashtable.put("Termin des Prüflaufs:", "Termin des Prüflaufs:");
    hashtable.put("Maßnahmen", "Maßnahmen");
    hashtable.put("Der Endtermin des Prüflaufs ist durch verkürzte Prüfzeiten einzuhalten.", "Der Endtermin des Prüflaufs ist durch verkürzte Prüfzeiten einzuhalten.");
    // The single %s is meant for a date that has already been formatted. The string itself does
    // not format dates, so the caller must pass the date as text or as an object whose toString
    // gives the wanted form.
    hashtable.put("Die Aufgabe sollte bis zum %s erledigt werden.", "Die Aufgabe sollte bis zum %s erledigt werden.");
    hashtable.put("Der Endtermin des Prüflaufs ist nicht mehr einzuhalten.", "Der Endtermin des Prüflaufs ist nicht mehr einzuhalten.");
    hashtable.put("Beim Berechnen der möglichen Maßnahmen ist ein Fehler aufgetreten.", "Beim Berechnen der möglichen Maßnahmen ist ein Fehler aufgetreten.");
    // The singular and plural sentences are separate keys, each with two %s placeholders for open
    // count and total. The caller picks the key. For example, 1 of 5 uses the "ist ... Prüfung"
    // key and 3 of 5 uses the "sind ... Prüfungen" key, with the arguments in that order.
    hashtable.put("Im aktuellen Knoten ist %s von %s Prüfung offen.", "Im aktuellen Knoten ist %s von %s Prüfung offen.");
    hashtable.put("Im aktuellen Knoten sind %s von %s Prüfungen offen.", "Im aktuellen Knoten sind %s von %s Prüfungen offen.");
    hashtable.put("Projektteilnehmer mit offenen Aufgaben", "Projektteilnehmer mit offenen Aufgaben");
    // The argument order is count first, then total. Swapping the arguments swaps the numbers in
    // the sentence, because %s fills placeholders from left to right.
    hashtable.put("%s von %s Fachbereich ist ungeprüft", "%s von %s Fachbereich ist ungeprüft");
    hashtable.put("%s von %s Fachbereichen ist ungeprüft", "%s von %s Fachbereichen ist ungeprüft");
    hashtable.put("%s von %s FachpositionResultsbereichen sind ungeprüft", "%s von %s FachpositionResultsbereichen sind ungeprüft");
    hashtable.put("Bei der Auswertung der Projektteilnehmer mit offenen Aufgaben ist ein Fehler aufgetreten.", "Bei der Auswertung der Projektteilnehmer mit offenen Aufgaben ist ein Fehler aufgetreten.");
    hashtable.put("Erledigt am", "Erledigt am");
    hashtable.put("Fachbereich", "Fachbereich");
    hashtable.put("Ergebnis", "Ergebnis");
    hashtable.put("Prüfbemerkung", "Prüfbemerkung");
    hashtable.put("Fehler beim Erzeugen der Zusatzinformationen.", "Fehler beim Erzeugen der Zusatzinformationen.");
    // Long messages are stored whole, including their full stops and spacing. A caller that
    // shortens or rewraps the text will miss the entry and fall back to the parent bundle.
    hashtable.put("Beim Upload ist ein E/A Fehler des Interpreters aufgetreten. Wenn das Problem nach weiteren Versuchen erneut auftritt, kontaktieren Sie bitte Ihren Administrator.", "Beim Upload ist ein E/A Fehler des Interpreters aufgetreten. Wenn das Problem nach weiteren Versuchen erneut auftritt, kontaktieren Sie bitte Ihren Administrator.");
    hashtable.put("Die Datei konnte nicht interpretiert werden.", "Die Datei konnte nicht interpretiert werden.");
    hashtable.put("Ihr Download wird gerade erzeugt. Bitte warten...", "Ihr Download wird gerade erzeugt. Bitte warten...");
    hashtable.put("Es ist ein E/A Fehler aufgetreten. Wenn das Problem nach weiteren Versuchen erneut auftritt, kontaktieren Sie bitte Ihren Administrator.", "Es ist ein E/A Fehler aufgetreten. Wenn das Problem nach weiteren Versuchen erneut auftritt, kontaktieren Sie bitte Ihren Administrator.");
    hashtable.put("Dokumentnummer", "Dokumentnummer");
    hashtable.put("Dokumenttyp", "Dokumenttyp");
    hashtable.put("Dokumenttyp-Gruppe", "Dokumenttyp-Gruppe");
    hashtable.put("Eingabefeld", "Eingabefeld");
    hashtable.put("Statisch", "Statisch");
    hashtable.put("Plantypen", "Plantypen");
    hashtable.put("Projektstatus", "Projektstatus");
    hashtable.put("Projektarten", "Projektarten");
    hashtable.put("Plannummernschema", "Plannummernschema");
    hashtable.put("Rollen", "Rollen");
    hashtable.put("Arten der Rechtspflicht", "Arten der Rechtspflicht");
    hashtable.put("Durchführungsverantwortliche", "Durchführungsverantwortliche");
    hashtable.put("Fachgebiete", "Fachgebiete");
    hashtable.put("Hochgeladene Pläne", "Hochgeladene Pläne");
    hashtable.put("Hochgeladene Pläne (ohne Revisionen)", "Hochgeladene Pläne (ohne Revisionen)");
    hashtable.put("Anzahl Revisionen je Plan", "Anzahl Revisionen je Plan");
    hashtable.put("Signaturen", "Signaturen");
    hashtable.put("Die Rolle konnte nicht editiert werden!", "Die Rolle konnte nicht editiert werden!");
    hashtable.put("Der Dokumenttyp konnte nicht gelöscht werden, da Referenzen bestehen.", "Der Dokumenttyp konnte nicht gelöscht werden, da Referenzen bestehen.");
    hashtable.put("Der Stammdatensatz konnte nicht gelöscht werden, da mindestens ein Stammdatensatz existieren muss.", "Der Stammdatensatz konnte nicht gelöscht werden, da mindestens ein Stammdatensatz existieren muss.");
    hashtable.put("Der Stammdatensatz konnte nicht gelöscht werden, da Referenzen bestehen!", "Der Stammdatensatz konnte nicht gelöscht werden, da Referenzen bestehen!");
    hashtable.put("Der Eintrag konnte nicht gelöscht werden, da Referenzen bestehen.", "Der Eintrag konnte nicht gelöscht werden, da Referenzen bestehen.");
    hashtable.put("Arten der Rechtspflicht Vorlage", "Arten der Rechtspflicht Vorlage");
    hashtable.put("Durchführungsverantwortliche Vorlage", "Durchführungsverantwortliche Vorlage");
    hashtable.put("Fachgebiete Vorlage", "Fachgebiete Vorlage");
    hashtable.put("Das Plannummernschema konnte nicht gelöscht werden, da bereits Referenzen darauf bestehen!", "Das Plannummernschema konnte nicht gelöscht werden, da bereits Referenzen darauf bestehen!");
    // Its one %s takes the version label. The sibling texts further down with "freigegeben am %s
    // (%s)" and "vom %s (%s)" take three arguments in the order version, date, and the text in
    // parentheses.
    hashtable.put("Version %s nicht freigegeben", "Version %s nicht freigegeben");
    hashtable.put("Damit dieses Prüfblatt zugewiesen werden kann, muss aufgrund des gewählten Prüflaufs ein Plankopf gewählt werden!", "Damit dieses Prüfblatt zugewiesen werden kann, muss aufgrund des gewählten Prüflaufs ein Plankopf gewählt werden!");
    hashtable.put("Bitte wählen sie einen Prüflauf.", "Bitte wählen sie einen Prüflauf.");
    hashtable.put("Aufgrund des gewählten Prüflaufs muss ein Plankopf gewählt werden. Der Plankopf kann nicht abgewählt werden, da dieses Prüfblatt bereits Objektblättern zugewiesen wurde. Bitte wählen Sie einen Plankopf aus!", "Aufgrund des gewählten Prüflaufs muss ein Plankopf gewählt werden. Der Plankopf kann nicht abgewählt werden, da dieses Prüfblatt bereits Objektblättern zugewiesen wurde. Bitte wählen Sie einen Plankopf aus!");
    // Begins with "Für den Knoten" and ends in an opening quote with no placeholder. It only reads
    // as a sentence when joined with one of the two endings that start with a closing quote, with
    // a node name placed in between outside this table.
    hashtable.put("Für den Knoten '", "Für den Knoten '");
    // Pairs with the fragment above. The two endings, "ein Prüfer" and "mindestens ein Prüfer",
    // are separate keys, and each begins with the closing quote and a space that must match
    // exactly.
    hashtable.put("' muss ein Prüfer definiert sein!", "' muss ein Prüfer definiert sein!");
    hashtable.put("' muss mindestens ein Prüfer definiert sein!", "' muss mindestens ein Prüfer definiert sein!");
    hashtable.put("Musterplanschilder mit relevanten Signaturfeldern", "Musterplanschilder mit relevanten Signaturfeldern");
    hashtable.put("Der Musterplanschild konnte nicht kopiert werden, da kein einzigartiger Name generiert werden konnte! Bitte benennen Sie vorher kopierte Elemente um!", "Der Musterplanschild konnte nicht kopiert werden, da kein einzigartiger Name generiert werden konnte! Bitte benennen Sie vorher kopierte Elemente um!");
    hashtable.put("Es ist ein unbekannter Fehler aufgetreten", "Es ist ein unbekannter Fehler aufgetreten");
    // The double space after the first sentence is part of the key, so a lookup with a single
    // space there finds nothing here.
    hashtable.put("Sie sind nicht mehr angemeldet.  Möglicherweise haben Sie sich in einem anderen Browserfenster abgemeldet, oder wurden aufgrund längerer Inaktivität automatisch abgemeldet. Bitte laden Sie die Applikation neu, um zurück zur Login-Maske zu gelangen.", "Sie sind nicht mehr angemeldet.  Möglicherweise haben Sie sich in einem anderen Browserfenster abgemeldet, oder wurden aufgrund längerer Inaktivität automatisch abgemeldet. Bitte laden Sie die Applikation neu, um zurück zur Login-Maske zu gelangen.");
    hashtable.put("Die gesuchte Seite wurde nicht gefunden.", "Die gesuchte Seite wurde nicht gefunden.");
    hashtable.put("Die Rollen konnten nicht geladen werden!", "Die Rollen konnten nicht geladen werden!");
    hashtable.put("Die Person konnte nicht geladen werden!", "Die Person konnte nicht geladen werden!");
    hashtable.put("ja", "ja");
    hashtable.put("nein", "nein");
    hashtable.put("Herr", "Herr");
    hashtable.put("Frau", "Frau");
    // Two %s placeholders in the order object-sheet count, then check-sheet count. For example,
    // arguments "4" and "7" produce "4 Objektblatt- / 7 Prüfblattpositionen".
    hashtable.put("%s Objektblatt- / %s Prüfblattpositionen", "%s Objektblatt- / %s Prüfblattpositionen");
    hashtable.put("Österreich", "Österreich");
    // The minimum of 6 characters appears only in the text. Nothing in this table enforces a
    // password length, so if the real check changes, this message and the related one further down
    // must change with it.
    hashtable.put("Das neue Passwort muss mindestens 6 Zeichen lang sein.", "Das neue Passwort muss mindestens 6 Zeichen lang sein.");
    hashtable.put("ACHTUNG: Sie besitzen", "ACHTUNG: Sie besitzen");
    // The certificate warning is built from separate singular and plural pieces, such as one
    // organisation or several organisations. The caller chooses each piece by count, and none of
    // them holds a placeholder.
    hashtable.put("gültiges Zertifikat für die Organisation", "gültiges Zertifikat für die Organisation");
    hashtable.put("gültige Zertifikate für die Organisationen", "gültige Zertifikate für die Organisationen");
    hashtable.put("Wenn Sie fortfahren, wird dieses Zertifikat deaktiviert", "Wenn Sie fortfahren, wird dieses Zertifikat deaktiviert");
    hashtable.put("Wenn Sie fortfahren, werden diese Zertifikate deaktiviert", "Wenn Sie fortfahren, werden diese Zertifikate deaktiviert");
    // Starts a sentence that ends with an opening quote. It is completed by the "' ausgestellt!"
    // entry below, with the organisation name placed in between outside this table.
    hashtable.put("Das neue Zertifikat wird für die Organisation '", "Das neue Zertifikat wird für die Organisation '");
    hashtable.put("' ausgestellt!", "' ausgestellt!");
    hashtable.put("Der Loginname darf keine Umlaute oder 'ß' enthalten", "Der Loginname darf keine Umlaute oder 'ß' enthalten");
    hashtable.put("Die Antwort der Sicherheitsfrage darf keine Umlaute oder 'ß' enthalten", "Die Antwort der Sicherheitsfrage darf keine Umlaute oder 'ß' enthalten");
    hashtable.put("Das Passwort muss mindestens 6 Zeichen lang sein.", "Das Passwort muss mindestens 6 Zeichen lang sein.");
    hashtable.put("keine Schulung", "keine Schulung");
    hashtable.put("Schulung intern", "Schulung intern");
    hashtable.put("Planer", "Planer");
    hashtable.put("Prüfer", "Prüfer");
    hashtable.put("Planer/Prüfer", "Planer/Prüfer");
    hashtable.put("Projektleiter", "Projektleiter");
    hashtable.put("Projektmitarbeiter", "Projektmitarbeiter");
    hashtable.put("Auffrischung Planer/Prüfer", "Auffrischung Planer/Prüfer");
    hashtable.put("Auffrischung Projektleiter", "Auffrischung Projektleiter");
    hashtable.put("Auffrischung Projektmitarbeiter", "Auffrischung Projektmitarbeiter");
    hashtable.put("Die Person konnte nicht gespeichert werden!", "Die Person konnte nicht gespeichert werden!");
    hashtable.put("Die Organisationszugehörigkeit konnte nicht gespeichert werden!", "Die Organisationszugehörigkeit konnte nicht gespeichert werden!");
    hashtable.put("Zertifikat kann nicht erstellt werden!", "Zertifikat kann nicht erstellt werden!");
    // The value holds a newline followed by a space. Shown as plain text it breaks into two lines,
    // but in HTML the newline collapses into whitespace unless the caller converts it.
    hashtable.put("Die Organisationszugehörigkeit konnte nicht gelöscht werden.\n Es muss mindestens eine Organisationszugehörigkeit bestehen.", "Die Organisationszugehörigkeit konnte nicht gelöscht werden.\n Es muss mindestens eine Organisationszugehörigkeit bestehen.");
    hashtable.put("Die Organisationszugehörigkeit konnte nicht gelöscht werden.\n Es bestehen Verknüpfungen, die nicht gelöscht werden können.", "Die Organisationszugehörigkeit konnte nicht gelöscht werden.\n Es bestehen Verknüpfungen, die nicht gelöscht werden können.");
    hashtable.put("Wollen Sie die Organisationszugehörigkeit unwiederbringlich löschen?", "Wollen Sie die Organisationszugehörigkeit unwiederbringlich löschen?");
    // The text "parameterId=null" is plain literal text and contains no placeholder. Formatting
    // this value adds nothing, whatever arguments are passed.
    hashtable.put("Person konnte nicht zum löschen markiert werden: parameterId=null", "Person konnte nicht zum löschen markiert werden: parameterId=null");
    hashtable.put("Die Organisationsverbindung konnte nicht gelöscht werden.\n Es bestehen Verknüpfungen, die nicht gelöscht werden können.", "Die Organisationsverbindung konnte nicht gelöscht werden.\n Es bestehen Verknüpfungen, die nicht gelöscht werden können.");
    hashtable.put("Die Organisation konnte nicht referenziert werden.", "Die Organisation konnte nicht referenziert werden.");
    hashtable.put("Bitte wählen Sie eine Organisation in der zugehörigen Selectbox.", "Bitte wählen Sie eine Organisation in der zugehörigen Selectbox.");
    // The choose-prompts come in several spellings that differ only in dashes, spaces and wording,
    // such as "--Auswählen--", "---Auswählen---" and "-- Auswählen --". Each is a separate key,
    // and a caller gets only the one it names exactly.
    hashtable.put("--Auswählen--", "--Auswählen--");
    hashtable.put("Es wurde keine Nummernvorlage im Netzwerk gefunden", "Es wurde keine Nummernvorlage im Netzwerk gefunden");
    hashtable.put("Es wurden keine Dokumenttypen gefunden", "Es wurden keine Dokumenttypen gefunden");
    hashtable.put("Version", "Version");
    hashtable.put("Es stehen keine freien Nummern mehr zur Verfügung", "Es stehen keine freien Nummern mehr zur Verfügung");
    // The key with dashes and spaces and the plain "Alle" and "alle" below are three separate
    // entries, because case and surrounding characters are part of the key.
    hashtable.put("-- Alle --", "-- Alle --");
    hashtable.put("Alle", "Alle");
    hashtable.put("Dokumentversion", "Dokumentversion");
    hashtable.put("alle", "alle");
    hashtable.put("nur aktuelle", "nur aktuelle");
    hashtable.put("gesamte Prüfhistorie", "gesamte Prüfhistorie");
    hashtable.put("Dateiformat", "Dateiformat");
    // These short option labels are stored as one-word keys. The lower-case "pdf" and "original"
    // are distinct from any capitalised forms elsewhere in the table.
    hashtable.put("pdf", "pdf");
    hashtable.put("original", "original");
    hashtable.put("beide", "beide");
    hashtable.put("Auswahl", "Auswahl");
    hashtable.put("Dokumente", "Dokumente");
    hashtable.put("Berechnete Archivgröße", "Berechnete Archivgröße");
    hashtable.put("Verfügbarer Speicherplatz", "Verfügbarer Speicherplatz");
    hashtable.put("n.V.", "n.V.");
    // The single %s is the size limit in megabytes. The caller supplies the number, and the unit
    // text "MB" is already in the sentence.
    hashtable.put("Achtung: Die vorberechnete Dateigröße übersteigt die maximale Downloadbeschränkung von %s MB. Wird die maximal zulässige Downloadgrenze überschritten, kann die Archiv-Datei nicht heruntergeladen werden.", "Achtung: Die vorberechnete Dateigröße übersteigt die maximale Downloadbeschränkung von %s MB. Wird die maximal zulässige Downloadgrenze überschritten, kann die Archiv-Datei nicht heruntergeladen werden.");
    hashtable.put("Bei der Vorberechnung der Archivgröße ist ein Fehler aufgetreten", "Bei der Vorberechnung der Archivgröße ist ein Fehler aufgetreten");
    hashtable.put("Sie haben keine Berechtigung diese Aktion auszuführen", "Sie haben keine Berechtigung diese Aktion auszuführen");
    hashtable.put("Das Dokument konnte nicht gelöscht werden.", "Das Dokument konnte nicht gelöscht werden.");
    hashtable.put("Der Planlieferkatalog konnte nicht freigegeben werden, da Sie nicht über die nötigen Rechte verfügen!)", "Der Planlieferkatalog konnte nicht freigegeben werden, da Sie nicht über die nötigen Rechte verfügen!)");
    // Three placeholders in the order version, release date, and the text in parentheses. For
    // example, arguments "3", "01.02." and a user name produce "Version 3 freigegeben am 01.02.
    // (user name)".
    hashtable.put("Version %s freigegeben am %s (%s)", "Version %s freigegeben am %s (%s)");
    hashtable.put("Planprüfplattform c.des - Einladung zur Zertifikatsanforderung", "Planprüfplattform c.des - Einladung zur Zertifikatsanforderung");
    hashtable.put("Planprüfplattform c.des - Zertifikatsanforderung Sicherheitscode", "Planprüfplattform c.des - Zertifikatsanforderung Sicherheitscode");
    hashtable.put("Es konnte kein bestehendes gültiges Zertifikat gefunden werden!", "Es konnte kein bestehendes gültiges Zertifikat gefunden werden!");
    hashtable.put("Diese Zertifikatsanforderung wurde bereits abgeschickt!", "Diese Zertifikatsanforderung wurde bereits abgeschickt!");
    hashtable.put("Dieses Zertifikat wurde bereits ausgestellt!", "Dieses Zertifikat wurde bereits ausgestellt!");
    // Begins with a space and a dash, so it is meant to be appended to other text. The leading
    // space is part of the key.
    hashtable.put(" - Version %s", " - Version %s");
    hashtable.put("Das Objekt konnte nicht gelöscht werden", "Das Objekt konnte nicht gelöscht werden");
    hashtable.put("Das Objekt konnte nicht kopiert werden, da kein einzigartiger Objektcode generiert werden konnte. Bitte benennen Sie vorher kopierte Elemente um.", "Das Objekt konnte nicht kopiert werden, da kein einzigartiger Objektcode generiert werden konnte. Bitte benennen Sie vorher kopierte Elemente um.");
    hashtable.put("Die bereits verspeicherte Position '", "Die bereits verspeicherte Position '");
    hashtable.put("Sie müssen einen Objektcode bzw. eine Objektsbezeichnung eingeben.", "Sie müssen einen Objektcode bzw. eine Objektsbezeichnung eingeben.");
    hashtable.put("Das Prüfblatt konnte nicht kopiert werden.", "Das Prüfblatt konnte nicht kopiert werden.");
    hashtable.put("Die Projektart konnte nicht gelöscht werden, da Referenzen bestehen.", "Die Projektart konnte nicht gelöscht werden, da Referenzen bestehen.");
    hashtable.put("Die Objekte konnten nicht kopiert werden, da kein einzigartiger Objektcode generiert werden konnte! Bitte benennen Sie vorher kopierte Elemente um!", "Die Objekte konnten nicht kopiert werden, da kein einzigartiger Objektcode generiert werden konnte! Bitte benennen Sie vorher kopierte Elemente um!");
    hashtable.put("Die Objektliste konnte nicht freigegeben werden, da Sie nicht über die nötigen Rechte verfügen!", "Die Objektliste konnte nicht freigegeben werden, da Sie nicht über die nötigen Rechte verfügen!");
    hashtable.put("Anfrage zu Supportbereich: %s", "Anfrage zu Supportbereich: %s");
    hashtable.put("Die Organisationen konnten nicht geladen werden!", "Die Organisationen konnten nicht geladen werden!");
    hashtable.put("Die ARGE konnte nicht gespeichert werden. Sie müssen mindestens eine Organisation auswählen!", "Die ARGE konnte nicht gespeichert werden. Sie müssen mindestens eine Organisation auswählen!");
    hashtable.put("Die ARGE konnte nicht gespeichert werden!", "Die ARGE konnte nicht gespeichert werden!");
    hashtable.put("Die ARGE konnte nicht referenziert werden", "Die ARGE konnte nicht referenziert werden");
    hashtable.put("Die Organisation konnte nicht gelöscht werden.", "Die Organisation konnte nicht gelöscht werden.");
    hashtable.put("Die Lokalisierungen konnten nicht geladen werden!", "Die Lokalisierungen konnten nicht geladen werden!");
    hashtable.put("Die Organisation konnte nicht geladen werden!", "Die Organisation konnte nicht geladen werden!");
    hashtable.put("Die Organisation konnte nicht gespeichert werden!", "Die Organisation konnte nicht gespeichert werden!");
    hashtable.put("Die ARGE konnte nicht gelöscht werden.", "Die ARGE konnte nicht gelöscht werden.");
    hashtable.put("Es wurde keine zweite Dokumentversion zum Vergleich gefunden", "Es wurde keine zweite Dokumentversion zum Vergleich gefunden");
    hashtable.put("Kein Knoten definiert", "Kein Knoten definiert");
    hashtable.put("Farbe", "Farbe");
    hashtable.put("S/W", "S/W");
    hashtable.put("wie dargestellt", "wie dargestellt");
    hashtable.put("gesamt", "gesamt");
    // The newline splits the sentence after the comma. The next entry shares the first line but
    // gives a different reason, so the two keys differ only after the newline.
    hashtable.put("Die Plotposition konnte nicht gelöscht werden,\nda der Plotauftrag bereits vom Plotstudio entgegengenommen wurde.", "Die Plotposition konnte nicht gelöscht werden,\nda der Plotauftrag bereits vom Plotstudio entgegengenommen wurde.");
    hashtable.put("Die Plotposition konnte nicht gelöscht werden,\nda Referenzen existieren.", "Die Plotposition konnte nicht gelöscht werden,\nda Referenzen existieren.");
    hashtable.put("Aufgrund fehlender Signaturrechte des Users kann der Sammeldownload nicht erstellt werden.", "Aufgrund fehlender Signaturrechte des Users kann der Sammeldownload nicht erstellt werden.");
    hashtable.put("Sie haben keinen Eintrag gewählt", "Sie haben keinen Eintrag gewählt");
    hashtable.put("Es sind keine Projektbeteiligungen mit der Rolle Plotstudio definiert", "Es sind keine Projektbeteiligungen mit der Rolle Plotstudio definiert");
    hashtable.put("Der Plotauftrag ist noch nicht entgegengenommen,\nkann also keine Aufgaben zur Empfangsbestätigung enthalten.", "Der Plotauftrag ist noch nicht entgegengenommen,\nkann also keine Aufgaben zur Empfangsbestätigung enthalten.");
    // Ends with a colon and a trailing space. A near twin further down ends with the colon alone,
    // and the two are separate entries.
    hashtable.put("Es ist ein Fehler aufgetreten: ", "Es ist ein Fehler aufgetreten: ");
    hashtable.put("automatischer Plotauftrag - Empfänger Projektteilnehmer", "automatischer Plotauftrag - Empfänger Projektteilnehmer");
    hashtable.put("automatischer Plotauftrag - Empfänger Prüflaufposition", "automatischer Plotauftrag - Empfänger Prüflaufposition");
    hashtable.put("manueller Plotauftrag", "manueller Plotauftrag");
    hashtable.put("Der Plotauftrag konnte nicht gelöscht werden,\nda Referenzen existieren.", "Der Plotauftrag konnte nicht gelöscht werden,\nda Referenzen existieren.");
    hashtable.put("Bitte wählen Sie einen Prüflauf aus!", "Bitte wählen Sie einen Prüflauf aus!");
    hashtable.put("Bitte wählen sie eine Organisation aus", "Bitte wählen sie eine Organisation aus");
    hashtable.put("Bitte wählen sie eine Rolle aus", "Bitte wählen sie eine Rolle aus");
    hashtable.put("Die Rolle darf nicht geändert werden!", "Die Rolle darf nicht geändert werden!");
    hashtable.put("Der Verantwortliche %s darf nicht abgewählt werden, da offene Plotaufträge in seinem Namen existieren!", "Der Verantwortliche %s darf nicht abgewählt werden, da offene Plotaufträge in seinem Namen existieren!");
    hashtable.put("Die Projektbeteiligung konnte nicht gespeichert werden", "Die Projektbeteiligung konnte nicht gespeichert werden");
    hashtable.put("Sie haben keine Dokumente ausgewählt.", "Sie haben keine Dokumente ausgewählt.");
    hashtable.put("Sie besitzen nicht die benötigten Rechte, um die Übernahme zu signieren.", "Sie besitzen nicht die benötigten Rechte, um die Übernahme zu signieren.");
    hashtable.put("Sie besitzen kein gültiges Zertifikat, um die Übernahme zu signieren.", "Sie besitzen kein gültiges Zertifikat, um die Übernahme zu signieren.");
    hashtable.put("Der Planlieferkatalogeintrag konnte nicht erstellt werden!", "Der Planlieferkatalogeintrag konnte nicht erstellt werden!");
    // Ends with a trailing space and no placeholder, so a plan number can only be appended to the
    // returned text, not formatted into it.
    hashtable.put("Es wird automatisch ein Planlieferkatalogeintrag mit der Plannummer ", "Es wird automatisch ein Planlieferkatalogeintrag mit der Plannummer ");
    hashtable.put("Projektnummer (innerhalb des Netzwerkes)", "Projektnummer (innerhalb des Netzwerkes)");
    hashtable.put("keine Lokalisierung gewählt!", "keine Lokalisierung gewählt!");
    hashtable.put("keine Dokumentnummer gewählt!", "keine Dokumentnummer gewählt!");
    hashtable.put("Das Projekt konnte nicht gespeichert werden!", "Das Projekt konnte nicht gespeichert werden!");
    hashtable.put("Bitte geben Sie einen Namen für die Objektblattdefinition ein.", "Bitte geben Sie einen Namen für die Objektblattdefinition ein.");
    hashtable.put("Sie müssen einen Projektstatus auswählen.", "Sie müssen einen Projektstatus auswählen.");
    // The two "code already exists" texts differ only by the word "andere". Each is a separate
    // key, and the caller decides which situation applies.
    hashtable.put("Der gewählte Code existiert bereits. Fügen Sie bitte eine Nummer hinzu.", "Der gewählte Code existiert bereits. Fügen Sie bitte eine Nummer hinzu.");
    hashtable.put("Der gewählte Code existiert bereits. Fügen Sie bitte eine andere Nummer hinzu.", "Der gewählte Code existiert bereits. Fügen Sie bitte eine andere Nummer hinzu.");
    hashtable.put("Das Subprojekt konnte nicht gespeichert werden!", "Das Subprojekt konnte nicht gespeichert werden!");
    hashtable.put("Die Objektblattdefinition kann nicht gelöscht werden, da Referenzen bestehen!", "Die Objektblattdefinition kann nicht gelöscht werden, da Referenzen bestehen!");
    // The bounds 1 and 99 exist only as text here. The range check lives wherever the input is
    // validated, and both places must agree.
    hashtable.put("Der Wert für das Kürzel muss zwischen 1 und 99 liegen.", "Der Wert für das Kürzel muss zwischen 1 und 99 liegen.");
    hashtable.put("Der eingegebene Wert für das Kürzel muss eine Ganzzahl zwischen 1 und 99 sein.", "Der eingegebene Wert für das Kürzel muss eine Ganzzahl zwischen 1 und 99 sein.");
    hashtable.put("Der Subprojekttyp konnte nicht gelöscht werden, da Referenzen bestehen.", "Der Subprojekttyp konnte nicht gelöscht werden, da Referenzen bestehen.");
    hashtable.put("Es ist ein Fehler aufgetreten.", "Es ist ein Fehler aufgetreten.");
    // Ends with HTML breaks, a bold label and a trailing space. The text is clearly meant to have
    // an error description appended after it, since it contains no placeholder.
    hashtable.put("Bei der grafischen Auswertung eines Planes ist ein Fehler aufgetreten, wahrscheinlich wird dieser Plan vom c.des-Renderdienst nicht korrekt interpretiert. <br/><br/><b>Fehlermeldung:</b><br/> ", "Bei der grafischen Auswertung eines Planes ist ein Fehler aufgetreten, wahrscheinlich wird dieser Plan vom c.des-Renderdienst nicht korrekt interpretiert. <br/><br/><b>Fehlermeldung:</b><br/> ");
    hashtable.put("Beim Erstellen des Planarchivs ist ein Fehler aufgetreten.<br/><br/><b> Fehlermeldung:</b><br/> ", "Beim Erstellen des Planarchivs ist ein Fehler aufgetreten.<br/><br/><b> Fehlermeldung:</b><br/> ");
    hashtable.put("Beim Erstellen des Planarchivs sind folgende Fehler aufgetreten:<br/>", "Beim Erstellen des Planarchivs sind folgende Fehler aufgetreten:<br/>");
    hashtable.put("Das Planarchiv wurde trotz der aufgetretenen Fehler abgeschlossen und kann heruntergeladen werden. Es fehlen jedoch die in der Fehlermeldung beschriebenen Dateien.", "Das Planarchiv wurde trotz der aufgetretenen Fehler abgeschlossen und kann heruntergeladen werden. Es fehlen jedoch die in der Fehlermeldung beschriebenen Dateien.");
    hashtable.put("Netzwerk", "Netzwerk");
    hashtable.put("Projekt", "Projekt");
    hashtable.put("Planarchiv", "Planarchiv");
    hashtable.put("Projektarchivierung", "Projektarchivierung");
    hashtable.put("Lieferscheine für Plotauftrag", "Lieferscheine für Plotauftrag");
    hashtable.put("Auftragsnr.", "Auftragsnr.");
    hashtable.put("Beim Löschen der Datei ist ein Fehler aufgetreten.", "Beim Löschen der Datei ist ein Fehler aufgetreten.");
    hashtable.put("in Warteschlange", "in Warteschlange");
    hashtable.put("% der Dateien verpackt", "% der Dateien verpackt");
    // Only a unit suffix after a %s placeholder. For example, formatting it with "12" gives "12
    // MB".
    hashtable.put("%s MB", "%s MB");
    hashtable.put("Bitte geben Sie ein korrektes Unterverzeichnis an!", "Bitte geben Sie ein korrektes Unterverzeichnis an!");
    hashtable.put("Bitte geben Sie das Verzeichnis an, in dem das zu restaurierende Projekt liegt!", "Bitte geben Sie das Verzeichnis an, in dem das zu restaurierende Projekt liegt!");
    hashtable.put("Projektteilnehmer bereits als Verantwortlicher oder Stellvertreter eingetragen!", "Projektteilnehmer bereits als Verantwortlicher oder Stellvertreter eingetragen!");
    hashtable.put("Projektteilnehmer konnte nicht zum löschen markiert werden!", "Projektteilnehmer konnte nicht zum löschen markiert werden!");
    hashtable.put("Das Projekt konnte nicht gelöscht werden.", "Das Projekt konnte nicht gelöscht werden.");
    hashtable.put("Das Subprojekt konnte nicht gelöscht werden,\nda offene Plotaufträge existieren!", "Das Subprojekt konnte nicht gelöscht werden,\nda offene Plotaufträge existieren!");
    hashtable.put("Wollen Sie den Projektstatus (SubProjekt) unwiederbringlich löschen?", "Wollen Sie den Projektstatus (SubProjekt) unwiederbringlich löschen?");
    hashtable.put("Achtung: Wenn Sie den Projektstatus löschen, werden auch alle zugehörigen Objekte und Dokumente gelöscht!", "Achtung: Wenn Sie den Projektstatus löschen, werden auch alle zugehörigen Objekte und Dokumente gelöscht!");
    hashtable.put("Der Projektstatus ist nicht für die Bestandsplanung geeignet.", "Der Projektstatus ist nicht für die Bestandsplanung geeignet.");
    hashtable.put("Sie haben keine Objektblätter ausgewählt.", "Sie haben keine Objektblätter ausgewählt.");
    // Step counter with current step first, then the total. For example, arguments "2" and "5"
    // give "Schritt 2 von 5".
    hashtable.put("Schritt %s von %s", "Schritt %s von %s");
    // Two placeholders in the order project, then sender.
    hashtable.put("gesendet via Planprüfplattform c.des (Projekt %s) durch %s", "gesendet via Planprüfplattform c.des (Projekt %s) durch %s");
    hashtable.put("Kopie der von Ihnen über die c.des Plattform verschickten Nachricht.", "Kopie der von Ihnen über die c.des Plattform verschickten Nachricht.");
    // These folder-style names end in a slash and spell umlauts as "ae" or "oe". The same words
    // without the slash, further down, are separate keys with their own values.
    hashtable.put("Dateien/", "Dateien/");
    hashtable.put("Dateianhaenge/", "Dateianhaenge/");
    hashtable.put("Unterlagen/", "Unterlagen/");
    hashtable.put("Redlining/", "Redlining/");
    hashtable.put("Pruefprotokoll", "Pruefprotokoll");
    hashtable.put("geloescht", "geloescht");
    hashtable.put("Dokumente/", "Dokumente/");
    hashtable.put("Neue Suche", "Neue Suche");
    // Leading space and parentheses included, so the value can be appended straight after a name.
    hashtable.put(" (gelöscht!)", " (gelöscht!)");
    hashtable.put("n/a", "n/a");
    hashtable.put("Die Aktion wurde mit dem AG abgesprochen.", "Die Aktion wurde mit dem AG abgesprochen.");
    hashtable.put("unverändert übernommen", "unverändert übernommen");
    hashtable.put("in Prüfung - freigegebene Version weiterhin gültig", "in Prüfung - freigegebene Version weiterhin gültig");
    hashtable.put("ungültig - neue freizugebende Version in Prüfung", "ungültig - neue freizugebende Version in Prüfung");
    hashtable.put("ungültig - durch neue freigegebene Version ersetzt", "ungültig - durch neue freigegebene Version ersetzt");
    hashtable.put("aktuell freigegebene Version", "aktuell freigegebene Version");
    hashtable.put("ungültig - vorhergehende Version reaktiviert", "ungültig - vorhergehende Version reaktiviert");
    hashtable.put("gelöscht", "gelöscht");
    hashtable.put("Säumige Aufgaben", "Säumige Aufgaben");
    hashtable.put("Signaturmappe", "Signaturmappe");
    hashtable.put("Erledigte Aufgaben", "Erledigte Aufgaben");
    hashtable.put("Meine Aufgaben", "Meine Aufgaben");
    // Three wordings exist for the same idea: "Fällig in %s Tagen", "fällig in x Tagen" with a
    // literal x, and "fällig bis in %s Tagen". Only the two %s forms take a number argument. The x
    // form is fixed text.
    hashtable.put("Verspätet und Fällig in %s Tagen", "Verspätet und Fällig in %s Tagen");
    hashtable.put("Heute", "Heute");
    hashtable.put("Zukünftig", "Zukünftig");
    hashtable.put("Ohne Termin", "Ohne Termin");
    hashtable.put("Verantwortlich", "Verantwortlich");
    hashtable.put("Stellvertretend", "Stellvertretend");
    hashtable.put("Überwachung säumiger Aufgaben", "Überwachung säumiger Aufgaben");
    hashtable.put("Erledigte Aufgaben der letzten %s Tage", "Erledigte Aufgaben der letzten %s Tage");
    // The single quotes around option names and the phrase "1 AT (24h)" are literal text. Nothing
    // here is filled in by a formatter.
    hashtable.put("Die Option 'Upload widerrufen' kann NICHT ausgewählt werden, da entweder bereits Prüfungen vorhanden sind, der Plan sich im Status 'freigegeben' befindet oder seit dem Uploadzeitpunkt mehr als 1 AT (24h) vergangen ist.", "Die Option 'Upload widerrufen' kann NICHT ausgewählt werden, da entweder bereits Prüfungen vorhanden sind, der Plan sich im Status 'freigegeben' befindet oder seit dem Uploadzeitpunkt mehr als 1 AT (24h) vergangen ist.");
    hashtable.put("Die Option 'Upload widerrufen' bzw. 'Status X' kann NICHT ausgewählt werden, da Referenzen auf diese Version (z.B. Bestandsplanung) existieren.", "Die Option 'Upload widerrufen' bzw. 'Status X' kann NICHT ausgewählt werden, da Referenzen auf diese Version (z.B. Bestandsplanung) existieren.");
    hashtable.put("Es konnten keine Optionen ermittelt werden.", "Es konnten keine Optionen ermittelt werden.");
    hashtable.put("Sie besitzen nicht die notwendigen Rechte, um diese Aktion durchzuführen.", "Sie besitzen nicht die notwendigen Rechte, um diese Aktion durchzuführen.");
    hashtable.put("Bitte wählen Sie eine Aktion aus!", "Bitte wählen Sie eine Aktion aus!");
    hashtable.put("Die Aktion muss mit dem AG abgesprochen sein, bitte kreuzen Sie in diesem Fall die zugehörige Checkbox an!", "Die Aktion muss mit dem AG abgesprochen sein, bitte kreuzen Sie in diesem Fall die zugehörige Checkbox an!");
    // The backslash-quote pairs put real double quotes into the text. The two %s placeholders take
    // the attempted option first and the option already used second.
    hashtable.put("Beim Versuch, den Plan mit der Option \"%s\" ungültig zu erklären ist ein Fehler aufgetreten! Dieser Plan wurde bereits mit der Option \"%s\" für ungültig erklärt!", "Beim Versuch, den Plan mit der Option \"%s\" ungültig zu erklären ist ein Fehler aufgetreten! Dieser Plan wurde bereits mit der Option \"%s\" für ungültig erklärt!");
    hashtable.put("Alle Typen", "Alle Typen");
    hashtable.put("Das Anforderungsticket existiert nicht.", "Das Anforderungsticket existiert nicht.");
    hashtable.put("Dieses Anforderungsticket wurde schon verwendet.\nBitte erstellen sie eine neue Anfrage.", "Dieses Anforderungsticket wurde schon verwendet.\nBitte erstellen sie eine neue Anfrage.");
    hashtable.put("Die angegebene Antwort ist nicht korrekt.", "Die angegebene Antwort ist nicht korrekt.");
    hashtable.put("Sie müssen ein Passwort eingeben.", "Sie müssen ein Passwort eingeben.");
    hashtable.put("Beim Entschlüsseln Ihres alten Passworts ist ein Fehler aufgetreten. Bitte kontaktieren Sie Ihren Systemadministrator.", "Beim Entschlüsseln Ihres alten Passworts ist ein Fehler aufgetreten. Bitte kontaktieren Sie Ihren Systemadministrator.");
    hashtable.put("Ungültiger Benutzer!", "Ungültiger Benutzer!");
    hashtable.put("Für den angegebenen Benutzer kann die Passwort-Vergessen-Funktionalität nicht verwendet werden.  Bitte kontaktieren Sie die Systemadministration.", "Für den angegebenen Benutzer kann die Passwort-Vergessen-Funktionalität nicht verwendet werden.  Bitte kontaktieren Sie die Systemadministration.");
    hashtable.put("Für Ihren Benutzerzugang ist keine Sicherheitsfrage definiert, deshalb kann auf diesem Wege kein neues Password angefordert werden.\nBitte wenden sie sich an die Supporthotline oder den Systemadministrator, um weitere Hilfestellung zu erhalten.", "Für Ihren Benutzerzugang ist keine Sicherheitsfrage definiert, deshalb kann auf diesem Wege kein neues Password angefordert werden.\nBitte wenden sie sich an die Supporthotline oder den Systemadministrator, um weitere Hilfestellung zu erhalten.");
    hashtable.put("Planarchiv-Dateien", "Planarchiv-Dateien");
    hashtable.put("%s in Vorbereitung", "%s in Vorbereitung");
    hashtable.put("%s bereit zum Abholen", "%s bereit zum Abholen");
    hashtable.put("Das Prüfblatt konnte nicht gelöscht werden,\nda dieses freigegebenen Objektblättern zugeordnet ist.", "Das Prüfblatt konnte nicht gelöscht werden,\nda dieses freigegebenen Objektblättern zugeordnet ist.");
    hashtable.put("Filtern", "Filtern");
    // Lower-case English keys map to themselves as well, so they read the same whether or not this
    // German bundle is chosen.
    hashtable.put("version", "version");
    hashtable.put("release", "release");
    hashtable.put("date", "date");
    hashtable.put("Personen/Fachbereiche", "Personen/Fachbereiche");
    hashtable.put("Prüfungen zu diesem Fachbereich werden auf dem Planschild abgebildet", "Prüfungen zu diesem Fachbereich werden auf dem Planschild abgebildet");
    hashtable.put("Diesen Eintrag durch Klicken und Ziehen in angrenzende Felder kopieren.", "Diesen Eintrag durch Klicken und Ziehen in angrenzende Felder kopieren.");
    hashtable.put("Aus End Datum und Prüfdauer berechnen und einfügen", "Aus End Datum und Prüfdauer berechnen und einfügen");
    hashtable.put("Aus Start Datum und Prüfdauer berechnen und einfügen", "Aus Start Datum und Prüfdauer berechnen und einfügen");
    hashtable.put("Keine", "Keine");
    hashtable.put("Einstellungen dieser Plannummer durch Klicken und Ziehen auf fortlaufende übertragen.", "Einstellungen dieser Plannummer durch Klicken und Ziehen auf fortlaufende übertragen.");
    hashtable.put("Organisation", "Organisation");
    hashtable.put("Mitarbeiter", "Mitarbeiter");
    hashtable.put("--Bitte Auswählen--", "--Bitte Auswählen--");
    hashtable.put("Normal", "Normal");
    hashtable.put("Fett", "Fett");
    hashtable.put("Kursiv", "Kursiv");
    hashtable.put("FettKursiv", "FettKursiv");
    hashtable.put("--Netzwerk auswählen--", "--Netzwerk auswählen--");
    // The status labels in this block, such as active, archive requested, archived, data deleted,
    // restore requested, restored, inactive and being created, are plain keys with no
    // placeholders.
    hashtable.put("Aktiv", "Aktiv");
    hashtable.put("Archivierung beantragt", "Archivierung beantragt");
    hashtable.put("Archiviert", "Archiviert");
    hashtable.put("Daten gelöscht", "Daten gelöscht");
    hashtable.put("Restaurierung beantragt", "Restaurierung beantragt");
    hashtable.put("Restauriert", "Restauriert");
    hashtable.put("Inaktiv", "Inaktiv");
    hashtable.put("Wird erstellt", "Wird erstellt");
    hashtable.put("Verspätet und fällig in x Tagen", "Verspätet und fällig in x Tagen");
    hashtable.put("Gruppierung terminorientiert", "Gruppierung terminorientiert");
    hashtable.put("Gruppierung Verantwortlich/Stellvertretend", "Gruppierung Verantwortlich/Stellvertretend");
    hashtable.put("Alle Register", "Alle Register");
    // Three arguments: version, date, and the text in parentheses, in that order.
    hashtable.put("Version %s vom %s (%s)", "Version %s vom %s (%s)");
    hashtable.put("Verspätet und fällig bis in %s Tagen", "Verspätet und fällig bis in %s Tagen");
    hashtable.put("--Prüflauf auswählen--", "--Prüflauf auswählen--");
    hashtable.put("unbekannt", "unbekannt");
    hashtable.put("zu versenden", "zu versenden");
    hashtable.put("gesendet", "gesendet");
    hashtable.put("Sendefehler", "Sendefehler");
    hashtable.put("überholt", "überholt");
    hashtable.put("bevorstehend", "bevorstehend");
    hashtable.put("collecting", "collecting");
    hashtable.put("Zertifikate", "Zertifikate");
    hashtable.put("abgelaufene Zertifikate", "abgelaufene Zertifikate");
    hashtable.put("Anforderungen", "Anforderungen");
    hashtable.put("Einladungen", "Einladungen");
    hashtable.put("Personen ohne Zertifikat", "Personen ohne Zertifikat");
    hashtable.put("---Auswählen---", "---Auswählen---");
    hashtable.put("automatisch - Empfänger Prüflaufposition", "automatisch - Empfänger Prüflaufposition");
    hashtable.put("automatisch - Empfänger Projektteilnehmer", "automatisch - Empfänger Projektteilnehmer");
    hashtable.put("manuell", "manuell");
    hashtable.put("Auswählen", "Auswählen");
    hashtable.put("Optionen", "Optionen");
    hashtable.put("Objektblattdefinition", "Objektblattdefinition");
    hashtable.put("Benachrichtigungen", "Benachrichtigungen");
    hashtable.put("Uploadstatistik", "Uploadstatistik");
    hashtable.put("--Kein Projektbezug--", "--Kein Projektbezug--");
    hashtable.put("Projektteilnahme", "Projektteilnahme");
    hashtable.put("Projektleitung", "Projektleitung");
    hashtable.put("-- Auswählen --", "-- Auswählen --");
    // The count goes inside the parentheses. For example, "eigene Anfragen (%s)" with "4" gives
    // "eigene Anfragen (4)".
    hashtable.put("eigene Anfragen (%s)", "eigene Anfragen (%s)");
    hashtable.put("eingegangene Anfragen (%s)", "eingegangene Anfragen (%s)");
    hashtable.put("Links", "Links");
    hashtable.put("Mitte", "Mitte");
    hashtable.put("Rechts", "Rechts");
    hashtable.put("vom", "vom");
    hashtable.put("-- Bitte Auswählen--", "-- Bitte Auswählen--");
    hashtable.put("Rechtspflichten", "Rechtspflichten");
    // Review modes use abbreviations ("o." for without, "m." for with). The abbreviated text is
    // the key, so a caller must use the same abbreviation.
    hashtable.put("Parallel o. Redlining", "Parallel o. Redlining");
    hashtable.put("Seriell o. Redlining", "Seriell o. Redlining");
    hashtable.put("Seriell m. Redlining", "Seriell m. Redlining");
    hashtable.put("Ohne Prüfung", "Ohne Prüfung");
    hashtable.put("Parallel m. Redlining", "Parallel m. Redlining");
    hashtable.put("Dokument-/Plannummer", "Dokument-/Plannummer");
    hashtable.put("Dokumentversionsnummer Teil A", "Dokumentversionsnummer Teil A");
    hashtable.put("Dokumentversionsnummer Teil B", "Dokumentversionsnummer Teil B");
    hashtable.put("Plannummer des Quelldokumentes", "Plannummer des Quelldokumentes");
    hashtable.put("Alternative Dokument-/Plannummer", "Alternative Dokument-/Plannummer");
    hashtable.put("Dokument-/Plankommentar", "Dokument-/Plankommentar");
    hashtable.put("Hauptprojekt", "Hauptprojekt");
    hashtable.put("Projektcode", "Projektcode");
    hashtable.put("Projektart", "Projektart");
    hashtable.put("Projektname", "Projektname");
    hashtable.put("Projekt Strecke", "Projekt Strecke");
    hashtable.put("Projekt Abschnitt", "Projekt Abschnitt");
    hashtable.put("Projektstatuscode", "Projektstatuscode");
    hashtable.put("Projektstatusname", "Projektstatusname");
    hashtable.put("Plantitel", "Plantitel");
    // Project and object ranges are separate keys that differ only in the parenthesised word.
    hashtable.put("km von - bis (Projekt)", "km von - bis (Projekt)");
    hashtable.put("km von - bis (Objekt)", "km von - bis (Objekt)");
    hashtable.put("Maßstab", "Maßstab");
    hashtable.put("Objektcode", "Objektcode");
    hashtable.put("Objektname", "Objektname");
    hashtable.put("Uploaddatum", "Uploaddatum");
    hashtable.put("Uploadsignatur", "Uploadsignatur");
    hashtable.put("Tracker URL", "Tracker URL");
    hashtable.put("Alle Stati", "Alle Stati");
    hashtable.put("Wizard Beenden", "Wizard Beenden");
    hashtable.put("--Keinen Plankopf zuordnen--", "--Keinen Plankopf zuordnen--");
    hashtable.put("ACHTUNG Plankopf inaktiv", "ACHTUNG Plankopf inaktiv");
    // Done and open counters put their count in parentheses, filled by one %s each.
    hashtable.put("Erledigt (%s)", "Erledigt (%s)");
    hashtable.put("Offen (%s)", "Offen (%s)");
    hashtable.put("--Standard verwenden--", "--Standard verwenden--");
    hashtable.put("upload", "upload");
    hashtable.put("Freigabe", "Freigabe");
    hashtable.put("Person", "Person");
    hashtable.put("Zugangsdaten", "Zugangsdaten");
    hashtable.put("s/w", "s/w");
    hashtable.put("Keine Verspätung", "Keine Verspätung");
    hashtable.put("Verspätet", "Verspätet");
    // The ">" stays as a literal character here. It would need escaping only if the caller places
    // it in HTML without encoding.
    hashtable.put("Verspätet (>3 Tage)", "Verspätet (>3 Tage)");
    hashtable.put("--Alle Objekte--", "--Alle Objekte--");
    hashtable.put("Der Plankopf wird gesucht. Bitte um Geduld.", "Der Plankopf wird gesucht. Bitte um Geduld.");
    hashtable.put("Die Suche nach dem Plankopf wurde beendet.", "Die Suche nach dem Plankopf wurde beendet.");
    // The file type goes inside the escaped double quotes. The next upload-size message uses the
    // same pattern.
    hashtable.put("Beim Dateityp \"%s\" wird die Plankopfsuche nicht unterstützt.", "Beim Dateityp \"%s\" wird die Plankopfsuche nicht unterstützt.");
    hashtable.put("Bitte wählen Sie eine gültige Datei.", "Bitte wählen Sie eine gültige Datei.");
    hashtable.put("Die Größe des Plans wird berechnet. Bitte um Geduld.", "Die Größe des Plans wird berechnet. Bitte um Geduld.");
    hashtable.put("Die Größenberechnung wurde erfolgreich beendet.", "Die Größenberechnung wurde erfolgreich beendet.");
    hashtable.put("Beim Dateityp \"%s\" wird die Größenberechnung nicht unterstützt.", "Beim Dateityp \"%s\" wird die Größenberechnung nicht unterstützt.");
    hashtable.put("Fehler: Grafik konnte nicht generiert werden!", "Fehler: Grafik konnte nicht generiert werden!");
    // The match-quality labels run from very doubtful to very good, plus not found and no status.
    // Each is a fixed key with no placeholder.
    hashtable.put("Sehr zweifelhafte Übereinstimmung", "Sehr zweifelhafte Übereinstimmung");
    hashtable.put("Zweifelhafte Übereinstimmung", "Zweifelhafte Übereinstimmung");
    hashtable.put("Gefunden - gute Übereinstimmung", "Gefunden - gute Übereinstimmung");
    hashtable.put("Gefunden - sehr gute Übereinstimmung", "Gefunden - sehr gute Übereinstimmung");
    hashtable.put("Nicht gefunden", "Nicht gefunden");
    hashtable.put("Kein Status", "Kein Status");
    hashtable.put("Nicht upgeloadet", "Nicht upgeloadet");
    hashtable.put("In Prüfung", "In Prüfung");
    hashtable.put("Freigegeben", "Freigegeben");
    hashtable.put("Nicht freigegeben", "Nicht freigegeben");
    hashtable.put("Freigabe abgelehnt", "Freigabe abgelehnt");
    // Status X and status U invalid labels are separate keys. Longer variants further down carry
    // extra wording and are looked up separately.
    hashtable.put("Ungültig - Status X", "Ungültig - Status X");
    hashtable.put("Ungültig - Status U", "Ungültig - Status U");
    hashtable.put("Upload widerrufen", "Upload widerrufen");
    hashtable.put("Ohne Prüflauf", "Ohne Prüflauf");
    hashtable.put("Bestand", "Bestand");
    hashtable.put("durch Bestandsplan ersetzt", "durch Bestandsplan ersetzt");
    hashtable.put("Zu dieser Anfrage besteht bereits ein Zertifikat.", "Zu dieser Anfrage besteht bereits ein Zertifikat.");
    hashtable.put("Die Challenge 1 konnte nicht gefunden werden. Bitte prüfen Sie den Link, mit dem diese Seite aufgerufen wurde.", "Die Challenge 1 konnte nicht gefunden werden. Bitte prüfen Sie den Link, mit dem diese Seite aufgerufen wurde.");
    hashtable.put("Sie haben keinen korrekten Sicherheitscode eingegeben.", "Sie haben keinen korrekten Sicherheitscode eingegeben.");
    // Two placeholders: field name first, then the clashing value, both inside escaped quotes.
    hashtable.put("Das Feld \"%s\" muss eindeutig sein. Der Wert \"%s\" ist schon belegt.", "Das Feld \"%s\" muss eindeutig sein. Der Wert \"%s\" ist schon belegt.");
    hashtable.put("Das Objekt ist gesperrt, da eine andere Person dieses gerade in Bearbeitung hat.", "Das Objekt ist gesperrt, da eine andere Person dieses gerade in Bearbeitung hat.");
    hashtable.put("Der HPGL Interpreter konnte Ihre Datei nicht korrekt interpretieren. Bitte prüfen Sie, ob Ihre Datei eine korrekte HPGL-Datei ist oder kontaktieren Sie Ihren Administrator.", "Der HPGL Interpreter konnte Ihre Datei nicht korrekt interpretieren. Bitte prüfen Sie, ob Ihre Datei eine korrekte HPGL-Datei ist oder kontaktieren Sie Ihren Administrator.");
    hashtable.put("Die originale PDF-Datei kann nicht modifiziert werden, da dies vom Autor der Datei nicht erwünscht ist. Dies ist insbesondere bei verschlüsselten PDF-Dateien der Fall. Bitte kontaktieren Sie den Autor der PDF-Datei um eine unverschlüsselte Version der Datei anzufordern.", "Die originale PDF-Datei kann nicht modifiziert werden, da dies vom Autor der Datei nicht erwünscht ist. Dies ist insbesondere bei verschlüsselten PDF-Dateien der Fall. Bitte kontaktieren Sie den Autor der PDF-Datei um eine unverschlüsselte Version der Datei anzufordern.");
    hashtable.put("Beim Suchen des Planschilds in der upgeloadeten Datei ist ein E/A Fehler aufgetreten. Wenn das Problem in ein paar Minuten erneut auftritt, kontaktieren Sie bitte Ihren Administrator.", "Beim Suchen des Planschilds in der upgeloadeten Datei ist ein E/A Fehler aufgetreten. Wenn das Problem in ein paar Minuten erneut auftritt, kontaktieren Sie bitte Ihren Administrator.");
    hashtable.put("Das Planschild wird gerade in der upgeloadeten Datei gesucht. Bitte warten...", "Das Planschild wird gerade in der upgeloadeten Datei gesucht. Bitte warten...");
    hashtable.put("Sie haben ein leeres neues Passwort angegeben.", "Sie haben ein leeres neues Passwort angegeben.");
    hashtable.put("Sie haben zwei verschiedene neue Passwörter angegeben.", "Sie haben zwei verschiedene neue Passwörter angegeben.");
    hashtable.put("Sie haben einen falschen Benutzernamen bzw. ein falsches Passwort eingegeben.", "Sie haben einen falschen Benutzernamen bzw. ein falsches Passwort eingegeben.");
    hashtable.put("Sie haben einen grafischen Kommentar für eine Dokumentversion abgeschickt, welche von Ihnen oder einem Ihrer Stellverterter bereits geprüft wurde.", "Sie haben einen grafischen Kommentar für eine Dokumentversion abgeschickt, welche von Ihnen oder einem Ihrer Stellverterter bereits geprüft wurde.");
    hashtable.put("Der vorgeschlagene Login wird bereits von einer anderen Person benutzt, bitte wählen Sie einen anderen Login-namen.", "Der vorgeschlagene Login wird bereits von einer anderen Person benutzt, bitte wählen Sie einen anderen Login-namen.");
    hashtable.put("Das Login-Feld ist leer, bitte wählen Sie ein gültiges Login.", "Das Login-Feld ist leer, bitte wählen Sie ein gültiges Login.");
    hashtable.put("Bitte geben sie eine Sicherheitsfrage und eine Antwort dazu ein.", "Bitte geben sie eine Sicherheitsfrage und eine Antwort dazu ein.");
    hashtable.put("Sie sind nicht eingeloggt.", "Sie sind nicht eingeloggt.");
    hashtable.put("Sie haben die Applikation über eine unzulässige Adresse erreicht. Sie werden zur Ihrer Zugangsadresse %s weitergeleitet.", "Sie haben die Applikation über eine unzulässige Adresse erreicht. Sie werden zur Ihrer Zugangsadresse %s weitergeleitet.");
    // The role attribute name and the number 4 are literal text inside the message, not
    // placeholders. If that attribute rule changes, this text must be edited by hand.
    hashtable.put("Für mindestens ein gewähltes Objektblatt konnte kein \"AN\" ermittelt werden. Ursache ist ein fehlender Eintrag im Objektblatt und/oder ein falsches Rollenattribut (\"projectFlag\" muss den Wert 4 haben). Bitte kontaktieren Sie Ihren Systemadministrator.", "Für mindestens ein gewähltes Objektblatt konnte kein \"AN\" ermittelt werden. Ursache ist ein fehlender Eintrag im Objektblatt und/oder ein falsches Rollenattribut (\"projectFlag\" muss den Wert 4 haben). Bitte kontaktieren Sie Ihren Systemadministrator.");
    hashtable.put("Sie haben keine Berechtigung diese Aktion auszuführen.", "Sie haben keine Berechtigung diese Aktion auszuführen.");
    hashtable.put("Es ist ein Fehler aufgetreten:", "Es ist ein Fehler aufgetreten:");
    hashtable.put("Der Planlieferkatalog beinhaltet keine Dokumente.", "Der Planlieferkatalog beinhaltet keine Dokumente.");
    hashtable.put("Der Planlieferkatalog wurde bereits freigegeben.", "Der Planlieferkatalog wurde bereits freigegeben.");
    hashtable.put("Sie haben keinen Planlieferkatalog gewählt.", "Sie haben keinen Planlieferkatalog gewählt.");
    hashtable.put("Die Planlieferkatalogsaktion kann nicht durchgeführt werden", "Die Planlieferkatalogsaktion kann nicht durchgeführt werden");
    // The document number sits between single quotes around the %s, which the formatter leaves
    // unchanged.
    hashtable.put("Die Dokumentnummer '%s' ist mehrfach verhanden", "Die Dokumentnummer '%s' ist mehrfach verhanden");
    hashtable.put("Sie besitzen für die aktuelle Organisation kein Zertifikat, mit dem sie signieren können.", "Sie besitzen für die aktuelle Organisation kein Zertifikat, mit dem sie signieren können.");
    hashtable.put("Sie haben kein Netzwerk ausgewählt.", "Sie haben kein Netzwerk ausgewählt.");
    hashtable.put("Sie haben kein Projekt ausgewählt.", "Sie haben kein Projekt ausgewählt.");
    hashtable.put("Sie haben kein Subprojekt ausgewählt.", "Sie haben kein Subprojekt ausgewählt.");
    hashtable.put("Es wurden keine Pläne selektiert.", "Es wurden keine Pläne selektiert.");
    hashtable.put("Es wurden keine Organisation ausgewählt.", "Es wurden keine Organisation ausgewählt.");
    hashtable.put("Keine ID vorhanden.", "Keine ID vorhanden.");
    hashtable.put("Keine Prüfläufe im Netzwerk gefunden.", "Keine Prüfläufe im Netzwerk gefunden.");
    hashtable.put("Die Objektliste beinhaltet keine Objekte.", "Die Objektliste beinhaltet keine Objekte.");
    hashtable.put("Diese Objektliste wurde bereits freigegeben.", "Diese Objektliste wurde bereits freigegeben.");
    hashtable.put("Sie haben keine Objekliste gewählt.", "Sie haben keine Objekliste gewählt.");
    hashtable.put("Objektliste konnte nicht freigegeben werden - Bitte überprüfen Sie, ob allen Objektblättern ein Prüblatt zugeordnet ist!", "Objektliste konnte nicht freigegeben werden - Bitte überprüfen Sie, ob allen Objektblättern ein Prüblatt zugeordnet ist!");
    hashtable.put("Die Objektlistenaktion kann nicht durchgeführt werden", "Die Objektlistenaktion kann nicht durchgeführt werden");
    hashtable.put("Sie haben keine Aufgabe gewählt.", "Sie haben keine Aufgabe gewählt.");
    hashtable.put("Sie haben keine Dokumentversion gewählt.", "Sie haben keine Dokumentversion gewählt.");
    hashtable.put("Es wurde keine Projektbeteiligung von Ihnen gefunden, um die Bestellung zu bearbeiten.", "Es wurde keine Projektbeteiligung von Ihnen gefunden, um die Bestellung zu bearbeiten.");
    hashtable.put("Der Bestellungschritt kann nicht durchgeführt werden", "Der Bestellungschritt kann nicht durchgeführt werden");
    hashtable.put("Sie haben kein Dokument gewählt.", "Sie haben kein Dokument gewählt.");
    hashtable.put("Sie haben keine Fachbereiche gewählt.", "Sie haben keine Fachbereiche gewählt.");
    hashtable.put("Das gewählte Dokument besitzt bereits eine upgeloadete Datei.", "Das gewählte Dokument besitzt bereits eine upgeloadete Datei.");
    hashtable.put("Diese Aufgabe wurde bereits erledigt und signiert.", "Diese Aufgabe wurde bereits erledigt und signiert.");
    hashtable.put("Dieses Dokument wurde bereits ungültig gesetzt.", "Dieses Dokument wurde bereits ungültig gesetzt.");
    hashtable.put("Sie haben keine Dokumentversion zur Prüfung gewählt", "Sie haben keine Dokumentversion zur Prüfung gewählt");
    hashtable.put("Kein gültiges Objektblatt gefunden. Die Aufgabe ist inkonsistent und wahrscheinlich ungültig. Bitte kontaktieren Sie den Systemadministrator.", "Kein gültiges Objektblatt gefunden. Die Aufgabe ist inkonsistent und wahrscheinlich ungültig. Bitte kontaktieren Sie den Systemadministrator.");
    hashtable.put("Bei der Auswertung der Knotenregel ist ein Fehler aufgetreten. Bitte kontaktieren Sie den Systemadministrator.", "Bei der Auswertung der Knotenregel ist ein Fehler aufgetreten. Bitte kontaktieren Sie den Systemadministrator.");
    hashtable.put("Die Prüfung konnte nicht signiert werden, da kein Prüfergebnis existiert.", "Die Prüfung konnte nicht signiert werden, da kein Prüfergebnis existiert.");
    hashtable.put("Die Prüfung kann nicht durchgeführt werden", "Die Prüfung kann nicht durchgeführt werden");
    hashtable.put("Die gewünschte Operation kann nicht durchgeführt werden, weil nicht auf die Datenbank geschrieben werden kann.", "Die gewünschte Operation kann nicht durchgeführt werden, weil nicht auf die Datenbank geschrieben werden kann.");
    hashtable.put("Inhaltsverzeichnis", "Inhaltsverzeichnis");
    hashtable.put("Subprojekt", "Subprojekt");
    hashtable.put("Inhaltsverzeichnis Planarchiv vom %s", "Inhaltsverzeichnis Planarchiv vom %s");
    hashtable.put("Fehler", "Fehler");
    hashtable.put("Beim Erstellen des Planarchivs sind Fehler aufgetreten, die betroffenen Dateien wurden dem Archiv möglicherweise nicht hinzugefügt.", "Beim Erstellen des Planarchivs sind Fehler aufgetreten, die betroffenen Dateien wurden dem Archiv möglicherweise nicht hinzugefügt.");
    hashtable.put("Plannummer", "Plannummer");
    hashtable.put("Titel / Inhalt", "Titel / Inhalt");
    hashtable.put("Objekt", "Objekt");
    hashtable.put("Objektblatt", "Objektblatt");
    hashtable.put("km von - bis", "km von - bis");
    hashtable.put("Status", "Status");
    hashtable.put("Datei", "Datei");
    hashtable.put("von", "von");
    hashtable.put("Einträgen gefiltert", "Einträgen gefiltert");
    hashtable.put("Prüfprotokoll", "Prüfprotokoll");
    hashtable.put("Planvorschau", "Planvorschau");
    hashtable.put("Plandownload", "Plandownload");
    hashtable.put("Zeilen/Seite", "Zeilen/Seite");
    hashtable.put("Seite", "Seite");
    hashtable.put("in %s Tagen", "in %s Tagen");
    hashtable.put("heute", "heute");
    hashtable.put("in 1 Tag", "in 1 Tag");
    hashtable.put("1 Tag verspätet", "1 Tag verspätet");
    hashtable.put("%s Tage verspätet", "%s Tage verspätet");
    hashtable.put("vereinbarter Termin", "vereinbarter Termin");
    hashtable.put("berechneter Termin", "berechneter Termin");
    hashtable.put(" (in Signaturmappe)", " (in Signaturmappe)");
    hashtable.put("Termin", "Termin");
    hashtable.put("in Signaturmappe", "in Signaturmappe");
    hashtable.put("(in Signaturmappe)", "(in Signaturmappe)");
    hashtable.put("Dateien", "Dateien");
    hashtable.put("Dateianhaenge", "Dateianhaenge");
    hashtable.put("Unterlagen", "Unterlagen");
    hashtable.put("Redlining", "Redlining");
    hashtable.put("Planupload", "Planupload");
    hashtable.put("Plottauftrag annehmen", "Plottauftrag annehmen");
    hashtable.put("Anforderung Originaldatei", "Anforderung Originaldatei");
    hashtable.put("Plotauftrag Lieferbestätigung", "Plotauftrag Lieferbestätigung");
    // "%s%s" puts two arguments side by side with no separator. For example, formatting with a
    // title and a surname joins them directly, so any space must come from the first argument.
    hashtable.put("Sehr geehrte Frau %s%s", "Sehr geehrte Frau %s%s");
    hashtable.put("Sehr geehrter Herr %s%s", "Sehr geehrter Herr %s%s");
    hashtable.put("Sie werden zur Teilnahme an der Internet-Plattform c.des eingeladen.", "Sie werden zur Teilnahme an der Internet-Plattform c.des eingeladen.");
    hashtable.put("Für die Durchführung der Zertifikatsanforderung benötigen Sie einen Sicherheitscode, der Ihnen in einem gesonderten E-mail mitgeteilt werden.", "Für die Durchführung der Zertifikatsanforderung benötigen Sie einen Sicherheitscode, der Ihnen in einem gesonderten E-mail mitgeteilt werden.");
    hashtable.put("Im Ermessen der zuständigen Projektleitung, kann dieser Sicherheitscode in den nächsten Tagen per Post an folgende Adresse zugestellt werden:", "Im Ermessen der zuständigen Projektleitung, kann dieser Sicherheitscode in den nächsten Tagen per Post an folgende Adresse zugestellt werden:");
    hashtable.put("Sollten Sie das E-mail oder den Brief nicht erhalten haben, bitte um kurze Mitteilung an die e-mail Adresse %s", "Sollten Sie das E-mail oder den Brief nicht erhalten haben, bitte um kurze Mitteilung an die e-mail Adresse %s");
    hashtable.put("Die Zertifikatsanforderung erfolgt unter folgendem Link:", "Die Zertifikatsanforderung erfolgt unter folgendem Link:");
    hashtable.put("Dort werden Sie zur Eingabe des Sicherheitscodes aufgefordert und erhalten weitere Informationen.", "Dort werden Sie zur Eingabe des Sicherheitscodes aufgefordert und erhalten weitere Informationen.");
    hashtable.put("Mit freundlichen Grüssen", "Mit freundlichen Grüssen");
    // Contains newlines inside the sentence and one %s for the organisation name. The breaks are
    // part of the key and must match exactly.
    hashtable.put("im Rahmen Ihrer Mitarbeit an Projektrealisierungen der %s werden\nSie eingeladen, ein Benutzerzertifikat anzufordern, damit für Sie ein Zugang zur Internet-\nPlattform c.des eingerichtet werden kann.", "im Rahmen Ihrer Mitarbeit an Projektrealisierungen der %s werden\nSie eingeladen, ein Benutzerzertifikat anzufordern, damit für Sie ein Zugang zur Internet-\nPlattform c.des eingerichtet werden kann.");
    hashtable.put("Nähere Anweisungen sollten Sie per e-mail oder Brief erhalten haben.", "Nähere Anweisungen sollten Sie per e-mail oder Brief erhalten haben.");
    hashtable.put("Der Sicherheitcode für die im e-mail oder Brief referenzierte Zertifikatsanforderung lautet:", "Der Sicherheitcode für die im e-mail oder Brief referenzierte Zertifikatsanforderung lautet:");
    hashtable.put("Wir bitten Sie, mit diesen Informationen Ihr Zertifikat zu beantragen.", "Wir bitten Sie, mit diesen Informationen Ihr Zertifikat zu beantragen.");
    hashtable.put("Ihr Zertifikat für den Zugang zur Planprüfplattform c.des wurde ausgestellt.", "Ihr Zertifikat für den Zugang zur Planprüfplattform c.des wurde ausgestellt.");
    hashtable.put("Sie können sich ab sofort einloggen und signieren.", "Sie können sich ab sofort einloggen und signieren.");
    // Two placeholders: the requesting person first, then the invitation identifier.
    hashtable.put("%s hat die Zertifikatsanforderung zur Einladung mit der ID (Challenge 1) %s durchgeführt.", "%s hat die Zertifikatsanforderung zur Einladung mit der ID (Challenge 1) %s durchgeführt.");
    hashtable.put("Das Zertifikat kann nach Einlangen des Faxes ausgestellt werden.", "Das Zertifikat kann nach Einlangen des Faxes ausgestellt werden.");
    hashtable.put("Automatisch erzeugt bei Bestandsübernahme.", "Automatisch erzeugt bei Bestandsübernahme.");
    hashtable.put("Kopie", "Kopie");
    hashtable.put("Die Dokumentversion wurde schon upgeloadet", "Die Dokumentversion wurde schon upgeloadet");
    hashtable.put("Der Prüfbereich wurde schon signiert", "Der Prüfbereich wurde schon signiert");
    hashtable.put("Es konnte kein Knotenresultat generiert werden", "Es konnte kein Knotenresultat generiert werden");
    hashtable.put("freigegebene Version weiterhin gültig", "freigegebene Version weiterhin gültig");
    hashtable.put("Nur Prüfaufgaben können hier abgehandelt werden", "Nur Prüfaufgaben können hier abgehandelt werden");
    hashtable.put("Ein ausgewählter Prüfbereich wurde schon signiert", "Ein ausgewählter Prüfbereich wurde schon signiert");
    hashtable.put("Das Dokument %s kann nicht signiert werden!", "Das Dokument %s kann nicht signiert werden!");
    hashtable.put("Objektblatt gelöscht", "Objektblatt gelöscht");
    hashtable.put("Prüfung abgebrochen", "Prüfung abgebrochen");
    hashtable.put("Für das zugeordnete Prüfblatt existiert keine Zielzelle, welche für eine Unveränderte Übernahme geeignet ist!", "Für das zugeordnete Prüfblatt existiert keine Zielzelle, welche für eine Unveränderte Übernahme geeignet ist!");
    hashtable.put("Zeichnung", "Zeichnung");
    hashtable.put("Zeichnungsverantwortlicher", "Zeichnungsverantwortlicher");
    hashtable.put("Knoten", "Knoten");
    hashtable.put("Archivierung des Projekts %s angefordert", "Archivierung des Projekts %s angefordert");
    // Multi-line mail body with four placeholders: first name, last name, the text in parentheses,
    // then the project. The blank lines and two-space indents are part of both key and value.
    hashtable.put("%s %s (%s)\nhat die Archvierung des Projekts\n\n  %s\n\nbeantragt.\n\nBitte veranlassen Sie die Archivierung der Daten im Menü\n\n  Netzwerk -> Projekt.\n\nBeim Archvieren des Projekts wird ein automatische e-mail\nan den Antragsteller gesendet.\n", "%s %s (%s)\nhat die Archvierung des Projekts\n\n  %s\n\nbeantragt.\n\nBitte veranlassen Sie die Archivierung der Daten im Menü\n\n  Netzwerk -> Projekt.\n\nBeim Archvieren des Projekts wird ein automatische e-mail\nan den Antragsteller gesendet.\n");
    hashtable.put("Datensicherung des Projekts %s angefordert", "Datensicherung des Projekts %s angefordert");
    // Five placeholders in this mail body. Compared with the archiving request above, there is one
    // more %s, for the directory to back up, after the project name.
    hashtable.put("%s %s (%s)\nhat das Projekt\n\n  %s\n\narchiviert und die Sicherung auf ein externes Medium beantragt.\n\nBitte veranlassen Sie die Sicherung der Daten im Verzeichnis\n\n  %s\n\nauf einen externen Datenträger.\nAnschließend löschen Sie bitte den Datenbestand des Projekts\nim Menü\n\n  Netzwerk -> Projekt.\n\nBeim Lö des Datenbestands wird ein automatisches e-mail\nan die Projektleitung gesendet.\n", "%s %s (%s)\nhat das Projekt\n\n  %s\n\narchiviert und die Sicherung auf ein externes Medium beantragt.\n\nBitte veranlassen Sie die Sicherung der Daten im Verzeichnis\n\n  %s\n\nauf einen externen Datenträger.\nAnschließend löschen Sie bitte den Datenbestand des Projekts\nim Menü\n\n  Netzwerk -> Projekt.\n\nBeim Lö des Datenbestands wird ein automatisches e-mail\nan die Projektleitung gesendet.\n");
    hashtable.put("Projekt %s wurde archiviert", "Projekt %s wurde archiviert");
    // Four placeholders. This notice to the requester reuses the opening of the admin mail above
    // but ends differently, so it is a distinct key.
    hashtable.put("%s %s (%s)\nhat das Projekt\n\n  %s\n\narchiviert und die Sicherung auf ein externes Medium beantragt.\n\nDie EDV-Administration wird im nächsten Schritt den Datenbestand\ndes Projekt löschen. Dabei wird ein automatisches e-mail\nan die Projektleitung gesendet.\n", "%s %s (%s)\nhat das Projekt\n\n  %s\n\narchiviert und die Sicherung auf ein externes Medium beantragt.\n\nDie EDV-Administration wird im nächsten Schritt den Datenbestand\ndes Projekt löschen. Dabei wird ein automatisches e-mail\nan die Projektleitung gesendet.\n");
    hashtable.put("Wiederherstellung des Datenbestands des Projekts %s beantragt", "Wiederherstellung des Datenbestands des Projekts %s beantragt");
    // Five placeholders. The last one is the base path under which the backup is to be restored.
    hashtable.put("%s %s (%s)\nhat die Wiederherstellung des Datenbestands des Projekts\n\n  %s\n\nbeantragt.\n\nBitte veranlassen Sie das Einspielen der externen Sicherung\nin ein Unterverzeichnis des Pfads\n\n  %s\n\nund die anschließende Wiederherstellung des Datenbestands\nim Menü\n\n  Netzwerk -> Projekt.\n\n", "%s %s (%s)\nhat die Wiederherstellung des Datenbestands des Projekts\n\n  %s\n\nbeantragt.\n\nBitte veranlassen Sie das Einspielen der externen Sicherung\nin ein Unterverzeichnis des Pfads\n\n  %s\n\nund die anschließende Wiederherstellung des Datenbestands\nim Menü\n\n  Netzwerk -> Projekt.\n\n");
    hashtable.put("Datenbestand des Projekts %s gelöscht", "Datenbestand des Projekts %s gelöscht");
    // Four placeholders, with the same leading name, name, parenthesised part and project as the
    // other archive mails.
    hashtable.put("%s %s (%s)\nhat den Datenbestand des Projekts\n\n  %s\n\nnach der Datensicherung auf ein externes Medium gelöscht.\n\nSie können die Wiederherstellung des Datenbestands jederzeit\nim Menü\n\n  Netzwerk -> Projekt.\n\nbeantragen.\n", "%s %s (%s)\nhat den Datenbestand des Projekts\n\n  %s\n\nnach der Datensicherung auf ein externes Medium gelöscht.\n\nSie können die Wiederherstellung des Datenbestands jederzeit\nim Menü\n\n  Netzwerk -> Projekt.\n\nbeantragen.\n");
    hashtable.put("Datenbestand des Projekts %s wiederhergestellt", "Datenbestand des Projekts %s wiederhergestellt");
    hashtable.put("%s %s (%s)\nhat den Datenbestand des Projekts\n\n  %s\n\nwiederhergestellt.\n\nSie können jetzt das Projekt im Menü\n\n  Netzwerk -> Projekt\n\nwieder aktivieren.", "%s %s (%s)\nhat den Datenbestand des Projekts\n\n  %s\n\nwiederhergestellt.\n\nSie können jetzt das Projekt im Menü\n\n  Netzwerk -> Projekt\n\nwieder aktivieren.");
    // The short confirmation to the requester takes the same four arguments as the admin notice
    // above but ends in its own text.
    hashtable.put("%s %s (%s)\nhat den Datenbestand des Projekts\n\n  %s\n\nauf Ihren Antrag hin wiederhergestellt.\n", "%s %s (%s)\nhat den Datenbestand des Projekts\n\n  %s\n\nauf Ihren Antrag hin wiederhergestellt.\n");
    hashtable.put("Die Datei %s konnte nicht interpretiert werden.", "Die Datei %s konnte nicht interpretiert werden.");
    hashtable.put("Der Dateianhang mit dem Dateinamen %s für den Plan %s konnte nicht gefunden werden.", "Der Dateianhang mit dem Dateinamen %s für den Plan %s konnte nicht gefunden werden.");
    hashtable.put("Die grafische Planprüfung den Plan %s konnte nicht erstellt werden.", "Die grafische Planprüfung den Plan %s konnte nicht erstellt werden.");
    hashtable.put("Beim Erstellen des Prüfprotokolls für das Dokument \"%s\" ist ein Fehler aufgetreten.", "Beim Erstellen des Prüfprotokolls für das Dokument \"%s\" ist ein Fehler aufgetreten.");
    hashtable.put("Die Verwendete Unterlage %s zu Dokument %s konnte nicht gefunden/interpretiert werden.", "Die Verwendete Unterlage %s zu Dokument %s konnte nicht gefunden/interpretiert werden.");
    // One %s for the addressee, followed by an exclamation mark.
    hashtable.put("S.g. %s!", "S.g. %s!");
    hashtable.put("Sie haben die Neuausstellung ihres CDES Benutzerzugangs beantragt.", "Sie haben die Neuausstellung ihres CDES Benutzerzugangs beantragt.");
    hashtable.put("Klicken sie hier um ihren Zugang zu erneuern.", "Klicken sie hier um ihren Zugang zu erneuern.");
    // Ends with a newline, so whatever is appended follows on a new line.
    hashtable.put("mfg\n\nIhr CDES-Betreiber\n", "mfg\n\nIhr CDES-Betreiber\n");
    hashtable.put("Plan", "Plan");
    hashtable.put("zum Termin", "zum Termin");
    hashtable.put(" [stellvertretend]", " [stellvertretend]");
    hashtable.put("Aufenthalt", "Aufenthalt");
    hashtable.put("verantwortlich", "verantwortlich");
    hashtable.put("Auftragsnummer", "Auftragsnummer");
    hashtable.put("Anzahl Positionen", "Anzahl Positionen");
    // Uses %d, not %s, for the first value, so the formatter needs an integral number there.
    // Passing the string "1" instead of the number 1 makes String.format throw
    // IllegalFormatConversionException. The two %s that follow take project values.
    hashtable.put("%d) Projekt %s (%s): ", "%d) Projekt %s (%s): ");
    hashtable.put("Die folgenden Prüfaufgaben sind in Kürze zu erledigen:", "Die folgenden Prüfaufgaben sind in Kürze zu erledigen:");
    hashtable.put("Die folgenden Pläne sind in Kürze auf die Plattform zu laden:", "Die folgenden Pläne sind in Kürze auf die Plattform zu laden:");
    hashtable.put("Die folgenden Pläne sind in Kürze erneut auf die Plattform zu laden:", "Die folgenden Pläne sind in Kürze erneut auf die Plattform zu laden:");
    hashtable.put("Folgende Pläne sind zur Planprüfung eingegangen:", "Folgende Pläne sind zur Planprüfung eingegangen:");
    hashtable.put("Die Termine Ihrer Prüfaufgaben für folgende Pläne wurden geändert:", "Die Termine Ihrer Prüfaufgaben für folgende Pläne wurden geändert:");
    hashtable.put("Die Termine folgender Planlieferkatalogeinträge wurden freigegeben.", "Die Termine folgender Planlieferkatalogeinträge wurden freigegeben.");
    hashtable.put("Die entsprechenden Aufgaben wurden für Sie generiert:", "Die entsprechenden Aufgaben wurden für Sie generiert:");
    hashtable.put("Die Termine folgender Planlieferkatalogeinträge wurden geändert:", "Die Termine folgender Planlieferkatalogeinträge wurden geändert:");
    hashtable.put("Folgende Pläne sind fertig geprüft und warten auf Ihre Einarbeitungen:", "Folgende Pläne sind fertig geprüft und warten auf Ihre Einarbeitungen:");
    hashtable.put("Folgende Pläne wurden für ungültig erklärt:", "Folgende Pläne wurden für ungültig erklärt:");
    hashtable.put("Folgende Pläne wurden freigegeben:", "Folgende Pläne wurden freigegeben:");
    hashtable.put("Die Freigabe folgender Pläne wurden abgelehnt:", "Die Freigabe folgender Pläne wurden abgelehnt:");
    hashtable.put("Folgende Pläne wurden für ungültig erklärt und gehen zu einem späteren Zeitpunkt erneut in den Prülauf:", "Folgende Pläne wurden für ungültig erklärt und gehen zu einem späteren Zeitpunkt erneut in den Prülauf:");
    hashtable.put("Folgende Pläne entfallen ersatzlos:", "Folgende Pläne entfallen ersatzlos:");
    hashtable.put("Folgende Pläne wurden gelöscht und gehen erneut in den Prülauf:", "Folgende Pläne wurden gelöscht und gehen erneut in den Prülauf:");
    hashtable.put("Ihre Prüfaufgaben für folgende Pläne sind obsolet, weil Sie aus der Prüfmatrix ausgetragen wurden:", "Ihre Prüfaufgaben für folgende Pläne sind obsolet, weil Sie aus der Prüfmatrix ausgetragen wurden:");
    hashtable.put("Für folgende Pläne wurde die Benachrichtigung über das Eintreten eines Ereignisses konfiguriert:", "Für folgende Pläne wurde die Benachrichtigung über das Eintreten eines Ereignisses konfiguriert:");
    hashtable.put("Folgende von Ihnen überwachte Aufgaben sind verspätet:", "Folgende von Ihnen überwachte Aufgaben sind verspätet:");
    hashtable.put("Folgende Pläne wurden ungültig erklärt, da eine Revision freigegeben wurde:", "Folgende Pläne wurden ungültig erklärt, da eine Revision freigegeben wurde:");
    hashtable.put("Folgende Plotaufträge sind eingegangen:", "Folgende Plotaufträge sind eingegangen:");
    hashtable.put("Zu folgenden Plänen wurde ein Original angefordert:", "Zu folgenden Plänen wurde ein Original angefordert:");
    hashtable.put("Zu folgenden Plänen wurde ein Original bereitgestellt:", "Zu folgenden Plänen wurde ein Original bereitgestellt:");
    hashtable.put("Zu folgenden Plänen wurde die Bereitstellung des Originals abgelehnt:", "Zu folgenden Plänen wurde die Bereitstellung des Originals abgelehnt:");
    hashtable.put("Automatisch generiertes e-mail durch %s.", "Automatisch generiertes e-mail durch %s.");
    hashtable.put("Sie erreichen die Planprüfplattform unter dem link %s", "Sie erreichen die Planprüfplattform unter dem link %s");
    hashtable.put("generiert durch Planprüfplattform c.des", "generiert durch Planprüfplattform c.des");
    hashtable.put("Planzustellung c.des", "Planzustellung c.des");
    // Uses the positional forms %1$s and %2$s. Argument one is the byte limit and argument two the
    // platform name, whatever order a translation puts them in. The value ends with two newlines.
    hashtable.put("Im Zuge eines automatischen Benachrichtigungsereignisses durch die Planprüfplattform c.des ist das gewünschte Versenden des folgenden Planes als Dateianhang fehlgeschlagen, da die maximale Dateigröße von %1$s bytes überschritten wurde. Bitte laden Sie den Plan manuell über die %2$s-Plattform herunter.\n\n", "Im Zuge eines automatischen Benachrichtigungsereignisses durch die Planprüfplattform c.des ist das gewünschte Versenden des folgenden Planes als Dateianhang fehlgeschlagen, da die maximale Dateigröße von %1$s bytes überschritten wurde. Bitte laden Sie den Plan manuell über die %2$s-Plattform herunter.\n\n");
    hashtable.put("Automatische Planzustellung durch Planprüfplattform c.des", "Automatische Planzustellung durch Planprüfplattform c.des");
    hashtable.put("Im Bescheidüberwachungskatalog wurden folgende Aktivitäten durchgeführt:", "Im Bescheidüberwachungskatalog wurden folgende Aktivitäten durchgeführt:");
    hashtable.put("Bescheid", "Bescheid");
    hashtable.put("Vorgabe", "Vorgabe");
    hashtable.put("Lfd. Nummer", "Lfd. Nummer");
    hashtable.put("initiiert für", "initiiert für");
    hashtable.put("Baulos", "Baulos");
    hashtable.put("Datum", "Datum");
    hashtable.put("Ereignis", "Ereignis");
    hashtable.put("Die Rolle Projektadministrator konnte nicht gefunden werden.", "Die Rolle Projektadministrator konnte nicht gefunden werden.");
    hashtable.put("Die Rolle Projektleiter konnte nicht gefunden werden.", "Die Rolle Projektleiter konnte nicht gefunden werden.");
    hashtable.put("Dokument", "Dokument");
    hashtable.put("alle Termine definiert", "alle Termine definiert");
    // Singular and plural forms are separate keys, each with two %s for the start and end counts.
    // The next line is the plural variant, and the caller picks between them.
    hashtable.put("%s Start-/%s Endtermin nicht definiert", "%s Start-/%s Endtermin nicht definiert");
    hashtable.put("%s Start-/%s Endtermine nicht definiert", "%s Start-/%s Endtermine nicht definiert");
    // The plural "Einträge" form comes before the singular "Eintrag" form here. Either way, the
    // caller chooses the key by count.
    hashtable.put("%s Einträge geändert", "%s Einträge geändert");
    hashtable.put("%s Eintrag geändert", "%s Eintrag geändert");
    hashtable.put("filename", "filename");
    hashtable.put("filetype", "filetype");
    hashtable.put("c.des Bestandsplanüberführung Plan %s nach Bestandsplan %s", "c.des Bestandsplanüberführung Plan %s nach Bestandsplan %s");
    hashtable.put("Automatisch generiert durch die Planprüfplattform c.des", "Automatisch generiert durch die Planprüfplattform c.des");
    hashtable.put("Bitte tragen Sie Ihre grafischen Komentare mit den angebotenen Kommentierwerkzeugen ein und speichern Sie diese anschließend mittels des Menüpunkts \"Speichern\" oder der Tastenkombination Strg-S.", "Bitte tragen Sie Ihre grafischen Komentare mit den angebotenen Kommentierwerkzeugen ein und speichern Sie diese anschließend mittels des Menüpunkts \"Speichern\" oder der Tastenkombination Strg-S.");
    hashtable.put("Kein Planer definiert", "Kein Planer definiert");
    hashtable.put("Ungültig und erneut im Prüflauf - Status X", "Ungültig und erneut im Prüflauf - Status X");
    hashtable.put("Entfällt ersatzlos - Status U", "Entfällt ersatzlos - Status U");
    hashtable.put("unbekannter Status", "unbekannter Status");
    // The leading newline makes this a different key from the next entry, whose text is otherwise
    // the same.
    hashtable.put("\nDer Planlieferkatalog zu diesem Dokument ist nicht freigegeben!", "\nDer Planlieferkatalog zu diesem Dokument ist nicht freigegeben!");
    hashtable.put("Der Planlieferkatalog zu diesem Dokument ist nicht freigegeben!", "Der Planlieferkatalog zu diesem Dokument ist nicht freigegeben!");
    hashtable.put("vor %s Tagen", "vor %s Tagen");
    hashtable.put("vor 1 Tag", "vor 1 Tag");
    hashtable.put("Start:", "Start:");
    hashtable.put("End:", "End:");
    hashtable.put("postition", "postition");
    hashtable.put("Termin:", "Termin:");
    // Each task-due text appears twice, once with a leading newline and once without. Keys are
    // matched exactly, so both sets must stay in step if wording changes.
    hashtable.put("\nDie Aufgabe ist 1 Tag verspätet", "\nDie Aufgabe ist 1 Tag verspätet");
    hashtable.put("\nDie Aufgabe ist %s Tage verspätet", "\nDie Aufgabe ist %s Tage verspätet");
    hashtable.put("\nDie Aufgabe ist heute zu erledigen", "\nDie Aufgabe ist heute zu erledigen");
    hashtable.put("\nDie Aufgabe ist in 1 Tag zu erledigen", "\nDie Aufgabe ist in 1 Tag zu erledigen");
    hashtable.put("\nDie Aufgabe ist in %s Tagen zu erledigen", "\nDie Aufgabe ist in %s Tagen zu erledigen");
    hashtable.put("Die Aufgabe ist 1 Tag verspätet", "Die Aufgabe ist 1 Tag verspätet");
    hashtable.put("Die Aufgabe ist %s Tage verspätet", "Die Aufgabe ist %s Tage verspätet");
    hashtable.put("Die Aufgabe ist heute zu erledigen", "Die Aufgabe ist heute zu erledigen");
    hashtable.put("Die Aufgabe ist in 1 Tag zu erledigen", "Die Aufgabe ist in 1 Tag zu erledigen");
    hashtable.put("Die Aufgabe ist in %s Tagen zu erledigen", "Die Aufgabe ist in %s Tagen zu erledigen");
    hashtable.put("Der Uploadzeitpunkt ist 1 Tag vor dem SOLL", "Der Uploadzeitpunkt ist 1 Tag vor dem SOLL");
    hashtable.put("Der Uploadzeitpunkt ist 1 Tag verspätet", "Der Uploadzeitpunkt ist 1 Tag verspätet");
    hashtable.put("Der Uploadzeitpunkt ist %s Tage verspätet", "Der Uploadzeitpunkt ist %s Tage verspätet");
    hashtable.put("Der Uploadzeitpunkt ist %s Tage vor dem SOLL", "Der Uploadzeitpunkt ist %s Tage vor dem SOLL");
    // Lead-time and buffer-time texts come as singular "Tag" and plural "Tage" keys, each with one
    // %s. The caller selects by count. For example, 1 uses the "Tag" key and 3 uses the "Tage"
    // key.
    hashtable.put("Vorlaufdauer %s Tag", "Vorlaufdauer %s Tag");
    hashtable.put("Vorlaufdauer %s Tage", "Vorlaufdauer %s Tage");
    hashtable.put("Pufferzeit %s Tag", "Pufferzeit %s Tag");
    hashtable.put("Pufferzeit %s Tage", "Pufferzeit %s Tage");
    hashtable.put("nicht definiert", "nicht definiert");
    hashtable.put("bis", "bis");
    hashtable.put("bis nicht definiert", "bis nicht definiert");
    // Begins with a newline and has another newline before %s, so the filled-in value starts on
    // its own line.
    hashtable.put("\nSOLL Termine Planlieferkatalog\n%s", "\nSOLL Termine Planlieferkatalog\n%s");
    hashtable.put("\nDer Prüflauf ist 1 Tag verspätet", "\nDer Prüflauf ist 1 Tag verspätet");
    hashtable.put("\nDer Prüflauf ist 1 Tag vor dem SOLL", "\nDer Prüflauf ist 1 Tag vor dem SOLL");
    hashtable.put("\nDer Prüflauf ist %s verspätet", "\nDer Prüflauf ist %s verspätet");
    hashtable.put("\nDer Prüflauf ist %s Tage vor dem SOLL", "\nDer Prüflauf ist %s Tage vor dem SOLL");
    hashtable.put("\nkein Endtermin vereinbart", "\nkein Endtermin vereinbart");
    hashtable.put("SOLL Termine Planlieferkatalog", "SOLL Termine Planlieferkatalog");
    hashtable.put("\nMaßnahmen:", "\nMaßnahmen:");
    // Holds a newline after the first sentence and one %s for the date. The next variant adds a
    // leading %s for who should act, making two arguments.
    hashtable.put("Termin durch verkürzte Prüfung einzuhalten.\nDie Aufgabe sollte bis zum %s erledigt werden", "Termin durch verkürzte Prüfung einzuhalten.\nDie Aufgabe sollte bis zum %s erledigt werden");
    hashtable.put("Termin nicht mehr einzuhalten", "Termin nicht mehr einzuhalten");
    hashtable.put("Termin durch verkürzte Prüfung einzuhalten.\n%s sollte bis zum %s erledigt werden", "Termin durch verkürzte Prüfung einzuhalten.\n%s sollte bis zum %s erledigt werden");
    hashtable.put("Maßnahmen:", "Maßnahmen:");
    hashtable.put("Termin durch verkürzte Prüfung einzuhalten.", "Termin durch verkürzte Prüfung einzuhalten.");
    hashtable.put("Die Aufgabe sollte bis zum %s erledigt werden", "Die Aufgabe sollte bis zum %s erledigt werden");
    // Begins with a space and holds one %s for the date, so it can follow a name.
    hashtable.put(" sollte bis zum %s erledigt werden", " sollte bis zum %s erledigt werden");
    // Two placeholders, for the node and the people currently handling it.
    hashtable.put("\nderzeitiger Aufenthalt: %s - %s", "\nderzeitiger Aufenthalt: %s - %s");
    hashtable.put("1 Prüfung offen", "1 Prüfung offen");
    // "Alle (%s)" takes the total. The "%s von %s" form below takes open count, then total.
    hashtable.put("Alle (%s) Prüfungen offen", "Alle (%s) Prüfungen offen");
    hashtable.put("%s von %s Prüfungen offen", "%s von %s Prüfungen offen");
    hashtable.put("derzeitiger Aufenthalt:", "derzeitiger Aufenthalt:");
    hashtable.put("Projektteilnehmer mit offenen Prüfungen:", "Projektteilnehmer mit offenen Prüfungen:");
    hashtable.put("\nPlaner: ", "\nPlaner: ");
    hashtable.put("Planer: ", "Planer: ");
    hashtable.put("Es wurden keine Dokumente gefunden.", "Es wurden keine Dokumente gefunden.");
    hashtable.put("Es ist ein Fehler aufgetreten. Die vorkalkulierte Archivgröße konnte nicht angezeigt werden.", "Es ist ein Fehler aufgetreten. Die vorkalkulierte Archivgröße konnte nicht angezeigt werden.");
    hashtable.put("Die Generierung des PDF-Formulars wurde gestartet.", "Die Generierung des PDF-Formulars wurde gestartet.");
    hashtable.put("Bitte warten...", "Bitte warten...");
    hashtable.put("Die Generierung des PDF-Formulars ist im Gange. Bitte warten...", "Die Generierung des PDF-Formulars ist im Gange. Bitte warten...");
    hashtable.put("Die Generierung des PDF-Formulars ist abgeschlossen.", "Die Generierung des PDF-Formulars ist abgeschlossen.");
    hashtable.put("Sie werden die PDF-Datei in Kürze erhalten.", "Sie werden die PDF-Datei in Kürze erhalten.");
    hashtable.put("Die Generierung des PDF-Formulars ist fehlgeschlagen.", "Die Generierung des PDF-Formulars ist fehlgeschlagen.");
    hashtable.put("Bitte kontaktieren Sie Ihren Administrator, falls das Problem in ein paar Minuten weiterhin besteht.", "Bitte kontaktieren Sie Ihren Administrator, falls das Problem in ein paar Minuten weiterhin besteht.");
    hashtable.put("Bei der Generierung des PDF-Formulars ist ein interner Fehler aufgetreten.", "Bei der Generierung des PDF-Formulars ist ein interner Fehler aufgetreten.");
    hashtable.put("Titel", "Titel");
    hashtable.put("Start", "Start");
    hashtable.put("Ende", "Ende");
    hashtable.put("Ihre Meinung", "Ihre Meinung");
    hashtable.put("Zurück", "Zurück");
    hashtable.put("Speichern", "Speichern");
    hashtable.put("Speichern und Beenden", "Speichern und Beenden");
    hashtable.put("Infoeintrag erstellen", "Infoeintrag erstellen");
    hashtable.put("Anzeigen", "Anzeigen");
    hashtable.put("obligatorische Felder", "obligatorische Felder");
    hashtable.put("Inhalt", "Inhalt");
    hashtable.put("Infos", "Infos");
    hashtable.put("Info hinzufügen", "Info hinzufügen");
    hashtable.put("Aktionen", "Aktionen");
    hashtable.put("bearbeiten", "bearbeiten");
    hashtable.put("Rolle", "Rolle");
    hashtable.put("Name", "Name");
    hashtable.put("Beschreibung", "Beschreibung");
    // The "defaultRolle" and "Standardrolle" wordings are separate keys. Whichever text the caller
    // asks for is the one returned.
    hashtable.put("Rolle ist defaultRolle im Kontext", "Rolle ist defaultRolle im Kontext");
    hashtable.put("projectFlag", "projectFlag");
    hashtable.put("Berechtigungen für Rolle", "Berechtigungen für Rolle");
    hashtable.put("Aktion", "Aktion");
    hashtable.put("Kontext", "Kontext");
    hashtable.put("Mitglied", "Mitglied");
    hashtable.put("berechtigt", "berechtigt");
    hashtable.put("Aktion hinzufügen", "Aktion hinzufügen");
    hashtable.put("Zugriff", "Zugriff");
    hashtable.put("Nur Lese Modus", "Nur Lese Modus");
    hashtable.put("Default Netzwerk", "Default Netzwerk");
    hashtable.put("Global", "Global");
    hashtable.put("Typ", "Typ");
    hashtable.put("Aktion editieren", "Aktion editieren");
    hashtable.put("Regeln", "Regeln");
    hashtable.put("Nezwerkkontext:", "Nezwerkkontext:");
    hashtable.put("Kontext Mitglied", "Kontext Mitglied");
    hashtable.put("Zuteilen", "Zuteilen");
    hashtable.put("Globaler Kontext:", "Globaler Kontext:");
    hashtable.put("Default Nezwerkkontext:", "Default Nezwerkkontext:");
    hashtable.put("Aktion auch im nur lese Modus des Projektes ausführbar", "Aktion auch im nur lese Modus des Projektes ausführbar");
    hashtable.put("Rolle Vorlage", "Rolle Vorlage");
    // Near-duplicate of the role-default label above, with different wording. Both keys exist side
    // by side.
    hashtable.put("Rolle ist Standardrolle im Kontext", "Rolle ist Standardrolle im Kontext");
    hashtable.put("Rolle ist Netzwerkadministrator", "Rolle ist Netzwerkadministrator");
    hashtable.put("Berechtigungen von Rolle", "Berechtigungen von Rolle");
    hashtable.put("Kommentar", "Kommentar");
    hashtable.put("Kürzel", "Kürzel");
    hashtable.put("Bezeichnung", "Bezeichnung");
    hashtable.put("Renderer", "Renderer");
    hashtable.put("Stammdatensatz", "Stammdatensatz");
    hashtable.put("Das Plannummernschema bildet sich aus folgenden Teilen:", "Das Plannummernschema bildet sich aus folgenden Teilen:");
    hashtable.put("Regel", "Regel");
    hashtable.put("Seperator", "Seperator");
    hashtable.put("Format", "Format");
    hashtable.put("Länge", "Länge");
    hashtable.put("Position", "Position");
    hashtable.put("unique", "unique");
    hashtable.put("löschen", "löschen");
    hashtable.put("Netzwerk bearbeiten", "Netzwerk bearbeiten");
    hashtable.put("Eigentümer", "Eigentümer");
    hashtable.put("Netzwerktyp", "Netzwerktyp");
    hashtable.put("Netzwerkadministratoren der Eigentümerorganisation", "Netzwerkadministratoren der Eigentümerorganisation");
    hashtable.put("Mehrfachauswahl möglich durch Verwenden der Tasten STRG bzw. Shift", "Mehrfachauswahl möglich durch Verwenden der Tasten STRG bzw. Shift");
    hashtable.put("organisationsübergreifende Auswahl einblenden", "organisationsübergreifende Auswahl einblenden");
    hashtable.put("sichtbare Prüfläufe", "sichtbare Prüfläufe");
    hashtable.put("(Mehrfachauswahl möglich durch Verwenden der Tasten STRG bzw. Shift)", "(Mehrfachauswahl möglich durch Verwenden der Tasten STRG bzw. Shift)");
    hashtable.put("sichtbare Objektblattdefinitionen", "sichtbare Objektblattdefinitionen");
    hashtable.put("Netzwerkadministratoren anderer Organisationen", "Netzwerkadministratoren anderer Organisationen");
    hashtable.put("Stammdaten", "Stammdaten");
    hashtable.put("PDF-Formular anzeigen", "PDF-Formular anzeigen");
    hashtable.put("Plantyp hinzufügen", "Plantyp hinzufügen");
    hashtable.put("Projektstatus bearbeiten", "Projektstatus bearbeiten");
    hashtable.put("Projektarten bearbeiten", "Projektarten bearbeiten");
    hashtable.put("Arten der Rechtspflicht bearbeiten", "Arten der Rechtspflicht bearbeiten");
    hashtable.put("Durchführungsverantwortliche bearbeiten", "Durchführungsverantwortliche bearbeiten");
    hashtable.put("Fachgebiete bearbeiten", "Fachgebiete bearbeiten");
    hashtable.put("zugehörige Projekte anzeigen", "zugehörige Projekte anzeigen");
    hashtable.put("Stammdatensatz hinzufügen", "Stammdatensatz hinzufügen");
    hashtable.put("Code", "Code");
    hashtable.put("Zugehörige Projekte", "Zugehörige Projekte");
    hashtable.put("Schließen", "Schließen");
    hashtable.put("Stammdatensatz bearbeiten", "Stammdatensatz bearbeiten");
    hashtable.put("Abbrechen", "Abbrechen");
    hashtable.put("Plannummernschemen des Netzwerkes", "Plannummernschemen des Netzwerkes");
    hashtable.put("Plannummernschema hinzufügen", "Plannummernschema hinzufügen");
    hashtable.put("Plannummernschema aus Stammdaten kopieren", "Plannummernschema aus Stammdaten kopieren");
    hashtable.put("Details anzeigen", "Details anzeigen");
    hashtable.put("Neuen Stammdatensatz erstellen", "Neuen Stammdatensatz erstellen");
    // The HTML line breaks are part of the key, so the lookup text must carry the same tags in the
    // same places.
    hashtable.put("Ein Stammdatensatz umfasst die Stammdaten Plantypen, Projektstati und Projektarten.<br/>Ein neuer Stammdatensatz kann leer sein, oder eine Kopie der Stammdatenvorlagen enthalten, die anschliessend bearbeitet werden können.<br/>Der neu erstellte Stammdatensatz kann einem Plannummernschema zugeordnet werden<br/>und ist somit für alle Projekte gültig, die dieses Plannummernschema referenzieren.", "Ein Stammdatensatz umfasst die Stammdaten Plantypen, Projektstati und Projektarten.<br/>Ein neuer Stammdatensatz kann leer sein, oder eine Kopie der Stammdatenvorlagen enthalten, die anschliessend bearbeitet werden können.<br/>Der neu erstellte Stammdatensatz kann einem Plannummernschema zugeordnet werden<br/>und ist somit für alle Projekte gültig, die dieses Plannummernschema referenzieren.");
    hashtable.put("Neuen leeren Stammdatensatz erstellen", "Neuen leeren Stammdatensatz erstellen");
    hashtable.put("Neuen Stammdatensatz aus Vorlage erstellen", "Neuen Stammdatensatz aus Vorlage erstellen");
    hashtable.put("Plannummernschemen in das Netzwerk %s kopieren", "Plannummernschemen in das Netzwerk %s kopieren");
    hashtable.put("ausgewählte Plannummernschemen kopieren", "ausgewählte Plannummernschemen kopieren");
    hashtable.put("kopieren", "kopieren");
    hashtable.put("Benutzer", "Benutzer");
    hashtable.put("logout", "logout");
    hashtable.put("Organisation wechseln", "Organisation wechseln");
    hashtable.put("Einstellungen", "Einstellungen");
    hashtable.put("Hilfe", "Hilfe");
    hashtable.put("Hilfe und Tutorials", "Hilfe und Tutorials");
    hashtable.put("Administration", "Administration");
    hashtable.put("Globale Stammdaten und Administration", "Globale Stammdaten und Administration");
    hashtable.put("Stammdaten und Administration", "Stammdaten und Administration");
    hashtable.put("Projekte", "Projekte");
    hashtable.put("Projektdaten", "Projektdaten");
    hashtable.put("Dokumentlisten und Pläne", "Dokumentlisten und Pläne");
    hashtable.put("Planprüfung", "Planprüfung");
    hashtable.put("Planprüfung, Aufgaben und Planlieferkataloge", "Planprüfung, Aufgaben und Planlieferkataloge");
    hashtable.put("Basiert auf Prüflauf", "Basiert auf Prüflauf");
    hashtable.put("Plankopf", "Plankopf");
    hashtable.put("Prüfoption", "Prüfoption");
    hashtable.put("Prüfbereiche", "Prüfbereiche");
    hashtable.put("Bezeichnung / Spalte", "Bezeichnung / Spalte");
    hashtable.put("Fach-/ Prüfbereich", "Fach-/ Prüfbereich");
    hashtable.put("Aufgaben der Fachbereiche", "Aufgaben der Fachbereiche");
    hashtable.put("Plankopftext", "Plankopftext");
    hashtable.put("Text der am Plankopf im Fall positiver Entscheidung dargestellt wird", "Text der am Plankopf im Fall positiver Entscheidung dargestellt wird");
    hashtable.put("Farbe der Redliningkommentare definieren", "Farbe der Redliningkommentare definieren");
    hashtable.put("Farbe Redlining", "Farbe Redlining");
    hashtable.put("Signatur auf Plankopf abbilden", "Signatur auf Plankopf abbilden");
    hashtable.put("am Plankopf darstellen", "am Plankopf darstellen");
    // The "#" is literal text, not a format placeholder.
    hashtable.put("mit Signaturfeld#", "mit Signaturfeld#");
    hashtable.put("Das Prüfgebiet kann nicht gelöscht werden! Es muss mindestens ein Prüfgebiet existieren.", "Das Prüfgebiet kann nicht gelöscht werden! Es muss mindestens ein Prüfgebiet existieren.");
    hashtable.put("deaktivieren", "deaktivieren");
    hashtable.put("Prüfblätter", "Prüfblätter");
    hashtable.put("Prüfblatt hinzufügen", "Prüfblatt hinzufügen");
    hashtable.put("Aus anderem Projektstatus", "Aus anderem Projektstatus");
    // One %s for the check sheet name. The copy notice below uses %s twice for the same name.
    hashtable.put("Wollen Sie das Prüfblatt %s unwiederbringlich löschen?", "Wollen Sie das Prüfblatt %s unwiederbringlich löschen?");
    // Both placeholders take the same name, so the caller passes the name twice. For example, "A"
    // and "A" give "...Prüfblattes A ... Namen Kopie_A ...".
    hashtable.put("Eine Kopie des Prüfblattes %s wird unter dem Namen Kopie_%s angelegt.", "Eine Kopie des Prüfblattes %s wird unter dem Namen Kopie_%s angelegt.");
    hashtable.put("Prüfblatt", "Prüfblatt");
    hashtable.put("neuer Eintrag", "neuer Eintrag");
    hashtable.put("geändert", "geändert");
    hashtable.put("Achtung: Änderungen im Prüfblatt (mit Ausnahme der Konfiguration von Ereignissen) werden erst nach Freigabe der Objektliste aktiv!", "Achtung: Änderungen im Prüfblatt (mit Ausnahme der Konfiguration von Ereignissen) werden erst nach Freigabe der Objektliste aktiv!");
    hashtable.put("Hinweis", "Hinweis");
    hashtable.put("Hier vorgenommene Änderungen (mit Ausnahme der Konfiguration von Ereignissen) werden erst nach Freigabe der Objektliste für die darauf basierenden Objektblätter aktiv!", "Hier vorgenommene Änderungen (mit Ausnahme der Konfiguration von Ereignissen) werden erst nach Freigabe der Objektliste für die darauf basierenden Objektblätter aktiv!");
    hashtable.put("Positionstyp", "Positionstyp");
    hashtable.put("Überarbeitungsdauer", "Überarbeitungsdauer");
    hashtable.put("Prüfdauer", "Prüfdauer");
    hashtable.put("Werktage", "Werktage");
    hashtable.put("Prüfblattbezogene Ereignisse", "Prüfblattbezogene Ereignisse");
    hashtable.put("Benachrichtigung", "Benachrichtigung");
    hashtable.put("Plotauftrag", "Plotauftrag");
    hashtable.put("bei Knoteneintritt", "bei Knoteneintritt");
    hashtable.put("bei Knotenaustritt", "bei Knotenaustritt");
    hashtable.put("Prüfmatrix", "Prüfmatrix");
    hashtable.put("Personen", "Personen");
    hashtable.put("Prüfungen zu diesem Fachbereich werden auf dem Plankopf abgebildet", "Prüfungen zu diesem Fachbereich werden auf dem Plankopf abgebildet");
    hashtable.put("Knotenfrei", "Knotenfrei");
    hashtable.put("Prüfblätter im Projektstatus", "Prüfblätter im Projektstatus");
    hashtable.put("ausgewählte Prüfblätter kopieren", "ausgewählte Prüfblätter kopieren");
    hashtable.put("Bitte wählen Sie einen Projektstatus aus!", "Bitte wählen Sie einen Projektstatus aus!");
    hashtable.put("pdf- Formular anzeigen", "pdf- Formular anzeigen");
    hashtable.put("Gesamtprüfdauer", "Gesamtprüfdauer");
    hashtable.put("Enthaltene Pufferzeit", "Enthaltene Pufferzeit");
    hashtable.put("Vorlaufdauer", "Vorlaufdauer");
    hashtable.put("Planschild bei neuer Planversion immer außerhalb rendern", "Planschild bei neuer Planversion immer außerhalb rendern");
    hashtable.put("Definierte Zellen", "Definierte Zellen");
    hashtable.put("Zellname", "Zellname");
    hashtable.put("Zelle bearbeiten", "Zelle bearbeiten");
    hashtable.put("Zelle hinzufügen", "Zelle hinzufügen");
    hashtable.put("Zelle", "Zelle");
    hashtable.put("Prüfoption %s - Prüfgebiete", "Prüfoption %s - Prüfgebiete");
    hashtable.put("Inhalt der Prüfung", "Inhalt der Prüfung");
    hashtable.put("auf Plankopf", "auf Plankopf");
    hashtable.put("Prüfoptionen und ihre Prüfbereiche im Projekt", "Prüfoptionen und ihre Prüfbereiche im Projekt");
    hashtable.put("Name Knoten", "Name Knoten");
    hashtable.put("Name Prüfoption", "Name Prüfoption");
    hashtable.put("Freie Knoten", "Freie Knoten");
    hashtable.put("Zellverbindungen", "Zellverbindungen");
    hashtable.put("Ereignisse", "Ereignisse");
    hashtable.put("Ereignis ist definiert", "Ereignis ist definiert");
    hashtable.put("Zuteilungen", "Zuteilungen");
    hashtable.put("Nicht definiert", "Nicht definiert");
    hashtable.put("Wählen Sie aus der Liste der möglichen Projektbeteiligten jene, die bei Eintreten des konfigurierten Ereignisses dieses Knotens benachrichtigt werden sollen.", "Wählen Sie aus der Liste der möglichen Projektbeteiligten jene, die bei Eintreten des konfigurierten Ereignisses dieses Knotens benachrichtigt werden sollen.");
    hashtable.put("Es werden Verantwortlicher und Stellvertreter in gleicher Weise benachrichtigt.", "Es werden Verantwortlicher und Stellvertreter in gleicher Weise benachrichtigt.");
    hashtable.put("verfügbare Projektteilnehmer", "verfügbare Projektteilnehmer");
    hashtable.put("zu benachrichtigen", "zu benachrichtigen");
    hashtable.put("Plottauftragsvorlage auswählen", "Plottauftragsvorlage auswählen");
    hashtable.put("Es werden alle Plottauftragsvorlagen dieses Projekts angezeigt. Bitte wählen sie eine davon aus. Wenn keine ausgewählt wird, kann kein Plottauftrag generiert werden.", "Es werden alle Plottauftragsvorlagen dieses Projekts angezeigt. Bitte wählen sie eine davon aus. Wenn keine ausgewählt wird, kann kein Plottauftrag generiert werden.");
    hashtable.put("Folgende Vorlagen werden nicht angezeigt, da sie falsch konfiguriert wurden:", "Folgende Vorlagen werden nicht angezeigt, da sie falsch konfiguriert wurden:");
    hashtable.put("Alle vollständigen Plottauftragsvorlagen dieses Projekts werden angezeigt. Bitte wählen sie eine davon aus. Wenn keine ausgewählt wird, kann kein Plottauftrag generiert werden.", "Alle vollständigen Plottauftragsvorlagen dieses Projekts werden angezeigt. Bitte wählen sie eine davon aus. Wenn keine ausgewählt wird, kann kein Plottauftrag generiert werden.");
    hashtable.put("Vorlage", "Vorlage");
    hashtable.put("kein Prüflauf zugeordnet", "kein Prüflauf zugeordnet");
    hashtable.put("Musterplankopf", "Musterplankopf");
    hashtable.put("Prüflauf", "Prüflauf");
    hashtable.put("Sichtbarkeit in Prüfblättern", "Sichtbarkeit in Prüfblättern");
    hashtable.put("aktiv", "aktiv");
    hashtable.put("zuletzt geändert am", "zuletzt geändert am");
    hashtable.put("Planschildinhalt hinzufügen", "Planschildinhalt hinzufügen");
    hashtable.put("Planschildinhalte", "Planschildinhalte");
    hashtable.put("Optionales Planschild", "Optionales Planschild");
    hashtable.put("Ziel für unverändert <br/>übernommene Bestandspläne", "Ziel für unverändert <br/>übernommene Bestandspläne");
    hashtable.put("Standard", "Standard");
    hashtable.put("Musterplankopf Vorschau", "Musterplankopf Vorschau");
    hashtable.put("Musterplankopf Planervorlage herunterladen", "Musterplankopf Planervorlage herunterladen");
    hashtable.put("Dokumenttyp zuweisen", "Dokumenttyp zuweisen");
    hashtable.put("Sind Sie sicher, dass Sie diesen Planschildinhalt löschen wollen?", "Sind Sie sicher, dass Sie diesen Planschildinhalt löschen wollen?");
    hashtable.put("Planschildinhalt zu Musterplankopf", "Planschildinhalt zu Musterplankopf");
    hashtable.put("Primärer Prüflauf", "Primärer Prüflauf");
    hashtable.put("Alternativer Prüflauf", "Alternativer Prüflauf");
    hashtable.put("Ausgewühlte Textfelder kopieren und verknüpfen", "Ausgewühlte Textfelder kopieren und verknüpfen");
    hashtable.put("Rotation", "Rotation");
    hashtable.put("hpgl/pdf Datei", "hpgl/pdf Datei");
    hashtable.put("Originaldatei", "Originaldatei");
    hashtable.put("Musterplankopf Vorlage herunterladen", "Musterplankopf Vorlage herunterladen");
    hashtable.put("Signatur Textfelder", "Signatur Textfelder");
    hashtable.put("FB#", "FB#");
    hashtable.put("links unten", "links unten");
    hashtable.put("rechts oben", "rechts oben");
    hashtable.put("Font", "Font");
    hashtable.put("Fontgröße", "Fontgröße");
    hashtable.put("FontStyle", "FontStyle");
    hashtable.put("Ausrichtung", "Ausrichtung");
    hashtable.put("Dokumentversion Textfelder", "Dokumentversion Textfelder");
    hashtable.put("Text", "Text");
    hashtable.put("Freitext Textfelder", "Freitext Textfelder");
    hashtable.put("Plantypen zu Planschildinhalt %s", "Plantypen zu Planschildinhalt %s");
    hashtable.put("Plantyp zuweisen", "Plantyp zuweisen");
    hashtable.put("Plantyp nicht zugewiesen", "Plantyp nicht zugewiesen");
    hashtable.put("Plantyp zugewiesen", "Plantyp zugewiesen");
    hashtable.put("Musterplanköpfe der Organisation %s", "Musterplanköpfe der Organisation %s");
    hashtable.put("Musterplankopf hinzufügen", "Musterplankopf hinzufügen");
    hashtable.put("zugeordneter Prüflauf", "zugeordneter Prüflauf");
    hashtable.put("Musterplankopf pdf- Planervorlage herunterladen", "Musterplankopf pdf- Planervorlage herunterladen");
    hashtable.put("zugewiesene Plantypen", "zugewiesene Plantypen");
    hashtable.put("Kann Prüfblättern zugeteilt werden", "Kann Prüfblättern zugeteilt werden");
    hashtable.put("Sind Sie sicher, dass Sie diesen Musterplankopf löschen wollen?", "Sind Sie sicher, dass Sie diesen Musterplankopf löschen wollen?");
    hashtable.put("Löschen", "Löschen");
    // The "~" postfix and the 0-99 range are only stated in this text. They do not control how
    // copies are named.
    hashtable.put("Es wird eine Kopie des Musterplankopfes mit dem Postfix ~ und einer Zahl (0-99) angelegt!", "Es wird eine Kopie des Musterplankopfes mit dem Postfix ~ und einer Zahl (0-99) angelegt!");
    hashtable.put("Kopieren", "Kopieren");
    hashtable.put("Fehlerbeschreibung", "Fehlerbeschreibung");
    hashtable.put("Es ist ein Fehler aufgetreten! Die Fehlermeldung konnte nicht angezeigt werden!", "Es ist ein Fehler aufgetreten! Die Fehlermeldung konnte nicht angezeigt werden!");
    hashtable.put("Kein Kontext!", "Kein Kontext!");
    hashtable.put("Für die gewählte Aktion ist ein Kontext (Netzwerk, Projekt oder Projektstatus) erforderlich.", "Für die gewählte Aktion ist ein Kontext (Netzwerk, Projekt oder Projektstatus) erforderlich.");
    hashtable.put("Bitte wählen Sie einer der folgenden Möglichkeiten:", "Bitte wählen Sie einer der folgenden Möglichkeiten:");
    hashtable.put("Ihr Download wurde erfolgreich generiert. Wenn Sie Ihr Download vom Browser nicht angeboten bekommen, klicken Sie bitte auf", "Ihr Download wurde erfolgreich generiert. Wenn Sie Ihr Download vom Browser nicht angeboten bekommen, klicken Sie bitte auf");
    hashtable.put("diesen Link", "diesen Link");
    hashtable.put("Dies ist vor allem bei neueren Versionen des Internet Explorers aufgrund von Sicherheitseinstellungen möglich.", "Dies ist vor allem bei neueren Versionen des Internet Explorers aufgrund von Sicherheitseinstellungen möglich.");
    hashtable.put("Anrede", "Anrede");
    hashtable.put("ZT-Befugnis", "ZT-Befugnis");
    hashtable.put("Ja", "Ja");
    hashtable.put("Nein", "Nein");
    hashtable.put("Vorname", "Vorname");
    hashtable.put("Nachname", "Nachname");
    hashtable.put("Benutzername", "Benutzername");
    hashtable.put("Keine Logindaten verfügbar!", "Keine Logindaten verfügbar!");
    hashtable.put("Schulungen", "Schulungen");
    hashtable.put("Schulungsart", "Schulungsart");
    hashtable.put("Akt.", "Akt.");
    hashtable.put("Organisationszugehörigkeit", "Organisationszugehörigkeit");
    hashtable.put("Abteilung", "Abteilung");
    hashtable.put("Addresse übernehmen", "Addresse übernehmen");
    hashtable.put("Adresse", "Adresse");
    hashtable.put("Postleitzahl", "Postleitzahl");
    hashtable.put("Ort", "Ort");
    hashtable.put("Staat", "Staat");
    hashtable.put("Telefon", "Telefon");
    hashtable.put("Telefon mobil", "Telefon mobil");
    hashtable.put("Fax", "Fax");
    hashtable.put("E-Mail", "E-Mail");
    hashtable.put("e-mail Zustellung", "e-mail Zustellung");
    hashtable.put("nie", "nie");
    hashtable.put("sofort", "sofort");
    hashtable.put("täglich zusammengefasst um", "täglich zusammengefasst um");
    hashtable.put("Speichern und Zertifizieren", "Speichern und Zertifizieren");
    hashtable.put("Projektbeteiligungen anzeigen", "Projektbeteiligungen anzeigen");
    hashtable.put("Benutzersprache", "Benutzersprache");
    hashtable.put("Zertifikate von %s", "Zertifikate von %s");
    hashtable.put("Challenge 1", "Challenge 1");
    hashtable.put("Challenge 2", "Challenge 2");
    hashtable.put("Erstellt durch", "Erstellt durch");
    hashtable.put("Zertifikatsanforderungen", "Zertifikatsanforderungen");
    hashtable.put("Art", "Art");
    hashtable.put("Erstellt am", "Erstellt am");
    hashtable.put("Eingeladen von", "Eingeladen von");
    hashtable.put("SubjectDN", "SubjectDN");
    hashtable.put("Gültig von", "Gültig von");
    hashtable.put("Gültig bis", "Gültig bis");
    hashtable.put("Ausgestellt durch", "Ausgestellt durch");
    hashtable.put("Persönliche Organisationszugehörigkeit auswählen", "Persönliche Organisationszugehörigkeit auswählen");
    hashtable.put("Aktiv setzen", "Aktiv setzen");
    hashtable.put("Referenzierte Objektblätter verbergen", "Referenzierte Objektblätter verbergen");
    hashtable.put("Referenzierte Objektblätter anzeigen", "Referenzierte Objektblätter anzeigen");
    hashtable.put("Projektbeteiligungen", "Projektbeteiligungen");
    hashtable.put("Verantwortlicher", "Verantwortlicher");
    hashtable.put("Einteilungen", "Einteilungen");
    hashtable.put("Details zu dieser Projektbeteiligung ausblenden", "Details zu dieser Projektbeteiligung ausblenden");
    hashtable.put("Details zu dieser Projektbeteiligung einblenden", "Details zu dieser Projektbeteiligung einblenden");
    hashtable.put("Details zu diesem Objekt ausblenden", "Details zu diesem Objekt ausblenden");
    hashtable.put("Details zu diesem Objekt einblenden", "Details zu diesem Objekt einblenden");
    hashtable.put("Diese Projektbeteiligung (Stellvertreter) löschen ", "Diese Projektbeteiligung (Stellvertreter) löschen ");
    hashtable.put("Stellvertreter löschen", "Stellvertreter löschen");
    hashtable.put("Keine Einträge vorhanden.", "Keine Einträge vorhanden.");
    hashtable.put("Einteilungen als Objektblattpositionen:", "Einteilungen als Objektblattpositionen:");
    hashtable.put("[Projektstatus] Objekt", "[Projektstatus] Objekt");
    hashtable.put("Objektblattposition", "Objektblattposition");
    hashtable.put("durch Revision ersetzt", "durch Revision ersetzt");
    hashtable.put("Einteilungen in Prüfblättern:", "Einteilungen in Prüfblättern:");
    hashtable.put("[Projektstatus] Prüfblatt", "[Projektstatus] Prüfblatt");
    hashtable.put("Prüfzelle", "Prüfzelle");
    hashtable.put("Prüfknoten", "Prüfknoten");
    hashtable.put("Plotaufträge", "Plotaufträge");
    hashtable.put("Emailbenachrichtigung", "Emailbenachrichtigung");
    hashtable.put("Verwendung in Objektblättern", "Verwendung in Objektblättern");
    hashtable.put("(Objekt) Objektblatt", "(Objekt) Objektblatt");
    // Mentions an OK click. The dialog that shows this text provides that button, not this table.
    hashtable.put("Für diese Organisation existiert bereits eine Zugehörigkeit. Bitte prüfen Sie nach, ob sie diese Organisationszugehörigkeit wirklich erstellen wollen, um Duplikate zu vermeiden. Durch Klick auf OK wird die Zugehörigkeit gespeichert.", "Für diese Organisation existiert bereits eine Zugehörigkeit. Bitte prüfen Sie nach, ob sie diese Organisationszugehörigkeit wirklich erstellen wollen, um Duplikate zu vermeiden. Durch Klick auf OK wird die Zugehörigkeit gespeichert.");
    hashtable.put("Personen aus anderen Netzwerken anzeigen", "Personen aus anderen Netzwerken anzeigen");
    hashtable.put("Person hinzufügen", "Person hinzufügen");
    hashtable.put("Firma/Organisation", "Firma/Organisation");
    hashtable.put("Kontakt", "Kontakt");
    hashtable.put("Rolle (Verantwortlicher)", "Rolle (Verantwortlicher)");
    hashtable.put("Tel./Fax", "Tel./Fax");
    hashtable.put("Mit dem eigenen Netzwerk verknüpfen", "Mit dem eigenen Netzwerk verknüpfen");
    hashtable.put("Löschmarkierung entfernen", "Löschmarkierung entfernen");
    hashtable.put("Organisationszugehörigkeit hinzufügen", "Organisationszugehörigkeit hinzufügen");
    // The bold and break tags are part of the key, so a lookup without them misses this entry.
    hashtable.put("<b>Bei einer Löschung dieser Person würden die folgenden Einteilungen gelöscht werden:</b><br/>(Bitte beachten Sie, dass die Löschung dieser Einteilungen nicht rückgängig gemacht werden kann!)", "<b>Bei einer Löschung dieser Person würden die folgenden Einteilungen gelöscht werden:</b><br/>(Bitte beachten Sie, dass die Löschung dieser Einteilungen nicht rückgängig gemacht werden kann!)");
    // One %s for the invited person's name. The two related titles below use the same pattern.
    hashtable.put("Planprüfplattform c.des Zertifikatsanforderung durch %s - Passwort erneut bestätigen", "Planprüfplattform c.des Zertifikatsanforderung durch %s - Passwort erneut bestätigen");
    hashtable.put("Passwort erneut bestätigen", "Passwort erneut bestätigen");
    hashtable.put("Passwort", "Passwort");
    hashtable.put("Zertifikat anfordern", "Zertifikat anfordern");
    hashtable.put("Planprüfplattform c.des Zertifikatsanforderung durch %s - Benutzername und Passwort wählen", "Planprüfplattform c.des Zertifikatsanforderung durch %s - Benutzername und Passwort wählen");
    hashtable.put("Folgende Daten werden für die zukünftige Anmeldung an der Planprüfplattform c.des benötigt und können von Ihnen frei gewählt werden", "Folgende Daten werden für die zukünftige Anmeldung an der Planprüfplattform c.des benötigt und können von Ihnen frei gewählt werden");
    hashtable.put("Passwort bestätigen", "Passwort bestätigen");
    hashtable.put("Folgende Daten werden benötigt, um ein vergessenes Passwort wieder anzufordern", "Folgende Daten werden benötigt, um ein vergessenes Passwort wieder anzufordern");
    hashtable.put("Sicherheitsfrage", "Sicherheitsfrage");
    hashtable.put("Antwort auf Sicherheitsfrage", "Antwort auf Sicherheitsfrage");
    hashtable.put("Die Person konnte nicht gelöscht werden, da diese in einem oder mehreren Prüfblättern oder Objektblättern eingeteilt ist. Wenn Sie diese Person löschen möchten,  entfernen Sie bitte vorher alle Einteilungen dieser Person aus etwaigen Prüfblättern und Objektblättern!", "Die Person konnte nicht gelöscht werden, da diese in einem oder mehreren Prüfblättern oder Objektblättern eingeteilt ist. Wenn Sie diese Person löschen möchten,  entfernen Sie bitte vorher alle Einteilungen dieser Person aus etwaigen Prüfblättern und Objektblättern!");
    hashtable.put("Automatisch aus allen Prüfblättern/Objektblättern entfernen und zum löschen markieren", "Automatisch aus allen Prüfblättern/Objektblättern entfernen und zum löschen markieren");
    hashtable.put("Die Person wird aus allen nicht freigegebenen Prüfblättern und Objektblättern entfernt und zum Löschen markiert. Diese Person wird anschließend automatisch aus dem Projekt gelöscht, wenn alle zugehörigen Objektlisten, in welchen die Person eingeteilt wurde, freigegeben wurden.", "Die Person wird aus allen nicht freigegebenen Prüfblättern und Objektblättern entfernt und zum Löschen markiert. Diese Person wird anschließend automatisch aus dem Projekt gelöscht, wenn alle zugehörigen Objektlisten, in welchen die Person eingeteilt wurde, freigegeben wurden.");
    hashtable.put("Abbruch", "Abbruch");
    hashtable.put("Abbrechen und die Person nicht zum löschen markieren.", "Abbrechen und die Person nicht zum löschen markieren.");
    hashtable.put("Meine Einstellungen", "Meine Einstellungen");
    hashtable.put("Darstellungsoptimierung", "Darstellungsoptimierung");
    hashtable.put("Zertifikatsanforderung herunterladen", "Zertifikatsanforderung herunterladen");
    hashtable.put("Meine Zertifikate anzeigen", "Meine Zertifikate anzeigen");
    hashtable.put("Passwort alt", "Passwort alt");
    hashtable.put("Passwort neu", "Passwort neu");
    hashtable.put("Passwort neu bestätigen", "Passwort neu bestätigen");
    hashtable.put("Antwort", "Antwort");
    hashtable.put("obligatorisch wenn neues Passwort eingegeben", "obligatorisch wenn neues Passwort eingegeben");
    hashtable.put("Start SOLL [Ist]", "Start SOLL [Ist]");
    hashtable.put("Ende SOLL [Ist]", "Ende SOLL [Ist]");
    hashtable.put("Dauer", "Dauer");
    hashtable.put("Plantyp / Plantypgruppe", "Plantyp / Plantypgruppe");
    hashtable.put("Zugeordnete Plantypen (optional)", "Zugeordnete Plantypen (optional)");
    hashtable.put("Planlieferkatalog", "Planlieferkatalog");
    hashtable.put("Liste nach Excel exportieren", "Liste nach Excel exportieren");
    hashtable.put("keine freigegebene Version vorhanden", "keine freigegebene Version vorhanden");
    hashtable.put("Nicht freigegebener Planlieferkatalog", "Nicht freigegebener Planlieferkatalog");
    hashtable.put("eigenes Planerobjekt mit Bearbeitungsmodi", "eigenes Planerobjekt mit Bearbeitungsmodi");
    hashtable.put("eigenes Planerobjekt", "eigenes Planerobjekt");
    hashtable.put("Dokumente sind ohne upload", "Dokumente sind ohne upload");
    hashtable.put("Objekt mit Bearbeitungsmodi", "Objekt mit Bearbeitungsmodi");
    hashtable.put("Kein Prüfblatt zugeordnet", "Kein Prüfblatt zugeordnet");
    hashtable.put("Objektblatt aufrufen", "Objektblatt aufrufen");
    hashtable.put("Planlieferkatalog/Termine bearbeiten", "Planlieferkatalog/Termine bearbeiten");
    hashtable.put("Plan uploaden", "Plan uploaden");
    hashtable.put("Keine Dokumente vorhanden", "Keine Dokumente vorhanden");
    hashtable.put("geändert - allgemein", "geändert - allgemein");
    hashtable.put("geändert - Termin", "geändert - Termin");
    hashtable.put("Freigeben", "Freigeben");
    hashtable.put("eigenes Planerobjekt: %s Dokumente sind ohne upload", "eigenes Planerobjekt: %s Dokumente sind ohne upload");
    hashtable.put("Terminhistorie anzeigen", "Terminhistorie anzeigen");
    // Three placeholders: catalog version, then two parts naming the target.
    hashtable.put("Planlieferkatalog %s - Einträge zu %s %s hinzufügen", "Planlieferkatalog %s - Einträge zu %s %s hinzufügen");
    hashtable.put("Eingefügte Einträge", "Eingefügte Einträge");
    hashtable.put("Nummer", "Nummer");
    hashtable.put("Start Datum", "Start Datum");
    hashtable.put("End Datum", "End Datum");
    hashtable.put("Neue Einträge", "Neue Einträge");
    hashtable.put("Einträge aus CSV-Datei importieren", "Einträge aus CSV-Datei importieren");
    hashtable.put("Import starten", "Import starten");
    hashtable.put("Wollen Sie diesen Eintrag löschen?", "Wollen Sie diesen Eintrag löschen?");
    // Three placeholders in the order catalog version, sheet, then a third detail. The text is
    // fixed around them.
    hashtable.put("Planlieferkatalog %s zu Objektblatt %s %s bearbeiten", "Planlieferkatalog %s zu Objektblatt %s %s bearbeiten");
    hashtable.put("Einträge hinzufügen", "Einträge hinzufügen");
    hashtable.put("Hinweis: Terminänderungen werden erst durch die Freigabe des Planlieferkataloges wirksam!", "Hinweis: Terminänderungen werden erst durch die Freigabe des Planlieferkataloges wirksam!");
    hashtable.put("Titel/Inhalt", "Titel/Inhalt");
    hashtable.put("Freigabe des Planlieferkataloges Version %s", "Freigabe des Planlieferkataloges Version %s");
    hashtable.put("Signieren", "Signieren");
    hashtable.put("Massstab", "Massstab");
    hashtable.put("Start SOLL", "Start SOLL");
    hashtable.put("Ende SOLL", "Ende SOLL");
    hashtable.put("Bitte Warten!", "Bitte Warten!");
    // The newline between "Datum" and "upload" gives a two-line label. A separate "Datum upload"
    // key with a space exists further down.
    hashtable.put("Datum\nupload", "Datum\nupload");
    hashtable.put("Planarchiv starten", "Planarchiv starten");
    hashtable.put("Neues Planarchiv initiieren", "Neues Planarchiv initiieren");
    hashtable.put("Download starten", "Download starten");
    hashtable.put("Planummer", "Planummer");
    hashtable.put("Planverzeichnis", "Planverzeichnis");
    hashtable.put("Aktionsleiste einblenden um komprimiertes Planarchiv zu erstellen", "Aktionsleiste einblenden um komprimiertes Planarchiv zu erstellen");
    hashtable.put("Aktionsleiste Planarchiv ausblenden", "Aktionsleiste Planarchiv ausblenden");
    hashtable.put("Downloadleiste einblenden um Sammeldownload mit benutzerdefinierten Planschildinhalten zu Starten", "Downloadleiste einblenden um Sammeldownload mit benutzerdefinierten Planschildinhalten zu Starten");
    hashtable.put("Downloadleiste ausblenden", "Downloadleiste ausblenden");
    hashtable.put("mit Prüfhistorie", "mit Prüfhistorie");
    hashtable.put("Suche", "Suche");
    hashtable.put("Suche löschen", "Suche löschen");
    hashtable.put("Prüfphase", "Prüfphase");
    hashtable.put("Plantyp", "Plantyp");
    hashtable.put("Suche speichern", "Suche speichern");
    hashtable.put("Pläne gelöschter Objektblätter ebenfalls anzeigen", "Pläne gelöschter Objektblätter ebenfalls anzeigen");
    hashtable.put("Darstellung", "Darstellung");
    hashtable.put("Suchen", "Suchen");
    hashtable.put("Da einige der Elemente im Archivdownload dynamisch generiert werden, handelt es sich bei der berechneten Archivgröße um einen Schätzwert, der aufgrund von Erfahrungswerten kalkuliert wurde.", "Da einige der Elemente im Archivdownload dynamisch generiert werden, handelt es sich bei der berechneten Archivgröße um einen Schätzwert, der aufgrund von Erfahrungswerten kalkuliert wurde.");
    hashtable.put("Versionen zu diesem Dokument ausblenden", "Versionen zu diesem Dokument ausblenden");
    hashtable.put("Weitere Versionen zu diesem Dokument einblenden", "Weitere Versionen zu diesem Dokument einblenden");
    hashtable.put("Plotauftrag erstellen", "Plotauftrag erstellen");
    hashtable.put("Originaldatei anfordern", "Originaldatei anfordern");
    hashtable.put("Prüfprotokoll aufrufen", "Prüfprotokoll aufrufen");
    hashtable.put("Objektblatt gelöscht - Status U", "Objektblatt gelöscht - Status U");
    hashtable.put("Alle ungespeicherten Änderungen werden nicht übernommen.", "Alle ungespeicherten Änderungen werden nicht übernommen.");
    // No space after the first sentence's full stop. The key keeps that exact spacing, unlike the
    // one-sentence entry just above.
    hashtable.put("Alle ungespeicherten Änderungen werden nicht übernommen.Wollen sie trotzdem fortfahren?", "Alle ungespeicherten Änderungen werden nicht übernommen.Wollen sie trotzdem fortfahren?");
    hashtable.put("Wollen sie den Eintrag löschen?", "Wollen sie den Eintrag löschen?");
    hashtable.put("Plantyp / Plantypgruppe Vorlage", "Plantyp / Plantypgruppe Vorlage");
    hashtable.put("Wollen sie den Dokumenttyp löschen?", "Wollen sie den Dokumenttyp löschen?");
    hashtable.put("Neues Benutzer Zertifikat ausstellen und signieren", "Neues Benutzer Zertifikat ausstellen und signieren");
    hashtable.put("Zertifikat für", "Zertifikat für");
    hashtable.put("Verwendete UserCA", "Verwendete UserCA");
    hashtable.put("Passwort UserCA", "Passwort UserCA");
    hashtable.put("Zertifikat signieren", "Zertifikat signieren");
    hashtable.put("Benutzerzertifikat", "Benutzerzertifikat");
    // The validity labels here are spelled differently from the earlier ones. Each spelling is its
    // own key.
    hashtable.put("Gütig von", "Gütig von");
    hashtable.put("Gütig bis", "Gütig bis");
    hashtable.put("Seriennummer", "Seriennummer");
    hashtable.put("Signierberechtigung", "Signierberechtigung");
    hashtable.put("Nein (gesperrt)", "Nein (gesperrt)");
    hashtable.put("Planprüfplattform c.des Zertifikatsanforderung durch %s - Zertifikatsanforderung gesendet", "Planprüfplattform c.des Zertifikatsanforderung durch %s - Zertifikatsanforderung gesendet");
    hashtable.put("Ihre Zertifikatsanforderung wurde abgeschickt.", "Ihre Zertifikatsanforderung wurde abgeschickt.");
    hashtable.put("Bitte drucken Sie das pdf- Formular aus und schicken Sie dieses unterschrieben an eine der folgenden Adressen:", "Bitte drucken Sie das pdf- Formular aus und schicken Sie dieses unterschrieben an eine der folgenden Adressen:");
    hashtable.put("Fax:", "Fax:");
    hashtable.put("E-Mail:", "E-Mail:");
    hashtable.put("Wenn diese Bestätigung der Zertifikatsanforderung beim Administrator eingetroffen ist, wird Ihr Zertifikat eingerichtet.", "Wenn diese Bestätigung der Zertifikatsanforderung beim Administrator eingetroffen ist, wird Ihr Zertifikat eingerichtet.");
    hashtable.put("Nachdem das Zertifikat eingerichtet ist, können Sie sich auf der Planprüfplattform c.des einloggen.", "Nachdem das Zertifikat eingerichtet ist, können Sie sich auf der Planprüfplattform c.des einloggen.");
    hashtable.put("Sie werden darüber per e-mail automatisch informiert.", "Sie werden darüber per e-mail automatisch informiert.");
    hashtable.put("Anforderungsbestätigung anzeigen", "Anforderungsbestätigung anzeigen");
    hashtable.put("Neue Netzwerk CA erzeugen", "Neue Netzwerk CA erzeugen");
    hashtable.put("DN", "DN");
    // A sample distinguished name shown to the user as guidance. It is plain text and is not
    // parsed.
    hashtable.put("Muster: CN=UserCA 0n, OU=CDES Security, O=BEG, C=AT", "Muster: CN=UserCA 0n, OU=CDES Security, O=BEG, C=AT");
    hashtable.put("Ausstellende RootCA", "Ausstellende RootCA");
    hashtable.put("Passwort RootCA", "Passwort RootCA");
    hashtable.put("Zertifikat erstellen", "Zertifikat erstellen");
    hashtable.put("Neue Root CA erzeugen", "Neue Root CA erzeugen");
    hashtable.put("Muster: CN=RootCA 0n, OU=CDES Security, O=BEG, C=AT", "Muster: CN=RootCA 0n, OU=CDES Security, O=BEG, C=AT");
    hashtable.put("Bestätigungsformular Zertifikatsanforderung erstellen", "Bestätigungsformular Zertifikatsanforderung erstellen");
    // Long confirmation text with quoted action names. The single quotes are literal.
    hashtable.put("Es wurde bereits ein Bestätigungsformular der Zertifikatsanforderung erstellt und versendet. Durch Klicken auf 'OK' wird erneut ein e-mail mit der Anleitung zum Download des Bestätigungsformulars der Zertifikatsanforderung für die gewählte Organisation versendet. Es wird empfohlen, die Rücksendung dieses Formulars abzuwarten, bevor Sie die Zertifikatsaustellung dieses Teilnehmers mit der Aktion 'Zertifikat mit vorhandener Anforderung neu ausstellen' fortsetzen.", "Es wurde bereits ein Bestätigungsformular der Zertifikatsanforderung erstellt und versendet. Durch Klicken auf 'OK' wird erneut ein e-mail mit der Anleitung zum Download des Bestätigungsformulars der Zertifikatsanforderung für die gewählte Organisation versendet. Es wird empfohlen, die Rücksendung dieses Formulars abzuwarten, bevor Sie die Zertifikatsaustellung dieses Teilnehmers mit der Aktion 'Zertifikat mit vorhandener Anforderung neu ausstellen' fortsetzen.");
    hashtable.put("Durch Klicken auf 'OK' wird ein e-mail mit der Anleitung zum Download des Bestätigungsformulars der Zertifikatsanforderung für die gewählte Organisation versendet. Es wird empfohlen, die Rücksendung dieses Formulars abzuwarten, bevor Sie die Zertifikatsaustellung dieses Teilnehmers mit der Aktion 'Zertifikat mit vorhandener Anforderung neu ausstellen' fortsetzen.", "Durch Klicken auf 'OK' wird ein e-mail mit der Anleitung zum Download des Bestätigungsformulars der Zertifikatsanforderung für die gewählte Organisation versendet. Es wird empfohlen, die Rücksendung dieses Formulars abzuwarten, bevor Sie die Zertifikatsaustellung dieses Teilnehmers mit der Aktion 'Zertifikat mit vorhandener Anforderung neu ausstellen' fortsetzen.");
    hashtable.put("Einladung zur Zertifikatsanforderung", "Einladung zur Zertifikatsanforderung");
    hashtable.put("Für die gewählte Person kann momentan keine Einladung zur Zertifikatsanforderung gesendet werden, da bereits eine Einladung für eine andere Organisationszugehörigkeit existiert und diese zuerst abgeschlossen oder gelöscht werden muss.", "Für die gewählte Person kann momentan keine Einladung zur Zertifikatsanforderung gesendet werden, da bereits eine Einladung für eine andere Organisationszugehörigkeit existiert und diese zuerst abgeschlossen oder gelöscht werden muss.");
    hashtable.put("Hiermit wird an die gewählte Person ein E-mail mit der Einladung zur Zertifikatsanforderung gesendet. Für die Durchführung der Zertifikatsanforderung ist weiters ein Sicherheitscode erforderlich. Dieser kann mit folgenden Optionen übermittelt werden.", "Hiermit wird an die gewählte Person ein E-mail mit der Einladung zur Zertifikatsanforderung gesendet. Für die Durchführung der Zertifikatsanforderung ist weiters ein Sicherheitscode erforderlich. Dieser kann mit folgenden Optionen übermittelt werden.");
    hashtable.put("Einladung und Sicherheitscode per E-mail verschicken", "Einladung und Sicherheitscode per E-mail verschicken");
    hashtable.put("Einladung und Sicherheitscode werden mit zwei separaten E-mails sofort versendet. (Die Einladung und der Sicherheitscode können später erneut gesendet werden)", "Einladung und Sicherheitscode werden mit zwei separaten E-mails sofort versendet. (Die Einladung und der Sicherheitscode können später erneut gesendet werden)");
    hashtable.put("Nur Einladung per E-mail versenden", "Nur Einladung per E-mail versenden");
    hashtable.put("Die Einladung wird per E-mail sofort versendet. Der Sicherheitscode muss anschliessend z.B. per Post versendet werden.", "Die Einladung wird per E-mail sofort versendet. Der Sicherheitscode muss anschliessend z.B. per Post versendet werden.");
    hashtable.put("Zertifikatseinladung für %s", "Zertifikatseinladung für %s");
    hashtable.put("Challenge 1 (ID)", "Challenge 1 (ID)");
    hashtable.put("Challenge 2 (Sicherheitscode)", "Challenge 2 (Sicherheitscode)");
    hashtable.put("e-mail Einladung", "e-mail Einladung");
    hashtable.put("Wurde an die Adresse %s versandt", "Wurde an die Adresse %s versandt");
    hashtable.put("Durch klicken auf OK wird die Einladung erneut versendet.", "Durch klicken auf OK wird die Einladung erneut versendet.");
    hashtable.put("E-mail erneut senden", "E-mail erneut senden");
    hashtable.put("Sicherheitscode", "Sicherheitscode");
    hashtable.put("PDF-Version Einladungsbrief", "PDF-Version Einladungsbrief");
    hashtable.put("E-Mail mit Sicherheitscode versenden", "E-Mail mit Sicherheitscode versenden");
    hashtable.put("Durch klicken auf OK wird der Sicherheitscode per e-mail versendet.", "Durch klicken auf OK wird der Sicherheitscode per e-mail versendet.");
    hashtable.put("Sicherheitscode senden", "Sicherheitscode senden");
    hashtable.put("Zertifikatsanforderung von %s", "Zertifikatsanforderung von %s");
    hashtable.put("Zertifikats-Passwort", "Zertifikats-Passwort");
    // Field-style keys such as "password 1" and "userCAPassword" map to themselves, so looking
    // them up returns the same identifier text.
    hashtable.put("password 1", "password 1");
    hashtable.put("Passwort wiederholen", "Passwort wiederholen");
    hashtable.put("password 2", "password 2");
    hashtable.put("Zertifikatsanfrage erstellen", "Zertifikatsanfrage erstellen");
    hashtable.put("userCAPassword", "userCAPassword");
    hashtable.put("Einladung", "Einladung");
    hashtable.put("durch", "durch");
    hashtable.put("Anforderung", "Anforderung");
    hashtable.put("Zugang", "Zugang");
    hashtable.put("gültig von", "gültig von");
    hashtable.put("gültig bis", "gültig bis");
    hashtable.put("ausgestellt durch", "ausgestellt durch");
    hashtable.put("Neues Benutzer Zertifikat direkt ausstellen und signieren", "Neues Benutzer Zertifikat direkt ausstellen und signieren");
    hashtable.put("CA", "CA");
    hashtable.put("Erzeugt von", "Erzeugt von");
    hashtable.put("für Organisation", "für Organisation");
    hashtable.put("gültig", "gültig");
    hashtable.put("Zertifikat verlängern", "Zertifikat verlängern");
    hashtable.put("Wollen Sie das Zertifikat sperren?", "Wollen Sie das Zertifikat sperren?");
    hashtable.put("Sperren", "Sperren");
    hashtable.put("Personendaten bearbeiten", "Personendaten bearbeiten");
    hashtable.put("Wollen Sie die Zugangsdaten dieser Person unwiederbringlich löschen und dessen Zertifikate sperren?", "Wollen Sie die Zugangsdaten dieser Person unwiederbringlich löschen und dessen Zertifikate sperren?");
    hashtable.put("Zugang löschen", "Zugang löschen");
    hashtable.put("Zertifikat", "Zertifikat");
    hashtable.put("gesperrt", "gesperrt");
    hashtable.put("abgelaufen", "abgelaufen");
    hashtable.put("Zertifikat ausstellen", "Zertifikat ausstellen");
    hashtable.put("Wollen Sie die Einladung unwiederbringlich löschen?", "Wollen Sie die Einladung unwiederbringlich löschen?");
    hashtable.put("Zertifikat mit vorhandener Anforderung neu ausstellen", "Zertifikat mit vorhandener Anforderung neu ausstellen");
    hashtable.put("Zur Zertifikatsanforderung einladen", "Zur Zertifikatsanforderung einladen");
    hashtable.put("CA bearbeiten", "CA bearbeiten");
    hashtable.put("Altes Passwort", "Altes Passwort");
    hashtable.put("Neues Passwort", "Neues Passwort");
    hashtable.put("Neues Passwort bestätigen", "Neues Passwort bestätigen");
    hashtable.put("kein Prüfblatt zugeordnet", "kein Prüfblatt zugeordnet");
    hashtable.put("Objektsblattbezeichnung", "Objektsblattbezeichnung");
    hashtable.put("Planschild", "Planschild");
    hashtable.put("Objekte", "Objekte");
    hashtable.put("Es werden nur Objekte OHNE dazugehöriger Objektblätter oder Prüfblätter kopiert", "Es werden nur Objekte OHNE dazugehöriger Objektblätter oder Prüfblätter kopiert");
    hashtable.put("alles markieren", "alles markieren");
    hashtable.put("Projektarten Vorlage", "Projektarten Vorlage");
    hashtable.put("Objektsbezeichnung", "Objektsbezeichnung");
    hashtable.put("km:km von - bis", "km:km von - bis");
    hashtable.put("Objekte im Projektstatus:", "Objekte im Projektstatus:");
    hashtable.put("Ausgewählte Objekte kopieren", "Ausgewählte Objekte kopieren");
    hashtable.put("Objektblätter", "Objektblätter");
    hashtable.put("Positionen", "Positionen");
    hashtable.put("Prüfblatt bearbeiten", "Prüfblatt bearbeiten");
    // Holds newlines and one %s for the check sheet name. The three lines stay separate when shown
    // as plain text.
    hashtable.put("Es wird eine Kopie des Prüfblattes %s mit dem Postfix ~ und einer Zahl (0-99)\nerstellt und diesem Objektblatt neu zugeordnet.\nACHTUNG: Änderungen am neuen Prüfblatt werden erst nach der Freigabe der Objektliste aktiv!", "Es wird eine Kopie des Prüfblattes %s mit dem Postfix ~ und einer Zahl (0-99)\nerstellt und diesem Objektblatt neu zugeordnet.\nACHTUNG: Änderungen am neuen Prüfblatt werden erst nach der Freigabe der Objektliste aktiv!");
    hashtable.put("Prüfblatt kopieren und diesem Objektblatt zuweisen", "Prüfblatt kopieren und diesem Objektblatt zuweisen");
    hashtable.put("Wollen Sie das Objektblatt %s unwiederbringlich löschen?", "Wollen Sie das Objektblatt %s unwiederbringlich löschen?");
    hashtable.put("Freigabe der Objektliste Version", "Freigabe der Objektliste Version");
    hashtable.put("geändert - Prüfblatt", "geändert - Prüfblatt");
    hashtable.put("Objektliste", "Objektliste");
    hashtable.put("Export der Objektliste nach Excel", "Export der Objektliste nach Excel");
    hashtable.put("Es werden die Planeraufgaben auf ihre Konsistenz geprüft und fehlende wieder hergestellt!", "Es werden die Planeraufgaben auf ihre Konsistenz geprüft und fehlende wieder hergestellt!");
    hashtable.put("Planer Aufgaben prüfen und fehlende erzeugen", "Planer Aufgaben prüfen und fehlende erzeugen");
    hashtable.put("Es werden die Planeraufgaben auf ihre Konsistenz geprüft!", "Es werden die Planeraufgaben auf ihre Konsistenz geprüft!");
    hashtable.put("Planer Aufgaben prüfen", "Planer Aufgaben prüfen");
    hashtable.put("Objektliste bearbeiten", "Objektliste bearbeiten");
    // Ends in "id=" with no placeholder, so any id must be appended after the returned text.
    hashtable.put("Bestandsplanübernahme Objektreferenz id=", "Bestandsplanübernahme Objektreferenz id=");
    hashtable.put("Bestandsplanübernahme Objektblattreferenz id=", "Bestandsplanübernahme Objektblattreferenz id=");
    hashtable.put("Objektsblattkürzel", "Objektsblattkürzel");
    hashtable.put("<< Zurück", "<< Zurück");
    hashtable.put("Objekt hinzufügen", "Objekt hinzufügen");
    hashtable.put("Aus anderem Projekt", "Aus anderem Projekt");
    hashtable.put("Objekt Modus setzen - lesen/schreiben", "Objekt Modus setzen - lesen/schreiben");
    hashtable.put("Objekt Modus setzen - nur lesen", "Objekt Modus setzen - nur lesen");
    hashtable.put("Wollen Sie das Objekt %s unwiederbringlich löschen?", "Wollen Sie das Objekt %s unwiederbringlich löschen?");
    // Three lines separated by newlines, with one %s for the object name in the first line.
    hashtable.put("Das Objekt %s kann nicht gelöscht werden, da bereits freigegebene Versionen existieren.\nWollen Sie das Objekt inaktiv setzen?\nACHTUNG: Eventuell vorhandene Objektblätter und Pläne werden ebenfalls inaktiv gesetzt!", "Das Objekt %s kann nicht gelöscht werden, da bereits freigegebene Versionen existieren.\nWollen Sie das Objekt inaktiv setzen?\nACHTUNG: Eventuell vorhandene Objektblätter und Pläne werden ebenfalls inaktiv gesetzt!");
    hashtable.put("Es wird eine Kopie des Objektes %s mit dem Postfix ~ und einer Zahl (0-99) angelegt.", "Es wird eine Kopie des Objektes %s mit dem Postfix ~ und einer Zahl (0-99) angelegt.");
    hashtable.put("Objekt in den NUR LESEN Modus setzen", "Objekt in den NUR LESEN Modus setzen");
    // The markup includes "</br>", and the key stores it exactly as written.
    hashtable.put("Wenn Sie auf <b>OK</b> klicken, wird dieses Objekt in den NUR LESEN Modus gesetzt. Alle dazugehörigen Daten können nicht mehr bearbeitet werden und Aufgaben werden ausgeblendet.</br>Wenn Sie zusätzlich Ihr Passwort eingeben, werden laufende Prüfungen dieses Objektes in den Status <b>Prüfung abgebrochen</b> gesetzt und offene Aufgaben gelöscht!", "Wenn Sie auf <b>OK</b> klicken, wird dieses Objekt in den NUR LESEN Modus gesetzt. Alle dazugehörigen Daten können nicht mehr bearbeitet werden und Aufgaben werden ausgeblendet.</br>Wenn Sie zusätzlich Ihr Passwort eingeben, werden laufende Prüfungen dieses Objektes in den Status <b>Prüfung abgebrochen</b> gesetzt und offene Aufgaben gelöscht!");
    hashtable.put("Sichtbar für", "Sichtbar für");
    hashtable.put("Rollentyp", "Rollentyp");
    hashtable.put("Benachrichtigungsoptionen", "Benachrichtigungsoptionen");
    hashtable.put("Name der Position", "Name der Position");
    hashtable.put("Name der Objektblattdefinition", "Name der Objektblattdefinition");
    hashtable.put("Informationen zu diesem Programm", "Informationen zu diesem Programm");
    hashtable.put("Plattform", "Plattform");
    hashtable.put("Konzept und Entwicklung", "Konzept und Entwicklung");
    hashtable.put("Webdesign", "Webdesign");
    hashtable.put("und", "und");
    hashtable.put("Support - Kontaktdaten", "Support - Kontaktdaten");
    hashtable.put("Supportkontaktdaten hinzufügen", "Supportkontaktdaten hinzufügen");
    hashtable.put("Kontaktdaten", "Kontaktdaten");
    hashtable.put("E-mail", "E-mail");
    hashtable.put("e-mail an Support", "e-mail an Support");
    hashtable.put("Supportbereich", "Supportbereich");
    hashtable.put("Organisationen", "Organisationen");
    hashtable.put("Organisationen aus anderen Netzwerken anzeigen", "Organisationen aus anderen Netzwerken anzeigen");
    hashtable.put("Organisation hinzufügen", "Organisation hinzufügen");
    hashtable.put("ARGE", "ARGE");
    hashtable.put("Beteiligte Organisationen", "Beteiligte Organisationen");
    hashtable.put("Mehrfachauswahl möglich", "Mehrfachauswahl möglich");
    hashtable.put("e-mail an Mitarbeiter", "e-mail an Mitarbeiter");
    hashtable.put("ARGEN", "ARGEN");
    hashtable.put("ARGEn aus anderen Netzwerken anzeigen", "ARGEn aus anderen Netzwerken anzeigen");
    hashtable.put("ARGE hinzufügen", "ARGE hinzufügen");
    hashtable.put("Bitte wählen Sie einen Projektstatus aus, welcher nicht für die Bestandsplanung verwendet wird.", "Bitte wählen Sie einen Projektstatus aus, welcher nicht für die Bestandsplanung verwendet wird.");
    hashtable.put("Kopiervorgang gestartet, bitte warten...", "Kopiervorgang gestartet, bitte warten...");
    hashtable.put("Vergleich Plan", "Vergleich Plan");
    hashtable.put("mit Plan", "mit Plan");
    hashtable.put("Original anfordern zu Plan/Dokument %s", "Original anfordern zu Plan/Dokument %s");
    hashtable.put("Anfrage", "Anfrage");
    hashtable.put("Anfordern für", "Anfordern für");
    hashtable.put("mich persönlich", "mich persönlich");
    hashtable.put("für ausgewählte Organisationen", "für ausgewählte Organisationen");
    hashtable.put("Eigene Organisation", "Eigene Organisation");
    hashtable.put("Zusätzliche Organisationen", "Zusätzliche Organisationen");
    hashtable.put("Anfordern", "Anfordern");
    hashtable.put("Original", "Original");
    hashtable.put(" - eigene Anfragen", " - eigene Anfragen");
    hashtable.put(" - eingegangene Anfragen", " - eingegangene Anfragen");
    hashtable.put("angefordert durch", "angefordert durch");
    hashtable.put("angefordert von", "angefordert von");
    hashtable.put("Annahme", "Annahme");
    hashtable.put("abgelehnt", "abgelehnt");
    hashtable.put("bereitgestellt", "bereitgestellt");
    hashtable.put("Durch Klick auf OK wird die Anfrage sowie eine möglicherweise bestehende Aufgabe gelöscht!", "Durch Klick auf OK wird die Anfrage sowie eine möglicherweise bestehende Aufgabe gelöscht!");
    hashtable.put("Anfrage löschen", "Anfrage löschen");
    hashtable.put("Datei downloaden", "Datei downloaden");
    hashtable.put("angefordert für", "angefordert für");
    hashtable.put("angenommen", "angenommen");
    hashtable.put("Anforderung Originaldatei bearbeiten", "Anforderung Originaldatei bearbeiten");
    hashtable.put("Originaldokument bereitstellen", "Originaldokument bereitstellen");
    hashtable.put("Anforderung bereitstellen", "Anforderung bereitstellen");
    hashtable.put("Anforderung ablehnen", "Anforderung ablehnen");
    hashtable.put("Originaldatei wählen", "Originaldatei wählen");
    hashtable.put("Hinweis: Datei wird beim Signieren upgeloadet.", "Hinweis: Datei wird beim Signieren upgeloadet.");
    hashtable.put("Rechnungsempfänger", "Rechnungsempfänger");
    hashtable.put("Kundennummer", "Kundennummer");
    hashtable.put("Abteilung/Projekt", "Abteilung/Projekt");
    hashtable.put("Ansprechperson", "Ansprechperson");
    hashtable.put("Manuellen Plotauftrag erstellen", "Manuellen Plotauftrag erstellen");
    hashtable.put("Reproanstalt", "Reproanstalt");
    hashtable.put("Rechnungsadresse", "Rechnungsadresse");
    hashtable.put("Papier", "Papier");
    hashtable.put("Falten", "Falten");
    hashtable.put("Spiegeln", "Spiegeln");
    hashtable.put("Skalieren", "Skalieren");
    hashtable.put("Anzahl", "Anzahl");
    hashtable.put("Fläche", "Fläche");
    hashtable.put("Stk", "Stk");
    hashtable.put("Plottauftrag erstellen", "Plottauftrag erstellen");
    hashtable.put("Plotvorlage automatischer Plotauftrag - Empfänger Projektteilnehmer", "Plotvorlage automatischer Plotauftrag - Empfänger Projektteilnehmer");
    hashtable.put("Addresse bearbeiten", "Addresse bearbeiten");
    hashtable.put("Addresse hinzufügen", "Addresse hinzufügen");
    hashtable.put("Auftragnehmer", "Auftragnehmer");
    hashtable.put("Art der Lieferung", "Art der Lieferung");
    hashtable.put("Zusätzliche Informationen", "Zusätzliche Informationen");
    hashtable.put("Bestellte Positionen", "Bestellte Positionen");
    hashtable.put("Lieferung an", "Lieferung an");
    hashtable.put("Es wurde kein Auftragnehmer ausgewählt! Für einen gültigen Plotauftrag muss ein gültiger Auftragnehmer ausgewählt sein, bitte wählen Sie einen aus der zugehörigen Selectbox aus.", "Es wurde kein Auftragnehmer ausgewählt! Für einen gültigen Plotauftrag muss ein gültiger Auftragnehmer ausgewählt sein, bitte wählen Sie einen aus der zugehörigen Selectbox aus.");
    hashtable.put("Es wurde kein Rechnungsempfänger ausgewählt! Für einen gültigen Plotauftrag muss ein gültiger Rechnungsempfänger ausgewählt sein, bitte wählen Sie einen aus der zugehörigen Selectbox aus.", "Es wurde kein Rechnungsempfänger ausgewählt! Für einen gültigen Plotauftrag muss ein gültiger Rechnungsempfänger ausgewählt sein, bitte wählen Sie einen aus der zugehörigen Selectbox aus.");
    // The three position-validation messages split the cases: zero count with no recipient, zero
    // count alone, and no recipient alone. The caller picks the key for the case that applies.
    hashtable.put("Für ein oder mehrere Positionen wurde als Anzahl '0' eingegeben sowie kein Empfänger ausgewählt.", "Für ein oder mehrere Positionen wurde als Anzahl '0' eingegeben sowie kein Empfänger ausgewählt.");
    hashtable.put("Für ein oder mehrere Positionen wurde als Anzahl '0' eingegeben.", "Für ein oder mehrere Positionen wurde als Anzahl '0' eingegeben.");
    hashtable.put("Für ein oder mehrere Positionen wurde kein Empfänger angegeben.", "Für ein oder mehrere Positionen wurde kein Empfänger angegeben.");
    hashtable.put("Bitte ändern Sie diese Konfiguration oder löschen Sie diese Positionen durch klicken auf das Löschen-Symbol in der Aktionsleiste!", "Bitte ändern Sie diese Konfiguration oder löschen Sie diese Positionen durch klicken auf das Löschen-Symbol in der Aktionsleiste!");
    hashtable.put("Fehlerhafte Konfiguration", "Fehlerhafte Konfiguration");
    hashtable.put("Bei der Validierung der Daten wurden Fehler gefunden:", "Bei der Validierung der Daten wurden Fehler gefunden:");
    hashtable.put("Bei der Validierung der Daten ist ein Fehler aufgetreten, bitte kontaktieren Sie Ihren Systemadministrator.", "Bei der Validierung der Daten ist ein Fehler aufgetreten, bitte kontaktieren Sie Ihren Systemadministrator.");
    hashtable.put("Lieferscheine", "Lieferscheine");
    hashtable.put("Dieser Plotauftrag enthält mehrere Lieferadressen für die separate Lieferscheine erzeugt werden müssen. Diese können Sie in Form eines komprimierten ZIP-Archivs herunterladen. Wenn Sie fortfahren werden Sie auf eine Übersichtsseite für Sammeldownloads navigiert, auf der Sie 'Datei Speichern' beim entsprechenden Plotauftrag auswählen müssen.", "Dieser Plotauftrag enthält mehrere Lieferadressen für die separate Lieferscheine erzeugt werden müssen. Diese können Sie in Form eines komprimierten ZIP-Archivs herunterladen. Wenn Sie fortfahren werden Sie auf eine Übersichtsseite für Sammeldownloads navigiert, auf der Sie 'Datei Speichern' beim entsprechenden Plotauftrag auswählen müssen.");
    hashtable.put("Einzelne Lieferscheine je Lieferadresse im Paket generieren und herunterladen", "Einzelne Lieferscheine je Lieferadresse im Paket generieren und herunterladen");
    hashtable.put("Lieferschein", "Lieferschein");
    hashtable.put("pdf- Formular Lieferschein anzeigen", "pdf- Formular Lieferschein anzeigen");
    // The HTML break splits the word across two lines. A version with a space instead, further
    // down, is a separate key.
    hashtable.put("entgegen-<br>genommen", "entgegen-<br>genommen");
    hashtable.put("z.Hd.", "z.Hd.");
    hashtable.put("ok", "ok");
    hashtable.put("nicht ok", "nicht ok");
    hashtable.put("Flächensummen", "Flächensummen");
    hashtable.put("Rechnungsadresse: siehe Auftraggeber", "Rechnungsadresse: siehe Auftraggeber");
    hashtable.put("Liefertermin", "Liefertermin");
    hashtable.put("Auftragsbestätigung", "Auftragsbestätigung");
    hashtable.put("Auftragseingang", "Auftragseingang");
    // Two placeholders, date first, then the person.
    hashtable.put("am %s durch %s", "am %s durch %s");
    hashtable.put("Entscheidung", "Entscheidung");
    hashtable.put("Bemerkung", "Bemerkung");
    hashtable.put("Auftragserledigung", "Auftragserledigung");
    hashtable.put("Zusätzliche Informationen:", "Zusätzliche Informationen:");
    hashtable.put("Lieferbestätigung", "Lieferbestätigung");
    hashtable.put("Lieferbestätigung der oben gewählten Positionen", "Lieferbestätigung der oben gewählten Positionen");
    hashtable.put("Lieferung bestätigen", "Lieferung bestätigen");
    hashtable.put("Plotvorlage automatischer Plotauftrag - Empfänger Prüflaufpositionen", "Plotvorlage automatischer Plotauftrag - Empfänger Prüflaufpositionen");
    hashtable.put("Lieferung an alle Projektteilnehmer des Prüfknotens", "Lieferung an alle Projektteilnehmer des Prüfknotens");
    hashtable.put("Option <i>Pläne per Post zusenden</i> auswerten", "Option <i>Pläne per Post zusenden</i> auswerten");
    hashtable.put("Es ist ein Konflikt aufgetreten:", "Es ist ein Konflikt aufgetreten:");
    hashtable.put("Beim Versuch, die Vorlage zu löschen, wurden aktive Referenzen in Prüfblättern gefunden. Damit die Vorlage gelöscht werden kann, müssen diese Referenzen entfernt werden.", "Beim Versuch, die Vorlage zu löschen, wurden aktive Referenzen in Prüfblättern gefunden. Damit die Vorlage gelöscht werden kann, müssen diese Referenzen entfernt werden.");
    hashtable.put("Referenzen entfernen und Vorlage löschen", "Referenzen entfernen und Vorlage löschen");
    hashtable.put("Wenn Sie diese Option wählen, werden die Referenzen automatisch entfernt, anschließend wird die Vorlage gelöscht.", "Wenn Sie diese Option wählen, werden die Referenzen automatisch entfernt, anschließend wird die Vorlage gelöscht.");
    hashtable.put("Nicht löschen", "Nicht löschen");
    hashtable.put("Die Vorlage mit Referenzen wird nicht gelöscht.", "Die Vorlage mit Referenzen wird nicht gelöscht.");
    hashtable.put("Manuellen Plotauftrag bearbeiten und signieren", "Manuellen Plotauftrag bearbeiten und signieren");
    hashtable.put("Zusätzliche Informationen zum aktuellen Plotauftrag:", "Zusätzliche Informationen zum aktuellen Plotauftrag:");
    hashtable.put("annehmen", "annehmen");
    hashtable.put("ablehnen", "ablehnen");
    hashtable.put("erledigt ok", "erledigt ok");
    hashtable.put("erledigt nicht ok", "erledigt nicht ok");
    hashtable.put("Annehmen/Später Erledigen", "Annehmen/Später Erledigen");
    hashtable.put("Annehmen und Erledigen", "Annehmen und Erledigen");
    hashtable.put("Erledigen", "Erledigen");
    hashtable.put("Auftraggeber", "Auftraggeber");
    hashtable.put("erstellt", "erstellt");
    hashtable.put("Eingang", "Eingang");
    hashtable.put("Lieferung", "Lieferung");
    hashtable.put("Plotvorlagen", "Plotvorlagen");
    hashtable.put("Aufgaben Plotauftrag Lieferbestätigung auf ihre Konsistenz prüfen und inkonsistente ergänzen/löschen!", "Aufgaben Plotauftrag Lieferbestätigung auf ihre Konsistenz prüfen und inkonsistente ergänzen/löschen!");
    hashtable.put("Aufgaben Plotauftrag Lieferbestätigung prüfen und inkonsistente ergänzen/löschen", "Aufgaben Plotauftrag Lieferbestätigung prüfen und inkonsistente ergänzen/löschen");
    hashtable.put("Aufgaben Plotauftrag Lieferbestätigung auf ihre Konsistenz prüfen!", "Aufgaben Plotauftrag Lieferbestätigung auf ihre Konsistenz prüfen!");
    hashtable.put("Aufgaben Plotauftrag Lieferbestätigung prüfen", "Aufgaben Plotauftrag Lieferbestätigung prüfen");
    hashtable.put("Neue Plotvorlage vom Typ", "Neue Plotvorlage vom Typ");
    hashtable.put("hinzufügen", "hinzufügen");
    hashtable.put("Durch Klicken auf OK wird der angezeigte Plotauftrag generiert.", "Durch Klicken auf OK wird der angezeigte Plotauftrag generiert.");
    hashtable.put("Plotvorlage manueller Plotauftrag", "Plotvorlage manueller Plotauftrag");
    hashtable.put("Lieferbestätigung prüfen", "Lieferbestätigung prüfen");
    hashtable.put("Datenfiles Löschen", "Datenfiles Löschen");
    hashtable.put("Projektwiederherstellung", "Projektwiederherstellung");
    hashtable.put("Erzeugt", "Erzeugt");
    hashtable.put("Erzeugt durch", "Erzeugt durch");
    hashtable.put("Subprojekte", "Subprojekte");
    hashtable.put("archiviert", "archiviert");
    hashtable.put("Datenfiles gelöscht", "Datenfiles gelöscht");
    hashtable.put("restauriert", "restauriert");
    hashtable.put("nicht sichtbar", "nicht sichtbar");
    hashtable.put("nur lesen", "nur lesen");
    hashtable.put("lesen/schreiben", "lesen/schreiben");
    // HTML-formatted confirmation text. The breaks and bold tags must match exactly for the lookup
    // to succeed.
    hashtable.put("Sie können hier dieses Projekt zur Archivierung freigeben. Der zuständige Systemadministrator<br>wird informiert, dass das Projekt archiviert werden soll. Das Projekt wird anschließend in einen<br>read-only Status versetzt, d.h. Sie können es anschließend nicht mehr bearbeiten!<br><br><b> Möchten Sie dieses Projekt zur Archivierung freigeben?</b>", "Sie können hier dieses Projekt zur Archivierung freigeben. Der zuständige Systemadministrator<br>wird informiert, dass das Projekt archiviert werden soll. Das Projekt wird anschließend in einen<br>read-only Status versetzt, d.h. Sie können es anschließend nicht mehr bearbeiten!<br><br><b> Möchten Sie dieses Projekt zur Archivierung freigeben?</b>");
    hashtable.put("Dieses Projekt wurde zur Archivierung freigegeben. Bitte geben Sie das Unterverzeichnis an,<br>in welches Sie das Projekt speichern möchten:<br>", "Dieses Projekt wurde zur Archivierung freigegeben. Bitte geben Sie das Unterverzeichnis an,<br>in welches Sie das Projekt speichern möchten:<br>");
    // Two %s joined by a slash. For example, "base" and "sub" give "Aktuelles Verzeichnis:
    // base/sub".
    hashtable.put("Aktuelles Verzeichnis: %s/%s", "Aktuelles Verzeichnis: %s/%s");
    hashtable.put("Möchten Sie dieses Projekt archivieren?", "Möchten Sie dieses Projekt archivieren?");
    hashtable.put("Hier können Sie Datenfiles, die zu vorher archivierten Projekten gehören, aus der Datenbank löschen.", "Hier können Sie Datenfiles, die zu vorher archivierten Projekten gehören, aus der Datenbank löschen.");
    hashtable.put("Anschließend wird das Projekt in einen Unsichtbar-Modus gestellt.", "Anschließend wird das Projekt in einen Unsichtbar-Modus gestellt.");
    hashtable.put("Möchten Sie die dem Projekt zugeordneten Datenfiles (Pläne, etc.) aus der Datenbank löschen?", "Möchten Sie die dem Projekt zugeordneten Datenfiles (Pläne, etc.) aus der Datenbank löschen?");
    hashtable.put("Möchten Sie beantragen, dass dieses Projekt aus dem Archiv restauriert wird?", "Möchten Sie beantragen, dass dieses Projekt aus dem Archiv restauriert wird?");
    hashtable.put("Für dieses Projekt wurde eine Restauration aus dem Archiv angefordert. Bitte geben Sie das Unterverzeichnis an,<br>in welchem das zu restaurierende Projekt liegt:", "Für dieses Projekt wurde eine Restauration aus dem Archiv angefordert. Bitte geben Sie das Unterverzeichnis an,<br>in welchem das zu restaurierende Projekt liegt:");
    hashtable.put("Möchten Sie dieses Projekt aus dem Archiv restaurieren?", "Möchten Sie dieses Projekt aus dem Archiv restaurieren?");
    hashtable.put("Möchten Sie beantragen, dass dieses restaurierte Projekt wieder aktiviert wird?", "Möchten Sie beantragen, dass dieses restaurierte Projekt wieder aktiviert wird?");
    hashtable.put("Projektstati", "Projektstati");
    hashtable.put("Ist Status Bestand", "Ist Status Bestand");
    hashtable.put("Projekt hinzufügen", "Projekt hinzufügen");
    hashtable.put("Projekt-Wizard", "Projekt-Wizard");
    hashtable.put("wird erstellt", "wird erstellt");
    hashtable.put("Projekt nicht sichtbar setzen", "Projekt nicht sichtbar setzen");
    hashtable.put("Projekt sichtbar setzen - nur lesen", "Projekt sichtbar setzen - nur lesen");
    hashtable.put("Projekt sichtbar setzen - lesen/schreiben", "Projekt sichtbar setzen - lesen/schreiben");
    hashtable.put("Archivierung des Projekts beantragen", "Archivierung des Projekts beantragen");
    hashtable.put("Restaurierung des Projekts beantragen", "Restaurierung des Projekts beantragen");
    hashtable.put("Projekt archivieren", "Projekt archivieren");
    hashtable.put("Datenfiles des Projekts löschen", "Datenfiles des Projekts löschen");
    hashtable.put("Projekt restaurieren", "Projekt restaurieren");
    hashtable.put("Projekt reaktivieren", "Projekt reaktivieren");
    hashtable.put("Projektteilnehmer", "Projektteilnehmer");
    hashtable.put("Wollen Sie sich für das Projekt %s als Projektadministrator einteilen, um Rechte im Projektkontext zu erhalten?", "Wollen Sie sich für das Projekt %s als Projektadministrator einteilen, um Rechte im Projektkontext zu erhalten?");
    hashtable.put("Für dieses Projekt als Projektadministrator einteilen", "Für dieses Projekt als Projektadministrator einteilen");
    hashtable.put("Projektbezeichnung", "Projektbezeichnung");
    hashtable.put("Strecke", "Strecke");
    hashtable.put("Abschnitt", "Abschnitt");
    hashtable.put("von km", "von km");
    hashtable.put("bis km", "bis km");
    hashtable.put("Lokalisierung", "Lokalisierung");
    hashtable.put("Plannummernsystem", "Plannummernsystem");
    hashtable.put("Ansicht Plotaufträge", "Ansicht Plotaufträge");
    hashtable.put("Plotaufträge ohne Lieferbestätigung als abgeschlossen markieren", "Plotaufträge ohne Lieferbestätigung als abgeschlossen markieren");
    hashtable.put("Zugriff Projektstatus", "Zugriff Projektstatus");
    hashtable.put("Zugriffsbeschränkung von Projektteilnehmern auf ausgewählte Projektstatus ermöglichen", "Zugriffsbeschränkung von Projektteilnehmern auf ausgewählte Projektstatus ermöglichen");
    hashtable.put("Optionale Prüfoptionen für Prüfungen", "Optionale Prüfoptionen für Prüfungen");
    hashtable.put("Prüfoption aktivieren", "Prüfoption aktivieren");
    hashtable.put("Projektfeiertage", "Projektfeiertage");
    hashtable.put("Die Projektfeiertage wirken sich ergänzend zu den gesetzlichen Feiertagen und Wochenenden auf die Prüffristen aus.", "Die Projektfeiertage wirken sich ergänzend zu den gesetzlichen Feiertagen und Wochenenden auf die Prüffristen aus.");
    hashtable.put("Benachrichtigungsoptionen für Dokumentstatusänderungen", "Benachrichtigungsoptionen für Dokumentstatusänderungen");
    hashtable.put("Bei Eintreten der hier gewählten Aktionen, erhält der jeweilige Rollentyp eine automatische e-mail Benachrichtigung, <br>welche nicht unterdrückt werden kann.", "Bei Eintreten der hier gewählten Aktionen, erhält der jeweilige Rollentyp eine automatische e-mail Benachrichtigung, <br>welche nicht unterdrückt werden kann.");
    hashtable.put("Uploads gesamt:", "Uploads gesamt:");
    hashtable.put("Status zur Ausführung vorgemerkter Aktionen", "Status zur Ausführung vorgemerkter Aktionen");
    hashtable.put("aktualisieren", "aktualisieren");
    hashtable.put("Bei vorgemerkten Aktionen handelt es sich um serverseitige Hintergrundprozesse. Diese können je nach Komplexität und Serverauslastung mehrere Minuten dauern. Der Status der Prozesse wird auf dieser Seite laufend aktualisiert.", "Bei vorgemerkten Aktionen handelt es sich um serverseitige Hintergrundprozesse. Diese können je nach Komplexität und Serverauslastung mehrere Minuten dauern. Der Status der Prozesse wird auf dieser Seite laufend aktualisiert.");
    hashtable.put("Info", "Info");
    hashtable.put("Gespeichert", "Gespeichert");
    hashtable.put("Gestartet", "Gestartet");
    hashtable.put("Beendet", "Beendet");
    hashtable.put("Status/Größe", "Status/Größe");
    hashtable.put("Fehlermeldung öffnen", "Fehlermeldung öffnen");
    hashtable.put("Maximale Downloadbe- schränkung überschritten", "Maximale Downloadbe- schränkung überschritten");
    hashtable.put("Eintrag löschen", "Eintrag löschen");
    hashtable.put("Auftragnehmernummer", "Auftragnehmernummer");
    hashtable.put("e-mail Adresse für Versenden des Plans als Dateianhang", "e-mail Adresse für Versenden des Plans als Dateianhang");
    hashtable.put("Ist diese Adresse definiert, werden zu allen Benachrichtigungsereignissen des Projektteilnehmers, der entsprechende Plan zusätzlich als Dateianhang an diese Adresse verschickt (ausgenommen Benachrichtigungsereignisse im Zusammenhang mit Aufgaben für Plottstudios).", "Ist diese Adresse definiert, werden zu allen Benachrichtigungsereignissen des Projektteilnehmers, der entsprechende Plan zusätzlich als Dateianhang an diese Adresse verschickt (ausgenommen Benachrichtigungsereignisse im Zusammenhang mit Aufgaben für Plottstudios).");
    hashtable.put("Pläne per Post zusenden", "Pläne per Post zusenden");
    hashtable.put("<h2>Projektstatus sperren</h2>Der Projektteilnehmer hat auf folgende Projektstatus keinen Zugriff:", "<h2>Projektstatus sperren</h2>Der Projektteilnehmer hat auf folgende Projektstatus keinen Zugriff:");
    hashtable.put("Stellvertreter", "Stellvertreter");
    hashtable.put("Projektnummer", "Projektnummer");
    hashtable.put("Speichern und Weiter", "Speichern und Weiter");
    hashtable.put("Projekt abschließen und aktivieren", "Projekt abschließen und aktivieren");
    hashtable.put("Speichern und Zurück", "Speichern und Zurück");
    hashtable.put("Benachrichtigungsoptionen für Dokumentstatusänderungen<br><small>Bei Eintreten der hier gewählten Aktionen, erhält der jeweilige Rollentyp eine automatische e-mail Benachrichtigung, <br>welche nicht unterdrückt werden kann.</small>", "Benachrichtigungsoptionen für Dokumentstatusänderungen<br><small>Bei Eintreten der hier gewählten Aktionen, erhält der jeweilige Rollentyp eine automatische e-mail Benachrichtigung, <br>welche nicht unterdrückt werden kann.</small>");
    hashtable.put("Kürzel / Bezeichnung", "Kürzel / Bezeichnung");
    hashtable.put("<< Speichern und Zurück", "<< Speichern und Zurück");
    hashtable.put("Speichern und Weiter >>", "Speichern und Weiter >>");
    hashtable.put("Die Erstellung des Projekts %s mit seinen Basisdaten ist nun abgeschlossen.", "Die Erstellung des Projekts %s mit seinen Basisdaten ist nun abgeschlossen.");
    // The key has a newline followed by a run of spaces before the HTML break. This whitespace is
    // part of the key and must match byte for byte.
    hashtable.put("Mit <b><i>Projekt abschließen und aktivieren</i></b> können Sie den Wizard beenden und das Projekt aktiv setzen.\n                            <br/>Dadurch wird das Projekt für andere Projektteilnehmer sichtbar und kann von diesen je nach zugeteilten Rollen (Rechten) weiter bearbeitet werden.", "Mit <b><i>Projekt abschließen und aktivieren</i></b> können Sie den Wizard beenden und das Projekt aktiv setzen.\n                            <br/>Dadurch wird das Projekt für andere Projektteilnehmer sichtbar und kann von diesen je nach zugeteilten Rollen (Rechten) weiter bearbeitet werden.");
    hashtable.put("<b>Hinweis:</b> Der Projekt-Wizard kann anschließend nicht mehr aufgerufen werden.", "<b>Hinweis:</b> Der Projekt-Wizard kann anschließend nicht mehr aufgerufen werden.");
    hashtable.put("Nächste Schritte", "Nächste Schritte");
    hashtable.put("Weitere Subprojekte hinzufügen", "Weitere Subprojekte hinzufügen");
    hashtable.put("Projektteilnehmer hinzufügen", "Projektteilnehmer hinzufügen");
    hashtable.put("Prüfoptionen konfigurieren", "Prüfoptionen konfigurieren");
    hashtable.put("Plotvorlagen erzeugen", "Plotvorlagen erzeugen");
    hashtable.put("Objekte definieren", "Objekte definieren");
    hashtable.put("Prüfblätter definieren", "Prüfblätter definieren");
    hashtable.put("Projektstati Vorlage", "Projektstati Vorlage");
    // Uses %1$s for the maximum character count, so a translation can move the number freely in
    // the sentence.
    hashtable.put("Laut dem ausgewählten Plannummernsystem darf die Projektnummer nicht mehr als %1$s Zeichen besitzen. Bitte korrigieren Sie Ihre Eingabe!", "Laut dem ausgewählten Plannummernsystem darf die Projektnummer nicht mehr als %1$s Zeichen besitzen. Bitte korrigieren Sie Ihre Eingabe!");
    hashtable.put("Projektteilnehmer bearbeiten", "Projektteilnehmer bearbeiten");
    // Differs from the earlier locking heading only in "Projektstati" versus "Projektstatus". Both
    // keys exist.
    hashtable.put("<h2>Projektstatus sperren</h2>Der Projektteilnehmer hat auf folgende Projektstati keinen Zugriff:", "<h2>Projektstatus sperren</h2>Der Projektteilnehmer hat auf folgende Projektstati keinen Zugriff:");
    hashtable.put("(Mehrfachauswahl möglich durch Verwenden der Tasten <br>STRG bzw. Shift)", "(Mehrfachauswahl möglich durch Verwenden der Tasten <br>STRG bzw. Shift)");
    hashtable.put("Stellvertreter organisationsübergreifend (alle anzeigen)", "Stellvertreter organisationsübergreifend (alle anzeigen)");
    hashtable.put("Projektstatus kopieren", "Projektstatus kopieren");
    // The key is a long HTML block whose newlines and tab runs are part of the key itself. Any
    // change to the whitespace, even re-indenting, makes a lookup miss.
    hashtable.put("<b>Mit dieser Funktion wird eine vollständige Kopie des gewählten Projektstatus erzeugt.</b><br/>\n            \t\t\t\t\t\t\t\t\t\tDabei werden folgende Objekte kopiert:<br/>\n            \t\t\t\t\t\t\t\t\t\t<ul>\n            \t\t\t\t\t\t\t\t\t\t\t<li>Objektliste und Planlieferkatalog mit allen Versionen</li>\n            \t\t\t\t\t\t\t\t\t\t\t<li>Alle Pläne mit Prüfprotokollen und die dazugehörige Versionshistorie</li>\n            \t\t\t\t\t\t\t\t\t\t\t<li>Plannummern werden entsprechend dem geänderten Projektstatuskürzel neu generiert</li>\n            \t\t\t\t\t\t\t\t\t\t\t<li>Alle nicht erledigten Aufgaben</li>\n            \t\t\t\t\t\t\t\t\t\t\t<li>Bestellte Positionen offener Plotaufträge</li>\n            \t\t\t\t\t\t\t\t\t\t\t<li>Originalplananforderungen</li>\n            \t\t\t\t\t\t\t\t\t\t</ul>\n            \t\t\t\t\t\t\t\t\t\t<b>HINWEIS:</b></br>\n            \t\t\t\t\t\t\t\t\t\tNach dem Kopieren sind Aufgaben für die betroffenen Projektteilnehmer doppelt vorhanden (bzw. sooft der Projektstatus kopiert wird).</br>\n            \t\t\t\t\t\t\t\t\t\tUm Verwirrung zu verhindern, sollte das betroffene Projekt vorübergehend inaktiv gesetzt werden.</br>\n            \t\t\t\t\t\t\t\t\t\tAnschließend kann der neue Projektstatus z.B. durch Löschen von Objekten angepasst werden. Dadurch werden auch dazugehörige offene Aufgaben gelöscht.</br>\n            \t\t\t\t\t\t\t\t\t\t", "<b>Mit dieser Funktion wird eine vollständige Kopie des gewählten Projektstatus erzeugt.</b><br/>\n            \t\t\t\t\t\t\t\t\t\tDabei werden folgende Objekte kopiert:<br/>\n            \t\t\t\t\t\t\t\t\t\t<ul>\n            \t\t\t\t\t\t\t\t\t\t\t<li>Objektliste und Planlieferkatalog mit allen Versionen</li>\n            \t\t\t\t\t\t\t\t\t\t\t<li>Alle Pläne mit Prüfprotokollen und die dazugehörige Versionshistorie</li>\n            \t\t\t\t\t\t\t\t\t\t\t<li>Plannummern werden entsprechend dem geänderten Projektstatuskürzel neu generiert</li>\n            \t\t\t\t\t\t\t\t\t\t\t<li>Alle nicht erledigten Aufgaben</li>\n            \t\t\t\t\t\t\t\t\t\t\t<li>Bestellte Positionen offener Plotaufträge</li>\n            \t\t\t\t\t\t\t\t\t\t\t<li>Originalplananforderungen</li>\n            \t\t\t\t\t\t\t\t\t\t</ul>\n            \t\t\t\t\t\t\t\t\t\t<b>HINWEIS:</b></br>\n            \t\t\t\t\t\t\t\t\t\tNach dem Kopieren sind Aufgaben für die betroffenen Projektteilnehmer doppelt vorhanden (bzw. sooft der Projektstatus kopiert wird).</br>\n            \t\t\t\t\t\t\t\t\t\tUm Verwirrung zu verhindern, sollte das betroffene Projekt vorübergehend inaktiv gesetzt werden.</br>\n            \t\t\t\t\t\t\t\t\t\tAnschließend kann der neue Projektstatus z.B. durch Löschen von Objekten angepasst werden. Dadurch werden auch dazugehörige offene Aufgaben gelöscht.</br>\n            \t\t\t\t\t\t\t\t\t\t");
    hashtable.put("Kopie erstellen", "Kopie erstellen");
    hashtable.put("erzeugt", "erzeugt");
    hashtable.put("erzeugt durch", "erzeugt durch");
    hashtable.put("Rollenkonflikt", "Rollenkonflikt");
    hashtable.put("Vorsicht!", "Vorsicht!");
    hashtable.put("Sie haben die Rolle eines Projektteilnehmers geändert. Dieser Projektteilnehmer wurde bereits in Prüfblättern für Planprüfungen eingeteilt:", "Sie haben die Rolle eines Projektteilnehmers geändert. Dieser Projektteilnehmer wurde bereits in Prüfblättern für Planprüfungen eingeteilt:");
    hashtable.put("Rollenwechsel", "Rollenwechsel");
    hashtable.put("Von", "Von");
    hashtable.put("zu", "zu");
    hashtable.put("Zellenname", "Zellenname");
    hashtable.put("Kein Code zugeordnet", "Kein Code zugeordnet");
    hashtable.put("Kein Name zugeordnet", "Kein Name zugeordnet");
    hashtable.put("Wenn Sie die Änderungen speichern, werden diese Einteilungen gelöscht!", "Wenn Sie die Änderungen speichern, werden diese Einteilungen gelöscht!");
    hashtable.put("Projektstatus hinzufügen", "Projektstatus hinzufügen");
    hashtable.put("Bezeichnung des Projektstatus", "Bezeichnung des Projektstatus");
    hashtable.put("Referenziert Projektstatus", "Referenziert Projektstatus");
    hashtable.put("Projektstatus Modus setzen - lesen/schreiben", "Projektstatus Modus setzen - lesen/schreiben");
    // Last entry of the first fill method. The static initializer fills the rest of the table by
    // calling clinit_part_1 next.
    hashtable.put("Projektstatus Modus setzen - nur lesen", "Projektstatus Modus setzen - nur lesen");
  }

	/**
	 * Its parameter is named table, which hides the static field of the same name inside this
	 * method. Every put here therefore writes into the local table passed from the static
	 * initializer. That matters because the static field is still unassigned while this method
	 * runs.
	 */
	static void clinit_part_1(Hashtable table) {




		// Entries in this method write non-ASCII letters as Unicode escapes. Java turns an escape
		// and the literal letter into the same String, so keys here match lookups written either
		// way.
		table.put("Bestandsplanung", "Bestandsplanung");



		table.put("zu Projektstatus", "zu Projektstatus");



		// The escapes decode to umlauts, so this key reads exactly like a literal German string
		// and is looked up the same way.
		table.put("Pl\u00E4ne unver\u00E4ndert \u00FCbernehmen", "Pl\u00E4ne unver\u00E4ndert \u00FCbernehmen");



		table.put("Filter", "Filter");



		table.put("Upload von", "Upload von");



		table.put("Ziel Objektblatt [Pr\u00FCfblatt] Planer", "Ziel Objektblatt [Pr\u00FCfblatt] Planer");



		table.put("Neue Version uploaden", "Neue Version uploaden");



		// Holds an HTML break between the two words. The same wording without markup, nearby, is a
		// separate key.
		table.put("Unver\u00E4ndert<br/>\u00FCbernehmen", "Unver\u00E4ndert<br/>\u00FCbernehmen");



		table.put("alle ausw\u00E4hlen", "alle ausw\u00E4hlen");



		table.put("unver\u00E4nderte \u00DCbernahme", "unver\u00E4nderte \u00DCbernahme");



		// Long keys with escapes work the same as short ones: the decoded text is the key, and it
		// must match the caller's text exactly.
		table.put("Aufgrund des konfigurierten Pr\u00FCfblattes ist eine unver\u00E4nderte \u00DCbernahme nicht m\u00F6glich", "Aufgrund des konfigurierten Pr\u00FCfblattes ist eine unver\u00E4nderte \u00DCbernahme nicht m\u00F6glich");



		table.put("Ausgew\u00E4hlte Pl\u00E4ne unver\u00E4ndert \u00FCbernehmen", "Ausgew\u00E4hlte Pl\u00E4ne unver\u00E4ndert \u00FCbernehmen");



		table.put("Die in der Liste ausgew\u00E4hlte Pl\u00E4ne unver\u00E4ndert \u00FCbernehmen", "Die in der Liste ausgew\u00E4hlte Pl\u00E4ne unver\u00E4ndert \u00FCbernehmen");



		table.put("Plan bereits \u00FCbernommen", "Plan bereits \u00FCbernommen");



		table.put("Plannummer existiert bereits im Zielstatus", "Plannummer existiert bereits im Zielstatus");



		table.put("zugewiesenes Pr\u00FCfblatt oder Musterplankopf f\u00FCr unver\u00E4nderte \u00DCbernahme ungeeignet", "zugewiesenes Pr\u00FCfblatt oder Musterplankopf f\u00FCr unver\u00E4nderte \u00DCbernahme ungeeignet");



		table.put("Plannummer Original", "Plannummer Original");



		table.put("Plannummer nach \u00DCbernahme", "Plannummer nach \u00DCbernahme");



		table.put("Quell-Projektstatus", "Quell-Projektstatus");



		table.put("Objektblatt [Pr\u00FCfblatt] Planer", "Objektblatt [Pr\u00FCfblatt] Planer");



		table.put("Bemerkungen zum Upload", "Bemerkungen zum Upload");



		table.put("\u00C4nderungshistorie", "\u00C4nderungshistorie");



		table.put("e-mail an alle Projektteilnehmer", "e-mail an alle Projektteilnehmer");



		table.put("e-mail an Person", "e-mail an Person");



		// Lower-case wording as shown. Case differences make distinct keys throughout this table.
		table.put("mich als Stellvertreter hinzuf\u00FCgen", "mich als Stellvertreter hinzuf\u00FCgen");



		table.put("\u00C4nderungshistorie anzeigen", "\u00C4nderungshistorie anzeigen");



		table.put("e-mail an Projektteilnehmer", "e-mail an Projektteilnehmer");



		table.put("L\u00F6schmarkierung aufheben", "L\u00F6schmarkierung aufheben");



		table.put("zum L\u00F6schen markiert", "zum L\u00F6schen markiert");



		table.put("Objekte in Bestandsplanung \u00FCberf\u00FChren", "Objekte in Bestandsplanung \u00FCberf\u00FChren");



		table.put("Bearbeiten", "Bearbeiten");



		table.put("Objektlistenfreigabe", "Objektlistenfreigabe");



		table.put("Weitere Objekte \u00FCbertragen", "Weitere Objekte \u00FCbertragen");



		table.put("Objekte/Objektbl\u00E4tter \u00FCbernehmen", "Objekte/Objektbl\u00E4tter \u00FCbernehmen");



		table.put("Quell-Projektstatus ausw\u00E4hlen:", "Quell-Projektstatus ausw\u00E4hlen:");



		table.put("Nur f\u00FCr die unver\u00E4nderte \u00DCbernahme von Bestandpl\u00E4nen geeignete Pr\u00FCfbl\u00E4tter anzeigen", "Nur f\u00FCr die unver\u00E4nderte \u00DCbernahme von Bestandpl\u00E4nen geeignete Pr\u00FCfbl\u00E4tter anzeigen");



		table.put("Planer zeichnet Bestandsplanung", "Planer zeichnet Bestandsplanung");



		table.put("bereits \u00FCbernommen", "bereits \u00FCbernommen");



		table.put("existiert bereits im Zielstatus", "existiert bereits im Zielstatus");



		// The word "Projektstatii" is stored exactly as spelled, and the caller must use the same
		// spelling to get this entry.
		table.put("Mit der gew\u00E4hlten Konfiguration werden f\u00FCr diesen Teilnehmer alle Projektstatii gesperrt!", "Mit der gew\u00E4hlten Konfiguration werden f\u00FCr diesen Teilnehmer alle Projektstatii gesperrt!");



		table.put("An", "An");



		table.put("und Stellvertreter", "und Stellvertreter");



		table.put("alle Projektteilnehmer des Projekts", "alle Projektteilnehmer des Projekts");



		table.put("Betreff", "Betreff");



		table.put("Kopie ergeht automatisch an den Absender", "Kopie ergeht automatisch an den Absender");



		table.put("Senden", "Senden");



		// The email-content and missing-subject messages are plain sentences with no placeholders.
		table.put("Der Inhalt des Emails darf nicht leer sein!", "Der Inhalt des Emails darf nicht leer sein!");



		table.put("Sie haben keinen Betreff angegeben. Durch Klick auf OK wird das Email ohne Betreff versandt.", "Sie haben keinen Betreff angegeben. Durch Klick auf OK wird das Email ohne Betreff versandt.");



		// The certificate-authority labels in this block map to themselves, including mixed-case
		// tokens such as "RootCA" and "UserCA".
		table.put("RootCAs", "RootCAs");



		table.put("RootCA hinzuf\u00FCgen", "RootCA hinzuf\u00FCgen");



		table.put("UserCA ausstellen", "UserCA ausstellen");



		table.put("kann UserCAs ausstellen", "kann UserCAs ausstellen");



		table.put("Wollen Sie die CA unwiederbringlich l\u00F6schen?", "Wollen Sie die CA unwiederbringlich l\u00F6schen?");



		table.put("UserCAs", "UserCAs");



		table.put("UserCA hinzuf\u00FCgen", "UserCA hinzuf\u00FCgen");



		table.put("Zertifikate hinzuf\u00FCgen", "Zertifikate hinzuf\u00FCgen");



		table.put("Zertifikate ausstellen", "Zertifikate ausstellen");



		table.put("kann Zertifikate ausstellen", "kann Zertifikate ausstellen");



		table.put("Neue Rolle", "Neue Rolle");



		table.put("Berechtigungen bearbeiten", "Berechtigungen bearbeiten");



		table.put("Berechtigungen anzeigen", "Berechtigungen anzeigen");



		table.put("Wollen Sie die Rolle unwiederbringlich l\u00F6schen?", "Wollen Sie die Rolle unwiederbringlich l\u00F6schen?");



		table.put("Rolle l\u00F6schen", "Rolle l\u00F6schen");



		table.put("Rolle bearbeiten", "Rolle bearbeiten");



		table.put("Rolle anzeigen", "Rolle anzeigen");



		table.put("Empf\u00E4nger", "Empf\u00E4nger");



		table.put("Empf\u00E4ngeradresse", "Empf\u00E4ngeradresse");



		table.put("Gesendet", "Gesendet");



		table.put("Erstellt", "Erstellt");



		table.put("Plannummernschema Vorlage", "Plannummernschema Vorlage");



		table.put("Export Uploadstatistik", "Export Uploadstatistik");



		table.put("Uploadstatistik des gew\u00E4hlten Zeitraums nach Excel exportieren", "Uploadstatistik des gew\u00E4hlten Zeitraums nach Excel exportieren");



		table.put("Plotstatistik", "Plotstatistik");



		table.put("Plotstatistik des gew\u00E4hlten Zeitraums ausgeben", "Plotstatistik des gew\u00E4hlten Zeitraums ausgeben");



		table.put("Datenstatistik", "Datenstatistik");



		table.put("Projekte (gesamt/aktiv)", "Projekte (gesamt/aktiv)");



		table.put("Projektstatii (gesamt/aktiv)", "Projektstatii (gesamt/aktiv)");



		table.put("Organisationen inkl. Argen", "Organisationen inkl. Argen");



		table.put("Redlinings", "Redlinings");



		table.put("Uploadstatistik Zeitraum von", "Uploadstatistik Zeitraum von");



		table.put("Plotstatistik Zeitraum von", "Plotstatistik Zeitraum von");



		table.put("Administratoren", "Administratoren");



		table.put("Statistik Projekt gesamt", "Statistik Projekt gesamt");



		table.put("Wollen Sie das Projekt unwiederbringlich l\u00F6schen?", "Wollen Sie das Projekt unwiederbringlich l\u00F6schen?");



		table.put("Plotstatistik f\u00FCr den Zeitraum von", "Plotstatistik f\u00FCr den Zeitraum von");



		table.put("Plotstatistik bis einschlie\u00DFlich", "Plotstatistik bis einschlie\u00DFlich");



		table.put("Plotstatistik ab", "Plotstatistik ab");



		table.put("Von c.des versendete e-mails", "Von c.des versendete e-mails");



		table.put("erstellt von", "erstellt von");



		table.put("gesendet von", "gesendet von");



		table.put("Inhalt der Nachricht", "Inhalt der Nachricht");



		table.put("Ursache des Sendefehlers", "Ursache des Sendefehlers");



		table.put("Plannummernschema-Vorlage", "Plannummernschema-Vorlage");



		table.put("Das Plannummernschema bildet sich aus folgenden Teilen", "Das Plannummernschema bildet sich aus folgenden Teilen");



		table.put("Wollen Sie diesen Teil der Plannummer unwiederbringlich l\u00F6schen?", "Wollen Sie diesen Teil der Plannummer unwiederbringlich l\u00F6schen?");



		table.put("Emailnachricht:", "Emailnachricht:");



		table.put("Es ist ein Fehler aufgetreten! Das Email konnte nicht angezeigt werden!", "Es ist ein Fehler aufgetreten! Das Email konnte nicht angezeigt werden!");



		table.put("Stammdaten global", "Stammdaten global");



		table.put("Netzwerktyp ausw\u00E4hlen:", "Netzwerktyp ausw\u00E4hlen:");



		table.put("Rolle hinzuf\u00FCgen", "Rolle hinzuf\u00FCgen");



		table.put("Sind Sie sicher, dass Sie diesen Eintrag l\u00F6schen wollen?", "Sind Sie sicher, dass Sie diesen Eintrag l\u00F6schen wollen?");



		table.put("Es ist ein Fehler aufgetreten! Die Statistik konnte nicht angezeigt werden!", "Es ist ein Fehler aufgetreten! Die Statistik konnte nicht angezeigt werden!");



		table.put("Achtung: Die Suchkriterien wurden ver\u00E4ndert! Falls Sie die Auswahl nach diesen Kriterien filtern wollen, klicken Sie bitte auf 'Abbrechen' und anschlie\u00DFend auf den Button 'Suchen'. Falls Sie die Abfrage nach den alten Suchkriterien ausgeben wollen klicken Sie bitte auf 'OK'.", "Achtung: Die Suchkriterien wurden ver\u00E4ndert! Falls Sie die Auswahl nach diesen Kriterien filtern wollen, klicken Sie bitte auf 'Abbrechen' und anschlie\u00DFend auf den Button 'Suchen'. Falls Sie die Abfrage nach den alten Suchkriterien ausgeben wollen klicken Sie bitte auf 'OK'.");



		table.put("Netzwerke", "Netzwerke");



		table.put("Netzwerk hinzuf\u00FCgen", "Netzwerk hinzuf\u00FCgen");



		table.put("Wollen Sie das Netzwerk unwiederbringlich l\u00F6schen?", "Wollen Sie das Netzwerk unwiederbringlich l\u00F6schen?");



		// English identifier-style key. It maps to itself like the other untranslated keys.
		table.put("MayIssue", "MayIssue");



		// The newlines split the column heading over three lines. A one-line variant with spaces
		// exists further up and is a separate key.
		table.put("Objektblatt\n[Pr\u00FCfblatt]\nPlaner", "Objektblatt\n[Pr\u00FCfblatt]\nPlaner");



		// Two-line heading, with the bracketed part on the second line.
		table.put("Status / Aufenthalt\n[Freigabedatum]", "Status / Aufenthalt\n[Freigabedatum]");



		table.put("erweiterte Pr\u00FCferzuteilung", "erweiterte Pr\u00FCferzuteilung");



		table.put("Zu den im Pr\u00FCfblatt definierten Pr\u00FCfern, k\u00F6nnen optional folgende weitere Pr\u00FCfer ausschlie\u00DFlich f\u00FCr diesen Plan eingeteilt werden.", "Zu den im Pr\u00FCfblatt definierten Pr\u00FCfern, k\u00F6nnen optional folgende weitere Pr\u00FCfer ausschlie\u00DFlich f\u00FCr diesen Plan eingeteilt werden.");



		table.put("Freie Pr\u00FCfung durchf\u00FChren", "Freie Pr\u00FCfung durchf\u00FChren");



		table.put("Pr\u00FCfung signieren", "Pr\u00FCfung signieren");



		table.put("\u00DCbernahme s\u00E4umiger Pr\u00FCfung signieren", "\u00DCbernahme s\u00E4umiger Pr\u00FCfung signieren");



		table.put("Folgende Daten werden von Ihnen signiert", "Folgende Daten werden von Ihnen signiert");



		table.put("Vorhergehende Pr\u00FCfungen kommentieren", "Vorhergehende Pr\u00FCfungen kommentieren");



		table.put("Pr\u00FCfer (Verantwortlicher)", "Pr\u00FCfer (Verantwortlicher)");



		table.put("FB", "FB");



		table.put("Pr\u00FCfung", "Pr\u00FCfung");



		table.put("Kommentar zur Pr\u00FCfung", "Kommentar zur Pr\u00FCfung");



		table.put("Grafische Planpr\u00FCfung", "Grafische Planpr\u00FCfung");



		table.put("Dateianhang", "Dateianhang");



		table.put("Grafische Pr\u00FCfung", "Grafische Pr\u00FCfung");



		table.put("gespeichert", "gespeichert");



		table.put("abgeholt - nicht gespeichert", "abgeholt - nicht gespeichert");



		table.put("am", "am");



		table.put("Plan upload: Schritt 2 - Signieren", "Plan upload: Schritt 2 - Signieren");



		table.put("Dateiname temp.", "Dateiname temp.");



		table.put("Alternative Plannummer", "Alternative Plannummer");



		table.put("\u00C4nderungsvermerke", "\u00C4nderungsvermerke");



		// Contains an HTML break with a space after it. Both are part of the key.
		table.put("Bemerkung zur Ung\u00FCltigerkl\u00E4rung<br> der vorhergehenden Version", "Bemerkung zur Ung\u00FCltigerkl\u00E4rung<br> der vorhergehenden Version");



		table.put("Stellungnahme zu diesem upload", "Stellungnahme zu diesem upload");



		table.put("Stellungnahme zu", "Stellungnahme zu");



		table.put("Aufgabe durchgewunken", "Aufgabe durchgewunken");



		table.put("Versp\u00E4tete Aufgabe \u00FCbernommen von", "Versp\u00E4tete Aufgabe \u00FCbernommen von");



		table.put("Diese Pr\u00FCfphase erfordert eine Freigabe. Der Freigabeknoten ist aber nicht besetzt!", "Diese Pr\u00FCfphase erfordert eine Freigabe. Der Freigabeknoten ist aber nicht besetzt!");



		table.put("Das upload kann nicht fortgesetzt werden. Bitte kontaktieren Sie den Projektadministrator.", "Das upload kann nicht fortgesetzt werden. Bitte kontaktieren Sie den Projektadministrator.");



		// The %s sits inside italic tags, so the node name is shown in italics when the caller
		// renders HTML.
		table.put("F\u00FCr den Knoten <i>%s</i> wurden keine Pr\u00FCfer zugeteilt.", "F\u00FCr den Knoten <i>%s</i> wurden keine Pr\u00FCfer zugeteilt.");



		table.put("Der Plan wird zum ersten nachfolgenden Pr\u00FCfknoten mit g\u00FCltigen Pr\u00FCferzuteilungen weitergeleitet", "Der Plan wird zum ersten nachfolgenden Pr\u00FCfknoten mit g\u00FCltigen Pr\u00FCferzuteilungen weitergeleitet");



		table.put("Sie k\u00F6nnen aber optionale zus\u00E4tzliche Pr\u00FCfer f\u00FCr diesen Pr\u00FCfknoten w\u00E4hlen.", "Sie k\u00F6nnen aber optionale zus\u00E4tzliche Pr\u00FCfer f\u00FCr diesen Pr\u00FCfknoten w\u00E4hlen.");



		table.put("Wenn Sie keine zus\u00E4tzlichen Pr\u00FCfer w\u00E4hlen, wird der Plan zum ersten nachfolgenden Pr\u00FCfknoten mit g\u00FCltigen Pr\u00FCferzuteilungen weitergeleitet", "Wenn Sie keine zus\u00E4tzlichen Pr\u00FCfer w\u00E4hlen, wird der Plan zum ersten nachfolgenden Pr\u00FCfknoten mit g\u00FCltigen Pr\u00FCferzuteilungen weitergeleitet");



		table.put("Es wurde auch kein nachfolgender Pr\u00FCfknoten mit g\u00FCltigen Pr\u00FCferzuteilungen gefunden.", "Es wurde auch kein nachfolgender Pr\u00FCfknoten mit g\u00FCltigen Pr\u00FCferzuteilungen gefunden.");



		table.put("Sie m\u00FCssen optionale zus\u00E4tzliche Pr\u00FCfer f\u00FCr diesen Pr\u00FCfknoten w\u00E4hlen oder den Projektadministrator kontaktieren.", "Sie m\u00FCssen optionale zus\u00E4tzliche Pr\u00FCfer f\u00FCr diesen Pr\u00FCfknoten w\u00E4hlen oder den Projektadministrator kontaktieren.");



		table.put("Pr\u00FCferzuteilung", "Pr\u00FCferzuteilung");



		table.put("Weitere Pr\u00FCfer zuteilen", "Weitere Pr\u00FCfer zuteilen");



		table.put("Aufgabe", "Aufgabe");



		table.put("gepr\u00FCft am", "gepr\u00FCft am");



		table.put("erledigt am", "erledigt am");



		table.put("Automatischer Plotauftrag", "Automatischer Plotauftrag");



		table.put("Planzustellung per Post", "Planzustellung per Post");



		table.put("F\u00FCr folgende Projektteilnehmer wurde ein automatischer Plotauftrag generiert, dadurch ist eine Zusendung in Papierform Ihrerseits nicht notwendig.", "F\u00FCr folgende Projektteilnehmer wurde ein automatischer Plotauftrag generiert, dadurch ist eine Zusendung in Papierform Ihrerseits nicht notwendig.");



		table.put("Folgende Projektteilnehmer w\u00FCnschen die Zusendung des gerade upgeloadeten Plans in Papierform.", "Folgende Projektteilnehmer w\u00FCnschen die Zusendung des gerade upgeloadeten Plans in Papierform.");



		table.put("Des Weiteren wurden automatische Plotauftr\u00E4ge f\u00FCr andere Projektteilnehmer generiert.", "Des Weiteren wurden automatische Plotauftr\u00E4ge f\u00FCr andere Projektteilnehmer generiert.");



		table.put("Weiter", "Weiter");



		table.put("Dokument und Versionen", "Dokument und Versionen");



		table.put("\u00C4nderungsvermerke / Uploadkommentar", "\u00C4nderungsvermerke / Uploadkommentar");



		table.put("upload durch", "upload durch");



		table.put("Zugrundeliegender Freigabeplan f\u00FCr diesen Bestandsplan", "Zugrundeliegender Freigabeplan f\u00FCr diesen Bestandsplan");



		table.put("(unver\u00E4ndert \u00FCbernommen)", "(unver\u00E4ndert \u00FCbernommen)");



		table.put("Dokumentversion permanent l\u00F6schen", "Dokumentversion permanent l\u00F6schen");



		table.put("Dokument wurde gel\u00F6scht", "Dokument wurde gel\u00F6scht");



		table.put("Dokument wurde f\u00FCr ung\u00FCltig erkl\u00E4rt", "Dokument wurde f\u00FCr ung\u00FCltig erkl\u00E4rt");



		table.put("wer (Verantwortlicher)", "wer (Verantwortlicher)");



		table.put("i.V.", "i.V.");



		table.put("Pr\u00FCfung l\u00F6schen", "Pr\u00FCfung l\u00F6schen");



		table.put("Stellungnahmen zu diesem upload", "Stellungnahmen zu diesem upload");



		table.put("Planer (Verantwortlicher)", "Planer (Verantwortlicher)");



		table.put("Knoten l\u00F6schen, zur\u00FCck zum vorhergehenden Knoten und Aufgaben generieren.", "Knoten l\u00F6schen, zur\u00FCck zum vorhergehenden Knoten und Aufgaben generieren.");



		table.put("N\u00E4chsten Knoten mit Aufgaben erzeugen", "N\u00E4chsten Knoten mit Aufgaben erzeugen");



		table.put("Fehlende Pr\u00FCferaufgabe erzeugen und obsolete l\u00F6schen", "Fehlende Pr\u00FCferaufgabe erzeugen und obsolete l\u00F6schen");



		table.put("Fehlende Planeraufgabe erzeugen", "Fehlende Planeraufgabe erzeugen");



		table.put("optionale Pr\u00FCfung", "optionale Pr\u00FCfung");



		table.put("Grafische Planpr\u00FCfung \u00F6ffnen", "Grafische Planpr\u00FCfung \u00F6ffnen");



		table.put("Dateianhang \u00F6ffnen", "Dateianhang \u00F6ffnen");



		table.put("Kommentare zu vorhergehenden Pr\u00FCfungen", "Kommentare zu vorhergehenden Pr\u00FCfungen");



		table.put("Kommentar l\u00F6schen", "Kommentar l\u00F6schen");



		table.put("Plannummer Titel / Inhalt", "Plannummer Titel / Inhalt");



		table.put("Mit dieser Signatur zeichnen Sie alle oben gelisteten Pr\u00FCfungen!", "Mit dieser Signatur zeichnen Sie alle oben gelisteten Pr\u00FCfungen!");



		table.put("Grafische Planpr\u00FCfung hinzuf\u00FCgen", "Grafische Planpr\u00FCfung hinzuf\u00FCgen");



		table.put("abgeholt", "abgeholt");



		table.put("Wollen Sie die grafische Planpr\u00FCfung unwiederbringlich l\u00F6schen?", "Wollen Sie die grafische Planpr\u00FCfung unwiederbringlich l\u00F6schen?");



		table.put("Grafische Planpr\u00FCfung l\u00F6schen", "Grafische Planpr\u00FCfung l\u00F6schen");



		table.put("Dateianhang hinzuf\u00FCgen", "Dateianhang hinzuf\u00FCgen");



		table.put("Wollen Sie den Dateianhang unwiederbringlich l\u00F6schen?", "Wollen Sie den Dateianhang unwiederbringlich l\u00F6schen?");



		table.put("Dateianhang l\u00F6schen", "Dateianhang l\u00F6schen");



		// The newline separates the warning from the instruction. Both lines belong to one key.
		table.put("Mit dieser Entscheidung unterbrechen Sie den aktuellen Pr\u00FCflauf!\nDer Planer muss zum Fortsetzen des Pr\u00FCflaufs eine neue Version uploaden.", "Mit dieser Entscheidung unterbrechen Sie den aktuellen Pr\u00FCflauf!\nDer Planer muss zum Fortsetzen des Pr\u00FCflaufs eine neue Version uploaden.");



		table.put("Plan upload mit Ziel", "Plan upload mit Ziel");



		table.put("Schritt 1 - Upload und Pr\u00FCfen der Datei", "Schritt 1 - Upload und Pr\u00FCfen der Datei");



		table.put("Verwendete Unterlagen", "Verwendete Unterlagen");



		table.put("Verwendete Unterlagen f\u00FCr den gegenst\u00E4ndlichen Plan", "Verwendete Unterlagen f\u00FCr den gegenst\u00E4ndlichen Plan");



		table.put("Gesch\u00E4ftszahl", "Gesch\u00E4ftszahl");



		table.put("Wollen Sie diese verwendete Unterlage unwiederbringlich l\u00F6schen?", "Wollen Sie diese verwendete Unterlage unwiederbringlich l\u00F6schen?");



		table.put("Dokument/Plan referenzieren", "Dokument/Plan referenzieren");



		table.put("Weitere Unterlagen hinzuf\u00FCgen", "Weitere Unterlagen hinzuf\u00FCgen");



		table.put("Details zu diesem Dokument einblenden", "Details zu diesem Dokument einblenden");



		table.put("Lokal gew\u00E4hlte Datei", "Lokal gew\u00E4hlte Datei");



		table.put("Vorschau", "Vorschau");



		table.put("Datei w\u00E4hlen", "Datei w\u00E4hlen");



		table.put("Anschliessend mit 'Senden' auf den Server \u00FCbertragen und pr\u00FCfen", "Anschliessend mit 'Senden' auf den Server \u00FCbertragen und pr\u00FCfen");



		table.put("Vorschau nicht verf\u00FCgbar", "Vorschau nicht verf\u00FCgbar");



		table.put("Dateiname lokal", "Dateiname lokal");



		table.put("pdf- Planvorschau", "pdf- Planvorschau");



		table.put("Rotationswinkel", "Rotationswinkel");



		table.put("Gr\u00F6\u00DFe", "Gr\u00F6\u00DFe");



		table.put("Versionsnummer \u00E4ndern", "Versionsnummer \u00E4ndern");



		table.put("Plankopfsuche deaktivieren", "Plankopfsuche deaktivieren");



		table.put("Das Deaktivieren der Plankopfsuche verhindert, dass Planinformationen bzw. Pr\u00FCfsignaturen auf definierte Bereiche des Plans generiert werden k\u00F6nnen!", "Das Deaktivieren der Plankopfsuche verhindert, dass Planinformationen bzw. Pr\u00FCfsignaturen auf definierte Bereiche des Plans generiert werden k\u00F6nnen!");



		table.put("Status Planinterpretation", "Status Planinterpretation");



		table.put("Planpr\u00FCfung Status", "Planpr\u00FCfung Status");



		table.put("Datenexport Planpr\u00FCfungsstatus", "Datenexport Planpr\u00FCfungsstatus");



		table.put("Export s\u00E4mtlicher relevanter Pr\u00FCfdaten nach Excel", "Export s\u00E4mtlicher relevanter Pr\u00FCfdaten nach Excel");



		table.put("Wollen Sie die Suche l\u00F6schen?", "Wollen Sie die Suche l\u00F6schen?");



		table.put("Hilfe zur Suche", "Hilfe zur Suche");



		// Search help text. The example rows below, such as "AN BG ST", are keys that map to
		// themselves so the help table can show them unchanged.
		table.put("Es k\u00F6nnen mehrere Suchbegriffe durch Leerzeichen getrennt eingegeben werden. Wenn ein bestimmter Suchbegriff Leerzeichen enth\u00E4lt, k\u00F6nnen Sie diese durch Anf\u00FChrungszeichen sch\u00FCtzen. Beispiele", "Es k\u00F6nnen mehrere Suchbegriffe durch Leerzeichen getrennt eingegeben werden. Wenn ein bestimmter Suchbegriff Leerzeichen enth\u00E4lt, k\u00F6nnen Sie diese durch Anf\u00FChrungszeichen sch\u00FCtzen. Beispiele");



		table.put("Suchbegriff", "Suchbegriff");



		table.put("AN BG ST", "AN BG ST");



		table.put("Resultat", "Resultat");



		table.put("Alle Eintr\u00E4ge, die entweder 'AN', 'BG' oder 'ST' enthalten", "Alle Eintr\u00E4ge, die entweder 'AN', 'BG' oder 'ST' enthalten");



		// The single quotes are part of the example text and show how quoted terms are grouped.
		table.put("'AN BG' 'ST'", "'AN BG' 'ST'");



		table.put("Alle Eintr\u00E4ge, die genau den durch Leerzeichen getrennten Begriff 'AN BG' enthalten, sowie alle Eintr\u00E4ge welche den Begriff 'ST' beinhalten.", "Alle Eintr\u00E4ge, die genau den durch Leerzeichen getrennten Begriff 'AN BG' enthalten, sowie alle Eintr\u00E4ge welche den Begriff 'ST' beinhalten.");



		table.put("Pl\u00E4ne gel\u00F6schter Objektbl\u00E4tter/Dokumente ebenfalls anzeigen", "Pl\u00E4ne gel\u00F6schter Objektbl\u00E4tter/Dokumente ebenfalls anzeigen");



		table.put("(freigegebene Version weiterhin g\u00FCltig)", "(freigegebene Version weiterhin g\u00FCltig)");



		table.put("Stichprobenartige Pr\u00FCfung durchf\u00FChren", "Stichprobenartige Pr\u00FCfung durchf\u00FChren");



		table.put("Plan ung\u00FCltig erkl\u00E4ren", "Plan ung\u00FCltig erkl\u00E4ren");



		table.put("Plan ung\u00FCltig erkl\u00E4ren oder l\u00F6schen", "Plan ung\u00FCltig erkl\u00E4ren oder l\u00F6schen");



		table.put("Plan ung\u00FCltig erkl\u00E4ren und neue Version sofort hochladen", "Plan ung\u00FCltig erkl\u00E4ren und neue Version sofort hochladen");



		table.put("Neue Revision hochladen - bisherige freigegebene Version bleibt bis zur n\u00E4chsten Freigabe g\u00FCltig", "Neue Revision hochladen - bisherige freigegebene Version bleibt bis zur n\u00E4chsten Freigabe g\u00FCltig");



		table.put("Objektblatt/Dokument gel\u00F6scht - Status U", "Objektblatt/Dokument gel\u00F6scht - Status U");



		table.put("Details zu diesem Dokument ausblenden", "Details zu diesem Dokument ausblenden");



		table.put("Aufgaben durchwinken", "Aufgaben durchwinken");



		table.put("Oben gelistete Dokumente werden von Ihnen durchgewunken. Dabei wird das in der Liste angef\u00FChrte Ergebnis zugewiesen.", "Oben gelistete Dokumente werden von Ihnen durchgewunken. Dabei wird das in der Liste angef\u00FChrte Ergebnis zugewiesen.");



		table.put("Auswahl des in \"Verwendeten Unterlagen\" zu verkn\u00FCpfenden Dokumentes/Planes", "Auswahl des in \"Verwendeten Unterlagen\" zu verkn\u00FCpfenden Dokumentes/Planes");



		table.put("Mit den Suchoptionen k\u00F6nnen Sie Ihre Auswahlliste einschr\u00E4nken um schnell das gesuchte Dokument zu finden. Mit \"Referenz speichern\" wird das Dokument verkn\u00FCpft und das Fenster geschlossen.", "Mit den Suchoptionen k\u00F6nnen Sie Ihre Auswahlliste einschr\u00E4nken um schnell das gesuchte Dokument zu finden. Mit \"Referenz speichern\" wird das Dokument verkn\u00FCpft und das Fenster geschlossen.");



		table.put("Fenster schlie\u00DFen", "Fenster schlie\u00DFen");



		table.put("Eingabe von Wortteilen m\u00F6glich, ODER Verkn\u00FCpfung mehrerer W\u00F6rter durch Leerzeichen getrennt", "Eingabe von Wortteilen m\u00F6glich, ODER Verkn\u00FCpfung mehrerer W\u00F6rter durch Leerzeichen getrennt");



		table.put("Eingabe von Wortteilen m\u00F6glich", "Eingabe von Wortteilen m\u00F6glich");



		table.put("Referenz speichern und Fenster schlie\u00DFen", "Referenz speichern und Fenster schlie\u00DFen");



		table.put("Neue Plan-/Dokumentversion uploaden", "Neue Plan-/Dokumentversion uploaden");



		table.put("Neue Version uploaden mit Ziel", "Neue Version uploaden mit Ziel");



		table.put("Objektblatt\n[Pr\u00FCfblatt]", "Objektblatt\n[Pr\u00FCfblatt]");



		table.put("Neue Revision uploaden", "Neue Revision uploaden");



		table.put("Aufgaben", "Aufgaben");



		table.put("Export nach Excel", "Export nach Excel");



		table.put("Abgelegte Pr\u00FCfungen anderer Stellvertreter anzeigen", "Abgelegte Pr\u00FCfungen anderer Stellvertreter anzeigen");



		table.put("stv. f\u00FCr", "stv. f\u00FCr");



		table.put("Es wurde kein Ergebnis gew\u00E4hlt, die Aufgabe kann daher nicht signiert werden!", "Es wurde kein Ergebnis gew\u00E4hlt, die Aufgabe kann daher nicht signiert werden!");



		table.put("Aufgabe l\u00F6schen", "Aufgabe l\u00F6schen");



		table.put("Details Pr\u00FCfstatus anzeigen", "Details Pr\u00FCfstatus anzeigen");



		table.put("S\u00E4umige Pr\u00FCfung \u00FCbernehmen", "S\u00E4umige Pr\u00FCfung \u00FCbernehmen");



		table.put("Pr\u00FCfung durchf\u00FChren", "Pr\u00FCfung durchf\u00FChren");



		table.put("Auswahl f\u00FCr durchzuwinkende Aufgaben", "Auswahl f\u00FCr durchzuwinkende Aufgaben");



		table.put("Auswahl f\u00FCr zu signierende Aufgaben", "Auswahl f\u00FCr zu signierende Aufgaben");



		table.put("Ausgew\u00E4hlte Aufgaben durchwinken", "Ausgew\u00E4hlte Aufgaben durchwinken");



		table.put("Die in der Liste ausgew\u00E4hlten Aufgaben durchwinken", "Die in der Liste ausgew\u00E4hlten Aufgaben durchwinken");



		table.put("Ausgew\u00E4hlte Aufgaben signieren", "Ausgew\u00E4hlte Aufgaben signieren");



		table.put("Die in der Liste ausgew\u00E4hlten Aufgaben signieren", "Die in der Liste ausgew\u00E4hlten Aufgaben signieren");



		table.put("Gepr\u00FCft und in Signaturmappe", "Gepr\u00FCft und in Signaturmappe");



		table.put("Von Stellvertreter gepr\u00FCft", "Von Stellvertreter gepr\u00FCft");



		table.put("s\u00E4umige Pr\u00FCfung \u00FCbernehmen", "s\u00E4umige Pr\u00FCfung \u00FCbernehmen");



		table.put("Speichern und in die Signaturmappe", "Speichern und in die Signaturmappe");



		table.put("Sofort Signieren", "Sofort Signieren");



		table.put("(Pr\u00FCfung wurde in Signaturmappe abgelegt.)", "(Pr\u00FCfung wurde in Signaturmappe abgelegt.)");



		table.put("Passwort vergessen - Neuanforderung", "Passwort vergessen - Neuanforderung");



		table.put("Login", "Login");



		table.put("Nach \u00FCbermitteln ihres Benutzernames erhalten sie ein automatisch generiertes Email.<br>Der darin enthaltene Link f\u00FChrt sie zu einer Seite, wo sie durch die Beantwortung<br>ihrer Sicherheitsfrage ihr Passwort neu eingeben k\u00F6nnen.<br>Sollten sie ihren Benutzernamen vergessen haben, fordern sie diesen bitte bei ihrem Administrator an.", "Nach \u00FCbermitteln ihres Benutzernames erhalten sie ein automatisch generiertes Email.<br>Der darin enthaltene Link f\u00FChrt sie zu einer Seite, wo sie durch die Beantwortung<br>ihrer Sicherheitsfrage ihr Passwort neu eingeben k\u00F6nnen.<br>Sollten sie ihren Benutzernamen vergessen haben, fordern sie diesen bitte bei ihrem Administrator an.");



		table.put("Support", "Support");



		table.put("Passwort neu anfordern", "Passwort neu anfordern");



		table.put("Das automatisch generierte Email wurde Ihnen zugesandt.<br>Der darin enthaltene Link f\u00FChrt sie zu einer Seite, wo sie durch die Beantwortung<br>ihrer Sicherheitsfrage ihr Passwort neu eingeben k\u00F6nnen.", "Das automatisch generierte Email wurde Ihnen zugesandt.<br>Der darin enthaltene Link f\u00FChrt sie zu einer Seite, wo sie durch die Beantwortung<br>ihrer Sicherheitsfrage ihr Passwort neu eingeben k\u00F6nnen.");



		table.put("Anmelden", "Anmelden");



		table.put("Passwort vergessen", "Passwort vergessen");



		table.put("hier neu anfordern", "hier neu anfordern");



		table.put("Passwort vergessen - Neuerstellung", "Passwort vergessen - Neuerstellung");



		table.put("Ihre Sicherheitsfrage", "Ihre Sicherheitsfrage");



		table.put("Ihre Antwort", "Ihre Antwort");



		table.put("Passwort vergessen - Neues Passwort eingeben", "Passwort vergessen - Neues Passwort eingeben");



		table.put("\u00DCbersicht Netzwerke", "\u00DCbersicht Netzwerke");



		table.put("Musterplank\u00F6pfe", "Musterplank\u00F6pfe");



		table.put("ARGEn", "ARGEn");



		table.put("\u00DCbersicht Projekte", "\u00DCbersicht Projekte");



		table.put("Pr\u00FCfoptionen und ihre Pr\u00FCfgebiete", "Pr\u00FCfoptionen und ihre Pr\u00FCfgebiete");



		table.put("Projekt bearbeiten", "Projekt bearbeiten");



		table.put("\u00DCbersicht Dokumente", "\u00DCbersicht Dokumente");



		table.put("Original Dokumente", "Original Dokumente");



		table.put("Plottauftr\u00E4ge", "Plottauftr\u00E4ge");



		table.put("\u00DCbersicht Planpr\u00FCfung", "\u00DCbersicht Planpr\u00FCfung");



		// Singular and plural default-start-cell warnings use %1$s for the name or names. The
		// caller picks the key by how many runs lack a start cell.
		table.put("Achtung: F\u00FCr den Pr\u00FCflauf mit Namen %1$s wurde keine Default-Startzelle definiert!", "Achtung: F\u00FCr den Pr\u00FCflauf mit Namen %1$s wurde keine Default-Startzelle definiert!");



		table.put("Achtung: F\u00FCr die Pr\u00FCfl\u00E4ufe mit Namen %1$s wurden keine Default-Startzellen definiert!", "Achtung: F\u00FCr die Pr\u00FCfl\u00E4ufe mit Namen %1$s wurden keine Default-Startzellen definiert!");



		table.put("Pr\u00FCfoptionen und ihre Pr\u00FCfbereiche (Vorlage)", "Pr\u00FCfoptionen und ihre Pr\u00FCfbereiche (Vorlage)");



		table.put("Aufgaben der Fachbereiche/Plankopftext", "Aufgaben der Fachbereiche/Plankopftext");



		table.put("Wollen Sie das Pr\u00FCfgebiet unwiederbringlich l\u00F6schen?", "Wollen Sie das Pr\u00FCfgebiet unwiederbringlich l\u00F6schen?");



		table.put("Pr\u00FCfl\u00E4ufe", "Pr\u00FCfl\u00E4ufe");



		table.put("Pr\u00FCflauf hinzuf\u00FCgen", "Pr\u00FCflauf hinzuf\u00FCgen");



		table.put("Zellen", "Zellen");



		table.put("default Pr\u00FCflauf", "default Pr\u00FCflauf");



		table.put("Wollen Sie den Pr\u00FCflauf unwiederbringlich l\u00F6schen?", "Wollen Sie den Pr\u00FCflauf unwiederbringlich l\u00F6schen?");



		table.put("Objektblattdefinitionen", "Objektblattdefinitionen");



		table.put("Objektblattdefinition hinzuf\u00FCgen", "Objektblattdefinition hinzuf\u00FCgen");



		table.put("Wollen Sie die Vorlage unwiederbringlich l\u00F6schen?", "Wollen Sie die Vorlage unwiederbringlich l\u00F6schen?");



		// One %s for the node name.
		table.put("Weitere Parameter f\u00FCr Knoten %s", "Weitere Parameter f\u00FCr Knoten %s");



		table.put("Planeroptionen", "Planeroptionen");



		table.put("Erweiterte Pr\u00FCferzuteilung - Rolle", "Erweiterte Pr\u00FCferzuteilung - Rolle");



		table.put("Der Planer kann im Zuge des uploads eines Plans ausschlie\u00DFlich zur Pr\u00FCfung desselben weitere Pr\u00FCfer bestimmen", "Der Planer kann im Zuge des uploads eines Plans ausschlie\u00DFlich zur Pr\u00FCfung desselben weitere Pr\u00FCfer bestimmen");



		table.put("Vorhergehende Pr\u00FCfungen kommentieren mit Kommentaroption", "Vorhergehende Pr\u00FCfungen kommentieren mit Kommentaroption");



		table.put("Selektieren", "Selektieren");



		table.put("Auszul\u00F6sende Ereignisse definieren", "Auszul\u00F6sende Ereignisse definieren");



		table.put("zu Beginn", "zu Beginn");



		table.put("Regel zum \u00DCberspringen des Knotens definieren", "Regel zum \u00DCberspringen des Knotens definieren");



		table.put("Regel zum \u00DCberspringen des Knotens im Zuge der Pr\u00FCfung bzw. Bearbeiten des Pr\u00FCfblatts", "Regel zum \u00DCberspringen des Knotens im Zuge der Pr\u00FCfung bzw. Bearbeiten des Pr\u00FCfblatts");



		table.put("Wert", "Wert");



		table.put("Dokumentstatus", "Dokumentstatus");



		table.put("Versionsnr. Teil A", "Versionsnr. Teil A");



		table.put("Teil A Format", "Teil A Format");



		table.put("Versionsnr. Teil B", "Versionsnr. Teil B");



		table.put("Teil B Format", "Teil B Format");



		table.put("Zelle beenden", "Zelle beenden");



		table.put("Optionale Pr\u00FCfoption", "Optionale Pr\u00FCfoption");



		// The word "true" is literal text describing the rule outcome. Nothing is evaluated here.
		table.put("Diese Pr\u00FCfoption wird nur dann im Pr\u00FCfinterface angeboten, wenn in der Zellverbindung zur Zielzelle eine entsprechende Regel den Wert true ergibt.", "Diese Pr\u00FCfoption wird nur dann im Pr\u00FCfinterface angeboten, wenn in der Zellverbindung zur Zielzelle eine entsprechende Regel den Wert true ergibt.");



		table.put("Wollen Sie die Pr\u00FCfoption unwiederbringlich l\u00F6schen?", "Wollen Sie die Pr\u00FCfoption unwiederbringlich l\u00F6schen?");



		table.put("Option f\u00FCr <i>Aufgaben durchwinken</i>", "Option f\u00FCr <i>Aufgaben durchwinken</i>");



		table.put("Kommentaroption", "Kommentaroption");



		table.put("Pr\u00FCflaufzelle", "Pr\u00FCflaufzelle");



		table.put("(optional)", "(optional)");



		table.put("Svg Farbe", "Svg Farbe");



		table.put("Default Startzelle", "Default Startzelle");



		table.put("ist Pr\u00FCflaufendzelle", "ist Pr\u00FCflaufendzelle");



		table.put("Eintrittszelle f\u00FCr unver\u00E4nderten Bestandsplan", "Eintrittszelle f\u00FCr unver\u00E4nderten Bestandsplan");



		table.put("Upload widerrufen erm\u00F6glichen", "Upload widerrufen erm\u00F6glichen");



		table.put("(nur solange keine Pr\u00FCfung vorhanden)", "(nur solange keine Pr\u00FCfung vorhanden)");



		table.put("Pr\u00FCfungstyp", "Pr\u00FCfungstyp");



		table.put("Pr\u00FCfoption bearbeiten", "Pr\u00FCfoption bearbeiten");



		table.put("Pr\u00FCfgebiete bearbeiten", "Pr\u00FCfgebiete bearbeiten");



		table.put("weitere Knotenparameter", "weitere Knotenparameter");



		table.put("Freie Pr\u00FCfungen", "Freie Pr\u00FCfungen");



		table.put("Resultatsoption", "Resultatsoption");



		table.put("Rolle & Defaultbesetzung", "Rolle & Defaultbesetzung");



		table.put("Erstmaliger Zelleintritt", "Erstmaliger Zelleintritt");



		// The trailing space is part of the key, so looking up the text without it misses this
		// entry.
		table.put("Eintrittsbedingung ", "Eintrittsbedingung ");



		table.put("Versionsnummer Teil A Initialisierung", "Versionsnummer Teil A Initialisierung");



		table.put("Versionsnummer Teil B Initialisierung", "Versionsnummer Teil B Initialisierung");



		table.put("Versionsnummer Teil A benutzerdefiniert", "Versionsnummer Teil A benutzerdefiniert");



		table.put("Versionsnummer Teil B benutzerdefiniert", "Versionsnummer Teil B benutzerdefiniert");



		table.put("Versionsnummer Teil A Format", "Versionsnummer Teil A Format");



		table.put("Versionsnummer Teil B Format", "Versionsnummer Teil B Format");



		table.put("Stellungnahme (Positionstyp)", "Stellungnahme (Positionstyp)");



		table.put("Dokumentstatus \u00E4ndern", "Dokumentstatus \u00E4ndern");



		table.put("Eingehende Zelle", "Eingehende Zelle");



		table.put("Verbindungsregel", "Verbindungsregel");



		table.put("Erkl\u00E4rung", "Erkl\u00E4rung");



		table.put("Ist Defaultweg:", "Ist Defaultweg:");



		table.put("Diese Zellverbindung f\u00FCr Ung\u00FCltig erkl\u00E4ren und neue Version uploaden in einem Schritt erm\u00F6glichen", "Diese Zellverbindung f\u00FCr Ung\u00FCltig erkl\u00E4ren und neue Version uploaden in einem Schritt erm\u00F6glichen");



		table.put("Diese Zellverbindung f\u00FCr Upload einer Revision erm\u00F6glichen", "Diese Zellverbindung f\u00FCr Upload einer Revision erm\u00F6glichen");



		table.put("Versionsnummer Teil A Modifikation", "Versionsnummer Teil A Modifikation");



		table.put("Versionsnummer Teil B Modifikation", "Versionsnummer Teil B Modifikation");



		table.put("Benutzerinteraktion", "Benutzerinteraktion");



		table.put("Alte Version X", "Alte Version X");



		table.put("Teil A Format:", "Teil A Format:");



		table.put("Teil B Format:", "Teil B Format:");



		table.put("Teil A:", "Teil A:");



		table.put("Teil B:", "Teil B:");



		table.put("Text f\u00FCr automatisch generiertes Uploadkommentar:", "Text f\u00FCr automatisch generiertes Uploadkommentar:");



		table.put("Stellungnahme (Positionstyp):", "Stellungnahme (Positionstyp):");



		table.put("Dokumentstatus \u00E4ndern Zieldatei:", "Dokumentstatus \u00E4ndern Zieldatei:");



		table.put("Dokumentstatus \u00E4ndern Quelldatei:", "Dokumentstatus \u00E4ndern Quelldatei:");



		table.put("Format A Version", "Format A Version");



		table.put("Format B Version", "Format B Version");



		table.put("L\u00E4nge A Version", "L\u00E4nge A Version");



		table.put("L\u00E4nge B Version", "L\u00E4nge B Version");



		table.put("Trennzeichen", "Trennzeichen");



		table.put("Musterplanschild obligatorisch", "Musterplanschild obligatorisch");



		table.put("Zelle beend.", "Zelle beend.");



		table.put("Freigabeversion erfordert Absprache", "Freigabeversion erfordert Absprache");



		table.put("Version l\u00F6schen", "Version l\u00F6schen");



		table.put("Version ung\u00FCltig", "Version ung\u00FCltig");



		table.put("Dokument ung\u00FCltig", "Dokument ung\u00FCltig");



		table.put("Pr\u00FCfoptionen", "Pr\u00FCfoptionen");



		table.put("Pr\u00FCfoption hinzuf\u00FCgen", "Pr\u00FCfoption hinzuf\u00FCgen");



		table.put("Wollen Sie den Eintrag unwiederbringlich l\u00F6schen?", "Wollen Sie den Eintrag unwiederbringlich l\u00F6schen?");



		table.put("Kommentaroptionen", "Kommentaroptionen");



		table.put("Kommentaroption hinzuf\u00FCgen", "Kommentaroption hinzuf\u00FCgen");



		table.put("Objektblatt K\u00FCrzel", "Objektblatt K\u00FCrzel");



		table.put("Basiert auf Pr\u00FCfblatt", "Basiert auf Pr\u00FCfblatt");



		table.put("Minimale Gesamtpr\u00FCfdauer", "Minimale Gesamtpr\u00FCfdauer");



		table.put("Pufferzeit", "Pufferzeit");



		table.put("Minimale \u00DCberarbeitungsdauer", "Minimale \u00DCberarbeitungsdauer");



		table.put("Minimale Pr\u00FCfdauer", "Minimale Pr\u00FCfdauer");



		table.put("Freie Pr\u00FCfung", "Freie Pr\u00FCfung");



		table.put("Option 'Personen aus anderen Netzwerken anzeigen' ausgew\u00E4hlt (Personen aus anderen Netzwerken werden grau angezeigt)", "Option 'Personen aus anderen Netzwerken anzeigen' ausgew\u00E4hlt (Personen aus anderen Netzwerken werden grau angezeigt)");



		table.put("Register:", "Register:");



		table.put("e-mail/Tel./Fax", "e-mail/Tel./Fax");



		// Unlike the other entries, this key maps to a two-element array: the singular form first,
		// then the plural. handleGetObject returns element 0, lookup returns the whole array, and
		// pluralEval gives the index to use. For example, a count of 1 gives 0, "Eintrag", and a
		// count of 3 gives 1, "Einträge".
		table.put("Eintrag", new String[] {"Eintrag", "Eintr\u00E4ge",});



		// The plural word also has its own plain entry, so looking it up by itself returns the
		// plural text directly.
		table.put("Eintr\u00E4ge", "Eintr\u00E4ge");



		table.put("Filteroptionen", "Filteroptionen");



		table.put("Freigabe von", "Freigabe von");



		table.put("upload von", "upload von");



		table.put("Datum upload", "Datum upload");



		table.put("Ende Soll [Ist]", "Ende Soll [Ist]");



		table.put("Keine Eintr\u00E4ge", "Keine Eintr\u00E4ge");



		table.put("Termin von", "Termin von");



		table.put("Fortlaufende Nummer", "Fortlaufende Nummer");



		table.put("Start IST", "Start IST");



		table.put("Ende IST", "Ende IST");



		table.put("Sehr geehrte Frau", "Sehr geehrte Frau");



		table.put("Sehr geehrter Herr", "Sehr geehrter Herr");



		table.put("Betreff:", "Betreff:");



		table.put("Einladung zur Teilnahme an der Internet- Plattform", "Einladung zur Teilnahme an der Internet- Plattform");



		table.put("Sie werden eingeladen, ein Benutzerzertifikat anzufordern, damit f\u00FCr Sie ein Zugang zur Internet- Plattform c.des eingerichtet werden kann.", "Sie werden eingeladen, ein Benutzerzertifikat anzufordern, damit f\u00FCr Sie ein Zugang zur Internet- Plattform c.des eingerichtet werden kann.");



		table.put("N\u00E4here Anweisungen sollten Sie per e-mail erhalten haben.", "N\u00E4here Anweisungen sollten Sie per e-mail erhalten haben.");



		table.put("Der Sicherheitcode f\u00FCr die im e-mail referenzierte Zertifikatsanforderung lautet:", "Der Sicherheitcode f\u00FCr die im e-mail referenzierte Zertifikatsanforderung lautet:");



		table.put("Mit freundlichen Gr\u00FC\u00DFen", "Mit freundlichen Gr\u00FC\u00DFen");



		table.put("Option 'Organisationen aus anderen Netzwerken anzeigen' ausgew\u00E4hlt (Organisationen aus anderen Netzwerken werden grau angezeigt)", "Option 'Organisationen aus anderen Netzwerken anzeigen' ausgew\u00E4hlt (Organisationen aus anderen Netzwerken werden grau angezeigt)");



		table.put("Option 'ARGEn aus anderen Netzwerken anzeigen' ausgew\u00E4hlt (ARGEn aus anderen Netzwerken werden grau angezeigt)", "Option 'ARGEn aus anderen Netzwerken anzeigen' ausgew\u00E4hlt (ARGEn aus anderen Netzwerken werden grau angezeigt)");



		table.put("er\u00F6ffnet", "er\u00F6ffnet");



		table.put("Monat", "Monat");



		table.put("Plotauftrag Lieferschein", "Plotauftrag Lieferschein");



		table.put("Summe Fl\u00E4che", "Summe Fl\u00E4che");



		table.put("Lieferadresse", "Lieferadresse");



		table.put("Lieferung entgegengenommen", "Lieferung entgegengenommen");



		table.put("Unterschrift", "Unterschrift");



		// The space after the hyphen is part of this key. A variant with an HTML break instead
		// exists in the first method.
		table.put("entgegen- genommen", "entgegen- genommen");



		table.put("Keine Eintr\u00E4ge vorhanden", "Keine Eintr\u00E4ge vorhanden");



		table.put("Pr\u00FCflaufstatus", "Pr\u00FCflaufstatus");



		table.put("Plannummer unversioniert", "Plannummer unversioniert");



		table.put("Anlage", "Anlage");



		table.put("Anlagenblatt", "Anlagenblatt");



		table.put("Datum Freigabe", "Datum Freigabe");



		table.put("Pr\u00FCfung/Kommentar", "Pr\u00FCfung/Kommentar");



		table.put("Dauer IST WT", "Dauer IST WT");



		table.put("Dauer SOLL WT", "Dauer SOLL WT");



		table.put("Diff WT", "Diff WT");



		table.put("Start Planlieferkatalog", "Start Planlieferkatalog");



		table.put("Ende Planlieferkatalog", "Ende Planlieferkatalog");



		table.put("Exportdatum", "Exportdatum");



		table.put("[optionale Pr\u00FCfung]", "[optionale Pr\u00FCfung]");



		table.put("Revision zu freigegebenem Plan", "Revision zu freigegebenem Plan");



		table.put("ung\u00FCltig - Freigegebene Revision vorhanden", "ung\u00FCltig - Freigegebene Revision vorhanden");



		table.put("Dokumente und Versionen", "Dokumente und Versionen");



		table.put("Gesch\u00E4ftzahl", "Gesch\u00E4ftzahl");



		table.put("g\u00FCltig f\u00FCr Version", "g\u00FCltig f\u00FCr Version");



		table.put("Wer", "Wer");



		table.put("ad Pr\u00FCfer", "ad Pr\u00FCfer");



		table.put("Kommentare zu den Pr\u00FCfbemerkungen", "Kommentare zu den Pr\u00FCfbemerkungen");



		table.put("Download", "Download");



		table.put("PDF-Vorschau", "PDF-Vorschau");



		// Ends with a trailing space, so a date appended after it is separated from the text.
		table.put("Excel Export generiert durch c.des am ", "Excel Export generiert durch c.des am ");



		table.put("Aufgabenseite", "Aufgabenseite");



		table.put("Status / Aufenthalt", "Status / Aufenthalt");



		table.put("Freigabedatum", "Freigabedatum");



		table.put("Status Planpr\u00FCfung", "Status Planpr\u00FCfung");



		// The navigation labels in this block split words with a hyphen and an HTML break. The
		// markup is part of each key.
		table.put("\u00DCber-<br>sicht", "\u00DCber-<br>sicht");



		table.put("Planver-<br>zeichnis", "Planver-<br>zeichnis");



		table.put("Planliefer-<br>katalog", "Planliefer-<br>katalog");



		table.put("Originale", "Originale");



		table.put("Plot-<br>auftr\u00E4ge", "Plot-<br>auftr\u00E4ge");



		table.put("Musterplan-<br>k\u00F6pfe", "Musterplan-<br>k\u00F6pfe");



		table.put("Projekt-<br>teilnehmer", "Projekt-<br>teilnehmer");



		table.put("Projekt-<br>status", "Projekt-<br>status");



		table.put("Pr\u00FCf-<br>status", "Pr\u00FCf-<br>status");



		table.put("Pr\u00FCf-<br>optionen", "Pr\u00FCf-<br>optionen");



		table.put("Pr\u00FCf-<br>lauf", "Pr\u00FCf-<br>lauf");



		table.put("Stamm-<br>daten", "Stamm-<br>daten");



		table.put("Globale<br>Rollen", "Globale<br>Rollen");



		table.put("e-mails", "e-mails");



		table.put("Statistik", "Statistik");



		table.put("Manuals", "Manuals");



		table.put("\u00DCber", "\u00DCber");



		table.put("Organi-<br>sationen", "Organi-<br>sationen");



		table.put("Nr.", "Nr.");



		table.put("ge\u00E4ndert von (am)", "ge\u00E4ndert von (am)");



		table.put("ad Pr\u00FCfer (Verantwortlicher)", "ad Pr\u00FCfer (Verantwortlicher)");



		table.put("pers\u00F6nlich", "pers\u00F6nlich");



		table.put("Teilnehmer", "Teilnehmer");



		table.put("Anmerkung", "Anmerkung");



		table.put("Pr\u00FCfbemerkungsfeld reduziert anzeigen", "Pr\u00FCfbemerkungsfeld reduziert anzeigen");



		table.put("Gesamte Pr\u00FCfbemerkung anzeigen", "Gesamte Pr\u00FCfbemerkung anzeigen");



		table.put("Aufenthaltsdauer", "Aufenthaltsdauer");



		table.put("Minimale Aufenthaltsdauer", "Minimale Aufenthaltsdauer");



		table.put("Sie sind nicht eingeloggt!", "Sie sind nicht eingeloggt!");



		table.put("png- Planvorschau", "png- Planvorschau");



		table.put("Planvergleich mit vorhergehender Version", "Planvergleich mit vorhergehender Version");



		table.put("Datei lokal speichern", "Datei lokal speichern");



		table.put("Die Suche nach dem Plankopf ist im Pr\u00FCfblatt deaktiviert, der Plankopf wird au\u00DFerhalb des Plans gerendert.", "Die Suche nach dem Plankopf ist im Pr\u00FCfblatt deaktiviert, der Plankopf wird au\u00DFerhalb des Plans gerendert.");



		table.put("Diesem Pr\u00FCfblatt ist kein Musterplankopf zugeordnet", "Diesem Pr\u00FCfblatt ist kein Musterplankopf zugeordnet");



		table.put("Der Plankopf wurde nicht gefunden.<br/>Bitte pr\u00FCfen Sie, ob der richtige Plankopf in den Plan eingearbeitet wurde. Trifft dies zu, kann dessen Skalierung (z.B. im Zuge der Plotfileerzeugung) Ursache f\u00FCr das Nichterkennen sein.", "Der Plankopf wurde nicht gefunden.<br/>Bitte pr\u00FCfen Sie, ob der richtige Plankopf in den Plan eingearbeitet wurde. Trifft dies zu, kann dessen Skalierung (z.B. im Zuge der Plotfileerzeugung) Ursache f\u00FCr das Nichterkennen sein.");



		table.put("Der Plankopf wurde mit unzureichender Genauigkeit gefunden.<br/>Bitte pr\u00FCfen Sie, ob der richtige Plankopf in den Plan eingearbeitet wurde. Trifft dies zu, kann dessen Skalierung (z.B. im Zuge der Plotfileerzeugung) Ursache f\u00FCr das Nichterkennen sein.", "Der Plankopf wurde mit unzureichender Genauigkeit gefunden.<br/>Bitte pr\u00FCfen Sie, ob der richtige Plankopf in den Plan eingearbeitet wurde. Trifft dies zu, kann dessen Skalierung (z.B. im Zuge der Plotfileerzeugung) Ursache f\u00FCr das Nichterkennen sein.");



		table.put("Unzureichende Genauigkeit bei Plankopfsuche", "Unzureichende Genauigkeit bei Plankopfsuche");



		table.put("Plankopfsuche deaktivieren und Upload fortsetzen (dem Dokument wird kein Plankopf zugewiesen).", "Plankopfsuche deaktivieren und Upload fortsetzen (dem Dokument wird kein Plankopf zugewiesen).");



		table.put("Da Pr\u00FCfpositionen existieren, die auf dem Planschild abgebildet werden, kann die Planschildsuche nicht deaktiviert werden.", "Da Pr\u00FCfpositionen existieren, die auf dem Planschild abgebildet werden, kann die Planschildsuche nicht deaktiviert werden.");



		table.put("Plankopf visuell \u00FCberpr\u00FCft und f\u00FCr richtig befunden", "Plankopf visuell \u00FCberpr\u00FCft und f\u00FCr richtig befunden");



		table.put("W\u00E4hlen Sie diese Option, wenn Sie den Plankopf in der Vorschau gepr\u00FCft haben und ihn f\u00FCr richtig empfinden", "W\u00E4hlen Sie diese Option, wenn Sie den Plankopf in der Vorschau gepr\u00FCft haben und ihn f\u00FCr richtig empfinden");



		table.put("Plankopf wurde nicht gefunden", "Plankopf wurde nicht gefunden");



		table.put("Plankopfsuche f\u00FCr diesen Plan deaktivieren und Upload fortsetzen (dem Dokument wird kein Plankopf zugewiesen).", "Plankopfsuche f\u00FCr diesen Plan deaktivieren und Upload fortsetzen (dem Dokument wird kein Plankopf zugewiesen).");



		table.put("Zur\u00FCck zum Planupload und nach eigenen L\u00F6sungen suchen, Plankopfsuche bleibt aktiv..", "Zur\u00FCck zum Planupload und nach eigenen L\u00F6sungen suchen, Plankopfsuche bleibt aktiv..");



		table.put("Fehler bei Plankopfsuche", "Fehler bei Plankopfsuche");



		table.put("Zur\u00FCck zum Planupload und nach eigenen L\u00F6sungen suchen, Plankopfsuche bleibt aktiv.", "Zur\u00FCck zum Planupload und nach eigenen L\u00F6sungen suchen, Plankopfsuche bleibt aktiv.");



		table.put("visuell \u00FCberpr\u00FCfen, ob Planschildsuche erfolgreich war", "visuell \u00FCberpr\u00FCfen, ob Planschildsuche erfolgreich war");



		table.put("Kontaktdaten f\u00FCr Supportanfragen:", "Kontaktdaten f\u00FCr Supportanfragen:");



		table.put("Email: ", "Email: ");



		table.put("Seite mit laufenden bzw. abgeschlossenen Planarchivprozessen anzeigen", "Seite mit laufenden bzw. abgeschlossenen Planarchivprozessen anzeigen");



		table.put("Optionale Nummer", "Optionale Nummer");



		// The word is split by a hyphen and a space. The unsplit spelling elsewhere is a separate
		// key.
		table.put("Ma\u00DF- stab", "Ma\u00DF- stab");



		table.put("Ausgabe", "Ausgabe");



		table.put("Vorlage Datum", "Vorlage Datum");



		table.put("von km - km", "von km - km");



		table.put("alles abw\u00E4hlen", "alles abw\u00E4hlen");



		table.put("Keine Farbe", "Keine Farbe");



		table.put("Farbauswahl", "Farbauswahl");



		// These keys join weekday names with no separator. Each joined string is its own exact key
		// and maps to itself.
		table.put("Sonntag", "Sonntag");



		table.put("SonntagMontag", "SonntagMontag");



		table.put("SonntagMontagDienstag", "SonntagMontagDienstag");



		table.put("SonntagMontagDienstagMittwoch", "SonntagMontagDienstagMittwoch");



		table.put("Donnerstag", "Donnerstag");



		table.put("DonnerstagFreitag", "DonnerstagFreitag");



		table.put("DonnerstagFreitagSamstag", "DonnerstagFreitagSamstag");



		// Two positional placeholders: %1$s for the date and %2$s for the duration. The double
		// space before %2$s is part of the key.
		table.put("Berechnetes Datum: %1$s bei einer Dauer von  %2$s Tagen", "Berechnetes Datum: %1$s bei einer Dauer von  %2$s Tagen");



		table.put("Datum konnte nicht ermittelt werden.", "Datum konnte nicht ermittelt werden.");



		table.put("Der Monat muss zwischen 1 and 12 liegen.", "Der Monat muss zwischen 1 and 12 liegen.");



		table.put("Der Tag muss zwischen 1 and 31 liegen.", "Der Tag muss zwischen 1 and 31 liegen.");



		// %1$s takes the month. The February message below takes the year as %1$s and the day
		// count as %2$s.
		table.put("Der Monat %1$s hat 30 Tage!", "Der Monat %1$s hat 30 Tage!");



		table.put("Februar %1$s hat nur %2$s Tage!", "Februar %1$s hat nur %2$s Tage!");



		table.put("Freigabe - Bitte Warten!", "Freigabe - Bitte Warten!");



		// Two positional placeholders for first and last name, inside single quotes.
		table.put("F\u00FCr die Eingabe '%1$s %2$s' wurden gleiche oder \u00E4hnliche Personen gefunden!", "F\u00FCr die Eingabe '%1$s %2$s' wurden gleiche oder \u00E4hnliche Personen gefunden!");



		table.put("F\u00FCr die Eingabe '%1$s' wurden gleiche oder \u00E4hnliche ARGEn gefunden!", "F\u00FCr die Eingabe '%1$s' wurden gleiche oder \u00E4hnliche ARGEn gefunden!");



		table.put("F\u00FCr die Eingabe '%1$s' wurden gleiche oder \u00E4hnliche Organisationen gefunden!", "F\u00FCr die Eingabe '%1$s' wurden gleiche oder \u00E4hnliche Organisationen gefunden!");



		table.put("Es wurden gleiche oder \u00E4hnliche Eintr\u00E4ge gefunden!", "Es wurden gleiche oder \u00E4hnliche Eintr\u00E4ge gefunden!");



		table.put("Falls der von Ihnen erstellte Eintrag bereits vorhanden ist, sollten Sie diesen verwenden, um unn\u00F6tige Duplikate zu vermeiden:", "Falls der von Ihnen erstellte Eintrag bereits vorhanden ist, sollten Sie diesen verwenden, um unn\u00F6tige Duplikate zu vermeiden:");



		table.put("Bei der \u00C4nderung des Namens wurde festgestellt, dass bereits Eintr\u00E4ge mit gleichem oder \u00E4hnlichem Namen existieren:", "Bei der \u00C4nderung des Namens wurde festgestellt, dass bereits Eintr\u00E4ge mit gleichem oder \u00E4hnlichem Namen existieren:");



		table.put("Folgende Personen mit \u00E4hnlichem oder gleichem Namen existieren bereits im aktiven oder in anderen Netzwerken:", "Folgende Personen mit \u00E4hnlichem oder gleichem Namen existieren bereits im aktiven oder in anderen Netzwerken:");



		table.put("Besitzt Zugeh\u00F6rigkeiten in den folgenden Organisationen:", "Besitzt Zugeh\u00F6rigkeiten in den folgenden Organisationen:");



		table.put("Sie k\u00F6nnen ggf. auf den \u00DCbersichtsseiten der verschiedenen Netzwerke \u00FCberpr\u00FCfen, ob es sich um die gleiche Person wie in Ihrer Eingabe handelt.", "Sie k\u00F6nnen ggf. auf den \u00DCbersichtsseiten der verschiedenen Netzwerke \u00FCberpr\u00FCfen, ob es sich um die gleiche Person wie in Ihrer Eingabe handelt.");



		table.put("Personen die bereits im aktiven Netzwerk existieren:", "Personen die bereits im aktiven Netzwerk existieren:");



		table.put("Sie k\u00F6nnen ggf. auf der \u00DCbersichtsseite \u00FCberpr\u00FCfen, ob es sich um die von Ihnen gew\u00FCnschte Person handelt.", "Sie k\u00F6nnen ggf. auf der \u00DCbersichtsseite \u00FCberpr\u00FCfen, ob es sich um die von Ihnen gew\u00FCnschte Person handelt.");



		table.put("Organisationen die bereits im aktiven Netzwerk existieren:", "Organisationen die bereits im aktiven Netzwerk existieren:");



		table.put("ARGEn die bereits im aktiven Netzwerk existieren:", "ARGEn die bereits im aktiven Netzwerk existieren:");



		table.put("Sie k\u00F6nnen ggf. auf der \u00DCbersichtsseite \u00FCberpr\u00FCfen, ob es sich um die von Ihnen gew\u00FCnschte Organisation handelt.", "Sie k\u00F6nnen ggf. auf der \u00DCbersichtsseite \u00FCberpr\u00FCfen, ob es sich um die von Ihnen gew\u00FCnschte Organisation handelt.");



		table.put("Sie k\u00F6nnen ggf. auf der \u00DCbersichtsseite \u00FCberpr\u00FCfen, ob es sich um die von Ihnen gew\u00FCnschte ARGE handelt.", "Sie k\u00F6nnen ggf. auf der \u00DCbersichtsseite \u00FCberpr\u00FCfen, ob es sich um die von Ihnen gew\u00FCnschte ARGE handelt.");



		// %1$s is the kind of entry and %2$s its name. The explanation below uses %1$s and %2$s in
		// two places in the sentence.
		table.put("Die bereits vorhandene %1$s '%2$s' mit dem aktiven Netzwerk verkn\u00FCpfen", "Die bereits vorhandene %1$s '%2$s' mit dem aktiven Netzwerk verkn\u00FCpfen");



		table.put("Diese %1$s ist bereits in einem anderen Netzwerk vorhanden. Falls Sie diese %2$s mit dem aktiven Netzwerk verkn\u00FCpfen wollen, w\u00E4hlen Sie bitte diese Auswahlm\u00F6glichkeit.", "Diese %1$s ist bereits in einem anderen Netzwerk vorhanden. Falls Sie diese %2$s mit dem aktiven Netzwerk verkn\u00FCpfen wollen, w\u00E4hlen Sie bitte diese Auswahlm\u00F6glichkeit.");



		table.put("weiter", "weiter");



		table.put("Eingabe weiterbearbeiten", "Eingabe weiterbearbeiten");



		table.put("Ausw\u00E4hlen, um Ihre bisherigen Eingaben weiterzuf\u00FChren", "Ausw\u00E4hlen, um Ihre bisherigen Eingaben weiterzuf\u00FChren");



		table.put("Warnung ignorieren und Eingaben trotzdem speichern", "Warnung ignorieren und Eingaben trotzdem speichern");



		table.put("Ausw\u00E4hlen, um diese Warnung zu ignorieren und die Eingaben zu speichern.", "Ausw\u00E4hlen, um diese Warnung zu ignorieren und die Eingaben zu speichern.");



		table.put("Der bereits vorhandenen Person '%1$s %2$s' eine neue Organisationszugeh\u00F6rigkeit hinzuzuf\u00FCgen", "Der bereits vorhandenen Person '%1$s %2$s' eine neue Organisationszugeh\u00F6rigkeit hinzuzuf\u00FCgen");



		table.put("Diese Person ist bereits vorhanden. Falls Sie dieser Person eine neue Organisationszugeh\u00F6rigkeit geben wollen, w\u00E4hlen Sie bitte diese Auswahlm\u00F6glichkeit.", "Diese Person ist bereits vorhanden. Falls Sie dieser Person eine neue Organisationszugeh\u00F6rigkeit geben wollen, w\u00E4hlen Sie bitte diese Auswahlm\u00F6glichkeit.");



		// Three positional placeholders: first name, last name, then the organisation.
		table.put("Die bereits vorhandene Person '%1$s %2$s' mit der Organisation '%3$s' mit dem aktiven Netzwerk verkn\u00FCpfen", "Die bereits vorhandene Person '%1$s %2$s' mit der Organisation '%3$s' mit dem aktiven Netzwerk verkn\u00FCpfen");



		table.put("Diese Person ist bereits in einem anderen Netzwerk vorhanden. Falls Sie die zugeh\u00F6rige Organisation inklusive aller zugeh\u00F6rigen Personen mit dem aktiven Netzwerk verkn\u00FCpfen wollen, w\u00E4hlen Sie bitte diese Auswahlm\u00F6glichkeit.", "Diese Person ist bereits in einem anderen Netzwerk vorhanden. Falls Sie die zugeh\u00F6rige Organisation inklusive aller zugeh\u00F6rigen Personen mit dem aktiven Netzwerk verkn\u00FCpfen wollen, w\u00E4hlen Sie bitte diese Auswahlm\u00F6glichkeit.");



		table.put("Die Differenz zwischen Start- und Enddatum ist negativ. Bitte geben sie ein anderes Datum ein.", "Die Differenz zwischen Start- und Enddatum ist negativ. Bitte geben sie ein anderes Datum ein.");



		table.put("Es wurden keine freien Zeilen f\u00FCr neue Eintr\u00E4ge gefunden! Durch klicken auf OK werden die Objektblatteintr\u00E4ge gespeichert und weitere freie Eintr\u00E4ge hinzugef\u00FCgt!", "Es wurden keine freien Zeilen f\u00FCr neue Eintr\u00E4ge gefunden! Durch klicken auf OK werden die Objektblatteintr\u00E4ge gespeichert und weitere freie Eintr\u00E4ge hinzugef\u00FCgt!");



		// The quotes and "#" are literal text. The missing space before "ACHTUNG" is part of the
		// key.
		table.put("Es wird eine Kopie des Objektblattes '%1$s' mit dem Prefix 'Kopie#_' angelegt.ACHTUNG: Diese Kopie wird erst durch Klicken auf 'Speichern' permanent gespeichert!", "Es wird eine Kopie des Objektblattes '%1$s' mit dem Prefix 'Kopie#_' angelegt.ACHTUNG: Diese Kopie wird erst durch Klicken auf 'Speichern' permanent gespeichert!");



		table.put("Die bereits vorhandene %1$s '%2$s' bearbeiten", "Die bereits vorhandene %1$s '%2$s' bearbeiten");



		table.put("Diese %1$s ist im aktiven Netzwerk bereits vorhanden. Falls Sie diese %2$s bearbeiten wollen, w\u00E4hlen Sie bitte diese Auswahlm\u00F6glichkeit.", "Diese %1$s ist im aktiven Netzwerk bereits vorhanden. Falls Sie diese %2$s bearbeiten wollen, w\u00E4hlen Sie bitte diese Auswahlm\u00F6glichkeit.");



		table.put("Die Eingabe weiterbearbeiten", "Die Eingabe weiterbearbeiten");



		table.put("Ausw\u00E4hlen, um Ihre bisherigen Eingaben weiterzuf\u00FChren und diese Warnung zu ignorieren.", "Ausw\u00E4hlen, um Ihre bisherigen Eingaben weiterzuf\u00FChren und diese Warnung zu ignorieren.");



		// Last entry added. After this method returns, the static initializer stores the filled
		// table in the static field.
		table.put("Es ist ein Fehler aufgetreten! Die Detailansicht konnte nicht angezeigt werden!", "Es ist ein Fehler aufgetreten! Die Detailansicht konnte nicht angezeigt werden!");
	}

	/**
	 * Builds a new Hashtable on every call, so a caller may change the returned map without
	 * affecting other callers or the message table. It holds one pair, singular "Eintrag" to
	 * plural "Einträge", matching the array stored under that key.
	 */
	public static final Hashtable get_msgid_plural_table() {
		final Hashtable plural=new Hashtable();
		// Maps the singular key to its plural text. It must stay in step with the two-element
		// array stored under "Eintrag" in the message table.
		plural.put("Eintrag", "Eintr\u00E4ge");
		return plural;
	}
	/**
	 * Returns the stored value exactly as it is, so for "Eintrag" the caller gets the whole
	 * String[] rather than only the singular. For an absent key it returns null and does not
	 * consult the parent bundle. A null key makes Hashtable.get throw NullPointerException.
	 */
	public Object lookup(final String key) {
		return table.get(key);
	}

	/**
	 * The hook ResourceBundle.getObject calls. A null return for an absent key lets getObject try
	 * the parent chain, and MissingResourceException is thrown there only when no bundle in the
	 * chain has the key. A null key throws NullPointerException from Hashtable.get.
	 */
	public Object handleGetObject(final String key) throws MissingResourceException {
		final Object o = table.get(key);
		// Reduces an array value to element 0, the singular, so getString works for "Eintrag" and
		// returns "Eintrag". This depends on any array being non-empty; the one shown has two
		// elements. getStringArray on that key receives this single String, not the array.
		return (o instanceof String[])?((String[])o)[0] : o;
	}

	/**
	 * Lists only this bundle's own keys, including the empty header key, and does not merge in the
	 * parent's keys. Hashtable.keys returns them in no particular order.
	 */
	public Enumeration getKeys () {
		return table.keys();
	}

	/**
	 * Turns a count into an index into a plural array: 0 for exactly one, 1 for every other value.
	 * For example, n=1 gives 0 (singular), while n=0, n=2 and n=-5 all give 1 (plural). The same
	 * rule appears in the header under the empty key.
	 */
	public static  long pluralEval (long n) {
		// Comparing with 1 alone means zero and negative counts take the plural form, as German
		// does for zero.
		return ((n != 1) ? 1 : 0);
	}

	/**
	 * Returns the parent field that ResourceBundle.setParent sets, for example when getBundle
	 * links this bundle to a more general one. It is null when no parent was set.
	 */
	public ResourceBundle getParent(){	return parent; }
}
