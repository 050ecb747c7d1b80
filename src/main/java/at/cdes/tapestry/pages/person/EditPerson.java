/*
 * Drives a web page for editing one person and that person's organisation memberships in the
 * active network. On each render, pageBeginRender checks that a network is in context and resolves
 * the current tab. It then calls readPerson and readOrganisationPerson, which load the entities
 * and build the selection models the form binds to. On submit, savePersonListener branches on the
 * save mode: it saves the person, invalidates logins, or cancels, and hands every mode ending in
 * "OP" to saveOrganisationPerson, which saves, signs, copies addresses, deletes or shows
 * participations. All state lives in the abstract page properties, and a shared "delegate"
 * validation bean collects the errors that block saving.
 */
package at.cdes.tapestry.pages.person;

import at.cdes.bo.data.certificate.CDESCertificate;
import at.cdes.bo.data.localisation.Country;
import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.organisation.Organisation;
import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.bo.data.person.Person;
import at.cdes.bo.data.person.PersonTraining;
import at.cdes.bo.data.project.Project;
import at.cdes.bo.data.project.ProjectParticipant;
import at.cdes.bo.data.project.ProjectParticipation;
import at.cdes.service.CommonOperations;
import at.cdes.service.PersonOperations;
import at.cdes.service.exception.NoIdException;
import at.cdes.tapestry.components.selections.CountrySelectionModel;
import at.cdes.tapestry.components.selections.OrganisationSelectionModel;
import at.cdes.tapestry.components.selections.PersonalDataTabSelectionModel;
import at.cdes.tapestry.components.selections.RoleSelectionModel;
import at.cdes.tapestry.components.selections.TabSelectionModel;
import at.cdes.tapestry.delegates.CDESValidationDelegate;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.pages.certificate.SignCertificateDirectly;
import at.cdes.tapestry.pages.project.ShowProjectParticipation;
import at.cdes.tapestry.util.I18n4jsHelper;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;
import at.cdes.util.OgnlComparator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.PageRedirectException;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.form.IPropertySelectionModel;
import org.apache.tapestry.form.ListEditMap;
import org.apache.tapestry.form.StringPropertySelectionModel;
import org.apache.tapestry.valid.ValidatorException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Abstract so that Tapestry can generate the abstract getters and setters declared below, which
 * hold the page's state between methods.
 */
public abstract class EditPerson extends CDESBasePage {
	private static final Logger log = LoggerFactory
			.getLogger(EditPerson.class);

	public static final String MALE = "m";
	public static final String FEMALE = "f";

	public static final Boolean YES = new Boolean(true);
	public static final Boolean NO = new Boolean(false);

	/**
	 * Runs before every render and every form rewind. Its steps are ordered: the network check
	 * comes first, then tab resolution, because readOrganisationPerson reads the membership id
	 * that an Integer tab sets here.
	 */
	@Override
	public void pageBeginRender(PageEvent event) {
		log.info("Page ["
				+ this.getClass().getSimpleName()
				+ "] loaded by User ["
				+ getUserLogin()
				+ "]."
				+ getActiveContextString());
		super.pageBeginRender(event);

		// Refreshes the tab session id on every render, not only the first.
		setTabSessionId(TapestryContextHelper.getTabSessionId());

		// Without a network in context the page cannot load organisations or certificates, so
		// rendering stops with NoIdException(0).
		if (ImplContextHelper.getContextNetworkId() == null) {
			throw new NoIdException(0);
		}

		Network activeNetwork = getNetworkOperations().getNetwork(
				ImplContextHelper.getContextNetworkId());
		validatePageAction(activeNetwork);

		// A missing tab falls back to the person tab.
		if (getTab() == null) {
			setTab("person");
		}

		// An Integer tab is the id of a membership, for example tab 42 loads OrganisationPerson
		// 42. Its id is copied into organisationPersonId so that readOrganisationPerson reloads
		// that membership.
		if (getTab() instanceof Integer) {

			setOrganisationPerson(getPersonOperations().getOrganisationPerson(
					(Integer) getTab()));
			setOrganisationPersonId(getOrganisationPerson().getId());
		}

		// registerPage is skipped during a rewind, when Tapestry is only replaying the form to
		// apply submitted values.
		if (!event.getRequestCycle().isRewinding()) {
			registerPage();
		}
		// readPerson must run before the tab model is built, because PersonalDataTabSelectionModel
		// receives getPerson().
		readPerson();
		readOrganisationPerson();
		setTabs(new PersonalDataTabSelectionModel(getI18n(), getPerson(),
				activeNetwork));
		// Hours are offered as 00 to 23 and minutes only in quarter steps: 00, 15, 30 and 45.
		setHourSelection(new StringPropertySelectionModel(new String[] { "00",
				"01", "02", "03", "04", "05", "06", "07", "08", "09", "10",
				"11", "12", "13", "14", "15", "16", "17", "18", "19", "20",
				"21", "22", "23" }));
		setMinuteSelection(new StringPropertySelectionModel(new String[] { "00",
				"15", "30", "45" }));
	}

