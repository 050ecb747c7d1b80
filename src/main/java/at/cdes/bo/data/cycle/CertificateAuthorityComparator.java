package at.cdes.bo.data.cycle;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Date;

import at.cdes.bo.data.certificate.CDESCertificateAuthority;

/**
 * Orders certificate authorities so that the one valid longest comes first (the pages preselect the first
 * entry); authorities without an end of validity come last, equal ones are ordered by descending id (newest first).
 */
public final class CertificateAuthorityComparator implements Comparator<CDESCertificateAuthority>, Serializable {

    private static final long serialVersionUID = 1L;

    private static final CertificateAuthorityComparator INSTANCE = new CertificateAuthorityComparator();

    private static final Comparator<Date> DATES_DESCENDING = Comparator.nullsLast(Comparator.<Date>reverseOrder());

    private static final Comparator<Integer> IDS_DESCENDING = Comparator.nullsLast(Comparator.<Integer>reverseOrder());

    private CertificateAuthorityComparator() {
    }

    public static Comparator<? super CDESCertificateAuthority> getInstance() {
        return INSTANCE;
    }

    public int compare(CDESCertificateAuthority ca1, CDESCertificateAuthority ca2) {
        int result = DATES_DESCENDING.compare(ca1.getValidTo(), ca2.getValidTo());
        if (result == 0) {
            result = IDS_DESCENDING.compare(ca1.getId(), ca2.getId());
        }
        return result;
    }
}
