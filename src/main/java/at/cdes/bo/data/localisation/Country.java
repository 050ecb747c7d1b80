package at.cdes.bo.data.localisation;

import java.io.Serializable;

public class Country implements Serializable {

    private static final long serialVersionUID = 1L;

    private String descDe;

    public String getDescDe() {
        return descDe;
    }
}
