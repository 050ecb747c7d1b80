package at.cdes.tapestry.pages.document;

import at.cdes.tapestry.pages.CDESBasePage;

public abstract class EditDocumentTypes extends CDESBasePage {

    public void initParent(Integer id0, Integer id1) {
        throw new UnsupportedOperationException("TODO initParent");
    }

    public void initParentless(Integer id) {
        throw new UnsupportedOperationException("TODO initParentless");
    }
}
