package at.cdes.bo.pdc;

import at.cdes.bo.data.project.Project;

public interface PDCNumberRegistry {

    boolean isObjectPlannerUniqueKey(Project project);
}
