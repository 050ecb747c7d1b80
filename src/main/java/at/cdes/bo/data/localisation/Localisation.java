package at.cdes.bo.data.localisation;

import java.io.Serializable;

public class Localisation implements Serializable {

    private static final long serialVersionUID = 1L;

    private Object languageCode;

    public Object getLanguageCode() {
        return languageCode;
    }
}
