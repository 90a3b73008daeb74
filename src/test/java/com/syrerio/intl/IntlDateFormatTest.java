/*
 * Checks date formats, symbols and calendars against two fixed instants. Because LOCAL is built
 * and formatted in the same JVM zone, it always prints 15:04. UTC is formatted through a Tokyo
 * zone, so its date becomes 19 December and its time 00:04. The tests cover the locale and
 * preference factories, pattern overrides, custom symbols and pattern letters, the two-digit year
 * window, leap-year rules, lenient parsing through a shared calendar, and clones that must leave
 * their originals alone.
 */
package com.syrerio.intl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.text.ParseException;
import java.time.Instant;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;

public class IntlDateFormatTest {

    /** 18 Dec 2026 15:04:05 in the JVM's default zone, which the locale factories use. */
    static final Date LOCAL = new GregorianCalendar(2026, Calendar.DECEMBER, 18, 15, 4, 5).getTime();
    /** 18 Dec 2026 15:04:05 UTC: 19 Dec 00:04:05 in Tokyo. */
    static final Date UTC = Date.from(Instant.parse("2026-12-18T15:04:05Z"));

    /**
     * US conventions with a Tokyo zone, so the results do not depend on the JVM's zone.
     */
    static IntlPreferencesImpl usInTokyo() {
        IntlPreferencesImpl prefs = new IntlPreferencesImpl(Locale.US);
        prefs.setTimeZoneID("Asia/Tokyo");
        return prefs;
    }

    @Test
    public void localeFactoriesFormatTheirOwnPartAndParse() throws ParseException {
        // SHORT gives a two-digit year and a 12-hour clock without seconds for the US locale.
        assertEquals("12/18/26", IntlDateFormat.getDateInstance(IntlDateFormat.SHORT, Locale.US).format(LOCAL));
        assertEquals("3:04 PM", IntlDateFormat.getTimeInstance(IntlDateFormat.SHORT, Locale.US).format(LOCAL));
        IntlDateFormat dateTime = IntlDateFormat.getDateTimeInstance(IntlDateFormat.MEDIUM, IntlDateFormat.MEDIUM, Locale.US);
        assertEquals("Dec 18, 2026, 3:04:05 PM", dateTime.format(LOCAL));
        // Parsing the printed text in the same zone gives back the exact Date, seconds included.
        assertEquals(LOCAL, dateTime.parse("Dec 18, 2026, 3:04:05 PM"));

        // A format given this calendar works in its zone, so UTC prints as 19 December, 00:04.
        IntlCalendar tokyo = new IntlGregorianCalendar(IntlTimeZone.getTimeZone("Asia/Tokyo"), Locale.US);
        assertEquals("12/19/26", IntlDateFormat.getDateInstance(IntlDateFormat.SHORT, Locale.US, tokyo).format(UTC));
        assertEquals("12:04 AM", IntlDateFormat.getTimeInstance(IntlDateFormat.SHORT, Locale.US, tokyo).format(UTC));
        assertEquals("Saturday, December 19, 2026, 12:04 AM", IntlDateFormat.getDateTimeInstance(IntlDateFormat.FULL,
                IntlDateFormat.SHORT, Locale.US, tokyo).format(UTC));
    }

    @Test
    public void preferencesGiveLocaleStylesAmPmAndZone() {
        IntlPreferencesImpl prefs = usInTokyo();
        prefs.setDefaultDateStyle(IntlDateFormat.FULL);
        prefs.setDefaultTimeStyle(IntlDateFormat.SHORT);
        prefs.setAMString("morning");
        prefs.setPMString("evening");

        // The preference defaults pick a FULL date with a SHORT time; 00:04 is before noon, so the
        // AM text becomes "morning".
        assertEquals("Saturday, December 19, 2026, 12:04 morning", IntlDateFormat.getDateTimeInstance(prefs).format(UTC));
        assertEquals("Saturday, December 19, 2026", IntlDateFormat.getDateInstance(prefs).format(UTC));
        assertEquals("12:04 morning", IntlDateFormat.getTimeInstance(prefs).format(UTC));
        // UTC plus 21 hours is 12:04 UTC on 19 December, which is 21:04 in Tokyo; getInstance uses
        // SHORT date and SHORT time here, not the FULL default.
        assertEquals("12/19/26, 9:04 evening", IntlDateFormat.getInstance(prefs).format(new Date(UTC.getTime() + 21 * 3600000L)));
        // The zone comes from the preferences' ID, not from the JVM.
        assertEquals("Asia/Tokyo", IntlDateFormat.getDateInstance(prefs).getTimeZone().getID());
    }

