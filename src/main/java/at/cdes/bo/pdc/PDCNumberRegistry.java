package at.cdes.bo.pdc;

import at.cdes.bo.data.project.Project;

/**
 * Knows the rules of the document number pattern of a project that decide how plan deliver catalogue
 * entries are numbered.
 */
public interface PDCNumberRegistry {

    /**
     * True if the object planner code is part of the unique key of the document numbers, i.e. numbers are
     * unique per object planner only.
     */
    boolean isObjectPlannerUniqueKey(Project project);
}
