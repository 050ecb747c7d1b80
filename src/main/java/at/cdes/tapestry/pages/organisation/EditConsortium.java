/*
 * Edits or creates a consortium, stored as an Organisation, and chooses its member organisations
 * within the context network. pageBeginRender loads the consortium and builds a sorted country
 * model with a preselected country. It then fills the member list, either from a list stashed in
 * the session sign object or by wrapping the network's organisations and marking current members.
 * saveConsortiumListener branches on saveMode: save modes check for similar names, then insert or
 * update, while cancel, addConsortiumToNetwork and openConsortium navigate or reload. When similar
 * names are found, the matches go to the client as JavaScript and the member list is stashed so
 * the next render restores the user's selections.
 */
package at.cdes.tapestry.pages.organisation;

import at.cdes.tapestry.FormerVConstants;
import at.cdes.bo.data.localisation.Country;
import at.cdes.bo.data.organisation.Organisation;
import at.cdes.bo.data.organisation.OrganisationWrapper;
import at.cdes.service.CommonOperations;
import at.cdes.service.ConsortiumOperations;
import at.cdes.service.OrganisationOperations;
import at.cdes.service.exception.ConsortiumNoOrganisationException;
import at.cdes.service.exception.NoIdException;
import at.cdes.tapestry.components.selections.CountrySelectionModel;
import at.cdes.tapestry.delegates.CDESValidationDelegate;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.I18n4jsHelper;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;
import at.cdes.util.OgnlComparator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.form.IPropertySelectionModel;
import org.apache.tapestry.valid.ValidatorException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The abstract getters and setters are page properties that Tapestry implements; the form binds
 * the consortium, country, members and saveMode through them.
 */
public abstract class EditConsortium extends CDESBasePage {
	private static final Logger log = LoggerFactory.getLogger(EditConsortium.class);

	public abstract Integer getConsortiumId();
	public abstract void setConsortiumId(Integer consortiumId);

	public abstract Organisation getConsortium();
	public abstract void setConsortium(Organisation consortium);

	public abstract String getSaveMode();
	/**
	 * Holds a numeric id as text; the listener parses it with Integer.parseInt in two of its
	 * branches.
	 */
	public abstract String getLinkedConsortiumId();
	
	public abstract void setCountrySelectionModel(IPropertySelectionModel model);

	public abstract void setOrganisations(List orgs);
	public abstract List getOrganisations();

	public abstract String getCommingFrom();
	public abstract void setCommingFrom(String cf);
	
	public abstract Country getCountry();	
	public abstract void setCountry(Country country);
	
	public abstract IPropertySelectionModel getCountrySelectionModel();
	
	public void pageBeginRender(PageEvent ev) {
		log.info("Page [" + this.getClass().getSimpleName()
				+ "] loaded by User [" + getUserLogin() + "]." + getActiveContextString());
		super.pageBeginRender(ev);
		setTabSessionId(TapestryContextHelper.getTabSessionId());

		// Rendering requires a network in context; without one, NoIdException(0) aborts the page
		// before any data is loaded.
		if(ImplContextHelper.getContextNetworkId() == null)
			throw new NoIdException(0);

		validatePageAction(ImplContextHelper.getContextNetworkId() == null ? null :
			getNetworkOperations().getNetwork(ImplContextHelper.getContextNetworkId()));

		CommonOperations co = super.getCommonOperations();
		// A consortium id, set after an insert or by openConsortium, takes precedence and reloads
		// the consortium on every render.
		if (getConsortiumId() != null) {
			setConsortium(getConsortiumById(getConsortiumId()));
		}

		// A brand-new consortium also resets the sign object, so a member list stashed by another
		// edit is not shown for it.
		if (getConsortium() == null) {
			setConsortium(new Organisation());
			ImplContextHelper.resetSignObject();
		}
	  
		// The list from getCountries is sorted in place by descDe, using the request locale.
		List<Country> countries = co.getCountries();
		Collections.sort(countries,new OgnlComparator("descDe", true,
				getCDESRequestCycle().getLocale()));		  

		setCountrySelectionModel(new CountrySelectionModel(countries, false,getI18n() ));	  
	
		// The country is chosen in this order: the one already bound to the form, then the
		// consortium's own, then the translation of "Österreich".
		Country curCountry = getCountry();
		if(curCountry == null) 
			curCountry = getConsortium().getCountry();
		String dirtyDescDe;
		if(curCountry == null)
			dirtyDescDe = getI18n().tr("Österreich");
		else 
			dirtyDescDe = curCountry.getDescDe();
		
		// Matching on the German description picks the instance from the sorted list, so the
		// selection model recognises it; if nothing matches, the country property stays as it was.
		for(Country country : countries) {
			if(country.getDescDe().equals(dirtyDescDe)) {
				setCountry(country);
				break;
			}
		}
		
		// An entry exists only when a save stopped at the duplicate warning, so the user's unsaved
		// checkbox choices are reused instead of being reloaded.
		if (ImplContextHelper.getSignObjectEntry(FormerVConstants.CONSORTIUM_MEMBERS) != null)
			setOrganisations((List) ImplContextHelper.getSignObjectEntry(FormerVConstants.CONSORTIUM_MEMBERS));
		else {
			setConsortiumMembers();
			if (getOrganisations() == null)
				setOrganisations(new ArrayList());
		}
	}
	
