package at.cdes.tapestry.components.selections;

import org.apache.tapestry.IBinding;
import org.apache.tapestry.IMarkupWriter;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.IScript;
import org.apache.tapestry.form.AbstractFormComponent;
import org.apache.tapestry.form.IPropertySelectionModel;

public abstract class DocumentTypeSelection extends AbstractFormComponent {

    public abstract IBinding getDocumentBinding();

    public abstract IPropertySelectionModel getModel();

    public abstract IBinding getReleasedObjectPlannerBinding();

    public abstract IScript getScript();

    public boolean isEqual(Integer id0, Integer id1) {
        throw new UnsupportedOperationException("TODO isEqual");
    }

    public void renderInformals(IMarkupWriter writer, IRequestCycle cycle) {
        super.renderInformalParameters(writer, cycle);
    }
}
