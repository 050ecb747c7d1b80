package at.cdes.bo.data.label;

/**
 * A text field with a fixed text.
 */
public class FreeTextLabelTextField extends TextField {

    private static final long serialVersionUID = 1L;

    private String text;

    public FreeTextLabelTextField() {
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
