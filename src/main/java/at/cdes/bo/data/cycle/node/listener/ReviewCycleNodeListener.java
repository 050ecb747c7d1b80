package at.cdes.bo.data.cycle.node.listener;

import java.io.Serializable;

public class ReviewCycleNodeListener implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private Object listenerName;

    public ReviewCycleNodeListener() {
    }

    public Integer getId() {
        return id;
    }

    public Object getListenerName() {
        return listenerName;
    }
}
