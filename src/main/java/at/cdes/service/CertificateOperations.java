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

    CDESCertificateAuthority changePassword2(String newPassword, String oldPassword, CDESCertificateAuthority cDESCertificateAuthority) throws WrongPasswordException;

    void deleteCA(Integer id);

    void deleteCert(Integer id);

    void deleteCertRequest(CertificateRequest certificateRequest);

    CDESCertificate generateCertificateRequest(CertificateRequest certificateRequest, OrganisationPerson organisationPerson, String s) throws CDESCertificateException;

    String generateCertificateRequestEMailText(CDESCertificate cDESCertificate);

    String generateCertificateSignedEMailText(CDESCertificate cDESCertificate);

    CDESCertificate generateDirectCertificate(OrganisationPerson organisationPerson, Object o);

    CertificateRequest generateInvitation(OrganisationPerson organisationPerson0, OrganisationPerson organisationPerson1);

    String generateInvitationEMailText(CertificateRequest certificateRequest);

    CDESCertificateAuthority generateRootCA(String subjectDN, String password, int years, OrganisationPerson organisationPerson) throws CDESCertificateException;

    String generateSecurityCodeEMailText(CertificateRequest certificateRequest);

    CDESCertificateAuthority generateUserCA(String subjectDN, String password, Network network, OrganisationPerson organisationPerson, CDESCertificateAuthority rootCA, String rootPassword) throws WrongPasswordException, CDESCertificateException;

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

    List<CertificateRequest> getInvitationsByNetwork(Integer id);

    List<CertificateRequest> getInvitationsByOrganisationPerson(Integer id);

    PersonCertificatesTO getPersonCertificateTO(Integer id);

    List<CDESCertificateAuthority> getRootCAs();

    CDESCertificate getSignerCertificate(Integer id, boolean flag);

    List<CDESCertificateAuthority> getValidUserCAs(Integer id);

    boolean hasOrganisationPersonCertificatesWithSignatures(Integer id);

    boolean hasPendingInvitationsOrRequests(Integer id);

    void insertCA(CDESCertificateAuthority cDESCertificateAuthority);

    CDESCertificate insertCert(CDESCertificate cDESCertificate);

    CertificateRequest insertCertRequest(CertificateRequest certificateRequest);

    void invalidateCert(CDESCertificate cDESCertificate);

    void renewCertificate(CDESCertificate cDESCertificate, CertificateRequest certificateRequest, CDESCertificateAuthority cDESCertificateAuthority, String s, OrganisationPerson organisationPerson, int i) throws WrongPasswordException, CDESCertificateException;

    CDESCertificate signCertificateDirectly(CDESCertificate cDESCertificate0, CDESCertificateAuthority cDESCertificateAuthority, String s, OrganisationPerson organisationPerson, int i, CDESCertificate cDESCertificate5) throws WrongPasswordException, CDESCertificateException;

    CDESCertificate signCertificateRequest(CDESCertificate cDESCertificate, CDESCertificateAuthority cDESCertificateAuthority, String s, OrganisationPerson organisationPerson, int i) throws WrongPasswordException, CDESCertificateException;

    void updateCA(CDESCertificateAuthority cDESCertificateAuthority);

    CertificateRequest updateCertRequest(CertificateRequest certificateRequest);
}
