/*
 * A stateless comparator over Document.getNumber(), holding only serialVersionUID, so one instance
 * can serve any number of sorts.
 */
package at.cdes.bo.data.document;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Orders plan deliver catalogue entries by their number, entries without a number last.
 */
public class DocumentNumberComparator implements Comparator<Document>, Serializable {

    private static final long serialVersionUID = 1L;

    public DocumentNumberComparator() {
    }

    public int compare(Document document0, Document document1) {
        Integer number0 = document0.getNumber();
        Integer number1 = document1.getNumber();
        // With numbers 5 and null, compare returns -1, so 5 comes first; two null numbers compare
        // equal.
        if (number0 == null) {
            return number1 == null ? 0 : 1;
        }
        if (number1 == null) {
            return -1;
        }
        return number0.compareTo(number1);
    }
}