	/**
	 * Wraps each organisation of the network and marks the ones that are members of the stored
	 * consortium. A load failure records a validation error and leaves the list empty rather than
	 * aborting the render.
	 */
	private void setConsortiumMembers() {
		OrganisationOperations op = getOrganisationOperations();
		CDESValidationDelegate delegate = (CDESValidationDelegate) getBeans().getBean("delegate");
		List<Organisation> organisations = new Vector<Organisation>();
		try {
			//Alle im Netzwerk vorhandenen Organisationen eintragen
			organisations = op.getOrganisations(ImplContextHelper.getContextNetworkId(),ImplContextHelper.getContextOrganisationPersonId(),null,
					getCDESRequestCycle().getLocale());

		} catch (RuntimeException e) {
			delegate.record(new ValidatorException(getI18n().tr("Die Organisationen konnten nicht geladen werden!")));
			log.error("Caught Exception" , e);
		}

		
		List<OrganisationWrapper> wrappers = new Vector<OrganisationWrapper>();
		Organisation org1;
		Iterator it = organisations.iterator();
		while (it.hasNext()) {
			org1 = (Organisation)it.next();

			OrganisationWrapper wrap = new OrganisationWrapper(org1);
			wrappers.add(wrap);
		}

		//Organisationen des aktuellen Konsortiums auswählen
		Integer[] memberIds = new Integer[0];

		// Only a saved consortium has members; for a new one memberIds stays empty and every
		// wrapper starts unselected.
		if (getConsortium().getId() != null) {
			Integer conId = getConsortium().getId();
			// Members come from a fresh load by id, not from the page's copy, which may hold
			// unsaved form edits.
			Organisation con = getConsortiumById(conId);
			Map members = con.getConsortiumMembers();
			Collection memberList = members.values();
			memberIds = new Integer[memberList.size()];

			it = memberList.iterator();
			int ii = 0;
			while (it.hasNext()) {
				org1 = (Organisation)it.next();

				memberIds[ii] = org1.getId();
				ii++;
			}
		}

		// wasSelected records the stored state next to the editable selected flag. For example,
		// with members {4, 7} and wrappers for organisations 3, 4 and 7, only 4 and 7 end up with
		// both flags true.
		it = wrappers.iterator(); 
		while (it.hasNext()) {
			OrganisationWrapper org = (OrganisationWrapper)it.next(); 
			Integer orgId = org.getId();
			org.setWasSelected(false);
			org.setSelected(false);

			for (int ii = 0; ii < memberIds.length; ii++) 
				if (orgId.equals(memberIds[ii])) {
					org.setWasSelected(true);
					org.setSelected(true);
					break;
				}
		}

		setOrganisations(wrappers);
	}

