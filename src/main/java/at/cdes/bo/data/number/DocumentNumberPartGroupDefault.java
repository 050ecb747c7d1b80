/*
 * Holds one default document number pattern for a network type: an id, a name, a renderer name and
 * its default parts in an id-keyed map. It has no network or master data set, unlike
 * DocumentNumberPartGroup. getPartsSortedByPosition returns the parts in ascending position in a
 * fresh list and leaves the map as it is.
 */
package at.cdes.bo.data.number;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A default document number pattern of a network type, copied into the networks of that type; see
 * DocumentNumberPartGroup.
 */
public class DocumentNumberPartGroupDefault implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private String name;
    /**
     * Matches DocumentNumberPartGroup's initial renderer name; the setter can replace it,
     * including with null.
     */
    private String rendererName = "DocumentNumber";
    private Map<Integer, DocumentNumberPartDefault> parts = new HashMap<Integer, DocumentNumberPartDefault>();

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

    public String getRendererName() {
        return rendererName;
    }

    public void setRendererName(String rendererName) {
        this.rendererName = rendererName;
    }

    public Map<Integer, DocumentNumberPartDefault> getParts() {
        return parts;
    }

    public void setParts(Map<Integer, DocumentNumberPartDefault> parts) {
        this.parts = parts;
    }

    public List<DocumentNumberPartDefault> getPartsSortedByPosition() {
        // A fresh list on each call, so sorting never disturbs the map; a null parts map gives an
        // empty list.
        List<DocumentNumberPartDefault> sorted = new ArrayList<DocumentNumberPartDefault>();
        if (parts != null) {
            sorted.addAll(parts.values());
        }
        Collections.sort(sorted, new Comparator<DocumentNumberPartDefault>() {
            public int compare(DocumentNumberPartDefault part0, DocumentNumberPartDefault part1) {
                // Sorts ascending by position, so positions 2, 0, 1 come out as 0, 1, 2. Equal
                // positions keep the HashMap's unspecified order, because Collections.sort is
                // stable.
                return Integer.compare(part0.getPosition(), part1.getPosition());
            }
        });
        return sorted;
    }
}
