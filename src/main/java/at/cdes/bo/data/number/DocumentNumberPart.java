package at.cdes.bo.data.number;

import java.io.Serializable;

public class DocumentNumberPart implements Serializable {

    private static final long serialVersionUID = 1L;

    private int fieldType;
    private String format;
    private Integer id;
    private int length;
    private Object position;
    private String rule;
    private String seperator;
    private boolean uniqueKey;

    public DocumentNumberPart() {
    }

    public int getFieldType() {
        return fieldType;
    }

    public String getFormat() {
        return format;
    }

    public Integer getId() {
        return id;
    }

    public int getLength() {
        return length;
    }

    public Object getPosition() {
        return position;
    }

    public String getRule() {
        return rule;
    }

    public String getSeperator() {
        return seperator;
    }

    public boolean isUniqueKey() {
        return uniqueKey;
    }
}
