/*
 * Checks that new preferences take separators, currency symbols, default styles, zone ID and
 * patterns from their locale and the JVM. It then checks that each pattern override replaces only
 * its own style, and that getDefault is built from the JVM's default locale.
 */
package com.syrerio.intl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;

public class IntlPreferencesImplTest {

    @Test
    public void valuesStartFromTheLocaleAndPatternsFromOverrides() {
        IntlPreferencesImpl prefs = new IntlPreferencesImpl(Locale.GERMANY);
        assertEquals(',', prefs.getDecimalSeparator());
        assertEquals('.', prefs.getGroupingSeparator());
        assertEquals("\u20ac", prefs.getCurrencySymbol());
        assertEquals("EUR", prefs.getInternationalCurrencySymbol());
        assertEquals(IntlDateFormat.DEFAULT, prefs.getDefaultDateStyle());
        // The zone ID is the JVM default read when the preferences are made.
        assertEquals(TimeZone.getDefault().getID(), prefs.getTimeZoneID());
        assertEquals("dd.MM.yy", prefs.getDatePattern(IntlDateFormat.SHORT));
        assertEquals("HH:mm", prefs.getTimePattern(IntlDateFormat.SHORT));
        assertNull(prefs.getNumberPatternOverride());

        prefs.setDatePatternOverride(IntlDateFormat.SHORT, "d.M.yyyy");
        prefs.setTimePatternOverride(IntlDateFormat.SHORT, "H.mm");
        assertEquals("d.M.yyyy", prefs.getDatePattern(IntlDateFormat.SHORT));
        // MEDIUM has no override, so the German medium pattern, with a one-letter year, is
        // returned.
        assertEquals("dd.MM.y", prefs.getDatePattern(IntlDateFormat.MEDIUM));
        assertEquals("H.mm", prefs.getTimePattern(IntlDateFormat.SHORT));

        assertEquals(Locale.getDefault(), IntlPreferencesImpl.getDefault().getCulturalConventionLocale());
    }
}
