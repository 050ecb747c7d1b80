package at.cdes.bo.data.network;

import java.io.Serializable;

public class Support implements Serializable {

    private static final long serialVersionUID = 1L;

    private String email;
    private Integer id;
    private Object title;

    public Support() {
    }

    public String getEmail() {
        return email;
    }

    public Integer getId() {
        return id;
    }

    public Object getTitle() {
        return title;
    }
}
