/*
 * Tests for IntlTimeZone and IntlSimpleTimeZone. They cover lookup by ID, raw and daylight offsets
 * at two fixed instants, GMT-offset IDs, display and localized names, and zones with their own
 * daylight rules. They also check that preferences, the JVM default zone and IntlDateFormat all
 * resolve to the same zone. JULY and DECEMBER are shared by every test. defaultZoneIsTheJvmsOwn
 * changes the process-wide default and restores it in finally, so tests that run later still see
 * the original default.
 */
package com.syrerio.intl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.Instant;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;

public class IntlTimeZoneTest {

    /**
     * Noon UTC in northern summer: New York is then at -4 hours, which gives the 8:00 AM expected
     * in the last assertion of the first test.
     */
    static final Date JULY = Date.from(Instant.parse("2026-07-01T12:00:00Z"));
    /**
     * DECEMBER is the same instant IntlDateFormatTest uses; formatted in UTC it reads 12/18/26,
     * 3:04 PM, so it falls outside any northern daylight period.
     */
    static final Date DECEMBER = IntlDateFormatTest.UTC;

    @Test
    public void zonesWithTodaysDaylightRule() {
        IntlTimeZone newYork = IntlTimeZone.getTimeZone("America/New_York");
        assertEquals("America/New_York", newYork.getID());
        // The raw offset leaves daylight out: -5 h is -18,000,000 ms.
        assertEquals(-5 * 3600000, newYork.getRawOffset());
        assertTrue(newYork.useDaylightTime());
        assertTrue(newYork.inDaylightTime(JULY));
        assertFalse(newYork.inDaylightTime(DECEMBER));
        // The arguments are era, year, month, day, day of week and milliseconds into the day; 1
        // July 2026 is a Wednesday, and -5 h plus one hour of daylight gives -4 h.
        assertEquals(-4 * 3600000, newYork.getOffset(GregorianCalendar.AD, 2026, Calendar.JULY, 1, Calendar.WEDNESDAY, 0));
        // The GMT form is built from the raw offset, so it reads -05:00 even though New York's
        // rules include daylight time.
        assertEquals("GMT-05:00", newYork.getIDInGMTOffsetFormat());
        assertEquals("Eastern Standard Time", newYork.getDisplayName(false, IntlTimeZone.LONG, Locale.US));
        assertTrue(newYork.hasSameRules(IntlTimeZone.getTimeZone("America/Toronto")));
        assertFalse(newYork.hasSameRules(IntlTimeZone.getTimeZone("America/Chicago")));

        assertTrue(Arrays.asList(IntlTimeZone.getAvailableIDs()).contains("America/New_York"));
        // The int overload filters IDs by raw offset: 9 h is 32,400,000 ms, which matches Tokyo.
        assertTrue(Arrays.asList(IntlTimeZone.getAvailableIDs(9 * 3600000)).contains("Asia/Tokyo"));

        IntlPreferencesImpl prefs = new IntlPreferencesImpl(Locale.US);
        prefs.setTimeZoneID("America/New_York");
        assertTrue(IntlTimeZone.getTimeZone(prefs).hasSameRules(newYork));

        IntlDateFormat format = IntlDateFormat.getDateTimeInstance(IntlDateFormat.SHORT, IntlDateFormat.SHORT, Locale.US);
        // A new format takes the JVM default zone until setTimeZone replaces it.
        assertEquals(TimeZone.getDefault().getID(), format.getTimeZone().getID());
        format.setTimeZone(newYork);
        assertEquals("America/New_York", format.getTimeZone().getID());
        assertEquals("7/1/26, 8:00 AM", format.format(JULY));
    }

