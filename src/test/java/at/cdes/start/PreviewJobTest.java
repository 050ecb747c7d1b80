/*
 * Checks preview, side-by-side comparison, stamp-label search, file download and redlining of
 * document versions against a running CdesServer. Class setup creates network, guest person,
 * project and document type through the pages, stops the server, writes an object list, two plans
 * and their PDF files straight into the DataStore and data folder, and starts it again. PDFBox
 * draws a black box per version, at x 100 for A and x 400 for B, so tests tell versions apart by
 * pixel darkness in the rendered PNG; only A carries the stamp label. fetch makes raw HTTP
 * requests with the client's cookies for binary answers such as PNGs, PDFs and FDF.
 */
package at.cdes.start;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Date;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import at.cdes.bo.data.document.DocumentImpl;
import at.cdes.bo.data.document.DocumentListImpl;
import at.cdes.bo.data.document.DocumentType;
import at.cdes.bo.data.document.DocumentVersion;
import at.cdes.bo.data.object.CDESObjectImpl;
import at.cdes.bo.data.object.ObjectListImpl;
import at.cdes.bo.data.object.ObjectPlannerImpl;
import at.cdes.bo.data.object.ReleasedCDESObject;
import at.cdes.bo.data.object.ReleasedObjectList;
import at.cdes.bo.data.object.ReleasedObjectPlanner;
import at.cdes.bo.data.project.SubProject;
import at.cdes.impl.store.DataStore;

/**
 * Previews of document versions: a plan with two PDF versions (put into the store until the upload lands) is
 * previewed as PNG of its first page, compared, downloaded through CDESMimeService and gets a redlining from the
 * PDF viewer; a guest without the right gets no file, a preview without version id shows ErrorPage.
 */
public class PreviewJobTest {

    /**
     * One root for the data folder, the seeded PDFs and the label file of the stamp test.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static CdesServer server;
    private static CdesClient client;
    /**
     * Ids filled by seed(), used to open a given version's pages by URL rather than from the list.
     */
    private static Integer versionA;
    private static Integer versionB;
    private static Integer versionD;

