package at.cdes.bo.data.search;

public class ReviewCycleStatusSearch extends Search {

    private Integer id;
    private Integer projectId;
    private boolean empty;
    private Object documentTypeId;

    public ReviewCycleStatusSearch(String s) {
    }

    public Integer getId() {
        return id;
    }

    public Integer getProjectId() {
        return projectId;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setDocumentTypeId(Object o) {
        this.documentTypeId = o;
    }

    public void setProjectId(Integer id) {
        this.projectId = id;
    }
}
