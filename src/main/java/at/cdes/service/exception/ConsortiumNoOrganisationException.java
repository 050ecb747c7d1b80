/*
 * Checked exception carrying only a message, outside the frontend exception hierarchies.
 */
package at.cdes.service.exception;

public class ConsortiumNoOrganisationException extends Exception {

    private static final long serialVersionUID = 1L;

    public ConsortiumNoOrganisationException(String message) {
        super(message);
    }
}
