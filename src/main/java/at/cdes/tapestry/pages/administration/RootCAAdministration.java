/*
 * Lists root and user certificate authorities and starts their creation, display, editing and
 * deletion. On render it validates the page action and loads both CA lists together, but only
 * while the root list is still unset. formListener picks a creation page, or a redirect to the
 * certificates area, from the save mode. The other listeners take a CA id from the link's first
 * service parameter, and the deletes log a critical action and turn any failure into a page error.
 * The inner convertor lets the tables work with CA ids only.
 */
package at.cdes.tapestry.pages.administration;

import at.cdes.bo.data.certificate.CDESCertificateAuthority;
import at.cdes.service.CertificateOperations;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.pages.certificate.CreateRootCA;
import at.cdes.tapestry.pages.certificate.CreateUserCA;
import at.cdes.tapestry.pages.certificate.EditCA;
import at.cdes.tapestry.pages.certificate.ShowRootCA;
import at.cdes.tapestry.pages.review.RedirectPage;
import at.cdes.tapestry.util.TapestryContextHelper;

import java.util.List;

import org.apache.tapestry.IPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.contrib.table.model.IPrimaryKeyConvertor;
import org.apache.tapestry.event.PageEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class RootCAAdministration extends CDESBasePage
{
	
	
	private static final Logger log = LoggerFactory.getLogger(RootCAAdministration.class);
	
	public IPrimaryKeyConvertor getIdConvertor()
	{
		return m_objLocaleConvertor;
	}

	/**
	 * getPrimaryKey casts the row to CDESCertificateAuthority and returns its id, and getValue
	 * reloads the CA through the certificate operations by that Integer id.
	 */
	public class PrimaryKeyConvertor implements IPrimaryKeyConvertor
	{
		public Object getPrimaryKey(Object objValue)
		{
			CDESCertificateAuthority objLocale = (CDESCertificateAuthority) objValue;
			return objLocale.getId();
		}

		public Object getValue(Object objPrimaryKey)
		{
			return getCertificateOperations().getCAById(
					(Integer) objPrimaryKey);
		}
	}

	private IPrimaryKeyConvertor m_objLocaleConvertor = new PrimaryKeyConvertor();
	
	public void pageBeginRender(PageEvent evt)
	{
		log.info("Page ["+getClass().getSimpleName()+"] loaded by User ["+getUserLogin()+"]."+getActiveContextString());
		
		super.pageBeginRender(evt);

		setTabSessionId(TapestryContextHelper.getTabSessionId());
		
		validatePageAction(null);
		
		// Both lists are loaded together, and a non-null root list skips the query for user CAs as
		// well, so they are read only when the root list is null.
		if (getRootCAs() == null)
		{
			CertificateOperations co = super.getCertificateOperations();
			setRootCAs(co.getRootCAs());
			setUserCAs(co.getAllUserCAs());
		}
		
		registerBasePage();

	}

	/**
	 * The save modes "newRootCA", "newUserCA" and "newUserCert" each open a different page, and
	 * any other value does nothing.
	 */
	public void formListener(IRequestCycle cycle)
	{
		if ("newRootCA".equals(getSaveMode()))
		{
			CreateRootCA nextPage = (CreateRootCA) cycle.getPage("CreateRootCA");
			cycle.activate(nextPage);
		}
		else if ("newUserCA".equals(getSaveMode()))
		{
			CreateUserCA nextPage = (CreateUserCA) cycle.getPage("CreateUserCA");
			cycle.activate(nextPage);
		}
		else if ("newUserCert".equals(getSaveMode()))
		{
			// The redirect page is given the target "certificates" and this page's tab session id
			// before activation.
			IPage targetPage = cycle.getPage("RedirectPage");
			((RedirectPage) targetPage).setRedirectTarget("certificates");
			((RedirectPage) targetPage).setTabSessionId(getTabSessionId());

			cycle.activate(targetPage);
		}
	}

	public void showRootCASelected(IRequestCycle rcycle)
	{
		Integer rootCAId = (Integer)rcycle.getServiceParameters()[0];
		ShowRootCA nextPage = (ShowRootCA) rcycle.getPage("ShowRootCA");
		nextPage.setCaId(rootCAId); 
		rcycle.activate(nextPage);
	}
	
	public void deleteRootCASelected(IRequestCycle rcycle)
	{
		try
		{
			// The id is read inside the try block, so a link without parameters also ends as an
			// error message instead of a failed request.
			Integer caID = (Integer)rcycle.getServiceParameters()[0];
			
			logCriticalAction(this.getClass().getSimpleName(), "delete rootCA", "rootCAId="+caID);
			
			// Root and user CAs are deleted through the same deleteCA call, and the two listeners
			// differ only in log text.
			getCertificateOperations().deleteCA(caID);
			
		}
		catch (Exception e)
		{
			log.error("Caught Exception, cannot delete rootCA", e);
			setError("Das Zertifikat konnte nicht gelöscht werden.");
		}
	}
	
	public void deleteUserCASelected(IRequestCycle rcycle)
	{
		try
		{
			Integer caID = (Integer)rcycle.getServiceParameters()[0];

			logCriticalAction(this.getClass().getSimpleName(), "delete userCA", "userCAId="+caID);
			
			getCertificateOperations().deleteCA(caID);
			
		}
		catch (Exception e)
		{
			log.error("Caught Exception, cannot delete userCA", e);
			setError("Das Zertifikat konnte nicht gelöscht werden.");
		}
		
	}
	
	/**
	 * The same edit page is used for both kinds of CA, with only the id passed.
	 */
	public void editCASelected(IRequestCycle rcycle)
	{
		Integer caID = (Integer)rcycle.getServiceParameters()[0];
		
		EditCA nextPage = (EditCA)rcycle.getPage("EditCA");
		nextPage.setCAId(caID);
		rcycle.activate(nextPage);
	}


	public abstract Integer getRootCAId();
	public abstract void setRootCAId(Integer rootCAId);

	public abstract void setRootCAs(List rootCAs);
	public abstract List getRootCAs();
	
	public abstract void setUserCAs(List userCAs);
	public abstract List getUserCAs();
	
	public abstract CDESCertificateAuthority getRootCA();
	public abstract void setRootCA(CDESCertificateAuthority rootCA);
	
	public abstract String getSaveMode();
}
