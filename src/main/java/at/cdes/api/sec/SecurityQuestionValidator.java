package at.cdes.api.sec;

import java.util.Locale;

public class SecurityQuestionValidator {

    public String getMessage(Locale locale, SecurityQuestionAnswerValidationError securityQuestionAnswerValidationError) {
        throw new UnsupportedOperationException("TODO getMessage");
    }

    public SecurityQuestionAnswerValidationError validateAnswer(String s) {
        throw new UnsupportedOperationException("TODO validateAnswer");
    }
}
