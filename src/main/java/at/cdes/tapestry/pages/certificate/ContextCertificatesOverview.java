/*
 * Backs a page that lists certificate data for the current network context in five tabs: certified
 * persons, invitations, requests, certificates that are expiring, and organisation persons without
 * certificates. pageBeginRender checks that a network context is set and valid, then builds the
 * tab model and loads only the list for the selected tab. Each fill method passes its list both to
 * its own page property and to setFilterObjects. The listener methods read an id from the first
 * service parameter and then either change data through CertificateOperations or PersonOperations,
 * or set up and activate another page. The nested convertors let table components keep only
 * Integer ids and load the row objects again by id.
 */
package at.cdes.tapestry.pages.certificate;

import at.cdes.bo.data.certificate.CDESCertificate;
import at.cdes.bo.data.certificate.CDESCertificateTO;
import at.cdes.bo.data.certificate.CertificateRequest;
import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.bo.data.person.Person;
import at.cdes.bo.data.person.PersonCertificatesTO;
import at.cdes.service.CertificateOperations;
import at.cdes.service.MailOperations;
import at.cdes.service.PersonOperations;
import at.cdes.service.exception.NoIdException;
import at.cdes.tapestry.components.selections.CertificateTabSelectionModel;
import at.cdes.tapestry.components.selections.TabSelectionModel;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.pages.error.SelectContext;
import at.cdes.tapestry.pages.person.EditPerson;
import at.cdes.tapestry.util.I18n4jsHelper;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.contrib.table.model.IPrimaryKeyConvertor;
import org.apache.tapestry.event.PageEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The abstract getters and setters are page properties that Tapestry implements at runtime. Values
 * set here are what the page template reads.
 */
public abstract class ContextCertificatesOverview extends CDESBasePage {
	private static final Logger log = LoggerFactory
			.getLogger(ContextCertificatesOverview.class);

	/**
	 * Maps CertificateRequest rows to their id and back, so a table stores only the id and loads
	 * the entity again with getCertRequestById on a later request.
	 */
	public class PrimaryKeyConvertor1 implements IPrimaryKeyConvertor {

		public Object getPrimaryKey(Object objValue) {
			CertificateRequest entity = (CertificateRequest) objValue;
			return entity.getId();
		}

		public Object getValue(Object objPrimaryKey) {
			// The key must be the Integer that getPrimaryKey produced. Any other type throws
			// ClassCastException here.
			return getCertificateOperations().getCertRequestById(       
					(Integer) objPrimaryKey);
		}
	}
	
	/**
	 * Same CertificateRequest mapping as PrimaryKeyConvertor1, as a separate instance so a second
	 * table can bind its own convertor.
	 */
	public class PrimaryKeyConvertor2 implements IPrimaryKeyConvertor {

		public Object getPrimaryKey(Object objValue) {
			CertificateRequest entity = (CertificateRequest) objValue;
			return entity.getId();
		}

		public Object getValue(Object objPrimaryKey) {
			return getCertificateOperations().getCertRequestById(       
					(Integer) objPrimaryKey);
		}
	}
	
	/**
	 * For PersonCertificatesTO rows. The row is loaded again as a transfer object through
	 * getPersonCertificateTO, not as a plain person.
	 */
	public class PrimaryKeyConvertor3 implements IPrimaryKeyConvertor {

		public Object getPrimaryKey(Object objValue) {
			PersonCertificatesTO entity = (PersonCertificatesTO) objValue;
			return entity.getId();
		}

		public Object getValue(Object objPrimaryKey) {
			return getCertificateOperations().getPersonCertificateTO(
					(Integer) objPrimaryKey);
		}
	}
	
	/**
	 * For OrganisationPerson rows. This convertor reloads through PersonOperations, while the
	 * other four use CertificateOperations.
	 */
	public class PrimaryKeyConvertor4 implements IPrimaryKeyConvertor {

		public Object getPrimaryKey(Object objValue) {
			OrganisationPerson entity = (OrganisationPerson) objValue;
			return entity.getId();
		}

