package at.cdes.bo.data.project;

import java.io.Serializable;

public class ProjectParticipantDateHistoryPart implements Serializable {

    private static final long serialVersionUID = 1L;
}
