/*
 * Edits the document-number parts of one number pattern group that belongs to the context network.
 * pageBeginRender loads the group and its parts into a ListEditMap when numberPatternGroupId is
 * set; otherwise it starts a new group bound to the network. It then pads the map with blank parts
 * and builds the master data set and part type selection models. On submit, synchronizeParts binds
 * each row, and save inserts or updates all parts together with the group. save then keeps the
 * returned group and its id, so later renders load the stored group.
 */
package at.cdes.tapestry.pages.network;

import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.number.DocumentNumberPart;
import at.cdes.bo.data.number.DocumentNumberPartGroup;
import at.cdes.service.NetworkOperations;
import at.cdes.service.exception.NoIdException;
import at.cdes.tapestry.components.selections.DocumentNumberPartTypeSelectionModel;
import at.cdes.tapestry.components.selections.MasterDataSetSelectionModel;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.List;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.PageRedirectException;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.form.IPropertySelectionModel;
import org.apache.tapestry.form.ListEditMap;
import org.apache.tapestry.form.StringPropertySelectionModel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class EditNumberPattern extends CDESBasePage {
    private static final Logger log = LoggerFactory.getLogger(EditNumberPattern.class);

    /**
     * A shared, fixed selection model whose only option is "Standard".
     */
    public static final IPropertySelectionModel rendererModel = new StringPropertySelectionModel(new String[]{"Standard"});

    @Override
    public void pageBeginRender(PageEvent event) {

        final String requestUrl = "Page [" + getClass().getSimpleName() + "] loaded by User [" + getUserLogin() + "].";
        final String context = getActiveContextString();
        log.info(requestUrl + context);

        super.pageBeginRender(event);

        setTabSessionId(TapestryContextHelper.getTabSessionId());

        NetworkOperations no = super.getNetworkOperations();

        if(ImplContextHelper.getContextNetworkId() == null) {
            throw new NoIdException(0);
        }
        Network network = no.getNetwork(ImplContextHelper.getContextNetworkId());
        validatePageAction(network);
        ListEditMap map = new ListEditMap();

        // A new group gets 10 blank rows. An existing group gets the number of possible part
        // options minus its current parts; for example, 8 options and 3 parts leave 5 blank rows.
        // A negative difference adds no blank rows.
        int size = 10;
        if(getNumberPatternGroupId() != null){
            setGroup(no.getNumberPatternGroup(getNumberPatternGroupId()));
            List entries = no.getDocumentNumberParts(getGroup().getId());
            List options = no.getPossibleDocumentPartsOption();
            size = options.size() - entries.size();
            for (int i = 0; i < entries.size(); i++) {
                DocumentNumberPart part = (DocumentNumberPart) entries.get(i);
                map.add(part.getId(), part);
            }
        }
        else{
            setGroup(new DocumentNumberPartGroup());
            getGroup().setNetwork(network);
        }

        // empty rows with non-positive keys for new parts
        for (int i = 0; i < size; i++) {
            // The keys run 0, -1, -2 and so on; with size 3 they are 0, -1 and -2, so key 0 is
            // also used for a blank row.
            map.add(i * -1, new DocumentNumberPart());
        }
        this.setListEditMap(map);

        setMasterDataSetSelection(new MasterDataSetSelectionModel(getNetworkOperations().getMasterDataSetsByNetwork(network.getId()), false, getI18n()));
        this.setFieldTypeSelection(new DocumentNumberPartTypeSelectionModel(getI18n()));
    }

    /**
     * Runs for each row during form rewind. A missing value for the submitted key redirects to
     * this page.
     */
    public void synchronizeParts(IRequestCycle cycle) {
        ListEditMap map = this.getListEditMap();
        DocumentNumberPart object = (DocumentNumberPart) map.getValue();

        if (object == null) {
            throw new PageRedirectException(this);
        } else {
            this.setDocumentNumberPart(object);
        }
    }

    /**
     * Any saveMode containing "save" stores the parts, using the update call when the group
     * already has an id and the insert call otherwise. The eviction below runs whenever the group
     * has an id, even when nothing was saved. Every non-null mode other than exactly "save" then
     * goes back, while "save" and null stay on the page.
     */
    public void save(IRequestCycle cycle) {
        NetworkOperations no = super.getNetworkOperations();
        if(getSaveMode() != null && (getSaveMode().contains("save"))) {
            DocumentNumberPartGroup group = null;
            if(getGroup().getId() != null){
                group = no.updateDocumentNumberParts(this.getListEditMap().getAllValues(), getGroup());
            }else{
                group = no.insertDocumentNumberParts(this.getListEditMap().getAllValues(), getGroup());
            }
            this.setNumberPatternGroupId(group.getId());
            this.setGroup(group);
        }

        if(getGroup().getId() != null){
            getSessionOptimizer().evictId(DocumentNumberPartGroup.class, getGroup().getId());
        }

        if (getSaveMode() != null && !getSaveMode().equals("save")) {
            goBack(cycle);
        }
    }

    /**
     * Deletes the part whose id is the first service parameter. The map is rebuilt from storage on
     * the next render.
     */
    public void deleteDocumentNumberPart(IRequestCycle cycle) {
        Integer id = (Integer) cycle.getServiceParameters()[0];
        getNetworkOperations().deleteDocumentNumberPart(id);
    }

    public abstract void setNumberPatternGroupId(Integer numberPatternGroupId);

    public abstract Integer getNumberPatternGroupId();

    public abstract DocumentNumberPartGroup getGroup();

    public abstract void setGroup(DocumentNumberPartGroup group);

    public abstract void setListEditMap(ListEditMap map);

    public abstract void setDocumentNumberPart(DocumentNumberPart part);

    public abstract ListEditMap getListEditMap();

    public abstract String getSaveMode();

    public abstract void setMasterDataSetSelection(MasterDataSetSelectionModel model);

    public abstract void setFieldTypeSelection(DocumentNumberPartTypeSelectionModel model);
}
