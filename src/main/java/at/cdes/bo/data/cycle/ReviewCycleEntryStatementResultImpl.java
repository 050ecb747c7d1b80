package at.cdes.bo.data.cycle;

import java.io.Serializable;

public class ReviewCycleEntryStatementResultImpl implements Serializable {

    private static final long serialVersionUID = 1L;

    private Realm realm;

    public ReviewCycleEntryStatementResultImpl() {
    }

    public void setRealm(Realm realm) {
        this.realm = realm;
    }
}
