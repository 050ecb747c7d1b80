/*
 * Declares certificate operations: root and user certificate authorities, certificates,
 * certificate requests and invitations, and the texts of the emails that go with them. Each
 * operation that takes an existing CA together with its password declares WrongPasswordException.
 * Generating or signing certificates and CAs declares CDESCertificateException. Lists are looked
 * up by network, organisation person or person id.
 */
package at.cdes.service;

import java.util.List;
import at.cdes.bo.data.certificate.CDESCertificate;
import at.cdes.bo.data.certificate.CDESCertificateAuthority;
import at.cdes.bo.data.certificate.CertificateRequest;
import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.bo.data.person.PersonCertificatesTO;
import at.cdes.service.exception.WrongPasswordException;
import at.cdes.service.exception.CDESCertificateException;

public interface CertificateOperations {

    /**
     * Takes the old password beside the new one, declares WrongPasswordException, and returns a CA
     * object.
     */
    CDESCertificateAuthority changePassword2(String newPassword, String oldPassword, CDESCertificateAuthority certificateAuthority) throws WrongPasswordException;

    void deleteCA(Integer id);

    void deleteCert(Integer id);

    void deleteCertRequest(CertificateRequest certificateRequest);

    /**
     * Returns a CDESCertificate rather than a CertificateRequest; that certificate is the kind of
     * object signCertificateRequest takes together with a user CA and its password.
     */
    CDESCertificate generateCertificateRequest(CertificateRequest certificateRequest, OrganisationPerson organisationPerson, String password) throws CDESCertificateException;

    /**
     * The generate...EMailText methods return the mail text as a String for a certificate or a
     * request; none of them takes a receiver.
     */
    String generateCertificateRequestEMailText(CDESCertificate certificate);

    String generateCertificateSignedEMailText(CDESCertificate certificate);

    /**
     * Takes the private key as a plain Object and no password; compare signCertificateDirectly,
     * which signs a certificate without a request.
     */
    CDESCertificate generateDirectCertificate(OrganisationPerson organisationPerson, Object privateKey);

    CertificateRequest generateInvitation(OrganisationPerson createdFor, OrganisationPerson createdBy);

    String generateInvitationEMailText(CertificateRequest certificateRequest);

    /**
     * Needs no existing CA, unlike generateUserCA, and so declares only CDESCertificateException
     * despite taking a password.
     */
    CDESCertificateAuthority generateRootCA(String subjectDN, String password, int years, OrganisationPerson organisationPerson) throws CDESCertificateException;

    String generateSecurityCodeEMailText(CertificateRequest certificateRequest);

    /**
     * The new user CA's password and the root CA's password are separate parameters; the network
     * ties the user CA to one network.
     */
    CDESCertificateAuthority generateUserCA(String subjectDN, String password, Network network, OrganisationPerson organisationPerson, CDESCertificateAuthority rootCA, String rootPassword) throws WrongPasswordException, CDESCertificateException;

    /**
     * getAcceptedCertificateRequestsByOrganisationPerson narrows
     * getCertificateRequestsByOrganisationPerson to accepted requests, by the same kind of id.
     */
    List<CertificateRequest> getAcceptedCertificateRequestsByOrganisationPerson(Integer id);

    List<CDESCertificateAuthority> getAllUserCAs();

    CDESCertificateAuthority getCAById(Integer id);

    CDESCertificate getCertById(Integer id);

    CDESCertificate getCertByRequest(CertificateRequest certificateRequest);

    CertificateRequest getCertRequestById(Integer id);

    List<CertificateRequest> getCertificateRequestsByNetwork(Integer id);

    List<CertificateRequest> getCertificateRequestsByOrganisationPerson(Integer id);

    List<CDESCertificate> getCertificatesByNetwork(Integer id);

    List<CDESCertificate> getCertificatesByOrganisationPerson(Integer id);

    List<CDESCertificate> getCertificatesByPerson(Integer id);

    List<PersonCertificatesTO> getCertifiedPersonsByNetwork(Integer id);

    /**
     * Invitations are CertificateRequest objects as well, built by generateInvitation from the
     * person it is created for and the person creating it.
     */
    List<CertificateRequest> getInvitationsByNetwork(Integer id);

    List<CertificateRequest> getInvitationsByOrganisationPerson(Integer id);

    PersonCertificatesTO getPersonCertificateTO(Integer id);

    List<CDESCertificateAuthority> getRootCAs();

    CDESCertificate getSignerCertificate(Integer id, boolean flag);

    List<CDESCertificateAuthority> getValidUserCAs(Integer id);

    boolean hasOrganisationPersonCertificatesWithSignatures(Integer id);

    boolean hasPendingInvitationsOrRequests(Integer id);

    void insertCA(CDESCertificateAuthority certificateAuthority);

    CDESCertificate insertCert(CDESCertificate certificate);

    CertificateRequest insertCertRequest(CertificateRequest certificateRequest);

    void invalidateCert(CDESCertificate certificate);

    /**
     * Returns void, while signCertificateDirectly returns the signed certificate; renewal takes a
     * certificate request as well.
     */
    void renewCertificate(CDESCertificate certificate, CertificateRequest certificateRequest, CDESCertificateAuthority userCA, String userCAPassword, OrganisationPerson organisationPerson, int years) throws WrongPasswordException, CDESCertificateException;

    /**
     * Differs from signCertificateRequest only in the extra previousCertificate parameter.
     */
    CDESCertificate signCertificateDirectly(CDESCertificate certificate, CDESCertificateAuthority userCA, String userCAPassword, OrganisationPerson organisationPerson, int years, CDESCertificate previousCertificate) throws WrongPasswordException, CDESCertificateException;

    CDESCertificate signCertificateRequest(CDESCertificate certificate, CDESCertificateAuthority userCA, String userCAPassword, OrganisationPerson organisationPerson, int years) throws WrongPasswordException, CDESCertificateException;

    void updateCA(CDESCertificateAuthority certificateAuthority);

    CertificateRequest updateCertRequest(CertificateRequest certificateRequest);
}
