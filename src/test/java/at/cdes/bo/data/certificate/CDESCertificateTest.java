/*
 * Checks which rights a certificate and a certificate authority grant, based on their validity
 * window and their revoked flag. The window bounds are set as day offsets from the present time,
 * so the tests do not depend on a fixed date.
 */
package at.cdes.bo.data.certificate;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Test;

public class CDESCertificateTest {

    private static final long DAY = 24L * 60 * 60 * 1000;

    @Test
    public void validCertificateMayLoginAndSign() {
        CDESCertificate cert = certificate(-10, 10);
        assertTrue(cert.isMayLogin());
        assertTrue(cert.isMaySign());
    }

    @Test
    public void expiredCertificateMayOnlyLogin() {
        // A window that ended ten days ago still permits login but no longer permits signing.
        CDESCertificate cert = certificate(-20, -10);
        assertTrue(cert.isMayLogin());
        assertFalse(cert.isMaySign());
    }

    @Test
    public void revokedNotYetValidOrUnsignedCertificateMayNothing() {
        CDESCertificate revoked = certificate(-10, 10);
        revoked.setRevoked(true);
        CDESCertificate future = certificate(5, 10);
        // A certificate with no validity dates set grants nothing.
        CDESCertificate unsigned = new CDESCertificate();
        for (CDESCertificate cert : new CDESCertificate[] {revoked, future, unsigned}) {
            assertFalse(cert.isMayLogin());
            assertFalse(cert.isMaySign());
        }
    }

    @Test
    public void authorityMayIssueOnlyWhileValidAndNotRevoked() {
        assertTrue(authority(-10, 10).isMayIssue());
        assertFalse(authority(-20, -10).isMayIssue());
        assertFalse(authority(5, 10).isMayIssue());
        // An authority without validity dates may not issue either.
        assertFalse(new CDESCertificateAuthority().isMayIssue());
        CDESCertificateAuthority revoked = authority(-10, 10);
        revoked.setRevoked(true);
        assertFalse(revoked.isMayIssue());
    }

    private static CDESCertificate certificate(int fromDays, int toDays) {
        CDESCertificate cert = new CDESCertificate();
        cert.setValidFrom(daysFromNow(fromDays));
        cert.setValidTo(daysFromNow(toDays));
        return cert;
    }

    private static CDESCertificateAuthority authority(int fromDays, int toDays) {
        CDESCertificateAuthority ca = new CDESCertificateAuthority();
        ca.setValidFrom(daysFromNow(fromDays));
        ca.setValidTo(daysFromNow(toDays));
        return ca;
    }

    private static Date daysFromNow(int days) {
        // A negative day count gives a past date; for example, -10 puts the bound 864,000,000 ms
        // before now.
        return new Date(System.currentTimeMillis() + days * DAY);
    }
}