    @BeforeClass
    public static void start() throws Exception {
        server = CdesClient.start(folder.getRoot(), "adminPassword", "Prev-Pass-1");
        client = JobSteps.login(server, "admin", "Prev-Pass-1", null);
        String cycle = client.submit(JobSteps.menu(client, JobSteps.e("Pr\u00fcfl\u00e4ufe")), "newReviewCycle", "saveMode", "newReviewCycle");
        // The new network below is created with its cycle switched on.
        client.submit(cycle, "defaultCycle", "saveMode", "save", "name", "Stempellauf"); // a label needs the network's review cycle
        String edit = client.follow(JobSteps.menu(client, "Netzwerk"), "Netzwerk hinzuf");
        client.submit(edit, "saveMode", "name", "Vorschaunetz", "saveMode", "saveEnd", "reviewCycle", "on",
                "maintainer", JobSteps.option(edit, "maintainer", "CDES Plattformbetrieb"));
        JobSteps.context(client, "Vorschaunetz");
        JobSteps.newPerson(client, "Gustav", "Gast", "guest", "CDES Plattformbetrieb", null);
        JobSteps.subProjectTypes(client, "code", "AP", "name", "Ausfuehrungsplanung");
        JobSteps.numberPattern(client, "Plannummer", "PN");
        JobSteps.newProject(client, "Westbahn", "P-7", null, "AP", "Ausfuehrung");
        JobSteps.documentType(client, "GR", "Grundriss", "GRE", "Erdgeschoss");
        // The server is stopped while seed() writes the data file, then restarted and logged into
        // Vorschaunetz.
        server.stop();
        seed();
        server = CdesClient.start(folder.getRoot(), "adminPassword", "Prev-Pass-1");
        client = JobSteps.login(server, "admin", "Prev-Pass-1", "Vorschaunetz");
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    /** A plan of the sub-project in its released object list, with versions A and B, each a PDF of two pages. */
    private static void seed() throws Exception {
        // store.getDirectory() is this folder, as the download test reads data/files/B.pdf.
        File data = new File(folder.getRoot(), "data");
        DataStore store = new DataStore(new File(data, "cdes.data"));
        store.open();
        SubProject subProject = store.findAll(SubProject.class).get(0);
        // W1 with planner TWP is put in an edit object list and, as a released copy, in the active
        // released list.
        ObjectListImpl list = new ObjectListImpl();
        list.setSubProject(subProject);
        store.save(list);
        subProject.setEditObjectList(list);
        CDESObjectImpl object = new CDESObjectImpl();
        object.setCodeWithoutType("W1");
        object.setName("Weiche");
        object.setObjectList(list);
        store.save(object);
        list.getObjects().put(object.getId(), object);
        ObjectPlannerImpl planner = new ObjectPlannerImpl();
        planner.setCode("TWP");
        planner.setObject(object);
        store.save(planner);
        object.getObjectPlanners().put(planner.getId(), planner);
        ReleasedObjectList released = new ReleasedObjectList();
        released.setSubProject(subProject);
        released.setVersion(1);
        store.save(released);
        subProject.setActiveObjectList(released);
        ReleasedCDESObject releasedObject = new ReleasedCDESObject();
        releasedObject.setObject(object);
        releasedObject.setCode("W1");
        store.save(releasedObject);
        released.getObjects().put(releasedObject.getId(), releasedObject);
        ReleasedObjectPlanner releasedPlanner = new ReleasedObjectPlanner();
        releasedPlanner.setObjectPlanner(planner);
        releasedPlanner.setObject(releasedObject);
        store.save(releasedPlanner);
        releasedObject.getObjectPlanners().put(releasedPlanner.getId(), releasedPlanner);
        DocumentListImpl documents = new DocumentListImpl();
        documents.setSubProject(subProject);
        documents.setVersion(1);
        store.save(documents);
        subProject.setEditDocumentList(documents);
        DocumentImpl plan = new DocumentImpl();
        plan.setName("W1-TWP-001");
        plan.setNumber(1);
        plan.setDocumentList(documents);
        plan.setObjectPlanner(planner);
        // Keeps the last type with code GRE; the plan gets null if there is none.
        for (DocumentType type : store.findAll(DocumentType.class)) {
            plan.setDocumentType("GRE".equals(type.getCode()) ? type : plan.getDocumentType()); // a sub-type of the group GR
        }
        store.save(plan);
        planner.getDocuments().put(plan.getId(), plan);
        versionA = version(store, plan, "A", 100); // A carries the label
        versionB = version(store, plan, "B", 400);
        DocumentImpl other = new DocumentImpl(); // a second plan with two versions, for a second comparison window
        other.setName("W1-TWP-002");
        other.setNumber(2);
        other.setDocumentList(documents);
        other.setObjectPlanner(planner);
        planner.getDocuments().put(store.save(other).getId(), other);
        version(store, other, "C", 100);
        // Version D opens a comparison in a second window.
        versionD = version(store, other, "D", 400);
        store.commit();
    }

    private static Integer version(DataStore store, DocumentImpl plan, String name, float boxX) throws Exception {
        DocumentVersion version = new DocumentVersion();
        version.setDocument(plan);
        version.setName(name);
        version.setVersionPartA(name);
        // Relative to the store directory, resolved below.
        version.setFileName("files/" + name + ".pdf");
        version.setFileType("pdf");
        version.setUploaded(new Date());
        version.setStatus(DocumentVersion.STATUS_IN_REVIEW);
        store.save(version);
        plan.getAllDocumentVersions().add(version);
        File file = new File(store.getDirectory(), version.getFileName());
        // Creates the files folder on first use.
        file.getParentFile().mkdirs();
        // Only version "A" gets the label.
        PDDocument pdf = pdf(boxX, "A".equals(name));
        pdf.save(file);
        pdf.close();
        return version.getId();
    }

    /** An A4 PDF whose first page has a black box at x (points from the left) and the label if asked, its second page empty. */
    private static PDDocument pdf(float boxX, boolean label) throws Exception {
        PDDocument pdf = new PDDocument();
        PDPage first = new PDPage(PDRectangle.A4);
        pdf.addPage(first);
        pdf.addPage(new PDPage(PDRectangle.A4));
        PDPageContentStream content = new PDPageContentStream(pdf, first);
        // PDF space starts at the bottom left: y 500..600 is 242..342 from the top of the
        // 842-point A4 page.
        content.addRect(boxX, 500, 100, 100);
        content.fill();
        if (label) {
            label(content, 400, 40);
        }
        // The stream must be closed before the caller saves.
        content.close();
        return pdf;
    }

    /** The label (150 x 60 points) with its lower left corner at x, y: a frame with two boxes. */
    private static void label(PDPageContentStream content, float x, float y) throws Exception {
        // Each row is dx, dy, width, height, gray (0 black, 1 white): a black 150 × 60 frame, a
        // white inset of 6, two black boxes on it; at 400, 40 the frame spans x 400..550, y
        // 40..100.
        float[][] boxes = {{0, 0, 150, 60, 0}, {6, 6, 138, 48, 1}, {12, 12, 40, 36, 0}, {70, 30, 60, 10, 0}};
        for (float[] box : boxes) {
            content.setNonStrokingColor(box[4], box[4], box[4]);
            content.addRect(x + box[0], y + box[1], box[2], box[3]);
            content.fill();
        }
    }

    /** GET (or POST of the body) with the client's session; the status and body. */
    @SuppressWarnings("unchecked")
    static Object[] fetch(CdesClient client, String path, byte[] body) throws Exception {
        // Reflection reads CdesClient's private cookies map so the raw request carries the same
        // session.
        java.lang.reflect.Field field = CdesClient.class.getDeclaredField("cookies");
        field.setAccessible(true);
        StringBuilder cookie = new StringBuilder();
        for (Map.Entry<String, String> entry : ((Map<String, String>) field.get(client)).entrySet()) {
            // Joins as "name=value; name=value".
            cookie.append(cookie.length() > 0 ? "; " : "").append(entry.getKey()).append('=').append(entry.getValue());
        }
        HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:" + server.getPort()
                + path.replace("&amp;", "&")).openConnection();
        connection.setRequestProperty("Cookie", cookie.toString());
        // With a body the request is an FDF POST, without one a GET.
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/vnd.fdf");
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Status 400 or above reads the error stream so error pages still arrive; that stream may
        // be null, checked in the loop.
        InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
        byte[] buffer = new byte[8192];
        for (int n; in != null && (n = in.read(buffer)) > 0;) {
            out.write(buffer, 0, n);
        }
        // Content type first, body second; callers compare [0] with MIME types.
        return new Object[] { connection.getContentType(), out.toByteArray() };
    }

