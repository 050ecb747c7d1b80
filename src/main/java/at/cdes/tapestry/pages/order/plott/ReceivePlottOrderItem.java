/*
 * Lets the signed-in participant receive items of one plot order. On each render, pageBeginRender
 * loads the order and fills a ListEditMap with the received steps that have a plot item, whose
 * document's subproject is not invalidated, that belong to a participation listing the current
 * organisation person, that are unfinished and, when a task participation id is set, belong to
 * that participation. Tapestry calls synchronizeItems per row to expose the row's step and item.
 * On an accept submit, formListener hands the checked step keys to receivePlottOrder together with
 * password, comment and mode. getTotalArea sums square metres per colour, paper quality and margin
 * for display.
 */
package at.cdes.tapestry.pages.order.plott;

import at.cdes.bo.data.document.Document;
import at.cdes.bo.data.document.DocumentImpl;
import at.cdes.bo.data.order.OrderStep;
import at.cdes.bo.data.order.ProjectParticipationStep;
import at.cdes.bo.data.order.plott.PlottOrder;
import at.cdes.bo.data.order.plott.PlottOrderItem;
import at.cdes.bo.data.order.plott.PlottProperties;
import at.cdes.bo.data.project.ProjectParticipant;
import at.cdes.bo.plot.BoundingBox;
import at.cdes.bo.plot.LengthCalculator;
import at.cdes.bo.plot.LengthUnit;
import at.cdes.service.exception.WrongPasswordException;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.I18n4jsHelper;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;
import at.cdes.tapestry.util.TapestryI18nHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.PageRedirectException;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.form.ListEditMap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ReceivePlottOrderItem extends CDESBasePage
{

    /**
     * One static logger shared by every instance of the page.
     */
    private static Logger log = LoggerFactory.getLogger(ReceivePlottOrderItem.class);

    @Override
    public void pageBeginRender(PageEvent event)
    {
        log.info("Page [" + getClass().getSimpleName() + "] loaded by User [" + getUserLogin() + "]."
                + getActiveContextString());
        super.pageBeginRender(event);

        // init SessiondId to recognize tab dublicates
        setTabSessionId(TapestryContextHelper.getTabSessionId());
        // Runs against the context project before any order data is read.
        validatePageAction(getProjectOperations().getProject(ImplContextHelper.getContextProjectId()));
        registerPage();

        // Used below to match the user among the participants; a null task participation id means
        // no task filter.
        Integer organisationPersonId = ImplContextHelper.getContextOrganisationPersonId();
        Integer tasksProjectParticipationId = getTasksProjectParticipationId();
        // Without a plot order id no map is set during this render.
        if (getPlottOrderId() != null) {
            PlottOrder order = getOrderOperations().getPlottOrder(getPlottOrderId());
            setOrder(order);
            // empfangene auftraege
            if (getOrder().getReceived() != null) {
                Collection<OrderStep> steps = getOrder().getReceived().values();
                // fill listeditmap with steps
                ListEditMap map = new ListEditMap();
                for (OrderStep step : steps) {
                    // Steps without a plot item are skipped; the next line would otherwise
                    // dereference null.
                    if (getOrderOperations().getPlottOrderItemByStep(step) == null) {
                        continue;
                    }
                    // Reloads the item's document by id so that its document list and subproject
                    // can be checked.
                    Document document = getReviewOperations().getDocument(getOrderOperations().getPlottOrderItemByStep(step).getDocumentVersion().getDocument().getId());
                    if (document.getDocumentList().getSubProject().isInvalidated()) {
                        continue; // skip if subproject of this document was deleted!
                    }
                    // wenn ein tasksKey gefuellt wurde, dann nur die empfangs optionen zeigen, die auch dem task (und dessen projektteilnahme) zugeordnet sind
                    if (step instanceof ProjectParticipationStep && (tasksProjectParticipationId == null || tasksProjectParticipationId.equals(((ProjectParticipationStep) step).getProjectParticipation().getId()))) {
                        Collection<ProjectParticipant> participants = ((ProjectParticipationStep) step).getProjectParticipation().getProjectParticipants().values();
                        for (ProjectParticipant participant : participants) {
                            // After the step is added, the break stops the loop, so a matching
                            // participant adds the step once; finished steps are never added.
                            if (participant.getOrganisationPerson().getId().equals(organisationPersonId)) {
                                if (step.getFinished() == null) {
                                    map.add(step.getId(), step);
                                    break;
                                }
                            }
                        }
                    }
                }
                // The map is rebuilt on every render, so steps finished elsewhere disappear on
                // reload.
                setListEditMap(map);
            }
        }
    }

    /**
     * Called for each list row; the map's current value is the row's step, which sets the
     * orderStep and item properties used by the row's template expressions.
     */
    public void synchronizeItems(IRequestCycle cycle)
    {
        ListEditMap map = getListEditMap();

        OrderStep poi = (OrderStep) map.getValue();
        if (poi == null) {
            // A key that no longer resolves to a step aborts the request and redirects to this
            // page.
            throw new PageRedirectException(this);
        } else {
            setOrderStep(poi);
            PlottOrderItem item = getOrderOperations().getPlottOrderItemByStep(poi);
            setItem(item);
        }
    }

    public void formListener(IRequestCycle cycle)
    {
        // Any save mode not containing "accept" leaves without receiving anything.
        if (getSaveMode().contains("accept")) {
            String acceptComment = getComment();
            int acceptedMode = getAcceptedMode();

            // The keys in the map's deleted set are the rows the user checked; with none, an error
            // is shown and the page stays.
            if (getListEditMap().getDeletedKeys().isEmpty()) {
                setError(getI18n().tr("Sie haben keinen Eintrag gewählt"));
                return;
            }
            PlottOrder order = getOrder();
            try {
                // Always true here, so the call is always asked to delete the task.
                boolean deleteTask = true; // default
                // The page goes back only when receivePlottOrder returns without throwing.
                getOrderOperations().receivePlottOrder(order, getListEditMap().getDeletedKeys(), deleteTask, getPassword(), ImplContextHelper.getContextOrganisationPersonId(), acceptComment, acceptedMode);
                doGoBack(cycle);
            }
            catch (WrongPasswordException e) {
                log.error("Caught Exception", e);
                setError(e);
            }
        }
        else {
            doGoBack(cycle);
        }
    }

    public String getI18nTypeString()
    {
        // Automatic when only a node release is set, with the node name localised by language;
        // manual when only an initiator is set; if both or neither are set, an empty string.
        if (getItem().getInitiator() == null && getItem().getNodeInstanceRelease() != null) {
            // auto node
            Locale locale = ImplContextHelper.getLocale();
            String nodeName = TapestryI18nHelper.getLocaleString(getItem().getNodeInstanceRelease().getReviewCycleNode().getName(),
                    locale.getLanguage());
            return getI18n().tr("Automatisch generiert durch Prüfknoten ") + "\"" + nodeName + "\"";
        } else if (getItem().getInitiator() != null && getItem().getNodeInstanceRelease() == null) {
            // manual node
            return getI18n().tr("Manuell generiert durch ")
                    + getItem().getInitiator().getOrganisationPerson().getPerson().getCommonName();
        } else
            return "";
    }

    private void doGoBack(IRequestCycle cycle)
    {
        // Delegates to the inherited goBack.
        goBack(cycle);
    }

    // ***************************************************************************
    // HELPER AREA
    // ***************************************************************************

    public void initWithPlottOrder(Integer plottOrderId)
    {
        // Clears the task filter, so steps of every matching participation are listed.
        setPlottOrderId(plottOrderId);
        setTasksProjectParticipationId(null);
    }

    public void initWithPlottOrderAndTaskPPId(Integer plottOrderId, Integer tasksProjectParticipationId)
    {
        // Restricts the list to steps of the given project participation.
        setPlottOrderId(plottOrderId);
        setTasksProjectParticipationId(tasksProjectParticipationId);
    }

    /**
     * Abstract page properties; the plot order id and task participation id drive loading in
     * pageBeginRender.
     */
    public abstract Integer getPlottOrderId();

    public abstract void setPlottOrderId(Integer plottOrderId);

    public abstract Integer getTasksProjectParticipationId();

    public abstract void setTasksProjectParticipationId(Integer tasksProjectParticipationId);

    public abstract void setOrder(PlottOrder order);

    public abstract PlottOrder getOrder();

    public abstract void setListEditMap(ListEditMap listEditMap);

    public abstract ListEditMap getListEditMap();

    public abstract void setOrderStep(OrderStep orderStep);

    public abstract void setItem(PlottOrderItem item);

    public abstract PlottOrderItem getItem();

    public abstract OrderStep getOrderStep();

    /**
     * Form values read by formListener when the user accepts.
     */
    public abstract String getSaveMode();

    public abstract String getComment();

    public abstract int getAcceptedMode();

    public abstract String getPassword();

    /**
     * Each item counts bounding-box area times copy count, replaced by the paper format size times
     * count when the scale maps to one; items whose bounding-box area is null add nothing.
     * Example: a 0.5 m² box with count 3 gives 1.5; if the scale's format is 0.25 m², it gives
     * 0.75.
     */
    public String getTotalArea(Collection<OrderStep> items)
    {
        LengthUnit lengthUnit = LengthUnit.METER;

        String res = "";
        double resD = 0.0;
        double resDTotal = 0.0;
        double resDColor = 0.0;
        double resDSW = 0.0;
        double resDLikeTemplate = 0.0;

        // paper qualities
        double[] resDPaperQuality = new double[PlottProperties.paperQualities.length];

        // paper margins
        double[] resDPaperMargin = new double[PlottProperties.margins.length];

        for (Iterator<OrderStep> iterator = items.iterator(); iterator.hasNext();) {
            OrderStep item = iterator.next();
            PlottOrderItem poi = getOrderOperations().getPlottOrderItemByStep(item);
            // Invalidated or deleted versions are left out of all sums, including the total.
            if (poi.getDocumentVersion().isInvalidated() || poi.getDocumentVersion().isInvalidatedAll() || poi.getDocumentVersion().isDeleted()) {
                continue; // skip invalidated or deleted document versions
            }

            BoundingBox bb = poi.getPlottProperties();
            if (LengthCalculator.getBBoxArea(bb, lengthUnit) != null) {
                resD = LengthCalculator.getBBoxArea(bb, lengthUnit) * poi.getPlottProperties().getCount();

                if (LengthCalculator.getPaperFormatSquareSize(poi.getPlottProperties().getScale(), lengthUnit) != null) {
                    resD = LengthCalculator.getPaperFormatSquareSize(poi.getPlottProperties().getScale(), lengthUnit) * poi.getPlottProperties().getCount(); // paper format size takes precedence
                }

                resDTotal += resD;
                // Colour code 1 is colour, 0 is black and white, and any other value counts as
                // shown in the template.
                if (poi.getPlottProperties().getColor() == 1) {
                    resDColor += resD;
                }
                else if (poi.getPlottProperties().getColor() == 0) {
                    resDSW += resD;
                }
                else {
                    resDLikeTemplate += resD;
                }

                // paper qualities
                for (int i = 0; i < PlottProperties.paperQualities.length; i++) {
                    // Matched ignoring case; a quality matching no entry adds only to the total
                    // and the colour sums.
                    if (PlottProperties.paperQualities[i].equalsIgnoreCase(poi.getPlottProperties().getPaperQuality())) {
                        resDPaperQuality[i] += resD; // add square to corresponding paper quality
                    }
                }

                // paper margins
                for (int i = 0; i < PlottProperties.margins.length; i++) {
                    if (PlottProperties.margins[i].equalsIgnoreCase(poi.getPlottProperties().getMargin())) {
                        resDPaperMargin[i] += resD; // add square to corresponding paper margin
                    }
                }
            }
        }

        // Sums of zero are omitted; when the colour sum is zero the result starts with a newline.
        if (resDColor != 0.0) {
            // Locale.US forces a decimal point whatever the user's locale.
            res = getI18n().tr("Farbe") + " " + String.format(Locale.US, "%.2f", resDColor) + " "
                    + LengthCalculator.getSquareUnitLabel(lengthUnit);
        }

        if (resDSW != 0.0) {
            res += "\n" + getI18n().tr("S/W") + " " + String.format(Locale.US, "%.2f", resDSW) + " "
                    + LengthCalculator.getSquareUnitLabel(lengthUnit);
        }

        if (resDLikeTemplate != 0.0) {
            res += "\n" + getI18n().tr("wie dargestellt") + " " + String.format(Locale.US, "%.2f", resDLikeTemplate)
                    + " " + LengthCalculator.getSquareUnitLabel(lengthUnit);
        }

        // paper qualities
        for (int i = 0; i < PlottProperties.paperQualities.length; i++) {
            // Only qualities with a non-zero area get a line, in array order.
            if (resDPaperQuality[i] != 0.0) {
                res += "\n" + PlottProperties.paperQualities[i] + " " + String.format(Locale.US, "%.2f", resDPaperQuality[i]) + " "
                        + LengthCalculator.getSquareUnitLabel(lengthUnit);
            }
        }

        // paper margins
        for (int i = 0; i < PlottProperties.margins.length; i++) {
            // Margin lines follow the same rule, after all quality lines.
            if (resDPaperMargin[i] != 0.0) {
                res += "\n" + PlottProperties.margins[i] + " " + String.format(Locale.US, "%.2f", resDPaperMargin[i])
                        + " " + LengthCalculator.getSquareUnitLabel(lengthUnit);
            }
        }

        // The total line is always appended, even when no item counted.
        res += "\n" + getI18n().tr("gesamt") + " " + String.format(Locale.US, "%.2f", resDTotal) + " "
                + LengthCalculator.getSquareUnitLabel(lengthUnit);
        return res;
    }

    public String getI18n4jsResources()
    {
        // These German keys are translated and emitted for page scripts under the variable name
        // i18nResources.
        List<String> resources = new ArrayList<String>();
        resources.add("alles markieren");
        resources.add("alles abwählen");
        resources.add("Abbrechen");
        resources.add("Weiter");
        return I18n4jsHelper.getI18n4jsResources(resources, getI18n(), "i18nResources");
    }

    /**
     * Flags that record which list the page returns to.
     */
    public abstract void setGoBackToTaskList(boolean flag);

    public abstract boolean isGoBackToTaskList();

    public abstract void setGoBackToList(boolean flag);

    public abstract boolean isGoBackToList();

    /**
     * Returns the last released or implemented document, if available, otherwise the item's document.
     */
    public Document getDocument()
    {
        Document releasedOrImplDocument = getItem().getDocumentVersion().getDocument();
        // Only DocumentImpl instances can supply a last released or implemented document; other
        // types keep the item's document.
        if (releasedOrImplDocument instanceof DocumentImpl) {
            releasedOrImplDocument = ((DocumentImpl) releasedOrImplDocument).getLastReleasedOrImplDocument();
        }
        // A null lookup falls back to the document of the item's version.
        return (releasedOrImplDocument != null) ? releasedOrImplDocument : getItem().getDocumentVersion().getDocument();
    }
}
