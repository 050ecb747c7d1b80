package at.cdes.bo.data.order.orig;

import at.cdes.bo.data.order.OrderItem;

/**
 * An item of an original document order: the original file of a document version, ordered for a receiver.
 */
public class OriginalDocumentOrderItem extends OrderItem {

    private static final long serialVersionUID = 1L;
}
