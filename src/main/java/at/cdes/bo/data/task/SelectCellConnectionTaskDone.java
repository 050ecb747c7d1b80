package at.cdes.bo.data.task;

public class SelectCellConnectionTaskDone extends Task {
}
