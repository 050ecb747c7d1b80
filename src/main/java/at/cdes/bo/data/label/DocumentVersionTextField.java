package at.cdes.bo.data.label;

/**
 * A text field that shows a value of the document version the label is stamped on; fieldType says which
 * (as chosen with LabelTextFieldModel).
 */
public class DocumentVersionTextField extends TextField {

    private static final long serialVersionUID = 1L;

    private int fieldType;

    public DocumentVersionTextField() {
    }

    public int getFieldType() {
        return fieldType;
    }

    public void setFieldType(int fieldType) {
        this.fieldType = fieldType;
    }
}
