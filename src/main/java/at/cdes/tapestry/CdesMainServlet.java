/*
 * Serves the CDES web application by hosting a Tapestry ApplicationServlet inside an OSGi bundle
 * and forwarding GET and POST requests to it. init builds a combined class loader and a hand-made
 * ServletConfig and ServletContext that resolve resources from the bundle, and fills Global's
 * static registries before the delegate starts. For each request it forwards, it swaps in the
 * combined context class loader and binds the request, application URL, tab session and ticket id
 * into thread-locals. It then opens a session through the SessionOptimizer and commits it, or
 * rolls it back when a marker was bound under the CdesException key or the call threw. In every
 * request path a finally block restores the loader and unbinds the thread-locals.
 */
package at.cdes.tapestry;

import at.cdes.bo.data.sec.TabSession;
import at.cdes.impl.config.ConfigurationRegistryImpl;
import at.cdes.impl.sec.CdesSessionController;
import at.cdes.service.ConfigurationRegistry;
import at.cdes.service.SessionOptimizer;
import at.cdes.util.ImplContextHelper;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Set;

import javax.servlet.RequestDispatcher;
import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;

import org.apache.tapestry.ApplicationServlet;
import org.clazzes.util.aop.ThreadLocalManager;
import org.clazzes.util.http.ResponseHelper;
import org.clazzes.util.http.osgi.BasicHttpContext;
import org.osgi.framework.Bundle;
import org.osgi.service.blueprint.container.BlueprintContainer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Main Servlet for CDES Application.
 */
public class CdesMainServlet extends HttpServlet {
    private static final long serialVersionUID = -5899711833952909894L;

    private static final org.slf4j.Logger log = LoggerFactory.getLogger(CdesMainServlet.class);

    // Runtime dependencies
    private static ClassLoader combinedClassLoader;

    // Dependencies
    private BlueprintContainer blueprintContainer;
    /**
     * Bundle whose resources back the ServletContext built in init; it must be set before init
     * runs.
     */
    private Bundle bundle;
    /**
     * Opened, committed or rolled back around each request forwarded to Tapestry.
     */
    private SessionOptimizer sessionOptimizer;
    /**
     * Thread-local keys under which each request binds the current HttpServletRequest and its
     * resolved application URL; both are unbound in the request's finally block.
     */
    private String requestThreadLocalKey;
    private String applicationUrlThreadLocalKey;
    /**
     * Both registries are copied into Global's static fields during init, so they must be injected
     * before the container calls init.
     */
    private ConfigurationRegistry implConfigurationRegistry;
    private ConfigurationRegistry tapestryConfigurationRegistry;
    private ApplicationUrlResolver applicationUrlResolver;
    /**
     * Looks up TabSessions by id; a null result is treated as an id that is no longer valid.
     */
    private CdesSessionController cdesSessionController;
    /**
     * Cache lifetime in seconds for asset responses, used directly as max-age and multiplied by
     * 1000 for the Expires date. When it is null, zero or negative, every GET gets no-cache
     * headers and the Home, Login and Index redirects in doGet do not happen.
     */
    private Integer assetTimeout;

    // Passed parameters
    public void setBlueprintContainer(BlueprintContainer blueprintContainer) {
        this.blueprintContainer = blueprintContainer;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public void setHibernateSessionOptimizer(SessionOptimizer sessionOptimizer) {
        this.sessionOptimizer = sessionOptimizer;
    }

    public void setRequestThreadLocalKey(String requestThreadLocalKey) {
        this.requestThreadLocalKey = requestThreadLocalKey;
    }

    public void setApplicationUrlThreadLocalKey(String applicationUrlThreadLocalKey) {
        this.applicationUrlThreadLocalKey = applicationUrlThreadLocalKey;
    }

    public void setImplConfigurationRegistry(ConfigurationRegistry implConfigurationRegistry) {
        this.implConfigurationRegistry = implConfigurationRegistry;
    }

    public void setTapestryConfigurationRegistry(ConfigurationRegistry tapestryConfigurationRegistry) {
        this.tapestryConfigurationRegistry = tapestryConfigurationRegistry;
    }

    public void setApplicationUrlResolver(ApplicationUrlResolver applicationUrlResolver) {
        this.applicationUrlResolver = applicationUrlResolver;
    }

    public void setCdesSessionController(CdesSessionController cdesSessionController) {
        this.cdesSessionController = cdesSessionController;
    }

    public void setAssetTimeout(Integer assetTimeout) {
        this.assetTimeout = assetTimeout;
    }

    /**
     * Fixed name reported to the container, separate from the name cdes that the Tapestry delegate
     * is given in init.
     */
    public String getServletName() {
        return "CdesMainServlet";
    }

    // Now the not-dependency-injected stuff.
    private static final DateFormat RFC822_DF = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US);
    /**
     * Created in init and set to null in destroy; its getters read the static fields that init
     * fills next to it.
     */
    private Global global;
    /**
     * Tapestry servlet that does the page handling; it is created and initialised in init, so
     * requests only work after init.
     */
    private ApplicationServlet delegate;

