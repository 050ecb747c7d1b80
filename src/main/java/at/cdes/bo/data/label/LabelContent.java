package at.cdes.bo.data.label;

import java.io.Serializable;
import java.util.Map;

public class LabelContent implements Serializable {

    private static final long serialVersionUID = 1L;

    private Map documentTypes;
    private Integer id;
    private Label label;
    private String name;
    private int rotationAngle;
    private Map<Integer, TextField> textFields;
    private boolean renderableOutside;

    public LabelContent() {
    }

    public Map getDocumentTypes() {
        return documentTypes;
    }

    public Integer getId() {
        return id;
    }

    public Label getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public int getRotationAngle() {
        return rotationAngle;
    }

    public Map<Integer, TextField> getTextFields() {
        return textFields;
    }

    public boolean isRenderableOutside() {
        return renderableOutside;
    }

    public void setLabel(Label label) {
        this.label = label;
    }

    public void setRotationAngle(int i) {
        this.rotationAngle = i;
    }
}
