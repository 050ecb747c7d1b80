/*
 * Read-only page that shows one certificate, chosen by id, within the network of the current
 * context. Its only form action returns to the previous page.
 */
package at.cdes.tapestry.pages.certificate;

import at.cdes.bo.data.certificate.CDESCertificate;
import at.cdes.bo.data.network.Network;
import at.cdes.service.CertificateOperations;
import at.cdes.service.exception.NoIdException;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ShowUserCertificate extends CDESBasePage implements PageRenderListener {

	private static final Logger log = LoggerFactory.getLogger(ShowUserCertificate.class);

	public abstract void setCertId(final Integer certId);

	public abstract Integer getCertId();

	public abstract void setCert(final CDESCertificate cert);

	public abstract void setCommingFrom(final String commingFrom);

	public abstract String getCommingFrom();

	@Override
	public void pageBeginRender(final PageEvent ev) {
		log.info("Page [" + this.getClass().getSimpleName() + "] loaded by User ["
				+ getUserLogin() + "]." + getActiveContextString());

		super.pageBeginRender(ev);
		setTabSessionId(TapestryContextHelper.getTabSessionId());

		// Rendering without a context network fails with NoIdException.
		if (ImplContextHelper.getContextNetworkId() == null) {
			throw new NoIdException(0);
		}

		final Network network = getNetworkOperations().getNetwork(ImplContextHelper.getContextNetworkId());
		// The page action is validated against the context network before anything is loaded.
		validatePageAction(network);

		if (getCertId() != null) {
			// The certificate is fetched only on a normal render, not while the form is rewinding,
			// and only once an id has been set.
			if (!getRequestCycle().isRewinding()) {
				final CertificateOperations co = this.getCertificateOperations();
				setCert(co.getCertById(getCertId()));
			}
		}
	}

	/**
	 * Any submit of the form goes back.
	 */
	public void formListener(final IRequestCycle cycle) {
		goBack(cycle);
	}
}
