package at.cdes.bo.data.file;

import java.io.Serializable;

/**
 * A file produced by a queued service job (e.g. a plan archive) and offered for download.
 */
public class CDESDataFile implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private String fileName;
    private String mimeType;
    private String path;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * The name the file is offered for download under.
     */
    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    /**
     * Where the file is stored in the data directory.
     */
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
