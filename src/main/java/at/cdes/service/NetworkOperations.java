package at.cdes.service;

import java.util.List;
import java.util.Map;
import at.cdes.bo.data.document.DocumentTypeDefault;
import at.cdes.bo.data.network.MasterDataSet;
import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.network.NetworkPerson;
import at.cdes.bo.data.network.NetworkType;
import at.cdes.bo.data.network.Support;
import at.cdes.bo.data.number.DocumentNumberPart;
import at.cdes.bo.data.number.DocumentNumberPartGroup;
import at.cdes.bo.data.number.DocumentNumberPartGroupDefault;
import at.cdes.bo.data.project.SubProjectType;
import at.cdes.bo.data.project.SubProjectTypeDefault;

public interface NetworkOperations {

    void deleteDocumentNumberPart(Integer id);

    void deleteDocumentNumberPartGroup(Integer id);

    void deleteDocumentNumberPartGroupDefault(Integer id);

    void deleteDocumentTypeDefaultGroup(Integer id);

    /**
     * Deletes a master data set together with its types. isMasterDataSetDeletable takes the same
     * id and can be asked first.
     */
    void deleteMasterDataSetAndTypes(Integer id);

    void deleteNetwork(Integer id);

    void deleteSubProjectType(SubProjectType subProjectType);

    void deleteSubProjectTypeDefault(SubProjectTypeDefault subProjectTypeDefault);

    void deleteSupportContact(Integer id);

    List<Network> getAllNetworks();

    List<Support> getAllSupportContacts();

    List<DocumentNumberPart> getDocumentNumberParts(Integer id);

    DocumentTypeDefault getDocumentTypeDefault(Integer id);

    List<DocumentTypeDefault> getDocumentTypeDefaultGroupsByNetworkType(Integer id);

    /**
     * Takes the network as well as the group, so the answer is given for that network.
     */
    boolean getIsNumberPatternDeletable(DocumentNumberPartGroup documentNumberPartGroup, Network network);

    MasterDataSet getMasterDataSet(Integer id);

    List<MasterDataSet> getMasterDataSetsByNetwork(Integer id);

    Network getNetwork(Integer id);

    /**
     * The map is keyed by Long, while ids elsewhere here are Integer. get with an Integer key
     * finds nothing, because an Integer never equals a Long.
     */
    Map<Long,NetworkPerson> getNetworkPersons(Integer id);

    NetworkType getNetworkType(Integer id);

    List<NetworkType> getNetworkTypes();

    List<Network> getNetworksByPersonId(Integer id);

    DocumentNumberPartGroup getNumberPatternGroup(Integer id);

    DocumentNumberPartGroupDefault getNumberPatternGroupDefault(Integer id);

    List<DocumentNumberPartGroup> getNumberPatternGroups(Integer id);

    List<Network> getPersonalNetworks();

    /**
     * Raw List, so the element type is unknown to the compiler.
     */
    List getPossibleDocumentPartsOption();

    SubProjectType getSubProjectType(Integer id);

    SubProjectTypeDefault getSubProjectTypeDefault(Integer id);

    Support getSupportContact(Integer id);

    /**
     * The pattern ids are Integers, and the target network is passed as an object, not as an id.
     */
    void insertCopiesOfDefaultNumberPatternsIntoNetwork(List<Integer> patternIds, Network network);

    /**
     * Takes the same arguments as updateDocumentNumberParts, and both return the group.
     */
    DocumentNumberPartGroup insertDocumentNumberParts(List<DocumentNumberPart> parts, DocumentNumberPartGroup documentNumberPartGroup);

    MasterDataSet insertMasterDataSet(MasterDataSet masterDataSet);

    MasterDataSet insertNewDefaultMasterDataSet(Integer id, MasterDataSet masterDataSet);

    Support insertSupportContact(Support support);

    boolean isMasterDataSetDeletable(Integer id);

    DocumentNumberPartGroup updateDocumentNumberParts(List<DocumentNumberPart> parts, DocumentNumberPartGroup documentNumberPartGroup);

    MasterDataSet updateMasterDataSet(MasterDataSet masterDataSet);

    /**
     * The sub-project types are passed as a full list together with one MasterDataSet for the
     * network id.
     */
    void updateNetworkSubProjectTypes(Integer id, List<SubProjectType> subProjectTypes, MasterDataSet masterDataSet);

    void updateNetworkType(NetworkType networkType);

    /**
     * Takes a full list of defaults and the network type, so the defaults for that type are passed
     * as a whole.
     */
    void updateSubProjectTypesDefault(List<SubProjectTypeDefault> subProjectTypeDefaults, NetworkType networkType);

    Support updateSupportContact(Support support);

    /**
     * Inserts the network if it has no id yet, else updates it: its name from the given network, its network
     * type and maintainer organisation, its network administrators (organisation person ids), and the review
     * cycles and object planner definition templates visible in it.
     */
    Network saveNetwork(Network network, Integer networkTypeId, Integer maintainerId, List<Integer> administratorIds,
            List<Integer> reviewCycleIds, List<Integer> objectPlannerDefinitionTemplateIds);

    /**
     * Saves the parts of a default document number pattern: a new group is inserted for the given network
     * type; the parts of the group are replaced by the given ones, rows without a rule are left out.
     */
    DocumentNumberPartGroupDefault updateDocumentNumberPartDefaults(Integer networkTypeId,
            DocumentNumberPartGroupDefault documentNumberPartGroupDefault,
            List<at.cdes.bo.data.number.DocumentNumberPartDefault> partDefaults);

    /**
     * The default document types assigned to the default document type group with the given id, sorted by code.
     */
    List<DocumentTypeDefault> getDocumentTypeDefaultsOfGroup(Integer id);

    /**
     * Saves a default document type group with its assigned default document types: a new group is inserted
     * for the given network type; rows without code and name are left out.
     */
    DocumentTypeDefault updateDocumentTypeDefaults(Integer networkTypeId, DocumentTypeDefault documentTypeDefault,
            List<DocumentTypeDefault> subTypes);

    /**
     * Deletes the default document type with the given id.
     */
    void deleteDocumentTypeDefault(Integer id);
}