		public Object getValue(Object objPrimaryKey) {
			return getPersonOperations().getOrganisationPerson(
					(Integer) objPrimaryKey);
		}
	}
	
	/**
	 * For CDESCertificate rows, such as those produced by fillExpired. The row is reloaded with
	 * getCertById.
	 */
	public class PrimaryKeyConvertor5 implements IPrimaryKeyConvertor {

		public Object getPrimaryKey(Object objValue) {
			CDESCertificate entity = (CDESCertificate) objValue;
			return entity.getId();
		}

		public Object getValue(Object objPrimaryKey) {
			return getCertificateOperations().getCertById(
					(Integer) objPrimaryKey);
		}
	}
	
	/**
	 * The convertors are inner, non-static classes, so each page instance owns one of each and
	 * they reach the page's operation getters.
	 */
	private IPrimaryKeyConvertor m_objLocaleConvertor1 = new PrimaryKeyConvertor1();
	private IPrimaryKeyConvertor m_objLocaleConvertor2 = new PrimaryKeyConvertor2();
	private IPrimaryKeyConvertor m_objLocaleConvertor3 = new PrimaryKeyConvertor3();
	private IPrimaryKeyConvertor m_objLocaleConvertor4 = new PrimaryKeyConvertor4();
	private IPrimaryKeyConvertor m_objLocaleConvertor5 = new PrimaryKeyConvertor5();

	/**
	 * The template binds each table to its convertor through these getters, from getIdConvertor1
	 * to getIdConvertor5.
	 */
	public IPrimaryKeyConvertor getIdConvertor1() {
		return m_objLocaleConvertor1;
	}
	
	public IPrimaryKeyConvertor getIdConvertor2() {
		return m_objLocaleConvertor2;
	}
	
	public IPrimaryKeyConvertor getIdConvertor3() {
		return m_objLocaleConvertor3;
	}
	
	public IPrimaryKeyConvertor getIdConvertor4() {
		return m_objLocaleConvertor4;
	}
	
	public IPrimaryKeyConvertor getIdConvertor5() {
		return m_objLocaleConvertor5;
	}


	public abstract CDESCertificateTO getUserCertificate();

	public abstract OrganisationPerson getOrganisationPerson();

	public abstract void setTabs(TabSelectionModel tabs);

	public abstract void setTab(String tab);

	public abstract String getTab();

	public abstract PersonCertificatesTO getPerson();

	
	public abstract CDESCertificate getExpiredCertificate();
	
	@Override
	public void pageBeginRender(PageEvent event) {
		// Logs the page, the login and the active context before any checks run, so failed loads
		// are also recorded.
		log.info("Page ["+getClass().getSimpleName()+"] loaded by User ["+getUserLogin()+"]."+getActiveContextString());
		super.pageBeginRender(event);
		// The tab session id and the action name are set before the context checks, so they are in
		// place even when an exception is thrown below.
		this.setTabSessionId(TapestryContextHelper.getTabSessionId());
		this.getCDESRequestCycle().setActionName("editPerson");

		// Without a network context there is nothing to list, so rendering stops with
		// NoIdException(0).
		if (ImplContextHelper.getContextNetworkId() == null) {
			throw new NoIdException(0);
		}

		// Any failure while fetching or validating the network becomes NoIdException(0). The
		// original cause appears only in the error log.
		try {
			validatePageAction(getNetworkOperations().getNetwork(ImplContextHelper.getContextNetworkId()));
		} catch (Exception e) {
			log.error("Caught Exception, will throw NoIdException", e);
			throw new NoIdException(0);
		}

		// The tab model is rebuilt on every render with the current I18n, so tab labels follow the
		// active language.
		setTabs(new CertificateTabSelectionModel(getI18n()));

		// Only the selected tab's list is loaded. A tab value other than the five known ones loads
		// no list at all.
		if (getTab() != null) {
			if (getTab().equals("valid")) {
				fillPersons();
			} else if (getTab().equals("inv")) {
				fillInvitations();
			} else if (getTab().equals("req")) {
				fillRequests();
			} else if (getTab().equals("expired")) {
				fillExpired();
			} else if (getTab().equals("certless")) {
				fillCertificateless();
			}
		} else {
			// With no tab chosen, the page starts on "valid", which is the certified persons list.
			setTab("valid");
			fillPersons();
		}
		// Registration happens only after the list has been loaded. It is skipped whenever one of
		// the exceptions above is thrown.
		registerBasePage();
	}

