/*
 * Backs a preview page for one document version. An external link supplies an action name and a
 * version id. Rendering loads the version once and copies its preview rotation. When the version
 * carries label content, rendering also derives the label width from its bounding box. Access to
 * the page is then checked through the document's object planner. The loaded version stays in a
 * page property between render and listeners: saveListener persists or adjusts it by save mode,
 * restoreDocumentVersion drops it so the next render reloads it, and the label getters format its
 * measurements for display.
 */
package at.cdes.tapestry.pages.preview;

import at.cdes.bo.data.document.Document;
import at.cdes.bo.data.document.DocumentVersion;
import at.cdes.preview.api.BoundingBoxWithAngle;
import at.cdes.service.LabelOperations;
import at.cdes.service.ObjectOperations;
import at.cdes.service.ReviewOperations;
import at.cdes.service.exception.MimeDRMError;
import at.cdes.service.exception.MimeHPGSError;
import at.cdes.service.exception.MimeSeekIOError;
import at.cdes.service.exception.MimeSeekTimeout;
import at.cdes.service.exception.NoIdException;
import at.cdes.tapestry.delegates.CDESValidationDelegate;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.pages.error.ErrorPage;
import at.cdes.tapestry.util.TapestryContextHelper;

import org.apache.tapestry.IExternalPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class PngPreview extends CDESBasePage implements IExternalPage {

    private static final Logger log = LoggerFactory.getLogger(PngPreview.class);

    public abstract DocumentVersion getDocumentVersion();

    /**
     * Set to indicate the action of the save method.
     *
     * @return save
     */
    public abstract String getSaveMode();

    protected abstract void setDocumentVersion(DocumentVersion documentVersion);

    public abstract Integer getDocumentVersionId();

    public abstract void setDocumentVersionId(Integer documentVersionId);

    public abstract int getPreviewRotation();

    public abstract void setPreviewRotation(int previewRotation);

    public abstract double getLabelsWidth();

    public abstract void setLabelsWidth(double labelsWidth);

    /**
     * Rotation is offered only when a version is held and it has no label content id; with no
     * version it reports false.
     */
    public boolean isRotationEnabled() {
        if (getDocumentVersion() != null) {
            return (getDocumentVersion().getLabelContentId() == null);
        } else {
            return false;
        }

    }

    // Tapestry Seite als ExternePage -------------------------
    // ------------------------- Input Parameter
    // 0 Action Name
    // 1 Document version ID

    public void activateExternalPage(Object[] parameters, IRequestCycle cycle) {
        // Both casts throw ClassCastException if the link passes other types; only the id is kept
        // here, and the version itself is loaded at render time.
        getCDESRequestCycle().setActionName((String) parameters[0]);
        setDocumentVersionId((Integer) parameters[1]);
    }

    // Render Method of real Page
    @Override
    public void pageBeginRender(PageEvent ev) {

        log.info("Page [" + this.getClass().getSimpleName() + "] loaded by User ["+ getUserLogin() +"]." + getActiveContextString());

        super.pageBeginRender(ev);
        try {
            // A missing id becomes NoIdException, so the catch below shows the error page instead
            // of rendering.
            if (getDocumentVersionId() == null) {
                throw new NoIdException("No document version ID in PngPreview.", 5);
            }
            ObjectOperations op = super.getObjectOperations();
            ReviewOperations ro = super.getReviewOperations();
            LabelOperations lo = super.getLabelOperations();
            // Loading runs only while no version is held, so a version kept from an earlier render
            // or changed by a listener is not replaced; restoreDocumentVersion clears it to force
            // this branch.
            if (getDocumentVersion() == null) {
                DocumentVersion dv = ro.getDocumentVersion(getDocumentVersionId());
                setDocumentVersion(dv);

                setPreviewRotation(getDocumentVersion().getPreviewRotation());

                if (dv.getLabelContentId() != null) {

                    BoundingBoxWithAngle bb = lo.getBoundingBox(dv, true);
                    // At an angle of 90 or -90 the width is measured along y, so lly 10 and ury 60
                    // give 50; any other angle uses urx minus llx.
                    if (Math.abs(bb.getAngle()) == 90) {
                        setLabelsWidth(bb.getUry() - bb.getLly());
                    } else {
                        setLabelsWidth(bb.getUrx() - bb.getLlx());
                    }
                    String labelWidthS = String.valueOf(Math.round(getLabelsWidth() * 100) / 100.0);
                }
            }

            // this operation also validates the page access...
            Document document = getDocumentVersion().getDocument();
            // The planner is looked up by the document's object planner id within the active
            // object list of its sub-project; every link in that chain must be non-null.
            validatePageAction(op.getReleasedObjectPlannerFromList(document.getObjectPlanner().getId(), document.getDocumentList().getSubProject()
                            .getActiveObjectList().getId())
            );

            super.pageBeginRender(ev);
            setTabSessionId(TapestryContextHelper.getTabSessionId());
        } catch (NoIdException e) {
            // Only NoIdException is handled here; other exceptions leave the method.
            log.error("Caught Exception: ", e);
            ErrorPage ep = (ErrorPage) ev.getRequestCycle().getPage("ErrorPage");
            ep.setError(e);
            ev.getRequestCycle().activate(ep);
        }
    }

    /** Loads the version whose id the form carries: each preview window saves its own plan. */
    public void restoreDocumentVersion(IRequestCycle cycle) {
        // Clearing the held version makes pageBeginRender take its loading branch and fetch the
        // version again by the stored id.
        setDocumentVersion(null);
        pageBeginRender(new PageEvent(this, cycle));
    }

    public void saveListener(IRequestCycle cycle) {
        // TODO validation never happens on this page...
        CDESValidationDelegate delegate = (CDESValidationDelegate) getBeans().getBean("delegate");
        DocumentVersion dv = getDocumentVersion();
        // With no version held the listener does nothing.
        if (dv == null) {
            return;
        }

        LabelOperations lo = super.getLabelOperations();
        ReviewOperations ro = super.getReviewOperations();

        // The mode selects one of three actions; null or any other mode leaves the version
        // untouched.
        if (getSaveMode() != null && getSaveMode().equals("save")) {
            ro.saveDocumentVersion(dv);
        } else if (getSaveMode() != null && getSaveMode().equals("addLLX")) {
            if (dv.getLabelXOffset() != null && dv.getLlx() != null) {
                // Shifts the offset by the lower-left x, e.g. offset 20 and llx 100 become 120,
                // and saves only when both values exist.
                dv.setLabelXOffset(dv.getLabelXOffset() + dv.getLlx());
                ro.saveDocumentVersion(dv);
            }
        } else if (getSaveMode() != null && getSaveMode().equals("seekLabel")) {
            try {
                // On success the returned version replaces the held one; if any of the four
                // exceptions is thrown the assignment is skipped and the page keeps its previous
                // version, and this branch makes no save call itself.
                dv = lo.seekLabel(dv);
                setDocumentVersion(dv);
            } catch (MimeSeekIOError e) {
                e.printStackTrace();
            } catch (MimeSeekTimeout e) {
                e.printStackTrace();
            } catch (MimeHPGSError e) {
                e.printStackTrace();
            } catch (MimeDRMError e) {
                e.printStackTrace();
            }
        }
    }

    // ---------------------------- Labelinformationen

    /**
     * get the Correlation Value of the Label to document
     *
     * @return Correlation Value
     */
    public String getLabelCorrelation() {
        if (getDocumentVersion().getLabelCorrelation() != null) {
            // Rounds to four decimals: 0.123456 becomes 1234.56, rounds to 1235 and reads back as
            // 0.1235; a null value gives null, and a version must be held.
            return String.valueOf(Math.round(getDocumentVersion().getLabelCorrelation().doubleValue() * 10000) / 10000.0);
        }
        return null;
    }

    /**
     * get the Separation Value of the Label to document
     *
     * @return Separation Value
     */
    public String getLabelSeparation() {
        if (getDocumentVersion().getLabelSeparation() != null) {
            // Same four-decimal rounding as the correlation; a null separation gives null.
            return String.valueOf(Math.round(getDocumentVersion().getLabelSeparation().doubleValue() * 10000) / 10000.0);
        }
        return null;
    }

    /**
     * get the LabelXOffset Value
     *
     * @return LabelXOffset Value
     */
    public String getLabelXOffsetS() {
        if (getDocumentVersion().getUrx() != null && getDocumentVersion().getLlx() != null) {
            // The offset is the span from llx to urx minus the label width: urx 300, llx 100 and
            // width 150 give 50.0, rounded to four decimals like the other label values.
            String labelXOffsetS = String.valueOf(Math.round((getDocumentVersion().getUrx().doubleValue() - getDocumentVersion().getLlx().doubleValue() - getLabelsWidth()) * 10000) / 10000.0);
            return labelXOffsetS;
        }
        return null;
    }

}
