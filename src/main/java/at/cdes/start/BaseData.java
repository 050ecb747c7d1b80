package at.cdes.start;

import at.cdes.bo.data.network.NetworkType;
import at.cdes.bo.data.organisation.Organisation;
import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.bo.data.person.Person;
import at.cdes.bo.sec.PasswordHash;
import at.cdes.impl.store.DataStore;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Properties;

/**
 * The data a new store starts with: the base data of base-data.properties and the first administrator
 * named in the settings.
 */
public class BaseData {

    private final DataStore store;
    private final Properties settings;

    public BaseData(DataStore store, Properties settings) {
        this.store = store;
        this.settings = settings;
    }

    public void create() throws IOException {
        Properties data = new Properties();
        InputStream in = BaseData.class.getClassLoader().getResourceAsStream("base-data.properties");
        try {
            data.load(in);
        } finally {
            in.close();
        }
        store.open();
        try {
            NetworkType networkType = new NetworkType();
            networkType.setName(data.getProperty("networkType.name"));
            store.save(networkType);

            Organisation organisation = new Organisation();
            organisation.setName(data.getProperty("organisation.name"));
            organisation.setOrganisationPersons(new HashMap<Integer, OrganisationPerson>());
            store.save(organisation);

            Person administrator = new Person();
            administrator.setLogin(settings.getProperty("adminLogin"));
            administrator.setPassword(PasswordHash.hash(settings.getProperty("adminPassword")));
            administrator.setGivenName(settings.getProperty("adminGivenName"));
            administrator.setSurName(settings.getProperty("adminSurName"));
            administrator.setOrganisationPersons(new HashMap<Integer, OrganisationPerson>());
            store.save(administrator);

            OrganisationPerson membership = new OrganisationPerson();
            membership.setPerson(administrator);
            membership.setOrganisation(organisation);
            membership.setEmailAddress(settings.getProperty("adminEmail"));
            store.save(membership);
            administrator.getOrganisationPersons().put(membership.getId(), membership);
            organisation.getOrganisationPersons().put(membership.getId(), membership);
        } catch (RuntimeException e) {
            store.rollback();
            throw e;
        }
        store.commit();
    }
}
