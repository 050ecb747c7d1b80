package at.cdes.service;

import at.cdes.bo.data.svg.SvgDataContainer;

public interface SvgOperations {

    /**
     * Every render call here takes height before width, not width first.
     */
    SvgDataContainer renderReviewProtocoll(Integer height, Integer width, Integer documentVersionId);

    SvgDataContainer renderSmallReviewSummary(Integer height, Integer width, Integer documentId, boolean withNodeDurationLabel, boolean withNodeDelayLabelExtended, boolean withCycleDelayLabel, boolean onlyCurrentNode, Integer taskId, boolean oooMode, Integer loginPersonId);

    SvgDataContainer renderUploadStatistic(Integer height, Integer width, Integer projectId, Integer loginPersonId, boolean showAll);

    /** The cycle graph of a review cycle (cells, nodes, connections), fitted into width and height. */
    SvgDataContainer renderReviewCycle(Integer height, Integer width, Integer reviewCycleId);
}
