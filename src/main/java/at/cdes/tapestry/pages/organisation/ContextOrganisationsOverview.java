/*
 * Builds the organisation list for an overview page tied to the active network, for both the
 * interactive table and a PDF rendering. On each render, pageBeginRender loads the context
 * network's organisations for the selected alphabet tab and the request locale. It can add
 * organisations from other networks, keyed by id so that each appears once. Interactive renders
 * sort by the table's sort settings. PDF renders take the tab, the show-all flag, the sort
 * settings and the live text filter from the page named "ContextOrganisationsOverview". Listener
 * methods take ids from the service parameters to show, edit, create, delete or link
 * organisations.
 */
package at.cdes.tapestry.pages.organisation;

import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.organisation.Organisation;
import at.cdes.service.NetworkOperations;
import at.cdes.service.OrganisationOperations;
import at.cdes.service.exception.ActionValidationException;
import at.cdes.service.exception.NoIdException;
import at.cdes.tapestry.Global;
import at.cdes.tapestry.components.selections.AlphabetTabSelectionModel;
import at.cdes.tapestry.components.selections.TabSelectionModel;
import at.cdes.tapestry.pages.CDESOOo2PDFPage;
import at.cdes.tapestry.util.OgnlFilter;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.apache.tapestry.IExternalPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.contrib.table.model.IPrimaryKeyConvertor;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Abstract because Tapestry supplies the implementations of the abstract property accessors.
 */
public abstract class ContextOrganisationsOverview extends CDESOOo2PDFPage implements IExternalPage, PageRenderListener
{
	private static final Logger			log	= LoggerFactory.getLogger(ContextOrganisationsOverview.class);

	public abstract void setOrganisations(List objValue);

	public abstract List getOrganisations();

	public abstract OrganisationEntry getOrganisation();

	public abstract void setOrganisation(OrganisationEntry objValue);

	public abstract Network getNetwork();

	public abstract void setNetwork(Network objValue);

	public abstract String getSortColumn();

	public abstract boolean isAscending();

	/**
	 * Refreshed from TapestryContextHelper at the start of every render.
	 */
	private String	tabSessionId;

	public void setTabSessionId(String tabSessionId)
	{
		this.tabSessionId = tabSessionId;
	}

	public String getTabSessionId()
	{
		return tabSessionId;
	}

	/**
	 * Translates an ID to an OrganisationEntry object and back.
	 */
	public class PrimaryKeyConvertor implements IPrimaryKeyConvertor
	{
		/**
		 * Expects an OrganisationEntry; any other value fails the cast.
		 */
		public Object getPrimaryKey(Object objValue)
		{
			OrganisationEntry objLocale = (OrganisationEntry) objValue;
			return objLocale.getId();
		}

		/**
		 * Reloads the organisation by its Integer id and flags the entry true only when its
		 * networks map contains the context network id, matching how own-network entries are built
		 * in pageBeginRender.
		 */
		public Object getValue(Object objPrimaryKey)
		{
			Organisation org = getOrganisationOperations().getOrganisation((Integer) objPrimaryKey);
			return new OrganisationEntry(org, org.getNetworks().containsKey(ImplContextHelper.getContextNetworkId()));
		}
	}

	/**
	 * An inner-class instance, so it reaches getOrganisationOperations of this page.
	 */
	private IPrimaryKeyConvertor	m_objLocaleConvertor	= new PrimaryKeyConvertor();

	public IPrimaryKeyConvertor getIdConvertor()
	{
		return m_objLocaleConvertor;
	}

