package at.cdes.impl.service;

import java.util.List;

import at.cdes.bo.data.certificate.CDESCertificate;
import at.cdes.bo.data.certificate.CDESCertificateAuthority;
import at.cdes.bo.data.certificate.CertificateRequest;
import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.bo.data.person.PersonCertificatesTO;
import at.cdes.impl.store.DataStore;
import at.cdes.service.CertificateOperations;
import at.cdes.service.exception.CDESCertificateException;
import at.cdes.service.exception.WrongPasswordException;

/**
 * The CertificateOperations of the business layer, over the data store.
 */
public class CertificateOperationsImpl implements CertificateOperations {

    private final DataStore store;

    public CertificateOperationsImpl(DataStore store) {
        this.store = store;
    }

    public CDESCertificateAuthority changePassword2(String s0, String s1, CDESCertificateAuthority cDESCertificateAuthority) throws WrongPasswordException {
        throw new UnsupportedOperationException("changePassword2");
    }

    public void deleteCA(Integer id) {
        throw new UnsupportedOperationException("deleteCA");
    }

    public void deleteCert(Integer id) {
        throw new UnsupportedOperationException("deleteCert");
    }

    public void deleteCertRequest(CertificateRequest certificateRequest) {
        throw new UnsupportedOperationException("deleteCertRequest");
    }

    public CDESCertificate generateCertificateRequest(CertificateRequest certificateRequest, OrganisationPerson organisationPerson, String s) throws CDESCertificateException {
        throw new UnsupportedOperationException("generateCertificateRequest");
    }

    public String generateCertificateRequestEMailText(CDESCertificate cDESCertificate) {
        throw new UnsupportedOperationException("generateCertificateRequestEMailText");
    }

    public String generateCertificateSignedEMailText(CDESCertificate cDESCertificate) {
        throw new UnsupportedOperationException("generateCertificateSignedEMailText");
    }

    public CDESCertificate generateDirectCertificate(OrganisationPerson organisationPerson, Object o) {
        throw new UnsupportedOperationException("generateDirectCertificate");
    }

    public CertificateRequest generateInvitation(OrganisationPerson organisationPerson0, OrganisationPerson organisationPerson1) {
        throw new UnsupportedOperationException("generateInvitation");
    }

    public String generateInvitationEMailText(CertificateRequest certificateRequest) {
        throw new UnsupportedOperationException("generateInvitationEMailText");
    }

    public CDESCertificateAuthority generateRootCA(String s0, String s1, int i, OrganisationPerson organisationPerson) throws CDESCertificateException {
        throw new UnsupportedOperationException("generateRootCA");
    }

    public String generateSecurityCodeEMailText(CertificateRequest certificateRequest) {
        throw new UnsupportedOperationException("generateSecurityCodeEMailText");
    }

    public CDESCertificateAuthority generateUserCA(String s0, String s1, Network network, OrganisationPerson organisationPerson, CDESCertificateAuthority cDESCertificateAuthority, String s5) throws WrongPasswordException, CDESCertificateException {
        throw new UnsupportedOperationException("generateUserCA");
    }

    public List<CertificateRequest> getAcceptedCertificateRequestsByOrganisationPerson(Integer id) {
        throw new UnsupportedOperationException("getAcceptedCertificateRequestsByOrganisationPerson");
    }

    public List<CDESCertificateAuthority> getAllUserCAs() {
        throw new UnsupportedOperationException("getAllUserCAs");
    }

    public CDESCertificateAuthority getCAById(Integer id) {
        throw new UnsupportedOperationException("getCAById");
    }

    public CDESCertificate getCertById(Integer id) {
        throw new UnsupportedOperationException("getCertById");
    }

    public CDESCertificate getCertByRequest(CertificateRequest certificateRequest) {
        throw new UnsupportedOperationException("getCertByRequest");
    }

    public CertificateRequest getCertRequestById(Integer id) {
        throw new UnsupportedOperationException("getCertRequestById");
    }

    public List<CertificateRequest> getCertificateRequestsByNetwork(Integer id) {
        throw new UnsupportedOperationException("getCertificateRequestsByNetwork");
    }

