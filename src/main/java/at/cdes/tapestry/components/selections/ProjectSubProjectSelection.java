/*
 * Renders a single HTML select in which each project becomes an optgroup and its non-invalidated
 * subprojects become options. On form rewind it reads the submitted subproject id back into the
 * selectedId property. Projects may be Project entities or ProjectDTOs, handled by parallel
 * branches that read subprojects from getSubProjectsSortedByCodeName or getSubProjects
 * respectively. A request-cycle attribute is set while the component runs so that a nested
 * instance throws, and every exit path removes it again. An optional first option with value 0
 * stands for no selection and is turned back into null on rewind.
 */
package at.cdes.tapestry.components.selections;

import at.cdes.bo.data.project.Project;
import at.cdes.bo.data.project.ProjectDTO;
import at.cdes.bo.data.project.SubProject;
import at.cdes.bo.data.project.SubProjectDTO;
import at.cdes.tapestry.pages.CDESBasePage;

import java.util.Iterator;
import java.util.List;

import org.apache.tapestry.ApplicationRuntimeException;
import org.apache.tapestry.IForm;
import org.apache.tapestry.IMarkupWriter;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.Tapestry;
import org.apache.tapestry.form.AbstractFormComponent;
import org.xnap.commons.i18n.I18n;

public abstract class ProjectSubProjectSelection extends AbstractFormComponent
{
    /**
     * Key of the request-cycle attribute that marks an instance as currently running; between set
     * and remove it holds this component.
     */
    private static final String ATTRIBUTE_NAME = "at.cdes.tapestry.components.selections.ProjectSubProjectSelection";

    /**
     * May hold both Project and ProjectDTO entries. Entries of any other type are skipped in
     * rewind, and in rendering they produce only an empty optgroup.
     */
    public abstract List getProjects();
    
    public abstract Integer getSelectedId();
    public abstract void setSelectedId(Integer selectedId);
    
    public abstract boolean isWithEmpty();
    public abstract boolean isDisabled();
    public abstract boolean isSubmitOnChange();
    public abstract Integer getWidth();

