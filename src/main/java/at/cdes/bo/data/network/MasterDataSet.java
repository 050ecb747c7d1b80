/*
 * Stores a network's master data as four id-keyed maps, alongside its id, name, owning network and
 * creation date. The maps start empty. Their getters return them as they are and their setters
 * replace them outright, so callers edit the live maps in place. Two derived views flatten the
 * document-type tree into sorted lists. The parent view sorts the map values by code. The subtype
 * view walks that sorted parent list and appends each parent's children, sorted the same way. Both
 * lists are rebuilt on every call, so they always reflect the current maps.
 */
package at.cdes.bo.data.network;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import at.cdes.bo.data.document.DocumentType;
import at.cdes.bo.data.number.DocumentNumberPartGroup;
import at.cdes.bo.data.object.ObjectType;
import at.cdes.bo.data.project.SubProjectType;

/**
 * A named set of master data of a network: document types, number patterns, object types and
 * sub-project types.
 */
public class MasterDataSet implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Orders document types by code with String.compareTo and treats a null code as the empty
     * string, so it sorts first. The comparison is by character, not by number: null, "B10" and
     * "B9" sort in exactly that order. Types with equal codes keep their incoming order because
     * Collections.sort is stable.
     */
    private static final Comparator<DocumentType> CODE_ORDER = new Comparator<DocumentType>() {
        public int compare(DocumentType t1, DocumentType t2) {
            String c1 = t1.getCode() != null ? t1.getCode() : "";
            String c2 = t2.getCode() != null ? t2.getCode() : "";
            return c1.compareTo(c2);
        }
    };

    private Integer id;
    private String name;
    private Network network;
    private Date created;
    /**
     * The maps start empty rather than null, but the setters store whatever they are given,
     * including null, so code reading these maps directly still has to check for null.
     */
    private Map<Integer, DocumentType> documentTypes = new HashMap<Integer, DocumentType>();
    private Map<Integer, DocumentNumberPartGroup> documentNumberPartGroups = new HashMap<Integer, DocumentNumberPartGroup>();
    private Map<Integer, ObjectType> objectTypes = new HashMap<Integer, ObjectType>();
    private Map<Integer, SubProjectType> subProjectTypes = new HashMap<Integer, SubProjectType>();

    public MasterDataSet() {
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

    public Network getNetwork() {
        return network;
    }

    public void setNetwork(Network network) {
        this.network = network;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    /**
     * The top-level document types (document type groups), keyed by document type id; each holds its
     * sub-types in {@link DocumentType#getDocumentTypes()}.
     */
    public Map<Integer, DocumentType> getDocumentTypes() {
        return documentTypes;
    }

    public void setDocumentTypes(Map<Integer, DocumentType> documentTypes) {
        this.documentTypes = documentTypes;
    }

    /**
     * The top-level document types, ordered by code.
     */
    public List<DocumentType> getDocumentTypesParentOnly() {
        // Builds a new list, so sorting it never reorders or alters the map; a null map gives an
        // empty list.
        List<DocumentType> parents = new ArrayList<DocumentType>();
        if (documentTypes != null) {
            parents.addAll(documentTypes.values());
        }
        // HashMap values come in no defined order, so this sort is what gives callers a repeatable
        // sequence.
        Collections.sort(parents, CODE_ORDER);
        return parents;
    }

    /**
     * The sub-types of all top-level document types, ordered by the code of their parent, then by their
     * own code.
     */
    public List<DocumentType> getDocumentTypesSubtypesOnly() {
        List<DocumentType> subtypes = new ArrayList<DocumentType>();
        // Reuses the code-sorted parents, so all children of one parent stay together in their
        // parent's position.
        for (DocumentType parent : getDocumentTypesParentOnly()) {
            if (parent.getDocumentTypes() != null) {
                // Copies the child map's values so that the sort leaves the parent's map
                // untouched. A parent whose child map is null adds nothing, and only direct
                // children are collected, never deeper levels.
                List<DocumentType> children = new ArrayList<DocumentType>(parent.getDocumentTypes().values());
                Collections.sort(children, CODE_ORDER);
                subtypes.addAll(children);
            }
        }
        return subtypes;
    }

    /**
     * Keyed by group id.
     */
    public Map<Integer, DocumentNumberPartGroup> getDocumentNumberPartGroups() {
        return documentNumberPartGroups;
    }

    public void setDocumentNumberPartGroups(Map<Integer, DocumentNumberPartGroup> documentNumberPartGroups) {
        this.documentNumberPartGroups = documentNumberPartGroups;
    }

    /**
     * Keyed by object type id.
     */
    public Map<Integer, ObjectType> getObjectTypes() {
        return objectTypes;
    }

    public void setObjectTypes(Map<Integer, ObjectType> objectTypes) {
        this.objectTypes = objectTypes;
    }

    /**
     * Keyed by sub-project type id.
     */
    public Map<Integer, SubProjectType> getSubProjectTypes() {
        return subProjectTypes;
    }

    public void setSubProjectTypes(Map<Integer, SubProjectType> subProjectTypes) {
        this.subProjectTypes = subProjectTypes;
    }
}
