package at.cdes.tapestry.util.selection;

public class DefaultMultiSelectionOptionGroup {

    private String name;

    public DefaultMultiSelectionOptionGroup(Integer id, String s) {
    }

    public String getName() {
        return name;
    }

    public void isEnd() {
        throw new UnsupportedOperationException("TODO isEnd");
    }
}
