/*
 * A page for signing an existing certificate, loaded by id, with a certificate authority chosen
 * from the current context network. pageBeginRender needs a network id in the context and
 * validates the action against that network. It builds the sorted CA selection once and defaults
 * the password to an empty string. It also loads the certificate request and the certificate from
 * their ids when they are not held, and copies the certificate's DN into the subject DN property.
 * signCertRequest checks the password and, on "sign", signs the held certificate, mails its owner
 * and opens ShowUserCertificate, while "cancel" goes back.
 */
package at.cdes.tapestry.pages.certificate;

import at.cdes.bo.data.certificate.CDESCertificate;
import at.cdes.bo.data.certificate.CDESCertificateAuthority;
import at.cdes.bo.data.certificate.CertificateRequest;
import at.cdes.bo.data.cycle.CertificateAuthorityComparator;
import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.service.CertificateOperations;
import at.cdes.service.MailOperations;
import at.cdes.service.exception.CDESCertificateException;
import at.cdes.service.exception.NoIdException;
import at.cdes.service.exception.WrongPasswordException;
import at.cdes.tapestry.Global;
import at.cdes.tapestry.components.selections.CertificateAuthoritySelectionModel;
import at.cdes.tapestry.delegates.CDESValidationDelegate;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.Collections;
import java.util.List;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

abstract public class SignCertificateRequest extends CDESBasePage {

    private static final Logger log = LoggerFactory.getLogger(SignCertificateRequest.class);

    public abstract void setCommingFrom(String commingFrom);
    public abstract String getCommingFrom();

    public abstract String getSaveMode();

    public abstract void setSubjectDN(String subject);
    public abstract String getSubjectDN();

    public abstract void setUserCAs(CertificateAuthoritySelectionModel model);
    public abstract CertificateAuthoritySelectionModel getUserCAs();

    public abstract CDESCertificateAuthority getUserCA();
    public abstract void setUserCA(CDESCertificateAuthority ca);

    public abstract String getUserCAPassword();
    public abstract void setUserCAPassword(String pass);
    
    public abstract CertificateRequest getCertificateRequest();
    public abstract void setCertificateRequest(CertificateRequest certificateRequest);
    public abstract Integer getCertificateRequestId();
    public abstract void setCertificateRequestId(Integer certificateRequestId);

    public abstract CDESCertificate getCertificate();
    public abstract void setCertificate(CDESCertificate certificate);
    public abstract Integer getCertificateId();
    public abstract void setCertificateId(Integer certificateId);

    // --- Events ---

    public void pageBeginRender(PageEvent event) {

        log.info("Page ["+this.getClass().getSimpleName()+"] loaded by User ["+getUserLogin()+"]."+getActiveContextString());

        super.pageBeginRender(event);
        setTabSessionId( TapestryContextHelper.getTabSessionId() );

        // A missing network id stops rendering with NoIdException, since the validation and CA
        // lookup below both need it.
        if (ImplContextHelper.getContextNetworkId() == null) {
            throw new NoIdException(0);
        }

        super.validatePageAction(
                getNetworkOperations().getNetwork(
                        ImplContextHelper.getContextNetworkId() ));

        CertificateOperations co = super.getCertificateOperations();

        // CA selection
        if (this.getUserCAs() == null) {
            // The selection model is built only once, so the CA the user picked survives
            // re-renders after a failed submit.
            Integer networkId = ImplContextHelper.getContextNetworkId();
            // network != null, was checked above
            List<CDESCertificateAuthority> calist = co.getValidUserCAs( networkId );
            // The comparator order decides which CA becomes the default: the first element after
            // sorting.
            Collections.sort( calist, CertificateAuthorityComparator.getInstance() );
            this.setUserCAs( new CertificateAuthoritySelectionModel( calist ) );

            // select first one per default
            if (calist.size() > 0) {
                // If no valid CA exists for the network, no default is set and the selection list
                // is empty.
                this.setUserCA( calist.get(0) );
            }
        }

        // Password
        if (getUserCAPassword() == null) {
            // The null password becomes an empty string, which the check in signCertRequest treats
            // the same as a missing one.
            this.setUserCAPassword( "" );
        }
        
        // The request is loaded from its id only when no object is held; signCertRequest does not
        // use it, so it serves the page display.
        if ((getCertificateRequest() == null) && (getCertificateRequestId() != null)) {
        	this.setCertificateRequest(co.getCertRequestById(getCertificateRequestId()));
        }
        
        // Likewise the certificate is fetched by id only once, and this held object is what
        // signCertRequest signs.
        if ((getCertificate() == null) && (getCertificateId() != null)) {
        	this.setCertificate(co.getCertById(getCertificateId()));
        }
        
        // Whenever a certificate is held, the subject DN is refreshed from it on each render,
        // overwriting any earlier value.
        if (getCertificate() != null) {
        	this.setSubjectDN(getCertificate().getDn());
        }


    }

