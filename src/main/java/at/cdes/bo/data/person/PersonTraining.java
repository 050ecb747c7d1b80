package at.cdes.bo.data.person;

import java.io.Serializable;

public class PersonTraining implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private Person person;

    public PersonTraining() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setPerson(Person person) {
        this.person = person;
    }
}
