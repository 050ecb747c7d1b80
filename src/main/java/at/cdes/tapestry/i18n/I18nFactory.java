/*
 * Hands out one gettext I18n object per locale. On first request it loads the
 * at.cdes.tapestry.i18n.Messages bundle through this class's loader and caches the result in a
 * static map. getI18n is synchronized on the class, so concurrent callers share one lookup per
 * locale.
 */
package at.cdes.tapestry.i18n;

import java.util.HashMap;
import java.util.Locale;
import java.util.MissingResourceException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xnap.commons.i18n.I18n;

public class I18nFactory
{
    private static HashMap<Locale, I18n> cache = new HashMap<Locale, I18n>();
    private static I18n empty_i18n = new I18n(new I18nDefaultResourceBundle());
    private static final Logger log = LoggerFactory.getLogger(I18nFactory.class);

    public synchronized static I18n getI18n(Locale locale)
    {
        if (null == locale)
            return empty_i18n;
        I18n i18n = cache.get(locale);
        if (null == i18n)
        {
            try
            {
                i18n = new I18n("at.cdes.tapestry.i18n.Messages", locale, I18nFactory.class.getClassLoader());
            }
            catch (MissingResourceException e)
            {
                // A locale without a catalog is cached with the fallback too, so the failed lookup
                // is not repeated.
                i18n = empty_i18n;
            }
            cache.put(locale, i18n);
        }
        return i18n;
    }
}
