/*
 * Double dispatch for checked frontend exceptions: each shown subclass calls visit(this) in
 * accept, and overload resolution on its static type selects the method here. A new subclass
 * written the same way needs its own overload in this interface, and every implementing visitor
 * must then provide it, or the code will not compile.
 */
package at.cdes.service.exception;

public interface FrontendExceptionVisitor {

    void visit(Challenge1AreadyUsedException e);

    void visit(Challenge1NotFoundException e);

    void visit(Challenge2EnrolementException e);

    void visit(LockedException e);

    void visit(MimeHPGSError e);

    void visit(MimeDRMError e);

    void visit(MimeSeekIOError e);

    void visit(MimeSeekTimeout e);

    void visit(NewPasswordEmptyException e);

    void visit(NewPasswordsDifferException e);

    void visit(NoPasswordException e);

    void visit(OutdatedRedliningException e);

    void visit(ProposedLoginBlockedException e);

    void visit(ProposedLoginEmptyException e);

    void visit(SecurityQuestionEmptyException e);

    void visit(UnkownLoginException e);

    void visit(UserNotLoggedInException e);

    void visit(WrongPasswordException e);

    void visit(MissingContractorRoleException e);

    void visit(DuplicateEntryException e);

    void visit(RedirectLoginException e);
}
