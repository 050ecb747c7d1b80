package at.cdes.bo.data.review;

import java.io.Serializable;

public class ReviewCyclePositionEntry implements Serializable {

    private static final long serialVersionUID = 1L;
}
