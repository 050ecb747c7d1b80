/*
 * Drives the program over HTTP the way a browser would, for the job tests. The static start builds
 * settings and launches a server, and each client instance then talks to that server. Every
 * request goes through open, which targets localhost at the server's port and sends the cookies
 * kept so far. Sessions live in the cookie map plus the tab session id taken from the login
 * redirect. Pages come back as strings, and link, follow and submit find links and forms in that
 * HTML with regular expressions, so calls chain: login, then get or page, then follow or submit on
 * the returned page.
 */
package at.cdes.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ArrayList;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The browser of the job tests: starts the program as its main class does (a free port, a data directory
 * in the given folder), logs in through the login form, opens pages, follows links and submits forms with
 * Tapestry's hidden fields, keeping its own cookies.
 */
public class CdesClient {

    /**
     * Group 1 is the raw href and group 2 the inner HTML. The reluctant match ends each link at
     * the first closing tag, and DOTALL lets link text span lines.
     */
    private static final Pattern LINK = Pattern.compile("<a\\s[^>]*?href=\"([^\"]*)\"[^>]*>(.*?)</a>", Pattern.DOTALL);
    /**
     * Group 1 is the raw action and group 2 the form body up to the first closing form tag. Group
     * 0 also holds the opening tag, which submit searches for the marker.
     */
    private static final Pattern FORM = Pattern.compile("<form\\s[^>]*?action=\"([^\"]*)\"[^>]*>(.*?)</form>", Pattern.DOTALL);
    /**
     * Group 1 is the tag name and group 2 its attributes. Group 3 is filled only when a closing
     * select or textarea tag comes before the next field tag, so a plain input does not swallow
     * the markup that follows it.
     */
    private static final Pattern INPUT = Pattern.compile("<(input|select|textarea)\\s([^>]*)>(?:((?:(?!<(?:input|select|textarea)\\b).)*?)</(?:select|textarea)>)?", Pattern.DOTALL);
    /**
     * Only each option's attributes are captured, not its text. An option without a value
     * attribute therefore yields a null value in fields.
     */
    private static final Pattern OPTION = Pattern.compile("<option\\s([^>]*)>", Pattern.DOTALL);

    /**
     * Supplies the port for every request that open builds.
     */
    private final CdesServer server;
    /**
     * Cookie name to value in arrival order. A later Set-Cookie with the same name replaces the
     * value but keeps the cookie's original position in the Cookie header.
     */
    private final Map<String, String> cookies = new LinkedHashMap<String, String>();
    /**
     * Stays null until a login is redirected, so page called before that builds an address ending
     * in "ts=null".
     */
    private String tabSessionId;

    /**
     * Several clients may share one server, each with its own cookies and tab session, as the
     * certificate job does for the administrator and a person.
     */
    public CdesClient(CdesServer server) {
        this.server = server;
    }

    /** Starts the program with its data in the folder; settings are pairs of key and value. */
    public static CdesServer start(File folder, String... settings) throws Exception {
        // Starts from the settings CdesServer.loadSettings returns for null. Port 0 lets the
        // system choose a free port, and data and temp directories go under the folder so each
        // test run has its own store.
        Properties properties = CdesServer.loadSettings(null);
        properties.setProperty("port", "0");
        properties.setProperty("dataDir", new File(folder, "data").getPath());
        properties.setProperty("tempDir", new File(folder, "tmp").getPath());
        // Settings are read in pairs, so an odd count throws on the last key. Later pairs override
        // earlier ones and the values set above; for example "adminPassword", "X" sets that one
        // key.
        for (int i = 0; i < settings.length; i += 2) {
            properties.setProperty(settings[i], settings[i + 1]);
        }
        CdesServer server = new CdesServer(properties);
        // The server is returned already running, and the caller must stop it.
        server.start();
        return server;
    }

    /** Posts the login form; the answer is the redirect target, or the form again. */
    public String login(String login, String password) throws IOException {
        // Both values are form-encoded, so a password like "a&b" stays one value.
        HttpURLConnection connection = post("/cdes-ui/", "application/x-www-form-urlencoded",
                ("login=" + encode(login) + "&password=" + encode(password)).getBytes("UTF-8"));
        // Only a temporary redirect counts as a successful login. Redirects are not followed (see
        // open), so the Location header stays readable.
        if (connection.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP) {
            // Cookies must be taken here because read, which normally keeps them, is not called on
            // this branch.
            keepCookies(connection);
            String location = connection.getHeaderField("Location");
            // The id is everything after the first "&ts=" to the end, e.g.
            // ".../app?service=page/Index&ts=abc" gives "abc".
            tabSessionId = location.substring(location.indexOf("&ts=") + 4);
            return location;
        }
        // Any other status returns the page body, where the tests look for the form's error
        // messages.
        return read(connection);
    }

    /** Logs in and answers Index. */
    public String loginToIndex(String login, String password) throws IOException {
        String location = login(login, password);
        // A failed login fails here, with the returned form as the message, instead of the form's
        // HTML being requested as a path.
        assertTrue(location, location.contains("&ts="));
        return get(location);
    }

