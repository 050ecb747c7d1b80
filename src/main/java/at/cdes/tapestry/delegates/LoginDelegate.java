/*
 * Implements Tapestry's validation delegate contract with no behaviour at all: every method either
 * does nothing or returns false or null. A form using it never reports errors and keeps no record
 * of field values or validator failures. It also adds no prefix, suffix, attributes or label
 * decoration around fields, so the delegate contributes no error markup to the page.
 */
package at.cdes.tapestry.delegates;

import java.util.List;

import org.apache.tapestry.IMarkupWriter;
import org.apache.tapestry.IRender;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.form.IFormComponent;
import org.apache.tapestry.valid.IFieldTracking;
import org.apache.tapestry.valid.IValidationDelegate;
import org.apache.tapestry.valid.IValidator;
import org.apache.tapestry.valid.ValidationConstraint;
import org.apache.tapestry.valid.ValidatorException;

public class LoginDelegate implements IValidationDelegate
{

    @Override
    public void setFormComponent(IFormComponent formComponent)
    {
    }

    @Override
    public boolean isInError()
    {
        // Always false, even after one of the record methods is called, because recorded errors
        // are discarded.
        return false;
    }
    
    @Override
    public boolean getHasErrors() 
    {
        return false;
    }

    public String getFieldInputValue()
    {
        return null;
    }

    /**
     * Returns null rather than an empty list, so a caller that iterates the tracking has to check
     * for null first.
     */
    public List getFieldTracking()
    {
        return null;
    }

    public IFieldTracking getCurrentFieldTracking()
    {
        return null;
    }

    public void reset()
    {        
    }

    public void clear()
    {
    }

    @Override
    public void clearErrors()
    {
    }

    @Override
    public void recordFieldInputValue(String value)
    {
    }

    @Override
    public void record(ValidatorException exception)
    {
    }

    public void record(String message, ValidationConstraint constraint)
    {
    }

    @Override
    public void record(IRender render, ValidationConstraint constraint)
    {
    }

    public void writePrefix(IMarkupWriter writer, IRequestCycle cycle, 
            IFormComponent field, IValidator validator)
    {
    }

    public void writeAttributes(IMarkupWriter writer, IRequestCycle cycle, 
            IFormComponent field, IValidator validator)
    {
    }

    public void writeSuffix(IMarkupWriter writer, IRequestCycle cycle,
            IFormComponent field, IValidator validator)
    {
    }

    public void writeLabelPrefix(IFormComponent field, IMarkupWriter writer,
            IRequestCycle cycle)
    {
    }

    public void writeLabelSuffix(IFormComponent field, IMarkupWriter writer,
            IRequestCycle cycle)
    {
    }
}