	/**
	 * Builds the role selection model and, when personId is set, loads the person and their
	 * trainings. Failures are recorded in the validation delegate and logged instead of thrown, so
	 * the page still renders with an error message.
	 */
	public void readPerson() {
		CommonOperations co = getCommonOperations();
		PersonOperations op = super.getPersonOperations();

		CDESValidationDelegate delegate = (CDESValidationDelegate) getBeans()
				.getBean("delegate");

		// A failure to load roles leaves the role model unset but does not stop the person from
		// loading.
		try {
			setRoleSelectionModel(new RoleSelectionModel(co.getRoles(null,
					getCDESRequestCycle().getLocale()), true, getI18n()));
		} catch (Exception e) {
			delegate.record(new ValidatorException(getI18n().tr(
					"Die Rollen konnten nicht geladen werden!")));
			log.error("Caught Exception: ", e);
		}

		if (getPersonId() != null) {
			try {
				setPerson(op.getPerson(getPersonId()));

				// Ten translated training labels. They are built only when a person id is present,
				// because the training editor exists only for stored persons.
				StringPropertySelectionModel model = new StringPropertySelectionModel(
						new String[] { getI18n().tr("keine Schulung"),
								getI18n().tr("Schulung intern"),
								getI18n().tr("Planer"),
								getI18n().tr("Prüfer"),
								getI18n().tr("Planer/Prüfer"),
								getI18n().tr("Projektleiter"),
								getI18n().tr("Projektmitarbeiter"),
								getI18n().tr("Auffrischung Planer/Prüfer"),
								getI18n().tr("Auffrischung Projektleiter"),
								getI18n().tr("Auffrischung Projektmitarbeiter") });
				setTrainingTypes(model);
				List<PersonTraining> trainings = op.getPersonalTrainings(getPerson().getId());
				// Trainings are keyed by their id so the form's list editor can match each
				// submitted row back to its object.
				ListEditMap map = new ListEditMap();
				for (PersonTraining training : trainings) {
					map.add(training.getId(), training);
				}
                // A new training with id -1 is always appended, so the form shows one empty row
                // for a new entry. A person with no trainings gets a map holding only this row.
                PersonTraining training = new PersonTraining();
                training.setId(-1);
                training.setPerson(getPerson());
                map.add(training.getId(), training);
				setTrainingMap(map);
			} catch (Exception e) {
				delegate.record(new ValidatorException(getI18n().tr(
						"Die Person konnte nicht geladen werden!")));
				log.error("Caught Exception: ", e);
			}
		}

		// Guarantees a non-null person for the template and for the later reads in
		// readOrganisationPerson.
		if (getPerson() == null) {
			setPerson(new Person());
		}
	}

	public abstract Project getPersonalProject();

	/**
	 * Keeps only those participations of the personal project in which the current membership is a
	 * participant, comparing membership ids with equals. The break after the first matching
	 * participant adds each participation at most once.
	 */
	public List<ProjectParticipation> getPersonalParticipations() {
		Project project = getPersonalProject();
		Collection<ProjectParticipation> participations = project.getProjectParticipations().values();
		List<ProjectParticipation> res = new ArrayList<ProjectParticipation>();
		for (ProjectParticipation participation : participations) {
			Collection<ProjectParticipant> participants = participation.getProjectParticipants().values();
			Iterator<ProjectParticipant> it = participants.iterator();
			while (it.hasNext()) {
				ProjectParticipant part = it.next();
				if (part.getOrganisationPerson().getId().equals(getOrganisationPerson().getId())) {
					res.add(participation);
					break;
				}
			}
		}

		return res;
	}

