/*
 * Plain serializable holder for one part of a default number pattern, mirroring DocumentNumberPart
 * field for field. The int and boolean fields start as 0 and false. A part that is never
 * configured therefore has position 0, field type 0, length 0 and is not part of the unique key,
 * while rule, format and separator stay null.
 */
package at.cdes.bo.data.number;

import java.io.Serializable;

/**
 * One part of a default document number pattern of a network type; see DocumentNumberPart.
 */
public class DocumentNumberPartDefault implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    /**
     * Serves as the sort key in DocumentNumberPartGroupDefault.getPartsSortedByPosition; parts
     * with equal positions come out in no defined order relative to each other.
     */
    private int position;
    private int fieldType;
    private String rule;
    private String format;
    private int length;
    private String seperator;
    private boolean uniqueKey;

    public DocumentNumberPartDefault() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getFieldType() {
        return fieldType;
    }

    public void setFieldType(int fieldType) {
        this.fieldType = fieldType;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public String getSeperator() {
        return seperator;
    }

    public void setSeperator(String seperator) {
        this.seperator = seperator;
    }

    public boolean isUniqueKey() {
        return uniqueKey;
    }

    public void setUniqueKey(boolean uniqueKey) {
        this.uniqueKey = uniqueKey;
    }
}
