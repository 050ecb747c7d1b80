package at.cdes.bo.data.network;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import at.cdes.bo.data.cycle.ReviewCycle;
import at.cdes.bo.data.object.ObjectPlannerDefinitionTemplate;
import at.cdes.bo.data.organisation.Organisation;

/**
 * A network: the organisations, master data sets, review cycles and projects of one client.
 */
public class Network implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private String name;
    private NetworkType networkType;
    private Organisation maintainer;
    private boolean ambiguousProjectCodes;
    private Map<Integer, Organisation> organisations = new HashMap<Integer, Organisation>();
    private Map<Integer, MasterDataSet> masterDataSets = new HashMap<Integer, MasterDataSet>();
    private Map<Integer, ObjectPlannerDefinitionTemplate> objectPlannerDefinitions = new HashMap<Integer, ObjectPlannerDefinitionTemplate>();
    private Map<Integer, ReviewCycle> reviewCycles = new HashMap<Integer, ReviewCycle>();

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public NetworkType getNetworkType() {
        return networkType;
    }

    public void setNetworkType(NetworkType networkType) {
        this.networkType = networkType;
    }

    /**
     * The organisation that runs the network.
     */
    public Organisation getMaintainer() {
        return maintainer;
    }

    public void setMaintainer(Organisation maintainer) {
        this.maintainer = maintainer;
    }

    /**
     * True if several projects of the network may have the same code.
     */
    public boolean isAmbiguousProjectCodes() {
        return ambiguousProjectCodes;
    }

    public void setAmbiguousProjectCodes(boolean ambiguousProjectCodes) {
        this.ambiguousProjectCodes = ambiguousProjectCodes;
    }

    /**
     * The organisations of the network, keyed by organisation id.
     */
    public Map<Integer, Organisation> getOrganisations() {
        return organisations;
    }

    public void setOrganisations(Map<Integer, Organisation> organisations) {
        this.organisations = organisations;
    }

    /**
     * Keyed by master data set id.
     */
    public Map<Integer, MasterDataSet> getMasterDataSets() {
        return masterDataSets;
    }

    public void setMasterDataSets(Map<Integer, MasterDataSet> masterDataSets) {
        this.masterDataSets = masterDataSets;
    }

    /**
     * The object planner definition templates available in the network, keyed by template id.
     */
    public Map<Integer, ObjectPlannerDefinitionTemplate> getObjectPlannerDefinitions() {
        return objectPlannerDefinitions;
    }

    public void setObjectPlannerDefinitions(Map<Integer, ObjectPlannerDefinitionTemplate> objectPlannerDefinitions) {
        this.objectPlannerDefinitions = objectPlannerDefinitions;
    }

    /**
     * Keyed by review cycle id.
     */
    public Map<Integer, ReviewCycle> getReviewCycles() {
        return reviewCycles;
    }

    public void setReviewCycles(Map<Integer, ReviewCycle> reviewCycles) {
        this.reviewCycles = reviewCycles;
    }
}
