package at.cdes.tapestry.pages.certificate;

import at.cdes.bo.data.certificate.CDESCertificateAuthority;
import at.cdes.service.CertificateOperations;
import at.cdes.tapestry.pages.CDESOOo2PDFPage;
import at.cdes.tapestry.pages.IOOoPage;
import at.cdes.tapestry.util.TapestryContextHelper;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;

/**
 * Display a CDES Certificate Authority.
 *
 */
public abstract class ShowRootCA  extends CDESOOo2PDFPage implements IOOoPage, PageRenderListener {

	/** Tab Session ID **/
	private String tabSessionId;

	/** Set tab session id **/
	public void setTabSessionId(String tabSessionId) {
		this.tabSessionId = tabSessionId;
	}

	/** Get tab session id **/
	public String getTabSessionId() {
		return this.tabSessionId;
	}
	
	/** the db ID of the certificate authority to display **/
	public abstract void setCaId(Integer id);

	/** the db ID of the certificate authority to display **/
	public abstract Integer getCaId();
	
	/** the CDES Certificate Authority to display **/
	public abstract void setCa(CDESCertificateAuthority ca);

	/** the CDES Certificate Authority to display **/
	public abstract CDESCertificateAuthority getCa();
	
	/* (non Java-doc)
	 * @see org.apache.tapestry.event.PageRenderListener#pageBeginRender(org.apache.tapestry.event.PageEvent)
	 */
	@Override
	public void pageBeginRender(final PageEvent ev) {

		/** Prepare the Super-Class **/
		super.pageBeginRender(ev);
		setTabSessionId(TapestryContextHelper.getTabSessionId());
		
		// During OOo rendering, the CA id is taken from the first service parameter, and only if
		// it is not set yet.
		if (isOOoRendering() && (getCaId() == null)) {
			final Object[] parameters = ev.getRequestCycle().getServiceParameters();
			setCaId((Integer) parameters[0]);
		}

		// The CA is reloaded on every render while an id is known.
		if (getCaId() != null) {
			final CertificateOperations co = getCertificateOperations();
			final CDESCertificateAuthority ca = co.getCAById(getCaId());
			setCa(ca);
		}
	}

	/** Submit the close button **/
	public void formListener(final IRequestCycle cycle)
	{
		// The close button only returns to the previous page.
		goBack(cycle);
	}
}
