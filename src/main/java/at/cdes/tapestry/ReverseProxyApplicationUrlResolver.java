/*
 * Picks the base URL of the application for a request by its client address: a request arriving
 * from the configured reverse proxy address gets the external URL, and any other request gets the
 * internal one. At trace level every request header is logged first.
 */
package at.cdes.tapestry;

import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ReverseProxyApplicationUrlResolver implements ApplicationUrlResolver {

    private static final Logger log = LoggerFactory.getLogger(ReverseProxyApplicationUrlResolver.class);
    
    private String externalUserUrl;
    private String reverseProxyIp;
    private String internalUserUrl;
    
    public void setExternalUserUrl(String externalUserUrl) {
        this.externalUserUrl = externalUserUrl;
    }
    
    public void setReverseProxyIp(String reverseProxyIp) {
        this.reverseProxyIp = reverseProxyIp;
    }
    
    public void setInternalUserUrl(String internalUserUrl) {
        this.internalUserUrl = internalUserUrl;
    }

    public String resolveApplicationUrl(HttpServletRequest req) {
        if (log.isTraceEnabled()) {
            Enumeration<String> headerNames = req.getHeaderNames();
            while (headerNames.hasMoreElements()) {
                String headerName = headerNames.nextElement();
                log.trace("resolveApplicationUrl received header [" + headerName + "] with value [" + req.getHeader(headerName) + "]");
            }
        }
        
        // A null or empty proxy address turns the check off, so every request gets the internal
        // URL; otherwise the match is an exact string comparison with getRemoteAddr.
        if ((reverseProxyIp == null) || (reverseProxyIp.length() == 0)) {
            return internalUserUrl;
        } else {
            if (reverseProxyIp.equals(req.getRemoteAddr())) {
                return externalUserUrl;
            } else {
                return internalUserUrl;
            }
        }
    }

}
