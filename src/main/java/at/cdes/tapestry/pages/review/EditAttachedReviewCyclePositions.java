package at.cdes.tapestry.pages.review;

import java.util.Collection;
import at.cdes.bo.data.MatrixEditItem;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeInstanceImpl;
import at.cdes.bo.data.document.Document;
import at.cdes.tapestry.pages.CDESBasePage;

public abstract class EditAttachedReviewCyclePositions extends CDESBasePage {
    public void init(Document document, ReviewCycleNodeInstanceImpl reviewCycleNodeInstanceImpl, Collection<MatrixEditItem> collection) {
        throw new UnsupportedOperationException("TODO init");
    }

    public abstract Integer getDocumentVersionId();

    public abstract void setDocumentVersionId(Integer id);
}
