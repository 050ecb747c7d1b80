package at.cdes.oldGwtDto;

public class ProjectDTO {

    private Integer id;

    public Integer getId() {
        return id;
    }
}
