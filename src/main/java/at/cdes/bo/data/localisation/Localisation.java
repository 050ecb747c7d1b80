package at.cdes.bo.data.localisation;

import java.io.Serializable;

/**
 * The language and country a project is carried out in (e.g. German in Austria).
 */
public class Localisation implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private String name;
    private String languageCode;
    private String countryCode;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * ISO 639 language code, e.g. "de".
     */
    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    /**
     * ISO 3166 country code, e.g. "AT".
     */
    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
