package at.cdes.bo.sec;

import at.cdes.bo.data.person.Person;
import at.cdes.service.PersonOperations;

/**
 * The password rules for a new password: a minimum length, characters of at least three of the four
 * classes lower case letters, upper case letters, special characters and digits, and none of the person's
 * current or earlier passwords. The start sets the minimum length and the person operations the earlier
 * passwords are read through.
 */
public class TapestryPasswordValidator {

    public enum ValidationResult {
        OK, TOO_SHORT, LACKING_DIVERSITY, OLD_PW
    }

    private static final int REQUIRED_CHARACTER_CLASSES = 3;

    private Integer passwordMinLen = Integer.valueOf(8);
    private PersonOperations personOperations;

    public Integer getPasswordMinLen() {
        return passwordMinLen;
    }

    public void setPasswordMinLen(Integer passwordMinLen) {
        this.passwordMinLen = passwordMinLen;
    }

    public void setPersonOperations(PersonOperations personOperations) {
        this.personOperations = personOperations;
    }

    /**
     * Checks a new password of the person with the given id (null for a person not stored yet); the rules
     * are checked in the order of the results' declaration and the first one broken is returned.
     */
    public ValidationResult validate(String password, Integer personId) {
        String pw = password != null ? password : "";
        int minLen = passwordMinLen != null ? passwordMinLen.intValue() : 0;
        if (pw.codePointCount(0, pw.length()) < minLen) {
            return ValidationResult.TOO_SHORT;
        }
        if (countCharacterClasses(pw) < REQUIRED_CHARACTER_CLASSES) {
            return ValidationResult.LACKING_DIVERSITY;
        }
        if (personId != null && personOperations != null) {
            Person person = personOperations.getPerson(personId);
            if (person != null && isUsedBefore(person, pw)) {
                return ValidationResult.OLD_PW;
            }
        }
        return ValidationResult.OK;
    }

    private static int countCharacterClasses(String password) {
        boolean lower = false;
        boolean upper = false;
        boolean digit = false;
        boolean special = false;
        for (int i = 0; i < password.length(); ) {
            int c = password.codePointAt(i);
            if (Character.isLowerCase(c)) {
                lower = true;
            } else if (Character.isUpperCase(c)) {
                upper = true;
            } else if (Character.isDigit(c)) {
                digit = true;
            } else if (!Character.isLetter(c)) {
                special = true;
            }
            i += Character.charCount(c);
        }
        return (lower ? 1 : 0) + (upper ? 1 : 0) + (digit ? 1 : 0) + (special ? 1 : 0);
    }

    private static boolean isUsedBefore(Person person, String password) {
        if (PasswordHash.matches(password, person.getPassword())) {
            return true;
        }
        if (person.getPreviousPasswordHashes() != null) {
            for (String hash : person.getPreviousPasswordHashes()) {
                if (PasswordHash.matches(password, hash)) {
                    return true;
                }
            }
        }
        return false;
    }
}
