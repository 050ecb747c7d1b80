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
import at.cdes.bo.data.cycle.ReviewCycle;
import at.cdes.bo.data.object.ObjectPlannerDefinitionTemplate;
import at.cdes.bo.data.organisation.Organisation;
import at.cdes.bo.data.role.ActionRule;
import at.cdes.bo.data.role.ActionRuleDefault;
import at.cdes.bo.data.role.Role;
import at.cdes.bo.data.role.RoleDefault;
import java.util.HashMap;
import java.util.TreeMap;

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
        Network network = store.get(Network.class, id);
        if (network == null) {
            return;
        }
        for (NetworkPerson networkPerson : getNetworkPersons(id).values()) {
            store.delete(networkPerson);
        }
        for (ActionRule rule : store.findAll(ActionRule.class)) {
            if (rule.getNetwork() == network) {
                store.delete(rule);
            }
        }
        for (Role role : store.findAll(Role.class)) {
            if (role.getNetwork() == network) {
                store.delete(role);
            }
        }
        for (Organisation organisation : network.getOrganisations().values()) {
            organisation.getNetworks().remove(id);
        }
        store.delete(network);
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
        List<Network> networks = store.findAll(Network.class);
        sortByName(networks);
        return networks;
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
        throw new UnsupportedOperationException("getMasterDataSet");
    }

    public List<MasterDataSet> getMasterDataSetsByNetwork(Integer id) {
        throw new UnsupportedOperationException("getMasterDataSetsByNetwork");
    }

    public Network getNetwork(Integer id) {
        return store.get(Network.class, id);
    }

    public Map<Long,NetworkPerson> getNetworkPersons(Integer id) {
        Map<Long, NetworkPerson> networkPersons = new TreeMap<Long, NetworkPerson>();
        for (NetworkPerson networkPerson : store.findAll(NetworkPerson.class)) {
            if (networkPerson.getNetwork() != null && networkPerson.getNetwork().getId().equals(id)) {
                networkPersons.put(networkPerson.getId().longValue(), networkPerson);
            }
        }
        return networkPersons;
    }

    public NetworkType getNetworkType(Integer id) {
        return store.get(NetworkType.class, id);
    }

    public List<NetworkType> getNetworkTypes() {
        return store.findAll(NetworkType.class);
    }

    public List<Network> getNetworksByPersonId(Integer id) {
        Map<Integer, Network> networks = new TreeMap<Integer, Network>();
        for (OrganisationPerson organisationPerson : store.findAll(OrganisationPerson.class)) {
            if (organisationPerson.getPerson() != null && organisationPerson.getPerson().getId().equals(id)) {
                networks.putAll(organisationPerson.getOrganisation().getNetworks());
            }
        }
        List<Network> sorted = new ArrayList<Network>(networks.values());
        sortByName(sorted);
        return sorted;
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
        store.save(networkType);
    }

    public void updateSubProjectTypesDefault(List<SubProjectTypeDefault> list, NetworkType networkType) {
        throw new UnsupportedOperationException("updateSubProjectTypesDefault");
    }

    public Support updateSupportContact(Support support) {
        throw new UnsupportedOperationException("updateSupportContact");
    }

    /**
     * Copies the default roles of the network type into roles of the network, and each default action rule
     * of these roles into an action rule of the network for the copied roles.
     */
    private void copyDefaultRoles(Network network, NetworkType networkType) {
        Map<Integer, Role> copies = new HashMap<Integer, Role>();
        for (RoleDefault roleDefault : store.findAll(RoleDefault.class)) {
            if (roleDefault.getNetworkType() == networkType) {
                Role role = new Role();
                role.setName(roleDefault.getName());
                role.setType(roleDefault.getRoleType());
                role.setProjectFlag(roleDefault.getProjectFlag());
                role.setNetwork(network);
                copies.put(roleDefault.getId(), store.save(role));
            }
        }
        for (ActionRuleDefault ruleDefault : store.findAll(ActionRuleDefault.class)) {
            ActionRule rule = new ActionRule();
            for (Integer roleDefaultId : ruleDefault.getRoleDefaults().keySet()) {
                Role role = copies.get(roleDefaultId);
                if (role != null) {
                    rule.getRoles().put(role.getId(), role);
                }
            }
            if (rule.getRoles().isEmpty()) {
                continue;
            }
            rule.setAction(ruleDefault.getAction());
            rule.setNetwork(network);
            store.save(rule);
            for (Role role : rule.getRoles().values()) {
                role.getActionRules().put(rule.getId(), rule);
            }
        }
    }

    private void sortByName(List<Network> networks) {
        final Collator collator = Collator.getInstance(ImplContextHelper.getLocale());
        Collections.sort(networks, new Comparator<Network>() {
            public int compare(Network n1, Network n2) {
                return collator.compare(n1.getName(), n2.getName());
            }
        });
    }

    public Network saveNetwork(Network network, Integer networkTypeId, Integer maintainerId, List<Integer> administratorIds, List<Integer> reviewCycleIds, List<Integer> objectPlannerDefinitionTemplateIds) {
        boolean isNew = network.getId() == null;
        NetworkType networkType = store.get(NetworkType.class, networkTypeId);
        Organisation maintainer = store.get(Organisation.class, maintainerId);
        network.setNetworkType(networkType);
        network.setMaintainer(maintainer);
        store.save(network);
        network.getOrganisations().put(maintainer.getId(), maintainer);
        maintainer.getNetworks().put(network.getId(), network);
        network.getReviewCycles().clear();
        for (Integer reviewCycleId : reviewCycleIds) {
            network.getReviewCycles().put(reviewCycleId, store.get(ReviewCycle.class, reviewCycleId));
        }
        network.getObjectPlannerDefinitions().clear();
        for (Integer templateId : objectPlannerDefinitionTemplateIds) {
            network.getObjectPlannerDefinitions().put(templateId, store.get(ObjectPlannerDefinitionTemplate.class, templateId));
        }
        if (isNew) {
            copyDefaultRoles(network, networkType);
        }
        RoleDefault administratorRoleDefault = networkType.getNetworkAdministratorRole();
        Role administratorRole = null;
        for (Role role : store.findAll(Role.class)) {
            if (role.getNetwork() == network && administratorRoleDefault != null
                    && role.getName().equals(administratorRoleDefault.getName())) {
                administratorRole = role;
            }
        }
        List<Integer> missing = new ArrayList<Integer>(administratorIds);
        for (NetworkPerson networkPerson : getNetworkPersons(network.getId()).values()) {
            if (!missing.remove(networkPerson.getOrganisationPerson().getId())) {
                store.delete(networkPerson);
            }
        }
        for (Integer organisationPersonId : missing) {
            NetworkPerson networkPerson = new NetworkPerson();
            networkPerson.setNetwork(network);
            networkPerson.setOrganisationPerson(store.get(OrganisationPerson.class, organisationPersonId));
            networkPerson.setRole(administratorRole);
            store.save(networkPerson);
        }
        return network;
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
