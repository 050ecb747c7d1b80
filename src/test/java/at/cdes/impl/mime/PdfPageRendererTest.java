/*
 * Checks PdfPageRenderer's static methods against a two-page PDF that pdf() writes with PDFBox
 * into a temporary folder. Covered are page counting, rendering one page to PNG bytes or a
 * BufferedImage at a resolution and clockwise rotation, normalisation of rotation angles, and
 * refusal of a page past the end. Page indexes are zero-based in the calls, while the error
 * message counts pages from one.
 */
package at.cdes.impl.mime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PdfPageRendererTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A PDF with a portrait page 200 x 100 pt whose left half is black, and an empty second page. */
    private File pdf() throws IOException {
        File file = folder.newFile("plan.pdf");
        PDDocument document = new PDDocument();
        // Width 100 pt and height 200 pt, so the page is portrait.
        PDPage page = new PDPage(new PDRectangle(100, 200));
        document.addPage(page);
        PDPageContentStream content = new PDPageContentStream(document, page);
        // Fills x from 0 to 50 over the full height in the default black, which is the left half.
        content.addRect(0, 0, 50, 200);
        content.fill();
        content.close();
        // A blank second page, so the count is 2 and index 2 is past the end.
        document.addPage(new PDPage(PDRectangle.A4));
        document.save(file);
        document.close();
        return file;
    }

    @Test
    public void rendersFirstPageAsPngAtTheResolution() throws Exception {
        File pdf = pdf();
        assertEquals(2, PdfPageRenderer.pageCount(pdf));
        // Page 0, no rotation, 144 dpi: twice PDF's 72 pt per inch, so 100 x 200 pt becomes 200 x
        // 400 px.
        byte[] png = PdfPageRenderer.renderPng(pdf, 0, 0, 144);
        // 0x89 is the first byte of the PNG signature, so the bytes are a PNG.
        assertEquals((byte) 0x89, png[0]);
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(png));
        assertEquals(200, image.getWidth());
        assertEquals(400, image.getHeight());
        // Pixel x 20 lies in the black left half (0 to 100 px) and x 180 in the white right half;
        // the mask drops the alpha byte.
        assertEquals(0x000000, image.getRGB(20, 200) & 0xFFFFFF);
        assertEquals(0xFFFFFF, image.getRGB(180, 200) & 0xFFFFFF);
    }

    @Test
    public void rotatesClockwiseAndRefusesMissingPages() throws Exception {
        File pdf = pdf();
        // At 72 dpi one point is one pixel, and a quarter turn swaps the sides to 200 x 100.
        BufferedImage turned = PdfPageRenderer.renderPage(pdf, 0, 90, 72);
        assertEquals(200, turned.getWidth());
        assertEquals(100, turned.getHeight());
        // the black left half is on top after a clockwise quarter turn
        assertEquals(0x000000, turned.getRGB(100, 20) & 0xFFFFFF);
        // The lower half holds the former white right half.
        assertEquals(0xFFFFFF, turned.getRGB(100, 80) & 0xFFFFFF);
        // Angles wrap into 0 to 359, so -90 becomes 270 and 450 becomes 90.
        assertEquals(270, PdfPageRenderer.normalizeRotation(-90));
        assertEquals(90, PdfPageRenderer.normalizeRotation(450));
        // 170 is not a multiple of 90 and goes to the nearest quarter turn, 180.
        assertEquals(180, PdfPageRenderer.normalizeRotation(170));
        try {
            // Index 2 asks for a third page, which the document does not have, so an IOException
            // is expected.
            PdfPageRenderer.renderPage(pdf, 2, 0, 72);
            fail();
        } catch (IOException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("no page 3"));
        }
    }
}