	/**
	 * Sends the user to SelectContext with type 0 and the redirect target "certificates", so the
	 * user comes back here after choosing a context.
	 */
	public void selectContext(IRequestCycle cycle) {
		SelectContext page = (SelectContext) cycle.getPage("SelectContext");
		page.setType(0);
		page.setRedirectTarget("certificates");
		cycle.activate(page);
	}

	/**
	 * Only stores the tab value. The matching list is loaded by pageBeginRender when the page
	 * renders again. A null parameter falls back to "valid".
	 */
	public void selectTab(IRequestCycle rcycle) {
		String value = (String) rcycle.getServiceParameters()[0];
		if (value == null)
			value = "valid";
		setTab(value);
	}
	
	/**
	 * Each fill method always returns true. It also hands the same list to setFilterObjects, so
	 * filtering works on the active tab's data.
	 */
	public boolean fillInvitations() {
		List invitations = getCertificateOperations().getInvitationsByNetwork(
				ImplContextHelper.getContextNetworkId());
		setInvitations(invitations);
		setFilterObjects(invitations);
		return true;
	}

	public abstract void setInvitations(List invitations);

	/**
	 * Loads the certificate requests for the context network. It is used when the tab is "req".
	 */
	public boolean fillRequests() {
		List requests = getCertificateOperations()
				.getCertificateRequestsByNetwork(
						ImplContextHelper.getContextNetworkId());
		setRequests(requests);
		setFilterObjects(requests);
		return true;
	}

	public abstract void setRequests(List requests);

	/**
	 * Loads the certified persons for the context network as PersonCertificatesTO entries. It is
	 * used for the "valid" tab and as the default.
	 */
	public boolean fillPersons() {
		List persons = getCertificateOperations().getCertifiedPersonsByNetwork(
				ImplContextHelper.getContextNetworkId());
		setPersons(persons);
		setFilterObjects(persons);
		return true;
	}

	/**
	 * Counts certificates across all listed persons, not the persons themselves. For example, two
	 * persons holding 2 and 3 certificates give 5. It relies on getPersons being filled, which
	 * fillPersons does.
	 */
	public int getPersonCertificatesSize() {
		int size = 0;
		for (PersonCertificatesTO p : (List<PersonCertificatesTO>) getPersons()) {
			size += p.getCertificates().size();
		}
		return size;
	}

	public abstract void setPersons(List persons);

	public abstract List getPersons();
	
	/**
	 * Looks up certificates for the person from the getPerson property, by that person's id.
	 */
	public List getPersonCertificates() {
		return getCertificateOperations().getCertificatesByPerson(getPerson().getId());
	}

	public abstract void setFilterObjects(Collection filterObjects);

