/*
 * Manages a certificate hierarchy. It holds self-signed root CAs, user CAs that a root signs and
 * that belong to a network, and person certificates that a user CA signs. A person certificate
 * moves through request types "invitation", "request" and "accepted": first an invitation with a
 * random security code, then a key pair and a PKCS#10 request made under the person's password,
 * then signing after the request's signature is checked. Private keys are held only in the form
 * encrypt produces and opened by decrypt for signing or a password change. Lookups scan all
 * records of a type and filter in memory; the generate methods return unsaved objects, while
 * signing saves through insertCert.
 */
package at.cdes.impl.service;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.X500NameBuilder;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.openssl.jcajce.JcaPEMKeyConverter;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaContentVerifierProviderBuilder;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;
import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder;

import at.cdes.bo.data.certificate.CDESCertificate;
import at.cdes.bo.data.certificate.CDESCertificateAuthority;
import at.cdes.bo.data.certificate.CDESCertificateTO;
import at.cdes.bo.data.certificate.CertificateRequest;
import at.cdes.bo.data.certificate.Signature;
import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.organisation.Organisation;
import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.bo.data.person.Person;
import at.cdes.bo.data.person.PersonCertificatesTO;
import at.cdes.impl.store.DataStore;
import at.cdes.service.CertificateOperations;
import at.cdes.service.exception.CDESCertificateException;
import at.cdes.service.exception.WrongPasswordException;

/**
 * The CertificateOperations of the business layer, over the data store. Keys are RSA keys; a private key is
 * kept as its PKCS#8 encoding encrypted with AES-GCM under a key derived from its password (PBKDF2), so a
 * wrong password fails the authentication of the encryption. Certificates are X.509 certificates built with
 * BouncyCastle; a person's request is a PKCS#10 request signed with the person's new key.
 */
public class CertificateOperationsImpl implements CertificateOperations {

    /**
     * One shared generator for key pairs, salts, nonces, serial numbers and security codes.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    private final DataStore store;

    public CertificateOperationsImpl(DataStore store) {
        this.store = store;
    }

    /**
     * A wrong old password fails in decrypt before anything changes. The key is sealed again with
     * a fresh salt and nonce; an empty new password becomes an IllegalArgumentException. The CA is
     * only changed in memory, so the caller has to save it, for example through updateCA.
     */
    public CDESCertificateAuthority changePassword2(String newPassword, String oldPassword, CDESCertificateAuthority certificateAuthority) throws WrongPasswordException {
        PrivateKey key = decrypt(certificateAuthority.getPrivateKey(), oldPassword);
        try {
            certificateAuthority.setPrivateKey(encrypt(key, newPassword));
        } catch (CDESCertificateException e) {
            throw new IllegalArgumentException(e);
        }
        return certificateAuthority;
    }

    public void deleteCA(Integer id) {
        CDESCertificateAuthority ca = store.get(CDESCertificateAuthority.class, id);
        if (ca != null) {
            store.delete(ca);
        }
    }

    /**
     * Removes the certificate from its person's certificate map first, so the map holds no entry
     * for a deleted record.
     */
    public void deleteCert(Integer id) {
        CDESCertificate cert = store.get(CDESCertificate.class, id);
        if (cert != null) {
            if (cert.getOrganisationPerson() != null) {
                cert.getOrganisationPerson().getCertificates().remove(id);
            }
            store.delete(cert);
        }
    }

    public void deleteCertRequest(CertificateRequest certificateRequest) {
        for (CDESCertificate cert : store.findAll(CDESCertificate.class)) {
            // Compares request objects by identity and deletes only certificates that are still
            // unsigned (no encoding), so issued certificates of the request stay.
            if (cert.getCertificateRequest() == certificateRequest && cert.getEncoded() == null) {
                deleteCert(cert.getId());
            }
        }
        store.delete(certificateRequest);
    }

