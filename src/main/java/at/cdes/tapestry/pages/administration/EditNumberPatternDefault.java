/*
 * Edits a default document number pattern group of a network type through a ListEditMap of part
 * rows. pageBeginRender loads an existing group by id, or starts a new one for a given network
 * type, and pads the rows up to the number of possible part options. synchronizeParts passes each
 * submitted row to the form. save stores all map values through NetworkOperations and keeps the
 * returned group id for later renders.
 */
package at.cdes.tapestry.pages.administration;

import at.cdes.bo.data.number.DocumentNumberPartDefault;
import at.cdes.bo.data.number.DocumentNumberPartGroupDefault;
import at.cdes.service.NetworkOperations;
import at.cdes.service.exception.NoIdException;
import at.cdes.tapestry.components.selections.DocumentNumberPartTypeSelectionModel;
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
 * Creates or edits a default document number pattern (Plannummernschema Vorlage) of a network type: the
 * parts of the pattern, one row each, plus empty rows for new parts; rows marked as deleted are dropped.
 */
public abstract class EditNumberPatternDefault extends CDESBasePage {

    private static final Logger log = LoggerFactory.getLogger(EditNumberPatternDefault.class);

    @Override
    public void pageBeginRender(PageEvent event) {
        log.info("Page [" + getClass().getSimpleName() + "] loaded by User [" + getUserLogin() + "]."
                + getActiveContextString());

        super.pageBeginRender(event);

        setTabSessionId(TapestryContextHelper.getTabSessionId());

        NetworkOperations no = getNetworkOperations();
        ListEditMap map = new ListEditMap();

        // The total row count equals the number of possible part options, e.g. 5 options and 2
        // existing parts give keys 1, 2, 0, -1, -2; more parts than options leave a negative count
        // and add no empty rows.
        int size = no.getPossibleDocumentPartsOption().size();
        if (getNumberPatternGroupId() != null) {
            setGroup(no.getNumberPatternGroupDefault(getNumberPatternGroupId()));
            List parts = getGroup().getPartsSortedByPosition();
            // existing parts have positive keys in the order of their position
            for (int i = 0; i < parts.size(); i++) {
                map.add(i + 1, parts.get(i));
            }
            size -= parts.size();
        } else {
            // A new group needs a network type id to be saved against, so without one rendering
            // stops with NoIdException.
            if (getNetworkTypeId() == null) {
                throw new NoIdException("No network type for a new number pattern", 6);
            }
            setGroup(new DocumentNumberPartGroupDefault());
        }

        // empty rows with non-positive keys for new parts
        for (int i = 0; i < size; i++) {
            // Keys start at 0 and count down, so they never clash with the positive keys of
            // existing parts.
            map.add(i * -1, new DocumentNumberPartDefault());
        }
        setListEditMap(map);

        setFieldTypeSelection(new DocumentNumberPartTypeSelectionModel(getI18n()));

        registerPage();
    }

    public void synchronizeParts(IRequestCycle cycle) {
        DocumentNumberPartDefault part = (DocumentNumberPartDefault) getListEditMap().getValue();

        // A null value means the submitted key is no longer in the map; the redirect renders the
        // page again instead of binding a missing part.
        if (part == null) {
            throw new PageRedirectException(this);
        }
        setDocumentNumberPart(part);
    }

    public void save(IRequestCycle cycle) {
        // A mode containing "save" stores all rows, and the returned id makes later renders load
        // the saved group; a mode exactly equal to "save" stays on the page, while any other
        // non-null mode goes back, so "save" with other text both saves and leaves.
        if (getSaveMode() != null && getSaveMode().contains("save")) {
            DocumentNumberPartGroupDefault group = getNetworkOperations().updateDocumentNumberPartDefaults(
                    getNetworkTypeId(), getGroup(), getListEditMap().getValues());
            setNumberPatternGroupId(group.getId());
            setGroup(group);
        }

        if (getSaveMode() != null && !getSaveMode().equals("save")) {
            goBack(cycle);
        }
    }

    public abstract Integer getNetworkTypeId();

    public abstract void setNetworkTypeId(Integer id);

    public abstract Integer getNumberPatternGroupId();

    public abstract void setNumberPatternGroupId(Integer id);

    public abstract String getSaveMode();

    public abstract DocumentNumberPartGroupDefault getGroup();

    public abstract void setGroup(DocumentNumberPartGroupDefault group);

    public abstract ListEditMap getListEditMap();

    public abstract void setListEditMap(ListEditMap map);

    public abstract DocumentNumberPartDefault getDocumentNumberPart();

    public abstract void setDocumentNumberPart(DocumentNumberPartDefault part);

    public abstract void setFieldTypeSelection(DocumentNumberPartTypeSelectionModel model);
}
