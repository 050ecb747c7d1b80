/*
 * Serializable value holder for a country record, made of an Integer id and a German-language
 * description, both read and written through plain accessors with no checks.
 */
package at.cdes.bo.data.localisation;

import java.io.Serializable;

public class Country implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private String descDe;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * The country's German name, e.g. "Österreich".
     */
    public String getDescDe() {
        return descDe;
    }

    public void setDescDe(String descDe) {
        this.descDe = descDe;
    }
}
