package at.cdes.tapestry.pages.document;

import at.cdes.tapestry.pages.CDESBasePage;

public abstract class EditDocumentTypesDefault extends CDESBasePage {

    public void initParent(Integer id) {
        throw new UnsupportedOperationException("TODO initParent");
    }

    public void initParentless(Integer id) {
        throw new UnsupportedOperationException("TODO initParentless");
    }
}
