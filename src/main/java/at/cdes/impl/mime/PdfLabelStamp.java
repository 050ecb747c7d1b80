package at.cdes.impl.mime;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType1Font;

/**
 * Stamps a label (Planschild) of text lines onto the first page of a PDF with PDFBox: a white box with a black
 * frame whose lower right corner is the label position of the plan, or the lower right corner of the page.
 */
public final class PdfLabelStamp {

    private static final float SIZE = 8, LEADING = 10, PADDING = 4;

    private PdfLabelStamp() {
    }

    /** The PDF with the lines stamped; x and y (may be null) are the lower right corner of the label. */
    public static byte[] stamp(byte[] pdf, List<String> lines, Double x, Double y) throws IOException {
        try (PDDocument document = PDDocument.load(pdf)) {
            PDPage page = document.getPage(0);
            PDRectangle box = page.getMediaBox();
            PDType1Font font = PDType1Font.HELVETICA;
            List<String> texts = new ArrayList<String>();
            float width = 0;
            for (String line : lines) {
                StringBuilder text = new StringBuilder();
                for (char c : line.toCharArray()) {
                    try {
                        font.encode(String.valueOf(c));
                        text.append(c);
                    } catch (IllegalArgumentException e) {
                        text.append('?');
                    }
                }
                texts.add(text.toString());
                width = Math.max(width, font.getStringWidth(text.toString()) / 1000 * SIZE);
            }
            float w = width + 2 * PADDING, h = texts.size() * LEADING + 2 * PADDING;
            float left = (x != null ? x.floatValue() : box.getUpperRightX()) - w;
            float bottom = y != null ? y.floatValue() : box.getLowerLeftY();
            try (PDPageContentStream out = new PDPageContentStream(document, page, PDPageContentStream.AppendMode.APPEND, true, true)) {
                out.setNonStrokingColor(Color.WHITE);
                out.setStrokingColor(Color.BLACK);
                out.addRect(left, bottom, w, h);
                out.fillAndStroke();
                out.setNonStrokingColor(Color.BLACK);
                out.beginText();
                out.setFont(font, SIZE);
                out.setLeading(LEADING);
                out.newLineAtOffset(left + PADDING, bottom + h - PADDING - SIZE);
                for (String text : texts) {
                    out.showText(text);
                    out.newLine();
                }
                out.endText();
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            document.save(bytes);
            return bytes.toByteArray();
        }
    }
}
