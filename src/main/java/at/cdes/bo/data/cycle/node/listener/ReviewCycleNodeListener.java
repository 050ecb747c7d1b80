package at.cdes.bo.data.cycle.node.listener;

import java.io.Serializable;

/**
 * A listener of a review node that acts when a document version reaches the node; the listener name is the kind
 * of listener ("NotificationListener", "PlottOrderListener") and names its edit page ("Edit" + name).
 */
public class ReviewCycleNodeListener implements Serializable {

    private static final long serialVersionUID = 1L;

    private Integer id;
    private String listenerName;
    private Integer position;

    public ReviewCycleNodeListener() {
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getListenerName() {
        return listenerName;
    }

    public void setListenerName(String listenerName) {
        this.listenerName = listenerName;
    }

    /**
     * @return the position of the listener among the listeners of its node
     */
    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }
}
