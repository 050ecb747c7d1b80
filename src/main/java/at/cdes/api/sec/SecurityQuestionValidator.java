package at.cdes.api.sec;

import java.util.Locale;

import org.xnap.commons.i18n.I18n;

import at.cdes.tapestry.i18n.I18nFactory;

/**
 * Checks the answer a user gives to his security question: it must not be empty and must have a minimum
 * length (surrounding blanks do not count). Looked up as bean "securityQuestionValidator".
 */
public class SecurityQuestionValidator {

    private final int minLength;

    /**
     * @param minLength the minimum number of characters of an answer
     */
    public SecurityQuestionValidator(int minLength) {
        this.minLength = minLength;
    }

    public SecurityQuestionAnswerValidationError validateAnswer(String answer) {
        String trimmed = answer != null ? answer.trim() : "";
        if (trimmed.isEmpty()) {
            return SecurityQuestionAnswerValidationError.EMPTY;
        }
        if (trimmed.length() < minLength) {
            return SecurityQuestionAnswerValidationError.TOO_SHORT;
        }
        return SecurityQuestionAnswerValidationError.OK;
    }

    /**
     * The message that tells the user what is wrong with his answer, translated for the locale; null for
     * {@link SecurityQuestionAnswerValidationError#OK}.
     */
    public String getMessage(Locale locale, SecurityQuestionAnswerValidationError error) {
        I18n i18n = I18nFactory.getI18n(locale);
        switch (error) {
        case EMPTY:
            return i18n.tr("Bitte geben Sie eine Antwort auf die Sicherheitsfrage ein.");
        case TOO_SHORT:
            return String.format(locale != null ? locale : Locale.getDefault(),
                    i18n.tr("Die Antwort der Sicherheitsfrage muss mindestens %s Zeichen lang sein."), minLength);
        default:
            return null;
        }
    }
}
