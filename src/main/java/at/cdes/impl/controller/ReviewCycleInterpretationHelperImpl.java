/*
 * Tells whether a review cycle node instance is skipped, from the node's skipping rules and the
 * participations of the project reached through the instance's cell instance, review cycle
 * instance and sub-project.
 */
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
        // a node with skipping rules is skipped for a document whose project has no valid participation of the node's role type
        at.cdes.bo.data.cycle.node.ReviewCycleNode node = nodeInstance.getReviewCycleNode();
        // A null or empty rule list never skips, whatever the project holds; only whether rules
        // exist is read, not what they say.
        if (node.getSkippingRule() == null || node.getSkippingRule().isEmpty()) {
            return false;
        }
        // Every link of this chain must be set; a null cell instance, cycle instance or
        // sub-project throws a NullPointerException.
        at.cdes.bo.data.project.Project project = nodeInstance.getReviewCycleCellInstance().getReviewCycleInstance().getSubProject().getProject();
        for (at.cdes.bo.data.project.ProjectParticipation participation : project.getProjectParticipations().values()) {
            // The first participation that is not invalidated and has a role of the node's role
            // type keeps the node, and the loop stops there.
            if (!participation.isInvalidated() && participation.getRole() != null && participation.getRole().getType() == node.getRoleType()) {
                return false;
            }
        }
        // Also reached when the project has no participations at all, so such a node is skipped.
        return true;
    }
}
