package at.cdes.impl.service;

import at.cdes.bo.data.svg.SvgDataContainer;
import at.cdes.impl.store.DataStore;
import at.cdes.service.SvgOperations;

/**
 * The SvgOperations of the business layer, over the data store.
 */
public class SvgOperationsImpl implements SvgOperations {

    private final DataStore store;

    public SvgOperationsImpl(DataStore store) {
        this.store = store;
    }

    public SvgDataContainer renderReviewProtocoll(Integer id0, Integer id1, Integer id2) {
        throw new UnsupportedOperationException("renderReviewProtocoll");
    }

    public SvgDataContainer renderSmallReviewSummary(Integer id0, Integer id1, Integer id2, boolean flag3, boolean flag4, boolean flag5, boolean flag6, Integer id7, boolean flag8, Integer id9) {
        throw new UnsupportedOperationException("renderSmallReviewSummary");
    }

    public SvgDataContainer renderUploadStatistic(Integer id0, Integer id1, Integer id2, Integer id3, boolean flag) {
        throw new UnsupportedOperationException("renderUploadStatistic");
    }
}
