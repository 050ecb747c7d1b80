package at.cdes.tapestry.components.selections;

/**
 * The tabs of a tab list: each option is the value a page's selectTab listener receives, each label
 * the text of the tab.
 */
public abstract class TabSelectionModel extends AbstractSelectionModel {
}