	/**
	 * Builds the "certificateless" list. It contains organisation persons whose person is not
	 * invalidated, does not have status 1, holds no certificate that may sign, and has no pending
	 * invitation or request.
	 */
	public boolean fillCertificateless() {
		Collection<OrganisationPerson> ops = getPersonOperations()
				.getOrganisationPersons(ImplContextHelper.getContextNetworkId());
		List<OrganisationPerson> ret = new ArrayList<OrganisationPerson>();

		for (OrganisationPerson op : ops) {
			// Invalidated persons are excluded before any certificate or request lookup is made.
			if (op.getPerson().isInvalidated())
				continue;
			// persons with status 1 are never listed
			if (op.getPerson().getStatus() == 1)
				continue;
			// no valid certificates
			boolean hasValid = false;
			// A null certificates map counts as having no certificates. Only the map's values are
			// checked.
			if (op.getCertificates() != null) {
				Collection<CDESCertificate> certs = (Collection<CDESCertificate>) op
						.getCertificates().values();
				for (CDESCertificate certificate : certs) {
					// isMaySign is the test for a usable certificate here. One signing certificate
					// is enough to leave the person out.
					if (certificate.isMaySign()) {
						hasValid = true;
						break;
					}
				}
			}

			// no pending requests/invitations
			if (!hasValid) {
				// The request lookup runs only when no signing certificate was found, which saves
				// a service call for persons who already hold one.
				List<CertificateRequest> reqs = getCertificateOperations()
						.getCertificateRequestsByOrganisationPerson(op.getId());
				if (reqs != null) {
					for (CertificateRequest request : reqs) {
						// Request types are compared ignoring case, so "Invitation" or "REQUEST"
						// also count. Requests with a null type, or any other type, do not.
						if (request.getRequestType() != null
								&& (request.getRequestType().compareToIgnoreCase(
										"invitation") == 0 || request
										.getRequestType().compareToIgnoreCase(
												"request") == 0)) {
							// hasValid is reused for "has a pending request", so one flag decides
							// exclusion for both reasons.
							hasValid = true;
							break;
						}
					}
				}
			}
			// For example, a person whose only certificate cannot sign, and whose only request has
			// type "renewal", ends up in the list.
			if (!hasValid) {
				// no valid certificate & no request
				ret.add(op);
			}
		}
		setCertificateless(ret);
		setFilterObjects(ret);
		return true;
	}

	public abstract void setCertificateless(List certs);

	/**
	 * The save mode and the alert-box parameter hold the dialog's choice and the target
	 * organisation person id, which invite reads.
	 */
	public abstract String getSaveMode();

	public abstract void setSaveMode(String saveMode);

	public abstract String getAlertBoxSaveParameter();

