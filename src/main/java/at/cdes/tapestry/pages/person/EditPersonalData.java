/*
 * Backs the personal-data page: each render loads the logged-in person if none is held and fills
 * every form field and selection model from that person's variables. When the current tab is an
 * Integer, the render also loads that organisation person and a country list sorted by
 * description. The tab holds either the string "person" or an organisation person id, set by
 * selectTab, activateExternalPage or the render default. The three listeners act on the submitted
 * save mode: savePasswordListener checks and changes the password and security question,
 * savePersonListener stores display preferences, and saveOrganisationPersonListener stores the
 * organisation person or, for mode "certs", opens the certificates page.
 */
package at.cdes.tapestry.pages.person;

import at.cdes.api.sec.SecurityQuestionAnswerValidationError;
import at.cdes.bo.data.localisation.Country;
import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.bo.data.person.Person;
import at.cdes.service.PersonOperations;
import at.cdes.service.exception.NewPasswordsDifferException;
import at.cdes.service.exception.SecurityQuestionEmptyException;
import at.cdes.service.exception.WrongPasswordException;
import at.cdes.tapestry.Global;
import at.cdes.tapestry.components.selections.CountrySelectionModel;
import at.cdes.tapestry.components.selections.PersonalDataTabSelectionModel;
import at.cdes.tapestry.components.selections.PreselectedTabSelectionModel;
import at.cdes.tapestry.components.selections.TabSelectionModel;
import at.cdes.tapestry.components.selections.TabViewModeSelectionModel;
import at.cdes.tapestry.components.selections.UserLocaleSelectionModel;
import at.cdes.tapestry.delegates.CDESValidationDelegate;
import at.cdes.tapestry.pages.CDESOOo2PDFPage;
import at.cdes.tapestry.pages.review.TasksOverview;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;
import at.cdes.util.OgnlComparator;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.tapestry.IExternalPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.form.IPropertySelectionModel;
import org.apache.tapestry.form.StringPropertySelectionModel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xnap.commons.i18n.I18n;

public abstract class EditPersonalData extends CDESOOo2PDFPage implements IExternalPage {
	private static final Logger log = LoggerFactory.getLogger(EditPersonalData.class);
	
	public static final Boolean YES = new Boolean(true);

	public static final Boolean NO = new Boolean(false);

	public abstract OrganisationPerson getOrganisationPerson();
	public abstract void setOrganisationPerson(OrganisationPerson orgaPerson);
	
	public abstract void setTabs(TabSelectionModel tabs);
	
	public abstract void setTab(Object tab);
	
	public abstract Object getTab();
	
	public abstract Person getPerson();
	
	public abstract void setPerson(Person person);
	
	public abstract String getSaveMode();
	
	public abstract String getOldPassword();
	public abstract void setOldPassword(String pwd);
	
	public abstract String getNewPassword1();
	public abstract void setNewPassword1(String pwd1);
	
	public abstract String getNewPassword2();
	public abstract void setNewPassword2(String pwd2);
	
	public abstract String getAnswer();
	public abstract void setAnswer(String answer);
	
	public abstract void setQuestion(String question);
	public abstract String getQuestion();
	
	public abstract void setMinuteSelection(IPropertySelectionModel minuteSelection);
	
	public abstract void setHourSelection(IPropertySelectionModel hourSelection);
	
	public abstract void setCountrySelectionModel(IPropertySelectionModel selectionModel);
	
	public abstract void setScreenSize(int pos);
	public abstract int getScreenSize();
	
	public abstract void setPreselectedTabSelection(IPropertySelectionModel preselectedTabSelection);
	
	public abstract void setTabViewModeSelection(IPropertySelectionModel tabViewModeSelection);
	
	public abstract Integer getTabViewMode();
	public abstract void setTabViewMode(Integer tabViewMode);
	
	public abstract Integer getPreselectedTab();
	public abstract void setPreselectedTab(Integer preselectedTab);
	
	public abstract String getUserLocale();
	public abstract void setUserLocale(String userLocale);
	
	public abstract void setUserLocaleSelectionModel(UserLocaleSelectionModel userLocaleSelectionModel);
	
	public abstract void setDaysUntilDue(String daysUntilDue);
	public abstract String getDaysUntilDue();
	
	public abstract void setCreatedFor(OrganisationPerson orgaPerson);
	public abstract void setCreatedBy(OrganisationPerson orgaPerson);
	public abstract void setRequestDate(String requestDate);
	