	/**
	 * Loads the network's organisations for the organisation selector, reloads the membership and
	 * the person, and lists the organisations the person already belongs to. It also builds the
	 * country selector and, if no country is set yet, picks a default.
	 */
	public void readOrganisationPerson() {
		PersonOperations op = super.getPersonOperations();

		List<Organisation> organisations = getOrganisationOperations()
				.getOrganisations(ImplContextHelper.getContextNetworkId(),
						null, null, getCDESRequestCycle().getLocale());

		setOrganisationSelectionModel(new OrganisationSelectionModel(
				organisations, false, getI18n()));

		// The membership is reloaded by id on every render, replacing any instance set earlier in
		// pageBeginRender.
		if (getOrganisationPersonId() != null) {
			OrganisationPerson organisationPerson = op
					.getOrganisationPerson(getOrganisationPersonId());
			organisationPerson.setPerson(organisationPerson.getPerson());
			setOrganisationPerson(organisationPerson);
		}

		// With no membership, a blank one holding a blank Person is created so the form has
		// something to bind to. Personal projects are looked up only for an existing membership.
		if (getOrganisationPerson() == null) {
			setOrganisationPerson(new OrganisationPerson());
			getOrganisationPerson().setPerson(new Person());
		} else {
		    List<Project> projects = getProjectOperations().getAllPersonalProjects(null, getOrganisationPerson().getId(), null);
		    setPersonalProjects(projects);
		}

		// A person with an id is reloaded from the service, replacing the instance that readPerson
		// set.
		if (getPerson() != null && getPerson().getId() != null) {
			setPerson(getPersonOperations().getPerson(getPerson().getId()));
		}
		// Only when no membership is being edited: each existing membership's organisation is
		// looked up in the organisations list, and its position is stored 1-based (i + 1).
		// Organisations not in the list are skipped.
		List<Integer> existingOrgPersonOrgIndices = new ArrayList<Integer>();
		if (getOrganisationPersonId() == null && getPerson() != null && getPerson().getOrganisationPersons() != null) {
			Collection<OrganisationPerson> existingOrgPersons = getPerson().getOrganisationPersons().values();
			Iterator<OrganisationPerson> it = existingOrgPersons.iterator();
			while (it.hasNext()) {
				Integer orgId = it.next().getOrganisation().getId();
				for (int i = 0; i < organisations.size(); i++) {
					if (organisations.get(i).getId().equals(orgId)) {
						existingOrgPersonOrgIndices.add(Integer.valueOf(i + 1));
						break;
					}
				}
			}
		}
		// Joins the indices with commas. For example, memberships at list positions 0 and 3 give
		// "1,4", and none gives an empty string.
		String orgIndicesString = "";
		boolean first = true;
		for (Integer index : existingOrgPersonOrgIndices) {
			if (!first)
				orgIndicesString += ",";
			first = false;
			orgIndicesString += index;
		}
		setExistingOrgPersonOrganisationIndices(orgIndicesString);

		// Countries are sorted by their descDe property using the request locale, and the selector
		// gets this sorted order.
		List<Country> countries = getCommonOperations().getCountries();
		Collections.sort(countries, new OgnlComparator("descDe", true,
				getCDESRequestCycle().getLocale()));
		Country selectedCountry = getOrganisationPerson().getCountry();
		setCountrySelectionModel(new CountrySelectionModel(countries, false,
				getI18n()));
		// Only when the membership has no country: the first country whose descDe equals the
		// translation of "Österreich" becomes the default. If none matches, the country stays
		// null.
		if (selectedCountry == null) {
			for (Country country : countries) {
				if (country.getDescDe().equals(getI18n().tr("Österreich"))) {
					OrganisationPerson orgPerson = getOrganisationPerson();
					orgPerson.setCountry(country);
					setOrganisationPerson(orgPerson);
					break;
				}
			}
		}
	}