    public String getTabSessionId() {
        return tabSessionId;
    }

    /** The page of the name, as the page service delivers it. */
    public String page(String name) throws IOException {
        return get("/cdes/app?service=page/" + name + "&ts=" + tabSessionId);
    }

    public String get(String path) throws IOException {
        HttpURLConnection connection = open(path);
        // Any other status, including a redirect, fails the assertion with the path as its
        // message.
        assertEquals(path, 200, connection.getResponseCode());
        return read(connection);
    }

    /** Follows the first link of the page whose text (without tags) contains the text. */
    public String follow(String html, String text) throws IOException {
        return get(link(html, text));
    }

    /** The address of the first link of the page whose text (without tags) contains the text. */
    public static String link(String html, String text) {
        Matcher matcher = LINK.matcher(html);
        while (matcher.find()) {
            // Tags are stripped but entities are not decoded, so "<b>Netz</b>werk" matches
            // "Netzwerk", while an umlaut must be searched as the page writes it (e.g. "&#252;").
            if (matcher.group(2).replaceAll("<[^>]*>", "").contains(text)) {
                // "&amp;" in the href becomes "&" so the query string reaches the server as
                // intended.
                return unescape(matcher.group(1));
            }
        }
        throw new AssertionError("no link '" + text + "' in " + html);
    }

    /**
     * Submits the first form of the page that contains the marker, with its fields as the page shows them,
     * changed by the pairs of name and value (a File value is uploaded).
     */
    public String submit(String html, String marker, Object... values) throws IOException {
        Matcher matcher = FORM.matcher(html);
        while (matcher.find()) {
            // The marker may sit anywhere in the form tag or body, such as a field name; the first
            // matching form wins.
            if (matcher.group(0).contains(marker)) {
                return submit(unescape(matcher.group(1)), fields(matcher.group(2)), values);
            }
        }
        throw new AssertionError("no form with '" + marker + "' in " + html);
    }

