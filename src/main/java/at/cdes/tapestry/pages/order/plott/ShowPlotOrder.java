/*
 * Drives a Tapestry page that shows one plot order, loaded by the id passed to
 * activateExternalPage, which must run before pageBeginRender. Rendering copies the order's items
 * into a list and, only during PDF rendering, sorts that list by the sort column and direction of
 * the live page chosen by pdfCaller. getBlockedItems groups items by delivery address, or keeps
 * one address when a delivery-note address id was passed, and getTotalArea sums the plotted square
 * metres per colour mode, paper quality and margin. Other methods delete single items, queue a
 * signed bulk download of delivery notes and pick the document to display per item.
 */
package at.cdes.tapestry.pages.order.plott;

import at.cdes.bo.data.certificate.CDESCertificate;
import at.cdes.bo.data.cycle.node.ReviewCycleNode;
import at.cdes.bo.data.document.Document;
import at.cdes.bo.data.document.DocumentImpl;
import at.cdes.bo.data.order.OrderAddress;
import at.cdes.bo.data.order.OrderAddressComparator;
import at.cdes.bo.data.order.OrderStep;
import at.cdes.bo.data.order.plott.PlottOrder;
import at.cdes.bo.data.order.plott.PlottOrderItem;
import at.cdes.bo.data.order.plott.PlottProperties;
import at.cdes.bo.data.project.Project;
import at.cdes.bo.plot.BoundingBox;
import at.cdes.bo.plot.LengthCalculator;
import at.cdes.bo.plot.LengthUnit;
import at.cdes.service.OrderOperations;
import at.cdes.tapestry.Global;
import at.cdes.tapestry.pages.CDESOOo2PDFPage;
import at.cdes.tapestry.pages.project.QueuedServiceInvocations;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ArchiveJobStatus;
import at.cdes.util.ImplContextHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import org.apache.tapestry.IExternalPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.contrib.table.model.IPrimaryKeyConvertor;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;
import org.clazzes.util.lang.Pair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ShowPlotOrder extends CDESOOo2PDFPage implements
        IExternalPage, PageRenderListener {
    
    /**
     * Created once in the constructor and exposed through getIdConvertor so a table can turn rows
     * into ids and back.
     */
    private IPrimaryKeyConvertor m_objLocaleConvertor;

    // 0: PDF requested from ShowPlotOrder, 1: from AcceptReviewCyclePlottOrder
    private int pdfCaller = 0; 

    private static final Logger log = LoggerFactory
            .getLogger(ShowPlotOrder.class);

    /**
     * Overwritten at the start of every render with the value from TapestryContextHelper, so a
     * value set earlier does not survive a render.
     */
    private String tabSessionId;

    @Override
    public void setTabSessionId(String tabSessionId) {
        this.tabSessionId = tabSessionId;
    }

    @Override
    public String getTabSessionId() {
        return tabSessionId;
    }

    public IPrimaryKeyConvertor getIdConvertor() {
        return m_objLocaleConvertor;
    }

    /**
     * Maps a plot order item to its id and back; getValue fetches the item again through
     * OrderOperations by that id.
     */
    public class PrimaryKeyConvertor implements IPrimaryKeyConvertor {
        @Override
        public Object getPrimaryKey(Object objValue) {
            // The cast assumes the table holds only PlottOrderItem rows; any other object throws
            // ClassCastException.
            PlottOrderItem objLocale = (PlottOrderItem) objValue;
            return objLocale.getId();
        }

        @Override
        public Object getValue(Object objPrimaryKey) {
            return getOrderOperations().getPlottOrderItem(
                    (Integer) objPrimaryKey);
        }
    }

    public ShowPlotOrder() {
        m_objLocaleConvertor = new ShowPlotOrder.PrimaryKeyConvertor();
    }

    /**
     * Refreshes the tab session, checks page access against the context project, loads the order
     * and fills the item list; with no order id set, nothing is loaded and items stay unset.
     */
    @Override
    public void pageBeginRender(PageEvent ev) {
        super.pageBeginRender(ev);
        this.setTabSessionId(TapestryContextHelper.getTabSessionId());
        OrderOperations oo = getOrderOperations();
        // Project validation runs only when a context project id exists, so pages rendered without
        // a project skip this check.
        if(ImplContextHelper.getContextProjectId() != null){
            Project project = getProjectOperations().getProject(ImplContextHelper.getContextProjectId());
            validatePageAction(project);
        }
        
        // The page is registered only for normal browser rendering, not when it renders for PDF
        // conversion.
        if (!isOOoRendering()) {
            registerPage();           
        }

        if (getOrderId() != null) {
            PlottOrder order = oo.getPlottOrder(getOrderId());
            setOrder(order);

            // A null item map leaves the items property untouched rather than setting an empty
            // list.
            if (order.getOrderItems() != null) {
                Collection<PlottOrderItem> items = order.getOrderItems()
                        .values();
                List<PlottOrderItem> ret = new ArrayList<PlottOrderItem>();
                ret.addAll(items);
                // Bulk download is offered only when the items fall into more than one address
                // group; for example, three items all sent to one address give one group and leave
                // it disabled.
                setBulkDownloadEnabled(getBlockedItems().size()>1);
                // Outside PDF rendering the list keeps the order of the map's values; during PDF
                // rendering the page is looked up by name from the request cycle so its current
                // sort settings can be reused.
                if(isOOoRendering()){
                    Object motherPage = null;
                    if(pdfCaller == 0){
                        motherPage =(ShowPlotOrder) getRequestCycle().getPage(
                                "ShowPlotOrder");
                    }
                    else{
                        motherPage = (AcceptReviewCyclePlottOrder) getRequestCycle().getPage(
                        "AcceptReviewCyclePlottOrder");
                    }
                    // Sorting happens only if the chosen page has a sort column; with none, the
                    // list stays unsorted.
                    if(pdfCaller==0 && ((ShowPlotOrder)motherPage).getSortColumn()!=null){
                        Comparator comp = getPOJOComparator(PlottOrderItem.class,((ShowPlotOrder)motherPage).getSortColumn(), ((ShowPlotOrder)motherPage).isAscending());
                        Collections.sort(ret, comp);
                    }
                    else if(pdfCaller==1 && ((AcceptReviewCyclePlottOrder)motherPage).getSortColumn()!=null){
                        Comparator comp = getPOJOComparator(PlottOrderItem.class,((AcceptReviewCyclePlottOrder)motherPage).getSortColumn(), ((AcceptReviewCyclePlottOrder)motherPage).isAscending());
                        Collections.sort(ret, comp);
                    }
                }
                setItems(ret);
            }
        }
    }

    /**
     * Navigates back only for the save modes saveEnd and cancel; any other value, including null,
     * keeps the user on this page.
     */
    public void formListener(IRequestCycle cycle) {
        if (getSaveMode() != null
                && (getSaveMode().equals("saveEnd") || getSaveMode().equals(
                        "cancel"))) {
            goBack(cycle);

        }

    }

    /**
     * Uses the delivery address id as the review cycle node id; a null id returns the translated
     * "no node defined" text instead of a lookup.
     */
    public String getNodeName() {
        Integer id = getItem().getDeliveryAddress().getId();
        if (id == null)
            return getI18n().tr("Kein Knoten definiert");
        ReviewCycleNode node = getReviewCycleOperations()
                .getReviewCycleNode(id);
        return node.getName();
    }

    public OrderStep getOrderStep() {
        PlottOrderItem item = getItem();
        OrderStep step = getOrderOperations().getPlottOrderStepByOrderItemId(
                item.getId());
        return step;
    }

    /**
     * Returns an empty string when the item has no step or the step is unfinished; otherwise the
     * formatted finish time, followed on a new line by the signer's common name when a signature
     * exists.
     */
    public String getFinishedString() {
        OrderStep step = getOrderStep();
        String res = "";
        if (step == null)
            return "";

        if (step.getFinished() != null) {
            res = getDateTimeFormat().format(step.getFinished());
            if (step.getSignature() != null)
                res = res
                        + " \n"
                        + step.getSignature().getProjectParticipant()
                                .getOrganisationPerson().getPerson()
                                .getCommonName();

        }
        return res;
    }
    
    /**
     * Expects the order id at index 0 and the caller flag at index 1; index 2 optionally carries a
     * delivery address id that restricts getBlockedItems to that address.
     */
    @Override
    public void activateExternalPage(Object[] parameters, IRequestCycle cycle) {
        setOrderId((Integer) parameters[0]);
        // Unboxing the second parameter needs a non-null Integer, otherwise this line throws.
        pdfCaller = (Integer)parameters[1];
        if(parameters.length>2 && parameters[2] != null){
            Integer deliveryAddressId = (Integer) parameters[2];
            this.setDeliveryNoteAddressId(deliveryAddressId);
            
        }
    }

    /**
     * Returns a list of pairs of address and items; items are first sorted with
     * OrderAddressComparator so that the grouping loop below sees items for the same address next
     * to each other.
     */
    public Collection getBlockedItems() {
        Comparator comp = null;
        // The per-group comparator is built only during PDF rendering and always from the
        // ShowPlotOrder page's sort settings.
        if(isOOoRendering()){
            ShowPlotOrder motherPage =(ShowPlotOrder) getRequestCycle().getPage(
            "ShowPlotOrder");
            if(motherPage.getSortColumn()!=null){
                comp = getPOJOComparator(PlottOrderItem.class,motherPage.getSortColumn(), motherPage.isAscending());
            }
        }
        Collection<PlottOrderItem> it = getOrder().getOrderItems().values();
        List<PlottOrderItem> itList = new ArrayList<PlottOrderItem>();
        itList.addAll(it);
        Collections.sort(itList, new OrderAddressComparator(getCDESRequestCycle().getLocale(), true));
        List<Pair<OrderAddress, List<PlottOrderItem>>> ret = new ArrayList<Pair<OrderAddress, List<PlottOrderItem>>>();
        List<PlottOrderItem> currentList = new ArrayList<PlottOrderItem>();
        OrderAddress currentAddress = null;
        OrderAddress filterAddress = null;
        // With a filter id, the result is exactly one pair for that address, holding every
        // matching item, possibly none, and the sort comparator is not applied.
        if(this.getDeliveryNoteAddressId()!=null){
            filterAddress = getOrderOperations().getOrderAddress(this.getDeliveryNoteAddressId());
            for (PlottOrderItem item : itList) {
                // Addresses match when the organisation name, the joined given and surname, and
                // the joined postal address, postal code and locality are all equal as strings.
                if(item.getDeliveryAddress().getOrganisationName().equals(filterAddress.getOrganisationName()) 
                        && (item.getDeliveryAddress().getGivenName()+item.getDeliveryAddress().getSurName()).equals(filterAddress.getGivenName()+filterAddress.getSurName())
                        && (item.getDeliveryAddress().getPostalAddress()+item.getDeliveryAddress().getPostalCode()+item.getDeliveryAddress().getLocalityName()).equals(filterAddress.getPostalAddress()+filterAddress.getPostalCode()+filterAddress.getLocalityName())){
                    currentList.add(item);
                }
            }
            ret.add(new Pair(filterAddress, currentList));
        }
        else{
            // Without a filter, consecutive items are split into a new group whenever the address
            // fields differ from the previous item's; for example, sorted items a1, a2 at address
            // A and b1 at B give (A, [a1, a2]) and (B, [b1]).
            for (PlottOrderItem item : itList) {
                // currentAddress is null for the first item, so no empty group is emitted before
                // it.
                if (currentAddress != null
                        && (!item.getDeliveryAddress().getOrganisationName()
                                .equals(currentAddress.getOrganisationName())
                                || !(item.getDeliveryAddress().getGivenName() + item
                                        .getDeliveryAddress().getSurName())
                                        .equals(currentAddress.getGivenName()
                                                + currentAddress.getSurName()) || !(item
                                .getDeliveryAddress().getPostalAddress()
                                + item.getDeliveryAddress().getPostalCode()
                                + item.getDeliveryAddress().getLocalityName())
                                .equals(currentAddress.getPostalAddress()
                                        + currentAddress.getPostalCode()
                                        + currentAddress.getLocalityName())

                        )) {
                    if(comp!=null){
                        Collections.sort(currentList, comp);
                    }
                    ret.add(new Pair(currentAddress, currentList));
                    currentList = new ArrayList<PlottOrderItem>();
                }
                currentAddress = item.getDeliveryAddress();
                currentList.add(item);
            }
            // Flushes the last open group; an order without items leaves currentAddress null and
            // returns an empty list.
            if (currentAddress != null){
                if(comp!=null){
                    Collections.sort(currentList, comp);
                }
                ret.add(new Pair(currentAddress, currentList));
            }
        }
        return ret;
    }
    
    /**
     * Builds a multi-line summary of plotted area in square metres for the given items, skipping
     * any whose document version is invalidated, invalidated for all, deleted or in an invalid
     * sub-project.
     */
    public String getTotalArea(Collection<PlottOrderItem> items){
        
        String res = "";
        double resD = 0;
        double resDTotal = 0;
        double resDColor = 0;
        double resDSW = 0;
        double resDLikeTemplate = 0;
        double[] resDPaperQuality = new double[PlottProperties.paperQualities.length];
        double[] resDPaperMargin = new double[PlottProperties.margins.length];
        for (PlottOrderItem item : items) {
            if(!item.getDocumentVersion().isInvalidated() && !item.getDocumentVersion().isInvalidatedAll() && !item.getDocumentVersion().isDeleted() && !item.getDocumentVersion().isInvalidSubProject()){
                BoundingBox bb = item.getPlottProperties();
                // Items whose bounding-box area is null add nothing to any total.
                if(LengthCalculator.getBBoxArea(bb, LengthUnit.METER)!=null){
                    // Area times copy count, replaced by the paper format size for the item's
                    // scale times count when that size is known; for example, a 0.5 m² box with
                    // count 3 gives 1.5, or 0.75 if the format size is 0.25.
                    resD = LengthCalculator.getBBoxArea(bb, LengthUnit.METER) * item.getPlottProperties().getCount();
                    if(LengthCalculator.getPaperFormatSquareSize(item.getPlottProperties().getScale(), LengthUnit.METER)!=null){
                        resD = LengthCalculator.getPaperFormatSquareSize(item.getPlottProperties().getScale(), LengthUnit.METER) * item.getPlottProperties().getCount();
                    }
                    resDTotal += resD;
                    // color: 1 = colored, 0 = black/white, anything else = as in template
                    if(item.getPlottProperties().getColor() == 1){
                        resDColor += resD;
                    }
                    else if(item.getPlottProperties().getColor() == 0){
                        resDSW += resD;
                    }
                    else{
                        resDLikeTemplate += resD;
                    }
                    
                    // An item adds its area to every paper quality and margin whose name equals
                    // its own, ignoring case; an unmatched name adds to none, while the item still
                    // counts in the total.
                    for(int i=0;i<PlottProperties.paperQualities.length;i++){
                        if(PlottProperties.paperQualities[i].equalsIgnoreCase(item.getPlottProperties().getPaperQuality())){
                            resDPaperQuality[i] += resD;
                        }
                    }
                    
                    for(int i=0;i<PlottProperties.margins.length;i++){
                        if(PlottProperties.margins[i].equalsIgnoreCase(item.getPlottProperties().getMargin())){
                            resDPaperMargin[i] += resD;
                        }
                    }
                }
            }
        }
        // Locale.US keeps a dot as decimal separator regardless of user locale, so 1.5 prints as
        // "1.50".
        if(resDColor!=0){
            res = getI18n().tr("Farbe")+" "+String.format(Locale.US,"%.2f", resDColor)+" "+LengthCalculator.getSquareUnitLabel(LengthUnit.METER);
        }
        if(resDSW!=0){
            res = res + "\n" + getI18n().tr("S/W")+" "+String.format(Locale.US,"%.2f", resDSW)+" "+LengthCalculator.getSquareUnitLabel(LengthUnit.METER);
        }
        if(resDLikeTemplate!=0){
            res = res + "\n" + getI18n().tr("wie dargestellt")+" "+String.format(Locale.US,"%.2f", resDLikeTemplate)+" "+LengthCalculator.getSquareUnitLabel(LengthUnit.METER);
        }
        
        // Only paper qualities and margins with a non-zero sum get a line, in the order of the
        // PlottProperties arrays.
        for(int i=0;i<PlottProperties.paperQualities.length;i++){
            if(resDPaperQuality[i]!=0.0){
                res = res + "\n" + PlottProperties.paperQualities[i]+" "+String.format(Locale.US,"%.2f", resDPaperQuality[i])+" "+LengthCalculator.getSquareUnitLabel(LengthUnit.METER);
            }
        }
        
        for(int i=0;i<PlottProperties.margins.length;i++){
            if(resDPaperMargin[i]!=0.0){
                res = res + "\n" + PlottProperties.margins[i]+" "+String.format(Locale.US,"%.2f", resDPaperMargin[i])+" "+LengthCalculator.getSquareUnitLabel(LengthUnit.METER);
            }
        }
        
        // The total line is always appended, even when it is 0.00.
        res = res + "\n" + getI18n().tr("gesamt")+" "+String.format(Locale.US,"%.2f", resDTotal)+" "+LengthCalculator.getSquareUnitLabel(LengthUnit.METER);
        return res;
    }
    
    /**
     * Takes the item id from the first service parameter; deletion is refused once the contract's
     * acceptance carries a signature, and any exception from the delete is logged and shown as a
     * references error.
     */
    public void deleteOrderItem(IRequestCycle cycle) {
        Integer orderItemId = (Integer) cycle.getServiceParameters()[0];
        OrderOperations oo = getOrderOperations();
        PlottOrderItem poItem = getOrderOperations().getPlottOrderItem(orderItemId);
        if(!(poItem.getOrderContract().getAcceptance()!=null && poItem.getOrderContract().getAcceptance().getSignature()!=null)){
            try{
                oo.deletePlottOrderItem(poItem);
            }
            catch(Exception e){
                log.error("Caught Exception", e);
                setError(getI18n().tr("Die Plotposition konnte nicht gelöscht werden,\nda Referenzen existieren."));
            }
        }
        else{
            setError(getI18n().tr("Die Plotposition konnte nicht gelöscht werden,\nda der Plotauftrag bereits vom Plotstudio entgegengenommen wurde."));
        }
    }
    
    /**
     * Falls back to the page's order id when the service parameter is null; without a signer
     * certificate for the context organisation person it sets an error and returns before queueing
     * anything.
     */
    public void deliveryNoteBulkDownload(IRequestCycle cycle) {
        Integer orderId = (Integer) cycle.getServiceParameters()[0];
        if(orderId==null){
            orderId = this.getOrderId();
        }
        CDESCertificate signerCertificate;
        signerCertificate = getCertificateOperations()
                .getSignerCertificate(
                        ImplContextHelper.getContextOrganisationPersonId(),
                        false);
        
        if(signerCertificate==null){
            setError(
                    getI18n().tr(
                            "Aufgrund fehlender Signaturrechte des Users kann der Sammeldownload nicht erstellt werden."));
            return;
        }

        ArchiveJobStatus status = new ArchiveJobStatus();
        PlottOrder order = getOrderOperations().getPlottOrder(orderId);
        long plottOrderNumber = order.getJobNumber();
        // The archive job gets the project, order, job number, a fresh status object, the signer
        // certificate id and the tab session id, and the user is then sent to the
        // queued-invocations page.
        getArchiveService().getPlotOrderDeliveryNoteBulkDownload(ImplContextHelper.getContextProjectId(), orderId, plottOrderNumber, status, signerCertificate.getId(), TapestryContextHelper.getTabSessionId());

        QueuedServiceInvocations page = (QueuedServiceInvocations) cycle.getPage("QueuedServiceInvocations");
        cycle.activate(page);
    
    }    
    
    /**
     * Reads the enableCustomerLogo flag from the global implementation configuration.
     */
    public boolean isShowCustomerLogo(){
        Global global = (Global)getCDESRequestCycle().getEngine().getGlobal();
        Boolean enableCustomerLogo = global.getImplBooleanConfigValue("enableCustomerLogo");
        return enableCustomerLogo;
    }
    
    /**
     * Tapestry supplies these abstract property accessors when it enhances the page class.
     */
    public abstract void setBulkDownloadEnabled(boolean bulkDownloadEnabled);
    
    public abstract PlottOrderItem getItem();

    public abstract PlottOrder getOrder();

    public abstract void setOrder(PlottOrder document);

    public abstract String getSaveMode();

    public abstract void setOrderId(Integer orderId);

    public abstract Integer getOrderId();

    public abstract void setItems(Collection<PlottOrderItem> items);

    public abstract Collection<PlottOrderItem> getItems();

    public abstract Pair<OrderAddress, List<PlottOrderItem>> getBlockedItem();
    
    public abstract String getSortColumn();

    public abstract boolean isAscending();
    
    public abstract boolean isEditable();
    
    public abstract void setEditable(boolean editable);

    public abstract Integer getDeliveryNoteAddressId();

    public abstract void setDeliveryNoteAddressId(Integer deliveryNoteAddressId);
    
    /**
     * For a DocumentImpl, shows its last released or impl document instead; when that is null,
     * falls back to the version's own document.
     */
    public Document getDocument(){
        Document releasedOrImplDocument = getItem().getDocumentVersion().getDocument();
        if(releasedOrImplDocument instanceof DocumentImpl){
            releasedOrImplDocument = ((DocumentImpl)releasedOrImplDocument).getLastReleasedOrImplDocument();
        }
        return releasedOrImplDocument!=null?releasedOrImplDocument:getItem().getDocumentVersion().getDocument();
    }
}
