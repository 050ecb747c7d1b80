package at.cdes.tapestry.pages.person;

import at.cdes.bo.data.person.Person;

/**
 * This class holds the Person along with two additional attributes: fromActiveNetwork to indicate
 * whether or not this person is from the active network, and an id that can be set independently
 * of the person's id.
 */
public class PersonEntry {
    private Person person;
    private Integer id;
    private boolean fromActiveNetwork;

    /**
     * The person must not be null. The id is copied from it once, and setPerson does not update
     * it.
     */
    public PersonEntry (Person _person, boolean _fromActiveNetwork) {
        this.person = _person;
        this.id = _person.getId ();
        this.fromActiveNetwork = _fromActiveNetwork;
    }

    public String getCommonName(){
        return person.getCommonName();
    }

    public String getInverseCommonName(){
        return person.getInverseCommonName();
    }

    /**
     * String.toLowerCase() uses the default locale.
     */
    public String getInverseCommonNameLowerCase(){
        return person.getInverseCommonName().toLowerCase ();
    }

    public Person getPerson () {
        return person;
    }

    public void setPerson (Person person) {
        this.person = person;
    }

    public boolean isFromActiveNetwork () {
        return fromActiveNetwork;
    }

    public void setFromActiveNetwork (boolean fromActiveNetwork) {
        this.fromActiveNetwork = fromActiveNetwork;
    }

    public Integer getId () {
        return id;
    }

    public void setId (Integer id) {
        this.id = id;
    }
}