    /**
     * Runs IgnoredFiles.initialize as soon as the servlet is constructed, ahead of init and of any
     * getResource lookup that reads IgnoredFiles.
     */
    public CdesMainServlet() {
        IgnoredFiles.initialize();
    }

    /**
     * Builds the class loader and the delegate. The context class loader is replaced by the
     * combined loader only while the delegate is set up, and is restored in finally even if setup
     * throws, so the container thread keeps its own loader.
     */
    @Override
    public void init() throws ServletException {
        log.info("Called CdesMainServlet.init");

        // Combines the loader of this class with the one that loaded ConfigurationRegistryImpl, so
        // code run under it can see classes from both; the field is static, so a later init
        // replaces it for every instance.
        combinedClassLoader = new TapestryCombinedClassLoader(CdesMainServlet.class.getClassLoader(), ConfigurationRegistryImpl.class.getClassLoader());
        ClassLoader oldClassLoader = Thread.currentThread().getContextClassLoader();
        try {
            Thread.currentThread().setContextClassLoader(combinedClassLoader);

            global = new Global();

            // Set before delegate.init so the values are already in place for any code that reads
            // Global during Tapestry startup.
            Global.implConfigurationRegistry = implConfigurationRegistry;
            Global.tapestryConfigurationRegistry = tapestryConfigurationRegistry;
            Global.blueprintContainer = blueprintContainer;

            delegate = new ApplicationServlet();
            // The delegate gets a hand-made ServletConfig instead of the container's: its name is
            // cdes and its only init parameter points Tapestry at the application specification.
            delegate.init(new ServletConfig() {
                public String getServletName() {
                    return "cdes";
                }

                public ServletContext getServletContext() {
                    // Each call returns a new minimal ServletContext backed by the bundle: most
                    // lookups return null, attribute writes are dropped, and log calls go to this
                    // class's logger at info level.
                    return new ServletContext() {
                        private BasicHttpContext basicHttpContext = new BasicHttpContext();

                        public ServletContext getContext(String uripath) {
                            return null;
                        }

                        public String getContextPath() {
                            return "";
                        }

                        public int getMajorVersion() {
                            return 3;
                        }

                        public int getMinorVersion() {
                            return 0;
                        }

                        // MIME types come from BasicHttpContext; a null name returns null without
                        // consulting it.
                        public String getMimeType(String fileName) {
                            if (fileName == null) {
                                return null;
                            }
                            return basicHttpContext.getMimeType(fileName);
                        }

                        public Set getResourcePaths(String path) {
                            return null;
                        }

                        public URL getResource(String path) throws MalformedURLException {
                            // Resolution order matters: ignored paths first, then explicit WEB-INF
                            // mappings, then paths served straight from the bundle root, and
                            // everything else under the webapp folder.
                            if (IgnoredFiles.ignoredDEFiles.contains(path)) {
                                return null;
                            }

                            URL url;
                            if (IgnoredFiles.webInfFileToPath.containsKey(path)) {
                                path = IgnoredFiles.webInfFileToPath.get(path);
                                // The mapped path is looked up instead of the requested one, and
                                // it is the mapped path that gets logged.
                                url = bundle.getResource(path);
                            } else if (path.startsWith("/WEB-INF") || path.startsWith("/org/") || path.startsWith("/net/")) {
                                // Paths under /WEB-INF, /org/ or /net/ are looked up unchanged at
                                // the bundle root.
                                url = bundle.getResource(path);
                            } else {
                                // Other paths are treated as web content: for example
                                // /css/main.css is looked up as
                                // /OSGI-INF/webapp/cdes/css/main.css.
                                path = "/OSGI-INF/webapp/cdes" + path;
                                url = bundle.getResource(path);
                            }
                            if (url == null) {
                                if (log.isDebugEnabled()) {
                                    log.debug("FAILURE: " + path);
                                }
                            } else {
                                if (log.isDebugEnabled()) {
                                    log.debug("SUCCESS: " + path);
                                }
                            }
                            return url;
                        }

                        public InputStream getResourceAsStream(String path) {
                            try {
                                // When getResource returns null, calling openStream on it throws
                                // NullPointerException; that and any failure to open are caught,
                                // logged as a warning and turned into a null stream.
                                return getResource(path).openStream();
                            } catch (Exception e) {
                                log.warn("getResourceAsStream(" + path + ") received exception: ", e);
                                return null;
                            }
                        }

                        public RequestDispatcher getRequestDispatcher(String path) {
                            return null;
                        }

                        public RequestDispatcher getNamedDispatcher(String name) {
                            return null;
                        }

                        public Servlet getServlet(String name) throws ServletException {
                            return null;
                        }

                        public Enumeration getServlets() {
                            return null;
                        }

                        public Enumeration getServletNames() {
                            return null;
                        }

                        public void log(String message) {
                            log.info(message);
                        }

                        public void log(Exception e, String message) {
                            log.info(message, e);
                        }

                        public void log(String message, Throwable t) {
                            log.info(message, t);
                        }

                        public String getRealPath(String path) {
                            log.info("getRealPath called with path " + path);
                            return null;
                        }

                        public String getServerInfo() {
                            return null;
                        }

                        public String getInitParameter(String name) {
                            return null;
                        }

                        public Enumeration getInitParameterNames() {
                            return null;
                        }

                        public Object getAttribute(String name) {
                            return null;
                        }

                        public Enumeration getAttributeNames() {
                            return null;
                        }

                        public void setAttribute(String name, Object value) {
                        }

                        public void removeAttribute(String name) {
                        }

                        public String getServletContextName() {
                            return "cdes";
                        }
                    };
                }

                public String getInitParameter(String name) {
                    // Only this parameter has a value; every other name yields null, and so does
                    // the name list.
                    if ("org.apache.tapestry.application-specification".equals(name)) {
                        return "/WEB-INF/cdes.application";
                    }
                    return null;
                }

                public Enumeration getInitParameterNames() {
                    return null;
                }
            });
        } finally {
            Thread.currentThread().setContextClassLoader(oldClassLoader);
        }

    }

