/*
 * Fills a new data store from the bundled base-data.properties resource and the administrator
 * settings passed in. create reads the resource and opens the store, saves the network type, then
 * lets createRoles save contexts, role types, default roles, actions and their rules. After that
 * it saves countries, localisations, position types with their result options and realms, and
 * finally one organisation with the administrator and his membership. All saving forms one store
 * session: a RuntimeException rolls it back and is rethrown, otherwise it is committed. Keys are
 * walked in sorted order, so the save order is the same on every run.
 */
package at.cdes.start;

import at.cdes.bo.data.cycle.Realm;
import at.cdes.bo.data.cycle.ReviewCyclePositionType;
import at.cdes.bo.data.cycle.ReviewCycleResultOption;
import at.cdes.bo.data.localisation.Country;
import at.cdes.bo.data.network.NetworkType;
import at.cdes.bo.data.organisation.Organisation;
import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.bo.data.person.Person;
import at.cdes.bo.data.role.ActionRule;
import at.cdes.bo.data.role.ActionRuleDefault;
import at.cdes.bo.data.role.CDESAction;
import at.cdes.bo.data.role.Context;
import at.cdes.bo.data.role.Role;
import at.cdes.bo.data.role.RoleDefault;
import at.cdes.bo.data.role.RoleType;
import at.cdes.bo.sec.PasswordHash;
import at.cdes.impl.store.DataStore;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;

/**
 * The data a new store starts with: the base data of base-data.properties and the first administrator
 * named in the settings.
 */
public class BaseData {

    private final DataStore store;
    /**
     * Supplies adminLogin, adminPassword, adminGivenName, adminSurName and adminEmail for the
     * first person.
     */
    private final Properties settings;

    public BaseData(DataStore store, Properties settings) {
        this.store = store;
        this.settings = settings;
    }

    public void create() throws IOException {
        Properties data = new Properties();
        // The resource is read completely and closed before the store is opened, so a reading
        // failure leaves the store untouched.
        InputStream in = BaseData.class.getClassLoader().getResourceAsStream("base-data.properties");
        try {
            data.load(in);
        } finally {
            // Closed in finally so the stream is released even when load fails.
            in.close();
        }
        // Only RuntimeExceptions from here on trigger the rollback.
        store.open();
        try {
            // Saved first because createRoles links each default role to it and then sets its
            // administrator role.
            NetworkType networkType = new NetworkType();
            networkType.setName(data.getProperty("networkType.name"));
            store.save(networkType);
            Role globalRole = createRoles(data, networkType);
            // Keys sort as strings, so country keys come before localisation keys, and country.100
            // comes before country.40.
            for (String key : new TreeSet<String>(data.stringPropertyNames())) {
                if (key.startsWith("localisation.")) {
                    // The value is name,languageCode,countryCode; with fewer than three parts the
                    // array access throws, and the store is rolled back.
                    String[] values = data.getProperty(key).split(",");
                    at.cdes.bo.data.localisation.Localisation localisation = new at.cdes.bo.data.localisation.Localisation();
                    localisation.setName(values[0]);
                    localisation.setLanguageCode(values[1]);
                    localisation.setCountryCode(values[2]);
                    store.save(localisation);
                } else if (key.startsWith("country.")) {
                    Country country = new Country();
                    // substring(8) removes "country.", e.g. key country.40 gives id 40; a
                    // non-numeric suffix throws NumberFormatException and rolls back.
                    country.setId(Integer.valueOf(key.substring(8)));
                    country.setDescDe(data.getProperty(key));
                    store.save(country);
                }
            }
            createPositionTypes(data);

            Organisation organisation = new Organisation();
            organisation.setName(data.getProperty("organisation.name"));
            // Created empty so the membership can be put in at the end.
            organisation.setOrganisationPersons(new HashMap<Integer, OrganisationPerson>());
            store.save(organisation);

            Person administrator = new Person();
            administrator.setLogin(settings.getProperty("adminLogin"));
            administrator.setPassword(PasswordHash.hash(settings.getProperty("adminPassword")));
            administrator.setGivenName(settings.getProperty("adminGivenName"));
            administrator.setSurName(settings.getProperty("adminSurName"));
            administrator.setOrganisationPersons(new HashMap<Integer, OrganisationPerson>());
            // The global role holds a rule for every action key of the base data.
            administrator.setRole(globalRole);
            store.save(administrator);

            OrganisationPerson membership = new OrganisationPerson();
            membership.setPerson(administrator);
            membership.setOrganisation(organisation);
            membership.setEmailAddress(settings.getProperty("adminEmail"));
            // The membership is put into both maps only after save, and its id is the key; filling
            // both sides keeps the in-memory objects consistent.
            store.save(membership);
            administrator.getOrganisationPersons().put(membership.getId(), membership);
            organisation.getOrganisationPersons().put(membership.getId(), membership);
        } catch (RuntimeException e) {
            // Rethrown unchanged after the rollback so the caller sees the original failure.
            store.rollback();
            throw e;
        }
        store.commit();
    }

