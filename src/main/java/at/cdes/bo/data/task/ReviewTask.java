package at.cdes.bo.data.task;

import java.util.Calendar;
import at.cdes.bo.data.document.DocumentVersion;

public class ReviewTask extends DocumentVersionTask {

    private DocumentVersion documentVersion;
    private Calendar overallEndDate;

    public DocumentVersion getDocumentVersion() {
        return documentVersion;
    }

    public Calendar getOverallEndDate() {
        return overallEndDate;
    }
}
