package at.cdes.controller.apiHelper;

import at.cdes.bo.data.cycle.node.ReviewCycleNodeInstanceImpl;
import at.cdes.bo.data.document.DocumentImpl;
import at.cdes.bo.data.person.OrganisationPerson;

public class ReviewCycleInterpretationHelper {

    public boolean verifyReviewCycleNodeSkippingRuleForDocument(ReviewCycleNodeInstanceImpl reviewCycleNodeInstanceImpl, DocumentImpl documentImpl, OrganisationPerson organisationPerson) {
        throw new UnsupportedOperationException("TODO verifyReviewCycleNodeSkippingRuleForDocument");
    }
}
