package at.cdes.bo.data.project;

import java.io.Serializable;
import java.util.Comparator;

public class ProjectParticipantDateHistoryPartComparator implements Comparator, Serializable {

    private static final long serialVersionUID = 1L;

    public ProjectParticipantDateHistoryPartComparator(boolean flag) {
    }

    public int compare(Object o1, Object o2) {
        throw new UnsupportedOperationException("TODO compare");
    }
}