	/**
	 * True as soon as one certificate of the membership both may sign and has a validTo after the
	 * current time. A membership with no certificates gives false.
	 */
	public boolean isOrganisationPersonHasValidCertificate() {
	    Collection<CDESCertificate> certs = getOrganisationPerson().getCertificates().values();
	    Iterator<CDESCertificate> it = certs.iterator();
	    while (it.hasNext()) {
	        CDESCertificate cert = it.next();
	        if (cert.isMaySign() && cert.getValidTo().after(Calendar.getInstance().getTime())) {
	            return true;
	        }
	    }
	    return false;
	}

	/**
	 * Called as the list editor moves through rows. When the map yields no object for the current
	 * key, a PageRedirectException re-renders this page instead of binding a row to null.
	 */
	public void synchronizeTrainings(IRequestCycle rcycle) {
		ListEditMap map = getTrainingMap();
		PersonTraining object = (PersonTraining) map.getValue();
		if (object == null) {
			throw new PageRedirectException(this);
		}
		setPersonalTraining(object);
	}

	/**
	 * Handles both the person form and, through saveOrganisationPerson, the membership form,
	 * choosing the action from the save mode.
	 */
	public void savePersonListener(IRequestCycle rcycle) {
	    // Every mode ending in "OP" is handled by saveOrganisationPerson, and this method stops
	    // there.
	    if (getSaveMode() != null
                && (getSaveMode().endsWith("OP"))) {
            saveOrganisationPerson(rcycle);
            return;
        }

		CDESValidationDelegate delegate = (CDESValidationDelegate) getBeans()
				.getBean("delegate");

		PersonOperations op = getPersonOperations();

		Person person = getPerson();
		// Names are trimmed before the duplicate check and before saving. A null name stays null.
		person.setGivenName(person.getGivenName() == null ? null : person.getGivenName().trim());
		person.setSurName(person.getSurName() == null ? null : person.getSurName().trim());

		// The save branch covers "save", "saveEnd" and any mode containing "saveAnyway".
		if (getSaveMode() != null && (getSaveMode().equals("save") || getSaveMode().equals("saveEnd")
				|| getSaveMode().contains("saveAnyway"))) {
	        // If validation has already recorded errors, nothing is saved and the page re-renders
	        // with them.
	        if (!delegate.getHasErrors()) {
		        try {
		            // The duplicate check runs only when the name changed and the mode lacks
		            // "saveAnyway". If matches exist, the script listing them is handed to the
		            // page, the mode is kept as previousSaveMode, and the method returns without
		            // saving. A mode containing "saveAnyway" skips this check.
		            if (!getSaveMode().contains("saveAnyway") && getNameChanged()) {
		                List<Person> matches = getPersonOperations().getPotentialPersonsWithMatchingNames(getPerson().getGivenName(), getPerson().getSurName(), 2, null, getPerson().getId());
		                if (matches.size() > 0) {
		                    setPersonMatchesParameter(createMatchesString(matches));
		                    setPreviousSaveMode(getSaveMode());
		                    return;
		                }
		            }
		            // The id decides between update and insert. The returned instance is kept
		            // because it carries the id after an insert.
		            if (person.getId() != null) {
		                person = op.updatePerson(person);
		            } else {
		                person = op.insertPerson(person);
		            }
		            // Trainings are saved after the person. Every value in the map, including the
		            // id -1 row, goes to the service.
		            if (getTrainingMap() != null) {
		                op.saveOrUpdatePersonalTrainings(getTrainingMap().getAllValues());
		            }

		            // Storing the saved id makes the next render reload the person just written.
		            setPersonId(person.getId());
		        } catch (RuntimeException e) {
		            delegate.record(new ValidatorException(getI18n().tr(
		                    "Die Person konnte nicht gespeichert werden!")));
		            log.error("Error saving person", e);
		        }
				// Modes containing "End" leave the page, but only after an error-free save.
				if (!delegate.getHasErrors()
		                && getSaveMode().contains("End")) {
		            goBack(rcycle);
		        }
		        return;
	        }
		} else if (getSaveMode() != null && getSaveMode().contains("invLogin")) {
			op.invalidateUserLoginAndCertificates(getPerson());
		} else {
			// cancel it
			if (getPerson() != null && getPerson().getId() != null) {
				getSessionOptimizer().evictId(Person.class, getPerson().getId());
			}
			if (getOrganisationPerson() != null && getOrganisationPerson().getId() != null) {
				getSessionOptimizer().evictId(OrganisationPerson.class, getOrganisationPerson().getId());
			}
			goBack(rcycle);
		}
	}