    public CDESCertificate generateCertificateRequest(CertificateRequest certificateRequest, OrganisationPerson organisationPerson, String password) throws CDESCertificateException {
        // Only an open invitation created for this very person object is accepted; the person is
        // compared by identity.
        if (certificateRequest == null || !"invitation".equals(certificateRequest.getRequestType())
                || certificateRequest.getCreatedFor() != organisationPerson) {
            throw new CDESCertificateException("no open invitation for this person");
        }
        CDESCertificate cert = newCertificate(organisationPerson, certificateRequest.getCreatedBy());
        try {
            KeyPair keys = keyPair();
            cert.setPrivateKey(encrypt(keys.getPrivate(), password));
            // The PKCS#10 request carries the certificate's subject name and the new public key,
            // and is signed with the matching private key, which signCertificateRequest later
            // checks. The private key is kept only in sealed form under the person's password.
            cert.setEncodedRequest(new JcaPKCS10CertificationRequestBuilder(new X500Name(cert.getDn()), keys.getPublic())
                    .build(signer(keys.getPrivate())).getEncoded());
        } catch (Exception e) {
            throw new CDESCertificateException("cannot create the certificate request", e);
        }
        cert.setCertificateRequest(certificateRequest);
        // Turns the invitation into a request, so it no longer counts as an invitation in the
        // lookups.
        certificateRequest.setRequestType("request");
        return cert;
    }

    public String generateCertificateRequestEMailText(CDESCertificate certificate) {
        // German notification text naming the certificate's person and subject name.
        return "Die Zertifikatsanforderung von " + cert(certificate) + " ist eingegangen und wartet auf ihre Ausstellung.";
    }

    public String generateCertificateSignedEMailText(CDESCertificate certificate) {
        // The expiry is written as day, month and four-digit year separated by dots.
        return "Ihr Zertifikat " + cert(certificate) + " wurde ausgestellt; es ist gültig bis "
                + new SimpleDateFormat("dd.MM.yyyy").format(certificate.getValidTo()) + ".";
    }

    /**
     * The key is stored as given and must be a byte array, or the cast throws. The certificate has
     * no request and no encoding until it is signed.
     */
    public CDESCertificate generateDirectCertificate(OrganisationPerson organisationPerson, Object privateKey) {
        CDESCertificate cert = newCertificate(organisationPerson, null);
        cert.setPrivateKey((byte[]) privateKey);
        return cert;
    }

    public CertificateRequest generateInvitation(OrganisationPerson createdFor, OrganisationPerson createdBy) {
        CertificateRequest invitation = new CertificateRequest();
        invitation.setRequestType("invitation");
        invitation.setCreatedFor(createdFor);
        invitation.setCreatedBy(createdBy);
        // Gives an eight-digit code with leading zeros: the remainder 42 becomes 100000042, and
        // dropping the leading "1" leaves "00000042".
        invitation.setSecurityCode(Long.toString(Math.abs(RANDOM.nextLong()) % 100000000L + 100000000L).substring(1));
        return invitation;
    }

    public String generateInvitationEMailText(CertificateRequest certificateRequest) {
        return "Sie sind eingeladen, auf der Planprüfplattform c.des ein Zertifikat für "
                + certificateRequest.getCreatedFor().getPerson().getCommonName() + " anzufordern. Melden Sie sich an und "
                + "nehmen Sie die Einladung unter \"Meine Zertifikate\" an; den Sicherheitscode erhalten Sie gesondert.";
    }

    public CDESCertificateAuthority generateRootCA(String subjectDN, String password, int years, OrganisationPerson organisationPerson) throws CDESCertificateException {
        try {
            KeyPair keys = keyPair();
            CDESCertificateAuthority ca = newCA(subjectDN, years);
            // Issuer and subject are the same name, and the certificate is signed with its own
            // private key, so the root is self-signed.
            X500Name dn = new X500Name(subjectDN);
            ca.setEncoded(certificate(dn, dn, keys.getPublic(), keys.getPrivate(), ca, true).getEncoded());
            ca.setPrivateKey(encrypt(keys.getPrivate(), password));
            return ca;
        } catch (CDESCertificateException e) {
            throw e;
        } catch (Exception e) {
            throw new CDESCertificateException("cannot create the root CA", e);
        }
    }