    @Test
    public void patternOverridesWinOverTheLocalesPatterns() {
        IntlPreferencesImpl prefs = usInTokyo();
        // Overrides are set only for SHORT date, SHORT time and the SHORT/LONG pair; all other
        // styles keep the locale's patterns.
        prefs.setDatePatternOverride(IntlDateFormat.SHORT, "yyyy-MM-dd");
        prefs.setTimePatternOverride(IntlDateFormat.SHORT, "HH.mm");
        prefs.setDateTimePatternOverride(IntlDateFormat.SHORT, IntlDateFormat.LONG, "dd/MM HH:mm:ss");

        assertEquals("2026-12-19", IntlDateFormat.getDateInstance(prefs, IntlDateFormat.SHORT).format(UTC));
        // MEDIUM has no override, so the US medium pattern applies.
        assertEquals("Dec 19, 2026", IntlDateFormat.getDateInstance(prefs, IntlDateFormat.MEDIUM).format(UTC));
        assertEquals("00.04", IntlDateFormat.getTimeInstance(prefs, IntlDateFormat.SHORT).format(UTC));
        // The pair's own override is used whole, not built from the date and time overrides.
        assertEquals("19/12 00:04:05", IntlDateFormat.getDateTimeInstance(prefs, IntlDateFormat.SHORT, IntlDateFormat.LONG).format(UTC));
        // SHORT/SHORT has no pair override and prints the locale's pattern, not the SHORT date and
        // time overrides joined together.
        assertEquals("12/19/26, 12:04 AM", IntlDateFormat.getDateTimeInstance(prefs, IntlDateFormat.SHORT, IntlDateFormat.SHORT).format(UTC));
    }

    @Test
    public void ownPatternsAndSymbols() throws ParseException {
        IntlDateFormatSymbols symbols = new IntlDateFormatSymbols(Locale.US);
        assertEquals("December", symbols.getMonths()[Calendar.DECEMBER]);
        assertEquals("Fri", symbols.getShortWeekdays()[Calendar.FRIDAY]);
        // The months array has a thirteenth, empty entry, and weekdays start at index 1 because
        // Calendar.SUNDAY is 1.
        symbols.setMonths(new String[] { "I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX", "X", "XI", "XII", "" });
        symbols.setWeekdays(new String[] { "", "Sun", "Mon", "Tue", "Wed", "Thu", "Fri!", "Sat" });
        symbols.setEras(new String[] { "before", "after" });
        symbols.setAmPmStrings(new String[] { "am", "pm" });

        IntlSimpleDateFormat f = new IntlSimpleDateFormat("EEEE d MMMM yyyy G h a", symbols);
        // Every text field comes from the replaced symbols: EEEE uses the changed Friday text, G
        // the "after" era, a the "pm" string.
        assertEquals("Fri! 18 XII 2026 after 3 pm", f.format(LOCAL));
        assertEquals("EEEE d MMMM yyyy G h a", f.toPattern());

        // Only the year letter changes, to 'j', so "jj" in a localized pattern means the standard
        // "yy".
        symbols.setLocalPatternChars("GjMdkHmsSEDFwWahKzZYuXL");
        f.setDateFormatSymbols(symbols);
        f.applyLocalizedPattern("dd.MM.jj");
        assertEquals("dd.MM.yy", f.toPattern());
        assertEquals("dd.MM.jj", f.toLocalizedPattern());

        // With the window starting 1950-01-01, "49" maps to 2049 and "50" to 1950.
        f.set2DigitYearStart(new GregorianCalendar(1950, Calendar.JANUARY, 1).getTime());
        assertEquals(new GregorianCalendar(2049, Calendar.MARCH, 1).getTime(), f.parse("01.03.49"));
        assertEquals(new GregorianCalendar(1950, Calendar.MARCH, 1).getTime(), f.parse("01.03.50"));
    }

