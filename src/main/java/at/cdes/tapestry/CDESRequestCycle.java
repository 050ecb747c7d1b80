package at.cdes.tapestry;

import at.cdes.bo.data.sec.TabSession;
import at.cdes.controller.ActionValidator;
import at.cdes.service.exception.ActionValidationException;
import at.cdes.tapestry.i18n.I18nFactory;
import at.cdes.util.ImplContextHelper;

import java.util.Locale;

import org.apache.tapestry.IEngine;
import org.apache.tapestry.IPage;
import org.apache.tapestry.engine.IEngineService;
import org.apache.tapestry.engine.IMonitor;
import org.apache.tapestry.engine.RequestCycle;
import org.apache.tapestry.request.RequestContext;
import org.xnap.commons.i18n.I18n;

/**
 * The request cycle of the CDES application: the operations beans, the translations for the locale of
 * the tab session, and the action the request performs, checked by the action validator.
 */
public class CDESRequestCycle extends RequestCycle {

    private String actionName;
    private boolean actionNameRestored;

    public CDESRequestCycle(IEngine engine, RequestContext requestContext, IEngineService service, IMonitor monitor) {
        super(engine, requestContext, service, monitor);
    }

    public Object getOperations(String id) {
        return ((Global) getEngine().getGlobal()).getBean(id);
    }

    public Locale getLocale() {
        return ImplContextHelper.getLocale();
    }

    public I18n getI18n() {
        return I18nFactory.getI18n(getLocale());
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
        actionNameRestored = false;
    }

    /**
     * A page activated with an action remembers it; one activated without (a form's goBack, the page service)
     * gets the action it was last opened with.
     */
    public void activate(IPage page) {
        TabSession tabSession = ImplContextHelper.getTabSession();
        if (tabSession != null && (actionName == null || actionNameRestored)) {
            actionName = tabSession.getPageActionNames().get(page.getPageName());
            actionNameRestored = true;
        } else if (tabSession != null) {
            tabSession.getPageActionNames().put(page.getPageName(), actionName);
        }
        super.activate(page);
    }

    /**
     * Throws ActionValidationException unless the context organisation person may perform the current
     * action on the destination.
     */
    public void validateAction(Object destination) throws ActionValidationException {
        ActionValidator validator = (ActionValidator) getOperations("actionValidatorProxy");
        if (!validator.checkAction(actionName, destination)) {
            throw new ActionValidationException(actionName);
        }
    }
}