    /**
     * Handles the modes ending in "OP": saving with optional signing, copying the organisation
     * address, deleting a membership, and opening the participations page. Any other "OP" mode
     * does nothing.
     */
    private void saveOrganisationPerson(IRequestCycle rcycle) {
        if (getSaveMode() != null
                && (getSaveMode().equals("saveOP")
                        || getSaveMode().equals("saveEndOP")
                        || getSaveMode().equals("saveAndSignOP"))) {
            CDESValidationDelegate delegate = (CDESValidationDelegate) getBeans()
            .getBean("delegate");
            OrganisationPerson ocp = getOrganisationPerson();

            if (!delegate.getHasErrors()) {
                PersonOperations op = getPersonOperations();

                // A stored person id is attached to the membership, so a new membership links to
                // the person this page edits.
                if (this.getPersonId() != null) {
                    Person person = op.getPerson(this.getPersonId());
                    ocp.setPerson(person);
                }

                // Update and insert each record their own failure. After a failed insert, ocp
                // keeps its unsaved state.
                if (ocp.getId() != null) {
                    try {
                        ocp = op.updateOrganisationPerson(ocp, false);
                    } catch (RuntimeException e) {
                        delegate.record(new ValidatorException(getI18n().tr(
                        "Die Organisationszugehörigkeit konnte nicht gespeichert werden!")));
                        log.error("Caught Exception: ", e);
                    }
                } else {
                    try {
                        ocp = op.insertOrganisationPerson(ocp, false, null);
                    } catch (RuntimeException e) {
                        delegate.record(new ValidatorException(getI18n().tr(
                                "Die Organisationszugehörigkeit konnte nicht gespeichert werden!")));
                        log.error("Caught Exception: ", e);
                    }
                }
                // The id is stored even after a failed save. After a failed insert it is null, so
                // the next render builds a blank membership.
                this.setOrganisationPersonId(ocp.getId());
            }
            // Checked again because a failed save above records an error, which then prevents
            // signing and leaving the page.
            if (!delegate.getHasErrors()) {
                if (getSaveMode().contains("Sign")) {
                    // Picks the certificate to sign from. The network's certificates are scanned
                    // without a break, so the last one belonging to this person wins; otherwise
                    // the first of all the person's certificates is used.
                    CDESCertificate previousCert = null;
                    List<CDESCertificate> certificates = getCertificateOperations().getCertificatesByNetwork(
                            ImplContextHelper.getContextNetworkId());
                    for (CDESCertificate cert : certificates) {
                        if (cert.getOrganisationPerson().getPerson().getId().equals(
                                ocp.getPerson().getId())) {
                            previousCert = cert;
                        }
                    }
                    if (previousCert == null) {
                        // try to get any other certificate to sign without context
                        certificates = getCertificateOperations()
                                .getCertificatesByPerson(ocp.getPerson().getId());
                        if (!certificates.isEmpty()) {
                            previousCert = certificates.get(0);
                        }

                    }
                    // With no certificate anywhere, an error is shown and the method returns, so
                    // "saveAndSignOP" stays on this page.
                    if (previousCert == null) {
                        setError(getI18n().tr("Zertifikat kann nicht erstellt werden!"));
                        return;
                    }
                    // The signing page receives the previous certificate's id and the membership
                    // id before it is activated.
                    SignCertificateDirectly nextPage = (SignCertificateDirectly) rcycle
                    .getPage("SignCertificateDirectly");

                    nextPage.setPreviousCertificateId(previousCert.getId());
                    nextPage.setOrganisationPersonId(ocp.getId());
                    rcycle.activate(nextPage);
                }
                // Only "saveEndOP" leaves the page. "saveOP" stays, and "saveAndSignOP" has
                // already moved to the signing page.
                if (getSaveMode().equals("saveEndOP")) {
                    goBack(rcycle);
                }
            }
        } else if ("getAddressOP".equals(getSaveMode())) {
            OrganisationPerson op = getOrganisationPerson();

            if (op.getOrganisation() != null) {
                op.copyOrganisationValues(op.getOrganisation());
            } else {
                op.copyOrganisationValues(new Organisation());
            }
            getValidationDelegate().clearErrors();
        } else if ("deleteOP".equals(getSaveMode())) {
            if (getPerson().getOrganisationPersons().size() <= 1) {
                setError(getI18n().tr(
                        "Die Organisationszugehörigkeit konnte nicht gelöscht werden.\n Es muss mindestens eine Organisationszugehörigkeit bestehen."));
                return;
            }
            if (getCertificateOperations().hasOrganisationPersonCertificatesWithSignatures(getOrganisationPersonId())) {
                setError(
                        "Die Organisationszugehörigkeit konnte nicht gelöscht werden.\n Es bestehen Verknüpfungen, die nicht gelöscht werden können.");
                return;
            }

            try {
                // The membership is removed from the person's in-memory map before the stored row
                // is deleted. Clearing the id and returning to the person tab keeps the next
                // render from reloading the deleted membership.
                getPerson().getOrganisationPersons().remove(getOrganisationPerson().getId());

                getPersonOperations().deleteOrganisationPerson(getOrganisationPersonId());
                setOrganisationPersonId(null);

                setTab("person");
            } catch (Exception e) {
                setError(getI18n().tr(
                        "Die Organisationszugehörigkeit konnte nicht gelöscht werden.\n Es bestehen Verknüpfungen, die nicht gelöscht werden können."));
                log.error("Error", e);
            }
        } else if ("showParticipationAssignmentsOP".equals(getSaveMode()) &&
                getOrganisationPerson() != null && getOrganisationPerson().getId() != null) {
            ShowPersonParticipations page = (ShowPersonParticipations)getCDESRequestCycle().getPage("ShowPersonParticipations");
            page.init(getOrganisationPerson().getId());
            getCDESRequestCycle().activate(page);
        }
    }

