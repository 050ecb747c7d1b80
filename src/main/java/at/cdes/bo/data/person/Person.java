package at.cdes.bo.data.person;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import at.cdes.bo.data.role.Role;

/**
 * A natural person with its login data; the person acts through its memberships in organisations
 * ({@link OrganisationPerson}).
 */
public class Person implements Serializable {

    private static final long serialVersionUID = 1L;

    private static final String GENDER_FEMALE = "f";

    private Integer id;
    private String title;
    private String givenName;
    private String surName;
    private String gender;
    private String login;
    private String password;
    private List<String> previousPasswordHashes = new ArrayList<String>();
    private String securityQuestion;
    private String securityAnswer;
    private Role role;
    private int status;
    private boolean invalidated;
    private boolean ztPermission;
    private Map<Integer, OrganisationPerson> organisationPersons = new HashMap<Integer, OrganisationPerson>();
    private PersonVariables personVariables;

    public Person() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * The academic title written before the name (e.g. "Dipl.-Ing."), or null.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGivenName() {
        return givenName;
    }

    public void setGivenName(String givenName) {
        this.givenName = givenName;
    }

    public String getSurName() {
        return surName;
    }

    public void setSurName(String surName) {
        this.surName = surName;
    }

    /**
     * Given name and surname, e.g. "Max Mustermann".
     */
    public String getCommonName() {
        return joinNames(givenName, surName);
    }

    /**
     * Surname and given name, e.g. "Mustermann Max", the form persons are listed and sorted by.
     */
    public String getInverseCommonName() {
        return joinNames(surName, givenName);
    }

    private static String joinNames(String first, String second) {
        StringBuilder sb = new StringBuilder();
        if (first != null) {
            sb.append(first.trim());
        }
        if (second != null && second.trim().length() > 0) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(second.trim());
        }
        return sb.toString();
    }

    /**
     * "m" or "f".
     */
    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public boolean isFemale() {
        return GENDER_FEMALE.equals(gender);
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    /**
     * The hash of the current password (see {@link at.cdes.bo.sec.PasswordHash}); null or empty while the
     * person has no password.
     */
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Hashes (see {@link at.cdes.bo.sec.PasswordHash}) of the passwords the person used before the current
     * one; a new password must not match any of them.
     */
    public List<String> getPreviousPasswordHashes() {
        return previousPasswordHashes;
    }

    public void setPreviousPasswordHashes(List<String> previousPasswordHashes) {
        this.previousPasswordHashes = previousPasswordHashes;
    }

    public String getSecurityQuestion() {
        return securityQuestion;
    }

    public void setSecurityQuestion(String securityQuestion) {
        this.securityQuestion = securityQuestion;
    }

    /**
     * The hash of the answer to the security question.
     */
    public String getSecurityAnswer() {
        return securityAnswer;
    }

    public void setSecurityAnswer(String securityAnswer) {
        this.securityAnswer = securityAnswer;
    }

    public Role getRole() {
        return role;
    }

    public void setRole(Role role) {
        this.role = role;
    }

    /**
     * Persons with status 1 are never listed among the persons without certificate.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isInvalidated() {
        return invalidated;
    }

    public void setInvalidated(boolean invalidated) {
        this.invalidated = invalidated;
    }

    public boolean isZtPermission() {
        return ztPermission;
    }

    public void setZtPermission(boolean ztPermission) {
        this.ztPermission = ztPermission;
    }

    /**
     * The person's memberships, keyed by organisation person id.
     */
    public Map<Integer, OrganisationPerson> getOrganisationPersons() {
        return organisationPersons;
    }

    public void setOrganisationPersons(Map<Integer, OrganisationPerson> organisationPersons) {
        this.organisationPersons = organisationPersons;
    }

    /**
     * The person's user interface settings. A person without settings gets new ones with the default
     * values; with {@code reset} the current settings are replaced by new default ones.
     */
    public PersonVariables getPersonVariables(boolean reset) {
        if (reset || personVariables == null) {
            PersonVariables variables = new PersonVariables();
            if (personVariables != null) {
                variables.setId(personVariables.getId());
            }
            personVariables = variables;
        }
        return personVariables;
    }

    public void setPersonVariables(PersonVariables personVariables) {
        this.personVariables = personVariables;
    }
}