    public String generateSecurityCodeEMailText(CertificateRequest certificateRequest) {
        return "Der Sicherheitscode Ihrer Einladung zur Zertifikatsanforderung lautet: " + certificateRequest.getSecurityCode();
    }

    public CDESCertificateAuthority generateUserCA(String subjectDN, String password, Network network, OrganisationPerson organisationPerson, CDESCertificateAuthority rootCA, String rootPassword) throws WrongPasswordException, CDESCertificateException {
        // Only a root CA still allowed to issue may sign a user CA, and the user CA must belong to
        // a network; that network is what getAllUserCAs and getRootCAs tell apart.
        if (network == null || rootCA == null || !rootCA.isMayIssue()) {
            throw new CDESCertificateException("a user CA needs a network and a valid root CA");
        }
        // The root password is checked before a key pair is generated, so a wrong password costs
        // no key generation.
        PrivateKey rootKey = decrypt(rootCA.getPrivateKey(), rootPassword);
        try {
            KeyPair keys = keyPair();
            CDESCertificateAuthority ca = newCA(subjectDN, 0);
            // newCA with zero years gives an empty span; the end is then set to the root's end, so
            // the user CA never outlasts its root.
            ca.setValidTo(rootCA.getValidTo());
            ca.setNetwork(network);
            ca.setEncoded(certificate(new X500Name(rootCA.getDn()), new X500Name(subjectDN), keys.getPublic(),
                    rootKey, ca, true).getEncoded());
            ca.setPrivateKey(encrypt(keys.getPrivate(), password));
            return ca;
        } catch (CDESCertificateException e) {
            throw e;
        } catch (Exception e) {
            throw new CDESCertificateException("cannot create the user CA", e);
        }
    }

    public List<CertificateRequest> getAcceptedCertificateRequestsByOrganisationPerson(Integer id) {
        // Requests of type "request" created for the given organisation person, from any network.
        return requests(null, id, "request");
    }

    public List<CDESCertificateAuthority> getAllUserCAs() {
        List<CDESCertificateAuthority> cas = new ArrayList<CDESCertificateAuthority>();
        for (CDESCertificateAuthority ca : store.findAll(CDESCertificateAuthority.class)) {
            if (ca.getNetwork() != null) {
                cas.add(ca);
            }
        }
        return cas;
    }

    public CDESCertificateAuthority getCAById(Integer id) {
        return store.get(CDESCertificateAuthority.class, id);
    }

    public CDESCertificate getCertById(Integer id) {
        return store.get(CDESCertificate.class, id);
    }

    public CDESCertificate getCertByRequest(CertificateRequest certificateRequest) {
        CDESCertificate found = null;
        for (CDESCertificate cert : store.findAll(CDESCertificate.class)) {
            // Compares request objects by identity; with several matches the last one scanned
            // wins, and with none the result is null.
            if (cert.getCertificateRequest() == certificateRequest) {
                found = cert;
            }
        }
        return found;
    }

    public CertificateRequest getCertRequestById(Integer id) {
        return store.get(CertificateRequest.class, id);
    }

    public List<CertificateRequest> getCertificateRequestsByNetwork(Integer id) {
        return requests(id, null, "request");
    }

    public List<CertificateRequest> getCertificateRequestsByOrganisationPerson(Integer id) {
        // All requests for the organisation person, whatever their type.
        return requests(null, id, null);
    }

    public List<CDESCertificate> getCertificatesByNetwork(Integer id) {
        List<CDESCertificate> certs = new ArrayList<CDESCertificate>();
        for (CDESCertificate cert : store.findAll(CDESCertificate.class)) {
            // Only issued certificates (with an encoding) whose person's organisation belongs to
            // the network.
            if (cert.getEncoded() != null && inNetwork(cert.getOrganisationPerson(), id)) {
                certs.add(cert);
            }
        }
        return certs;
    }

    public List<CDESCertificate> getCertificatesByOrganisationPerson(Integer id) {
        List<CDESCertificate> certs = new ArrayList<CDESCertificate>();
        for (CDESCertificate cert : store.findAll(CDESCertificate.class)) {
            if (cert.getEncoded() != null && cert.getOrganisationPerson().getId().equals(id)) {
                certs.add(cert);
            }
        }
        return certs;
    }

