package at.cdes.service;

import at.cdes.bo.data.svg.SvgDataContainer;

public interface SvgOperations {

    SvgDataContainer renderReviewProtocoll(Integer id0, Integer id1, Integer id2);

    SvgDataContainer renderSmallReviewSummary(Integer id0, Integer id1, Integer id2, boolean flag3, boolean flag4, boolean flag5, boolean flag6, Integer id7, boolean flag8, Integer id9);

    SvgDataContainer renderUploadStatistic(Integer id0, Integer id1, Integer id2, Integer id3, boolean flag);

    /** The cycle graph of a review cycle (cells, nodes, connections), fitted into width and height. */
    SvgDataContainer renderReviewCycle(Integer height, Integer width, Integer reviewCycleId);
}
