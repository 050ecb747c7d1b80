package at.cdes.tapestry.util.selection;

import java.io.Serializable;

import at.cdes.bo.data.document.DocumentType;

/**
 * A document type in a multi selection list, shown by code and name.
 */
public class DocumentTypeSelectionOption implements MultiSelectionOption, Serializable
{
    private static final long serialVersionUID = 1L;

    private DocumentType documentType;

    private boolean selected;

    private boolean wasSelected;

    public DocumentTypeSelectionOption(DocumentType documentType, boolean isSelected)
    {
        this.documentType = documentType;
        this.selected = isSelected;
        this.wasSelected = isSelected;
    }

    public DocumentType getDocumentType()
    {
        return documentType;
    }

    public Integer getId()
    {
        return documentType.getId();
    }

    public String getName()
    {
        return documentType.getCode() + " " + documentType.getName();
    }

    public boolean isSelected()
    {
        return selected;
    }

    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }

    public boolean isSelectionChanged()
    {
        return selected != wasSelected;
    }

    public boolean isGroup()
    {
        return false;
    }
}