    /**
     * Shuts down the Tapestry delegate before the servlet itself and drops the Global instance;
     * the static fields in Global keep their values.
     */
    @Override
    public void destroy() {
        delegate.destroy();
        super.destroy();
        global = null;
    }

    /**
     * Decides which TabSession and ticket id this request runs with and binds them through
     * ImplContextHelper; doGet and doPost unbind both in their finally blocks. It throws
     * SecurityException when a request that needs a tab session has no ts parameter, or names a
     * TabSession that is no longer valid.
     */
    private void setTabSessionMembersInThreadLocal(HttpServletRequest req) {
        TabSession tabSession = null;
        String pathInfo = req.getPathInfo();
        String serviceParam = req.getParameter("service");

        if (log.isDebugEnabled()) {
            log.debug("PathInfo = [" + pathInfo + "]; service = [" + serviceParam + "]");
        }

        String ticketIdParameter = null;
        // Requests whose service parameter is exactly one of these fixed values run without a
        // TabSession and are given an empty one, so they need no ts parameter.
        if ((serviceParam != null)
                && ("page/PasswordForgotten".equals(serviceParam)
                        || "direct/0/SecurityQuestionLogin/$Form".equals(serviceParam)
                        || "direct/1/SecurityQuestionLogin/$Form".equals(serviceParam)
                        || "page/AppStatus".equals(serviceParam)
                        || "direct/0/PasswordForgotten/$Form".equals(serviceParam)
                        || "direct/1/PasswordForgotten/$Form".equals(serviceParam)
                        || "external/RequestNewPassword".equals(serviceParam)
                        || "page/SecurityQuestionLogin".equals(serviceParam) || "RedliningService".equals(serviceParam))) {
            tabSession = new TabSession(null, null);
        } else {
            // get TabSession Parameter from request if any
            String tabSessionParameter = req.getParameter("ts");
            if (tabSessionParameter == null) {
                throw new SecurityException("CdesMainServlet called without TabSession; "
                        + "since without TabSession, the information formerly stored in the Visit cannot be accessed, "
                        + "continuing would be senseless. Request = [" + req.toString() + "]");
            }

            // A ts of the form _ticketId/<ticket>/<id> also carries a ticket id: for
            // _ticketId/abc/42 the id is 42 and the ticket is abc. The split is at the last slash,
            // so the ticket may itself contain slashes. An invalid id here does not throw; it
            // falls through to the empty TabSession below.
            if (tabSessionParameter.startsWith("_ticketId/")) {
                int lastSlashIndex = tabSessionParameter.lastIndexOf("/");
                String tabSessionId = tabSessionParameter.substring(lastSlashIndex + 1);
                tabSession = cdesSessionController.getTabSessionIfValid(tabSessionId);
                ticketIdParameter = tabSessionParameter.substring("_ticketId/".length(), lastSlashIndex);
            } else {
                // strip a trailing slash from the TabSession id
                if (tabSessionParameter.endsWith("/")) {
                    // For example ts=42/ is looked up as 42.
                    tabSessionParameter = tabSessionParameter.substring(0, tabSessionParameter.length() - 1);
                }

                tabSession = cdesSessionController.getTabSessionIfValid(tabSessionParameter);

                if (tabSession == null) {
                    throw new SecurityException("Given TabSession [" + tabSessionParameter
                            + "] is no longer valid.  TODO: We at least need to inform the user what happened, "
                            + "or show a login dialog in this situation.");
                }
            }
        }

        // Only the ticket branch can arrive here with null, because the other branch throws on
        // null; an empty TabSession is used so one is bound on every path that returns.
        if (tabSession == null) {
            tabSession = new TabSession(null, null);
        }
        ImplContextHelper.bindTabSession(tabSession);

        // Bind the ticketId from the request on the SecurityQuestionLogin page,
        // otherwise the one taken from the TabSession parameter, if any
        if ((serviceParam != null)
            && ("page/SecurityQuestionLogin".equals(serviceParam)
                        || "direct/0/SecurityQuestionLogin/$Form".equals(serviceParam))) {
            // The request parameter replaces any ticket taken from ts, and it is bound even when
            // the parameter is missing and therefore null.
            ticketIdParameter = req.getParameter("ticketId");

            ImplContextHelper.bindTicketId(ticketIdParameter);
        } else if (ticketIdParameter != null) {
            ImplContextHelper.bindTicketId(ticketIdParameter);
        }
    }

