package at.cdes.controller.apiHelper;

import at.cdes.bo.data.cycle.node.ReviewCycleNodeInstanceImpl;
import at.cdes.bo.data.document.DocumentImpl;
import at.cdes.bo.data.person.OrganisationPerson;

/**
 * Evaluates the rules of a review cycle for a concrete document. Looked up as bean
 * "reviewCycleInterpretationHelper".
 */
public interface ReviewCycleInterpretationHelper {

    /**
     * Whether the skipping rule of the review cycle node applies to the document, so that the node is skipped.
     *
     * @param asBuiltContractor the organisation person of the contractor of the as-built object planner the
     *        document refers to, or null
     */
    boolean verifyReviewCycleNodeSkippingRuleForDocument(ReviewCycleNodeInstanceImpl nodeInstance,
            DocumentImpl document, OrganisationPerson asBuiltContractor);
}
