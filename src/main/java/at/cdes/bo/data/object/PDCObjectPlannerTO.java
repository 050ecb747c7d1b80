/*
 * Carries one object planner for the plan deliver catalogue overview tables: its id and code plus
 * an ordered list of entry transfer objects, which keeps the planner's rows in list order.
 */
package at.cdes.bo.data.object;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import at.cdes.bo.data.document.PDCDocumentTO;

/**
 * An object planner in the plan deliver catalogue overview tables, with its entries.
 */
public class PDCObjectPlannerTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private String code;
    /**
     * Starts empty, so a new transfer object is filled by adding to getDocuments(), which returns
     * this list itself.
     */
    private List<PDCDocumentTO> documents = new ArrayList<PDCDocumentTO>();

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<PDCDocumentTO> getDocuments() {
        return documents;
    }

    public void setDocuments(List<PDCDocumentTO> documents) {
        this.documents = documents;
    }
}
