package at.cdes.impl.mime;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.ImageType;
import org.apache.pdfbox.rendering.PDFRenderer;

/**
 * Renders pages of PDF files as PNG with PDFBox, for the previews.
 */
public final class PdfPageRenderer {

    private PdfPageRenderer() {
    }

    /** The rotation in degrees as one of 0, 90, 180, 270 (turned to the nearest right angle, clockwise). */
    public static int normalizeRotation(int rotation) {
        int quarter = Math.round(rotation / 90f);
        return ((quarter % 4) + 4) % 4 * 90;
    }

    /** The number of pages of the PDF. */
    public static int pageCount(File pdf) throws IOException {
        PDDocument document = PDDocument.load(pdf);
        try {
            return document.getNumberOfPages();
        } finally {
            document.close();
        }
    }

    /**
     * The page (0 for the first) of the PDF as RGB image at the resolution, turned clockwise by the rotation.
     *
     * @throws IOException if the file is no PDF or has no such page
     */
    public static BufferedImage renderPage(File pdf, int page, int rotation, float dpi) throws IOException {
        PDDocument document = PDDocument.load(pdf);
        try {
            if (page < 0 || page >= document.getNumberOfPages()) {
                throw new IOException("PDF " + pdf.getName() + " has no page " + (page + 1));
            }
            return rotate(new PDFRenderer(document).renderImageWithDPI(page, dpi, ImageType.RGB), normalizeRotation(rotation));
        } finally {
            document.close();
        }
    }

    /** {@link #renderPage} as PNG bytes. */
    public static byte[] renderPng(File pdf, int page, int rotation, float dpi) throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(renderPage(pdf, page, rotation, dpi), "png", png);
        return png.toByteArray();
    }

    static BufferedImage rotate(BufferedImage image, int degrees) {
        if (degrees == 0) {
            return image;
        }
        boolean quarter = degrees % 180 != 0;
        int w = quarter ? image.getHeight() : image.getWidth(), h = quarter ? image.getWidth() : image.getHeight();
        BufferedImage rotated = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = rotated.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
        AffineTransform transform = new AffineTransform();
        transform.translate(w / 2d, h / 2d);
        transform.rotate(Math.toRadians(degrees));
        transform.translate(-image.getWidth() / 2d, -image.getHeight() / 2d);
        g.drawImage(image, transform, null);
        g.dispose();
        return rotated;
    }
}
