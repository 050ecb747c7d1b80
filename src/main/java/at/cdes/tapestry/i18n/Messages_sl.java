/*
 * Slovenian resource bundle whose lookup keys are the German source texts and whose values are the
 * Slovenian translations. A static initializer builds one Hashtable in two stages, clinit_part_0
 * and then clinit_part_1, and publishes it to the static field only after both have run. Every
 * bundle method reads that one shared table. Values are plain strings except for one plural entry,
 * which is stored as a four-element String array. handleGetObject returns that array's first form,
 * lookup returns the raw value, pluralEval picks the array index for a count, and
 * get_msgid_plural_table pairs the German singular key with its plural key.
 */
package at.cdes.tapestry.i18n;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The raw Hashtable put calls below would each raise an unchecked warning; this annotation
 * silences them for the whole class.
 */
@SuppressWarnings("unchecked")
public class Messages_sl extends java.util.ResourceBundle {
    /**
     * Shared translation table, filled once during class initialization and only read afterwards
     * by lookup, handleGetObject and getKeys. Keys are the exact German message texts and values
     * are Slovenian strings or a String array for plural forms. It is static, so every instance of
     * this bundle sees the same entries.
     */
    private static final java.util.Hashtable table;

    static {
        // The entries go into a local table first and are assigned to the field only at the end.
        // If either fill method throws, class initialization fails with an
        // ExceptionInInitializerError and the field is never set.
        java.util.Hashtable hashtable = new java.util.Hashtable();

        // Runs before clinit_part_1. Hashtable.put replaces an existing value, so if both methods
        // put the same key, the value from clinit_part_1 is the one that remains.
        clinit_part_0(hashtable);
        // Adds the remaining entries, including the single plural array, to the same table that
        // clinit_part_0 filled.
        clinit_part_1(hashtable);

        // Publishes the fully built table. Because this happens inside the static initializer, the
        // JVM's class-initialization guarantee makes it visible to every thread that later uses
        // the class.
        table=hashtable;
    }

