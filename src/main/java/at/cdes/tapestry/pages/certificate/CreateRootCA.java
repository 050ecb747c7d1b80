/*
 * Backs the form that creates a self-issued root certificate authority. On first render,
 * pageBeginRender seeds an editable subject DN from the configured operator DN.
 * createRootCAListener then validates the DN and the twice-entered password. It generates the CA
 * with a configured lifetime, stores it and moves to the RootCAAdministration page. Certificate
 * failures escape as unchecked exceptions rather than form errors.
 */
package at.cdes.tapestry.pages.certificate;

import at.cdes.bo.data.certificate.CDESCertificateAuthority;
import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.service.CertificateOperations;
import at.cdes.service.exception.CDESCertificateException;
import at.cdes.tapestry.Global;
import at.cdes.tapestry.delegates.CDESValidationDelegate;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import org.apache.tapestry.IPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class CreateRootCA extends CDESBasePage {

	/** log. */
	private static final Logger log = LoggerFactory.getLogger(CreateRootCA.class);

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
		// The tab session id is refreshed on every render, after the superclass has run.
		setTabSessionId(TapestryContextHelper.getTabSessionId());

		/** Construct new Subject DN **/
		if (getSubjectDN() == null) {
			// The subject DN is built only while the property is null, so a DN the user has edited
			// survives later renders of the form.
			final Global global = (Global) getCDESRequestCycle().getEngine().getGlobal();

			/** Fetch the operator DN from the configuration **/
			final String operatorDN = global.getImplStringConfigValue("certOperatorDN");
			// For an operator DN of "O=Example, C=AT" this yields "CN=RootCA 0x, OU=CDES Security,
			// O=Example, C=AT".
			final String next_dn = "CN=RootCA 0x, OU=CDES Security, " + operatorDN;
			setSubjectDN(next_dn);
		}

		registerPage();
	}

	/**
	 * @param rcycle
	 */
	public void createRootCAListener(final IRequestCycle rcycle) {
		final CDESValidationDelegate delegate = (CDESValidationDelegate) getBeans().getBean("delegate");

		// Any save mode containing "save" triggers validation and creation; a null mode skips both
		// this block and the return step below.
		if ((getSaveMode() != null) && getSaveMode().contains("save")) {
			/** Some validation **/
			if (getSubjectDN() == null) {
				setError("No Subject DN given");
			} else if (getSubjectDN().length() == 0) {
				setError("No Subject DN given");
			}

			// Password checks run only while the delegate reports no errors, so with a missing DN
			// only that message is shown.
			if (!delegate.getHasErrors()) {
				if ((getPassword1() == null) || (getPassword1().length() == 0)) {
					setError("Password empty.");
				} else if (!getPassword1().equals(getPassword2())) {
					setError("Password does not match repeated one.");
				}
			}

			if (!delegate.getHasErrors()) {
				/** Get this thing done **/
				try {

					final Global global = (Global) getCDESRequestCycle().getEngine().getGlobal();
					// Lifetime in years of the new root CA, read from the implementation config.
					final int durationYears = global.getImplIntConfigValue("certRootCAYears");
					/** Create the new RootCA **/
					final CertificateOperations co = getCertificateOperations();
					final OrganisationPerson admin = getPersonOperations().getOrganisationPerson(
							ImplContextHelper.getContextOrganisationPersonId());
					// The DN, the entered password, the lifetime and the organisation person of
					// the current context are all handed to the generator.
					final CDESCertificateAuthority new_rootCA = co.generateRootCA(getSubjectDN(), getPassword1(),
							durationYears, admin);

					/** Persist the Root CA **/
					co.insertCA(new_rootCA);

					final IPage nextPage = rcycle.getPage("RootCAAdministration");
					rcycle.activate(nextPage);
				} catch (final CDESCertificateException e) {
					log.error("CreateRootCA.createRootCAListener(): Exception:", e);
					// Certificate errors are logged and rethrown unchecked, so they end the
					// request instead of appearing on the form.
					throw new RuntimeException(e);
				}
			}
		}

		// A mode such as "cancel" that is not exactly "save" returns to the previous page.
		if ((getSaveMode() != null) && !getSaveMode().equals("save")) {
			goBack(rcycle);
		}
	}

	/** Set the Subject DN **/
	public abstract void setSubjectDN(final String subjectDN);

	/** Get the Subject DN **/
	public abstract String getSubjectDN();

	/** set password **/
	public abstract void setPassword1(final String password1);

	/** Get password **/
	public abstract String getPassword1();

	/** set password **/
	public abstract void setPassword2(final String password2);

	/** Get password **/
	public abstract String getPassword2();

	/** Get the Save Mode (save, cancel,...) **/
	public abstract String getSaveMode();
}
