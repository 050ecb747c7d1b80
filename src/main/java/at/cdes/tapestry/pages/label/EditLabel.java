/*
 * Creates or edits a label and routes to the pages for its label contents. Each render loads the
 * label by id, or builds a new one. It records the label's active flag so a save can detect a
 * change. It also requires a context network with review cycles, and throws otherwise.
 * saveListener persists the label and evicts its cached copy. It then returns, or opens
 * EditLabelContent for a new content. The remaining listeners take a label content id from the
 * first service parameter, and either open a page or update the content through LabelOperations.
 */
package at.cdes.tapestry.pages.label;

import at.cdes.bo.data.label.Label;
import at.cdes.bo.data.label.LabelContent;
import at.cdes.bo.data.network.Network;
import at.cdes.service.LabelOperations;
import at.cdes.service.exception.NoIdException;
import at.cdes.service.exception.NoReviewCyclesException;
import at.cdes.tapestry.Global;
import at.cdes.tapestry.components.selections.ReviewCycleSelectionModel;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.Date;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.form.IPropertySelectionModel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class EditLabel extends CDESBasePage {

    private static final Logger log = LoggerFactory.getLogger(EditLabel.class);

    public abstract Integer getLabelId();

    public abstract void setLabelId(Integer labelId);

    public abstract Label getLabel();

    public abstract void setLabel(Label label);

    public abstract LabelContent getLabelContent();

    public abstract void setLabelContent(LabelContent labelContent);

    public abstract String getSaveMode();

    public abstract void setReviewCycleModel(IPropertySelectionModel reviewCycleModel);

    //Organisation
    public abstract Integer getOrganisationId();

    public abstract void setOrganisationId(Integer organisationId);

    public abstract Boolean getOldLabelActiveStatus();

    public abstract void setOldLabelActiveStatus(Boolean oldLabelActiveStatus);

    public void pageBeginRender(PageEvent ev) {
        log.info("Page [" + this.getClass().getSimpleName() + "] loaded by User [" + getUserLogin() + "]." + getActiveContextString());
        super.pageBeginRender(ev);
        setTabSessionId(TapestryContextHelper.getTabSessionId());
        if (getLabelId() != null) {
            Label editLabel = getLabelOperations().getLabel(getLabelId());
            setLabel(editLabel);
            // The active flag at render time is kept so saveListener can tell whether the user
            // changed it.
            setOldLabelActiveStatus(editLabel.isActive());
        } else {
            Label label = new Label();
            setLabel(label);
            setOldLabelActiveStatus(label.isActive());
        }
        // The label is loaded before this check, but the page still fails with NoIdException(0)
        // when no context network id is set.
        if (ImplContextHelper.getContextNetworkId() == null) {
            throw new NoIdException(0);
        }
        Network network = getNetworkOperations().getNetwork(ImplContextHelper.getContextNetworkId());
        // A network with a null or empty review cycle map throws NoReviewCyclesException instead
        // of rendering.
        if (network.getReviewCycles() != null && !network.getReviewCycles().isEmpty()) {
            setReviewCycleModel(new ReviewCycleSelectionModel(network.getReviewCycles().values(), getI18n(), true));
        } else {
            throw new NoReviewCyclesException("No review cycles in editReviewCycleInstance");
        }
        registerPage();
    }

    public void saveListener(IRequestCycle cycle) {
        if (getSaveMode() != null && (getSaveMode().contains("save") || getSaveMode().equals("addLabelContent"))) {
            if (getLabel() != null && getLabel().getId() != null) {
                Label label = getLabel();
                // activeModified is stamped only when the active flag differs from the value
                // recorded at render time.
                if (label.isActive() != getOldLabelActiveStatus()) {
                    label.setActiveModified(new Date(System.currentTimeMillis()));
                }
                setLabel(getLabelOperations().updateLabel(label));
            } else if (getLabel() != null) {
                Label label = getLabel();
                // A new label is attached to the organisation held in organisationId before it is
                // inserted.
                label.setOrganisation(getOrganisationOperations().getOrganisation(getOrganisationId()));
                // A new label stamps activeModified only when it is created inactive.
                if (!label.isActive()) {
                    label.setActiveModified(new Date(System.currentTimeMillis()));
                }
                setLabel(getLabelOperations().insertLabel(label));
                // Storing the new id lets the eviction below and later renders address the
                // inserted label.
                setLabelId(getLabel().getId());
            }
        }
        if (getLabelId() != null) {
            getSessionOptimizer().evictId(Label.class, getLabelId());
        }
        // "cancel" contains no "save", so it returns without persisting. "saveEnd" persists first
        // and then returns.
        if (getSaveMode() != null && (getSaveMode().equals("saveEnd") || getSaveMode().equals("cancel"))) {
            goBack(cycle);
        }
        // Because "addLabelContent" also passes the persist step above, even a new label has an id
        // before it reaches EditLabelContent. For example, a new label saved in this mode is
        // inserted, gets an id, and that id is passed along with a null content id.
        if (getSaveMode() != null && getSaveMode().equals("addLabelContent")) {
            EditLabelContent page = (EditLabelContent) cycle.getPage("EditLabelContent");
            page.setLabelContentId(null);
            page.setLabelId(getLabel().getId());
            page.setOrganisationId(getOrganisationId());
            cycle.activate(page);
        }
    }


    public void editLabelContentListener(IRequestCycle cycle) {
        Integer id = (Integer) cycle.getServiceParameters()[0];
        EditLabelContent page = (EditLabelContent) cycle.getPage("EditLabelContent");
        page.setLabelContentId(id);
        page.setLabelId(getLabelId());
        page.setOrganisationId(getOrganisationId());
        // The alternative review cycle is reset, so EditLabelContent does not carry one over from
        // an earlier content.
        page.setAlternativeReviewCycle(null);
        cycle.activate(page);
    }

    public void deleteLabelContentListener(IRequestCycle cycle) {
        Integer id = (Integer) cycle.getServiceParameters()[0];
        LabelOperations lo = getLabelOperations();
        // The deletion is logged before it runs, so the attempt is recorded even if the delete
        // fails.
        logCriticalAction(this.getClass().getSimpleName(), "delete labelContent", "labelContentId=" + id);
        lo.deleteLabelContent(id);
    }

    public void setStandardLabelContentListener(IRequestCycle cycle) {
        Integer id = (Integer) cycle.getServiceParameters()[0];
        LabelContent labelContent = getLabelOperations().getLabelContent(id);
        // The whole content loaded by id is handed to updateDefaultLabelContent.
        getLabelOperations().updateDefaultLabelContent(labelContent);
    }

    public void setAsBuiltUnchangedDestinationContentListener(IRequestCycle cycle) {
        Integer id = (Integer) cycle.getServiceParameters()[0];
        // The second service parameter is a Boolean flag, passed through unchanged with the
        // content id.
        Boolean activate = (Boolean) cycle.getServiceParameters()[1];
        getLabelOperations().updateAsBuiltUnchangedDestinationLabelContent(id, activate);
    }

    public void assignDocumentTypeListener(IRequestCycle cycle) {
        Integer id = (Integer) cycle.getServiceParameters()[0];
        AssignLabelContent page = (AssignLabelContent) cycle.getPage("AssignLabelContent");
        page.setLabelContentId(id);
        page.setOrganisationId(getOrganisationId());
        // networkId is cleared before AssignLabelContent is activated.
        page.setNetworkId(null);
        cycle.activate(page);
    }

    public boolean isShowAsBuiltCheckbox(){
        Global global = (Global) getCDESRequestCycle().getEngine().getGlobal();
        // The flag is read from the engine's Global configuration on every call, under the key
        // "showAsBuiltLinks".
        return global.getImplBooleanConfigValue("showAsBuiltLinks");
    }

    public void setRenderableOutsideListener(IRequestCycle cycle) {
        Integer id = (Integer) cycle.getServiceParameters()[0];
        Boolean activate = (Boolean) cycle.getServiceParameters()[1];
        // Like the as-built listener, this reads a content id and a Boolean from the service
        // parameters and passes both to LabelOperations.
        getLabelOperations().updateLabelContentRenderableOutside(id, activate);
    }
}
