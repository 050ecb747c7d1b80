package at.cdes.bo.data.person;

import java.io.Serializable;
import java.util.Map;
import at.cdes.bo.data.role.Role;

public class Person implements Serializable {

    private static final long serialVersionUID = 1L;

    private String commonName;
    private String gender;
    private String givenName;
    private Integer id;
    private String inverseCommonName;
    private String login;
    private Map<Integer,OrganisationPerson> organisationPersons;
    private String password;
    private Role role;
    private String securityQuestion;
    private int status;
    private String surName;
    private Object title;
    private boolean female;
    private boolean invalidated;
    private boolean ztPermission;
    private String emailAddress;

    public Person() {
    }

    public String getCommonName() {
        return commonName;
    }

    public String getGender() {
        return gender;
    }

    public String getGivenName() {
        return givenName;
    }

    public Integer getId() {
        return id;
    }

    public String getInverseCommonName() {
        return inverseCommonName;
    }

    public String getLogin() {
        return login;
    }

    public Map<Integer,OrganisationPerson> getOrganisationPersons() {
        return organisationPersons;
    }

    public String getPassword() {
        return password;
    }

    public PersonVariables getPersonVariables(boolean flag) {
        throw new UnsupportedOperationException("TODO getPersonVariables");
    }

    public Role getRole() {
        return role;
    }

    public String getSecurityQuestion() {
        return securityQuestion;
    }

    public int getStatus() {
        return status;
    }

    public String getSurName() {
        return surName;
    }

    public Object getTitle() {
        return title;
    }

    public boolean isFemale() {
        return female;
    }

    public boolean isInvalidated() {
        return invalidated;
    }

    public boolean isZtPermission() {
        return ztPermission;
    }

    public void setGender(String s) {
        this.gender = s;
    }

    public void setGivenName(String s) {
        this.givenName = s;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setRole(Role role) {
        this.role = role;
    }

    public void setSurName(String s) {
        this.surName = s;
    }

    public void setZtPermission(boolean flag) {
        this.ztPermission = flag;
    }

    public String getEmailAddress() {
        return emailAddress;
    }
}
