/*
 * Checks the version comparator's order. Part A compares first and part B second, both as numbers.
 * Equal parts fall back to upload time and then id, and missing parts sort first.
 */
package at.cdes.bo.data.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Test;

public class DocumentVersionComparatorTest {

    private static DocumentVersion version(int id, String partA, String partB, long uploaded) {
        DocumentVersion version = new DocumentVersion();
        version.setId(id);
        version.setVersionPartA(partA);
        version.setVersionPartB(partB);
        version.setUploaded(new Date(uploaded));
        return version;
    }

    @Test
    public void comparesPartsAsNumbersPartAFirst() {
        DocumentVersionComparator comparator = new DocumentVersionComparator();
        // Part A decides first: 2 is less than 10 as numbers, so part B's 9 against 0 is never
        // looked at.
        assertTrue(comparator.compare(version(1, "2", "9", 0), version(2, "10", "0", 0)) < 0);
        // With equal part A, part B 10 is greater than 9 numerically, whereas a text comparison
        // would put "10" first.
        assertTrue(comparator.compare(version(1, "01", "10", 0), version(2, "01", "9", 0)) > 0);
        // Parts that are not numbers still get an order, and A sorts before B.
        assertTrue(comparator.compare(version(1, "A", "01", 0), version(2, "B", "00", 0)) < 0);
    }

    @Test
    public void equalPartsAreOrderedByUploadThenId() {
        DocumentVersionComparator comparator = new DocumentVersionComparator();
        // Same parts, so the earlier upload at 100 sorts first despite its larger id.
        assertTrue(comparator.compare(version(5, "01", "01", 100), version(2, "01", "01", 200)) < 0);
        // Same parts and same upload time leave the id to decide, so 5 comes after 2.
        assertTrue(comparator.compare(version(5, "01", "01", 100), version(2, "01", "01", 100)) > 0);
        // Equal in every compared field, so the result is 0.
        assertEquals(0, comparator.compare(version(2, "01", "01", 100), version(2, "01", "01", 100)));
    }

    @Test
    public void missingPartsComeFirst() {
        DocumentVersionComparator comparator = new DocumentVersionComparator();
        // Null parts sort before "00", even though this version has the later upload.
        assertTrue(comparator.compare(version(1, null, null, 500), version(2, "00", "00", 0)) < 0);
    }
}
