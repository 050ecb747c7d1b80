package at.cdes.impl.controller;

import at.cdes.bo.data.cycle.node.ReviewCycleNodeInstanceImpl;
import at.cdes.bo.data.document.DocumentImpl;
import at.cdes.bo.data.person.OrganisationPerson;
import at.cdes.controller.apiHelper.ReviewCycleInterpretationHelper;
import at.cdes.impl.store.DataStore;

/**
 * Interprets the review cycle of document versions.
 */
public class ReviewCycleInterpretationHelperImpl implements ReviewCycleInterpretationHelper {

    private final DataStore store;

    public ReviewCycleInterpretationHelperImpl(DataStore store) {
        this.store = store;
    }

    public boolean verifyReviewCycleNodeSkippingRuleForDocument(ReviewCycleNodeInstanceImpl nodeInstance, DocumentImpl document, OrganisationPerson asBuiltContractor) {
        throw new UnsupportedOperationException("verifyReviewCycleNodeSkippingRuleForDocument");
    }
}