    public List<CDESCertificate> getCertificatesByPerson(Integer id) {
        List<CDESCertificate> certs = new ArrayList<CDESCertificate>();
        for (CDESCertificate cert : store.findAll(CDESCertificate.class)) {
            if (cert.getEncoded() != null && cert.getOrganisationPerson().getPerson().getId().equals(id)) {
                certs.add(cert);
            }
        }
        return certs;
    }

    public List<PersonCertificatesTO> getCertifiedPersonsByNetwork(Integer id) {
        // Keyed by person id, so each person appears once and the list comes out sorted by person
        // id. Each entry lists all of that person's issued certificates, not only those in this
        // network.
        Map<Integer, PersonCertificatesTO> persons = new TreeMap<Integer, PersonCertificatesTO>();
        for (CDESCertificate cert : getCertificatesByNetwork(id)) {
            Integer personId = cert.getOrganisationPerson().getPerson().getId();
            if (!persons.containsKey(personId)) {
                persons.put(personId, getPersonCertificateTO(personId));
            }
        }
        return new ArrayList<PersonCertificatesTO>(persons.values());
    }

    public List<CertificateRequest> getInvitationsByNetwork(Integer id) {
        return requests(id, null, "invitation");
    }

    public List<CertificateRequest> getInvitationsByOrganisationPerson(Integer id) {
        return requests(null, id, "invitation");
    }

    public PersonCertificatesTO getPersonCertificateTO(Integer id) {
        // The id must name a stored person, because its name is read without a null check.
        Person person = store.get(Person.class, id);
        PersonCertificatesTO to = new PersonCertificatesTO();
        to.setId(id);
        to.setInverseCommonName(person.getInverseCommonName());
        List<CDESCertificateTO> certs = new ArrayList<CDESCertificateTO>();
        for (CDESCertificate cert : getCertificatesByPerson(id)) {
            CDESCertificateTO certTO = new CDESCertificateTO();
            certTO.setId(cert.getId());
            certTO.setDn(cert.getDn());
            certTO.setValidFrom(cert.getValidFrom());
            certTO.setValidTo(cert.getValidTo());
            certTO.setMayLogin(cert.isMayLogin());
            certTO.setMaySign(cert.isMaySign());
            certs.add(certTO);
        }
        to.setCertificates(certs);
        return to;
    }

    public List<CDESCertificateAuthority> getRootCAs() {
        List<CDESCertificateAuthority> cas = new ArrayList<CDESCertificateAuthority>();
        for (CDESCertificateAuthority ca : store.findAll(CDESCertificateAuthority.class)) {
            if (ca.getNetwork() == null) {
                cas.add(ca);
            }
        }
        return cas;
    }

    public CDESCertificate getSignerCertificate(Integer id, boolean flag) {
        CDESCertificate signer = null;
        for (CDESCertificate cert : getCertificatesByOrganisationPerson(id)) {
            // Picks the signing-capable certificate with the latest end of validity; on equal ends
            // the one scanned first stays. Without any, null is returned.
            if (cert.isMaySign() && (signer == null || cert.getValidTo().after(signer.getValidTo()))) {
                signer = cert;
            }
        }
        return signer;
    }

    public List<CDESCertificateAuthority> getValidUserCAs(Integer id) {
        List<CDESCertificateAuthority> cas = new ArrayList<CDESCertificateAuthority>();
        for (CDESCertificateAuthority ca : getAllUserCAs()) {
            // User CAs of the network that may still issue.
            if (ca.getNetwork().getId().equals(id) && ca.isMayIssue()) {
                cas.add(ca);
            }
        }
        return cas;
    }

    /** Whether the organisation person holds certificates and has signed something as a project participant. */
    public boolean hasOrganisationPersonCertificatesWithSignatures(Integer id) {
        // Answers false early when the person has no issued certificate, so signatures are only
        // scanned for certificate holders.
        if (getCertificatesByOrganisationPerson(id).isEmpty()) {
            return false;
        }
        for (Signature signature : store.findAll(Signature.class)) {
            // A signature counts when its project participant belongs to this organisation person;
            // signatures without participant or person are skipped.
            if (signature.getProjectParticipant() != null && signature.getProjectParticipant().getOrganisationPerson() != null
                    && id.equals(signature.getProjectParticipant().getOrganisationPerson().getId())) {
                return true;
            }
        }
        return false;
    }

