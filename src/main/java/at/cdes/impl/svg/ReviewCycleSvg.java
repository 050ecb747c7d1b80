/*
 * Builds SVG element strings for review cycle graphs, document version summaries, monthly upload
 * bar charts and one-line messages. Layout uses the fixed pixel constants below: graph places
 * cells left to right, and arrow and head draw the connections between them. Every drawing method
 * finishes in container, which takes a scale factor no greater than 1 from the requested width and
 * height, wraps the body in a scale group when it has to shrink, and sets the bounding box to the
 * scaled size plus the HTML popup text. Text from the business objects passes through esc before
 * it is put into markup.
 */
package at.cdes.impl.svg;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import at.cdes.bo.data.cycle.ReviewCycleInstance;
import at.cdes.bo.data.cycle.ReviewCyclePositionResult;
import at.cdes.bo.data.cycle.cell.ReviewCycleCell;
import at.cdes.bo.data.cycle.cell.ReviewCycleCellConnection;
import at.cdes.bo.data.cycle.node.ReviewCycleNode;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeInstance;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeResult;
import at.cdes.bo.data.document.DocumentVersion;
import at.cdes.bo.data.svg.SvgDataContainer;
import at.cdes.bo.plot.SimpleBoundingBox;

/**
 * Draws review cycles and upload statistics as SVG body (the elements inside the svg root that SvgContainer
 * writes), scaled down to fit the size asked for; the bounding box is the size actually drawn.
 */
public final class ReviewCycleSvg {

    /**
     * Pixel sizes: cell width, gap between cells, cell title row, node row height, outer padding,
     * and the depth of one level of curved arrow.
     */
    static final int CELL_W = 160, GAP = 60, HEAD = 24, NODE_H = 18, PAD = 8, ARC = 22;
    /**
     * Fill colours for the current node, finished nodes and released upload bars, refused nodes,
     * and unfinished nodes.
     */
    static final String CURRENT = "#FF9900", DONE = "#66CC66", REFUSED = "#FF6666", OPEN = "#FFFF99";
    /**
     * Milliseconds per day, 86,400,000; as a long it also makes duration * DAY long arithmetic.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private ReviewCycleSvg() {
    }

    /**
     * The cycle graph: the cells in a row, each with its nodes (free nodes dashed), the connections as arrows
     * (to the next cell straight, forward over the cells, backward under them). The current node and its cell
     * are marked; a node with a result is green when finished (red when a position refused), else yellow.
     */
    public static SvgDataContainer graph(List<ReviewCycleCell> cells, ReviewCycleNode current,
            Map<ReviewCycleNode, ReviewCycleNodeResult> results, boolean connections, Integer width, Integer height) {
        // The empty case is caught here because the width formula below would otherwise subtract
        // one gap too many.
        if (cells.isEmpty()) {
            return message("Keine Zellen", width);
        }
        // rows becomes the largest count of nodes plus free nodes in any cell, at least 1. up and
        // down are the arc levels needed above and below the boxes.
        int up = 0, down = 0, rows = 1;
        List<ReviewCycleCellConnection> arrows = new ArrayList<ReviewCycleCellConnection>();
        for (ReviewCycleCell cell : cells) {
            rows = Math.max(rows, cell.getReviewCycleNodes().size() + cell.getFreeReviewCycleNodes().size());
            for (ReviewCycleCellConnection c : connections ? cell.getLeavingConnections().values()
                    : Collections.<ReviewCycleCellConnection>emptyList()) {
                // A destination outside the list has index -1; such connections are skipped and
                // draw no arrow.
                int d = cells.indexOf(c.getDestinationCell()) - cells.indexOf(cell);
                if (cells.indexOf(c.getDestinationCell()) < 0) {
                    continue;
                }
                arrows.add(c);
                // A jump of two or more cells arcs above, a self or backward connection arcs below
                // (a self connection counts as one level), and the next cell needs no extra room.
                // Levels are capped at 3; for example, 0 to 3 gives up = 3, so top = 8 + 66 + 12 =
                // 86.
                if (d > 1) {
                    up = Math.max(up, Math.min(d, 3));
                } else if (d < 1) {
                    down = Math.max(down, Math.min(Math.max(-d, 1), 3));
                }
            }
        }
        int top = PAD + (up > 0 ? up * ARC + 12 : 0);
        // Example: three cells with at most two nodes each give boxH = 24 + 2·22 + 8 = 76 and w =
        // 16 + 480 + 120 = 616.
        int boxH = HEAD + rows * (NODE_H + 4) + PAD;
        double w = 2 * PAD + cells.size() * CELL_W + (cells.size() - 1) * GAP;
        double h = top + boxH + (down > 0 ? down * ARC + 12 : 0) + PAD;
        StringBuilder svg = new StringBuilder();
        StringBuilder popup = new StringBuilder();
        for (int i = 0; i < cells.size(); i++) {
            ReviewCycleCell cell = cells.get(i);
            // Cell i starts 220 px after cell i-1. The current cell gets a red 3 px border, and a
            // cell without a colour is white.
            int x = PAD + i * (CELL_W + GAP);
            boolean isCurrent = current != null && current.getReviewCycleCell() == cell;
            svg.append(rect(x, top, CELL_W, boxH, 6, cell.getSvgColor() == null ? "#FFFFFF" : cell.getSvgColor(),
                    isCurrent ? "stroke='#CC0000' stroke-width='3' fill-opacity='0.4'" : "stroke='#333333' fill-opacity='0.4'"));
            svg.append(text(x + 6, top + 16, "font-weight='bold'", join(cell.getCode(), cell.getName())));
            // The popup gets one HTML paragraph per cell: the bold code and name, then the nodes.
            popup.append("<p><b>").append(esc(join(cell.getCode(), cell.getName()))).append("</b>");
            // Regular nodes come first, then free nodes, so free nodes sit in the lowest rows of a
            // cell.
            List<ReviewCycleNode> nodes = new ArrayList<ReviewCycleNode>(cell.getReviewCycleNodesSortedByPosition());
            nodes.addAll(cell.getFreeReviewCycleNodesSortedByPosition());
            for (int k = 0; k < nodes.size(); k++) {
                ReviewCycleNode node = nodes.get(k);
                ReviewCycleNodeResult result = results.get(node);
                // Free nodes are dashed and end nodes get a 2 px border; the fill comes from
                // nodeColor.
                String style = node.isFree() ? "stroke='#333333' stroke-dasharray='4,2'"
                        : node.isEndNode() ? "stroke='#333333' stroke-width='2'" : "stroke='#333333'";
                int y = top + HEAD + k * (NODE_H + 4);
                svg.append(rect(x + 6, y, CELL_W - 12, NODE_H, 4, nodeColor(node, current, result), style));
                svg.append(text(x + 10, y + 13, "", cut(node.getName(), 24)));
                // Node names follow a colon and are separated by commas, each followed by its
                // result text.
                popup.append(k == 0 ? ": " : ", ").append(esc(node.getName())).append(resultText(result));
            }
            popup.append("</p>");
        }
        // Arrows are appended after every box so that they are painted on top of the cells.
        for (ReviewCycleCellConnection c : arrows) {
            svg.append(arrow(cells.indexOf(c.getSourceCell()), cells.indexOf(c.getDestinationCell()), top, boxH, c.getDescription()));
        }
        return container(svg, popup.toString(), w, h, width, height);
    }

