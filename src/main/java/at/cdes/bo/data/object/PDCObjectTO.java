/*
 * Carries one object for the plan deliver catalogue overview tables: id, code and name plus a list
 * of PDCObjectPlannerTO, each holding its own entries, giving the nesting of object, then planner,
 * then entry that the tables walk.
 */
package at.cdes.bo.data.object;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An object in the plan deliver catalogue overview tables, with its object planners.
 */
public class PDCObjectTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private String code;
    private String name;
    /**
     * Created empty and handed out directly, so builders append planners to the returned list;
     * setObjectPlanners replaces it with the caller's list.
     */
    private List<PDCObjectPlannerTO> objectPlanners = new ArrayList<PDCObjectPlannerTO>();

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<PDCObjectPlannerTO> getObjectPlanners() {
        return objectPlanners;
    }

    public void setObjectPlanners(List<PDCObjectPlannerTO> objectPlanners) {
        this.objectPlanners = objectPlanners;
    }
}
