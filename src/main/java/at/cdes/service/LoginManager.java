package at.cdes.service;

import at.cdes.bo.data.person.Person;
import at.cdes.service.exception.UnkownLoginException;
import at.cdes.service.exception.WrongPasswordException;

/**
 * Checks the login data of a person.
 */
public interface LoginManager {

    /**
     * The person with the login, if the password is the person's current one. An invalidated person, or
     * one without a password, cannot log in.
     */
    Person login(String login, String password) throws UnkownLoginException, WrongPasswordException;
}
