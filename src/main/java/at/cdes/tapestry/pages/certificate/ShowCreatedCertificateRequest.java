package at.cdes.tapestry.pages.certificate;

import at.cdes.bo.data.certificate.CertificateRequest;
import at.cdes.bo.data.network.Network;
import at.cdes.service.CertificateOperations;
import at.cdes.service.NetworkOperations;
import at.cdes.tapestry.Global;
import at.cdes.tapestry.pages.CDESOOo2PDFPage;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import org.apache.tapestry.IExternalPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.RedirectException;
import org.clazzes.util.aop.ThreadLocalManager;

/**
 * Display the current state of a Certificate Request.
 */
public abstract class ShowCreatedCertificateRequest extends CDESOOo2PDFPage implements IExternalPage {

	/** Tab Session ID */
	private String tabSessionId;

	/** Set tab session id **/
	@Override
	public void setTabSessionId(final String tabSessionId) {
		// The tab session id is kept in a plain field on this page instead of an abstract page
		// property.
		this.tabSessionId = tabSessionId;
	}

	/** Get tab session id **/
	@Override
	public String getTabSessionId() {
		return tabSessionId;
	}

	/** Set to true if you want to show the Acknowledge-Enrolement dialog **/
	public abstract void setEnrolementViewMode(boolean enrolementViewMode);

	/** Get the current Enrolement Mode **/
	public abstract boolean getEnrolementViewMode();

	/**
	 * Set the Certificate Request to display
	 * 
	 * @param request
	 *            the Certificate Request to display
	 */
	public abstract void setRequest(final CertificateRequest request);

	/**
	 * Return the Certificate Request to display
	 * 
	 * @return the Certificate Request to display
	 */
	public abstract CertificateRequest getRequest();

	/*
	 * (non-Java Doc)
	 * 
	 * @see org.apache.tapestry.IExternalPage#activateExternalPage(java.lang.Object[] , org.apache.tapestry.IRequestCycle)
	 */
	@Override
	public void activateExternalPage(final Object[] parameters, final IRequestCycle cycle) {
		// The request is loaded only when none is set yet, so an existing one is not replaced. The
		// first service parameter must be the Integer request id.
		if (getRequest() == null) {
			final CertificateOperations co = getCertificateOperations();
			final CertificateRequest invitation = co.getCertRequestById((Integer) parameters[0]);

			setRequest(invitation);
		}
	}

	/*
	 * (non-Java Doc)
	 * 
	 * @see org.apache.tapestry.event.PageRenderListener#pageBeginRender(org.apache.tapestry.event.PageEvent)
	 */
	@Override
	public void pageBeginRender(final PageEvent ev) {

		/**
		 * Prepare the super-view with the PageRenderListener in the CDESOOo2PDFPage Super class.
		 **/
		super.pageBeginRender(ev);
		setTabSessionId(TapestryContextHelper.getTabSessionId());

		if (getNetwork() == null) {
			/** Active Network **/
			final NetworkOperations no = getNetworkOperations();
			// The network is looked up once from the context network id.
			setNetwork(no.getNetwork(ImplContextHelper.getContextNetworkId()));
		}

		/** Has this Certificate Request already been created? **/
		if ((getRequest() != null) && getRequest().getRequestType().toLowerCase().equals("request")) {
			// The request type is compared case-insensitively. "request" means already sent and
			// "accepted" means already issued. The German texts are passed through i18n.
			setNonRollbackError(getI18n().tr("Diese Zertifikatsanforderung wurde bereits abgeschickt!"));
		} else if ((getRequest() != null) && getRequest().getRequestType().toLowerCase().equals("accepted")) {
			setNonRollbackError(getI18n().tr("Dieses Zertifikat wurde bereits ausgestellt!"));
		}
	}

	/**
	 * Do something when the back button is pressed
	 * 
	 * @param rcycle
	 *            IRequestCycle
	 */
	public void backButtonPressed(final IRequestCycle rcycle) {
		// In enrolment mode, back leaves this application. It redirects to the URL bound under
		// "at.cdes.start.applicationUrl".
		if (getEnrolementViewMode()) {
			// ChallengeLogin is now in the login front end
			throw new RedirectException((String) ThreadLocalManager.getBoundResource("at.cdes.start.applicationUrl"));
		}
		// Outside enrolment mode, back always returns to ManagePersonalCertificates.
		rcycle.activate("ManagePersonalCertificates");
	}

	/** Set the network which this certificate request is for **/
	public abstract void setNetwork(Network network);

	/** Get the network which this certificate request is for **/
	public abstract Network getNetwork();

	/** Get the opportunity to show/hide the Customer according to global configuration settings **/
	public boolean isShowCustomerLogo() {
		final Global global = (Global) getCDESRequestCycle().getEngine().getGlobal();
		final Boolean enableCustomerLogo = global.getImplBooleanConfigValue("enableCustomerLogo");
		// A null config value here throws NullPointerException on unboxing to boolean.
		return enableCustomerLogo;
	}
}
