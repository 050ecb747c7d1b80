/*
 * Serializable holder that pairs a free-text feedback message with the organisation person who
 * wrote it, plus an Integer id. It has accessors only and does no validation, so each field may be
 * null until its setter is called.
 */
package at.cdes.bo.data.message;

import java.io.Serializable;

import at.cdes.bo.data.person.OrganisationPerson;

/**
 * The feedback an organisation person writes to the platform operator (one per organisation person).
 */
public class FeedbackMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private OrganisationPerson organisationPerson;
    private String text;

    /**
     * The no-argument constructor leaves the id, author and text null, and callers fill them in
     * through the setters.
     */
    public FeedbackMessage() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public OrganisationPerson getOrganisationPerson() {
        return organisationPerson;
    }

    public void setOrganisationPerson(OrganisationPerson organisationPerson) {
        this.organisationPerson = organisationPerson;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
