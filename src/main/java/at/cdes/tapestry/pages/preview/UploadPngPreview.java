/*
 * Backs the preview page for a temporary document version, reached by two routes. When the
 * external link carries more than the action name, activation marks the request as coming from
 * Vue. It then stores the temporary id, destination id and rotation, and loads the temporary
 * version DTO through the DAO. Otherwise rendering takes the temporary version from the
 * implementation context and copies its rotation. It then checks page access through the owning
 * document's object planner.
 */
package at.cdes.tapestry.pages.preview;

import at.cdes.api.dao.TemporaryDocumentDAO;
import at.cdes.bo.data.document.Document;
import at.cdes.bo.data.document.TemporaryDocumentVersion;
import at.cdes.service.ObjectOperations;
import at.cdes.service.ReviewOperations;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.UUID;

import org.apache.tapestry.IExternalPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class UploadPngPreview extends CDESBasePage implements IExternalPage {

    private static final Logger log = LoggerFactory.getLogger(UploadPngPreview.class);

    public abstract TemporaryDocumentVersion getTemporaryDocumentVersion();

    protected abstract void setTemporaryDocumentVersion(TemporaryDocumentVersion documentVersion);

    public abstract int getPreviewRotation();

    public abstract void setPreviewRotation(int previewRotation);

    protected abstract void setDestinationId(Long projectId);

    protected abstract Long getDestinationId();

    protected abstract void setFromVue(boolean valid);

    protected abstract boolean getFromVue();

    protected abstract void setTemporaryDocumentVersionId(String temporaryDocumentVersionId);

    protected abstract String getTemporaryDocumentVersionId();

    protected abstract void setVueTemporaryDocumentVersion(
            at.cdes.api.document.compositeDto.TemporaryDocumentVersion temporaryDocumentVersion);

    protected abstract at.cdes.api.document.compositeDto.TemporaryDocumentVersion getVueTemporaryDocumentVersion();
    /**
     * True only when a temporary version is held and it has no label content id; the Vue route
     * fills only the DTO property, not this one.
     */
    public boolean isRotationEnabled() {
        if (getTemporaryDocumentVersion() != null) {
            return (getTemporaryDocumentVersion().getLabelContentId() == null);
        } else {
            return false;
        }

    }

    // Tapestry Seite als ExternePage -------------------------
    // ------------------------- Input Parameter
    // 0 Action Name
    // 1 Temporary document version ID
    // 2 Destination ID
    // 3 Preview rotation

    public void activateExternalPage(Object[] parameters, IRequestCycle cycle) {
        getCDESRequestCycle().setActionName((String) parameters[0]);
        // Any link longer than the action name is treated as the Vue route and must then carry all
        // four entries; a shorter array throws ArrayIndexOutOfBoundsException.
        if (parameters.length > 1) {

            setFromVue(true);
            setTemporaryDocumentVersionId((String) parameters[1]);
            setDestinationId((Long) parameters[2]);
            setPreviewRotation((Integer) parameters[3]);
            TemporaryDocumentDAO dao = (TemporaryDocumentDAO) getCDESRequestCycle().getOperations("temporaryDocumentDAO");
            // The string id must be in UUID form, otherwise UUID.fromString throws
            // IllegalArgumentException before the DAO is asked.
            setVueTemporaryDocumentVersion(dao.get(UUID.fromString((String) parameters[1])));

        } else {
            setFromVue(false);
        }
    }

    // Render Method of real Page
    @Override
    public void pageBeginRender(PageEvent ev) {

        log.info("Page [" + this.getClass().getSimpleName() + "] loaded by User ["+ getUserLogin() +"]." + getActiveContextString());

        super.pageBeginRender(ev);
        ObjectOperations op = super.getObjectOperations();
        ReviewOperations ro = super.getReviewOperations();


        // Only the non-Vue route reads the temporary version from the context helper and runs the
        // planner access check; the Vue route renders from the properties set during activation.
        if (!getFromVue()) {
            TemporaryDocumentVersion tdv = ImplContextHelper.getTemporaryDocumentVersion();

            setTemporaryDocumentVersion(tdv);
            // The document is fetched by the temporary version's document id so its planner and
            // sub-project can be checked below.
            Document document = ro.getDocument(tdv.getDocumentId());
            setPreviewRotation(tdv.getPreviewRotation());

            // this operation also validates the page access...
            validatePageAction(op.getReleasedObjectPlannerFromList(document.getObjectPlanner().getId(), document.getDocumentList().getSubProject()
                            .getActiveObjectList().getId())
            );
        }

        super.pageBeginRender(ev);
        setTabSessionId(TapestryContextHelper.getTabSessionId());
    }

}
