/*
 * Checks TapestryPasswordValidator.validate, which rates a candidate password for an optional
 * person id. It checks a minimum length, at least three of four character classes, and no reuse of
 * the person's current or earlier passwords. The validator() helper wires in a PersonOperations
 * proxy that answers only getPerson(7) and throws for every other call. A null id, or any method
 * other than getPerson, would therefore reach the throwing branch.
 */
package at.cdes.bo.sec;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;

import org.junit.Test;

import at.cdes.bo.data.person.Person;
import at.cdes.bo.sec.TapestryPasswordValidator.ValidationResult;
import at.cdes.service.PersonOperations;

public class TapestryPasswordValidatorTest {

    @Test
    public void passwordMustHaveTheMinimumLength() {
        TapestryPasswordValidator validator = validator(null);
        validator.setPasswordMinLen(10);
        // "Abc-12345" has 9 characters, one short of 10; "Abc-123456" with exactly 10 passes, so
        // the minimum is inclusive.
        assertEquals(ValidationResult.TOO_SHORT, validator.validate("Abc-12345", null));
        assertEquals(ValidationResult.OK, validator.validate("Abc-123456", null));
        // A null password is reported as too short instead of failing.
        assertEquals(ValidationResult.TOO_SHORT, validator.validate(null, null));
    }

    @Test
    public void passwordNeedsThreeOfFourCharacterClasses() {
        TapestryPasswordValidator validator = validator(null);
        assertEquals(ValidationResult.LACKING_DIVERSITY, validator.validate("abcdefgh", null));
        assertEquals(ValidationResult.LACKING_DIVERSITY, validator.validate("abcdEFGH", null));
        assertEquals(ValidationResult.LACKING_DIVERSITY, validator.validate("1234-_#!", null));
        // Lowercase, uppercase and digits make three classes, which is enough.
        assertEquals(ValidationResult.OK, validator.validate("abcdEF12", null));
        // Lowercase, symbols and digits also make three classes; the classes need not include
        // uppercase.
        assertEquals(ValidationResult.OK, validator.validate("abcd-_12", null));
        // Umlauts count as uppercase and lowercase letters, so with the digit this password
        // reaches three classes.
        assertEquals(ValidationResult.OK, validator.validate("ÄÖÜ äöü 1", null));
    }

    @Test
    public void currentAndEarlierPasswordsMayNotBeReused() {
        Person person = new Person();
        // Both the current and the earlier password are stored as PasswordHash values, so reuse
        // has to be detected by checking the plain candidate against hashes.
        person.setPassword(PasswordHash.hash("Current-1"));
        person.setPreviousPasswordHashes(Arrays.asList(PasswordHash.hash("Earlier-1")));
        TapestryPasswordValidator validator = validator(person);

        // Id 7 is the one the proxy answers, so the person's current and earlier passwords are
        // both rejected, while a new one passes.
        assertEquals(ValidationResult.OLD_PW, validator.validate("Current-1", 7));
        assertEquals(ValidationResult.OLD_PW, validator.validate("Earlier-1", 7));
        assertEquals(ValidationResult.OK, validator.validate("Brandnew-1", 7));
        // Without a person id there is nothing to compare against, so the current password is
        // accepted.
        assertEquals(ValidationResult.OK, validator.validate("Current-1", null));
    }

    /**
     * Builds a validator whose person service is a dynamic proxy that returns the given person for
     * getPerson(7) and throws UnsupportedOperationException for every other call.
     */
    private static TapestryPasswordValidator validator(final Person person) {
        PersonOperations operations = (PersonOperations) Proxy.newProxyInstance(
                PersonOperations.class.getClassLoader(), new Class<?>[] {PersonOperations.class},
                new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        // Matches on the method name and on the first argument being 7.
                        if (method.getName().equals("getPerson") && Integer.valueOf(7).equals(args[0])) {
                            return person;
                        }
                        throw new UnsupportedOperationException(method.getName());
                    }
                });
        TapestryPasswordValidator validator = new TapestryPasswordValidator();
        validator.setPersonOperations(operations);
        return validator;
    }
}
