package at.cdes.bo.data.network;

import java.io.Serializable;

/**
 * A support contact: the support area it is responsible for and its e-mail address.
 */
public class Support implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private String title;
    private String email;

    public Support() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
