package at.cdes.tapestry.pages.project;

import at.cdes.bo.data.network.MasterDataSet;
import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.project.SubProjectType;
import at.cdes.service.NetworkOperations;
import at.cdes.service.exception.NoIdException;
import at.cdes.tapestry.Global;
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

/**
 * Seite um SubProjectTypes im übergebenen MasterDataSet ändern zu können.
 *
 * Benötigt: MasterDataSetId (über initPage) und aktiviertes Netzwerk
 *
 */
public abstract class EditSubProjectTypes extends CDESBasePage {

	/** Logger*/
	private static final Logger log = LoggerFactory.getLogger(EditSubProjectTypes.class);
	
	/**
	 * Requires a network id in the context, or NoIdException(0) is thrown. The master data set id
	 * must already be set through initPage; without it the page redirects to itself.
	 */
	public void pageBeginRender(PageEvent ev) {
		log.info("Page [" + this.getClass().getSimpleName()+"] loaded by User [" + getUserLogin() + "]." + getActiveContextString());
		super.pageBeginRender(ev);

		setTabSessionId(TapestryContextHelper.getTabSessionId());

		if (ImplContextHelper.getContextNetworkId() == null) {
			throw new NoIdException(0);
		}

		if (getMasterDataSetId() == null)
			throw new PageRedirectException(this);

		validatePageAction(getActiveNetwork());

		setMasterDataSet(getNetworkOperations().getMasterDataSet(getMasterDataSetId()));

		Collection<SubProjectType> spts = getMasterDataSet().getSubProjectTypes().values();

		ListEditMap map = new ListEditMap();

		// vorhandene Typen in die Map übernehmen
		for (SubProjectType spt : spts) {
			map.add(spt.getId(), spt);
		}

		// fügt noch 5 weitere Elemente hinzu
		for (int i = 1; i < 6; i++) {
			map.add(i * -1, new SubProjectType());
		}

		setSubProjectTypes(map);

		registerPage();

		Global global = (Global) getCDESRequestCycle().getEngine().getGlobal();
		setShowAsBuiltEditor(global.getImplBooleanConfigValue("showAsBuiltLinks"));
	}

	/*********************** EVENT LISTENERS *****************************/

	/**
	 * Speichert die Form für die {@link SubProjectType}. 
	 * @param cycle - RequestCycle
	 */
	public void saveSubProjectTypesListener(IRequestCycle cycle) {

		NetworkOperations no = super.getNetworkOperations();

		Network net = no.getNetwork(ImplContextHelper.getContextNetworkId());

		// alle Subprojektypen laden
		List<SubProjectType> spt = getSubProjectTypes().getValues();

		// Both save modes store the types and then evict the master data set so its type
		// collection is reloaded. "save" stays on the page; "saveEnd" goes back.
		if (getSaveMode() != null && ( getSaveMode().equals("save") ||  getSaveMode().equals("saveEnd"))) {
			no.updateNetworkSubProjectTypes(net.getId(), spt, getMasterDataSet());
			getSessionOptimizer().evictId(MasterDataSet.class, getMasterDataSet().getId());

			if (getSaveMode().equals("saveEnd"))
				goBack(cycle);

		} else if (getSaveMode() != null && (getSaveMode().equals("cancel"))) {

			// Cancel evicts the master data set and every listed type so unsaved edits are
			// dropped. Any other mode, including null, just re-renders.
			getSessionOptimizer().evictId(MasterDataSet.class, getMasterDataSet().getId());
			getSessionOptimizer().evictAll(SubProjectType.class, spt);

			goBack(cycle);
		}

	}

	/**
	 * Synchronisiert die im {@link ListEditMap} gehaltenen Daten mit der "einzelnen" Property vom Pagetyp {@link SubProjectType}
	 * @param cycle - RequestCycle
	 */
	public void synchronizeSubProjectTypes(IRequestCycle cycle) {

		ListEditMap map = getSubProjectTypes();

		// If the current row has no value, the page is re-rendered instead of binding null.
		SubProjectType object = (SubProjectType) map.getValue();

		if (object == null) {
			throw new PageRedirectException(this);
		}

		setSubProjectType(object);
	}

	/**
	 * Initiiert die Seite und übernimmt den übergebenen Parameter für das {@link MasterDataSet}
	 * @param masterDataSetId - {@link MasterDataSet} Id, welche auf der Page gehalten werden soll
	 */
	public void initPage(Integer masterDataSetId) {
		// Must be called before the page is activated, because pageBeginRender redirects while the
		// id is null.
		setMasterDataSetId(masterDataSetId);
	}

	public void deleteSubProjectTypeListener(IRequestCycle cycle) {
		NetworkOperations no = getNetworkOperations();
		Integer id = (Integer) cycle.getServiceParameters()[0];

		List linkedSubProjects = getProjectOperations().getSubProjectByType(id);

		// A type is not deleted while any subproject still refers to it.
		if (linkedSubProjects != null && linkedSubProjects.size() != 0) {
			setError(getI18n().tr("Der Subprojekttyp konnte nicht gelöscht werden, da Referenzen bestehen."));
		} else {

			SubProjectType type = no.getSubProjectType(id);
			no.deleteSubProjectType(type);
		}
	}

	/*********************** PAGE PROPERTIES *************************/
	/**
	 * Ermöglicht das Speichern, Speichern und Beenden sowie Abbrechen
	 */
	public abstract String getSaveMode();

	public abstract ListEditMap getSubProjectTypes();
	public abstract void setSubProjectTypes(ListEditMap subProjectTypes);

	public abstract void setSubProjectType(SubProjectType subProjectType);

	/**
	 * ID des masterDataSets
	 * @param masterDataSetId ID des masterDataSets
	 */
	public abstract void setMasterDataSetId(Integer masterDataSetId);
	/**
	 * ID des masterDataSets
	 * @return ID des masterDataSets
	 */
	public abstract Integer getMasterDataSetId();

	/**
	 * Das gesetzte Masterdataset
	 * @param masterDataSet Das gesetzte Masterdataset
	 */
	public abstract void setMasterDataSet(MasterDataSet masterDataSet);
	/**
	 * Das gesetzte Masterdataset
	 * @return Das gesetzte Masterdataset
	 */
	public abstract MasterDataSet getMasterDataSet();

	public abstract void setShowAsBuiltEditor(boolean showAsBuiltEditor);

}
