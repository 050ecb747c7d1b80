/*
 * Reads, deletes and saves three kinds of planning-notification master data through the data
 * store: person-in-charge types, statutory duty types and subject area types. Each kind comes in
 * two forms, one bound to a network and a default bound to a network type. The list getters scan
 * every stored object of a class, keep those whose owner is the given network or network type, and
 * sort them by name for the context locale. The two insert methods skip blank new rows, refuse
 * blank existing rows, and set the owner on each entry before saving it.
 */
package at.cdes.impl.service;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import at.cdes.bo.data.network.Network;
import at.cdes.bo.data.network.NetworkType;
import at.cdes.bo.data.planningNotification.MasterData;
import at.cdes.bo.data.planningNotification.PersonInChargeType;
import at.cdes.bo.data.planningNotification.PersonInChargeTypeDefault;
import at.cdes.bo.data.planningNotification.StatutoryDutyType;
import at.cdes.bo.data.planningNotification.StatutoryDutyTypeDefault;
import at.cdes.bo.data.planningNotification.SubjectAreaType;
import at.cdes.bo.data.planningNotification.SubjectAreaTypeDefault;
import at.cdes.impl.store.DataStore;
import at.cdes.service.PlanningNotificationOperations;
import at.cdes.service.exception.DefaultException;
import at.cdes.util.ImplContextHelper;

/**
 * The PlanningNotificationOperations of the business layer, over the data store.
 */
public class PlanningNotificationOperationsImpl implements PlanningNotificationOperations {

    /**
     * Every read, delete and save in this class goes through this store, which is supplied once by
     * the constructor.
     */
    private final DataStore store;

    public PlanningNotificationOperationsImpl(DataStore store) {
        this.store = store;
    }

    public void deletePersonInChargeType(PersonInChargeType personInChargeType) {
        store.delete(personInChargeType);
    }

    public void deletePersonInChargeTypeDefault(PersonInChargeTypeDefault personInChargeTypeDefault) {
        store.delete(personInChargeTypeDefault);
    }

    public void deleteStatutoryDutyType(StatutoryDutyType statutoryDutyType) {
        store.delete(statutoryDutyType);
    }

    public void deleteStatutoryDutyTypeDefault(StatutoryDutyTypeDefault statutoryDutyTypeDefault) {
        store.delete(statutoryDutyTypeDefault);
    }

    public void deleteSubjectAreaType(SubjectAreaType subjectAreaType) {
        store.delete(subjectAreaType);
    }

    public void deleteSubjectAreaTypeDefault(SubjectAreaTypeDefault subjectAreaTypeDefault) {
        store.delete(subjectAreaTypeDefault);
    }

    public PersonInChargeType getPersonInChargeType(Integer id) {
        return store.get(PersonInChargeType.class, id);
    }

    public PersonInChargeTypeDefault getPersonInChargeTypeDefault(Integer id) {
        return store.get(PersonInChargeTypeDefault.class, id);
    }

    /**
     * Loads every stored default of this class and keeps the matches, so the cost grows with the
     * whole table rather than with the result; the list is then sorted by name.
     */
    public List<PersonInChargeTypeDefault> getPersonInChargeTypeDefaultsByNetworkType(NetworkType networkType) {
        List<PersonInChargeTypeDefault> found = new ArrayList<PersonInChargeTypeDefault>();
        for (PersonInChargeTypeDefault type : store.findAll(PersonInChargeTypeDefault.class)) {
            // Compared by identity (==), so only an entry holding the very same NetworkType
            // instance matches; a null argument keeps the entries that have no network type.
            if (type.getNetworkType() == networkType) {
                found.add(type);
            }
        }
        return sorted(found);
    }

    /**
     * Same scan-and-filter as the default getters, but keyed on the entry's network instead of its
     * network type.
     */
    public List<PersonInChargeType> getPersonInChargeTypesByNetwork(Network network) {
        List<PersonInChargeType> found = new ArrayList<PersonInChargeType>();
        for (PersonInChargeType type : store.findAll(PersonInChargeType.class)) {
            // Identity comparison: an equal but different Network object does not match.
            if (type.getNetwork() == network) {
                found.add(type);
            }
        }
        return sorted(found);
    }

    public StatutoryDutyType getStatutoryDutyType(Integer id) {
        return store.get(StatutoryDutyType.class, id);
    }

    public StatutoryDutyTypeDefault getStatutoryDutyTypeDefault(Integer id) {
        return store.get(StatutoryDutyTypeDefault.class, id);
    }

    public List<StatutoryDutyTypeDefault> getStatutoryDutyTypeDefaultsByNetworkType(NetworkType networkType) {
        List<StatutoryDutyTypeDefault> found = new ArrayList<StatutoryDutyTypeDefault>();
        for (StatutoryDutyTypeDefault type : store.findAll(StatutoryDutyTypeDefault.class)) {
            if (type.getNetworkType() == networkType) {
                found.add(type);
            }
        }
        return sorted(found);
    }