	public abstract void setDaysOfDoneTasks(String daysOfDoneTasks);
	public abstract String getDaysOfDoneTasks();

	/**
	 * Set from TapestryContextHelper at the start of every render, so it follows the current
	 * request.
	 */
	private String tabSessionId;
	
	public static final String MALE = "m";
	public static final String FEMALE = "f";
	public static final String UNKOWN = "u";

	
	public void setTabSessionId(String tabSessionId) {
		this.tabSessionId = tabSessionId;
	}
	
	public String getTabSessionId() {
		return this.tabSessionId;
	}
	
	public void pageBeginRender(PageEvent event) {
		log.info("Page ["+this.getClass().getSimpleName()+"] loaded by User ["+getUserLogin()+"].");
		super.pageBeginRender(event);
		setTabSessionId(TapestryContextHelper.getTabSessionId());
		I18n i18n = getI18n();

		validatePageAction(null);
		
		PersonOperations po;
		
		// The person is loaded only when none is held yet, so a person set by a listener after
		// saving is kept for the following render.
		if(getPerson() == null ) {
			po = getPersonOperations();
			Person user = po.getPerson(ImplContextHelper.getLoginPersonId()); 
			setPerson(user);
		}
		setScreenSize(getPerson().getPersonVariables(false).getScreenSize());
		
		// select Person tab per default
		if(getTab() == null && ! getCDESRequestCycle().isRewinding()) {
			// The rewinding check keeps this default from being applied while a submitted form is
			// being replayed.
			setTab("person");
		}
		
		// An Integer tab is an organisation person id from activateExternalPage or selectTab; the
		// organisation person is reloaded on every render while such a tab is active.
		if(getTab() instanceof java.lang.Integer) {
			setOrganisationPerson(getPersonOperations().getOrganisationPerson((Integer)getTab()));
			
			List<Country> countries = getCommonOperations().getCountries();
			// Countries are ordered by their descDe property using the request's locale before
			// being handed to the selection model.
			Collections.<Country>sort(countries, new OgnlComparator("descDe", true, getCDESRequestCycle().getLocale()));
			
			Country selectedCountry = getOrganisationPerson().getCountry();
			
			setCountrySelectionModel(new CountrySelectionModel(countries, false, getI18n()));
				
			// With no country set, the first country whose descDe equals the translated text is
			// assigned to the bound organisation person; nothing is stored until
			// saveOrganisationPersonListener runs, and if none matches the country stays null.
			if(selectedCountry == null) {
				// select Austria for persons without country
				for (Iterator iterator = countries.iterator(); iterator.hasNext();) {
					Country country = (Country) iterator.next();
					if(country.getDescDe().equals(getI18n().tr("Österreich"))) {
						selectedCountry = country;
						OrganisationPerson orgPerson = getOrganisationPerson();
						orgPerson.setCountry(selectedCountry);
						setOrganisationPerson(orgPerson);
						break;
					}
				}
			}
			
			
		
		}
		
		// The tab model is rebuilt from the person on every render.
		setTabs(new PersonalDataTabSelectionModel(i18n, getPerson()));
		
		setUserLocaleSelectionModel(new UserLocaleSelectionModel());
		setUserLocale(getPerson().getPersonVariables(false).getUserLocale());
		
		// Password and answer fields are emptied on each render so typed secrets are not sent back
		// to the form; only the stored question is prefilled.
		setOldPassword("");
		setNewPassword1("");
		setNewPassword2("");
		setQuestion(getPerson().getSecurityQuestion());
		setAnswer("");
		
		// Twenty-four two-digit hour labels, "00" to "23"; the minute list offers only quarter
		// hours.
		setHourSelection(new StringPropertySelectionModel(new String[] {
				"00","01","02","03","04","05","06","07","08","09"
			    ,"10","11","12","13","14","15","16","17","18","19"
				,"20","21","22","23"
		}));
		setMinuteSelection(new StringPropertySelectionModel(new String[] {
				"00", "15", "30", "45"
		}));
		
		setPreselectedTabSelection(new PreselectedTabSelectionModel(i18n));
		setTabViewModeSelection(new TabViewModeSelectionModel(i18n));
		
		setPreselectedTab(getPerson().getPersonVariables(false).getPreselectedTab());
		// A null stored preference defaults to 0, and the same holds for the tab view mode below,
		// so both selections always hold an Integer.
		if(getPreselectedTab() == null) {
			setPreselectedTab(new Integer(0));
		}
		
		setTabViewMode(getPerson().getPersonVariables(false).getTabViewMode());
		if(getTabViewMode() == null) {
			setTabViewMode(new Integer(0));
		}		
		
		// Concatenating with an empty string turns the stored day counts into text fields, which
		// savePersonListener parses back with Integer.parseInt.
		setDaysUntilDue(""+getPerson().getPersonVariables(false).getDisplayedDaysUntilDue());
		setDaysOfDoneTasks(""+getPerson().getPersonVariables(false).getDisplayedDaysOfDoneTasks());
	
		// For document rendering only: fills the request form with the organisation person, its
		// direct certification request issuer and today's date as year-month-day. It relies on
		// getOrganisationPerson(), which this method sets only when the tab is an Integer.
		if(isOOoRendering()) {
			setCreatedFor(getOrganisationPerson());
			setCreatedBy(getOrganisationPerson().getDirectCertificationRequestIssuer());
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			setRequestDate(sdf.format(new Date(System.currentTimeMillis())));
		}
	}
	
