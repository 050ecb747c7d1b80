package at.cdes.impl.service;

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
import at.cdes.impl.store.DataStore;
import at.cdes.service.NetworkOperations;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.util.ImplContextHelper;

/**
 * The NetworkOperations of the business layer, over the data store.
 */
public class NetworkOperationsImpl implements NetworkOperations {

    private final DataStore store;

    public NetworkOperationsImpl(DataStore store) {
        this.store = store;
    }

    public void deleteDocumentNumberPart(Integer id) {
        throw new UnsupportedOperationException("deleteDocumentNumberPart");
    }

    public void deleteDocumentNumberPartGroup(Integer id) {
        throw new UnsupportedOperationException("deleteDocumentNumberPartGroup");
    }

    public void deleteDocumentNumberPartGroupDefault(Integer id) {
        throw new UnsupportedOperationException("deleteDocumentNumberPartGroupDefault");
    }

    public void deleteDocumentTypeDefaultGroup(Integer id) {
        throw new UnsupportedOperationException("deleteDocumentTypeDefaultGroup");
    }

    public void deleteMasterDataSetAndTypes(Integer id) {
        throw new UnsupportedOperationException("deleteMasterDataSetAndTypes");
    }

    public void deleteNetwork(Integer id) {
        throw new UnsupportedOperationException("deleteNetwork");
    }

    public void deleteSubProjectType(SubProjectType subProjectType) {
        throw new UnsupportedOperationException("deleteSubProjectType");
    }

    public void deleteSubProjectTypeDefault(SubProjectTypeDefault subProjectTypeDefault) {
        throw new UnsupportedOperationException("deleteSubProjectTypeDefault");
    }

    public void deleteSupportContact(Integer id) {
        throw new UnsupportedOperationException("deleteSupportContact");
    }

    public List<Network> getAllNetworks() {
        throw new UnsupportedOperationException("getAllNetworks");
    }

    public List<Support> getAllSupportContacts() {
        throw new UnsupportedOperationException("getAllSupportContacts");
    }

    public List<DocumentNumberPart> getDocumentNumberParts(Integer id) {
        throw new UnsupportedOperationException("getDocumentNumberParts");
    }

    public DocumentTypeDefault getDocumentTypeDefault(Integer id) {
        throw new UnsupportedOperationException("getDocumentTypeDefault");
    }

    public List<DocumentTypeDefault> getDocumentTypeDefaultGroupsByNetworkType(Integer id) {
        throw new UnsupportedOperationException("getDocumentTypeDefaultGroupsByNetworkType");
    }

    public boolean getIsNumberPatternDeletable(DocumentNumberPartGroup documentNumberPartGroup, Network network) {
        throw new UnsupportedOperationException("getIsNumberPatternDeletable");
    }

    public MasterDataSet getMasterDataSet(Integer id) {
        return store.get(MasterDataSet.class, id);
    }

    public List<MasterDataSet> getMasterDataSetsByNetwork(Integer id) {
        throw new UnsupportedOperationException("getMasterDataSetsByNetwork");
    }

    public Network getNetwork(Integer id) {
        return store.get(Network.class, id);
    }

    public Map<Long,NetworkPerson> getNetworkPersons(Integer id) {
        throw new UnsupportedOperationException("getNetworkPersons");
    }

    public NetworkType getNetworkType(Integer id) {
        throw new UnsupportedOperationException("getNetworkType");
    }

    public List<NetworkType> getNetworkTypes() {
        throw new UnsupportedOperationException("getNetworkTypes");
    }

    public List<Network> getNetworksByPersonId(Integer id) {
        throw new UnsupportedOperationException("getNetworksByPersonId");
    }

    public DocumentNumberPartGroup getNumberPatternGroup(Integer id) {
        throw new UnsupportedOperationException("getNumberPatternGroup");
    }

    public DocumentNumberPartGroupDefault getNumberPatternGroupDefault(Integer id) {
        throw new UnsupportedOperationException("getNumberPatternGroupDefault");
    }

    public List<DocumentNumberPartGroup> getNumberPatternGroups(Integer id) {
        throw new UnsupportedOperationException("getNumberPatternGroups");
    }

