package at.cdes.oldGwtDto;

import java.io.Serializable;

/**
 * A project as the GWT front end receives it; here only its id is used.
 */
public class ProjectDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