	public Organisation getConsortiumById(Integer consortiumId) {
		return getConsortiumOperations().getConsortium(consortiumId);
	}

	

	/**
	 * Modes containing "save" persist the consortium; a mode that also contains "End" then returns
	 * to the overview. "cancel", "addConsortiumToNetwork" and "openConsortium" are matched
	 * exactly.
	 */
	public void saveConsortiumListener(IRequestCycle rcycle) { 
		if (getSaveMode() != null && getSaveMode().contains("save") ) {
			ConsortiumOperations cp = getConsortiumOperations();
			CDESValidationDelegate delegate = (CDESValidationDelegate) getBeans().getBean("delegate");
			Organisation localCon = getConsortium(); 

			// The name is trimmed before both the similar-name search and the store.
			if(localCon.getName() != null)
				localCon.setName(localCon.getName().trim());
			
			// The stash is cleared here and added again only if the warning is raised once more,
			// so a finished save never leaves a stale member list behind.
			ImplContextHelper.resetSignObject();
			boolean inserted = false;

			if (!delegate.getHasErrors()) {
				localCon.setCountry(getCountry());

				List orgs = getOrganisations();

				try {				

					//Sind Namensduplikate vorhanden?
					if(!getSaveMode().contains("saveAnyway")) { //Wurde die Speichern-Warnung ignoriert? Dann Keine vorherige warnung!
						if(localCon.getId() == null || getNameChanged()){ //nur bei neuen ARGEn oder geändertem Namen
							List<Organisation> equalPotentialOrganisations = cp.getPotentialConsortiaWithMatchingNames(localCon.getName(), 3, ImplContextHelper.getContextNetworkId(), localCon.getId());
							if(equalPotentialOrganisations.size() > 0) {
								setConsortiaMatchesParameter(createMatchesString(equalPotentialOrganisations, localCon.getId() == null));
								// Remembering the mode lets the client resend it with "saveAnyway"
								// once the user confirms.
								setPreviousSaveMode(getSaveMode());
		
								//signatureobjects setzen, um orgListe bei Cancel sofort wiederherzustellen
								setOrganisations(orgs);
								ImplContextHelper.addSignObject(FormerVConstants.CONSORTIUM_MEMBERS, orgs);
		
								// Returning without saving re-renders the page with the match
								// script and the stashed member list.
								return;
							}
						}			
					}

					//Keine Duplikate gefunden, also INSERT oder Update durchführen
					if (localCon.getId() != null) {
						setConsortium(cp.updateConsortium(localCon, orgs));	
					} else {
						// The flag is set before the insert call, so a failure in insertConsortium
						// still resets the id in the catch blocks and a retry inserts again.
						inserted = true;
						setConsortium(cp.insertConsortium(localCon, orgs,ImplContextHelper.getContextNetworkId()));

						//soll eingetragenes Konsortium sofort weiterbearbeitet werden können
						setConsortiumId(getConsortium().getId());
					}
	
				} catch (ConsortiumNoOrganisationException e) {
					// A ConsortiumNoOrganisationException, when no member is selected, is reported
					// with its own message before the generic RuntimeException handler.
					delegate.record(new ValidatorException(getI18n().tr("Die ARGE konnte nicht gespeichert werden. Sie müssen mindestens eine Organisation auswählen!")));
	
					//Prüfen, ob Insert Mode war. Falls ja, dann Id wieder auf null setzen(Consortium bleibt mit id in Session)
					if (inserted)
						getConsortium().setId(null);
				} catch (RuntimeException e) {
					delegate.record(new ValidatorException(getI18n().tr("Die ARGE konnte nicht gespeichert werden!")));
					log.error("Caught Exception " , e);
					//Prüfen, ob Insert Mode war. Falls ja, dann Id wieder auf null setzen(Organisation bleibt mit id in Session)
					if (inserted)
						getConsortium().setId(null);
				} 
				
				// Navigation happens only when neither form validation nor the save recorded an
				// error; otherwise the page stays open with the messages.
				if (!delegate.getHasErrors() && getSaveMode().contains("End")) {
					ContextConsortiumsOverview nextPage = (ContextConsortiumsOverview) rcycle.getPage("ContextConsortiumsOverview");
					rcycle.activate(nextPage);
				}
			}
		} else if (getSaveMode() != null && getSaveMode().equals("cancel")) {
		  
			// Only a saved consortium has an id to evict; a new one is simply discarded.
			if(getConsortium() != null && getConsortium().getId() != null) 
				getSessionOptimizer().evictId(Organisation.class, getConsortium().getId());
			
			rcycle.activate("ContextConsortiumsOverview"); 
	  	} else if (getSaveMode() != null && getSaveMode().equals("addConsortiumToNetwork")) {
	  		try {
				// A null or non-numeric id throws NumberFormatException, which the generic catch
				// turns into an error message while the page stays open.
				Integer consId = Integer.parseInt(getLinkedConsortiumId());
				getConsortiumOperations().addConsortiumToNetwork(consId, ImplContextHelper.getContextNetworkId());
	  			
				rcycle.activate("ContextConsortiumsOverview");
	  		} catch(Exception e) {
	  			log.error("Caught Exception " , e);
	  			setError(getI18n().tr("Die ARGE konnte nicht referenziert werden"));
	  		}
		} else if (getSaveMode() != null && getSaveMode().equals("openConsortium")) {
			// Switches the editor to the linked consortium and stores its id so later renders
			// reload it; clearing errors removes messages left from the interrupted save.
			Integer orgId = Integer.parseInt(getLinkedConsortiumId());
			setConsortium(getConsortiumOperations().getConsortium(orgId));
			setConsortiumId(getConsortium().getId());
			
			getValidationDelegate().clearErrors();
		}
	}

