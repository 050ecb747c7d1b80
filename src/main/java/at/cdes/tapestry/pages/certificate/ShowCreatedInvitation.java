package at.cdes.tapestry.pages.certificate;

import at.cdes.bo.data.certificate.CertificateRequest;
import at.cdes.service.CertificateOperations;
import at.cdes.service.MailOperations;
import at.cdes.tapestry.Global;
import at.cdes.tapestry.pages.CDESOOo2PDFPage;

import org.apache.tapestry.IExternalPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageRenderListener;

/**
 * Display the current state of a Certificate Request Invitation.
 */
public abstract class ShowCreatedInvitation   extends CDESOOo2PDFPage implements IExternalPage, PageRenderListener {

	/** Tab Session ID **/
	private String tabSessionId;

	/**
	 * Get the current Certificate Request to display
	 * 
	 * @return the Certificate Request to display
	 */
	public abstract CertificateRequest getInvitation();

	/**
	 * Set the Certificate Request to display
	 * 
	 * @param invitation the Certificate Request to display
	 */
	public abstract void setInvitation(CertificateRequest invitation);

	/** Set tab session id **/
	@Override
	public void setTabSessionId(String tabSessionId) {
		this.tabSessionId = tabSessionId;
	}

	/** Get tab session id **/
	@Override
	public String getTabSessionId() {
		return tabSessionId;
	}
	
	/* (non-Java Doc)
	 * @see org.apache.tapestry.IExternalPage#activateExternalPage(java.lang.Object[], org.apache.tapestry.IRequestCycle)
	 */
	@Override
	public void activateExternalPage(final Object[] parameters, final IRequestCycle cycle) {

		final CertificateOperations co = getCertificateOperations();
		// The invitation is always reloaded from the first service parameter, replacing any
		// invitation already on the page.
		final CertificateRequest invitation = co.getCertRequestById((Integer) parameters[0]);
		setInvitation(invitation);
	}

	/**
	 * Do something when the back button is pressed
	 * 
	 * @param rcycle  IRequestCycle 
	 */
	public void backButtonPressed(final IRequestCycle rcycle) {
		goBack(rcycle);
	}

	/**
	 * Send an Invitation to the email account given
	 * @param rcycle
	 */
	public void sendInvitationMail(final IRequestCycle rcycle) 
	{
		final CertificateOperations co = super.getCertificateOperations();
		// The invitation is fetched again by the service parameter instead of using the page's
		// copy, so the mail reflects the stored state.
		final CertificateRequest invitation = co.getCertRequestById((Integer) rcycle.getServiceParameters()[0]);
		
		final MailOperations mo = getMailOperations();
		
		/** Generate mail message string, set recipient, send the mail. **/
		final String subject = "Planpruefplattform c.des - Einladung zur Zertifikatsanforderung";
		final String body = co.generateInvitationEMailText(invitation);
		final String replyToStr = invitation.getCreatedBy().getEmailAddress();
		// The mail goes to createdFor, with the creator's address as reply-to so answers reach the
		// inviter.
		mo.createSimpleMailReply(invitation.getCreatedFor(), subject, body, replyToStr);
		
		// The page invitation is set again so the re-rendered page shows the fetched request.
		setInvitation(invitation);
	}

	/**
	 * Send the security code to the email account given
	 * @param rcycle
	 */
	public void sendSecurityCode(final IRequestCycle rcycle) 
	{
		final CertificateOperations co = super.getCertificateOperations();
		final CertificateRequest invitation = co.getCertRequestById((Integer) rcycle.getServiceParameters()[0]);		
		
		final MailOperations mo = getMailOperations();
		
		/** Generate mail message string, set recipient, send the mail. **/
		final String body = co.generateSecurityCodeEMailText(invitation);
		final String subject = "Planpruefplattform c.des - Zertifikatsanforderung Sicherheitscode";
		// This follows the same pattern as the invitation mail but sends the security code text.
		mo.createSimpleMailReply(invitation.getCreatedFor(), subject, body, invitation.getCreatedBy().getEmailAddress());
		
		setInvitation(invitation);
	}
	
	/** Get the opportunity to show/hide the Customer according to global configuration settings **/
	public boolean isShowCustomerLogo()
	{
		final Global global = (Global) getCDESRequestCycle().getEngine().getGlobal();
		final Boolean enableCustomerLogo = global.getImplBooleanConfigValue("enableCustomerLogo");
		// A null config value here throws NullPointerException on unboxing to boolean.
		return enableCustomerLogo;
	}
}
