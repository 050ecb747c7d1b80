package at.cdes.bo.data.number;

import java.io.Serializable;

/**
 * One part of a document number pattern (Plannummernschema).
 */
public class DocumentNumberPart implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private int position;
    private int fieldType;
    private String rule;
    private String format;
    private int length;
    private String seperator;
    private boolean uniqueKey;

    public DocumentNumberPart() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * The place of the part in the document number, parts are rendered in ascending order.
     */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * How the part is rendered: 0 static text, 1 input field, 2 document number, 3 document type,
     * 4 document type group (see DocumentNumberComponent).
     */
    public int getFieldType() {
        return fieldType;
    }

    public void setFieldType(int fieldType) {
        this.fieldType = fieldType;
    }

    /**
     * The OGNL expression that computes the value of the part (e.g. "document.number").
     */
    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    /**
     * The java.util.Formatter pattern the value is formatted with, or null.
     */
    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    /**
     * The maximum length of the value, 0 for no limit.
     */
    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    /**
     * The text between this part and the next one.
     */
    public String getSeperator() {
        return seperator;
    }

    public void setSeperator(String seperator) {
        this.seperator = seperator;
    }

    /**
     * True if the part belongs to the key that must be unique among the documents.
     */
    public boolean isUniqueKey() {
        return uniqueKey;
    }

    public void setUniqueKey(boolean uniqueKey) {
        this.uniqueKey = uniqueKey;
    }
}
