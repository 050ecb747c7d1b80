package at.cdes.bo.data.network;

import java.io.Serializable;
import java.util.Map;
import at.cdes.bo.data.cycle.ReviewCycle;
import at.cdes.bo.data.organisation.Organisation;

public class Network implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private Organisation maintainer;
    private Map masterDataSets;
    private String name;
    private NetworkType networkType;
    private Map objectPlannerDefinitions;
    private Map organisations;
    private Map<Integer, ReviewCycle> reviewCycles;
    private boolean ambiguousProjectCodes;

    public Integer getId() {
        return id;
    }

    public Organisation getMaintainer() {
        return maintainer;
    }

    public Map getMasterDataSets() {
        return masterDataSets;
    }

    public String getName() {
        return name;
    }

    public NetworkType getNetworkType() {
        return networkType;
    }

    public Map getObjectPlannerDefinitions() {
        return objectPlannerDefinitions;
    }

    public Map getOrganisations() {
        return organisations;
    }

    public Map<Integer, ReviewCycle> getReviewCycles() {
        return reviewCycles;
    }

    public boolean isAmbiguousProjectCodes() {
        return ambiguousProjectCodes;
    }
}
