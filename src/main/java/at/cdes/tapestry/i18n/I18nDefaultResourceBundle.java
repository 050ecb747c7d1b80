/*
 * Supplies a fixed one-entry bundle that I18nFactory wraps as its fallback when a locale is null
 * or has no message catalog.
 */
package at.cdes.tapestry.i18n;

import java.util.ListResourceBundle;

public class I18nDefaultResourceBundle extends ListResourceBundle
{
    private Object[][] contents = 
    {
        { "", "Empty resources for at.cdes.api.i18n" },
    };

    @Override
    protected Object[][] getContents()
    {
        return contents;
    }
}
