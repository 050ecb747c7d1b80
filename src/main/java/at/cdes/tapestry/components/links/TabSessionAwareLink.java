/*
 * Adds the tab session id as parameter ts to the URLs and parameter lists the engine service link
 * produces. The URL getters ask the superclass for a URL without an anchor, then append ts and
 * only after it the anchor. getParameterNames and getParameterValues report ts alongside the
 * superclass's parameters.
 */
package at.cdes.tapestry.components.links;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.engine.EngineServiceLink;

/**
 * A link to an engine service that carries the tab session id as parameter "ts".
 */
public class TabSessionAwareLink extends EngineServiceLink {

    public static final String TAB_SESSION_PARAMETER = "ts";

    /**
     * Null when there is no tab session, in which case no ts parameter is appended and
     * getParameterNames lists only the superclass's names.
     */
    private final String tabSessionId;

    public TabSessionAwareLink(IRequestCycle cycle, String serviceName, String[] serviceContext, String[] parameters,
            boolean stateful, String tabSessionId) {
        super(cycle, serviceName, serviceContext, parameters, stateful);
        this.tabSessionId = tabSessionId;
    }

    /**
     * Uses '&' when the URL already has a query, else '?', and puts the anchor last. For example,
     * "/cdes/app?service=x" with id "7" and anchor "top" becomes "/cdes/app?service=x&ts=7#top".
     */
    private String withTabSession(String url, String anchor) {
        StringBuilder sb = new StringBuilder(url);
        if (tabSessionId != null) {
            sb.append(url.indexOf('?') < 0 ? '?' : '&').append(TAB_SESSION_PARAMETER).append('=').append(tabSessionId);
        }
        if (anchor != null) {
            sb.append('#').append(anchor);
        }
        return sb.toString();
    }

    @Override
    public String getURL() {
        return getURL(null, true);
    }

    @Override
    public String getURL(String anchor, boolean includeParameters) {
        // The anchor is held back from the superclass so ts can be appended before it, since a
        // fragment has to stay at the end of the URL.
        String url = super.getURL(null, includeParameters);
        return includeParameters ? withTabSession(url, anchor) : url;
    }

    @Override
    public String getAbsoluteURL() {
        return withTabSession(super.getAbsoluteURL(), null);
    }

    @Override
    public String getAbsoluteURL(String scheme, String server, int port, String anchor, boolean includeParameters) {
        String url = super.getAbsoluteURL(scheme, server, port, null, includeParameters);
        return includeParameters ? withTabSession(url, anchor) : url;
    }

    @Override
    public String[] getParameterNames() {
        String[] names = super.getParameterNames();
        if (tabSessionId == null) {
            return names;
        }
        // ts goes after the superclass's names; getParameterValues answers for it itself instead
        // of asking the superclass.
        String[] result = new String[names.length + 1];
        System.arraycopy(names, 0, result, 0, names.length);
        result[names.length] = TAB_SESSION_PARAMETER;
        return result;
    }

    @Override
    public String[] getParameterValues(String name) {
        if (TAB_SESSION_PARAMETER.equals(name)) {
            return new String[] { tabSessionId };
        }
        return super.getParameterValues(name);
    }
}
