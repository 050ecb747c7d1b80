/*
 * Serializable holder of a message text and its Integer id, read and written through plain
 * accessors; both fields stay null until their setters are called.
 */
package at.cdes.bo.data.message;

import java.io.Serializable;

/**
 * A platform news message shown to all users.
 */
public class InfoMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private String text;

    public InfoMessage() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