    private String submit(String action, Map<String, Object> fields, Object... values) throws IOException {
        for (int i = 0; i < values.length; i += 2) {
            // An override of an existing name keeps that field's position; a new name is appended.
            // Values may be a String, a File or a List.
            fields.put((String) values[i], values[i + 1]);
        }
        boolean multipart = false;
        for (Object value : fields.values()) {
            // A single File anywhere switches the whole body to multipart.
            multipart |= value instanceof File;
        }
        HttpURLConnection connection;
        if (multipart) {
            String boundary = "----cdes" + System.nanoTime();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            for (Map.Entry<String, Object> field : fields.entrySet()) {
                // A List value becomes one part per element under the same name; any other value
                // is wrapped as a one-element list.
                for (Object value : field.getValue() instanceof List ? (List<?>) field.getValue() : java.util.Collections.singletonList(field.getValue())) {
                body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + field.getKey() + "\"")
                        .getBytes("UTF-8"));
                if (value instanceof File) {
                    File file = (File) value;
                    // The file part carries the file's own name, a generic binary type and the raw
                    // bytes.
                    body.write(("; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
                            .getBytes("UTF-8"));
                    body.write(Files.readAllBytes(file.toPath()));
                } else {
                    // Non-file values go through string concatenation, so a null value is sent as
                    // "null".
                    body.write(("\r\n\r\n" + value).getBytes("UTF-8"));
                }
                body.write("\r\n".getBytes("UTF-8"));
                }
            }
            // The closing delimiter, the boundary followed by "--", ends the body.
            body.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
            connection = post(action, "multipart/form-data; boundary=" + boundary, body.toByteArray());
        } else {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, Object> field : fields.entrySet()) {
                for (Object value : field.getValue() instanceof List ? (List<?>) field.getValue() : java.util.Collections.singletonList(field.getValue())) {
                    // Pairs are joined with "&" and each key and value is encoded; a list repeats
                    // its key, e.g. "k=1&k=2".
                    body.append(body.length() > 0 ? "&" : "").append(encode(field.getKey())).append('=')
                            .append(encode(String.valueOf(value)));
                }
            }
            connection = post(action, "application/x-www-form-urlencoded", body.toString().getBytes("UTF-8"));
        }
        assertEquals(action, 200, connection.getResponseCode());
        return read(connection);
    }

    /** The fields a browser sends: inputs (checked boxes only, no buttons), selected options, text areas. */
    private static Map<String, Object> fields(String form) {
        Map<String, Object> fields = new LinkedHashMap<String, Object>();
        Matcher matcher = INPUT.matcher(form);
        while (matcher.find()) {
            String attributes = matcher.group(2);
            String name = attribute(attributes, "name");
            String type = attribute(attributes, "type");
            // Unnamed fields, submit, button and file inputs, and unchecked boxes or radios are
            // left out. "Checked" is a plain substring test on the attribute text.
            if (name == null || "submit".equals(type) || "button".equals(type) || "file".equals(type)
                    || (("checkbox".equals(type) || "radio".equals(type)) && !attributes.contains("checked"))) {
                continue;
            }
            // A select sends the value of its selected option, the last one if several are marked,
            // else the first option. A select with no options sends nothing.
            if (matcher.group(1).equals("select")) {
                List<String> options = new ArrayList<String>();
                String selected = null;
                Matcher option = OPTION.matcher(matcher.group(3) == null ? "" : matcher.group(3));
                while (option.find()) {
                    options.add(attribute(option.group(1), "value"));
                    if (option.group(1).contains("selected")) {
                        selected = attribute(option.group(1), "value");
                    }
                }
                if (selected == null && !options.isEmpty()) {
                    selected = options.get(0);
                }
                if (selected != null) {
                    fields.put(name, selected);
                }
            } else if (matcher.group(1).equals("textarea")) {
                // A textarea sends its unescaped content, or "" when no closing tag was found.
                fields.put(name, unescape(matcher.group(3) == null ? "" : matcher.group(3)));
            } else {
                String value = attribute(attributes, "value");
                // A missing value becomes "on" for a checkbox, as browsers send it, and "" for
                // other inputs.
                value = value == null ? ("checkbox".equals(type) ? "on" : "") : value;
                Object before = fields.get(name);
                if (before != null) { // a repeated name (e.g. ListEdit's hidden keys): every value is sent
                    // For inputs "a", "b", "c" under one name, the stored value grows from "a" to
                    // [a, b] to [a, b, c]. A repeated select or textarea name overwrites instead.
                    List<Object> all = new ArrayList<Object>(before instanceof List ? (List<?>) before : java.util.Collections.singletonList(before));
                    all.add(value);
                    fields.put(name, all);
                } else {
                    fields.put(name, value);
                }
            }
        }
        return fields;
    }

    private static String attribute(String attributes, String name) {
        // The name must start the text or follow whitespace, so "name" does not match inside
        // "data-name". Only double-quoted values are found; other forms give null.
        Matcher matcher = Pattern.compile("(?:^|\\s)" + name + "=\"([^\"]*)\"").matcher(attributes);
        return matcher.find() ? unescape(matcher.group(1)) : null;
    }

    private static String unescape(String html) {
        // "&amp;" is replaced last, so "&amp;lt;" becomes "&lt;" and not "<". Numeric entities are
        // left as they are.
        return html.replace("&quot;", "\"").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    }

    private static String encode(String value) throws IOException {
        // Form encoding, so a space becomes "+".
        return URLEncoder.encode(value, "UTF-8");
    }

    private HttpURLConnection post(String path, String contentType, byte[] body) throws IOException {
        HttpURLConnection connection = open(path);
        // Method and output mode must be set before getOutputStream. The body is sent by writing
        // and closing the stream; the caller then reads the response code.
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", contentType);
        OutputStream out = connection.getOutputStream();
        out.write(body);
        out.close();
        return connection;
    }

    private HttpURLConnection open(String path) throws IOException {
        // Absolute addresses such as a Location header are used as given; paths are resolved
        // against localhost at the server's current port.
        HttpURLConnection connection = (HttpURLConnection) new URL(path.startsWith("http") ? path
                : "http://localhost:" + server.getPort() + path).openConnection();
        // Redirects stay visible, so login can read the Location and get can insist on 200.
        connection.setInstanceFollowRedirects(false);
        StringBuilder cookie = new StringBuilder();
        for (Map.Entry<String, String> entry : cookies.entrySet()) {
            // Builds "a=1; b=2"; when no cookie is known, no Cookie header is sent.
            cookie.append(cookie.length() > 0 ? "; " : "").append(entry.getKey()).append('=').append(entry.getValue());
        }
        if (cookie.length() > 0) {
            connection.setRequestProperty("Cookie", cookie.toString());
        }
        return connection;
    }

    private void keepCookies(HttpURLConnection connection) {
        List<String> setCookies = connection.getHeaderFields().get("Set-Cookie");
        if (setCookies != null) {
            for (String setCookie : setCookies) {
                // Only the name=value before the first ";" is kept, so Path and other attributes
                // are dropped. The split at the first "=" keeps any "=" inside the value.
                String pair = setCookie.split(";")[0];
                cookies.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
        }
    }

    private String read(HttpURLConnection connection) throws IOException {
        // Cookies are stored before the body is read, so a session cookie arriving with a normal
        // page is kept.
        keepCookies(connection);
        // Statuses of 400 and above have their body in the error stream, which still yields the
        // error page's text.
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // The loop stops when read returns -1 at the end of the stream.
        for (int n; (n = in.read(buffer)) > 0;) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        String type = connection.getContentType(); // a download (not text) keeps its bytes as ISO-8859-1 chars
        // With ISO-8859-1 each byte becomes the char of the same code (0 to 255), so no byte of a
        // binary download is lost or merged.
        return bytes.toString(type == null || type.startsWith("text/") ? "UTF-8" : "ISO-8859-1");
    }
}
