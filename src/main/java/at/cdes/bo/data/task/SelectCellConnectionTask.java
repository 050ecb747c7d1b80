package at.cdes.bo.data.task;

import at.cdes.bo.data.document.DocumentVersion;
import at.cdes.bo.data.object.ObjectPlanner;

public class SelectCellConnectionTask extends Task {

    private DocumentVersion documentVersion;
    private ObjectPlanner objectPlanner;

    public DocumentVersion getDocumentVersion() {
        return documentVersion;
    }

    public ObjectPlanner getObjectPlanner() {
        return objectPlanner;
    }
}
