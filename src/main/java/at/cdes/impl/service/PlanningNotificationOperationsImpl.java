package at.cdes.impl.service;

import java.util.List;

import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.network.NetworkType;
import at.cdes.bo.data.planningNotification.PersonInChargeType;
import at.cdes.bo.data.planningNotification.PersonInChargeTypeDefault;
import at.cdes.bo.data.planningNotification.StatutoryDutyType;
import at.cdes.bo.data.planningNotification.StatutoryDutyTypeDefault;
import at.cdes.bo.data.planningNotification.SubjectAreaType;
import at.cdes.bo.data.planningNotification.SubjectAreaTypeDefault;
import at.cdes.impl.store.DataStore;
import at.cdes.service.PlanningNotificationOperations;

/**
 * The PlanningNotificationOperations of the business layer, over the data store.
 */
public class PlanningNotificationOperationsImpl implements PlanningNotificationOperations {

    private final DataStore store;

    public PlanningNotificationOperationsImpl(DataStore store) {
        this.store = store;
    }

    public void deletePersonInChargeType(PersonInChargeType personInChargeType) {
        throw new UnsupportedOperationException("deletePersonInChargeType");
    }

    public void deletePersonInChargeTypeDefault(PersonInChargeTypeDefault personInChargeTypeDefault) {
        throw new UnsupportedOperationException("deletePersonInChargeTypeDefault");
    }

    public void deleteStatutoryDutyType(StatutoryDutyType statutoryDutyType) {
        throw new UnsupportedOperationException("deleteStatutoryDutyType");
    }

    public void deleteStatutoryDutyTypeDefault(StatutoryDutyTypeDefault statutoryDutyTypeDefault) {
        throw new UnsupportedOperationException("deleteStatutoryDutyTypeDefault");
    }

    public void deleteSubjectAreaType(SubjectAreaType subjectAreaType) {
        throw new UnsupportedOperationException("deleteSubjectAreaType");
    }

    public void deleteSubjectAreaTypeDefault(SubjectAreaTypeDefault subjectAreaTypeDefault) {
        throw new UnsupportedOperationException("deleteSubjectAreaTypeDefault");
    }

    public PersonInChargeType getPersonInChargeType(Integer id) {
        throw new UnsupportedOperationException("getPersonInChargeType");
    }

    public PersonInChargeTypeDefault getPersonInChargeTypeDefault(Integer id) {
        throw new UnsupportedOperationException("getPersonInChargeTypeDefault");
    }

    public List<PersonInChargeTypeDefault> getPersonInChargeTypeDefaultsByNetworkType(NetworkType networkType) {
        throw new UnsupportedOperationException("getPersonInChargeTypeDefaultsByNetworkType");
    }

    public List<PersonInChargeType> getPersonInChargeTypesByNetwork(Network network) {
        throw new UnsupportedOperationException("getPersonInChargeTypesByNetwork");
    }

    public StatutoryDutyType getStatutoryDutyType(Integer id) {
        throw new UnsupportedOperationException("getStatutoryDutyType");
    }

    public StatutoryDutyTypeDefault getStatutoryDutyTypeDefault(Integer id) {
        throw new UnsupportedOperationException("getStatutoryDutyTypeDefault");
    }

    public List<StatutoryDutyTypeDefault> getStatutoryDutyTypeDefaultsByNetworkType(NetworkType networkType) {
        throw new UnsupportedOperationException("getStatutoryDutyTypeDefaultsByNetworkType");
    }

    public List<StatutoryDutyType> getStatutoryDutyTypesByNetwork(Network network) {
        throw new UnsupportedOperationException("getStatutoryDutyTypesByNetwork");
    }

    public SubjectAreaType getSubjectAreaType(Integer id) {
        throw new UnsupportedOperationException("getSubjectAreaType");
    }

    public SubjectAreaTypeDefault getSubjectAreaTypeDefault(Integer id) {
        throw new UnsupportedOperationException("getSubjectAreaTypeDefault");
    }

    public List<SubjectAreaTypeDefault> getSubjectAreaTypeDefaultsByNetworkType(NetworkType networkType) {
        throw new UnsupportedOperationException("getSubjectAreaTypeDefaultsByNetworkType");
    }

    public List<SubjectAreaType> getSubjectAreaTypesByNetwork(Network network) {
        throw new UnsupportedOperationException("getSubjectAreaTypesByNetwork");
    }

    public void insertUpdateMasterData(NetworkType networkType, List<Object> list) {
        throw new UnsupportedOperationException("insertUpdateMasterData");
    }

    public void insertUpdateNetworkMasterData(Network network, List<Object> list) {
        throw new UnsupportedOperationException("insertUpdateNetworkMasterData");
    }

    public boolean isPersonInChargeTypeDeletable(Integer id) {
        throw new UnsupportedOperationException("isPersonInChargeTypeDeletable");
    }

    public boolean isStatutoryDutyTypeDeletable(Integer id) {
        throw new UnsupportedOperationException("isStatutoryDutyTypeDeletable");
    }

    public boolean isSubjectAreaTypeDeletable(Integer id) {
        throw new UnsupportedOperationException("isSubjectAreaTypeDeletable");
    }
}
