package at.cdes.tapestry.i18n;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Slovenian message bundle backed by a static lookup table keyed by the German source texts.
 */
public class Messages_sl extends ResourceBundle {
    private static final Hashtable table;

    static void clinit_part_1(Hashtable t) {
        t.put("Vergleich Plan", "Primerjalni na\u010drt");
        t.put("mit Plan", "Z na\u010drtom");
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
        t.put("G\u00fctig von", "Veljavno od");
        t.put("G\u00fctig bis", "Veljavno do");
        t.put("Seriennummer", "Serijska \u0161tevilka");
        t.put("Ausgestellt durch", "Izdano od");
        t.put("Signierberechtigung", "Dovoljenje za podpisovanje");
        t.put("Nein (gesperrt)", "Ne (zaprto)");
        t.put("Neue Root CA erzeugen", "Ustvariti nov Root CA");
        t.put("DN", "DN");
        t.put("Muster: CN=RootCA 0n, OU=CDES Security, O=BEG, C=AT",
                "Vzorec: CN=RootCA 0n, OU=CDES Security, O=BEG, C=AT");
        t.put("Passwort best\u00e4tigen", "Potrditev gesla");
        t.put("Zertifikat erstellen", "Izdelati certifikat");
        t.put("Neue Netzwerk CA erzeugen", "Ustvariti novo omre\u017eje CA");
        t.put("Muster: CN=UserCA 0n, OU=CDES Security, O=BEG, C=AT",
                "Vzorec: CN=UserCA 0n, OU=CDES Security, O=BEG, C=AT");
        t.put("Ausstellende RootCA", "Izdajateljski RootCA");
        t.put("Passwort RootCA", "Geslo RootCA");
        t.put("Zertifikatseinladung f\u00fcr %s", "Povabilo za certifikat za %s");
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
        t.put("Zertifikatsanforderung von %s", "Certifikat je zahteval %s");
        t.put("Zertifikats-Passwort", "Geslo certifikata");
        t.put("password 1", "Geslo 1");
        t.put("Passwort wiederholen", "Ponoviti geslo");
        t.put("password 2", "Geslo 2");
        t.put("Zertifikatsanfrage erstellen", "Izdelati zahtevo za certifikat");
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
        t.put("Wollen Sie das Pr\u00fcfblatt %s unwiederbringlich l\u00f6schen?",
                "\u017delite %s nepovratno izbrisati pregledni list?");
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
        t.put("SubjectDN", "SubjectDN");
        t.put("MayIssue", "MayIssue");
        t.put("Es ist ein Fehler aufgetreten! Die Statistik konnte nicht angezeigt werden!",
                "Pojavila se je napaka! statistike ni bilo mogo\u010de prikazati!");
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
        t.put("t\u00e4glich zusammengefasst um", "Zdru\u017eeno dnevno ob");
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
        t.put("Challenge 1", "Challenge 1");
        t.put("Challenge 2", "Challenge 2");
        t.put("Erstellt durch", "Izdelal");
        t.put("Zertifikatsanforderungen", "Certifikatne zahteve");
        t.put("Art", "Vrsta");
        t.put("Erstellt am", "Izdelano dne");
        t.put("Eingeladen von", "Povabljen od");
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
        t.put("Eintrag", new String[]{"Vnos", "Vnosa", "Vnosi", "Vnosov"});
        t.put("Eintr\u00e4ge", "Vnosi");
        t.put("Filteroptionen", "Filtrske opcije");
        t.put("Freigabe von", "Odobril je");
        t.put("upload von", "Nalaganje od sebe iz");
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
        t.put("Dauer IST WT", "Trajanje DEJANSKI DD");
        t.put("Dauer SOLL WT", "Trajanje PREDVIDEN DD");
        t.put("Diff WT", "Razlika v DD");
        t.put("Start Planlieferkatalog", "Za\u010detek kataloga dobave na\u010drtov");
        t.put("Ende Planlieferkatalog", "Konec kataloga dobave na\u010drtov");
        t.put("Exportdatum", "Datum izvoza");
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
        t.put("entgegen- genommen", "Sprejeti");
        t.put("Fortlaufende Nummer", "Zaporedna \u0161tevilka");
        t.put("Ende Soll [Ist]", "Konec PREDVIDEN [dejanski]");
        t.put("Keine Eintr\u00e4ge", "Ni vnosov");
        t.put("Termin von", "Termin od");
        t.put("ARGEn", "DELOVNE SKUPNOSTI");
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
        t.put("Email: ", "E-po\u0161tal: ");
        t.put("png- Planvorschau", "png-predogled na\u010drta");
        t.put("Planvergleich mit vorhergehender Version", "Primerjava na\u010drta s predhodno verzijo");
        t.put("Datei lokal speichern", "Datoteko shraniti lokalno");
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
        t.put("Es wird eine Kopie des Objektblattes '%1$s' mit dem Prefix 'Kopie#_' angelegt.ACHTUNG: Diese Kopie wird erst durch Klicken auf 'Speichern' permanent gespeichert!",
                "Ustvarjena bo kopija objektnega lista '%1$s' s predpono 'Kopie#_'. POZOR: Ta kopija bo za stalno shranjena \u0161ele s klikom na 'Shraniti'!");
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
        t.put("Die bereits vorhandene %1$s '%2$s' bearbeiten", "Obdelati \u017ee obstoje\u010de %1$s '%2$s'");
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
        t.put("Die bereits vorhandene Person '%1$s %2$s' mit der Organisation '%3$s' mit dem aktiven Netzwerk verkn\u00fcpfen",
                "\u017de obstoje\u010do osebo '%1$s %2$s' z organizacijo '%3$s' povezati z aktivnim omre\u017ejem");
        t.put("Diese Person ist bereits in einem anderen Netzwerk vorhanden. Falls Sie die zugeh\u00f6rige Organisation inklusive aller zugeh\u00f6rigen Personen mit dem aktiven Netzwerk verkn\u00fcpfen wollen, w\u00e4hlen Sie bitte diese Auswahlm\u00f6glichkeit.",
                "Ta oseba \u017ee obstaja v nekem drugem omre\u017eju. V primeru, da \u017eelite pripadajo\u010do organizacijo, vklju\u010dno z vsemi pripadajo\u010dimi osebami, povezati z aktivnim omre\u017ejem, izberite prosim to mo\u017enost izbora.");
        t.put("Keine Farbe", "Brez barve");
        t.put("Farbauswahl", "Barvni izbor");
        t.put("Sonntag", "Nedelja");
        t.put("SonntagMontag", "NedeljaPonedeljek");
        t.put("SonntagMontagDienstag", "NedeljaPonedeljekTorek");
        t.put("SonntagMontagDienstagMittwoch", "NedeljaPonedeljekTorekSreda");
        t.put("Donnerstag", "\u010cetrtek");
        t.put("DonnerstagFreitag", "\u010cetrtekPetek");
        t.put("DonnerstagFreitagSamstag", "\u010cetrtekPetekSobota");
        t.put("Berechnetes Datum: %1$s bei einer Dauer von  %2$s Tagen",
                "Izra\u010dunani datum: %1$s za \u010das trajanja %2$s dni");
        t.put("Datum konnte nicht ermittelt werden.", "Datuma ni bilo mogo\u010de dolo\u010diti.");
        t.put("Der Monat muss zwischen 1 and 12 liegen.", "Mesec mora biti med 1 in 12.");
        t.put("Der Tag muss zwischen 1 and 31 liegen.", "Dan mora biti med 1 in 31.");
        t.put("Der Monat %1$s hat 30 Tage!", "Mesec %1$s ima 30 dni!");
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
        t.put("Freigabe - Bitte Warten!", "Odobritev - prosim po\u010dakajte!");
    }

    public static final Hashtable get_msgid_plural_table() {
        Hashtable t = new Hashtable<>();
        t.put("Eintrag", "Eintr\u00e4ge");
        return t;
    }

    public Object lookup(String s) {
        return table.get(s);
    }

    @Override
    public Object handleGetObject(String s) throws MissingResourceException {
        Object o = table.get(s);
        // plural entries are stored as arrays; the singular form comes first
        return o instanceof String[] ? ((String[]) o)[0] : o;
    }

    @Override
    public Enumeration getKeys() {
        return table.keys();
    }

    // Slovenian plural form index: 0 for ..01, 1 for ..02, 2 for ..03/..04, otherwise 3
    public static long pluralEval(long l) {
        return l % 100L == 1L ? 0 : l % 100L == 2L ? 1 : l % 100L >= 3L && l % 100L <= 4L ? 2 : 3;
    }

    public ResourceBundle getParent() {
        return parent;
    }
}
