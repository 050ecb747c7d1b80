package at.cdes.tapestry;

import at.cdes.tapestry.pages.error.ErrorPage;

import java.io.IOException;

import javax.servlet.ServletException;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.engine.BaseEngine;
import org.apache.tapestry.engine.IEngineService;
import org.apache.tapestry.engine.IMonitor;
import org.apache.tapestry.request.RequestContext;
import org.apache.tapestry.request.ResponseOutputStream;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The engine of the CDES application: every request runs in a {@link CDESRequestCycle}, and exceptions
 * are shown on the page ErrorPage.
 */
public class CDESEngine extends BaseEngine {

    private static final long serialVersionUID = 1L;
    private static final Logger log = LoggerFactory.getLogger(CDESEngine.class);

    @Override
    protected IRequestCycle createRequestCycle(RequestContext context, IEngineService service, IMonitor monitor) {
        return new CDESRequestCycle(this, context, service, monitor);
    }

    // Tapestry's own pages come from its library: the copies the servlet context maps under /WEB-INF would
    // make their private assets context resources, which the page loader cannot take
    @Override
    protected String getExceptionPageName() {
        return "framework:" + super.getExceptionPageName();
    }

    @Override
    protected String getStaleLinkPageName() {
        return "framework:" + super.getStaleLinkPageName();
    }

    @Override
    protected String getStaleSessionPageName() {
        return "framework:" + super.getStaleSessionPageName();
    }

    @Override
    protected void activateExceptionPage(IRequestCycle cycle, ResponseOutputStream output, Throwable cause)
            throws ServletException {
        try {
            ErrorPage errorPage = (ErrorPage) cycle.getPage("ErrorPage");
            // a listener's exception comes wrapped by Tapestry: show the message of the business layer's exception
            Throwable shown = cause;
            while (shown != null && !(shown instanceof at.cdes.service.exception.UncheckedFrontendException
                    || shown instanceof at.cdes.service.exception.FrontendException)) {
                shown = shown.getCause();
            }
            errorPage.initError(shown != null ? shown : cause);
            cycle.activate(errorPage);
            renderResponse(cycle, output);
        } catch (IOException | RuntimeException e) {
            log.error("ErrorPage could not be rendered", e);
            super.activateExceptionPage(cycle, output, cause);
        }
    }
}