	// send an invitation or a direct certification request to the selected organisation person
	public void invite(IRequestCycle rcycle) {
		// Does nothing unless the save mode starts with "send" or equals
		// "createDirectCertificationRequest". A null save mode also returns at once.
		if (getSaveMode() == null
				|| (!getSaveMode().startsWith("send") && !getSaveMode().equals(
						"createDirectCertificationRequest")))
			return;

		if (getSaveMode().equals("createDirectCertificationRequest")) {
			// The alert-box parameter must be a decimal organisation person id. Otherwise parseInt
			// throws NumberFormatException.
			Integer orgPersonId = Integer.parseInt(getAlertBoxSaveParameter());

			OrganisationPerson recipient = getPersonOperations()
					.getOrganisationPerson(orgPersonId);
			// The direct certification request is created before the mail is built and sent. If
			// sending fails, the request already exists.
			getPersonOperations().createDirectCertificationRequest(
					orgPersonId, ImplContextHelper.getContextOrganisationPersonId());

			// send certification confirm form via mail
			MailOperations mo = getMailOperations();
			// This subject is a fixed string and is not passed through getI18n().tr, unlike the
			// subjects in the invitation branch.
			String subject = "Planprüfplattform c.des - Bestätigungsformular Zertifikatsanforderung";
			StringBuffer sb = new StringBuffer();
			// The salutation is chosen from isFemale, and the title is added with a trailing space
			// only when it is not null.
			sb.append("Sehr "
					+ (recipient.getPerson().isFemale() ? "geehrte Frau "
							: "geehrter Herr ")
					+ (recipient.getPerson().getTitle() != null ? recipient
							.getPerson().getTitle()
							+ " " : "") + recipient.getPerson().getCommonName()
					+ ",\n");
			sb.append("\n\n");
			sb
					.append("die Administration der Internet- Plattform c.des möchte für Ihre Organisationszugehörigkeit "
							+ "\""
							+ recipient.getOrganisation().getName()
							+ "\" ein neues Zertifikat ausstellen.\n");
			sb
					.append("Zu diesem Zweck werden Sie ersucht, das Bestätigungsformular für die Zertifikatsanforderung "
							+ "unterschrieben per Post, e-mail oder Fax an die darin beschriebene Adresse zurückzusenden.\n");
			sb
					.append("Dieses Formular erhalten Sie mit Ihren bestehenden Zugangsdaten auf der Planprüfplattform c.des "
							+ "im Menü \"Einstellungen\" unter dem Reiter der Organisation \""
							+ recipient.getOrganisation().getName()
							+ "\" durch Klicken auf das Symbol \"Zertifikatsanforderung herunterladen\".");
			sb.append("\n\n");
			// The sender is the organisation person of the current context. It supplies the
			// signature lines and the reply-to address.
			OrganisationPerson sender = getPersonOperations()
					.getOrganisationPerson(
							ImplContextHelper.getContextOrganisationPersonId());
			sb.append("Mit freundlichen Grüssen\n\n"
					+ (sender.getPerson().getTitle() != null ? sender
							.getPerson().getTitle()
							+ " " : "")
					+ sender.getPerson().getCommonName()
					+ "\n"
					+ sender.getOrganisationalUnitName());
			String replyToStr = sender.getEmailAddress();
			// The mail goes to the recipient, and replies are directed to the sender's email
			// address.
			mo.createSimpleMailReply(recipient, subject, sb.toString(),
					replyToStr);

		} else {
			// This branch handles every save mode that starts with "send". An invitation is
			// generated for the selected organisation person, with the current context's
			// organisation person as issuer.
			Integer orgPersonId = Integer.parseInt(getAlertBoxSaveParameter());
			OrganisationPerson issued = getPersonOperations()
					.getOrganisationPerson(orgPersonId);
			OrganisationPerson issuer = getPersonOperations()
					.getOrganisationPerson(
							ImplContextHelper.getContextOrganisationPersonId());
			String replyToStr = issuer.getEmailAddress();

			CertificateOperations co = super.getCertificateOperations();

			CertificateRequest invitation = co.generateInvitation(issued,
					issuer);
			// The object returned by insertCertRequest replaces the local one. The next page and
			// both mail texts therefore use the stored invitation.
			invitation = co.insertCertRequest(invitation);

			ShowCreatedInvitation nextPage = (ShowCreatedInvitation) rcycle
					.getPage("ShowCreatedInvitation");
			nextPage.setInvitation(invitation);

			MailOperations mo = getMailOperations();
			String subject = getI18n().tr(
					"Planprüfplattform c.des - Einladung zur Zertifikatsanforderung");
			String body = co.generateInvitationEMailText(invitation);
			
			// The invitation mail is always sent in this branch. The security-code mail follows as
			// a separate message only for the exact mode "sendWithPDF".
			mo.createSimpleMailReply(issued, subject, body, replyToStr);
			if (getSaveMode().equals("sendWithPDF")) {
				String subject1 = getI18n().tr(
						"Planprüfplattform c.des - Zertifikatsanforderung Sicherheitscode");
				String body1 = co.generateSecurityCodeEMailText(invitation);
				mo.createSimpleMailReply(issued, subject1, body1, replyToStr);
			}
			// The confirmation page is activated only after the mails have been created.
			rcycle.activate(nextPage);
		}
	}

	// Link to User Certiticate to show it
	public void showUserCertificateSelected(IRequestCycle rcycle) {
		// The first service parameter must be an Integer certificate id. Any other type throws
		// ClassCastException.
		Integer id = (Integer) rcycle.getServiceParameters()[0];
		CertificateOperations co = super.getCertificateOperations();
		CDESCertificate cert2show = co.getCertById(id);
		ShowUserCertificate nextPage = (ShowUserCertificate) rcycle
				.getPage("ShowUserCertificate");
		nextPage.setCert(cert2show);
		// The current page name is passed on so that ShowUserCertificate can return here.
		nextPage.setCommingFrom(getPageName());
		rcycle.activate(nextPage);
	}

