package at.cdes.bo.data.task;

/**
 * A done {@link SelectCellConnectionTask}.
 */
public class SelectCellConnectionTaskDone extends Task {

    private static final long serialVersionUID = 1L;
}