    /**
     * The contexts, role types, default roles of the network type and actions of the base data; every
     * action is granted to the global role, which is returned.
     */
    private Role createRoles(Properties data, NetworkType networkType) {
        // The contexts value is a comma list of codes; the saved contexts are kept by code so that
        // actions can look theirs up.
        Map<String, Context> contexts = new HashMap<String, Context>();
        for (String code : data.getProperty("contexts").split(",")) {
            Context context = new Context();
            context.setCode(code);
            contexts.put(code, store.save(context));
        }
        Map<String, RoleType> roleTypes = new HashMap<String, RoleType>();
        Map<String, List<String>> roleDefaultActions = new HashMap<String, List<String>>();
        Map<String, RoleDefault> roleDefaults = new HashMap<String, RoleDefault>();
        // roleDefault. sorts before roleType., so default roles are only built in this pass and
        // are saved later, once every role type exists.
        for (String key : new TreeSet<String>(data.stringPropertyNames())) {
            // Every value is split, even those of other keys; only the two prefixes use the
            // result.
            String[] values = data.getProperty(key).split(",");
            if (key.startsWith("roleType.")) {
                RoleType roleType = new RoleType();
                // substring(9) removes "roleType."; e.g. roleType.2=Planner,1 gives id 2, name
                // Planner and type 1.
                roleType.setId(Integer.valueOf(key.substring(9)));
                roleType.setName(values[0]);
                roleType.setType(Integer.parseInt(values[1]));
                // Kept under the key suffix as a string, which is what field 1 of a roleDefault
                // value refers to.
                roleTypes.put(key.substring(9), store.save(roleType));
            } else if (key.startsWith("roleDefault.")) {
                RoleDefault roleDefault = new RoleDefault();
                roleDefault.setName(values[0]);
                roleDefault.setNetworkType(networkType);
                // The value is name,roleTypeKey,projectFlag followed by action names; a value with
                // fewer than three parts throws here.
                roleDefault.setProjectFlag(Integer.parseInt(values[2]));
                roleDefaults.put(key.substring(12), roleDefault);
                // Fields from index 3 on list the actions this default role receives, "*" meaning
                // all; e.g. "Lead,2,1" gives an empty list.
                roleDefaultActions.put(key.substring(12), Arrays.asList(values).subList(3, values.length));
            }
        }
        // Iterates a HashMap, so the default roles are saved in no fixed order; an unknown role
        // type key gives a null role type.
        for (Map.Entry<String, RoleDefault> entry : roleDefaults.entrySet()) {
            String roleTypeKey = data.getProperty("roleDefault." + entry.getKey()).split(",")[1];
            entry.getValue().setRoleType(roleTypes.get(roleTypeKey));
            store.save(entry.getValue());
        }
        // Picked by key suffix among the default roles; an unknown key gives null.
        networkType.setNetworkAdministratorRole(roleDefaults.get(data.getProperty("networkType.networkAdministratorRole")));

        // Saved before the loop because its id is the key in each rule's role map.
        Role globalRole = new Role();
        globalRole.setName(data.getProperty("globalRole.name"));
        store.save(globalRole);
        // Each action.NAME=contextCode entry gets an action, a rule granting it to the global
        // role, and a default rule shared with the matching default roles.
        for (String key : new TreeSet<String>(data.stringPropertyNames())) {
            if (!key.startsWith("action.")) {
                continue;
            }
            CDESAction action = new CDESAction();
            // substring(7) removes "action."; an unknown context code leaves the context null.
            action.setName(key.substring(7));
            action.setContext(contexts.get(data.getProperty(key)));
            store.save(action);
            ActionRule rule = new ActionRule();
            rule.setAction(action);
            rule.getRoles().put(globalRole.getId(), globalRole);
            store.save(rule);
            globalRole.getActionRules().put(rule.getId(), rule);
            ActionRuleDefault ruleDefault = new ActionRuleDefault();
            ruleDefault.setAction(action);
            store.save(ruleDefault);
            for (Map.Entry<String, List<String>> entry : roleDefaultActions.entrySet()) {
                // Exact name match only, e.g. the list [approve, sign] matches action.sign but not
                // action.signAll; "*" matches every action.
                if (entry.getValue().contains("*") || entry.getValue().contains(action.getName())) {
                    RoleDefault roleDefault = roleDefaults.get(entry.getKey());
                    // The default roles were already saved, so their ids exist as map keys.
                    ruleDefault.getRoleDefaults().put(roleDefault.getId(), roleDefault);
                    roleDefault.getActionRuleDefaults().put(ruleDefault.getId(), ruleDefault);
                }
            }
        }
        return globalRole;
    }

    /** The review position types of the base data with their result options and a realm template each. */
    private void createPositionTypes(Properties data) {
        // Each positionType.K entry yields a type, its result options from the resultOption.K.
        // keys, and one realm.
        for (String key : new TreeSet<String>(data.stringPropertyNames())) {
            if (!key.startsWith("positionType.")) {
                continue;
            }
            ReviewCyclePositionType type = new ReviewCyclePositionType();
            type.setName(data.getProperty(key));
            // substring(13) removes "positionType."; e.g. positionType.1 gives prefix
            // "resultOption.1.", whose trailing dot keeps resultOption.10.x out.
            String prefix = "resultOption." + key.substring(13) + ".";
            // Every key is scanned again for each position type, so the work grows with keys times
            // types.
            for (String optionKey : new TreeSet<String>(data.stringPropertyNames())) {
                if (optionKey.startsWith(prefix)) {
                    // The value is name,value,documentVersionStatus; every option is marked to
                    // finish its cell and to evaluate cell connections.
                    String[] values = data.getProperty(optionKey).split(",");
                    ReviewCycleResultOption option = new ReviewCycleResultOption();
                    option.setName(values[0]);
                    option.setValue(Integer.parseInt(values[1]));
                    option.setDocumentVersionStatus(Integer.valueOf(values[2]));
                    option.setFinishCell(true);
                    option.setEvaluateCellConnections(true);
                    store.save(option);
                    type.getReviewCycleResultOptions().put(option.getId(), option);
                }
            }
            // Saved after its options so its map already holds them; the realm refers to the saved
            // type and takes its name.
            store.save(type);
            Realm realm = new Realm();
            realm.setCode("");
            realm.setName(type.getName());
            realm.setPositionType(type);
            store.save(realm);
        }
    }
}
