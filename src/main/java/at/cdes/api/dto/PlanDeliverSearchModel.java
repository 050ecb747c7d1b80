package at.cdes.api.dto;

public class PlanDeliverSearchModel {

    private String documentName;
    private String documentNumber;
    private Double documentVersionFrom;
    private Double documentVersionTo;
    private Long objectPlannerReleaseId;
    private Long objectReleaseId;
    private Long organisationPersonId;
    private long documentListId;
    private String objectPlannerReleaseString;
    private String objectReleaseString;
    private String plannerName;

    public PlanDeliverSearchModel() {
    }

    public String getDocumentName() {
        return documentName;
    }

    public String getDocumentNumber() {
        return documentNumber;
    }

    public Double getDocumentVersionFrom() {
        return documentVersionFrom;
    }

    public Double getDocumentVersionTo() {
        return documentVersionTo;
    }

    public Long getObjectPlannerReleaseId() {
        return objectPlannerReleaseId;
    }

    public Long getObjectReleaseId() {
        return objectReleaseId;
    }

    public Long getOrganisationPersonId() {
        return organisationPersonId;
    }

    public void setDocumentListId(long l) {
        this.documentListId = l;
    }

    public void setDocumentName(String s) {
        this.documentName = s;
    }

    public void setDocumentNumber(String s) {
        this.documentNumber = s;
    }

    public void setDocumentVersionFrom(Double d) {
        this.documentVersionFrom = d;
    }

    public void setDocumentVersionTo(Double d) {
        this.documentVersionTo = d;
    }

    public void setObjectPlannerReleaseId(Long id) {
        this.objectPlannerReleaseId = id;
    }

    public void setObjectPlannerReleaseString(String s) {
        this.objectPlannerReleaseString = s;
    }

    public void setObjectReleaseId(Long id) {
        this.objectReleaseId = id;
    }

    public void setObjectReleaseString(String s) {
        this.objectReleaseString = s;
    }

    public void setOrganisationPersonId(Long id) {
        this.organisationPersonId = id;
    }

    public void setPlannerName(String s) {
        this.plannerName = s;
    }
}
