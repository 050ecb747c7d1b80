package at.cdes.tapestry;

import javax.servlet.http.HttpServletRequest;

/**
 * Resolves the URL under which the user reached the application.
 */
public interface ApplicationUrlResolver {

    String resolveApplicationUrl(HttpServletRequest request);
}