    public void signCertRequest(IRequestCycle rcycle) {

        // The "delegate" bean carries the form's validation errors, and signing is skipped while
        // it reports any.
        CDESValidationDelegate delegate = (CDESValidationDelegate) getBeans().getBean("delegate");

        // check password
        if ((this.getUserCAPassword() == null) || (getUserCAPassword().length() == 0)) {
            // An empty or null password is turned into a WrongPasswordException page error before
            // the save mode is looked at.
            setError(new WrongPasswordException());
        }

        // Only the exact save mode "sign" signs; "cancel" goes back, and null or any other mode
        // leaves the page to render again.
        if (!(delegate.getHasErrors()) && (this.getSaveMode() != null) && (this.getSaveMode().equals("sign"))) {

            try {
            	// The certificate signed is the one held from pageBeginRender, not a new one
            	// generated from the certificate request.
            	CDESCertificate cert2sign = getCertificate();

                CDESCertificateAuthority ca = this.getUserCA();

                Global global = (Global) super.getCDESRequestCycle().getEngine().getGlobal();
                // The certificate lifetime in years is read from the implementation config key
                // certUserCertYears.
                int duration_years = global.getImplIntConfigValue("certUserCertYears");

                CertificateOperations co = super.getCertificateOperations();

                // The signing person comes from the login context's organisation person id.
                OrganisationPerson signer =
                        getPersonOperations().getOrganisationPerson(ImplContextHelper.getContextOrganisationPersonId());

                // The service returns the signed certificate, which replaces cert2sign so later
                // steps use its creator, owner and id.
                cert2sign = co.signCertificateRequest(cert2sign, ca, getUserCAPassword(), signer, duration_years);

                // Versand per EMail
                MailOperations mo = getMailOperations();

                String subject = "Planpruefplattform c.des - Zertifikat ausgestellt";
                String body = co.generateCertificateSignedEMailText(cert2sign);
                // The creator's email becomes the reply-to address of the notification.
                String replyToStr = cert2sign.getCreatedBy().getEmailAddress();

                // The mail goes to the organisation person who owns the certificate.
                mo.createSimpleMailReply(cert2sign.getOrganisationPerson(),subject,body,replyToStr);

                ShowUserCertificate nextPage = (ShowUserCertificate) rcycle.getPage("ShowUserCertificate");
                // The next page is told which certificate to show through the signed certificate's
                // id.
                nextPage.setCertId(cert2sign.getId());

                rcycle.activate(nextPage);

            } catch (WrongPasswordException e) {
                // A wrong CA password is only logged as a warning and shown as the page error, so
                // the form stays for a retry.
                log.warn("Caught WrongPasswordException", e);
                this.setError(e);
            } catch ( CDESCertificateException e ) {
                log.error("SignCertificateRequest.createUserCAListener(): Exception:", e);
                // Other certificate exceptions are logged and wrapped unchecked, aborting the
                // request.
                throw new RuntimeException(e);
            }

        } else if ((this.getSaveMode() != null) && (this.getSaveMode().equals("cancel"))) {
            goBack(rcycle);

        }

    }
}