	// Link to renew a certificate
	public void renewCertificate(IRequestCycle rcycle) {
		Integer id = (Integer) rcycle.getServiceParameters()[0];

		RenewCertificate nextPage = (RenewCertificate) rcycle
				.getPage("RenewCertificate");
		// Only the id is passed. RenewCertificate.init does its own loading.
		nextPage.init(id);
		rcycle.activate(nextPage);

	}

	// Link to show/print a pending invitation
	public void showPendingInvitationSelected(IRequestCycle rcycle) {
		// Loads the request by id and shows it on the same page used right after creating an
		// invitation.
		Integer id = (Integer) rcycle.getServiceParameters()[0];
		CertificateOperations co = super.getCertificateOperations();
		CertificateRequest certreq = co.getCertRequestById(id);
		ShowCreatedInvitation page = (ShowCreatedInvitation) rcycle
				.getPage("ShowCreatedInvitation");
		page.setInvitation(certreq);
		rcycle.activate(page);
	}

	// Link to delete user certificate
	public void deleteUserCertificateSelected(IRequestCycle rcycle) {
		// The critical action is logged before the delete call, so the attempt is recorded even if
		// deleteCert fails.
		Integer id = (Integer) rcycle.getServiceParameters()[0];			
		logCriticalAction(getClass().getSimpleName(), "delete user certificate", "certificateId="+id);		
		CertificateOperations co = super.getCertificateOperations();
		co.deleteCert(id);
	}

	// Link to delete invite&request
	public void deletePendingCertificateRequestSelected(IRequestCycle rcycle) {
		// Deletion needs the entity, so the request is loaded by id first.
		Integer id = (Integer) rcycle.getServiceParameters()[0];
		logCriticalAction(getClass().getSimpleName(), "delete pending certificate request", "requestId="+id);
		CertificateOperations co = super.getCertificateOperations();
		CertificateRequest certreq2del = co.getCertRequestById(id);
		co.deleteCertRequest(certreq2del);
	}

	/**
	 * Does the same work as deletePendingCertificateRequestSelected. Only the logged action text
	 * and key name differ.
	 */
	public void deletePendingInvitationSelected(IRequestCycle rcycle) {
		Integer id = (Integer) rcycle.getServiceParameters()[0];
		logCriticalAction(getClass().getSimpleName(), "delete pending certificate invitation", "invitationId="+id);
		CertificateOperations co = super.getCertificateOperations();
		CertificateRequest certreq2del = co.getCertRequestById(id);
		co.deleteCertRequest(certreq2del);

	}

	public void invalidateUserLoginAndCertificates(IRequestCycle rcycle) {
		// The parameter is a Person id, not an OrganisationPerson id. The login and the
		// certificates are invalidated across the whole person.
		Integer personId = (Integer) rcycle.getServiceParameters()[0];
		PersonOperations po = getPersonOperations();
		Person person = po.getPerson(personId);
		logCriticalAction(getClass().getSimpleName(), "invalidate user login and certificates", "personId="+personId);
		po.invalidateUserLoginAndCertificates(person);
	}

	// Link to invalidate user certificate
	public void invalidateCertificateSelected(IRequestCycle rcycle) {
		// Marks the certificate invalid through invalidateCert instead of deleting it. The entity
		// is loaded first and the action is logged.
		Integer id = (Integer) rcycle.getServiceParameters()[0];
		CertificateOperations co = super.getCertificateOperations();
		CDESCertificate cert2del = co.getCertById(id);
		logCriticalAction(getClass().getSimpleName(), "invalidate user certificate", "certificateId="+id);
		co.invalidateCert(cert2del);
	}

	/**
	 * SignCertificateRequest receives both ids and both entities: the request, and the certificate
	 * that getCertByRequest finds for it.
	 */
	public void acceptPendingCertificateRequestSelected(IRequestCycle rcycle) {
		Integer id = (Integer) rcycle.getServiceParameters()[0];
		CertificateOperations co = super.getCertificateOperations();
		CertificateRequest certreq2accept = co.getCertRequestById(id);

		SignCertificateRequest nextPage = (SignCertificateRequest) rcycle
				.getPage("SignCertificateRequest");
		nextPage.setCertificateRequestId(certreq2accept.getId());
		nextPage.setCertificateRequest(certreq2accept);
		CDESCertificate cert2sign = co.getCertByRequest(certreq2accept);
		nextPage.setCertificateId(cert2sign.getId());
		nextPage.setCertificate(cert2sign);
		nextPage.setCommingFrom(getPageName());
		rcycle.activate(nextPage);
	}