    // Fills the table with the first half of the German-to-Slovenian message pairs.
    static void clinit_part_0(java.util.Hashtable hashtable) {
        // The empty-string key holds the gettext catalog header as a single newline-separated
        // string. Its Plural-Forms line declares four plural forms and the same modulo-100 rule
        // that pluralEval implements, so the array stored for the plural key has exactly four
        // elements. getKeys also enumerates this empty key.
        hashtable.put("",
                "Project-Id-Version: c.des 6.3\nReport-Msgid-Bugs-To: \nPO-Revision-Date: \nLast-Translator: Jane Doe <translator@mail.example>\nLanguage-Team: Example Translations\nLanguage: sl\nMIME-Version: 1.0\nContent-Type: text/plain; charset=UTF-8\nContent-Transfer-Encoding: 8bit\nPlural-Forms: nplurals=4; plural=(n%100==1 ? 0 : n%100==2 ? 1 : n%100>=3 && n%100<=4 ? 2 : 3);\nX-Generator: Poedit 2.2.3\n");
        // Keys must match exactly, including the final period: a second entry with the same
        // wording but no period is added further down and is a separate key with its own value.
        hashtable.put("Sie haben keine Berechtigung diese Aktion auszuf\u00fchren.",
                "Nimate uporabni\u0161kih pravic za izvedbo te akcije.");
        // A colon-terminated key. A variant that ends in colon plus space is stored separately,
        // and so is one ending in a period, so callers get the Slovenian text only when they pass
        // the exact German string.
        hashtable.put("Es ist ein Fehler aufgetreten:", "Pojavila se je napaka:");
        hashtable.put("Der Planlieferkatalog beinhaltet keine Dokumente.",
                "Katalog dobave na\u010drtov ne vsebuje dokumentov.");
        hashtable.put("Der Planlieferkatalog wurde bereits freigegeben.",
                "Katalog dobave na\u010drtov je \u017ee bil odobren.");
        hashtable.put("Sie haben keinen Planlieferkatalog gew\u00e4hlt.", "Niste izbrali kataloga dobave na\u010drtov.");
        hashtable.put("Die Planlieferkatalogsaktion kann nicht durchgef\u00fchrt werden",
                "Akcije kataloga dobave na\u010drtov ni mogo\u010de izvesti");
        // The %s placeholder is carried over into the value. Whoever formats the translated text
        // supplies the document number, so the value must keep exactly one %s for the argument
        // count to match.
        hashtable.put("Die Dokumentnummer '%s' ist mehrfach verhanden",
                "\u0160tevilka dokumenta '%s' je ve\u010dkrat prisotna");
        hashtable.put("Sie besitzen f\u00fcr die aktuelle Organisation kein Zertifikat, mit dem sie signieren k\u00f6nnen.",
                "Za aktualno organizacijo ne posedujete certifikata s katerim bi lahko podpisovali.");
        hashtable.put("Sie haben kein Netzwerk ausgew\u00e4hlt.", "Niste izbrali omre\u017eja.");
        hashtable.put("Sie haben kein Projekt ausgew\u00e4hlt.", "Niste izbrali projekta.");
        hashtable.put("Sie haben kein Subprojekt ausgew\u00e4hlt.", "Niste izbrali pod-projekta.");
        // Short error texts about missing selections. Each one is a separate exact-match key, so
        // the same meaning phrased with a different verb or ending elsewhere needs its own entry.
        hashtable.put("Es wurden keine Pl\u00e4ne selektiert.", "Nobeni na\u010drti niso bili selekcionirani.");
        hashtable.put("Es wurden keine Organisation ausgew\u00e4hlt.", "Nobena organizacija ni bila izbrana.");
        hashtable.put("Keine ID vorhanden.", "ID ni na voljo.");
        hashtable.put("Keine Pr\u00fcfl\u00e4ufe im Netzwerk gefunden.",
                "V omre\u017eju ni bilo mogo\u010de najti potekov pregledov.");
        hashtable.put("Die Objektliste beinhaltet keine Objekte.", "Seznam objektov ne vsebuje objektov.");
        hashtable.put("Diese Objektliste wurde bereits freigegeben.", "Ta seznam objektov je \u017ee bil odobren.");
        hashtable.put("Sie haben keine Objekliste gew\u00e4hlt.", "Niste izbrali seznama objektov.");
        hashtable.put("Objektliste konnte nicht freigegeben werden - Bitte \u00fcberpr\u00fcfen Sie, ob allen Objektbl\u00e4ttern ein Pr\u00fcblatt zugeordnet ist!",
                "Seznama objektov ni bilo mogo\u010de odobriti \u2013 preverite prosim, \u010de je vsem objektnim listom dodeljen pregledni list!");
        hashtable.put("Die Objektlistenaktion kann nicht durchgef\u00fchrt werden",
                "Akcija s seznami objektov se ne more izvr\u0161iti");
        hashtable.put("Sie haben keine Aufgabe gew\u00e4hlt.", "Niste izbrali naloge.");
        hashtable.put("Sie haben keine Dokumentversion gew\u00e4hlt.", "Niste izbrali verzije dokumenta.");
        // Long sentences are stored whole as single keys. Changing even one character of the
        // German source text turns it into a different key, and the lookup would then return null
        // from this table.
        hashtable.put("Es wurde keine Projektbeteiligung von Ihnen gefunden, um die Bestellung zu bearbeiten.",
                "Ni bila najdena va\u0161a udele\u017eba na projektu, da bi se obdelalo naro\u010dilo.");
        hashtable.put("Der Bestellungschritt kann nicht durchgef\u00fchrt werden",
                "Narocilne faze ni mogo\u010de izvr\u0161iti");
        hashtable.put("Sie haben kein Dokument gew\u00e4hlt.", "Niste izbrali dokumenta.");
        hashtable.put("Sie haben keine Fachbereiche gew\u00e4hlt.", "Niste izbrali strokovnih podro\u010dij.");
        hashtable.put("Das gew\u00e4hlte Dokument besitzt bereits eine upgeloadete Datei.",
                "Izbrani dokument \u017ee poseduje od sebe nalo\u017eeno datoteko.");
        hashtable.put("Diese Aufgabe wurde bereits erledigt und signiert.",
                "Ta naloga je \u017ee bila izvedena in podpisana.");
        hashtable.put("Dieses Dokument wurde bereits ung\u00fcltig gesetzt.",
                "Ta dokument je \u017ee bil razveljavljen.");
        hashtable.put("Sie haben keine Dokumentversion zur Pr\u00fcfung gew\u00e4hlt",
                "Za pregled niste izbrali verzije dokumenta");
        // A key made of several sentences. The whole multi-sentence text is one key, so the value
        // must also be one complete string, not a set of separately looked-up sentences.
        hashtable.put("Kein g\u00fcltiges Objektblatt gefunden. Die Aufgabe ist inkonsistent und wahrscheinlich ung\u00fcltig. Bitte kontaktieren Sie den Systemadministrator.",
                "Ni bilo mogo\u010de najti objektnega lista. Naloga je nekonsistentna in verjetno neveljavna. Kontaktirajte prosim sistemskega administratorja.");
        hashtable.put("Bei der Auswertung der Knotenregel ist ein Fehler aufgetreten. Bitte kontaktieren Sie den Systemadministrator.",
                "Pri vrednotenju pravila vozli\u0161\u010da je pri\u0161lo do napake. Prosim kontaktirajte sistemskega administratorja.");
        hashtable.put("Die Pr\u00fcfung konnte nicht signiert werden, da kein Pr\u00fcfergebnis existiert.",
                "Pregleda ni bilo mogo\u010de podpisati, ker ne obstaja rezultat pregleda.");
        hashtable.put("Die Pr\u00fcfung kann nicht durchgef\u00fchrt werden", "Pregleda ni mogo\u010de izvr\u0161iti");
        hashtable.put("Die gew\u00fcnschte Operation kann nicht durchgef\u00fchrt werden, weil nicht auf die Datenbank geschrieben werden kann.",
                "\u017delene operacije ni mogo\u010de izvr\u0161iti, ker ni mogo\u010de izvesti zapisa v podatkovno banko.");
        hashtable.put("Zu dieser Anfrage besteht bereits ein Zertifikat.", "K tej zahtevi \u017ee obstaja certifikat.");
        hashtable.put("Die Challenge 1 konnte nicht gefunden werden. Bitte pr\u00fcfen Sie den Link, mit dem diese Seite aufgerufen wurde.",
                "Challenge 1 ni bilo mogo\u010de najti. Preverite prosim povezavo s katero je bila ta stran poklicana.");
        hashtable.put("Sie haben keinen korrekten Sicherheitscode eingegeben.",
                "Niste vstavili ustrezne varnostne kode.");
        // The key contains escaped double quotes around two %s placeholders. Plain %s conversions
        // take arguments left to right, so the first argument fills the field name and the second
        // the duplicate value in both German and Slovenian.
        hashtable.put("Das Feld \"%s\" muss eindeutig sein. Der Wert \"%s\" ist schon belegt.",
                "Polje \"%s\" mora biti enoznacno. Vrednost \"%s\" je \u017ee zasedena.");
        hashtable.put("Das Objekt ist gesperrt, da eine andere Person dieses gerade in Bearbeitung hat.",
                "Objekt je zaprt, ker ga ima neka druga oseba pravkar v obdelavi.");
        hashtable.put("Der HPGL Interpreter konnte Ihre Datei nicht korrekt interpretieren. Bitte pr\u00fcfen Sie, ob Ihre Datei eine korrekte HPGL-Datei ist oder kontaktieren Sie Ihren Administrator.",
                "HPGL tolma\u010d va\u0161e datoteke ni mogel pravilno prevesti. Prosim preverite, ali je va\u0161a datoteka pravilna HPGL-datoteka ali pa kontaktirajte va\u0161ega administratorja.");
        hashtable.put("Die originale PDF-Datei kann nicht modifiziert werden, da dies vom Autor der Datei nicht erw\u00fcnscht ist. Dies ist insbesondere bei verschl\u00fcsselten PDF-Dateien der Fall. Bitte kontaktieren Sie den Autor der PDF-Datei um eine unverschl\u00fcsselte Version der Datei anzufordern.",
                "Originalne PDF-datoteke ni mogo\u010de modificirati, ker to ni za\u017eeleno od avtorja datoteke. Tak\u0161en primer je \u0161e prav posebej zaklenjena PDF-datoteka. Kontaktirajte prosim avtorja PDF-datoteke in zahtevajte nezaklenjeno verzijo datoteke.");
        hashtable.put("Beim Suchen des Planschilds in der upgeloadeten Datei ist ein E/A Fehler aufgetreten. Wenn das Problem in ein paar Minuten erneut auftritt, kontaktieren Sie bitte Ihren Administrator.",
                "Pri iskanju glave na\u010drta na od sebe preneseni datoteki je nastopila vhodno/izhodna napaka. V kolikor se bo problem \u010dez nekaj minut ponovno pojavil, kontaktirajte prosim va\u0161ega administratorja.");
        hashtable.put("Das Planschild wird gerade in der upgeloadeten Datei gesucht. Bitte warten...",
                "V od sebe nalo\u017eeni datoteki pravkar poteka iskanje glave na\u010drta. Prosim po\u010dakajte...");
        // Password-change validation messages. Each validation case has its own key, for example
        // an empty new password and a mismatch between the two new passwords.
        hashtable.put("Sie haben ein leeres neues Passwort angegeben.", "Navedli ste prazno novo geslo.");
        hashtable.put("Sie haben zwei verschiedene neue Passw\u00f6rter angegeben.",
                "Navedli ste dve razlicni novi gesli.");
        hashtable.put("Sie haben einen falschen Benutzernamen bzw. ein falsches Passwort eingegeben.",
                "Navedli ste napa\u010dno uporabni\u0161ko ime ali napa\u010dno geslo.");
        hashtable.put("Sie haben einen grafischen Kommentar f\u00fcr eine Dokumentversion abgeschickt, welche von Ihnen oder einem Ihrer Stellverterter bereits gepr\u00fcft wurde.",
                "Odposlali ste grafi\u010dni komentar za neko verzijo dokumenta, katero pa ste vi ali eden od va\u0161ih namestnikov \u017ee pregledali.");
        hashtable.put("Der vorgeschlagene Login wird bereits von einer anderen Person benutzt, bitte w\u00e4hlen Sie einen anderen Login-namen.",
                "Predlagano prijavo \u017ee uporablja druga oseba, izberite prosim neko drugo prijavno ime .");
        hashtable.put("Das Login-Feld ist leer, bitte w\u00e4hlen Sie ein g\u00fcltiges Login.",
                "Prijavno polje je prazno, izberite prosim veljavno prijavo.");
        hashtable.put("Bitte geben sie eine Sicherheitsfrage und eine Antwort dazu ein.",
                "Vstavite prosim varnostno vpra\u0161anje in zraven \u0161e odgovor.");
        hashtable.put("Sie sind nicht eingeloggt.", "Niste prijavljeni.");
        // The %s here is filled with an address by whoever formats the text. The value keeps it at
        // the end of the sentence, matching the argument position in the German key.
        hashtable.put("Sie haben die Applikation \u00fcber eine unzul\u00e4ssige Adresse erreicht. Sie werden zur Ihrer Zugangsadresse %s weitergeleitet.",
                "Aplikacijo ste dosegli preko nezanesljivega naslova. Preusmerjeni boste na va\u0161 dostopni naslov %s.");
        // The embedded quotes and the literal value 4 are part of both the key and the value. The
        // quoted field name inside the key is matched literally along with the rest of the text.
        hashtable.put("F\u00fcr mindestens ein gew\u00e4hltes Objektblatt konnte kein \"AN\" ermittelt werden. Ursache ist ein fehlender Eintrag im Objektblatt und/oder ein falsches Rollenattribut (\"projectFlag\" muss den Wert 4 haben). Bitte kontaktieren Sie Ihren Systemadministrator.",
                "Za najmanj en izbrani objektni list ni bilo mogo\u010de dolo\u010diti \"IZVAJALEC\". Vzrok je manjkajo\u010di vnos v objektnem listu in/ali napa\u010den atribut vloge (\"projektna zastavica\" mora imeti vrednost 4). kontaktirajte prosim va\u0161ega sistemskega administratorja.");
        // A lowercase single-word key. The capitalized form of the same word is a different key
        // further down, because Hashtable keys compare case-sensitively.
        hashtable.put("inaktiv", "neaktivni");
        hashtable.put("Filtern", "Filtrirati");
        hashtable.put("Personen/Fachbereiche", "Osebe/strokovna podro\u010dja");
        hashtable.put("Pr\u00fcfungen zu diesem Fachbereich werden auf dem Planschild abgebildet",
                "Pregledi tega strokovnega podro\u010dja bodo preslikani na glavo na\u010drta");
        hashtable.put("Personen", "Osebe");
        // English lowercase keys sit beside German ones; the table does not care about the source
        // language, only about exact string equality.
        hashtable.put("version", "verzija");
        hashtable.put("release", "izdaja");
        hashtable.put("date", "datum");
        hashtable.put("Der Plankopf wird gesucht. Bitte um Geduld.",
                "Iskanje glave na\u010drta. Prosimo za potrpljenje.");
        hashtable.put("Die Suche nach dem Plankopf wurde beendet.", "Iskanje glave na\u010drta je kon\u010dano.");
        // Key for the file-selection prompt. The value stored for it is exactly what
        // handleGetObject hands back for this key.
        hashtable.put("Bitte w\u00e4hlen Sie eine g\u00fcltige Datei.",
                "Bitte w\u00e4hlen Sie eine g\u00fcltige Datei.");
        // One %s for the file type, in quotes, in both the key and the value.
        hashtable.put("Beim Dateityp \"%s\" wird die Plankopfsuche nicht unterst\u00fctzt.",
                "Pri tipu datoteke \"%s\" ni podprto iskanje glave na\u010drta.");
        hashtable.put("Die Gr\u00f6\u00dfe des Plans wird berechnet. Bitte um Geduld.",
                "Izra\u010dunavanje velikosti glave na\u010drta. Prosimo za potrpljenje.");
        hashtable.put("Die Gr\u00f6\u00dfenberechnung wurde erfolgreich beendet.",
                "Izra\u010dunavanje velikosti je bilo uspe\u0161no zaklju\u010deno.");
        hashtable.put("Beim Dateityp \"%s\" wird die Gr\u00f6\u00dfenberechnung nicht unterst\u00fctzt.",
                "Pri tipu datoteke \"%s\" ni podprto izra\u010dunavanje velikosti.");
        // Several select-box placeholders differ only in dashes, spaces or the word "Bitte". Each
        // spelling is a separate key, so the one matching the caller's exact string is used.
        hashtable.put("--Bitte Ausw\u00e4hlen--", "--Izberite prosim--");
        hashtable.put("--Ausw\u00e4hlen--", "--Izbrati--");
        hashtable.put("Gruppierung terminorientiert", "Terminsko orientirano grupiranje");
        hashtable.put("Gruppierung Verantwortlich/Stellvertretend", "Odgovoren/nadomesten za grupiranje");
        hashtable.put("Alle Register", "Vsi registri");
        hashtable.put("Verantwortlich", "Odgovoren");
        hashtable.put("Stellvertretend", "Nadomesten");
        // A day count substituted with %s. A capitalized variant of the same sentence appears
        // later as a separate key with the same Slovenian value.
        hashtable.put("Versp\u00e4tet und f\u00e4llig bis in %s Tagen", "V zamudi in zapade v %s dneh");
        hashtable.put("Heute", "Danes");
        hashtable.put("Zuk\u00fcnftig", "V bodo\u010de");
        hashtable.put("Ohne Termin", "Brez termina");
        hashtable.put("Alle", "Vsi");
        hashtable.put("\u00dcberwachung s\u00e4umiger Aufgaben", "Nadzor zamujenih nalog");
        hashtable.put("Signaturmappe", "Podpisna mapa");
        hashtable.put("Erledigte Aufgaben der letzten %s Tage", "Izvedene naloge zadnjih %s dni");
        hashtable.put("Alle Stati", "Vsi statusi");
        // Same prompt as the unspaced variant above, but with spaces inside the dashes, which
        // makes it a distinct key.
        hashtable.put("-- Ausw\u00e4hlen --", "-- Izbrati --");
        // Three %s placeholders filled in order: version number, date and a third value in
        // parentheses. The Slovenian value keeps the same order, so no positional indexes are
        // needed.
        hashtable.put("Version %s vom %s (%s)", "Verzija %s z dne %s (%s)");
        hashtable.put("--Standard verwenden--", "--Uporabiti standard--");
        hashtable.put("Keine Versp\u00e4tung", "Brez zamude");
        hashtable.put("Versp\u00e4tet", "V zamudi");
        hashtable.put("Versp\u00e4tet (>3 Tage)", "V zamudi (>3 dni)");
        hashtable.put("Version", "Verzija");
        hashtable.put("vom", "od");
        // A lone word key. Single words that appear both capitalized and lowercase in this table
        // are stored once per spelling.
        hashtable.put("Keine", "noben");
        hashtable.put("Dokument-/Plannummer", "\u0160tevilka dokumenta/na\u010drta");
        hashtable.put("Dokumentversionsnummer Teil A", "\u0160tevilka verzije dokumenta del A");
        hashtable.put("Dokumentversionsnummer Teil B", "\u0160tevilka verzije dokumenta del B");
        hashtable.put("Plannummer des Quelldokumentes", "\u0160tevilka na\u010drta izvornega dokumenta");
        hashtable.put("Alternative Dokument-/Plannummer", "Alternativna \u0161tevilka dokumenta/na\u010drta");
        hashtable.put("Dokument-/Plankommentar", "Komentar k dokumentu/na\u010drtu");
        hashtable.put("Hauptprojekt", "Glavni projekt");
        hashtable.put("Projektcode", "Koda projekta");
        hashtable.put("Projektart", "Vrsta projekta");
        hashtable.put("Projektname", "Ime projekta");
        hashtable.put("Projekt Strecke", "Projektna pot");
        hashtable.put("Projekt Abschnitt", "Projektni odsek");
        hashtable.put("Projektstatuscode", "Koda statusa projekta");
        hashtable.put("Projektstatusname", "Ime statusa projekta");
        hashtable.put("Plantitel", "Naslov na\u010drta");
        hashtable.put("km von - bis (Projekt)", "km od - do (Projekt)");
        hashtable.put("km von - bis (Objekt)", "km od - do (Objekt)");
        hashtable.put("Ma\u00dfstab", "Merilo");
        hashtable.put("Objektcode", "Koda objekta");
        hashtable.put("Objektname", "Ime objekta");
        hashtable.put("Uploaddatum", "Datum prenosa od sebe");
        hashtable.put("Uploadsignatur", "Podpis prenosa od sebe");
        hashtable.put("Tracker URL", "Sledilnik URL");
        // Lowercase abbreviation key. An uppercase variant is stored separately with an uppercase
        // value, so each casing keeps its own look.
        hashtable.put("s/w", "\u010d.b.");
        hashtable.put("Farbe", "Barva");
        hashtable.put("wie dargestellt", "kot je prikazano");
        hashtable.put("Ausw\u00e4hlen", "Izbrati");
        hashtable.put("Plantypen", "Tipi na\u010drtov");
        hashtable.put("Projektstatus", "Status projekta");
        hashtable.put("Projektarten", "Vrste projektov");
        hashtable.put("Rechtspflichten", "Pravne obveznosti");
        hashtable.put("Durchf\u00fchrungsverantwortliche", "Odgovoren za izvedbo");
        hashtable.put("Fachgebiete", "Strokovna podro\u010dja");
        hashtable.put("Netzwerk", "Omre\u017eje");
        hashtable.put("--Netzwerk ausw\u00e4hlen--", "--Izbrati omre\u017eje--");
        hashtable.put("--Keinen Plankopf zuordnen--", "--Ne dodeliti glave na\u010drta--");
        hashtable.put("ACHTUNG Plankopf inaktiv", "POZOR glava na\u010drta neaktivna");
        hashtable.put("Einstellungen dieser Plannummer durch Klicken und Ziehen auf fortlaufende \u00fcbertragen.",
                "Nastavitve te \u0161tevilke na\u010drta prenesti s klikom in potegom na zaporedno.");
        // The %s in parentheses is filled with a count by whoever formats the text. The value
        // keeps the parentheses and the placeholder at the end.
        hashtable.put("eigene Anfragen (%s)", "Lastne zahteve (%s)");
        hashtable.put("eingegangene Anfragen (%s)", "Prispele zahteve (%s)");
        hashtable.put("Normal", "Normalno");
        hashtable.put("Fett", "Krepko");
        hashtable.put("Kursiv", "Po\u0161evno");
        hashtable.put("FettKursiv", "Krepko-po\u0161evno");
        hashtable.put("Organisation", "Organizacija");
        hashtable.put("Mitarbeiter", "Sodelavec");
        // Counter labels with one %s each, stored as a pair with the open counterpart that
        // follows.
        hashtable.put("Erledigt (%s)", "Opravljeno (%s)");
        hashtable.put("Offen (%s)", "Odprto (%s)");
        hashtable.put("Zertifikate", "Certifikati");
        hashtable.put("abgelaufene Zertifikate", "Potekli certifikati");
        hashtable.put("Anforderungen", "Zahteve");
        hashtable.put("Einladungen", "Povabila");
        hashtable.put("Personen ohne Zertifikat", "Osebe brez certifikata");
        hashtable.put("unbekannt", "neznan");
        hashtable.put("zu versenden", "Za odposlati");
        hashtable.put("gesendet", "Odposlano");
        hashtable.put("Sendefehler", "Napaka pri po\u0161iljanju");
        hashtable.put("\u00fcberholt", "Zastarel");
        hashtable.put("bevorstehend", "prihodnji");
        hashtable.put("collecting", "Zbiranje");
        hashtable.put("--Pr\u00fcflauf ausw\u00e4hlen--", "--Izbrati potek pregleda--");
        hashtable.put("Projekt", "Projekt");
        hashtable.put("Optionen", "Opcije");
        hashtable.put("Objektblattdefinition", "Definicija objektnega lista");
        hashtable.put("Benachrichtigungen", "Obvestila");
        hashtable.put("Wizard Beenden", "Zaklju\u010diti \u010darovnika");
        // Another select prompt, differing from the earlier one only by a space after the leading
        // dashes.
        hashtable.put("-- Bitte Ausw\u00e4hlen--", "-- Izberite prosim--");
        hashtable.put("Versp\u00e4tet und f\u00e4llig in x Tagen", "V zamudi in zapade v x dneh");
        // An English lowercase key with a German-style label as its value.
        hashtable.put("upload", "Prenos od sebe");
        hashtable.put("Freigabe", "Odobritev");
        hashtable.put("Links", "Levo");
        hashtable.put("Mitte", "Sredina");
        hashtable.put("Rechts", "Desno");
        hashtable.put("Person", "Oseba");
        hashtable.put("Zugangsdaten", "Dostopni podatki");
        hashtable.put("Aktiv", "Aktivno");
        hashtable.put("Archivierung beantragt", "Zahtevano arhiviranje");
        hashtable.put("Archiviert", "Arhivirano");
        hashtable.put("Daten gel\u00f6scht", "Podatki izbrisani");
        hashtable.put("Restaurierung beantragt", "Zahtevano restavriranje");
        hashtable.put("Restauriert", "Restavrirano");
        hashtable.put("Inaktiv", "Neaktivno");
        hashtable.put("Wird erstellt", "Bo izdelano");
        hashtable.put("Statisch", "Stati\u010den");
        hashtable.put("Eingabefeld", "Vnosno polje");
        hashtable.put("Dokumentnummer", "\u0160tevilka dokumenta");
        hashtable.put("Dokumenttyp", "Tip dokumenta");
        hashtable.put("Dokumenttyp-Gruppe", "Tip dokumenta-skupina");
        hashtable.put("Plannummernschema", "Shema \u0161tevilk na\u010drtov");
        hashtable.put("Rollen", "Vloge");
        hashtable.put("-- Alle --", "-- Vsi --");
        hashtable.put("--Alle Objekte--", "--Vsi objekti--");
        hashtable.put("---Ausw\u00e4hlen---", "---Izbrati---");
        // The four review-mode labels use abbreviations inside the key text. Each abbreviation is
        // part of the exact key and must be passed unchanged to find the entry.
        hashtable.put("Parallel o. Redlining", "Paralelno brez redlining");
        hashtable.put("Seriell o. Redlining", "Serijsko brez redlining");
        hashtable.put("Seriell m. Redlining", "Serijsko z redlining");
        hashtable.put("Ohne Pr\u00fcfung", "Brez pregleda");
        hashtable.put("Parallel m. Redlining", "Paralelno z redlining");
        hashtable.put("Uploadstatistik", "Statistika prenosov od sebe");
        // Identity mappings such as this one still matter: without an entry, handleGetObject
        // returns null and ResourceBundle.getObject goes on to the parent bundle or throws
        // MissingResourceException.
        hashtable.put("original", "original");
        hashtable.put("beide", "oba");
        // The key uses an ASCII hyphen, while the value uses an en dash; only the key has to match
        // the caller's string.
        hashtable.put("automatisch - Empf\u00e4nger Pr\u00fcflaufposition",
                "Samodejno \u2013 prejemnik postavka poteka pregleda");
        hashtable.put("automatisch - Empf\u00e4nger Projektteilnehmer",
                "Samodejno \u2013 prejemnik udele\u017eenec projekta");
        hashtable.put("manuell", "ro\u010dno");
        hashtable.put("--Kein Projektbezug--", "--Brez povezave s projektom--");
        hashtable.put("Projektteilnahme", "Udele\u017eba pri projektu");
        hashtable.put("Projektleitung", "Vodstvo projekta");
        hashtable.put("alle", "vsi");
        hashtable.put("Diesen Eintrag durch Klicken und Ziehen in angrenzende Felder kopieren.",
                "Ta vnos kopirati v sosednje polje s klikom in potegom.");
        hashtable.put("Aus End Datum und Pr\u00fcfdauer berechnen und einf\u00fcgen",
                "Izra\u010dunati iz kon\u010dnega datuma in \u010dasa pregleda ter vstaviti");
        hashtable.put("Aus Start Datum und Pr\u00fcfdauer berechnen und einf\u00fcgen",
                "Izra\u010dunati iz za\u010detnega datuma in \u010dasa pregleda ter vstaviti");
        hashtable.put("Fehler: Grafik konnte nicht generiert werden!",
                "Napaka: grafike ni bilo mogo\u010de generirati!");
        hashtable.put("Die Datei konnte nicht gelesen werden, da die erste Zeile leer ist!",
                "Datoteke ni bilo mogo\u010de prebrati, ker je prva vrstica prazna!");
        hashtable.put("Eine oder mehrere Spaltentitel konnten nicht zugeordnet werden!",
                "Enega ali ve\u010d naslovov stolpcev ni bilo mogo\u010de dodeliti!");
        hashtable.put("Planung", "na\u010drtovanje");
        hashtable.put("Der Musterplanschild konnte nicht kopiert werden, da kein einzigartiger Name generiert werden konnte! Bitte benennen Sie vorher kopierte Elemente um!",
                "Vzor\u010dne glave na\u010drta ni bilo mogo\u010de kopirati, ker ni bilo mogo\u010de generirati edinstvenega imena! Prej preimenujte prosim kopirane elemente!");
        hashtable.put("Es ist ein Fehler aufgetreten.", "Pojavila se je napaka.");
        // The key ends in HTML markup followed by a trailing space. That space is part of the key
        // and is kept at the end of the value, and the embedded tags pass through untranslated.
        hashtable.put("Bei der grafischen Auswertung eines Planes ist ein Fehler aufgetreten, wahrscheinlich wird dieser Plan vom c.des-Renderdienst nicht korrekt interpretiert. <br/><br/><b>Fehlermeldung:</b><br/> ",
                "Pri grafi\u010dnem vrednotenju na\u010drta se je pojavila napaka, verjetno na\u010drt ni pravilno interpretiran s strani c.des-upodabljanje. <br/><br/><b>Javljajnje napake:</b><br/> ");
        // Same structure as the previous HTML message: bold label, line breaks and a trailing
        // space, all kept in both key and value.
        hashtable.put("Beim Erstellen des Planarchivs ist ein Fehler aufgetreten.<br/><br/><b> Fehlermeldung:</b><br/> ",
                "Pri izdelavi arhiva na\u010drtov se je pojavila napaka.<br/><br/><b> Javljanje napake:</b><br/> ");
        // The key ends with an HTML line break and no space, unlike its neighbours. The exact
        // ending decides which entry matches.
        hashtable.put("Beim Erstellen des Planarchivs sind folgende Fehler aufgetreten:<br/>",
                "Pri izdelavi arhiva na\u010drtov so se pojavile naslednje napake:<br/>");
        hashtable.put("Das Planarchiv wurde trotz der aufgetretenen Fehler abgeschlossen und kann heruntergeladen werden. Es fehlen jedoch die in der Fehlermeldung beschriebenen Dateien.",
                "Arhiv na\u010drtov je bil zaklju\u010den kljub napakam, ki so se pojavile in ga je mogo\u010de prenesti. Vendarle pa manjkajo v javljanju napak opisane datoteke.");
        hashtable.put("Planarchiv", "Arhiv na\u010drtov");
        hashtable.put("Projektarchivierung", "Arhiviranje projekta");
        hashtable.put("Lieferscheine f\u00fcr Plotauftrag", "Dobavnica za nalog za risanje");
        hashtable.put("Auftragsnr.", "\u0160tevilka naloga.");
        hashtable.put("Beim L\u00f6schen der Datei ist ein Fehler aufgetreten.",
                "Pri brisanju datoteke je pri\u0161lo do napake.");
        // Abbreviation keys include their periods; dropping a period gives a different key.
        hashtable.put("n.V.", "b.v.");
        hashtable.put("in Warteschlange", "v \u010dakalni vrsti");
        hashtable.put("% der Dateien verpackt", "% datotek je zapakiranih");
        // The value is the same text as the key, so the unit string formats identically in either
        // language.
        hashtable.put("%s MB", "%s MB");
        hashtable.put("Der Subprojekttyp konnte nicht gel\u00f6scht werden, da Referenzen bestehen.",
                "Tipa pod-projekta ni bilo mogo\u010de izbrisati, ker obstajajo reference.");
        hashtable.put("Bitte w\u00e4hlen sie eine Organisation aus", "Izberite prosim organizacijo");
        hashtable.put("Bitte w\u00e4hlen sie eine Rolle aus", "Izberite prosim vlogo");
        // The German sentence says the role may not be changed; it is a different key from the
        // later one about not being able to edit a role.
        hashtable.put("Die Rolle darf nicht ge\u00e4ndert werden!", "Vloge ni bilo mo\u017eno urediti!");
        hashtable.put("Der Verantwortliche %s darf nicht abgew\u00e4hlt werden, da offene Plotauftr\u00e4ge in seinem Namen existieren!",
                "Preklica izbire odgovornega %s ni dopustno izvesti, ker obstajajo odprta naro\u010dila za risanje na njegovo ime!");
        hashtable.put("Die Projektbeteiligung konnte nicht gespeichert werden",
                "Projektne udele\u017ebe ni bilo mogo\u010de shraniti");
        hashtable.put("Projektnummer (innerhalb des Netzwerkes)", "\u0160tevilka projekta (znotraj omre\u017eja)");
        hashtable.put("keine Lokalisierung gew\u00e4hlt!", "ni izbrana lokalizacija!");
        hashtable.put("keine Dokumentnummer gew\u00e4hlt!", "ni izbrana \u0161tevilka dokumenta!");
        hashtable.put("Das Projekt konnte nicht gespeichert werden!", "Projekta ni bilo mogo\u010de shraniti!");
        hashtable.put("Bitte geben Sie einen Namen f\u00fcr die Objektblattdefinition ein.",
                "Vstavite prosim ime za definicijo objektnega lista.");
        hashtable.put("Sie m\u00fcssen einen Projektstatus ausw\u00e4hlen.", "Izbrati morate status projekta.");
        // Two keys differ only by the word "andere"; each has its own Slovenian value.
        hashtable.put("Der gew\u00e4hlte Code existiert bereits. F\u00fcgen Sie bitte eine Nummer hinzu.",
                "Izbrana koda \u017ee obstaja. Dodajte prosim eno \u0161tevilko.");
        hashtable.put("Der gew\u00e4hlte Code existiert bereits. F\u00fcgen Sie bitte eine andere Nummer hinzu.",
                "Izbrana koda \u017ee obstaja. Dodajte prosim drugo \u0161tevilko hinzu.");
        hashtable.put("Das Subprojekt konnte nicht gespeichert werden!", "Pod-projekta ni bilo mogo\u010de shraniti!");
        hashtable.put("Die Objektblattdefinition kann nicht gel\u00f6scht werden, da Referenzen bestehen!",
                "Definicije objektnega lista ni bilo mogo\u010de izbrisati, ker obstajajo reference!");
        hashtable.put("Bitte geben Sie ein korrektes Unterverzeichnis an!", "Podajte prosim korekten pod-seznam!");
        hashtable.put("Bitte geben Sie das Verzeichnis an, in dem das zu restaurierende Projekt liegt!",
                "Podajte prosim seznam v katerem le\u017ei projekt, ki ga je treba restavrirati!");
        hashtable.put("Das Projekt konnte nicht gel\u00f6scht werden.", "Projekta ni bilo mogo\u010de izbrisati.");
        // The key contains an embedded newline after the comma. The value keeps a newline in the
        // same place, so text rendered over two lines stays over two lines.
        hashtable.put("Das Subprojekt konnte nicht gel\u00f6scht werden,\nda offene Plotauftr\u00e4ge existieren!",
                "Pod-projekta ni bilo mogo\u010de izbrisati,\nker obstajajo odprta naro\u010dila za risanje!");
        hashtable.put("Wollen Sie den Projektstatus (SubProjekt) unwiederbringlich l\u00f6schen?",
                "\u017delite status projekta (pod-projekt) neobnovljivo izbrisati?");
        hashtable.put("Achtung: Wenn Sie den Projektstatus l\u00f6schen, werden auch alle zugeh\u00f6rigen Objekte und Dokumente gel\u00f6scht!",
                "Pozor: ko boste izbrisali status projekta, boste izbrisali tudi vse pripadajoce objekte in dokumente!");
        hashtable.put("Sie haben keine Dokumente ausgew\u00e4hlt.", "Niste izbrali dokumentov.");
        hashtable.put("Sie besitzen nicht die ben\u00f6tigten Rechte, um die \u00dcbernahme zu signieren.",
                "Ne posedujete potrebnih pravic za podpis prevzema.");
        hashtable.put("Sie besitzen kein g\u00fcltiges Zertifikat, um die \u00dcbernahme zu signieren.",
                "Ne posedujete veljavnega certifikata za podpis prevzema.");
        hashtable.put("Der Planlieferkatalogeintrag konnte nicht erstellt werden!",
                "Vnosa v katalog dobave na\u010drtov ni bilo mogo\u010de izvesti!");
        // The key ends in a single space and the value in several spaces. Only the key must match;
        // the trailing spaces of the value are returned as they are.
        hashtable.put("Es wird automatisch ein Planlieferkatalogeintrag mit der Plannummer ",
                "V katalog dobave na\u010drtov bo izveden samodejni vnos s \u0161tevilko na\u010drta   ");
        hashtable.put("Der Projektstatus ist nicht f\u00fcr die Bestandsplanung geeignet.",
                "Status projekta ni primeren za na\u010drtovanje izvedenih del.");
        hashtable.put("Sie haben keine Objektbl\u00e4tter ausgew\u00e4hlt.", "Niste izbrali nobenih objektnih listov.");
        // Two %s placeholders, step number then total, in the same order in both languages.
        hashtable.put("Schritt %s von %s", "Korak %s od %s");
        // The numeric range 1 to 99 appears literally in both the key and the value.
        hashtable.put("Der Wert f\u00fcr das K\u00fcrzel muss zwischen 1 und 99 liegen.",
                "Vrednost kratice mora le\u017eati med 1 in 99.");
        hashtable.put("Der eingegebene Wert f\u00fcr das K\u00fcrzel muss eine Ganzzahl zwischen 1 und 99 sein.",
                "Vstavljena vrednost za kratico mora biti celo \u0161tevilo med 1 in 99.");
        hashtable.put("Projektteilnehmer bereits als Verantwortlicher oder Stellvertreter eingetragen!",
                "Projektni udele\u017eenec \u017ee vnesen kot odgovorni ali namestnik!");
        hashtable.put("Projektteilnehmer konnte nicht zum l\u00f6schen markiert werden!",
                "Projektnega udele\u017eenca ni bilo mogo\u010de ozna\u010diti za brisanje!");
        hashtable.put("Es ist ein unbekannter Fehler aufgetreten", "Pojavila se je neznana napaka");
        // The key contains a double space after the first sentence, which must be reproduced
        // exactly for the lookup to succeed.
        hashtable.put("Sie sind nicht mehr angemeldet.  M\u00f6glicherweise haben Sie sich in einem anderen Browserfenster abgemeldet, oder wurden aufgrund l\u00e4ngerer Inaktivit\u00e4t automatisch abgemeldet. Bitte laden Sie die Applikation neu, um zur\u00fcck zur Login-Maske zu gelangen.",
                "Niste ve\u010d prijavljeni. Mogo\u010de ste se odjavili v nekem drugem pregledovalnem oknu ali pa ste bili zaradi dalj\u0161e neaktivnosti samodejno odjavljeni. Ponovno nalo\u017eite aplikacijo, da se boste vrnili nazaj na prijavno masko.");
        hashtable.put("Die gesuchte Seite wurde nicht gefunden.", "Iskane strani ni bilo mogo\u010de najti.");
        // Two %s placeholders. In the key the project comes first and the sender second; the value
        // keeps that argument order.
        hashtable.put("gesendet via Planpr\u00fcfplattform c.des (Projekt %s) durch %s",
                "poslano preko ra\u010dunalni\u0161kega okolja za pregled na\u010drtov c.des (Projekt %s) s strani %s");
        hashtable.put("Kopie der von Ihnen \u00fcber die c.des Plattform verschickten Nachricht.",
                "Kopija va\u0161ega sporo\u010dila poslanega preko ra\u010dunalni\u0161kega okolja c.des.");
        hashtable.put("Die Projektart konnte nicht gel\u00f6scht werden, da Referenzen bestehen.",
                "Vrste projekta ni bilo mogo\u010de izbrisati, ker obstajajo reference.");
        hashtable.put("Die Objekte konnten nicht kopiert werden, da kein einzigartiger Objektcode generiert werden konnte! Bitte benennen Sie vorher kopierte Elemente um!",
                "Objektov ni bilo mogo\u010de kopirati, ker ni bilo mogo\u010de generirati edinstvene objektne kode! Predhodno preimenujte kopirane elemente!");
        hashtable.put("Die Objektliste konnte nicht freigegeben werden, da Sie nicht \u00fcber die n\u00f6tigen Rechte verf\u00fcgen!",
                "Seznama objektov ni bilo mogo\u010de odobriti, ker ne razpolagate s potrebnimi pravicami!");
        // One %s for the version, shared with other version-status keys below that take more
        // arguments.
        hashtable.put("Version %s nicht freigegeben", "Verzija %s ni odobrena");
        hashtable.put("Das Objekt konnte nicht gel\u00f6scht werden", "Objekta ni bilo mogo\u010de izbrisati");
        hashtable.put("Das Objekt konnte nicht kopiert werden, da kein einzigartiger Objektcode generiert werden konnte. Bitte benennen Sie vorher kopierte Elemente um.",
                "Objekta ni bilo mogo\u010de kopirati, ker ni bilo mogo\u010de generirati edinstvene objektne kode. Predhodno preimenujte kopirane elemente.");
        // Three %s placeholders: version, date and a third value in parentheses, filled left to
        // right.
        hashtable.put("Version %s freigegeben am %s (%s)", "Verzija %s odobrena dne %s (%s)");
        // The key starts with a space and a hyphen. It is looked up as written, including the
        // leading space.
        hashtable.put(" - Version %s", " - Verzija %s");
        // The key ends with an opening single quote and so is only the first part of a quoted
        // phrase. The value also ends with an opening quote, keeping the pairing.
        hashtable.put("Die bereits verspeicherte Position '", "\u017de shranjena postavka '");
        hashtable.put("Sie m\u00fcssen einen Objektcode bzw. eine Objektsbezeichnung eingeben.",
                "Vstaviti morate objektno kodo oziroma oznako objekta.");
        hashtable.put("Das Pr\u00fcfblatt konnte nicht kopiert werden.",
                "Preglednega lista ni bilo mogo\u010de kopirati.");
        hashtable.put("Alle Typen", "Vsi tipi");
        hashtable.put("Neue Suche", "Novo iskanje");
        // A long message with quoted option names. Those names are translated inside the value
        // while the key keeps the German names.
        hashtable.put("Die Option 'Upload widerrufen' kann NICHT ausgew\u00e4hlt werden, da entweder bereits Pr\u00fcfungen vorhanden sind, der Plan sich im Status 'freigegeben' befindet oder seit dem Uploadzeitpunkt mehr als 1 AT (24h) vergangen ist.",
                "Opcije 'Preklicati prenos od sebe' NI mogo\u010de izbrati, saj so ali pregledi \u017ee v teku, na\u010drt se nahaja v statusu 'odobreno' ali pa je od trenutka prenosa od sebe minilo \u017ee ve\u010d kot 1DD (24 h).");
        hashtable.put("Die Option 'Upload widerrufen' bzw. 'Status X' kann NICHT ausgew\u00e4hlt werden, da Referenzen auf diese Version (z.B. Bestandsplanung) existieren.",
                "Opcije 'Preklicati prenos od sebe' oz. 'Status X' NI mogo\u010de izbrati, ker obstajajo reference na to verzijo (npr. na\u010drtovanje izvedenega stanja).");
        hashtable.put("Es konnten keine Optionen ermittelt werden.", "Opcij ni bilo mogo\u010de dolo\u010diti.");
        hashtable.put("Sie besitzen nicht die notwendigen Rechte, um diese Aktion durchzuf\u00fchren.",
                "Ne posedujete potrebnih pravic, da bi izvedli to akcijo.");
        hashtable.put("Bitte w\u00e4hlen Sie eine Aktion aus!", "Izberite prosim akcijo!");
        hashtable.put("Die Aktion muss mit dem AG abgesprochen sein, bitte kreuzen Sie in diesem Fall die zugeh\u00f6rige Checkbox an!",
                "Akcija mora biti dogovorjena z naro\u010dnikom, v tem primeru prekri\u017eajte prosim pripadajo\u010de potrditveno polje!");
        // Two %s placeholders, each wrapped in escaped quotes, filled in the same order in both
        // languages.
        hashtable.put("Beim Versuch, den Plan mit der Option \"%s\" ung\u00fcltig zu erkl\u00e4ren ist ein Fehler aufgetreten! Dieser Plan wurde bereits mit der Option \"%s\" f\u00fcr ung\u00fcltig erkl\u00e4rt!",
                "Pri poskusu, s pomo\u010djo opcije \"%s\"razglasiti na\u010drt za neveljaven, je pri\u0161lo do napake! Ta na\u010drt je \u017ee bil s pomocjo opcije \"%s\"razgla\u0161en za neveljaven!");
        hashtable.put("S\u00e4umige Aufgaben", "Zamujene naloge");
        hashtable.put("Erledigte Aufgaben", "Izvr\u0161ene naloge");
        hashtable.put("Meine Aufgaben", "Moje naloge");
        // Capitalized variant of the earlier overdue-and-due key. It is a separate key that
        // carries the same Slovenian text.
        hashtable.put("Versp\u00e4tet und F\u00e4llig in %s Tagen", "V zamudi in zapade v %s dneh");
        // The key has a leading space before the parenthesis, so it only matches when the caller
        // includes that space.
        hashtable.put(" (gel\u00f6scht!)", " (izbrisano!)");
        hashtable.put("n/a", "b/v");
        hashtable.put("Die Aktion wurde mit dem AG abgesprochen.", "Akcija je bila dogovorjena z naro\u010dnikom.");
        hashtable.put("unver\u00e4ndert \u00fcbernommen", "prevzeto nespremenjeno");
        hashtable.put("in Pr\u00fcfung - freigegebene Version weiterhin g\u00fcltig",
                "V pregledu \u2013 odobrena verzija veljavna \u0161e naprej");
        hashtable.put("ung\u00fcltig - neue freizugebende Version in Pr\u00fcfung",
                "Neveljavno \u2013 nova verzija za odobritev v pregledu");
        hashtable.put("ung\u00fcltig - durch neue freigegebene Version ersetzt",
                "Neveljavno \u2013 zamenjava z novo odobreno verzijo");
        hashtable.put("aktuell freigegebene Version", "Trenutno odobrena verzija");
        hashtable.put("ung\u00fcltig - vorhergehende Version reaktiviert",
                "Neveljavno \u2013 reaktivirana predhodna verzija");
        // A lowercase status word. An ASCII-transliterated spelling of the same word is stored
        // separately below.
        hashtable.put("gel\u00f6scht", "izbrisano");
        // Folder-name keys with a trailing slash. Matching keys without the slash are stored
        // separately and return values without a slash.
        hashtable.put("Dateien/", "Datoteke/");
        hashtable.put("Dateianhaenge/", "Pripete datoteke/");
        hashtable.put("Unterlagen/", "Dokumentacija/");
        hashtable.put("Redlining/", "Redlining/");
        hashtable.put("Pruefprotokoll", "Zapisnik pregleda");
        // ASCII-transliterated spelling of the umlaut form above; both spellings map to the same
        // Slovenian word.
        hashtable.put("geloescht", "izbrisano");
        hashtable.put("Dokumente/", "Dokumenti/");
        // An embedded newline splits the sentence. The value puts its own newline at the matching
        // clause boundary.
        hashtable.put("Das Pr\u00fcfblatt konnte nicht gel\u00f6scht werden,\nda dieses freigegebenen Objektbl\u00e4ttern zugeordnet ist.",
                "Preglednega lista ni bilo mogo\u010de izbrisati,\nker so mu dodeljeni odobreni objektni listi.");
        hashtable.put("Der Plotauftrag konnte nicht gel\u00f6scht werden,\nda Referenzen existieren.",
                "Naloga za risanje ni bilo mogo\u010de izbrisati,\nker obstajajo reference.");
        hashtable.put("Der Plotauftrag ist noch nicht entgegengenommen,\nkann also keine Aufgaben zur Empfangsbest\u00e4tigung enthalten.",
                "Nalog za risanje \u0161e ni prevzet,\ntorej ne more vsebovati nalog za potrditev prejema.");
        hashtable.put("Es ist ein Fehler aufgetreten: ", "Pojavila se je napaka: ");
        hashtable.put("Kein Knoten definiert", "Nobeno vozli\u0161\u010de ni definirano");
        // Uppercase version of the earlier lowercase abbreviation, with an uppercase value.
        hashtable.put("S/W", "\u010c/B");
        hashtable.put("gesamt", "skupaj");
        hashtable.put("Die Plotposition konnte nicht gel\u00f6scht werden,\nda der Plotauftrag bereits vom Plotstudio entgegengenommen wurde.",
                "Postavke za risanje ni bilo mogo\u010de izbrisati,\nker je studio za risanje \u017ee prevzel nalog za risanje.");
        hashtable.put("Die Plotposition konnte nicht gel\u00f6scht werden,\nda Referenzen existieren.",
                "Postavke za risanje ni bilo mogo\u010de izbrisati,\nker obstajajo reference.");
        hashtable.put("Aufgrund fehlender Signaturrechte des Users kann der Sammeldownload nicht erstellt werden.",
                "Zaradi manjkajocih podpisnih pravic uporabnika ni mogo\u010de izdelati zbirnega nalaganja.");
        hashtable.put("Sie haben keinen Eintrag gew\u00e4hlt", "Niste izbrali vnosa");
        hashtable.put("automatischer Plotauftrag - Empf\u00e4nger Projektteilnehmer",
                "samodejni nalog za risanje \u2013 prejemnik udele\u017eenec projekta");
        hashtable.put("automatischer Plotauftrag - Empf\u00e4nger Pr\u00fcflaufposition",
                "samodejni nalog za risanje \u2013 prejemnik postavka poteka pregleda");
        hashtable.put("manueller Plotauftrag", "ro\u010dni nalog za risanje");
        hashtable.put("Es sind keine Projektbeteiligungen mit der Rolle Plotstudio definiert",
                "Niso definirane udele\u017ebe na projektu z vlogo risalnega studia");
        hashtable.put("Bitte w\u00e4hlen Sie einen Pr\u00fcflauf aus!", "Izberite prosim potek pregleda!");
        // A country name stored as an ordinary message key.
        hashtable.put("\u00d6sterreich", "Avstrija");
        hashtable.put("Es wurde keine Nummernvorlage im Netzwerk gefunden",
                "V omre\u017eju ni bilo mogo\u010de najti nobene \u0161tevil\u010dne predloge");
        // Same sentence as the first permission message but without the final period, so it is a
        // distinct key; its value also has no period.
        hashtable.put("Sie haben keine Berechtigung diese Aktion auszuf\u00fchren",
                "Nimate uporabni\u0161kih pravic za izvedbo te akcije");
        hashtable.put("Das Dokument konnte nicht gel\u00f6scht werden.", "Dokumenta ni bilo mogo\u010de izbrisati.");
        hashtable.put("Der Planlieferkatalog konnte nicht freigegeben werden, da Sie nicht \u00fcber die n\u00f6tigen Rechte verf\u00fcgen!)",
                "Kataloga dobave na\u010drtov ni bilo mogo\u010de odobriti, ker ne razpolagate s potrebnimi pravicami!)");
        hashtable.put("Es wurden keine Dokumenttypen gefunden", "Ni bilo mogo\u010de najti nobenih tipov dokumentov");
        hashtable.put("Es stehen keine freien Nummern mehr zur Verf\u00fcgung",
                "Na voljo ni ve\u010d nobenih prostih \u0161tevilk");
        hashtable.put("Dokumentversion", "Verzija dokumenta");
        // Two option labels that describe a choice between current data and full history.
        hashtable.put("nur aktuelle", "samo aktualni");
        hashtable.put("gesamte Pr\u00fcfhistorie", "celotna zgodovina pregleda");
        hashtable.put("Dateiformat", "Format datoteke");
        // An identity entry for a file-format label, present so that the lookup does not return
        // null.
        hashtable.put("pdf", "pdf");
        hashtable.put("Auswahl", "Izbor");
        hashtable.put("Dokumente", "Dokumenti");
        hashtable.put("Berechnete Archivgr\u00f6\u00dfe", "Izra\u010dunana arhivska velikost");
        hashtable.put("Verf\u00fcgbarer Speicherplatz", "Razpolo\u017eljiva zmogljivost pomnilnika");
        // One %s for the megabyte limit, placed at the same point in the sentence in both
        // languages.
        hashtable.put("Achtung: Die vorberechnete Dateigr\u00f6\u00dfe \u00fcbersteigt die maximale Downloadbeschr\u00e4nkung von %s MB. Wird die maximal zul\u00e4ssige Downloadgrenze \u00fcberschritten, kann die Archiv-Datei nicht heruntergeladen werden.",
                "Pozor: Izra\u010dunana velikost datoteke presega najve\u010djo omejitev nalaganja %s MB. \u010ce bo najve\u010dja dopustna meja prenosa prekora\u010dena, arhivske datoteke ni mogo\u010de nalo\u017eiti.");
        hashtable.put("Bei der Vorberechnung der Archivgr\u00f6\u00dfe ist ein Fehler aufgetreten",
                "Pri izra\u010dunu arhivske velikosti je pri\u0161lo do napake");
        hashtable.put("Es wurde keine zweite Dokumentversion zum Vergleich gefunden",
                "Za primerjavo ni bila najdena druga verzija dokumenta");
        hashtable.put("Die Organisationen konnten nicht geladen werden!",
                "Organizacij ni bilo mogo\u010de nalo\u017eiti!");
        hashtable.put("Die ARGE konnte nicht gespeichert werden. Sie m\u00fcssen mindestens eine Organisation ausw\u00e4hlen!",
                "Delovne skupnosti ni bilo mogo\u010de nalo\u017eiti. Izbrati morate najmanj eno organizacijo!");
        hashtable.put("Die ARGE konnte nicht gespeichert werden!", "Delovne skupnosti ni bilo mogo\u010de shraniti!");
        hashtable.put("Die ARGE konnte nicht referenziert werden",
                "Delovne skupnosti ni bilo mogo\u010de referencirati");
        hashtable.put("Die ARGE konnte nicht gel\u00f6scht werden.", "Delovne skupnosti ni bilo mogo\u010de izbrisati.");
        hashtable.put("Die Organisation konnte nicht geladen werden!",
                "Organizacije ni bilo mogo\u010de nalo\u017eiti!");
        hashtable.put("Die Organisation konnte nicht gel\u00f6scht werden.",
                "Organizacije ni bilo mogo\u010de izbrisati.");
        hashtable.put("Die Organisation konnte nicht referenziert werden.",
                "Organizacije ni bilo mogo\u010de referencirati.");
        hashtable.put("Die Lokalisierungen konnten nicht geladen werden!",
                "Lokalizacij ni bilo mogo\u010de nalo\u017eiti!");
        hashtable.put("Die Organisation konnte nicht gespeichert werden!", "Organizacije ni bilo mogo\u010de shraniti!");
        hashtable.put("Diese Zertifikatsanforderung wurde bereits abgeschickt!",
                "Ta zahteva za certifikat je bila \u017ee odposlana!");
        hashtable.put("Dieses Zertifikat wurde bereits ausgestellt!", "Ta certifikat je \u017ee bil izdan!");
        hashtable.put("Planpr\u00fcfplattform c.des - Einladung zur Zertifikatsanforderung",
                "Ra\u010dunalni\u0161ko okolje za pregled na\u010drtov c.des \u2013 povabilo za zahtevo za certifikat");
        hashtable.put("Planpr\u00fcfplattform c.des - Zertifikatsanforderung Sicherheitscode",
                "Ra\u010dunalni\u0161ko okolje za pregled na\u010drtov c.des \u2013 varnostna koda zahteve za certifikat");
        hashtable.put("Es konnte kein bestehendes g\u00fcltiges Zertifikat gefunden werden!",
                "Ni bilo mogo\u010de najti nobenega obstoje\u010dega veljavnega certifikata!");
        hashtable.put("Hochgeladene Pl\u00e4ne", "Od sebe nalo\u017eeni na\u010drti");
        hashtable.put("Hochgeladene Pl\u00e4ne (ohne Revisionen)", "Od sebe nalo\u017eeni na\u010drti (brez revizij)");
        hashtable.put("Anzahl Revisionen je Plan", "\u0160tevilo revizij na na\u010drt");
        hashtable.put("Signaturen", "Podpisi");
        hashtable.put("Arten der Rechtspflicht", "Vrste pravnih obveznosti");
        hashtable.put("Damit dieses Pr\u00fcfblatt zugewiesen werden kann, muss aufgrund des gew\u00e4hlten Pr\u00fcflaufs ein Plankopf gew\u00e4hlt werden!",
                "Da bi pregledni list lahko bil dodeljen mora biti, na osnovi izbranega poteka pregleda, izbrana glava na\u010drta!");
        hashtable.put("Bitte w\u00e4hlen sie einen Pr\u00fcflauf.", "Izberite prosim potek pregleda.");
        hashtable.put("Aufgrund des gew\u00e4hlten Pr\u00fcflaufs muss ein Plankopf gew\u00e4hlt werden. Der Plankopf kann nicht abgew\u00e4hlt werden, da dieses Pr\u00fcfblatt bereits Objektbl\u00e4ttern zugewiesen wurde. Bitte w\u00e4hlen Sie einen Plankopf aus!",
                "Na osnovi izbranega poteka pregleda mora biti izbrana glava na\u010drta. Preklica izbire glave na\u010drta ni mogo\u010de izvesti, ker so temu preglednemu listu \u017ee bili dodeljeni objektni listi. Izberite prosim glavo na\u010drta!");
        hashtable.put("Musterplanschilder mit relevanten Signaturfeldern",
                "Vzor\u010dne glave na\u010drta z relevantnimi podpisnimi polji");
        // The key is only the opening part of a sentence ending with an opening quote. The next
        // two keys begin with a closing quote, so each part is a separate key.
        hashtable.put("F\u00fcr den Knoten '", "Za vozli\u0161\u010de '");
        // The key begins with the closing quote that the previous fragment opened, and the value
        // mirrors that quote.
        hashtable.put("' muss ein Pr\u00fcfer definiert sein!", "' mora biti dolo\u010den pregledovalec!");
        // Variant of the previous fragment that asks for at least one reviewer. It has its own key
        // and value.
        hashtable.put("' muss mindestens ein Pr\u00fcfer definiert sein!",
                "' mora biti dolo\u010den najmanj en pregledovalec!");
        hashtable.put("Die Rolle konnte nicht editiert werden!", "Vloge ni bilo mo\u017eno urediti!");
        hashtable.put("Das Plannummernschema konnte nicht gel\u00f6scht werden, da bereits Referenzen darauf bestehen!",
                "Sheme \u0161tevilk na\u010drtov ni bilo mo\u017eno izbrisati, ker so na njo \u017ee vezane reference!");
        hashtable.put("Der Eintrag konnte nicht gel\u00f6scht werden, da Referenzen bestehen.",
                "Vnosa ni bilo mogo\u010de izbrisati, ker obstajajo reference.");
        hashtable.put("Arten der Rechtspflicht Vorlage", "Predloga pravnih obveznosti pravic");
        hashtable.put("Durchf\u00fchrungsverantwortliche Vorlage", "Predloga za odgovornega za izvedbo");
        hashtable.put("Fachgebiete Vorlage", "Predloga za strokovna podro\u010dja");
        hashtable.put("Der Dokumenttyp konnte nicht gel\u00f6scht werden, da Referenzen bestehen.",
                "Tipa dokumenta ni bilo mogo\u010de izbrisati, ker obstajajo reference.");
        hashtable.put("Der Stammdatensatz konnte nicht gel\u00f6scht werden, da mindestens ein Stammdatensatz existieren muss.",
                "Zapisa mati\u010dnih podatkov ni bilo mogo\u010de izbrisati, ker mora obstajati vsaj en zapis mati\u010dnih podatkov.");
        hashtable.put("Der Stammdatensatz konnte nicht gel\u00f6scht werden, da Referenzen bestehen!",
                "Zapisa mati\u010dnih podatkov ni bilo mogo\u010de izbrisati, ker obstajajo reference!");
        hashtable.put("Die Rollen konnten nicht geladen werden!", "Vlog ni bilo mogo\u010de nalo\u017eiti!");
        hashtable.put("Die Person konnte nicht geladen werden!", "Osebe ni bilo mogo\u010de nalo\u017eiti!");
        // Lowercase yes/no keys. Capitalized Ja and Nein are separate keys further down that
        // return the same lowercase values.
        hashtable.put("ja", "da");
        hashtable.put("nein", "ne");
        hashtable.put("Herr", "Gospod");
        hashtable.put("Frau", "Gospa");
        hashtable.put("keine Schulung", "brez \u0161olanja");
        hashtable.put("Schulung intern", "Interno \u0161olanje");
        hashtable.put("Planer", "Projektant");
        hashtable.put("Pr\u00fcfer", "Pregledovalec");
        hashtable.put("Planer/Pr\u00fcfer", "Projektant/Pregledovalec");
        hashtable.put("Projektleiter", "Vodja projekta");
        hashtable.put("Projektmitarbeiter", "Projektni sodelavec");
        hashtable.put("Auffrischung Planer/Pr\u00fcfer", "Osve\u017eitev projektant/pregledovalec");
        hashtable.put("Auffrischung Projektleiter", "Osve\u017eitev vodja projekta");
        hashtable.put("Auffrischung Projektmitarbeiter", "Osve\u017eitev projektni sodelavec");
        hashtable.put("Die Person konnte nicht gespeichert werden!", "Osebe ni bilo mogo\u010de shraniti!");
        hashtable.put("Die Organisationszugeh\u00f6rigkeit konnte nicht gespeichert werden!",
                "Organizacijske pripadnosti ni bilo mogo\u010de shraniti!");
        hashtable.put("Zertifikat kann nicht erstellt werden!", "Certifikata ni mogo\u010de izdelati!");
        // An embedded newline followed by a space. Both characters are part of the key.
        hashtable.put("Die Organisationszugeh\u00f6rigkeit konnte nicht gel\u00f6scht werden.\n Es muss mindestens eine Organisationszugeh\u00f6rigkeit bestehen.",
                "Organizacijske pripadnosti ni bilo mogo\u010de izbrisati.\n Obstajati mora najmanj ena organizacijska pripadnost.");
        hashtable.put("Die Organisationszugeh\u00f6rigkeit konnte nicht gel\u00f6scht werden.\n Es bestehen Verkn\u00fcpfungen, die nicht gel\u00f6scht werden k\u00f6nnen.",
                "Organizacijske pripadnosti ni bilo mogo\u010de izbrisati.\n Obstajajo povezave, ki jih ni mogo\u010de izbrisati.");
        hashtable.put("Wollen Sie die Organisationszugeh\u00f6rigkeit unwiederbringlich l\u00f6schen?",
                "Ali \u017eelite organizacijsko pripadnost neobnovljivo izbrisati?");
        // The literal text parameterId=null is part of the key and is returned unchanged inside
        // the value.
        hashtable.put("Person konnte nicht zum l\u00f6schen markiert werden: parameterId=null",
                "Osebe ni bilo mogo\u010de ozna\u010diti za brisanje: parameterId=null");
        hashtable.put("Die Organisationsverbindung konnte nicht gel\u00f6scht werden.\n Es bestehen Verkn\u00fcpfungen, die nicht gel\u00f6scht werden k\u00f6nnen.",
                "Organizacijske povezave ni bilo mogo\u010de izbrisati.\n Obstajajo povezave, ki jih ni mogo\u010de izbrisati.");
        hashtable.put("Bitte w\u00e4hlen Sie eine Organisation in der zugeh\u00f6rigen Selectbox.",
                "Izberite prosim organizacijo v pripadajo\u010dem izbirnem polju.");
        // Two %s placeholders for two counts, kept in the same order in the value.
        hashtable.put("%s Objektblatt- / %s Pr\u00fcfblattpositionen",
                "%s postavke objektnega lista / %s postavke preglednega lista");
        hashtable.put("Das Anforderungsticket existiert nicht.", "Listek zahtev ne obstaja.");
        // The key has an embedded newline between the two sentences, which the value keeps.
        hashtable.put("Dieses Anforderungsticket wurde schon verwendet.\nBitte erstellen sie eine neue Anfrage.",
                "Ta listek zahtev je \u017ee bil uporabljen.\nizstavite prosim novo  zahtevo.");
        hashtable.put("Die angegebene Antwort ist nicht korrekt.", "Naveden odgovor ni ustrezen.");
        hashtable.put("Sie m\u00fcssen ein Passwort eingeben.", "Vstaviti morate geslo.");
        hashtable.put("Beim Entschl\u00fcsseln Ihres alten Passworts ist ein Fehler aufgetreten. Bitte kontaktieren Sie Ihren Systemadministrator.",
                "Pri de\u0161ifriranju va\u0161ega starega gesla je pri\u0161lo do napake. Prosim kontaktirajte va\u0161ega sistemskega administratorja.");
        hashtable.put("Ung\u00fcltiger Benutzer!", "Neveljaven uporabnik!");
        // A newline separates the two sentences of this key, and the value keeps one newline in
        // the same position.
        hashtable.put("F\u00fcr Ihren Benutzerzugang ist keine Sicherheitsfrage definiert, deshalb kann auf diesem Wege kein neues Password angefordert werden.\nBitte wenden sie sich an die Supporthotline oder den Systemadministrator, um weitere Hilfestellung zu erhalten.",
                "Za va\u0161 uporabni\u0161ki dostop ni definiranega varnostnega vpra\u0161anja, vsled tega na tej poti ni mogo\u010de zahtevati novega gesla\nZa nadaljnje svetovanje se prosim obrnite na podporno vro\u010do linijo ali na sistemskega administratorja.");
        hashtable.put("Planarchiv-Dateien", "Arhiv na\u010drtov - datotek");
        // One %s followed by a status phrase. It forms a pair with the ready-for-pickup key below.
        hashtable.put("%s in Vorbereitung", "%s v pripravi");
        hashtable.put("%s bereit zum Abholen", "%s pripravljeno za dvig");
        hashtable.put("Anfrage zu Supportbereich: %s", "Zahteva za podporno obmo\u010dje: %s");
        hashtable.put("Sehr zweifelhafte \u00dcbereinstimmung", "Zelo dvomljivo ujemanje");
        hashtable.put("Zweifelhafte \u00dcbereinstimmung", "Dvomljivo ujemanje");
        hashtable.put("Gefunden - gute \u00dcbereinstimmung", "Najdeno dobro ujemanje");
        hashtable.put("Gefunden - sehr gute \u00dcbereinstimmung", "Najdeno zelo dobro ujemanje");
        hashtable.put("Nicht gefunden", "Ni bilo mogo\u010de najti");
        hashtable.put("Kein Status", "Ni statusa");
        hashtable.put("Nicht upgeloadet", "Ni bilo nalo\u017eeno od sebe");
        hashtable.put("In Pr\u00fcfung", "V pregledu");
        hashtable.put("Freigegeben", "Odobreno");
        hashtable.put("Nicht freigegeben", "Ni odobreno");
        hashtable.put("Freigabe abgelehnt", "Odobritev zavrnjena");
        // Status labels end with a letter code. In the key the letter is part of the exact text,
        // and the value can carry its own letter.
        hashtable.put("Ung\u00fcltig - Status X", "Neveljavno \u2013 status X");
        hashtable.put("Ung\u00fcltig - Status U", "Neveljavno \u2013 status N");
        hashtable.put("Upload widerrufen", "Preklicati prenos od sebe");
        hashtable.put("Ohne Pr\u00fcflauf", "Brez poteka pregleda");
        hashtable.put("Bestand", "Zgrajeni objekt");
        hashtable.put("durch Bestandsplan ersetzt", "Zamenjano z na\u010drtom izvedenih del");
        hashtable.put("Beim Upload ist ein E/A Fehler des Interpreters aufgetreten. Wenn das Problem nach weiteren Versuchen erneut auftritt, kontaktieren Sie bitte Ihren Administrator.",
                "Pri prenosu od sebe je pri\u0161lo do vhodno/izhodne napake tolma\u010da. V primeru, da se pri nadaljnjih poskusih problem ponovno pojavi, kontaktirajte prosim va\u0161ega administratorja.");
        hashtable.put("Die Datei konnte nicht interpretiert werden.", "Datoteke ni bilo mogo\u010de interpretirati.");
        hashtable.put("Fehler beim Erzeugen der Zusatzinformationen.", "Napaka pri izdelavi dodatnih informacij.");
        hashtable.put("Pr\u00fcfstatus grafisch", "Grafi\u010dni status pregleda");
        hashtable.put("<b>Beim Erstellen der Detailansicht ist ein Fehler aufgetreten.</b>",
                "<b>Pri izdelavi detajlnega prikaza se je pojavila napaka.</b>");
        hashtable.put("F\u00fcr diese Art von Aufgabe existiert keine Detailansicht",
                "Za to vrsto naloge ne obstaja detajlni prikaz");
        hashtable.put("Aufgabenstatus", "Status nalog");
        hashtable.put("Die Aufgabe ist heute zu erledigen.", "Nalogo je treba opraviti danes.");
        // The count 1 has its own key rather than going through the plural array. These day-count
        // messages use separate singular and %s keys instead of pluralEval.
        hashtable.put("Die Aufgabe ist in 1 Tag zu erledigen.", "Nalogo je treba opraviti v 1 dnevu.");
        hashtable.put("Die Aufgabe ist 1 Tag versp\u00e4tet.", "Naloga je v zamudi 1 dan.");
        // The %s form for other day counts. Choosing between this key and the 1-day key happens
        // before the lookup.
        hashtable.put("Die Aufgabe ist in %s Tagen zu erledigen.", "Nalogo je treba opraviti v %s dneh.");
        hashtable.put("Die Aufgabe ist %s Tage versp\u00e4tet.", "Naloga je v zamudi %s dni.");
        hashtable.put("Termin der Aufgabe:", "Termin naloge:");
        hashtable.put("Bei der Auswertung der Aufgabendetails ist ein Fehler aufgetreten.",
                "Pri vrednotenju detajlov nalog se je pojavila napaka.");
        hashtable.put("Erledigungsstatus", "Status izvr\u0161evanja");
        hashtable.put("Erledigungsdatum:", "Datum dokon\u010danja:");
        hashtable.put("Erledigungsstatus:", "Status izvr\u0161evanja:");
        hashtable.put("Die Aufgabe wurde um %s Tage zu sp\u00e4t erledigt.",
                "Naloga je bila opravljena %s dni prepozno.");
        hashtable.put("Die Aufgabe wurde um 1 Tag zu sp\u00e4t erledigt.", "Naloga je bila opravljena 1 dan prepozno.");
        hashtable.put("Die Aufgabe wurde fristgerecht erledigt.", "Naloga je bila opravljena pravo\u010dasno .");
        hashtable.put("Pr\u00fcfstatus", "Status pregleda");
        hashtable.put("Derzeitiger Aufenthalt:", "Trenutno nahajanje:");
        // Singular and %s forms for a review run that is ahead of or behind the target date, again
        // as separate keys.
        hashtable.put("Der Pr\u00fcflauf ist 1 Tag vor dem SOLL.", "Potek pregleda je 1 dan pred PREDVIDEN.");
        hashtable.put("Der Pr\u00fcflauf ist 1 Tag versp\u00e4tet.", "Potek pregleda je 1 dan v zamudi.");
        hashtable.put("Der Pr\u00fcflauf ist %s Tage vor dem SOLL.", "Potek pregleda je %s dni pred PREDVIDEN.");
        hashtable.put("Der Pr\u00fcflauf ist %s Tage versp\u00e4tet.", "Potek pregleda je %s dni v zamudi.");
        hashtable.put("Termin des Pr\u00fcflaufs:", "Termin poteka pregleda:");
        hashtable.put("Ma\u00dfnahmen", "Ukrepi");
        hashtable.put("Der Endtermin des Pr\u00fcflaufs ist durch verk\u00fcrzte Pr\u00fcfzeiten einzuhalten.",
                "Kon\u010dnega termina se je treba dr\u017eati s skraj\u0161animi preglednimi \u010dasi.");
        hashtable.put("Die Aufgabe sollte bis zum %s erledigt werden.", "Naloga mora biti opravljena do %s.");
        hashtable.put("Der Endtermin des Pr\u00fcflaufs ist nicht mehr einzuhalten.",
                "Kon\u010dnega termina poteka pregleda se ni mo\u017eno ve\u010d dr\u017eati.");
        hashtable.put("Beim Berechnen der m\u00f6glichen Ma\u00dfnahmen ist ein Fehler aufgetreten.",
                "Pri izra\u010dunavanju mo\u017enih ukrepov se je pojavila napaka.");
        // Two %s: open reviews, then the total. The singular and plural forms of the German
        // sentence are separate keys.
        hashtable.put("Im aktuellen Knoten ist %s von %s Pr\u00fcfung offen.",
                "V aktualnem vozli\u0161\u010du je odprte %s od %s pregleda.");
        hashtable.put("Im aktuellen Knoten sind %s von %s Pr\u00fcfungen offen.",
                "V aktualnem vozli\u0161\u010du je odprtih %s od %s pregledov.");
        hashtable.put("Projektteilnehmer mit offenen Aufgaben", "Udele\u017eenci projekta z odprtimi nalogami");
        hashtable.put("Bei der Auswertung der Projektteilnehmer mit offenen Aufgaben ist ein Fehler aufgetreten.",
                "Pri vrednotenju udele\u017eencev projekta z odprtimi nalogami je pri\u0161lo do napake.");
        hashtable.put("Erledigt am", "Dokon\u010dano dne");
        hashtable.put("Fachbereich", "Strokovno podro\u010dje");
        hashtable.put("Ergebnis", "Rezultat");
        hashtable.put("Pr\u00fcfbemerkung", "Opomba pri pregledu");
        hashtable.put("Ihr Download wird gerade erzeugt. Bitte warten...",
                "Va\u0161e nalaganje se pravkar izvaja. Prosim po\u010dakajte...");
        hashtable.put("Es ist ein E/A Fehler aufgetreten. Wenn das Problem nach weiteren Versuchen erneut auftritt, kontaktieren Sie bitte Ihren Administrator.",
                "Pri\u0161lo je do vhodno/izhodne napake. V primeru, da se pri nadaljnjih poskusih problem ponovno pojavi, kontaktirajte prosim va\u0161ega administratorja.");
        hashtable.put("Ihre Session ist abgelaufen. Sie k\u00f6nnen sich hier wieder einloggen.",
                "Va\u0161a seja je potekla. Tukaj se lahko ponovno prijavite.");
        hashtable.put("Objekt", "Objekt");
        hashtable.put("Plan", "Na\u010drt");
        hashtable.put("zum Termin", "K terminu");
        // A leading space and square brackets belong to the key, so the value also starts with a
        // space.
        hashtable.put(" [stellvertretend]", " [namestni\u0161ki]");
        hashtable.put("Aufenthalt", "Nahajanje");
        hashtable.put("verantwortlich", "Odgovoren");
        hashtable.put("Auftragsnummer", "\u0160tevilka naloga");
        hashtable.put("Anzahl Positionen", "\u0160tevilo postavk");
        hashtable.put("Die folgenden Pr\u00fcfaufgaben sind in K\u00fcrze zu erledigen:",
                "Naslednje naloge pregleda je treba izvesti v kratkem:");
        hashtable.put("Die folgenden Pl\u00e4ne sind in K\u00fcrze auf die Plattform zu laden:",
                "Naslednje na\u010drte je treba v kratkem nalo\u017eiti na ra\u010dunalni\u0161ko okolje:");
        hashtable.put("Die folgenden Pl\u00e4ne sind in K\u00fcrze erneut auf die Plattform zu laden:",
                "Naslednje na\u010drte je treba v kratkem ponovno nalo\u017eiti na ra\u010dunalni\u0161ko okolje:");
        hashtable.put("Folgende Pl\u00e4ne sind zur Planpr\u00fcfung eingegangen:",
                "Naslednji na\u010drti so prispeli za pregled na\u010drtov:");
        hashtable.put("Die Termine Ihrer Pr\u00fcfaufgaben f\u00fcr folgende Pl\u00e4ne wurden ge\u00e4ndert:",
                "Termini va\u0161ih nalog pregleda so bili spremenjeni za naslednje na\u010drte:");
        hashtable.put("Die Termine folgender Planlieferkatalogeintr\u00e4ge wurden freigegeben.",
                "Termini naslednjih vnosov v katalog dobave na\u010drtov so bili odobreni.");
        hashtable.put("Die entsprechenden Aufgaben wurden f\u00fcr Sie generiert:",
                "Za vas so bile generirane ustrezne naloge:");
        hashtable.put("Die Termine folgender Planlieferkatalogeintr\u00e4ge wurden ge\u00e4ndert:",
                "Termini naslednjih vnosov v katalog dobave na\u010drtov so bili spremenjeni:");
        hashtable.put("Folgende Pl\u00e4ne sind fertig gepr\u00fcft und warten auf Ihre Einarbeitungen:",
                "Naslednji na\u010drti so dokon\u010dno pregledani in \u010dakajo na va\u0161e vklju\u010ditve:");
        hashtable.put("Folgende Pl\u00e4ne wurden f\u00fcr ung\u00fcltig erkl\u00e4rt:",
                "Naslednji na\u010drti so bili dolo\u010deni za neveljavne:");
        hashtable.put("Folgende Pl\u00e4ne wurden freigegeben:", "Naslednji na\u010drti so bili odobreni:");
        hashtable.put("Die Freigabe folgender Pl\u00e4ne wurden abgelehnt:",
                "Odobritev naslednjih na\u010drtov je bila zavrnjena:");
        hashtable.put("Folgende Pl\u00e4ne wurden f\u00fcr ung\u00fcltig erkl\u00e4rt und gehen zu einem sp\u00e4teren Zeitpunkt erneut in den Pr\u00fclauf:",
                "Naslednji na\u010drti so bili dolo\u010deni za neveljavne in grejo enkrat kasneje ponovno v potek pregleda:");
        hashtable.put("Folgende Pl\u00e4ne entfallen ersatzlos:", "Naslednji na\u010drti odpadejo brez nadomestila:");
        hashtable.put("Folgende Pl\u00e4ne wurden gel\u00f6scht und gehen erneut in den Pr\u00fclauf:",
                "Naslednji na\u010drti so bili izbrisani in grejo ponovno v potek pregleda:");
        hashtable.put("Ihre Pr\u00fcfaufgaben f\u00fcr folgende Pl\u00e4ne sind obsolet, weil Sie aus der Pr\u00fcfmatrix ausgetragen wurden:",
                "Va\u0161e naloge pregleda za naslednje na\u010drte so zastarele, ker so bile iznesene iz matrike pregleda:");
        hashtable.put("F\u00fcr folgende Pl\u00e4ne wurde die Benachrichtigung \u00fcber das Eintreten eines Ereignisses konfiguriert:",
                "Za naslednje na\u010drte je bilo konfigurirano obvestilo o nastanku dogodka:");
        hashtable.put("Folgende von Ihnen \u00fcberwachte Aufgaben sind versp\u00e4tet:",
                "Naslednje od vas nadzorovane naloge so v zamudi:");
        hashtable.put("Folgende Pl\u00e4ne wurden ung\u00fcltig erkl\u00e4rt, da eine Revision freigegeben wurde:",
                "Naslednji na\u010drti so bili dolo\u010deni za neveljavne, ker je bila odobrena revizija:");
        hashtable.put("Folgende Plotauftr\u00e4ge sind eingegangen:", "Prispela so naslednja naro\u010dila za risanje:");
        hashtable.put("Zu folgenden Pl\u00e4nen wurde ein Original angefordert:",
                "Za naslednje na\u010drte je bil zahtevan original:");
        hashtable.put("Zu folgenden Pl\u00e4nen wurde ein Original bereitgestellt:",
                "Za naslednje na\u010drte je bil dan na voljo original:");
        hashtable.put("Zu folgenden Pl\u00e4nen wurde die Bereitstellung des Originals abgelehnt:",
                "Za naslednje na\u010drte je bila zavrnjena dostava originala:");
        // One %s for the sender, placed at the end of the sentence in both languages.
        hashtable.put("Automatisch generiertes e-mail durch %s.", "Samodejno generirana e-po\u0161ta s strani %s.");
        hashtable.put("Sie erreichen die Planpr\u00fcfplattform unter dem link %s",
                "Do ra\u010dunalni\u0161kega okolja za pregled na\u010drtov dostopate preko povezave %s");
        hashtable.put("generiert durch Planpr\u00fcfplattform c.des",
                "Generirano preko ra\u010dunalni\u0161kega okolja za pregled na\u010drtov c.des");
        hashtable.put("Subprojekt", "Pod-projekt");
        hashtable.put("Objektblatt", "Objektni list");
        hashtable.put("Plannummer", "\u0160tevilka na\u010drta");
        hashtable.put("Planzustellung c.des", "Dostava na\u010drta c.des");
        // Uses positional placeholders %1$s and %2$s, so the value could reorder them without
        // changing what the arguments mean. The key ends with two newlines, and the value ends
        // with two newlines as well.
        hashtable.put("Im Zuge eines automatischen Benachrichtigungsereignisses durch die Planpr\u00fcfplattform c.des ist das gew\u00fcnschte Versenden des folgenden Planes als Dateianhang fehlgeschlagen, da die maximale Dateigr\u00f6\u00dfe von %1$s bytes \u00fcberschritten wurde. Bitte laden Sie den Plan manuell \u00fcber die %2$s-Plattform herunter.\n\n",
                "V teku samodejnega obvestilnega dogodka preko ra\u010dunalni\u0161kega okolja za pregled na\u010drtov c.des se je \u017eeleno po\u0161iljanje naslednjih na\u010drtov kot pripete datoteke izjalovilo, ker je bila prese\u017eena maksimalna velikost datoteke %1$s bitov . Nalo\u017eite prosim na\u010drt rocno preko %2$s-Nalo\u017eiti ra\u010dunalni\u0161ko okolje.\n\n");
        hashtable.put("Automatische Planzustellung durch Planpr\u00fcfplattform c.des",
                "Samodejna dostava na\u010drta preko ra\u010dunalni\u0161kega okolja za pregled na\u010drtov c.des");
        hashtable.put("Im Bescheid\u00fcberwachungskatalog wurden folgende Aktivit\u00e4ten durchgef\u00fchrt:",
                "V katalogu nadzora sporo\u010dil so bile izvedene naslednje aktivnosti:");
        hashtable.put("Bescheid", "Sporo\u010dilo");
        hashtable.put("Vorgabe", "Zahteve");
        hashtable.put("Lfd. Nummer", "Teko\u010da \u0161tevilka");
        hashtable.put("Knoten", "Vozli\u0161\u010da");
        hashtable.put("initiiert f\u00fcr", "Pobuda dana za");
        hashtable.put("Baulos", "Gradbeni lot");
        hashtable.put("Datum", "Datum");
        hashtable.put("Ereignis", "Dogodek");
        hashtable.put("Planupload", "Nalaganje na\u010drta od sebe");
        hashtable.put("Plottauftrag annehmen", "Sprejeti naro\u010dilo za risanje");
        hashtable.put("Anforderung Originaldatei", "Zahteva po izvorni datoteki");
        hashtable.put("Plotauftrag Lieferbest\u00e4tigung", "Potrditev dobave naro\u010dila za risanje");
        // One %s for the addressee, placed inside the salutation in both languages.
        hashtable.put("S.g. %s!", "Spo\u0161tovani/a %s!");
        hashtable.put("Sie haben die Neuausstellung ihres CDES Benutzerzugangs beantragt.",
                "Zahtevali se novo nastavitev va\u0161ega CDES uporabni\u0161kega dostopa.");
        hashtable.put("Klicken sie hier um ihren Zugang zu erneuern.", "Kliknite tukaj za obnovo va\u0161ega dostopa.");
        // A multi-line sign-off: the first line and a blank line come before the closing text, and
        // the value keeps the same line breaks.
        hashtable.put("mfg\n\nIhr CDES-Betreiber\n", "mfg\n\nVa\u0161 CDES-upravljavec\n");
        hashtable.put("Die Rolle Projektadministrator konnte nicht gefunden werden.",
                "Vloge projektnega administratorja ni bilo mogo\u010de najti.");
        hashtable.put("Die Rolle Projektleiter konnte nicht gefunden werden.",
                "Vloge projektnega vodje ni bilo mogo\u010de najti.");
        hashtable.put("Kopie", "Kopija");
        // One %s for the project. The value moves the %s to the start of the sentence; with a
        // single argument the result is the same either way.
        hashtable.put("Archivierung des Projekts %s angefordert", "%s zahtevano arhiviranje projekta");
        // A multi-line mail body with four plain %s placeholders, filled strictly left to right.
        // The value has four %s as well, so the argument count stays the same even though the
        // sentence around them is rearranged.
        hashtable.put("%s %s (%s)\nhat die Archvierung des Projekts\n\n  %s\n\nbeantragt.\n\nBitte veranlassen Sie die Archivierung der Daten im Men\u00fc\n\n  Netzwerk -> Projekt.\n\nBeim Archvieren des Projekts wird ein automatische e-mail\nan den Antragsteller gesendet.\n",
                "%s %s (%s)\n je %s\n\nzahteval arhiviranje projekta\n\n.\n\nprosim poskrbite za arhiviranje podatkov v meniju\n\n  Omre\u017eje -> Projekt.\n\nPri arhiviranju projekta bo poslana samodejna e-po\u0161ta\n predlagatelju zahteve.\n");
        hashtable.put("Datensicherung des Projekts %s angefordert", "%s zahtevano varovanje podatkov projekta");
        // A mail body with five %s placeholders. The value also has five, so one argument array
        // serves both languages.
        hashtable.put("%s %s (%s)\nhat das Projekt\n\n  %s\n\narchiviert und die Sicherung auf ein externes Medium beantragt.\n\nBitte veranlassen Sie die Sicherung der Daten im Verzeichnis\n\n  %s\n\nauf einen externen Datentr\u00e4ger.\nAnschlie\u00dfend l\u00f6schen Sie bitte den Datenbestand des Projekts\nim Men\u00fc\n\n  Netzwerk -> Projekt.\n\nBeim L\u00f6 des Datenbestands wird ein automatisches e-mail\nan die Projektleitung gesendet.\n",
                "%s%s (%s)\nje projekt\n\n  %s\n\narhiviral in zahteval varovanje na zunanjem mediju.\n\nprosim poskrbite za varovanje podatkov v seznamu\n\n  %s\n\nna zunanjem nosilcu podatkov.\nv nadaljevanju izbri\u0161ite prosim stanje podatkov projekta\nv meniju\n\n  Omre\u017eje -> Projekt.\n\nPri izbrisu stanja podatkov bo vodstvu projekta poslana samodejna e-po\u0161ta\n.\n");
        hashtable.put("Projekt %s wurde archiviert", "Projekt %s je bil arhiviran");
        hashtable.put("%s %s (%s)\nhat das Projekt\n\n  %s\n\narchiviert und die Sicherung auf ein externes Medium beantragt.\n\nDie EDV-Administration wird im n\u00e4chsten Schritt den Datenbestand\ndes Projekt l\u00f6schen. Dabei wird ein automatisches e-mail\nan die Projektleitung gesendet.\n",
                "%s %s (%s)\n je projekt \n\n  %s\n\n arhiviral in zahteval varovanje na zunanjem mediju.\n\nEOP-administracija bo v naslednjem koraku izbrisala stanje podatkov\nprojekta. Pri tem bo vodstvu projekta poslana samodejna e-po\u0161ta\n.\n");
        hashtable.put("Wiederherstellung des Datenbestands des Projekts %s beantragt",
                "%s zahtevana obnovitev stanja podatkov projekta");
        // Newlines and two-space indents lay out a menu path. The value copies that layout so the
        // formatted mail looks the same.
        hashtable.put("%s %s (%s)\nhat die Wiederherstellung des Datenbestands des Projekts\n\n  %s\n\nbeantragt.\n\nBitte veranlassen Sie das Einspielen der externen Sicherung\nin ein Unterverzeichnis des Pfads\n\n  %s\n\nund die anschlie\u00dfende Wiederherstellung des Datenbestands\nim Men\u00fc\n\n  Netzwerk -> Projekt.\n\n",
                "%s %s (%s)\nje zahteval obnovitev stanja podatkov projekta\n\n%s\n\n.\n\nPoskrbite prosim za vklju\u010ditev zunanjega varovanja\nv podseznam poti\n\n  %s\n\nin v nadaljevanju obnovitev stanja podatkov \nv meniju\n\n  Omre\u017eje -> Projekt.\n\n");
        hashtable.put("Datenbestand des Projekts %s gel\u00f6scht", "Stanje podatkov projekta %s je izbrisano");
        hashtable.put("%s %s (%s)\nhat den Datenbestand des Projekts\n\n  %s\n\nnach der Datensicherung auf ein externes Medium gel\u00f6scht.\n\nSie k\u00f6nnen die Wiederherstellung des Datenbestands jederzeit\nim Men\u00fc\n\n  Netzwerk -> Projekt.\n\nbeantragen.\n",
                "%s %s (%s)\nje izbrisal stanje podatkov projekta\n\n  %s\n\npo zavarovanju podatkov na zunanjem mediju .\n\nkadarkoli lahko obnovitev stanja podatkov\nv meniju\n\n  Omre\u017eje -> Projekt.\n\nzahtevate.\n");
        hashtable.put("Datenbestand des Projekts %s wiederhergestellt", "Stanje podatkov projekta je %s obnovljeno");
        // A mail body that does not end with a newline, unlike its siblings. The last character of
        // the key is the period.
        hashtable.put("%s %s (%s)\nhat den Datenbestand des Projekts\n\n  %s\n\nwiederhergestellt.\n\nSie k\u00f6nnen jetzt das Projekt im Men\u00fc\n\n  Netzwerk -> Projekt\n\nwieder aktivieren.",
                "%s %s (%s)\nje stanje podatkov projekta\n\n %s\n\nobnovil.\n\nSedaj lahko projekt v meniju\n\n  Omre\u017eje -> Projekt\n\nspet aktivirate.");
        hashtable.put("%s %s (%s)\nhat den Datenbestand des Projekts\n\n  %s\n\nauf Ihren Antrag hin wiederhergestellt.\n",
                "%s %s (%s)\nje stanje podatkov projekta\n\n %s\n\nobnovil na va\u0161o zahtevo.\n");
        hashtable.put("Die Datei %s konnte nicht interpretiert werden.",
                "Datoteke %s ni bilo mogo\u010de interpretirati.");
        hashtable.put("Der Dateianhang mit dem Dateinamen %s f\u00fcr den Plan %s konnte nicht gefunden werden.",
                "Pripetih datotek z imeni datotek %s za na\u010drt %s ni bilo mogo\u010de najti.");
        hashtable.put("Die grafische Planpr\u00fcfung den Plan %s konnte nicht erstellt werden.",
                "Grafi\u010dnega pregleda na\u010drta za na\u010drt %s ni bilo mogo\u010de izdelati.");
        hashtable.put("Beim Erstellen des Pr\u00fcfprotokolls f\u00fcr das Dokument \"%s\" ist ein Fehler aufgetreten.",
                "Pri izdelavi protokola pregleda za dokument \"%s\" se je pojavila napaka.");
        hashtable.put("Die Verwendete Unterlage %s zu Dokument %s konnte nicht gefunden/interpretiert werden.",
                "Uporabljene predloge %s k dokumentu %s ni bilo mogo\u010de najti/interpretirati.");
        hashtable.put("Die Dokumentversion wurde schon upgeloadet",
                "Verzija dokumenta je \u017ee bila nalo\u017eena od sebe");
        hashtable.put("Der Pr\u00fcfbereich wurde schon signiert", "Podro\u010dje pregleda je \u017ee bilo podpisano");
        hashtable.put("Es konnte kein Knotenresultat generiert werden",
                "Ni bilo mogo\u010de generirati rezultata vozli\u0161\u010da");
        hashtable.put("freigegebene Version weiterhin g\u00fcltig", "Odobrena verzija je \u0161e nadalje veljavna");
        hashtable.put("Nur Pr\u00fcfaufgaben k\u00f6nnen hier abgehandelt werden",
                "Samo naloge pregleda so lahko tukaj obravnavane");
        hashtable.put("Ein ausgew\u00e4hlter Pr\u00fcfbereich wurde schon signiert",
                "Izbrano podro\u010dje pregleda je \u017ee bilo podpisano");
        hashtable.put("Das Dokument %s kann nicht signiert werden!", "Dokumenta %s ni mogo\u010de podpisati!");
        hashtable.put("Objektblatt gel\u00f6scht", "Objektni list izbrisan");
        hashtable.put("Pr\u00fcfung abgebrochen", "Pregled prekinjen");
        hashtable.put("F\u00fcr das zugeordnete Pr\u00fcfblatt existiert keine Zielzelle, welche f\u00fcr eine Unver\u00e4nderte \u00dcbernahme geeignet ist!",
                "Za pripadajo\u010di pregledni list ne obstaja ciljna celica, ki je primerna za nespremenjeni prevzem!");
        hashtable.put("Zeichnung", "Risba");
        hashtable.put("Zeichnungsverantwortlicher", "Odgovoren za risbo");
        // Two %s placeholders are adjacent, with nothing between them in either language.
        hashtable.put("Sehr geehrte Frau %s%s", "Spo\u0161tovana gospa %s%s");
        hashtable.put("Sehr geehrter Herr %s%s", "Spo\u0161tovani gospod %s%s");
        hashtable.put("Sie werden zur Teilnahme an der Internet-Plattform c.des eingeladen.",
                "Povabljeni boste k sodelovanju na internet-ra\u010dunalni\u0161kem okolju c.des.");
        hashtable.put("F\u00fcr die Durchf\u00fchrung der Zertifikatsanforderung ben\u00f6tigen Sie einen Sicherheitscode, der Ihnen in einem gesonderten E-mail mitgeteilt werden.",
                "Za izvedbo zahteve za certifikat potrebujete varnostno kodo, ki vam bo sporo\u010dena v posebni e-po\u0161ti.");
        hashtable.put("Im Ermessen der zust\u00e4ndigen Projektleitung, kann dieser Sicherheitscode in den n\u00e4chsten Tagen per Post an folgende Adresse zugestellt werden:",
                "Po presoji pristojnega projektnega vodstva je lahko ta varnostna koda v naslednjih dneh dostavljen po po\u0161ti na naslednji naslov:");
        hashtable.put("Sollten Sie das E-mail oder den Brief nicht erhalten haben, bitte um kurze Mitteilung an die e-mail Adresse %s",
                "V primeru, da niste prejeli e-po\u0161te ali pisma, vas prosimo za kratko sporo\u010dilo na e-po\u0161tni naslov%s");
        hashtable.put("Die Zertifikatsanforderung erfolgt unter folgendem Link:",
                "Zahteva za certifikat se izvede z naslednjo povezavo:");
        hashtable.put("Dort werden Sie zur Eingabe des Sicherheitscodes aufgefordert und erhalten weitere Informationen.",
                "Tam bo zahtevan vnos varnostne kode in dobili boste nadaljnje informacije.");
        hashtable.put("Mit freundlichen Gr\u00fcssen", "S prijaznimi pozdravi");
        // A multi-line invitation with one %s before the first line break. The value keeps that %s
        // in the first line.
        hashtable.put("im Rahmen Ihrer Mitarbeit an Projektrealisierungen der %s werden\nSie eingeladen, ein Benutzerzertifikat anzufordern, damit f\u00fcr Sie ein Zugang zur Internet-\nPlattform c.des eingerichtet werden kann.",
                "V okviru va\u0161ega sodelovanja pri realizaciji projekta %s boste\n povabljeni k zahtevi po uporabni\u0161kem certifikatu, da vam bo s tem lahko urejen dostop do internet-\nra\u010dunalni\u0161kega okolja c.des.");
        hashtable.put("N\u00e4here Anweisungen sollten Sie per e-mail oder Brief erhalten haben.",
                "Nadaljnja navodila boste prejeli po e-po\u0161ti ali s pismom.");
        hashtable.put("Der Sicherheitcode f\u00fcr die im e-mail oder Brief referenzierte Zertifikatsanforderung lautet:",
                "Varnostna koda za v e-po\u0161ti ali pismu referencirano zahtevo za certifikat se glasi:");
        hashtable.put("Wir bitten Sie, mit diesen Informationen Ihr Zertifikat zu beantragen.",
                "Prosimo vas, da s temi informacijami zaprosite za certifikat.");
        hashtable.put("Ihr Zertifikat f\u00fcr den Zugang zur Planpr\u00fcfplattform c.des wurde ausgestellt.",
                "Va\u0161 certifikat za dostop do ra\u010dunalni\u0161kega okolja c.des za pregled na\u010drtov je bil izdan.");
        hashtable.put("Sie k\u00f6nnen sich ab sofort einloggen und signieren.",
                "Od zdaj naprej se lahko prijavite in podpisujete.");
        // Two %s placeholders: the person, then the invitation ID.
        hashtable.put("%s hat die Zertifikatsanforderung zur Einladung mit der ID (Challenge 1) %s durchgef\u00fchrt.",
                "%s je zahtevo za certifikat za povabilo izvedel z ID (Challenge 1) %s.");
        hashtable.put("Das Zertifikat kann nach Einlangen des Faxes ausgestellt werden.",
                "Certifikat se lahko izstavi po prejemu faksa.");
        hashtable.put("Dokument", "Dokument");
        hashtable.put("alle Termine definiert", "Definirati vse termine");
        // Two %s placeholders for start and end counts, with a singular-style and a plural-style
        // key.
        hashtable.put("%s Start-/%s Endtermin nicht definiert",
                "%s za\u010detni-/%s kon\u010dni termin nista definirana");
        hashtable.put("%s Start-/%s Endtermine nicht definiert",
                "%s za\u010detni-/%s kon\u010dni termini niso definirani");
        // Plural and singular change counts are separate keys, chosen before the lookup.
        hashtable.put("%s Eintr\u00e4ge ge\u00e4ndert", "%s spremenjeni vnosi");
        hashtable.put("%s Eintrag ge\u00e4ndert", "%s spremenjen vnos");
        hashtable.put("Dateien", "Datoteke");
        hashtable.put("Dateianhaenge", "Pripete datoteke");
        hashtable.put("Unterlagen", "Dokumentacija");
        hashtable.put("Redlining", "Redlining");
        // Relative-date texts: a %s form, a form for today, and a form for 1 day, each a separate
        // key.
        hashtable.put("in %s Tagen", "v %s dneh");
        hashtable.put("heute", "danes");
        hashtable.put("in 1 Tag", "v 1 dnevu");
        hashtable.put("1 Tag versp\u00e4tet", "1 dan v zamudi");
        hashtable.put("%s Tage versp\u00e4tet", "%s dni v zamudi");
        hashtable.put("vereinbarter Termin", "Dogovorjen termin");
        hashtable.put("berechneter Termin", "Izra\u010dunani termin");
        // Three variants of one label: with a leading space and parentheses, bare, and with
        // parentheses. Each is a distinct key.
        hashtable.put(" (in Signaturmappe)", " (v podpisni mapi)");
        hashtable.put("Termin", "Termin");
        hashtable.put("in Signaturmappe", "v podpisni mapi");
        hashtable.put("(in Signaturmappe)", "(v podpisni mapi)");
        hashtable.put("Inhaltsverzeichnis", "Kazalo vsebine");
        // One %s for the archive date.
        hashtable.put("Inhaltsverzeichnis Planarchiv vom %s", "Kazalo vsebine arhiva na\u010drtov od %s");
        hashtable.put("Fehler", "Napaka");
        hashtable.put("Beim Erstellen des Planarchivs sind Fehler aufgetreten, die betroffenen Dateien wurden dem Archiv m\u00f6glicherweise nicht hinzugef\u00fcgt.",
                "Pri izdelavi arhiva na\u010drtov je pri\u0161lo na napake, prizadete datoteke morda niso bile dodane v arhiv.");
        hashtable.put("Titel / Inhalt", "Naslov / Vsebina");
        hashtable.put("km von - bis", "km od - do");
        hashtable.put("Status", "Status");
        hashtable.put("Datei", "Datoteka");
        hashtable.put("von", "od");
        // A lowercase fragment meant to follow a count of entries.
        hashtable.put("Eintr\u00e4gen gefiltert", "Vnosi dobavljeni");
        hashtable.put("Pr\u00fcfprotokoll", "Protokol pregleda");
        hashtable.put("Planvorschau", "Predogled na\u010drta");
        hashtable.put("Plandownload", "Prenos na\u010drta");
        hashtable.put("Zeilen/Seite", "Vrstice/Strani");
        hashtable.put("Seite", "Stran");
        hashtable.put("Ung\u00fcltig und erneut im Pr\u00fcflauf - Status X",
                "Neveljaven in ponovno v poteku pregleda  - status X");
        hashtable.put("Entf\u00e4llt ersatzlos - Status U", "Odpade brez nadomestila \u2013 status U");
        hashtable.put("unbekannter Status", "Nepoznan status");
        hashtable.put("Kein Planer definiert", "Projektant ni definiran");
        // English keys with German-style labels as values.
        hashtable.put("filename", "Ime datoteke");
        hashtable.put("filetype", "Tip datoteke");
        hashtable.put("Automatisch generiert durch die Planpr\u00fcfplattform c.des",
                "Samodejno generirano preko ra\u010dunalni\u0161kega okolja za pregled na\u010drtov c.des");
        hashtable.put("Bitte tragen Sie Ihre grafischen Komentare mit den angebotenen Kommentierwerkzeugen ein und speichern Sie diese anschlie\u00dfend mittels des Men\u00fcpunkts \"Speichern\" oder der Tastenkombination Strg-S.",
                "Vnesite prosim va\u0161e grafi\u010dne komentarje s ponujenim komentatorskim orodjem in jih na koncu shranite s pomo\u010djo menijske to\u010dke \"Shraniti\" ali s kombinacijo tipk Strg-S.");
        hashtable.put("c.des Bestandsplan\u00fcberf\u00fchrung Plan %s nach Bestandsplan %s",
                "Prenos na\u010drta izvedenih del, na\u010drt %s po na\u010drtu izvedenih del %s");
        // The leading newline is part of the key. The same sentence without the newline is a
        // separate key right after it.
        hashtable.put("\nDer Planlieferkatalog zu diesem Dokument ist nicht freigegeben!",
                "\nKatalog dobave na\u010drtov k temu dokumentu ni odobren!");
        hashtable.put("Der Planlieferkatalog zu diesem Dokument ist nicht freigegeben!",
                "Katalog dobave na\u010dtov k temu dokumentu ni odobren!");
        // Past-day texts with a separate 1-day key, like the future-day texts above.
        hashtable.put("vor %s Tagen", "Pred %s dnevi");
        hashtable.put("vor 1 Tag", "Pred 1 dnevom");
        hashtable.put("Start:", "Za\u010detek:");
        hashtable.put("End:", "Konec:");
        hashtable.put("postition", "postavka");
        hashtable.put("Termin:", "Termin:");
        // Each of these newline-prefixed task-deadline keys has a twin without the newline a few
        // entries further down.
        hashtable.put("\nDie Aufgabe ist 1 Tag versp\u00e4tet", "\nNaloga je 1 dan v zamudi");
        hashtable.put("\nDie Aufgabe ist %s Tage versp\u00e4tet", "\nNaloga je %s dni v zamudi");
        hashtable.put("\nDie Aufgabe ist heute zu erledigen", "\nNalogo je treba re\u0161iti danes");
        // The German key says "in 1 day". The value is the text returned for this newline-prefixed
        // key.
        hashtable.put("\nDie Aufgabe ist in 1 Tag zu erledigen", "\nNalogo je treba re\u0161iti danes");
        hashtable.put("\nDie Aufgabe ist in %s Tagen zu erledigen", "\nNalogo je treba re\u0161iti v %s dneh");
        hashtable.put("Die Aufgabe ist 1 Tag versp\u00e4tet", "Naloga je 1 dan v zamudi");
        hashtable.put("Die Aufgabe ist %s Tage versp\u00e4tet", "Naloga je %s dni v zamudi");
        hashtable.put("Die Aufgabe ist heute zu erledigen", "Nalogo je treba re\u0161iti danes");
        // Twin of the newline-prefixed 1-day key, without the leading newline.
        hashtable.put("Die Aufgabe ist in 1 Tag zu erledigen", "Nalogo je treba re\u0161iti v 1 dnevu");
        hashtable.put("Die Aufgabe ist in %s Tagen zu erledigen", "Nalogo je treba re\u0161iti v %s dneh");
        // Upload-time texts with singular and %s forms for being early or late against the target.
        hashtable.put("Der Uploadzeitpunkt ist 1 Tag vor dem SOLL", "Trenutek prenosa od sebe je 1 dan pred PREDVIDEN");
        hashtable.put("Der Uploadzeitpunkt ist 1 Tag versp\u00e4tet", "Trenutek prenosa od sebe je 1 dan v zamudi");
        hashtable.put("Der Uploadzeitpunkt ist %s Tage versp\u00e4tet", "Trenutek prenosa od sebe je %s dni v zamudi");
        hashtable.put("Der Uploadzeitpunkt ist %s Tage vor dem SOLL",
                "Trenutek prenosa od sebe je %s dni pred PREDVIDEN");
        // Singular and plural day forms are separate keys, each with one %s for the number.
        hashtable.put("Vorlaufdauer %s Tag", "Dobavni rok %s dan");
        hashtable.put("Vorlaufdauer %s Tage", "Dobavni rok %s dni");
        hashtable.put("Pufferzeit %s Tag", "\u010cas pregleda %s dan");
        hashtable.put("Pufferzeit %s Tage", "\u010cas pregleda %s dni");
        hashtable.put("nicht definiert", "Ni definirano");
        hashtable.put("bis", "do");
        hashtable.put("bis nicht definiert", "do ni definiran");
        // The key begins with a newline and has a newline before the %s, so the formatted list
        // starts on its own line.
        hashtable.put("\nSOLL Termine Planlieferkatalog\n%s", "\nPREDVIDEN termini kataloga dobave na\u010drtov\n%s");
        hashtable.put("\nDer Pr\u00fcflauf ist 1 Tag versp\u00e4tet", "\nPotek pregleda je 1 dan v zamudi");
        hashtable.put("\nDer Pr\u00fcflauf ist 1 Tag vor dem SOLL", "\nPotek pregleda je 1 dan pred PREDVIDEN");
        hashtable.put("\nDer Pr\u00fcflauf ist %s Tage vor dem SOLL", "\nPotek pregleda je %s dni pred PREDVIDEN");
        hashtable.put("\nkein Endtermin vereinbart", "\nKon\u010dni termin ni dogovorjen");
        hashtable.put("SOLL Termine Planlieferkatalog", "PREDVIDEN termini kataloga dobave na\u010drtov");
        hashtable.put("\nMa\u00dfnahmen:", "\nUkrepi:");
        // Two lines joined by an embedded newline, with one %s for the date on the second line.
        hashtable.put("Termin durch verk\u00fcrzte Pr\u00fcfung einzuhalten.\nDie Aufgabe sollte bis zum %s erledigt werden",
                "Termina se je treba dr\u017eati s skraj\u0161anim pregledom.\nNaloga mora biti opravljena do %s");
        hashtable.put("Termin nicht mehr einzuhalten", "Termina se ni mo\u017eno ve\u010d dr\u017eati");
        // The same message with two %s: first the item, then the date.
        hashtable.put("Termin durch verk\u00fcrzte Pr\u00fcfung einzuhalten.\n%s sollte bis zum %s erledigt werden",
                "Termina se je treba dr\u017eati s skraj\u0161anim pregledom.\n%s mora biti opravljena do %s");
        hashtable.put("Ma\u00dfnahmen:", "Ukrepi:");
        hashtable.put("Termin durch verk\u00fcrzte Pr\u00fcfung einzuhalten.",
                "Termina se je treba dr\u017eati s skraj\u0161anim pregledom.");
        hashtable.put("Die Aufgabe sollte bis zum %s erledigt werden", "Naloga mora biti opravljena do %s");
        // The key starts with a space, which implies it is appended after other text. The value
        // keeps the leading space.
        hashtable.put(" sollte bis zum %s erledigt werden", " mora biti opravljeno do %s");
        // Leading newline plus two %s separated by a hyphen.
        hashtable.put("\nderzeitiger Aufenthalt: %s - %s", "\nTrenutno nahajanje: %s - %s");
        hashtable.put("1 Pr\u00fcfung offen", "1 pregled odprt");
        // One %s inside parentheses for the count of open reviews.
        hashtable.put("Alle (%s) Pr\u00fcfungen offen", "Vsi (%s) pregledi odprti");
        hashtable.put("%s von %s Pr\u00fcfungen offen", "%s od %s pregledov odprtih");
        hashtable.put("derzeitiger Aufenthalt:", "Trenutno nahajanje:");
        hashtable.put("Projektteilnehmer mit offenen Pr\u00fcfungen:", "Udele\u017eenci projekta z odprtimi pregledi:");
        // Leading newline and a trailing space after the colon, both part of the key. The variant
        // without the newline follows.
        hashtable.put("\nPlaner: ", "\nProjektant: ");
        hashtable.put("Planer: ", "Projektant: ");
        hashtable.put("Es wurden keine Dokumente gefunden.", "Ni bilo mogo\u010de najti nobenih dokumentov.");
        hashtable.put("Planschildinhalt zu Musterplankopf",
                "Vsebina glave na\u010drta k vzor\u010dni glavi na\u010drta");
        hashtable.put("Zur\u00fcck", "Nazaj");
        hashtable.put("Speichern", "Shraniti");
        hashtable.put("Speichern und Beenden", "Shraniti in zaklju\u010diti");
        hashtable.put("Name", "Ime");
        hashtable.put("Prim\u00e4rer Pr\u00fcflauf", "Primarni potek pregleda");
        hashtable.put("Alternativer Pr\u00fcflauf", "Alternativni potek pregleda");
        hashtable.put("Pr\u00fcflauf", "Potek pregleda");
        hashtable.put("Rotation", "Rotacija");
        hashtable.put("hpgl/pdf Datei", "hpgl/pdf datoteka");
        hashtable.put("Musterplankopf Vorschau", "Predogled vzor\u010dne glave na\u010drta");
        hashtable.put("Originaldatei", "Izvorna datoteka");
        hashtable.put("Musterplankopf Vorlage herunterladen", "Prenesti predlogo vzor\u010dne glave na\u010drta");
        hashtable.put("obligatorische Felder", "Obvezna polja");
        hashtable.put("Signatur Textfelder", "Podpis besedilnih polj");
        hashtable.put("Kommentar", "Komentar");
        // A short key with a hash sign. The plain two-letter variant without the hash is a
        // different key further down.
        hashtable.put("FB#", "SP#");
        hashtable.put("links unten", "Levo spodaj");
        hashtable.put("rechts oben", "Desno zgoraj");
        hashtable.put("Font", "Pisava");
        hashtable.put("Fontgr\u00f6\u00dfe", "Velikost pisave");
        hashtable.put("FontStyle", "Oblika pisave");
        hashtable.put("Ausrichtung", "Usmeritev");
        hashtable.put("l\u00f6schen", "brisati");
        hashtable.put("Dokumentversion Textfelder", "Verzija dokumenta besedilnih polj");
        hashtable.put("Text", "Besedilo");
        hashtable.put("Freitext Textfelder", "Prosto besedilo besedilnih polj");
        hashtable.put("Musterplankopf", "Vzor\u010dna glava na\u010drta");
        hashtable.put("Sichtbarkeit in Pr\u00fcfbl\u00e4ttern", "Vidnost preglednih listih");
        hashtable.put("aktiv", "aktivno");
        hashtable.put("zuletzt ge\u00e4ndert am", "Nazadnje spremenjeno dne");
        hashtable.put("Planschildinhalt hinzuf\u00fcgen", "Prilo\u017eiti vsebino glave na\u010drta");
        hashtable.put("Planschildinhalte", "Vsebine glave na\u010drta");
        hashtable.put("Optionales Planschild", "Opcijska glava na\u010drta");
        // An HTML line break inside the key. The value places its own break where the label wraps.
        hashtable.put("Ziel f\u00fcr unver\u00e4ndert <br/>\u00fcbernommene Bestandspl\u00e4ne",
                "Cilj za nespremenjene <br/>prevzete na\u010drte izvedenih del");
        hashtable.put("Standard", "Standard");
        hashtable.put("Aktionen", "Akcije");
        hashtable.put("Musterplankopf Planervorlage herunterladen",
                "Nalo\u017eiti projektantsko predlogo vzor\u010dne glave na\u010drta");
        hashtable.put("Dokumenttyp zuweisen", "Dodeliti tip dokumenta");
        hashtable.put("Sind Sie sicher, dass Sie diesen Planschildinhalt l\u00f6schen wollen?",
                "Ste prepri\u010dani, da \u017eelite izbrisati to vsebino glave na\u010drta?");
        hashtable.put("bearbeiten", "Obdelati");
        hashtable.put("Musterplank\u00f6pfe der Organisation %s", "Vzor\u010dne glave na\u010drtov organizacije %s");
        hashtable.put("Musterplankopf hinzuf\u00fcgen", "Dodati vzor\u010dno glavo na\u010drta");
        hashtable.put("zugeordneter Pr\u00fcflauf", "Pripadajo\u010di potek pregleda");
        hashtable.put("Musterplankopf pdf- Planervorlage herunterladen",
                "Nalo\u017eiti projektantsko predlogo vzor\u010dne glave na\u010drta");
        hashtable.put("zugewiesene Plantypen", "Dodeljeni tipi na\u010drta");
        hashtable.put("Kann Pr\u00fcfbl\u00e4ttern zugeteilt werden", "Pregledni listi so lahko dodeljeni");
        hashtable.put("Sind Sie sicher, dass Sie diesen Musterplankopf l\u00f6schen wollen?",
                "Ste prepri\u010dani, da \u017eelite izbrisati to vzor\u010dno glavo na\u010drta?");
        hashtable.put("L\u00f6schen", "Izbrisati");
        // The range 0-99 appears literally in both the key and the value.
        hashtable.put("Es wird eine Kopie des Musterplankopfes mit dem Postfix ~ und einer Zahl (0-99) angelegt!",
                "S Postfix ~ bo ustvarjena kopija vzor\u010dne glave na\u010drta in \u0161tevilo (0-99)!");
        hashtable.put("Kopieren", "Kopirati");
        hashtable.put("Plantypen zu Planschildinhalt %s", "Tipi na\u010drtov k vsebini glave na\u010drtov %s");
        hashtable.put("Stammdatensatz", "Korenski zapis podatkov");
        hashtable.put("zugeh\u00f6rige Projekte anzeigen", "Prikazati pripadajo\u010de projekte");
        hashtable.put("Beschreibung", "Opis");
        hashtable.put("K\u00fcrzel", "Kratica");
        hashtable.put("Bezeichnung", "Ozna\u010dba");
        hashtable.put("Plantyp zuweisen", "Dodeliti tip na\u010drta");
        hashtable.put("Plantyp nicht zugewiesen", "Tip na\u010drta ni dodeljen");
        hashtable.put("Plantyp zugewiesen", "Tip na\u010drta je dodeljen");
        hashtable.put("Zugeh\u00f6rige Projekte", "Pripadajo\u010di projekti");
        hashtable.put("Schlie\u00dfen", "Zapreti");
        hashtable.put("kein Pr\u00fcflauf zugeordnet", "Potek pregleda ni dodeljen");
        hashtable.put("Ihre Meinung", "Va\u0161e mnenje");
        hashtable.put("Titel", "Naslov");
        hashtable.put("Start", "Za\u010detek");
        hashtable.put("Ende", "Konec");
        hashtable.put("Infoeintrag erstellen", "Izvesti informacijski vnos");
        hashtable.put("Anzeigen", "Prikazati");
        hashtable.put("Inhalt", "Vsebina");
        hashtable.put("Infos", "Infos");
        hashtable.put("Info hinzuf\u00fcgen", "Dodati info");
        hashtable.put("Benutzer", "Uporabnik");
        hashtable.put("logout", "odjava");
        hashtable.put("Organisation wechseln", "Zamenjati organizacijo");
        hashtable.put("Einstellungen", "Nastavitve");
        hashtable.put("Hilfe", "Pomo\u010d");
        hashtable.put("Hilfe und Tutorials", "Pomo\u010d in vadnica");
        hashtable.put("Administration", "Administracija");
        hashtable.put("Globale Stammdaten und Administration", "Globalni korenski podatki in administracija");
        hashtable.put("Stammdaten und Administration", "Korenski podatki in administracija");
        hashtable.put("Projekte", "Projekti");
        hashtable.put("Projektdaten", "Projektni podatki");
        hashtable.put("Dokumentlisten und Pl\u00e4ne", "Seznami dokumentov in na\u010drti");
        hashtable.put("Planpr\u00fcfung", "Pregled na\u010drta");
        hashtable.put("Planpr\u00fcfung, Aufgaben und Planlieferkataloge",
                "Pregled na\u010drta, naloge in katalogi dobave na\u010drtov");
        hashtable.put("Rolle", "Vloga");
        hashtable.put("Verantwortlicher", "Odgovorni");
        hashtable.put("Bestandsplanung", "Na\u010drtovanje izvedenega stanja");
        hashtable.put("Pl\u00e4ne unver\u00e4ndert \u00fcbernehmen", "Na\u010drte prevzeti nespremenjene");
        hashtable.put("Filter", "Filter");
        hashtable.put("Titel/Inhalt", "Naslov/vsebina");
        hashtable.put("Plantyp", "Tip na\u010drta");
        hashtable.put("Upload von", "Nalaganje od sebe iz");
        hashtable.put("Ziel Objektblatt [Pr\u00fcfblatt] Planer",
                "Cilj projektanta objektnega lista (preglednega lista)");
        hashtable.put("Neue Version uploaden", "Nalo\u017eiti od sebe novo verzijo");
        // A two-word label split by an HTML line break, with the value also split in two.
        hashtable.put("Unver\u00e4ndert<br/>\u00fcbernehmen", "Prevzeti<br/>nespremenjeno");
        hashtable.put("alle ausw\u00e4hlen", "Izbrati vse");
        hashtable.put("Plan uploaden", "Na\u010drt nalo\u017eiti od sebe");
        hashtable.put("unver\u00e4nderte \u00dcbernahme", "Nespremenjeni prevzem");
        hashtable.put("Aufgrund des konfigurierten Pr\u00fcfblattes ist eine unver\u00e4nderte \u00dcbernahme nicht m\u00f6glich",
                "Zaradi konfiguriranega preglednega lista ni mo\u017een nespremenjeni prevzem");
        hashtable.put("Ausgew\u00e4hlte Pl\u00e4ne unver\u00e4ndert \u00fcbernehmen",
                "Izbrane na\u010drte prevzeti nespremenjene");
        hashtable.put("Die in der Liste ausgew\u00e4hlte Pl\u00e4ne unver\u00e4ndert \u00fcbernehmen",
                "V seznamu izbrane na\u010drte prevzeti nespremenjene");
        hashtable.put("Plan bereits \u00fcbernommen", "Na\u010drt je \u017ee prevzet");
        hashtable.put("Plannummer existiert bereits im Zielstatus",
                "\u0160tevilka na\u010drta \u017ee obstaja v ciljnem statusu");
        hashtable.put("zugewiesenes Pr\u00fcfblatt oder Musterplankopf f\u00fcr unver\u00e4nderte \u00dcbernahme ungeeignet",
                "Dodeljeni pregledni list ali vzor\u010dna glava na\u010drta sta neprimerna za nespremenjeni prevzem");
        hashtable.put("Plannummer Original", "Izvorna \u0161tevilka na\u010drta");
        hashtable.put("Plannummer nach \u00dcbernahme", "\u0160tevilka na\u010drta po prevzemu");
        hashtable.put("Quell-Projektstatus", "Izvorni projektni status");
        hashtable.put("Objektblatt [Pr\u00fcfblatt] Planer", "Projektant objektnega lista (preglednega lista)");
        hashtable.put("Bemerkungen zum Upload", "Opombe k prenosu od sebe");
        hashtable.put("Passwort", "Geslo");
        hashtable.put("Signieren", "Podpisati");
        hashtable.put("Projekt hinzuf\u00fcgen", "Dodati projekt");
        hashtable.put("Projekt-Wizard", "Projekt-\u010darovnik");
        hashtable.put("Zugriff", "Dostop");
        hashtable.put("archiviert", "Arhivirano");
        hashtable.put("Datenfiles gel\u00f6scht", "Podatkovne datoteke izbrisane");
        hashtable.put("restauriert", "Obnovljeno");
        hashtable.put("wird erstellt", "Bo izdelano ");
        hashtable.put("nicht sichtbar", "Nevidno");
        hashtable.put("nur lesen", "Samo za branje");
        hashtable.put("lesen/schreiben", "Brati/pisati");
        hashtable.put("Projekt nicht sichtbar setzen", "Projekt nastaviti neviden");
        hashtable.put("Projekt sichtbar setzen - nur lesen", "Projekt nastaviti viden - samo za branje");
        hashtable.put("Projekt sichtbar setzen - lesen/schreiben", "Projekt nastaviti viden \u2013 branje/pisanje");
        hashtable.put("Archivierung des Projekts beantragen", "Zaprositi za arhiviranje projekta");
        hashtable.put("Restaurierung des Projekts beantragen", "Zaprositi za obnovitev projekta");
        hashtable.put("Projekt archivieren", "Arhivirati projekt");
        hashtable.put("Datenfiles des Projekts l\u00f6schen", "Izbrisati podatkovne datoteke projekta");
        hashtable.put("Projekt restaurieren", "Obnoviti projekt");
        hashtable.put("Projekt reaktivieren", "Reaktivirati projekt");
        hashtable.put("Projektteilnehmer", "Udele\u017eenec projekta");
        // One %s for the project name, in the middle of the question in both languages.
        hashtable.put("Wollen Sie sich f\u00fcr das Projekt %s als Projektadministrator einteilen, um Rechte im Projektkontext zu erhalten?",
                "Se \u017eelite za ta projkt %s razporediti kot projektni administrator, da bi tako ohranli pravice v projektnem kontekstu?");
        hashtable.put("F\u00fcr dieses Projekt als Projektadministrator einteilen",
                "Za ta projekt razporediti kot projektni administrator");
        hashtable.put("Details anzeigen", "Prikazati detajle");
        hashtable.put("Projektbezeichnung", "Ozna\u010dba projekta");
        hashtable.put("Projektnummer", "I\u0160tevilka projekta");
        hashtable.put("Strecke", "Pot");
        hashtable.put("Abschnitt", "Odsek");
        hashtable.put("von km", "od km");
        hashtable.put("bis km", "do km");
        hashtable.put("Lokalisierung", "Lokalizacija");
        hashtable.put("Plannummernsystem", "Sistem \u0161tvilk na\u010drtov");
        hashtable.put("Erzeugt von", "Izdelal");
        hashtable.put("Abbrechen", "Prekiniti");
        hashtable.put("Speichern und Weiter", "Shraniti in nadaljevati");
        hashtable.put("Projekt abschlie\u00dfen und aktivieren", "Projekt zakleniti in aktivirati");
        hashtable.put("Ansicht Plotauftr\u00e4ge", "Prikaz naro\u010dil za risanje");
        hashtable.put("Plotauftr\u00e4ge ohne Lieferbest\u00e4tigung als abgeschlossen markieren",
                "Naro\u010dila za risanje brez potrdila dobave ozna\u010diti kot zaklju\u010dena");
        hashtable.put("Zugriff Projektstatus", "Dostop do statusa projekta");
        hashtable.put("Zugriffsbeschr\u00e4nkung von Projektteilnehmern auf ausgew\u00e4hlte Projektstatus erm\u00f6glichen",
                "Omogo\u010diti omejitev dotopa udele\u017eencem projekta do izbranega statusa projekta");
        hashtable.put("Optionale Pr\u00fcfoptionen f\u00fcr Pr\u00fcfungen", "Opcijske opcije pregledov za preglede");
        hashtable.put("Pr\u00fcfoption aktivieren", "Aktivrati opcije pregledov");
        hashtable.put("Projektzweisprachigkeit", "Projektna dvojezi\u010dnost");
        hashtable.put("Zweite Projektsprache", "Drugi projektni jezik");
        hashtable.put("Projektfeiertage", "Kolektivni dopusti");
        hashtable.put("Die Projektfeiertage wirken sich erg\u00e4nzend zu den gesetzlichen Feiertagen und Wochenenden auf die Pr\u00fcffristen aus.",
                "Kolektivni dopusti imajo, poleg zakonsko dolo\u010denih praznikov in vikendov, dodaten u\u010dinek na termine pregleda.");
        hashtable.put("Speichern und Zur\u00fcck", "Shraniti in nazaj");
        hashtable.put("Vorlage", "Predloga");
        hashtable.put("Positionen", "Postavke");
        hashtable.put("Rollentyp", "Tip vloge");
        // The HTML tags in the key, including a small element and line breaks, are kept in the
        // value around the translated sentences.
        hashtable.put("Benachrichtigungsoptionen f\u00fcr Dokumentstatus\u00e4nderungen<br><small>Bei Eintreten der hier gew\u00e4hlten Aktionen, erh\u00e4lt der jeweilige Rollentyp eine automatische e-mail Benachrichtigung, <br>welche nicht unterdr\u00fcckt werden kann.</small>",
                "Obvestilne opcije za spremembe statusa dokumenta<br><small>pri nastopu tukaj izbranih akcij dobi vsakokraten tip vloge samodejno e-po\u0161tno obvestilo, <br>ki ga ni mogo\u010de prikriti.</small>");
        hashtable.put("durch Revision ersetzt", "Nadome\u0161\u010deno po reviziji");
        hashtable.put("K\u00fcrzel / Bezeichnung", "Kratica /ozna\u010dba");
        // Angle-bracket arrows are part of the key. The plain key without arrows is separate.
        hashtable.put("<< Speichern und Zur\u00fcck", "<< Shraniti in nazaj");
        // Trailing arrows on the key. It pairs with the leading-arrow key above.
        hashtable.put("Speichern und Weiter >>", "Shraniti in nadaljevati >>");
        hashtable.put("Die Erstellung des Projekts %s mit seinen Basisdaten ist nun abgeschlossen.",
                "Izdelava projekta %s z njegovimi osnovnimi podatki je sedaj zaklju\u010dena.");
        // The key contains a newline followed by many spaces of indentation. These characters have
        // to match the caller's string exactly, because Hashtable lookup compares the whole
        // string.
        hashtable.put("Mit <b><i>Projekt abschlie\u00dfen und aktivieren</i></b> k\u00f6nnen Sie den Wizard beenden und das Projekt aktiv setzen.\n                            <br/>Dadurch wird das Projekt f\u00fcr andere Projektteilnehmer sichtbar und kann von diesen je nach zugeteilten Rollen (Rechten) weiter bearbeitet werden.",
                "S <b><i>Projekt zakleniti in aktivirati</i></b> lahko zaprete \u010darovnika in aktivirate projekt.\n <br/>s tem bo projekt viden za druge projektne udele\u017eence in ga lahko slednji, glede na dodeljene vloge (pravice) dalje obdelujejo.");
        hashtable.put("<b>Hinweis:</b> Der Projekt-Wizard kann anschlie\u00dfend nicht mehr aufgerufen werden.",
                "<b>Napotek:</b> Projektnega \u010darovnika v nadaljevanju ni ve\u010d mogo\u010de poklicati.");
        hashtable.put("N\u00e4chste Schritte", "Naslednji koraki");
        hashtable.put("Weitere Subprojekte hinzuf\u00fcgen", "Dodati nadaljnje podprojekte");
        hashtable.put("Projektteilnehmer hinzuf\u00fcgen", "Dodaj projektnega udele\u017eenca");
        hashtable.put("Pr\u00fcfoptionen konfigurieren", "Konfigurirati opcije pregledov");
        hashtable.put("Plotvorlagen erzeugen", "Izdelati predloge za risanje");
        hashtable.put("Objekte definieren", "Definirati objekte");
        hashtable.put("Pr\u00fcfbl\u00e4tter definieren", "Definirati pregledne liste");
        hashtable.put("Uploads gesamt:", "Celotni prenosi od sebe:");
        // A positional %1$s for the maximum length, filled from the first argument in either
        // language.
        hashtable.put("Laut dem ausgew\u00e4hlten Plannummernsystem darf die Projektnummer nicht mehr als %1$s Zeichen besitzen. Bitte korrigieren Sie Ihre Eingabe!",
                "V skladu z izbranim sistemom \u0161tevilk na\u010drtov ne sme imeti \u0161tevilka na\u010drta ve\u010d kot %1$s znakov. Popravite prosim va\u0161 vnos!");
        hashtable.put("Projektteilnehmer bearbeiten", "Obdelati udele\u017eenca projekta");
        hashtable.put("Firma/Organisation", "Firma/Organizacija");
        hashtable.put("Auftragnehmernummer", "\u0160tevilka izvajalca");
        hashtable.put("e-mail Adresse f\u00fcr Versenden des Plans als Dateianhang",
                "e-po\u0161tni naslov za odpo\u0161iljanje na\u010drta kot prilo\u017eena datoteka");
        // Key for the per-participant e-mail attachment note. Its stored value is the text
        // returned for this key.
        hashtable.put("Ist diese Adresse definiert, werden zu allen Benachrichtigungsereignissen des Projektteilnehmers, der entsprechende Plan zus\u00e4tzlich als Dateianhang an diese Adresse verschickt (ausgenommen Benachrichtigungsereignisse im Zusammenhang mit Aufgaben f\u00fcr Plottstudios).",
                "Ist diese Adresse definiert, werden zu allen Benachrichtigungsereignissen des Projektteilnehmers, der entsprechende Plan zus\u00e4tzlich als Dateianhang an diese Adresse verschickt (ausgenommen Benachrichtigungsereignisse im Zusammenhang mit Aufgaben f\u00fcr Plottstudios).");
        hashtable.put("Pl\u00e4ne per Post zusenden", "Na\u010drte poslati po po\u0161ti");
        // An HTML heading in the key. A near-identical key further down differs only in the final
        // German noun.
        hashtable.put("<h2>Projektstatus sperren</h2>Der Projektteilnehmer hat auf folgende Projektstati keinen Zugriff:",
                "<h2>Zapreti projektni status</h2>Projektni udele\u017eenec nima dostopa do naslednjih projektnih statusov:");
        // Same hint as the next key but with an HTML line break. A third version without
        // parentheses appears in the second fill method.
        hashtable.put("(Mehrfachauswahl m\u00f6glich durch Verwenden der Tasten <br>STRG bzw. Shift)",
                "(Ve\u010dkratni izbor je mo\u017een z uporabo tipke <br>STRG oz. Shift)");
        hashtable.put("Stellvertreter", "Namestnik");
        hashtable.put("Stellvertreter organisations\u00fcbergreifend (alle anzeigen)",
                "Namestnik, ki presega organizacijo (vse prikazati)");
        hashtable.put("(Mehrfachauswahl m\u00f6glich durch Verwenden der Tasten STRG bzw. Shift)",
                "(Ve\u010dkratni izbor je mo\u017een z uporabo tipke STRG oz. Shift)");
        hashtable.put("Status zur Ausf\u00fchrung vorgemerkter Aktionen",
                "Status za izvajanje predhodno ozna\u010denih akcij");
        hashtable.put("<< Zur\u00fcck", "<< nazaj");
        hashtable.put("aktualisieren", "Posodobiti");
        hashtable.put("Hinweis", "Napotek");
        hashtable.put("Bei vorgemerkten Aktionen handelt es sich um serverseitige Hintergrundprozesse. Diese k\u00f6nnen je nach Komplexit\u00e4t und Serverauslastung mehrere Minuten dauern. Der Status der Prozesse wird auf dieser Seite laufend aktualisiert.",
                "Pri predhodno ozna\u010denih akcijah gre za procese, ki potekajo v ozadju serverja. Slednji lahko, glede na kompleksnost in zasedenost serverja, trajajo ve\u010d minut. Status procesov bo na tej strani teko\u010de osve\u017eevan.");
        hashtable.put("Aktion", "Akcija");
        hashtable.put("Info", "Info");
        hashtable.put("Gespeichert", "Shranjeno");
        hashtable.put("Gestartet", "Se je za\u010delo");
        hashtable.put("Beendet", "Kon\u010dano");
        hashtable.put("Status/Gr\u00f6\u00dfe", "Status/velikost");
        hashtable.put("Fehlermeldung \u00f6ffnen", "Omogo\u010diti javljanje napake");
        hashtable.put("Maximale Downloadbe- schr\u00e4nkung \u00fcberschritten",
                "Prekora\u010dena najve\u010dja omejitev nalaganja");
        hashtable.put("Eintrag l\u00f6schen", "Izbrisati vnos");
        hashtable.put("Rollenkonflikt", "Konflikt med vlogami");
        hashtable.put("Vorsicht!", "Previdno!");
        hashtable.put("Sie haben die Rolle eines Projektteilnehmers ge\u00e4ndert. Dieser Projektteilnehmer wurde bereits in Pr\u00fcfbl\u00e4ttern f\u00fcr Planpr\u00fcfungen eingeteilt:",
                "Spremenili ste vlogo nekega projektnega udele\u017eenca. Ta projektni udele\u017eenec je \u017ee bil razporejen v pregledne liste za preglede na\u010drta:");
        hashtable.put("Rollenwechsel", "Zamenjava vlog");
        hashtable.put("Von", "Od");
        hashtable.put("zu", "k");
        hashtable.put("Pr\u00fcfblatt", "Pregledni list");
        hashtable.put("Zellenname", "Ime celice");
        hashtable.put("Kein Code zugeordnet", "Nobena koda ni bila dodeljena");
        hashtable.put("Kein Name zugeordnet", "Nobeno ime ni bilo dodeljeno");
        hashtable.put("Wenn Sie die \u00c4nderungen speichern, werden diese Einteilungen gel\u00f6scht!",
                "\u010ce boste spremembe shranili, bodo te razporeditve izbrisane!");
        hashtable.put("Datenfiles L\u00f6schen", "Izbrisati podatkovne datoteke");
        hashtable.put("Projektwiederherstellung", "Ponovna vzpostavitev projekta");
        hashtable.put("Erzeugt", "Izdelano");
        hashtable.put("Erzeugt durch", "Izdelal ga je");
        hashtable.put("Subprojekte", "Pod-projekti");
        // A long HTML confirmation with several line breaks and a bold question. The value keeps
        // the same tag layout.
        hashtable.put("Sie k\u00f6nnen hier dieses Projekt zur Archivierung freigeben. Der zust\u00e4ndige Systemadministrator<br>wird informiert, dass das Projekt archiviert werden soll. Das Projekt wird anschlie\u00dfend in einen<br>read-only Status versetzt, d.h. Sie k\u00f6nnen es anschlie\u00dfend nicht mehr bearbeiten!<br><br><b> M\u00f6chten Sie dieses Projekt zur Archivierung freigeben?</b>",
                "Tukaj lahko odobrite ta projekt za arhiviranje. Pristojni sistemski administator<br>bo obve\u0161\u010den, da naj bo projekt arhiviran. Projekt bo v nadaljevanju prestavljen v<br>samo za branje  status, t.p. v nadaljevanju ga ne morete ve\u010d obdelovati!<br><br><b> \u017delite ta projekt odobriti za arhiviranje?</b>");
        hashtable.put("Dieses Projekt wurde zur Archivierung freigegeben. Bitte geben Sie das Unterverzeichnis an,<br>in welches Sie das Projekt speichern m\u00f6chten:<br>",
                "Ta projekt je bil odobren za arhiviranje. Vstavite prosim podseznam,<br>v katerega bi \u017eeleli shraniti projekt:<br>");
        // Two %s placeholders joined by a slash form a path.
        hashtable.put("Aktuelles Verzeichnis: %s/%s", "Aktualni seznam: %s/%s");
        hashtable.put("M\u00f6chten Sie dieses Projekt archivieren?", "\u017delite arhivirati ta projekt?");
        hashtable.put("Hier k\u00f6nnen Sie Datenfiles, die zu vorher archivierten Projekten geh\u00f6ren, aus der Datenbank l\u00f6schen.",
                "Tukaj lahko iz podatkovne banke izbri\u0161ete podatkovne dtoteke, ki pripadajo poprej arhiviranim projektom.");
        hashtable.put("Anschlie\u00dfend wird das Projekt in einen Unsichtbar-Modus gestellt.",
                "V nadaljevanju bo projekt postavljen v nevidni na\u010din.");
        hashtable.put("M\u00f6chten Sie die dem Projekt zugeordneten Datenfiles (Pl\u00e4ne, etc.) aus der Datenbank l\u00f6schen?",
                "\u017delite projektu dodeljene podatkovne datoteke (na\u010drti itd.) izbrisati iz podatkovne banke?");
        hashtable.put("M\u00f6chten Sie beantragen, dass dieses Projekt aus dem Archiv restauriert wird?",
                "\u017delite zaprositi, da bo ta projekt obnovljen iz arhiva?");
        hashtable.put("F\u00fcr dieses Projekt wurde eine Restauration aus dem Archiv angefordert. Bitte geben Sie das Unterverzeichnis an,<br>in welchem das zu restaurierende Projekt liegt:",
                "Za ta projekt je bila zahtevana obnovitev iz arhiva. Prosim podajte podseznam,<br>v katerem se nahaja projekt, ki ga je treba obnoviti:");
        hashtable.put("M\u00f6chten Sie dieses Projekt aus dem Archiv restaurieren?",
                "\u017delite ta projekt obnoviti iz arhiva?");
        hashtable.put("M\u00f6chten Sie beantragen, dass dieses restaurierte Projekt wieder aktiviert wird?",
                "\u017delite zaprositi, da bo ta obnovljeni projekt ponovno aktiviran?");
        hashtable.put("Name der Position", "Ime postavke");
        hashtable.put("Bitte w\u00e4hlen Sie einen Projektstatus aus!", "Izberite prosim status projekta!");
        hashtable.put("Objekte in Bestandsplanung \u00fcberf\u00fchren",
                "Objekte prevesti v na\u010drtovanje izvedenih del");
        hashtable.put("Bearbeiten", "Obdelati");
        hashtable.put("Objektlistenfreigabe", "Odobritev seznama objektov");
        hashtable.put("Weitere Objekte \u00fcbertragen", "Prenesti nadaljnje objekte");
        hashtable.put("Objekte/Objektbl\u00e4tter \u00fcbernehmen", "Prevzeti objekte/objektne liste");
        hashtable.put("Quell-Projektstatus ausw\u00e4hlen:", "Izbrati izvorni projektni status:");
        hashtable.put("Objektsblattk\u00fcrzel", "Kratica objektnega lista");
        hashtable.put("Objektsblattbezeichnung", "Ozna\u010ditev objektnega lista");
        hashtable.put("Nur f\u00fcr die unver\u00e4nderte \u00dcbernahme von Bestandpl\u00e4nen geeignete Pr\u00fcfbl\u00e4tter anzeigen",
                "Prikazati samo za nespremenjeni prevzem na\u010drtov izvedenih del primerne pregledne liste");
        hashtable.put("Planer zeichnet Bestandsplanung", "Projektant ri\u0161e na\u010drte izvedenih del");
        hashtable.put("Pr\u00fcfblatt bearbeiten", "Obdelati pregledni list");
        hashtable.put("Pr\u00fcfblatt hinzuf\u00fcgen", "Prilo\u017eiti pregledni list");
        hashtable.put("Bezeichnung des Projektstatus", "Ozna\u010ditev projektnega statusa");
        hashtable.put("bereits \u00fcbernommen", "\u017de prevzeto");
        hashtable.put("existiert bereits im Zielstatus", "\u017de obstaja v ciljnem statusu");
        hashtable.put("Benachrichtigungsoptionen f\u00fcr Dokumentstatus\u00e4nderungen",
                "Opcije obve\u0161\u010danja za spremembo statusa dokumenta");
        hashtable.put("Bei Eintreten der hier gew\u00e4hlten Aktionen, erh\u00e4lt der jeweilige Rollentyp eine automatische e-mail Benachrichtigung, <br>welche nicht unterdr\u00fcckt werden kann.",
                "Ob nastopu tukaj izbranih akcij dobi vsakokraten tip vloge samodejno e-po\u0161tno obvestilo, <br>ki ga ni mogo\u010de prikriti.");
        hashtable.put("Projektstatus hinzuf\u00fcgen", "Dodati projektni status");
        hashtable.put("Referenziert Projektstatus", "Referenciran projektni status");
        hashtable.put("Projektstatus Modus setzen - lesen/schreiben",
                "Postaviti projektni status v na\u010din \u2013 brati/pisati");
        hashtable.put("Projektstatus Modus setzen - nur lesen",
                "Postaviti projektni status v na\u010din \u2013 samo brati");
        hashtable.put("kopieren", "Kopirati");
        hashtable.put("zu Projektstatus", "K projektnemu statusu");
        hashtable.put("Projektstatus kopieren", "Kopirati projektni status");
        // A very long HTML block whose key includes newlines, many tab characters and list markup.
        // Every whitespace character must match for the lookup to succeed, and the value copies
        // the same indentation.
        hashtable.put("<b>Mit dieser Funktion wird eine vollst\u00e4ndige Kopie des gew\u00e4hlten Projektstatus erzeugt.</b><br/>\n            \t\t\t\t\t\t\t\t\t\tDabei werden folgende Objekte kopiert:<br/>\n            \t\t\t\t\t\t\t\t\t\t<ul>\n            \t\t\t\t\t\t\t\t\t\t\t<li>Objektliste und Planlieferkatalog mit allen Versionen</li>\n            \t\t\t\t\t\t\t\t\t\t\t<li>Alle Pl\u00e4ne mit Pr\u00fcfprotokollen und die dazugeh\u00f6rige Versionshistorie</li>\n            \t\t\t\t\t\t\t\t\t\t\t<li>Plannummern werden entsprechend dem ge\u00e4nderten Projektstatusk\u00fcrzel neu generiert</li>\n            \t\t\t\t\t\t\t\t\t\t\t<li>Alle nicht erledigten Aufgaben</li>\n            \t\t\t\t\t\t\t\t\t\t\t<li>Bestellte Positionen offener Plotauftr\u00e4ge</li>\n            \t\t\t\t\t\t\t\t\t\t\t<li>Originalplananforderungen</li>\n            \t\t\t\t\t\t\t\t\t\t</ul>\n            \t\t\t\t\t\t\t\t\t\t<b>HINWEIS:</b></br>\n            \t\t\t\t\t\t\t\t\t\tNach dem Kopieren sind Aufgaben f\u00fcr die betroffenen Projektteilnehmer doppelt vorhanden (bzw. sooft der Projektstatus kopiert wird).</br>\n            \t\t\t\t\t\t\t\t\t\tUm Verwirrung zu verhindern, sollte das betroffene Projekt vor\u00fcbergehend inaktiv gesetzt werden.</br>\n            \t\t\t\t\t\t\t\t\t\tAnschlie\u00dfend kann der neue Projektstatus z.B. durch L\u00f6schen von Objekten angepasst werden. Dadurch werden auch dazugeh\u00f6rige offene Aufgaben gel\u00f6scht.</br>\n            \t\t\t\t\t\t\t\t\t\t",
                "<b>S to funkcjo bo izdelana popolna kopija izbranega projektnega statusa.</b><br/>\n            \t\t\t\t\t\t\t\t\t\tPri tem bodo kopirani naslednji objekti:<br/>\n            \t\t\t\t\t\t\t\t\t\t<ul>\n            \t\t\t\t\t\t\t\t\t\t\t<li>Seznam objektov in katalog dobave na\u010drtov z vsemi verzijami</li>\n            \t\t\t\t\t\t\t\t\t\t\t<li>Vsi na\u010drti s preglednimi protokoli in pripadajo\u010da zgodovina verzij</li>\n            \t\t\t\t\t\t\t\t\t\t\t<li>\u0160tevilke na\u010drtov bodo na novo generirane glede na spremenjeno kratico projektnega statusa</li>\n            \t\t\t\t\t\t\t\t\t\t\t<li>Vse ne izvedene naloge</li>\n            \t\t\t\t\t\t\t\t\t\t\t<li>Naro\u010dene postavke odprtih nalogov za risanje</li>\n            \t\t\t\t\t\t\t\t\t\t\t<li>Zahteve za izvorni na\u010drt</li>\n            \t\t\t\t\t\t\t\t\t\t</ul>\n            \t\t\t\t\t\t\t\t\t\t<b>NAPOTEK:</b></br>\n            \t\t\t\t\t\t\t\t\t\tPo kopiranju so naloge za prizadete udele\u017eence projekta podvojene (oz. kadarkoli bo kopiran projektni status).</br>\n            \t\t\t\t\t\t\t\t\t\tDa ne bi pri\u0161lo do zmede, je treba prizadeti projekt prehodno nastaviti kot neaktiven.</br>\n            \t\t\t\t\t\t\t\t\t\tV nadaljevanju je lahko novi projektni status prilagojen npr. z brisanjem objektov. S tem bodo izbrisane tudi pripadajo\u010de odprte naloge.</br>\n            \t\t\t\t\t\t\t\t\t\t");
        hashtable.put("Kopie erstellen", "Izdelati kopijo");
        hashtable.put("Bitte Warten!", "Prosim po\u010dakajte!");
        hashtable.put("Mit der gew\u00e4hlten Konfiguration werden f\u00fcr diesen Teilnehmer alle Projektstatii gesperrt!",
                "Z izbrano konfiguracijo bodo za tega udele\u017eenca zaprti vsi projektni statusi!");
        // Differs from the earlier project-status lock heading only in the last German word, so it
        // is its own key.
        hashtable.put("<h2>Projektstatus sperren</h2>Der Projektteilnehmer hat auf folgende Projektstatus keinen Zugriff:",
                "<h2>zapreti projektni status</h2>Projektni udele\u017eenec nima dostopa do naslednjega projektnega statusa:");
        hashtable.put("erzeugt", "Izdelano");
        hashtable.put("erzeugt durch", "Izdelal ga je");
        hashtable.put("Projektstati", "Statusi projekta");
        hashtable.put("Ist Status Bestand", "Dejanski status je zgrajeni objekt");
        hashtable.put("Es ist ein Konflikt aufgetreten:", "Nastopil je konflikt:");
        hashtable.put("Nicht l\u00f6schen", "Ne brisati");
        hashtable.put("Projektstati Vorlage", "Predloga statusov projekta");
        hashtable.put("Wollen sie den Eintrag l\u00f6schen?", "\u017delite izbrisati vnos?");
        hashtable.put("pdf- Formular anzeigen", "Prikazati pdf-formular");
        hashtable.put("\u00c4nderungshistorie", "Zgodovina sprememb");
        hashtable.put("e-mail an alle Projektteilnehmer", "e-po\u0161ta vsem projektnim udele\u017eencem");
        hashtable.put("e-mail an Person", "e-po\u0161ta osebi");
        hashtable.put("Stellvertreter l\u00f6schen", "Izbrisati namestnika");
        hashtable.put("mich als Stellvertreter hinzuf\u00fcgen", "Dodati mene kot namestnika");
        hashtable.put("\u00c4nderungshistorie anzeigen", "Prikazati zgodovino sprememb");
        hashtable.put("e-mail an Projektteilnehmer", "e-po\u0161ta udele\u017eencem projekta");
        hashtable.put("L\u00f6schmarkierung aufheben", "Razveljaviti ozna\u010ditev za brisanje");
        hashtable.put("zum L\u00f6schen markiert", "Ozna\u010diti za brisanje");
        hashtable.put("Ihr Download wurde erfolgreich generiert. Wenn Sie Ihr Download vom Browser nicht angeboten bekommen, klicken Sie bitte auf",
                "Va\u0161e nalaganje je bilo uspe\u0161no generirano. \u010ce va\u0161ega nalaganja niste dobili ponujenega od brskalnika, kliknite na");
        hashtable.put("diesen Link", "To povezavo");
        hashtable.put("Dies ist vor allem bei neueren Versionen des Internet Explorers aufgrund von Sicherheitseinstellungen m\u00f6glich.",
                "To je mo\u017eno predvsem pri novej\u0161ih verzijah Internet Explorer-ja zaradi varnostnih nastavitev.");
        hashtable.put("Fehlerbeschreibung", "Opis napake");
        hashtable.put("Es ist ein Fehler aufgetreten! Die Fehlermeldung konnte nicht angezeigt werden!",
                "Pojavila se je napaka! Sporo\u010dila o napaki ni bilo mogo\u010de prikazati!");
        hashtable.put("Kein Kontext!", "Brez konteksta!");
        hashtable.put("F\u00fcr die gew\u00e4hlte Aktion ist ein Kontext (Netzwerk, Projekt oder Projektstatus) erforderlich.",
                "Za izbrano akcijo je potreben kontekst (omre\u017eje, projekt ali status projekta).");
        hashtable.put("Bitte w\u00e4hlen Sie einer der folgenden M\u00f6glichkeiten:",
                "Izberite prosim eno od naslednjih mo\u017enosti:");
        hashtable.put("Der Inhalt des Emails darf nicht leer sein!", "E-po\u0161ta ne sme biti brez vsebine!");
        hashtable.put("Sie haben keinen Betreff angegeben. Durch Klick auf OK wird das Email ohne Betreff versandt.",
                "Niste navedli nobene zadeve. S klikom na OK bo e-po\u0161ta odposlana brez zadeve.");
        hashtable.put("E-mail", "E-po\u0161ta");
        hashtable.put("An", "za");
        hashtable.put("und Stellvertreter", "in namestnik");
        hashtable.put("alle Projektteilnehmer des Projekts", "Vsi projektni udele\u017eenci projekta");
        hashtable.put("Betreff", "Zadeva");
        hashtable.put("Kopie ergeht automatisch an den Absender", "Kopija je samodejno poslana po\u0161iljatelju");
        hashtable.put("Senden", "Poslati");
        hashtable.put("Objektliste", "Seznam objektov");
        hashtable.put("Export der Objektliste nach Excel", "Izvoz seznama objektov v Excel");
        hashtable.put("keine freigegebene Version vorhanden", "na voljo ni nobene odobrene verzije");
        hashtable.put("Objektliste bearbeiten", "Obdelati seznam objektov");
        // The key ends with "id=". The caller's text after it is not part of the key, and the
        // value also ends with "id=".
        hashtable.put("Bestandsplan\u00fcbernahme Objektreferenz id=",
                "Prevzem na\u010drta izvedenih del - referenca objekta id=");
        hashtable.put("Bestandsplan\u00fcbernahme Objektblattreferenz id=",
                "Prevzem na\u010drta izvedenih del \u2013 referenca objektnega lista id=");
        hashtable.put("Kein Pr\u00fcfblatt zugeordnet", "Noben pregledni list ni dodeljen");
        hashtable.put("neuer Eintrag", "Novi vnos");
        hashtable.put("ge\u00e4ndert - allgemein", "Spremenjeno - splo\u0161no");
        hashtable.put("ge\u00e4ndert - Pr\u00fcfblatt", "Spremenjen \u2013pregledni list");
        hashtable.put("Objekte im Projektstatus:", "Objekti v statusu projekta:");
        hashtable.put("Ausgew\u00e4hlte Objekte kopieren", "Kopirati izbrane objekte");
        hashtable.put("alles markieren", "Vse ozna\u010diti");
        hashtable.put("Basiert auf Pr\u00fcflauf", "Bazira na poteku pregleda");
        hashtable.put("Gesamtpr\u00fcfdauer", "Skupno trajanje pregleda");
        hashtable.put("Werktage", "Delavniki");
        hashtable.put("Enthaltene Pufferzeit", "Vsebovan tamponski cas");
        hashtable.put("Vorlaufdauer", "Dobavni rok");
        hashtable.put("Planschild", "Glava na\u010drta");
        hashtable.put("Positionstyp", "Tip postavke");
        hashtable.put("\u00dcberarbeitungsdauer", "Trajanje predelave");
        hashtable.put("Pr\u00fcfdauer", "Trajanje pregleda");
        hashtable.put("Pr\u00fcfblattbezogene Ereignisse", "Dogodki vezani na pregledni list");
        hashtable.put("Benachrichtigung", "Obvestilo");
        hashtable.put("Plotauftrag", "Nalog za risanje");
        hashtable.put("bei Knoteneintritt", "Pri vstopu v vozli\u0161\u010de");
        hashtable.put("bei Knotenaustritt", "Pri izstopu iz vozli\u0161\u010da");
        hashtable.put("Pr\u00fcfmatrix", "Matrika pregledov");
        hashtable.put("Nicht definiert", "Ni definirano");
        hashtable.put("Freie Pr\u00fcfung", "Prosti pregledi");
        hashtable.put("Knotenfrei", "Brez vozli\u0161\u010d");
        hashtable.put("Pr\u00fcfungen zu diesem Fachbereich werden auf dem Plankopf abgebildet",
                "Pregledi teh strokovnih podro\u010dij bodo preslikani na glavo na\u010drta");
        hashtable.put("Objektsbezeichnung", "Oznaka objekta");
        hashtable.put("Objekte", "Objekti");
        hashtable.put("Es werden nur Objekte OHNE dazugeh\u00f6riger Objektbl\u00e4tter oder Pr\u00fcfbl\u00e4tter kopiert",
                "Kopirani bodo samo objekti BREZ pripadajo\u010dih objektnih listov ali preglednih listov");
        hashtable.put("Sichtbar f\u00fcr", "Vidno za");
        hashtable.put("Benachrichtigungsoptionen", "Obvestilne opcije");
        hashtable.put("Freigabe der Objektliste Version", "Odobritev verzije seznama objektov");
        hashtable.put("Objekt hinzuf\u00fcgen", "Dodati objekt");
        hashtable.put("Aus anderem Projekt", "Iz drugega projekta");
        hashtable.put("Aus anderem Projektstatus", "Iz drugega statusa projekta");
        hashtable.put("Pr\u00fcfbl\u00e4tter", "Pregledni listi");
        hashtable.put("Freigeben", "Odobriti");
        hashtable.put("Objekt Modus setzen - lesen/schreiben", "Nastaviti objektni na\u010din \u2013 brati/pisati");
        hashtable.put("Objekt Modus setzen - nur lesen", "Nastaviti objektni na\u010din \u2013 samo brati");
        // One %s for the object name inside the delete confirmation.
        hashtable.put("Wollen Sie das Objekt %s unwiederbringlich l\u00f6schen?",
                "\u017delite objekt %s neobnovljivo izbrisati?");
        // Three lines separated by embedded newlines, with one %s for the object.
        hashtable.put("Das Objekt %s kann nicht gel\u00f6scht werden, da bereits freigegebene Versionen existieren.\nWollen Sie das Objekt inaktiv setzen?\nACHTUNG: Eventuell vorhandene Objektbl\u00e4tter und Pl\u00e4ne werden ebenfalls inaktiv gesetzt!",
                "Objekta %s ni mogo\u010de izbrisati, ker \u017ee obstajajo odobrene verzije.\n\u017delite objekt nastaviti kot neaktiven?\nPOZOR: morebitni obstoje\u010di objektni listi in na\u010drti bodo prav tako nastavljeni kot neaktivni!");
        hashtable.put("Es wird eine Kopie des Objektes %s mit dem Postfix ~ und einer Zahl (0-99) angelegt.",
                "Ustvarjena bo kopija objekta %s s Postfix ~ in \u0161tevilom (0-99).");
        hashtable.put("Name der Objektblattdefinition", "Ime definicije objektnega lista");
        hashtable.put("km:km von - bis", "km:km od - do");
        hashtable.put("Objekt in den NUR LESEN Modus setzen", "Objekt nastaviti v na\u010din SAMO BRATI");
        hashtable.put("Wenn Sie auf <b>OK</b> klicken, wird dieses Objekt in den NUR LESEN Modus gesetzt. Alle dazugeh\u00f6rigen Daten k\u00f6nnen nicht mehr bearbeitet werden und Aufgaben werden ausgeblendet.</br>Wenn Sie zus\u00e4tzlich Ihr Passwort eingeben, werden laufende Pr\u00fcfungen dieses Objektes in den Status <b>Pr\u00fcfung abgebrochen</b> gesetzt und offene Aufgaben gel\u00f6scht!",
                "\u010ce kliknete na <b>OK</b>, bo ta objekt nastavljen v na\u010din SAMO BRATI. Vseh pripadajo\u010dih podatkov ni mogo\u010de ve\u010d obdelovati in naloge bodo skrite.</br>\u010ce dodatno vstavite va\u0161e geslo, bodo teko\u010di pregledi tega objekta postavljeni v status <b>Pregled prekinjen</b> in odprte naloge bodo izbrisane!");
        hashtable.put("Objektbl\u00e4tter", "Objektni listi");
        // One %s for the review sheet, plus embedded newlines and the 0-99 range.
        hashtable.put("Es wird eine Kopie des Pr\u00fcfblattes %s mit dem Postfix ~ und einer Zahl (0-99)\nerstellt und diesem Objektblatt neu zugeordnet.\nACHTUNG: \u00c4nderungen am neuen Pr\u00fcfblatt werden erst nach der Freigabe der Objektliste aktiv!",
                "Izdelana bo kopija preglednega lista %s s Postfix ~ in \u0161tevilom (0-99)\nter temu objektnemu listu na novo dodeljena.\nPOZOR: Spremembe novega preglednega lista bodo aktivne \u0161ele po odobritvi  seznama objektov!");
        hashtable.put("Pr\u00fcfblatt kopieren und diesem Objektblatt zuweisen",
                "Kopirati pregledni list in dodeliti temu objektnemu listu");
        hashtable.put("Wollen Sie das Objektblatt %s unwiederbringlich l\u00f6schen?",
                "\u017delite objektni list %s neobnovljivo izbrisati?");
        hashtable.put("kein Pr\u00fcfblatt zugeordnet", "Noben pregledni list ni bil dodeljen");
        hashtable.put("Aufgaben durchwinken", "Odobriti naloge");
        hashtable.put("Aufgabe", "Naloga");
        hashtable.put("Pr\u00fcfprotokoll aufrufen", "Poklicati protokol pregleda");
        hashtable.put("Oben gelistete Dokumente werden von Ihnen durchgewunken. Dabei wird das in der Liste angef\u00fchrte Ergebnis zugewiesen.",
                "Zgoraj na\u0161teti dokumenti bodo odobreni z va\u0161e strani.  Pri tem bo dodeljen rezultat naveden v seznamu.");
        hashtable.put("Neue Plan-/Dokumentversion uploaden", "Novo verzijo na\u010drta/dokumenta nalo\u017eiti od sebe");
        hashtable.put("Neue Revision uploaden", "Nalo\u017eiti od sebe novo revizijo");
        hashtable.put("Objektblatt aufrufen", "Poklicati objektni list");
        hashtable.put("Neue Version uploaden mit Ziel", "S ciljem nalo\u017eiti novo verzijo od sebe ");
        hashtable.put("gepr\u00fcft am", "Pregledano dne");
        hashtable.put("erledigt am", "Opravljeno dne");
        // The key has a newline between its two words, and the value splits its own words the same
        // way.
        hashtable.put("Datum\nupload", "Datum\nprenosa od sebe");
        // Three lines in one key, with the middle line in square brackets.
        hashtable.put("Objektblatt\n[Pr\u00fcfblatt]\nPlaner", "Objektni list\n[Pregledni list]\nProjektant");
        hashtable.put("Status / Aufenthalt\n[Freigabedatum]", "Status /nahajanje\n[Datum odobritve]");
        hashtable.put("Aufgaben", "Naloge");
        hashtable.put("Export nach Excel", "Izvoz v Excel");
        hashtable.put("Abgelegte Pr\u00fcfungen anderer Stellvertreter anzeigen",
                "Prikazati odlo\u017eene preglede drugih namestnikov");
        hashtable.put("stv. f\u00fcr", "Namestnik za");
        hashtable.put("Es wurde kein Ergebnis gew\u00e4hlt, die Aufgabe kann daher nicht signiert werden!",
                "Noben rezultat ni bil izbran, zato naloge ni mogo\u010de podpisati!");
        hashtable.put("Aufgabe l\u00f6schen", "Izbrisati nalogo");
        hashtable.put("Details Pr\u00fcfstatus anzeigen", "Prikazati detajle statusa pregleda");
        hashtable.put("S\u00e4umige Pr\u00fcfung \u00fcbernehmen", "Prevzeti zamujene preglede");
        hashtable.put("Pr\u00fcfung durchf\u00fchren", "Opraviti pregled");
        hashtable.put("Anforderung Originaldatei bearbeiten", "Obdelati zahtevo po izvorni datoteki");
        hashtable.put("Auswahl f\u00fcr durchzuwinkende Aufgaben", "Izbor nalog, ki so za odobrit");
        hashtable.put("Auswahl f\u00fcr zu signierende Aufgaben", "Izbor nalog, ki so za podpisat");
        hashtable.put("Ausgew\u00e4hlte Aufgaben durchwinken", "Odobriti izbrane naloge");
        hashtable.put("Die in der Liste ausgew\u00e4hlten Aufgaben durchwinken", "Odobriti naloge izbrane iz seznama");
        hashtable.put("Ausgew\u00e4hlte Aufgaben signieren", "Podpisati izbrane naloge");
        hashtable.put("Die in der Liste ausgew\u00e4hlten Aufgaben signieren", "Podpisati naloge izbrane iz seznama");
        hashtable.put("Gepr\u00fcft und in Signaturmappe", "Pregledano in v podpisno mapo");
        hashtable.put("Von Stellvertreter gepr\u00fcft", "Pregledal namestnik");
        hashtable.put("Plan upload mit Ziel", "Nalo\u017eiti na\u010drt od sebe s ciljem");
        hashtable.put("Schritt 1 - Upload und Pr\u00fcfen der Datei",
                "Korak 1 \u2013 Nalo\u017eiti datoteko od sebe in jo preveriti");
        hashtable.put("Massstab", "Merilo");
        hashtable.put("Verwendete Unterlagen", "Uporabljena dokumentacija");
        // The bare abbreviation. The variant with a hash sign is a separate key.
        hashtable.put("FB", "SP");
        hashtable.put("Verwendete Unterlagen f\u00fcr den gegenst\u00e4ndlichen Plan",
                "Uporabljena dokumentacija za predmetni na\u010drt");
        hashtable.put("Gesch\u00e4ftszahl", "Poslovna \u0161tevilka");
        hashtable.put("Dateianhang", "Pripeta datoteka");
        hashtable.put("Wollen Sie diese verwendete Unterlage unwiederbringlich l\u00f6schen?",
                "\u017delite to uporabljeno dokumentacijo neobnovljivo izbrisati?");
        hashtable.put("Dokument/Plan referenzieren", "Referencirati dokument/na\u010drt");
        hashtable.put("Dateianhang hinzuf\u00fcgen", "Dodati prilo\u017eeno datoteko");
        hashtable.put("Weitere Unterlagen hinzuf\u00fcgen", "Dodati nadaljnjo dokumentacijo");
        hashtable.put("Vorhergehende Pr\u00fcfungen kommentieren", "Komentirati predhodne preglede");
        hashtable.put("Details zu diesem Dokument einblenden", "Razkriti detajle k temu dokumentu");
        hashtable.put("Pr\u00fcfer (Verantwortlicher)", "Pregledovalec (odgovorni)");
        hashtable.put("Pr\u00fcfung", "Pregled");
        hashtable.put("Kommentar zur Pr\u00fcfung", "Komentar k pregledu");
        hashtable.put("i.V.", "v.d.");
        hashtable.put("Aufgabe durchgewunken", "Naloga je bila odobrena");
        hashtable.put("Versp\u00e4tete Aufgabe \u00fcbernommen von", "Zamujena naloga, ki jo prevzame");
        hashtable.put("Grafische Planpr\u00fcfung", "Grafi\u010dni pregled na\u010drta");
        hashtable.put("Dateianhang \u00f6ffnen", "Odpreti prilo\u017eeno datoteko");
        hashtable.put("Grafische Planpr\u00fcfung hinzuf\u00fcgen", "Dodati grafi\u010dni pregled na\u010drta");
        hashtable.put("Grafische Pr\u00fcfung", "Grafi\u010dni pregled");
        hashtable.put("Grafische Planpr\u00fcfung l\u00f6schen", "Izbrisati grafi\u010dni pregled na\u010drta");
        hashtable.put("Grafische Planpr\u00fcfung \u00f6ffnen", "Odpreti grafi\u010dni pregled");
        hashtable.put("Lokal gew\u00e4hlte Datei", "Lokalno izbrana datoteka");
        hashtable.put("Vorschau", "Pregled");
        hashtable.put("Datei w\u00e4hlen", "Izbrati datoteko");
        hashtable.put("Anschliessend mit 'Senden' auf den Server \u00fcbertragen und pr\u00fcfen",
                "V nadaljevanju s 'Poslati' prenesti na server in pregledati");
        hashtable.put("Vorschau nicht verf\u00fcgbar", "Pregleda ni na voljo");
        hashtable.put("Dateiname lokal", "Lokalno ime datoteke");
        hashtable.put("pdf- Planvorschau", "Pdf-pregled na\u010drta");
        hashtable.put("Alternative Plannummer", "Alternativna \u0161tevilka na\u010drta");
        hashtable.put("Rotationswinkel", "Kot rotacije");
        hashtable.put("Gr\u00f6\u00dfe", "Velikost");
        hashtable.put("Versionsnummer \u00e4ndern", "Spremeniti \u0161tevilko verzije");
        hashtable.put("Status Planinterpretation", "Status interpretacije na\u010drta");
        hashtable.put("erweiterte Pr\u00fcferzuteilung", "Raz\u0161irjena dodelitev pregledovalcev");
        hashtable.put("Zu den im Pr\u00fcfblatt definierten Pr\u00fcfern, k\u00f6nnen optional folgende weitere Pr\u00fcfer ausschlie\u00dflich f\u00fcr diesen Plan eingeteilt werden.",
                "K pregledovalcem, definiranim v preglednem listu, so lahko opcijsko, izklju\u010dno za ta na\u010drt, dodeljeni naslednji pregledovalci.");
        hashtable.put("Plan upload: Schritt 2 - Signieren", "Prenos na\u010drta od sebe: korak 2 - podpisati");
        hashtable.put("Dateiname temp.", "Za\u010dasno ime datoteke.");
        hashtable.put("\u00c4nderungsvermerke", "Opombe o spremembah");
        hashtable.put("Bemerkung zur Ung\u00fcltigerkl\u00e4rung<br> der vorhergehenden Version",
                "Opomba o izjavi o razveljavitvi<br> pedhodne verzije");
        hashtable.put("Stellungnahme zu diesem upload", "Stali\u0161\u010de o tem prenosu od sebe");
        hashtable.put("Stellungnahme zu", "Stali\u0161\u010de o");
        hashtable.put("Diese Pr\u00fcfphase erfordert eine Freigabe. Der Freigabeknoten ist aber nicht besetzt!",
                "Ta faza pregleda zahteva odobritev. Toda odobritveno vozli\u0161\u010de ni zasedeno!");
        hashtable.put("Das upload kann nicht fortgesetzt werden. Bitte kontaktieren Sie den Projektadministrator.",
                "S prenosom od sebe ni mogo\u010de nadaljevati. Kontaktirajte prosim projektnega administratorja.");
        hashtable.put("F\u00fcr den Knoten <i>%s</i> wurden keine Pr\u00fcfer zugeteilt.",
                "K vozli\u0161\u010dem <i>%s</i> niso bili dodeljeni pregledovalci.");
        hashtable.put("Der Plan wird zum ersten nachfolgenden Pr\u00fcfknoten mit g\u00fcltigen Pr\u00fcferzuteilungen weitergeleitet",
                "Na\u010drt bo posredovan k prvemu naslednjemu preglednemu vozli\u0161\u010du z veljavnimi dodelitvami pregledovalcev");
        hashtable.put("Sie k\u00f6nnen aber optionale zus\u00e4tzliche Pr\u00fcfer f\u00fcr diesen Pr\u00fcfknoten w\u00e4hlen.",
                "Vendar lahko za to pregledno vozli\u0161\u010de izberete opcijske poljubne dodatne pregledovalce.");
        hashtable.put("Wenn Sie keine zus\u00e4tzlichen Pr\u00fcfer w\u00e4hlen, wird der Plan zum ersten nachfolgenden Pr\u00fcfknoten mit g\u00fcltigen Pr\u00fcferzuteilungen weitergeleitet",
                "\u010ce ne boste izbrali dodatnih pregledovalcev, bo na\u010drt posredovan k prvemu naslednjemu preglednemu vozli\u0161\u010du z veljavnimi dodelitvami pregledovalcev");
        hashtable.put("Es wurde auch kein nachfolgender Pr\u00fcfknoten mit g\u00fcltigen Pr\u00fcferzuteilungen gefunden.",
                "Tudi nobenega naslednjega preglednega vozli\u0161\u010da z veljavnimi dodelitvami pregledovalcev ni bilo mogo\u010de najti.");
        hashtable.put("Sie m\u00fcssen optionale zus\u00e4tzliche Pr\u00fcfer f\u00fcr diesen Pr\u00fcfknoten w\u00e4hlen oder den Projektadministrator kontaktieren.",
                "Za to pregledno vozli\u0161\u010de morate izbrati opcijske dodatne pregledovalce ali pa kontaktirati projektnega administratorja.");
        hashtable.put("Pr\u00fcferzuteilung", "Dodelitev pregledovalcev");
        hashtable.put("Weitere Pr\u00fcfer zuteilen", "Dodeliti nadaljnje pregledovalce");
        hashtable.put("s\u00e4umige Pr\u00fcfung \u00fcbernehmen", "Prevzeti zamujeni pregled");
        hashtable.put("Wollen Sie die grafische Planpr\u00fcfung unwiederbringlich l\u00f6schen?",
                "\u017delite grafi\u010dni pregled na\u010drta neobnovljivo izbrisati?");
        hashtable.put("Wollen Sie den Dateianhang unwiederbringlich l\u00f6schen?",
                "\u017delite pripeto datoteko neobnovljivo izbrisat?");
        hashtable.put("Dateianhang l\u00f6schen", "Izbrisat pripeto datoteko");
        hashtable.put("Mit dieser Entscheidung unterbrechen Sie den aktuellen Pr\u00fcflauf!\nDer Planer muss zum Fortsetzen des Pr\u00fcflaufs eine neue Version uploaden.",
                "S to odlo\u010ditvijo prekinete aktualni potek pregleda!\nProjektant mora za nadaljevanje poteka pregleda nalo\u017eiti od sebe novo verzijo.");
        hashtable.put("Speichern und in die Signaturmappe", "Shraniti in v podpisno mapo");
        hashtable.put("Sofort Signieren", "Takoj podpisati");
        hashtable.put("(Pr\u00fcfung wurde in Signaturmappe abgelegt.)",
                "(Pregled je bil odlo\u017een v podpisno mapo.)");
        hashtable.put("Planpr\u00fcfung Status", "Status pregled na\u010drta");
        hashtable.put("Datenexport Planpr\u00fcfungsstatus", "Izvoz podatkov - status pregled na\u010drta");
        hashtable.put("Export s\u00e4mtlicher relevanter Pr\u00fcfdaten nach Excel",
                "Izvoz vseh relevantnih podatkov pregleda v Excel");
        hashtable.put("Suche", "Iskanje");
        hashtable.put("Wollen Sie die Suche l\u00f6schen?", "\u017delite brisati iskanje?");
        hashtable.put("Suche l\u00f6schen", "Brisati iskanje");
        hashtable.put("Pr\u00fcfphase", "Faza pregleda");
        hashtable.put("Hilfe zur Suche", "Pomo\u010d za iskanje");
        hashtable.put("Es k\u00f6nnen mehrere Suchbegriffe durch Leerzeichen getrennt eingegeben werden. Wenn ein bestimmter Suchbegriff Leerzeichen enth\u00e4lt, k\u00f6nnen Sie diese durch Anf\u00fchrungszeichen sch\u00fctzen. Beispiele",
                "Mo\u017eno je vstaviti ve\u010d iskalnih izrazov lo\u010denih s presledki. Kadar neki dolo\u010deni iskalni izraz vsebuje presledek, ga lahko \u0161\u010ditite z narekovaji. Primeri");
        hashtable.put("Suchbegriff", "Iskalni izraz");
        // Search examples are identity entries, so the example search terms are shown unchanged.
        hashtable.put("AN BG ST", "AN BG ST");
        hashtable.put("Resultat", "Rezultat");
        hashtable.put("Alle Eintr\u00e4ge, die entweder 'AN', 'BG' oder 'ST' enthalten",
                "Vsi vnosi, ki vsebujejo ali 'AN', 'BG' ali 'ST'");
        // The quotes are part of the example text in both the key and the value.
        hashtable.put("'AN BG' 'ST'", "'AN BG' 'ST'");
        hashtable.put("Alle Eintr\u00e4ge, die genau den durch Leerzeichen getrennten Begriff 'AN BG' enthalten, sowie alle Eintr\u00e4ge welche den Begriff 'ST' beinhalten.",
                "Vsi vnosi, ki vsebujejo to\u010dno s presledki lo\u010deni izraz 'AN BG', kot tudi vse vnose, ki vsebujejo izraz 'ST'. ");
        hashtable.put("Suche speichern", "Shraniti iskanje");
        hashtable.put("Pl\u00e4ne gel\u00f6schter Objektbl\u00e4tter ebenfalls anzeigen",
                "Prav tako prikazati na\u010drte izbrisanih objektnih listov");
        hashtable.put("Darstellung", "Predstavitev");
        hashtable.put("Suchen", "Iskati");
        hashtable.put("Pl\u00e4ne gel\u00f6schter Objektbl\u00e4tter/Dokumente ebenfalls anzeigen",
                "Prav tako prikazati izbrisane objektne liste/dokumente");
        hashtable.put("(freigegebene Version weiterhin g\u00fcltig)", "(odobrena verzija je \u0161e nadalje veljavna)");
        hashtable.put("Stichprobenartige Pr\u00fcfung durchf\u00fchren", "Opraviti naklju\u010dno izbrani pregled");
        hashtable.put("Plan ung\u00fcltig erkl\u00e4ren", "Na\u010drt razglasiti za neveljaven");
        hashtable.put("Plan ung\u00fcltig erkl\u00e4ren oder l\u00f6schen",
                "Na\u010drt razglasiti za neveljaven ali pa izbrisati");
        hashtable.put("Plan ung\u00fcltig erkl\u00e4ren und neue Version sofort hochladen",
                "Na\u010drt razglasiti za neveljaven in takoj nalo\u017eiti od sebe novo verzijo");
        hashtable.put("Neue Revision hochladen - bisherige freigegebene Version bleibt bis zur n\u00e4chsten Freigabe g\u00fcltig",
                "Nalo\u017eiti od sebe novo revizijo \u2013 dosedanja odoberena verzija ostane veljavna do naslednje dobritve");
        hashtable.put("Objektblatt/Dokument gel\u00f6scht - Status U",
                "Objektni list/dokument je izbrisan \u2013 status N");
        hashtable.put("Automatischer Plotauftrag", "Samodejni nalog za risanje");
        hashtable.put("Planzustellung per Post", "Dostava na\u010drta po po\u0161ti");
        hashtable.put("F\u00fcr folgende Projektteilnehmer wurde ein automatischer Plotauftrag generiert, dadurch ist eine Zusendung in Papierform Ihrerseits nicht notwendig.",
                "Za naslednje projektne udele\u017eene je bil generiran samodejni nalog za risanje, to pomeni, da vam ga ni treba poslati v papirni obliki.");
        hashtable.put("Folgende Projektteilnehmer w\u00fcnschen die Zusendung des gerade upgeloadeten Plans in Papierform.",
                "Naslednji projektni udele\u017eenci \u017eelijo dostavo, pravkar od sebe nalo\u017eenih na\u010drtov, v papirni obliki.");
        hashtable.put("Des Weiteren wurden automatische Plotauftr\u00e4ge f\u00fcr andere Projektteilnehmer generiert.",
                "Razen tega so bili generirani samodejni nalogi za risanje za druge projektne udele\u017eence.");
        hashtable.put("Empf\u00e4nger", "Prejemnik");
        hashtable.put("Adresse", "Naslov");
        hashtable.put("Weiter", "Dalje");
        hashtable.put("Pr\u00fcfung signieren", "Podpisati pregled");
        hashtable.put("\u00dcbernahme s\u00e4umiger Pr\u00fcfung signieren", "Podpisati prevzem zamujenih pregledov");
        hashtable.put("Folgende Daten werden von Ihnen signiert", "Naslednji podatki bodo podpisani z va\u0161e strani");
        hashtable.put("gespeichert", "Shranjeno");
        hashtable.put("abgeholt - nicht gespeichert", "Dvignjeno \u2013 ni shranjeno");
        hashtable.put("am", "dne");
        hashtable.put("Planverzeichnis", "Ozna\u010dba na\u010drta");
        hashtable.put("Auswahl des in \"Verwendeten Unterlagen\" zu verkn\u00fcpfenden Dokumentes/Planes",
                "Izbor dokumenta/na\u010drta, ki ga je treba povezati v \"Uporabljena dokumentacija\"");
        hashtable.put("Mit den Suchoptionen k\u00f6nnen Sie Ihre Auswahlliste einschr\u00e4nken um schnell das gesuchte Dokument zu finden. Mit \"Referenz speichern\" wird das Dokument verkn\u00fcpft und das Fenster geschlossen.",
                "Z iskalnimi opcijami lahko omejite seznam na o\u017eji izbor, da bi hitro na\u0161li iskani dokument. S \"Shraniti referenco\" bo dokument povezan in okno zaprto.");
        hashtable.put("Fenster schlie\u00dfen", "Zapreti okno");
        hashtable.put("Eingabe von Wortteilen m\u00f6glich, ODER Verkn\u00fcpfung mehrerer W\u00f6rter durch Leerzeichen getrennt",
                "Mo\u017eno je vstavljati dele besed ALI povezati ve\u010d besed lo\u010denih s presledkom");
        hashtable.put("Eingabe von Wortteilen m\u00f6glich", "Mo\u017eno je vstavljati dele besed ");
        hashtable.put("Referenz speichern und Fenster schlie\u00dfen", "Shraniti referenco in zapreti okno");
        hashtable.put("abgeholt", "Dvignjeno");
        hashtable.put("Objektblatt\n[Pr\u00fcfblatt]", "Objektni list\n[pregledni list]");
        hashtable.put("Details zu diesem Dokument ausblenden", "Zakriti detajle k temu dokumentu");
        hashtable.put("Freie Pr\u00fcfung durchf\u00fchren", "Opraviti proste preglede");
        hashtable.put("Plannummer Titel / Inhalt", "\u0160tevilka na\u010drta naslov / vsebina");
        hashtable.put("Mit dieser Signatur zeichnen Sie alle oben gelisteten Pr\u00fcfungen!",
                "S tem podpisom ozna\u010dite vse zgoraj na\u0161tete preglede!");
        hashtable.put("Dokument und Versionen", "Dokument in verzije");
        hashtable.put("\u00c4nderungsvermerke / Uploadkommentar", "Opombe o spremembah / komentar o prenosih od sebe");
        hashtable.put("upload durch", "Od sebe nalo\u017eil ga je");
        hashtable.put("Zugrundeliegender Freigabeplan f\u00fcr diesen Bestandsplan",
                "Odobreni na\u010drt, ki slu\u017ei kot podlaga za ta na\u010drt izvedenih del");
        hashtable.put("(unver\u00e4ndert \u00fcbernommen)", "(Prevzet nespremenjen)");
        hashtable.put("Dokumentversion permanent l\u00f6schen", "Verzija dokumenta trajno izbrisana");
        hashtable.put("Dokument wurde gel\u00f6scht", "Dokument je bil izbrisan");
        hashtable.put("Dokument wurde f\u00fcr ung\u00fcltig erkl\u00e4rt", "Dokument je bil razveljavljen");
        hashtable.put("wer (Verantwortlicher)", "Kdo (Odgovorni)");
        hashtable.put("Typ", "Tip");
        hashtable.put("Pr\u00fcfung l\u00f6schen", "Izbrisati pregled");
        hashtable.put("Stellungnahmen zu diesem upload", "Stali\u0161\u010da o tem prenosu od sebe");
        hashtable.put("Planer (Verantwortlicher)", "Projektant (Odgovorni)");
        hashtable.put("Knoten l\u00f6schen, zur\u00fcck zum vorhergehenden Knoten und Aufgaben generieren.",
                "Izbrisati vozli\u0161\u010de, nazaj k predhodnemu vozli\u0161\u010du in generirati naloge.");
        hashtable.put("N\u00e4chsten Knoten mit Aufgaben erzeugen", "Izdelati naslednje vozli\u0161\u010de z nalogami");
        hashtable.put("Fehlende Pr\u00fcferaufgabe erzeugen und obsolete l\u00f6schen",
                "Izdelati manjkajo\u010de naloge za pregledovalce in izbrisati zastarele");
        hashtable.put("Fehlende Planeraufgabe erzeugen", "Izdelati manjkajo\u010de naloge za pregledovalce ");
        hashtable.put("optionale Pr\u00fcfung", "Opcijski pregled");
        hashtable.put("Kommentare zu vorhergehenden Pr\u00fcfungen", "Komentarji k predhodnim pregledom");
        hashtable.put("Kommentar l\u00f6schen", "Izbrisati komentar");
        hashtable.put("Pr\u00fcfl\u00e4ufe", "Poteki pregledov");
        hashtable.put("Pr\u00fcflauf hinzuf\u00fcgen", "Dodati potek pregleda");
        hashtable.put("Zellen", "Celice");
        hashtable.put("default Pr\u00fcflauf", "Privzeti potek pregleda");
        hashtable.put("Zelle bearbeiten", "Obdelati celico");
        hashtable.put("Zelle hinzuf\u00fcgen", "Dodati celico");
        hashtable.put("Wollen Sie den Pr\u00fcflauf unwiederbringlich l\u00f6schen?",
                "\u017delite neobnovljivo izbrisati potek pregleda?");
        hashtable.put("Objektblattdefinitionen", "Definicije objektnega lista");
        hashtable.put("Objektblattdefinition hinzuf\u00fcgen", "Dodati definicijo objektnega lista");
        hashtable.put("Wollen Sie die Vorlage unwiederbringlich l\u00f6schen?",
                "\u017delite neobnovljivo izbrisati predlogo?");
        hashtable.put("Kommentaroption", "Opcija za komentiranje");
        hashtable.put("Wert", "Vrednost");
        hashtable.put("Zelle beenden", "Zaklju\u010diti celico");
        hashtable.put("Pr\u00fcfoption", "Opcija pregleda");
        hashtable.put("Dokumentstatus", "Status dokumenta");
        hashtable.put("Versionsnr. Teil A", "\u0160tevilka verzije Del A");
        hashtable.put("Teil A Format", "Format Dela A");
        hashtable.put("Versionsnr. Teil B", "\u0160tevilka verzije Del B");
        hashtable.put("Teil B Format", "Format Dela B");
        hashtable.put("Optionale Pr\u00fcfoption", "Opcijske opcije pregledov ");
        hashtable.put("Diese Pr\u00fcfoption wird nur dann im Pr\u00fcfinterface angeboten, wenn in der Zellverbindung zur Zielzelle eine entsprechende Regel den Wert true ergibt.",
                "Ta opcija pregleda bo ponujena v preskusnem vmesniku kadar bo v povezavi celic, za ciljno celico, ustrezno pravilo dalo vrednost true.");
        hashtable.put("Wollen Sie die Pr\u00fcfoption unwiederbringlich l\u00f6schen?",
                "\u017delite opcijo pregleda neobnovljivo izbrisati?");
        // HTML italic tags around part of the label. The key includes the tags as literal
        // characters.
        hashtable.put("Option f\u00fcr <i>Aufgaben durchwinken</i>", "Odobriti</i> opcijo za <i>naloge");
        hashtable.put("Pr\u00fcfoptionen und ihre Pr\u00fcfbereiche (Vorlage)",
                "Opcije pregleda in njihova podro\u010dja pregleda (predloga)");
        hashtable.put("Bezeichnung / Spalte", "Ozna\u010dba / Stolpec");
        hashtable.put("Fach-/ Pr\u00fcfbereich", "Strokovno podro\u010dje / Podro\u010dje pregleda");
        hashtable.put("Aufgaben der Fachbereiche/Plankopftext",
                "Naloge strokovnih podro\u010dij/besedilo glave na\u010drta");
        hashtable.put("Text der am Plankopf im Fall positiver Entscheidung dargestellt wird",
                "Tekst, ki bo prikazan v glavi na\u010drta v primeru pozitivne odlo\u010ditve");
        hashtable.put("Farbe der Redliningkommentare definieren", "Definirati barvo redlining komentarjev");
        hashtable.put("Farbe Redlining", "Redlining barva");
        hashtable.put("Signatur auf Plankopf abbilden", "Podpis preslikati na glavo na\u010drta");
        hashtable.put("am Plankopf darstellen", "Prikazati na glavi na\u010drta");
        hashtable.put("Wollen Sie das Pr\u00fcfgebiet unwiederbringlich l\u00f6schen?",
                "\u017delite neobnovljivo izbrisati podro\u010dje pregleda?");
        hashtable.put("Das Pr\u00fcfgebiet kann nicht gel\u00f6scht werden! Es muss mindestens ein Pr\u00fcfgebiet existieren.",
                "Podro\u010dja pregleda ni mogo\u010de izbrisati! Obstajati mora vsaj eno podro\u010dje pregleda.");
        hashtable.put("Pr\u00fcfoptionen", "Opcije pregleda");
        hashtable.put("Pr\u00fcfoption hinzuf\u00fcgen", "Dodati opcijo pregleda");
        hashtable.put("Pr\u00fcfgebiete bearbeiten", "Obdelati obmo\u010dja pregleda");
        hashtable.put("Wollen Sie den Eintrag unwiederbringlich l\u00f6schen?",
                "\u017delite vnos neobnovljivo izbrisati?");
        hashtable.put("Kommentaroptionen", "Opcije za komentiranje");
        hashtable.put("Kommentaroption hinzuf\u00fcgen", "Dodati opcijo za komentar");
        // Singular and plural warnings each use a positional %1$s for the names.
        hashtable.put("Achtung: F\u00fcr den Pr\u00fcflauf mit Namen %1$s wurde keine Default-Startzelle definiert!",
                "Pozor: za potek pregleda z imenom %1$s ni bila definirana nobena privzeta zagonska celica!");
        hashtable.put("Achtung: F\u00fcr die Pr\u00fcfl\u00e4ufe mit Namen %1$s wurden keine Default-Startzellen definiert!",
                "Pozor: za potek pregleda z imenom %1$s ni bila definirana nobena privzeta zagonska celica!");
        hashtable.put("Format A Version", "Verzija format A");
        hashtable.put("Format B Version", "Format verzija B");
        hashtable.put("L\u00e4nge A Version", "Verzija dol\u017eine A");
        hashtable.put("L\u00e4nge B Version", "Verzija dol\u017eine B");
        hashtable.put("Trennzeichen", "Presledek");
        hashtable.put("Musterplanschild obligatorisch", "Obvezni vzorec glave na\u010drta");
        hashtable.put("Zelle beend.", "Zaklju\u010diti celico");
        hashtable.put("Freigabeversion erfordert Absprache", "Odobrena verzija zahteva dogovor");
        hashtable.put("Version l\u00f6schen", "Izbrisati verzijo");
        hashtable.put("Version ung\u00fcltig", "Neveljavna verzija");
        hashtable.put("Dokument ung\u00fcltig", "Neveljavni dokument");
        hashtable.put("Weitere Parameter f\u00fcr Knoten %s", "Nadaljnji parametri za vozli\u0161\u010de %s");
        hashtable.put("Planeroptionen", "Projektantske opcije");
        hashtable.put("Erweiterte Pr\u00fcferzuteilung - Rolle", "Raz\u0161irjena dodelitev pregledovalcev - vloge");
        hashtable.put("Der Planer kann im Zuge des uploads eines Plans ausschlie\u00dflich zur Pr\u00fcfung desselben weitere Pr\u00fcfer bestimmen",
                "Projektant lahko v teku nalaganja na\u010drta od sebe, izklju\u010dno za pregled istega na\u010drta, dolo\u010di nadaljnje pregledovalce");
        hashtable.put("Vorhergehende Pr\u00fcfungen kommentieren mit Kommentaroption",
                "Komentirati predhodne preglede z opcijo za komentiranje");
        hashtable.put("Position", "Postavka");
        hashtable.put("Selektieren", "Selekcionirati");
        hashtable.put("Auszul\u00f6sende Ereignisse definieren", "Definirati spro\u017eilne dogodke");
        hashtable.put("Regel", "Pravilo");
        hashtable.put("zu Beginn", "Na za\u010detek");
        hashtable.put("Regel zum \u00dcberspringen des Knotens definieren",
                "Definirati pravilo za presko\u010ditev vozli\u0161\u010da");
        hashtable.put("Regel zum \u00dcberspringen des Knotens im Zuge der Pr\u00fcfung bzw. Bearbeiten des Pr\u00fcfblatts",
                "Pravilo za presko\u010ditev vozli\u0161\u010da v teku pregleda oz. obdelave preglednega lista");
        hashtable.put("Pr\u00fcflaufzelle", "Celica poteka pregleda");
        hashtable.put("Code", "Koda");
        hashtable.put("(optional)", "(opcijsko)");
        hashtable.put("Svg Farbe", "Svg barva");
        hashtable.put("Default Startzelle", "Privzeta zagonska celica");
        hashtable.put("ist Pr\u00fcflaufendzelle", "Dejanska celica teko\u010dega pregleda");
        hashtable.put("Eintrittszelle f\u00fcr unver\u00e4nderten Bestandsplan",
                "Vstopna celica za nespremenjen na\u010drt izvedenih del");
        hashtable.put("Upload widerrufen erm\u00f6glichen", "Omogo\u010diti preklic prenosa od sebe");
        hashtable.put("(nur solange keine Pr\u00fcfung vorhanden)", "(samo tako dolgo dokler ni prisotnega pregleda)");
        hashtable.put("Pr\u00fcfungstyp", "Tip pregleda");
        hashtable.put("Pr\u00fcfoption bearbeiten", "Obdelati opcijo pregleda");
        hashtable.put("weitere Knotenparameter", "Nadaljnji vozli\u0161\u010dni parametri");
        hashtable.put("Freie Pr\u00fcfungen", "Prosti pregledi");
        hashtable.put("Resultatsoption", "Opcija rezultata");
        hashtable.put("Rolle & Defaultbesetzung", "Vloga & privzeta zasedba");
        hashtable.put("Erstmaliger Zelleintritt", "Prvi vstop v celico");
        hashtable.put("Eintrittsbedingung ", "Vstopni pogoj ");
        hashtable.put("Erkl\u00e4rung", "Pojasnilo");
        hashtable.put("Versionsnummer Teil A Initialisierung", "\u0160tevilka verzije Del A zagon");
        hashtable.put("Versionsnummer Teil B Initialisierung", "\u0160tevilka verzije Del B zagon");
        hashtable.put("Versionsnummer Teil A benutzerdefiniert",
                "\u0160tevilka verzije Del A definirano s strani uporabnika");
        // Capitalized Ja and Nein are separate from the lowercase keys and return lowercase
        // values.
        hashtable.put("Ja", "da");
        hashtable.put("Nein", "ne");
        hashtable.put("Versionsnummer Teil B benutzerdefiniert",
                "\u0160tevilka verzije Del B definirano s strani uporabnika");
        hashtable.put("Versionsnummer Teil A Format", "\u0160tevilka verzije Del A format");
        hashtable.put("Versionsnummer Teil B Format", "\u0160tevilka verzije Del B format");
        hashtable.put("Stellungnahme (Positionstyp)", "Stali\u0161\u010de (tip postavke)");
        hashtable.put("Dokumentstatus \u00e4ndern", "Spremeniti status dokumenta");
        hashtable.put("Zellverbindungen", "Povezave celic");
        hashtable.put("Eingehende Zelle", "Vhodna celica");
        hashtable.put("Verbindungsregel", "Povezovalno pravilo");
        hashtable.put("Ist Defaultweg:", "Dejanska privzeta pot:");
        hashtable.put("Diese Zellverbindung f\u00fcr Ung\u00fcltig erkl\u00e4ren und neue Version uploaden in einem Schritt erm\u00f6glichen",
                "To povezavo celic razglasiti za neveljavno in omogo\u010diti nalo\u017eiti od sebe novo verzijo v enem koraku");
        hashtable.put("Diese Zellverbindung f\u00fcr Upload einer Revision erm\u00f6glichen",
                "To povezavo celic omogo\u010diti za nalo\u017eiti revizijo od sebe");
        hashtable.put("Versionsnummer Teil A Modifikation", "\u0160tevilka verzije Del A modifikacija");
        hashtable.put("Versionsnummer Teil B Modifikation", "\u0160tevilka verzije Del B modifikacija");
        hashtable.put("Benutzerinteraktion", "Interakcija uporabnika");
        hashtable.put("Alte Version X", "Stara verzija X");
        hashtable.put("Teil A Format:", "Del A format:");
        hashtable.put("Teil B Format:", "Del B format:");
        hashtable.put("Teil A:", "Del A:");
        hashtable.put("Teil B:", "Del B:");
        hashtable.put("Text f\u00fcr automatisch generiertes Uploadkommentar:",
                "Tekst za samodejno generirano nalaganje komentarja od sebe:");
        hashtable.put("Stellungnahme (Positionstyp):", "Stali\u0161\u010de (tip postavke):");
        hashtable.put("Dokumentstatus \u00e4ndern Zieldatei:", "Spremeniti status dokumenta ciljne datoteke:");
        hashtable.put("Dokumentstatus \u00e4ndern Quelldatei:", "Spremeniti status dokumenta izvorne datoteke:");
        hashtable.put("Plotvorlage manueller Plotauftrag", "Predloge za risanje ro\u010dnega naloga za risanje");
        hashtable.put("Rechnungsempf\u00e4nger", "Prejemnik ra\u010duna");
        hashtable.put("Addresse bearbeiten", "Obdelati naslov");
        hashtable.put("Addresse hinzuf\u00fcgen", "Dodati naslov");
        hashtable.put("Auftragnehmer", "Izvajalec");
        hashtable.put("Art der Lieferung", "Vrsta dobave");
        hashtable.put("Zus\u00e4tzliche Informationen", "Dodatne informacije");
        hashtable.put("Bestellte Positionen", "Naro\u010dene postavke");
        hashtable.put("Papier", "Papir");
        hashtable.put("Falten", "Zlaganje");
        hashtable.put("Spiegeln", "Zrcaliti");
        hashtable.put("Skalieren", "Skalirati");
        hashtable.put("Anzahl", "\u0160tevilo");
        hashtable.put("Stk", "Kos");
        hashtable.put("Plotvorlagen", "Predloge za risanje");
        hashtable.put("Aufgaben Plotauftrag Lieferbest\u00e4tigung auf ihre Konsistenz pr\u00fcfen und inkonsistente erg\u00e4nzen/l\u00f6schen!",
                "Naloge potrditev dobave naloga za risanje preveriti glede konsistence in nekonsistentne dopolniti/izbrisati!");
        hashtable.put("Aufgaben Plotauftrag Lieferbest\u00e4tigung pr\u00fcfen und inkonsistente erg\u00e4nzen/l\u00f6schen",
                "Naloge potrditev dobave naloga za risanje preveriti glede konsistence in nekonsistentne dopolniti/izbrisati");
        hashtable.put("Aufgaben Plotauftrag Lieferbest\u00e4tigung auf ihre Konsistenz pr\u00fcfen!",
                "Naloge potrditev dobave naloga za risanje preveriti glede konsistence!");
        hashtable.put("Aufgaben Plotauftrag Lieferbest\u00e4tigung pr\u00fcfen",
                "Preveriti naloge  potrditev dobave naloga za risanje");
        hashtable.put("Neue Plotvorlage vom Typ", "Nove predloge za risanje tipa");
        hashtable.put("hinzuf\u00fcgen", "Dodati");
        hashtable.put("Es wurde kein Auftragnehmer ausgew\u00e4hlt! F\u00fcr einen g\u00fcltigen Plotauftrag muss ein g\u00fcltiger Auftragnehmer ausgew\u00e4hlt sein, bitte w\u00e4hlen Sie einen aus der zugeh\u00f6rigen Selectbox aus.",
                "Noben izvajalec ni bil izbran! Za veljavno naro\u010dilo risanja je treba izbrati veljavnega naro\u010dnika. Izberite prosim enega iz pripadajo\u010dega izbirnega polja.");
        hashtable.put("Es wurde kein Rechnungsempf\u00e4nger ausgew\u00e4hlt! F\u00fcr einen g\u00fcltigen Plotauftrag muss ein g\u00fcltiger Rechnungsempf\u00e4nger ausgew\u00e4hlt sein, bitte w\u00e4hlen Sie einen aus der zugeh\u00f6rigen Selectbox aus.",
                "Noben prejemnik ra\u010duna ni bil izbran! Za veljavno naro\u010dilo risanja je treba izbrati veljavnega prejemnika ra\u010duna. Izberite prosim enega iz pripadajo\u010dega izbirnega polja.");
        hashtable.put("F\u00fcr ein oder mehrere Positionen wurde als Anzahl '0' eingegeben sowie kein Empf\u00e4nger ausgew\u00e4hlt.",
                "Za eno ali ve\u010d postavk je bila za \u0161tevilo vstavljena '0', kot tudi ni bil izbran noben prejemnik.");
        hashtable.put("F\u00fcr ein oder mehrere Positionen wurde als Anzahl '0' eingegeben.",
                "Za eno ali ve\u010d postavk je bila za \u0161tevilo vstavljena '0'.");
        hashtable.put("F\u00fcr ein oder mehrere Positionen wurde kein Empf\u00e4nger angegeben.",
                "Za eno ali ve\u010d postavk ni bil izbran noben prejemnik.");
        hashtable.put("Bitte \u00e4ndern Sie diese Konfiguration oder l\u00f6schen Sie diese Positionen durch klicken auf das L\u00f6schen-Symbol in der Aktionsleiste!",
                "Spremenite prosim to konfiguracijo ali izbri\u0161ite te postavke s klikom na simbol Izbrisati na akcijskem traku!");
        hashtable.put("Fehlerhafte Konfiguration", "Konfiguracija z napako");
        hashtable.put("Bei der Validierung der Daten wurden Fehler gefunden:",
                "Pri preverjanju podatkov so bile najdene napake:");
        hashtable.put("Bei der Validierung der Daten ist ein Fehler aufgetreten, bitte kontaktieren Sie Ihren Systemadministrator.",
                "Pri preverjanju podatkov se je pojavila napaka, kontaktirajte prosim va\u0161ega sistemskega administratorja.");
        hashtable.put("Manuellen Plotauftrag bearbeiten und signieren",
                "Obdelati ro\u010dni nalog za risanje in podpisati");
        hashtable.put("Lieferung an", "Dobava do");
        hashtable.put("Rechnungsadresse: siehe Auftraggeber", "Naslov za izstavitev ra\u010duna: glej pod narocnik");
        hashtable.put("Liefertermin", "Termin dobave");
        hashtable.put("Zus\u00e4tzliche Informationen zum aktuellen Plotauftrag:",
                "Dodatne informacije k aktualnemu nalogu za risanje:");
        hashtable.put("Kundennummer", "\u0160tevilka stranke");
        hashtable.put("Fl\u00e4che", "Povr\u0161ina");
        hashtable.put("z.Hd.", "V roke");
        hashtable.put("Fl\u00e4chensummen", "Vsote povr\u0161in");
        hashtable.put("Zus\u00e4tzliche Informationen:", "Dodatne informacije:");
        hashtable.put("Lieferbest\u00e4tigung", "Potrditev dobave");
        hashtable.put("Bemerkung", "Opomba");
        hashtable.put("Lieferbest\u00e4tigung der oben gew\u00e4hlten Positionen",
                "Potrditev dobave zgoraj izbranih postavk");
        hashtable.put("ok", "ok");
        hashtable.put("nicht ok", "ni ok");
        hashtable.put("Lieferung best\u00e4tigen", "Potrditi dobavo");
        hashtable.put("Auftraggeber", "Naro\u010dnik");
        hashtable.put("erstellt", "izdelano");
        hashtable.put("Eingang", "Sprejem");
        hashtable.put("Lieferung", "Dobava");
        hashtable.put("Beim Versuch, die Vorlage zu l\u00f6schen, wurden aktive Referenzen in Pr\u00fcfbl\u00e4ttern gefunden. Damit die Vorlage gel\u00f6scht werden kann, m\u00fcssen diese Referenzen entfernt werden.",
                "Pri poskusu brisanja predloge so bile najdene aktivne reference v preglednih listih. Da bi lahko izbrisali to predlogo je treba te reference odstraniti.");
        hashtable.put("Referenzen entfernen und Vorlage l\u00f6schen", "Odstraniti reference in izbrisati predlogo");
        hashtable.put("Wenn Sie diese Option w\u00e4hlen, werden die Referenzen automatisch entfernt, anschlie\u00dfend wird die Vorlage gel\u00f6scht.",
                "\u010ce izberete to opcijo, bodo reference samodejno odstranjene, v nadaljevanju bo predloga izbrisana.");
        hashtable.put("Die Vorlage mit Referenzen wird nicht gel\u00f6scht.", "Predloga z referencami ne bo izbrisana.");
        hashtable.put("Durch Klicken auf OK wird der angezeigte Plotauftrag generiert.",
                "S klikom na ok bo generiran prikazani nalog za risanje.");
        hashtable.put("Plotauftr\u00e4ge", "Naro\u010dila za risanje");
        // A hyphenated word split by an HTML break. A variant split by a space instead of a break
        // is stored in the second fill method.
        hashtable.put("entgegen-<br>genommen", "Sprejeti-<br>");
        hashtable.put("angenommen", "Privzeto");
        hashtable.put("abgelehnt", "Zavrnjeno");
        hashtable.put("Lieferbest\u00e4tigung pr\u00fcfen", "Preveriti potrditev dobave");
        hashtable.put("Manuellen Plotauftrag erstellen", "Izdelati ro\u010dni nalog za risanje");
        hashtable.put("Reproanstalt", "Studio za risanje");
        hashtable.put("Rechnungsadresse", "Naslov za izstavitev ra\u010duna");
        hashtable.put("Plottauftrag erstellen", "Izdelati nalog za risanje");
        hashtable.put("Plotvorlage automatischer Plotauftrag - Empf\u00e4nger Projektteilnehmer",
                "Predloga za risanje samodejnega naro\u010dila za risanje \u2013 prejemnik udele\u017eenec projekta");
        hashtable.put("Plotvorlage automatischer Plotauftrag - Empf\u00e4nger Pr\u00fcflaufpositionen",
                "Predloga za risanje samodejnega naloga za risanje \u2013 prejemnik postavk poteka pregleda");
        hashtable.put("Lieferung an alle Projektteilnehmer des Pr\u00fcfknotens",
                "Dostava vsem udele\u017eencem projekta nekega preglednega vozli\u0161\u010da");
        hashtable.put("Option <i>Pl\u00e4ne per Post zusenden</i> auswerten",
                "Opcijo <i>Na\u010drte poslati po po\u0161ti<i> ovrednotiti");
        hashtable.put("Lieferscheine", "Dobavnice");
        hashtable.put("Dieser Plotauftrag enth\u00e4lt mehrere Lieferadressen f\u00fcr die separate Lieferscheine erzeugt werden m\u00fcssen. Diese k\u00f6nnen Sie in Form eines komprimierten ZIP-Archivs herunterladen. Wenn Sie fortfahren werden Sie auf eine \u00dcbersichtsseite f\u00fcr Sammeldownloads navigiert, auf der Sie 'Datei Speichern' beim entsprechenden Plotauftrag ausw\u00e4hlen m\u00fcssen.",
                "To naro\u010dilo za risanje vsebuje ve\u010d dostavnih naslovov za katere je treba izdelati lo\u010dene dobavnice. Slednje si lahko nalo\u017eite v obliki stisnjenega ZIP-arhiva. V nadaljevanju boste preusmerjeni na pregledno stran za skupno nalaganje, na kateri morate pri ustreznem naro\u010dilu za risanje izbrati 'Datoteka Shraniti'.");
        hashtable.put("Einzelne Lieferscheine je Lieferadresse im Paket generieren und herunterladen",
                "Posamezne dobavnice generirati v paketu glede na naslov dostave in nalo\u017eiti");
        hashtable.put("Lieferschein", "Dobavnica");
        hashtable.put("pdf- Formular Lieferschein anzeigen", "Prikazati pdf-formular dobavnice");
        hashtable.put("Auftragsbest\u00e4tigung", "Potrditev naro\u010dila");
        hashtable.put("Auftragseingang", "Sprejem naro\u010dila");
        hashtable.put("am %s durch %s", "dne %s s strani %s");
        hashtable.put("Entscheidung", "Odlo\u010ditev");
        hashtable.put("Auftragserledigung", "Izvr\u0161itev naro\u010dila");
        hashtable.put("annehmen", "Sprejeti");
        hashtable.put("ablehnen", "Zavrniti");
        hashtable.put("erledigt ok", "Izvr\u0161eno ok");
        hashtable.put("erledigt nicht ok", "Izvr\u0161eno ni ok");
        hashtable.put("Annehmen/Sp\u00e4ter Erledigen", "Sprejeti/kasneje izvr\u0161iti");
        hashtable.put("Annehmen und Erledigen", "Sprejeti in izvr\u0161iti");
        hashtable.put("Erledigen", "Izvr\u0161iti");
        hashtable.put("Original", "Original");
        hashtable.put(" - eigene Anfragen", " - Lastne zahteve");
        hashtable.put(" - eingegangene Anfragen", " - Prispele zahteve");
        hashtable.put("angefordert durch", "Zahtevano s strani");
        hashtable.put("angefordert von", "Zahtevano od");
        hashtable.put("Anfrage", "Zahteva");
        hashtable.put("Annahme", "Sprejetje");
        hashtable.put("bereitgestellt", "Zagotovljeno");
        hashtable.put("Durch Klick auf OK wird die Anfrage sowie eine m\u00f6glicherweise bestehende Aufgabe gel\u00f6scht!",
                "S klikom na OK bo izbrisana zahteva, kakor tudi eventualno obstoje\u010da naloga!");
        hashtable.put("Anfrage l\u00f6schen", "Izbrisati zahtevo");
        hashtable.put("Datei downloaden", "Prenesti datoteko");
        hashtable.put("angefordert f\u00fcr", "Zahtevano za");
        hashtable.put("Originaldokument bereitstellen", "Zagotoviti izvorni dokument");
        hashtable.put("Anforderung bereitstellen", "Ugoditi zahtevi");
        hashtable.put("Anforderung ablehnen", "Zavrniti zahtevo");
        hashtable.put("Originaldatei w\u00e4hlen", "Izbrati izborno datoteko");
        hashtable.put("Hinweis: Datei wird beim Signieren upgeloadet.",
                "Napotek: datoteka bo prenesena od sebe ob podpisu.");
        hashtable.put("Original anfordern zu Plan/Dokument %s", "Zahtevati original k na\u010drtu/dokumentu %s");
        hashtable.put("Anfordern f\u00fcr", "Zahtevati za");
        hashtable.put("mich pers\u00f6nlich", "Mene osebno");
        hashtable.put("f\u00fcr ausgew\u00e4hlte Organisationen", "Za izbrane organizacije");
        hashtable.put("Eigene Organisation", "Lastna organizacija");
        hashtable.put("Zus\u00e4tzliche Organisationen", "Dodatne organizacije");
        hashtable.put("Mehrfachauswahl m\u00f6glich", "Mo\u017een ve\u010dkratni izbor");
        hashtable.put("Anfordern", "Zahtevati");
        hashtable.put("Abteilung/Projekt", "Oddelek/Projekt");
        hashtable.put("Ansprechperson", "Kontaktna oseba");
        hashtable.put("Anrede", "Nagovor");
        hashtable.put("Vorname", "ime");
        hashtable.put("Nachname", "priimek");
        hashtable.put("Postleitzahl", "Po\u0161tna \u0161tevilka");
        hashtable.put("Ort", "Kraj");
        hashtable.put("Staat", "Dr\u017eava");
        // Three plain %s placeholders. Plain %s conversions take arguments strictly left to right,
        // so the first %s in the value receives the first argument wherever it appears.
        hashtable.put("Planlieferkatalog %s zu Objektblatt %s %s bearbeiten",
                "%s %s obdelati katalog dobave na\u010drtov %s k objektnemu listu");
        hashtable.put("Eintr\u00e4ge hinzuf\u00fcgen", "Dodati vnose");
        hashtable.put("Hinweis: Termin\u00e4nderungen werden erst durch die Freigabe des Planlieferkataloges wirksam!",
                "Napotek: terminske spremembe bodo veljavne \u0161ele z odobritvijo kataloga dobave na\u010drtov!");
        hashtable.put("Nummer", "\u0160tevilka");
        hashtable.put("Start Datum", "Za\u010detni datum");
        hashtable.put("End Datum", "Kon\u010dni datum");
        hashtable.put("Dauer", "Trajanje");
        hashtable.put("Terminhistorie anzeigen", "Prikazati zgodovino terminov");
        hashtable.put("Planlieferkatalog", "Katalog dobave na\u010drtov");
        hashtable.put("Liste nach Excel exportieren", "Izvoziti seznam v Excel");
        hashtable.put("Details zu diesem Objekt ausblenden", "Skriti detajle k temu objektu");
        hashtable.put("Details zu diesem Objekt einblenden", "Razkriti detajle k temu objektu");
        hashtable.put("eigenes Planerobjekt mit Bearbeitungsmodi",
                "Lasten projektantski objekt z na\u010dinom obdelave");
        hashtable.put("eigenes Planerobjekt: %s Dokumente sind ohne upload",
                "Lasten projektantski objekt: %s dokumenti so brez nalaganja od sebe");
        hashtable.put("eigenes Planerobjekt", "Lasten projektantski objekt ");
        hashtable.put("Objekt mit Bearbeitungsmodi", "Objekt z na\u010dinom obdelave");
        hashtable.put("Planlieferkatalog/Termine bearbeiten", "Katalog dobave na\u010drtov/obdelati termine");
        hashtable.put("Keine Dokumente vorhanden", "Na voljo ni nobenih dokumentov");
        hashtable.put("ge\u00e4ndert - Termin", "Spremenjen - termin");
        hashtable.put("Planarchiv starten", "Zagnati arhiv na\u010drtov");
        hashtable.put("Neues Planarchiv initiieren", "Dati pobudo za novi arhiv na\u010drtov");
        hashtable.put("Download starten", "Pri\u010deti s prenosom");
        hashtable.put("Start SOLL [Ist]", "Za\u010detek PREDVIDEN [dejanski]");
        hashtable.put("Ende SOLL [Ist]", "Konec PREDVIDEN [dejanski]");
        hashtable.put("Alle ungespeicherten \u00c4nderungen werden nicht \u00fcbernommen.",
                "Vse ne shranjene spremembe ne bodo prevzete.");
        hashtable.put("Alle ungespeicherten \u00c4nderungen werden nicht \u00fcbernommen.Wollen sie trotzdem fortfahren?",
                "Vse ne shranjene spremembe ne bodo prevzete. Ali ho\u010de\u0161 nadaljevati?");
        hashtable.put("Nicht freigegebener Planlieferkatalog", "Neodobren katalog dobave na\u010drtov");
        hashtable.put("Dokumente sind ohne upload", "Dokumenti so brez nalaganja od sebe");
        // Three %s placeholders: the catalogue, then two values for the object.
        hashtable.put("Planlieferkatalog %s - Eintr\u00e4ge zu %s %s hinzuf\u00fcgen",
                "Katalog dobave na\u010drtov %s \u2013 dodati vnose k %s %s ");
        hashtable.put("Eingef\u00fcgte Eintr\u00e4ge", "Vstavljeni vnosi");
        hashtable.put("Neue Eintr\u00e4ge", "Novi vnosi");
        hashtable.put("Eintr\u00e4ge aus CSV-Datei importieren", "Uvoziti vnose iz CSV-datoteke");
        hashtable.put("Import starten", "Pri\u010deti z uvozom");
        hashtable.put("Wollen Sie diesen Eintrag l\u00f6schen?", "\u017delite izbrisati ta vnos?");
        hashtable.put("Aktionsleiste einblenden um komprimiertes Planarchiv zu erstellen",
                "Razkriti akcijski trak za izdelavo komprimiranega arhiva");
        hashtable.put("Aktionsleiste Planarchiv ausblenden", "Skriti akcijski trak arhiva na\u010drtov");
        hashtable.put("Downloadleiste einblenden um Sammeldownload mit benutzerdefinierten Planschildinhalten zu Starten",
                "Razkriti trak za prenose za pri\u010detek zbirnega nalaganja, z vsebinami glave na\u010drta definiranimi s strani uporabnika");
        hashtable.put("Downloadleiste ausblenden", "Zakriti trak za prenose");
        hashtable.put("mit Pr\u00fcfhistorie", "Z zgodovino pregleda");
        hashtable.put("Da einige der Elemente im Archivdownload dynamisch generiert werden, handelt es sich bei der berechneten Archivgr\u00f6\u00dfe um einen Sch\u00e4tzwert, der aufgrund von Erfahrungswerten kalkuliert wurde.",
                "Ker so bili nekateri elementi v prenosih arhiva generirani dinami\u010dno, gre pri izra\u010dunanih arhivskih velikostih za ocenjeno vrednost, ki je bila kalkulirana na osnovi izkustvenih vrednosti.");
        hashtable.put("Versionen zu diesem Dokument ausblenden", "Skriti verzije tega dokumenta");
        hashtable.put("Weitere Versionen zu diesem Dokument einblenden", "Razkriti nadaljnje verzije tega dokumenta");
        hashtable.put("Plotauftrag erstellen", "Izdelati nalog za risanje");
        hashtable.put("Originaldatei anfordern", "Zahtevati izvorno datoteko");
        hashtable.put("Objektblatt gel\u00f6scht - Status U", "Objektni list izbrisan- status U");
        hashtable.put("Plantyp / Plantypgruppe Vorlage", "Predloga tip na\u010drta /skupina tipa na\u010drta");
        hashtable.put("Zugeordnete Plantypen (optional)", "Pripadajoci tipi na\u010drtov (opcijsko)");
        hashtable.put("Wollen sie den Dokumenttyp l\u00f6schen?", "\u017delite izbrisati tip dokumenta?");
        // One %s for the version at the end of the label.
        hashtable.put("Freigabe des Planlieferkataloges Version %s",
                "Odobritev kataloga dobave na\u010drtov verzija %s");
        hashtable.put("Start SOLL", "Za\u010detek PREDVIDEN ");
        hashtable.put("Ende SOLL", "Konec PREDVIDEN");
        hashtable.put("Plantyp / Plantypgruppe", "Tip na\u010drta /skupina tipa na\u010drta");
        hashtable.put("Planummer", "\u0160tevilka na\u010drta");
        hashtable.put("\u00dcbersicht Netzwerke", "Pregled nad omre\u017ejem");
        hashtable.put("Stammdaten", "Korenski podatki");
        hashtable.put("Musterplank\u00f6pfe", "Vzor\u010dne glave na\u010drtov");
        hashtable.put("\u00dcbersicht Planpr\u00fcfung", "Pregled nad pregledom na\u010drta");
        hashtable.put("Pr\u00fcfoptionen und ihre Pr\u00fcfgebiete",
                "Opcije pregleda in njihova podro\u010dja pregleda");
        hashtable.put("\u00dcbersicht Dokumente", "Pregled nad dokumenti");
        hashtable.put("Original Dokumente", "Izvorni dokumenti");
        hashtable.put("Plottauftr\u00e4ge", "Naro\u010dila za risanje");
        hashtable.put("\u00dcbersicht Projekte", "Pregled nad projekti");
        hashtable.put("Projekt bearbeiten", "Obdelati projekt");
        // PDF-generation progress messages that follow a sequence: started, in progress, finished,
        // failed and internal error. Each state is its own key.
        hashtable.put("Die Generierung des PDF-Formulars wurde gestartet.",
                "Generiranje PDF-formularja se je za\u010delo.");
        hashtable.put("Bitte warten...", "Prosim po\u010dakajte...");
        hashtable.put("Die Generierung des PDF-Formulars ist im Gange. Bitte warten...",
                "Generiranje PDF-formularja je v teku. Prosim po\u010dakajte...");
        hashtable.put("Die Generierung des PDF-Formulars ist abgeschlossen.",
                "Generiranje PDF-formularja je zaklju\u010deno.");
        hashtable.put("Sie werden die PDF-Datei in K\u00fcrze erhalten.", "V kratkem boste dobili PDF-datoteko.");
        hashtable.put("Die Generierung des PDF-Formulars ist fehlgeschlagen.",
                "Generiranje PDF-formularja se je izjalovilo.");
        hashtable.put("Bitte kontaktieren Sie Ihren Administrator, falls das Problem in ein paar Minuten weiterhin besteht.",
                "Kontaktirajte prosim va\u0161ega administratorja, \u010de bo problem \u010dez nekaj minut \u0161e vedno obstajal.");
        hashtable.put("Bei der Generierung des PDF-Formulars ist ein interner Fehler aufgetreten.",
                "Pri generiranju PDF-formularja se je pojavila interna napaka.");
    }

