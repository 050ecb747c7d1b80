/*
 * Supplies Italian texts for a catalogue keyed by German source wording, as a ResourceBundle whose
 * class name has the it suffix that ResourceBundle.getBundle searches for. A static initializer
 * fills one shared Hashtable when the class is initialised, and instances only read it through
 * handleGetObject, lookup and getKeys. Most values are strings. The single plural entry is a
 * String array: handleGetObject yields its singular, pluralEval maps a count to an index, and
 * get_msgid_plural_table links the singular key to its plural key. Placeholders such as %s stay
 * unfilled, so whoever reads a value formats it.
 */
package at.cdes.tapestry.i18n;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Subclasses ResourceBundle directly, so the base class's getObject and getString reach the texts
 * only through handleGetObject, and key enumeration goes through getKeys. When handleGetObject
 * gives null, the base class tries the parent bundle and throws MissingResourceException if no
 * bundle in the chain has the key. Instances hold no state of their own besides the inherited
 * parent link, so any number of them share the one static table.
 */
public class Messages_it extends ResourceBundle {
    /**
     * Holds every translation for the class. Keys are the German source texts compared with
     * equals, so capitalisation, punctuation, leading or trailing spaces, embedded line feeds and
     * HTML tags all have to match exactly. Values are Strings, except the single String[] plural
     * entry. Hashtable rejects null keys and values with NullPointerException, so no put here may
     * pass null.
     */
    private static final Hashtable table;

