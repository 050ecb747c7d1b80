/*
 * Assigns document types to a single label content, within one master data set of the active
 * network. Each render rebuilds the master data set choice, falling back to the first option. It
 * loads that set's parent-only document types, plus the network's active projects whose number
 * part group belongs to the set, sorted by project code. While the type list renders,
 * checkSelectable and checkSelected are evaluated against the current getDocumentType. The select
 * and deselect listeners persist each change immediately. The save listener only handles cancel.
 */
package at.cdes.tapestry.pages.label;

import at.cdes.bo.data.document.DocumentType;
import at.cdes.bo.data.label.Label;
import at.cdes.bo.data.label.LabelContent;
import at.cdes.bo.data.network.MasterDataSet;
import at.cdes.bo.data.number.DocumentNumberPartGroup;
import at.cdes.bo.data.project.Project;
import at.cdes.bo.data.project.ProjectCodeComparator;
import at.cdes.tapestry.components.selections.MasterDataSetIdSelectionModel;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.event.PageEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AssignLabelContent extends CDESBasePage {
    private static final Logger log = LoggerFactory.getLogger(AssignLabelContent.class);

    //Organisation
    public abstract Integer getOrganisationId();

    public abstract void setOrganisationId(Integer organisationId);

    public abstract void setValidProjects(List list);

    //DocumentType
    public abstract void setDocumentTypes(List documentTypes);

    public abstract DocumentType getDocumentType();

    public abstract Integer getNetworkId();

    public abstract void setNetworkId(Integer networkId);

    public abstract MasterDataSet getMasterDataSet();

    public abstract void setMasterDataSet(MasterDataSet masterDataSet);

    //LabelContent
    public abstract Integer getLabelContentId();

    public abstract void setLabelContentId(Integer labelContentId);

    public abstract LabelContent getLabelContent();

    public abstract void setLabelContent(LabelContent labelContent);

    //Save mode
    public abstract String getSaveMode();

    //MasterDataSet ID
    public abstract Integer getMasterDataSetId();

    public abstract void setMasterDataSetId(Integer mdsetId);

    public abstract void setMasterDataSetSelection(MasterDataSetIdSelectionModel masterDataSetSelection);

    public abstract MasterDataSetIdSelectionModel getMasterDataSetSelection();

    public void pageBeginRender(PageEvent ev) {
        log.info("Page [" + this.getClass().getSimpleName() + "] loaded by User [" + getUserLogin() + "]." + getActiveContextString());
        super.pageBeginRender(ev);
        setTabSessionId(TapestryContextHelper.getTabSessionId());
        // The selection model is rebuilt from all master data sets of the active network on every
        // render, so it reflects the current sets.
        setMasterDataSetSelection(new MasterDataSetIdSelectionModel(getActiveNetwork().getMasterDataSets().values(), false, getI18n()));
        if (getMasterDataSetId() == null) {
            // With no chosen set, the value of the model's first option is used. That value is
            // cast to the set's Integer id, which the next line loads.
            setMasterDataSetId((Integer) getMasterDataSetSelection().getOption(0));
        }
        MasterDataSet masterDataSet = getNetworkOperations().getMasterDataSet(getMasterDataSetId());
        setMasterDataSet(masterDataSet);
        setDocumentTypes(masterDataSet.getDocumentTypesParentOnly());

        // A set without number part groups yields an empty project list rather than null.
        if (masterDataSet.getDocumentNumberPartGroups() != null) {
            Collection<DocumentNumberPartGroup> documentNumberPartGroups = masterDataSet.getDocumentNumberPartGroups().values();
            // Active projects come from the context network id held by ImplContextHelper, not from
            // the networkId property of this page.
            List<Project> activeProjects = getProjectOperations().getAllActiveProjectsByNetwork(ImplContextHelper.getContextNetworkId());
            // keep only active projects whose number part group belongs to this master data set
            List validProjects = new ArrayList();
            for (Project project : activeProjects) {
                for (DocumentNumberPartGroup docNumber : documentNumberPartGroups) {
                    // Projects and groups are matched by id. The break adds each project at most
                    // once. For example, a project in group 5, checked against set groups {3, 5},
                    // is added a single time.
                    if (project.getDocumentNumberPartGroup().getId().equals(docNumber.getId())) {
                        validProjects.add(project);
                        break;
                    }
                }
            }
            // The list is sorted in place with the context locale before it is handed to the page.
            Collections.sort(validProjects, new ProjectCodeComparator(ImplContextHelper.getLocale(), true));
            setValidProjects(validProjects);
        } else {
            setValidProjects(new ArrayList());
        }

        // The label content is reloaded by id on each render, so changes made by the listeners are
        // visible.
        setLabelContent(getLabelOperations().getLabelContent(getLabelContentId()));
        registerPage();
    }

    public void saveListener(IRequestCycle cycle) {
        // Only "cancel" acts here. Other modes need nothing, because the select and deselect
        // listeners have already saved each change.
        if (getSaveMode() != null && getSaveMode().equals("cancel")) {
            setNetworkId(null);
            goBack(cycle);
        }
    }

    /**
     * Returns false when any content of the same label, including this one, already holds the
     * current document type. This keeps a type in at most one content per label. For example, if
     * contents A and B exist and type 7 is in B, type 7 is not selectable for A.
     */
    public boolean checkSelectable() {

        DocumentType type = getDocumentType();
        // The content is fetched on every call. The call runs once for each listed document type.
        LabelContent labelContent = getLabelOperations().getLabelContent(getLabelContentId());
        Label label = labelContent.getLabel();
        // The label's contents are copied into a new list before the loop.
        List<LabelContent> labelContents = new ArrayList(label.getLabelContents().values());
        for (LabelContent content : labelContents) {
            if (content.getDocumentTypes().containsKey(type.getId())) {
                return false;
            }
        }
        return true;
    }

    /**
     * True only when this label content itself holds the current document type. Unlike
     * checkSelectable, the label's other contents are ignored.
     */
    public boolean checkSelected() {
        DocumentType type = getDocumentType();
        LabelContent labelContent = getLabelOperations().getLabelContent(getLabelContentId());
        if (labelContent.getDocumentTypes().containsKey(type.getId())) {
            return true;
        }
        return false;
    }


    public void selectDocumentTypeListener(IRequestCycle cycle) {
        Integer docTypeId = (Integer) cycle.getServiceParameters()[0];
        DocumentType selectedDocType = getPlanDeliverCatalogueOperations().getDocumentType(docTypeId);
        LabelContent labelContent = getLabelOperations().getLabelContent(getLabelContentId());
        // The map is keyed by document type id, so selecting the same type twice keeps a single
        // entry.
        labelContent.getDocumentTypes().put(selectedDocType.getId(), selectedDocType);
        getLabelOperations().updateLabelContent(labelContent);
    }

    public void deselectDocumentTypeListener(IRequestCycle cycle) {
        Integer docTypeId = (Integer) cycle.getServiceParameters()[0];
        getLabelOperations().deleteDocumentTypeFromLabelContent(docTypeId, getLabelContentId());
        // The cached LabelContent is evicted after the removal, so the next getLabelContent during
        // render sees the type gone.
        getSessionOptimizer().evictId(LabelContent.class, getLabelContentId());
    }
}
