/*
 * Stand-in for org.clazzes.util.http.osgi.BasicHttpContext (clazzes.org utilities, not served by any
 * registry): the MIME type of a resource, from its file name.
 */
package org.clazzes.util.http.osgi;

import java.net.URLConnection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class BasicHttpContext {

    private static final Map<String, String> TYPES = new HashMap<String, String>();

    static {
        String[][] types = {
            { "html", "text/html" }, { "htm", "text/html" }, { "css", "text/css" },
            { "js", "application/javascript" }, { "json", "application/json" }, { "xml", "text/xml" },
            { "txt", "text/plain" }, { "properties", "text/plain" }, { "png", "image/png" },
            { "gif", "image/gif" }, { "jpg", "image/jpeg" }, { "jpeg", "image/jpeg" }, { "ico", "image/x-icon" },
            { "svg", "image/svg+xml" }, { "pdf", "application/pdf" }, { "zip", "application/zip" },
            { "odt", "application/vnd.oasis.opendocument.text" },
            { "ods", "application/vnd.oasis.opendocument.spreadsheet" },
            { "jwc", "text/xml" }, { "page", "text/xml" }, { "application", "text/xml" }, { "dtd", "text/xml" },
            { "script", "text/xml" },
        };
        for (String[] type : types) {
            TYPES.put(type[0], type[1]);
        }
    }

    /** The MIME type for the name's extension, or null when it is unknown. */
    public String getMimeType(String name) {
        int dot = name.lastIndexOf('.');
        String type = dot < 0 ? null : TYPES.get(name.substring(dot + 1).toLowerCase(Locale.ROOT));
        return type != null ? type : URLConnection.guessContentTypeFromName(name);
    }
}