	/**
	 * Returns false for an unsaved person, and false when this membership already has a
	 * certificate that may both log in and sign. It returns true when any network certificate
	 * belongs to this person and that person has a non-empty login. Otherwise it checks only the
	 * first of the person's certificates from any network.
	 */
	public boolean isPreviouslyCertified() {
		Person person = getPerson();
		OrganisationPerson op = getOrganisationPerson();
		if (person.getId() == null) {
			return false;
		}
		List<CDESCertificate> certificatesOP = getCertificateOperations().getCertificatesByOrganisationPerson(op.getId());
		for (CDESCertificate certOP : certificatesOP) {
			if (certOP.isMayLogin() && certOP.isMaySign()) {
				return false;
			}
		}

		List<CDESCertificate> certificates = getCertificateOperations().getCertificatesByNetwork(
                ImplContextHelper.getContextNetworkId());

		for (CDESCertificate cert : certificates) {
		    if (cert.getOrganisationPerson().getPerson().getId().equals(person.getId())) {
		        if (cert.getOrganisationPerson().getPerson().getLogin() != null
		                && cert.getOrganisationPerson().getPerson().getLogin().length() > 0) {
		            return true;
		        }
		    }
		}

		// try without context
		List<CDESCertificate> allPersonsCertificates = getCertificateOperations()
				.getCertificatesByPerson(person.getId());
		if (!allPersonsCertificates.isEmpty() &&
				allPersonsCertificates.get(0).getOrganisationPerson()
				.getPerson().getLogin() != null
				&& allPersonsCertificates.get(0).getOrganisationPerson()
				.getPerson().getLogin().length() > 0
				) {
			return true;
		}


		return false;
	}

	/**
	 * The first service parameter must be an Integer participation id; it is handed to
	 * ShowProjectParticipation, which is then activated.
	 */
	public void showProjectParticipationSelected(IRequestCycle rcycle) {
		Integer ppId = (Integer) rcycle.getServiceParameters()[0];

		ShowProjectParticipation nextPage = (ShowProjectParticipation) rcycle
				.getPage("ShowProjectParticipation");

		nextPage.setProjectParticipationId(ppId);

		rcycle.activate(nextPage);
	}

	/**
	 * A null parameter selects the person tab. Any other value is stored as it is, and an Integer
	 * selects a membership in pageBeginRender.
	 */
	public void selectTab(IRequestCycle rcycle) {

		if (rcycle.getServiceParameters()[0] == null) {
			setTab("person");
		} else {
			setTab(rcycle.getServiceParameters()[0]);
		}

	}

