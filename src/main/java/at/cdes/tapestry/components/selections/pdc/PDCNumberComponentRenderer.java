/*
 * Declares a renderer for a DocumentTypeSelection component that is also a PDCNumberRegistry. An
 * implementation writes the component's markup and handles its posted data for a document field,
 * using a dummy Document. It also produces JavaScript for a list of documents plus edit and insert
 * scripts, and reads the documents of one type for an object planner and a set of object ids,
 * taking preselected documents into account. It is configured through a project and the pulldown
 * and transparent image settings.
 */
package at.cdes.tapestry.components.selections.pdc;

import at.cdes.bo.data.document.Document;
import at.cdes.bo.data.document.DocumentType;
import at.cdes.bo.data.object.ObjectPlanner;
import at.cdes.bo.data.object.ReleasedObjectPlanner;
import at.cdes.bo.data.project.Project;
import at.cdes.bo.pdc.PDCNumberRegistry;
import at.cdes.tapestry.components.selections.DocumentTypeSelection;

import java.util.Collection;
import java.util.List;

import org.apache.tapestry.IMarkupWriter;
import org.apache.tapestry.IRequestCycle;

public abstract interface PDCNumberComponentRenderer
extends PDCNumberRegistry {

	abstract public void setProject(Project project);
	
	abstract public void renderComponent(IMarkupWriter w, IRequestCycle cycle, 
			DocumentTypeSelection component);
	
	abstract public void renderPostedData(IRequestCycle cycle, String documentField,
			Document dummy, DocumentTypeSelection component);
	
	abstract public String getDocumentJS(List<Document> documents, String property,
			Project project, ReleasedObjectPlanner planner );
	
	public abstract String getEditScript();

	public abstract String getInsertScript();

	public abstract List<Document> readDocuments(ObjectPlanner planner, DocumentType docType, 
			Collection<Integer> object1Ids, Collection<Document> preselected);
	
	public abstract void setWithPulldownImage(boolean with);
	
	public abstract void setPullImgUrl(String url);
	
	public abstract void setTranspixelUrl(String url);
}
