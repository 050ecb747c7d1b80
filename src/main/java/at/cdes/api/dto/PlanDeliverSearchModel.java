/*
 * Holds the criteria of a plan deliver catalogue search as a serializable bean: each criterion has
 * a plain getter and setter, and nothing is checked, combined or derived. Apart from the list id,
 * every criterion is an object type that may be left null.
 */
package at.cdes.api.dto;

import java.io.Serializable;

/**
 * The search criteria of the plan deliver catalogue overviews, handed to
 * PlanDeliverCatalogueOperations.getPlanDeliverCatalogueDTOs. A null criterion does not restrict the search.
 */
public class PlanDeliverSearchModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A primitive long, so it defaults to 0 and can never be null; the rule that a null criterion
     * does not restrict the search therefore never applies to it.
     */
    private long documentListId;
    private String documentNumber;
    private String documentName;
    /**
     * Lower and upper bound of a version range, held as Double so that fractional versions fit;
     * each bound may be null on its own, and the setters do not check that from is not above to.
     */
    private Double documentVersionFrom;
    private Double documentVersionTo;
    /**
     * Boxed Long, so each of these ids can stay null when the criterion is not used.
     */
    private Long organisationPersonId;
    /**
     * A release criterion is held both as an id and as a string; the class keeps the two apart, so
     * setting one neither clears nor changes the other.
     */
    private Long objectReleaseId;
    private Long objectPlannerReleaseId;
    /**
     * The string criteria are stored exactly as given, with no trimming, and an empty string is
     * kept as it is rather than turned into null.
     */
    private String objectReleaseString;
    private String objectPlannerReleaseString;
    private String plannerName;

    public long getDocumentListId() {
        return documentListId;
    }

    public void setDocumentListId(long documentListId) {
        this.documentListId = documentListId;
    }

    public String getDocumentNumber() {
        return documentNumber;
    }

    public void setDocumentNumber(String documentNumber) {
        this.documentNumber = documentNumber;
    }

    public String getDocumentName() {
        return documentName;
    }

    public void setDocumentName(String documentName) {
        this.documentName = documentName;
    }

    public Double getDocumentVersionFrom() {
        return documentVersionFrom;
    }

    public void setDocumentVersionFrom(Double documentVersionFrom) {
        this.documentVersionFrom = documentVersionFrom;
    }

    public Double getDocumentVersionTo() {
        return documentVersionTo;
    }

    public void setDocumentVersionTo(Double documentVersionTo) {
        this.documentVersionTo = documentVersionTo;
    }

    public Long getOrganisationPersonId() {
        return organisationPersonId;
    }

    public void setOrganisationPersonId(Long organisationPersonId) {
        this.organisationPersonId = organisationPersonId;
    }

    public Long getObjectReleaseId() {
        return objectReleaseId;
    }

    public void setObjectReleaseId(Long objectReleaseId) {
        this.objectReleaseId = objectReleaseId;
    }

    public Long getObjectPlannerReleaseId() {
        return objectPlannerReleaseId;
    }

    public void setObjectPlannerReleaseId(Long objectPlannerReleaseId) {
        this.objectPlannerReleaseId = objectPlannerReleaseId;
    }

    public String getObjectReleaseString() {
        return objectReleaseString;
    }

    public void setObjectReleaseString(String objectReleaseString) {
        this.objectReleaseString = objectReleaseString;
    }

    public String getObjectPlannerReleaseString() {
        return objectPlannerReleaseString;
    }

    public void setObjectPlannerReleaseString(String objectPlannerReleaseString) {
        this.objectPlannerReleaseString = objectPlannerReleaseString;
    }

    public String getPlannerName() {
        return plannerName;
    }

    public void setPlannerName(String plannerName) {
        this.plannerName = plannerName;
    }
}
