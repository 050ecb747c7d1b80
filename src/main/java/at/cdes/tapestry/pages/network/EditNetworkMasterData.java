/*
 * Builds and saves an editable table for one of six master data kinds, chosen by the
 * masterDataType string: statutory duty, person in charge and subject area, each either per
 * network or as a default per network type. initPage must run first; it sets the kind and, for a
 * default kind, loads the network type. pageBeginRender then requires a context network and a
 * kind, loads the existing rows keyed by id, appends blank rows and stores the resulting
 * ListEditMap as a page property. On submit, synchronizeMasterData hands each row to the page in
 * turn, and saveMasterDataListener passes every value to the service to insert or update.
 * deleteMasterDataListener removes a single entry by id when the service reports it deletable.
 */
package at.cdes.tapestry.pages.network;

import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.network.NetworkType;
import at.cdes.bo.data.planningNotification.MasterData;
import at.cdes.bo.data.planningNotification.PersonInChargeType;
import at.cdes.bo.data.planningNotification.PersonInChargeTypeDefault;
import at.cdes.bo.data.planningNotification.StatutoryDutyType;
import at.cdes.bo.data.planningNotification.StatutoryDutyTypeDefault;
import at.cdes.bo.data.planningNotification.SubjectAreaType;
import at.cdes.bo.data.planningNotification.SubjectAreaTypeDefault;
import at.cdes.service.NetworkOperations;
import at.cdes.service.PlanningNotificationOperations;
import at.cdes.service.exception.NoIdException;
import at.cdes.tapestry.pages.CDESBasePage;
import at.cdes.tapestry.util.TapestryContextHelper;
import at.cdes.util.ImplContextHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.PageRedirectException;
import org.apache.tapestry.event.PageEvent;
import org.apache.tapestry.form.ListEditMap;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class EditNetworkMasterData extends CDESBasePage {

    private static final Logger log = LoggerFactory.getLogger(EditNetworkMasterData.class);

    @Override
    public void pageBeginRender(PageEvent ev) {

        // The log line joins the page's simple class name, the user login and the active context
        // string.
        final String requestUrl = "Page [" + getClass().getSimpleName() + "] loaded by User [" + getUserLogin() + "].";
        final String context = getActiveContextString();
        log.info(requestUrl + context);

        super.pageBeginRender(ev);

        setTabSessionId(TapestryContextHelper.getTabSessionId());

        PlanningNotificationOperations po = super.getPlanningNotificationOperations();

        // Every kind is edited within a network context, so rendering stops with NoIdException(0)
        // when no context network id is set.
        if (ImplContextHelper.getContextNetworkId() == null) {
            throw new NoIdException(0);
        }

        // A kind that initPage never set redirects back to this page instead of loading data.
        if (getMasterDataType() == null) {
            throw new PageRedirectException(this);
        }

        // The active network is validated before any master data for it is read.
        validatePageAction(getActiveNetwork());

        ListEditMap map = new ListEditMap();
        List data = null;

        // The network kinds load by the active network, while the default kinds load by the
        // network type that initPage stored. For example, "SubjectAreaDefault" reads
        // getNetworkType(), and a type of "SubjectArea" reads getActiveNetwork().
        if ("StatutoryDuty".equals(getMasterDataType())) {
            data = new ArrayList<StatutoryDutyType>();
            data = po.getStatutoryDutyTypesByNetwork(getActiveNetwork());
        } else if ("PersonInCharge".equals(getMasterDataType())) {
            data = new ArrayList<PersonInChargeType>();
            data = po.getPersonInChargeTypesByNetwork(getActiveNetwork());
        } else if ("SubjectArea".equals(getMasterDataType())) {
            data = new ArrayList<SubjectAreaType>();
            data = po.getSubjectAreaTypesByNetwork(getActiveNetwork());
        } else if ("StatutoryDutyDefault".equals(getMasterDataType())) {
            data = new ArrayList<StatutoryDutyTypeDefault>();
            data = po.getStatutoryDutyTypeDefaultsByNetworkType(getNetworkType());
        } else if ("PersonInChargeDefault".equals(getMasterDataType())) {
            data = new ArrayList<PersonInChargeTypeDefault>();
            data = po.getPersonInChargeTypeDefaultsByNetworkType(getNetworkType());
        } else if ("SubjectAreaDefault".equals(getMasterDataType())) {
            data = new ArrayList<SubjectAreaTypeDefault>();
            data = po.getSubjectAreaTypeDefaultsByNetworkType(getNetworkType());
        }

        // Each loaded item is cast to MasterData and stored under its own id, so on submit the
        // ListEdit can find the same row again by that key.
        for (Object item : data) {
            map.add(((MasterData) item).getId(), item);
        }

        // five empty rows with negative keys for new entries
        for (int i = 1; i < 6; i++) {
            // Each blank row is the same class as the loaded rows, so the list passed to the
            // service on save holds only one kind.
            if ("StatutoryDuty".equals(getMasterDataType())) {
                map.add(i * -1, new StatutoryDutyType());
            } else if ("PersonInCharge".equals(getMasterDataType())) {
                map.add(i * -1, new PersonInChargeType());
            } else if ("SubjectArea".equals(getMasterDataType())) {
                map.add(i * -1, new SubjectAreaType());
            } else if ("StatutoryDutyDefault".equals(getMasterDataType())) {
                map.add(i * -1, new StatutoryDutyTypeDefault());
            } else if ("PersonInChargeDefault".equals(getMasterDataType())) {
                map.add(i * -1, new PersonInChargeTypeDefault());
            } else if ("SubjectAreaDefault".equals(getMasterDataType())) {
                map.add(i * -1, new SubjectAreaTypeDefault());
            }
        }

        // The same map is read back by synchronizeMasterData while the form is rewound and by
        // saveMasterDataListener when saving.
        setMasterDataMap(map);

        registerPage();
    }

    /**
     * Handles form submission according to saveMode. "save" stores the rows and stays on the page,
     * "saveEnd" stores them and goes back, and "cancel" only goes back. A null or any other value
     * does nothing. The network is looked up from the context id on every call.
     */
    public void saveMasterDataListener(IRequestCycle cycle) {

        NetworkOperations no = super.getNetworkOperations();
        PlanningNotificationOperations po = super.getPlanningNotificationOperations();
        Network network = no.getNetwork(ImplContextHelper.getContextNetworkId());

        if (getSaveMode() != null && (getSaveMode().equals("save") || getSaveMode().equals("saveEnd"))) {

            // All values in the map are passed on, including the appended blank rows; the service
            // receives them alongside the edited existing ones.
            List<Object> ots = getMasterDataMap().getValues();
            Class masterDataClass = null;

            if ("StatutoryDuty".equals(getMasterDataType())) {
                masterDataClass = StatutoryDutyType.class;
            } else if ("PersonInCharge".equals(getMasterDataType())) {
                masterDataClass = PersonInChargeType.class;
            } else if ("SubjectArea".equals(getMasterDataType())) {
                masterDataClass = SubjectAreaType.class;
            } else if ("StatutoryDutyDefault".equals(getMasterDataType())) {
                masterDataClass = StatutoryDutyTypeDefault.class;
            } else if ("PersonInChargeDefault".equals(getMasterDataType())) {
                masterDataClass = PersonInChargeTypeDefault.class;
            } else if ("SubjectAreaDefault".equals(getMasterDataType())) {
                masterDataClass = SubjectAreaTypeDefault.class;
            }

            // Default kinds are saved against the network type, and network kinds against the
            // network loaded above.
            if ("StatutoryDutyDefault".equals(getMasterDataType())
                    || "PersonInChargeDefault".equals(getMasterDataType())
                    || "SubjectAreaDefault".equals(getMasterDataType())) {

                po.insertUpdateMasterData(getNetworkType(), ots);
            } else {
                po.insertUpdateNetworkMasterData(network, ots);
            }

            if (getSaveMode().equals("saveEnd")) {
                goBack(cycle);
            }
        } else if (getSaveMode() != null && getSaveMode().equals("cancel")) {
            goBack(cycle);
        }

    }

    /**
     * Runs once for each row while the form is rewound. ListEditMap.getValue() returns the value
     * for the key currently being processed. When the submitted key has no value in the map, the
     * page redirects to itself rather than binding a null row.
     */
    public void synchronizeMasterData(IRequestCycle cycle) {
        ListEditMap map = getMasterDataMap();
        MasterData item = (MasterData) map.getValue();

        if (item == null) {
            throw new PageRedirectException(this);
        } else {
            setMasterData(item);
        }
    }

    /**
     * Sets the kind that every other method branches on. Only the three default kinds need a
     * network type id; a null id for those throws NoIdException(6). For the network kinds the id
     * is ignored, and the stored network type is left as it was.
     */
    public void initPage(String masterDataType, Integer networkTypeId) {
        setMasterDataType(masterDataType);

        if ("StatutoryDutyDefault".equals(masterDataType)
                || "PersonInChargeDefault".equals(masterDataType)
                || "SubjectAreaDefault".equals(masterDataType)) {
            if (networkTypeId == null) {
                throw new NoIdException(6);
            }
            setNetworkType(getNetworkOperations().getNetworkType(networkTypeId));
        }
    }

    /**
     * Deletes one entry whose id is the first service parameter, cast to Integer. The kind string
     * is first mapped to a class. The isInstance checks against fresh instances then select the
     * matching getter, deletability check and delete call; only the first check that matches runs.
     */
    public void deleteMasterDataListener(IRequestCycle cycle){
        Integer id = (Integer) cycle.getServiceParameters()[0];
        PlanningNotificationOperations po = super.getPlanningNotificationOperations();
        Class masterDataClass = null;
        if ("StatutoryDuty".equals(getMasterDataType())) {
            masterDataClass = StatutoryDutyType.class;
        } else if ("PersonInCharge".equals(getMasterDataType())) {
            masterDataClass = PersonInChargeType.class;
        } else if ("SubjectArea".equals(getMasterDataType())) {
            masterDataClass = SubjectAreaType.class;
        } else if ("StatutoryDutyDefault".equals(getMasterDataType())) {
            masterDataClass = StatutoryDutyTypeDefault.class;
        } else if ("PersonInChargeDefault".equals(getMasterDataType())) {
            masterDataClass = PersonInChargeTypeDefault.class;
        } else if ("SubjectAreaDefault".equals(getMasterDataType())) {
            masterDataClass = SubjectAreaTypeDefault.class;
        }
        StatutoryDutyType stType = new StatutoryDutyType();
        PersonInChargeType peType = new PersonInChargeType();
        SubjectAreaType suType = new SubjectAreaType();
        StatutoryDutyTypeDefault stTypeDefault = new StatutoryDutyTypeDefault();
        PersonInChargeTypeDefault peTypeDefault = new PersonInChargeTypeDefault();
        SubjectAreaTypeDefault suTypeDefault = new SubjectAreaTypeDefault();

        if (masterDataClass.isInstance(stType)) {
            StatutoryDutyType item = getPlanningNotificationOperations().getStatutoryDutyType(id);
            if (po.isStatutoryDutyTypeDeletable(id)) {
                po.deleteStatutoryDutyType(item);
            }else{
                // When references to the entry still exist, a translated error is set and nothing
                // is deleted; the same outcome holds in every branch below.
                setError(getI18n().tr("Der Eintrag konnte nicht gelöscht werden, da Referenzen bestehen."));
            }
        }
        else if (masterDataClass.isInstance(peType)) {
            PersonInChargeType item = po.getPersonInChargeType(id);
            if(po.isPersonInChargeTypeDeletable(id)){
                po.deletePersonInChargeType(item);
            }else{
                setError(getI18n().tr("Der Eintrag konnte nicht gelöscht werden, da Referenzen bestehen."));
            }
        }
        else if (masterDataClass.isInstance(suType)) {
            SubjectAreaType item = po.getSubjectAreaType(id);
            if(po.isSubjectAreaTypeDeletable(id)){
                po.deleteSubjectAreaType(item);
            }else{
                setError(getI18n().tr("Der Eintrag konnte nicht gelöscht werden, da Referenzen bestehen."));
            }
        }
        else if (masterDataClass.isInstance(stTypeDefault)) {
            StatutoryDutyTypeDefault item = getPlanningNotificationOperations().getStatutoryDutyTypeDefault(id);
            if (po.isStatutoryDutyTypeDeletable(id)) {
                po.deleteStatutoryDutyTypeDefault(item);
            }else{
                setError(getI18n().tr("Der Eintrag konnte nicht gelöscht werden, da Referenzen bestehen."));
            }
        }
        else if (masterDataClass.isInstance(peTypeDefault)) {
            PersonInChargeTypeDefault item = po.getPersonInChargeTypeDefault(id);
            if(po.isPersonInChargeTypeDeletable(id)){
                po.deletePersonInChargeTypeDefault(item);
            }else{
                setError(getI18n().tr("Der Eintrag konnte nicht gelöscht werden, da Referenzen bestehen."));
            }
        }
        else if (masterDataClass.isInstance(suTypeDefault)) {
            SubjectAreaTypeDefault item = po.getSubjectAreaTypeDefault(id);
            if(po.isSubjectAreaTypeDeletable(id)){
                po.deleteSubjectAreaTypeDefault(item);
            }else{
                setError(getI18n().tr("Der Eintrag konnte nicht gelöscht werden, da Referenzen bestehen."));
            }
        }
    }

    /**
     * Returns a translated title for the current kind, or an empty string when the kind is unset
     * or not one of the six.
     */
    public String getPageTitle() {
        if ("StatutoryDuty".equals(getMasterDataType())) {
            return getI18n().tr("Arten der Rechtspflicht");
        } else if ("PersonInCharge".equals(getMasterDataType())) {
            return getI18n().tr("Durchführungsverantwortliche");
        } else if ("SubjectArea".equals(getMasterDataType())) {
            return getI18n().tr("Fachgebiete");
        } else if ("StatutoryDutyDefault".equals(getMasterDataType())) {
            return getI18n().tr("Arten der Rechtspflicht Vorlage");
        } else if ("PersonInChargeDefault".equals(getMasterDataType())) {
            return getI18n().tr("Durchführungsverantwortliche Vorlage");
        } else if ("SubjectAreaDefault".equals(getMasterDataType())) {
            return getI18n().tr("Fachgebiete Vorlage");
        }

        return "";
    }

    /**
     * Submit action read by saveMasterDataListener; it compares against "save", "saveEnd" and
     * "cancel".
     */
    public abstract String getSaveMode();

    public abstract ListEditMap getMasterDataMap();

    public abstract void setMasterDataMap(ListEditMap map);

    public abstract void setMasterData(MasterData item);

    public abstract String getMasterDataType();

    public abstract void setMasterDataType(String type);

    /**
     * Set only by initPage for the default kinds; the default-kind loading and saving read it.
     */
    public abstract NetworkType getNetworkType();

    public abstract void setNetworkType(NetworkType nt);

}
