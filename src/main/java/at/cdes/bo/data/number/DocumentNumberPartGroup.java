package at.cdes.bo.data.number;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import at.cdes.bo.data.network.MasterDataSet;
import at.cdes.bo.data.network.Network;

public class DocumentNumberPartGroup implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private MasterDataSet masterDataSet;
    private Map<Integer, DocumentNumberPart> parts;
    private List<DocumentNumberPart> partsSortedByPosition;
    private String rendererName;
    private Network network;

    public DocumentNumberPartGroup() {
    }

    public Integer getId() {
        return id;
    }

    public MasterDataSet getMasterDataSet() {
        return masterDataSet;
    }

    public Map<Integer, DocumentNumberPart> getParts() {
        return parts;
    }

    public List<DocumentNumberPart> getPartsSortedByPosition() {
        return partsSortedByPosition;
    }

    public String getRendererName() {
        return rendererName;
    }

    public void setNetwork(Network network) {
        this.network = network;
    }
}
