package at.cdes.bo.data.number;

import java.io.Serializable;

public class DocumentNumberPartDefault implements Serializable {

    private static final long serialVersionUID = 1L;

    private int fieldType;

    public int getFieldType() {
        return fieldType;
    }
}
