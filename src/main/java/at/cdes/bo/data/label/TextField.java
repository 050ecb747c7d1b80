package at.cdes.bo.data.label;

import java.io.Serializable;

import at.cdes.bo.data.cycle.ReviewCycle;

/**
 * A text field of a label content: a box (lower left and upper right corner, in PDF points) that is filled
 * when a label is stamped onto a plan, and the font it is written in. A field with a review cycle is only
 * used for plans of that review cycle.
 */
public abstract class TextField implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private LabelContent labelContent;
    private ReviewCycle reviewCycle;
    private int llx;
    private int lly;
    private int urx;
    private int ury;
    private String font;
    private int fontSize;
    private int fontStyle;
    private int allignment;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public LabelContent getLabelContent() {
        return labelContent;
    }

    public void setLabelContent(LabelContent labelContent) {
        this.labelContent = labelContent;
    }

    public ReviewCycle getReviewCycle() {
        return reviewCycle;
    }

    public void setReviewCycle(ReviewCycle reviewCycle) {
        this.reviewCycle = reviewCycle;
    }

    public int getLlx() {
        return llx;
    }

    public void setLlx(int llx) {
        this.llx = llx;
    }

    public int getLly() {
        return lly;
    }

    public void setLly(int lly) {
        this.lly = lly;
    }

    public int getUrx() {
        return urx;
    }

    public void setUrx(int urx) {
        this.urx = urx;
    }

    public int getUry() {
        return ury;
    }

    public void setUry(int ury) {
        this.ury = ury;
    }

    /**
     * The font name ("Helvetica" or "Courier").
     */
    public String getFont() {
        return font;
    }

    public void setFont(String font) {
        this.font = font;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    /**
     * The font style, as chosen with LabelFontStyleModel.
     */
    public int getFontStyle() {
        return fontStyle;
    }

    public void setFontStyle(int fontStyle) {
        this.fontStyle = fontStyle;
    }

    /**
     * The alignment of the text in the box, as chosen with LabelAllignmentModel.
     */
    public int getAllignment() {
        return allignment;
    }

    public void setAllignment(int allignment) {
        this.allignment = allignment;
    }
}
