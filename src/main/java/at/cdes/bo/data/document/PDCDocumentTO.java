/*
 * Plain serializable holder of an id, a name and two dates, with no checks in any accessor: each
 * setter accepts null, and nothing keeps startDate before endDate.
 */
package at.cdes.bo.data.document;

import java.io.Serializable;
import java.util.Date;

/**
 * One entry of the plan deliver catalogue overview tables, as the catalogue service hands it out.
 */
public class PDCDocumentTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private String name;
    /**
     * Both dates are stored by reference, so changing a passed Date later alters this object too.
     */
    private Date startDate;
    private Date endDate;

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

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }
}
