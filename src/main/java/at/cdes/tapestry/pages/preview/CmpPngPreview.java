/*
 * Compares two versions of one document as image previews. An external link supplies the action
 * name and the first version id, and clears the second. Rendering loads version 1 and builds a
 * selection of the document's previewable versions. When no second id is chosen, it picks the
 * version just before the first. The page action is validated against the released object planner
 * of the document's active object list, and a missing first id sends the request to the error
 * page.
 */
package at.cdes.tapestry.pages.preview;

import at.cdes.bo.data.document.Document;
import at.cdes.bo.data.document.DocumentVersion;
import at.cdes.bo.data.document.DocumentVersionComparator;
import at.cdes.service.ObjectOperations;
import at.cdes.service.ReviewOperations;
import at.cdes.service.exception.DefaultException;
import at.cdes.service.exception.NoIdException;
import at.cdes.tapestry.components.selections.DocumentVersionIdSelectionModel;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.pages.error.ErrorPage;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ConfigurationHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.tapestry.IExternalPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.form.IPropertySelectionModel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class CmpPngPreview extends CDESBasePage implements IExternalPage {
    private static final Logger log = LoggerFactory.getLogger(CmpPngPreview.class);

    public abstract DocumentVersion getDocumentVersion1();

    public abstract DocumentVersion getDocumentVersion2();

    protected abstract void setDocumentVersion1(DocumentVersion documentVersion);

    protected abstract void setDocumentVersion2(DocumentVersion documentVersion);

    public abstract Integer getDocumentVersionId1();

    public abstract void setDocumentVersionId1(Integer id);

    public abstract Integer getDocumentId();

    public abstract void setDocumentId(Integer id);

    public abstract Integer getDocumentVersionId2();

    public abstract void setDocumentVersionId2(Integer id);

    public abstract void setDocumentVersion2Model(IPropertySelectionModel model);

    /**
     * Rotation is offered only when version 1 is loaded and has no label content id.
     */
    public boolean isRotationEnabled() {
        if (getDocumentVersion1() != null) {
            return getDocumentVersion1().getLabelContentId() == null;
        } else {
            return false;
        }
    }

    @Override
    public void activateExternalPage(Object[] parameters, IRequestCycle cycle) {
        // Parameters are positional: index 0 is the action name String and index 1 the first
        // version id. Clearing the second id makes each new link start from the default
        // comparison.
        getCDESRequestCycle().setActionName((String) parameters[0]);
        setDocumentVersionId1((Integer) parameters[1]);
        setDocumentVersionId2(null);
    }

    @Override
    public void pageBeginRender(PageEvent ev) {
        log.info("Page [" + this.getClass().getSimpleName()
                + "] loaded by User [" + getUserLogin() + "]." + getActiveContextString());

        super.pageBeginRender(ev);
        try {
            if (getDocumentVersionId1() == null) {
                // Handled by the catch block below, which shows the error page.
                throw new NoIdException("No document version ID in PngPreview.", 5);
            }

            final ObjectOperations op = super.getObjectOperations();
            final ReviewOperations ro = super.getReviewOperations();

            DocumentVersion dv = ro.getDocumentVersion(getDocumentVersionId1());
            setDocumentVersion1(dv);

            // The version 2 choices come from the document of version 1.
            Collection<DocumentVersion> versions = getViewableVersions(getDocumentVersion1().getDocument());
            setDocumentVersion2Model(new DocumentVersionIdSelectionModel(versions, false, getI18n()));

            // Without an explicit choice the predecessor is used; if there is none, a
            // DefaultException with a localized message is thrown, which this method does not
            // catch.
            if (getDocumentVersionId2() == null) {
                DocumentVersion dv2 = getPreviousDocumentVersion(versions, getDocumentVersion1());

                if (dv2 == null)
                    throw new DefaultException(getI18n().tr("Es wurde keine zweite Dokumentversion zum Vergleich gefunden"));
                // Storing the id keeps the selection model in line with the version actually
                // shown.
                setDocumentVersionId2(dv2.getId());
                setDocumentVersion2(dv2);
            } else {
                setDocumentVersion2(ro.getDocumentVersion(getDocumentVersionId2()));
            }

            Document document = getDocumentVersion1().getDocument();
            // The planner id comes from the document and the object list id from the active object
            // list of its subproject.
            validatePageAction(op.getReleasedObjectPlannerFromList(
                    document.getObjectPlanner().getId(),
                    document.getDocumentList().getSubProject().getActiveObjectList().getId()));

            super.pageBeginRender(ev);
            setTabSessionId(TapestryContextHelper.getTabSessionId());

        } catch (NoIdException e) {
            log.error("Caught Exception: ", e);
            // The caught exception is handed to ErrorPage, which is then activated in place of
            // this page.
            ErrorPage ep = (ErrorPage) ev.getRequestCycle().getPage("ErrorPage");
            ep.setError(e);
            ev.getRequestCycle().activate(ep);
        }
    }

    /**
     * Keeps the versions, in version order, whose file type supports preview. The last version's
     * as-built reference, if any, is appended after this filter, so its file type is not checked.
     */
    public List<DocumentVersion> getViewableVersions(Document doc) {
        List<DocumentVersion> documentVersions = doc.getDocumentVersionsSortedByVersion();

        List<DocumentVersion> ret = new ArrayList<DocumentVersion>();
        for (DocumentVersion version : documentVersions) {
            if (ConfigurationHelper.isFileTypeSupportedForPreview(version.getFileType())) {
                ret.add(version);
            }
        }

        if (doc.getLastDocumentVersion() != null && doc.getLastDocumentVersion().getAsBuiltReference() != null) {
            ret.add(doc.getLastDocumentVersion().getAsBuiltReference());
        }

        return ret;
    }

    /**
     * Walks the list in order and keeps the last entry the comparator ranks below dv, stopping at
     * the first that is not; the list must be ascending. For example, versions 1, 2, 3, 4 with dv
     * = 3 give 2. With dv = 1 nothing is found, so dv's as-built reference is returned, or null.
     */
    public DocumentVersion getPreviousDocumentVersion(Collection<DocumentVersion> documentVersions, DocumentVersion dv) {
        DocumentVersion ret = null;
        DocumentVersionComparator cmp = new DocumentVersionComparator();
        for (DocumentVersion ndv : documentVersions) {
            int r = cmp.compare(ndv, dv);
            if (r < 0) {
                ret = ndv;
            } else {
                break;
            }
        }

        if (ret == null && dv.getAsBuiltReference() != null) {
            return dv.getAsBuiltReference();
        }

        return ret;
    }
}
