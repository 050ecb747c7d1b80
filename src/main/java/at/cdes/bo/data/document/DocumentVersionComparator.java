/*
 * Builds a total order for document versions by chaining four keys, each consulted only when all
 * earlier ones tie, with null sorting before any value at every step. Version parts are compared
 * as BigInteger only when both are non-empty digit strings, so "9" precedes "10", while "10"
 * against "A" falls back to plain String order.
 */
package at.cdes.bo.data.document;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Comparator;

/**
 * Orders document versions by version number, oldest first: by version part A, then part B (compared as
 * numbers when both are digit strings), then by upload time and id.
 */
public class DocumentVersionComparator implements Comparator<DocumentVersion>, Serializable {

    private static final long serialVersionUID = 1L;

    public DocumentVersionComparator() {
    }

    public int compare(DocumentVersion documentVersion0, DocumentVersion documentVersion1) {
        int result = compareParts(documentVersion0.getVersionPartA(), documentVersion1.getVersionPartA());
        if (result == 0) {
            result = compareParts(documentVersion0.getVersionPartB(), documentVersion1.getVersionPartB());
        }
        if (result == 0) {
            result = compareNullsFirst(documentVersion0.getUploaded(), documentVersion1.getUploaded());
        }
        if (result == 0) {
            result = compareNullsFirst(documentVersion0.getId(), documentVersion1.getId());
        }
        return result;
    }

    private static int compareParts(String part0, String part1) {
        if (part0 != null && part1 != null && isNumber(part0) && isNumber(part1)) {
            // Leading zeros vanish here: "007" and "7" tie, so part B decides.
            return new BigInteger(part0).compareTo(new BigInteger(part1));
        }
        return compareNullsFirst(part0, part1);
    }

    private static boolean isNumber(String s) {
        // An empty part is not a number, so "" against "3" is compared as strings and "" comes
        // first.
        if (s.isEmpty()) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isDigit(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    private static <T extends Comparable<T>> int compareNullsFirst(T value0, T value1) {
        if (value0 == null) {
            // Two nulls tie, so the next key can decide.
            return value1 == null ? 0 : -1;
        }
        if (value1 == null) {
            return 1;
        }
        return value0.compareTo(value1);
    }
}
