package at.cdes.impl.batik;

import at.cdes.batik.BatikSvgException;
import at.cdes.batik.BatikSvgRendererOperations;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Renders SVG images to PNG with Batik.
 */
public class BatikSvgRendererOperationsImpl implements BatikSvgRendererOperations {

    public void renderPng(InputStream svg, OutputStream png, double width, double height, double dpi) throws BatikSvgException {
        throw new UnsupportedOperationException("renderPng");
    }
}
