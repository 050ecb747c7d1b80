package at.cdes.util;

import java.util.List;
import java.util.Locale;

import org.clazzes.util.comparators.InvalidExpressionSyntaxException;
import at.cdes.bo.data.review.ReviewCycleStatusListEntry;

public class ResultList<T0> {

    public List<ReviewCycleStatusListEntry> getSubList(int i0, int i1) {
        throw new UnsupportedOperationException("TODO getSubList");
    }

    public int size() {
        throw new UnsupportedOperationException("TODO size");
    }

    public void sort(Locale locale, String s, boolean flag) throws InvalidExpressionSyntaxException {
        throw new UnsupportedOperationException("TODO sort");
    }
}
