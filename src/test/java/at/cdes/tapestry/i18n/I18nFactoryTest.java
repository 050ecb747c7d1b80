/*
 * Checks the bundles from I18nFactory. The German bundle maps the keys inaktiv and Bestandsplanung
 * to themselves, the Slovenian bundle translates German message ids, and an unknown or null locale
 * returns the message id unchanged.
 */
package at.cdes.tapestry.i18n;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;
import org.xnap.commons.i18n.I18n;

public class I18nFactoryTest {

    @Test
    public void germanBundleHoldsBothHalves() {
        I18n i18n = I18nFactory.getI18n(Locale.GERMAN);
        assertEquals("inaktiv", i18n.getResources().getString("inaktiv"));
        assertEquals("Bestandsplanung", i18n.getResources().getString("Bestandsplanung"));
    }

    @Test
    public void slovenianBundleTranslatesBothHalves() {
        I18n i18n = I18nFactory.getI18n(new Locale("sl"));
        assertEquals("Pojavila se je napaka:", i18n.tr("Es ist ein Fehler aufgetreten:"));
        assertEquals("Primerjalni načrt", i18n.tr("Vergleich Plan"));
    }

    @Test
    public void unknownLocaleFallsBackToMsgid() {
        assertEquals("Vergleich Plan", I18nFactory.getI18n(Locale.JAPANESE).tr("Vergleich Plan"));
        assertEquals("Vergleich Plan", I18nFactory.getI18n(null).tr("Vergleich Plan"));
    }
}
