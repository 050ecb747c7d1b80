package at.cdes.tapestry.services;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.apache.tapestry.IRequestCycle;

/**
 * Helper for implementing slow services.
 * 
 * Instead of waiting, a service can answer with a redirect that repeats
 * the request with an incremented retry counter.
 */
public abstract class ServiceHelper {

	private static final Logger log = Logger.getLogger(ServiceHelper.class);

	/**
	 * Redirects to the same URL with the retry counter increased by one. For example,
	 * "a=1&retry=2" becomes "?a=1&retry=3", and a missing counter counts as 0. A trailing
	 * "&retry=n" is stripped only when it ends the query.
	 */
	public static void sendRetry( IRequestCycle cycle, HttpServletResponse response ) throws IOException {
		String r = cycle.getRequestContext().getParameter("retry");
		// A non-numeric retry value throws NumberFormatException.
		int retry = r != null ? Integer.valueOf(r) : 0;

		StringBuffer uri = cycle.getRequestContext().getRequest().getRequestURL();
		String q = cycle.getRequestContext().getRequest().getQueryString();

		String rs = "&retry=" + retry;
		retry ++;

		uri.append('?');
		if( q.endsWith( rs )) {
			uri.append( q.substring(0, q.length()-rs.length() ));
		}
		else {
			uri.append(q);
		}
		uri.append("&retry=");
		uri.append(retry);

		response.sendRedirect( uri.toString() );
		log.warn("Sending redirect on TIMEOUT: " + uri);
	}

}
