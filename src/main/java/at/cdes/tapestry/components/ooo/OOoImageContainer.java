package at.cdes.tapestry.components.ooo;

import org.apache.tapestry.IAsset;

/**
 * An image to be embedded into a rendered OpenDocument file under its inline file name.
 */
public class OOoImageContainer {

    private final IAsset imageAsset;
    private final String inlineFilename;

    public OOoImageContainer(String inlineFilename, IAsset imageAsset) {
        this.inlineFilename = inlineFilename;
        this.imageAsset = imageAsset;
    }

    public IAsset getImageAsset() {
        return imageAsset;
    }

    public String getInlineFilename() {
        return inlineFilename;
    }
}
