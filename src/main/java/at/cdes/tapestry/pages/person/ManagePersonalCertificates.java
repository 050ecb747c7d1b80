/*
 * Lists one organisation person's certificates, pending invitations and accepted certificate
 * requests, and forwards to detail pages. The organisation person id comes from a caller such as
 * EditPersonalData or, if unset, from the context. The organisation person and the three lists are
 * loaded only when not yet held, and a rewinding render skips loading entirely. Each listener
 * takes an id from the first service parameter and opens ShowUserCertificate or AcceptInvitation,
 * while backListener returns to the page name kept in commingFrom.
 */
package at.cdes.tapestry.pages.person;

import at.cdes.bo.data.certificate.CDESCertificate;
import at.cdes.bo.data.certificate.CertificateRequest;
import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.service.CertificateOperations;
import at.cdes.service.PersonOperations;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.pages.certificate.AcceptInvitation;
import at.cdes.tapestry.pages.certificate.ShowUserCertificate;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.List;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ManagePersonalCertificates extends CDESBasePage implements PageRenderListener{

	private static final Logger log = LoggerFactory.getLogger(ManagePersonalCertificates.class);
	
	public abstract void setUserCertificates(List userCertificates);
	public abstract List getUserCertificates();
	
	public abstract void setUserCertificate(CDESCertificate userCertificate);
	public abstract CDESCertificate getUserCertificate();
	
	public abstract OrganisationPerson getOrganisationPerson();
	public abstract void setOrganisationPerson(OrganisationPerson organisationPerson);
	
	public abstract Integer getOrganisationPersonId();
	public abstract void setOrganisationPersonId(Integer organisationPersonId);
	
	public abstract void setPendingCertificateRequests(List pendingCertificateRequests);
	public abstract List getPendingCertificateRequests();
	
	public abstract void setPendingCertificateRequest(CertificateRequest pendingCertificateRequest);
	public abstract CertificateRequest getPendingCertificateRequest();
	
	public abstract void setPendingInvitations(List pendingInvitations);
	public abstract List getPendingInvitations();
	
	public abstract void setPendingInvitation(CertificateRequest pendingInvitation);
	public abstract CertificateRequest getPendingInvitation();
	
	public abstract String getCommingFrom();
	public abstract void setCommingFrom(String pageName);
	
	public abstract void setCommonName(String commonName);
	
	public void pageBeginRender(PageEvent event) {
		log.info("Page ["+this.getClass().getSimpleName()+"] loaded by User ["+getUserLogin()+"].");
		super.pageBeginRender(event);
		setTabSessionId(TapestryContextHelper.getTabSessionId());

		validatePageAction(null);
		
		// Returning here leaves the held data untouched while a submitted form is replayed; only
		// normal renders load data and set the common name.
		if(getRequestCycle().isRewinding()) {
			return;
		}
		
		if(getOrganisationPersonId() == null) {
			setOrganisationPersonId(ImplContextHelper.getContextOrganisationPersonId());
		}
		
		// An organisation person already held is kept even if a caller has since set a different
		// id.
		if(getOrganisationPerson() == null) {
			PersonOperations po = (PersonOperations) super.getPersonOperations();
			OrganisationPerson op = po.getOrganisationPerson(getOrganisationPersonId());
			setOrganisationPerson(op);
		}
		
		// The three lists are loaded together, keyed on the certificate list alone being null, so
		// an empty but non-null certificate list prevents reloading all three.
		if(getUserCertificates() == null) {
			CertificateOperations co = (CertificateOperations) super.getCertificateOperations();
			setUserCertificates(co.getCertificatesByOrganisationPerson(getOrganisationPerson().getId()));
			
			setPendingInvitations(co.getInvitationsByOrganisationPerson(getOrganisationPerson().getId()));
			
			setPendingCertificateRequests(co.getAcceptedCertificateRequestsByOrganisationPerson(getOrganisationPerson().getId()));
		}
		
		setCommonName(getOrganisationPerson().getPerson().getCommonName());
		
	}
	
	/**
	 * Loads the certificate whose Integer id is the first service parameter and gives
	 * ShowUserCertificate this page's name as its return target.
	 */
	public void showUserCertificateSelected(IRequestCycle rcycle) {
		Integer id = (Integer) rcycle.getServiceParameters()[0];
		CertificateOperations co = (CertificateOperations) super.getCertificateOperations();
		CDESCertificate cert2show = co.getCertById(id);
		ShowUserCertificate nextPage =(ShowUserCertificate)rcycle.getPage("ShowUserCertificate");
		nextPage.setCert(cert2show);
		nextPage.setCommingFrom(getPageName());
		rcycle.activate(nextPage);
	}
	
	/**
	 * AcceptInvitation receives both the request id and the loaded request object.
	 */
	public void acceptInvitationSelected(IRequestCycle rcycle) {
	
		Integer id = (Integer) rcycle.getServiceParameters()[0];
		CertificateOperations co = (CertificateOperations) super.getCertificateOperations();
		CertificateRequest invitation2accept = co.getCertRequestById(id);
		AcceptInvitation nextPage = (AcceptInvitation)rcycle.getPage("AcceptInvitation");
		nextPage.setPendingInvitationId(invitation2accept.getId());
		nextPage.setPendingInvitation(invitation2accept);
		rcycle.activate(nextPage);
	}
	
	/**
	 * Activates by page name, so commingFrom must have been set by the caller, as
	 * saveOrganisationPersonListener in EditPersonalData does.
	 */
	public void backListener(IRequestCycle rcycle) {
		rcycle.activate(getCommingFrom());
	}
	
}
