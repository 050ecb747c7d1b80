/*
 * Source of lookup suggestions: filter narrows them by prefix, then text and extra info are read
 * by index below getSize.
 */
package at.cdes.tapestry.components;

import org.apache.tapestry.IRequestCycle;

public interface LiveTextFieldModel {
    public void filter(String prefix, IRequestCycle cycle);
    public String getText(int index);
    public String getExtraInfo(int index);
    public int getSize();
}