    /**
     * Adds the second half of the entries. It runs after clinit_part_0 on the same table, so any
     * key put here replaces an earlier value for that key.
     */
    static void clinit_part_1(Hashtable t) {
        t.put("Vergleich Plan", "Primerjalni na\u010drt");
        t.put("mit Plan", "Z na\u010drtom");
        // Keys that differ only in letter case, such as the all-caps and mixed-case forms of the
        // same abbreviation, are separate Hashtable keys.
        t.put("ARGEN", "DELOVNE SKUPNOSTI");
        t.put("ARGEn aus anderen Netzwerken anzeigen",
                "DELOVNE SKUPNOSTI Prikazati DELOVNE SKUPNOSTI iz drugih omre\u017eij");
        t.put("ARGE hinzuf\u00fcgen", "Dodati DELOVNO SKUPNOST");
        t.put("Organisationen", "Organizacije");
        t.put("Tel./Fax", "Tel./Faks");
        t.put("Mit dem eigenen Netzwerk verkn\u00fcpfen", "Povezati z lastnim omre\u017ejem");
        t.put("Kontakt", "Kontakt");
        t.put("ARGE", "DELOVNA SKUPNOST");
        t.put("Telefon", "Telefon");
        t.put("Telefon mobil", "Mobilni telefon");
        t.put("Fax", "Faks");
        t.put("E-Mail", "E-po\u0161ta");
        t.put("Beteiligte Organisationen", "Udele\u017eene organizacije");
        t.put("Organisationen aus anderen Netzwerken anzeigen", "Prikazati organizacije iz drugih omre\u017eij");
        t.put("Organisation hinzuf\u00fcgen", "Dodati organizacijo");
        t.put("Abteilung", "Oddelek");
        t.put("e-mail an Mitarbeiter", "e-po\u0161ta za sodelavca");
        t.put("Benutzerzertifikat", "Uporabni\u0161ki certifikat");
        // This key and the one after it are put again later in this method with the same values.
        // Hashtable keeps one entry per key, so the second put only replaces the value with an
        // equal string.
        t.put("G\u00fctig von", "Veljavno od");
        t.put("G\u00fctig bis", "Veljavno do");
        t.put("Seriennummer", "Serijska \u0161tevilka");
        t.put("Ausgestellt durch", "Izdano od");
        t.put("Signierberechtigung", "Dovoljenje za podpisovanje");
        t.put("Nein (gesperrt)", "Ne (zaprto)");
        t.put("Neue Root CA erzeugen", "Ustvariti nov Root CA");
        t.put("DN", "DN");
        // A sample distinguished name returned unchanged except for the leading label.
        t.put("Muster: CN=RootCA 0n, OU=CDES Security, O=BEG, C=AT",
                "Vzorec: CN=RootCA 0n, OU=CDES Security, O=BEG, C=AT");
        t.put("Passwort best\u00e4tigen", "Potrditev gesla");
        t.put("Zertifikat erstellen", "Izdelati certifikat");
        t.put("Neue Netzwerk CA erzeugen", "Ustvariti novo omre\u017eje CA");
        t.put("Muster: CN=UserCA 0n, OU=CDES Security, O=BEG, C=AT",
                "Vzorec: CN=UserCA 0n, OU=CDES Security, O=BEG, C=AT");
        t.put("Ausstellende RootCA", "Izdajateljski RootCA");
        t.put("Passwort RootCA", "Geslo RootCA");
        // One %s for the person invited.
        t.put("Zertifikatseinladung f\u00fcr %s", "Povabilo za certifikat za %s");
        // Challenge labels are kept mostly unchanged; only the parenthesized part is translated.
        t.put("Challenge 1 (ID)", "Challenge 1 (ID)");
        t.put("Challenge 2 (Sicherheitscode)", "Challenge 2 (Varnostna koda )");
        t.put("e-mail Einladung", "e-po\u0161tno povabilo");
        t.put("Wurde an die Adresse %s versandt", "Je bilo poslano na naslov %s");
        t.put("Durch klicken auf OK wird die Einladung erneut versendet.",
                "S klikom na OK bo povabilo ponovno poslano.");
        t.put("E-mail erneut senden", "Ponovno poslati e-po\u0161to");
        t.put("Sicherheitscode", "Varnostna koda");
        t.put("PDF-Version Einladungsbrief", "PDF-verzija povabilnega pisma");
        t.put("E-Mail mit Sicherheitscode versenden", "Poslati e-po\u0161to z varnostno kodo");
        t.put("Durch klicken auf OK wird der Sicherheitscode per e-mail versendet.",
                "S klikom na OK bo varnostna koda ponovno poslana po e-po\u0161ti.");
        t.put("Sicherheitscode senden", "Poslati varnostno kodo");
        // One %s for the requester, placed at the end in the value.
        t.put("Zertifikatsanforderung von %s", "Certifikat je zahteval %s");
        t.put("Zertifikats-Passwort", "Geslo certifikata");
        // English form-field keys that return Slovenian labels.
        t.put("password 1", "Geslo 1");
        t.put("Passwort wiederholen", "Ponoviti geslo");
        t.put("password 2", "Geslo 2");
        t.put("Zertifikatsanfrage erstellen", "Izdelati zahtevo za certifikat");
        // One %s for the requester between two fixed parts of a page title.
        t.put("Planpr\u00fcfplattform c.des Zertifikatsanforderung durch %s - Zertifikatsanforderung gesendet",
                "Ra\u010dunalni\u0161ko okolje za pregled na\u010drtov c.des zahteva za certifikat s strani %s \u2013 zahteva za certifikat poslana");
        t.put("Ihre Zertifikatsanforderung wurde abgeschickt.",
                "Va\u0161a zahteva za certifikat je bila odposlana.");
        t.put("Bitte drucken Sie das pdf- Formular aus und schicken Sie dieses unterschrieben an eine der folgenden Adressen:",
                "Natiskajte prosim pdf-formular in ga podpisanega po\u0161ljite na enega od naslednjih naslovov:");
        t.put("Fax:", "Faks:");
        t.put("E-Mail:", "E-po\u0161ta:");
        t.put("Wenn diese Best\u00e4tigung der Zertifikatsanforderung beim Administrator eingetroffen ist, wird Ihr Zertifikat eingerichtet.",
                "Ko bo ta potrditev zahteve za certifikat prispela do administratorja, bo va\u0161 certifikat urejen.");
        t.put("Nachdem das Zertifikat eingerichtet ist, k\u00f6nnen Sie sich auf der Planpr\u00fcfplattform c.des einloggen.",
                "Ko je va\u0161 certifikat urejen, se lahko prijavite na ra\u010dunalni\u0161ko okolje za pregled na\u010drtov c.des.");
        t.put("Sie werden dar\u00fcber per e-mail automatisch informiert.",
                "O tem boste samodejno obve\u0161\u010deni preko e-po\u0161te.");
        t.put("Anforderungsbest\u00e4tigung anzeigen", "Prikazati potrdilo zahteve");
        t.put("CA bearbeiten", "Obdelati CA");
        t.put("Altes Passwort", "Staro geslo");
        t.put("Neues Passwort", "Novo geslo");
        t.put("Neues Passwort best\u00e4tigen", "Potrditi novo geslo");
        t.put("f\u00fcr Organisation", "Za organizacijo");
        t.put("g\u00fcltig", "veljavno");
        t.put("ausgestellt durch", "Izdano od");
        t.put("Zertifikat verl\u00e4ngern", "Podalj\u0161ati certifikat");
        t.put("Wollen Sie das Zertifikat sperren?", "\u017delite blokirati certifikat?");
        t.put("Sperren", "Blokirati");
        t.put("Personendaten bearbeiten", "Obdelati osebne podatke");
        t.put("Wollen Sie die Zugangsdaten dieser Person unwiederbringlich l\u00f6schen und dessen Zertifikate sperren?",
                "\u017delite dostopne podatke te osebe neobnovljivo izbrisati in blokirati njene certifikate?");
        t.put("Zugang l\u00f6schen", "Izbrisati dostop");
        t.put("Zertifikat", "Certifikat");
        t.put("gesperrt", "blokiran");
        t.put("abgelaufen", "potekel");
        t.put("Zertifikat ausstellen", "Izdati certifikat");
        t.put("Wollen Sie die Einladung unwiederbringlich l\u00f6schen?",
                "\u017delite neobnovljivo izbrisati povabilo?");
        t.put("Best\u00e4tigungsformular Zertifikatsanforderung erstellen",
                "Izdelati potrditveni formular zahteve za certifikat");
        t.put("Zertifikat mit vorhandener Anforderung neu ausstellen",
                "Certifikat na novo izdati z obstoje\u010do zahtevo");
        t.put("Zur Zertifikatsanforderung einladen", "Povabiti k zahtevi za certifikat");
        // A long confirmation text with quoted action names. The value quotes its own translated
        // action name.
        t.put("Es wurde bereits ein Best\u00e4tigungsformular der Zertifikatsanforderung erstellt und versendet. Durch Klicken auf 'OK' wird erneut ein e-mail mit der Anleitung zum Download des Best\u00e4tigungsformulars der Zertifikatsanforderung f\u00fcr die gew\u00e4hlte Organisation versendet. Es wird empfohlen, die R\u00fccksendung dieses Formulars abzuwarten, bevor Sie die Zertifikatsaustellung dieses Teilnehmers mit der Aktion 'Zertifikat mit vorhandener Anforderung neu ausstellen' fortsetzen.",
                "Potrditveni formular zahteve za certifikat je \u017ee bil izdelan in odposlan. S klikom na 'OK' bo ponovno poslana e-po\u0161ta z navodili za prenos potrditvenega formularja zahteve za certifikat za izbrano organizacijo. priporo\u010dljivo je po\u010dakati na vrnitev tega formularja, preden nadaljujete z izstavitvijo certifikata tega udele\u017eenca z akcijo 'ponovno izstaviti certifikat z obstoje\u010dimi zahtevami'.");
        t.put("Durch Klicken auf 'OK' wird ein e-mail mit der Anleitung zum Download des Best\u00e4tigungsformulars der Zertifikatsanforderung f\u00fcr die gew\u00e4hlte Organisation versendet. Es wird empfohlen, die R\u00fccksendung dieses Formulars abzuwarten, bevor Sie die Zertifikatsaustellung dieses Teilnehmers mit der Aktion 'Zertifikat mit vorhandener Anforderung neu ausstellen' fortsetzen.",
                "S klikom na 'OK' bo poslana e-po\u0161ta z navodili za prenos potrditvenega formularja zahteve za certifikat za izbrano organizacijo. Priporo\u010dljivo je po\u010dakati na vrnitev tega formularja, preden nadaljujete z izstavitvijo certifikata tega udele\u017eenca z akcijo 'ponovno izstaviti certifikat z obstoje\u010dimi zahtevami'.");
        t.put("Einladung zur Zertifikatsanforderung", "Povabilo za zahtevo za certifikat");
        t.put("F\u00fcr die gew\u00e4hlte Person kann momentan keine Einladung zur Zertifikatsanforderung gesendet werden, da bereits eine Einladung f\u00fcr eine andere Organisationszugeh\u00f6rigkeit existiert und diese zuerst abgeschlossen oder gel\u00f6scht werden muss.",
                "Za izbrano osebo trenutno ni mogo\u010de poslati povabila za zahtevo za certifikat, ker \u017ee obstaja povabilo za neko drugo organizacijsko pripadnost in mora biti le-ta prej zaklju\u010dena ali izbrisana.");
        t.put("Hiermit wird an die gew\u00e4hlte Person ein E-mail mit der Einladung zur Zertifikatsanforderung gesendet. F\u00fcr die Durchf\u00fchrung der Zertifikatsanforderung ist weiters ein Sicherheitscode erforderlich. Dieser kann mit folgenden Optionen \u00fcbermittelt werden.",
                "S tem bo izbrani osebi poslana e-po\u0161ta s povabilom za zahtevo za certifikat. Za izvedbo zahteve za certifikat je nadalje potrebna varnostna koda. Slednjo je mo\u017eno posredovati z naslednjimi opcijami.");
        t.put("Einladung und Sicherheitscode per E-mail verschicken",
                "Poslati povabilo in varnostno kodo po e-po\u0161ti");
        t.put("Einladung und Sicherheitscode werden mit zwei separaten E-mails sofort versendet. (Die Einladung und der Sicherheitscode k\u00f6nnen sp\u00e4ter erneut gesendet werden)",
                "Povabilo in varnostna koda bosta takoj poslana z dvema lo\u010denima e-po\u0161tama. (Povabilo in varnostno kodo je mo\u017eno kasneje ponovno poslati)");
        t.put("Nur Einladung per E-mail versenden", "Samo povabilo poslati po e-po\u0161ti");
        t.put("Die Einladung wird per E-mail sofort versendet. Der Sicherheitscode muss anschliessend z.B. per Post versendet werden.",
                "Povabilo bo takoj poslano po e-po\u0161ti. Varnostna koda mora biti v nadaljevanju poslana npr. po po\u0161ti.");
        t.put("Neues Benutzer Zertifikat direkt ausstellen und signieren",
                "Direktno izdati in podpisati certifikat novega uporabnika");
        t.put("Zertifikat f\u00fcr", "Certifikat za");
        t.put("Verwendete UserCA", "Uporabljen UserCA");
        t.put("Passwort UserCA", "Geslo UserCA");
        // A camel-case identifier used as a key. The value keeps the CA prefix and translates only
        // the last part.
        t.put("userCAPassword", "userCAgeslo");
        t.put("Zertifikat signieren", "Podpisati certifikat");
        t.put("CA", "CA");
        t.put("Neues Benutzer Zertifikat ausstellen und signieren",
                "Izstaviti in podpisati certifikat novega uporabnika");
        t.put("Einladung", "Povabilo");
        t.put("durch", "s strani");
        t.put("Anforderung", "Zahteva");
        t.put("Zugang", "Dostop");
        t.put("g\u00fcltig von", "Veljavno od");
        t.put("g\u00fcltig bis", "Veljavno do");
        t.put("Es ist ein Fehler aufgetreten. Die vorkalkulierte Archivgr\u00f6\u00dfe konnte nicht angezeigt werden.",
                "Pojavila se je napaka. Predra\u010dunske velikosti arhiva ni bilo mogo\u010de prikazati.");
        t.put("Hier vorgenommene \u00c4nderungen (mit Ausnahme der Konfiguration von Ereignissen) werden erst nach Freigabe der Objektliste f\u00fcr die darauf basierenden Objektbl\u00e4tter aktiv!",
                "Tukaj opravljene spremembe (z izjemo konfiguracije dogodkov) bodo aktivne za objektne liste \u0161ele po odobritvi seznama objektov na katerem bazirajo!");
        // One %s for the review sheet name. The value moves it before the verb; with one argument
        // the result is the same.
        t.put("Wollen Sie das Pr\u00fcfblatt %s unwiederbringlich l\u00f6schen?",
                "\u017delite %s nepovratno izbrisati pregledni list?");
        // Two %s placeholders, both filled with the same review sheet name in the key's wording.
        t.put("Eine Kopie des Pr\u00fcfblattes %s wird unter dem Namen Kopie_%s angelegt.",
                "Kopija preglednega lista %s bo ustvarjena pod imenom kopija %s .");
        t.put("ge\u00e4ndert", "Spremenjeno");
        t.put("Pr\u00fcfoption %s - Pr\u00fcfgebiete", "Opcija pregleda %s \u2013 podro\u010dja pregleda");
        t.put("Inhalt der Pr\u00fcfung", "Vsebina pregleda");
        t.put("Plankopftext", "Tekst glave na\u010drta");
        t.put("auf Plankopf", "Na glavi na\u010drta");
        t.put("Plankopf", "Glava na\u010drta");
        t.put("Ereignisse", "Dogodki");
        t.put("Ereignis ist definiert", "Dogodek je definiran");
        t.put("Zuteilungen", "Dodelitve");
        t.put("Pr\u00fcfbl\u00e4tter im Projektstatus", "Pregledni listi v statusu projekta");
        t.put("ausgew\u00e4hlte Pr\u00fcfbl\u00e4tter kopieren", "Kopirati izbrane pregledne liste");
        t.put("Pr\u00fcfoptionen und ihre Pr\u00fcfbereiche im Projekt",
                "Opcije pregleda in njihova podro\u010dja pregleda v projektu");
        t.put("Name Knoten", "Ime vozli\u0161\u010da");
        t.put("Name Pr\u00fcfoption", "Ime opcije pregleda");
        t.put("Freie Knoten", "Prosto vozli\u0161\u010de");
        t.put("W\u00e4hlen Sie aus der Liste der m\u00f6glichen Projektbeteiligten jene, die bei Eintreten des konfigurierten Ereignisses dieses Knotens benachrichtigt werden sollen.",
                "Izberite iz seznama mo\u017enih udele\u017eencev projekta tiste, ki morajo biti obve\u0161\u010deni ob nastanku konfiguriranega dogodka tega vozli\u0161\u010da.");
        t.put("Es werden Verantwortlicher und Stellvertreter in gleicher Weise benachrichtigt.",
                "Odgovorni in namestniki bodo obve\u0161\u010deni na enak nacin.");
        t.put("verf\u00fcgbare Projektteilnehmer", "Razpolo\u017eljivi udele\u017eenci projekta");
        t.put("zu benachrichtigen", "Obvestiti je treba");
        t.put("Planschild bei neuer Planversion immer au\u00dferhalb rendern",
                "Glavo na\u010drta pri novi verziji na\u010drta zmeraj upodobiti zunaj");
        t.put("Definierte Zellen", "Definirane celice");
        t.put("Zellname", "Ime celice");
        t.put("Zelle", "Celica");
        t.put("Plottauftragsvorlage ausw\u00e4hlen", "Izbrati predlogo za naro\u010dilo risanja");
        t.put("Es werden alle Plottauftragsvorlagen dieses Projekts angezeigt. Bitte w\u00e4hlen sie eine davon aus. Wenn keine ausgew\u00e4hlt wird, kann kein Plottauftrag generiert werden.",
                "Prikazane bodo vse predloge za naro\u010dilo risanja tega projekta. Izberite prosim eno izmed njih. \u010ce ne bo izbrana nobena, ni mogo\u010de generirati naloga za risanje.");
        t.put("Folgende Vorlagen werden nicht angezeigt, da sie falsch konfiguriert wurden:",
                "Naslednje predloge ne bodo prikazane, ker so bile napa\u010dno konfigurirane:");
        t.put("Alle vollst\u00e4ndigen Plottauftragsvorlagen dieses Projekts werden angezeigt. Bitte w\u00e4hlen sie eine davon aus. Wenn keine ausgew\u00e4hlt wird, kann kein Plottauftrag generiert werden.",
                "Prikazane bodo vse popolne predloge za naro\u010dilo risanja tega projekta. izberite prosim eno izmed njih. \u010ce ne bo izbrana nobena, ni mogo\u010de generirati naloga za risanje.");
        t.put("Pr\u00fcfbereiche", "Podro\u010dja pregleda");
        t.put("Aufgaben der Fachbereiche", "Naloge strokovnih podro\u010dij");
        t.put("mit Signaturfeld#", "S podpisnim poljem#");
        t.put("deaktivieren", "Deaktivirati");
        t.put("Rolle ist defaultRolle im Kontext", "Vloga je privzeta vloga v kontekstu");
        // A camel-case field name used as a key, which also appears quoted inside a long error
        // message.
        t.put("projectFlag", "projektna zastavica");
        t.put("Aktion hinzuf\u00fcgen", "Dodati akcijo");
        t.put("Kontext", "Kontekst");
        t.put("Nur Lese Modus", "Samo bralni na\u010din");
        t.put("Default Netzwerk", "Privzeto omre\u017eje");
        t.put("Global", "Globalno");
        t.put("Berechtigungen von Rolle", "Uporabni\u0161ke pravice vloge");
        t.put("Mitglied", "\u010clan");
        t.put("berechtigt", "Upravi\u010den");
        t.put("Berechtigungen f\u00fcr Rolle", "Uporabni\u0161ke pravice za vlogo");
        t.put("Aktion editieren", "Urejanje akcije");
        t.put("Regeln", "Pravila");
        t.put("Nezwerkkontext:", "Kontekst omre\u017eja:");
        t.put("Kontext Mitglied", "Kontekstni \u010dlan");
        t.put("Zuteilen", "Dodeliti");
        t.put("Globaler Kontext:", "Globalni kontekst:");
        t.put("Default Nezwerkkontext:", "Privzeti kontekst omre\u017eja:");
        t.put("Aktion auch im nur lese Modus des Projektes ausf\u00fchrbar",
                "Akcija izvedljiva tudi samo v bralnem na\u010dinu projekta");
        t.put("Rolle Vorlage", "Predloga vloge");
        t.put("Rolle ist Standardrolle im Kontext", "Vloga je standardna vloga v kontekstu");
        t.put("Rolle ist Netzwerkadministrator", "Vloga je omre\u017eni administrator");
        t.put("Stammdatensatz bearbeiten", "Obdelati korenski zapis podatkov");
        t.put("Plannummernschemen des Netzwerkes", "Sheme \u0161tevilk na\u010drtov omre\u017eja");
        t.put("Plannummernschema hinzuf\u00fcgen", "Prilo\u017eiti shemo \u0161tevilk na\u010drtov");
        t.put("Plannummernschema aus Stammdaten kopieren",
                "Shemo \u0161tevilk na\u010drtov kopirati iz korenskih podatkov");
        t.put("PDF-Formular anzeigen", "Prikazati PDF-formular");
        t.put("Plantyp hinzuf\u00fcgen", "Prilo\u017eiti tip na\u010drta");
        t.put("Projektstatus bearbeiten", "Obdelati status projekta");
        t.put("Arten der Rechtspflicht bearbeiten", "Obdelati vrste pravnih obveznosti");
        t.put("Durchf\u00fchrungsverantwortliche bearbeiten", "Obdelati odgovorne za izvedbo");
        t.put("Fachgebiete bearbeiten", "Obdelati strokovna podro\u010dja");
        t.put("Stammdatensatz hinzuf\u00fcgen", "Prilo\u017eiti korenski zapis podatkov");
        t.put("Neuen Stammdatensatz erstellen", "Izdelati novi korenski zapis podatkov");
        // A long HTML paragraph with several line breaks. The value keeps four segments separated
        // by the same tag.
        t.put("Ein Stammdatensatz umfasst die Stammdaten Plantypen, Projektstati und Projektarten.<br/>Ein neuer Stammdatensatz kann leer sein, oder eine Kopie der Stammdatenvorlagen enthalten, die anschliessend bearbeitet werden k\u00f6nnen.<br/>Der neu erstellte Stammdatensatz kann einem Plannummernschema zugeordnet werden<br/>und ist somit f\u00fcr alle Projekte g\u00fcltig, die dieses Plannummernschema referenzieren.",
                "Korenski zapis podatkov obsega tipe na\u010drtov, statuse projekta in vrste projektov.<br/>Novi korenski zapis podatkov je lahko prazen ali pa vsebuje kopijo predlog korenskih zapisov, ki jih je mogo\u010de v nadaljevanju obdelat.<br/>Na novo izdelani korenski zapis podatkov je lahko dodeljen shemi \u0161tevilk na\u010drtov <br/>in je tako veljaven za vse projekte, ki referencirajo s to shemo \u0161tevilk na\u010drtov.");
        t.put("Neuen leeren Stammdatensatz erstellen", "Izdelati nov prazen korenski zapis podatkov");
        t.put("Neuen Stammdatensatz aus Vorlage erstellen", "Izdelati nov korenski zapis podatkov iz predloge");
        t.put("Netzwerk bearbeiten", "Obdelava omre\u017eja");
        t.put("Eigent\u00fcmer", "Lastni\u0161tva");
        t.put("Netzwerktyp", "Tip omre\u017eja");
        t.put("Netzwerkadministratoren der Eigent\u00fcmerorganisation",
                "Omre\u017ena administracija organizacije lastnika");
        t.put("Mehrfachauswahl m\u00f6glich durch Verwenden der Tasten STRG bzw. Shift",
                "Ve\u010dkratni izbor je mo\u017een z uporabo tipke STRG oz. Shift");
        t.put("organisations\u00fcbergreifende Auswahl einblenden", "Razkriti izbor, ki presega organizacijo");
        t.put("sichtbare Pr\u00fcfl\u00e4ufe", "Vidni poteki pregledov");
        t.put("sichtbare Objektblattdefinitionen", "Vidne definicije objektnih listov");
        t.put("Netzwerkadministratoren anderer Organisationen",
                "Omre\u017eni administratorji drugih organizacij");
        t.put("Renderer", "Upodabljalnik");
        t.put("Das Plannummernschema bildet sich aus folgenden Teilen:",
                "Shema \u0161tevilk na\u010drtov je sestavljena iz naslednjih delov:");
        t.put("Seperator", "Seperator");
        t.put("Format", "Format");
        t.put("L\u00e4nge", "Dol\u017eina");
        t.put("unique", "Enozna\u010den");
        // One %s for the target network.
        t.put("Plannummernschemen in das Netzwerk %s kopieren",
                "Sheme \u0161tevilk na\u010drtov %s kopirati v omre\u017eje");
        t.put("ausgew\u00e4hlte Plannummernschemen kopieren",
                "Kopirati izbrane sheme \u0161tevilk na\u010drtov");
        t.put("Stammdaten global", "Globalni korenski podatki");
        t.put("Netzwerktyp ausw\u00e4hlen:", "Izbrati tip omre\u017eja:");
        t.put("Rolle hinzuf\u00fcgen", "Dodati vlogo");
        t.put("Sind Sie sicher, dass Sie diesen Eintrag l\u00f6schen wollen?",
                "Ste prepri\u010dani, da \u017eelite izbrisati ta vnos?");
        t.put("Berechtigungen bearbeiten", "Obdelati uporabni\u0161ke pravice");
        t.put("Berechtigungen anzeigen", "Prikazati uporabni\u0161ke pravice");
        t.put("Rolle l\u00f6schen", "Vlogo izbrisati");
        t.put("Rolle bearbeiten", "Vlogo obdelati");
        t.put("Export Uploadstatistik", "Izvoz statistike prenosov od sebe");
        t.put("Uploadstatistik des gew\u00e4hlten Zeitraums nach Excel exportieren",
                "Statistiko prenosov od sebe za izbrano \u010dasovno obdobje izvoziti v Excel");
        t.put("Plotstatistik", "Statistika risanja");
        t.put("Plotstatistik des gew\u00e4hlten Zeitraums ausgeben",
                "Izdati statistiko risanja za izbrano \u010dasovno obdobje");
        t.put("Datenstatistik", "Statistika podatkov");
        t.put("Projekte (gesamt/aktiv)", "Projekti (v celoti/aktivni)");
        t.put("Projektstatii (gesamt/aktiv)", "Projektni statusi (v celoti/aktivni)");
        t.put("Organisationen inkl. Argen", "Organizacije vklju\u010dno z delovnimi skupnostmi");
        t.put("Redlinings", "Redlinings");
        t.put("Uploadstatistik Zeitraum von", "\u010casovno obdobje statistike prenosov od sebe od");
        t.put("Plotstatistik Zeitraum von", "\u010casovno obdobje statistike risanja od");
        t.put("Administratoren", "Administratorji");
        t.put("Statistik Projekt gesamt", "Celotna statistika projekta");
        t.put("Wollen Sie das Projekt unwiederbringlich l\u00f6schen?",
                "\u017delite neobnovljivo izbrisati projekt?");
        t.put("Plotstatistik f\u00fcr den Zeitraum von", "Statistika risanja za \u010dasovno obdobje od");
        t.put("Plotstatistik bis einschlie\u00dflich", "Statistika risanja do vklju\u010dno");
        t.put("Plotstatistik ab", "Statistika risanja od");
        t.put("Von c.des versendete e-mails", "Iz c.des poslana e-po\u0161ta");
        t.put("Empf\u00e4ngeradresse", "Naslov prejemnika");
        t.put("erstellt von", "Izdelal");
        t.put("gesendet von", "Odposlal");
        t.put("Inhalt der Nachricht", "Vsebina sporo\u010dila");
        t.put("Ursache des Sendefehlers", "Vzrok napake pri po\u0161iljanju");
        t.put("Emailnachricht:", "E-po\u0161tno sporo\u010dilo:");
        t.put("Es ist ein Fehler aufgetreten! Das Email konnte nicht angezeigt werden!",
                "Pojavila se je napaka! E-po\u0161te ni bilo mogo\u010de prikazati!");
        // Certificate field names stored as identity entries.
        t.put("SubjectDN", "SubjectDN");
        t.put("MayIssue", "MayIssue");
        t.put("Es ist ein Fehler aufgetreten! Die Statistik konnte nicht angezeigt werden!",
                "Pojavila se je napaka! statistike ni bilo mogo\u010de prikazati!");
        // Button names inside quotes are translated in the value so they match the translated
        // buttons.
        t.put("Achtung: Die Suchkriterien wurden ver\u00e4ndert! Falls Sie die Auswahl nach diesen Kriterien filtern wollen, klicken Sie bitte auf 'Abbrechen' und anschlie\u00dfend auf den Button 'Suchen'. Falls Sie die Abfrage nach den alten Suchkriterien ausgeben wollen klicken Sie bitte auf 'OK'.",
                "Pozor: Kriteriji iskanja so bili spremenjeni! V primeru, da \u017eelite izbor filtrirati po teh kriterijih, kliknite prosim na 'Prekiniti' in nato na gumb 'Iskati'. V primeru, da \u017eelite izvesti poizvedovanje po starih kriterijih iskanja, kliknite prosim na 'OK'.");
        t.put("Plannummernschema-Vorlage", "Predloga sheme \u0161tevilk na\u010drtov");
        t.put("Das Plannummernschema bildet sich aus folgenden Teilen",
                "Shema \u0161tevilk na\u010drtov je sestavljena iz naslednjih delov");
        t.put("Wollen Sie diesen Teil der Plannummer unwiederbringlich l\u00f6schen?",
                "\u017delite ta del \u0161tevilke na\u010drta neobnovljivo izbrisati?");
        t.put("Neue Rolle", "Nova vloga");
        t.put("Wollen Sie die Rolle unwiederbringlich l\u00f6schen?",
                "\u017delite vlogo neobnovljivo izbrisati?");
        t.put("Rolle anzeigen", "Vlogo prikazati");
        t.put("Plannummernschema Vorlage", "Predloga sheme \u0161tevilk na\u010drtov");
        t.put("Netzwerke", "Omre\u017eja");
        t.put("Netzwerk hinzuf\u00fcgen", "Dodati omre\u017eje");
        t.put("Wollen Sie das Netzwerk unwiederbringlich l\u00f6schen?",
                "\u017delite omre\u017eje neobnovljivo izbrisati?");
        t.put("Gesendet", "Poslano");
        t.put("Erstellt", "Izdelano");
        t.put("RootCAs", "RootCAs");
        t.put("RootCA hinzuf\u00fcgen", "Dodati RootCA");
        t.put("UserCA ausstellen", "Izdati UserCA");
        t.put("kann UserCAs ausstellen", "UserCAs so lahko izdani");
        t.put("Wollen Sie die CA unwiederbringlich l\u00f6schen?", "\u017delite CA neobnovljivo izbrisati?");
        t.put("UserCAs", "UserCAs");
        t.put("UserCA hinzuf\u00fcgen", "Dodati UserCA ");
        t.put("Zertifikate hinzuf\u00fcgen", "Dodati certifikate");
        t.put("Zertifikate ausstellen", "Izdati certifikate");
        t.put("kann Zertifikate ausstellen", "Certifikati so lahko izdani");
        t.put("F\u00fcr diese Organisation existiert bereits eine Zugeh\u00f6rigkeit. Bitte pr\u00fcfen Sie nach, ob sie diese Organisationszugeh\u00f6rigkeit wirklich erstellen wollen, um Duplikate zu vermeiden. Durch Klick auf OK wird die Zugeh\u00f6rigkeit gespeichert.",
                "Za to organizacijo \u017ee obstaja pripadnost. Prosim ponovno preverite, \u010de \u017eelite to organizacijsko pripadnost v resnici izdelati, da bi se izognili dvojnikom. S klikom na OK bo shranjena pripadnost.");
        t.put("ZT-Befugnis", "IZS-pooblastilo");
        t.put("Organisationszugeh\u00f6rigkeit", "Organizacijska pripadnost");
        t.put("e-mail Zustellung", "Dostava e-po\u0161te");
        t.put("nie", "nikoli");
        t.put("sofort", "takoj");
        // A fragment that ends before a time value supplied elsewhere.
        t.put("t\u00e4glich zusammengefasst um", "Zdru\u017eeno dnevno ob");
        // One %s for the requester between fixed title parts, with an en dash in the value.
        t.put("Planpr\u00fcfplattform c.des Zertifikatsanforderung durch %s - Passwort erneut best\u00e4tigen",
                "Ra\u010dunalni\u0161ko okolje za pregled na\u010drtov c.des zahteva za certifikat s strani %s \u2013 ponovno potrditev gesla");
        t.put("Passwort erneut best\u00e4tigen", "Ponovna potrditev gesla");
        t.put("Zertifikat anfordern", "Zahtevati certifikat");
        t.put("Planpr\u00fcfplattform c.des Zertifikatsanforderung durch %s - Benutzername und Passwort w\u00e4hlen",
                "Ra\u010dunalni\u0161ko okolje za pregled na\u010drtov c.des zahteva za certifikat s strani %s \u2013 izbrati uporabni\u0161ko ime in geslo");
        t.put("Folgende Daten werden f\u00fcr die zuk\u00fcnftige Anmeldung an der Planpr\u00fcfplattform c.des ben\u00f6tigt und k\u00f6nnen von Ihnen frei gew\u00e4hlt werden",
                "Za prihodnjo prijavo na ra\u010dunalni\u0161ko okolje za pregled na\u010drtov c.des bodo potrebni naslednji podatki, ki jih lahko prosto izberete");
        t.put("Benutzername", "Uporabni\u0161ko ime");
        t.put("Folgende Daten werden ben\u00f6tigt, um ein vergessenes Passwort wieder anzufordern",
                "Za ponovno naro\u010dilo pozabljenega gesla bodo potrebni naslednji podatki");
        t.put("Sicherheitsfrage", "Varnostno vpra\u0161anje");
        t.put("Antwort auf Sicherheitsfrage", "Odgovor na varnostno vpra\u0161anje");
        t.put("Addresse \u00fcbernehmen", "Prevzeti naslov");
        t.put("Benutzersprache", "Uporabni\u0161ki jezik");
        t.put("Speichern und Zertifizieren", "Shraniti in certificirati");
        // A key containing a double space after the comma, which must be passed exactly as
        // written.
        t.put("Die Person konnte nicht gel\u00f6scht werden, da diese in einem oder mehreren Pr\u00fcfbl\u00e4ttern oder Objektbl\u00e4ttern eingeteilt ist. Wenn Sie diese Person l\u00f6schen m\u00f6chten,  entfernen Sie bitte vorher alle Einteilungen dieser Person aus etwaigen Pr\u00fcfbl\u00e4ttern und Objektbl\u00e4ttern!",
                "Osebe ni mogo\u010de izbrisati, ker je \u017ee razporejena v enega ali ve\u010d preglednih listov ali objektnih listov. \u010ce ho\u010dete to osebo izbrisati, odstranite prej vse razporeditve te osebe iz vseh eventualnih preglednih listov in objektnih listov!");
        t.put("Automatisch aus allen Pr\u00fcfbl\u00e4ttern/Objektbl\u00e4ttern entfernen und zum l\u00f6schen markieren",
                "Samodejno odstraniti iz vseh preglednih listov/objektnih listov in ozna\u010diti za brisanje");
        t.put("Die Person wird aus allen nicht freigegebenen Pr\u00fcfbl\u00e4ttern und Objektbl\u00e4ttern entfernt und zum L\u00f6schen markiert. Diese Person wird anschlie\u00dfend automatisch aus dem Projekt gel\u00f6scht, wenn alle zugeh\u00f6rigen Objektlisten, in welchen die Person eingeteilt wurde, freigegeben wurden.",
                "Oseba bo odstranjena iz vseh neodobrenih preglednih listov in objektnih listov in ozna\u010dena za brisanje. Ta oseba bo v nadaljevanju samodejno brisana iz projekta, ko bodo odobreni vsi pripadajo\u010di seznami objektov, v katere je bila oseba razporejena.");
        t.put("Abbruch", "Prekinitev");
        t.put("Abbrechen und die Person nicht zum l\u00f6schen markieren.",
                "Prekiniti in osebe ne ozna\u010diti za brisanje.");
        t.put("Referenzierte Objektbl\u00e4tter verbergen", "Skriti referencirane objektne liste");
        t.put("Referenzierte Objektbl\u00e4tter anzeigen", "Prikazati referencirane objektne liste");
        t.put("Personen aus anderen Netzwerken anzeigen", "Prikazati osebe iz drugih omre\u017eij");
        t.put("Person hinzuf\u00fcgen", "Dodati osebo");
        t.put("Projektbeteiligungen", "Udele\u017ebe na projektu");
        t.put("Rolle (Verantwortlicher)", "Vloga (Odgovorni)");
        t.put("Schulungen", "\u0160olanje");
        t.put("Schulungsart", "Vrsta \u0161olanja");
        t.put("L\u00f6schmarkierung entfernen", "Odstraniti ozna\u010dbo za brisanje");
        t.put("Organisationszugeh\u00f6rigkeit hinzuf\u00fcgen", "Dodati organizacijsko pripadnost");
        // HTML bold text and a line break, followed by a parenthesized warning.
        t.put("<b>Bei einer L\u00f6schung dieser Person w\u00fcrden die folgenden Einteilungen gel\u00f6scht werden:</b><br/>(Bitte beachten Sie, dass die L\u00f6schung dieser Einteilungen nicht r\u00fcckg\u00e4ngig gemacht werden kann!)",
                "<b>Pri brisanju te osebe bodo izbrisane naslednje razporeditve:</b><br/>(upo\u0161tevajte prosim, da brisanja teh razporeditev ni mogo\u010de razveljaviti!)");
        t.put("Meine Einstellungen", "Moje nastavitve");
        t.put("Darstellungsoptimierung", "Optimiziranje prikazovanja");
        t.put("Zertifikatsanforderung herunterladen", "Nalo\u017eiti zahtevo za certifikat");
        t.put("Meine Zertifikate anzeigen", "Prikazati moje certifikate");
        t.put("Passwort alt", "Staro geslo");
        t.put("Passwort neu", "Novo geslo");
        t.put("Passwort neu best\u00e4tigen", "Potrditi novo geslo");
        t.put("Antwort", "Odgovor");
        t.put("obligatorisch wenn neues Passwort eingegeben", "Obvezno ob vstavitvi novega gesla");
        t.put("Zertifikate von %s", "Certifikati od %s");
        // Identity challenge labels.
        t.put("Challenge 1", "Challenge 1");
        t.put("Challenge 2", "Challenge 2");
        t.put("Erstellt durch", "Izdelal");
        t.put("Zertifikatsanforderungen", "Certifikatne zahteve");
        t.put("Art", "Vrsta");
        t.put("Erstellt am", "Izdelano dne");
        t.put("Eingeladen von", "Povabljen od");
        // Second put of a key already added earlier in this method with the same value. The table
        // ends up with a single entry and an unchanged value.
        t.put("G\u00fcltig von", "Veljavno od");
        t.put("G\u00fcltig bis", "Veljavno do");
        t.put("Pers\u00f6nliche Organisationszugeh\u00f6rigkeit ausw\u00e4hlen",
                "Izbrati osebno organizacijsko pripadnost");
        t.put("Aktiv setzen", "Aktivirati");
        t.put("Einteilungen", "Uvodi");
        t.put("Details zu dieser Projektbeteiligung ausblenden",
                "Skriti detajle k tej udele\u017ebi na projektu");
        t.put("Details zu dieser Projektbeteiligung einblenden",
                "Razkriti detajle k tej udele\u017ebi na projektu");
        t.put("Diese Projektbeteiligung (Stellvertreter) l\u00f6schen ",
                "Izbrisati to udele\u017ebo na projektu (namestnik)  ");
        t.put("Keine Eintr\u00e4ge vorhanden.", "Ni obstoje\u010dih vnosov.");
        t.put("Einteilungen als Objektblattpositionen:", "Razporeditev kot postavke objektnega lista:");
        t.put("[Projektstatus] Objekt", "[Status projekta] objekt");
        t.put("Objektblattposition", "Postavka objektnega lista");
        t.put("Einteilungen in Pr\u00fcfbl\u00e4ttern:", "Razporeditve v preglednih listih:");
        t.put("[Projektstatus] Pr\u00fcfblatt", "[Status projekta] pregledni list");
        t.put("Pr\u00fcfzelle", "Pregledna celica");
        t.put("Pr\u00fcfknoten", "Pregledno vozli\u0161\u010de");
        t.put("Emailbenachrichtigung", "Obvestilo z e-po\u0161to");
        t.put("Verwendung in Objektbl\u00e4ttern", "Uporaba v objektnih listih");
        t.put("(Objekt) Objektblatt", "(Objekt) objektni list");
        t.put("Keine Logindaten verf\u00fcgbar!", "Ni razpolo\u017eljivih prijavnih podatkov!");
        t.put("Akt.", "Akt.");
        t.put("Projektbeteiligungen anzeigen", "Prikazati udele\u017ebe na projektu");
        t.put("Anmelden", "Prijavljanje");
        t.put("Passwort vergessen", "Pozabljeno geslo");
        t.put("hier neu anfordern", "Tukaj zahtevajte novo");
        t.put("Passwort vergessen - Neuerstellung", "Pozabljeno geslo \u2013 izdelava novega");
        t.put("Ihre Sicherheitsfrage", "Va\u0161e varnostno vpra\u0161anje");
        t.put("Ihre Antwort", "Va\u0161 odgovor");
        t.put("Passwort vergessen - Neuanforderung", "Pozabljeno geslo \u2013 nova zahteva");
        // Several HTML line breaks split the text into display lines, and the value uses the same
        // number of breaks.
        t.put("Nach \u00fcbermitteln ihres Benutzernames erhalten sie ein automatisch generiertes Email.<br>Der darin enthaltene Link f\u00fchrt sie zu einer Seite, wo sie durch die Beantwortung<br>ihrer Sicherheitsfrage ihr Passwort neu eingeben k\u00f6nnen.<br>Sollten sie ihren Benutzernamen vergessen haben, fordern sie diesen bitte bei ihrem Administrator an.",
                "Po posredovanju va\u0161ega uporabni\u0161kega imena dobite samodejno generirano e-po\u0161to.<br>V njej vsebovana povezava vas bo vodila na stran, kjer boste lahko z odgovorom<br>na va\u0161e varnostno vpra\u0161anje ponovno vnesli va\u0161e geslo.<br>\u010ce ste pozabili va\u0161e uporabni\u0161ko ime, ga zahtevajte prosim pri va\u0161em administratorju.");
        t.put("Support", "Podpora");
        t.put("Login", "Prijava");
        t.put("Passwort neu anfordern", "Ponovna zahteva za geslo");
        t.put("Das automatisch generierte Email wurde Ihnen zugesandt.<br>Der darin enthaltene Link f\u00fchrt sie zu einer Seite, wo sie durch die Beantwortung<br>ihrer Sicherheitsfrage ihr Passwort neu eingeben k\u00f6nnen.",
                "Poslana vam je bila samodejno generirana e-po\u0161ta.<br> V njej vsebovana povezava vas bo vodila na stran, kjer boste lahko z odgovorom<br>na va\u0161e varnostno vpra\u0161anje ponovno vnesli va\u0161e geslo.");
        t.put("Bitte w\u00e4hlen Sie einen Projektstatus aus, welcher nicht f\u00fcr die Bestandsplanung verwendet wird.",
                "Izberite prosim status projekta ki ne bo uporabljen za na\u010drtovanje izvedenega stanja.");
        t.put("Kopiervorgang gestartet, bitte warten...",
                "Postopek kopiranja se je za\u010del, prosim po\u010dakajte...");
        t.put("Support - Kontaktdaten", "Podpora \u2013kontaktni podatki");
        t.put("Supportbereich", "Podporno obmo\u010dje");
        t.put("Kontaktdaten", "Kontaktni podatki");
        t.put("Supportkontaktdaten hinzuf\u00fcgen", "Dodati kontaktne podatke podpore");
        t.put("e-mail an Support", "e-po\u0161ta na podporo");
        t.put("Informationen zu diesem Programm", "Informacije k temu programu");
        t.put("Plattform", "Ra\u010dunalni\u0161ko okolje");
        t.put("Konzept und Entwicklung", "Koncept in razvoj");
        t.put("Webdesign", "Spletno oblikovanje");
        t.put("und", "in");
        t.put("er\u00f6ffnet", "odprto");
        t.put("Monat", "Mesec");
        // The only plural entry. Its value is a String array with one form per index that
        // pluralEval returns, for example count 1 uses "Vnos", 2 uses "Vnosa", 3 uses "Vnosi" and
        // 5 uses "Vnosov". handleGetObject returns only the element at index 0, while lookup
        // returns the whole array.
        t.put("Eintrag", new String[]{"Vnos", "Vnosa", "Vnosi", "Vnosov"});
        // The German plural key maps to a plain string. get_msgid_plural_table links the singular
        // key above to this one.
        t.put("Eintr\u00e4ge", "Vnosi");
        t.put("Filteroptionen", "Filtrske opcije");
        t.put("Freigabe von", "Odobril je");
        t.put("upload von", "Nalaganje od sebe iz");
        // The key has no newline, but the value contains one, so the label is split into two lines
        // when shown.
        t.put("Datum upload", "Datum\nprenosa od sebe");
        t.put("Status / Aufenthalt", "Status / nahajanje");
        t.put("Freigabedatum", "Datum odobritve");
        t.put("Status Planpr\u00fcfung", "Status pregleda na\u010drta");
        t.put("[optionale Pr\u00fcfung]", "[Opcijski pregled]");
        t.put("Revision zu freigegebenem Plan", "Revizija odobrenega na\u010drta");
        t.put("ung\u00fcltig - Freigegebene Revision vorhanden",
                "Neveljavno \u2013 na voljo je odobrena revizija");
        t.put("Dokumente und Versionen", "Dokumenti in verzije");
        t.put("Gesch\u00e4ftzahl", "Poslovna \u0161tevilka");
        t.put("g\u00fcltig f\u00fcr Version", "Velja za verzijo");
        t.put("Keine Eintr\u00e4ge vorhanden", "Ni obstoje\u010dih vnosov");
        t.put("Wer", "Kdo");
        t.put("ad Pr\u00fcfer", "Dodaj pregledovalca");
        t.put("Kommentare zu den Pr\u00fcfbemerkungen", "Komentarji k opombam pri pregledu");
        t.put("Plannummer unversioniert", "\u0160tevilka na\u010drta je ne verzionirana");
        t.put("Anlage", "Objekt");
        t.put("Anlagenblatt", "Objektni list");
        t.put("Datum Freigabe", "Datum odobritve");
        t.put("Pr\u00fcfung/Kommentar", "Pregled/komentar");
        t.put("Start IST", "Za\u010detek DEJANSKI");
        t.put("Ende IST", "Konec DEJANSKI");
        // Working-day abbreviations in the German keys are rendered as day abbreviations in the
        // values.
        t.put("Dauer IST WT", "Trajanje DEJANSKI DD");
        t.put("Dauer SOLL WT", "Trajanje PREDVIDEN DD");
        t.put("Diff WT", "Razlika v DD");
        t.put("Start Planlieferkatalog", "Za\u010detek kataloga dobave na\u010drtov");
        t.put("Ende Planlieferkatalog", "Konec kataloga dobave na\u010drtov");
        t.put("Exportdatum", "Datum izvoza");
        // The key ends with a space where a date is appended. The value as stored has no trailing
        // space.
        t.put("Excel Export generiert durch c.des am ", "Excel izvoz generiran s c.des dne");
        t.put("Aufgabenseite", "Stran z nalogami");
        t.put("Pr\u00fcflaufstatus", "Status poteka pregleda");
        t.put("Download", "Nalaganje ");
        t.put("PDF-Vorschau", "PDF-predogled");
        t.put("Plotauftrag Lieferschein", "Dobavnica naro\u010dila za risanje");
        t.put("Summe Fl\u00e4che", "Skupna povr\u0161ina");
        t.put("Lieferadresse", "Naslov dostave");
        t.put("Lieferung entgegengenommen", "Prevzeti dostavo");
        t.put("Unterschrift", "Podpis");
        // A space-split variant of the earlier break-split key. It returns a value with no break.
        t.put("entgegen- genommen", "Sprejeti");
        t.put("Fortlaufende Nummer", "Zaporedna \u0161tevilka");
        t.put("Ende Soll [Ist]", "Konec PREDVIDEN [dejanski]");
        t.put("Keine Eintr\u00e4ge", "Ni vnosov");
        t.put("Termin von", "Termin od");
        // The mixed-case plural abbreviation is another distinct key alongside the all-caps and
        // singular forms.
        t.put("ARGEn", "DELOVNE SKUPNOSTI");
        // The quoted option name inside the key is the German label, and the value quotes the
        // translated label.
        t.put("Option 'ARGEn aus anderen Netzwerken anzeigen' ausgew\u00e4hlt (ARGEn aus anderen Netzwerken werden grau angezeigt)",
                "Izbrati opcijo 'Prikazati delovne skupnosti iz drugih omre\u017eij' (delovne skupnosti iz drugih omre\u017eij bodo prikazane v sivem)");
        t.put("Register:", "Register:");
        t.put("e-mail/Tel./Fax", "e-mail/Tel./Faks");
        t.put("Option 'Organisationen aus anderen Netzwerken anzeigen' ausgew\u00e4hlt (Organisationen aus anderen Netzwerken werden grau angezeigt)",
                "Izbrati opcijo 'Prikazati organizacije iz drugih omre\u017eij' (organizacije iz drugih omre\u017eij bodo prikazane v sivem)");
        t.put("Sehr geehrte Frau", "Spo\u0161tovana gospa");
        t.put("Sehr geehrter Herr", "Spo\u0161tovani gospod");
        t.put("Betreff:", "Zadeva:");
        t.put("Einladung zur Teilnahme an der Internet- Plattform",
                "Povabljeni boste k sodelovanju na internet-ra\u010dunalni\u0161kem okolju c.des");
        t.put("Sie werden eingeladen, ein Benutzerzertifikat anzufordern, damit f\u00fcr Sie ein Zugang zur Internet- Plattform c.des eingerichtet werden kann.",
                "Povabljeni boste k zahtevi po uporabni\u0161kem certifikatu, da vam bo s tem lahko urejen dostop do internet\nra\u010dunalni\u0161kega okolja c.des.");
        t.put("N\u00e4here Anweisungen sollten Sie per e-mail erhalten haben.",
                "Nadaljnja navodila boste prejeli po e-po\u0161ti ali s pismom.");
        t.put("Der Sicherheitcode f\u00fcr die im e-mail referenzierte Zertifikatsanforderung lautet:",
                "Varnostna koda za v e-po\u0161ti ali pismu referencirano zahtevo za certifikat se glasi:");
        t.put("Mit freundlichen Gr\u00fc\u00dfen", "S prijaznimi pozdravi");
        t.put("Objektblatt K\u00fcrzel", "Kratica objektnega lista");
        t.put("Basiert auf Pr\u00fcfblatt", "Bazira na preglednem listu");
        t.put("Minimale Gesamtpr\u00fcfdauer", "Minimalno skupno trajanje pregleda");
        t.put("Pufferzeit", "Tamponski \u010das");
        t.put("Minimale \u00dcberarbeitungsdauer", "Minimalno trajanje predelave");
        t.put("Minimale Pr\u00fcfdauer", "Minimalno trajanje pregleda");
        t.put("Option 'Personen aus anderen Netzwerken anzeigen' ausgew\u00e4hlt (Personen aus anderen Netzwerken werden grau angezeigt)",
                "Izbrati opcijo 'Prikazati osebe iz drugih omre\u017eij' (osebe iz drugih omre\u017eij bodo prikazane v sivem)");
        t.put("Sie sind nicht eingeloggt!", "Niste prijavljeni!");
        // The key includes the period of the abbreviation.
        t.put("Nr.", "\u0161t.");
        t.put("Teilnehmer", "Udele\u017eenec");
        t.put("ge\u00e4ndert von (am)", "Spremenil (dne)");
        t.put("Anmerkung", "Opomba");
        t.put("pers\u00f6nlich", "Osebno");
        t.put("ad Pr\u00fcfer (Verantwortlicher)", "Dodaj pregledovalca (odgovorni)");
        t.put("Pr\u00fcfbemerkungsfeld reduziert anzeigen",
                "Prikazati zmanj\u0161ano polje za opombe pri pregledu");
        t.put("Gesamte Pr\u00fcfbemerkung anzeigen", "Prikazati celotne opombe pregleda");
        t.put("Diesem Pr\u00fcfblatt ist kein Musterplankopf zugeordnet",
                "Temu preglednemu listu ni dodeljena nobena vzor\u010dna glava na\u010drta");
        t.put("Der Plankopf wurde nicht gefunden.<br/>Bitte pr\u00fcfen Sie, ob der richtige Plankopf in den Plan eingearbeitet wurde. Trifft dies zu, kann dessen Skalierung (z.B. im Zuge der Plotfileerzeugung) Ursache f\u00fcr das Nichterkennen sein.",
                "Glave na\u010drta ni bilo mogo\u010de najti.<br/>Preverite prosim, \u010de je bila v na\u010drt vstavljena pravilna glava na\u010drta. \u010ce se to potrdi, je lahko skaliranje (npr. v teku izdelave risalne datoteke) vzrok za ne prepoznavanje.");
        t.put("Der Plankopf wurde mit unzureichender Genauigkeit gefunden.<br/>Bitte pr\u00fcfen Sie, ob der richtige Plankopf in den Plan eingearbeitet wurde. Trifft dies zu, kann dessen Skalierung (z.B. im Zuge der Plotfileerzeugung) Ursache f\u00fcr das Nichterkennen sein.",
                "Glava na\u010drta je bila najdena z nezadostno natan\u010dnostjo.<br/>Preverite prosim, \u010de je bila v na\u010drt vstavljena pravilna glava na\u010drta. \u010ce se to potrdi, je lahko skaliranje (npr. v teku izdelave risalne datoteke) vzrok za ne prepoznavanje.");
        t.put("Unzureichende Genauigkeit bei Plankopfsuche",
                "Nezadostna nata\u010dnost pri iskanju glave na\u010drta");
        t.put("Plankopfsuche deaktivieren", "Izklju\u010diti iskanje glave na\u010drta");
        t.put("Da Pr\u00fcfpositionen existieren, die auf dem Planschild abgebildet werden, kann die Planschildsuche nicht deaktiviert werden.",
                "Ker obstajajo pregledne postavke, ki bodo preslikane na glavo na\u010drta, iskanja glave na\u010drta ni mogo\u010de izklopiti.");
        t.put("Plankopf visuell \u00fcberpr\u00fcft und f\u00fcr richtig befunden",
                "Glavo na\u010drta vizualno preveriti in jo spoznati za pravilno");
        t.put("W\u00e4hlen Sie diese Option, wenn Sie den Plankopf in der Vorschau gepr\u00fcft haben und ihn f\u00fcr richtig empfinden",
                "Izberite to opcijo, \u010de ste v predogledu preverili glavo na\u010drta in jo smatrate za pravilno");
        t.put("Plankopf wurde nicht gefunden", "Glava na\u010drta ni bila najdena");
        t.put("Zur\u00fcck zum Planupload und nach eigenen L\u00f6sungen suchen, Plankopfsuche bleibt aktiv.",
                "Nazaj k nalaganju na\u010drta od sebe in iskati lastne re\u0161itve, iskanje glave na\u010drta ostane aktivno.");
        t.put("Fehler bei Plankopfsuche", "Pri iskanju glave na\u010drta je pri\u0161lo do napake");
        t.put("visuell \u00fcberpr\u00fcfen, ob Planschildsuche erfolgreich war",
                "Vizualno preveriti, \u010de je bilo iskanje glave na\u010drta uspe\u0161no");
        t.put("Kontaktdaten f\u00fcr Supportanfragen:", "Kontaktni podatki za zahtevo za podporo:");
        // The key ends with a colon and a trailing space.
        t.put("Email: ", "E-po\u0161tal: ");
        t.put("png- Planvorschau", "png-predogled na\u010drta");
        t.put("Planvergleich mit vorhergehender Version", "Primerjava na\u010drta s predhodno verzijo");
        t.put("Datei lokal speichern", "Datoteko shraniti lokalno");
        // Menu labels with HTML line breaks inside hyphenated words. Each value has its own break
        // placement, or none.
        t.put("\u00dcber-<br>sicht", "Pregled");
        t.put("Organi-<br>sationen", "Organi-<br>zacije");
        t.put("Stamm-<br>daten", "Korenski-<br>podatki");
        t.put("Manuals", "Priro\u010dniki");
        t.put("\u00dcber", "Preko");
        t.put("Planver-<br>zeichnis", "Seznam-<br>na\u010drtov");
        t.put("Planliefer-<br>katalog", "Katalog-<br>dobave na\u010drtov");
        t.put("Originale", "Originali");
        t.put("Plot-<br>auftr\u00e4ge", "Naro\u010dila-<br>za risanje");
        t.put("Musterplan-<br>k\u00f6pfe", "Vzor\u010dna glava-<br>na\u010drta");
        t.put("Projekt-<br>teilnehmer", "Projektni-<br>udele\u017eenci");
        t.put("Pr\u00fcf-<br>status", "Pregledni-<br>status");
        t.put("Pr\u00fcf-<br>optionen", "Pregledne-<br>opcije");
        t.put("Pr\u00fcf-<br>lauf", "Potek-<br>pregleda");
        t.put("Globale<br>Rollen", "Globalne<br>vloge");
        t.put("e-mails", "e-po\u0161ta");
        t.put("Statistik", "Statistika");
        t.put("Projekt-<br>status", "Projektni-<br>status");
        t.put("Optionale Nummer", "Opcijska \u0161tevilka");
        // The key contains a hyphen and a space that split the word, while the value is a single
        // word.
        t.put("Ma\u00df- stab", "Merilo");
        t.put("Ausgabe", "Izdaja");
        t.put("Vorlage Datum", "Datum predloge");
        t.put("von km - km", "od km - km");
        t.put("Seite mit laufenden bzw. abgeschlossenen Planarchivprozessen anzeigen",
                "Prikazati stran s teko\u010dimi oz. zaklju\u010denimi procesi arhiviranja na\u010drtov");
        t.put("Aufenthaltsdauer", "\u010cas zadr\u017eevanja");
        t.put("Minimale Aufenthaltsdauer", "Minimalni \u010das zadr\u017eevanja");
        t.put("alles abw\u00e4hlen", "vse preklicati");
        t.put("Es ist ein Fehler aufgetreten! Die Detailansicht konnte nicht angezeigt werden!",
                "Pojavila se je napaka! Detajlnega prikaza ni bilo mogo\u010de  prikazati!");
        t.put("Es wurden keine freien Zeilen f\u00fcr neue Eintr\u00e4ge gefunden! Durch klicken auf OK werden die Objektblatteintr\u00e4ge gespeichert und weitere freie Eintr\u00e4ge hinzugef\u00fcgt!",
                "Ni bilo mogo\u010de najti nobenih prostih vrstic za nove vnose! S klikom na OK bodo shranjeni vnosi v objektni list in dodani nadaljnji prosti vnosi!");
        // A positional %1$s for the sheet name in quotes. The literal prefix text inside quotes is
        // kept in German in the value.
        t.put("Es wird eine Kopie des Objektblattes '%1$s' mit dem Prefix 'Kopie#_' angelegt.ACHTUNG: Diese Kopie wird erst durch Klicken auf 'Speichern' permanent gespeichert!",
                "Ustvarjena bo kopija objektnega lista '%1$s' s predpono 'Kopie#_'. POZOR: Ta kopija bo za stalno shranjena \u0161ele s klikom na 'Shraniti'!");
        // Two positional placeholders, first and last name, filled from the first and second
        // arguments.
        t.put("F\u00fcr die Eingabe '%1$s %2$s' wurden gleiche oder \u00e4hnliche Personen gefunden!",
                "Za vnos '%1$s %2$s' so bile najdene iste ali podobne osebe!");
        t.put("F\u00fcr die Eingabe '%1$s' wurden gleiche oder \u00e4hnliche ARGEn gefunden!",
                "Za vnos '%1$s' so bile najdene iste ali podobne delovne skupnosti!");
        t.put("F\u00fcr die Eingabe '%1$s' wurden gleiche oder \u00e4hnliche Organisationen gefunden!",
                "Za vnos '%1$s' so bile najdene iste ali podobne organizacije!");
        t.put("Es wurden gleiche oder \u00e4hnliche Eintr\u00e4ge gefunden!",
                "Ni bilo mogo\u010de najti nobenih dokumentov!");
        t.put("Falls der von Ihnen erstellte Eintrag bereits vorhanden ist, sollten Sie diesen verwenden, um unn\u00f6tige Duplikate zu vermeiden:",
                "V primeru, da je od vas izdelan vnos \u017ee na voljo, uporabite le-tega, da bi se izognili nepotrebnim dvojnikom:");
        t.put("Personen die bereits im aktiven Netzwerk existieren:",
                "Osebe, ki \u017ee obstajajo v aktivnem omre\u017eju:");
        t.put("Sie k\u00f6nnen ggf. auf der \u00dcbersichtsseite \u00fcberpr\u00fcfen, ob es sich um die von Ihnen gew\u00fcnschte Person handelt.",
                "Po potrebi lahko na pregledni strani preverite, \u010de gre za osebo, ki jo \u017eelite.");
        // Positional %1$s and %2$s for the kind and the name of an existing entry.
        t.put("Die bereits vorhandene %1$s '%2$s' bearbeiten", "Obdelati \u017ee obstoje\u010de %1$s '%2$s'");
        // The same kind word is used twice, as %1$s and %2$s, so the caller passes it in two
        // argument positions.
        t.put("Diese %1$s ist im aktiven Netzwerk bereits vorhanden. Falls Sie diese %2$s bearbeiten wollen, w\u00e4hlen Sie bitte diese Auswahlm\u00f6glichkeit.",
                "Ta %1$s \u017ee obstaja v aktivnem omre\u017eju. V primeru, da \u017eelite to %2$s obdelati, izberite prosim to mo\u017enost izbora.");
        t.put("Die bereits vorhandene %1$s '%2$s' mit dem aktiven Netzwerk verkn\u00fcpfen",
                "\u017de obstoje\u010de %1$s '%2$s' povezati z aktivnim omre\u017ejem");
        t.put("Diese %1$s ist bereits in einem anderen Netzwerk vorhanden. Falls Sie diese %2$s mit dem aktiven Netzwerk verkn\u00fcpfen wollen, w\u00e4hlen Sie bitte diese Auswahlm\u00f6glichkeit.",
                "Ta %1$s obstaja \u017ee v nekem drugem omre\u017eju. \u010ce \u017eelite to %2$s povezati z aktivnim omre\u017ejem, izberite prosim to mo\u017enost izbora.");
        t.put("Die Eingabe weiterbearbeiten", "Naprej obdelovati vnos");
        t.put("Ausw\u00e4hlen, um Ihre bisherigen Eingaben weiterzuf\u00fchren und diese Warnung zu ignorieren.",
                "Izbrati, da bi va\u0161e dosedanje vnose vodili \u0161e naprej in ignorirati to opozorilo.");
        t.put("weiter", "dalje");
        t.put("Der bereits vorhandenen Person '%1$s %2$s' eine neue Organisationszugeh\u00f6rigkeit hinzuzuf\u00fcgen",
                "\u017de obstoje\u010di osebi '%1$s %2$s' dodati novo organizacijsko pripadnost");
        t.put("Diese Person ist bereits vorhanden. Falls Sie dieser Person eine neue Organisationszugeh\u00f6rigkeit geben wollen, w\u00e4hlen Sie bitte diese Auswahlm\u00f6glichkeit.",
                "Ta oseba \u017ee obstaja. V primeru, da \u017eelite dati tej osebi novo organizacijsko pripadnost, izberite prosim to mo\u017enost izbora.");
        // Three positional placeholders, first name, last name and organisation, so the value can
        // order them freely.
        t.put("Die bereits vorhandene Person '%1$s %2$s' mit der Organisation '%3$s' mit dem aktiven Netzwerk verkn\u00fcpfen",
                "\u017de obstoje\u010do osebo '%1$s %2$s' z organizacijo '%3$s' povezati z aktivnim omre\u017ejem");
        t.put("Diese Person ist bereits in einem anderen Netzwerk vorhanden. Falls Sie die zugeh\u00f6rige Organisation inklusive aller zugeh\u00f6rigen Personen mit dem aktiven Netzwerk verkn\u00fcpfen wollen, w\u00e4hlen Sie bitte diese Auswahlm\u00f6glichkeit.",
                "Ta oseba \u017ee obstaja v nekem drugem omre\u017eju. V primeru, da \u017eelite pripadajo\u010do organizacijo, vklju\u010dno z vsemi pripadajo\u010dimi osebami, povezati z aktivnim omre\u017ejem, izberite prosim to mo\u017enost izbora.");
        t.put("Keine Farbe", "Brez barve");
        t.put("Farbauswahl", "Barvni izbor");
        // Keys built by concatenating day names without separators, each longer key extending the
        // previous one by one day. The values follow the same pattern in Slovenian.
        t.put("Sonntag", "Nedelja");
        t.put("SonntagMontag", "NedeljaPonedeljek");
        t.put("SonntagMontagDienstag", "NedeljaPonedeljekTorek");
        t.put("SonntagMontagDienstagMittwoch", "NedeljaPonedeljekTorekSreda");
        t.put("Donnerstag", "\u010cetrtek");
        t.put("DonnerstagFreitag", "\u010cetrtekPetek");
        t.put("DonnerstagFreitagSamstag", "\u010cetrtekPetekSobota");
        // Positional %1$s for the date and %2$s for the duration in days. The key has a double
        // space before %2$s.
        t.put("Berechnetes Datum: %1$s bei einer Dauer von  %2$s Tagen",
                "Izra\u010dunani datum: %1$s za \u010das trajanja %2$s dni");
        t.put("Datum konnte nicht ermittelt werden.", "Datuma ni bilo mogo\u010de dolo\u010diti.");
        t.put("Der Monat muss zwischen 1 and 12 liegen.", "Mesec mora biti med 1 in 12.");
        t.put("Der Tag muss zwischen 1 and 31 liegen.", "Dan mora biti med 1 in 31.");
        // One positional placeholder for the month name or number.
        t.put("Der Monat %1$s hat 30 Tage!", "Mesec %1$s ima 30 dni!");
        // Two positional placeholders: the year, then the day count.
        t.put("Februar %1$s hat nur %2$s Tage!", "Februar %1$s ima samo %2$s dni!");
        t.put("Die Differenz zwischen Start- und Enddatum ist negativ. Bitte geben sie ein anderes Datum ein.",
                "Razlika med za\u010detnim in kon\u010dnim datumom je negativna. Vstavite prosim drugi datum.");
        t.put("Bei der \u00c4nderung des Namens wurde festgestellt, dass bereits Eintr\u00e4ge mit gleichem oder \u00e4hnlichem Namen existieren:",
                "Pri spremembi imena je bilo ugotovljeno, da \u017ee obstajajo vnosi z enakim ali podobnim imenom:");
        t.put("Folgende Personen mit \u00e4hnlichem oder gleichem Namen existieren bereits im aktiven oder in anderen Netzwerken:",
                "Naslednje osebe s podobnim ali enakim imenom \u017ee obstajajo v aktivnih ali drugih omre\u017ejih:");
        t.put("Besitzt Zugeh\u00f6rigkeiten in den folgenden Organisationen:",
                "Poseduje pripadnost naslednjim organizacijam:");
        t.put("Sie k\u00f6nnen ggf. auf den \u00dcbersichtsseiten der verschiedenen Netzwerke \u00fcberpr\u00fcfen, ob es sich um die gleiche Person wie in Ihrer Eingabe handelt.",
                "Po potrebi lahko na preglednih straneh razli\u010dnih omre\u017eij preverite, \u010de gre za iste osebe kot v va\u0161em vnosu.");
        t.put("Organisationen die bereits im aktiven Netzwerk existieren:",
                "Prikazati organizacije iz drugih omre\u017eij:");
        t.put("ARGEn die bereits im aktiven Netzwerk existieren:",
                "Delovne skupnosti, ki \u017ee obstajajo v aktivnem omre\u017eju:");
        t.put("Sie k\u00f6nnen ggf. auf der \u00dcbersichtsseite \u00fcberpr\u00fcfen, ob es sich um die von Ihnen gew\u00fcnschte Organisation handelt.",
                "Po potrebi lahko na pregledni strani preverite, \u010de gre za organizacijo, ki jo \u017eelite.");
        t.put("Sie k\u00f6nnen ggf. auf der \u00dcbersichtsseite \u00fcberpr\u00fcfen, ob es sich um die von Ihnen gew\u00fcnschte ARGE handelt.",
                "Po potrebi lahko na pregledni strani preverite, \u010de gre za delovno skupnost, ki jo \u017eelite.");
        t.put("Eingabe weiterbearbeiten", "Naprej obdelovati vnos");
        t.put("Ausw\u00e4hlen, um Ihre bisherigen Eingaben weiterzuf\u00fchren",
                "Izbrati, da bi va\u0161e dosedanje vnose vodili naprej");
        t.put("Warnung ignorieren und Eingaben trotzdem speichern",
                "Ne upo\u0161tevati opozorilo in kljub temu shraniti vnose");
        t.put("Ausw\u00e4hlen, um diese Warnung zu ignorieren und die Eingaben zu speichern.",
                "Izbrati, za ignoriranje tega opozorila in za shranjevanje vnosov.");
        // The last entry. After this method returns, the static initializer assigns the completed
        // table to the field.
        t.put("Freigabe - Bitte Warten!", "Odobritev - prosim po\u010dakajte!");
    }

