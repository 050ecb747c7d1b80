/*
 * Checks which file types ConfigurationHelper accepts. Preview takes pdf and the raster types png,
 * jpg, jpeg, gif, tif and tiff in any case, with or without a leading dot, and refuses dwg, docx,
 * svg, a blank type and null. Label seeking takes only pdf.
 */
package at.cdes.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ConfigurationHelperTest {

    @Test
    public void previewSupportsPdfAndRasterImagesInAnyNotation() {
        for (String type : new String[] {"pdf", ".PDF", "png", "Jpg", ".jpeg", "gif", "tif", "TIFF"}) {
            assertTrue(type, ConfigurationHelper.isFileTypeSupportedForPreview(type));
        }
        for (String type : new String[] {"dwg", "docx", ".svg", "", null}) {
            assertFalse(String.valueOf(type), ConfigurationHelper.isFileTypeSupportedForPreview(type));
        }
    }

    @Test
    public void labelSeekingSupportsOnlyPdf() {
        assertTrue(ConfigurationHelper.isFileTypeSupportedForLabelSeeking("pdf"));
        assertTrue(ConfigurationHelper.isFileTypeSupportedForLabelSeeking(".Pdf"));
        assertFalse(ConfigurationHelper.isFileTypeSupportedForLabelSeeking("png"));
        assertFalse(ConfigurationHelper.isFileTypeSupportedForLabelSeeking(null));
    }
}
