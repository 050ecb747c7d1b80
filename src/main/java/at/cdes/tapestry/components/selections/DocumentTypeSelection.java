package at.cdes.tapestry.components.selections;

import at.cdes.bo.data.project.Project;
import at.cdes.tapestry.components.selections.pdc.PDCNumberComponentRenderer;
import at.cdes.tapestry.pages.CDESBasePage;

import org.apache.tapestry.ApplicationRuntimeException;
import org.apache.tapestry.IBinding;
import org.apache.tapestry.IMarkupWriter;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.IResourceLocation;
import org.apache.tapestry.IScript;
import org.apache.tapestry.engine.IScriptSource;
import org.apache.tapestry.form.AbstractFormComponent;
import org.apache.tapestry.form.IPropertySelectionModel;

/**
 * Form component for the document number (Plannummer) of a plan deliver catalogue entry: the parts of the
 * number, among them the document type selection. Rendering and reading the posted values are delegated to
 * a {@link PDCNumberComponentRenderer}: the one bound to the parameter renderer (the page's configured
 * renderer), else the one the pdcNumberComponentFactory returns for the active project.
 */
public abstract class DocumentTypeSelection extends AbstractFormComponent {

    private IScript script;

    public abstract IBinding getDocumentBinding();

    public abstract IPropertySelectionModel getModel();

    public abstract IBinding getReleasedObjectPlannerBinding();

    public abstract PDCNumberComponentRenderer getRenderer();

    /**
     * The script DocumentTypeSelection.script beside the component specification.
     */
    public IScript getScript() {
        return script;
    }

    @Override
    protected void finishLoad() {
        IScriptSource source = getPage().getEngine().getScriptSource();
        IResourceLocation location = getSpecification().getSpecificationLocation()
                .getRelativeLocation("DocumentTypeSelection.script");
        script = source.getScript(location);
    }

    @Override
    protected void renderComponent(IMarkupWriter writer, IRequestCycle cycle) {
        // A bound renderer wins. Without one, a renderer comes from the active project's factory
        // on every render.
        PDCNumberComponentRenderer renderer = getRenderer();
        if (renderer == null) {
            renderer = getProjectRenderer();
        }
        renderer.renderComponent(writer, cycle, this);
    }

    private PDCNumberComponentRenderer getProjectRenderer() {
        // Assumes the page is a CDESBasePage; any other page fails with a ClassCastException.
        CDESBasePage page = (CDESBasePage) getPage();
        Project project = page.getActiveProject();
        // Without an active project there is no renderer to choose, so rendering stops here.
        if (project == null) {
            throw new ApplicationRuntimeException("DocumentTypeSelection needs an active project", this,
                    getLocation(), null);
        }
        try {
            PDCNumberComponentRenderer renderer = page.getPDCNumberComponentFactory().getComponent(project);
            // Built from the servlet name: servlet "cdes" gives
            // "url(/cdes/images/transpixel.gif)". It is set only on the factory renderer, not on a
            // bound one.
            renderer.setTranspixelUrl("url(/" + page.getRealServletName() + "/images/transpixel.gif)");
            return renderer;
        } catch (ClassNotFoundException e) {
            throw new ApplicationRuntimeException("No document number renderer for project " + project.getId(),
                    this, getLocation(), e);
        }
    }

    /**
     * Compares two ids; two nulls are equal, a null and a value are not.
     */
    public boolean isEqual(Integer left, Integer right) {
        if (left == null || right == null) {
            // Here == is true only when both are null.
            return left == right;
        }
        return left.equals(right);
    }

    /**
     * Public counterpart of the inherited renderInformalParameters, for the renderer that receives
     * this component.
     */
    public void renderInformals(IMarkupWriter writer, IRequestCycle cycle) {
        super.renderInformalParameters(writer, cycle);
    }
}