	/**
	 * The organisation person and the tab are reset to null, so EditPerson opens the person's
	 * profile without any earlier selection.
	 */
	public void editPersonSelected(IRequestCycle rcycle) {
		// edit selected person profile
		Integer personId = (Integer) rcycle.getServiceParameters()[0];
		EditPerson nextPage = (EditPerson) rcycle.getPage("EditPerson");
		nextPage.setPersonId(personId);
		nextPage.setOrganisationPersonId(null);
		nextPage.setTab(null);
		rcycle.activate(nextPage);
	}
	
	//Link to directly generate a new certificate of a previously certified user, based on an existing certificate
	public void directCertification(IRequestCycle rcycle) {
		// The parameter is an OrganisationPerson id, and certificates are looked up for its
		// underlying person.
		Integer organisationPersonId = (Integer) rcycle.getServiceParameters()[0];
		OrganisationPerson op = getPersonOperations().getOrganisationPerson(organisationPersonId);
		CDESCertificate previousCert = null;

		List<CDESCertificate> certificates = getCertificateOperations().getCertificatesByPerson(op.getPerson().getId());
		// Picks the last certificate in list order that may log in, and only when the person has a
		// non-empty password. With A (mayLogin), B (not) and C (mayLogin), C is chosen. With an
		// empty password, none is chosen.
		for (CDESCertificate cert : certificates) {
			if ((op.getPerson().getPassword() != null) && (op.getPerson().getPassword().length() > 0)
					&& (cert.isMayLogin())) {
				previousCert = cert;
			}
		}
		// With no suitable certificate, an error is shown and the page stays where it is.
		if (previousCert == null) {
			setError(getI18n().tr("Es konnte kein bestehendes gültiges Zertifikat gefunden werden!"));
			return;
		}

		// call certificate signing page for the given organisationPerson / organisation
		SignCertificateDirectly nextPage = (SignCertificateDirectly) rcycle
				.getPage("SignCertificateDirectly");
		// Only ids are passed on. SignCertificateDirectly loads the previous certificate and the
		// organisation person itself.
		nextPage.setPreviousCertificateId(previousCert.getId());
		nextPage.setOrganisationPersonId(organisationPersonId);
		rcycle.activate(nextPage);
		
	}
	
