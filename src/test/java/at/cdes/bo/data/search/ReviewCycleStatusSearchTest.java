/*
 * Checks when a review cycle status search counts as empty. A new search has id 0 and the given
 * name, and setting any one filter criterion makes it non-empty.
 */
package at.cdes.bo.data.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Test;

public class ReviewCycleStatusSearchTest {

    @Test
    public void newSearchIsUnsavedAndEmpty() {
        ReviewCycleStatusSearch search = new ReviewCycleStatusSearch("Neue Suche");
        assertEquals(Integer.valueOf(0), search.getId());
        assertEquals("Neue Suche", search.getName());
        // Neither the project id nor a blank document name counts as a criterion, so the search
        // stays empty.
        search.setProjectId(7);
        search.setDocumentName("  ");
        assertTrue(search.isEmpty());
    }

    @Test
    public void anyCriterionMakesTheSearchNonEmpty() {
        ReviewCycleStatusSearch search = new ReviewCycleStatusSearch("s");
        search.setDocumentTypeId(3);
        assertFalse(search.isEmpty());

        search = new ReviewCycleStatusSearch("s");
        search.setDateTo(new Date());
        assertFalse(search.isEmpty());

        search = new ReviewCycleStatusSearch("s");
        search.setDocumentName("A-01");
        assertFalse(search.isEmpty());
    }
}
