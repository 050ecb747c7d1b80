/*
 * A Tapestry page where a person accepts a pending certificate invitation by entering a password
 * twice. On render it fills in the organisation person id from the implementation context, then
 * the person, then the invitation loaded by its id, each only while still unset. The form listener
 * checks the two password fields. In save mode it then generates and stores a certificate, updates
 * its request, mails the creator and shows the created request; any other mode returns to
 * certificate management.
 */
package at.cdes.tapestry.pages.certificate;

import at.cdes.bo.data.certificate.CDESCertificate;
import at.cdes.bo.data.certificate.CertificateRequest;
import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.service.CertificateOperations;
import at.cdes.service.MailOperations;
import at.cdes.service.PersonOperations;
import at.cdes.service.exception.CDESCertificateException;
import at.cdes.service.exception.NewPasswordEmptyException;
import at.cdes.service.exception.NewPasswordsDifferException;
import at.cdes.tapestry.delegates.CDESValidationDelegate;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Abstract because the property accessors below are left for Tapestry to implement.
 */
public abstract class AcceptInvitation extends CDESBasePage
{
  private static final Logger log = LoggerFactory.getLogger(AcceptInvitation.class);

  public AcceptInvitation()
  {
  }

  @Override
  public void pageBeginRender(PageEvent pageEvent)
  {
    super.pageBeginRender(pageEvent);
    setTabSessionId(TapestryContextHelper.getTabSessionId());
    log.info("Page [" + this.getClass().getSimpleName() + "] loaded by User [" + getUserLogin() + "].");
    validatePageAction(null);
    // read data
    if (getOrganisationPersonId() == null)
      setOrganisationPersonId(ImplContextHelper.getContextOrganisationPersonId());
    // Each lookup runs only while its property is null, so a value already present is kept rather
    // than reloaded on every render.
    if (getOrganisationPerson() == null)
    {
      PersonOperations po = super.getPersonOperations();
      OrganisationPerson op = po.getOrganisationPerson(getOrganisationPersonId());
      setOrganisationPerson(op);
    }
    if (getPendingInvitation() == null)
    {
      CertificateOperations co = getCertificateOperations();
      setPendingInvitation(co.getCertRequestById(getPendingInvitationId()));
    }
  }

  public void createCertificateRequest(IRequestCycle rcycle)
  {
    CDESValidationDelegate delegate = (CDESValidationDelegate) getBeans().getBean("delegate");

    // Password checks run only when field validation found nothing, so those messages are not
    // joined by password errors.
    if (!delegate.getHasErrors())
    {
      if (getPassword1() == null || getPassword1().length() == 0)
      {
        setError(new NewPasswordEmptyException());
      }
      else if (!getPassword1().equals(getPassword2()))
      {
        // A null second password with a non-empty first one also lands here, because equals
        // returns false for null.
        setError(new NewPasswordsDifferException());
      }
    }
    if ("save".equals(getSaveMode()))
    {

      // While errors are reported, no page is activated, so Tapestry renders this page again with
      // the messages.
      if (!delegate.getHasErrors())
      {
        try
        {
          CertificateOperations co = getCertificateOperations();
          CDESCertificate cert = co.generateCertificateRequest(getPendingInvitation(), getOrganisationPerson(), getPassword1());
          // The stored certificate returned by insertCert replaces the generated one, and its
          // request is the one updated and passed to the next page.
          cert = co.insertCert(cert);
          CertificateRequest invitation = co.updateCertRequest(cert.getCertificateRequest());
          ShowCreatedCertificateRequest nextPage = (ShowCreatedCertificateRequest)
                                                        rcycle.getPage("ShowCreatedCertificateRequest");
          nextPage.setRequest(invitation);
          MailOperations mo = getMailOperations();
          String subject = "Planpruefplattform c.des - Zertifikatsanforderung eingegangen";
          String body = co.generateCertificateRequestEMailText(cert);
          // The confirmation mail goes to the certificate's creator.
          mo.createSimpleMailReply(cert.getCreatedBy(), subject, body, null);

          rcycle.activate(nextPage);
        }
        catch (CDESCertificateException e)
        {
          log.error("AcceptInvitation.createCertificateRequest(): Exception:",e);
          // Steps not yet reached are skipped, but a certificate already inserted stays stored.
          throw new RuntimeException(e);
        }
      } // errors
    } // save
    else
    {
      rcycle.activate("ManagePersonalCertificates");
    }
  }

  /**
   * Only the exact value "save" stores anything; null or any other value navigates away.
   */
  public abstract String getSaveMode();

  // Password

  public abstract void setPassword1(String arg1);
  public abstract String getPassword1();

  public abstract void setPassword2(String arg1);
  public abstract String getPassword2();

  // Organisation Person

  public abstract OrganisationPerson getOrganisationPerson();
  public abstract void setOrganisationPerson(OrganisationPerson organisationPerson);

  public abstract Integer getOrganisationPersonId();
  public abstract void setOrganisationPersonId(Integer organisationPersonId);

  // Invitation

  public abstract void setPendingInvitation(CertificateRequest arg1);
  public abstract CertificateRequest getPendingInvitation();

  /**
   * Must be set before the first render, because the invitation is loaded by this id.
   */
  public abstract Integer getPendingInvitationId();
  public abstract void setPendingInvitationId(Integer arg1);


}
