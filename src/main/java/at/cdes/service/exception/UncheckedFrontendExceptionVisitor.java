/*
 * Double dispatch for unchecked frontend exceptions: each shown subclass calls visit(this) in
 * accept, so a new subclass written the same way needs an overload here and in every implementing
 * visitor.
 */
package at.cdes.service.exception;

public interface UncheckedFrontendExceptionVisitor {

    void visit(ActionValidationException e);

    void visit(DefaultException e);

    void visit(DocumentListException e);

    void visit(DocumentNameNotUniqueException e);

    void visit(NoCertificateException e);

    void visit(NoIdException e);

    void visit(NoReviewCyclesException e);

    void visit(ObjectListException e);

    void visit(OrderException e);

    void visit(ReviewException e);

    void visit(UncheckedWrapperException e);

    void visit(ReadOnlyException e);
}
