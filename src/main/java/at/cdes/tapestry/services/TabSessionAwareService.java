/*
 * Engine service base whose links squeeze their parameters into strings with the engine's
 * DataSqueezer. The links are built as TabSessionAwareLink carrying the current tab session id,
 * and subclasses supply the rest of the service.
 */
package at.cdes.tapestry.services;

import at.cdes.tapestry.components.links.TabSessionAwareLink;
import at.cdes.tapestry.util.TapestryContextHelper;

import java.io.IOException;

import org.apache.tapestry.ApplicationRuntimeException;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.engine.AbstractService;
import org.apache.tapestry.engine.ILink;
import org.apache.tapestry.util.io.DataSqueezer;

/**
 * An engine service whose links carry the tab session id.
 */
public abstract class TabSessionAwareService extends AbstractService {

    @Override
    protected ILink constructLink(IRequestCycle cycle, String serviceName, String[] serviceContext,
            Object[] parameters, boolean stateful) {
        DataSqueezer squeezer = cycle.getEngine().getDataSqueezer();
        String[] squeezed = null;
        try {
            squeezed = squeezer.squeeze(parameters);
        } catch (IOException ex) {
            // constructLink declares no checked exceptions, so a squeezing failure is rethrown
            // unchecked.
            throw new ApplicationRuntimeException(ex);
        }
        // The tab session id is read when the link is built, so it reflects the tab of the request
        // that renders it.
        return new TabSessionAwareLink(cycle, serviceName, serviceContext, squeezed, stateful,
                TapestryContextHelper.getTabSessionId());
    }
}