	public void pageBeginRender(PageEvent arg0)
	{
		log.info("Page [" + this.getClass().getSimpleName() + "] loaded by User [" + getUserLogin() + "]." + getActiveContextString());
		super.pageBeginRender(arg0);

		setTabSessionId(TapestryContextHelper.getTabSessionId());

		OrganisationOperations op = getOrganisationOperations();

		// Aborts with NoIdException before loading anything when no network is in context.
		if (ImplContextHelper.getContextNetworkId() == null) throw new NoIdException(0);

		NetworkOperations no = super.getNetworkOperations();
		Network network = no.getNetwork(ImplContextHelper.getContextNetworkId());
		setNetwork(network);

		// Runs outside the try, so anything it throws is not caught by the handler below.
		validatePageAction(network);

		String filter = getTab();

		ContextOrganisationsOverview motherPage = null;
		// During PDF rendering the tab and the show-all flag are taken from the overview page in
		// the request cycle, so the PDF matches the on-screen list.
		if (isOOoRendering())
		{
			motherPage = (ContextOrganisationsOverview) getRequestCycle().getPage("ContextOrganisationsOverview");
			filter = motherPage.getTab();
			setShowAllNetworks(motherPage.getShowAllNetworks());
		}

		try
		{
			// Keyed by id so that duplicates across both queries collapse to one entry. The order
			// is arbitrary until sorted.
			HashMap<Integer, OrganisationEntry> orgEntryMap = new HashMap<Integer, OrganisationEntry>();

			// First add all organisations asigned to the active network:
			List<Organisation> ownOrgs = op.getOrganisations(ImplContextHelper.getContextNetworkId(), ImplContextHelper.getContextOrganisationPersonId(),
												("all".equals(filter) ? null : filter), getCDESRequestCycle().getLocale());
			// Own-network entries are flagged true. The tab value "all" was passed to the query as
			// a null filter, together with the request locale.
			for (Organisation org : ownOrgs)
			{
				OrganisationEntry orgEntry = new OrganisationEntry(org, true);
				orgEntryMap.put(orgEntry.getId(), orgEntry);
			}
			// Then if the checkbox ist checked add all organisations from other networks:
			if (getShowAllNetworks())
			{
				// Passes false as the third argument, where the consortium overview passes true.
				List<Organisation> otherOrgs = op.getOrganisationsFromOtherNetworks(ImplContextHelper.getContextNetworkId(),
									("all".equals(filter) ? null : filter), false);

				for (Organisation org : otherOrgs)
				{
					// Keeps an existing own-network entry rather than replacing it with one
					// flagged false.
					if (orgEntryMap.containsKey(org.getId())) continue;
					OrganisationEntry orgEntry = new OrganisationEntry(org, false);
					orgEntryMap.put(orgEntry.getId(), orgEntry);
				}
			}

			if (!isOOoRendering())
			{
				// A rewinding request gets an empty list and skips registerBasePage. Only a normal
				// render builds and sorts the full list.
				if (!getCDESRequestCycle().isRewinding())
				{
					List allOrgs = new ArrayList(orgEntryMap.values());
					Comparator comp = getPOJOComparator(OrganisationEntry.class, getSortColumn(), isAscending());
					Collections.sort(allOrgs, comp);
					setOrganisations(allOrgs);
					registerBasePage();
				}
				else 
				{
					setOrganisations(new ArrayList());
				}
			}
			else
			{
				List<OrganisationEntry> flist = new ArrayList<OrganisationEntry>();

				// The live text filter is stored under the overview page's name. A null or empty
				// value keeps every entry.
				String f = ImplContextHelper.getPageFilter(motherPage.getPageName());
				if (f != null && f.length() > 0)
				{
					String[] orgExpressions = { "organisation.name", "organisation.postalAddress", "organisation.postalCode", "organisation.localityName",
												"organisation.country.descDe", "organisation.emailAddress", "organisation.telephoneNumber",
												"organisation.mobileTelephoneNumber", "organisation.facsimileNumber" };
					OgnlFilter<OrganisationEntry> orgFilter = new OgnlFilter<OrganisationEntry>();
					// Keeps only the entries that OgnlFilter matches against these organisation
					// property paths, using the text f. There is no member-name pass here.
					flist = new ArrayList<OrganisationEntry>(orgFilter.getValue(orgEntryMap.values(), orgExpressions, f));
				}
				else
				{
					flist = new ArrayList<OrganisationEntry>(orgEntryMap.values());
				}

				// Without a sort column on the overview page, the PDF list keeps HashMap order.
				if (motherPage.getSortColumn() != null)
				{
					Comparator comp = getPOJOComparator(OrganisationEntry.class, motherPage.getSortColumn(), motherPage.isAscending());
					Collections.sort(flist, comp);
				}

				setOrganisations(flist);
			}
		}
		catch (ActionValidationException e)
		{
			// Validation failures are shown as a page error, and the tabs are still set
			// afterwards.
			log.error("Caught Exception", e);
			setError(e);
		}
		setTabs(new AlphabetTabSelectionModel());
	}

	/**
	 * The first service parameter must be the Integer organisation id.
	 */
	public void showOrganisationSelected(IRequestCycle rcycle)
	{

		Integer organisationId = (Integer) rcycle.getServiceParameters()[0];

		ShowOrganisation nextPage = (ShowOrganisation) rcycle.getPage("ShowOrganisation");
		nextPage.setOrganisationId(organisationId);
		rcycle.activate(nextPage);
	}

	public void editOrganisationSelected(IRequestCycle rcycle)
	{
		Integer orgID = (Integer) rcycle.getServiceParameters()[0];

		EditOrganisation nextPage = (EditOrganisation) rcycle.getPage("EditOrganisation");
		nextPage.setOrganisationId(orgID);
		rcycle.activate(nextPage);
	}

