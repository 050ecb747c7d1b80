package at.cdes.tapestry.components.links;

import at.cdes.tapestry.components.SecureComponent;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.engine.ILink;
import org.apache.tapestry.link.DirectLink;

/**
 * A direct link through the SecureDirectService: the link carries the tab session id, and the action
 * name is set on the request cycle before the listener runs.
 */
public abstract class SecureDirectLink extends DirectLink implements SecureComponent {

    public abstract String getActionName();

    @Override
    public ILink getLink(IRequestCycle cycle) {
        return getLink(cycle, "SecureDirectService", constructServiceParameters(getParameters()));
    }
}
