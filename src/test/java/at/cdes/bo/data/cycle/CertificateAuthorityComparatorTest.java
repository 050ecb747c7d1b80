/*
 * Checks that the certificate authority comparator puts the authority whose validity ends latest
 * first and those without an end date last. Authorities with the same end date are ordered by
 * descending id.
 */
package at.cdes.bo.data.cycle;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;

import at.cdes.bo.data.certificate.CDESCertificateAuthority;

public class CertificateAuthorityComparatorTest {

    /**
     * Builds an authority as an anonymous subclass that returns the given id and end date. A null
     * time gives a null end date, which is how the test models an authority without an end.
     */
    private static CDESCertificateAuthority ca(final Integer id, final Long validTo) {
        return new CDESCertificateAuthority() {
            private static final long serialVersionUID = 1L;

            @Override
            public Integer getId() {
                return id;
            }

            @Override
            public Date getValidTo() {
                return validTo == null ? null : new Date(validTo);
            }
        };
    }

    @Test
    public void longestValidFirstWithoutEndLastSameEndNewestFirst() {
        List<CDESCertificateAuthority> cas = new ArrayList<CDESCertificateAuthority>(Arrays.asList(
                ca(1, null), ca(2, 1000L), ca(3, 5000L), ca(4, 1000L)));
        Collections.sort(cas, CertificateAuthorityComparator.getInstance());

        List<Integer> ids = new ArrayList<Integer>();
        for (CDESCertificateAuthority ca : cas) {
            ids.add(ca.getId());
        }
        // 5000 is the latest end, so id 3 leads. Ids 4 and 2 share 1000, and the higher id 4 comes
        // first. Id 1 has no end date and sorts last.
        assertEquals(Arrays.asList(3, 4, 2, 1), ids);
    }
}
