/*
 * Renews an existing certificate under a user CA of the active network. init stores the
 * certificate id, and each render reloads the certificate and its request by that id. Each render
 * also lists the network's valid user CAs, sorted, for selection. formListener renews with the
 * chosen CA and password, issuing for the context's organisation person with a configured
 * lifetime. It returns to the previous page on success or shows a form error on failure.
 */
package at.cdes.tapestry.pages.certificate;

import at.cdes.bo.data.certificate.CDESCertificate;
import at.cdes.bo.data.certificate.CDESCertificateAuthority;
import at.cdes.bo.data.certificate.CertificateRequest;
import at.cdes.bo.data.cycle.CertificateAuthorityComparator;
import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.service.CertificateOperations;
import at.cdes.service.exception.CDESCertificateException;
import at.cdes.service.exception.NoIdException;
import at.cdes.service.exception.WrongPasswordException;
import at.cdes.tapestry.Global;
import at.cdes.tapestry.components.selections.CertificateAuthoritySelectionModel;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.Collections;
import java.util.List;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * * Page to renew a certificate
 */
public abstract class RenewCertificate extends CDESBasePage {

	// ~ Static fields/initializers -----------------------------------------------------------------------------------------------------

	/** log. */
	private static final Logger log = LoggerFactory.getLogger(RenewCertificate.class);

	// ~ Methods ------------------------------------------------------------------------------------------------------------------------

	/*
	 * (non Java-doc)
	 * 
	 * @see org.apache.tapestry.event.PageRenderListener#pageBeginRender(org.apache.tapestry.event.PageEvent)
	 */
	@Override
	public void pageBeginRender(final PageEvent ev) {
		log.info("Page [" + this.getClass().getSimpleName() + "] loaded by User ["
				+ getUserLogin() + "]." + getActiveContextString());

		/** Prepare the Super-Class **/
		super.pageBeginRender(ev);
		setTabSessionId(TapestryContextHelper.getTabSessionId());

		// A render without a network in the context is refused with NoIdException before any
		// lookup.
		if (ImplContextHelper.getContextNetworkId() == null) {
			throw new NoIdException(0);
		}

		// validatePageAction is handed the context network and runs before the certificate is
		// loaded.
		validatePageAction(getNetworkOperations().getNetwork(ImplContextHelper.getContextNetworkId()));

		final CertificateOperations co = getCertificateOperations();

		// Certificate
		final CDESCertificate cert = co.getCertById(getCertificateId());

		// Certificate Request
		final CertificateRequest req = cert.getCertificateRequest();

		// User CA
		final Network network = getActiveNetwork();
		// Only CAs the service reports as valid for the active network's id are offered; sorting
		// with the shared comparator fixes their order in the selection.
		final List<CDESCertificateAuthority> calist = co.getValidUserCAs(network.getId());
		Collections.sort(calist, CertificateAuthorityComparator.getInstance());
		setUserCAs(new CertificateAuthoritySelectionModel(calist));

		// Certificate and request are reloaded on every render, so the form always works on
		// current data for the stored id.
		setCertificate(cert);
		setCertificateRequest(req);

		registerPage();
	}

	/**
	 * @param cycle
	 */
	public void formListener(final IRequestCycle cycle) {
		// Both "save" and "saveEnd" renew; comparing against the literal first means a null save
		// mode simply matches nothing.
		if ("save".equals(getSaveMode()) || "saveEnd".equals(getSaveMode())) {

			// Get the years from the config
			final Global global = (Global) getCDESRequestCycle().getEngine().getGlobal();

			// Lifetime in years for the renewed certificate, from the implementation config key
			// certUserCertYears.
			final int years = global.getImplIntConfigValue("certUserCertYears");

			final OrganisationPerson issuer = getPersonOperations().getOrganisationPerson(
					ImplContextHelper.getContextOrganisationPersonId());

			try {
				// On success the page leaves via goBack; either exception keeps the user on the
				// form with a German message instead.
				getCertificateOperations().renewCertificate(getCertificate(), getCertificateRequest(), getUserCA(), getPassword(), issuer, years);
				goBack(cycle);
			} catch (final WrongPasswordException e) {
				log.warn("Caught WrongPasswordException", e);
				// A wrong CA password is reported to the user as the given password being wrong.
				setError("Das angegeben Passwort ist falsch");
			} catch (final CDESCertificateException e) {
				log.warn("Cannot create certificate", e);
				// Any other certificate failure is logged as a warning and reported as the
				// certificate not having been issued.
				setError("Das Zertifikat konnte nicht ausgestellt werden");
			}
		}

		// Cancel returns without renewing.
		if ("cancel".equals(getSaveMode())) {
			goBack(cycle);
		}
	}

	/**
	 * @param certid
	 */
	public void init(final Integer certid) {
		// Must be called before the page renders, since pageBeginRender loads the certificate by
		// this id.
		setCertificateId(certid);
	}

	/** set certificate */
	public abstract void setCertificate(CDESCertificate certificate);

	/** get certificate */
	public abstract CDESCertificate getCertificate();

	/** set certificate request */
	public abstract void setCertificateRequest(CertificateRequest certificateRequest);

	/** get certificate request */
	public abstract CertificateRequest getCertificateRequest();

	/** set certificate id */
	public abstract void setCertificateId(Integer id);

	/** get certficate id */
	public abstract Integer getCertificateId();

	/** get Save Mode **/
	public abstract String getSaveMode();

	/** Get the currently active password of the operator of this certificate request **/
	public abstract String getPassword();

	/** Set the active User CAs **/
	public abstract void setUserCAs(CertificateAuthoritySelectionModel userCAs);

	/** Get the currently active CA to be used for signing the certificate **/
	public abstract CDESCertificateAuthority getUserCA();
}