	/**
	 * Builds the client side script that lists the persons with matching names.
	 */
	private String createMatchesString(List<Person> matches) {
		// Each match adds one push call, for example existingPersonMatches.push(new
		// Person('G','S',['Org1','Org2'])); and the trailing calls are appended once, even for an
		// empty list.
		String ret = "";
		for (Person match : matches) {
			ret += "existingPersonMatches.push(new Person('";
			ret += escapeJs(match.getGivenName()) + "','";
			ret += escapeJs(match.getSurName()) + "',[";
			boolean isFirst = true;
			// Organisation names appear in the iteration order of the person's membership map.
			for (Integer opId : match.getOrganisationPersons().keySet()) {
				OrganisationPerson op = (OrganisationPerson) match.getOrganisationPersons().get(opId);
				if (!isFirst)
					ret += ",";
				ret += "'" + escapeJs(op.getOrganisation().getName()) + "'";
				isFirst = false;
			}
			ret += "]));";
		}
		ret += "setInsertMode(false);hasDirtyFormWarning=true;";
		return ret;
	}

	/**
	 * Escapes a value for use inside a single quoted script string literal.
	 */
	private static String escapeJs(String value) {
		// Null passes through as null. Backslashes are doubled first so that the backslashes added
		// by later replacements are not doubled again. '<' becomes \x3c so that a value cannot end
		// an enclosing script element; for example, a'b becomes a\'b.
		if (value == null) {
			return null;
		}
		return value.replace("\\", "\\\\").replace("'", "\\'")
				.replace("\"", "\\\"").replace("\n", "\\n")
				.replace("\r", "\\r").replace("<", "\\x3c");
	}

	/**
	 * Abstract page properties that Tapestry implements. The ids, tab and save mode carry state
	 * between render and submit, and the entity properties are refilled on each render by
	 * readPerson and readOrganisationPerson.
	 */
	public abstract void setOrganisationPersonId(Integer organisationPersonId);

	public abstract OrganisationPerson getOrganisationPerson();

	public abstract void setSaveMode(String saveMode);

	public abstract void setPersonId(Integer personId);

	public abstract Integer getPersonId();

	public abstract Person getPerson();

	public abstract void setPerson(Person person);

	public abstract String getSaveMode();

	public abstract void setRoleSelectionModel(IPropertySelectionModel model);

	public abstract IPropertySelectionModel getRoleSelectionModel();

	public abstract void setOrganisationPerson(
			OrganisationPerson organisationPerson);

	public abstract Integer getOrganisationPersonId();

	public abstract void setOrganisationSelectionModel(
			IPropertySelectionModel organisationSelectionModel);

	public abstract void setCountrySelectionModel(
			IPropertySelectionModel countrySelectionModel);

	public abstract void setTabs(TabSelectionModel tabs);

	public abstract void setTab(Object tab);

	public abstract Object getTab();

	public abstract void setPersonalProjects(List projects);

	public abstract void setTrainingMap(ListEditMap trainingMap);

	public abstract ListEditMap getTrainingMap();

	public abstract PersonTraining getPersonalTraining();

	public abstract void setPersonalTraining(PersonTraining personalTraining);

	public abstract void setTrainingTypes(IPropertySelectionModel trainingTypes);

	public abstract void setMinuteSelection(IPropertySelectionModel minuteSelection);

	public abstract void setHourSelection(IPropertySelectionModel hourSelection);


	/**
	 * Receives the script from createMatchesString when the duplicate check finds matches.
	 */
	public abstract void setPersonMatchesParameter(String string);

	/**
	 * Holds the save mode whose save the duplicate check held back.
	 */
	public abstract String getPreviousSaveMode();
	public abstract void setPreviousSaveMode(String mode);

	/**
	 * Receives the comma-separated 1-based organisation indices built in readOrganisationPerson.
	 */
	public abstract void setExistingOrgPersonOrganisationIndices(String string);

	/**
	 * Set by the form. Only when it is true does savePersonListener run the duplicate-name check.
	 */
	public abstract void setNameChanged(boolean nameChanged);

	public abstract boolean getNameChanged();

