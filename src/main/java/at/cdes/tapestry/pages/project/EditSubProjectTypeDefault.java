/*
 * Maintains the subproject type defaults of one network type, whose id must be set on the page
 * before it renders. Each render reloads the defaults, sorts them, puts them into a ListEditMap
 * keyed by id and appends three blank rows for new entries; the synchronize listener hands each
 * map value to the single-row property the form edits. The form listener stores all rows when the
 * mode contains "save" and, unless the mode is exactly "save", evicts the rows and the network
 * type from the session optimizer and goes back. A separate listener deletes single entries by id.
 */
package at.cdes.tapestry.pages.project;

import at.cdes.bo.data.network.NetworkType;
import at.cdes.bo.data.project.SubProjectTypeDefault;
import at.cdes.bo.data.project.SubProjectTypeDefaultComparator;
import at.cdes.service.NetworkOperations;
import at.cdes.tapestry.Global;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.PageRedirectException;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.form.ListEditMap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Seite um {@link SubProjectTypeDefault}s eines Netzwerktyps zu warten.
 *
 * Benötigt: Parameter NetworkTypeId
 *
 */
public abstract class EditSubProjectTypeDefault extends CDESBasePage {

	/** Logger */
	private static final Logger log = LoggerFactory.getLogger(EditSubProjectTypeDefault.class);
	
	public void pageBeginRender(PageEvent ev) {
		log.info("Page [" + this.getClass().getSimpleName()+"] loaded by User [" + getUserLogin() + "]." + getActiveContextString());
		super.pageBeginRender(ev);

		setTabSessionId(TapestryContextHelper.getTabSessionId());
		

		ListEditMap map = new ListEditMap();
		
		List<SubProjectTypeDefault> sptd;
		// Without a defaults map the list stays empty and only the blank rows are shown.
		if (getNetworkOperations().getNetworkType(getNetworkTypeId())
				.getSubProjectTypeDefaults() != null) {
			sptd = new ArrayList<SubProjectTypeDefault>(getNetworkOperations().getNetworkType(getNetworkTypeId())
					.getSubProjectTypeDefaults().values());
		} else {
			sptd = new ArrayList<SubProjectTypeDefault>();
		}
		
		Collections.sort( sptd, new SubProjectTypeDefaultComparator());
		

		for (SubProjectTypeDefault type : sptd) {
			map.add(type.getId(), type);
		}
		// leere hinzufügen
		for (int i = 1; i < 4; i++) {
			// Blank rows get the keys -1, -2 and -3, apart from the id keys above, so up to three
			// new defaults can be entered per submit.
			map.add(-1 * i, new SubProjectTypeDefault());
		}

		setSubProjectTypeDefaults(map);

		Global global = (Global) getCDESRequestCycle().getEngine().getGlobal();
		// The as-built editor is shown according to the boolean config value "showAsBuiltLinks".
		setShowAsBuiltEditor(global.getImplBooleanConfigValue("showAsBuiltLinks"));

	}

	/**
	 * Speichert die {@link SubProjectTypeDefault}s je nach Speichermodus und verlässt die Seite, außer bei reinem Speichern.
	 * @param cycle - RequestCycle
	 */
	public void formListener(IRequestCycle cycle) {

		// The values include the blank rows, and all of them go to updateSubProjectTypesDefault
		// together with the network type.
		List<SubProjectTypeDefault> sptds = getSubProjectTypeDefaults().getValues();
		NetworkOperations no = getNetworkOperations();
		NetworkType nt = no.getNetworkType(getNetworkTypeId());

		if (getSaveMode() != null && getSaveMode().contains("save")) {
			no.updateSubProjectTypesDefault(sptds, nt);
		}

		// Seite verlassen, außer bei reinem Speichern
		if (getSaveMode() == null || !getSaveMode().equals("save")) {
			// Only rows with an id are evicted, so blank rows are skipped. For "saveEnd" the rows
			// are saved first, for "cancel" or a null mode nothing is saved; either way the page
			// is left via goBack.
			List<Integer> sptdIds = new ArrayList<Integer>();

			for (SubProjectTypeDefault sptd : sptds) {
				if (sptd.getId() != null)
					sptdIds.add(sptd.getId());
			}

			getSessionOptimizer().evictAllIds(SubProjectTypeDefault.class, sptdIds);
			getSessionOptimizer().evictId(NetworkType.class, getNetworkTypeId());

			goBack(cycle);
		}
	}

	/**
	 * Synchronisiere die Singlevalue Model sowie die Listvalue Formcomponent.
	 * @param rcycle - {@link IRequestCycle}
	 */
	public void synchronizeSubProjectTypeDefaults(IRequestCycle rcycle) {
		ListEditMap map = getSubProjectTypeDefaults();

		// getValue gives the entry for the key currently being rendered or submitted; if it is
		// null, PageRedirectException shows this page again instead of editing a missing row.
		SubProjectTypeDefault subProjectTypeDefault = (SubProjectTypeDefault) map.getValue();

		if (subProjectTypeDefault == null) {
			throw new PageRedirectException(this);
		}

		setSubProjectTypeDefault(subProjectTypeDefault);
	}
	
	public void deleteSubProjectTypeDefault(IRequestCycle rcycle) {
		
		// The first service parameter must be the Integer id of the default to delete; the map is
		// left as it is because the next render rebuilds it.
		Integer sptdId = (Integer) rcycle.getServiceParameters()[0];
		NetworkOperations no = getNetworkOperations();
		
		SubProjectTypeDefault otd = no.getSubProjectTypeDefault(sptdId);
		no.deleteSubProjectTypeDefault(otd);

	}
	

	/*********************** PAGE PROPERTIES *******************************/

	/**
	 * Ermöglicht das Speichen, Speichern und Beenden und Abbrechen
	 */
	public abstract String getSaveMode();

	/**
	 * Must be set before rendering, since pageBeginRender and formListener both load the network
	 * type with it.
	 */
	public abstract Integer getNetworkTypeId();

	public abstract void setNetworkTypeId(Integer networkTypeId);

	public abstract void setSubProjectTypeDefaults(ListEditMap subProjectTypeDefaults);
	public abstract ListEditMap getSubProjectTypeDefaults();
	
	public abstract SubProjectTypeDefault getSubProjectTypeDefault();
	public abstract void setSubProjectTypeDefault(SubProjectTypeDefault subProjectTypeDefault);
	
	public abstract void setShowAsBuiltEditor(boolean showAsBuiltEditor);
}