    static {
        // Filled as a local and copied into the final field only after the last put, so the field
        // never refers to a half-built map. The raw Hashtable type lets one map carry both String
        // values and the String[] plural entry without casts at the put calls.
        Hashtable t = new Hashtable();
        // The empty-string key holds the catalogue header rather than a user text: metadata lines
        // such as language, character encoding and a Plural-Forms rule with two forms, plural
        // whenever n is not 1, which pluralEval reproduces. Because it is an ordinary entry,
        // getKeys also returns the empty key, and asking the bundle for the empty string returns
        // this whole block.
        t.put("",
                "Project-Id-Version: cdes 4.1\nReport-Msgid-Bugs-To: \nPO-Revision-Date: 2020-10-06 14:44+0200\nLast-Translator: Jane Doe <translator@mail.example>\nLanguage-Team: Italian <it-team@mail.example>\nLanguage: it\nMIME-Version: 1.0\nContent-Type: text/plain; charset=UTF-8\nContent-Transfer-Encoding: 8bit\nPlural-Forms: nplurals=2; plural=(n != 1);\nX-Generator: Poedit 2.2.3\n");
        // First of the error messages. A key only hits when the caller passes the identical German
        // sentence, full stop included. A near miss returns null from handleGetObject, so the base
        // class falls back to the parent bundle, or throws MissingResourceException when there is
        // none.
        t.put("Sie haben keine Berechtigung diese Aktion auszuführen.",
                "Lei non ha l'autorizzazione ad effettoare questa azione");
        // This German sentence ends in a colon. Later keys that start with the same words but
        // continue with a second sentence, about the message or the archive size, are separate
        // entries, so the caller must pass the whole string it wants.
        t.put("Es ist ein Fehler aufgetreten:", "È sorto uno sbaglio.");
        // Delivery-catalogue errors come as a run of separate keys, one per failure case: empty,
        // already released, none chosen, action refused. Each is looked up on its own, so a new
        // failure case needs its own key here rather than a parameter.
        t.put("Der Planlieferkatalog beinhaltet keine Dokumente.",
                "Il catalogo di consegna elaborati non contiene documenti");
        t.put("Der Planlieferkatalog wurde bereits freigegeben.",
                "Il catalogo di conesgna elaborati é già stato approvato.");
        t.put("Sie haben keinen Planlieferkatalog gewählt.",
                "Lei non ha scelto un catalogo di consegna elaborati");
        t.put("Die Planlieferkatalogsaktion kann nicht durchgeführt werden",
                "L'azione richiesta nel catalogo di consegna elaborati non può essere eseguita");
        // The %s in the key is matched literally, not as a wildcard: the caller looks up the
        // unformatted pattern and then fills the returned value, whose single %s takes the
        // document number. Example: formatting the value with "A-12" puts 'A-12' inside the quotes
        // of the Italian sentence. The table never formats anything itself.
        t.put("Die Dokumentnummer '%s' ist mehrfach verhanden",
                "Il numero di documento '%s' é già esistente");
        // Long sentences are keys like any other. A single changed character in the German text,
        // even a comma, makes this entry unreachable, and the lookup falls through to the parent
        // bundle.
        t.put("Sie besitzen für die aktuelle Organisation kein Zertifikat, mit dem sie signieren können.",
                "Nell'organizzazione scelta Lei non é in possesso della certificazione per potere firmare");
        // Several nearly identical 'nothing chosen' keys follow, for network, project, subproject,
        // plans and organisation. Each names its object in the German wording, so they are not one
        // template with a placeholder, and each needs its own entry.
        t.put("Sie haben kein Netzwerk ausgewählt.", "Lei non ha scelto un Network");
        t.put("Sie haben kein Projekt ausgewählt.", "Lei non ha scelto un progetto");
        t.put("Sie haben kein Subprojekt ausgewählt.", "Lei non ha scelto un Subprogetto");
        t.put("Es wurden keine Pläne selektiert.", "Lei non ha selezionatoto degli elaborati");
        t.put("Es wurden keine Organisation ausgewählt.", "Non é stata selezionata un organizzazione");
        t.put("Keine ID vorhanden.", "Non esiste l'ID");
        t.put("Keine Prüfläufe im Netzwerk gefunden.",
                "Non sono state trovate procedure di verifica nel Network");
        t.put("Die Objektliste beinhaltet keine Objekte.", "La lista di oggetti non contiene oggetti");
        t.put("Diese Objektliste wurde bereits freigegeben.",
                "Questa lista di oggetti é già stata approvata");
        t.put("Sie haben keine Objekliste gewählt.", "Lei non ha scelto una lista di oggetti");
        // The dash and the closing exclamation mark both belong to this key, so a caller passing
        // the sentence without either misses this entry.
        t.put("Objektliste konnte nicht freigegeben werden - Bitte überprüfen Sie, ob allen Objektblättern ein Prüblatt zugeordnet ist!",
                "La lista di oggetti non é stata approvata - Si prega di verificare se ad ogni folgio di oggetto é stato abbinato un foglio di verifica");
        t.put("Die Objektlistenaktion kann nicht durchgeführt werden",
                "L'azione di lista oggetti non può essere eseguita");
        t.put("Sie haben keine Aufgabe gewählt.", "Lei non ha scelto un incarico");
        t.put("Sie haben keine Dokumentversion gewählt.", "Lei non ha scelto una versione del documento");
        t.put("Es wurde keine Projektbeteiligung von Ihnen gefunden, um die Bestellung zu bearbeiten.",
                "Non è stata trovata una Sua partecipazione al progetto per potere procedere all'elaborazione della richiesta.");
        t.put("Der Bestellungschritt kann nicht durchgeführt werden",
                "Il passo richiesto non può essere eseguito.");
        t.put("Sie haben kein Dokument gewählt.", "Lei non ha scelto un documento.");
        t.put("Sie haben keine Fachbereiche gewählt.", "Lei non ha scelto dei settori");
        t.put("Das gewählte Dokument besitzt bereits eine upgeloadete Datei.",
                "Il documento scelto é già in possesso di un file uploadato.");
        t.put("Dieses Dokument wurde bereits ungültig gesetzt.",
                "Questo documento é già stato dichiarato non valido.");
        // Three sentences form one key, and the value is likewise one string with three sentences,
        // returned whole; a single sentence of it cannot be looked up alone.
        t.put("Kein gültiges Objektblatt gefunden. Die Aufgabe ist inkonsistent und wahrscheinlich ungültig. Bitte kontaktieren Sie den Systemadministrator.",
                "Non é stato trovato un folgio di oggetto valido. L'incarico é inconsistente e possibilmente non valido. Si prega di contattare l'amministratore del sistema.");
        t.put("Die Prüfung kann nicht durchgeführt werden", "La verifica non può essere svolta");
        t.put("Zu dieser Anfrage besteht bereits ein Zertifikat.",
                "Per questa richiesta sussiste già una certificazione.");
        t.put("Sie haben keinen korrekten Sicherheitscode eingegeben.",
                "Lei non ha inserito il codice di sicurezza corretto");
        // Two %s, in the same order in key and value: field name first, then the value already in
        // use. Example: arguments "Name" and "X1" give 'Il campo "Name" deve essere univoco. Il
        // valore "X1" è già occupato.' The escaped \" are literal double quotes in both strings.
        t.put("Das Feld \"%s\" muss eindeutig sein. Der Wert \"%s\" ist schon belegt.",
                "Il campo \"%s\" deve essere univoco. Il valore \"%s\" è già occupato.");
        // Messages about reading an uploaded drawing file start here. They are full paragraphs
        // with no placeholders, so they read the same whatever file failed.
        t.put("Der HPGL Interpreter konnte Ihre Datei nicht korrekt interpretieren. Bitte prüfen Sie, ob Ihre Datei eine korrekte HPGL-Datei ist oder kontaktieren Sie Ihren Administrator.",
                "L'interprete HPLG non é in grado di interpretare correttamente il Suo file. Si prega di verificare, se il file é un file HPLG corretto o di contattare l'amministratore.");
        t.put("Beim Suchen des Planschilds in der upgeloadeten Datei ist ein E/A Fehler aufgetreten. Wenn das Problem in ein paar Minuten erneut auftritt, kontaktieren Sie bitte Ihren Administrator.",
                "Nella ricerca del frontespizio dell'elaborato si é verificato un'errore. Se il problema dovesse sussistere si prega di contattare l'ammoinistratore.");
        // Ends with three dots as a waiting notice. Other 'please wait' texts below have their own
        // wording, so each is its own entry.
        t.put("Das Planschild wird gerade in der upgeloadeten Datei gesucht. Bitte warten...",
                "Il frontespizio dell 'elaborato del file caricato viene ricercato. Prego attendere...");
        t.put("Sie haben ein leeres neues Passwort angegeben.",
                "Lei ha indicato una password nuovache é vuota.");
        t.put("Sie haben zwei verschiedene neue Passwörter angegeben.",
                "Lei ha indicato due password nuove diverse.");
        t.put("Sie haben einen grafischen Kommentar für eine Dokumentversion abgeschickt, welche von Ihnen oder einem Ihrer Stellverterter bereits geprüft wurde.",
                "Lei ha inviato un commento grafico per una versione di docuemnto, che é stato già verificato da Lei o dal Suo sostitoto.");
        t.put("Bitte geben sie eine Sicherheitsfrage und eine Antwort dazu ein.",
                "Si prega di indicare una domanda di sicurezza e la risposta appartenente");
        // This key ends with a full stop. A later key with the same words ends with an exclamation
        // mark, and which entry is found depends only on the punctuation the caller passes.
        t.put("Sie sind nicht eingeloggt.", "Lei non é collegato.");
        // One %s, filled with an address by whoever formats the value. The value keeps exactly one
        // placeholder, so a single-argument format call works for both languages.
        t.put("Sie haben die Applikation über eine unzulässige Adresse erreicht. Sie werden zur Ihrer Zugangsadresse %s weitergeleitet.",
                "Lei ha raggiunto l'applicazione tramite un  indirizzo non valido. Lei verrà connesso al suo indirizzo di accesso %s.");
        // Single-word labels begin here. Case matters: 'inaktiv' here and 'Aktiv' and 'aktiv'
        // further down are independent keys, and a lookup with other capitalisation finds none of
        // them.
        t.put("inaktiv", "Inattivo");
        t.put("Filtern", "filtrare");
        t.put("Personen/Fachbereiche", "Persone/Settori");
        // A near twin of a later key that reads 'Plankopf' where this one reads 'Planschild'. Each
        // wording is its own entry.
        t.put("Prüfungen zu diesem Fachbereich werden auf dem Planschild abgebildet",
                "Verifiche a tale dipartimento vengono raffigurate su questo cartello pianta");
        // 'Personen' and the combined 'Personen/Fachbereiche' just above are unrelated keys; the
        // slash is ordinary text, not a separator the class understands.
        t.put("Personen", "Persone");
        // Lowercase 'version' is a different key from capitalised 'Version' below, although both
        // map to the same Italian word. Hashtable allows equal values under different keys, so
        // both spellings resolve.
        t.put("version", "Versione");
        // 'release' and 'date' map to themselves. An identity entry still counts as found, so the
        // bundle returns the text instead of consulting the parent or throwing
        // MissingResourceException.
        t.put("release", "release");
        t.put("date", "date");
        t.put("Gruppierung terminorientiert", "Raggruppamento sulla base di  termini");
        t.put("Gruppierung Verantwortlich/Stellvertretend",
                "Raggruppamento sulla base di  responsabili/sostituti");
        t.put("Alle Register", "Tutti i registri");
        t.put("Verantwortlich", "Responsabile");
        t.put("Stellvertretend", "Sostituto");
        // 'Heute' here and 'heute' further down are separate keys with different values, so the
        // capitalisation the caller passes picks the entry.
        t.put("Heute", "oggi");
        t.put("Zukünftig", "Futuro");
        t.put("Ohne Termin", "Senza scadenza");
        t.put("Alle", "Tutti");
        t.put("Signaturmappe", "Portadocumenti da firmare");
        t.put("Verspätet", "In ritardo");
        t.put("Version", "Versione");
        t.put("Hauptprojekt", "Progetto principale");
        t.put("Projektart", "Tipo di progetto");
        t.put("Projektname", "Nome progetto");
        t.put("Maßstab", "Scala");
        t.put("Farbe", "Colore");
        t.put("wie dargestellt", "Come rappresentato");
        t.put("Projektstatus", "Stato progetto");
        t.put("Projektarten", "Tipi di progetto");
        t.put("Netzwerk", "Rete");
        t.put("Organisation", "Organizzazione");
        t.put("Zertifikate", "Certificati");
        t.put("Einladungen", "Inviti");
        t.put("gesendet", "Inviato");
        // 'Projekt' and the plural 'Projekte' are unrelated keys. Ordinary plural nouns in this
        // table are separate entries and do not go through pluralEval, which only serves String[]
        // values.
        t.put("Projekt", "progetto");
        t.put("Optionen", "Opzioni");
        t.put("Objektblattdefinition", "Definizione del foglio d'oggetto");
        t.put("Benachrichtigungen", "Avvisi");
        t.put("Person", "Persona");
        t.put("Zugangsdaten", "Dati per l'accesso");
        t.put("Aktiv", "Attivo");
        t.put("Archivierung beantragt", "Richiesta archiviazione");
        t.put("Restaurierung beantragt", "Richiesto il restauro");
        t.put("Dokumenttyp", "Tipo di documento");
        t.put("Plannummernschema", "Schema di numero di piante");
        t.put("Rollen", "Ruoli");
        // The double dashes and spaces are part of this key, so a caller passing just 'Alle' gets
        // the plain entry defined earlier instead.
        t.put("-- Alle --", "-- tutti --");
        t.put("Diesen Eintrag durch Klicken und Ziehen in angrenzende Felder kopieren.",
                "Questa nota copiare in campi adiacenti usando clicc e tiro.");
        t.put("Planung", "pianificazione");
        t.put("Planarchiv", "Archivio piante");
        t.put("Projektarchivierung", "Archiviazione progetto");
        t.put("Auftragsnr.", "Numero d'incarico");
        // The bounds 1 and 99 are literal digits, not placeholders. The message always names this
        // range, whatever limit a caller checks, and a different range in the text needs the key
        // and the value changed together.
        t.put("Der Wert für das Kürzel muss zwischen 1 und 99 liegen.",
                "Il valore per la sigla si deve trovare tra 1 e 99.");
        t.put("Der eingegebene Wert für das Kürzel muss eine Ganzzahl zwischen 1 und 99 sein.",
                "Il valore introdotto per la sigla dev'essere un numero intero tra 1 e 99.");
        // %s sits mid-sentence in both languages and takes the version label. The value keeps
        // exactly one placeholder, so one argument fills either text.
        t.put("Version %s nicht freigegeben", "Versione %s non autorizzata");
        t.put("Die Aktion muss mit dem AG abgesprochen sein, bitte kreuzen Sie in diesem Fall die zugehörige Checkbox an!",
                "L'azione dev'essere concordata con l'appaltante, in questo caso la preghiamo di segnare con crocetta il box di controllo appartenente!");
        // 'n/a' is matched as a literal three-character key including the slash; this class gives
        // it no special meaning as a missing-value marker.
        t.put("n/a", "n.d.");
        t.put("Die Aktion wurde mit dem AG abgesprochen.",
                "L'azione é stata concertata con la committenza.");
        // Document-version status descriptions follow. Each joins a state and its consequence with
        // a dash, and the whole phrase, dash and spaces included, is the key.
        t.put("in Prüfung - freigegebene Version weiterhin gültig",
                "In verifica - versione approvata é ancora valida");
        t.put("ungültig - neue freizugebende Version in Prüfung",
                "Non valido - versione nuova da approvare si trova in verifica");
        t.put("ungültig - durch neue freigegebene Version ersetzt",
                "Non valido - sostituito da nuova versione approvata");
        t.put("aktuell freigegebene Version", "Versione approvata attuale");
        t.put("ungültig - vorhergehende Version reaktiviert", "Non valido - versione anteriore riattivata");
        t.put("gelöscht", "Cancellato");
        t.put("S/W", "Bianco/nero");
        t.put("Dokumentversion", "Versione documento");
        t.put("Dateiformat", "Formato file");
        t.put("Auswahl", "Scelta");
        t.put("Dokumente", "Documenti");
        t.put("Hochgeladene Pläne", "Piante caricate");
        // The parenthesised suffix makes this a separate key from the plain 'Hochgeladene Pläne'
        // just above.
        t.put("Hochgeladene Pläne (ohne Revisionen)", "Piante caricate (senza revisione)");
        t.put("Anzahl Revisionen je Plan", "Numero revisioni per ciascun pianta");
        t.put("Signaturen", "Segnature");
        // Lowercase 'ja' and 'nein' here and capitalised 'Ja' and 'Nein' further down are four
        // separate keys mapping to the same two Italian words.
        t.put("ja", "Sì");
        t.put("nein", "No");
        // Titles used as standalone labels. The salutation templates further down carry their own
        // wording and do not refer to these entries; values in this table never reference other
        // keys.
        t.put("Herr", "Signor");
        t.put("Frau", "Signora");
        t.put("Planer", "Progettista");
        t.put("Prüfer", "Esaminatore");
        t.put("Projektleiter", "Responsabile di progetto");
        // Five labels grading how closely something was matched. Each wording is its own key, and
        // the table encodes no order among them.
        t.put("Sehr zweifelhafte Übereinstimmung", "Accordo molto dubbioso");
        t.put("Zweifelhafte Übereinstimmung", "Accordo dubbioso");
        t.put("Gefunden - gute Übereinstimmung", "Trovato - accordo buono");
        t.put("Gefunden - sehr gute Übereinstimmung", "Trovato - accordo molto buono");
        t.put("Nicht gefunden", "Non trovato");
        // Document status labels begin. The 'Status X' and 'Status U' suffixes below are part of
        // the German keys, so the letter must be passed in the same case.
        t.put("Kein Status", "Nessuno stato");
        t.put("Nicht upgeloadet", "Upload non avvenuto");
        t.put("In Prüfung", "In verifica");
        t.put("Freigegeben", "Rilasciato");
        t.put("Nicht freigegeben", "Non rilasciato");
        t.put("Freigabe abgelehnt", "Rilascio rifiutato");
        t.put("Ungültig - Status X", "Non valido - stato x");
        t.put("Ungültig - Status U", "Non valido - stato u");
        t.put("Ohne Prüflauf", "Senza procedura di verifica");
        t.put("Bestand", "Stato esistente");
        t.put("durch Bestandsplan ersetzt", "Sostituito da pianta dello stato esistente");
        t.put("Die Datei konnte nicht interpretiert werden.", "Non é possibile interpretare il file");
        t.put("Prüfstatus", "Stato di verifica");
        t.put("Fachbereich", "Dipartimento");
        t.put("Ergebnis", "Risultato");
        t.put("Prüfbemerkung", "Osservazione verifica");
        t.put("Ihr Download wird gerade erzeugt. Bitte warten...",
                "Il Download stà caricando. Prego attendere...");
        t.put("Objekt", "Oggetto");
        t.put("Plan", "Pianta");
        t.put("zum Termin", "Alla scadenza");
        t.put("Auftragsnummer", "Numero d'incarico");
        t.put("Anzahl Positionen", "Numero posizioni");
        // Headings for notification e-mails start here. Each of these keys ends with a colon,
        // which must be part of the lookup string.
        t.put("Die folgenden Prüfaufgaben sind in Kürze zu erledigen:",
                "I lavori seguenti di verifica sono da eseguire tra poco:");
        t.put("Die folgenden Pläne sind in Kürze auf die Plattform zu laden:",
                "Le piante seguenti sono da caricare sulla piattaforma tra poco:");
        t.put("Folgende Pläne sind zur Planprüfung eingegangen:",
                "Le piante seguenti sono stati trasmessi per la verifica piante.");
        t.put("Die Termine Ihrer Prüfaufgaben für folgende Pläne wurden geändert:",
                "Le scadenze per i vostri lavori di verifica per le seguenti piante sono state cambiate:");
        t.put("Die Termine folgender Planlieferkatalogeinträge wurden freigegeben.",
                "Le scadenze per le seguenti registrazioni di catalogo delle forniture delle piante sono state liberate.");
        t.put("Die entsprechenden Aufgaben wurden für Sie generiert:",
                "I lavori corrispondenti sono stati creati per lei:");
        t.put("Die Termine folgender Planlieferkatalogeinträge wurden geändert:",
                "Le scadenze per le seguenti registrazioni di catalogo delle forniture delle piante sono state cambiate:");
        t.put("Folgende Pläne sind fertig geprüft und warten auf Ihre Einarbeitungen:",
                "Per le piante seguenti la verifica è determinata ed aspettano di essere inserite:");
        t.put("Folgende Pläne wurden freigegeben:", "Le seguenti piante sono state autorizzate:");
        t.put("Die Freigabe folgender Pläne wurden abgelehnt:",
                "Il rilascio delle seguenti piante é stato rifiutato:");
        // The value contains a line feed that the key lacks, so the returned Italian heading spans
        // two lines wherever the text is printed as is. Several headings below carry such line
        // feeds in their values as well.
        t.put("Folgende Pläne wurden für ungültig erklärt und gehen zu einem späteren Zeitpunkt erneut in den Prülauf:",
                "Le seguenti piante sono state dichiarate non valide ed \nentrano nel ciclo di verifica più tardi:");
        t.put("Folgende Pläne entfallen ersatzlos:",
                "Le seguenti piante sono state eliminate prive di sostituzione:");
        t.put("Folgende Pläne wurden gelöscht und gehen erneut in den Prülauf:",
                "Le seguenti piante sono state eliminate ed entrano di nuovo \nnel ciclo di verifica:");
        t.put("Ihre Prüfaufgaben für folgende Pläne sind obsolet, weil Sie aus der Prüfmatrix ausgetragen wurden:",
                "I vostri lavori di verifica sono obsoleti, perchè lei è \nstata/o cancellata/o dalla matrice di verifica:");
        t.put("Für folgende Pläne wurde die Benachrichtigung über das Eintreten eines Ereignisses konfiguriert:",
                "Per le seguenti piante é stato configurato l'avviso di \nsubentramento di un evento:");
        t.put("Folgende von Ihnen überwachte Aufgaben sind verspätet:",
                "Le seguenti da lei sorvegliati lavori sono in ritardo:");
        t.put("Folgende Pläne wurden ungültig erklärt, da eine Revision freigegeben wurde:",
                "Le seguenti piante sono state dichiarate non valide, che è stata autorizzata un revisione:");
        t.put("Folgende Plotaufträge sind eingegangen:",
                "Gli seguenti incarichi di plottaggio sono arrivati:");
        t.put("Zu folgenden Plänen wurde ein Original angefordert:",
                "Per le seguente piante é stato richiesto un originale:");
        // One %s after 'durch' takes a name. The value keeps it at the end too, so the argument
        // list is the same for both languages.
        t.put("Automatisch generiertes e-mail durch %s.", "E-mail creata automatica da %s.");
        // %s receives a link. Because the whole sentence including the placeholder is the key, the
        // pattern must be looked up before the link is inserted; a lookup with the link already
        // filled in misses.
        t.put("Sie erreichen die Planprüfplattform unter dem link %s",
                "Lei può accedere alla piattaforma di verifica piante tramite il link %s");
        t.put("generiert durch Planprüfplattform c.des",
                "Creato da parte della piattaforma di verifica piante c.des");
        t.put("Subprojekt", "Subprogetto");
        t.put("Objektblatt", "Folgio d'oggetto");
        t.put("Plannummer", "Numero pianta");
        t.put("Planzustellung c.des", "Consegna pianta c.des");
        t.put("Knoten", "Nodo");
        t.put("Datum", "Data");
        t.put("Planupload", "Upload pianta");
        t.put("Plottauftrag annehmen", "Accettare incarico di plottaggio");
        t.put("Anforderung Originaldatei", "Richiesta file originale");
        // A salutation with one %s for the name; the exclamation mark is part of both key and
        // value.
        t.put("S.g. %s!", "Gentile %s!");
        t.put("Sie haben die Neuausstellung ihres CDES Benutzerzugangs beantragt.",
                "Ha richiesto il nuovo rilascio del suo accesso utente CDES.");
        t.put("Klicken sie hier um ihren Zugang zu erneuern.", "Clicca qui per rinovare il suo accesso.");
        // The key spans three lines: the closing phrase, an empty line and the signature line with
        // a trailing line feed. The lookup string must contain the same \n characters, and the
        // value keeps the same layout, so the mail text keeps its spacing in either language.
        t.put("mfg\n\nIhr CDES-Betreiber\n", "Distinti saluti\n\nSuo gestore CDES\n");
        t.put("Die Rolle Projektadministrator konnte nicht gefunden werden.",
                "La funzione amministratore progetto non era possibile trovare.");
        t.put("Die Rolle Projektleiter konnte nicht gefunden werden.",
                "La funzione capo progetto non era possibile trovare.");
        t.put("Kopie", "Copia");
        // Subject line of the archive-request mail, with one %s for the project; the matching body
        // is the next entry.
        t.put("Archivierung des Projekts %s angefordert", "Richiesta archiviazione del progetto %s");
        // Mail body with four %s: the first three fill the 'A B (C)' opening, the fourth the
        // project name. Example: arguments "F", "L", "u1", "P1" give 'F L (u1)' on the first line
        // and 'P1' on its own indented line. The value keeps the same count and order, plus the
        // line feeds and two-space indents, so one format call serves both languages.
        t.put("%s %s (%s)\nhat die Archvierung des Projekts\n\n  %s\n\nbeantragt.\n\nBitte veranlassen Sie die Archivierung der Daten im Menü\n\n  Netzwerk -> Projekt.\n\nBeim Archvieren des Projekts wird ein automatische e-mail\nan den Antragsteller gesendet.\n",
                "%s %s (%s)\nha richiesto l'archiviazione  del progetto\n\n  %s.\n\nSi prega di provvedere all'archiviazione dei dati nel menu\n\n  Network/Rete->Project/Progetto.\n\nAppena archiviato il progetto verrà inviata una e-mail automatica\nal richiedente.\n");
        t.put("Datensicherung des Projekts %s angefordert", "Richiesto il salvataggio dei dati del progetto %s");
        // Five %s in order: the three person fields, the project, then the directory for the
        // external backup. The Italian value keeps the five in the same order, so the arguments
        // need no reordering; the blank lines and indents inside are part of both strings.
        t.put("%s %s (%s)\nhat das Projekt\n\n  %s\n\narchiviert und die Sicherung auf ein externes Medium beantragt.\n\nBitte veranlassen Sie die Sicherung der Daten im Verzeichnis\n\n  %s\n\nauf einen externen Datenträger.\nAnschließend löschen Sie bitte den Datenbestand des Projekts\nim Menü\n\n  Netzwerk -> Projekt.\n\nBeim Lö des Datenbestands wird ein automatisches e-mail\nan die Projektleitung gesendet.\n",
                "%s %s (%s)\nha archiviato il progetto\n\n  %s\n\ne richiesto il salvataggio su un disco esterno.\n\nSi prega di provvedere il salvataggio dei dati nella cartella\n\n  %s\n\nsu un disco esterno.\nIn seguito si prega di cancellare i dati del progetto nel menù\n\n  Network/Rete -> Project/Progetto.\n\nAppena cancellato i dati verrà inviata una e-mail automatica\nalla direzione del progetto.\n");
        t.put("Projekt %s wurde archiviert", "Progetto %s  é stato archiviato");
        // Same four leading arguments as the other bodies but no directory, so it takes exactly
        // four arguments; java.util.Formatter ignores any extra argument passed.
        t.put("%s %s (%s)\nhat das Projekt\n\n  %s\n\narchiviert und die Sicherung auf ein externes Medium beantragt.\n\nDie EDV-Administration wird im nächsten Schritt den Datenbestand\ndes Projekt löschen. Dabei wird ein automatisches e-mail\nan die Projektleitung gesendet.\n",
                "%s %s (%s)\nha archiviato il progetto\n\n  %s\n\ne richiesto il salvataggio su un disco esterno.\n\nL'amministrazione del sistema informatico cancellerà nel \npasso seguente i dati del progetto. In contemporanea \nverrà mandata una e-mail automatica alla direzione del \nprogetto.\n");
        t.put("Wiederherstellung des Datenbestands des Projekts %s beantragt",
                "Si richiede il ripristino dei dati del progetto %s");
        t.put("Datenbestand des Projekts %s gelöscht", "Dati del progetto %s cancellati");
        // Four arguments, as in the other bodies. The menu path in the value is fixed text naming
        // both menu labels, and it takes no argument.
        t.put("%s %s (%s)\nhat den Datenbestand des Projekts\n\n  %s\n\nnach der Datensicherung auf ein externes Medium gelöscht.\n\nSie können die Wiederherstellung des Datenbestands jederzeit\nim Menü\n\n  Netzwerk -> Projekt.\n\nbeantragen.\n",
                "%s %s (%s)\nha cancellato i dati del progetto\n\n  %s\n\ndopo avere salvato i dati su un disco esterno.\n\nLei può richiedere in ogni momento il ripristino dei dati\nnel menù\n\n  Network/Rete -> Project/Progetto.\n");
        t.put("Datenbestand des Projekts %s wiederhergestellt", "Dati del progetto %s ripristinati");
        // This German key ends without a trailing line feed, unlike its neighbours. The missing \n
        // is part of the key, so a lookup string that adds one misses the entry.
        t.put("%s %s (%s)\nhat den Datenbestand des Projekts\n\n  %s\n\nwiederhergestellt.\n\nSie können jetzt das Projekt im Menü\n\n  Netzwerk -> Projekt\n\nwieder aktivieren.",
                "%s %s (%s)\nha ripristinato i dati del progetto\n\n  %s.\n\nOra può riattivare il progetto nel menù\n\n  Network/Rete -> Project/Progetto\n\n.");
        t.put("%s %s (%s)\nhat den Datenbestand des Projekts\n\n  %s\n\nauf Ihren Antrag hin wiederhergestellt.\n",
                "%s %s (%s)\nha ripristinato i dati del progetto\n\n  %s\n\nsu sua richiesta.\n");
        t.put("Die Dokumentversion wurde schon upgeloadet",
                "L'upload della versione documento è già stato fatto.");
        t.put("Der Prüfbereich wurde schon signiert", "L'area di verifica è già stata firmata.");
        t.put("Es konnte kein Knotenresultat generiert werden", "Non era possibile creare un risultato nodo.");
        t.put("Nur Prüfaufgaben können hier abgehandelt werden",
                "Solo lavori di verifica posso essere trattati qui. ");
        t.put("Ein ausgewählter Prüfbereich wurde schon signiert",
                "Un'area di verifica prescelta è già stata firmata.");
        // %s fills the document in the middle of the sentence; the exclamation mark ends both key
        // and value.
        t.put("Das Dokument %s kann nicht signiert werden!", "Il documento %s non è possibile firmare!");
        t.put("Objektblatt gelöscht", "Foglio d'oggetto cancellato");
        t.put("Prüfung abgebrochen", "Verifica interrotta");
        // Two adjacent %s with nothing between them, so whatever the first argument holds,
        // including any trailing space, is joined directly to the second. Example: "Dr. " and "X"
        // give 'Gentile signora Dr. X'. The value keeps the same pair.
        t.put("Sehr geehrte Frau %s%s", "Gentile signora %s%s");
        t.put("Sehr geehrter Herr %s%s", "Gentile signor %s%s");
        // Invitation-mail sentences start here. Each sentence is a separate key, so changing one
        // sentence of the invitation touches only that entry.
        t.put("Sie werden zur Teilnahme an der Internet-Plattform c.des eingeladen.",
                "Lei viene invitata/o alla partecipazione alla piattaforma\ninternet di c.des.");
        t.put("Die Zertifikatsanforderung erfolgt unter folgendem Link:",
                "La richiesta di certificato avviene sotto il seguente link:");
        t.put("Dort werden Sie zur Eingabe des Sicherheitscodes aufgefordert und erhalten weitere Informationen.",
                "Lì viene esortato ad inserire il codice di sicurezza e riceve ulteriori informazioni.");
        t.put("Mit freundlichen Grüssen", "Distinti saluti");
        // The key breaks lines at fixed points with \n and carries one %s for the organisation.
        // The value has its own line breaks; only the key's breaks must match the lookup string.
        t.put("im Rahmen Ihrer Mitarbeit an Projektrealisierungen der %s werden\nSie eingeladen, ein Benutzerzertifikat anzufordern, damit für Sie ein Zugang zur Internet-\nPlattform c.des eingerichtet werden kann.",
                "Nell'ambito alla sua collaborazione ai realizzazioni di progetto \ndella %s viene invitata/o a richiedere un certificato utente, in \nmodo che per lei potrà essere installato un'accesso alla \npiattaforma internet di c.des.");
        t.put("Wir bitten Sie, mit diesen Informationen Ihr Zertifikat zu beantragen.",
                "La preghiamo di richiedere il suo certificato con queste \ninformazioni. ");
        t.put("Ihr Zertifikat für den Zugang zur Planprüfplattform c.des wurde ausgestellt.",
                "Il vostro certificato per l'acesso alla piattaforma per la verifica delle piante è stato emesso.");
        t.put("Sie können sich ab sofort einloggen und signieren.",
                "Lei può fare il log-in fin d'ora e firmare.");
        t.put("Das Zertifikat kann nach Einlangen des Faxes ausgestellt werden.",
                "Il certificato può essere emesso dopo l'arrivo del FAX. ");
        t.put("Dokument", "Documento");
        // 'in %s Tagen' covers counts other than one. 'in 1 Tag' two lines down is its own key
        // without a placeholder, so singular and plural day texts are chosen by key, not through
        // pluralEval.
        t.put("in %s Tagen", "Fra %s giorni");
        t.put("heute", "Oggi");
        t.put("in 1 Tag", "Fra un giorno");
        t.put("Termin", "Scadenza");
        t.put("Fehler", "Sbaglio");
        t.put("Titel / Inhalt", "Titolo / contenuto");
        t.put("km von - bis", "Km da - a");
        t.put("Status", "Stato");
        t.put("Datei", "File");
        t.put("von", "Di");
        t.put("Prüfprotokoll", "Verbale di verifica");
        t.put("Zeilen/Seite", "Righe/pagina");
        t.put("Ungültig und erneut im Prüflauf - Status X",
                "Non valido riinserito nella procedura di verifica - stato x");
        t.put("Entfällt ersatzlos - Status U", "Eliminato, privo di sostituzione - stato u");
        t.put("unbekannter Status", "Stato sconosciuto");
        t.put("Kein Planer definiert", "Nessun progettista definito");
        // 'filename' and 'filetype' map to themselves, so they resolve in this bundle and never
        // fall back to a parent.
        t.put("filename", "filename");
        t.put("filetype", "filetype");
        t.put("Automatisch generiert durch die Planprüfplattform c.des",
                "Creato automatico mediante la piattaforma di verifica piante c.des.");
        t.put("Bitte tragen Sie Ihre grafischen Komentare mit den angebotenen Kommentierwerkzeugen ein und speichern Sie diese anschließend mittels des Menüpunkts \"Speichern\" oder der Tastenkombination Strg-S.",
                "Vi preghiamo di inserire i vostri commenti grafici con gli attrezzi di commento disponibili e salvate queste in seguito usando il punto menù \"Salvare\" o la combinazione tasto Ctrl-S.");
        // Key and value both start with a line feed; the entry two lines down is the same sentence
        // without it. Both exist because the leading \n is part of the key, and each value starts
        // the same way as its key.
        t.put("\nDer Planlieferkatalog zu diesem Dokument ist nicht freigegeben!",
                "\nIl catalogo di consegna piante non è rilasciato.");
        t.put("Der Planlieferkatalog zu diesem Dokument ist nicht freigegeben!",
                "Il catalogo di consegna piante non è rilasciato.");
        // Past-tense counterparts of the day texts: 'vor %s Tagen' for counts, 'vor 1 Tag' for
        // exactly one. The value moves the placeholder to the front; with a single %s the one
        // argument still fills it.
        t.put("vor %s Tagen", "%s giorni fa");
        t.put("vor 1 Tag", "Un giorno fa");
        t.put("Start:", "Inizio:");
        t.put("End:", "Fine:");
        t.put("postition", "Posizione:");
        t.put("Termin:", "Scadenza:");
        // Task-deadline texts come twice: the five starting with \n here and the five without it
        // below. The leading line feed is part of each key, so the form the caller passes decides
        // which entry is found. Each set has a fixed one-day key and a %s key for other counts.
        t.put("\nDie Aufgabe ist 1 Tag verspätet", "\nIl lavoro è in ritardo per un giorno.");
        t.put("\nDie Aufgabe ist %s Tage verspätet", "\nIl lavoro è in ritardo per %s giorni.");
        t.put("\nDie Aufgabe ist heute zu erledigen", "\nIl lavoro è da fare oggi.");
        t.put("\nDie Aufgabe ist in 1 Tag zu erledigen", "\nil lavoro è da fare entro un giorno.");
        t.put("\nDie Aufgabe ist in %s Tagen zu erledigen", "\nIl lavoro è da fare entro %s giorni.");
        t.put("Die Aufgabe ist 1 Tag verspätet", "Il lavoro è in ritardo per un giorno.");
        t.put("Die Aufgabe ist %s Tage verspätet", "Il lavoro è in ritardo per %s giorni.");
        t.put("Die Aufgabe ist heute zu erledigen", "Il lavoro è da fare oggi.");
        t.put("Die Aufgabe ist in 1 Tag zu erledigen", "il lavoro è da fare entro un giorno.");
        t.put("Die Aufgabe ist in %s Tagen zu erledigen", "Il lavoro è da fare entro %s giorni.");
        // Upload timing texts, again with a fixed key for one day and a %s key for other counts,
        // split into late ('verspätet') and early ('vor dem SOLL') variants.
        t.put("Der Uploadzeitpunkt ist 1 Tag vor dem SOLL",
                "La data upload è un giorno prima della scadenza.");
        t.put("Der Uploadzeitpunkt ist 1 Tag verspätet", "La data upload è in ritardo di un giorno.");
        t.put("Der Uploadzeitpunkt ist %s Tage verspätet",
                "La data upload è in ritardo di %s giorni.");
        t.put("Der Uploadzeitpunkt ist %s Tage vor dem SOLL",
                "La data upload è %s giorni prima della scadenza.");
        t.put("Vorlaufdauer %s Tage", "Durata di precorsa %s giorni");
        t.put("Pufferzeit %s Tag", "Durata di precorsa %s giorno");
        t.put("nicht definiert", "Non definito");
        t.put("bis", "fino a");
        t.put("\nSOLL Termine Planlieferkatalog\n%s", "\nScadenze catalogo di consegna piante %s");
        // The line feed at the start is part of each key in this group. The values repeat it, so
        // the returned text begins on a new line just as the German one does.
        t.put("\nDer Prüflauf ist 1 Tag verspätet",
                "\nLa procedura di verifica è in ritardo di un giorno.");
        t.put("\nDer Prüflauf ist 1 Tag vor dem SOLL",
                "\nLa procedura di verifica è un giorno prima della scadenza.");
        t.put("\nDer Prüflauf ist %s Tage vor dem SOLL",
                "\nLa procedura di verifica è %s giorni prima della scadenza.");
        t.put("\nkein Endtermin vereinbart", "\nNessun termine di scadenza fissato.");
        t.put("SOLL Termine Planlieferkatalog", "Scadenza catalogo di consegna piante.");
        t.put("\nMaßnahmen:", "\nProvvedimenti:");
        // One %s for the date. The \n inside splits the measure from the instruction in both
        // languages.
        t.put("Termin durch verkürzte Prüfung einzuhalten.\nDie Aufgabe sollte bis zum %s erledigt werden",
                "Scadenza da rispettare per mezzo di verifica ridotta.\nIl lavoro dovrà essere eseguito fino al %s.");
        t.put("Termin nicht mehr einzuhalten", "La scadenza non è più possibile da rispettare.");
        // Two %s: first who should finish, then by when. The values keep that order, so two
        // arguments in the same sequence fill either language.
        t.put("Termin durch verkürzte Prüfung einzuhalten.\n%s sollte bis zum %s erledigt werden",
                "La scadenza da rispettare per mezzo di verifica ridotta.\n%s dovrà essere fatto fino al %s.");
        t.put("Maßnahmen:", "Provvedimenti:");
        t.put("Termin durch verkürzte Prüfung einzuhalten.",
                "Scadenza da rispettare per mezzo di verifica ridotta.");
        t.put("Die Aufgabe sollte bis zum %s erledigt werden",
                "Il lavoro dovrà essere eseguito fino al %s.");
        // The key starts with a space, so it matches only when the caller passes that leading
        // space as well.
        t.put(" sollte bis zum %s erledigt werden", "Dovrà essere eseguito fino al %s.");
        // Two %s around a dash. The \n at the start is part of the key, as with the other texts
        // that begin with a line feed.
        t.put("\nderzeitiger Aufenthalt: %s - %s", "\nSosta attuale: %s - %s");
        // Open-check counts use three keys: a fixed one for exactly one check, one with a single
        // %s for the all-open total, and one with two %s for partial counts.
        t.put("1 Prüfung offen", "Una verifica aperta");
        t.put("Alle (%s) Prüfungen offen", "Tutte (%s) verifiche aperte.");
        // Two %s in the same order in both languages: first the open count, then the total.
        // Example: 3 and 7 give '3 verifiche di 7 aperte. ', the trailing space of the value
        // included.
        t.put("%s von %s Prüfungen offen", "%s verifiche di %s aperte. ");
        t.put("derzeitiger Aufenthalt:", "Sosta attuale:");
        t.put("Projektteilnehmer mit offenen Prüfungen:", "Partecipanti progetto con verifiche aperte:");
        // '\nPlaner: ' and 'Planer: ' differ only by the leading line feed. Both keep the trailing
        // space, which must be passed too.
        t.put("\nPlaner: ", "\nProgettista:");
        t.put("Planer: ", "Progettista:");
        t.put("Es wurden keine Dokumente gefunden.",
                "Non sono stati trovati dokumenti (procedure di verifica nel Network)");
        t.put("Planschildinhalt zu Musterplankopf", "Contenuto cartello pianta a frontespizio di modello");
        t.put("Zurück", "Indietro");
        t.put("Speichern", "Salvare");
        t.put("Speichern und Beenden", "Salvare e finire");
        t.put("Name", "Nome");
        t.put("Primärer Prüflauf", "Procedura di verifica primaria");
        t.put("Alternativer Prüflauf", "Procedura di verifica alternativa");
        t.put("Prüflauf", "Procedura di verifica");
        t.put("Rotation", "Rotazione");
        t.put("hpgl/pdf Datei", "File hpgl/pdf");
        t.put("Originaldatei", "File originale");
        t.put("Musterplankopf Vorlage herunterladen", "Download modello campione frontespizio ");
        t.put("obligatorische Felder", "Campi obbligatori");
        t.put("Signatur Textfelder", "Segnatura campi di testo");
        t.put("Kommentar", "Commento");
        t.put("links unten", "A sinistra di sotto");
        t.put("rechts oben", "A destra di sopra");
        t.put("Font", "Scrittura");
        t.put("Fontgröße", "Grandezza della scrittura");
        t.put("FontStyle", "Stile della scrittura");
        t.put("Ausrichtung", "Allineamento");
        t.put("löschen", "Cancellare");
        t.put("Dokumentversion Textfelder", "Versione documento campi di testo");
        t.put("Text", "Testo");
        t.put("Freitext Textfelder", "Testo libero campi di testo");
        t.put("Musterplankopf", "Campione frontespizio");
        t.put("Sichtbarkeit in Prüfblättern", "Visibilità nei fogli di verifica");
        // Lowercase 'aktiv' is separate from 'Aktiv' above, even though the value is identical.
        t.put("aktiv", "Attivo");
        t.put("zuletzt geändert am", "Modificato ultimamente il");
        t.put("Planschildinhalt hinzufügen", "Aggiungere contenuto cartella piante");
        t.put("Planschildinhalte", "Contenuti cartello piante");
        t.put("Optionales Planschild", "Cartello piante opzionale");
        // <br/> is literal text in key and value. The bundle returns it unchanged, and it only
        // acts as a line break where the text is written out unescaped into HTML. The lookup
        // string must contain the same tag spelling.
        t.put("Ziel für unverändert <br/>übernommene Bestandspläne",
                "Obiettivo per piante esistenti assunti <br/>invariati");
        t.put("Standard", "Standard");
        t.put("Aktionen", "Azioni");
        t.put("Musterplankopf Planervorlage herunterladen",
                "Download campione frontespizio modello progettista");
        t.put("Dokumenttyp zuweisen", "Assegnare tipo documento");
        t.put("Sind Sie sicher, dass Sie diesen Planschildinhalt löschen wollen?",
                "È sicuro che vuole cancellare questo contenuto cartello piante?");
        t.put("bearbeiten", "Elaborare");
        t.put("Musterplanköpfe der Organisation %s", "Campioni testa piante dell'organizzazione %s");
        t.put("Musterplankopf hinzufügen", "Aggiungere campione frontespizio");
        t.put("zugeordneter Prüflauf", "Procedura di verifica assegnata");
        t.put("zugewiesene Plantypen", "Tipi piante assegnati");
        t.put("Kann Prüfblättern zugeteilt werden", "Può essere assegnato a fogli di verifica");
        t.put("Sind Sie sicher, dass Sie diesen Musterplankopf löschen wollen?",
                "È sicuro che vuole cancellare questo campione frontespizio?");
        t.put("Löschen", "Cancellare");
        // '(0-99)' is fixed text describing the copy suffix, not a format pattern; there is no
        // placeholder in this entry.
        t.put("Es wird eine Kopie des Musterplankopfes mit dem Postfix ~ und einer Zahl (0-99) angelegt!",
                "Viene creato una copia del campione frontespizio con il fisso posta ~ ed un numero (0-99).");
        t.put("Kopieren", "Copiare");
        t.put("Plantypen zu Planschildinhalt %s", "Tipi piante per contenuto cartello piante %s");
        t.put("Stammdatensatz", "Record di base");
        t.put("zugehörige Projekte anzeigen", "Indicare progetti appartenenti");
        t.put("Beschreibung", "Descrizione");
        t.put("Kürzel", "Abbreviazione");
        t.put("Bezeichnung", "Denominazione");
        t.put("Plantyp zuweisen", "Assegnare tipo pianta");
        t.put("Plantyp nicht zugewiesen", "Tipo pianta non assegnato");
        t.put("Plantyp zugewiesen", "Tipo pianta assegnato");
        t.put("Zugehörige Projekte", "Progetti appartenenti");
        t.put("Schließen", "Chiudere");
        t.put("kein Prüflauf zugeordnet", "Nessuna procedura di verifica assegnata");
        t.put("Ihre Meinung", "Sua opinione");
        t.put("Titel", "Titolo");
        t.put("Start", "Inizio");
        t.put("Ende", "Fine");
        t.put("Infoeintrag erstellen", "Creare nota d'informazione");
        t.put("Anzeigen", "Indicare");
        t.put("Inhalt", "Contenuto");
        t.put("Infos", "Informazioni");
        t.put("Info hinzufügen", "Aggiungere informazione");
        t.put("Benutzer", "Utente");
        t.put("logout", "Logout");
        t.put("Organisation wechseln", "Cambiare l'organizzazione");
        t.put("Einstellungen", "Impostazioni");
        t.put("Hilfe", "Aiuto");
        t.put("Hilfe und Tutorials", "Aiuto e tutorials");
        t.put("Administration", "Amministrazione");
        t.put("Globale Stammdaten und Administration", "Dati base globali ed amministrazione");
        t.put("Stammdaten und Administration", "Dati base ed amministrazione");
        t.put("Projekte", "Progetti");
        t.put("Projektdaten", "Dati di progetto");
        t.put("Dokumentlisten und Pläne", "Liste documenti  e piante");
        t.put("Planprüfung", "Verifica pianta");
        t.put("Planprüfung, Aufgaben und Planlieferkataloge",
                "Verifica pianta, lavori e cataloghi di consegna pianta");
        t.put("Rolle", "Ruolo");
        t.put("Verantwortlicher", "Responsabile");
        t.put("Bestandsplanung", "Pianificazione dello stato esistente");
        t.put("Pläne unverändert übernehmen", "Assumere piante invariate");
        t.put("Filter", "Filtro");
        t.put("Titel/Inhalt", "Titolo/contenuto");
        t.put("Plantyp", "Tipo di pianta");
        t.put("Upload von", "Upload di");
        t.put("Ziel Objektblatt [Prüfblatt] Planer", "Obiettivo foglio oggetto [foglio di verifica] progettista");
        t.put("Neue Version uploaden", "Upload nuova versione");
        // The <br/> inside makes this layout variant its own key, separate from the plain phrase
        // 'Pläne unverändert übernehmen' elsewhere.
        t.put("Unverändert<br/>übernehmen", "Assumere<br/>invariato");
        t.put("alle auswählen", "Scegliere tutti");
        t.put("Plan uploaden", "Upload pianta");
        t.put("unveränderte Übernahme", "Consegna invariata");
        t.put("Aufgrund des konfigurierten Prüfblattes ist eine unveränderte Übernahme nicht möglich",
                "A causa del foglio di verifica configurato non è possibile una consegna invariata");
        t.put("Ausgewählte Pläne unverändert übernehmen", "Assumere invariati piante scelte");
        t.put("Die in der Liste ausgewählte Pläne unverändert übernehmen",
                "Assumere invariati le piante scelte nella lista");
        t.put("Plan bereits übernommen", "Pianta già assunta");
        t.put("Plannummer existiert bereits im Zielstatus",
                "Numero della pianta esiste già nello stato obiettivo");
        t.put("Plannummer Original", "Numero pianta originale");
        t.put("Plannummer nach Übernahme", "Numero pianta dopo consegna");
        t.put("Quell-Projektstatus", "Stato-sgorgo progetto");
        t.put("Objektblatt [Prüfblatt] Planer", "Foglio d'oggetto [foglio di verifica] progettista");
        t.put("Bemerkungen zum Upload", "Osservazione all'upload");
        t.put("Passwort", "Password");
        t.put("Signieren", "Firmare");
        t.put("Projekt hinzufügen", "Aggiungere progetto");
        t.put("Projekt-Wizard", "Wizard progetto");
        t.put("Zugriff", "Accesso");
        t.put("archiviert", "Archiviato");
        t.put("Datenfiles gelöscht", "Cancellati file dati");
        t.put("restauriert", "Restaurato");
        t.put("wird erstellt", "Viene creato");
        t.put("nicht sichtbar", "Non visibile");
        t.put("nur lesen", "Solo leggere");
        t.put("lesen/schreiben", "Leggere/scrivere");
        t.put("Projekt nicht sichtbar setzen", "Progetto mettere non visibile");
        t.put("Projekt sichtbar setzen - nur lesen", "Progetto mettere visibile - solo leggere");
        t.put("Projekt sichtbar setzen - lesen/schreiben", "Progetto mettere visibile - leggere/scrivere");
        t.put("Archivierung des Projekts beantragen", "Richiesta archiviazione del progetto %s");
        t.put("Restaurierung des Projekts beantragen", "Richiesta restauro del progetto %s");
        t.put("Projekt archivieren", "Archiviare progetto");
        t.put("Datenfiles des Projekts löschen", "Cancellare file dati del progetto %s ");
        t.put("Projekt restaurieren", "Restaurare progetto");
        t.put("Projekt reaktivieren", "Riattivare progetto");
        t.put("Projektteilnehmer", "Partecipante progetto");
        // %s takes the project, and the question mark ends both texts.
        t.put("Wollen Sie sich für das Projekt %s als Projektadministrator einteilen, um Rechte im Projektkontext zu erhalten?",
                "Vuole assegnarsi per il progetto %s come amministratore progetto, per ricevere diritti nel contesto del progetto?");
        t.put("Für dieses Projekt als Projektadministrator einteilen",
                "Per questo progetto assegnarsi come amministratore progetto");
        t.put("Details anzeigen", "Indicare dettagli");
        t.put("Projektbezeichnung", "Denominazione progetto");
        t.put("Strecke", "Tratto");
        t.put("Abschnitt", "Tronco");
        t.put("von km", "Da km");
        t.put("bis km", "A km");
        t.put("Lokalisierung", "Localizzazione");
        t.put("Plannummernsystem", "Sistema numero piante");
        t.put("Erzeugt von", "Prodotto da");
        t.put("Abbrechen", "Interrompere");
        t.put("Speichern und Weiter", "Salvare ed avanti");
        t.put("Projekt abschließen und aktivieren", "Progetto chiudere ed attivare");
        t.put("Ansicht Plotaufträge", "Visualizzazione incarichi di plottaggio");
        t.put("Zugriff Projektstatus", "Accesso stato progetto");
        t.put("Zugriffsbeschränkung von Projektteilnehmern auf ausgewählte Projektstatus ermöglichen",
                "Fare possibile accesso limitato di partecipanti progetto su stato progetto scelto");
        t.put("Optionale Prüfoptionen für Prüfungen", "Opzioni di verifiche opzionali per verifiche");
        t.put("Prüfoption aktivieren", "Attivare opzione di verifica");
        t.put("Projektfeiertage", "Giorni festivi di progetto");
        t.put("Die Projektfeiertage wirken sich ergänzend zu den gesetzlichen Feiertagen und Wochenenden auf die Prüffristen aus.",
                "I giorni festivi di progetto si ripercuotano alle scadenze di verifica, complemantare ai giorni festivi legali ed ai fini settimana. ");
        t.put("Speichern und Zurück", "Salvare ed indietro");
        t.put("Vorlage", "Modulo");
        t.put("Positionen", "Posizioni");
        t.put("Rollentyp", "Tipo ruoli");
        // Key and value embed <br> and <small> tags. Later entries repeat the heading alone and
        // the small-print sentence alone, so the combined and the split forms each resolve.
        t.put("Benachrichtigungsoptionen für Dokumentstatusänderungen<br><small>Bei Eintreten der hier gewählten Aktionen, erhält der jeweilige Rollentyp eine automatische e-mail Benachrichtigung, <br>welche nicht unterdrückt werden kann.</small>",
                "Opzioni d'avviso per cambiamenti stato documento<br><small>Se avviene l'azione scelta qui, il relativo tipo di ruolo riceve una mail automatica d'avviso,<br>quale non può essere soppressa.</small>");
        t.put("durch Revision ersetzt", "Sostituito da revisione");
        t.put("Kürzel / Bezeichnung", "Sigla / denominazione");
        t.put("<< Speichern und Zurück", "<< Salvare ed indietro");
        t.put("Speichern und Weiter >>", "Salvare ed avanti >>");
        t.put("Die Erstellung des Projekts %s mit seinen Basisdaten ist nun abgeschlossen.",
                "La realizzazione del progetto %s con i suoi dati base é terminata.");
        // The line feed and the run of spaces before <br/> are part of the key; reformatting that
        // whitespace in the lookup string would miss this entry. <b><i> markup wraps the quoted
        // action name in both languages.
        t.put("Mit <b><i>Projekt abschließen und aktivieren</i></b> können Sie den Wizard beenden und das Projekt aktiv setzen.\n                            <br/>Dadurch wird das Projekt für andere Projektteilnehmer sichtbar und kann von diesen je nach zugeteilten Rollen (Rechten) weiter bearbeitet werden.",
                "Con <b><i>Progetto chiudere ed attivare</i></b> può chiudere il Wizard e mettere attivo il progetto.\n                              <br/>Così il progetto diventa visibile per altri partecipanti del progetto e può essere redatto da loro secondo i loro ruoli / diritti.");
        t.put("<b>Hinweis:</b> Der Projekt-Wizard kann anschließend nicht mehr aufgerufen werden.",
                "<b>Avviso:</b> In seguito non si può più accedere al Wizard-progetto.");
        t.put("Nächste Schritte", "Prossimi passi");
        t.put("Weitere Subprojekte hinzufügen", "Aggiungere altri sotto-proggetti");
        t.put("Projektteilnehmer hinzufügen", "Aggiungere partecipante progetto");
        t.put("Prüfoptionen konfigurieren", "Configurare opzioni progetto");
        t.put("Plotvorlagen erzeugen", "Creare modelli di plottaggio");
        t.put("Objekte definieren", "Definire oggetti");
        t.put("Prüfblätter definieren", "Definire fogli di verifica");
        t.put("Uploads gesamt:", "Uploads totale:");
        // %1$s is java.util.Formatter's explicit argument index: it always takes the first
        // argument, wherever it stands, so a translation can move it without changing the argument
        // list.
        t.put("Laut dem ausgewählten Plannummernsystem darf die Projektnummer nicht mehr als %1$s Zeichen besitzen. Bitte korrigieren Sie Ihre Eingabe!",
                "Secondo il sistema di numeri piante scelte il numero di progetto non può avere più di %1$s segni. Per favore corregga il suo inserimento!");
        t.put("Projektteilnehmer bearbeiten", "Aggiornare partecipanti progetto");
        t.put("Firma/Organisation", "Ditta / organizzazione");
        t.put("Auftragnehmernummer", "Numero d'appaltatore / d'appaltatrice");
        t.put("e-mail Adresse für Versenden des Plans als Dateianhang",
                "Indirizzo e-mail per inviare la pianta come allegato file ");
        t.put("Ist diese Adresse definiert, werden zu allen Benachrichtigungsereignissen des Projektteilnehmers, der entsprechende Plan zusätzlich als Dateianhang an diese Adresse verschickt (ausgenommen Benachrichtigungsereignisse im Zusammenhang mit Aufgaben für Plottstudios).",
                "Ist diese Adresse definiert, werden zu allen Benachrichtigungsereignissen des Projektteilnehmers, der entsprechende Plan zusätzlich als Dateianhang an diese Adresse verschickt (ausgenommen Benachrichtigungsereignisse im Zusammenhang mit Aufgaben für Plottstudios).");
        t.put("Pläne per Post zusenden", "Spedire piante per posta");
        // This key says 'Projektstati' while a later one says 'Projektstatus'. The spelling
        // decides which entry a lookup reaches, and the two values differ accordingly.
        t.put("<h2>Projektstatus sperren</h2>Der Projektteilnehmer hat auf folgende Projektstati keinen Zugriff:",
                "<h2>Bloccare stato progetto</h2>Il partecipante progetto non ha nessun accesso ai stati di progetto seguenti:");
        // The same instruction appears three times as keys: here with a <br>, a few lines down
        // without it, and later without the brackets. Each variant is a separate exact-match
        // entry.
        t.put("(Mehrfachauswahl möglich durch Verwenden der Tasten <br>STRG bzw. Shift)",
                "(Possibile scelta molteplice usando i tasti<br>Ctrl risp. Shift)");
        t.put("Stellvertreter", "Sostituto");
        t.put("Stellvertreter organisationsübergreifend (alle anzeigen)",
                "Sostituti estesi su organizzazioni (indicare tutti)");
        t.put("(Mehrfachauswahl möglich durch Verwenden der Tasten STRG bzw. Shift)",
                "(Possibile scelta molteplice usando i tasti Ctrl risp. Maiusc.)");
        t.put("Status zur Ausführung vorgemerkter Aktionen",
                "Stato per la realizzazione d'azioni prenotate");
        t.put("<< Zurück", "<< Indietro");
        t.put("aktualisieren", "Attualizzare");
        t.put("Hinweis", "Cenno");
        t.put("Bei vorgemerkten Aktionen handelt es sich um serverseitige Hintergrundprozesse. Diese können je nach Komplexität und Serverauslastung mehrere Minuten dauern. Der Status der Prozesse wird auf dieser Seite laufend aktualisiert.",
                "Con questi azioni prenotati si tratta di processi allo sfondo dalla parte del server. Questi possono durare secondo la loro complessità e lo sfrutto del server alquanti minuti. Lo stato dei processi viene continuamente attualizzato su questa pagina.");
        t.put("Aktion", "Azione");
        t.put("Info", "Informazione");
        t.put("Gespeichert", "Salvato");
        t.put("Gestartet", "Lanciato");
        t.put("Beendet", "Chiuso");
        t.put("Status/Größe", "Stato/grandezza");
        t.put("Fehlermeldung öffnen", "Aprire annuncio sbaglio");
        // The key keeps a hyphen followed by a space inside the compound word, and the lookup
        // string must contain both.
        t.put("Maximale Downloadbe- schränkung überschritten",
                "Oltrepassata massima limitazione download");
        t.put("Eintrag löschen", "Cancellare nota");
        t.put("Rollenkonflikt", "Conflitto ruoli");
        t.put("Vorsicht!", "Attenzione!");
        t.put("Sie haben die Rolle eines Projektteilnehmers geändert. Dieser Projektteilnehmer wurde bereits in Prüfblättern für Planprüfungen eingeteilt:",
                "Ha cambiato il ruolo di un partecipante progetto. Questo partecipante progetto è già stato assegnato in folgi di verifica per verifiche pianta.");
        t.put("Rollenwechsel", "Cambiamento ruoli");
        t.put("Von", "Di");
        t.put("zu", "A");
        t.put("Prüfblatt", "Foglio di verifica");
        t.put("Zellenname", "Nome cella");
        t.put("Kein Code zugeordnet", "Nessun codice assegnato");
        t.put("Kein Name zugeordnet", "Nessun nome assegnato");
        t.put("Wenn Sie die Änderungen speichern, werden diese Einteilungen gelöscht!",
                "Se salva i cambiamenti, verrano cancellati gli assegnazioni!");
        t.put("Datenfiles Löschen", "Cancellare file dati");
        t.put("Projektwiederherstellung", "Ripristino progetto");
        t.put("Erzeugt", "Prodotto");
        t.put("Erzeugt durch", "Prodotto da");
        t.put("Subprojekte", "Sotto-progetto");
        t.put("Sie können hier dieses Projekt zur Archivierung freigeben. Der zuständige Systemadministrator<br>wird informiert, dass das Projekt archiviert werden soll. Das Projekt wird anschließend in einen<br>read-only Status versetzt, d.h. Sie können es anschließend nicht mehr bearbeiten!<br><br><b> Möchten Sie dieses Projekt zur Archivierung freigeben?</b>",
                "Lei può qui liberare questo progetto per l'archiviazione. L'amministratore sistema addetto<br>verrà informato, che il progetto dev'essere archiviato. Successivo il progetto viene messo in uno stato<br>solo leggere, che significa, che lei dopo non lo può piú elaborare!<br><br><b>Vuole liberare questo progetto per l'archiviazione?</b>");
        t.put("Dieses Projekt wurde zur Archivierung freigegeben. Bitte geben Sie das Unterverzeichnis an,<br>in welches Sie das Projekt speichern möchten:<br>",
                "Questo progetto è stato liberato per l'archiviazione. La preghiamo di indicare la sottocartella, <br> nella quale vuole salvare il progetto: <br>");
        // Two %s joined by a slash and filled in order. Example: "base" and "p1" give 'Cartella
        // attuale: base/p1'.
        t.put("Aktuelles Verzeichnis: %s/%s", "Cartella attuale: %s/%s");
        t.put("Möchten Sie dieses Projekt archivieren?", "Vuole archiviare questo progetto?");
        t.put("Hier können Sie Datenfiles, die zu vorher archivierten Projekten gehören, aus der Datenbank löschen.",
                "Qui può cancellare file dati dalla banca dati, che appartengono al progetto precedentemente archiviato.");
        t.put("Anschließend wird das Projekt in einen Unsichtbar-Modus gestellt.",
                "In seguito il progetto viene messo in uno stato invisibile.");
        t.put("Möchten Sie die dem Projekt zugeordneten Datenfiles (Pläne, etc.) aus der Datenbank löschen?",
                "Vuole cancellare i file dati assegnati al progetto (piante, etc.) dalla banca dati? ");
        t.put("Möchten Sie beantragen, dass dieses Projekt aus dem Archiv restauriert wird?",
                "Vuole richiedere, che questo progetto viene restaurato dall'archivio? ");
        t.put("Für dieses Projekt wurde eine Restauration aus dem Archiv angefordert. Bitte geben Sie das Unterverzeichnis an,<br>in welchem das zu restaurierende Projekt liegt:",
                "Per questo progetto è stato richiesto una restaurazione dall'archivio. Per favore indichi la sottocartella,<br>nella quale si trova il progetto da restaurare.");
        t.put("Möchten Sie dieses Projekt aus dem Archiv restaurieren?",
                "Vuole restaurare questo progetto dall'archivio?");
        t.put("Möchten Sie beantragen, dass dieses restaurierte Projekt wieder aktiviert wird?",
                "Vuole richiedere, che questo progetto restaurato viene di nuovo attivato?");
        t.put("Name der Position", "Nome della posizione");
        t.put("Bitte wählen Sie einen Projektstatus aus!",
                "La preghiamo di scegliere uno stato di progetto!");
        t.put("Objekte in Bestandsplanung überführen", "Trasportare oggetti in pianificazione dello stato esistente");
        t.put("Bearbeiten", "Elaborare");
        t.put("Objektlistenfreigabe", "Rilascio lista oggetti");
        t.put("Weitere Objekte übertragen", "Trasmettere ulteriori oggetto");
        t.put("Objekte/Objektblätter übernehmen", "Assumere oggetti / fogli d'oggetto");
        t.put("Quell-Projektstatus auswählen:", "Scegliere stato-sgorgo progetto:");
        t.put("Objektsblattkürzel", "Abbreviazione foglio d'oggetto");
        t.put("Objektsblattbezeichnung", "Denominazione foglio d'oggetto");
        t.put("Nur für die unveränderte Übernahme von Bestandplänen geeignete Prüfblätter anzeigen",
                "Indicare solo fogli di verifica adatti per l'invariata consegna di piante di stato esistente");
        t.put("Planer zeichnet Bestandsplanung", "Progettista firma pianificazione dello stato esistente");
        t.put("Prüfblatt bearbeiten", "Elaborare fogli di verifica");
        t.put("Prüfblatt hinzufügen", "Aggiungere fogli di verifica");
        t.put("Bezeichnung des Projektstatus", "Denominazione dello stato di progetto");
        t.put("bereits übernommen", "Già assunto");
        t.put("existiert bereits im Zielstatus", "Esiste già nello stato obiettivo");
        t.put("Benachrichtigungsoptionen für Dokumentstatusänderungen",
                "Opzioni d'avviso per cambiamenti stato documento");
        t.put("Bei Eintreten der hier gewählten Aktionen, erhält der jeweilige Rollentyp eine automatische e-mail Benachrichtigung, <br>welche nicht unterdrückt werden kann.",
                "Se avveniscono le azioni qui scelte riceve il tipo di ruolo relativo una e-mail automatica d'avviso,<br>che non può essere soppressa.");
        t.put("Projektstatus hinzufügen", "Aggiungere stato oggetto");
        t.put("Projektstatus Modus setzen - lesen/schreiben", "Mettere stato di progetto - leggere/scrivere");
        t.put("Projektstatus Modus setzen - nur lesen", "Mettere stato di progetto - solo leggere");
        t.put("kopieren", "Copiare");
        t.put("Projektstatus kopieren", "Copiare stato progetto");
        // The key is a whole HTML block including every line feed, tab and space of its layout, so
        // the exact whitespace belongs to the match. The value copies the same indentation and
        // tags around its Italian text. Any edit to the German markup, even re-indenting it, gives
        // a string this entry no longer matches.
        t.put("<b>Mit dieser Funktion wird eine vollständige Kopie des gewählten Projektstatus erzeugt.</b><br/>\n            \t\t\t\t\t\t\t\t\t\tDabei werden folgende Objekte kopiert:<br/>\n            \t\t\t\t\t\t\t\t\t\t<ul>\n            \t\t\t\t\t\t\t\t\t\t\t<li>Objektliste und Planlieferkatalog mit allen Versionen</li>\n            \t\t\t\t\t\t\t\t\t\t\t<li>Alle Pläne mit Prüfprotokollen und die dazugehörige Versionshistorie</li>\n            \t\t\t\t\t\t\t\t\t\t\t<li>Plannummern werden entsprechend dem geänderten Projektstatuskürzel neu generiert</li>\n            \t\t\t\t\t\t\t\t\t\t\t<li>Alle nicht erledigten Aufgaben</li>\n            \t\t\t\t\t\t\t\t\t\t\t<li>Bestellte Positionen offener Plotaufträge</li>\n            \t\t\t\t\t\t\t\t\t\t\t<li>Originalplananforderungen</li>\n            \t\t\t\t\t\t\t\t\t\t</ul>\n            \t\t\t\t\t\t\t\t\t\t<b>HINWEIS:</b></br>\n            \t\t\t\t\t\t\t\t\t\tNach dem Kopieren sind Aufgaben für die betroffenen Projektteilnehmer doppelt vorhanden (bzw. sooft der Projektstatus kopiert wird).</br>\n            \t\t\t\t\t\t\t\t\t\tUm Verwirrung zu verhindern, sollte das betroffene Projekt vorübergehend inaktiv gesetzt werden.</br>\n            \t\t\t\t\t\t\t\t\t\tAnschließend kann der neue Projektstatus z.B. durch Löschen von Objekten angepasst werden. Dadurch werden auch dazugehörige offene Aufgaben gelöscht.</br>\n            \t\t\t\t\t\t\t\t\t\t",
                "<b>Con questa funzione viene creata una copia completa dello stato progetto scelto.</b><br/>\n            \t\t\t\t\t\t\t\t\t\tCon questo vengono copiati gli oggetti seguenti:<br/>\n            \t\t\t\t\t\t\t\t\t\t<ul>\n            \t\t\t\t\t\t\t\t\t\t\t<li>Lista d'oggetti e catalogo di consegna piante con tutte le versioni</li>\n            \t\t\t\t\t\t\t\t\t\t\t<li>Tutte le piante con verbali di verifica e la storia della versione che appartiene a loro</li>\n            \t\t\t\t\t\t\t\t\t\t\t<li>Numeri piante vengono creati nuovi secondo la sigla dello stato progetto cambiata</li>\n            \t\t\t\t\t\t\t\t\t\t\t<li>Tutti i lavori non fatti</li>\n            \t\t\t\t\t\t\t\t\t\t\t<li>Posizioni ordinate d'incarichi di plottaggio apperti</li>\n            \t\t\t\t\t\t\t\t\t\t\t<li>Richieste di piante originali</li>\n            \t\t\t\t\t\t\t\t\t\t</ul>\n            \t\t\t\t\t\t\t\t\t\t<b>AVVISO:</b></br>\n            \t\t\t\t\t\t\t\t\t\tDopo aver copiato i lavori per i partecipanti progetto colpiti esistono due volte (risp. tante volte quante lo stato progetto viene copiato).</br>\n            \t\t\t\t\t\t\t\t\t\tPer evitare arruffamento dovrebbe esser messo per ora inattivo il progetto concernente.</br>\n            \t\t\t\t\t\t\t\t\t\tIn seguito il nuovo stato progetto può essere adattato e.g. mediante il cancellare d'oggetti. Per mezzo di ciò vengono anche cancellati lavori appartenenti apperti.</br>\n            \t\t\t\t\t\t\t\t\t\t");
        t.put("Kopie erstellen", "Fare copia");
        t.put("Bitte Warten!", "Aspettare per favore!");
        t.put("Mit der gewählten Konfiguration werden für diesen Teilnehmer alle Projektstatii gesperrt!",
                "Con la configurazione scelta vengono bloccati tutti gli stati di progetto per questo partecipante!");
        t.put("<h2>Projektstatus sperren</h2>Der Projektteilnehmer hat auf folgende Projektstatus keinen Zugriff:",
                "<h2>Bloccare stato progetto</h2>Il partecipante progetto non ha nessun accesso al stato progetto seguente:");
        t.put("erzeugt", "Generato");
        t.put("erzeugt durch", "Generato da");
        t.put("Projektstati", "Stati progetto");
        t.put("Ist Status Bestand", "Status quo esistente");
        t.put("Es ist ein Konflikt aufgetreten:", "Si è verificato un'errore");
        t.put("Nicht löschen", "Non cancellare");
        t.put("Projektstati Vorlage", "Modello stati progetto");
        t.put("Wollen sie den Eintrag löschen?", "Vuole cancellare la nota?");
        t.put("pdf- Formular anzeigen", "Indicare modulo pdf");
        t.put("e-mail an alle Projektteilnehmer", "E-mail a tutti i partecipanti progetto");
        t.put("e-mail an Person", "E-mail a persona");
        t.put("Änderungshistorie anzeigen", "Indicare storia dei cambiamenti");
        t.put("e-mail an Projektteilnehmer", "E-mail a partecipanti progetto");
        t.put("Löschmarkierung aufheben", "Annullare segnatura di cancello");
        t.put("zum Löschen markiert", "Segnare per cancellare");
        // The key ends before the link text; 'diesen Link' is a separate key two lines down, so
        // the two parts are translated independently.
        t.put("Ihr Download wurde erfolgreich generiert. Wenn Sie Ihr Download vom Browser nicht angeboten bekommen, klicken Sie bitte auf",
                "Il download è stato creato con successo. Se il browser non le proporre il suo download, per favore clicca su");
        t.put("diesen Link", "Questo link");
        t.put("Fehlerbeschreibung", "Descrizione sbaglio");
        t.put("Es ist ein Fehler aufgetreten! Die Fehlermeldung konnte nicht angezeigt werden!",
                "È sorto uno sbaglio! L'annuncio dello sbaglio non era possibile indicare!");
        t.put("Kein Kontext!", "Nessun contesto!");
        t.put("Für die gewählte Aktion ist ein Kontext (Netzwerk, Projekt oder Projektstatus) erforderlich.",
                "Per l'azione scelta occorre un contesto (rete, progetto o stato progetto).");
        t.put("Bitte wählen Sie einer der folgenden Möglichkeiten:",
                "Per favore scelga una delle seguenti possibilità:");
        t.put("Der Inhalt des Emails darf nicht leer sein!", "Il contenuto della e-mail non deve essere vuoto!");
        t.put("Sie haben keinen Betreff angegeben. Durch Klick auf OK wird das Email ohne Betreff versandt.",
                "Lei non ha indicato un'oggetto. Cliccando su OK verrà inviata la e-mail senza oggetto. ");
        t.put("E-mail", "E-mail");
        t.put("An", "A");
        t.put("und Stellvertreter", "E sostituto");
        t.put("alle Projektteilnehmer des Projekts", "Tutti i partecipanti del progetto");
        t.put("Betreff", "Oggetto");
        t.put("Kopie ergeht automatisch an den Absender", "Copia va automatica al mittente");
        t.put("Senden", "Inviare ");
        t.put("Objektliste", "Lista oggetti");
        t.put("Export der Objektliste nach Excel", "Esportazione della lista d'oggetti verso Excel");
        t.put("keine freigegebene Version vorhanden", "Non esiste una versione liberata");
        t.put("Objektliste bearbeiten", "Lavorare lista d'oggetti");
        // Ends with 'id=' and has no placeholder, so any identifier shown after it has to be
        // appended to the returned text rather than formatted into it.
        t.put("Bestandsplanübernahme Objektreferenz id=",
                "Consegna pianta dello stato esistente referenza oggetto id=");
        t.put("Bestandsplanübernahme Objektblattreferenz id=",
                "Consegna pianta dello stato esistente referenza foglio d'oggetto id=");
        t.put("Kein Prüfblatt zugeordnet", "Nessun foglio d'oggetto assegnato");
        t.put("neuer Eintrag", "Nota nuova");
        t.put("geändert - allgemein", "Modificato - in generale");
        t.put("geändert - Prüfblatt", "Modificato - foglio di verifica");
        t.put("Objekte im Projektstatus:", "Oggetti nello stato di progetto:");
        t.put("Ausgewählte Objekte kopieren", "Copiare oggetti scelti");
        t.put("alles markieren", "Segnare tutto");
        t.put("Basiert auf Prüflauf", "A base della procedura di verifica");
        t.put("Gesamtprüfdauer", "Durata di verifica completa");
        t.put("Werktage", "Giorni feriali");
        t.put("Planschild", "Cartello pianta");
        t.put("Positionstyp", "Tipo posizione");
        t.put("Überarbeitungsdauer", "Durata di revisione");
        t.put("Prüfdauer", "Durata di verifica");
        t.put("Prüfblattbezogene Ereignisse", "Eventi che si riferiscono al foglio di verifica");
        t.put("Benachrichtigung", "Avviso");
        t.put("Plotauftrag", "Incarico di plottaggio");
        t.put("bei Knoteneintritt", "All'entrata al nodo");
        t.put("bei Knotenaustritt", "All'uscita dal nodo");
        t.put("Prüfmatrix", "Matrice di verifica");
        t.put("Nicht definiert", "Non definito");
        t.put("Knotenfrei", "Libero da nodi");
        t.put("Prüfungen zu diesem Fachbereich werden auf dem Plankopf abgebildet",
                "Verifiche a tale dipartimento vengono raffigurate su questo frontespizio");
        t.put("Objektsbezeichnung", "Denominazione oggetto");
        t.put("Objekte", "Oggetti");
        t.put("Es werden nur Objekte OHNE dazugehöriger Objektblätter oder Prüfblätter kopiert",
                "Vengono copiati solamente oggetti SENZA fogli d'oggetto o fogli di verifica appartenenti");
        t.put("Sichtbar für", "Visibile per");
        t.put("Benachrichtigungsoptionen", "Opzioni d'avviso");
        t.put("Freigabe der Objektliste Version", "Rilascio della lista d'oggetti versione");
        t.put("Objekt hinzufügen", "Aggiungere oggetto");
        t.put("Aus anderem Projekt", "Da altro progetto");
        t.put("Aus anderem Projektstatus", "Da altro stato di progetto");
        t.put("Prüfblätter", "Fogli di verifica");
        t.put("Freigeben", "Rilasciare");
        t.put("Objekt Modus setzen - lesen/schreiben", "Mettere modo d'oggetto - leggere/scrivere");
        t.put("Objekt Modus setzen - nur lesen", "Mettere modo d'oggetto - solo leggere");
        // One %s for the object; the question mark closes both key and value.
        t.put("Wollen Sie das Objekt %s unwiederbringlich löschen?",
                "Vuole cancellare irrecuperabile l'oggetto %s?");
        // The \n breaks are part of the key and divide it into statement, question and warning.
        // The value carries the same three-part break structure and one %s.
        t.put("Das Objekt %s kann nicht gelöscht werden, da bereits freigegebene Versionen existieren.\nWollen Sie das Objekt inaktiv setzen?\nACHTUNG: Eventuell vorhandene Objektblätter und Pläne werden ebenfalls inaktiv gesetzt!",
                "L'oggetto %s non è possibile cancellare, che esistono già versioni rilasciate.\nVuole mettere inattivo l'oggetto?\nATTENZIONE: Possibili esistenti fogli d'oggetto e piante pure veranno messe inattive!");
        t.put("Es wird eine Kopie des Objektes %s mit dem Postfix ~ und einer Zahl (0-99) angelegt.",
                "Viene creato una copia dell'oggetto %s con il fisso posta ~ ed un numero (0-99).");
        t.put("Name der Objektblattdefinition", "Nome della definizione del foglio d'oggetto");
        t.put("km:km von - bis", "Km:km da - a");
        t.put("Objekt in den NUR LESEN Modus setzen", "Mettere l'oggetto nel modo SOLO LEGGERE");
        t.put("Wenn Sie auf <b>OK</b> klicken, wird dieses Objekt in den NUR LESEN Modus gesetzt. Alle dazugehörigen Daten können nicht mehr bearbeitet werden und Aufgaben werden ausgeblendet.</br>Wenn Sie zusätzlich Ihr Passwort eingeben, werden laufende Prüfungen dieses Objektes in den Status <b>Prüfung abgebrochen</b> gesetzt und offene Aufgaben gelöscht!",
                "Se clicca su <b>OK</b> l'oggetto viene messo nel modo SOLO LEGGERE. Tutti i dati relativi non possono più essere lavorati e lavori vengono lasciati da parte.<br>Se in più aggiunge la sua password, verifiche correnti di questo oggetto verranno messo nello stato <b>Verifica troncata</b> e lavori apperti vengono cancellati!");
        t.put("Objektblätter", "Fogli d'oggetto");
        t.put("Es wird eine Kopie des Prüfblattes %s mit dem Postfix ~ und einer Zahl (0-99)\nerstellt und diesem Objektblatt neu zugeordnet.\nACHTUNG: Änderungen am neuen Prüfblatt werden erst nach der Freigabe der Objektliste aktiv!",
                "Viene fatto una copia del foglio di verifica %s col fisso posta ~ ed un numero (0-99) ed assegnato di nuovo a questo foglio d'oggetto.\nATTENZIONE: Cambiamenti sul nuovo folgio di verifica vengono attivati appena dopo il rilascio della lista d'oggetto!");
        t.put("Prüfblatt kopieren und diesem Objektblatt zuweisen",
                "Copiare foglio di verifica ed assegnare a questo foglio d'oggetto");
        t.put("Wollen Sie das Objektblatt %s unwiederbringlich löschen?",
                "Vuole cancellare irrecuperabile il foglio d'ogetto %s?");
        t.put("kein Prüfblatt zugeordnet", "Nessun foglio di verifica assegnato");
        t.put("Aufgaben durchwinken", "Saltare lavori");
        t.put("Aufgabe", "Lavoro");
        t.put("Prüfprotokoll aufrufen", "Aprire verbale di verifica");
        t.put("Oben gelistete Dokumente werden von Ihnen durchgewunken. Dabei wird das in der Liste angeführte Ergebnis zugewiesen.",
                "Documenti sopra elencati verranno saltati da voi. Nello stesso tempo verrà assegnato il risultato elencato nella lista.");
        t.put("Neue Plan-/Dokumentversion uploaden",
                "Fare l'upload di una nuova versione della pianta / del documento");
        t.put("Neue Revision uploaden", "Fare l'upload di una nuova revisione");
        t.put("Objektblatt aufrufen", "Aprire foglio d'oggetto");
        t.put("Neue Version uploaden mit Ziel", "Fare l'upload della versione nuova con obiettivo");
        t.put("geprüft am", "Controllato il");
        t.put("erledigt am", "Eseguito il");
        // Column headers with embedded line feeds: this key and the multi-line headers just below
        // only match when the caller uses the same breaks.
        t.put("Datum\nupload", "Data\nupload");
        t.put("Objektblatt\n[Prüfblatt]\nPlaner", "Foglio d'oggetto\n[Foglio di verifica]\nProggettista");
        t.put("Status / Aufenthalt\n[Freigabedatum]", "Stato / sosta\n[Data di rilascio]");
        t.put("Aufgaben", "Lavori");
        t.put("Export nach Excel", "Esportazione verso Excel");
        t.put("Abgelegte Prüfungen anderer Stellvertreter anzeigen",
                "Segnare verifiche deposte di altri sostituti");
        t.put("stv. für", "Sostituto per");
        t.put("Es wurde kein Ergebnis gewählt, die Aufgabe kann daher nicht signiert werden!",
                "Non è stato scelto un risultato, il lavoro per questo non può essere firmato!");
        t.put("Aufgabe löschen", "Cancellare lavoro");
        t.put("Details Prüfstatus anzeigen", "Segnare dettagli stato di verifica");
        t.put("Säumige Prüfung übernehmen", "Assumere verifica in ritardo");
        t.put("Prüfung durchführen", "Eseguire verifica");
        t.put("Anforderung Originaldatei bearbeiten", "Elaborare richiesta del file originale");
        t.put("Auswahl für durchzuwinkende Aufgaben", "Scelta per lavori da saltare");
        t.put("Auswahl für zu signierende Aufgaben", "Scelta per lavori da firmare");
        t.put("Ausgewählte Aufgaben durchwinken", "Saltare lavori scelti");
        t.put("Die in der Liste ausgewählten Aufgaben durchwinken", "Saltare i lavori scelti dalla lista");
        t.put("Ausgewählte Aufgaben signieren", "Firmare lavori scelti");
        t.put("Die in der Liste ausgewählten Aufgaben signieren", "Firmare i lavori scelti dalla lista");
        t.put("Geprüft und in Signaturmappe", "Verificato e messo nel portadocumenti da firmare");
        t.put("Von Stellvertreter geprüft", "Verificato dal sostituto");
        t.put("Plan upload mit Ziel", "Upload pianta con obbiettivo");
        t.put("Schritt 1 - Upload und Prüfen der Datei", "Passo 1 - upload e verifica del file");
        t.put("Verwendete Unterlagen", "Documenti usati");
        t.put("FB", "S");
        t.put("Verwendete Unterlagen für den gegenständlichen Plan",
                "Documenti usati per la pianta alla quale si riferisce");
        t.put("Geschäftszahl", "Numero impresa");
        t.put("Dateianhang", "File allegato");
        t.put("Wollen Sie diese verwendete Unterlage unwiederbringlich löschen?",
                "Vuole cancellare irrecuperabile questo documento usato?");
        t.put("Dokument/Plan referenzieren", "Riferire il documento / la pianta");
        t.put("Dateianhang hinzufügen", "Aggiungere file allegato");
        t.put("Weitere Unterlagen hinzufügen", "Aggiungere ulteriori documenti");
        t.put("Vorhergehende Prüfungen kommentieren", "Commentare verifiche precedenti");
        t.put("Details zu diesem Dokument einblenden", "Rappresentare dettagli relativi a questo documento");
        t.put("Prüfer (Verantwortlicher)",
                "Esaminatore (responsabile)\nPersona addetta alla verifica (responsabile)");
        t.put("Prüfung", "Verifica");
        t.put("Kommentar zur Prüfung", "Commento relativo alla verifica");
        t.put("i.V.", "in uso");
        t.put("Aufgabe durchgewunken", "Lavoro saltato");
        t.put("Verspätete Aufgabe übernommen von", "Lavoro ritardato assunto da");
        t.put("Grafische Planprüfung", "Verifica grafica pianta");
        t.put("Dateianhang öffnen", "Aprire allegato del file");
        t.put("Grafische Planprüfung hinzufügen", "Aggiungere verifica grafica pianta");
        t.put("Grafische Prüfung", "Verifica grafica");
        t.put("Grafische Planprüfung löschen", "Cancellare verifica grafica pianta");
        t.put("Grafische Planprüfung öffnen", "Aprire verifica grafica piante");
        t.put("Lokal gewählte Datei", "File scelto locale");
        t.put("Vorschau", "Anteprima");
        t.put("Datei wählen", "Scegliere file");
        t.put("Anschliessend mit 'Senden' auf den Server übertragen und prüfen",
                "In seguito con \"Inviare\" trasferire sul server e verificare");
        t.put("Vorschau nicht verfügbar", "Anteprima non disponibile");
        t.put("Dateiname lokal", "Nome file locale");
        t.put("pdf- Planvorschau", "Anteprima pianta in formato PDF");
        t.put("Alternative Plannummer", "Numero di pianta alternativo");
        t.put("Rotationswinkel", "Angolo di rotazione");
        t.put("Größe", "Dimensione");
        t.put("Versionsnummer ändern", "Cambiare numero di versione");
        t.put("Status Planinterpretation", "Stato interpretazione pianta");
        t.put("erweiterte Prüferzuteilung", "Assegnazione esaminatori allargata");
        t.put("Zu den im Prüfblatt definierten Prüfern, können optional folgende weitere Prüfer ausschließlich für diesen Plan eingeteilt werden.",
                "Possono essere assegnati opzionale, oltre agli esaminatori definiti nel folgio di verifica, ulteriori esaminatori esclusivo per questa pianta.");
        t.put("Plan upload: Schritt 2 - Signieren", "Upload pianta: passo 2 - firmare");
        t.put("Dateiname temp.", "Nome file temporaneo");
        t.put("Änderungsvermerke", "Annotazioni alle modifiche");
        t.put("Bemerkung zur Ungültigerklärung<br> der vorhergehenden Version",
                "Osservazione alla dichiarazione di invalidità<br>della versione precedente");
        t.put("Stellungnahme zu diesem upload", "Presa di posizione a questo upload");
        t.put("Stellungnahme zu", "Presa di posizione a");
        // <i> tags wrap the %s, so the node name appears in italics when the text is rendered as
        // HTML.
        t.put("Für den Knoten <i>%s</i> wurden keine Prüfer zugeteilt.",
                "Per il nodo <i>%s</i> non sono stati assegnati esaminatori.");
        t.put("Der Plan wird zum ersten nachfolgenden Prüfknoten mit gültigen Prüferzuteilungen weitergeleitet",
                "La pianta verrà inoltrata al prossimo seguente nodo di verifica con assegnazioni esaminatori valide");
        t.put("Sie können aber optionale zusätzliche Prüfer für diesen Prüfknoten wählen.",
                "Lei può però scegliere opzionale ulteriori esaminatori per questo nodo di verifica.");
        t.put("Wenn Sie keine zusätzlichen Prüfer wählen, wird der Plan zum ersten nachfolgenden Prüfknoten mit gültigen Prüferzuteilungen weitergeleitet",
                "Se no sceglie ulteriori esaminatori, la pianta verrà inoltrata al prossimo seguente nodo di verifica con assegnazioni esaminatori valide");
        t.put("Es wurde auch kein nachfolgender Prüfknoten mit gültigen Prüferzuteilungen gefunden.",
                "Pure non è stato trovato un nodo di verifica seguente con assegnazioni esaminatori valide.");
        t.put("Prüferzuteilung", "Assegnazione esaminatore");
        t.put("Weitere Prüfer zuteilen", "Assegnare ulteriori esaminatori");
        t.put("säumige Prüfung übernehmen", "Assumere verifica in ritardo");
        t.put("Wollen Sie die grafische Planprüfung unwiederbringlich löschen?",
                "Vuole cancellare irrecuperabile la verifica grafica pianta?");
        t.put("Wollen Sie den Dateianhang unwiederbringlich löschen?",
                "Vuole cancellare irrecuperabile l'allegato del file?");
        t.put("Dateianhang löschen", "Cancellare allegato del file");
        t.put("Mit dieser Entscheidung unterbrechen Sie den aktuellen Prüflauf!\nDer Planer muss zum Fortsetzen des Prüflaufs eine neue Version uploaden.",
                "Con questa decisione interrompe la procedura di verifica attuale !\nIl progettista deve fare l'upload di una versione nuova per proseguire il ciclo di verifica.");
        t.put("Speichern und in die Signaturmappe", "Salvare e mettere nel portadocumenti da firmare");
        t.put("Sofort Signieren", "Firmare subito");
        t.put("(Prüfung wurde in Signaturmappe abgelegt.)",
                "(Verifica è stata deposta nel portadocumenti da firmare.)");
        t.put("Planprüfung Status", "Stato verifica piante");
        t.put("Datenexport Planprüfungsstatus", "Esportazione dati stato di verifica piante");
        t.put("Export sämtlicher relevanter Prüfdaten nach Excel",
                "Esportazione di tutti i dati di verifica rilevanti verso Excel");
        t.put("Suche", "Cerca");
        t.put("Wollen Sie die Suche löschen?", "Vuole cancellare la ricerca?");
        t.put("Suche löschen", "Cancellare ricerca");
        t.put("Prüfphase", "Fase di verifica");
        t.put("Hilfe zur Suche", "Aiuto alla ricerca");
        // The search help ends with 'Beispiele' and no colon; the examples and their explanations
        // are the separate keys that follow.
        t.put("Es können mehrere Suchbegriffe durch Leerzeichen getrennt eingegeben werden. Wenn ein bestimmter Suchbegriff Leerzeichen enthält, können Sie diese durch Anführungszeichen schützen. Beispiele",
                "È possibile inserire più concetti di ricerca separati dallo spazio bianco. Se un certo concetto di ricerca contiene spazi bianchi, può proteggerlo usando virgolette. Esempi");
        t.put("Suchbegriff", "Concetto di ricerca");
        // An example search string that stays the same in Italian; the identity entry makes the
        // lookup succeed.
        t.put("AN BG ST", "AN BG ST");
        t.put("Resultat", "Risultato");
        // Single quotes are plain characters here, not format syntax, and the values keep them
        // around the example terms.
        t.put("Alle Einträge, die entweder 'AN', 'BG' oder 'ST' enthalten",
                "Tutte le note che contengono'AN','BG' o 'ST'");
        t.put("Alle Einträge, die genau den durch Leerzeichen getrennten Begriff 'AN BG' enthalten, sowie alle Einträge welche den Begriff 'ST' beinhalten.",
                "Tutte le note che contengono proprio il concetto 'AN BG' separato da spazi bianchi, nonché tutte le note che \ncontengono il concetto 'ST'. ");
        t.put("Suche speichern", "Salvare ricerca");
        t.put("Pläne gelöschter Objektblätter ebenfalls anzeigen",
                "Indicare anche piante di folgi di oggetti cancellati");
        t.put("Darstellung", "Presentazione");
        t.put("Suchen", "Cercare");
        t.put("Pläne gelöschter Objektblätter/Dokumente ebenfalls anzeigen",
                "Indicare anche piante di fogli d'oggetto / documenti cancellati");
        t.put("(freigegebene Version weiterhin gültig)", "(Versione approvata é pure valida)");
        t.put("Stichprobenartige Prüfung durchführen", "Eseguire verifica in senso di sondaggio");
        t.put("Plan ungültig erklären", "Dichiarare invalida la pianta");
        t.put("Plan ungültig erklären oder löschen",
                "Dichiarare invalida la pianta o cancellarla");
        t.put("Plan ungültig erklären und neue Version sofort hochladen",
                "Dichiarare invalida la pianta e fare subito l'upload di una \nversione nuova");
        t.put("Neue Revision hochladen - bisherige freigegebene Version bleibt bis zur nächsten Freigabe gültig",
                "Fare l'upload della revisione nuova - la versione finora approvata rimane valida fino al prossimo rilascio");
        t.put("Objektblatt/Dokument gelöscht - Status U", "Foglio d'oggetto/ documento cancellato - stato U");
        t.put("Automatischer Plotauftrag", "Incarico al plottaggio automatico");
        t.put("Planzustellung per Post", "Consegna pianta per posta");
        t.put("Für folgende Projektteilnehmer wurde ein automatischer Plotauftrag generiert, dadurch ist eine Zusendung in Papierform Ihrerseits nicht notwendig.",
                "Per i seguenti partecipanti di progetto è stato creato un incarico di plottaggio automatico, per questo non è necessario un invio in forma cartacea da parte sua.");
        t.put("Folgende Projektteilnehmer wünschen die Zusendung des gerade upgeloadeten Plans in Papierform.",
                "Seguenti partecipanti del progetto desiderano l'invio della pianta della quale appena è stata fatta l'upload in forma cartacea. ");
        t.put("Des Weiteren wurden automatische Plotaufträge für andere Projektteilnehmer generiert.",
                "Inoltre sono stati creati incarichi di plottaggio automatici per altri partecipanti di progetto.");
        t.put("Empfänger", "Destinatario");
        t.put("Adresse", "Indirizzo");
        t.put("Weiter", "Avanti");
        t.put("Prüfung signieren", "Firmare verifica");
        t.put("Übernahme säumiger Prüfung signieren", "Firmare consegna di verifica ritardata");
        t.put("Folgende Daten werden von Ihnen signiert", "I seguenti dati veranno firmati da lei");
        t.put("gespeichert", "Salvato");
        t.put("abgeholt - nicht gespeichert", "Ritirato - non salvato");
        t.put("am", "Il");
        t.put("Planverzeichnis", "Indice piante");
        t.put("Auswahl des in \"Verwendeten Unterlagen\" zu verknüpfenden Dokumentes/Planes",
                "Scelta del documento / della pianta da collegare in \"Documenti usati\"");
        t.put("Mit den Suchoptionen können Sie Ihre Auswahlliste einschränken um schnell das gesuchte Dokument zu finden. Mit \"Referenz speichern\" wird das Dokument verknüpft und das Fenster geschlossen.",
                "Con le opzioni di ricerca può limitare il suo elenco di scelta per trovare svelto il documento cercato. Con \"Salvare referenza\" viene concatenato il documento e chiusa la finestra.");
        t.put("Fenster schließen", "Chiudere finestra");
        t.put("Eingabe von Wortteilen möglich, ODER Verknüpfung mehrerer Wörter durch Leerzeichen getrennt",
                "Possibile inserire pezzi di parole, O collegare più parole separate da spazi bianchi");
        t.put("Eingabe von Wortteilen möglich", "Possibile inserire pezzi di parole");
        t.put("Referenz speichern und Fenster schließen", "Salvare referenza e chiudere finestra");
        t.put("abgeholt", "Ritirato");
        t.put("Objektblatt\n[Prüfblatt]", "Foglio d'oggetto\n[Foglio di verifica]");
        t.put("Details zu diesem Dokument ausblenden", "Lasciare da parte dettagli relativi a questo documento");
        t.put("Freie Prüfung durchführen", "Eseguire verifica libera");
        t.put("Plannummer Titel / Inhalt", "Numero di pianta, titolo / contenuto");
        t.put("Mit dieser Signatur zeichnen Sie alle oben gelisteten Prüfungen!",
                "Con questa segnatura firma tutte le verifiche sopra elencate!");
        t.put("Dokument und Versionen", "Documento e versioni");
        t.put("Änderungsvermerke / Uploadkommentar", "Note di modifica / commento sull'upload");
        t.put("upload durch", "Upload eseguito da");
        t.put("Zugrundeliegender Freigabeplan für diesen Bestandsplan",
                "Pianta di rilascio base per questa pianta dello stato esistente");
        t.put("(unverändert übernommen)", "(Assunto invariato)");
        t.put("Dokumentversion permanent löschen", "Versione del documento cancellata permanente");
        t.put("Dokument wurde gelöscht", "Documento è stato cancellato");
        t.put("Dokument wurde für ungültig erklärt", "Documento è stato dichiarato non valido");
        t.put("wer (Verantwortlicher)", "Chi (responsabile)");
        t.put("Typ", "Tipo");
        t.put("Prüfung löschen", "Cancellare verifica");
        t.put("Stellungnahmen zu diesem upload", "Presa di posizione su questo upload");
        t.put("Planer (Verantwortlicher)", "Progettista (responsabile)");
        t.put("Knoten löschen, zurück zum vorhergehenden Knoten und Aufgaben generieren.",
                "Cancellare nodo, tornare al nodo precedente e creare lavori.");
        t.put("Nächsten Knoten mit Aufgaben erzeugen", "Creare prossimo nodo con lavori");
        t.put("Fehlende Planeraufgabe erzeugen", "Creare incarico di progettista mancante");
        t.put("optionale Prüfung", "Verifica opzionale");
        t.put("Kommentare zu vorhergehenden Prüfungen", "Commenti alle verifiche precedenti");
        t.put("Prüfläufe", "Procedure di verifica");
        t.put("Prüflauf hinzufügen", "Aggiungere procedure di verifica");
        t.put("Zellen", "Celle");
        t.put("default Prüflauf", "Procedura di verifica default");
        t.put("Zelle bearbeiten", "Modificare celle");
        t.put("Zelle hinzufügen", "Aggiungere celle");
        t.put("Wollen Sie den Prüflauf unwiederbringlich löschen?",
                "Vuole cancellare irrecuperabile la procedura di verifica?");
        t.put("Objektblattdefinitionen", "Definizioni foglio d'oggetto");
        t.put("Objektblattdefinition hinzufügen", "Aggiungere definizioni foglio d'oggetto");
        t.put("Wollen Sie die Vorlage unwiederbringlich löschen?",
                "Vuole cancellare irrecuperabile il modello?");
        t.put("Kommentaroption", "Opzione di commento");
        t.put("Wert", "Valore");
        // 'Zelle beenden' and the abbreviated 'Zelle beend.' further down are separate keys with
        // the same value.
        t.put("Zelle beenden", "Cella uscire");
        t.put("Prüfoption", "Opzioni di verifica");
        t.put("Dokumentstatus", "Stato documento");
        t.put("Versionsnr. Teil A", "N.o di versione parte A");
        t.put("Teil A Format", "Formato parte A");
        t.put("Versionsnr. Teil B", "N.o di versione parte B");
        t.put("Teil B Format", "Formato parte B");
        t.put("Optionale Prüfoption", "Opzione di verifica opzionale");
        t.put("Diese Prüfoption wird nur dann im Prüfinterface angeboten, wenn in der Zellverbindung zur Zielzelle eine entsprechende Regel den Wert true ergibt.",
                "Questa opzione di verifica viene offerta nell'interface di verifica solamente quando nella connessione celle alla cella di fonte una regola corrispondente da il valore true.");
        t.put("Wollen Sie die Prüfoption unwiederbringlich löschen?",
                "Vuole cancellare irrecuperabile le opzioni di verifica?");
        // The italic action name repeats the wording of the 'Aufgaben durchwinken' label key; the
        // table does not tie the two entries together, so a changed label needs both updated.
        t.put("Option für <i>Aufgaben durchwinken</i>", "Opzione per <i>Saltare lavori</i>");
        t.put("Prüfoptionen und ihre Prüfbereiche (Vorlage)",
                "Opzioni di verifica ed i suoi campi di verifica (modello)");
        t.put("Bezeichnung / Spalte", "Denominazione / colonna");
        t.put("Fach-/ Prüfbereich", "Settore di materia / verifica");
        t.put("Aufgaben der Fachbereiche/Plankopftext", "Lavori dei settori di materia / testo frontespizio");
        t.put("Text der am Plankopf im Fall positiver Entscheidung dargestellt wird",
                "Testo che viene visualizzato nel frontespizio in caso di decisione positiva");
        t.put("Farbe der Redliningkommentare definieren", "Definire colore dei commenti redlining");
        t.put("Farbe Redlining", "Colore redlining");
        t.put("Signatur auf Plankopf abbilden", "Rappresentare segnature su frontespizio");
        t.put("am Plankopf darstellen", "Raffigurare frontespizio");
        t.put("Wollen Sie das Prüfgebiet unwiederbringlich löschen?",
                "Vuole cancellare irrecuperabile il campo di verifica?");
        t.put("Das Prüfgebiet kann nicht gelöscht werden! Es muss mindestens ein Prüfgebiet existieren.",
                "Il campo di verifica non può essere cancellato! Deve esistere almeno un campo di verifica.");
        t.put("Prüfoptionen", "Opzioni di verifica");
        t.put("Prüfoption hinzufügen", "Aggiungere opzione di verifica");
        t.put("Prüfgebiete bearbeiten", "Modificare campi di verifica");
        t.put("Wollen Sie den Eintrag unwiederbringlich löschen?",
                "Vuole cancellare irrecuperabile la nota?");
        t.put("Kommentaroptionen", "Opzioni di commento");
        t.put("Kommentaroption hinzufügen", "Aggiungere opzioni di commento");
        // Singular and plural warnings about missing start cells are two keys, each with %1$s for
        // the names. Choosing between them is done by key, not by the String[] plural mechanism.
        t.put("Achtung: Für den Prüflauf mit Namen %1$s wurde keine Default-Startzelle definiert!",
                "Attenzione: Per la procedura di verifica con nome %1$s non è stato definito una cella inizio default!");
        t.put("Achtung: Für die Prüfläufe mit Namen %1$s wurden keine Default-Startzellen definiert!",
                "Attenzione: Per le procedure di verifiche con nome %1$s non sono stati definiti celle inizio default!");
        t.put("Format A Version", "Versione formato A");
        t.put("Format B Version", "Versione formato B");
        t.put("Länge A Version", "Lunghezza versione A");
        t.put("Länge B Version", "Lunghezza versione B");
        t.put("Trennzeichen", "Segno per separare");
        t.put("Musterplanschild obligatorisch", "Modello cartello piante obligatorio");
        t.put("Zelle beend.", "Cella uscire");
        t.put("Freigabeversion erfordert Absprache", "Versione rilascio richiede accordo");
        t.put("Version löschen", "Cancellare versione");
        t.put("Version ungültig", "Versione non valida");
        t.put("Dokument ungültig", "Documento non valido");
        t.put("Weitere Parameter für Knoten %s", "Parametri ulteriori per nodo %s");
        t.put("Planeroptionen", "Opzioni progettista");
        t.put("Erweiterte Prüferzuteilung - Rolle", "Assegnazione allargata esaminatore - ruolo");
        t.put("Der Planer kann im Zuge des uploads eines Plans ausschließlich zur Prüfung desselben weitere Prüfer bestimmen",
                "Il progettista può nominare altri esaminatori nel corso del upload di una pianta, solamente per la verifica di questa ");
        t.put("Vorhergehende Prüfungen kommentieren mit Kommentaroption",
                "Commentare verifiche precedenti con opzione di commento");
        t.put("Position", "Posizione");
        t.put("Selektieren", "Selezionare");
        t.put("Auszulösende Ereignisse definieren", "Definiere avvenimenti scatenanti");
        t.put("Regel", "Regola");
        t.put("zu Beginn", "All'inizio");
        t.put("Regel zum Überspringen des Knotens definieren", "Definire regola per saltare il nodo");
        t.put("Prüflaufzelle", "Cella procedura di verifica");
        t.put("Code", "Codice");
        t.put("(optional)", "(Opzionale)");
        t.put("Svg Farbe", "Colore SVG");
        t.put("Default Startzelle", "Cella inizio default");
        t.put("ist Prüflaufendzelle", "È cella di procedura di verifica finale");
        t.put("Eintrittszelle für unveränderten Bestandsplan",
                "Cella d'entrata per pianta dello stato esistente invariato");
        t.put("Upload widerrufen ermöglichen", "Fare possibile revocare upload");
        t.put("(nur solange keine Prüfung vorhanden)", "(Solamente fino che non esiste una verifica)");
        t.put("Prüfungstyp", "Tipo verifica");
        t.put("Prüfoption bearbeiten", "Modificare opzione verifica");
        t.put("weitere Knotenparameter", "Ulteriori parametri nodo");
        t.put("Freie Prüfungen", "Verifiche libere");
        t.put("Resultatsoption", "Opzioni di resultato");
        t.put("Rolle & Defaultbesetzung", "Ruolo ed assegnazione default");
        t.put("Erstmaliger Zelleintritt", "Entrata nella cella per la prima volta");
        // The key ends with a space that the lookup string must include.
        t.put("Eintrittsbedingung ", "Condizioni per l'entrata");
        t.put("Erklärung", "Spiegazione");
        t.put("Versionsnummer Teil A Initialisierung", "Numero di versione parte A inizializzare");
        t.put("Versionsnummer Teil B Initialisierung", "Numero di versione parte B inizializzare");
        t.put("Versionsnummer Teil A benutzerdefiniert", "Numero di versione parte A definito utente");
        t.put("Ja", "Sì");
        t.put("Nein", "No");
        t.put("Versionsnummer Teil B benutzerdefiniert", "Numero di versione parte B definito utente");
        t.put("Versionsnummer Teil A Format", "Numero di versione parte A formato");
        t.put("Versionsnummer Teil B Format", "Numero di versione parte B formato");
        t.put("Stellungnahme (Positionstyp)", "Presa di posizione (Tipo posizione)");
        t.put("Dokumentstatus ändern", "Cambiare stato documenti");
        t.put("Zellverbindungen", "Connessione celle");
        t.put("Eingehende Zelle", "Cella a fondo");
        t.put("Verbindungsregel", "Regola di connessione");
        t.put("Ist Defaultweg:", "È la via default:");
        t.put("Diese Zellverbindung für Ungültig erklären und neue Version uploaden in einem Schritt ermöglichen",
                "Questa connessione celle dichiarare non valida e fare possibile l'upload di una versione nuova in un passo");
        t.put("Diese Zellverbindung für Upload einer Revision ermöglichen",
                "Questa connessione celle fare possibile per l'upload di una revisione");
        t.put("Versionsnummer Teil A Modifikation", "Numero versione parte A modificazione");
        t.put("Versionsnummer Teil B Modifikation", "Numero versione parte B modificazione");
        t.put("Benutzerinteraktion", "Interazione utente");
        t.put("Alte Version X", "Vecchia versione X");
        t.put("Teil A Format:", "Parte A formato:");
        t.put("Teil B Format:", "Parte B formato:");
        t.put("Teil A:", "Parte A:");
        t.put("Teil B:", "Parte B:");
        t.put("Text für automatisch generiertes Uploadkommentar:",
                "Testo per commento upload creato automatico:");
        t.put("Stellungnahme (Positionstyp):", "Presa di posizione (Tipo posizione):");
        t.put("Dokumentstatus ändern Zieldatei:", "Cambiare stato documento file obiettivo:");
        t.put("Dokumentstatus ändern Quelldatei:", "Cambiare stato documento file fonte:");
        t.put("Plotvorlage manueller Plotauftrag", "Modello di plottaggio incarico di plottaggio manuale");
        t.put("Rechnungsempfänger", "Destinatario del conto");
        t.put("Addresse bearbeiten", "Aggiornare indirizzo");
        t.put("Addresse hinzufügen", "Aggiungere indirizzo");
        t.put("Auftragnehmer", "Appaltatore / Appaltatrice");
        t.put("Art der Lieferung", "Tipo della consegna");
        t.put("Zusätzliche Informationen", "Informazioni ulteriori");
        t.put("Bestellte Positionen", "Posizioni ordinate");
        t.put("Papier", "Carta");
        t.put("Falten", "Piegare");
        t.put("Spiegeln", "Rispecchiare");
        t.put("Skalieren", "Scalare");
        t.put("Anzahl", "Quantità");
        t.put("Stk", "Pezzo");
        t.put("Plotvorlagen", "Modelli di plottaggio");
        t.put("Neue Plotvorlage vom Typ", "Modello nuovo di plottaggio dal tipo");
        t.put("hinzufügen", "Aggiungere");
        t.put("Es wurde kein Auftragnehmer ausgewählt! Für einen gültigen Plotauftrag muss ein gültiger Auftragnehmer ausgewählt sein, bitte wählen Sie einen aus der zugehörigen Selectbox aus.",
                "Non è stato scelto nessun appaltatore / nessuna appaltatrice! Per un incarico di plottaggio valido dev'essere scelto un appaltatore valido / un'appaltatrice valida, la preghiamo di scegliere uno/una dal box di scelta appartenente.");
        t.put("Es wurde kein Rechnungsempfänger ausgewählt! Für einen gültigen Plotauftrag muss ein gültiger Rechnungsempfänger ausgewählt sein, bitte wählen Sie einen aus der zugehörigen Selectbox aus.",
                "Non è stato scelto un destinatario del conto! Per un incarico di plottaggio valido dev'essere scelto un destinatario del conto valido, la preghiamo di scegliere uno dal box di scelta appartenente.");
        // '0' is quoted literal text, not a placeholder; the message takes no arguments.
        t.put("Für ein oder mehrere Positionen wurde als Anzahl '0' eingegeben sowie kein Empfänger ausgewählt.",
                "Per una o più posizioni è stata inserita la quantità '0' come pure non è stato scelto un destinatario.");
        t.put("Für ein oder mehrere Positionen wurde als Anzahl '0' eingegeben.",
                "Per una o più posizioni è stata inserita la quantità '0'.");
        t.put("Für ein oder mehrere Positionen wurde kein Empfänger angegeben.",
                "Per una o più posizioni non è stato indicato un destinatario.");
        t.put("Bitte ändern Sie diese Konfiguration oder löschen Sie diese Positionen durch klicken auf das Löschen-Symbol in der Aktionsleiste!",
                "La preghiamo di cambiare questa configurazione o di cancellare questa posizione cliccando sul simbolo \"Cancellare\" nella barra delle azioni!");
        t.put("Fehlerhafte Konfiguration", "Configurazione difettosa");
        t.put("Bei der Validierung der Daten wurden Fehler gefunden:",
                "Durante la validazione dei dati sono stati trovati errori:");
        t.put("Bei der Validierung der Daten ist ein Fehler aufgetreten, bitte kontaktieren Sie Ihren Systemadministrator.",
                "Durante la validazione dei dati è sorto uno sbaglio, la preghiamo di contattare l'amministratore del sistema.");
        t.put("Manuellen Plotauftrag bearbeiten und signieren",
                "Incarico manuale di plottaggio elaborare e firmare");
        t.put("Lieferung an", "Consegna a");
        t.put("Rechnungsadresse: siehe Auftraggeber", "Indirizzo del conto: Vedi appaltante");
        t.put("Liefertermin", "Data di consegna");
        t.put("Zusätzliche Informationen zum aktuellen Plotauftrag:",
                "Informazioni ulteriori riguardante l'incarico attuale di plottaggio:");
        t.put("Kundennummer", "Numero del cliente");
        t.put("Fläche", "Area");
        t.put("z.Hd.", "All'attenzione di");
        t.put("Flächensummen", "Somme d'aree");
        t.put("Zusätzliche Informationen:", "Informazioni ulteriori:");
        t.put("Lieferbestätigung", "Conferma della consegna");
        t.put("Bemerkung", "Osservazione");
        t.put("Lieferbestätigung der oben gewählten Positionen",
                "Conferma della consegna delle posizioni scelte sopra");
        // Lowercase 'ok' maps to 'OK'; 'nicht ok' follows as its own key.
        t.put("ok", "OK");
        t.put("nicht ok", "Non ok");
        t.put("Lieferung bestätigen", "Confermare la consegna");
        t.put("Auftraggeber", "Appaltante");
        t.put("erstellt", "Creare");
        t.put("Eingang", "Entrata");
        t.put("Lieferung", "Consegna");
        t.put("Beim Versuch, die Vorlage zu löschen, wurden aktive Referenzen in Prüfblättern gefunden. Damit die Vorlage gelöscht werden kann, müssen diese Referenzen entfernt werden.",
                "Provando di cancellare il modello sono state trovate referenze attive nei fogli di controllo. Perché sia possibile cancellare il modello, si devono togliere queste referenze.");
        t.put("Referenzen entfernen und Vorlage löschen", "Togliere referenze e cancellare modello");
        t.put("Wenn Sie diese Option wählen, werden die Referenzen automatisch entfernt, anschließend wird die Vorlage gelöscht.",
                "Se sceglie queste opzioni, verrano tolto automatico le referenze, in seguito a ciò verrà cancellato il modello. ");
        t.put("Die Vorlage mit Referenzen wird nicht gelöscht.",
                "Il modello con referenze non verrà cancellato.");
        t.put("Durch Klicken auf OK wird der angezeigte Plotauftrag generiert.",
                "Cliccando su OK verrà creato l'incarico di plottaggio indicato. ");
        t.put("Plotaufträge", "Incarichi di plottaggio");
        // The hyphen and <br> split the word for a narrow header, and that split form is the key.
        t.put("entgegen-<br>genommen", "Accettato");
        t.put("angenommen", "Accettato");
        t.put("abgelehnt", "Rifiutato");
        t.put("Lieferbestätigung prüfen", "Controllare conferma della consegna");
        t.put("Manuellen Plotauftrag erstellen", "Creare incarico manuale di plottaggio");
        t.put("Reproanstalt", "Negozio repro");
        t.put("Rechnungsadresse", "Indirizzo del conto");
        t.put("Plottauftrag erstellen", "Creare incarico di plottaggio");
        t.put("Plotvorlage automatischer Plotauftrag - Empfänger Projektteilnehmer",
                "Modello di plottaggio, incarico automatico di plottaggio - destinatario partecipante progetto");
        t.put("Plotvorlage automatischer Plotauftrag - Empfänger Prüflaufpositionen",
                "Modello di plottaggio, incarico automatico di plottaggio - destinatario posizioni procedura di verifica");
        t.put("Lieferung an alle Projektteilnehmer des Prüfknotens",
                "Consegna a tutti i partecipanti progetto del nodo di verifica");
        t.put("Option <i>Pläne per Post zusenden</i> auswerten",
                "Opzione <i>inviare piante per posta</i> analizzare");
        t.put("Lieferscheine", "Bollette di consegna");
        t.put("Dieser Plotauftrag enthält mehrere Lieferadressen für die separate Lieferscheine erzeugt werden müssen. Diese können Sie in Form eines komprimierten ZIP-Archivs herunterladen. Wenn Sie fortfahren werden Sie auf eine Übersichtsseite für Sammeldownloads navigiert, auf der Sie 'Datei Speichern' beim entsprechenden Plotauftrag auswählen müssen.",
                "Questo incarico di plottaggio contiene alquanti indirizzi di consegna, per i quali si deve generare bollette di consegna separate. Queste lei riceve facendo il download di un archivio zip compresso. Se continua, viene navigata su un sito d'orientamento per downloads sommati, sulla quale deve scegliere 'Salvare file' vicino all'incarico di plottaggio adeguato.");
        t.put("Einzelne Lieferscheine je Lieferadresse im Paket generieren und herunterladen",
                "Singole bollette di consegna per ciascun indirizzo di consegna nel pacchetto creare e fare il download");
        t.put("Lieferschein", "Bolletta di consegna");
        t.put("pdf- Formular Lieferschein anzeigen", "Visualizzare modulo pdf della bolletta di consegna");
        t.put("Auftragsbestätigung", "Conferma incarico");
        t.put("Auftragseingang", "Ricevimento incarico");
        // Two %s, filled in order in both languages.
        t.put("am %s durch %s", "il %s tramite %s");
        t.put("Entscheidung", "Decisione");
        t.put("Auftragserledigung", "Compimento d'incarico");
        t.put("annehmen", "Accettare");
        t.put("ablehnen", "Rifiutare");
        t.put("erledigt ok", "Eseguito ok");
        t.put("erledigt nicht ok", "Eseguito non ok");
        t.put("Annehmen/Später Erledigen", "Accettare/fare più tardi");
        t.put("Annehmen und Erledigen", "Accettare ed eseguire");
        t.put("Erledigen", "Eseguire");
        t.put("Original", "Originale");
        // These two keys start with a space before the dash, and the lookup string must include
        // it.
        t.put(" - eigene Anfragen", "- richieste proprie");
        t.put(" - eingegangene Anfragen", "- richieste arrivate");
        t.put("angefordert durch", "Richiesto tramite");
        t.put("angefordert von", "Richiesto da");
        t.put("Anfrage", "Domanda");
        t.put("Annahme", "Accettazione");
        t.put("Durch Klick auf OK wird die Anfrage sowie eine möglicherweise bestehende Aufgabe gelöscht!",
                "Cliccando su OK viene cancellata la richiesta come pure \nlavori possibilmente essistenti!");
        t.put("Anfrage löschen", "Cancellare richiesta");
        t.put("Datei downloaden", "Fare il download del file");
        t.put("angefordert für", "Richiesto per");
        t.put("Originaldokument bereitstellen", "Mettere a disposizione il documento originale");
        t.put("Anforderung ablehnen", "Rifiutare richiesta");
        t.put("Originaldatei wählen", "Scegliere file originale");
        t.put("Hinweis: Datei wird beim Signieren upgeloadet.",
                "Avvertenza: Viene fatto l'upload del file mentre viene firmato.");
        t.put("Original anfordern zu Plan/Dokument %s",
                "Richiedere l'originale della pianta / del documento %s");
        t.put("Anfordern für", "Richiedere per");
        t.put("mich persönlich", "Me personalmente");
        t.put("für ausgewählte Organisationen", "Per organizzazioni scelte");
        t.put("Eigene Organisation", "Organizzazione propria");
        t.put("Zusätzliche Organisationen", "Organizzazioni ulteriori");
        t.put("Mehrfachauswahl möglich", "Schelta molteplice possibile");
        t.put("Anfordern", "Richiedere");
        t.put("Abteilung/Projekt", "Reparto/progetto");
        t.put("Ansprechperson", "Persona a cui rivolgersi");
        t.put("Anrede", "Appellativo");
        t.put("Vorname", "Nome");
        t.put("Nachname", "Cognome");
        t.put("Postleitzahl", "CAP.");
        t.put("Ort", "Luogo");
        t.put("Staat", "Stato");
        // Three %s: the catalogue, then two parts of the object sheet, in the same order in both
        // languages. Example: "v2", "OB1", "T" fill them left to right.
        t.put("Planlieferkatalog %s zu Objektblatt %s %s bearbeiten",
                "Lavorare catalogo consegna piante %s a foglio d'oggetto %s %s.");
        t.put("Einträge hinzufügen", "Aggiungere note");
        t.put("Hinweis: Terminänderungen werden erst durch die Freigabe des Planlieferkataloges wirksam!",
                "Avvertenza: Cambiamenti di scadenze verranno validi non prima del rilascio del catalogo consegna piante!");
        t.put("Nummer", "Numero");
        t.put("Start Datum", "Data d'inizio");
        t.put("End Datum", "Data fine");
        t.put("Dauer", "Durata");
        t.put("Terminhistorie anzeigen", "Visualizzare storia delle scadenze");
        t.put("Planlieferkatalog", "Catalogo consegna piante");
        t.put("Liste nach Excel exportieren", "Esportare lista verso Excel");
        t.put("Details zu diesem Objekt ausblenden", "Sospendere dettagli relativi a questo oggetto");
        t.put("Details zu diesem Objekt einblenden", "Attivare dettagli relativi a questo oggetto");
        t.put("eigenes Planerobjekt mit Bearbeitungsmodi",
                "Oggetto progettista proprio con modi di lavorazione");
        t.put("eigenes Planerobjekt: %s Dokumente sind ohne upload",
                "Oggetto progettista proprio: %s documenti sono senza upload");
        t.put("eigenes Planerobjekt", "Oggetto progettista proprio");
        t.put("Objekt mit Bearbeitungsmodi", "Oggetto con modi di lavorazione");
        t.put("Planlieferkatalog/Termine bearbeiten", "Catalogo consegna piante / Lavorare scadenze");
        t.put("Keine Dokumente vorhanden", "Non esistono documenti");
        t.put("geändert - Termin", "Modificato - scadenza");
        t.put("Planarchiv starten", "Far partire archivio pianta");
        t.put("Neues Planarchiv initiieren", "Iniziare archivio piante nuovo");
        t.put("Download starten", "Far partire download");
        t.put("Start SOLL [Ist]", "Inizio prescritto [Stato effettivo]");
        t.put("Ende SOLL [Ist]", "Fine prescritta [Stato effettivo]");
        t.put("Alle ungespeicherten Änderungen werden nicht übernommen.",
                "Tutti i cambiamenti non salvati non vengono assunti.");
        // This key extends the previous sentence with a question. Being a different string, it
        // needs its own entry even though it starts with the same words.
        t.put("Alle ungespeicherten Änderungen werden nicht übernommen.Wollen sie trotzdem fortfahren?",
                "Tutti i cambiamenti non salvati non vengono assunti. Vuole continuare ugualmente?");
        t.put("Nicht freigegebener Planlieferkatalog", "Catalogo consegna piante non rilasciato");
        t.put("Dokumente sind ohne upload", "Documenti sono senza upload");
        // Three %s in the same order as the three-argument catalogue title above.
        t.put("Planlieferkatalog %s - Einträge zu %s %s hinzufügen",
                "Catalogo consegna piante %s - Aggiungere nota a %s %s");
        t.put("Eingefügte Einträge", "Note aggiunti");
        t.put("Neue Einträge", "Note nuove");
        t.put("Einträge aus CSV-Datei importieren", "Importare note da file CSV");
        t.put("Import starten", "Avviare import");
        t.put("Wollen Sie diesen Eintrag löschen?", "Vuole cancellare questa nota?");
        t.put("Aktionsleiste einblenden um komprimiertes Planarchiv zu erstellen",
                "Attivare listello d'azzioni per fare archivio piante compresso");
        t.put("Aktionsleiste Planarchiv ausblenden", "Sospendere listello d'azioni archivio piante");
        t.put("Downloadleiste einblenden um Sammeldownload mit benutzerdefinierten Planschildinhalten zu Starten",
                "Attivare listello download per avviare un download collettivo con contenuti cartello piante definiti dall'utente");
        t.put("Downloadleiste ausblenden", "Sospendere listello download");
        t.put("Da einige der Elemente im Archivdownload dynamisch generiert werden, handelt es sich bei der berechneten Archivgröße um einen Schätzwert, der aufgrund von Erfahrungswerten kalkuliert wurde.",
                "Visto che alcuni elementi nell'archivio download sono stati creati dinamici, la grandezza dell'archivio è un valore stimato, che è stato calcolato in base a valori d'esperienza.");
        t.put("Versionen zu diesem Dokument ausblenden", "Sospendere versioni a questo documento");
        t.put("Weitere Versionen zu diesem Dokument einblenden",
                "Attivare ulteriori versioni a questo documento");
        t.put("Plotauftrag erstellen", "Creare incarico di plottaggio");
        t.put("Originaldatei anfordern", "Richiedere file originale");
        t.put("Objektblatt gelöscht - Status U", "Foglio di oggetto cancellato - stato U");
        t.put("Plantyp / Plantypgruppe Vorlage", "Tipo pianta / Gruppo tipo pianta modello");
        t.put("Zugeordnete Plantypen (optional)", "Assegnare tipi piante (opzionale)");
        t.put("Wollen sie den Dokumenttyp löschen?", "Vuole cancellare il tipo documento?");
        t.put("Freigabe des Planlieferkataloges Version %s",
                "Rilascio del catalogo consegna piante versione %s");
        t.put("Start SOLL", "Inizio prescritto");
        t.put("Ende SOLL", "Fine prescritta");
        t.put("Plantyp / Plantypgruppe", "Tipo pianta / Gruppo tipo pianta");
        t.put("Planummer", "Numero pianta");
        t.put("Übersicht Netzwerke", "Visione d'insieme reti");
        t.put("Stammdaten", "Dati base");
        t.put("Musterplanköpfe", "Frontespizi modello");
        t.put("Übersicht Planprüfung", "Visione d'insieme verifica piante");
        t.put("Prüfoptionen und ihre Prüfgebiete", "Opzioni di verifica ed i loro campi di verifica");
        t.put("Übersicht Dokumente", "Visione d'insieme documenti");
        t.put("Original Dokumente", "Documenti originali");
        t.put("Plottaufträge", "Incarichi di plottaggio");
        t.put("Übersicht Projekte", "Visione d'insieme progetti");
        t.put("Projekt bearbeiten", "Lavorare progetto");
        t.put("Die Generierung des PDF-Formulars wurde gestartet.",
                "La creazione del modulo-PDF é stata iniziata.");
        t.put("Bitte warten...", "Aspettare per favore ...");
        t.put("Die Generierung des PDF-Formulars ist im Gange. Bitte warten...",
                "La creazione del modulo-PDF é in processo. Prego attendere ...");
        t.put("Die Generierung des PDF-Formulars ist abgeschlossen.",
                "La creazione del modulo-PDF é stata terminata.");
        t.put("Sie werden die PDF-Datei in Kürze erhalten.", "In breve riceverà il file PDF.");
        t.put("Die Generierung des PDF-Formulars ist fehlgeschlagen.",
                "La creazione del documento PDF é fallita.");
        t.put("Bitte kontaktieren Sie Ihren Administrator, falls das Problem in ein paar Minuten weiterhin besteht.",
                "Si prega di contattare l'amministatore, se il problema dovesse sussistere fra un paio di minuti.");
        t.put("Bei der Generierung des PDF-Formulars ist ein interner Fehler aufgetreten.",
                "Durante la creazione del documento PDF è sorto uno sbaglio interno.");
        t.put("Vergleich Plan", "Confronta pianta");
        t.put("mit Plan", "Con pianta");
        t.put("ARGEN", "Consorzi");
        t.put("ARGEn aus anderen Netzwerken anzeigen", "Indicare consorzi di altre reti");
        t.put("ARGE hinzufügen", "Aggiungere consorzio");
        t.put("Organisationen", "Organizzazioni");
        t.put("Tel./Fax", "Telefono / fax");
        t.put("Mit dem eigenen Netzwerk verknüpfen", "Collegare con la rete propria");
        t.put("Kontakt", "Contatto");
        t.put("ARGE", "Consorzio");
        t.put("Telefon", "Telefono");
        t.put("Telefon mobil", "Cellulare");
        t.put("Fax", "Fax");
        t.put("E-Mail", "E-mail");
        t.put("Beteiligte Organisationen", "Organizzazioni partecipanti");
        t.put("Organisationen aus anderen Netzwerken anzeigen", "Indicare organizzazioni di altre reti");
        t.put("Organisation hinzufügen", "Aggiungere organizzazione");
        t.put("Abteilung", "Ripartizione");
        t.put("e-mail an Mitarbeiter", "E-mail a collaboratore");
        t.put("Benutzerzertifikat", "Certificato utente");
        // Validity labels appear under three spellings as keys: these two, lowercase 'gültig von'
        // and 'gültig bis' further on, and capitalised 'Gültig von' and 'Gültig bis' later. Each
        // is matched separately.
        t.put("Gütig von", "Valido da");
        t.put("Gütig bis", "Valido fino a");
        t.put("Seriennummer", "Numero di serie");
        t.put("Ausgestellt durch", "Rilasciato mediante");
        t.put("Signierberechtigung", "Autorizzazione di firmare");
        t.put("Nein (gesperrt)", "No (bloccato)");
        t.put("Neue Root CA erzeugen", "Produrre nuova Root CA");
        t.put("DN", "DN");
        t.put("Muster: CN=RootCA 0n, OU=CDES Security, O=BEG, C=AT",
                "Esempio: CN=RootCA 0n, 0U=CDES Security, 0=BEG, C=AT");
        t.put("Passwort bestätigen", "Confermare password");
        t.put("Zertifikat erstellen", "Fare certificato");
        t.put("Neue Netzwerk CA erzeugen", "Produrre nuova rete CA");
        t.put("Muster: CN=UserCA 0n, OU=CDES Security, O=BEG, C=AT",
                "Esempio: CN=UserCA 0n, 0U=CDES Security, 0=BEG, C=AT");
        t.put("Ausstellende RootCA", "RootCA rilasciante");
        t.put("Passwort RootCA", "Password RootCA");
        t.put("Zertifikatseinladung für %s", "Invito di certificato per %s");
        t.put("Challenge 1 (ID)", "Codice 1 (ID)");
        t.put("Challenge 2 (Sicherheitscode)", "Codice 2 (Codice di sicurezza)");
        t.put("e-mail Einladung", "Invito e-mail");
        t.put("Wurde an die Adresse %s versandt", "È stato spedito all'indirizzo %s");
        t.put("Durch klicken auf OK wird die Einladung erneut versendet.",
                "Cliccando su OK l'invito verrà inviato di nuovo.");
        t.put("E-mail erneut senden", "E-mail inviare nuovamente");
        t.put("Sicherheitscode", "Codice di sicurezza");
        t.put("PDF-Version Einladungsbrief", "Versione pdf lettera d'invito");
        t.put("E-Mail mit Sicherheitscode versenden", "Inviare e-mail con codice di sicurezza");
        t.put("Durch klicken auf OK wird der Sicherheitscode per e-mail versendet.",
                "Cliccando su OK il codice di sicurezza verrà inviato per e-mail.");
        t.put("Sicherheitscode senden", "Inviare codice di sicurezza");
        t.put("Zertifikatsanforderung von %s", "Richiesta di certificato da %s");
        t.put("Zertifikats-Passwort", "Password di certificato");
        t.put("Passwort wiederholen", "Ripetere la password");
        t.put("Zertifikatsanfrage erstellen", "Fare domanda di certificato");
        // A %s for the requesting person sits inside a subject line that has fixed text on both
        // sides of a dash.
        t.put("Planprüfplattform c.des Zertifikatsanforderung durch %s - Zertifikatsanforderung gesendet",
                "Piattaforma di verifica piante c.des richiesta certificato da %s - richiesta certificato inviata");
        t.put("Ihre Zertifikatsanforderung wurde abgeschickt.",
                "La sua richiesta certificato è stata inviata.");
        t.put("Bitte drucken Sie das pdf- Formular aus und schicken Sie dieses unterschrieben an eine der folgenden Adressen:",
                "La preghiamo di stampare il modulo pdf, firmarlo e spedirlo ad uno dei indirizzi seguenti:");
        t.put("Fax:", "Fax:");
        t.put("E-Mail:", "E-mail:");
        t.put("Wenn diese Bestätigung der Zertifikatsanforderung beim Administrator eingetroffen ist, wird Ihr Zertifikat eingerichtet.",
                "Appena arrivata questa richiesta di certificato \nall'amministratore, verrà installato il suo certificato.");
        t.put("Nachdem das Zertifikat eingerichtet ist, können Sie sich auf der Planprüfplattform c.des einloggen.",
                "Dopo che il certificato è stato installato, lei può accedere alla piattaforma di verifica piante c.des.");
        t.put("Sie werden darüber per e-mail automatisch informiert.",
                "Su ciò lei verrà informata automatico per e-mail.");
        t.put("Anforderungsbestätigung anzeigen", "Visualizzare conferma di richiesta");
        t.put("CA bearbeiten", "Elaborare CA");
        t.put("Altes Passwort", "Password vecchia");
        t.put("Neues Passwort", "Password nuova");
        t.put("Neues Passwort bestätigen", "Confermare password nuova");
        t.put("für Organisation", "Per organizzazione");
        t.put("gültig", "Valido");
        t.put("ausgestellt durch", "Rilasciato mediante");
        t.put("Zertifikat verlängern", "Prorogare certificato");
        t.put("Wollen Sie das Zertifikat sperren?", "Vuole bloccare il certificato?");
        t.put("Sperren", "Bloccare");
        t.put("Personendaten bearbeiten", "Lavorare dati di persone");
        t.put("Wollen Sie die Zugangsdaten dieser Person unwiederbringlich löschen und dessen Zertifikate sperren?",
                "Vuole cancellare irrecuperabile i dati d'accesso di questa persona e bloccare i certificati suoi?");
        t.put("Zugang löschen", "Cancellare accesso");
        t.put("Zertifikat", "Certificato");
        t.put("gesperrt", "Bloccato");
        t.put("abgelaufen", "Scaduto");
        t.put("Zertifikat ausstellen", "Rilasciare certificato");
        t.put("Wollen Sie die Einladung unwiederbringlich löschen?",
                "Vuole cancellare irrecuperabile l'invito?");
        t.put("Bestätigungsformular Zertifikatsanforderung erstellen",
                "Fare modulo di conferma di richiesta di certificato");
        t.put("Zertifikat mit vorhandener Anforderung neu ausstellen",
                "Ri-rilasciare certificato con richiesta esistente ");
        t.put("Zur Zertifikatsanforderung einladen", "Invitare alla richiesta di certificato");
        // The quoted action name inside this key repeats the label key defined just above; the
        // table does not link them, so both entries must change together if that label changes.
        t.put("Es wurde bereits ein Bestätigungsformular der Zertifikatsanforderung erstellt und versendet. Durch Klicken auf 'OK' wird erneut ein e-mail mit der Anleitung zum Download des Bestätigungsformulars der Zertifikatsanforderung für die gewählte Organisation versendet. Es wird empfohlen, die Rücksendung dieses Formulars abzuwarten, bevor Sie die Zertifikatsaustellung dieses Teilnehmers mit der Aktion 'Zertifikat mit vorhandener Anforderung neu ausstellen' fortsetzen.",
                "È già stato fatto ed inviato un modulo di conferma di richiesta di certificato. Cliccando su 'OK' verrà inviato di nuovo una e-mail con l'istruzione per il download del modulo di conferma della richiesta di certificato per l'organizzazione scelta. Viene consigliato di aspettare il rinvio di questo modulo prima di continuare col rilascio di certificato di questo partecipante con l'azione 'Ri-rilasciare certificato con richiesta esistente'.");
        t.put("Durch Klicken auf 'OK' wird ein e-mail mit der Anleitung zum Download des Bestätigungsformulars der Zertifikatsanforderung für die gewählte Organisation versendet. Es wird empfohlen, die Rücksendung dieses Formulars abzuwarten, bevor Sie die Zertifikatsaustellung dieses Teilnehmers mit der Aktion 'Zertifikat mit vorhandener Anforderung neu ausstellen' fortsetzen.",
                "Cliccando su 'OK' verrà inviato una e-mail con l'istruzione per il download del modulo di conferma della richiesta di certificato per l'organizzazione scelta. Viene consigliato di aspettare il rinvio di questo modulo prima di continuare col rilascio di certificato di questo partecipante con l'azione 'Ri-rilasciare certificato con richiesta esistente'.");
        t.put("Einladung zur Zertifikatsanforderung", "Invito alla richiesta di certificato. ");
        t.put("Für die gewählte Person kann momentan keine Einladung zur Zertifikatsanforderung gesendet werden, da bereits eine Einladung für eine andere Organisationszugehörigkeit existiert und diese zuerst abgeschlossen oder gelöscht werden muss.",
                "Per la persona scelta al momento non si può inviare un \ninvito alla richiesta di certificato, perché esiste già un \ninvito per un'altra organizzazione e questo invito prima si \ndeve chiudere o cancellare. ");
        t.put("Hiermit wird an die gewählte Person ein E-mail mit der Einladung zur Zertifikatsanforderung gesendet. Für die Durchführung der Zertifikatsanforderung ist weiters ein Sicherheitscode erforderlich. Dieser kann mit folgenden Optionen übermittelt werden.",
                "Con ciò verrà inviato una e-mail con l'invito alla richiesta di certificato alla persona scelta. Per la realizzazione della richiesta di certificato occorre oltre a ciò un codice di sicurezza. Questo può essere trasmesso con le opzioni seguenti. ");
        t.put("Einladung und Sicherheitscode per E-mail verschicken",
                "Invito e codice di sicurezza mandare per e-mail. ");
        t.put("Einladung und Sicherheitscode werden mit zwei separaten E-mails sofort versendet. (Die Einladung und der Sicherheitscode können später erneut gesendet werden)",
                "Invito e codice di sicurezza verranno inviati immediatamente con due e-mail separate. (L'invito ed il codice di sicurezza possono essere inviati di nuovo più tardi.)");
        t.put("Nur Einladung per E-mail versenden", "Solamente l'invito inviare per e-mail");
        t.put("Die Einladung wird per E-mail sofort versendet. Der Sicherheitscode muss anschliessend z.B. per Post versendet werden.",
                "L'invito viene spedito subito per e-mail. Il codice di sicurezza dev'essere spedito in seguito a ciò e.g. per posta. ");
        t.put("Neues Benutzer Zertifikat direkt ausstellen und signieren",
                "Certificato utente nuovo rilasciare direttamente e firmare");
        t.put("Zertifikat für", "Certificato per");
        t.put("Verwendete UserCA", "CA utente usata");
        t.put("Passwort UserCA", "Password CA utente");
        t.put("Zertifikat signieren", "Firmare certificato");
        t.put("CA", "CA");
        t.put("Neues Benutzer Zertifikat ausstellen und signieren", "Nuovo certificato utente fare e firmare");
        t.put("Einladung", "Invito");
        t.put("durch", "A mezzo di");
        t.put("Anforderung", "Richiesta");
        t.put("Zugang", "Accesso");
        t.put("gültig von", "Valido da");
        t.put("gültig bis", "Valido a");
        t.put("Es ist ein Fehler aufgetreten. Die vorkalkulierte Archivgröße konnte nicht angezeigt werden.",
                "È sorto uno sbaglio. La capacità pre-calcolata dell'archivio non era possibile indicare.");
        t.put("Hier vorgenommene Änderungen (mit Ausnahme der Konfiguration von Ereignissen) werden erst nach Freigabe der Objektliste für die darauf basierenden Objektblätter aktiv!",
                "Cambiamenti quì fatti (escluso la configurazione di eventi) diventano attivi appena dopo la liberazione della lista d'oggetti per i fogli d'oggetto basati su di quelli!");
        t.put("Wollen Sie das Prüfblatt %s unwiederbringlich löschen?",
                "Vuole cancellare irrecuperabile il foglio di verifica %s?");
        t.put("Eine Kopie des Prüfblattes %s wird unter dem Namen Kopie_%s angelegt.",
                "Sotto il nome copia_%s verrà creata una copia del foglio di verifica %s.");
        t.put("geändert", "Modificato");
        t.put("Prüfoption %s - Prüfgebiete", "Opzione di verifica %s - campi di verifica");
        t.put("Inhalt der Prüfung", "Contenuto della verifica");
        t.put("Plankopftext", "Testo frontespizio");
        t.put("auf Plankopf", "Su frontespizio");
        t.put("Plankopf", "Frontespizio");
        t.put("Ereignisse", "Eventi");
        t.put("Ereignis ist definiert", "Evento è definito");
        t.put("Zuteilungen", "Ruoli/Assegnazioni");
        t.put("Prüfblätter im Projektstatus", "Fogli di verifica nel stato di progetto");
        t.put("ausgewählte Prüfblätter kopieren", "Copiare fogli di verifica scelti");
        t.put("Prüfoptionen und ihre Prüfbereiche im Projekt",
                "Opzioni di verifica ed i loro campi di verifica nel progetto");
        t.put("Name Knoten", "Nome nodo");
        t.put("Name Prüfoption", "Nome opzioni di verifica");
        t.put("Freie Knoten", "Nodi liberi");
        t.put("Wählen Sie aus der Liste der möglichen Projektbeteiligten jene, die bei Eintreten des konfigurierten Ereignisses dieses Knotens benachrichtigt werden sollen.",
                "Scelga dalla lista degli interessati del progetto quelli, che devono essere informati quando accede l'avvenimento configurato di questo nodo.");
        t.put("Es werden Verantwortlicher und Stellvertreter in gleicher Weise benachrichtigt.",
                "Vengono informati responsabile e sostituto nello stesso modo. ");
        t.put("verfügbare Projektteilnehmer", "Partecipanti progetto disponibili");
        t.put("zu benachrichtigen", "Da informare");
        t.put("Planschild bei neuer Planversion immer außerhalb rendern",
                "Rendere cartello pianta di nuova versione pianta sempre al di fuori");
        t.put("Definierte Zellen", "Celle definite");
        t.put("Zellname", "Nome cella");
        t.put("Zelle", "Cella");
        t.put("Plottauftragsvorlage auswählen", "Scegliere modello d'incarico di plottaggio");
        t.put("Es werden alle Plottauftragsvorlagen dieses Projekts angezeigt. Bitte wählen sie eine davon aus. Wenn keine ausgewählt wird, kann kein Plottauftrag generiert werden.",
                "Vengono indicati tutti i modelli d'incarico di plottaggio di questo progetto. Per favore sceglie uno di questi. Se non viene scelto uno non può essere creato un'incarico di plottaggio.");
        t.put("Folgende Vorlagen werden nicht angezeigt, da sie falsch konfiguriert wurden:",
                "I seguenti modelli non vengono indicati, che sono stati configurati sbagliati.");
        t.put("Alle vollständigen Plottauftragsvorlagen dieses Projekts werden angezeigt. Bitte wählen sie eine davon aus. Wenn keine ausgewählt wird, kann kein Plottauftrag generiert werden.",
                "Vengono indicati tutti i modelli completi d'incarichi di plottaggio di questo progetto. Per favore sceglie uno di quelli. Se viene scelto nessuno, non è possibile creare un'incarico di plottaggio.");
        t.put("Prüfbereiche", "Aree di verifica");
        t.put("Aufgaben der Fachbereiche", "Lavori dei dipartimenti");
        t.put("deaktivieren", "Deattivare");
        t.put("Rolle ist defaultRolle im Kontext", "Ruolo è ruolo default / impostazione standard in contesto");
        // A camel-case key like any other; the value offers several Italian alternatives separated
        // by slashes, all returned as one string.
        t.put("projectFlag", "ProjectFlag / Marcatura/Bandiera di progetto");
        t.put("Aktion hinzufügen", "Aggiungere azione");
        t.put("Kontext", "Contesto");
        t.put("Nur Lese Modus", "Solo modo di leggere");
        t.put("Default Netzwerk", "Rete default / impostazione standard");
        t.put("Global", "Globale");
        t.put("Berechtigungen von Rolle", "Autorizzazioni di ruolo");
        t.put("Mitglied", "Membro");
        t.put("berechtigt", "Autorizzato");
        t.put("Berechtigungen für Rolle", "Autorizzazioni per ruoli");
        t.put("Aktion editieren", "Editare azione");
        t.put("Regeln", "Regole");
        t.put("Nezwerkkontext:", "Contesto rete:");
        t.put("Kontext Mitglied", "Contesto membro");
        t.put("Zuteilen", "Assegnare");
        t.put("Globaler Kontext:", "Contesto globale:");
        t.put("Default Nezwerkkontext:", "Contesto rete default / impostazione standard");
        t.put("Aktion auch im nur lese Modus des Projektes ausführbar",
                "Azione eseguibile anche nel modo solo-leggere del progetto");
        t.put("Rolle Vorlage", "Ruolo modello");
        t.put("Rolle ist Standardrolle im Kontext", "Ruolo è ruolo standard nel contesto");
        t.put("Rolle ist Netzwerkadministrator", "Ruolo è amministratore di rete");
        t.put("Stammdatensatz bearbeiten", "Aggiornare record di base");
        t.put("Plannummernschemen des Netzwerkes", "Scheme di numeri di piante della rete");
        t.put("Plannummernschema hinzufügen", "Aggiungere schema di numeri di piante");
        t.put("Plannummernschema aus Stammdaten kopieren",
                "Copiare schema di numeri di piante dai dati di base");
        t.put("PDF-Formular anzeigen", "Indicare modulo pdf");
        t.put("Plantyp hinzufügen", "Aggiungere tipo pianta");
        t.put("Projektstatus bearbeiten", "Elaborare stato progetto");
        t.put("Stammdatensatz hinzufügen", "Aggiungere record di base");
        t.put("Neuen Stammdatensatz erstellen", "Creare nuovo record di base");
        t.put("Ein Stammdatensatz umfasst die Stammdaten Plantypen, Projektstati und Projektarten.<br/>Ein neuer Stammdatensatz kann leer sein, oder eine Kopie der Stammdatenvorlagen enthalten, die anschliessend bearbeitet werden können.<br/>Der neu erstellte Stammdatensatz kann einem Plannummernschema zugeordnet werden<br/>und ist somit für alle Projekte gültig, die dieses Plannummernschema referenzieren.",
                "Un record di base contiene i dati base tipi di piante, stato di piante e tipi di progetto.<br/>Un nuovo record di base può essere vuoto o può contenere una copia del modello dei dati base, che in seguito a ciò possono essere modificati.<br/>Il record di base nuovo può essere assegnato ad uno schema di numeri di piante<br/>e così è valido per tutti i progetti, che riproducono questo schema di numeri di piante.");
        t.put("Neuen leeren Stammdatensatz erstellen", "Creare nuovo vuoto record di base");
        t.put("Neuen Stammdatensatz aus Vorlage erstellen", "Creare nuovo record di base da modello");
        t.put("Netzwerk bearbeiten", "Elaborare rete");
        t.put("Eigentümer", "Proprietario");
        t.put("Netzwerktyp", "Tipo di rete");
        t.put("Netzwerkadministratoren der Eigentümerorganisation",
                "Amministratori di rete dell'organizzazione proprietari");
        t.put("Mehrfachauswahl möglich durch Verwenden der Tasten STRG bzw. Shift",
                "Possibile scelta molteplice usando i tasti Ctrl risp. Maiusc. ");
        t.put("organisationsübergreifende Auswahl einblenden",
                "Inserire scelta che si estende sopra le organizzazioni");
        t.put("sichtbare Prüfläufe", "Corso di verifica visibile");
        t.put("sichtbare Objektblattdefinitionen", "Definizioni di fogli d'oggetto visibili");
        t.put("Netzwerkadministratoren anderer Organisationen",
                "Amministratori di rete di altre organizzazioni");
        t.put("Renderer", "Interprete");
        t.put("Das Plannummernschema bildet sich aus folgenden Teilen:",
                "Lo schema di numeri di piante si forma dalle seguenti parte:");
        t.put("Seperator", "Separatore");
        t.put("Format", "Formato");
        t.put("Länge", "Lunghezza");
        t.put("unique", "Univoco");
        t.put("Plannummernschemen in das Netzwerk %s kopieren", "Copiare scheme di numero piante nella rete %s");
        t.put("ausgewählte Plannummernschemen kopieren", "Copiare scheme di numeri di piante scelte");
        t.put("Stammdaten global", "Dati base globale");
        t.put("Netzwerktyp auswählen:", "Scegliere tipo di rete:");
        t.put("Rolle hinzufügen", "Aggiungere ruolo");
        t.put("Sind Sie sicher, dass Sie diesen Eintrag löschen wollen?",
                "È sicura/sicuro, che vuol cancellare questa nota?");
        t.put("Berechtigungen bearbeiten", "Lavorare diritti");
        t.put("Berechtigungen anzeigen", "Segnare diritti");
        t.put("Rolle löschen", "Cancellare ruolo");
        t.put("Rolle bearbeiten", "Lavorare ruolo");
        t.put("Export Uploadstatistik", "Esportazione statistica upload");
        t.put("Uploadstatistik des gewählten Zeitraums nach Excel exportieren",
                "Esportare la statistica upload del periodo scelto verso Excel");
        t.put("Plotstatistik", "Statistica plottaggio");
        t.put("Plotstatistik des gewählten Zeitraums ausgeben",
                "Emmettere statistica di plottaggio del periodo scelto");
        t.put("Datenstatistik", "Statistica dati");
        t.put("Organisationen inkl. Argen", "Organizzazioni inclusi consorzi");
        t.put("Redlinings", "Redlinings");
        t.put("Uploadstatistik Zeitraum von", "Statistica upload periodo di");
        t.put("Plotstatistik Zeitraum von", "Statistica plottaggio periodo di");
        t.put("Administratoren", "Amministratori");
        t.put("Wollen Sie das Projekt unwiederbringlich löschen?",
                "Vuole cancellare irrecuperabile il progetto?");
        t.put("Plotstatistik für den Zeitraum von", "Statistica plottaggio per il periodo di");
        t.put("Plotstatistik bis einschließlich", "Statistica plottaggio compresa fino a");
        t.put("Plotstatistik ab", "Statistica plottaggio da");
        t.put("Von c.des versendete e-mails", "E-mails inviati da c-des");
        t.put("Empfängeradresse", "Indirizzo destinatario");
        t.put("erstellt von", "Fatto da");
        t.put("gesendet von", "Inviato da");
        t.put("Inhalt der Nachricht", "Contenuto del messaggio");
        t.put("Ursache des Sendefehlers", "Causa dello sbaglio di trasmissione");
        t.put("Emailnachricht:", "Messaggio e-mail");
        t.put("Es ist ein Fehler aufgetreten! Das Email konnte nicht angezeigt werden!",
                "È sorto uno sbaglio! Non è possibile indicare la e-mail!");
        t.put("SubjectDN", "SubjectDN");
        t.put("MayIssue", "MayIssue");
        t.put("Es ist ein Fehler aufgetreten! Die Statistik konnte nicht angezeigt werden!",
                "È sorto uno sbaglio! Non era possibile indicare la statistica!");
        t.put("Achtung: Die Suchkriterien wurden verändert! Falls Sie die Auswahl nach diesen Kriterien filtern wollen, klicken Sie bitte auf 'Abbrechen' und anschließend auf den Button 'Suchen'. Falls Sie die Abfrage nach den alten Suchkriterien ausgeben wollen klicken Sie bitte auf 'OK'.",
                "Attenzione: I criteri per la ricerca sono stati cambiati! Se vuole filtrare la selezione secondo questi criteri, clicca su 'Interrompere' e seguente sul button 'Cercare'. Se vuole emettere la consultazione secondo i criteri di ricerca vecchi, per favore clicca su 'OK'.");
        t.put("Plannummernschema-Vorlage", "Modello-scema numero piante");
        t.put("Das Plannummernschema bildet sich aus folgenden Teilen",
                "Lo scema numero piante si forma dai seguenti pezzi");
        t.put("Wollen Sie diesen Teil der Plannummer unwiederbringlich löschen?",
                "Vuole cancellare irrecuperabile questo pezzo del numero pianta?");
        t.put("Neue Rolle", "Ruolo nuovo");
        t.put("Wollen Sie die Rolle unwiederbringlich löschen?",
                "Vuole cancellare irrecuperabile il ruolo?");
        t.put("Rolle anzeigen", "Segnare ruolo");
        t.put("Plannummernschema Vorlage", "Modello scema numero piante");
        t.put("Netzwerke", "Reti");
        t.put("Netzwerk hinzufügen", "Aggiungere reti");
        t.put("Wollen Sie das Netzwerk unwiederbringlich löschen?",
                "Vuole cancellare irrecuperabile la rete?");
        t.put("Gesendet", "Trasmesso");
        t.put("Erstellt", "Creato");
        t.put("RootCAs", "RootCAs");
        t.put("RootCA hinzufügen", "Aggiungere rootCA");
        t.put("UserCA ausstellen", "Rilasciare userCA");
        t.put("kann UserCAs ausstellen", "Può rilasciare userCA");
        t.put("Wollen Sie die CA unwiederbringlich löschen?", "Vuole cancellare irrecuperabile la CA?");
        t.put("UserCAs", "CA utente");
        t.put("UserCA hinzufügen", "Aggiungere CA utente");
        t.put("Zertifikate hinzufügen", "Aggiungere certificati");
        t.put("Zertifikate ausstellen", "Rilasciare certificati");
        t.put("kann Zertifikate ausstellen", "Può rilasciare certificati");
        t.put("Für diese Organisation existiert bereits eine Zugehörigkeit. Bitte prüfen Sie nach, ob sie diese Organisationszugehörigkeit wirklich erstellen wollen, um Duplikate zu vermeiden. Durch Klick auf OK wird die Zugehörigkeit gespeichert.",
                "Per questa organizzazione esiste già un'appartenenza. La preghiamo di esaminare, se vuole proprio creare questa pertinenza d'organizzazione, per evitare doppioni. Cliccando su OK viene salvata l'appartenenza. ");
        t.put("ZT-Befugnis", "Abilitazione tecnico civile");
        t.put("Organisationszugehörigkeit", "Appartenenza organizzazione");
        t.put("e-mail Zustellung", "Consegna e-mail");
        t.put("nie", "Mai");
        t.put("sofort", "Subito");
        t.put("täglich zusammengefasst um", "Riassunto giornaliero alle");
        // Two subject lines share the same prefix with one %s. The text after the dash differs, so
        // each step of the certificate request has its own key.
        t.put("Planprüfplattform c.des Zertifikatsanforderung durch %s - Passwort erneut bestätigen",
                "Piattaforma verifiche piante c.des richiesta di certificato per mezzo di %s - password confermare di nuovo");
        t.put("Passwort erneut bestätigen", "Confermare password di nuovo");
        t.put("Zertifikat anfordern", "Richiedere certificato");
        t.put("Planprüfplattform c.des Zertifikatsanforderung durch %s - Benutzername und Passwort wählen",
                "Piattaforma verifiche piante c.des richiesta di certificato per mezzo di %s - scegliere nome utente e password");
        t.put("Folgende Daten werden für die zukünftige Anmeldung an der Planprüfplattform c.des benötigt und können von Ihnen frei gewählt werden",
                "I dati seguenti vengono usati per l'accesso futuro alla piattaforma di verifica piante c.des e possono essere scelti liberi da lei.");
        t.put("Benutzername", "Nome utente");
        t.put("Folgende Daten werden benötigt, um ein vergessenes Passwort wieder anzufordern",
                "I dati seguenti sono necessari per richiedere di nuovo una password dimenticata");
        t.put("Sicherheitsfrage", "Domanda di sicurezza");
        t.put("Antwort auf Sicherheitsfrage", "Risposta a domanda di sicurezza");
        t.put("Addresse übernehmen", "Assumere indirizzi");
        t.put("Benutzersprache", "Lingua dell'utente");
        t.put("Speichern und Zertifizieren", "Salvare e certificare");
        // The key contains two spaces after a comma; that double space is part of the key and must
        // be passed exactly.
        t.put("Die Person konnte nicht gelöscht werden, da diese in einem oder mehreren Prüfblättern oder Objektblättern eingeteilt ist. Wenn Sie diese Person löschen möchten,  entfernen Sie bitte vorher alle Einteilungen dieser Person aus etwaigen Prüfblättern und Objektblättern!",
                "La persona non era possibile cancellare, che è assegnata in uno o più fogli di verifica o fogli d'oggetto. Se vuole cancellare questa persona, per favore elimini prima tutte le assegnazioni di questa persona da eventuali folgi di verifica o fogli d'oggetto!");
        t.put("Automatisch aus allen Prüfblättern/Objektblättern entfernen und zum löschen markieren",
                "Eliminare automatico da tutti i fogli di verifica / fogli d'oggetto e segnare per cancellare.");
        t.put("Die Person wird aus allen nicht freigegebenen Prüfblättern und Objektblättern entfernt und zum Löschen markiert. Diese Person wird anschließend automatisch aus dem Projekt gelöscht, wenn alle zugehörigen Objektlisten, in welchen die Person eingeteilt wurde, freigegeben wurden.",
                "La persona viene cancellata da tutti i fogli di verifica ed i fogli d'oggetto non rilasciati e segnata per cancellare. Questa persona di seguito viene cancellata automatica da tutti i progetti, se tutte le liste d'oggetto appartenenti, nelle quali la persona è stata assegnata, sono state liberate.");
        t.put("Abbruch", "Rottura");
        t.put("Abbrechen und die Person nicht zum löschen markieren.",
                "Interrompere e non segnare la persona per cancellare.");
        t.put("Referenzierte Objektblätter verbergen", "Celare fogli d'oggetto collegati/referenziati");
        t.put("Referenzierte Objektblätter anzeigen", "Indicare fogli d'oggetti referenziati/collegati/linkati");
        t.put("Personen aus anderen Netzwerken anzeigen", "Segnare persone di altri reti");
        t.put("Person hinzufügen", "Aggiungere persona");
        t.put("Projektbeteiligungen", "Partecipazione progetto");
        t.put("Rolle (Verantwortlicher)", "Ruolo (responsabile)");
        t.put("Schulungen", "Addestramento");
        t.put("Schulungsart", "Modo d'addestramento");
        t.put("Löschmarkierung entfernen", "Eliminare contrassegno di cancellazione");
        t.put("Organisationszugehörigkeit hinzufügen", "Aggiungere appartenenza organizzazione");
        t.put("<b>Bei einer Löschung dieser Person würden die folgenden Einteilungen gelöscht werden:</b><br/>(Bitte beachten Sie, dass die Löschung dieser Einteilungen nicht rückgängig gemacht werden kann!)",
                "<b>Con una cancellazione di questa persona verrebbero cancellati le seguenti assegnazioni:</b><br/>(La preghiamo di fare attenzione, che la cancellazione di questa assegnazione non può essere revocata!)");
        t.put("Meine Einstellungen", "Le mie impostazioni");
        t.put("Darstellungsoptimierung", "Ottimizzazione della rappresentazione");
        t.put("Zertifikatsanforderung herunterladen", "Fare il download della richiesta di certificato");
        t.put("Meine Zertifikate anzeigen", "Indicare i miei certificati");
        t.put("Passwort alt", "Password vecchia");
        t.put("Passwort neu", "Password nuova");
        t.put("Passwort neu bestätigen", "Conferma password nuova");
        t.put("Antwort", "Risposta");
        t.put("obligatorisch wenn neues Passwort eingegeben", "Obbligatorio se inserita nuova password");
        t.put("Zertifikate von %s", "Certificati di %s");
        t.put("Challenge 1", "Challenge 1");
        t.put("Challenge 2", "Challenge 2");
        t.put("Erstellt durch", "Fatto da");
        t.put("Zertifikatsanforderungen", "Richiesta di certificato");
        t.put("Art", "Modo");
        t.put("Erstellt am", "Fatto il");
        t.put("Eingeladen von", "Invitato da");
        t.put("Gültig von", "Valido da");
        t.put("Gültig bis", "Valido a");
        t.put("Persönliche Organisationszugehörigkeit auswählen",
                "Scegliere appartenenza organizzazione personale");
        t.put("Aktiv setzen", "Mettere attivo");
        t.put("Einteilungen", "Assegnazioni");
        t.put("Details zu dieser Projektbeteiligung ausblenden",
                "Sospendere dettagli a questa partecipazione progetto");
        t.put("Details zu dieser Projektbeteiligung einblenden",
                "Attivare dettagli relativi a questa partecipazione progetto");
        t.put("Keine Einträge vorhanden.", "Non esistono note");
        t.put("Einteilungen als Objektblattpositionen:", "Assegnazioni come posizioni fogli d'oggetto:");
        t.put("[Projektstatus] Objekt", "[Stato progetto] Oggetto");
        t.put("Objektblattposition", "Posizioni foglio d'oggetto");
        t.put("Einteilungen in Prüfblättern:", "Assegnazioni in fogli di verifica");
        t.put("[Projektstatus] Prüfblatt", "[Stato progetto] Foglio di verifica");
        t.put("Prüfzelle", "Cella di verifica");
        t.put("Prüfknoten", "Nodo di verifica");
        t.put("Emailbenachrichtigung", "Avviso e-mail");
        t.put("Verwendung in Objektblättern", "Utilizzazione in fogli d'oggetto");
        t.put("(Objekt) Objektblatt", "[Oggetto] Foglio d'oggetto");
        t.put("Keine Logindaten verfügbar!", "Nessuni dati login disponibili!");
        t.put("Akt.", "Attivo");
        t.put("Projektbeteiligungen anzeigen", "Indicare partecipazione progetto");
        t.put("Anmelden", "Iscrivere");
        t.put("Passwort vergessen", "Scordata la password");
        t.put("hier neu anfordern", "Richiedere qui di nuovo");
        t.put("Passwort vergessen - Neuerstellung", "Scordata la password - fare nuova");
        t.put("Ihre Sicherheitsfrage", "La sua domanda di sicurezza");
        t.put("Ihre Antwort", "La sua risposta");
        t.put("Passwort vergessen - Neuanforderung", "Scordata la password - richiesta nuova");
        t.put("Nach übermitteln ihres Benutzernames erhalten sie ein automatisch generiertes Email.<br>Der darin enthaltene Link führt sie zu einer Seite, wo sie durch die Beantwortung<br>ihrer Sicherheitsfrage ihr Passwort neu eingeben können.<br>Sollten sie ihren Benutzernamen vergessen haben, fordern sie diesen bitte bei ihrem Administrator an.",
                "Dopo aver trasmesso il vostro nome d'utente riceve una e-mail creata automatica.<br>Il link all'interno di questa mail porta ad una pagina, dove può inserire la sua password nuova rispondendo<br>alla sua domanda di sicurezza.<br>Se ha dimenticato il suo nome d'utente, la preghiamo di richiederlo dal suo amministratore.");
        t.put("Support", "Support");
        t.put("Passwort neu anfordern", "Password da richiedere nuova");
        t.put("Das automatisch generierte Email wurde Ihnen zugesandt.<br>Der darin enthaltene Link führt sie zu einer Seite, wo sie durch die Beantwortung<br>ihrer Sicherheitsfrage ihr Passwort neu eingeben können.",
                "L'e-mail creata automatica è stata inviata a lei.<br>Il link contenuto in questa la porta ad una pagina, dove può inserire la sua password nuova rispondendo<br>alla sua domanda di sicurezza.");
        t.put("Bitte wählen Sie einen Projektstatus aus, welcher nicht für die Bestandsplanung verwendet wird.",
                "La preghiamo di scegliere uno stato progetto, il quale non è in uso per la pianificazione dello stato esistente");
        t.put("Kopiervorgang gestartet, bitte warten...", "Avviato processo di copiare, attendere prego ...");
        t.put("Support - Kontaktdaten", "Supporto - dati di contatto");
        t.put("Supportbereich", "Area di supporto");
        t.put("Kontaktdaten", "Dati di contatto");
        t.put("Supportkontaktdaten hinzufügen", "Aggiungere dati di contatto supporto");
        t.put("e-mail an Support", "E-mail a supporto");
        t.put("Informationen zu diesem Programm", "Informazioni a questo programma");
        t.put("Plattform", "Piattaforma");
        t.put("Konzept und Entwicklung", "Concetto e sviluppo");
        t.put("Webdesign", "Webdesign");
        t.put("und", "E");
        // The only plural entry: a String[] with the singular at index 0 and the plural at index
        // 1. handleGetObject returns index 0, lookup returns the whole array, and pluralEval gives
        // the index for a count. Example: pluralEval(1) is 0, giving 'Nota'; pluralEval(4) is 1,
        // giving 'Note'; pluralEval(0) is also 1. getString on this key still works because
        // handleGetObject unwraps the array to a String.
        t.put("Eintrag", new String[]{"Nota", "Note"});
        t.put("gültig für Version", "Valido per versione");
        t.put("ARGEn", "CONSORZI");
        t.put("Pufferzeit", "Durata di precorsa");
        // Ends with '!' while the earlier key ends with '.', so the two are distinct entries.
        t.put("Sie sind nicht eingeloggt!", "Lei non é collegato!");
        t.put("Nr.", "Numero");
        t.put("Teilnehmer", "Partecipante");
        t.put("geändert von (am)", "Modificato da (il)");
        t.put("persönlich", "Personale");
        t.put("ad Prüfer (Verantwortlicher)", "Ad esaminatore (responsabile)");
        t.put("Prüfbemerkungsfeld reduziert anzeigen", "Indicare ridotto campo nota di verifica");
        t.put("Gesamte Prüfbemerkung anzeigen", "Indicare nota di verifica completa");
        t.put("Diesem Prüfblatt ist kein Musterplankopf zugeordnet",
                "A questo foglio di verifica non è assegnato un frontespizio modello.");
        t.put("Der Plankopf wurde nicht gefunden.<br/>Bitte prüfen Sie, ob der richtige Plankopf in den Plan eingearbeitet wurde. Trifft dies zu, kann dessen Skalierung (z.B. im Zuge der Plotfileerzeugung) Ursache für das Nichterkennen sein.",
                "Il frontespizio non è stato trovato.<br/>Per favore controlli, se il giusto frontespizio è stato inserito nella pianta. Se questo risulta vero, può essere la graduazione (e.g. sull'onda della creazione del file di plottaggio) lo scopo per il non-riconoscimento.");
        t.put("Der Plankopf wurde mit unzureichender Genauigkeit gefunden.<br/>Bitte prüfen Sie, ob der richtige Plankopf in den Plan eingearbeitet wurde. Trifft dies zu, kann dessen Skalierung (z.B. im Zuge der Plotfileerzeugung) Ursache für das Nichterkennen sein.",
                "Il frontespizio è stato trovato con precisione insufficiente.<br/>Per favore controlli, se il giusto frontespizio è stato inserito nella pianta. Se questo risulta vero, può essere la graduazione (e.g. sull'onda della creazione del file di plottaggio) lo scopo per il non-riconoscimento.");
        t.put("Unzureichende Genauigkeit bei Plankopfsuche",
                "Esattezza insufficiente alla ricerca frontespizio");
        t.put("Plankopfsuche deaktivieren", "Disattivare ricercha frontespizio pianta");
        t.put("Da Prüfpositionen existieren, die auf dem Planschild abgebildet werden, kann die Planschildsuche nicht deaktiviert werden.",
                "Visto che esistono posizioni di verifica, che possono essere raffigurate sul cartello pianta, la ricerca cartello piante non può essere deattivata.");
        t.put("Plankopf visuell überprüft und für richtig befunden",
                "Frontespizio esaminato visuale e trovato giusto");
        t.put("Wählen Sie diese Option, wenn Sie den Plankopf in der Vorschau geprüft haben und ihn für richtig empfinden",
                "Scelga questa opzione, se ha esaminato il frontespizio nella visualizzazione e lo ha trovato giusto");
        t.put("Plankopf wurde nicht gefunden", "Frontespizio non è stato trovato");
        t.put("Zurück zum Planupload und nach eigenen Lösungen suchen, Plankopfsuche bleibt aktiv.",
                "Ritornare all'upload pianta e cercare soluzioni proprie, ricerca frontespizio rimane attiva.");
        t.put("Fehler bei Plankopfsuche", "Sbaglio nella ricerca frontespizio");
        t.put("visuell überprüfen, ob Planschildsuche erfolgreich war",
                "Esaminare visuale, se la ricerca cartello piante aveva sucesso");
        t.put("Kontaktdaten für Supportanfragen:", "Dati di contatto per domande di supporto:");
        // The trailing space is part of the key and must be passed in the lookup.
        t.put("Email: ", "E-Mail:");
        t.put("Planvergleich mit vorhergehender Version", "Fare paragone pianta con versione anteriore");
        // Navigation labels split with a hyphen and <br> start here. Each split form is its own
        // key, separate from the unsplit word, as 'Planver-<br>zeichnis' is separate from
        // 'Planverzeichnis'.
        t.put("Über-<br>sicht", "Visione<br>d'insieme");
        t.put("Organi-<br>sationen", "Organizza-<br>zioni");
        t.put("Stamm-<br>daten", "Dati<br>base");
        t.put("Manuals", "Manuals");
        t.put("Über", "Di");
        // The value begins with the HTML entity &nbsp;, which shows as a space only where the text
        // is emitted as HTML.
        t.put("Planver-<br>zeichnis", "&nbsp;Indice<br>piante");
        t.put("Planliefer-<br>katalog", "Catalogo<br>consegna piante");
        t.put("Originale", "Originali");
        t.put("Musterplan-<br>köpfe", "Frontespizi<br>modello");
        t.put("Projekt-<br>teilnehmer", "Partecipante<br>progetto");
        t.put("Globale<br>Rollen", "Ruoli<br>globali");
        t.put("e-mails", "E-mails");
        t.put("Statistik", "Statistica");
        t.put("Projekt-<br>status", "Stato<br>progetto");
        t.put("Optionale Nummer", "Numero opzionale");
        // Like the download limit key, this one keeps a hyphen and a space inside the word.
        t.put("Maß- stab", "Scala");
        t.put("Ausgabe", "Consegna");
        t.put("Vorlage Datum", "Modello<br>Data");
        t.put("von km - km", "Da km - km");
        t.put("Seite mit laufenden bzw. abgeschlossenen Planarchivprozessen anzeigen",
                "Segnare pagina con processi d'archivio piante correnti risp. terminati");
        t.put("Aufenthaltsdauer", "Durata di sosta");
        t.put("Minimale Aufenthaltsdauer", "Durata di sosta minimale");
        // Publishing the filled map to the final field is the last statement of the initializer,
        // so every later read sees all entries.
        table = t;
    }