    private static String documentList() throws Exception {
        String hub = client.follow(client.page("Index"), "Dokumente");
        String list = client.follow(client.follow(hub, "Dokumentliste"), "Weiter");
        assertTrue(list, list.contains("<!-- Page: DocumentList -->") && list.contains("W1-TWP-001"));
        return list;
    }

    /** The darkness (0 white .. 255 black) of the PNG at the share of its width and height. */
    private static int darkness(byte[] png, double x, double y) throws Exception {
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(png));
        // &0xff takes the blue byte of the ARGB pixel, the same as the others on gray output;
        // white 255 gives 0, black gives 255.
        return 255 - (image.getRGB((int) (image.getWidth() * x), (int) (image.getHeight() * y)) & 0xff);
    }

    @Test
    public void previewIsAPngOfTheFirstPageAndRotates() throws Exception {
        // The first "Vorschau" in the list shows version B, proven by the dark box at x 450.
        String preview = client.follow(documentList(), "Vorschau");
        assertTrue(preview, preview.contains("<!-- Page: PngPreview -->") && preview.contains("W1-TWP-001"));
        Object[] png = fetch(client, JobSteps.find(preview, "<img [^>]*src=\"([^\"]*CDESMimeService[^\"]*)\""), null);
        assertEquals("image/png", png[0]);
        // A4 at 50 dpi, the box of version B (x 400..500 of 595 points, y 242..342 from the top of 842) is black
        BufferedImage image = ImageIO.read(new ByteArrayInputStream((byte[]) png[1]));
        // 595 points / 72 × 50 dpi = 413.2, truncated to 413.
        assertEquals(413, image.getWidth());
        assertTrue(darkness((byte[]) png[1], 450 / 595.0, 300 / 842.0) > 200);
        // x 150 falls in A's box, white on B.
        assertTrue(darkness((byte[]) png[1], 150 / 595.0, 300 / 842.0) < 50);

        String other = "/cdes/app?service=external/PngPreview&sp=SpngPreview&sp=" + versionA + "&ts=" + client.getTabSessionId();
        client.get(other); // A's preview in a second window: the rotation of the first lands on B
        preview = client.submit(preview, "saveMode", "saveMode", "save", "rotation", "1");
        // The rotation lands on B as 90 while A in the other window keeps 0.
        assertTrue(preview, preview.contains("<!-- Page: PngPreview -->") && preview.contains("sp=" + versionB + "&amp;sp=90&amp;"));
        assertTrue(client.get(other).contains("sp=" + versionA + "&amp;sp=0&amp;"));
        png = fetch(client, JobSteps.find(preview, "<img [^>]*src=\"([^\"]*CDESMimeService[^\"]*)\""), null);
        // A quarter turn swaps the axes: the new width is the old height.
        assertEquals(image.getHeight(), ImageIO.read(new ByteArrayInputStream((byte[]) png[1])).getWidth());
        // Back to 0 so other tests see the unrotated preview.
        client.submit(preview, "saveMode", "saveMode", "save", "rotation", "0");
        preview = client.submit(preview, "saveMode", "saveMode", "seekLabel", "rotation", "0");
        assertTrue(preview, preview.contains("<!-- Page: PngPreview -->"));
    }

    @Test
    public void labelIsSoughtOnThePlanThatCarriesIt() throws Exception {
        // A page of exactly 150 × 60 with the label at its origin, the stamp's content file.
        File file = folder.newFile("label.pdf");
        try (PDDocument pdf = new PDDocument()) {
            PDPage page = new PDPage(new PDRectangle(150, 60));
            pdf.addPage(page);
            try (PDPageContentStream content = new PDPageContentStream(pdf, page)) {
                label(content, 0, 0);
            }
            pdf.save(file);
        }
        String edit = client.submit(client.follow(client.page("Index"), "Stempel"), "Neuer Stempel");
        String content = client.submit(client.submit(edit, "saveMode", "saveMode", "save", "name", "Planstempel"),
                "saveMode", "saveMode", "addLabelContent");
        client.submit(content, "saveMode", "saveMode", "save", "name", "Standard", "origFile", file, "viewFile", file);
        String assign = client.follow(client.follow(client.page("Index"), "Stempel"), "Dokumenttypen zuordnen");
        // Assigned to the group GR; the plan's type GRE is a sub-type of it.
        client.follow(JobSteps.from(assign, "GR Grundriss"), "Zuordnen");

        String preview = "/cdes/app?service=external/PngPreview&sp=SpngPreview&sp=";
        String found = client.submit(client.get(preview + versionA + "&ts=" + client.getTabSessionId()), "saveMode", "saveMode", "seekLabel");
        // The correlation must start with 0.9; DOTALL lets the coordinate pair follow on later
        // lines.
        Matcher offset = Pattern.compile("Korrelation: 0\\.9.*\\(([\\d.]+), ([\\d.]+)\\)", Pattern.DOTALL).matcher(found);
        assertTrue(found, found.contains("X-Offset &#252;bernehmen") && offset.find()); // the lower right corner at 550, 40
        // 400 + 150 = 550 and y 40, each within 3 points.
        assertTrue(found, Math.abs(Double.parseDouble(offset.group(1)) - 550) < 3 && Math.abs(Double.parseDouble(offset.group(2)) - 40) < 3);
        // B has no label and gets "Nicht gefunden" with no offset button.
        String none = client.submit(client.get(preview + versionB + "&ts=" + client.getTabSessionId()), "saveMode", "saveMode", "seekLabel");
        assertTrue(none, none.contains("Nicht gefunden") && !none.contains("X-Offset &#252;bernehmen"));
    }

    @Test
    public void twoVersionsAreComparedSideBySide() throws Exception {
        String compare = client.follow(documentList(), "Vergleich Plan");
        assertTrue(compare, compare.contains("<!-- Page: CmpPngPreview -->"));
        assertTrue(compare, compare.contains("class=\"version1\">B") || compare.matches("(?s).*Version\\s*B.*Version\\s*A.*"));
        Matcher images = Pattern.compile("<img [^>]*src=\"([^\"]*CDESMimeService[^\"]*)\"").matcher(compare);
        assertTrue(images.find());
        // The first image is B, the second A.
        byte[] b = (byte[]) fetch(client, images.group(1), null)[1];
        assertTrue(images.find());
        byte[] a = (byte[]) fetch(client, images.group(1), null)[1];
        // At x 450 B is black, A white; at x 150 A is black.
        assertTrue(darkness(b, 450 / 595.0, 300 / 842.0) > 200 && darkness(a, 450 / 595.0, 300 / 842.0) < 50);
        assertTrue(darkness(a, 150 / 595.0, 300 / 842.0) > 200);
        client.get("/cdes/app?service=external/CmpPngPreview&sp=ScmpPngPreview&sp=" + versionD + "&ts=" + client.getTabSessionId());
        // Resubmitting the first window after opening D in another still shows its own plan.
        compare = client.submit(compare, "Anzeigen"); // the first window still compares its own plan
        assertTrue(compare, compare.contains("W1-TWP-001") && compare.contains("class=\"version1\">B"));
    }

    @Test
    public void fileDownloadsThroughTheMimeServiceButNotForAGuest() throws Exception {
        String link = CdesClient.link(documentList(), "Herunterladen");
        Object[] download = fetch(client, link, null);
        assertEquals("application/pdf", download[0]);
        // The list's download is version B's file, byte for byte.
        assertArrayEquals(Files.readAllBytes(new File(folder.getRoot(), "data/files/B.pdf").toPath()), (byte[]) download[1]);

        CdesClient guest = new CdesClient(server);
        guest.loginToIndex("guest", "Gustav-Pass-1");
        // Only the tab session id is swapped for the guest's, so the right is the one difference.
        Object[] refused = fetch(guest, link.replaceAll("ts=[^&]*", "ts=" + guest.getTabSessionId()), null);
        String page = new String((byte[]) refused[1], "UTF-8");
        assertTrue(page, page.contains("<!-- Page: ErrorPage -->") && !page.startsWith("%PDF"));
    }

    @Test
    public void previewWithoutVersionIdShowsErrorPage() throws Exception {
        // "X" is not a numeric version id.
        String page = client.get("/cdes/app?service=external/PngPreview&sp=SpngPreview&sp=X&ts=" + client.getTabSessionId());
        assertTrue(page, page.contains("<!-- Page: ErrorPage -->"));
    }

    @Test
    public void redliningFromThePdfViewerIsStoredAsAttachment() throws Exception {
        // A minimal FDF with an empty annotation array, as ASCII bytes.
        byte[] fdf = "%FDF-1.2\n1 0 obj<</FDF<</Annots[]>>>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n".getBytes("US-ASCII");
        // A client with no login, so no session cookies are sent.
        CdesClient viewer = new CdesClient(server);
        Object[] answer = fetch(viewer, "/cdes/app?service=RedliningService&sp=" + versionA + "&sp=77&sp=5", fdf);
        assertEquals("application/vnd.fdf", answer[0]);
        assertTrue(new String((byte[]) answer[1], "ISO-8859-1").contains("erfolgreich gespeichert"));
        // The first file under data/attachments must equal the posted body.
        File stored = new File(folder.getRoot(), "data/attachments").listFiles()[0];
        assertArrayEquals(fdf, Files.readAllBytes(stored.toPath()));
    }
}
