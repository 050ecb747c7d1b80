package at.cdes.bo.data.document;

/**
 * The unreleased plan deliver catalogue of a sub-project, the one that is edited.
 */
public class DocumentListImpl extends DocumentList {

    private static final long serialVersionUID = 1L;
}
