/*
 * Checks that the answer validator rejects null, blank and short answers, and that its German
 * message names the configured minimum length.
 */
package at.cdes.api.sec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Locale;

import org.junit.Test;

public class SecurityQuestionValidatorTest {

    /**
     * The 4 is the minimum answer length that the German message in messageNamesTheMinimumLength
     * expects.
     */
    private final SecurityQuestionValidator validator = new SecurityQuestionValidator(4);

    @Test
    public void answerMustNotBeEmptyOrShort() {
        assertEquals(SecurityQuestionAnswerValidationError.EMPTY, validator.validateAnswer(null));
        assertEquals(SecurityQuestionAnswerValidationError.EMPTY, validator.validateAnswer("  "));
        // " abc " has five characters but only three without its surrounding blanks, so TOO_SHORT
        // shows the blanks are not counted.
        assertEquals(SecurityQuestionAnswerValidationError.TOO_SHORT, validator.validateAnswer(" abc "));
        assertEquals(SecurityQuestionAnswerValidationError.OK, validator.validateAnswer("abcd"));
    }

    @Test
    public void messageNamesTheMinimumLength() {
        assertEquals("Die Antwort der Sicherheitsfrage muss mindestens 4 Zeichen lang sein.",
                validator.getMessage(Locale.GERMAN, SecurityQuestionAnswerValidationError.TOO_SHORT));
        assertNull(validator.getMessage(Locale.GERMAN, SecurityQuestionAnswerValidationError.OK));
    }
}
