/*
 * Checked frontend exception carrying the URL where the login continues; accept dispatches to the
 * visitor's overload for this type.
 */
package at.cdes.service.exception;

/**
 * The login has to continue at another URL.
 */
public class RedirectLoginException extends FrontendException {

    private static final long serialVersionUID = 1L;

    private final String redirectURL;

    public RedirectLoginException(String redirectURL) {
        // The URL is also the message, so it appears in the exception's string form.
        super(redirectURL);
        this.redirectURL = redirectURL;
    }

    public String getRedirectURL() {
        return redirectURL;
    }

    @Override
    public void accept(FrontendExceptionVisitor visitor) {
        visitor.visit(this);
    }
}
