package at.cdes.bo.data.task;

public class ReviewableTaskDone extends Task {
}