    public List<StatutoryDutyType> getStatutoryDutyTypesByNetwork(Network network) {
        List<StatutoryDutyType> found = new ArrayList<StatutoryDutyType>();
        for (StatutoryDutyType type : store.findAll(StatutoryDutyType.class)) {
            if (type.getNetwork() == network) {
                found.add(type);
            }
        }
        return sorted(found);
    }

    public SubjectAreaType getSubjectAreaType(Integer id) {
        return store.get(SubjectAreaType.class, id);
    }

    public SubjectAreaTypeDefault getSubjectAreaTypeDefault(Integer id) {
        return store.get(SubjectAreaTypeDefault.class, id);
    }

    public List<SubjectAreaTypeDefault> getSubjectAreaTypeDefaultsByNetworkType(NetworkType networkType) {
        List<SubjectAreaTypeDefault> found = new ArrayList<SubjectAreaTypeDefault>();
        for (SubjectAreaTypeDefault type : store.findAll(SubjectAreaTypeDefault.class)) {
            if (type.getNetworkType() == networkType) {
                found.add(type);
            }
        }
        return sorted(found);
    }

    public List<SubjectAreaType> getSubjectAreaTypesByNetwork(Network network) {
        List<SubjectAreaType> found = new ArrayList<SubjectAreaType>();
        for (SubjectAreaType type : store.findAll(SubjectAreaType.class)) {
            if (type.getNetwork() == network) {
                found.add(type);
            }
        }
        return sorted(found);
    }

    /**
     * Saves the default entries of the network type; new rows without a name are left out.
     */
    public void insertUpdateMasterData(NetworkType networkType, List<Object> entries) {
        // Every entry is cast to MasterData before any type check, so an entry of another class
        // ends with a ClassCastException.
        for (Object item : entries) {
            if (isEmptyNewRow((MasterData) item)) {
                continue;
            }
            // Only the three default classes get the network type set; any other MasterData entry
            // is saved with its owner unchanged.
            if (item instanceof StatutoryDutyTypeDefault) {
                ((StatutoryDutyTypeDefault) item).setNetworkType(networkType);
            } else if (item instanceof PersonInChargeTypeDefault) {
                ((PersonInChargeTypeDefault) item).setNetworkType(networkType);
            } else if (item instanceof SubjectAreaTypeDefault) {
                ((SubjectAreaTypeDefault) item).setNetworkType(networkType);
            }
            // Saved in list order, so if a later entry throws, the entries before it have already
            // been handed to the store.
            store.save(item);
        }
    }

    /**
     * Saves the entries of the network; new rows without a name are left out.
     */
    public void insertUpdateNetworkMasterData(Network network, List<Object> entries) {
        // Mirror of insertUpdateMasterData for network-bound entries, stamping the network instead
        // of the network type.
        for (Object item : entries) {
            if (isEmptyNewRow((MasterData) item)) {
                continue;
            }
            // Only the three network-bound classes get the network set; other entries are saved as
            // they are.
            if (item instanceof StatutoryDutyType) {
                ((StatutoryDutyType) item).setNetwork(network);
            } else if (item instanceof PersonInChargeType) {
                ((PersonInChargeType) item).setNetwork(network);
            } else if (item instanceof SubjectAreaType) {
                ((SubjectAreaType) item).setNetwork(network);
            }
            store.save(item);
        }
    }

    /** No business object refers to these types yet. */
    public boolean isPersonInChargeTypeDeletable(Integer id) {
        // Returns true whatever the id, so callers never see a deletion refused by this check.
        return true;
    }

    public boolean isStatutoryDutyTypeDeletable(Integer id) {
        return true;
    }

    public boolean isSubjectAreaTypeDeletable(Integer id) {
        return true;
    }

    /** True for a new row left blank; an existing row without a name is refused. */
    private static boolean isEmptyNewRow(MasterData item) {
        // Blank means a null name or one that is only whitespace; for example "  " trims to length
        // 0 and counts as blank, while " a " does not.
        boolean blank = item.getName() == null || item.getName().trim().length() == 0;
        // A non-null id marks a row that already exists; blanking its name throws
        // DefaultException, which stops the insert loop at that entry instead of skipping it.
        if (blank && item.getId() != null) {
            throw new DefaultException("Bitte geben Sie eine Bezeichnung ein.");
        }
        return blank;
    }

    private static <T extends MasterData> List<T> sorted(List<T> list) {
        // A Collator for the context locale is built on each call, so the order follows that
        // language's rules for accents and case rather than raw character codes.
        final Collator collator = Collator.getInstance(ImplContextHelper.getLocale());
        Collections.sort(list, new Comparator<T>() {
            public int compare(T t1, T t2) {
                // String.valueOf keeps a null name from throwing; it is compared as the text
                // "null".
                return collator.compare(String.valueOf(t1.getName()), String.valueOf(t2.getName()));
            }
        });
        // Sorts the given list in place and returns that same list rather than a copy.
        return list;
    }
}
