package at.cdes.tapestry.pages.login;

import at.cdes.service.exception.UnkownLoginException;
import at.cdes.tapestry.pages.CDESBasePage;

import org.apache.tapestry.IRequestCycle;

/**
 * Login-less page (CdesMainServlet lets page/PasswordForgotten and its form through without a tab session):
 * the person enters the login and is mailed a link to RequestNewPassword, which mails a new password.
 */
public abstract class PasswordForgotten extends CDESBasePage {

    public abstract String getLogin();

    public abstract void setSent(boolean sent);

    public void formListener(IRequestCycle cycle) {
        String link = cycle.getEngine().getService("external")
                .getLink(cycle, cycle.getPage("RequestNewPassword"), new Object[] { "RequestNewPassword", "%s" }).getAbsoluteURL();
        try {
            getLoginLessOperations().requestNewPassword(getLogin(), link.replace("S%25s", "S%s"));
            setSent(true);
        } catch (UnkownLoginException e) {
            setNonRollbackError(e);
        }
    }
}