    public boolean hasPendingInvitationsOrRequests(Integer id) {
        for (CertificateRequest request : store.findAll(CertificateRequest.class)) {
            // Matches by the person behind the organisation person, so invitations and requests
            // from all of that person's organisations count; accepted ones do not.
            if (request.getCreatedFor().getPerson().getId().equals(id)
                    && ("invitation".equals(request.getRequestType()) || "request".equals(request.getRequestType()))) {
                return true;
            }
        }
        return false;
    }

    public void insertCA(CDESCertificateAuthority certificateAuthority) {
        store.save(certificateAuthority);
    }

    public CDESCertificate insertCert(CDESCertificate certificate) {
        // Saved first so the certificate has the id used as its key in the person's certificate
        // map.
        store.save(certificate);
        certificate.getOrganisationPerson().getCertificates().put(certificate.getId(), certificate);
        return certificate;
    }

    public CertificateRequest insertCertRequest(CertificateRequest certificateRequest) {
        return store.save(certificateRequest);
    }

    public void invalidateCert(CDESCertificate certificate) {
        // Only sets the revoked flag; the encoded certificate itself is unchanged.
        certificate.setRevoked(true);
        store.save(certificate);
    }

    public void renewCertificate(CDESCertificate certificate, CertificateRequest certificateRequest, CDESCertificateAuthority userCA, String userCAPassword, OrganisationPerson organisationPerson, int years) throws WrongPasswordException, CDESCertificateException {
        // The renewed certificate reuses the old subject, sealed private key and signed request,
        // so it certifies the same public key with a new validity. The organisation person given
        // here is recorded as creator and passed on as signer.
        CDESCertificate renewed = newCertificate(certificate.getOrganisationPerson(), organisationPerson);
        renewed.setDn(certificate.getDn());
        renewed.setCertificateRequest(certificateRequest);
        renewed.setPrivateKey(certificate.getPrivateKey());
        renewed.setEncodedRequest(certificate.getEncodedRequest());
        signCertificateRequest(renewed, userCA, userCAPassword, organisationPerson, years);
    }

    public CDESCertificate signCertificateDirectly(CDESCertificate certificate, CDESCertificateAuthority userCA, String userCAPassword, OrganisationPerson organisationPerson, int years, CDESCertificate previousCertificate) throws WrongPasswordException, CDESCertificateException {
        // Takes over the request and its link from the earlier certificate, so the signing below
        // checks and certifies that earlier request's key.
        certificate.setEncodedRequest(previousCertificate.getEncodedRequest());
        certificate.setCertificateRequest(previousCertificate.getCertificateRequest());
        certificate.setCreatedBy(organisationPerson);
        return signCertificateRequest(certificate, userCA, userCAPassword, organisationPerson, years);
    }

    public CDESCertificate signCertificateRequest(CDESCertificate certificate, CDESCertificateAuthority userCA, String userCAPassword, OrganisationPerson organisationPerson, int years) throws WrongPasswordException, CDESCertificateException {
        // Only a user CA, one bound to a network and still allowed to issue, may sign person
        // certificates.
        if (userCA == null || userCA.getNetwork() == null
                || !userCA.isMayIssue()) {
            throw new CDESCertificateException("no valid user CA");
        }
        PrivateKey caKey = decrypt(userCA.getPrivateKey(), userCAPassword);
        try {
            PKCS10CertificationRequest request = new PKCS10CertificationRequest(certificate.getEncodedRequest());
            // The request must verify with the public key it contains, which shows that the
            // requester holds the matching private key.
            if (!request.isSignatureValid(new JcaContentVerifierProviderBuilder().build(request.getSubjectPublicKeyInfo()))) {
                throw new CDESCertificateException("the signature of the request is not valid");
            }
            // Validity runs from now for the given number of whole years.
            Calendar to = Calendar.getInstance();
            to.add(Calendar.YEAR, years);
            certificate.setValidFrom(new Date());
            certificate.setValidTo(to.getTime());
            // Subject and public key come from the request, not from the certificate record, and
            // the CA's name becomes the issuer.
            certificate.setEncoded(certificate(new X500Name(userCA.getDn()), request.getSubject(),
                    new JcaPEMKeyConverter().getPublicKey(request.getSubjectPublicKeyInfo()), caKey, certificate, false).getEncoded());
        } catch (CDESCertificateException e) {
            throw e;
        } catch (Exception e) {
            throw new CDESCertificateException("cannot sign the certificate request", e);
        }
        certificate.setCertificateAuthority(userCA);
        if (certificate.getCertificateRequest() != null) {
            // Marks the request as accepted, which takes it out of the pending checks.
            certificate.getCertificateRequest().setRequestType("accepted");
        }
        // Saves the certificate and registers it with its person.
        return insertCert(certificate);
    }

