/*
 * Backs a Tapestry administration page that lists networks and sends the user on to edit, create,
 * delete or inspect one. pageBeginRender loads the full network list into the abstract networks
 * property, but only while that property is null. The table converts each row to and from its id
 * through PrimaryKeyConvertor. Each listener reads the network id from the first service
 * parameter. It then either fills in and activates another page, changes the context ids in
 * ImplContextHelper, or calls the network or review operations directly. Errors are shown by
 * recording them on the "delegate" validation bean.
 */
package at.cdes.tapestry.pages.administration;

import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.network.NetworkPerson;
import at.cdes.service.NetworkOperations;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.pages.label.OrganisationLabelsOverview;
import at.cdes.tapestry.pages.network.EditNetwork;
import at.cdes.tapestry.pages.network.NetworkNumberPatternOverview;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.List;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.contrib.table.model.IPrimaryKeyConvertor;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.valid.IValidationDelegate;
import org.apache.tapestry.valid.ValidatorException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class NetworkAdministration extends CDESBasePage {
    private static final Logger log = LoggerFactory.getLogger(NetworkAdministration.class);
    
    /**
     * @return the network id
     */
    public abstract Integer getNetworkId();
    
    public abstract void setNetworks(List networks);

    public abstract List getNetworks();

    public abstract Network getNetwork();

    public abstract void setNetwork(Network network);
    
    public abstract NetworkPerson getNetworkPerson();
    
    public abstract void setNetworkPerson(NetworkPerson networkPerson);
    
    /**
     * Looks up the validation delegate bean by the name "delegate", so the page specification must
     * declare a bean with that name.
     */
    protected IValidationDelegate getValidationDelegate() {
        return (IValidationDelegate) getBeans().getBean("delegate");
    }

    public void setError(String message) {
        // The message is wrapped in a ValidatorException and recorded on the delegate, which is
        // how it reaches the form's error display.
        IValidationDelegate delegate = getValidationDelegate();
        delegate.record(new ValidatorException(message));
    }
    
    /**
     * Converter
     * 
     */
    public class PrimaryKeyConvertor implements IPrimaryKeyConvertor {
        /*
         * (non-Javadoc)
         * 
         * @see org.apache.tapestry.contrib.table.model.IPrimaryKeyConvertor#getPrimaryKey(java.lang.Object)
         */
        public Object getPrimaryKey(final Object objValue) {
            // Every row value must be a Network; any other object makes this cast throw
            // ClassCastException.
            final Network objLocale = (Network) objValue;
            // return key...
            return objLocale.getId();
        }

        /*
         * (non-Javadoc)
         * 
         * @see org.apache.tapestry.contrib.table.model.IPrimaryKeyConvertor#getValue(java.lang.Object)
         */
        public Object getValue(final Object objPrimaryKey) {
            // The key is turned back into a Network by loading it again through the network
            // operations, not by searching the list already on the page.
            return getNetworkOperations().getNetwork((Integer) objPrimaryKey);
        }

    }

    public IPrimaryKeyConvertor getIdConvertor() {
        return m_objLocaleConvertor;
    }

    /**
     * A single converter instance serves each page instance. Because it is an inner class, it
     * calls the enclosing page's getNetworkOperations.
     */
    private IPrimaryKeyConvertor m_objLocaleConvertor = new PrimaryKeyConvertor();

    @Override
    public void pageBeginRender(PageEvent event) {
        log.info("Page [" + getClass().getSimpleName() + "] loaded by User [" + getUserLogin() + "]."
                + getActiveContextString());

        super.pageBeginRender(event);
        
        // The tab session id is refreshed on every render, before the list check and
        // registerBasePage run.
        setTabSessionId(TapestryContextHelper.getTabSessionId());
        // The network list is loaded only when the property is empty, so a value that is already
        // set is reused rather than queried again.
        if (getNetworks() == null) {
            NetworkOperations no = super.getNetworkOperations();
            setNetworks(no.getAllNetworks());
        }
        // remember current page for session restauration (logout etc.)
        registerBasePage();
    }

    /** ============================================================================================
     * editNetwork
     ============================================================================================ */
    public void editNetworkSelected(IRequestCycle rcycle) {
        // The first service parameter holds the network id of the clicked row.
        final Integer orgID = (Integer) rcycle.getServiceParameters()[0];
        final EditNetwork nextPage = (EditNetwork) rcycle.getPage("EditNetwork");
        nextPage.setNetworkId(orgID);
        // The network is loaded once for its type id and again for its maintainer id. An unknown
        // id, or a network without a type or maintainer, makes these calls throw
        // NullPointerException.
        nextPage.setNetworkTypeId(getNetworkOperations().getNetwork(orgID).getNetworkType().getId());
        nextPage.setMaintainerId(getNetworkOperations().getNetwork(orgID).getMaintainer().getId());
        nextPage.setShowAllOrganisationPersons(false);
        rcycle.activate(nextPage);
    }
    
    /** ============================================================================================
     * addNetwork
     ============================================================================================ */
    public void newNetworkSelected(IRequestCycle rcycle) {
        final EditNetwork nextPage = (EditNetwork) rcycle.getPage("EditNetwork");
        // Clearing all three ids makes EditNetwork start from an empty network instead of one left
        // over from an earlier edit.
        nextPage.setNetworkId(null);
        nextPage.setNetworkTypeId(null);
        nextPage.setMaintainerId(null);
        nextPage.setShowAllOrganisationPersons(false);
        rcycle.activate(nextPage);
    }
    
    /** ============================================================================================
     * deleteNetworkSelected
     ============================================================================================ */
    public void deleteNetworkSelected(IRequestCycle rcycle) {
        final Integer networkId = (Integer) rcycle.getServiceParameters()[0];
        // The critical action is logged before the delete call, so the attempt is recorded even if
        // deleteNetwork throws.
        logCriticalAction(getClass().getSimpleName(), "delete network", "networkId=" + networkId);
        NetworkOperations no = super.getNetworkOperations();
        no.deleteNetwork(networkId);
    }
    
    public void editOrganisationLabelsSelected(IRequestCycle rcycle) {
        Integer orgID = (Integer) rcycle.getServiceParameters()[0];
        OrganisationLabelsOverview nextPage = (OrganisationLabelsOverview) rcycle
                .getPage("OrganisationLabelsOverview");
        // The id taken from the service parameter is passed to the labels page as an organisation
        // id.
        nextPage.setOrganisationId(orgID);
        rcycle.activate(nextPage);
    }
    
    public void numberPatternOverview(IRequestCycle rcycle) {
        Integer networkId = (Integer) rcycle.getServiceParameters()[0];
        NetworkOperations no = super.getNetworkOperations();
        // The network is loaded here; if the id is unknown, p is null and p.getId() below throws
        // NullPointerException.
        Network p = no.getNetwork(networkId);
        NetworkNumberPatternOverview nextPage = (NetworkNumberPatternOverview) rcycle
                .getPage("NetworkNumberPatternOverview");
        // set context
        ImplContextHelper.setContextNetworkId(p.getId());
        // Clearing the project and subproject context leaves only the network id set, so the next
        // page works at network level.
        ImplContextHelper.setContextProjectId(null);
        ImplContextHelper.setContextSubProjectId(null);
        rcycle.activate(nextPage);
    }
    
    public void checkForIncensistentUploadSignaturesByNetwork(IRequestCycle cycle) {
        Integer networkId = (Integer) cycle.getServiceParameters()[0];
        
        // This listener and the repair listener below differ only in the boolean passed for the
        // same network: true here, false there.
        getReviewOperations().insertRepairConnectionAndEntryResults(true, networkId);
    }
    
    public void repairIncensistentUploadSignaturesByNetwork(IRequestCycle cycle) {
        Integer networkId = (Integer) cycle.getServiceParameters()[0];
        
        getReviewOperations().insertRepairConnectionAndEntryResults(false, networkId);
    }
    
}
