/*
 * Checks the SVG that ReviewCycleSvg builds for a review cycle: the whole graph, the summary of a
 * version's current step and the monthly upload statistic. A small cycle of two cells, one node
 * each and connections both ways, is built in memory before every test, with ids set by hand so no
 * store is needed. Each drawing is wrapped and parsed as XML, then checked by the text it
 * contains, its popup data and its box. The last test also renders a drawing to PNG.
 */
package at.cdes.impl.svg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Before;
import org.junit.Test;

import at.cdes.bo.data.cycle.ReviewCycle;
import at.cdes.bo.data.cycle.ReviewCycleInstanceImpl;
import at.cdes.bo.data.cycle.ReviewCyclePositionResult;
import at.cdes.bo.data.cycle.ReviewCycleResultOption;
import at.cdes.bo.data.cycle.cell.ReviewCycleCell;
import at.cdes.bo.data.cycle.cell.ReviewCycleCellConnection;
import at.cdes.bo.data.cycle.cell.ReviewCycleCellInstanceImpl;
import at.cdes.bo.data.cycle.node.ReviewCycleNode;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeInstanceImpl;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeResult;
import at.cdes.bo.data.document.DocumentVersion;
import at.cdes.bo.data.svg.SvgDataContainer;
import at.cdes.impl.batik.BatikSvgRendererOperationsImpl;

public class ReviewCycleSvgTest {

    /**
     * One day, 86,400,000 milliseconds, used to move dates back by whole days.
     */
    private static final long DAY = 24L * 3600 * 1000;
    private ReviewCycle cycle = new ReviewCycle();
    private ReviewCycleCell planning, release;
    private ReviewCycleNode checker, approver;

    /**
     * Id and position are both taken from position, and the cell joins the cycle's list in call
     * order, so the call order in buildCycle can differ from the drawing order.
     */
    private ReviewCycleCell cell(int position, String code, String name) {
        ReviewCycleCell cell = new ReviewCycleCell();
        cell.setId(position);
        cell.setPosition(position);
        cell.setCode(code);
        cell.setName(name);
        cell.setSvgColor("#00FF00");
        cell.setReviewCycle(cycle);
        cycle.getReviewCycleCells().add(cell);
        return cell;
    }

    private ReviewCycleNode node(ReviewCycleCell cell, int id, String name) {
        ReviewCycleNode node = new ReviewCycleNode();
        node.setId(id);
        node.setPosition(id);
        node.setName(name);
        node.setReviewCycleCell(cell);
        cell.getReviewCycleNodes().put(id, node);
        return node;
    }

    private void connect(int id, ReviewCycleCell from, ReviewCycleCell to, String description) {
        ReviewCycleCellConnection connection = new ReviewCycleCellConnection();
        connection.setId(id);
        connection.setSourceCell(from);
        connection.setDestinationCell(to);
        connection.setDescription(description);
        // A connection is registered only on its source cell, under its own id.
        from.getLeavingConnections().put(id, connection);
    }

    @Before
    public void buildCycle() {
        // Freigabe is created first although Planung has the lower position, so the first test can
        // tell sorting by position from insertion order.
        release = cell(2, "F", "Freigabe");
        planning = cell(1, "P", "Planung & <Statik>");
        checker = node(planning, 1, "Planpruefer");
        approver = node(release, 2, "Bauherr");
        connect(1, planning, release, "Nach der Planung");
        connect(2, release, planning, "Zurueck");
    }

    /** Wraps the body as SvgContainer does and checks it is well-formed XML. */
    private static String document(SvgDataContainer svg) throws Exception {
        String xml = "<svg xmlns='http://www.w3.org/2000/svg' width='" + svg.getBox().getUrx() + "' height='"
                + svg.getBox().getUry() + "'>" + svg.getSvgData() + "</svg>";
        DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
        return xml;
    }

    @Test
    public void graphDrawsCellsInPositionOrderNodesConnectionsAndEscapesNames() throws Exception {
        SvgDataContainer svg = ReviewCycleSvg.graph(cycle.getReviewCycleCellsSortedByPosition(), null,
                Collections.<ReviewCycleNode, ReviewCycleNodeResult>emptyMap(), true, 2000, 2000);
        String xml = document(svg);
        // The escaped name must come before the second cell's label, which shows both the escaping
        // and the order by position.
        assertTrue(xml, xml.indexOf("Planung &amp; &lt;Statik&gt;") < xml.indexOf("F Freigabe"));
        assertTrue(xml, xml.contains("Planpruefer") && xml.contains("Bauherr") && xml.contains("Nach der Planung"));
        assertTrue(xml, xml.contains("Zurueck") && xml.contains(" C")); // the way back is a curve under the cells
        // With a limit of 2000 the drawing is expected to be unscaled, so its width is two cells,
        // padding on both sides and one gap between them.
        assertEquals(2 * ReviewCycleSvg.PAD + 2 * ReviewCycleSvg.CELL_W + ReviewCycleSvg.GAP, svg.getBox().getUrx(), 0.1);
        assertTrue(svg.getPopupData(), svg.getPopupData().contains("Planung &amp; &lt;Statik&gt;</b>: Planpruefer"));
    }