        public void newOrganisationSelected(IRequestCycle rcycle){
                // Only in save mode "add" does this open the edit page with a null id for a new
                // organisation, setting the action name before activation.
                if ("add".equals(getSaveMode())) {
                        EditOrganisation nextPage = (EditOrganisation) rcycle.getPage("EditOrganisation");
                        nextPage.setOrganisationId(null);
                        getCDESRequestCycle().setActionName("editOrganisation");
                        rcycle.activate(nextPage);
                }
        }


	/**
	 * Logs the critical action before the lookup and delete. Any failure is logged and reported as
	 * a localized message.
	 */
	public void deleteOrganisationSelected(IRequestCycle rcycle)
	{
		Integer orgId = (Integer) rcycle.getServiceParameters()[0];

		try
		{
			logCriticalAction(this.getClass().getSimpleName(), "delete organisation", "orgId=" + orgId);
			this.getOrganisationOperations().deleteOrganisation(getOrganisationOperations().getOrganisation(orgId));
		}
		catch (Exception e)
		{
			log.error("Caught Exception", e);
			setError(getI18n().tr("Die Organisation konnte nicht gelöscht werden."));
		}
	}

	/**
	 * Clears this page's live text filter on a tab change. A null tab becomes "all", which the
	 * render passes as a null filter.
	 */
	public void selectTab(IRequestCycle rcycle)
	{
		String value = (String) rcycle.getServiceParameters()[0];

		ImplContextHelper.setPageFilter(getPageName(), "");

		if (value == null) value = "all";

		setTab(value);
	}

	/**
	 * Takes the organisation id and then the network id, and loads both objects before linking
	 * them. A failed lookup lands in the same catch block.
	 */
	public void addOrganisationSelected(IRequestCycle rcycle)
	{
		Integer orgId = (Integer) rcycle.getServiceParameters()[0];
		Integer netId = (Integer) rcycle.getServiceParameters()[1];

		try
		{
			getOrganisationOperations().addOrganisationToNetwork(getOrganisationOperations().getOrganisation(orgId), getNetworkOperations().getNetwork(netId));
		}
		catch (Exception e)
		{
			log.error("Caught Exception", e);
			setError(getI18n().tr("Die Organisation konnte nicht referenziert werden."));
		}
	}

	abstract public void setTabs(TabSelectionModel value);

	abstract public String getTab();

	abstract public String getSaveMode();

	abstract public void setTab(String value);
	
	abstract public boolean getShowAllNetworks();

	abstract public void setShowAllNetworks(boolean value);

	public void activateExternalPage(Object[] parameters, IRequestCycle cycle)
	{

	}
	
    /**
     * Reads the filter under the fixed overview page name, whichever page instance calls it.
     */
    public String getLiveFilterString(){
    	return ImplContextHelper.getPageFilter("ContextOrganisationsOverview");
    }
    
    /**
     * "all" becomes the localized label, and any other tab is returned unchanged.
     */
    public String getSelectedTabForPDF() {
		ContextOrganisationsOverview page = (ContextOrganisationsOverview) getRequestCycle().getPage("ContextOrganisationsOverview");
    	return (page.getTab() != null && page.getTab().equals("all")) ? getI18n().tr("Alle") : page.getTab();
    }
    
    /**
     * Determines whether the logged in person has access to more than one network/association.
     * @return <code>true</code> if person has access to more than one network/association, <code>false</code> otherwise.
     */
    public boolean isNotOnlyNetwork() {
    	// A null list, or one with a single network, counts as false.
    	NetworkOperations no = super.getNetworkOperations();
    	List<Network> networks = no.getNetworksByPersonId(ImplContextHelper.getLoginPersonId());
        if (networks != null && networks.size() > 1) return true;
    	return false;
    }

	/**
	 * @return the showCustomerLogo property, read from the implementation configuration.
	 */
	public boolean isShowCustomerLogo() {
		Global global = (Global) getCDESRequestCycle().getEngine().getGlobal();
		// The Boolean configuration value is unboxed into the primitive return value.
		Boolean enableCustomerLogo = global.getImplBooleanConfigValue("enableCustomerLogo");
		return enableCustomerLogo;
	}
	
	/**
	 * @return the network name of the organisation
	 */
	public String getOrganisationNetworkString()
	{
		String ret = "";
		// Takes the first value of the current row's networks map, so the chosen name follows that
		// map's iteration order. Returns an empty string when there are no networks.
		List<Network> orgNetworks = new ArrayList(getOrganisation().getOrganisation().getNetworks().values());
		return (orgNetworks.isEmpty()) ? ret : orgNetworks.get(0).getName();
	}
	
	
}
