package at.cdes.tapestry.components.selections;

import at.cdes.bo.data.cycle.ReviewCycleResultOption;
import org.xnap.commons.i18n.I18n;

import java.util.List;

/**
 * Review result options shown by name, selecting the id of the option (for TemporaryReviewCyclePositionResult).
 */
public class ReviewCycleResultOptionIdSelectionModel extends ReviewCycleResultOptionSelectionModel {

    static final long serialVersionUID = 1L;

    public ReviewCycleResultOptionIdSelectionModel(I18n i18n, List<ReviewCycleResultOption> resultOptions) {
        super(i18n, resultOptions, true);
        useId = true;
    }
}