    @Test
    public void defaultZoneIsTheJvmsOwn() {
        TimeZone saved = TimeZone.getDefault();
        try {
            // IntlTimeZone's default, the JVM default and the default preferences' zone ID all
            // follow the same setting.
            IntlTimeZone.setDefault(IntlTimeZone.getTimeZone("Asia/Tokyo"));
            assertEquals("Asia/Tokyo", IntlTimeZone.getDefault().getID());
            assertEquals("Asia/Tokyo", TimeZone.getDefault().getID());
            assertEquals("Asia/Tokyo", IntlPreferencesImpl.getDefault().getTimeZoneID());

            // After the JVM default changes directly, IntlTimeZone.getDefault reports Berlin, so
            // it reads the JVM setting rather than a copy held from the earlier call.
            TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
            assertEquals("GMT+01:00", IntlTimeZone.getDefault().getIDInGMTOffsetFormat());
            IntlSimpleTimeZone wrapper = new IntlSimpleTimeZone(TimeZone.getDefault());
            assertEquals("GMT+01:00", wrapper.getIDInGMTOffsetFormat());
            // The clone of a wrapped TimeZone keeps Berlin's daylight rules, so it is in daylight
            // time in July.
            assertTrue(((IntlTimeZone) wrapper.clone()).inDaylightTime(JULY));
            assertEquals(3600000, IntlDateFormat.getDateInstance(IntlDateFormat.SHORT, Locale.US)
                .getTimeZone().getRawOffset());
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void zonesWithoutADaylightRuleKeepRawOffsetAndID() {
        IntlTimeZone kolkata = IntlTimeZone.getTimeZone("Asia/Kolkata");
        assertEquals("Asia/Kolkata", kolkata.getID());
        // Half-hour offsets print their minutes: +5:30 becomes GMT+05:30.
        assertEquals("GMT+05:30", kolkata.getIDInGMTOffsetFormat());
        assertFalse(kolkata.useDaylightTime());

        IntlPreferencesImpl prefs = new IntlPreferencesImpl(Locale.US);
        prefs.setTimeZoneID("Etc/UTC");
        assertEquals("GMT+00:00", IntlTimeZone.getTimeZone(prefs).getIDInGMTOffsetFormat());
        // getInstance(prefs) formats in the preferences' zone, so DECEMBER prints in UTC and not
        // in the JVM default.
        assertEquals("12/18/26, 3:04 PM", IntlDateFormat.getInstance(prefs).format(DECEMBER));
    }

    @Test
    public void negativeHalfHourOffsetsInGMTFormat() {
        // The minus sign applies to the whole offset, so -3:30 keeps its 30 minutes rather than
        // showing -03:-30.
        assertEquals("GMT-03:30", IntlTimeZone.getTimeZone("America/St_Johns").getIDInGMTOffsetFormat());
        // -9 × 3,600,000 - 1,800,000 = -34,200,000 ms, which is -9:30.
        assertEquals("GMT-09:30", new IntlSimpleTimeZone(-9 * 3600000 - 1800000, "Test/Minus").getIDInGMTOffsetFormat());
    }

    @Test
    public void localizedNamesAndEmptyForAZoneTheNamesLack() {
        IntlPreferencesImpl prefs = new IntlPreferencesImpl(Locale.US);
        assertEquals("Japan Standard Time", IntlTimeZone.getTimeZone("Asia/Tokyo").getLocalizedName(prefs));
        // Passing null preferences still gives a name, here the generic one rather than a
        // standard-time name.
        assertEquals("Eastern Time", IntlTimeZone.getTimeZone("America/New_York").getLocalizedName(null));
        // Cairo yields an empty string, not null.
        assertEquals("", IntlTimeZone.getTimeZone("Africa/Cairo").getLocalizedName(prefs));
    }

    @Test
    public void ownZoneWithDaylightRules() {
        // The rule fields follow SimpleTimeZone's convention: day -1 with Sunday means the last
        // Sunday of March and of October, each at 3,600,000 ms (01:00).
        IntlSimpleTimeZone zone = new IntlSimpleTimeZone(3600000, "Test/Own", Calendar.MARCH, -1, Calendar.SUNDAY,
                3600000, Calendar.OCTOBER, -1, Calendar.SUNDAY, 3600000);
        assertTrue(zone.useDaylightTime());
        assertTrue(zone.inDaylightTime(JULY));
        assertFalse(zone.inDaylightTime(DECEMBER));
        // 1 h raw plus the one-hour savings, which applies when none is given, makes 2 h.
        assertEquals(2 * 3600000, zone.getOffset(GregorianCalendar.AD, 2026, Calendar.JULY, 1, Calendar.WEDNESDAY, 0));
        assertEquals(3600000, zone.getDSTSavings());
    }

    @Test
    public void daylightRulesAndSavingsSetLater() {
        IntlSimpleTimeZone zone = new IntlSimpleTimeZone(0, "Test/Later");
        assertFalse(zone.inDaylightTime(JULY));
        // A start rule given with a day of month and no weekday means 1 June at midnight; the end
        // is 1 August at midnight.
        zone.setStartRule(Calendar.JUNE, 1, 0);
        zone.setEndRule(Calendar.AUGUST, 1, 0);
        zone.setDSTSavings(1800000);
        assertTrue(zone.inDaylightTime(JULY));
        assertFalse(zone.inDaylightTime(Date.from(Instant.parse("2026-08-02T00:00:00Z"))));
        // Raw offset 0 plus the 1,800,000 ms savings set above.
        assertEquals(1800000, zone.getOffset(GregorianCalendar.AD, 2026, Calendar.JULY, 1, Calendar.WEDNESDAY, 0));
        // Rules apply only from the start year on, so July 2026 is no longer in daylight time.
        zone.setStartYear(2027);
        assertFalse(zone.inDaylightTime(JULY));
    }
}