    /**
     * The small review summary of a document version: its cycle's cells as a chain (passed and current cells
     * filled, the current framed), the current node and the labels asked for; only the current cell with its
     * nodes when {@code onlyCurrentNode}.
     */
    public static SvgDataContainer summary(DocumentVersion dv, boolean nodeDuration, boolean nodeDelayExtended,
            boolean cycleDelay, boolean onlyCurrentNode, Date now, Integer width, Integer height) {
        // A null version, or one without a current node or cell, gives the message.
        ReviewCycleNode current = dv == null ? null : dv.getActualReviewCycleNode();
        if (current == null || current.getReviewCycleCell() == null) {
            return message("Kein aktiver Prüflauf", width);
        }
        ReviewCycleCell cell = current.getReviewCycleCell();
        // Shows just the current cell through graph, with no results and no arrows.
        if (onlyCurrentNode) {
            return graph(Collections.singletonList(cell), current,
                    Collections.<ReviewCycleNode, ReviewCycleNodeResult>emptyMap(), false, width, height);
        }
        // A cell without a cycle is drawn alone.
        List<ReviewCycleCell> cells = cell.getReviewCycle() == null ? Collections.singletonList(cell)
                : cell.getReviewCycle().getReviewCycleCellsSortedByPosition();
        // Without a width the chain is 300 px wide. The cells share it minus padding and 6 px
        // gaps: 4 cells give (300 − 16 − 18) / 4 = 66.5 px each.
        int total = width == null ? 300 : width;
        double cw = (total - 2 * PAD - (cells.size() - 1) * 6) / (double) cells.size();
        // Cells up to and including the current one are filled with their colour, later ones
        // white; only the current cell gets the 3 px black frame.
        int at = cells.indexOf(cell);
        StringBuilder svg = new StringBuilder();
        for (int i = 0; i < cells.size(); i++) {
            ReviewCycleCell c = cells.get(i);
            String color = c.getSvgColor() == null ? "#CCCCCC" : c.getSvgColor();
            double x = PAD + i * (cw + 6);
            // Locale.ROOT keeps a dot as the decimal separator in the attributes.
            svg.append(String.format(Locale.ROOT, "<rect x='%.1f' y='%d' width='%.1f' height='18' fill='%s' %s/>", x, PAD, cw,
                    i <= at ? esc(color) : "#FFFFFF", i == at ? "stroke='#000000' stroke-width='3'" : "stroke='" + esc(color) + "'"));
            // Each cell shows at most 6 characters of its code, centred.
            svg.append(String.format(Locale.ROOT, "<text x='%.1f' y='%d' font-size='10' font-family='sans-serif' text-anchor='middle'>%s</text>",
                    x + cw / 2, PAD + 13, esc(cut(c.getCode(), 6))));
        }
        List<String> lines = new ArrayList<String>();
        lines.add(join(cell.getCode(), cell.getName()) + ": " + current.getName());
        ReviewCycleNodeInstance instance = dv.getActualReviewCycleNodeInstance();
        // The two duration flags are independent, so both can add a "Dauer" line.
        if (nodeDuration && instance != null) {
            lines.add("Dauer: " + instance.getDuration() + " Tage");
        }
        if (nodeDelayExtended && instance != null) {
            lines.add("Dauer: " + instance.getDurationMin() + " bis " + instance.getDuration() + " Tage");
        }
        ReviewCycleInstance cycleInstance = instance == null || instance.getReviewCycleCellInstance() == null ? null
                : instance.getReviewCycleCellInstance().getReviewCycleInstance();
        // The delay line needs both the cycle instance and the upload date.
        if (cycleDelay && cycleInstance != null && dv.getUploaded() != null) {
            lines.add(delayText(dv.getUploaded(), cycleInstance.getDuration(), now));
        }
        StringBuilder popup = new StringBuilder();
        for (int i = 0; i < lines.size(); i++) {
            // Lines are spaced 14 px apart starting at y = 42, and the popup repeats them
            // separated by <br/>.
            svg.append(text(PAD, PAD + 34 + i * 14, "", lines.get(i)));
            popup.append(i == 0 ? "" : "<br/>").append(esc(lines.get(i)));
        }
        // The height grows by 14 per line: one line gives 8 + 24 + 14 + 8 = 54. The width equals
        // total, so a given width never shrinks the summary; only a height can.
        return container(svg, popup.toString(), total, PAD + 24 + lines.size() * 14 + PAD, width, height);
    }