    /**
     * Builds a new one-entry table on every call, mapping the German singular key to its German
     * plural key. A caller that changes the returned table does not affect other callers or the
     * translation table. The final modifier only stops a subclass from hiding this static method.
     */
    public static final Hashtable get_msgid_plural_table() {
        // The diamond infers raw type arguments here, because the variable is declared as a raw
        // Hashtable.
        Hashtable t = new Hashtable<>();
        // The singular key is the one whose translation is stored as a four-form array, and the
        // plural key also has its own plain entry in the table.
        t.put("Eintrag", "Eintr\u00e4ge");
        return t;
    }

    /**
     * Returns the raw stored value: a String, the String array for the plural key, or null when
     * the key is absent. It does not consult the parent bundle, and a null argument makes
     * Hashtable.get throw NullPointerException.
     */
    public Object lookup(String s) {
        return table.get(s);
    }

    /**
     * Called by ResourceBundle.getObject and getString. A null return tells the framework to try
     * the parent bundle and, if that also fails, to throw MissingResourceException. This method
     * itself never throws it.
     */
    @Override
    public Object handleGetObject(String s) throws MissingResourceException {
        // Absent keys give null here, and that null is returned unchanged because it is not a
        // String array.
        Object o = table.get(s);
        // plural entries are stored as arrays; the singular form comes first
        return o instanceof String[] ? ((String[]) o)[0] : o;
    }

    /**
     * Enumerates only this table's keys, including the empty header key and both the singular and
     * plural German keys.
     */
    @Override
    public Enumeration getKeys() {
        // Hashtable.keys() enumerates in hash order, not in the order of the put calls.
        return table.keys();
    }

    // Slovenian plural form index: 0 for ..01, 1 for ..02, 2 for ..03/..04, otherwise 3
    public static long pluralEval(long l) {
        // The modulo is taken once per test against the last two digits. For example, 1 and 101
        // give 0, 2 and 102 give 1, 3, 4 and 104 give 2, and 0, 5, 11, 12 and 111 give 3. Java's
        // remainder keeps the sign, so -1 gives -1 and falls through to 3. The int literals are
        // widened to long to match the return type.
        return l % 100L == 1L ? 0 : l % 100L == 2L ? 1 : l % 100L >= 3L && l % 100L <= 4L ? 2 : 3;
    }

    /**
     * Exposes the protected parent field inherited from ResourceBundle. It is null unless a parent
     * has been set, for example by ResourceBundle.getBundle when it chains bundles.
     */
    public ResourceBundle getParent() {
        return parent;
    }
}
