/*
 * Stand-in for org.clazzes.ooo.engine.OOoFileConversionTicket (clazzes.org OpenOffice engine, not
 * served by any registry): converts the OpenDocument file oooFileName into targetFileName.
 */
package org.clazzes.ooo.engine;

import java.util.Locale;

public class OOoFileConversionTicket extends OOoFileTicket {

    public enum TargetFileType {
        PDF("pdf", "application/pdf"),
        ODT("odt", "application/vnd.oasis.opendocument.text"),
        ODS("ods", "application/vnd.oasis.opendocument.spreadsheet"),
        DOC("doc", "application/msword"),
        XLS("xls", "application/vnd.ms-excel");

        private final String extension;
        private final String mimeType;

        TargetFileType(String extension, String mimeType) {
            this.extension = extension;
            this.mimeType = mimeType;
        }

        /** The type for an extension such as "pdf" or ".PDF". */
        public static TargetFileType fromExtension(String extension) {
            String ext = extension.startsWith(".") ? extension.substring(1) : extension;
            return valueOf(ext.toUpperCase(Locale.ROOT));
        }

        public String toExtension() {
            return extension;
        }

        public String toMimeType() {
            return mimeType;
        }
    }

    private boolean keepOOoFile;
    private boolean keepTargetFile;
    private String oooFileName;
    private String targetFileName;
    private String targetPrettyName;
    private TargetFileType targetFileType;

    public boolean isKeepOOoFile() {
        return keepOOoFile;
    }

    public void setKeepOOoFile(boolean keepOOoFile) {
        this.keepOOoFile = keepOOoFile;
    }

    public boolean isKeepTargetFile() {
        return keepTargetFile;
    }

    public void setKeepTargetFile(boolean keepTargetFile) {
        this.keepTargetFile = keepTargetFile;
    }

    public String getOooFileName() {
        return oooFileName;
    }

    public void setOooFileName(String oooFileName) {
        this.oooFileName = oooFileName;
    }

    public String getTargetFileName() {
        return targetFileName;
    }

    public void setTargetFileName(String targetFileName) {
        this.targetFileName = targetFileName;
    }

    public String getTargetPrettyName() {
        return targetPrettyName;
    }

    public void setTargetPrettyName(String targetPrettyName) {
        this.targetPrettyName = targetPrettyName;
    }

    public TargetFileType getTargetFileType() {
        return targetFileType;
    }

    public void setTargetFileType(TargetFileType targetFileType) {
        this.targetFileType = targetFileType;
    }
}
