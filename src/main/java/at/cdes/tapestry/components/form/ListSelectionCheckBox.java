/*
 * Renders a checkbox whose click calls the page script function registerSelected with this
 * component's key, adding disabled and checked attributes from the bound flags; on rewind nothing
 * is drawn or read.
 */
package at.cdes.tapestry.components.form;

import org.apache.tapestry.AbstractComponent;
import org.apache.tapestry.IMarkupWriter;
import org.apache.tapestry.IRequestCycle;

public abstract class ListSelectionCheckBox extends AbstractComponent {
    
    protected void renderComponent(IMarkupWriter w, IRequestCycle cycle) {
        if(cycle.isRewinding()) {
            return;
        }
        w.beginEmpty("input");
        w.attribute("type", "checkbox");
        // The key goes in through string concatenation, so its toString value becomes the quoted
        // script argument.
        w.attribute("onClick", "registerSelected('" + getKey() + "')" );
        if(isDisabled()) {
            w.attribute("disabled","disabled");
        }
        if(isSelected()) {
            w.attribute("checked","checked");
        }
        renderInformalParameters(w, cycle);
        w.closeTag();
        
    }
    public abstract boolean isDisabled();
    public abstract boolean isSelected();
    public abstract Object getKey();

}
