/*
 * Declares the service contract for three parallel kinds of planning-notification master data:
 * person-in-charge types, statutory duty types and subject area types. Each kind exists as a
 * network-level type, listed by Network, and as a default, listed by NetworkType. Both forms have
 * get-by-id and delete. Only the three network-level kinds have a deletability check, taken by id.
 * Bulk changes go through insertUpdateMasterData for a NetworkType and
 * insertUpdateNetworkMasterData for a Network.
 */
package at.cdes.service;

import java.util.List;
import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.network.NetworkType;
import at.cdes.bo.data.planningNotification.PersonInChargeType;
import at.cdes.bo.data.planningNotification.PersonInChargeTypeDefault;
import at.cdes.bo.data.planningNotification.StatutoryDutyType;
import at.cdes.bo.data.planningNotification.StatutoryDutyTypeDefault;
import at.cdes.bo.data.planningNotification.SubjectAreaType;
import at.cdes.bo.data.planningNotification.SubjectAreaTypeDefault;

public interface PlanningNotificationOperations {

    void deletePersonInChargeType(PersonInChargeType personInChargeType);

    void deletePersonInChargeTypeDefault(PersonInChargeTypeDefault personInChargeTypeDefault);

    void deleteStatutoryDutyType(StatutoryDutyType statutoryDutyType);

    void deleteStatutoryDutyTypeDefault(StatutoryDutyTypeDefault statutoryDutyTypeDefault);

    void deleteSubjectAreaType(SubjectAreaType subjectAreaType);

    void deleteSubjectAreaTypeDefault(SubjectAreaTypeDefault subjectAreaTypeDefault);

    PersonInChargeType getPersonInChargeType(Integer id);

    PersonInChargeTypeDefault getPersonInChargeTypeDefault(Integer id);

    List<PersonInChargeTypeDefault> getPersonInChargeTypeDefaultsByNetworkType(NetworkType networkType);

    List<PersonInChargeType> getPersonInChargeTypesByNetwork(Network network);

    StatutoryDutyType getStatutoryDutyType(Integer id);

    StatutoryDutyTypeDefault getStatutoryDutyTypeDefault(Integer id);

    List<StatutoryDutyTypeDefault> getStatutoryDutyTypeDefaultsByNetworkType(NetworkType networkType);

    List<StatutoryDutyType> getStatutoryDutyTypesByNetwork(Network network);

    SubjectAreaType getSubjectAreaType(Integer id);

    SubjectAreaTypeDefault getSubjectAreaTypeDefault(Integer id);

    List<SubjectAreaTypeDefault> getSubjectAreaTypeDefaultsByNetworkType(NetworkType networkType);

    List<SubjectAreaType> getSubjectAreaTypesByNetwork(Network network);

    /**
     * entries is a List<Object>, so the compiler accepts objects of any of the three default kinds
     * in one list with no common supertype.
     */
    void insertUpdateMasterData(NetworkType networkType, List<Object> entries);

    /**
     * Mirrors insertUpdateMasterData but for one Network instead of a NetworkType, also with an
     * untyped List<Object>.
     */
    void insertUpdateNetworkMasterData(Network network, List<Object> entries);

    boolean isPersonInChargeTypeDeletable(Integer id);

    boolean isStatutoryDutyTypeDeletable(Integer id);

    boolean isSubjectAreaTypeDeletable(Integer id);
}
