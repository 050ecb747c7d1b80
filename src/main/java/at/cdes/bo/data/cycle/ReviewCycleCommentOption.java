package at.cdes.bo.data.cycle;

import java.io.Serializable;

/**
 * A predefined comment a reviewer can choose when commenting the reviews of earlier nodes.
 */
public class ReviewCycleCommentOption implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private String name;

    public ReviewCycleCommentOption() {
    }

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
}
