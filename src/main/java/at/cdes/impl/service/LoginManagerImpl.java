/*
 * Checks a login name and password against the persons in the data store and returns the matching
 * person or throws an exception.
 */
package at.cdes.impl.service;

import at.cdes.bo.data.person.Person;
import at.cdes.bo.sec.PasswordHash;
import at.cdes.impl.store.DataStore;
import at.cdes.service.LoginManager;
import at.cdes.service.exception.UnkownLoginException;
import at.cdes.service.exception.WrongPasswordException;

/**
 * The LoginManager of the business layer, over the data store.
 */
public class LoginManagerImpl implements LoginManager {

    private final DataStore store;

    public LoginManagerImpl(DataStore store) {
        this.store = store;
    }

    /**
     * Only persons who are not invalidated are considered, so an invalidated account's login
     * counts as unknown. A null or empty stored password always throws WrongPasswordException,
     * whatever was entered.
     */
    public Person login(String login, String password) throws UnkownLoginException, WrongPasswordException {
        for (Person person : store.findAll(Person.class)) {
            if (login.equals(person.getLogin()) && !person.isInvalidated()) {
                if (person.getPassword() == null || person.getPassword().length() == 0
                        || !PasswordHash.matches(password, person.getPassword())) {
                    throw new WrongPasswordException();
                }
                return person;
            }
        }
        throw new UnkownLoginException();
    }
}
