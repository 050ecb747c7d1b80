/*
 * Renders an SVG stream to a PNG stream with Batik's PNG transcoder, sizing the image from user
 * units and a dpi value, and reports a failed transcoding as a BatikSvgException.
 */
package at.cdes.impl.batik;

import at.cdes.batik.BatikSvgException;
import at.cdes.batik.BatikSvgRendererOperations;

import java.io.InputStream;
import java.io.OutputStream;

import org.apache.batik.transcoder.TranscoderException;
import org.apache.batik.transcoder.TranscoderInput;
import org.apache.batik.transcoder.TranscoderOutput;
import org.apache.batik.transcoder.image.ImageTranscoder;
import org.apache.batik.transcoder.image.PNGTranscoder;

/**
 * Renders SVG images to PNG with Batik.
 */
public class BatikSvgRendererOperationsImpl implements BatikSvgRendererOperations {

    /** The PNG is width x height user units at 72 dpi, scaled by dpi / 72, on white. */
    public void renderPng(InputStream svg, OutputStream png, double width, double height, double dpi) throws BatikSvgException {
        PNGTranscoder transcoder = new PNGTranscoder();
        // A dpi of zero or below falls back to 72 dpi, so the scale is 1; 144 dpi gives a scale of
        // 2, and a width of 100 becomes 200 pixels.
        double scale = dpi > 0 ? dpi / 72d : 1d;
        // Rounded to whole pixels and kept at 1 or more, so a width of 0.2 at 72 dpi, which rounds
        // to 0, still gives a 1-pixel image.
        transcoder.addTranscodingHint(ImageTranscoder.KEY_WIDTH, (float) Math.max(1, Math.round(width * scale)));
        transcoder.addTranscodingHint(ImageTranscoder.KEY_HEIGHT, (float) Math.max(1, Math.round(height * scale)));
        // Without this hint, the parts of the SVG that draw nothing stay transparent in the PNG.
        transcoder.addTranscodingHint(ImageTranscoder.KEY_BACKGROUND_COLOR, java.awt.Color.WHITE);
        try {
            TranscoderInput input = new TranscoderInput(svg);
            input.setURI("file:/cdes.svg");
            transcoder.transcode(input, new TranscoderOutput(png));
        } catch (TranscoderException e) {
            throw new BatikSvgException("SVG could not be rendered as PNG", e);
        }
    }
}
