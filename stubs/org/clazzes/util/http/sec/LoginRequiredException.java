/*
 * Stand-in for org.clazzes.util.http.sec.LoginRequiredException (clazzes.org utilities, not served by
 * any registry): an operation needs a logged-in user and there is none.
 */
package org.clazzes.util.http.sec;

public class LoginRequiredException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public LoginRequiredException(String message) {
        super(message);
    }
}
