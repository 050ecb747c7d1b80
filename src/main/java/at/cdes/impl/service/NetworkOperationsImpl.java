/*
 * Maintains networks and their master data in the DataStore: number patterns with their parts,
 * document types, object and sub-project types, support contacts, roles and action rules. Defaults
 * held by a network type are copied into fresh entities when a master data set is created, and
 * saveNetwork runs that copying for a new network together with role copying and administrator
 * syncing. Deletions first take the entity's id out of the maps in the store that hold it, then
 * delete the entity. Names are checked through requireName and isBlankRow, which throw
 * DefaultException with a German message.
 */
package at.cdes.impl.service;

import java.util.Date;
import at.cdes.service.exception.DefaultException;
import at.cdes.bo.data.project.SubProject;
import at.cdes.bo.data.project.Project;
import at.cdes.bo.data.object.ObjectTypeDefault;
import at.cdes.bo.data.object.ObjectType;
import at.cdes.bo.data.number.DocumentNumberPartDefault;
import at.cdes.bo.data.document.DocumentType;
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
import at.cdes.service.exception.DefaultException;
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

    /**
     * Every method reads, saves and deletes through this store, and map entries are keyed by the
     * ids entities carry after a save.
     */
    private final DataStore store;

    public NetworkOperationsImpl(DataStore store) {
        this.store = store;
    }

    /**
     * The id is taken out of every group's parts map even when no part has that id; the delete
     * happens only for a part that was found.
     */
    public void deleteDocumentNumberPart(Integer id) {
        DocumentNumberPart part = store.get(DocumentNumberPart.class, id);
        for (DocumentNumberPartGroup group : store.findAll(DocumentNumberPartGroup.class)) {
            group.getParts().remove(id);
        }
        if (part != null) {
            store.delete(part);
        }
    }

    /**
     * Detaches the group from every master data set, then deletes its parts and finally the group.
     * The group must exist, since its parts are read without a null check.
     */
    public void deleteDocumentNumberPartGroup(Integer id) {
        DocumentNumberPartGroup group = store.get(DocumentNumberPartGroup.class, id);
        for (MasterDataSet set : store.findAll(MasterDataSet.class)) {
            set.getDocumentNumberPartGroups().remove(id);
        }
        for (DocumentNumberPart part : group.getParts().values()) {
            store.delete(part);
        }
        store.delete(group);
    }

    /**
     * Same order as for a network's group, but the default group is detached from the network
     * types whose default maps hold it.
     */
    public void deleteDocumentNumberPartGroupDefault(Integer id) {
        DocumentNumberPartGroupDefault group = store.get(DocumentNumberPartGroupDefault.class, id);
        for (NetworkType networkType : store.findAll(NetworkType.class)) {
            networkType.getDocumentNumberPartGroupDefaults().remove(id);
        }
        for (DocumentNumberPartDefault part : group.getParts().values()) {
            store.delete(part);
        }
        store.delete(group);
    }

    /**
     * The group's own sub-types are deleted before the group; the group must exist.
     */
    public void deleteDocumentTypeDefaultGroup(Integer id) {
        DocumentTypeDefault group = store.get(DocumentTypeDefault.class, id);
        for (DocumentTypeDefault type : group.getDocumentTypeDefaults().values()) {
            store.delete(type);
        }
        store.delete(group);
    }

    /**
     * Removes the set from its network's map, then deletes two levels of document types, its
     * number pattern groups through deleteDocumentNumberPartGroup, its object and sub-project
     * types, and the set last.
     */
    public void deleteMasterDataSetAndTypes(Integer id) {
        MasterDataSet set = store.get(MasterDataSet.class, id);
        set.getNetwork().getMasterDataSets().remove(id);
        for (DocumentType type : set.getDocumentTypes().values()) {
            for (DocumentType subType : type.getDocumentTypes().values()) {
                store.delete(subType);
            }
            store.delete(type);
        }
        // Iterates a copy because deleteDocumentNumberPartGroup removes each group's id from this
        // same map while the loop runs.
        for (DocumentNumberPartGroup group : new ArrayList<DocumentNumberPartGroup>(set.getDocumentNumberPartGroups().values())) {
            deleteDocumentNumberPartGroup(group.getId());
        }
        for (ObjectType type : set.getObjectTypes().values()) {
            store.delete(type);
        }
        for (SubProjectType type : set.getSubProjectTypes().values()) {
            store.delete(type);
        }
        store.delete(set);
    }

    /**
     * An unknown id returns quietly. Network persons, action rules and roles of the network go
     * first, then each member organisation drops the network from its map before the network is
     * deleted.
     */
    public void deleteNetwork(Integer id) {
        Network network = store.get(Network.class, id);
        if (network == null) {
            return;
        }
        for (NetworkPerson networkPerson : getNetworkPersons(id).values()) {
            store.delete(networkPerson);
        }
        for (ActionRule rule : store.findAll(ActionRule.class)) {
            // Identity comparison: a rule or role matches only if it refers to the very instance
            // the store returned above.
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

    /**
     * The type is removed by id from every master data set before it is deleted.
     */
    public void deleteSubProjectType(SubProjectType subProjectType) {
        for (MasterDataSet set : store.findAll(MasterDataSet.class)) {
            set.getSubProjectTypes().remove(subProjectType.getId());
        }
        store.delete(subProjectType);
    }

    public void deleteSubProjectTypeDefault(SubProjectTypeDefault subProjectTypeDefault) {
        for (NetworkType networkType : store.findAll(NetworkType.class)) {
            networkType.getSubProjectTypeDefaults().remove(subProjectTypeDefault.getId());
        }
        store.delete(subProjectTypeDefault);
    }

    public void deleteSupportContact(Integer id) {
        store.delete(store.get(Support.class, id));
    }

    public List<Network> getAllNetworks() {
        List<Network> networks = store.findAll(Network.class);
        // Sorted in place by name with the Collator of the context locale.
        sortByName(networks);
        return networks;
    }

    public List<Support> getAllSupportContacts() {
        return store.findAll(Support.class);
    }

    /**
     * Throws NullPointerException when no group has the id.
     */
    public List<DocumentNumberPart> getDocumentNumberParts(Integer id) {
        return store.get(DocumentNumberPartGroup.class, id).getPartsSortedByPosition();
    }

    public DocumentTypeDefault getDocumentTypeDefault(Integer id) {
        return store.get(DocumentTypeDefault.class, id);
    }

    /**
     * Scans all document type defaults, keeps those whose network type has the given id, and
     * returns them sorted by code.
     */
    public List<DocumentTypeDefault> getDocumentTypeDefaultGroupsByNetworkType(Integer id) {
        List<DocumentTypeDefault> groups = new ArrayList<DocumentTypeDefault>();
        for (DocumentTypeDefault type : store.findAll(DocumentTypeDefault.class)) {
            if (type.getNetworkType() != null && type.getNetworkType().getId().equals(id)) {
                groups.add(type);
            }
        }
        return sortedByCode(groups);
    }

    /**
     * Deletion is blocked only by a project that refers to this very group instance; the first
     * such project returns false.
     */
    public boolean getIsNumberPatternDeletable(DocumentNumberPartGroup documentNumberPartGroup, Network network) {
        for (Project project : store.findAll(Project.class)) {
            if (project.getDocumentNumberPartGroup() == documentNumberPartGroup) {
                return false;
            }
        }
        return true;
    }

    public MasterDataSet getMasterDataSet(Integer id) {
        return store.get(MasterDataSet.class, id);
    }

    public List<MasterDataSet> getMasterDataSetsByNetwork(Integer id) {
        // String.valueOf turns a null name into "null", so the collator never receives null.
        List<MasterDataSet> sets = new ArrayList<MasterDataSet>(store.get(Network.class, id).getMasterDataSets().values());
        final Collator collator = Collator.getInstance(ImplContextHelper.getLocale());
        Collections.sort(sets, new Comparator<MasterDataSet>() {
            public int compare(MasterDataSet s1, MasterDataSet s2) {
                return collator.compare(String.valueOf(s1.getName()), String.valueOf(s2.getName()));
            }
        });
        return sets;
    }

    public Network getNetwork(Integer id) {
        return store.get(Network.class, id);
    }

    /**
     * Keyed by id as a Long in a TreeMap, so the values come in ascending id order; persons
     * without a network are skipped.
     */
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
        // A TreeMap keyed by network id drops duplicates when several of the person's
        // organisations share a network; the result is then sorted by name.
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
        return store.get(DocumentNumberPartGroup.class, id);
    }

    public DocumentNumberPartGroupDefault getNumberPatternGroupDefault(Integer id) {
        return store.get(DocumentNumberPartGroupDefault.class, id);
    }

    public List<DocumentNumberPartGroup> getNumberPatternGroups(Integer id) {
        List<DocumentNumberPartGroup> groups = new ArrayList<DocumentNumberPartGroup>();
        for (DocumentNumberPartGroup group : store.findAll(DocumentNumberPartGroup.class)) {
            if (group.getNetwork() != null && group.getNetwork().getId().equals(id)) {
                groups.add(group);
            }
        }
        return groups;
    }

    /**
     * The networks of the context organisation person; with no such person the list is empty.
     */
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
        // the positions a document number pattern may have parts at
        List<Integer> positions = new ArrayList<Integer>();
        for (int i = 1; i <= 10; i++) {
            positions.add(i);
        }
        return positions;
    }

    public SubProjectType getSubProjectType(Integer id) {
        return store.get(SubProjectType.class, id);
    }

    public SubProjectTypeDefault getSubProjectTypeDefault(Integer id) {
        return store.get(SubProjectTypeDefault.class, id);
    }

    public Support getSupportContact(Integer id) {
        return store.get(Support.class, id);
    }

    /**
     * The target is the first master data set, in store order, whose network is this exact
     * instance. Each default pattern is copied and stored by copy, then linked to that set; with
     * no set found, the copies get a null master data set.
     */
    public void insertCopiesOfDefaultNumberPatternsIntoNetwork(List<Integer> patternIds, Network network) {
        List<MasterDataSet> sets = new ArrayList<MasterDataSet>(store.findAll(MasterDataSet.class));
        MasterDataSet target = null;
        for (MasterDataSet set : sets) {
            if (target == null && set.getNetwork() == network) {
                target = set;
            }
        }
        for (Integer id : patternIds) {
            // copy fails with NullPointerException when an id has no default.
            DocumentNumberPartGroup group = copy(store.get(DocumentNumberPartGroupDefault.class, id), network);
            group.setMasterDataSet(target);
            if (target != null) {
                target.getDocumentNumberPartGroups().put(group.getId(), group);
            }
        }
    }

    public DocumentNumberPartGroup insertDocumentNumberParts(List<DocumentNumberPart> parts, DocumentNumberPartGroup documentNumberPartGroup) {
        return saveGroup(parts, documentNumberPartGroup);
    }

    /**
     * The set is saved before it goes into its network's map, because the map key is its id; the
     * set must already have a network.
     */
    public MasterDataSet insertMasterDataSet(MasterDataSet masterDataSet) {
        requireName(masterDataSet.getName());
        store.save(masterDataSet);
        masterDataSet.getNetwork().getMasterDataSets().put(masterDataSet.getId(), masterDataSet);
        return masterDataSet;
    }

    /**
     * Builds a new master data set from the defaults of the network's type: two levels of document
     * types, then object types, sub-project types and number patterns. Each is copied into a fresh
     * entity that is saved before being keyed by id in the set's maps.
     */
    public MasterDataSet insertNewDefaultMasterDataSet(Integer id, MasterDataSet masterDataSet) {
        requireName(masterDataSet.getName());
        Network network = store.get(Network.class, id);
        NetworkType networkType = network.getNetworkType();
        masterDataSet.setNetwork(network);
        masterDataSet.setCreated(new Date());
        // Saved before anything is copied, so the set has an id for the network's map.
        store.save(masterDataSet);
        network.getMasterDataSets().put(masterDataSet.getId(), masterDataSet);
        for (DocumentTypeDefault groupDefault : getDocumentTypeDefaultGroupsByNetworkType(networkType.getId())) {
            // The sub-types of each default group become document types inside the copied group.
            // These are the same two levels that deleteMasterDataSetAndTypes removes.
            DocumentType group = store.save(copy(groupDefault));
            for (DocumentTypeDefault typeDefault : groupDefault.getDocumentTypeDefaults().values()) {
                DocumentType type = store.save(copy(typeDefault));
                group.getDocumentTypes().put(type.getId(), type);
            }
            masterDataSet.getDocumentTypes().put(group.getId(), group);
        }
        for (ObjectTypeDefault typeDefault : networkType.getObjectTypeDefaults().values()) {
            ObjectType type = new ObjectType();
            type.setCode(typeDefault.getCode());
            type.setName(typeDefault.getName());
            masterDataSet.getObjectTypes().put(store.save(type).getId(), type);
        }
        for (SubProjectTypeDefault typeDefault : networkType.getSubProjectTypeDefaults().values()) {
            SubProjectType type = new SubProjectType();
            type.setCode(typeDefault.getCode());
            type.setName(typeDefault.getName());
            type.setAsBuilt(typeDefault.isAsBuilt());
            masterDataSet.getSubProjectTypes().put(store.save(type).getId(), type);
        }
        for (DocumentNumberPartGroupDefault groupDefault : networkType.getDocumentNumberPartGroupDefaults().values()) {
            DocumentNumberPartGroup group = copy(groupDefault, network);
            group.setMasterDataSet(masterDataSet);
            masterDataSet.getDocumentNumberPartGroups().put(group.getId(), group);
        }
        return masterDataSet;
    }

    public Support insertSupportContact(Support support) {
        return updateSupportContact(support);
    }

    /**
     * A set is in use while any project uses one of its number pattern groups or any sub-project
     * uses one of its sub-project types, matched by id.
     */
    public boolean isMasterDataSetDeletable(Integer id) {
        MasterDataSet set = store.get(MasterDataSet.class, id);
        for (Project project : store.findAll(Project.class)) {
            if (project.getDocumentNumberPartGroup() != null
                    && set.getDocumentNumberPartGroups().containsKey(project.getDocumentNumberPartGroup().getId())) {
                return false;
            }
        }
        for (SubProject subProject : store.findAll(SubProject.class)) {
            if (subProject.getSubProjectType() != null
                    && set.getSubProjectTypes().containsKey(subProject.getSubProjectType().getId())) {
                return false;
            }
        }
        return true;
    }

    public DocumentNumberPartGroup updateDocumentNumberParts(List<DocumentNumberPart> parts, DocumentNumberPartGroup documentNumberPartGroup) {
        return saveGroup(parts, documentNumberPartGroup);
    }

    /**
     * Only the name is checked; the set's maps are saved as they stand.
     */
    public MasterDataSet updateMasterDataSet(MasterDataSet masterDataSet) {
        requireName(masterDataSet.getName());
        return store.save(masterDataSet);
    }

    public void updateNetworkSubProjectTypes(Integer id, List<SubProjectType> subProjectTypes, MasterDataSet masterDataSet) {
        // Rows without a code are skipped rather than refused; the rest are saved and keyed by id
        // in the set, and the set is saved last.
        for (SubProjectType type : subProjectTypes) {
            if (type.getCode() == null || type.getCode().trim().isEmpty()) {
                continue;
            }
            store.save(type);
            masterDataSet.getSubProjectTypes().put(type.getId(), type);
        }
        store.save(masterDataSet);
    }

    public void updateNetworkType(NetworkType networkType) {
        store.save(networkType);
    }

    public void updateSubProjectTypesDefault(List<SubProjectTypeDefault> subProjectTypeDefaults, NetworkType networkType) {
        for (SubProjectTypeDefault type : subProjectTypeDefaults) {
            // isBlankRow skips blank new rows and throws for a row that has a code but no name.
            if (isBlankRow(type.getId(), type.getCode(), type.getName())) {
                continue;
            }
            store.save(type);
            networkType.getSubProjectTypeDefaults().put(type.getId(), type);
        }
        store.save(networkType);
    }

    public Support updateSupportContact(Support support) {
        // Insert and update share this check; a title of only spaces counts as missing.
        if (support.getTitle() == null || support.getTitle().trim().length() == 0) {
            throw new DefaultException("Bitte geben Sie einen Titel ein.");
        }
        store.save(support);
        return support;
    }

    /**
     * Copies the default roles of the network type into roles of the network, and each default action rule
     * of these roles into an action rule of the network for the copied roles.
     */
    private void copyDefaultRoles(Network network, NetworkType networkType) {
        // Maps each default role's id to its stored copy, so the roles of the default rules can be
        // translated.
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
        // Every default rule in the store is examined, whatever its network type. Only its roles
        // that were copied here are carried over, and a rule none of whose roles were copied is
        // skipped.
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
            // Links both ways: the rule holds its roles, and each role holds the rule keyed by the
            // id it has after the save above.
            for (Role role : rule.getRoles().values()) {
                role.getActionRules().put(rule.getId(), rule);
            }
        }
    }

    private void sortByName(List<Network> networks) {
        // Sorts in place with the Collator of the context locale, so the ordering follows that
        // language's rules instead of raw character codes.
        final Collator collator = Collator.getInstance(ImplContextHelper.getLocale());
        Collections.sort(networks, new Comparator<Network>() {
            public int compare(Network n1, Network n2) {
                return collator.compare(n1.getName(), n2.getName());
            }
        });
    }

    /**
     * isNew is read before the save, because saving gives the network an id. The network and its
     * maintainer are linked both ways, and review cycles and templates are replaced by the given
     * ids. A new network also gets copied roles and one default master data set. Administrators
     * are then synced against the given ids.
     */
    public Network saveNetwork(Network network, Integer networkTypeId, Integer maintainerId, List<Integer> administratorIds, List<Integer> reviewCycleIds, List<Integer> objectPlannerDefinitionTemplateIds) {
        boolean isNew = network.getId() == null;
        NetworkType networkType = store.get(NetworkType.class, networkTypeId);
        Organisation maintainer = store.get(Organisation.class, maintainerId);
        network.setNetworkType(networkType);
        network.setMaintainer(maintainer);
        store.save(network);
        network.getOrganisations().put(maintainer.getId(), maintainer);
        maintainer.getNetworks().put(network.getId(), network);
        // Cleared and refilled, so the given ids replace the previous entries; an empty list
        // removes them all.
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
            MasterDataSet masterDataSet = new MasterDataSet(); // a network keeps at least one master data set
            masterDataSet.setName(networkType.getName());
            insertNewDefaultMasterDataSet(network.getId(), masterDataSet);
        }
        // The administrator role is the network's role whose name matches the default role's name.
        // If several match, the last one found wins; with no match, new administrators get a null
        // role.
        RoleDefault administratorRoleDefault = networkType.getNetworkAdministratorRole();
        Role administratorRole = null;
        for (Role role : store.findAll(Role.class)) {
            if (role.getNetwork() == network && administratorRoleDefault != null
                    && role.getName().equals(administratorRoleDefault.getName())) {
                administratorRole = role;
            }
        }
        // Example: ids [3, 5] with existing persons for 3 and 7: 3 is struck from the list and
        // kept, 7 is deleted, and a person is created for 5.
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

    public DocumentNumberPartGroupDefault updateDocumentNumberPartDefaults(Integer networkTypeId, DocumentNumberPartGroupDefault documentNumberPartGroupDefault, List<at.cdes.bo.data.number.DocumentNumberPartDefault> partDefaults) {
        // A new default group is saved and registered with its network type. Its old parts are
        // then all deleted, and the given list becomes the full set, keeping only rows with a
        // rule.
        requireName(documentNumberPartGroupDefault.getName());
        if (documentNumberPartGroupDefault.getId() == null) {
            store.save(documentNumberPartGroupDefault);
            NetworkType networkType = store.get(NetworkType.class, networkTypeId);
            networkType.getDocumentNumberPartGroupDefaults().put(documentNumberPartGroupDefault.getId(), documentNumberPartGroupDefault);
            store.save(networkType);
        }
        Map<Integer, DocumentNumberPartDefault> parts = documentNumberPartGroupDefault.getParts();
        for (DocumentNumberPartDefault part : new ArrayList<DocumentNumberPartDefault>(parts.values())) {
            store.delete(part);
        }
        parts.clear();
        int position = 0;
        for (DocumentNumberPartDefault part : partDefaults) {
            if (part.getRule() != null && part.getRule().trim().length() > 0) {
                // A row without a position takes one past the highest so far; for example
                // positions 0, 5, 0 become 1, 5, 6.
                part.setPosition(part.getPosition() > 0 ? part.getPosition() : ++position);
                position = Math.max(position, part.getPosition());
                parts.put(store.save(part).getId(), part);
            }
        }
        return documentNumberPartGroupDefault;
    }

    public List<DocumentTypeDefault> getDocumentTypeDefaultsOfGroup(Integer id) {
        return sortedByCode(new ArrayList<DocumentTypeDefault>(
                store.get(DocumentTypeDefault.class, id).getDocumentTypeDefaults().values()));
    }

    public DocumentTypeDefault updateDocumentTypeDefaults(Integer networkTypeId, DocumentTypeDefault documentTypeDefault, List<DocumentTypeDefault> subTypes) {
        // A new group gets the network type; sub-type rows are saved and keyed by id into the
        // group, and blank new rows are skipped.
        requireName(documentTypeDefault.getName());
        if (documentTypeDefault.getId() == null) {
            documentTypeDefault.setNetworkType(store.get(NetworkType.class, networkTypeId));
        }
        store.save(documentTypeDefault);
        for (DocumentTypeDefault type : subTypes) {
            if (isBlankRow(type.getId(), type.getCode(), type.getName())) {
                continue;
            }
            documentTypeDefault.getDocumentTypeDefaults().put(store.save(type).getId(), type);
        }
        return documentTypeDefault;
    }

    public void deleteDocumentTypeDefault(Integer id) {
        DocumentTypeDefault type = store.get(DocumentTypeDefault.class, id);
        // The id is taken out of every group's sub-type map before the type is deleted.
        for (DocumentTypeDefault group : store.findAll(DocumentTypeDefault.class)) {
            group.getDocumentTypeDefaults().remove(id);
        }
        store.delete(type);
    }

    /** Refuses an empty name. */
    static void requireName(String name) {
        // A name made only of whitespace counts as empty.
        if (name == null || name.trim().length() == 0) {
            throw new DefaultException("Bitte geben Sie eine Bezeichnung ein.");
        }
    }

    /** True for a new row left blank; a row with a code but without a name is refused. */
    static boolean isBlankRow(Integer id, String code, String name) {
        // Example: id null, blank code and null name is blank and skipped; id null with code "A"
        // and no name throws. An existing row is never blank, so it always needs a name.
        if (id == null && (code == null || code.trim().length() == 0) && (name == null || name.trim().length() == 0)) {
            return true;
        }
        requireName(name);
        return false;
    }

    private static List<DocumentTypeDefault> sortedByCode(List<DocumentTypeDefault> types) {
        Collections.sort(types, new Comparator<DocumentTypeDefault>() {
            public int compare(DocumentTypeDefault t1, DocumentTypeDefault t2) {
                // Plain String order, not the locale Collator, with a null code compared as
                // "null"; for example "B" sorts before "a".
                return String.valueOf(t1.getCode()).compareTo(String.valueOf(t2.getCode()));
            }
        });
        return types;
    }

    private static DocumentType copy(DocumentTypeDefault typeDefault) {
        // Copies only code and name into a new, unsaved document type; the caller saves it.
        DocumentType type = new DocumentType();
        type.setCode(typeDefault.getCode());
        type.setName(typeDefault.getName());
        return type;
    }

    /** A stored copy of the default number pattern for the network. */
    private DocumentNumberPartGroup copy(DocumentNumberPartGroupDefault groupDefault, Network network) {
        // Every part is saved before it is keyed by id into the group, then the group itself is
        // saved and returned.
        DocumentNumberPartGroup group = new DocumentNumberPartGroup();
        group.setName(groupDefault.getName());
        group.setRendererName(groupDefault.getRendererName());
        group.setNetwork(network);
        for (DocumentNumberPartDefault partDefault : groupDefault.getParts().values()) {
            DocumentNumberPart part = new DocumentNumberPart();
            part.setPosition(partDefault.getPosition());
            part.setFieldType(partDefault.getFieldType());
            part.setRule(partDefault.getRule());
            part.setFormat(partDefault.getFormat());
            part.setLength(partDefault.getLength());
            part.setSeperator(partDefault.getSeperator());
            part.setUniqueKey(partDefault.isUniqueKey());
            group.getParts().put(store.save(part).getId(), part);
        }
        return store.save(group);
    }

    /**
     * Saves the group of the network with its parts: rows without a rule are left out (an existing one is
     * deleted); the group belongs to the master data set it names.
     */
    private DocumentNumberPartGroup saveGroup(List<DocumentNumberPart> parts, DocumentNumberPartGroup group) {
        requireName(group.getName());
        // The group is saved first so it has an id. It is then removed from every set and put back
        // only into the set it names, so changing that set moves it.
        store.save(group);
        for (MasterDataSet set : store.findAll(MasterDataSet.class)) {
            set.getDocumentNumberPartGroups().remove(group.getId());
        }
        if (group.getMasterDataSet() != null) {
            group.getMasterDataSet().getDocumentNumberPartGroups().put(group.getId(), group);
            store.save(group.getMasterDataSet());
        }
        int position = 0;
        for (DocumentNumberPart part : parts) {
            // An existing part without a rule is removed from the group and deleted, while a new
            // one is simply dropped. Parts of the group that are not in the list stay.
            if (part.getRule() == null || part.getRule().trim().length() == 0) {
                if (part.getId() != null) {
                    group.getParts().remove(part.getId());
                    store.delete(part);
                }
                continue;
            }
            // Same numbering as for the defaults: an unset position takes one past the highest
            // seen so far.
            part.setPosition(part.getPosition() > 0 ? part.getPosition() : ++position);
            position = Math.max(position, part.getPosition());
            group.getParts().put(store.save(part).getId(), part);
        }
        return group;
    }
}
