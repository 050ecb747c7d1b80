/*
 * Handles the password-reset flow, which runs without a login. requestNewPassword stores a
 * PasswordTicket with a random UUID and mails a link carrying it. sendNewPassword later redeems
 * that UUID: it sets a fresh hashed password, deletes the ticket and mails the password in clear
 * text. Both methods scan all persons or tickets in the data store. Both mail through the
 * MailOperations injected by the setter, which must be set before either call reaches a person
 * with an e-mail address.
 */
package at.cdes.impl.service;

import java.security.SecureRandom;
import java.util.UUID;

import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.bo.data.person.Person;
import at.cdes.bo.data.project.Project;
import at.cdes.bo.sec.PasswordHash;
import at.cdes.bo.sec.PasswordTicket;
import at.cdes.impl.store.DataStore;
import at.cdes.service.LoginLessOperations;
import at.cdes.service.MailOperations;
import at.cdes.service.exception.UnkownLoginException;

/**
 * The LoginLessOperations of the business layer, over the data store.
 */
public class LoginLessOperationsImpl implements LoginLessOperations {

    /**
     * Holds 24 lower-case letters, 24 upper-case letters and the digits 2 to 9: 56 characters in
     * all.
     */
    private static final String PASSWORD_CHARS = "abcdefghijkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    private final DataStore store;
    private MailOperations mailOperations;

    public LoginLessOperationsImpl(DataStore store) {
        this.store = store;
    }

    public void setMailOperations(MailOperations mailOperations) {
        this.mailOperations = mailOperations;
    }

    public int countProjects() {
        return store.findAll(Project.class).size();
    }

    /**
     * Matches the trimmed login against the first person who is not invalidated. A null login or
     * no match throws UnkownLoginException. Every "%s" in linkFormat is replaced by the ticket
     * UUID. The ticket is saved before the mail, so the link is valid even if no mail goes out.
     */
    public void requestNewPassword(String login, String linkFormat) throws UnkownLoginException {
        for (Person person : store.findAll(Person.class)) {
            if (login != null && login.trim().equals(person.getLogin()) && !person.isInvalidated()) {
                PasswordTicket ticket = new PasswordTicket();
                ticket.setUuid(UUID.randomUUID().toString());
                ticket.setPerson(person);
                store.save(ticket);
                mail(person, "c.des: Passwort vergessen", "Um ein neues Passwort für " + person.getLogin()
                        + " zu erhalten, öffnen Sie bitte diesen Link:\n" + linkFormat.replace("%s", ticket.getUuid()));
                return;
            }
        }
        throw new UnkownLoginException();
    }

    /**
     * A null or unknown UUID returns false. The ticket is deleted once used, so the same link
     * works only once.
     */
    public boolean sendNewPassword(String uuid) {
        for (PasswordTicket ticket : store.findAll(PasswordTicket.class)) {
            if (ticket.getUuid().equals(uuid)) {
                SecureRandom random = new SecureRandom();
                StringBuilder password = new StringBuilder();
                // Twelve characters drawn with SecureRandom, followed by the fixed "-1", give a
                // 14-character password.
                for (int i = 0; i < 12; i++) {
                    password.append(PASSWORD_CHARS.charAt(random.nextInt(PASSWORD_CHARS.length())));
                }
                password.append("-1");
                Person person = ticket.getPerson();
                person.setPassword(PasswordHash.hash(password.toString()));
                store.delete(ticket);
                mail(person, "c.des: neues Passwort", "Ihr neues Passwort für " + person.getLogin() + ": " + password);
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the first organisation person with an e-mail address. If there is none, nothing is sent
     * and no error is raised.
     */
    private void mail(Person person, String subject, String text) {
        for (OrganisationPerson organisationPerson : person.getOrganisationPersons().values()) {
            if (organisationPerson.getEmailAddress() != null) {
                mailOperations.createSimpleMailReply(organisationPerson, subject, text, null);
                return;
            }
        }
    }
}