    /**
     * {@inheritDoc}
     */
    protected void renderComponent(IMarkupWriter writer, IRequestCycle cycle)
    {
        IForm form = getForm(cycle);
        
        // Checked before the attribute is set, so a second instance running inside this one fails
        // with the may-not-nest message.
        if (cycle.getAttribute(ATTRIBUTE_NAME) != null)
        {
            throw new ApplicationRuntimeException(
                    Tapestry.getMessage("ProjectSubProjectSelection.may-not-nest"),
                    this,
                    null,
                    null);
        }
        
        boolean rewinding = form.isRewinding();
        // Important: Updates form element ids 
        String name = form.getElementId(this);
        
        // Every return below, including the early ones on rewind, removes this attribute again.
        // Any new exit path must do the same, or later uses in the same cycle would fail the
        // nesting check.
        cycle.setAttribute(ATTRIBUTE_NAME, this);
        
        if (rewinding)
        {
            // Sind wir disabled, sollten wir uns gar nicht im Formular befunden haben
            // => Alles ignorieren!
            if (isDisabled())
            {
                cycle.removeAttribute(ATTRIBUTE_NAME);
                return;
            }

            String optionValue = cycle.getRequestContext().getParameter(name);
            
            // Das <select> war disabled => Nichts ändert sich
            if (optionValue == null)
            {
                cycle.removeAttribute(ATTRIBUTE_NAME);
                return;
            }       
            
            // A non-numeric submitted value throws NumberFormatException here.
            Integer id = Integer.valueOf(optionValue);
            // 0 clears the selection only when the empty option is offered. Otherwise 0 is looked
            // up like any other id and, if not found, leaves selectedId unchanged.
            if (id.intValue() == 0 && isWithEmpty())
            {
                setSelectedId(null);
                cycle.removeAttribute(ATTRIBUTE_NAME);
                return;
            }
            
            // The submitted id is taken only if it belongs to a subproject of a listed project,
            // and an unknown id leaves selectedId untouched. Unlike rendering, this search does
            // not skip invalidated subprojects.
            boolean foundValue = false;
            
            Iterator projectIt = getProjects().iterator();
            while (projectIt.hasNext())
            {
                Object next = projectIt.next();
                
                // The inner break only leaves the subproject loop, so this flag stops the outer
                // loop on its next pass.
                if (foundValue)
                {
                    break;
                }

                if (next instanceof Project)
                {
                    for (SubProject sp : ((Project)next).getSubProjectsSortedByCodeName())
                    {
                        if (sp.getId().equals(id))
                        {
                            setSelectedId(id);
                            foundValue = true;
                            break;
                        }
                    }
                }
                else if (next instanceof ProjectDTO)
                {
                    for (SubProjectDTO sp : ((ProjectDTO)next).getSubProjects())
                    {
                        if (sp.getId().equals(id))
                        {
                            setSelectedId(id);
                            foundValue = true;
                            break;
                        }
                    }                
                }
            }
            
            
            cycle.removeAttribute(ATTRIBUTE_NAME);
            return;
        }

        // Ensures that at most one option is marked selected, even if the same id appears under
        // more than one project.
        boolean foundSelected = false;
        
        // <select>
        writer.begin("select");
        writer.attribute("name", name);

        if (isDisabled())
        {
            writer.attribute("disabled", "disabled");
        }
        // A width of 200 renders style="width:200px;".
        if (getWidth() != null)
        {
            writer.attribute("style", "width:" + getWidth() + "px;");
        }
        
        if (isSubmitOnChange())
        {
            writer.attribute("onchange", "this.form.submit();");
        }

        // Pass on any informal parameters
        renderInformalParameters(writer, cycle);

        writer.println();
        
        // The empty option is written first, before any optgroup, and it requires the page to be a
        // CDESBasePage in order to get its translator.
        if (isWithEmpty())
        {
            writeEmptyOption(writer, ((CDESBasePage)cycle.getPage()).getI18n());
        }
        
        Iterator projectIt = getProjects().iterator();
        while (projectIt.hasNext())
        {
            Object project = projectIt.next();
            
            // The optgroup is opened before the type check, so an entry of any other type produces
            // an empty optgroup with no label.
            writer.begin("optgroup");
            if (project instanceof Project)
            {
                writer.attribute("label", ((Project)project).getName());
                writer.attribute("id", ((Project)project).getId().intValue());
                
                for (SubProject sp : ((Project)project).getSubProjectsSortedByCodeName())
                {
                    // Invalidated subprojects are not offered, so a selectedId pointing at one
                    // leaves no option marked selected.
                    if (sp.isInvalidated())
                    {
                        continue;
                    }
                    
                    boolean selected = false;
                    if (!foundSelected) 
                    {
                        selected = isEqual(getSelectedId(), sp.getId());
                        if (selected)
                        {
                            foundSelected = true;
                        }
                    }
                    
                    writer.begin("option");
                    // The id is used for both the value and the id attribute, which lets rewind
                    // match the submitted value against SubProject ids.
                    writer.attribute("value", sp.getId().intValue());
                    writer.attribute("id", sp.getId().intValue());
                    
                    if (selected)
                    {
                        writer.attribute("selected", "selected");
                    }
    
                    // The label is the code and name separated by a space, so code '01' with name
                    // 'Nord' gives '01 Nord'.
                    writer.print(sp.getCode() + " " + sp.getName());
    
                    writer.end(); // option
                    
                    writer.println();
                }
            }
            else if (project instanceof ProjectDTO)
            {
                // Writes the same markup as the Project branch above, differing only in the types
                // read.
                writer.attribute("label", ((ProjectDTO)project).getName());
                writer.attribute("id", ((ProjectDTO)project).getId().intValue());
                
                for (SubProjectDTO sp : ((ProjectDTO)project).getSubProjects())
                {
                    if (sp.isInvalidated())
                    {
                        continue;
                    }
                    
                    boolean selected = false;
                    if (!foundSelected) 
                    {
                        selected = isEqual(getSelectedId(), sp.getId());
                        if (selected)
                        {
                            foundSelected = true;
                        }
                    }
                    
                    writer.begin("option");
                    writer.attribute("value", sp.getId().intValue());
                    writer.attribute("id", sp.getId().intValue());
                    
                    if (selected)
                    {
                        writer.attribute("selected", "selected");
                    }
    
                    writer.print(sp.getCode() + " " + sp.getName());
    
                    writer.end(); // option
                    
                    writer.println();
                }
            }
            
            writer.end(); // optgroup
        }

        writer.end(); // select        
        
        cycle.removeAttribute(ATTRIBUTE_NAME);
    }

    private void writeEmptyOption(IMarkupWriter writer, I18n i18n)
    {
        writer.begin("option");
        // use a value that will always map to null on the server.
        writer.attribute("value", 0);

        writer.print(i18n.tr("--Bitte Auswählen--"));

        writer.end();

        writer.println();        
    }

    /**
     * Null-tolerant equality: two nulls are equal, one null is not, and otherwise equals decides.
     * A null selectedId therefore matches no non-null subproject id.
     */
    private boolean isEqual(Object left, Object right)
    {
        if (left == right)
        {
            return true;
        }
        if (left == null || right == null)
        {
            return false;
        }
        
        return left.equals(right);
    }
}
