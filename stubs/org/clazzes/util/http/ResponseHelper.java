/*
 * Stand-in for org.clazzes.util.http.ResponseHelper (clazzes.org utilities, not served by any
 * registry): HTTP response header helpers.
 */
package org.clazzes.util.http;

import javax.servlet.http.HttpServletResponse;

public final class ResponseHelper {

    private ResponseHelper() {
    }

    /** Tells browsers and proxies not to cache the response. */
    public static void setNoCacheHeaders(HttpServletResponse response) {
        response.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
        response.setHeader("Pragma", "no-cache");
        response.setDateHeader("Expires", 0L);
    }
}
