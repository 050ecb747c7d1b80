/*
 * Builds the consortium list for an overview page tied to the active network, for both the
 * interactive table and a PDF rendering. On each render, pageBeginRender loads the context
 * network's consortiums, narrowed by the selected alphabet tab. It can add organisations from
 * other networks, and it wraps each one in an OrganisationEntry keyed by id so that every id
 * appears once. Interactive renders sort by the table's own sort settings. PDF renders take the
 * tab, the show-all flag, the sort settings and the live text filter from the page named
 * "ContextConsortiumsOverview". Listener methods read ids from the service parameters to open the
 * show or edit pages, to delete a consortium, or to link one to a network.
 */
package at.cdes.tapestry.pages.organisation;

import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.organisation.Organisation;
import at.cdes.service.ConsortiumOperations;
import at.cdes.service.NetworkOperations;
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
import java.util.Iterator;
import java.util.List;

import org.apache.tapestry.IExternalPage;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.contrib.table.model.IPrimaryKeyConvertor;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.event.PageRenderListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Abstract because Tapestry supplies the implementations of the abstract property accessors
 * declared in this class.
 */
public abstract class ContextConsortiumsOverview extends CDESOOo2PDFPage implements IExternalPage, PageRenderListener
{
	private static final Logger			log	= LoggerFactory.getLogger(ContextConsortiumsOverview.class);

	public abstract void setConsortiums(List objValue);

	public abstract List getConsortiums();

	public abstract OrganisationEntry getConsortium();

	public abstract void setConsortium(OrganisationEntry objValue);

	public abstract Organisation getOrganisation();

	public abstract void setOrganisation(Organisation objValue);

	public abstract Network getNetwork();

	public abstract void setNetwork(Network objValue);

	public abstract String getSortColumn();

	public abstract boolean isAscending();

	/**
	 * Not a Tapestry property: it is refreshed from TapestryContextHelper at the start of every
	 * render.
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
		 * Expects an OrganisationEntry; any other value fails the cast with a ClassCastException.
		 */
		public Object getPrimaryKey(Object objValue)
		{
			OrganisationEntry objLocale = (OrganisationEntry) objValue;
			return objLocale.getId();
		}

