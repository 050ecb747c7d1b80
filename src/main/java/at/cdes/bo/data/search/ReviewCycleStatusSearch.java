package at.cdes.bo.data.search;

import java.util.Date;

/**
 * The filter of the document version lists (review status, uploaded documents): a search is empty when none
 * of its criteria is set.
 */
public class ReviewCycleStatusSearch extends Search {

    private static final long serialVersionUID = 1L;

    private String documentName;
    private Integer status;
    private Integer objectId;
    private Integer plannerId;
    private Integer documentTypeId;
    private Integer dateType;
    private Date dateFrom;
    private Date dateTo;

    /**
     * A new, not yet saved search with the given name.
     */
    public ReviewCycleStatusSearch(String name) {
        setId(Integer.valueOf(0));
        setName(name);
    }

    public String getDocumentName() {
        return documentName;
    }

    public void setDocumentName(String documentName) {
        this.documentName = documentName;
    }

    /**
     * The document version status searched for (see DocumentVersion.STATUS_*), or null.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getObjectId() {
        return objectId;
    }

    public void setObjectId(Integer objectId) {
        this.objectId = objectId;
    }

    /**
     * The id of the planner's project participation searched for, or null.
     */
    public Integer getPlannerId() {
        return plannerId;
    }

    public void setPlannerId(Integer plannerId) {
        this.plannerId = plannerId;
    }

    public Integer getDocumentTypeId() {
        return documentTypeId;
    }

    public void setDocumentTypeId(Integer documentTypeId) {
        this.documentTypeId = documentTypeId;
    }

    /**
     * Which date of the versions dateFrom and dateTo apply to (see SearchDateTypeSelectionModel).
     */
    public Integer getDateType() {
        return dateType;
    }

    public void setDateType(Integer dateType) {
        this.dateType = dateType;
    }

    public Date getDateFrom() {
        return dateFrom;
    }

    public void setDateFrom(Date dateFrom) {
        this.dateFrom = dateFrom;
    }

    public Date getDateTo() {
        return dateTo;
    }

    public void setDateTo(Date dateTo) {
        this.dateTo = dateTo;
    }

    /**
     * True if no criterion is set, i.e. the search lists every document version.
     */
    public boolean isEmpty() {
        return (documentName == null || documentName.trim().isEmpty()) && status == null && objectId == null
                && plannerId == null && documentTypeId == null && dateFrom == null && dateTo == null;
    }
}
