package at.cdes.service;

import at.cdes.service.exception.UnkownLoginException;

public interface LoginLessOperations {

    int countProjects();

    /**
     * Mails the person with the login a link to a new password: the link is the format with the ticket's
     * uuid in place of its %s.
     */
    void requestNewPassword(String login, String linkFormat) throws UnkownLoginException;

    /** Mails the person of the ticket a new password and ends the ticket; false for an unknown ticket. */
    boolean sendNewPassword(String uuid);
}