    /**
     * Handles GET. It handles the clearSession shortcut and redirects bare requests first, then
     * binds thread-local state and forwards to Tapestry inside a session. Cache headers depend on
     * assetTimeout and the service parameter.
     */
    @Override
    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        // Saved first so the outer finally can restore it whatever happens below.
        final ClassLoader oldClassLoader = Thread.currentThread().getContextClassLoader();
        try {
            Thread.currentThread().setContextClassLoader(combinedClassLoader);
            ThreadLocalManager.bindResource(requestThreadLocalKey, req);

            String applicationUrl = applicationUrlResolver.resolveApplicationUrl(req);
            if (log.isDebugEnabled()) {
                log.debug("Resolved applicationUrl = [" + applicationUrl + "]");
            }
            ThreadLocalManager.bindResource(applicationUrlThreadLocalKey, applicationUrl);

            if (log.isDebugEnabled()) {
                log.debug("req.contextPath = " + req.getContextPath() + "; pathInfo = " + req.getPathInfo());
                log.debug("req.requestUrl = " + req.getRequestURL());
            }

            // HACK At the Moment, we are simply clearing our session by this
            // trick.
            if (req.getRequestURL() != null && req.getRequestURL().toString().endsWith("clearSession")) {
                // Any URL ending in clearSession only drops the Tapestry engine from the HTTP
                // session and returns an empty response; no TabSession is needed and no session is
                // opened.
                String attributeName = "org.apache.tapestry.engine:cdes";
                log.info("Deleting attribute " + attributeName + " from session");
                req.getSession().removeAttribute(attributeName);

                // TODO Should we also make a redirect to Home Page?
                return;
            }

            if (req.getParameter("service") == null && req.getPathInfo() == null) {
                StringBuffer sb = req.getRequestURL();
                int urlLength = sb.length();
                sb.delete(urlLength - 4, urlLength);
                sb.append("-ui/");
                resp.sendRedirect(sb.toString());
                return;
            }

            // Runs after the shortcuts above and before openSession, so a SecurityException from
            // it leaves no session to roll back.
            setTabSessionMembersInThreadLocal(req);

            // servlet path used by Tapestry when generating URLs
            req.setAttribute("org.apache.tapestry.tagsupport.servlet-path", "/cdes");

            // Stays true until a commit succeeds, so the finally block rolls back on any
            // exception, on the early redirect return and when the rollback marker is set.
            boolean sessionOpen = false;
            try {
                sessionOptimizer.openSession();
                sessionOpen = true;
                try {
                    // With a positive assetTimeout, the Home, Login and Index pages are redirected
                    // to the UI, assets get cache headers and everything else gets no-cache
                    // headers.
                    if (assetTimeout != null && assetTimeout > 0) {
                        String serviceParam = req.getParameter("service");
                        if ("page/Home".equals(serviceParam) || "page/Login".equals(serviceParam)
                                || "page/Index".equals(serviceParam)) {
                            StringBuffer sb = req.getRequestURL();
                            int urlLength = sb.length();
                            sb.delete(sb.indexOf("/app"), urlLength);
                            sb.append("-ui/");
                            resp.sendRedirect(sb.toString());
                            return;
                        } else if ("asset".equals(serviceParam)) {
                            Date now = new Date();
                            synchronized (RFC822_DF) {
                                // SimpleDateFormat is not thread-safe and this formatter is shared
                                // by all requests, so its use is synchronized. With assetTimeout
                                // 3600 the Expires date is one hour after now, matching
                                // max-age=3600.
                                resp.setHeader("Expires", RFC822_DF.format(new Date(now.getTime() + 1000L * assetTimeout)));
                            }
                            resp.setHeader("Cache-Control", "max-age=" + assetTimeout);
                        } else {
                            ResponseHelper.setNoCacheHeaders(resp);
                        }
                    } else {
                        ResponseHelper.setNoCacheHeaders(resp);
                    }
                    // Asks Internet Explorer to render in its newest document mode.
                    resp.setHeader("X-UA-Compatible", "IE=edge");
                    delegate.doGet(wrapRequest(req), resp);
                } catch (ClassCastException e) {
                    // discard the Tapestry engine stored in the session and retry once
                    String attributeName = "org.apache.tapestry.engine:cdes";
                    // Headers are reset to no-cache whatever the service was, and an exception
                    // from this second call is not caught here.
                    log.info("Deleting attribute " + attributeName
                            + " from session since delegate.doGet throws a ClassCastException; will try again afterwards...");
                    req.getSession().removeAttribute(attributeName);

                    ResponseHelper.setNoCacheHeaders(resp);
                    resp.setHeader("X-UA-Compatible", "IE=edge");
                    delegate.doGet(wrapRequest(req), resp);
                }

                // Any value bound under this key during request handling means the work must not
                // be committed: the marker is cleared, sessionOpen stays true, and finally rolls
                // the session back.
                Boolean needRollback = (Boolean) ThreadLocalManager.getBoundResource("at.cdes.tapestry.CdesException");
                if (needRollback != null) {
                    ThreadLocalManager.unbindResource("at.cdes.tapestry.CdesException");
                } else {
                    sessionOptimizer.commitSession();
                    sessionOpen = false;
                }
            } finally {
                if (sessionOpen) {
                    sessionOptimizer.rollbackSession();
                }
            }
        } finally {
            // Restores the loader and unbinds every per-request thread-local, so a later request
            // on the same thread does not see this request's state.
            Thread.currentThread().setContextClassLoader(oldClassLoader);
            ThreadLocalManager.unbindResource(requestThreadLocalKey);
            ThreadLocalManager.unbindResource(applicationUrlThreadLocalKey);
            ImplContextHelper.unbindTabSession();
            ImplContextHelper.unbindTicketIdIfBound();
        }
    }

    /**
     * Returns a wrapper with no overrides, so every call still reaches req; the delegate gets a
     * distinct request object that behaves the same way.
     */
    private HttpServletRequest wrapRequest(final HttpServletRequest req) {
        return new HttpServletRequestWrapper(req) {
        };
    }

    /**
     * A form with a file upload sends its tab session id "ts" in a multipart body, which the container does
     * not parse: the body is read once here, "ts" is taken from it, and the body is given again to Tapestry.
     */
    private static HttpServletRequest withMultipartTabSession(HttpServletRequest req) throws IOException {
        String type = req.getContentType();
        // Leaves the request as it is unless it is multipart and the container does not already
        // report a ts parameter.
        if (type == null || !type.startsWith("multipart/form-data") || req.getParameter("ts") != null) {
            return req;
        }
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        InputStream in = req.getInputStream();
        byte[] buffer = new byte[8192];
        // Reads the whole body into memory; the loop ends when read returns -1 at the end of the
        // stream.
        for (int n; (n = in.read(buffer)) > 0;) {
            bytes.write(buffer, 0, n);
        }
        final byte[] body = bytes.toByteArray();
        // ISO-8859-1 maps every byte to one character, so any binary file part decodes without
        // error. The pattern takes the line after the blank line that ends the header of the first
        // part named ts, so a part named ts holding 42 yields 42.
        java.util.regex.Matcher ts = java.util.regex.Pattern.compile("name=\"ts\"\r\n\r\n([^\r\n]*)")
                .matcher(new String(body, "ISO-8859-1"));
        // Without a match the wrapper adds nothing for ts, and getParameter falls back to the
        // wrapped request.
        final String tabSessionId = ts.find() ? ts.group(1) : null;
        return new HttpServletRequestWrapper(req) {
            @Override
            public String getParameter(String name) {
                return "ts".equals(name) && tabSessionId != null ? tabSessionId : super.getParameter(name);
            }

            @Override
            public javax.servlet.ServletInputStream getInputStream() {
                // Each call makes a new stream over the same bytes, so the body can be read again
                // from the start.
                final java.io.ByteArrayInputStream again = new java.io.ByteArrayInputStream(body);
                return new javax.servlet.ServletInputStream() {
                    @Override
                    public int read() {
                        return again.read();
                    }

                    @Override
                    public int read(byte[] b, int off, int len) {
                        return again.read(b, off, len);
                    }
                };
            }
        };
    }

    /**
     * Handles POST like the forwarding part of doGet, but without the redirects, the clearSession
     * shortcut or asset caching: every response gets no-cache headers. Unlike doGet, it opens the
     * session before resolving the URL and checking the tab session, so a SecurityException from
     * setTabSessionMembersInThreadLocal leads to a rollback.
     */
    @Override
    protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        // Wrapped first, so the request bound below and passed to Tapestry is the one that can
        // answer ts from a multipart body and replay that body.
        req = withMultipartTabSession(req);
        boolean sessionOpen = false;
        final ClassLoader oldClassLoader = Thread.currentThread().getContextClassLoader();
        try {
            ThreadLocalManager.bindResource(requestThreadLocalKey, req);
            sessionOptimizer.openSession();

            sessionOpen = true;

            String applicationUrl = applicationUrlResolver.resolveApplicationUrl(req);
            if (log.isDebugEnabled()) {
                log.debug("Resolved applicationUrl = [" + applicationUrl + "]");
            }
            ThreadLocalManager.bindResource(applicationUrlThreadLocalKey, applicationUrl);

            // Swapped only after the session is opened; the finally block restores the old loader
            // either way.
            Thread.currentThread().setContextClassLoader(combinedClassLoader);

            // servlet path used by Tapestry when generating URLs
            req.setAttribute("org.apache.tapestry.tagsupport.servlet-path", "/cdes");
            setTabSessionMembersInThreadLocal(req);
            ResponseHelper.setNoCacheHeaders(resp);
            resp.setHeader("X-UA-Compatible", "IE=edge");

            delegate.doPost(wrapRequest(req), resp);

            Boolean needRollback = (Boolean) ThreadLocalManager.getBoundResource("at.cdes.tapestry.CdesException");
            if (needRollback != null) {
                ThreadLocalManager.unbindResource("at.cdes.tapestry.CdesException");
            } else {
                sessionOptimizer.commitSession();
                sessionOpen = false;
            }
        } finally {
            if (sessionOpen) {
                sessionOptimizer.rollbackSession();
            }
            Thread.currentThread().setContextClassLoader(oldClassLoader);
            ThreadLocalManager.unbindResource(requestThreadLocalKey);
            ThreadLocalManager.unbindResource(applicationUrlThreadLocalKey);
            ImplContextHelper.unbindTabSession();
            ImplContextHelper.unbindTicketIdIfBound();
        }
    }
}
