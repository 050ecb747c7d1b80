package at.cdes.bo.data.cycle.cell;

import java.io.Serializable;
import at.cdes.bo.data.cycle.Realm;

public class ReviewCycleCellConnectionStatementResultImpl implements Serializable {

    private static final long serialVersionUID = 1L;

    private Realm realm;

    public ReviewCycleCellConnectionStatementResultImpl() {
    }

    public void setRealm(Realm realm) {
        this.realm = realm;
    }
}
