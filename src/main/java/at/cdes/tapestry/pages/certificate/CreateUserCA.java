package at.cdes.tapestry.pages.certificate;

import at.cdes.bo.data.certificate.CDESCertificateAuthority;
import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.service.CertificateOperations;
import at.cdes.service.NetworkOperations;
import at.cdes.service.exception.CDESCertificateException;
import at.cdes.service.exception.WrongPasswordException;
import at.cdes.tapestry.components.selections.CertificateAuthoritySelectionModel;
import at.cdes.tapestry.components.selections.NetworkSelectionModel;
import at.cdes.tapestry.delegates.CDESValidationDelegate;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.tapestry.IPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Page for creating a User CA for a network, signed by a chosen Root CA whose password must be
 * given.
 */
public abstract class CreateUserCA extends CDESBasePage {

	/** log. */
	private static final Logger log = LoggerFactory.getLogger(CreateUserCA.class);

	/*
	 * (non Java-doc)
	 * 
	 * @see org.apache.tapestry.event.PageRenderListener#pageBeginRender(org.
	 * apache.tapestry.event.PageEvent)
	 */
	@Override
	public void pageBeginRender(final PageEvent ev) {
		log.info("Page [" + this.getClass().getSimpleName() + "] loaded by User [" + getUserLogin() + "].");

		/** Prepare the Super-Class **/
		super.pageBeginRender(ev);
		setTabSessionId(TapestryContextHelper.getTabSessionId());

		// The Root CA list is built once. Null means it has not been loaded for this page state
		// yet.
		if (getRootCAs() == null) {
			/** Fetch Root CAs **/
			final CertificateOperations co = super.getCertificateOperations();
			final List<CDESCertificateAuthority> calist = co.getRootCAs();

			/** Only show valid and "mayIssue"d Root CAs **/
			final List<CDESCertificateAuthority> calistValid = new ArrayList<CDESCertificateAuthority>();
			final Date now_date = new Date(System.currentTimeMillis());
			for (final CDESCertificateAuthority ca : calist) {
				// A CA is kept if its validTo is not before now (equal counts as valid) and it may
				// issue.
				if ((now_date.compareTo(ca.getValidTo()) <= 0) && ca.isMayIssue()) {
					calistValid.add(ca);
				}
			}

			setRootCAs(new CertificateAuthoritySelectionModel(calistValid));

			/** Set the latest as active **/
			if (!calistValid.isEmpty()) {
				// The last entry in getRootCAs order is preselected. With an empty list, no Root
				// CA is preset.
				setRootCA(calistValid.get(calistValid.size() - 1));
			}
		}

		if (getNetworks() == null) {
			final NetworkOperations no = getNetworkOperations();
			// The network list is loaded once, when it is still null.
			setNetworks(new NetworkSelectionModel(no.getAllNetworks()));
		}

		/** Construct new Subject DN **/
		if (getSubjectDN() == null) {
			// This is a default DN for the user to complete. It is set only when no DN exists yet.
			final String next_dn = "CN=UserCA 0x, OU=CDES Security, O=?, C=AT";
			setSubjectDN(next_dn);
		}

		registerPage();
	}

	/**
	 * @param rcycle
	 */
	public void createUserCAListener(final IRequestCycle rcycle) {
		final CDESValidationDelegate delegate = (CDESValidationDelegate) getBeans().getBean("delegate");

		if ((getSaveMode() != null) && getSaveMode().contains("save")) {
			/** Some validation **/
			if (getSubjectDN() == null) {
				setError("No Subject DN given");
			} else if (getSubjectDN().length() == 0) {
				setError("No Subject DN given");
			}

			// Unlike CreateRootCA, the passwords are checked even when the DN already failed, so
			// both errors can be recorded.
			if ((getPassword1() == null) || (getPassword1().length() == 0)) {
				setError("No password given");
			} else if (!getPassword1().equals(getPassword2())) {
				setError("Passwords do not match");
			}

			if (!delegate.getHasErrors()) {
				/** Get this thing done **/
				try {

					/** Create the new UserCA **/
					final CertificateOperations co = getCertificateOperations();
					final OrganisationPerson admin = getPersonOperations().getOrganisationPerson(
							ImplContextHelper.getContextOrganisationPersonId());
					// The Root CA password is not checked here. A wrong one surfaces as
					// WrongPasswordException from generateUserCA.
					final CDESCertificateAuthority new_userCA = co.generateUserCA(getSubjectDN(), getPassword1(),
							getNetwork(), admin, getRootCA(), getRootCAPassword());

					/** Persist the User CA **/
					co.insertCA(new_userCA);

					final IPage nextPage = rcycle.getPage("RootCAAdministration");
					rcycle.activate(nextPage);
				} catch (WrongPasswordException e) {
					log.error("CreateUserCA.createUserCAListener(): Exception: ", e);
					setError(e);
				} catch (final CDESCertificateException e) {
					log.error("CreateUserCA.createUserCAListener(): Exception: ", e);
					throw new RuntimeException(e);
				}
			}
		}

		// Any non-null mode other than exactly "save" navigates back, including after a save
		// attempt.
		if ((getSaveMode() != null) && !getSaveMode().equals("save")) {
			goBack(rcycle);
		}
	}

	/** Set the Subject DN **/
	public abstract void setSubjectDN(final String subjectDN);

	/** Get the Subject DN **/
	public abstract String getSubjectDN();

	/** Set the available Root CAs **/
	public abstract void setRootCAs(final CertificateAuthoritySelectionModel rootCAs);

	/** Get the available Root CAs **/
	public abstract CertificateAuthoritySelectionModel getRootCAs();

	/** Get the active Root CAs **/
	public abstract CDESCertificateAuthority getRootCA();

	/** Set the active Root CAs **/
	public abstract void setRootCA(CDESCertificateAuthority rootCA);

	/** Get password of the active Root CA **/
	public abstract String getRootCAPassword();

	/** Set password of the active Root CA **/
	public abstract void setRootCAPassword(final String rootCAPassword);

	/** set password **/
	public abstract void setPassword1(final String password1);

	/** Get password **/
	public abstract String getPassword1();

	/** set password **/
	public abstract void setPassword2(final String password2);

	/** Get password **/
	public abstract String getPassword2();

	/** Set the network for which this CA is currently being generated for **/
	public abstract void setNetwork(Network network);

	/** Get the network for which this CA is currently being generated for **/
	public abstract Network getNetwork();

	/** Set the Networks available **/
	public abstract void setNetworks(final NetworkSelectionModel networks);

	/** Get the Networks available **/
	public abstract NetworkSelectionModel getNetworks();

	/** Get the Save Mode (save, cancel,...) **/
	public abstract String getSaveMode();
}
