/*
 * Shows the image preview of a label content with its text fields drawn as boxes. An external link
 * gives the label content id at index 0 and, optionally, a review cycle id at index 3. Rendering
 * loads the label content once and sends a missing id to the error page. getBoxesJS then writes
 * one JavaScript array entry for each text field that passes the review cycle filter.
 */
package at.cdes.tapestry.pages.preview;

import at.cdes.bo.data.label.LabelContent;
import at.cdes.bo.data.label.TextField;
import at.cdes.service.exception.NoIdException;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.pages.error.ErrorPage;
import at.cdes.tapestry.util.TapestryContextHelper;

import java.util.ArrayList;

import org.apache.tapestry.IExternalPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class LabelPngPreview extends CDESBasePage implements IExternalPage {
    private static final Logger log = LoggerFactory.getLogger(LabelPngPreview.class);

    public abstract LabelContent getLabelContent();

    protected abstract void setLabelContent(LabelContent labelContent);

    // The given ID
    public abstract Integer getLabelContentId();

    public abstract void setLabelContentId(Integer id);

    // The ID of the review cycle whose text fields are shown (this is not the label content ID)
    public abstract Integer getReviewCycleId();

    public abstract void setReviewCycleId(Integer id);

    public abstract int getPreviewRotation();

    public abstract void setPreviewRotation(int rotation);

    @Override
    public void activateExternalPage(Object[] parameters, IRequestCycle cycle) {
        // Indexes 1 and 2 are not read. The value at index 3 may be an Integer or any object whose
        // string parses as an integer, else Integer.valueOf throws NumberFormatException; null
        // leaves the stored review cycle id as it was.
        setLabelContentId((Integer) parameters[0]);
        Object thirdParameter = parameters[3];
        if (thirdParameter == null) {
            Integer id3 = null;
        } else if (thirdParameter instanceof Integer) {
            Integer id3 = (Integer) parameters[3];
            setReviewCycleId(id3);
        } else {
            Integer id3 = Integer.valueOf(parameters[3].toString());
            setReviewCycleId(id3);
        }
    }

    @Override
    public void pageBeginRender(PageEvent ev) {
        log.info("Page [" + this.getClass().getSimpleName()
                + "] loaded by User [" + getUserLogin() + "]." + getActiveContextString());

        super.pageBeginRender(ev);
        try {
            if (getLabelContentId() == null) {
                throw new NoIdException("No LabelContent ID in PngPreview.", 5);
            }

            // The content is fetched only while none is held yet.
            if (getLabelContent() == null) {
                LabelContent lc = getLabelOperations().getLabelContent(getLabelContentId());
                setLabelContent(lc);
            }

            super.pageBeginRender(ev);
            setTabSessionId(TapestryContextHelper.getTabSessionId());

        } catch (NoIdException e) {
            log.error("Caught Exception: ", e);
            // The NoIdException is passed to ErrorPage, which replaces this page in the request
            // cycle.
            ErrorPage ep = (ErrorPage) ev.getRequestCycle().getPage("ErrorPage");
            ep.setError(e);
            ev.getRequestCycle().activate(ep);
        }
    }

    public String getBoxesJS() {
        String ret = "";
        // The text fields are copied out of the map values; each field's index in this copy
        // becomes its boxArr slot, so skipped fields leave gaps in the numbering.
        ArrayList<TextField> textFields = new ArrayList<TextField>(getLabelContent().getTextFields().values());

        // A null review cycle id turns the filter off, so every field is written.
        Integer reviewCycleId = getReviewCycleId() != null ? getReviewCycleId() : null;
        for (int i = 0; i < textFields.size(); i++) {
            TextField tf = textFields.get(i);
            /*  Collects the js parameters for each note.
                If a note has a reviewCycle, it only should be prepared, if the given reviewCycleID
                is the same ID
             */
            if (reviewCycleId == null ||
                    tf.getReviewCycle() == null ||
                    tf.getReviewCycle().getId().equals(reviewCycleId)) {
                // For example, field 12 with corners (10, 20) and (110, 60) at index 0 gives
                // boxArr[0]=new Array('tf_12_div',10,20,110,60);
                ret = ret + "boxArr[" + i + "]=new Array('tf_" + tf.getId() +
                        "_div'," + tf.getLlx() +
                        "," + tf.getLly() +
                        "," + tf.getUrx() +
                        "," + tf.getUry() +
                        ");";
            }
        }
        // Empty when no field passes the filter or the label has no text fields.
        return ret;
    }
}
