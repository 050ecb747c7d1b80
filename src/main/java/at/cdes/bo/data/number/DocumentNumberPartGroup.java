/*
 * Holds one document number pattern: an id, a name, its owning network, a master data set, a
 * renderer name and its parts in an id-keyed map. The renderer name starts as "DocumentNumber" and
 * the parts map starts empty. The parts map is returned as the live map, so edits go straight into
 * the group. getPartsSortedByPosition copies the parts into a new list in ascending position
 * without touching that map.
 */
package at.cdes.bo.data.number;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import at.cdes.bo.data.network.MasterDataSet;
import at.cdes.bo.data.network.Network;

/**
 * A document number pattern (Plannummernschema) of a network: its parts keyed by their id, the master data
 * set its rules refer to, and the name of the renderer component
 * (at.cdes.tapestry.components.selections.pdc.&lt;rendererName&gt;Component).
 */
public class DocumentNumberPartGroup implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private String name;
    private Network network;
    private MasterDataSet masterDataSet;
    /**
     * Initial renderer name for a new group; the setter can replace it, including with null.
     */
    private String rendererName = "DocumentNumber";
    private Map<Integer, DocumentNumberPart> parts = new HashMap<Integer, DocumentNumberPart>();

    public DocumentNumberPartGroup() {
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

    public MasterDataSet getMasterDataSet() {
        return masterDataSet;
    }

    public void setMasterDataSet(MasterDataSet masterDataSet) {
        this.masterDataSet = masterDataSet;
    }

    public String getRendererName() {
        return rendererName;
    }

    public void setRendererName(String rendererName) {
        this.rendererName = rendererName;
    }

    public Map<Integer, DocumentNumberPart> getParts() {
        return parts;
    }

    public void setParts(Map<Integer, DocumentNumberPart> parts) {
        this.parts = parts;
    }

    public List<DocumentNumberPart> getPartsSortedByPosition() {
        // Builds a new list on each call, so callers may reorder it freely; a null parts map gives
        // an empty list.
        List<DocumentNumberPart> sorted = new ArrayList<DocumentNumberPart>();
        if (parts != null) {
            sorted.addAll(parts.values());
        }
        Collections.sort(sorted, new Comparator<DocumentNumberPart>() {
            public int compare(DocumentNumberPart part0, DocumentNumberPart part1) {
                // Integer.compare avoids the overflow that subtracting two extreme positions could
                // hit. For example, positions 3, 1, 2 come out as 1, 2, 3, and parts with equal
                // positions keep their unspecified HashMap order.
                return Integer.compare(part0.getPosition(), part1.getPosition());
            }
        });
        return sorted;
    }
}
