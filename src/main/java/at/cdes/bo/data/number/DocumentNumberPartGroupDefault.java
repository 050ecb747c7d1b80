package at.cdes.bo.data.number;

import java.io.Serializable;
import java.util.List;

public class DocumentNumberPartGroupDefault implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private List partsSortedByPosition;

    public Integer getId() {
        return id;
    }

    public List getPartsSortedByPosition() {
        return partsSortedByPosition;
    }
}