    public List<CertificateRequest> getCertificateRequestsByOrganisationPerson(Integer id) {
        throw new UnsupportedOperationException("getCertificateRequestsByOrganisationPerson");
    }

    public List<CDESCertificate> getCertificatesByNetwork(Integer id) {
        throw new UnsupportedOperationException("getCertificatesByNetwork");
    }

    public List<CDESCertificate> getCertificatesByOrganisationPerson(Integer id) {
        throw new UnsupportedOperationException("getCertificatesByOrganisationPerson");
    }

    public List<CDESCertificate> getCertificatesByPerson(Integer id) {
        throw new UnsupportedOperationException("getCertificatesByPerson");
    }

    public List<PersonCertificatesTO> getCertifiedPersonsByNetwork(Integer id) {
        throw new UnsupportedOperationException("getCertifiedPersonsByNetwork");
    }

    public List<CertificateRequest> getInvitationsByNetwork(Integer id) {
        throw new UnsupportedOperationException("getInvitationsByNetwork");
    }

    public List<CertificateRequest> getInvitationsByOrganisationPerson(Integer id) {
        throw new UnsupportedOperationException("getInvitationsByOrganisationPerson");
    }

    public PersonCertificatesTO getPersonCertificateTO(Integer id) {
        throw new UnsupportedOperationException("getPersonCertificateTO");
    }

    public List<CDESCertificateAuthority> getRootCAs() {
        throw new UnsupportedOperationException("getRootCAs");
    }

    public CDESCertificate getSignerCertificate(Integer id, boolean flag) {
        throw new UnsupportedOperationException("getSignerCertificate");
    }

    public List<CDESCertificateAuthority> getValidUserCAs(Integer id) {
        throw new UnsupportedOperationException("getValidUserCAs");
    }

    public boolean hasOrganisationPersonCertificatesWithSignatures(Integer id) {
        throw new UnsupportedOperationException("hasOrganisationPersonCertificatesWithSignatures");
    }

    public boolean hasPendingInvitationsOrRequests(Integer id) {
        throw new UnsupportedOperationException("hasPendingInvitationsOrRequests");
    }

    public void insertCA(CDESCertificateAuthority cDESCertificateAuthority) {
        throw new UnsupportedOperationException("insertCA");
    }

    public CDESCertificate insertCert(CDESCertificate cDESCertificate) {
        throw new UnsupportedOperationException("insertCert");
    }

    public CertificateRequest insertCertRequest(CertificateRequest certificateRequest) {
        throw new UnsupportedOperationException("insertCertRequest");
    }

    public void invalidateCert(CDESCertificate cDESCertificate) {
        throw new UnsupportedOperationException("invalidateCert");
    }

    public void renewCertificate(CDESCertificate cDESCertificate, CertificateRequest certificateRequest, CDESCertificateAuthority cDESCertificateAuthority, String s, OrganisationPerson organisationPerson, int i) throws WrongPasswordException, CDESCertificateException {
        throw new UnsupportedOperationException("renewCertificate");
    }

    public CDESCertificate signCertificateDirectly(CDESCertificate cDESCertificate0, CDESCertificateAuthority cDESCertificateAuthority, String s, OrganisationPerson organisationPerson, int i, CDESCertificate cDESCertificate5) throws WrongPasswordException, CDESCertificateException {
        throw new UnsupportedOperationException("signCertificateDirectly");
    }

    public CDESCertificate signCertificateRequest(CDESCertificate cDESCertificate, CDESCertificateAuthority cDESCertificateAuthority, String s, OrganisationPerson organisationPerson, int i) throws WrongPasswordException, CDESCertificateException {
        throw new UnsupportedOperationException("signCertificateRequest");
    }

    public void updateCA(CDESCertificateAuthority cDESCertificateAuthority) {
        throw new UnsupportedOperationException("updateCA");
    }

    public CertificateRequest updateCertRequest(CertificateRequest certificateRequest) {
        throw new UnsupportedOperationException("updateCertRequest");
    }
}
