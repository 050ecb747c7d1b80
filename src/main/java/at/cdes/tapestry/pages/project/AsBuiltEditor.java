package at.cdes.tapestry.pages.project;

import at.cdes.tapestry.pages.CDESBasePage;

public abstract class AsBuiltEditor extends CDESBasePage {

    public void init(Integer id) {
        throw new UnsupportedOperationException("TODO init");
    }
}