    @Test
    public void graphIsScaledDownToTheWidthAndMarksCurrentAndRefusedNodes() throws Exception {
        ReviewCycleNodeResult result = new ReviewCycleNodeResult();
        result.setFinished(true);
        ReviewCyclePositionResult position = new ReviewCyclePositionResult();
        ReviewCycleResultOption refused = new ReviewCycleResultOption();
        refused.setName("Abgelehnt");
        refused.setDocumentVersionStatus(DocumentVersion.STATUS_RELEASE_REFUSED);
        position.setReviewCycleResultOption(refused);
        // The checker's finished result holds one position result whose option carries the refused
        // status, and the test expects that node to be marked; the approver is passed as the
        // current node.
        result.getReviewCycleNodePositionResults().put(1, position);
        Map<ReviewCycleNode, ReviewCycleNodeResult> results = new HashMap<ReviewCycleNode, ReviewCycleNodeResult>();
        results.put(checker, result);
        SvgDataContainer svg = ReviewCycleSvg.graph(cycle.getReviewCycleCellsSortedByPosition(), approver, results, true, 190, 400);
        String xml = document(svg);
        // The box takes the requested width of 190, and the content is scaled by 190 over the
        // natural width, which the test expects as 0.4798.
        assertTrue(xml, xml.startsWith("<svg xmlns='http://www.w3.org/2000/svg' width='190.0'") && xml.contains("scale(0.4798)"));
        assertTrue(xml, xml.contains(ReviewCycleSvg.REFUSED) && xml.contains(ReviewCycleSvg.CURRENT));
        assertTrue(svg.getPopupData(), svg.getPopupData().contains("Planpruefer (; Abgelehnt)"));
    }

    @Test
    public void summaryShowsCurrentCellNodeDurationAndDelay() throws Exception {
        DocumentVersion dv = new DocumentVersion();
        dv.setActualReviewCycleNode(approver);
        ReviewCycleInstanceImpl cycleInstance = new ReviewCycleInstanceImpl();
        cycleInstance.setDuration(10);
        ReviewCycleCellInstanceImpl cellInstance = new ReviewCycleCellInstanceImpl();
        cellInstance.setReviewCycleInstance(cycleInstance);
        ReviewCycleNodeInstanceImpl nodeInstance = new ReviewCycleNodeInstanceImpl();
        nodeInstance.setDuration(5);
        nodeInstance.setDurationMin(2);
        nodeInstance.setReviewCycleCellInstance(cellInstance);
        dv.setActualReviewCycleNodeInstance(nodeInstance);
        Date now = new Date();
        // The upload lies 13 days before now against a cycle duration of 10, which gives the
        // expected delay of 3 days; the node's range of 2 to 5 days is printed separately.
        dv.setUploaded(new Date(now.getTime() - 13 * DAY));
        String xml = document(ReviewCycleSvg.summary(dv, true, true, true, false, now, 300, 100));
        assertTrue(xml, xml.contains("F Freigabe: Bauherr") && xml.contains("Dauer: 5 Tage"));
        assertTrue(xml, xml.contains("Dauer: 2 bis 5 Tage") && xml.contains("Verzug: 3 Tage"));
        assertTrue(xml, xml.contains("stroke-width='3'"));
        // Below the duration the text turns into the remaining time: 10 days minus 6 elapsed gives
        // 4.
        assertEquals("Restzeit: 4 Tage", ReviewCycleSvg.delayText(new Date(now.getTime() - 6 * DAY), 10, now));
        // A version with no current node yields the placeholder text instead of failing.
        assertTrue(ReviewCycleSvg.summary(new DocumentVersion(), true, true, true, false, now, 300, 100).getSvgData()
                .contains("Kein aktiver"));
        // With only the last flag set, the summary is expected to name the current node but not
        // the cycle's other node.
        String only = document(ReviewCycleSvg.summary(dv, false, false, false, true, now, 300, 100));
        assertTrue(only, only.contains("Bauherr") && !only.contains("Planpruefer"));
    }

    @Test
    public void uploadStatisticCountsUploadsPerMonthAndRendersAsPng() throws Exception {
        // Calendar months count from zero, so 0 and 2 are the first and third months. The version
        // without an upload date is passed along to show that it does not break the count.
        DocumentVersion january = version(2024, 0, DocumentVersion.STATUS_RELEASED);
        SvgDataContainer svg = ReviewCycleSvg.uploadStatistic(Arrays.asList(january,
                version(2024, 0, DocumentVersion.STATUS_IN_REVIEW), version(2024, 2, DocumentVersion.STATUS_IN_REVIEW),
                new DocumentVersion()), 600, 300);
        String xml = document(svg);
        // Only months with uploads get a label, so the empty second month is absent.
        assertTrue(xml, xml.contains("2024-01") && xml.contains("2024-03") && !xml.contains("2024-02"));
        assertTrue(svg.getPopupData(), svg.getPopupData().contains("2024-01: 2 Uploads, 1 freigegeben"));

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        new BatikSvgRendererOperationsImpl().renderPng(new ByteArrayInputStream(xml.getBytes("UTF-8")), png,
                svg.getBox().getUrx(), svg.getBox().getUry(), 144);
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(png.toByteArray()));
        // At a resolution of 144 the rendered image is expected to be twice the box width in
        // pixels.
        assertEquals(Math.round(svg.getBox().getUrx() * 2), image.getWidth());
    }

    /**
     * Only year, month and day are set; the time of day stays that of the call.
     */
    private static DocumentVersion version(int year, int month, int status) {
        DocumentVersion dv = new DocumentVersion();
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.set(year, month, 15);
        dv.setUploaded(calendar.getTime());
        dv.setStatus(status);
        return dv;
    }
}