	/****
	 * Liefert die für das JavaScript der Seite benötigten übersetzten Texte
	 */
	public String getI18n4jsResources() {
		// These German source texts are translated with the page's I18n and emitted as a
		// JavaScript resource object named i18nResources for the duplicate-warning dialog.
		List<String> resources = new ArrayList<String>();

		resources.add("Für die Eingabe '%1$s %2$s' wurden gleiche oder ähnliche Personen gefunden!");
		resources.add("Für die Eingabe '%1$s' wurden gleiche oder ähnliche ARGEn gefunden!"); //TRANSLATOR i18n: %1$s - Name der ARGE
		resources.add("Für die Eingabe '%1$s' wurden gleiche oder ähnliche Organisationen gefunden!"); //TRANSLATOR i18n: %1$s - Name der Organisation
		resources.add("Es wurden gleiche oder ähnliche Einträge gefunden!");
		resources.add("Falls der von Ihnen erstellte Eintrag bereits vorhanden ist, sollten Sie diesen verwenden, um unnötige Duplikate zu vermeiden:");
		resources.add("Bei der änderung des Namens wurde festgestellt, daß bereits Eiträge mit gleichem oder ähnlichem Namen existieren:"); 
		resources.add("Folgende Personen mit ähnlichem oder gleichem Namen existieren bereits im aktiven oder in anderen Netzwerken:");
		resources.add("Besitzt Zugehörigkeiten in den folgenden Organisationen:");
		resources.add("Sie können ggf. auf den Übersichtsseiten der verschiedenen Netzwerke überprüfen, ob es sich um die gleiche Person wie in Ihrer Eingabe handelt.");
		resources.add("Personen die bereits im aktiven Netzwerk existieren:");
		resources.add("Sie können ggf. auf der Übersichtsseite überprüfen, ob es sich um die von Ihnen gewünschte Person handelt.");
		resources.add("Organisationen die bereits im aktiven Netzwerk existieren:");
		resources.add("ARGEn die bereits im aktiven Netzwerk existieren:"); //TRANSLATOR i18n: wird nur in der mehrzahl benötigt, daher auch nur eine variante gebraucht
		resources.add("Sie können ggf. auf der Übersichtsseite überprüfen, ob es sich um die von Ihnen gewünschte Organisation handelt.");
		resources.add("Sie können ggf. auf der Übersichtsseite überprüfen, ob es sich um die von Ihnen gewünschte ARGE handelt.");
		resources.add("Die bereits vorhandene %1$s '%2$s' mit dem aktiven Netzwerk verknüpfen"); //TRANSLATOR
		resources.add("Diese %1$s ist bereits in einem anderen Netzwerk vorhanden. Falls Sie diese %2$s mit dem aktiven Netzwerk verknüpfen wollen, wählen Sie bitte diese Auswahlmöglichkeit."); //TRANSLATOR
		resources.add("weiter");
		resources.add("Eingabe weiterbearbeiten");
		resources.add("Auswählen, um Ihre bisherigen Eingaben weiterzuführen");
		resources.add("Warnung ignorieren und Eingaben trotzdem speichern");
		resources.add("Auswählen, um diese Warnung zu ignorieren und die Eingaben zu speichern.");	
		resources.add("Der bereits vorhandenen Person '%1$s %2$s' eine neue Organisationszugehörigkeit hinzuzufügen");
		resources.add("Diese Person ist bereits vorhanden. Falls Sie dieser Person eine neue Organisationszugehörigkeit geben wollen, wählen Sie bitte diese Auswahlmöglichkeit.");
		resources.add("Die bereits vorhandene Person '%1$s %2$s' mit der Organisation '%3$s' mit dem aktiven Netzwerk verknüpfen");
		resources.add("Diese Person ist bereits in einem anderen Netzwerk vorhanden. Falls Sie die zugehörige Organisation inklusive aller zugehörigen Personen mit dem aktiven Netzwerk verknüpfen wollen, wählen Sie bitte diese Auswahlmöglichkeit.");
		resources.add("Abbrechen");
		resources.add("Weiter");

		return I18n4jsHelper.getI18n4jsResources(resources,getI18n(),"i18nResources");
	}
	
