/*
 * Prints a version string built from a format parameter and a properties asset. The asset
 * registered as VERSION is read on the first render, parsed into a PropertyResourceBundle and kept
 * in a static field, so every instance and every later request reuses the same values.
 * renderComponent then swaps the placeholders %v, %r and %d for the version, release and date keys
 * and prints the result.
 */
package at.cdes.tapestry.components.view;

import java.io.IOException;
import java.io.InputStream;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

import org.apache.tapestry.AbstractComponent;
import org.apache.tapestry.ApplicationRuntimeException;
import org.apache.tapestry.IAsset;
import org.apache.tapestry.IMarkupWriter;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.Tapestry;

public abstract class ShowVersion extends AbstractComponent
{
    private static ResourceBundle data = null;

    private synchronized ResourceBundle getData(IRequestCycle cycle)
    {
        if (null != data)
            return data;
        IAsset asset = getAsset("VERSION");
        try
        {
            InputStream is = asset.getResourceAsStream(cycle);
            data = new PropertyResourceBundle(is);
            return data;
        }
        catch (IOException e)
        {
            throw new ApplicationRuntimeException(Tapestry.format("ShowVersion.resource-missing", "VERSION"), e);
        }
    }
    
    public abstract String getFormat();

    public void renderComponent(IMarkupWriter writer, IRequestCycle cycle)
    {
        String fmt = getFormat();
        ResourceBundle bundle = getData(cycle);
        // Each placeholder is replaced at every occurrence, so "%v (%v)" with version 1.2 gives
        // "1.2 (1.2)"; a missing key makes getString throw MissingResourceException.
        if (fmt.contains("%v"))
            fmt = fmt.replace("%v", bundle.getString("version"));
        if (fmt.contains("%r"))
            fmt = fmt.replace("%r", bundle.getString("release"));
        if (fmt.contains("%d"))
            fmt = fmt.replace("%d", bundle.getString("date"));
        
        writer.print(fmt);
    }
}
