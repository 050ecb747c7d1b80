package at.cdes.bo.data.label;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import at.cdes.bo.data.document.DocumentType;

/**
 * One layout of a label: its text fields and the document types it is used for, both keyed by their id.
 * The default content is used for document types no content is assigned to.
 */
public class LabelContent implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private String name;
    private Label label;
    private int rotationAngle;
    private boolean renderableOutside;
    private boolean defaultContent;
    private boolean asBuiltUnchangedDestination;
    private Map<Integer, DocumentType> documentTypes = new HashMap<Integer, DocumentType>();
    private Map<Integer, TextField> textFields = new HashMap<Integer, TextField>();

    public LabelContent() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Label getLabel() {
        return label;
    }

    public void setLabel(Label label) {
        this.label = label;
    }

    /**
     * The rotation of the content in degrees (0, 90, 180 or 270).
     */
    public int getRotationAngle() {
        return rotationAngle;
    }

    public void setRotationAngle(int rotationAngle) {
        this.rotationAngle = rotationAngle;
    }

    /**
     * True if the content may be rendered outside of the plan.
     */
    public boolean isRenderableOutside() {
        return renderableOutside;
    }

    public void setRenderableOutside(boolean renderableOutside) {
        this.renderableOutside = renderableOutside;
    }

    public boolean isDefaultContent() {
        return defaultContent;
    }

    public void setDefaultContent(boolean defaultContent) {
        this.defaultContent = defaultContent;
    }

    /**
     * True if the content is used for plans taken over unchanged into an as-built sub-project.
     */
    public boolean isAsBuiltUnchangedDestination() {
        return asBuiltUnchangedDestination;
    }

    public void setAsBuiltUnchangedDestination(boolean asBuiltUnchangedDestination) {
        this.asBuiltUnchangedDestination = asBuiltUnchangedDestination;
    }

    public Map<Integer, DocumentType> getDocumentTypes() {
        return documentTypes;
    }

    public void setDocumentTypes(Map<Integer, DocumentType> documentTypes) {
        this.documentTypes = documentTypes;
    }

    public Map<Integer, TextField> getTextFields() {
        return textFields;
    }

    public void setTextFields(Map<Integer, TextField> textFields) {
        this.textFields = textFields;
    }
}
