/*
 * Backs a page that creates or edits a person's membership in an organisation within the active
 * network context. pageBeginRender fills the role, organisation, country and locale selection
 * models. It also loads or creates the Person and OrganisationPerson page properties and publishes
 * which organisations the person already belongs to. savePersonListener then dispatches on the
 * submitted save mode: it saves and may show a duplicate-name warning, copies an organisation's
 * address, relinks a person or organisation, or leaves for the persons overview. Both methods
 * share the abstract page properties, and resetPage clears the ids that pageBeginRender uses to
 * reload data.
 */
package at.cdes.tapestry.pages.person;

import at.cdes.bo.data.certificate.CDESCertificate;
import at.cdes.bo.data.localisation.Country;
import at.cdes.bo.data.organisation.Organisation;
import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.bo.data.person.Person;
import at.cdes.bo.data.role.Role;
import at.cdes.service.CommonOperations;
import at.cdes.service.OrganisationOperations;
import at.cdes.service.PersonOperations;
import at.cdes.service.exception.NoIdException;
import at.cdes.tapestry.Global;
import at.cdes.tapestry.components.selections.CountrySelectionModel;
import at.cdes.tapestry.components.selections.OrganisationSelectionModel;
import at.cdes.tapestry.components.selections.RoleSelectionModel;
import at.cdes.tapestry.components.selections.UserLocaleSelectionModel;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.pages.certificate.SignCertificateDirectly;
import at.cdes.tapestry.util.I18n4jsHelper;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;
import at.cdes.util.OgnlComparator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.form.IPropertySelectionModel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class NewOrgPerson extends CDESBasePage {

    private static final Logger log = LoggerFactory.getLogger(NewOrgPerson.class);

    /**
     * Gender codes stored through setGender; a newly created person starts as MALE.
     */
    public static final String MALE = "m";

    public static final String FEMALE = "f";

    /**
     * Runs before each render and throws NoIdException when no network context is set; if the role
     * model cannot be built it stops early with an error, so the organisation and country models
     * are not set on that render.
     */
    public void pageBeginRender(PageEvent event){
        log.info("Page [" + this.getClass().getSimpleName() + "] loaded by User [" + getUserLogin() + "]." + getActiveContextString());
        super.pageBeginRender (event);
        setTabSessionId(TapestryContextHelper.getTabSessionId());
        CommonOperations co = getCommonOperations();
        OrganisationOperations oo = getOrganisationOperations();
        // check for id context
        if (ImplContextHelper.getContextNetworkId () == null)
            throw new NoIdException(0);

        // init page depending on the given role
        validatePageAction(ImplContextHelper.getContextNetworkId() == null ? null : getNetworkOperations().getNetwork(ImplContextHelper.getContextNetworkId()));
        // Roles are fetched with a null filter in the request locale; the same list later supplies
        // the default role for a new person.
        List roles = co.getRoles(null, getCDESRequestCycle().getLocale());
        try{
            setRoleSelectionModel(new RoleSelectionModel(roles, true, getI18n()));
        }catch(Exception e){
            log.error ("Caught Exception: ", e);
            setError(getI18n().tr("Die Rollen konnten nicht geladen werden!"));
            return;
        }

        // The position of each organisation in this list is the basis for the index string built
        // below, so that string must follow the order of the organisation selection model.
        List<Organisation> organisations = oo.getOrganisations (ImplContextHelper.getContextNetworkId (), null, null, getCDESRequestCycle().getLocale());
        setOrganisationSelectionModel (new OrganisationSelectionModel (organisations, true, getI18n())) ;

        // An explicit organisation-person id takes precedence: its Person replaces any Person
        // already on the page, and the reload by id just below then refreshes it.
        if (getOrganisationPersonId () != null){
          // load with the given orgPerson id
          setOrganisationPerson (getPersonOperations().getOrganisationPerson(getOrganisationPersonId()));
          setPerson(getOrganisationPerson().getPerson());
        }
        // Re-reads the person by id so the page works on stored data, including the memberships
        // used for the index list.
        if(getPerson() != null && getPerson().getId () != null){
          // load with the given details
          setPerson(getPersonOperations().getPerson(getPerson().getId ()));
        }

        // get all indices of organisations where the given user already has relations:
        // (values are IDs where 0 is {Select}, 1 is first organisation in the selection model etc)
        List<Integer> existingOrgPersonOrgIndices = new ArrayList<Integer>();
        // Indices are only computed when adding a new membership, that is, with no
        // organisation-person id. Each existing membership's organisation is searched for in the
        // list and stored as position plus one. Example: memberships in the organisations at
        // positions 0 and 2 give [1, 3]. Organisations missing from the network list are skipped.
        if (getOrganisationPersonId () == null && getPerson() != null && getPerson().getOrganisationPersons () != null){
            Collection<OrganisationPerson> existingOrgPersons = getPerson().getOrganisationPersons ().values ();
            Iterator<OrganisationPerson> it = existingOrgPersons.iterator();
            while (it.hasNext()) {
                Integer orgId = it.next().getOrganisation().getId();
                for (int i = 0; i < organisations.size(); i++){
                    if (organisations.get (i).getId ().equals (orgId)){
                        existingOrgPersonOrgIndices.add (i+1);
                        break;
                    }
                }
            }
        }
        // copy those indices to the page property as comma-separated string
        String orgIndicesString = "";
        // Joins the indices with commas and no trailing separator, so [1, 3] gives "1,3" and an
        // empty list gives an empty string.
        boolean first = true;
        for (Integer index : existingOrgPersonOrgIndices) {
            if (!first) orgIndicesString += ",";
            first = false;
            orgIndicesString += index;
        }
        setExistingOrgPersonOrganisationIndices (orgIndicesString);

        // Only when no person was loaded: a new Person gets gender MALE, ZtPermission NO and the
        // context default role.
        if (getPerson() == null){
          // create a new person
          setPerson(new Person());
          getPerson().setGender(MALE);

          // set the default value for auth person to no == false because we don't have one
          getPerson().setZtPermission(NO);

          // preset the context default role
            for(int i = 0; i< roles.size(); i++){
              // Every role flagged as context default is assigned in turn, so if several are
              // flagged the last one in the list is kept.
              Role defaultRole = (Role)roles.get (i);
              if(defaultRole.isContextDefaultRole()){
                getPerson().setRole(defaultRole);
              }
            }
        }
        // An empty OrganisationPerson is supplied when none was loaded, so the country code and
        // the listener can call getOrganisationPerson() without a null check.
        if (getOrganisationPerson() == null){
          // create a new organisationPerson
          setOrganisationPerson(new OrganisationPerson());
        }
        List<Country> countries = getCommonOperations().getCountries();
        // Countries are sorted by their descDe property using the request locale before the model
        // is built, so the dropdown follows that order.
        Collections.sort(countries, new OgnlComparator("descDe", true, getCDESRequestCycle().getLocale()));
        Country selectedCountry = getOrganisationPerson().getCountry();
        setCountrySelectionModel(new CountrySelectionModel(countries, false, getI18n()));
        // A default is chosen only when no country is set; the match compares descDe with the
        // translated text, so nothing is preset when no description equals it.
        if (selectedCountry == null) {
            // search for the country austria and set to default
            for(Country country: countries){
                if(country.getDescDe().equals(getI18n().tr("\u00d6sterreich"))){
                    OrganisationPerson orgPerson = getOrganisationPerson();
                    orgPerson.setCountry(country);
                    setOrganisationPerson(orgPerson);
                    break;
                }
            }
        }
        // The locale model is always rebuilt; whether it is shown depends on
        // showUserLocaleSelection.
        setLocaleSelectionModel(new UserLocaleSelectionModel());
    }

    /**
     * Form listener that dispatches on getSaveMode(). Any mode containing "save" saves, and the
     * exact modes "getAddress", "addOrganisationPersonToPerson" and "addOrganisationToNetwork"
     * each do one action. Any other value, including null, clears errors and moves to
     * ContextPersonsOverview.
     */
    public void savePersonListener (IRequestCycle rcycle){
      OrganisationPerson op = getOrganisationPerson();
      if (getSaveMode() != null && getSaveMode().contains("save")){

          // Without a chosen organisation the save stops before validation and before any lookup.
          if(op.getOrganisation () == null) {
              setError(getI18n().tr("Bitte w\u00e4hlen Sie eine Organisation in der zugeh\u00f6rigen Selectbox."));
              return;
          }

          // update or insert the person
          PersonOperations po = getPersonOperations();
          Person person = getPerson();

          // Saving only proceeds when the validation delegate holds no errors; otherwise nothing
          // further happens in this branch.
          if (!getValidationDelegate().getHasErrors ()){

              // Names are trimmed before the duplicate search, so leading or trailing spaces do
              // not hide a match and are not stored.
              person.setGivenName(person.getGivenName().trim ());
              person.setSurName(person.getSurName().trim ());

              getOrganisationPerson().setPerson(person);

              // if saveAnyway is not set AND either person id is null or name has changed:
              if (!getSaveMode().contains ("saveAnyway") && (getPerson().getId () == null || getNameChanged ())){
                  // check for similar existing names of person and show warning if there is matches
                  List<Person> matches = getPersonOperations().getPotentialPersonsWithMatchingNames (
                          getPerson().getGivenName (), getPerson().getSurName (), 2, ImplContextHelper.getContextNetworkId (), getPerson().getId ());

                  // Any match stops this save: the matches go to the page as a script string and
                  // the current save mode is remembered. A later submit whose mode contains
                  // "saveAnyway" skips this check.
                  if ( matches.size () > 0){
                      // we have found matches: prepare Parameter for a javascript-method that composes a
                      // fitting dialog that warns the user about it
                      setPersonMatchesParameter (createMatchesString (matches, getPerson().getId () == null));
                      setPreviousSaveMode (getSaveMode ());
                      return ;   // prevent further processing by exiting method
                  }
              }

              // An existing organisation-person id means update; otherwise the record is inserted
              // using the chosen user locale, or "de" when none is chosen.
              if(getOrganisationPerson().getId() != null){
                  try{op = po.updateOrganisationPerson(getOrganisationPerson(), true);
                  }catch(RuntimeException e){
                      log.error ("Error saving person", e);
                      setError(getI18n().tr("Die Person konnte nicht gespeichert werden!"));
                  }
              }else{
                  try{op = po.insertOrganisationPerson(getOrganisationPerson(), true, getUserLocale() != null ? getUserLocale() : "de");
                  }catch(RuntimeException e){
                      // On insert failure op still refers to the page's OrganisationPerson,
                      // because the assignment never completed; clearing its ids keeps the page
                      // treating the record and its person as unsaved.
                      op.setId(null);
                      if(op.getPerson() != null)
                        op.getPerson().setId(null);
                      log.error ("Error saving person", e);
                      setError(getI18n().tr("Die Person konnte nicht gespeichert werden!"));
                  }
              }
              // Stores the resulting id, which is null after a failed insert, so the next
              // pageBeginRender reloads this record.
              setOrganisationPersonId (op.getId ());
              // Follow-up navigation only happens when no error is recorded on the validation
              // delegate.
              if (!getValidationDelegate().getHasErrors ()){
                // directly sign a certificate for the person
                if(getSaveMode().contains("Sign")){

                  // save was successful, the newly created orgPerson-id is in op
                  // there should be a previous certificate to this person, get it, check for a certificate with
                  // same personId
                  CDESCertificate previousCert = null;
                  // First looks in the active network for a certificate whose organisation person
                  // belongs to the same person; if several match, the last one in the list is
                  // used.
                  List<CDESCertificate> certificates = getCertificateOperations().getCertificatesByNetwork(ImplContextHelper.getContextNetworkId());
                  for (CDESCertificate cert: certificates ) {
                    if (cert.getOrganisationPerson().getPerson().getId().equals(op.getPerson().getId()))
                      previousCert = cert;
                  }
                  if(previousCert == null){
                    // if none was found, we have to look deeper: get all of this persons certificates and use them
                    certificates = getCertificateOperations().getCertificatesByPerson (op.getPerson().getId());
                    // An empty list leaves previousCert null, which leads to the error below.
                    if (!certificates.isEmpty())
                      previousCert = certificates.get(0);
                  }

                  if (previousCert == null){
                    // still no certificate? -> error!
                    setError(getI18n().tr("Zertifikat kann nicht erstellt werden!"));
                    return;
                  }
                  // we'll use the signOrganisationPersonCertificate-Page to handle certificate generation
                  SignCertificateDirectly nextPage = (SignCertificateDirectly)rcycle.getPage("SignCertificateDirectly");
                  nextPage.setPreviousCertificateId(previousCert.getId());
                  nextPage.setOrganisationPersonId(op.getId());
                  rcycle.activate(nextPage);
                }
                // The "Sign" and "End" checks are independent of each other, so a mode may contain
                // both.
                if(getSaveMode().contains("End")){
                  // navigate to end-page
                  ContextPersonsOverview nextPage = (ContextPersonsOverview)rcycle.getPage("ContextPersonsOverview");
                  // Clearing the ids makes this page start empty the next time it is shown.
                  resetPage();
                  rcycle.activate(nextPage);
                }
              }
          }
      }else if("getAddress".equals(getSaveMode())){
        // Copies address values from the chosen organisation, or from a new empty Organisation
        // when none is chosen.
        if(op.getOrganisation() != null){
          op.copyOrganisationValues(op.getOrganisation());
        }else{
          op.copyOrganisationValues(new Organisation());
        }

        // Errors are cleared because this mode only refills the form and is not a save.
        getValidationDelegate().clearErrors ();
        setOrganisationPerson(op);
      }else if("addOrganisationPersonToPerson".equals(getSaveMode())){
          // fetch the selected Id of the combo box:
          setPerson(getPersonOperations().getPerson(Integer.parseInt(getLinkedOrgPersonId())));
          // Here the linked id is read as a person id and replaces the page's person, so the next
          // render shows that person's existing memberships.
          getValidationDelegate().clearErrors();
      }else if("addOrganisationToNetwork".equals(getSaveMode())){
          // fetch the selected Id of the combo box:
          OrganisationPerson opToLink = getPersonOperations().getOrganisationPerson(Integer.parseInt(getLinkedOrgPersonId()));
          // In this mode the same linked id is read as an organisation-person id; only the linking
          // step is inside the try, so a non-numeric id makes Integer.parseInt throw outside it.
          try {
              // Links the organisation of the chosen organisation person to the active network; on
              // success the page resets and moves to the overview, and on failure it stays and
              // shows an error.
              getOrganisationOperations().addOrganisationToNetwork(opToLink.getOrganisation(), getActiveNetwork());
              getValidationDelegate().clearErrors();
              ContextPersonsOverview nextPage = (ContextPersonsOverview)rcycle.getPage("ContextPersonsOverview");
              resetPage();
              rcycle.activate(nextPage);
          }catch (Exception e) {
              log.error ("Caught Exception: ", e);
              setError(getI18n().tr("Die Organisation konnte nicht referenziert werden."));
          }
      }else{
          // Any other save mode acts as cancel: errors are dropped, the page is reset and the
          // overview is shown.
          getValidationDelegate().clearErrors ();
          ContextPersonsOverview nextPage = (ContextPersonsOverview)rcycle.getPage("ContextPersonsOverview");
          resetPage();
          rcycle.activate(nextPage);
      }
    }

    /**
     * True when the person has a certificate whose person has a non-empty login. Certificates in
     * the active network are checked first, then only the first of all the person's certificates.
     * A person with a null id gives false without any lookup.
     */
    public boolean isPreviouslyCertified(){
      Person person = getPerson();
      if (person.getId() == null){
        // giving up, return false
        return false;
      }
      List<CDESCertificate> certificates = getCertificateOperations().getCertificatesByNetwork(ImplContextHelper.getContextNetworkId());
      for (CDESCertificate cert: certificates) {
        if (cert.getOrganisationPerson().getPerson().getId().equals(person.getId())
            && cert.getOrganisationPerson().getPerson().getLogin() != null
            && cert.getOrganisationPerson().getPerson().getLogin().length() > 0){
          return true;
        }
      }

      // maybe the user already has a cert from another network, we'll search disregarding this context filter
      List<CDESCertificate> allPersonsCertificates = getCertificateOperations().getCertificatesByPerson(person.getId ());
      // Only the first certificate in the person's list is checked, so a login present only on a
      // later certificate does not count.
      if (!allPersonsCertificates.isEmpty()
          && allPersonsCertificates.get(0).getOrganisationPerson().getPerson().getLogin() != null
          && allPersonsCertificates.get(0).getOrganisationPerson().getPerson().getLogin().length() > 0){
        return true;
      }
      // giving up, return false
      return false;
    }

    /**
     * Clears only the organisation-person id and the person; the OrganisationPerson property is
     * left as it is.
     */
    public void resetPage(){
      setOrganisationPersonId(null);
      setPerson(null);
    }

    public boolean showUserLocaleSelection() {
        // Reads the boolean configuration value "enableLocaleSelection" from the engine's Global
        // object.
        Global global = (Global)getCDESRequestCycle().getEngine().getGlobal();
        return global.getImplBooleanConfigValue("enableLocaleSelection");
    }

    public String getI18n4jsResources() {
        // Gathers the texts used by the client-side duplicate-match dialog and hands them, with
        // the page's I18n, to I18n4jsHelper under the name "i18nResources". The %1$s-style
        // placeholders are positional, so their order must stay as written.
        List<String> resources = new ArrayList<String>();
        // messages
        resources.add("Für die Eingabe '%1$s %2$s' wurden gleiche oder ähnliche Personen gefunden!");
        resources.add("Für die Eingabe '%1$s' wurden gleiche oder ähnliche ARGEn gefunden!");
        resources.add("Für die Eingabe '%1$s' wurden gleiche oder ähnliche Organisationen gefunden!");
        resources.add("Es wurden gleiche oder ähnliche Einträge gefunden!");
        resources.add("Falls der von Ihnen erstellte Eintrag bereits vorhanden ist, sollten Sie diesen verwenden, um unnötige Duplikate zu vermeiden:");
        resources.add("Bei der änderung des Namens wurde festgestellt, daß bereits Eiträge mit gleichem oder ähnlichem Namen existieren:");
        // explanations that describe the links
        resources.add("Folgende Personen mit ähnlichem oder gleichem Namen existieren bereits im aktiven oder in anderen Netzwerken:");
        resources.add("Besitzt Zugehörigkeiten in den folgenden Organisationen:");
        resources.add("Sie können ggf. auf den Übersichtsseiten der verschiedenen Netzwerke überprüfen, ob es sich um die gleiche Person wie in Ihrer Eingabe handelt.");
        // links for persons in active network
        resources.add("Personen die bereits im aktiven Netzwerk existieren:");
        resources.add("Sie können ggf. auf der Übersichtsseite überprüfen, ob es sich um die von Ihnen gewünschte Person handelt.");
        resources.add("Organisationen die bereits im aktiven Netzwerk existieren:");
        // links for ARGEs in active network
        resources.add("ARGEn die bereits im aktiven Netzwerk existieren:");
        // links for organisations in active network
        resources.add("Sie können ggf. auf der Übersichtsseite überprüfen, ob es sich um die von Ihnen gewünschte Organisation handelt.");
        resources.add("Sie können ggf. auf der Übersichtsseite überprüfen, ob es sich um die von Ihnen gewünschte ARGE handelt.");
        // choices
        resources.add("Die bereits vorhandene %1$s '%2$s' mit dem aktiven Netzwerk verknüpfen");
        resources.add("Diese %1$s ist bereits in einem anderen Netzwerk vorhanden. Falls Sie diese %2$s mit dem aktiven Netzwerk verknüpfen wollen, wählen Sie bitte diese Auswahlmöglichkeit.");
        resources.add("weiter");
        resources.add("Eingabe weiterbearbeiten");
        resources.add("Auswählen, um Ihre bisherigen Eingaben weiterzuführen");
        resources.add("Warnung ignorieren und Eingaben trotzdem speichern");
        resources.add("Auswählen, um diese Warnung zu ignorieren und die Eingaben zu speichern.");
        // choices for persons in active network
        resources.add("Der bereits vorhandenen Person '%1$s %2$s' eine neue Organisationszugehörigkeit hinzufügen");
        resources.add("Diese Person ist bereits vorhanden. Falls Sie dieser Person eine neue Organisationszugehörigkeit geben wollen, wählen Sie bitte diese Auswahlmöglichkeit.");
        // choices for persons in other networks
        resources.add("Die bereits vorhandene Person '%1$s %2$s' mit der Organisation '%3$s' mit dem aktiven Netzwerk verknüpfen");
        resources.add("Diese Person ist bereits in einem anderen Netzwerk vorhanden. Falls Sie die zugehörige Organisation inklusive aller zugehörigen Personen mit dem aktiven Netzwerk verknüpfen wollen, wählen Sie bitte diese Auswahlmöglichkeit.");
        // confirmation when trying to insert an organisationPerson that exists or UPDATE as if it does not
        resources.add("Für diese Organisation existiert bereits eine Zugehörigkeit. Bitte prüfen Sie nach, ob sie diese Organisationszugehörigkeit wirklich erstellen wollen, um Duplikate zu vermeiden. Durch Klick auf OK wird die Zugehörigkeit gespeichert.");
        // (double) buttons in dialog
        resources.add("Abbrechen");
        resources.add("Weiter");

        return I18n4jsHelper.getI18n4jsResources (resources, getI18n(), "i18nResources");
    }

    /**
     * This units the provided list persons into a string that can be passed to the outputted javascript.
     * it is used in the javascript method that is called on saving when similar person exist: we show all
     * found matches to this person to the user before storing him.
     *
     * @param matches the list of similar persons that were found
     * @param isInsertMode boolean indicating if we are creating a new user or editing an existing
     */
    private String createMatchesString(List<Person> matches, boolean isInsertMode) {
        // Builds JavaScript statements, not data. For each match it adds one matches.push(...) per
        // organisation membership and then one newOrgPersonMatches.push(...) for the person, and
        // it ends with setInsertMode(...). Example: a match with two memberships yields three push
        // statements.
        String ret = "";
        Integer networkId = ImplContextHelper.getContextNetworkId();

        // create entries for all matching persons and their organisation relations
        for (Person match : matches) {
            // A person counts as present in the active network when the networks map of any of its
            // memberships' organisations has the network id as a key.
            boolean personHasNetworkContext = false;
            for (OrganisationPerson op : match.getOrganisationPersons().values ()) {
                boolean opHasNetworkContext = op.getOrganisation().getNetworks ().containsKey (networkId);
                if(opHasNetworkContext){
                    personHasNetworkContext = true;
                }
                ret += "matches.push(new OrganisationPerson('";
                ret += op.getId() + "','";
                // Names are free text inside single-quoted literals, so they go through escapeJs;
                // ids are appended as they are.
                ret += escapeJs(op.getPerson().getGivenName()) + "','";
                ret += escapeJs(op.getPerson().getSurName()) + "','";
                ret += op.getOrganisation().getId() + "','";
                ret += escapeJs(op.getOrganisation().getName()) + "',";
                ret += (opHasNetworkContext ? "true" : "false");
                ret += "));";
            }
            ret += "newOrgPersonMatches.push(new OrganisationPerson('";
            ret += match.getId() + "','";
            ret += escapeJs(match.getGivenName()) + "','";
            ret += escapeJs(match.getSurName()) + "',";
            // Person entries pass empty organisation id and name so they keep the same
            // six-argument shape as membership entries.
            ret += "'','',";
            ret += (personHasNetworkContext ? "true" : "false");
            ret += "));";
        }
        // Insert mode is true when the person being saved has no id yet.
        ret += "setInsertMode(" + isInsertMode + ");";

        return ret;
    }

    // escapes a value for use inside a single-quoted javascript string literal
    private static String escapeJs(String value) {
        // A null value is returned as the text "null", which ends up inside the quotes of the
        // generated literal.
        if (value == null) {
            return String.valueOf(value);
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Backslashes, quotes and line breaks would end or break the single-quoted literal. <
            // and > become \x3c and \x3e, so the output has no literal angle brackets: "</script>"
            // becomes \x3c/script\x3e.
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '<': sb.append("\\x3c"); break;
                case '>': sb.append("\\x3e"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    //***************************************
    // Simple properties

    public  abstract Integer getOrganisationPersonId();

    public  abstract void setOrganisationPersonId (Integer organisationPersonId);

    public  abstract Person getPerson();

    public  abstract void setPerson (Person person);

    public  abstract String getSaveMode();

    public abstract void setRoleSelectionModel (IPropertySelectionModel roleSelectionModel);

    public abstract IPropertySelectionModel getRoleSelectionModel ();

    public abstract void setOrganisationPerson(OrganisationPerson organisationPerson);

    public abstract OrganisationPerson getOrganisationPerson();

    public abstract void setOrganisationSelectionModel (IPropertySelectionModel organisationSelectionModel);

    public abstract void setCountrySelectionModel(IPropertySelectionModel countrySelectionModel);

    public abstract String getLinkedOrgPersonId ();

    public abstract void setLocaleSelectionModel(UserLocaleSelectionModel localeSelectionModel);

    public abstract String getUserLocale();

    /**
     * Set only when duplicate names are found; holds the script built by createMatchesString.
     */
    public abstract void setPersonMatchesParameter(String personMatchesParameter);

    public abstract void setPreviousSaveMode(String previousSaveMode);

    /**
     * Comma-separated, 1-based organisation indices computed in pageBeginRender.
     */
    public abstract void setExistingOrgPersonOrganisationIndices(String existingOrgPersonOrganisationIndices);

    public abstract void setNameChanged (boolean nameChanged);

    /**
     * Read on save: when true, a person who already has an id is checked for similar names again.
     */
    public abstract boolean getNameChanged ();


    /**
     * Boolean constants; NO is the default ZtPermission given to a new person.
     */
    public static final Boolean YES = new Boolean(true);
    public static final Boolean NO  = new Boolean(false);
}
