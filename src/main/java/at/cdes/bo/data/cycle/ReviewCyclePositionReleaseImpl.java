package at.cdes.bo.data.cycle;

import java.io.Serializable;

public class ReviewCyclePositionReleaseImpl implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private Realm realm;

    public Integer getId() {
        return id;
    }

    public Realm getRealm() {
        return realm;
    }
}
