package at.cdes.bo.data.network;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;
import at.cdes.bo.data.number.DocumentNumberPartGroup;
import at.cdes.bo.data.object.ObjectType;
import at.cdes.bo.data.project.SubProjectType;

public class MasterDataSet implements Serializable {

    private static final long serialVersionUID = 1L;

    private Map<Integer, DocumentNumberPartGroup> documentNumberPartGroups;
    private List documentTypesParentOnly;
    private List documentTypesSubtypesOnly;
    private Integer id;
    private Map<Integer, ObjectType> objectTypes;
    private Map<Integer, SubProjectType> subProjectTypes;
    private Date created;
    private Network network;

    public MasterDataSet() {
    }

    public Map<Integer, DocumentNumberPartGroup> getDocumentNumberPartGroups() {
        return documentNumberPartGroups;
    }

    public List getDocumentTypesParentOnly() {
        return documentTypesParentOnly;
    }

    public List getDocumentTypesSubtypesOnly() {
        return documentTypesSubtypesOnly;
    }

    public Integer getId() {
        return id;
    }

    public Map<Integer, ObjectType> getObjectTypes() {
        return objectTypes;
    }

    public Map<Integer, SubProjectType> getSubProjectTypes() {
        return subProjectTypes;
    }

    public void setCreated(Date date) {
        this.created = date;
    }

    public void setNetwork(Network network) {
        this.network = network;
    }
}
