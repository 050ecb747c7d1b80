package at.cdes.util;

public class ConfigurationHelper {

    public static boolean isFileTypeSupportedForLabelSeeking(Object o) {
        throw new UnsupportedOperationException("TODO isFileTypeSupportedForLabelSeeking");
    }

    public static boolean isFileTypeSupportedForPreview(String s) {
        throw new UnsupportedOperationException("TODO isFileTypeSupportedForPreview");
    }
}
