package at.cdes.util;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Which file types the previews and the label seeking can handle. A file type is given as its extension,
 * with or without the leading dot, in any case.
 */
public class ConfigurationHelper {

    private static final Set<String> PREVIEW_TYPES = new HashSet<String>(
            Arrays.asList("pdf", "png", "jpg", "jpeg", "gif", "tif", "tiff"));

    private static final Set<String> LABEL_SEEKING_TYPES = new HashSet<String>(Arrays.asList("pdf"));

    private ConfigurationHelper() {
    }

    public static boolean isFileTypeSupportedForPreview(String fileType) {
        return PREVIEW_TYPES.contains(normalize(fileType));
    }

    public static boolean isFileTypeSupportedForLabelSeeking(String fileType) {
        return LABEL_SEEKING_TYPES.contains(normalize(fileType));
    }

    private static String normalize(String fileType) {
        if (fileType == null) {
            return null;
        }
        String extension = fileType.trim().toLowerCase(Locale.ROOT);
        return extension.startsWith(".") ? extension.substring(1) : extension;
    }
}