    /**
     * The delay of a cycle that was due {@code duration} days after the upload: "Verzug: n Tage" when past,
     * else "Restzeit: n Tage" (calendar days).
     */
    static String delayText(Date uploaded, int duration, Date now) {
        // Days left until the due time, truncated toward zero by the long division. Due 3 days ago
        // gives −3, "Verzug: 3 Tage"; overdue by less than a day gives 0, "Restzeit: 0 Tage".
        long days = (uploaded.getTime() + duration * DAY - now.getTime()) / DAY;
        return days < 0 ? "Verzug: " + (-days) + " Tage" : "Restzeit: " + days + " Tage";
    }

    /**
     * Upload statistic: one bar per month of upload, the released versions green at the bottom, the others
     * blue on top, the number over the bar.
     */
    public static SvgDataContainer uploadStatistic(List<DocumentVersion> versions, Integer width, Integer height) {
        // "yyyy-MM" keys sort chronologically as strings, so the TreeMap puts the bars in month
        // order. Slot 0 counts released versions and slot 1 all others.
        TreeMap<String, int[]> months = new TreeMap<String, int[]>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        for (DocumentVersion dv : versions) {
            // Versions without an upload date are not counted; if none has one, the message is
            // shown.
            if (dv.getUploaded() != null) {
                int[] count = months.computeIfAbsent(format.format(dv.getUploaded()), k -> new int[2]);
                count[dv.isReleased() ? 0 : 1]++;
            }
        }
        if (months.isEmpty()) {
            return message("Keine Uploads", width);
        }
        // Starting at 1 keeps the division below from dividing by zero.
        int max = 1;
        for (int[] c : months.values()) {
            max = Math.max(max, c[0] + c[1]);
        }
        // Bars are 36 px wide and at most 120 px high, standing on a base line at y = 142, which
        // leaves room for the count above.
        int bar = 36, chart = 120, base = PAD + 14 + chart;
        StringBuilder svg = new StringBuilder();
        StringBuilder popup = new StringBuilder();
        int i = 0;
        for (Map.Entry<String, int[]> month : months.entrySet()) {
            int x = PAD + i++ * (bar + 10), released = month.getValue()[0], all = released + month.getValue()[1];
            // Heights scale by integer division. With max 10 and a month of 7 uploads, 4 of them
            // released, hr = 48 and ha = 84: blue from y 58, 36 high, then green from y 94, 48
            // high.
            int hr = released * chart / max, ha = all * chart / max;
            svg.append(rect(x, base - ha, bar, ha - hr, 0, "#3366CC", "stroke='none'"));
            svg.append(rect(x, base - hr, bar, hr, 0, DONE, "stroke='none'"));
            svg.append(text(x + 4, base - ha - 3, "", String.valueOf(all)));
            svg.append(text(x, base + 12, "font-size='9'", month.getKey()));
            popup.append("<p>").append(month.getKey()).append(": ").append(all).append(" Uploads, ").append(released)
                    .append(" freigegeben</p>");
        }
        // After the loop i is the number of months, so the base line spans every bar.
        svg.append("<line x1='" + PAD + "' y1='" + base + "' x2='" + (PAD + i * (bar + 10)) + "' y2='" + base
                + "' stroke='#000000'/>");
        // Each month takes 46 px of width, and 18 px below the base line hold the month labels.
        return container(svg, popup.toString(), 2 * PAD + i * (bar + 10), base + 18, width, height);
    }

