/*
 * Edits one document type of a master data set together with its child types, shown as an editable
 * list. A caller first sets the ids with initParent or initParentless. pageBeginRender then checks
 * the network context, loads the master data set and either loads the parent type or creates a
 * blank one. It builds a ListEditMap of the existing children sorted by code, followed by five
 * blank rows. saveDocumentTypesListener acts on the submitted save mode. Both the save path and
 * the cancel path evict the master data set from the session optimizer. synchronizeDocumentTypes
 * and deleteDocumentTypeListener each work on one row.
 */
package at.cdes.tapestry.pages.document;

import at.cdes.bo.data.document.DocumentType;
import at.cdes.bo.data.network.MasterDataSet;
import at.cdes.service.PlanDeliverCatalogueOperations;
import at.cdes.service.exception.NoIdException;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.PageRedirectException;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.form.ListEditMap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Creates or edits a document type (Plantyp / Plantypgruppe) of a master data set of the context network
 * together with the document types assigned to it, one row each plus empty rows for new ones.
 */
public abstract class EditDocumentTypes extends CDESBasePage {

    private static final Logger log = LoggerFactory.getLogger(EditDocumentTypes.class);

    @Override
    public void pageBeginRender(PageEvent event) {
        log.info("Page [" + getClass().getSimpleName() + "] loaded by User [" + getUserLogin() + "]."
                + getActiveContextString());

        super.pageBeginRender(event);

        setTabSessionId(TapestryContextHelper.getTabSessionId());

        if (ImplContextHelper.getContextNetworkId() == null) {
            throw new NoIdException(0);
        }

        // A missing master data set id ends rendering with a PageRedirectException to this same
        // page instead of an error page.
        if (getMasterDataSetId() == null) {
            throw new PageRedirectException(this);
        }

        validatePageAction(getActiveNetwork());

        setMasterDataSet(getNetworkOperations().getMasterDataSet(getMasterDataSetId()));

        // Without an id, a new DocumentType is edited; its getId() stays null until the first save
        // returns a stored one.
        DocumentType documentType = getDocumentTypeId() != null
                ? getPlanDeliverCatalogueOperations().getDocumentType(getDocumentTypeId()) : new DocumentType();
        setDocumentType(documentType);

        ListEditMap map = new ListEditMap();
        // Existing children are keyed by their own ids. If the collection is null, only the blank
        // rows are shown.
        if (documentType.getDocumentTypes() != null) {
            for (Object o : documentType.getDocumentTypesSortedByCode()) {
                DocumentType subType = (DocumentType) o;
                map.add(subType.getId(), subType);
            }
        }

        // five empty rows with negative keys for new document types
        for (int i = 1; i < 6; i++) {
            // i runs from 1 to 5, so the blank rows get keys -1 through -5; for example, i = 3
            // gives key -3.
            map.add(i * -1, new DocumentType());
        }
        setSubTypes(map);

        registerPage();
    }

    /**
     * Edit the document type with the given id of the given master data set.
     */
    public void initParent(Integer documentTypeId, Integer masterDataSetId) {
        setDocumentTypeId(documentTypeId);
        setMasterDataSetId(masterDataSetId);
    }

    /**
     * Create a new document type in the given master data set.
     */
    public void initParentless(Integer masterDataSetId) {
        setDocumentTypeId(null);
        setMasterDataSetId(masterDataSetId);
    }

    public void saveDocumentTypesListener(IRequestCycle cycle) {
        // The values come back in map order and include the blank rows; all of them go to the
        // service together.
        List<DocumentType> subTypes = getSubTypes().getValues();

        // Only "save" and "saveEnd" are validated and stored. "cancel" takes the branch below, and
        // a null or other mode does nothing.
        if (getSaveMode() != null && (getSaveMode().equals("save") || getSaveMode().equals("saveEnd"))) {
            // Kürzel and Bezeichnung are both required. Whitespace alone counts as missing, and
            // the page re-renders with the error.
            if (isBlank(getDocumentType().getCode()) || isBlank(getDocumentType().getName())) {
                setError(getI18n().tr("Bitte geben Sie Kürzel und Bezeichnung des Plantyps ein."));
                return;
            }

            DocumentType saved = getPlanDeliverCatalogueOperations().updateNetworkDocumentTypes(
                    ImplContextHelper.getContextNetworkId(), getDocumentType(), subTypes, getMasterDataSetId());
            // Keeping the returned id makes the next render load the stored type instead of
            // starting another new one.
            setDocumentTypeId(saved.getId());

            // The master data set is dropped from the session optimizer so its next load does not
            // reuse the state held before the save.
            getSessionOptimizer().evictId(MasterDataSet.class, getMasterDataSetId());

            // "save" stays on the page and renders it again; only "saveEnd" goes back.
            if (getSaveMode().equals("saveEnd")) {
                goBack(cycle);
            }
        } else if (getSaveMode() != null && getSaveMode().equals("cancel")) {
            getSessionOptimizer().evictId(MasterDataSet.class, getMasterDataSetId());

            // The parent id and the ids of saved children are collected; rows without an id, such
            // as blank ones, are skipped.
            List<Integer> ids = new ArrayList<Integer>();
            if (getDocumentType().getId() != null) {
                ids.add(getDocumentType().getId());
            }
            for (DocumentType subType : subTypes) {
                if (subType.getId() != null) {
                    ids.add(subType.getId());
                }
            }
            // All collected DocumentType ids are evicted from the session optimizer before the
            // page is left.
            getSessionOptimizer().evictAllIds(DocumentType.class, ids);

            goBack(cycle);
        }
    }

    public void synchronizeDocumentTypes(IRequestCycle cycle) {
        // getValue returns the row the ListEdit is currently processing. A null value means the
        // row key is unknown, and the page redirects to itself.
        DocumentType subType = (DocumentType) getSubTypes().getValue();

        if (subType == null) {
            throw new PageRedirectException(this);
        }
        setSubType(subType);
    }

    public void deleteDocumentTypeListener(IRequestCycle cycle) {
        // The first service parameter is the document type id and must be an Integer.
        Integer id = (Integer) cycle.getServiceParameters()[0];
        PlanDeliverCatalogueOperations po = getPlanDeliverCatalogueOperations();
        DocumentType type = po.getDocumentType(id);

        // Deletion happens only when the service reports the type as deletable. Otherwise an error
        // is set and nothing is deleted.
        if (po.isDocumentTypeDeletable(type)) {
            logCriticalAction(getClass().getSimpleName(), "delete documentType", "documentTypeId=" + id);
            po.deleteDocumentType(id);
        } else {
            setError(getI18n().tr("Der Dokumenttyp konnte nicht gelöscht werden, da Referenzen bestehen."));
        }
    }

    private static boolean isBlank(String s) {
        // Treats null and whitespace-only text as blank; for example, "  " trims to length 0 and
        // returns true.
        return s == null || s.trim().length() == 0;
    }

    public abstract String getSaveMode();

    public abstract Integer getDocumentTypeId();

    public abstract void setDocumentTypeId(Integer documentTypeId);

    public abstract Integer getMasterDataSetId();

    public abstract void setMasterDataSetId(Integer masterDataSetId);

    public abstract MasterDataSet getMasterDataSet();

    public abstract void setMasterDataSet(MasterDataSet masterDataSet);

    public abstract DocumentType getDocumentType();

    public abstract void setDocumentType(DocumentType documentType);

    public abstract ListEditMap getSubTypes();

    public abstract void setSubTypes(ListEditMap subTypes);

    public abstract void setSubType(DocumentType subType);
}
