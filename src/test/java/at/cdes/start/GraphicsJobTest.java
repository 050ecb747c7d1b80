/*
 * Logs in as administrator on a fresh server and builds a review cycle with two cells through the
 * pages. It then fetches the cycle graph that the edit page embeds. The graph and its popup are
 * fetched through plain HTTP requests that carry the client's session cookies and a chosen user
 * agent. One agent gets SVG text, and the other gets a PNG whose width must equal the embed's
 * width attribute.
 */
package at.cdes.start;

import static at.cdes.start.JobSteps.e;
import static at.cdes.start.JobSteps.find;
import static at.cdes.start.JobSteps.option;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Graphics jobs that need no uploaded document: the cycle graph of a review cycle, delivered as SVG and,
 * for a browser without SVG, as PNG through SvgService, and its popup through SvgPopupService.
 */
public class GraphicsJobTest {

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static CdesServer server;
    private static CdesClient client;
    /**
     * The Index page after login, the starting point for the navigation in the test.
     */
    private static String index;

    @BeforeClass
    public static void startServer() throws Exception {
        // The administrator password is set as a server setting and then used for the login.
        server = CdesClient.start(folder.getRoot(), "adminPassword", "Graph-Pass-1");
        client = new CdesClient(server);
        index = client.loginToIndex("admin", "Graph-Pass-1");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    /** GET with the client's session cookies and the user agent; the body as bytes. */
    @SuppressWarnings("unchecked")
    private static byte[] bytes(String path, String userAgent, String contentType) throws Exception {
        // CdesClient keeps its session cookies in a private field, read here by reflection and
        // joined into one Cookie header as name=value pairs separated by semicolons.
        java.lang.reflect.Field field = CdesClient.class.getDeclaredField("cookies");
        field.setAccessible(true);
        StringBuilder cookie = new StringBuilder();
        for (Map.Entry<String, String> entry : ((Map<String, String>) field.get(client)).entrySet()) {
            cookie.append(cookie.length() > 0 ? "; " : "").append(entry.getKey()).append('=').append(entry.getValue());
        }
        // URLs taken from the page carry &amp; as written in HTML, so they are unescaped before
        // the request is made.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:" + server.getPort()
                + path.replace("&amp;", "&")).openConnection();
        connection.setRequestProperty("Cookie", cookie.toString());
        connection.setRequestProperty("User-Agent", userAgent);
        // The status and the exact content type are asserted before the body is read, so a wrong
        // format fails here.
        assertEquals(path, 200, connection.getResponseCode());
        assertEquals(contentType, connection.getContentType());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = connection.getInputStream();
        byte[] buffer = new byte[8192];
        // Copies the body in 8 KB chunks until read signals the end of the stream.
        for (int n; (n = in.read(buffer)) > 0;) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    @Test
    public void reviewCycleGraphIsDeliveredAsSvgAndAsPng() throws Exception {
        String overview = client.follow(index, e("Prüfläufe"));
        // Creates a new cycle, saves it under the name Tiefbau and returns to the overview, where
        // cells can be added.
        String edit = client.submit(overview, "newReviewCycle", "saveMode", "newReviewCycle");
        edit = client.submit(edit, "defaultCycle", "saveMode", "save", "name", "Tiefbau");
        overview = client.submit(edit, "defaultCycle", "saveMode", "back");
        String cell = client.follow(overview, e("Zelle hinzufügen"));
        // The first cell, P Planung, is the start cell with one node; its role value is looked up
        // by label in the nodeRoleType select.
        cell = client.submit(cell, "defaultStartCell", "saveMode", "save", "code", "P", "name", "Planung",
                "defaultStartCell", "on", "nodeName", "Planpruefer", "nodeRoleType", option(cell, "nodeRoleType", e("Prüfung")));
        overview = client.submit(cell, "defaultStartCell", "saveMode", "back");
        cell = client.follow(overview, e("Zelle hinzufügen"));
        // The second cell, F Freigabe, takes P Planung as its source and carries a description,
        // which must also appear in the SVG.
        cell = client.submit(cell, "defaultStartCell", "saveMode", "save", "code", "F", "name", "Freigabe",
                "source", option(cell, "source", "P Planung"), "description", "Nach der Planung");
        overview = client.submit(cell, "defaultStartCell", "saveMode", "back");

        edit = client.follow(overview, "Bearbeiten");
        assertTrue(edit, edit.contains("<!-- Page: EditReviewCycle -->") && edit.contains("type=\"image/svg+xml\""));
        // The graph URL is the src of the embed tag that points at SvgService.
        String svgUrl = find(edit, "<embed src=\"([^\"]*SvgService[^\"]*)\"");
        String svg = new String(bytes(svgUrl, "Mozilla/5.0 Firefox/115.0", "image/svg+xml"), "UTF-8");
        assertTrue(svg, svg.startsWith("<?xml") && svg.contains("P Planung") && svg.contains("F Freigabe"));
        assertTrue(svg, svg.contains("Planpruefer") && svg.contains("Nach der Planung") && svg.endsWith("</svg>"));

        // The popup URL comes from the hidden svgPopupUrl field, and its answer must be XML
        // containing the node name.
        String popup = new String(bytes(find(edit, "name=\"svgPopupUrl\" value=\"([^\"]*)\""), "Mozilla/5.0 Firefox/115.0",
                "text/xml"), "UTF-8");
        assertTrue(popup, popup.contains("<popup><content>") && popup.contains("Planpruefer"));

        // The same graph URL requested with the second user agent string is answered with PNG
        // instead of SVG.
        byte[] png = bytes(svgUrl, "Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 6.1)", "image/png");
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(png));
        // The rendered image must be as wide as the width attribute of the embed tag on the edit
        // page.
        assertEquals(Integer.parseInt(find(edit, "<embed [^>]*width=\"(\\d+)\"")), image.getWidth());
    }
}
