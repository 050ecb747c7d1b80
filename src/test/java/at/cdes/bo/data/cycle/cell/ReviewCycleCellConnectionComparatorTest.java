/*
 * Checks that the connection comparator orders cell connections by the position of their
 * destination cell. Connections to the same destination are ordered by ascending id. A destination
 * without a position comes after positioned ones, and a connection without a destination comes
 * last.
 */
package at.cdes.bo.data.cycle.cell;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class ReviewCycleCellConnectionComparatorTest {

    private static ReviewCycleCellConnection connection(Integer id, ReviewCycleCell destination) {
        ReviewCycleCellConnection connection = new ReviewCycleCellConnection();
        connection.setId(id);
        connection.setDestinationCell(destination);
        return connection;
    }

    private static ReviewCycleCell cell(Integer id, Integer position) {
        ReviewCycleCell cell = new ReviewCycleCell();
        cell.setId(id);
        cell.setPosition(position);
        return cell;
    }

    @Test
    public void orderedByDestinationPositionThenById() {
        ReviewCycleCell late = cell(1, 5);
        ReviewCycleCell early = cell(2, 1);
        List<ReviewCycleCellConnection> connections = new ArrayList<ReviewCycleCellConnection>(Arrays.asList(
                connection(1, null), connection(2, late), connection(4, early), connection(3, early),
                connection(5, cell(3, null))));
        Collections.sort(connections, new ReviewCycleCellConnectionComparator());

        List<Integer> ids = new ArrayList<Integer>();
        for (ReviewCycleCellConnection connection : connections) {
            ids.add(connection.getId());
        }
        // Connections 3 and 4 both point to the position 1 cell and go first in id order.
        // Connection 2 points to position 5. Connection 5's destination has no position.
        // Connection 1 has no destination at all and ends the list.
        assertEquals(Arrays.asList(3, 4, 2, 5, 1), ids);
    }
}