    /**
     * Builds a new Hashtable on every call, mapping each singular key to its plural key. 'Eintrag'
     * is the only pair, matching the one String[] entry. The result holds no Italian text, only
     * the link between the two German keys.
     */
    public static final Hashtable get_msgid_plural_table() {
        Hashtable t = new Hashtable();
        // The plural German key 'Einträge' is not itself a key in the main table; both Italian
        // forms live in the array under the singular key.
        t.put("Eintrag", "Einträge");
        return t;
    }

    /**
     * Returns the raw stored value: a String for most keys, the String[] for 'Eintrag', or null
     * when the key is absent. Unlike getObject in the base class, it neither unwraps the array nor
     * consults the parent, and Hashtable.get throws NullPointerException for a null key.
     */
    public Object lookup(String key) {
        return table.get(key);
    }

    // plural entries are stored as arrays; the singular form is returned here
    public Object handleGetObject(String key) throws MissingResourceException {
        // A missing key gives null here. Returning null rather than throwing lets
        // ResourceBundle.getObject try the parent bundle before it throws
        // MissingResourceException.
        Object o = table.get(key);
        // Only a String[] is unwrapped; every other value in the table is a String and passes
        // through unchanged.
        if (o instanceof String[])
            return ((String[]) o)[0];
        else
            return o;
    }

    /**
     * Enumerates this table's keys only, including the empty header key and the 'Eintrag' key
     * whose value is an array; Hashtable guarantees no particular order.
     */
    public Enumeration getKeys() {
        return table.keys();
    }

    /**
     * Returns 0 for n equal to 1 and 1 for every other value, including 0 and negatives. Example:
     * n = 1 gives 0, n = 0 gives 1, n = 25 gives 1. The result indexes the String[] plural entry,
     * so it stays below that array's length of two.
     */
    public static long pluralEval(long n) {
        return (n != 1) ? 1 : 0;
    }

    /**
     * Makes the inherited protected parent field readable from outside. It is null unless a parent
     * was set, for instance when ResourceBundle.getBundle chains this bundle to a less specific
     * one.
     */
    public ResourceBundle getParent() {
        return parent;
    }
}
