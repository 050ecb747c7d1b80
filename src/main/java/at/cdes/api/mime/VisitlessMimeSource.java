package at.cdes.api.mime;

import at.cdes.preview.api.IMimeInputStream;

public class VisitlessMimeSource {

    private String actionName;
    private boolean editable;

    public String getActionName() {
        return actionName;
    }

    public Object getDestinationObject(Object[] objects) {
        throw new UnsupportedOperationException("TODO getDestinationObject");
    }

    public String getDocumentVersionFileName(Object[] objects, String s, boolean flag) {
        throw new UnsupportedOperationException("TODO getDocumentVersionFileName");
    }

    public IMimeInputStream getMimeStream(Object[] objects) {
        throw new UnsupportedOperationException("TODO getMimeStream");
    }

    public boolean isEditable() {
        return editable;
    }
}
