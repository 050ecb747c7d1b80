/*
 * Checks PasswordHash. A hash matches only the exact password, case included. Hashing the same
 * password twice gives different strings. A missing, plain or malformed stored value never
 * matches, and a null password never matches either. These cases must return false rather than
 * throw.
 */
package at.cdes.bo.sec;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PasswordHashTest {

    @Test
    public void hashMatchesOnlyItsPassword() {
        String hash = PasswordHash.hash("Geheim-123");
        assertTrue(PasswordHash.matches("Geheim-123", hash));
        assertFalse(PasswordHash.matches("geheim-123", hash));
        // Two hashes of one password differ, so matching must check the password against the
        // stored value, not compare hash strings.
        assertNotEquals(hash, PasswordHash.hash("Geheim-123"));
    }

    @Test
    public void missingOrMalformedHashMatchesNothing() {
        assertFalse(PasswordHash.matches("Geheim-123", null));
        assertFalse(PasswordHash.matches("Geheim-123", "Geheim-123"));
        // Values shaped like the stored format, but with a count field that is not a number or a
        // field that is not Base64, must give false instead of an exception.
        assertFalse(PasswordHash.matches("Geheim-123", "pbkdf2:x:AAAA:AAAA"));
        assertFalse(PasswordHash.matches("Geheim-123", "pbkdf2:10:%%%:AAAA"));
        assertFalse(PasswordHash.matches(null, PasswordHash.hash("x")));
    }
}