    public void updateCA(CDESCertificateAuthority certificateAuthority) {
        store.save(certificateAuthority);
    }

    public CertificateRequest updateCertRequest(CertificateRequest certificateRequest) {
        return store.save(certificateRequest);
    }

    private static KeyPair keyPair() throws GeneralSecurityException {
        // A new 2048-bit RSA key pair for each root CA, user CA and person request.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048, RANDOM);
        return generator.generateKeyPair();
    }

    private static ContentSigner signer(PrivateKey key) throws Exception {
        // Every certificate and request is signed with SHA-256 and RSA.
        return new JcaContentSignerBuilder("SHA256withRSA").build(key);
    }

    private static X509CertificateHolder certificate(X500Name issuer, X500Name subject, PublicKey key, PrivateKey issuerKey,
            Object validity, boolean ca) throws Exception {
        // The validity comes from the passed certificate or CA record; any other type fails the
        // cast.
        Date from = validity instanceof CDESCertificate ? ((CDESCertificate) validity).getValidFrom()
                : ((CDESCertificateAuthority) validity).getValidFrom();
        Date to = validity instanceof CDESCertificate ? ((CDESCertificate) validity).getValidTo()
                : ((CDESCertificateAuthority) validity).getValidTo();
        // The serial number is a random non-negative number of up to 64 bits.
        JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(issuer, new BigInteger(64, RANDOM), from, to,
                subject, key);
        // The basic constraints extension is marked critical and says whether the certificate may
        // act as a CA.
        builder.addExtension(Extension.basicConstraints, true, new BasicConstraints(ca));
        return builder.build(signer(issuerKey));
    }

    /**
     * Validity starts now and ends the given number of years later.
     */
    private static CDESCertificateAuthority newCA(String dn, int years) {
        CDESCertificateAuthority ca = new CDESCertificateAuthority();
        ca.setDn(dn);
        Calendar to = Calendar.getInstance();
        ca.setValidFrom(to.getTime());
        to.add(Calendar.YEAR, years);
        ca.setValidTo(to.getTime());
        return ca;
    }

    /** A new, unsigned certificate of the person, its subject made of the person's name and organisation. */
    private static CDESCertificate newCertificate(OrganisationPerson person, OrganisationPerson createdBy) {
        // The subject holds the common name, the organisation name when there is one, and a serial
        // number of "OP" plus the organisation person id, so the person with id 7 gets
        // SERIALNUMBER=OP7.
        X500NameBuilder dn = new X500NameBuilder(BCStyle.INSTANCE).addRDN(BCStyle.CN, person.getPerson().getCommonName());
        if (person.getOrganisation() != null) {
            dn.addRDN(BCStyle.O, person.getOrganisation().getName());
        }
        CDESCertificate cert = new CDESCertificate();
        cert.setDn(dn.addRDN(BCStyle.SERIALNUMBER, "OP" + person.getId()).build().toString());
        cert.setOrganisationPerson(person);
        cert.setCreatedBy(createdBy);
        return cert;
    }

    private static String cert(CDESCertificate cert) {
        return cert.getOrganisationPerson().getPerson().getCommonName() + " (" + cert.getDn() + ")";
    }