    public List<Network> getPersonalNetworks() {
        OrganisationPerson organisationPerson = store.get(OrganisationPerson.class, ImplContextHelper.getContextOrganisationPersonId());
        List<Network> networks = new ArrayList<Network>();
        if (organisationPerson != null) {
            networks.addAll(organisationPerson.getOrganisation().getNetworks().values());
        }
        final Collator collator = Collator.getInstance(ImplContextHelper.getLocale());
        Collections.sort(networks, new Comparator<Network>() {
            public int compare(Network n1, Network n2) {
                return collator.compare(n1.getName(), n2.getName());
            }
        });
        return networks;
    }

    public List getPossibleDocumentPartsOption() {
        throw new UnsupportedOperationException("getPossibleDocumentPartsOption");
    }

    public SubProjectType getSubProjectType(Integer id) {
        throw new UnsupportedOperationException("getSubProjectType");
    }

    public SubProjectTypeDefault getSubProjectTypeDefault(Integer id) {
        throw new UnsupportedOperationException("getSubProjectTypeDefault");
    }

    public Support getSupportContact(Integer id) {
        throw new UnsupportedOperationException("getSupportContact");
    }

    public void insertCopiesOfDefaultNumberPatternsIntoNetwork(List<Integer> list, Network network) {
        throw new UnsupportedOperationException("insertCopiesOfDefaultNumberPatternsIntoNetwork");
    }

    public DocumentNumberPartGroup insertDocumentNumberParts(List<DocumentNumberPart> list, DocumentNumberPartGroup documentNumberPartGroup) {
        throw new UnsupportedOperationException("insertDocumentNumberParts");
    }

    public MasterDataSet insertMasterDataSet(MasterDataSet masterDataSet) {
        throw new UnsupportedOperationException("insertMasterDataSet");
    }

    public MasterDataSet insertNewDefaultMasterDataSet(Integer id, MasterDataSet masterDataSet) {
        throw new UnsupportedOperationException("insertNewDefaultMasterDataSet");
    }

    public Support insertSupportContact(Support support) {
        throw new UnsupportedOperationException("insertSupportContact");
    }

    public boolean isMasterDataSetDeletable(Integer id) {
        throw new UnsupportedOperationException("isMasterDataSetDeletable");
    }

    public DocumentNumberPartGroup updateDocumentNumberParts(List<DocumentNumberPart> list, DocumentNumberPartGroup documentNumberPartGroup) {
        throw new UnsupportedOperationException("updateDocumentNumberParts");
    }

    public MasterDataSet updateMasterDataSet(MasterDataSet masterDataSet) {
        throw new UnsupportedOperationException("updateMasterDataSet");
    }

    public void updateNetworkSubProjectTypes(Integer id, List<SubProjectType> list, MasterDataSet masterDataSet) {
        throw new UnsupportedOperationException("updateNetworkSubProjectTypes");
    }

    public void updateNetworkType(NetworkType networkType) {
        throw new UnsupportedOperationException("updateNetworkType");
    }

    public void updateSubProjectTypesDefault(List<SubProjectTypeDefault> list, NetworkType networkType) {
        throw new UnsupportedOperationException("updateSubProjectTypesDefault");
    }

    public Support updateSupportContact(Support support) {
        throw new UnsupportedOperationException("updateSupportContact");
    }

    public Network saveNetwork(Network network, Integer networkTypeId, Integer maintainerId, List<Integer> administratorIds, List<Integer> reviewCycleIds, List<Integer> objectPlannerDefinitionTemplateIds) {
        throw new UnsupportedOperationException("saveNetwork");
    }

    public DocumentNumberPartGroupDefault updateDocumentNumberPartDefaults(Integer networkTypeId, DocumentNumberPartGroupDefault documentNumberPartGroupDefault, List<at.cdes.bo.data.number.DocumentNumberPartDefault> list) {
        throw new UnsupportedOperationException("updateDocumentNumberPartDefaults");
    }

    public List<DocumentTypeDefault> getDocumentTypeDefaultsOfGroup(Integer id) {
        throw new UnsupportedOperationException("getDocumentTypeDefaultsOfGroup");
    }

    public DocumentTypeDefault updateDocumentTypeDefaults(Integer networkTypeId, DocumentTypeDefault documentTypeDefault, List<DocumentTypeDefault> list) {
        throw new UnsupportedOperationException("updateDocumentTypeDefaults");
    }

    public void deleteDocumentTypeDefault(Integer id) {
        throw new UnsupportedOperationException("deleteDocumentTypeDefault");
    }
}
