/*
 * Compares position definitions by name with a Collator for the default locale, putting null names
 * after all named ones; two null names compare as equal.
 */
package at.cdes.bo.data.object;

import java.io.Serializable;
import java.text.Collator;
import java.util.Comparator;

/**
 * Orders object planner position definitions by name (Collator of the default locale), definitions without
 * a name last.
 */
public class ObjectPlannerPositionDefinitionNameComparator
        implements Comparator<ObjectPlannerPositionDefinition>, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Transient and created lazily in compare, so after deserialization the next comparison simply
     * builds a new Collator.
     */
    private transient Collator collator;

    public ObjectPlannerPositionDefinitionNameComparator() {
    }

    public int compare(ObjectPlannerPositionDefinition definition0, ObjectPlannerPositionDefinition definition1) {
        // The definitions themselves must not be null; only their names may be.
        String name0 = definition0.getName();
        String name1 = definition1.getName();
        if (name0 == null) {
            // Example: names null and "A" give 1, so the definition without a name sorts after
            // "A".
            return name1 == null ? 0 : 1;
        }
        if (name1 == null) {
            return -1;
        }
        if (collator == null) {
            collator = Collator.getInstance();
        }
        return collator.compare(name0, name1);
    }
}
