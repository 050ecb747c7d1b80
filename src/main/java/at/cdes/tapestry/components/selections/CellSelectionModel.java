package at.cdes.tapestry.components.selections;

import java.util.List;
import at.cdes.bo.data.cycle.cell.ReviewCycleCell;
import org.apache.tapestry.form.IPropertySelectionModel;

public class CellSelectionModel extends AbstractSelectionModel implements IPropertySelectionModel {

    public CellSelectionModel(List<ReviewCycleCell> list) {
    }

    public Object getOption(int index) {
        throw new UnsupportedOperationException("TODO getOption");
    }

    public String getLabel(int index) {
        throw new UnsupportedOperationException("TODO getLabel");
    }
}