	/**
	 * Collects the untranslated message keys for the duplicate-warning dialogue and passes them,
	 * with the page translator and the name "i18nResources", to I18n4jsHelper, returning its
	 * result unchanged.
	 */
	public String getI18n4jsResources() {
		List<String> resources = new ArrayList<String>();

		resources.add(("Für die Eingabe '%1$s %2$s' wurden gleiche oder ähnliche Personen gefunden!"));
		resources.add(("Für die Eingabe '%1$s' wurden gleiche oder ähnliche ARGEn gefunden!"));
		resources.add(("Für die Eingabe '%1$s' wurden gleiche oder ähnliche Organisationen gefunden!"));
		resources.add(("Es wurden gleiche oder ähnliche Einträge gefunden!"));
		resources.add(("Falls der von Ihnen erstellte Eintrag bereits vorhanden ist, sollten Sie diesen verwenden, um unnötige Duplikate zu vermeiden:"));
		resources.add(("Bei der änderung des Namens wurde festgestellt, daß bereits Eiträge mit gleichem oder ähnlichem Namen existieren:"));
		resources.add(("Folgende Personen mit ähnlichem oder gleichem Namen existieren bereits im aktiven oder in anderen Netzwerken:"));
		resources.add(("Besitzt Zugehörigkeiten in den folgenden Organisationen:"));
		resources.add(("Sie können ggf. auf den Übersichtsseiten der verschiedenen Netzwerke überprüfen, ob es sich um die gleiche Person wie in Ihrer Eingabe handelt."));
		resources.add(("Personen die bereits im aktiven Netzwerk existieren:"));
		resources.add(("Sie können ggf. auf der übersichtßeite überprüfen, ob es sich um die von Ihnen gewünschte Person handelt."));
		resources.add(("Organisationen die bereits im aktiven Netzwerk existieren:"));
		resources.add(("ARGEn die bereits im aktiven Netzwerk existieren:"));
		resources.add(("Sie können ggf. auf der übersichtßeite überprüfen, ob es sich um die von Ihnen gewünschte Organisation handelt."));
		resources.add(("Sie können ggf. auf der Übersichtsseite überprüfen, ob es sich um die von Ihnen gewünschte ARGE handelt."));
		resources.add(("Die bereits vorhandene %1$s '%2$s' mit dem aktiven Netzwerk verknüpfen"));
		resources.add(("Diese %1$s ist bereits in einem anderen Netzwerk vorhanden. Falls Sie diese %2$s mit dem aktiven Netzwerk verknüpfen wollen, wählen Sie bitte diese Auswahlmöglichkeit."));
		resources.add(("weiter"));
		resources.add(("Eingabe weiterbearbeiten"));
		resources.add(("Auswählen, um Ihre bisherigen Eingaben weiterzuführen"));
		resources.add(("Warnung ignorieren und Eingaben trotzdem speichern"));
		resources.add(("Auswählen, um diese Warnung zu ignorieren und die Eingaben zu speichern."));
		resources.add(("Der bereits vorhandenen Person '%1$s %2$s' eine neue Organisationszugehörigkeit hinzuzufügen"));
		resources.add(("Diese Person ist bereits vorhanden. Falls Sie dieser Person eine neue Organisationszugehörigkeit geben wollen, wählen Sie bitte diese Auswahlmöglichkeit."));
		resources.add(("Die bereits vorhandene Person '%1$s %2$s' mit der Organisation '%3$s' mit dem aktiven Netzwerk verknüpfen"));
		resources.add(("Diese Person ist bereits in einem anderen Netzwerk vorhanden. Falls Sie die zugehörige Organisation inklusive aller zugehörigen Personen mit dem aktiven Netzwerk verknüpfen wollen, wählen Sie bitte diese Auswahlmöglichkeit."));
		resources.add(("Abbrechen"));
		resources.add(("Weiter"));
        return I18n4jsHelper.getI18n4jsResources(resources, getI18n(), "i18nResources");
	}

	/**
	 * Text shown for confirmation before a membership is deleted, translated through the page
	 * translator.
	 */
	public String getDeleteConfirmationString() {
		return getI18n().tr("Wollen Sie die Organisationszugehörigkeit unwiederbringlich löschen?");
	}

}