		/**
		 * Reloads the consortium by its Integer id and sets the entry flag from whether the
		 * consortium's networks map contains the context network id. For example, key 42 whose
		 * networks include the current network gives an entry flagged true, like the own-network
		 * entries built in pageBeginRender.
		 */
		public Object getValue(Object objPrimaryKey)
		{
			Organisation cons = getConsortiumOperations().getConsortium((Integer) objPrimaryKey);
			return new OrganisationEntry(cons, cons.getNetworks().containsKey(ImplContextHelper.getContextNetworkId()));
		}
	}

	/**
	 * An inner-class instance, so it calls getConsortiumOperations on this page. The same
	 * convertor is handed out for every call of getIdConvertor.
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

		ConsortiumOperations op = this.getConsortiumOperations();

		// Stops the render with NoIdException before any data is loaded when there is no network
		// in context.
		if (ImplContextHelper.getContextNetworkId() == null) throw new NoIdException(0);

		NetworkOperations no = super.getNetworkOperations();
		Network network = no.getNetwork(ImplContextHelper.getContextNetworkId());

		// Starts from this page's own tab. In the PDF case the tab is replaced below.
		String filter = getTab();

		ContextConsortiumsOverview motherPage = null;
		// During PDF rendering the list must match what the user sees, so the tab and the show-all
		// flag are copied from the overview page held by the request cycle.
		if (isOOoRendering())
		{
			motherPage = (ContextConsortiumsOverview) getRequestCycle().getPage("ContextConsortiumsOverview");
			filter = motherPage.getTab();
			setShowAllNetworks(motherPage.getShowAllNetworks());
		}

		setNetwork(network);

		// Runs after setNetwork and outside the try, so anything it throws is not turned into a
		// page error by the catch below.
		validatePageAction(network);

		try
		{
			// Keyed by organisation id, so an organisation returned by both queries appears only
			// once. HashMap order is arbitrary, which is why each branch below sorts afterwards.
			HashMap<Integer, OrganisationEntry> consEntryMap = new HashMap<Integer, OrganisationEntry>();

			// First add all organisations asigned to the active network:
			List<Organisation> ownOrgs = op.getConsortiums(ImplContextHelper.getContextNetworkId(), ImplContextHelper.getContextOrganisationPersonId(),
												("all".equals(filter) ? null : filter));
			// The tab value "all" is passed to the query as a null filter. Each entry here is
			// flagged true, marking it as belonging to the context network.
			for (Organisation org : ownOrgs)
			{
				OrganisationEntry orgEntry = new OrganisationEntry(org, true);
				consEntryMap.put(orgEntry.getId(), orgEntry);
			}
			// Then if the checkbox ist checked add all organisations from other networks:
			if (getShowAllNetworks())
			{
				// Queried through the organisation operations rather than the consortium
				// operations, with true as the third argument. The contrast with the organisation
				// overview, which passes false here, is the only difference in this call.
				List<Organisation> otherOrgs = this.getOrganisationOperations().getOrganisationsFromOtherNetworks(ImplContextHelper.getContextNetworkId(),
													("all".equals(filter) ? null : filter), true);

				for (Organisation org : otherOrgs)
				{
					// Skips ids already present, so an own-network entry keeps its true flag and
					// is not replaced by one flagged false.
					if (consEntryMap.containsKey(org.getId())) continue;
					OrganisationEntry orgEntry = new OrganisationEntry(org, false);
					consEntryMap.put(orgEntry.getId(), orgEntry);
				}
			}

			if (!isOOoRendering())
			{
				// While the request cycle is rewinding, the table gets an empty list and
				// registerBasePage is skipped. The sorted list is built only on a normal render.
				if (!getCDESRequestCycle().isRewinding())
				{
					List allOrgs = new ArrayList(consEntryMap.values());
					Comparator comp = getPOJOComparator(OrganisationEntry.class, getSortColumn(), isAscending());
					Collections.sort(allOrgs, comp);
					setConsortiums(allOrgs);

					registerBasePage();
				}
				else
				{
					setConsortiums(new ArrayList());
				}
			}
			else
			{
				// PDF branch: it applies the overview's live text filter, then its sort order.
				List<OrganisationEntry> flist = new ArrayList<OrganisationEntry>();

				// The live filter is stored per page name, so it is read under the overview page's
				// name. A null or empty value means no text filtering.
				String f = ImplContextHelper.getPageFilter(motherPage.getPageName());
				if (f != null && f.length() > 0)
				{
					String[] orgExpressions = { "organisation.name", "organisation.postalAddress", "organisation.postalCode", "organisation.localityName",
												"organisation.country.descDe", "organisation.emailAddress", "organisation.telephoneNumber",
												"organisation.mobileTelephoneNumber", "organisation.facsimileNumber" };
					OgnlFilter<OrganisationEntry> orgFilter = new OgnlFilter<OrganisationEntry>();
					// Keeps the entries that OgnlFilter matches against these property paths of
					// the wrapped organisation, using the text f.
					flist = new ArrayList<OrganisationEntry>(orgFilter.getValue(consEntryMap.values(), orgExpressions, f));
					
					// Filter for organisations, which have consortium members with names, fitting the filter
					HashMap<Integer, OrganisationEntry> validConsortiums = new HashMap<Integer, OrganisationEntry>();
					// Seeds the result with the consortiums whose own fields matched, so the
					// member pass below can skip them.
					for (OrganisationEntry orgEntry : flist)
					{
						validConsortiums.put(orgEntry.getId(), orgEntry);
					}
					OgnlFilter<Organisation> subOrgFilter = new OgnlFilter<Organisation>();
					String[] subOrgExpr = { "name" };
					// Second pass: a consortium whose own fields did not match is still kept if
					// OgnlFilter matches f against the name of one of its consortium members. For
					// example, with filter "sued", consortium "Nord" is kept when it has a member
					// named "Sued Bau". Consortiums with no members are skipped.
					Iterator orgEntryIt = consEntryMap.values().iterator();
					while (orgEntryIt.hasNext())
					{
						OrganisationEntry orgEntry = (OrganisationEntry) orgEntryIt.next();
						if (validConsortiums.containsKey(orgEntry.getId())) continue;
						if (orgEntry.getOrganisation().getConsortiumMembers().size() == 0) continue;
						List<Organisation> validSubOrgs = subOrgFilter.getValue(orgEntry.getOrganisation().getConsortiumMembers().values(), subOrgExpr, f);
						// A null or empty result means no member name matched, so the consortium
						// stays out.
						if (validSubOrgs != null && validSubOrgs.size() > 0) validConsortiums.put(orgEntry.getId(), orgEntry);
					}
					// Rebuilding from a HashMap loses any order, so the sort that follows is what
					// orders the PDF list.
					flist = new ArrayList<OrganisationEntry>(validConsortiums.values());
				}
				else
				{
					flist = new ArrayList<OrganisationEntry>(consEntryMap.values());
				}

				// Sorting happens only when the overview has a sort column. Without one, the PDF
				// list keeps HashMap order.
				if (motherPage.getSortColumn() != null)
				{
					Comparator comp = getPOJOComparator(OrganisationEntry.class, motherPage.getSortColumn(), motherPage.isAscending());
					Collections.sort(flist, comp);
				}

				setConsortiums(flist);
			}

		}
		catch (ActionValidationException e)
		{
			log.error("Caught Exception", e);
			setError(e);
		}

		// Set on every render, including after a caught validation error.
		setTabs(new AlphabetTabSelectionModel());
	}

	/**
	 * The first service parameter must be the Integer consortium id. The target page also receives
	 * this page's name.
	 */
	public void showConsortiumSelected(IRequestCycle rcycle)
	{
		Integer consortiumId = (Integer) rcycle.getServiceParameters()[0];

		ShowConsortium nextPage = (ShowConsortium) rcycle.getPage("ShowConsortium");
		nextPage.setConsortiumId(consortiumId);
		nextPage.setCommingFrom(this.getPageName());
		rcycle.activate(nextPage);
	}

        /**
         * Same parameter and page-name handoff as showConsortiumSelected, but it opens the edit
         * page.
         */
        public void editConsortiumSelected(IRequestCycle rcycle)
	{
		Integer consortiumId = (Integer) rcycle.getServiceParameters()[0];

		EditConsortium nextPage = (EditConsortium) rcycle.getPage("EditConsortium");
		nextPage.setConsortiumId(consortiumId);
                nextPage.setCommingFrom(this.getPageName());
		rcycle.activate(nextPage);
	}
        
        public void newConsortiumSelected(IRequestCycle rcycle)
	{
                // Acts only when the save mode is "add". A null id opens the edit page for a new
                // consortium, and the action name is set before the page is activated.
                if ("add".equals(getSaveMode())) {
                        EditConsortium nextPage = (EditConsortium) rcycle.getPage("EditConsortium");
                        nextPage.setConsortiumId(null);
                        nextPage.setCommingFrom(this.getPageName());
                        getCDESRequestCycle().setActionName("editConsortium");
                        rcycle.activate(nextPage);

                        
                }
	}

	/**
	 * The critical-action log entry is written before the delete is attempted. Any exception,
	 * including a failed lookup of the id, is logged and shown as a localized error, and the page
	 * stays active.
	 */
	public void deleteConsortiumSelected(IRequestCycle rcycle)
	{
		Integer consortiumId = (Integer) rcycle.getServiceParameters()[0];

		try
		{
			logCriticalAction(this.getClass().getSimpleName(), "delete consortium", "orgId=" + consortiumId);
			this.getOrganisationOperations().deleteOrganisation(getOrganisationOperations().getOrganisation(consortiumId));
		}
		catch (Exception e)
		{
			log.error("Caught Exception", e);
			setError(getI18n().tr("Die ARGE konnte nicht gelöscht werden."));
		}
	}

        /**
         * Clears the live text filter for this page so that it does not carry over to the new tab.
         * A null tab becomes "all", which pageBeginRender passes on as a null filter.
         */
        public void selectTab(IRequestCycle rcycle)
	{
		String value = (String) rcycle.getServiceParameters()[0];

		ImplContextHelper.setPageFilter(getPageName(), "");

		if (value == null) value = "all";

		setTab(value);
	}

        /**
         * Expects two Integer parameters: the organisation id first, then the network id.
         */
        public void addConsortiumSelected(IRequestCycle rcycle)
	{
		Integer orgId = (Integer) rcycle.getServiceParameters()[0];
		Integer netId = (Integer) rcycle.getServiceParameters()[1];

		try
		{
			getConsortiumOperations().addConsortiumToNetwork(orgId, netId);
		}
		catch (Exception e)
		{
			log.error("Caught Exception", e);
			setError(getI18n().tr("Die ARGE konnte nicht referenziert werden"));
		}
	}

	abstract public void setTabs(TabSelectionModel value);

	abstract public String getTab();

        abstract public String getSaveMode();
	
	abstract public void setTab(String value);

	abstract public boolean getShowAllNetworks();

	abstract public void setShowAllNetworks(boolean value);

	/**
	 * (non-Javadoc)
	 * 
	 * @see org.apache.tapestry.IExternalPage#activateExternalPage(java.lang.Object[],
	 *      org.apache.tapestry.IRequestCycle)
	 */
	public void activateExternalPage(Object[] parameters, IRequestCycle cycle)
	{

	}
	
    /**
     * Reads the filter stored under the fixed overview page name rather than this instance's name.
     */
    public String getLiveFilterString(){
    	return ImplContextHelper.getPageFilter("ContextConsortiumsOverview");
    }

    /**
     * Reads the tab from the overview page. "all" is shown as its localized label, any other tab
     * is returned as-is, and a null tab yields null.
     */
    public String getSelectedTabForPDF() {
		ContextConsortiumsOverview page = (ContextConsortiumsOverview) getRequestCycle().getPage("ContextConsortiumsOverview");
    	return (page.getTab() != null && page.getTab().equals("all")) ? getI18n().tr("Alle") : page.getTab();
    }

	/**
	 * Determines whether the logged in person has access to more than one network/association.
	 * 
	 * @return <code>true</code> if person has access to more than one network/association, <code>false</code>
	 *         otherwise.
	 */
	public boolean isNotOnlyNetwork()
	{
		// A null network list, or one with a single entry, gives false.
		NetworkOperations no = super.getNetworkOperations();
		List<Network> networks = no.getNetworksByPersonId(ImplContextHelper.getLoginPersonId());
		if (networks != null && networks.size() > 1) return true;
		return false;
	}

	/**
	 * @return the showCustomerLogo property, read from the implementation configuration.
	 */
	public boolean isShowCustomerLogo()
	{
		Global global = (Global) getCDESRequestCycle().getEngine().getGlobal();
		// The Boolean from the configuration is unboxed into the primitive return value.
		Boolean enableCustomerLogo = global.getImplBooleanConfigValue("enableCustomerLogo");
		return enableCustomerLogo;
	}
	
	/**
	 * Uses the current row's consortium and returns the name of the first value in its networks
	 * map, so which name is chosen depends on that map's iteration order. Returns an empty string
	 * when the map is empty.
	 */
	public String getOrganisationNetworkString(){
		String ret = "";
		List<Network> orgNetworks = new ArrayList(getConsortium().getOrganisation().getNetworks().values());
		if(!orgNetworks.isEmpty()){
			return orgNetworks.get(0).getName();
		}
		return ret;
	}
}
