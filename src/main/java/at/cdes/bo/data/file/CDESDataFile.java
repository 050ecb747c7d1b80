package at.cdes.bo.data.file;

import java.io.Serializable;

public class CDESDataFile implements Serializable {

    private static final long serialVersionUID = 1L;
}