	/**
	 * The first service parameter becomes the tab, and a null one falls back to the person tab;
	 * its type later decides in pageBeginRender whether an organisation person is loaded.
	 */
	public void selectTab(IRequestCycle rcycle) {
		if(rcycle.getServiceParameters()[0] == null) {
			setTab("person");
		} else {
			setTab((rcycle.getServiceParameters()[0]));
		}
	}
	
	/**
	 * Checks run in order: the old password must match, a security question must be present, the
	 * answer must pass the security question validator, and a non-empty new password must equal
	 * its repetition and pass the password validator. Each failure goes to setError, and the
	 * change is attempted only when the validation delegate reports no errors. An empty new
	 * password skips the password checks and is passed on as is.
	 */
	public void savePasswordListener(IRequestCycle rcycle) {
		I18n i18n = getI18n();
		if((getSaveMode() != null) && (getSaveMode().equals("save"))) {
			CDESValidationDelegate delegate = (CDESValidationDelegate) getBeans().getBean("delegate");
			PersonOperations po = getPersonOperations();
			Person person = getPerson();
			
			if((getOldPassword() != null)
					&& (po.checkPersonPassword(person, getOldPassword()))) {
				// The empty-question check runs only when the old password matched; a wrong or
				// null old password reports only that error here.
				if((getQuestion() == null) || (getQuestion().length() == 0)) {
					setError(new SecurityQuestionEmptyException());
				}
			} else {
				setError(new WrongPasswordException());
			}
			// The answer is validated whatever the outcome of the old-password check.
			SecurityQuestionAnswerValidationError eAns = getSecurityQuestionValidator().validateAnswer(getAnswer());
			if(eAns != SecurityQuestionAnswerValidationError.OK) {
				setError(getSecurityQuestionValidator().getMessage(getCDESLocale(), eAns));
			}
			if((getNewPassword1() != null) && (getNewPassword1().length() > 0)) {
				Integer passwordMinLength = getPasswordValidator().getPasswordMinLen();		
				if(!getNewPassword1().equals(getNewPassword2())) {
					setError(new NewPasswordsDifferException());
				} else {
					// For TOO_SHORT the validator's minimum length fills the %s, so a minimum of 8
					// yields a message naming 8 characters; any result not listed adds no error.
					switch(getPasswordValidator().validate(getNewPassword1(), person.getId())) {
					case TOO_SHORT:
						setError(fmt(i18n.tr("Das neue Passwort muss mindestens %s Zeichen lang sein."),
										passwordMinLength));
						break;
					case LACKING_DIVERSITY:
						setError(i18n.tr("Das neue Passwort muss Zeichen aus mindestens drei der nachfolgenden Kategorien enthalten: Kleinbuchstaben, Großbuchstaben, Sonderzeichen, Zahlen."));
						break;
					case OLD_PW:
						setError(i18n.tr("Alte Passwörter dürfen nicht wiederverwendet werden."));
						break;
					default:
						break;
					}
				}
			}
			if(!delegate.getHasErrors()) {
				try {
					// A WrongPasswordException thrown by the service is logged and reported in
					// place of the success message.
					person = po.changePersonPasswordAndSecurityQuestion(person.getId()
							, getNewPassword1(), getOldPassword()
							, getQuestion(), getAnswer());
					setPerson(person);
					setQuestion(person.getSecurityQuestion());
					setNonRollbackError(i18n.tr("Das Passwort wurde erfolgreich geändert."));
				} catch (WrongPasswordException e) {
					log.error("Caught Exception: ", e);
					setError(e);				
				}
			}
			// The person is reloaded by id after every save attempt, successful or not, so the
			// page holds the stored state.
			setPerson(po.getPerson(person.getId()));
				
		}
	}
	
