package at.cdes.tapestry.i18n;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages_de extends ResourceBundle {
	private static final Hashtable table;

	static void clinit_part_1(Hashtable table) {




		table.put("Bestandsplanung", "Bestandsplanung");



		table.put("zu Projektstatus", "zu Projektstatus");



		table.put("Pl\u00E4ne unver\u00E4ndert \u00FCbernehmen", "Pl\u00E4ne unver\u00E4ndert \u00FCbernehmen");



		table.put("Filter", "Filter");



		table.put("Upload von", "Upload von");



		table.put("Ziel Objektblatt [Pr\u00FCfblatt] Planer", "Ziel Objektblatt [Pr\u00FCfblatt] Planer");



		table.put("Neue Version uploaden", "Neue Version uploaden");



		table.put("Unver\u00E4ndert<br/>\u00FCbernehmen", "Unver\u00E4ndert<br/>\u00FCbernehmen");



		table.put("alle ausw\u00E4hlen", "alle ausw\u00E4hlen");



		table.put("unver\u00E4nderte \u00DCbernahme", "unver\u00E4nderte \u00DCbernahme");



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



		table.put("Mit der gew\u00E4hlten Konfiguration werden f\u00FCr diesen Teilnehmer alle Projektstatii gesperrt!", "Mit der gew\u00E4hlten Konfiguration werden f\u00FCr diesen Teilnehmer alle Projektstatii gesperrt!");



		table.put("An", "An");



		table.put("und Stellvertreter", "und Stellvertreter");



		table.put("alle Projektteilnehmer des Projekts", "alle Projektteilnehmer des Projekts");



		table.put("Betreff", "Betreff");



		table.put("Kopie ergeht automatisch an den Absender", "Kopie ergeht automatisch an den Absender");



		table.put("Senden", "Senden");



		table.put("Der Inhalt des Emails darf nicht leer sein!", "Der Inhalt des Emails darf nicht leer sein!");



		table.put("Sie haben keinen Betreff angegeben. Durch Klick auf OK wird das Email ohne Betreff versandt.", "Sie haben keinen Betreff angegeben. Durch Klick auf OK wird das Email ohne Betreff versandt.");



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



		table.put("MayIssue", "MayIssue");



		table.put("Objektblatt\n[Pr\u00FCfblatt]\nPlaner", "Objektblatt\n[Pr\u00FCfblatt]\nPlaner");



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



		table.put("Bemerkung zur Ung\u00FCltigerkl\u00E4rung<br> der vorhergehenden Version", "Bemerkung zur Ung\u00FCltigerkl\u00E4rung<br> der vorhergehenden Version");



		table.put("Stellungnahme zu diesem upload", "Stellungnahme zu diesem upload");



		table.put("Stellungnahme zu", "Stellungnahme zu");



		table.put("Aufgabe durchgewunken", "Aufgabe durchgewunken");



		table.put("Versp\u00E4tete Aufgabe \u00FCbernommen von", "Versp\u00E4tete Aufgabe \u00FCbernommen von");



		table.put("Diese Pr\u00FCfphase erfordert eine Freigabe. Der Freigabeknoten ist aber nicht besetzt!", "Diese Pr\u00FCfphase erfordert eine Freigabe. Der Freigabeknoten ist aber nicht besetzt!");



		table.put("Das upload kann nicht fortgesetzt werden. Bitte kontaktieren Sie den Projektadministrator.", "Das upload kann nicht fortgesetzt werden. Bitte kontaktieren Sie den Projektadministrator.");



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



		table.put("Es k\u00F6nnen mehrere Suchbegriffe durch Leerzeichen getrennt eingegeben werden. Wenn ein bestimmter Suchbegriff Leerzeichen enth\u00E4lt, k\u00F6nnen Sie diese durch Anf\u00FChrungszeichen sch\u00FCtzen. Beispiele", "Es k\u00F6nnen mehrere Suchbegriffe durch Leerzeichen getrennt eingegeben werden. Wenn ein bestimmter Suchbegriff Leerzeichen enth\u00E4lt, k\u00F6nnen Sie diese durch Anf\u00FChrungszeichen sch\u00FCtzen. Beispiele");



		table.put("Suchbegriff", "Suchbegriff");



		table.put("AN BG ST", "AN BG ST");



		table.put("Resultat", "Resultat");



		table.put("Alle Eintr\u00E4ge, die entweder 'AN', 'BG' oder 'ST' enthalten", "Alle Eintr\u00E4ge, die entweder 'AN', 'BG' oder 'ST' enthalten");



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



		table.put("Eintrag", new String[] {"Eintrag", "Eintr\u00E4ge",});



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



		table.put("Excel Export generiert durch c.des am ", "Excel Export generiert durch c.des am ");



		table.put("Aufgabenseite", "Aufgabenseite");



		table.put("Status / Aufenthalt", "Status / Aufenthalt");



		table.put("Freigabedatum", "Freigabedatum");



		table.put("Status Planpr\u00FCfung", "Status Planpr\u00FCfung");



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



		table.put("Ma\u00DF- stab", "Ma\u00DF- stab");



		table.put("Ausgabe", "Ausgabe");



		table.put("Vorlage Datum", "Vorlage Datum");



		table.put("von km - km", "von km - km");



		table.put("alles abw\u00E4hlen", "alles abw\u00E4hlen");



		table.put("Keine Farbe", "Keine Farbe");



		table.put("Farbauswahl", "Farbauswahl");



		table.put("Sonntag", "Sonntag");



		table.put("SonntagMontag", "SonntagMontag");



		table.put("SonntagMontagDienstag", "SonntagMontagDienstag");



		table.put("SonntagMontagDienstagMittwoch", "SonntagMontagDienstagMittwoch");



		table.put("Donnerstag", "Donnerstag");



		table.put("DonnerstagFreitag", "DonnerstagFreitag");



		table.put("DonnerstagFreitagSamstag", "DonnerstagFreitagSamstag");



		table.put("Berechnetes Datum: %1$s bei einer Dauer von  %2$s Tagen", "Berechnetes Datum: %1$s bei einer Dauer von  %2$s Tagen");



		table.put("Datum konnte nicht ermittelt werden.", "Datum konnte nicht ermittelt werden.");



		table.put("Der Monat muss zwischen 1 and 12 liegen.", "Der Monat muss zwischen 1 and 12 liegen.");



		table.put("Der Tag muss zwischen 1 and 31 liegen.", "Der Tag muss zwischen 1 and 31 liegen.");



		table.put("Der Monat %1$s hat 30 Tage!", "Der Monat %1$s hat 30 Tage!");



		table.put("Februar %1$s hat nur %2$s Tage!", "Februar %1$s hat nur %2$s Tage!");



		table.put("Freigabe - Bitte Warten!", "Freigabe - Bitte Warten!");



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



		table.put("Die bereits vorhandene %1$s '%2$s' mit dem aktiven Netzwerk verkn\u00FCpfen", "Die bereits vorhandene %1$s '%2$s' mit dem aktiven Netzwerk verkn\u00FCpfen");



		table.put("Diese %1$s ist bereits in einem anderen Netzwerk vorhanden. Falls Sie diese %2$s mit dem aktiven Netzwerk verkn\u00FCpfen wollen, w\u00E4hlen Sie bitte diese Auswahlm\u00F6glichkeit.", "Diese %1$s ist bereits in einem anderen Netzwerk vorhanden. Falls Sie diese %2$s mit dem aktiven Netzwerk verkn\u00FCpfen wollen, w\u00E4hlen Sie bitte diese Auswahlm\u00F6glichkeit.");



		table.put("weiter", "weiter");



		table.put("Eingabe weiterbearbeiten", "Eingabe weiterbearbeiten");



		table.put("Ausw\u00E4hlen, um Ihre bisherigen Eingaben weiterzuf\u00FChren", "Ausw\u00E4hlen, um Ihre bisherigen Eingaben weiterzuf\u00FChren");



		table.put("Warnung ignorieren und Eingaben trotzdem speichern", "Warnung ignorieren und Eingaben trotzdem speichern");



		table.put("Ausw\u00E4hlen, um diese Warnung zu ignorieren und die Eingaben zu speichern.", "Ausw\u00E4hlen, um diese Warnung zu ignorieren und die Eingaben zu speichern.");



		table.put("Der bereits vorhandenen Person '%1$s %2$s' eine neue Organisationszugeh\u00F6rigkeit hinzuzuf\u00FCgen", "Der bereits vorhandenen Person '%1$s %2$s' eine neue Organisationszugeh\u00F6rigkeit hinzuzuf\u00FCgen");



		table.put("Diese Person ist bereits vorhanden. Falls Sie dieser Person eine neue Organisationszugeh\u00F6rigkeit geben wollen, w\u00E4hlen Sie bitte diese Auswahlm\u00F6glichkeit.", "Diese Person ist bereits vorhanden. Falls Sie dieser Person eine neue Organisationszugeh\u00F6rigkeit geben wollen, w\u00E4hlen Sie bitte diese Auswahlm\u00F6glichkeit.");



		table.put("Die bereits vorhandene Person '%1$s %2$s' mit der Organisation '%3$s' mit dem aktiven Netzwerk verkn\u00FCpfen", "Die bereits vorhandene Person '%1$s %2$s' mit der Organisation '%3$s' mit dem aktiven Netzwerk verkn\u00FCpfen");



		table.put("Diese Person ist bereits in einem anderen Netzwerk vorhanden. Falls Sie die zugeh\u00F6rige Organisation inklusive aller zugeh\u00F6rigen Personen mit dem aktiven Netzwerk verkn\u00FCpfen wollen, w\u00E4hlen Sie bitte diese Auswahlm\u00F6glichkeit.", "Diese Person ist bereits in einem anderen Netzwerk vorhanden. Falls Sie die zugeh\u00F6rige Organisation inklusive aller zugeh\u00F6rigen Personen mit dem aktiven Netzwerk verkn\u00FCpfen wollen, w\u00E4hlen Sie bitte diese Auswahlm\u00F6glichkeit.");



		table.put("Die Differenz zwischen Start- und Enddatum ist negativ. Bitte geben sie ein anderes Datum ein.", "Die Differenz zwischen Start- und Enddatum ist negativ. Bitte geben sie ein anderes Datum ein.");



		table.put("Es wurden keine freien Zeilen f\u00FCr neue Eintr\u00E4ge gefunden! Durch klicken auf OK werden die Objektblatteintr\u00E4ge gespeichert und weitere freie Eintr\u00E4ge hinzugef\u00FCgt!", "Es wurden keine freien Zeilen f\u00FCr neue Eintr\u00E4ge gefunden! Durch klicken auf OK werden die Objektblatteintr\u00E4ge gespeichert und weitere freie Eintr\u00E4ge hinzugef\u00FCgt!");



		table.put("Es wird eine Kopie des Objektblattes '%1$s' mit dem Prefix 'Kopie#_' angelegt.ACHTUNG: Diese Kopie wird erst durch Klicken auf 'Speichern' permanent gespeichert!", "Es wird eine Kopie des Objektblattes '%1$s' mit dem Prefix 'Kopie#_' angelegt.ACHTUNG: Diese Kopie wird erst durch Klicken auf 'Speichern' permanent gespeichert!");



		table.put("Die bereits vorhandene %1$s '%2$s' bearbeiten", "Die bereits vorhandene %1$s '%2$s' bearbeiten");



		table.put("Diese %1$s ist im aktiven Netzwerk bereits vorhanden. Falls Sie diese %2$s bearbeiten wollen, w\u00E4hlen Sie bitte diese Auswahlm\u00F6glichkeit.", "Diese %1$s ist im aktiven Netzwerk bereits vorhanden. Falls Sie diese %2$s bearbeiten wollen, w\u00E4hlen Sie bitte diese Auswahlm\u00F6glichkeit.");



		table.put("Die Eingabe weiterbearbeiten", "Die Eingabe weiterbearbeiten");



		table.put("Ausw\u00E4hlen, um Ihre bisherigen Eingaben weiterzuf\u00FChren und diese Warnung zu ignorieren.", "Ausw\u00E4hlen, um Ihre bisherigen Eingaben weiterzuf\u00FChren und diese Warnung zu ignorieren.");



		table.put("Es ist ein Fehler aufgetreten! Die Detailansicht konnte nicht angezeigt werden!", "Es ist ein Fehler aufgetreten! Die Detailansicht konnte nicht angezeigt werden!");
	}

	public static final Hashtable get_msgid_plural_table() {
		final Hashtable plural=new Hashtable();
		plural.put("Eintrag", "Eintr\u00E4ge");
		return plural;
	}
	public Object lookup(final String key) {
		return table.get(key);
	}

	public Object handleGetObject(final String key) throws MissingResourceException {
		final Object o = table.get(key);
		return (o instanceof String[])?((String[])o)[0] : o;
	}

	public Enumeration getKeys () {
		return table.keys();
	}

	public static  long pluralEval (long n) {
		return ((n != 1) ? 1 : 0);
	}

	public ResourceBundle getParent(){	return parent; }
}
