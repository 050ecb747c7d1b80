/*
 * Records which training a person had and when, as a serializable bean with an id, a back
 * reference to the person, a free-text type and a date.
 */
package at.cdes.bo.data.person;

import java.io.Serializable;
import java.util.Date;

/**
 * A training a person took part in (e.g. "Planer/Prüfer" or a refresher course).
 */
public class PersonTraining implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private Person person;
    /**
     * This is free text, and no fixed set of values is checked here.
     */
    private String trainingType;
    /**
     * java.util.Date is mutable and is stored as handed in, so a caller that changes the date
     * object later changes this record too.
     */
    private Date trainingDate;

    public PersonTraining() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Person getPerson() {
        return person;
    }

    public void setPerson(Person person) {
        this.person = person;
    }

    public String getTrainingType() {
        return trainingType;
    }

    public void setTrainingType(String trainingType) {
        this.trainingType = trainingType;
    }

    public Date getTrainingDate() {
        return trainingDate;
    }

    public void setTrainingDate(Date trainingDate) {
        this.trainingDate = trainingDate;
    }
}