    @Test
    public void calendarsAndAFormatsCalendar() throws ParseException {
        // Leap day 2024; changing the year to 2023 lets the lenient calendar roll 29 February to 1
        // March, keeping the time.
        IntlGregorianCalendar leapDay = new IntlGregorianCalendar(2024, Calendar.FEBRUARY, 29, 10, 30, 15);
        assertEquals(29, leapDay.getActualMaximum(Calendar.DAY_OF_MONTH));
        leapDay.set(Calendar.YEAR, 2023);
        assertEquals(Calendar.MARCH, leapDay.get(Calendar.MONTH));
        assertEquals(1, leapDay.get(Calendar.DAY_OF_MONTH));
        assertEquals(15, leapDay.get(Calendar.SECOND));

        assertTrue(leapDay.isLeapYear(2024));
        assertFalse(leapDay.isLeapYear(1900));
        // 1500 counts as a leap year under the Julian rule, which holds before the default
        // Gregorian change.
        assertTrue(leapDay.isLeapYear(1500));
        // The earliest possible change date makes the calendar Gregorian throughout, so 1500,
        // divisible by 100 but not 400, is no longer leap.
        leapDay.setGregorianChange(new Date(Long.MIN_VALUE));
        assertFalse(leapDay.isLeapYear(1500));

        IntlCalendar tokyo = IntlCalendar.getInstance(usInTokyo());
        tokyo.setTime(UTC);
        assertEquals(19, tokyo.get(Calendar.DAY_OF_MONTH));
        assertEquals(0, tokyo.get(Calendar.HOUR_OF_DAY));

        IntlDateFormat f = IntlDateFormat.getDateInstance(IntlDateFormat.SHORT, Locale.US);
        // The format keeps the very instance given, so changes to the format's leniency show in
        // tokyo.
        f.setCalendar(tokyo);
        assertSame(tokyo, f.getCalendar());
        assertEquals("12/19/26", f.format(UTC));

        assertTrue(f.isLenient());
        // Lenient parsing reads day 32 of December 2026 as 1 January 2027.
        assertEquals("1/1/27", f.format(f.parse("12/32/26")));
        f.setLenient(false);
        // Leniency set on the format is seen through the calendar it shares.
        assertFalse(tokyo.isLenient());
        assertThrows(ParseException.class, () -> f.parse("12/32/26"));
    }

    @Test
    public void clonesChangeWithoutChangingTheirOriginals() {
        IntlSimpleDateFormat date = new IntlSimpleDateFormat("yyyy", Locale.US);
        IntlSimpleDateFormat dateClone = (IntlSimpleDateFormat) date.clone();
        dateClone.applyPattern("MM");
        assertEquals("yyyy", date.toPattern());
        assertNotEquals(date, dateClone);

        IntlDecimalFormat number = new IntlDecimalFormat("0.0");
        IntlDecimalFormat numberClone = (IntlDecimalFormat) number.clone();
        // The clone's multiplier and symbols change alone; with "0.0" and multiplier 100, 0.025
        // becomes 2.5, printed with the '|' separator.
        numberClone.setMultiplier(100);
        assertEquals(1, number.getMultiplier());
        char separator = number.getDecimalFormatSymbols().getDecimalSeparator();
        IntlPreferencesImpl prefs = new IntlPreferencesImpl(Locale.US);
        prefs.setDecimalSeparator('|');
        numberClone.applyPreferences(prefs);
        assertEquals("2|5", numberClone.format(0.025));
        assertEquals(separator, number.getDecimalFormatSymbols().getDecimalSeparator());

        IntlDateFormat format = IntlDateFormat.getDateInstance(IntlDateFormat.MEDIUM, Locale.US);
        assertTrue(format.isLenient());
        // The original's number format is fetched before cloning; afterwards the clone's number
        // format gets grouping, and the original still prints the year ungrouped.
        format.getNumberFormat();
        IntlDateFormat formatClone = (IntlDateFormat) format.clone();
        formatClone.setLenient(false);
        formatClone.setTimeZone(IntlTimeZone.getTimeZone("Asia/Tokyo"));
        formatClone.getNumberFormat().setGroupingUsed(true);
        // The clone uses Tokyo, so the date is 19 December, and grouping splits the year into
        // 2,026.
        assertEquals("Dec 19, 2,026", formatClone.format(UTC));
        assertTrue(format.isLenient());
        assertEquals(TimeZone.getDefault().getID(), format.getTimeZone().getID());
        assertEquals("Dec 18, 2026", format.format(LOCAL));

        // An offset of 3600000 ms is one hour; the clone's new offset and ID must not reach the
        // original.
        IntlSimpleTimeZone zone = new IntlSimpleTimeZone(3600000, "Test/One");
        IntlSimpleTimeZone zoneClone = (IntlSimpleTimeZone) zone.clone();
        zoneClone.setRawOffset(0);
        zoneClone.setID("Test/Zero");
        assertEquals(3600000, zone.getRawOffset());
        assertEquals("Test/One", zone.getID());
    }
}
