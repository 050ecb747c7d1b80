package at.cdes.bo.data.message;

import java.io.Serializable;

public class InfoMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;

    public InfoMessage() {
    }

    public Integer getId() {
        return id;
    }
}
