package at.cdes.bo.data.task;

import at.cdes.bo.data.document.Document;

public class ReviewCycleEntryTask extends Task {

    private Document document;

    public Document getDocument() {
        return document;
    }
}