	/**
	 * Uses the same test as directCertification but returns at the first match. It therefore
	 * agrees with whether directCertification would find a certificate.
	 */
	public boolean isPreviouslyCertified() {
		OrganisationPerson op = getOrganisationPerson();
		List<CDESCertificate> certificates = getCertificateOperations().getCertificatesByPerson(op.getPerson().getId());

		for (CDESCertificate cert : certificates) {
			if ((op.getPerson().getPassword() != null) && (op.getPerson().getPassword().length() > 0)
					&& (cert.isMayLogin())) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Each call takes a new current time, so two calls in one render can differ slightly.
	 */
	public Date getToDay() {
		Calendar d = Calendar.getInstance();
		return d.getTime();
	}

	/**
	 * The renewal limit is the current time plus 30 days. For example, a certificate ending 20
	 * days from now falls before it.
	 */
	public Date getToRenew() {
		Calendar d = Calendar.getInstance();
		d.add(Calendar.DAY_OF_MONTH, 30);

		return d.getTime();
	}
	
	/**
	 * Lists certificates that may still sign and whose validTo lies before the 30-day limit. That
	 * includes ones that are already past their end date but still flagged as able to sign.
	 */
	public boolean fillExpired() {
		List<CDESCertificate> certs = getCertificateOperations().getCertificatesByNetwork(ImplContextHelper.getContextNetworkId());
		List validCerts = new ArrayList();
		Date toRenew = getToRenew();
		for(CDESCertificate cert: certs) {
			if(cert.isMaySign() && cert.getValidTo().before(toRenew)){
				validCerts.add(cert);
			}
		}
		setExpired(validCerts);
		setFilterObjects(validCerts);
		
		return true;
	}
	
	/**
	 * setExpired takes the list built by fillExpired. getCertificates and setCertificates are
	 * separate page properties that this page's code does not use.
	 */
	public abstract void setExpired(List certs);
	
	public abstract List getCertificates();
	
	public abstract void setCertificates(List certs);
	
	/**
	 * Checks by the Person id behind getOrganisationPerson, not by the organisation person's own
	 * id.
	 */
	public boolean hasPendingInvitationOrRequests() {
		return getCertificateOperations().hasPendingInvitationsOrRequests(getOrganisationPerson().getPerson().getId());
	}
	
	/**
	 * Get all I18n resources needed for this page comma separated string.
	 */
	public String getI18n4jsResources() {
		
		// Each entry is a source text used as the translation key. The translated set is published
		// to the page script under the name "i18nResources".
		List<String> resources = new ArrayList<String>();
		resources.add("Bestätigungsformular Zertifikatsanforderung erstellen");
		resources.add("Es wurde bereits ein Bestätigungsformular der Zertifikatsanforderung erstellt und versendet. Durch Klicken auf 'OK' wird erneut ein e-mail mit der Anleitung zum Download des Bestätigungsformulars der Zertifikatsanforderung für die gewählte Organisation versendet. Es wird empfohlen, die Rücksendung dieses Formulars abzuwarten, bevor Sie die Zertifikatsaustellung dieses Teilnehmers mit der Aktion 'Zertifikat mit vorhandener Anforderung neu ausstellen' fortsetzen.");
		resources.add("Durch Klicken auf 'OK' wird ein e-mail mit der Anleitung zum Download des Bestätigungsformulars der Zertifikatsanforderung für die gewählte Organisation versendet. Es wird empfohlen, die Rücksendung dieses Formulars abzuwarten, bevor Sie die Zertifikatsaustellung dieses Teilnehmers mit der Aktion 'Zertifikat mit vorhandener Anforderung neu ausstellen' fortsetzen.");
		resources.add("Einladung zur Zertifikatsanforderung");
		resources.add("Für die gewählte Person kann momentan keine Einladung zur Zertifikatsanforderung gesendet werden, da bereits eine Einladung für eine andere Organisationszugehörigkeit existiert und diese zuerst abgeschlossen oder gelöscht werden muss.");
		resources.add("Hiermit wird an die gewählte Person ein E-mail mit der Einladung zur Zertifikatsanforderung gesendet. F&uuml;r die Durchführung der Zertifikatsanforderung ist weiters ein Sicherheitscode erforderlich. Dieser kann mit folgenden Optionen übermittelt werden.");
		resources.add("Einladung und Sicherheitscode per E-mail verschicken");
		resources.add("Einladung und Sicherheitscode werden mit zwei separaten E-mails sofort versendet. (Die Einladung und der Sicherheitscode können später erneut gesendet werden)");
		resources.add("Nur Einladung per E-mail versenden");
		resources.add("Die Einladung wird per E-mail sofort versendet. Der Sicherheitscode muss anschliessend z.B. per Post versendet werden.");
		resources.add("Abbrechen");
		resources.add("Weiter");
		
		return I18n4jsHelper.getI18n4jsResources(resources, getI18n(), "i18nResources");
	}

	public String getCreatedByNetworkString(){
		// Falls back to an empty string when the certificate has no authority, or the authority
		// has no network.
		CDESCertificate cert = getExpiredCertificate();
		String createdBy = "";
		if(cert.getCertificateAuthority() != null
		&& cert.getCertificateAuthority().getNetwork() != null) {
			createdBy = cert.getCertificateAuthority().getNetwork().getName();
		}
		return createdBy;
	}
}