    /** A one-line graphic with the text. */
    public static SvgDataContainer message(String message, Integer width) {
        StringBuilder svg = new StringBuilder(text(PAD, 20, "", message));
        // The width is estimated at 7 px per character plus padding, at least 60. No height is
        // passed, so only the width can shrink it.
        return container(svg, esc(message), Math.max(message.length() * 7 + 2 * PAD, 60), 30, width, null);
    }

    private static String nodeColor(ReviewCycleNode node, ReviewCycleNode current, ReviewCycleNodeResult result) {
        // The current node is coloured first, even when it has a result.
        if (node == current) {
            return CURRENT;
        }
        if (result == null) {
            return "#FFFFFF";
        }
        if (!result.isFinished()) {
            return OPEN;
        }
        // A finished node is red if any position's result option maps to a refused or invalid
        // version status, otherwise green.
        for (ReviewCyclePositionResult position : result.getReviewCycleNodePositionResults().values()) {
            Integer status = position.getReviewCycleResultOption() == null ? null
                    : position.getReviewCycleResultOption().getDocumentVersionStatus();
            if (status != null && (status == DocumentVersion.STATUS_RELEASE_REFUSED
                    || status == DocumentVersion.STATUS_INVALID_X || status == DocumentVersion.STATUS_INVALID_U)) {
                return REFUSED;
            }
        }
        return DONE;
    }

    private static String resultText(ReviewCycleNodeResult result) {
        if (result == null) {
            return "";
        }
        // Format: " (" + arrival date + "; option: comment" for each position + ")". Without an
        // arrival date the text begins " (; ". Option names and comments are escaped here because
        // the caller appends the text to the popup as is.
        StringBuilder text = new StringBuilder(" (");
        if (result.getDocumentArrivalDate() != null) {
            text.append(new SimpleDateFormat("dd.MM.yyyy").format(result.getDocumentArrivalDate()));
        }
        for (ReviewCyclePositionResult position : result.getReviewCycleNodePositionResults().values()) {
            if (position.getReviewCycleResultOption() != null) {
                text.append("; ").append(esc(position.getReviewCycleResultOption().getName()));
            }
            if (position.getComment() != null) {
                text.append(": ").append(esc(position.getComment()));
            }
        }
        return text.append(")").toString();
    }

