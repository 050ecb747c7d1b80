/*
 * Stores one project-specific day off with its date and name. It implements Holiday, so it can be
 * passed wherever that type is expected alongside other holidays.
 */
package at.cdes.bo.data.project;

import java.io.Serializable;
import java.util.Date;
import at.cdes.bo.date.Holiday;

/**
 * A day off in a project besides the public holidays, not counted as working day in task deadlines.
 */
public class ProjectHoliday implements Serializable, Holiday {

    private static final long serialVersionUID = 1L;

    private Integer id;
    /**
     * Back reference to the owning project, whose holidays map keys this entry by its id. The two
     * sides are not kept in step by this class.
     */
    private Project project;
    /**
     * Stored as given, so any time-of-day part is kept and not cut off here.
     */
    private Date date;
    private String name;

    public ProjectHoliday() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Project getProject() {
        return project;
    }

    public void setProject(Project project) {
        this.project = project;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
