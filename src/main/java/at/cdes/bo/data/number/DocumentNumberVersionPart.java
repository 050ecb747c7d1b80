package at.cdes.bo.data.number;

import java.io.Serializable;

/**
 * The version part of the document numbers of a review cycle: the lengths of the version parts A and B
 * (digit strings, so part A ranges from 0 to 10^partALength - 1).
 */
public class DocumentNumberVersionPart implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private int partALength;
    private int partBLength;

    public DocumentNumberVersionPart() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getPartALength() {
        return partALength;
    }

    public void setPartALength(int partALength) {
        this.partALength = partALength;
    }

    public int getPartBLength() {
        return partBLength;
    }

    public void setPartBLength(int partBLength) {
        this.partBLength = partBLength;
    }
}
