package at.cdes.api.sec;

/**
 * The outcome of checking the answer to a security question.
 */
public enum SecurityQuestionAnswerValidationError {
    OK, EMPTY, TOO_SHORT
}
