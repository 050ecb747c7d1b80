package at.cdes.bo.sec;

import java.io.Serializable;

import at.cdes.bo.data.person.Person;

/**
 * A request for a new password: the link mailed to the person carries the uuid; opening it once mails a new
 * password.
 */
public class PasswordTicket implements Serializable {

    /**
     * Serialized tickets only read back against the same value; change it on incompatible field
     * changes.
     */
    private static final long serialVersionUID = 1L;

    private Integer id;
    /**
     * The value the mailed link carries to find this ticket.
     */
    private String uuid;
    private Person person;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Person getPerson() {
        return person;
    }

    public void setPerson(Person person) {
        this.person = person;
    }
}