	public void saveOrganisationPersonListener(IRequestCycle rc) {		
		PersonOperations po = super.getPersonOperations();
		
		if((getSaveMode() != null) && (getSaveMode().equals("save"))) {
			// The organisation person returned by the service replaces the bound one before its
			// person is stored as well.
			setOrganisationPerson(po.updateOrganisationPerson(getOrganisationPerson(), false));
			Person person = getOrganisationPerson().getPerson();
			po.updatePerson(person);				
		}
		
		
		// Passes the organisation person id and this page's name to ManagePersonalCertificates,
		// whose backListener returns to the page named here.
		if("certs".equals(getSaveMode())) {	
			ManagePersonalCertificates page = (ManagePersonalCertificates) rc.getPage("ManagePersonalCertificates");
			page.setOrganisationPersonId(getOrganisationPerson().getId());
			page.setCommingFrom(getPageName());
			rc.activate(page);
		}
		
	}
	
	/**
	 * Acts only when the delegate reports no errors: copies the form preferences into the person's
	 * variables, stores them, then stores the person. Integer.parseInt throws
	 * NumberFormatException for empty or non-numeric day fields.
	 */
	public void savePersonListener(IRequestCycle rcycle) {
		
		if((getSaveMode() != null) && (getSaveMode().equals("save"))) {
			CDESValidationDelegate delegate = (CDESValidationDelegate) getBeans().getBean("delegate");
			PersonOperations po = getPersonOperations();
			Person person = getPerson();
			
			if(!delegate.getHasErrors()) {
				person.getPersonVariables(false).setScreenSize(getScreenSize());
				person.getPersonVariables(false).setPreselectedTab(getPreselectedTab());
				person.getPersonVariables(false).setTabViewMode(getTabViewMode());
				person.getPersonVariables(false).setUserLocale(getUserLocale());
				person.getPersonVariables(false).setDisplayedDaysUntilDue(Integer.parseInt(getDaysUntilDue()));
				person.getPersonVariables(false).setDisplayedDaysOfDoneTasks(Integer.parseInt(getDaysOfDoneTasks()));
				po.updatePersonVariables(person.getPersonVariables(false));
				// Once saved, the TasksOverview tab follows the preselected tab: values 1 to 6 map
				// to the strings "0" to "5" (4 gives "3"), and any other value, including the
				// default 0, gives "all".
				setPerson(po.updatePerson(person));
				
				// Reset Tab
				if(getPreselectedTab().intValue() == 1) {
					((TasksOverview)rcycle.getPage("TasksOverview")).setTab("0");
				} else if(getPreselectedTab().intValue() == 3) {
					((TasksOverview)rcycle.getPage("TasksOverview")).setTab("2");
				} else if(getPreselectedTab().intValue() == 6) {
					((TasksOverview)rcycle.getPage("TasksOverview")).setTab("5");
				} else if(getPreselectedTab().intValue() == 4) {
					((TasksOverview)rcycle.getPage("TasksOverview")).setTab("3");
				} else if(getPreselectedTab().intValue() == 5) {
					((TasksOverview)rcycle.getPage("TasksOverview")).setTab("4");
				} else if(getPreselectedTab().intValue() == 2) {
					((TasksOverview)rcycle.getPage("TasksOverview")).setTab("1");
				} else {
					((TasksOverview)rcycle.getPage("TasksOverview")).setTab("all");
				}	
			}
		}
	}

	public boolean showUserLocaleSelection() {	
		Global global = (Global) getCDESRequestCycle().getEngine().getGlobal();
		return global.getImplBooleanConfigValue("enableLocaleSelection");
	}

	/**
	 * The first external parameter is cast to Integer and becomes the tab, so the next render
	 * loads that organisation person.
	 */
	public void activateExternalPage(Object[] parameters, IRequestCycle cycle) {
		setTab((Integer) parameters[0]);		
	}

	public boolean isShowCustomerLogo() {		
        Global global = (Global) getCDESRequestCycle().getEngine().getGlobal();
        Boolean enableCustomerLogo = global.getImplBooleanConfigValue("enableCustomerLogo");
        return enableCustomerLogo;
    }
	
}