    /** The PKCS#8 encoding of the key, encrypted under the password: salt, nonce and AES-GCM cipher text. */
    static byte[] encrypt(PrivateKey key, String password) throws CDESCertificateException {
        // A null or empty password is refused before any encryption.
        if (password == null || password.isEmpty()) {
            throw new CDESCertificateException("empty password");
        }
        try {
            // Fresh random salt and nonce for each sealing, so sealing the same key twice gives
            // different bytes.
            byte[] salt = new byte[16];
            byte[] nonce = new byte[12];
            RANDOM.nextBytes(salt);
            RANDOM.nextBytes(nonce);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, secret(password, salt), new GCMParameterSpec(128, nonce));
            byte[] sealed = cipher.doFinal(key.getEncoded());
            // Layout: salt at bytes 0 to 15, nonce at 16 to 27, then the cipher text with its
            // 16-byte tag from byte 28. Copying the salt into a longer array reserves room for the
            // rest.
            byte[] all = Arrays.copyOf(salt, 28 + sealed.length);
            System.arraycopy(nonce, 0, all, 16, 12);
            System.arraycopy(sealed, 0, all, 28, sealed.length);
            return all;
        } catch (GeneralSecurityException e) {
            throw new CDESCertificateException("cannot encrypt the key", e);
        }
    }

    /** The key encrypt() sealed; a wrong password is refused. */
    static PrivateKey decrypt(byte[] sealed, String password) throws WrongPasswordException {
        byte[] encoded;
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // Reads salt and nonce from the offsets encrypt wrote them to. A null password is
            // replaced by an empty string so key derivation can still run.
            cipher.init(Cipher.DECRYPT_MODE, secret(password == null ? "" : password, Arrays.copyOf(sealed, 16)),
                    new GCMParameterSpec(128, sealed, 16, 12));
            // Decrypts everything from byte 28 on; a wrong password fails the tag check, which
            // becomes WrongPasswordException below.
            encoded = cipher.doFinal(sealed, 28, sealed.length - 28);
        } catch (GeneralSecurityException e) {
            throw new WrongPasswordException();
        }
        try {
            return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(encoded));
        } catch (GeneralSecurityException e) {
            // Reached only when the decrypted bytes are not an RSA PKCS#8 key, which a correct
            // password cannot produce from bytes encrypt wrote.
            throw new IllegalStateException(e);
        }
    }

    private static SecretKeySpec secret(String password, byte[] salt) throws GeneralSecurityException {
        // PBKDF2 with HMAC-SHA256, 65536 rounds and a 256-bit result gives the AES key; the same
        // password and salt always give the same key.
        byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
                .generateSecret(new PBEKeySpec(password.toCharArray(), salt, 65536, 256)).getEncoded();
        return new SecretKeySpec(key, "AES");
    }

    private boolean inNetwork(OrganisationPerson person, Integer networkId) {
        Organisation organisation = person == null ? null : person.getOrganisation();
        // The network is loaded on each call, which makes the request and certificate scans one
        // store lookup per record.
        Network network = store.get(Network.class, networkId);
        // Membership holds when either side records it: the organisation's network map has the
        // network id, or the network's organisation map has the organisation id.
        return organisation != null && ((organisation.getNetworks() != null && organisation.getNetworks().containsKey(networkId))
                || (network != null && network.getOrganisations().containsKey(organisation.getId())));
    }

    /** The requests for the network or the organisation person (null: any) of the type (null: any). */
    private List<CertificateRequest> requests(Integer networkId, Integer organisationPersonId, String type) {
        List<CertificateRequest> found = new ArrayList<CertificateRequest>();
        for (CertificateRequest request : store.findAll(CertificateRequest.class)) {
            // Each null criterion matches everything, so requests(null, null, null) returns every
            // request.
            if ((type == null || type.equals(request.getRequestType()))
                    && (networkId == null || inNetwork(request.getCreatedFor(), networkId))
                    && (organisationPersonId == null || request.getCreatedFor().getId().equals(organisationPersonId))) {
                found.add(request);
            }
        }
        return found;
    }
}
