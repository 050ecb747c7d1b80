/*
 * Fetches the comments for the given node result at render time and renders the template only when
 * at least one exists. Before rendering it sets `commented`, the comment list and the commenting
 * result of the first comment as properties for the template; with no comments it only sets
 * `commented` to false and outputs nothing.
 */
package at.cdes.tapestry.components.view;

import at.cdes.bo.data.cycle.OEBBComment;
import at.cdes.bo.data.cycle.node.ReviewCycleNodeResult;
import at.cdes.service.ReviewOperations;
import at.cdes.tapestry.pages.CDESBasePage;

import java.util.Iterator;
import java.util.List;

import org.apache.tapestry.BaseComponent;
import org.apache.tapestry.IMarkupWriter;
import org.apache.tapestry.IRequestCycle;

public abstract class ShowOEBBComment extends BaseComponent{

 	@Override
	protected void renderComponent(IMarkupWriter writer,IRequestCycle cycle)
    {
 		//TODO: Ich brauche die OEBBComments, um festzustellen, ob
 		// ich die Komponente rendern will oder nicht!
 		// darum muss ich sie hier in renderComponent nachholen
 		
 		ReviewOperations ro = ((CDESBasePage)getPage()).getReviewOperations();
        List<OEBBComment> comments = ro.getOEBBComments(getNodeResult());
        if (comments != null && ! comments.isEmpty()) {
 			setCommented(true);
            Iterator<OEBBComment> iterator = comments.iterator();
            // Only the first comment's commenting result is exposed, even when there are several
            // comments.
            if (iterator.hasNext()) {
            	OEBBComment comment = iterator.next();
 	 			setCommentedNodeResult(comment.getCommentingResult());
 		    }
        	setComments(comments);
        	super.renderComponent(writer, cycle);
        } else
 			setCommented(false);
    }
 	
 	public abstract void setComments(List<OEBBComment> comments);
 	
 	public abstract void setCommentedNodeResult(ReviewCycleNodeResult commentedNodeResult);
 	
 	public abstract ReviewCycleNodeResult getNodeResult();

 	public abstract void setCommented(boolean commented);
 	
 	public abstract boolean isCommented();

}
