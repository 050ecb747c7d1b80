/*
 * Checks how a master data set splits its document types into two lists. One holds the top-level
 * types, and the other holds all their subtypes gathered into one list. Both lists come back in
 * code order, and both are empty when no types are set.
 */
package at.cdes.bo.data.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import at.cdes.bo.data.document.DocumentType;

public class MasterDataSetTest {

    @Test
    public void splitsDocumentTypesIntoParentsAndSubtypes() {
        // Subtypes are added in reverse code order (P2 before P1), so the expected result shows
        // the set sorts them itself.
        DocumentType plans = type(1, "P", type(11, "P2"), type(12, "P1"));
        DocumentType docs = type(2, "D", type(21, "D1"));
        MasterDataSet set = new MasterDataSet();
        set.setDocumentTypes(map(plans, docs));

        // Parents come back by code, so D precedes P regardless of map order.
        assertEquals(Arrays.asList(docs, plans), set.getDocumentTypesParentOnly());
        // All subtypes from both parents are merged into one list. The expected order is D1, P1,
        // P2, which is code order.
        assertEquals(Arrays.asList(docs.getDocumentTypes().get(21), plans.getDocumentTypes().get(12),
                plans.getDocumentTypes().get(11)), set.getDocumentTypesSubtypesOnly());
    }

    @Test
    public void setWithoutDocumentTypesHasEmptyLists() {
        // A set whose document types were never given returns empty lists rather than null.
        assertTrue(new MasterDataSet().getDocumentTypesParentOnly().isEmpty());
        assertTrue(new MasterDataSet().getDocumentTypesSubtypesOnly().isEmpty());
    }

    private static DocumentType type(final int id, final String code, DocumentType... children) {
        // The child map is built once and captured, so every getDocumentTypes call returns the
        // same map.
        final Map<Integer, DocumentType> childMap = map(children);
        // DocumentType belongs to another package; its state is given by overriding the getters
        return new DocumentType() {
            private static final long serialVersionUID = 1L;

            @Override
            public Integer getId() {
                return id;
            }

            @Override
            public String getCode() {
                return code;
            }

            @Override
            public Map<Integer, DocumentType> getDocumentTypes() {
                return childMap;
            }
        };
    }

    /**
     * Keys are the types' ids, matching how the tests later fetch children with get(id).
     */
    private static Map<Integer, DocumentType> map(DocumentType... types) {
        Map<Integer, DocumentType> map = new HashMap<Integer, DocumentType>();
        for (DocumentType t : types) {
            map.put(t.getId(), t);
        }
        return map;
    }
}
