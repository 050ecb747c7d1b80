package at.cdes.tapestry.components.selections;

import java.util.List;

import org.apache.tapestry.form.IPropertySelectionModel;

/**
 * A selection model over a list of items: the value of an option is its index in the list.
 */
public abstract class AbstractSelectionModel implements IPropertySelectionModel {

    protected List<Object> itemList;

    public int getOptionCount() {
        return itemList.size();
    }

    public String getValue(int index) {
        return String.valueOf(index);
    }

    public Object translateValue(String value) {
        return value == null || value.length() == 0 ? null : getOption(Integer.parseInt(value));
    }
}
