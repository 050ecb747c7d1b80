/*
 * A page for signing a new certificate for an organisation person directly, using a certificate
 * authority the user picks from the current context network. pageBeginRender needs a network id in
 * the context and validates the page action against that network. It then builds the CA selection
 * once, with the first CA preselected, defaults the CA password to an empty string and loads the
 * person from its id. On "sign", signCertRequest clears the person's direct certification request
 * issuer and generates a certificate from the previous certificate's private key. It signs and
 * mails that certificate and opens ShowUserCertificate, while "cancel" goes back.
 */
package at.cdes.tapestry.pages.certificate;

import at.cdes.bo.data.certificate.CDESCertificate;
import at.cdes.bo.data.certificate.CDESCertificateAuthority;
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

abstract public class SignCertificateDirectly extends CDESBasePage {

    private static final Logger log = LoggerFactory.getLogger(SignCertificateDirectly.class);

    public abstract Integer getOrganisationPersonId();
    public abstract void setOrganisationPersonId(Integer o);

    public abstract Integer getPreviousCertificateId();
    public abstract void setPreviousCertificateId(Integer o);

    public abstract OrganisationPerson getOrganisationPerson();
    public abstract void setOrganisationPerson(OrganisationPerson o);

    public abstract String getSaveMode();

    public abstract void setSubjectDN(String subject);
    public abstract String getSubjectDN();

    public abstract void setUserCAs(CertificateAuthoritySelectionModel model);
    public abstract CertificateAuthoritySelectionModel getUserCAs();

    public abstract CDESCertificateAuthority getUserCA();
    public abstract void setUserCA(CDESCertificateAuthority ca);

    public abstract String getUserCAPassword();
    public abstract void setUserCAPassword(String pass);


    // --- Events ---

    public void pageBeginRender(PageEvent event) {

        log.info("Page ["+this.getClass().getSimpleName()+"] loaded by User ["+getUserLogin()+"]."+getActiveContextString());

        super.pageBeginRender(event);
        setTabSessionId( TapestryContextHelper.getTabSessionId() );

        // Without a network id the page cannot validate the action or look up CAs, so it stops
        // with NoIdException before any service call.
        if (ImplContextHelper.getContextNetworkId() == null) {
            throw new NoIdException(0);
        }
        super.validatePageAction(
                getNetworkOperations().getNetwork(
                        ImplContextHelper.getContextNetworkId() ));

        CertificateOperations co = super.getCertificateOperations();

        // CA selection
        if (this.getUserCAs() == null) {
            // The CA list is built only while the selection model is unset, so later renders of
            // the same page keep the user's choice instead of resetting it.
            Integer networkId = ImplContextHelper.getContextNetworkId();
            // network != null, was checked above
            List<CDESCertificateAuthority> calist = co.getValidUserCAs( networkId );
            // Sorting with CertificateAuthorityComparator fixes the option order, so the CA
            // preselected below is the first one under that order.
            Collections.sort( calist, CertificateAuthorityComparator.getInstance() );
            this.setUserCAs( new CertificateAuthoritySelectionModel( calist ) );

            // select first one per default
            if (calist.size() > 0) {
                // With an empty CA list nothing is preselected and getUserCA keeps whatever value
                // it already held.
                this.setUserCA( calist.get(0) );
            }
        }

        // Password
        if (getUserCAPassword() == null) {
            // An empty string rather than null lets the form bind the password field and makes the
            // length check in signCertRequest see length 0.
            this.setUserCAPassword( "" );
        }

        // The person is fetched only when an id was passed and no object is held yet, so one
        // lookup serves repeated renders.
        if ((getOrganisationPerson() == null) && (getOrganisationPersonId() != null)) {
            this.setOrganisationPerson(
                    getPersonOperations().getOrganisationPerson(getOrganisationPersonId()) );
        }

    }

    public void signCertRequest(IRequestCycle rcycle) {

        // The "delegate" bean holds the form's validation errors, and its getHasErrors result
        // gates the signing branch below.
        CDESValidationDelegate delegate = (CDESValidationDelegate) getBeans().getBean("delegate");

        // check password
        if ((getUserCAPassword() == null) || (getUserCAPassword().length() == 0)) {
            // A null or empty CA password is recorded as a WrongPasswordException through setError
            // before the save mode is examined.
            this.setError(new WrongPasswordException());
        }

        // Signing runs only with no validation errors and a save mode of exactly "sign". "cancel"
        // goes back, and any other value, null included, just lets the page render again.
        if (!(delegate.getHasErrors()) && (getSaveMode() != null) && (getSaveMode().equals("sign"))) {

            try {
                CertificateOperations co = super.getCertificateOperations();

                // The requester is reloaded by id instead of reusing the object from
                // pageBeginRender. Its direct certification request issuer is cleared and saved,
                // and the instance returned by the update is used from here on.
                OrganisationPerson requester = getPersonOperations().getOrganisationPerson(getOrganisationPersonId());
                requester.setDirectCertificationRequestIssuer(null);
                requester = getPersonOperations().updateOrganisationPerson(requester,false);

                CDESCertificate previousCertificate = co.getCertById(getPreviousCertificateId());

                // The new certificate is generated for the requester with the private key of the
                // certificate found under getPreviousCertificateId.
                CDESCertificate cert2sign = co.generateDirectCertificate(requester,previousCertificate.getPrivateKey());

                CDESCertificateAuthority ca = getUserCA();

                Global global = (Global) super.getCDESRequestCycle().getEngine().getGlobal();
                // The validity in years comes from the implementation config key
                // certUserCertYears.
                int duration_years = global.getImplIntConfigValue("certUserCertYears");

                // The signer is the organisation person of the login context, not the requester.
                OrganisationPerson signer =
                        getPersonOperations().getOrganisationPerson(ImplContextHelper.getContextOrganisationPersonId());

                // The signed certificate returned by the service replaces cert2sign, so the mail
                // and the next page use the signed result and its id.
                cert2sign = co.signCertificateDirectly(cert2sign, ca, getUserCAPassword(), signer, duration_years, previousCertificate);

                // Versand per EMail
                MailOperations mo = getMailOperations();

                String subject = "Planpruefplattform c.des - Zertifikat ausgestellt";
                String body = co.generateCertificateSignedEMailText(cert2sign);
                // Replies to the notification go to the email address of the certificate's
                // creator.
                String replyToStr = cert2sign.getCreatedBy().getEmailAddress();

                // The notification is addressed to the organisation person the certificate belongs
                // to.
                mo.createSimpleMailReply(cert2sign.getOrganisationPerson(),subject,body,replyToStr);

                ShowUserCertificate nextPage = (ShowUserCertificate) rcycle.getPage("ShowUserCertificate");
                nextPage.setCertId(cert2sign.getId());

                rcycle.activate(nextPage);

            } catch (WrongPasswordException e) {
                // A wrong CA password is logged and set as the page error, leaving the user on
                // this page to try again.
                log.warn("Caught WrongPasswordException", e);
                this.setError(e);
            } catch ( CDESCertificateException e ) {
                log.error("SignCertificateDirectly.createUserCAListener(): Exception: ", e);
                // Any other certificate failure is logged and rethrown unchecked, which ends the
                // request instead of showing a form error.
                throw new RuntimeException(e);
            }

        } else if ((this.getSaveMode() != null) && (this.getSaveMode().equals("cancel"))) {
            goBack(rcycle);

        }

    }
}
