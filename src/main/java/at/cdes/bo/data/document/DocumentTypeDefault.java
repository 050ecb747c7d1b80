package at.cdes.bo.data.document;

import at.cdes.bo.data.network.NetworkType;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A document type of a network type's default master data, copied into new master data sets.
 */
public class DocumentTypeDefault implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private String code;
    private String name;
    private NetworkType networkType;
    private Map<Integer, DocumentTypeDefault> documentTypeDefaults = new HashMap<Integer, DocumentTypeDefault>();

    /**
     * The network type of a default document type group; null for the types assigned to a group.
     */
    public NetworkType getNetworkType() {
        return networkType;
    }

    public void setNetworkType(NetworkType networkType) {
        this.networkType = networkType;
    }

    /**
     * The default document types assigned to this group, keyed by their id.
     */
    public Map<Integer, DocumentTypeDefault> getDocumentTypeDefaults() {
        return documentTypeDefaults;
    }

    public void setDocumentTypeDefaults(Map<Integer, DocumentTypeDefault> documentTypeDefaults) {
        this.documentTypeDefaults = documentTypeDefaults;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
