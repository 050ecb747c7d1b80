package at.cdes.tapestry.components.selections;

import java.util.ArrayList;
import java.util.List;

/**
 * The tabs of a tab list: each option is the value a page's selectTab listener receives, each label
 * the text of the tab.
 */
public abstract class TabSelectionModel extends AbstractSelectionModel {

    private final List<String> labels = new ArrayList<String>();

    protected TabSelectionModel() {
        itemList = new ArrayList<Object>();
    }

    protected void addTab(Object tab, String label) {
        itemList.add(tab);
        labels.add(label);
    }

    public Object getOption(int index) {
        return itemList.get(index);
    }

    public String getLabel(int index) {
        return labels.get(index);
    }
}
