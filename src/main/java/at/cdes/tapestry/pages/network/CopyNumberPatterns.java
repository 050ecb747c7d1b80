package at.cdes.tapestry.pages.network;

import at.cdes.bo.data.number.DocumentNumberPartGroupDefault;
import at.cdes.service.NetworkOperations;
import at.cdes.service.exception.NoIdException;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.Collection;
import java.util.List;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.PageRedirectException;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.form.ListEditMap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class CopyNumberPatterns extends CDESBasePage {
	
    private static final Logger log = LoggerFactory.getLogger(CopyNumberPatterns.class);
    
	/****************************************************************
	 *	                  Page Lifecycle                            *
	 ****************************************************************/		
	/**
	 * Loads the page and its needed data.
	 * @throws NoIdException no NetworkId in Context
	 * @see org.apache.tapestry.AbstractPage#pageBeginRender(PageEvent)
	 */
	@Override
	public void pageBeginRender(PageEvent e) {
		// Logged before super.pageBeginRender, so the entry is written even if the base page or
		// the network-id check below fails.
		log.info("Page [" + getClass().getSimpleName() + "] loaded by User [" + getUserLogin() + "]." + getActiveContextString());
        super.pageBeginRender(e);
	    
		this.setTabSessionId(TapestryContextHelper.getTabSessionId());

		NetworkOperations no = this.getNetworkOperations();

		// A missing network id aborts rendering before any network data is read or the page is
		// registered.
		if (ImplContextHelper.getContextNetworkId() == null) throw new NoIdException(0);
		
		// pageloading
		/* validate page action */
		validatePageAction((ImplContextHelper.getContextNetworkId() != null ? no.getNetwork(
		        ImplContextHelper.getContextNetworkId()) : null));
		
		// With no defaults on the network type, the patterns and the pattern map are not set
		// during this render.
		if (getActiveNetwork().getNetworkType().getDocumentNumberPartGroupDefaults() != null) {
			Collection<DocumentNumberPartGroupDefault> groups = getActiveNetwork().getNetworkType()
			        .getDocumentNumberPartGroupDefaults().values();

			this.setPatterns(groups);

			// setup ListEditMap according to Patterns
			ListEditMap map = new ListEditMap();
			// Each map entry is keyed by the group id, which is the key submitted back with the
			// form.
			for (DocumentNumberPartGroupDefault group : groups) {
				map.add(group.getId(), group);
			}
			this.setPatternMap(map);
		}
        //at last register current page
        registerPage();		
	}

	/**
	 * Takes the current pattern from the ListEditMap and sets it as the active group.
	 * <p> Redirects to this page if the pattern no longer exists.
	 * @param cycle
	 */
	public void synchronizePatterns(IRequestCycle cycle) {
		ListEditMap map = this.getPatternMap();
		// The value is null when the submitted key no longer matches a group in the map; the
		// redirect re-renders this page, which rebuilds the map from the current defaults.
		DocumentNumberPartGroupDefault group = (DocumentNumberPartGroupDefault) map.getValue();
		if (group == null) {
			throw new PageRedirectException(this);
		}
		this.setGroup(group);
	}

	/**
	 * The form listener which is called when interacting with this form/page.
	 * @param cycle
	 */
	public void formListener(IRequestCycle cycle) {

		if ("copy".equals(this.getSaveMode())) {
			ListEditMap map = this.getPatternMap();
			// The map's deleted-keys list holds the group ids the user picked, and it is passed on
			// as the patterns to copy.
			List selected = map.getDeletedKeys();
			getNetworkOperations().insertCopiesOfDefaultNumberPatternsIntoNetwork(selected, this.getActiveNetwork());
		}

		// Any non-null save mode leaves the page, including modes other than "copy"; a null mode
		// keeps the user here.
		if (this.getSaveMode() != null)
			this.goBack(cycle);
	}

	public abstract String getSaveMode();

	public abstract void setPatterns(Collection collection);

	
	public abstract void setPatternMap(ListEditMap listEditMap);

	
	public abstract void setGroup(DocumentNumberPartGroupDefault group);
	
	
	public abstract ListEditMap  getPatternMap(); 
}