	/**
	 * Builds JavaScript statements for the warning dialog. For example, id 12 named A'B in the
	 * current network gives matches.push(new Organisation('12','A\'B',true)); and the script ends
	 * with setInsertMode(true); for a new consortium. An empty list yields only the setInsertMode
	 * call.
	 */
	private String createMatchesString(List<Organisation> matches, boolean isInsertMode ) {
		String ret = "";
		Organisation actOrg;
		Integer networkId = ImplContextHelper.getContextNetworkId();
		for(Iterator it = matches.iterator();it.hasNext();) {
			actOrg = (Organisation)it.next();

			ret += "matches.push(new Organisation('";
			ret += actOrg.getId()+"','";
			// String.valueOf turns a null name into the text "null" before escaping.
			ret += escapeJs(String.valueOf(actOrg.getName()))+"',";
			// The boolean tells the client whether the match already belongs to the active
			// network.
			ret += (actOrg.getNetworks().containsKey(networkId) ? "true" : "false") + "));";
		}
		
		ret += "setInsertMode(" + isInsertMode +");";
		
		return ret;
	}

	//Maskiert Text für ein JavaScript-Stringliteral in einfachen Anführungszeichen
	private static String escapeJs(String value) {
		// Backslashes are escaped first so the backslashes added by later replacements are not
		// doubled. Angle brackets become \x3c and \x3e so a name such as "</script>" cannot end an
		// enclosing script block.
		return value.replace("\\", "\\\\").replace("'", "\\'").replace("\r", "\\r").replace("\n", "\\n")
				.replace("<", "\\x3c").replace(">", "\\x3e");
	}
	
	/**
	 * The match script and previous mode are set only when the duplicate warning is raised.
	 */
	public abstract void setConsortiaMatchesParameter(String consortiaMatchesParameter);
	public abstract void setPreviousSaveMode(String previousSaveMode);
	/**
	 * getNameChanged decides whether an existing consortium is checked for similar names on save.
	 */
	public abstract void setNameChanged(boolean changed);
	public abstract boolean getNameChanged();
}
