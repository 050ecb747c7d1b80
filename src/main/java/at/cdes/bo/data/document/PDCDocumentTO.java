package at.cdes.bo.data.document;

import java.io.Serializable;
import java.util.Date;

public class PDCDocumentTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Object endDate;
    private Integer id;
    private Date startDate;

    public Object getEndDate() {
        return endDate;
    }

    public Integer getId() {
        return id;
    }

    public Date getStartDate() {
        return startDate;
    }
}
