package at.cdes.batik;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Renders SVG images to PNG, for browsers without SVG support and for OpenOffice exports. Looked up as bean
 * "batikSvgRendererOperations".
 */
public interface BatikSvgRendererOperations {

    /**
     * Writes the SVG image read from {@code svg} as PNG to {@code png}.
     *
     * @param width the width of the image in SVG user units
     * @param height the height of the image in SVG user units
     * @param dpi the resolution of the PNG in dots per inch
     */
    void renderPng(InputStream svg, OutputStream png, double width, double height, double dpi) throws BatikSvgException;
}
