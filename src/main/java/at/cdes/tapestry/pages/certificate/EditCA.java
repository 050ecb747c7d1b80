package at.cdes.tapestry.pages.certificate;

import at.cdes.bo.data.certificate.CDESCertificateAuthority;
import at.cdes.service.CertificateOperations;
import at.cdes.service.exception.NewPasswordEmptyException;
import at.cdes.service.exception.NewPasswordsDifferException;
import at.cdes.service.exception.WrongPasswordException;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Page for changing the password of an existing CA.
 */
public abstract class EditCA extends CDESBasePage {

	/** log. */
	private static final Logger log = LoggerFactory.getLogger(EditCA.class);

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

		// The CA is reloaded by id on every render, replacing any CA held from an earlier request.
		if (getCAId() != null) {
			setCA(getCertificateOperations().getCAById(getCAId()));
		}
	}

	/**
	 * @param cycle
	 */
	public void formListener(final IRequestCycle cycle) {
		final CertificateOperations co = getCertificateOperations();

		// The save mode must not be null here. All three fields must be non-null, and at least one
		// must be non-empty. When all three are empty, nothing happens.
		if (getSaveMode().contains("save") && (getPassword() != null) && (getNewPassword1() != null)
				&& (getNewPassword2() != null)
				&& ((getPassword() + getNewPassword1() + getNewPassword2()).length() > 0)) {
			if (getNewPassword1().equals(getNewPassword2())) {
				if (getNewPassword1().length() > 0) {
					try {
						final CDESCertificateAuthority ca = co
								.changePassword2(getNewPassword1(), getPassword(), getCA());
						co.updateCA(ca);
						// A mode containing "end" in any case, such as "saveEnd", leaves the page
						// after saving. Plain "save" stays.
						if (getSaveMode().toLowerCase().contains("end")) {
							goBack(cycle);
						}
					} catch (final WrongPasswordException e) {
						log.warn("Caught WrongPasswordException", e);
						setError(e);
					}
				} else {
					setError(new NewPasswordEmptyException());
				}
			} else {
				setError(new NewPasswordsDifferException());
			}
		}
		/** Abort and return to the main Page. **/
		if (getSaveMode().equals("cancel")) {
			goBack(cycle);
		}
	}

	/** Get the afore active SaveMode */
	public abstract String getSaveMode();

	/** Get the Certificate Authority ID **/
	public abstract Integer getCAId();

	/** Set the Certificate Authority ID **/
	public abstract void setCAId(Integer caId);

	/** The old password **/
	public abstract String getPassword();

	/** The new password (first input) **/
	public abstract String getNewPassword1();

	/** The new password (second input) **/
	public abstract String getNewPassword2();

	/** Set the CA to edit **/
	public abstract void setCA(CDESCertificateAuthority ca);

	/** Get the CA to edit **/
	public abstract CDESCertificateAuthority getCA();
}
