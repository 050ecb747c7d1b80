/*
 * Checks two document orderings. The number comparator sorts documents by number, and a document
 * type lists its subtypes by code. Entries without a number or code go last in both.
 */
package at.cdes.bo.data.document;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class DocumentComparatorsTest {

    private static Document document(Integer number) {
        DocumentImpl document = new DocumentImpl();
        document.setNumber(number);
        return document;
    }

    private static DocumentType type(int id, String code) {
        DocumentType type = new DocumentType();
        type.setId(id);
        type.setCode(code);
        return type;
    }

    @Test
    public void documentsByNumberWithoutNumberLast() {
        Document none = document(null);
        Document two = document(2);
        Document ten = document(10);
        List<Document> documents = new ArrayList<Document>(Arrays.asList(none, ten, two));
        Collections.sort(documents, new DocumentNumberComparator());
        // Numbers compare as numbers, so 2 comes before 10, and the document without a number is
        // last.
        assertEquals(Arrays.asList(two, ten, none), documents);
    }

    @Test
    public void subTypesSortedByCodeWithoutCodeLast() {
        DocumentType group = type(1, "A");
        DocumentType b = type(2, "B2");
        DocumentType a = type(3, "B1");
        DocumentType none = type(4, null);
        // The test fills the map returned by getDocumentTypes directly, so it relies on that map
        // being the type's own live collection.
        group.getDocumentTypes().put(b.getId(), b);
        group.getDocumentTypes().put(none.getId(), none);
        group.getDocumentTypes().put(a.getId(), a);
        // B1 sorts before B2 and the subtype without a code is last. The group's own code A is not
        // in the list, because only its subtypes are.
        assertEquals(Arrays.asList(a, b, none), group.getDocumentTypesSortedByCode());
    }
}