    /** The arrow of a connection from cell {@code from} to cell {@code to}. */
    static String arrow(int from, int to, int top, int boxH, String label) {
        // x1 and x2 start as the horizontal centres of the two cells.
        int x1 = PAD + from * (CELL_W + GAP) + CELL_W / 2, x2 = PAD + to * (CELL_W + GAP) + CELL_W / 2;
        String path, mark;
        int lx, ly;
        // Adjacent cells are joined by a straight line at mid title height, from the source's
        // right edge to the destination's left edge: 0 to 1 runs from x 168 to 228.
        if (to == from + 1) {
            int y = top + HEAD / 2;
            x1 += CELL_W / 2;
            x2 -= CELL_W / 2;
            path = "M" + x1 + "," + y + " L" + x2 + "," + y;
            mark = head(x2, y, 1, 0);
            lx = x1 + 2;
            ly = y - 4;
        } else {
            boolean forward = to > from;
            // Other connections are cubic curves one to three levels (22 px each) deep: forward
            // ones rise above the box top, backward and self ones sag below the box bottom.
            int depth = Math.min(Math.max(Math.abs(to - from), 1), 3) * ARC * (forward ? -1 : 1);
            int y = forward ? top : top + boxH;
            // A self connection starts a quarter cell left of the centre and ends a quarter cell
            // right of it, so the loop has width.
            if (to == from) {
                x1 -= CELL_W / 4;
                x2 += CELL_W / 4;
            }
            path = "M" + x1 + "," + y + " C" + x1 + "," + (y + depth) + " " + x2 + "," + (y + depth) + " " + x2 + "," + y;
            mark = head(x2, y, 0, forward ? 1 : -1);
            // The label sits near three quarters of the arc depth, shifted left so it is roughly
            // centred; longer labels are cut to 30 characters.
            lx = (x1 + x2) / 2 - 30;
            ly = y + depth * 3 / 4 + (forward ? -2 : 10);
        }
        return "<path d='" + path + "' fill='none' stroke='#000000'/>" + mark
                + (label == null || label.isEmpty() ? "" : text(lx, ly, "font-size='9'", cut(label, 30)));
    }

    /** An arrow head at (x,y) pointing in direction (dx,dy), one of them 0. */
    private static String head(int x, int y, int dx, int dy) {
        // The base of the arrow head is 6 px back along the direction, with wings 4 px either side
        // of it. Pointing right at (228, y) gives the triangle (228, y), (222, y−4), (222, y+4).
        int bx = x - 6 * dx, by = y - 6 * dy;
        return "<path d='M" + x + "," + y + " L" + (bx - 4 * dy) + "," + (by - 4 * dx) + " L" + (bx + 4 * dy) + ","
                + (by + 4 * dx) + " Z' fill='#000000'/>";
    }

    private static SvgDataContainer container(StringBuilder body, String popup, double w, double h, Integer width,
            Integer height) {
        double scale = 1;
        // Null or non-positive sizes are ignored, and the scale only shrinks: w 616 with width 308
        // gives 0.5, while a width larger than w leaves scale 1.
        if (width != null && width > 0) {
            scale = Math.min(scale, width / w);
        }
        if (height != null && height > 0) {
            scale = Math.min(scale, height / h);
        }
        SvgDataContainer container = new SvgDataContainer();
        container.setSvgData(scale < 1 ? String.format(Locale.ROOT, "<g transform='scale(%.4f)'>%s</g>", scale, body)
                : body.toString());
        // The box is the drawn size after scaling, rounded up.
        container.setBox(new SimpleBoundingBox(0, 0, Math.ceil(w * scale), Math.ceil(h * scale)));
        container.setPopupData(popup);
        return container;
    }

    /**
     * fill is escaped, while style is inserted raw, so it must already be valid markup.
     */
    private static String rect(int x, int y, int w, int h, int r, String fill, String style) {
        return "<rect x='" + x + "' y='" + y + "' width='" + w + "' height='" + h + "' rx='" + r + "' fill='" + esc(fill)
                + "' " + style + "/>";
    }

    private static String text(int x, int y, String style, String text) {
        // Font size 11 applies unless the style sets its own font-size. The text itself is
        // escaped.
        return "<text x='" + x + "' y='" + y + "' font-family='sans-serif' "
                + (style.contains("font-size") ? style : "font-size='11' " + style) + ">" + esc(text)
                + "</text>";
    }

    private static String join(String code, String name) {
        // Without a code only the name is used, and a null name becomes "null"; with a code a null
        // name leaves just the code and a space.
        return code == null || code.isEmpty() ? String.valueOf(name) : code + " " + (name == null ? "" : name);
    }

    static String cut(String text, int max) {
        // Longer text keeps max − 1 characters plus an ellipsis, so the result is exactly max
        // long: cut("abcdefgh", 6) is "abcde…".
        return text == null ? "" : text.length() <= max ? text : text.substring(0, max - 1) + "\u2026";
    }

    /** The text with XML's special characters escaped. */
    public static String esc(String text) {
        // & is replaced first so the entities produced by the later replacements are not escaped
        // again. Quotes are escaped because the attributes here are single-quoted.
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("'", "&apos;").replace("\"", "&quot;");
    }
}
