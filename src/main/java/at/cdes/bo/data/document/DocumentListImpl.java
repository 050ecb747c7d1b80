package at.cdes.bo.data.document;

public class DocumentListImpl extends DocumentList {
}
