package at.cdes.bo.data.object;

import java.io.Serializable;
import java.util.Collection;

public class PDCObjectPlannerTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Collection documents;
    private Integer id;

    public Collection getDocuments() {
        return documents;
    }

    public Integer getId() {
        return id;
    }
}
