package at.cdes.bo.data.document;

import java.io.Serializable;
import java.util.Date;

public class ReleasedDocument implements Serializable {

    private static final long serialVersionUID = 1L;

    private Date endDate;
    private Date startDate;

    public Date getEndDate() {
        return endDate;
    }

    public Date getStartDate() {
        return startDate;
    }
}
