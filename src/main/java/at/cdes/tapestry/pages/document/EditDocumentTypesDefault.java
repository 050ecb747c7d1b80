/*
 * Edits a default document type group of a network type together with its member defaults, shown
 * as an editable list. When a group id is set, pageBeginRender loads the group and its members.
 * Without one it needs a network type id and starts a new group. Both cases append five blank
 * rows. formListener stores the group on any save mode. It leaves the page, after evicting the
 * rows and the network type from the session optimizer, on every mode except exactly "save".
 */
package at.cdes.tapestry.pages.document;

import at.cdes.bo.data.document.DocumentTypeDefault;
import at.cdes.bo.data.network.NetworkType;
import at.cdes.service.NetworkOperations;
import at.cdes.service.exception.NoIdException;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;

import java.util.List;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.PageRedirectException;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.form.ListEditMap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Creates or edits a default document type group (Plantyp / Plantypgruppe Vorlage) of a network type together
 * with the default document types assigned to it, one row each plus empty rows for new ones.
 */
public abstract class EditDocumentTypesDefault extends CDESBasePage {

    private static final Logger log = LoggerFactory.getLogger(EditDocumentTypesDefault.class);

    @Override
    public void pageBeginRender(PageEvent event) {
        log.info("Page [" + getClass().getSimpleName() + "] loaded by User [" + getUserLogin() + "]."
                + getActiveContextString());

        super.pageBeginRender(event);

        setTabSessionId(TapestryContextHelper.getTabSessionId());

        NetworkOperations no = getNetworkOperations();
        ListEditMap map = new ListEditMap();

        // When an existing group is edited, the network type id is not required and may stay null.
        if (getDocumentTypeId() != null) {
            setDocumentType(no.getDocumentTypeDefault(getDocumentTypeId()));
            for (DocumentTypeDefault subType : no.getDocumentTypeDefaultsOfGroup(getDocumentTypeId())) {
                map.add(subType.getId(), subType);
            }
        } else {
            // A new group cannot be created without a network type, so rendering stops with a
            // NoIdException.
            if (getNetworkTypeId() == null) {
                throw new NoIdException("No network type for a new document type group", 6);
            }
            setDocumentType(new DocumentTypeDefault());
        }

        // five empty rows with negative keys for new document types
        for (int i = 1; i < 6; i++) {
            // The keys run from -1 to -5, the same scheme as in EditDocumentTypes.
            map.add(i * -1, new DocumentTypeDefault());
        }
        setSubTypes(map);

        registerPage();
    }

    /**
     * Edit the default document type group with the given id.
     */
    public void initParent(Integer documentTypeId) {
        setDocumentTypeId(documentTypeId);
    }

    /**
     * Create a new default document type group for the given network type.
     */
    public void initParentless(Integer networkTypeId) {
        setDocumentTypeId(null);
        setNetworkTypeId(networkTypeId);
    }

    public void formListener(IRequestCycle cycle) {
        // The list includes the blank rows; the service receives all of them together with the
        // group.
        List<DocumentTypeDefault> subTypes = getSubTypes().getValues();

        // contains matches both "save" and "saveEnd", and any other mode whose text includes
        // "save".
        if (getSaveMode() != null && getSaveMode().contains("save")) {
            DocumentTypeDefault saved = getNetworkOperations().updateDocumentTypeDefaults(getNetworkTypeId(),
                    getDocumentType(), subTypes);
            // Keeping the returned id makes the re-render after "save" load the stored group and
            // its members.
            setDocumentTypeId(saved.getId());
        }

        // For example, "save" stores and stays; "saveEnd" stores and then leaves here; "cancel" or
        // a null mode skips the save and leaves.
        if (getSaveMode() == null || !getSaveMode().equals("save")) {
            // Every row object, blank ones included, is evicted from the session optimizer before
            // leaving.
            getSessionOptimizer().evictAll(DocumentTypeDefault.class, subTypes);
            if (getNetworkTypeId() != null) {
                // The network type is evicted only when this page knows its id, which for an
                // edited group may be null.
                getSessionOptimizer().evictId(NetworkType.class, getNetworkTypeId());
            }
            goBack(cycle);
        }
    }

    public void synchronizeDocumentTypes(IRequestCycle cycle) {
        // getValue returns the row currently being processed. A null value redirects the page to
        // itself.
        DocumentTypeDefault subType = (DocumentTypeDefault) getSubTypes().getValue();

        if (subType == null) {
            throw new PageRedirectException(this);
        }
        setSubType(subType);
    }

    public void deleteDocumentTypeDefault(IRequestCycle cycle) {
        // The first service parameter is the id of the default type and must be an Integer.
        Integer id = (Integer) cycle.getServiceParameters()[0];

        // The critical action is logged before the delete call, so the log entry exists even if
        // the delete fails.
        logCriticalAction(getClass().getSimpleName(), "delete documentTypeDefault", "documentTypeId=" + id);
        getNetworkOperations().deleteDocumentTypeDefault(id);
    }

    public abstract String getSaveMode();

    public abstract Integer getDocumentTypeId();

    public abstract void setDocumentTypeId(Integer documentTypeId);

    public abstract Integer getNetworkTypeId();

    public abstract void setNetworkTypeId(Integer networkTypeId);

    public abstract DocumentTypeDefault getDocumentType();

    public abstract void setDocumentType(DocumentTypeDefault documentType);

    public abstract ListEditMap getSubTypes();

    public abstract void setSubTypes(ListEditMap subTypes);

    public abstract void setSubType(DocumentTypeDefault subType);
}
