package at.cdes.bo.data.cycle.node.listener;

import java.io.Serializable;

public class ReviewCycleNodeInstanceListener implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;

    public Integer getId() {
        return id;
    }
}
