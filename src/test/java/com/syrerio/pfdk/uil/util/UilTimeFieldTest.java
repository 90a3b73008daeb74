/*
 * Tests for UilTimeField. They cover the 12-hour layout with an AM/PM combo box for the US locale
 * and the 24-hour layout without one for Germany. They check that edits to hour, AM/PM, seconds
 * and milliseconds flow back into getTime. All times share one fixed date, so the comparisons also
 * check that the field keeps the date part.
 */
package com.syrerio.pfdk.uil.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import javax.swing.JComboBox;

import org.junit.Test;

import com.syrerio.intl.IntlPreferencesImpl;

public class UilTimeFieldTest {

    static Date time(int hour, int minute, int second, int millisecond) {
        Calendar calendar = new GregorianCalendar(2026, Calendar.DECEMBER, 18, hour, minute, second);
        // The calendar constructor takes no milliseconds, so they are set separately so that a
        // non-zero value can be tested.
        calendar.set(Calendar.MILLISECOND, millisecond);
        return calendar.getTime();
    }

    static UilIntegerValueComponent hours(UilTimeField field) {
        return (UilIntegerValueComponent) field.getHoursJComponent();
    }

    @Test
    public void twelveHourFieldShowsHourAndAmPmAndGivesTheTimeBack() {
        UilTimeField field = new UilTimeField(new IntlPreferencesImpl(Locale.US), time(15, 4, 5, 0));
        JComboBox amPm = (JComboBox) field.getAmPmJComponent();
        // 15:04 shows as hour 3 with PM selected.
        assertEquals(3, hours(field).getIntegerValue());
        assertEquals("PM", amPm.getSelectedItem());
        assertEquals(4, ((UilIntegerValueComponent) field.getMinutesJComponent()).getIntegerValue());
        assertEquals(time(15, 4, 5, 0), field.getTime());

        UilIntegerValueComponentTest.enter(hours(field), "9");
        // Index 0 of the AM/PM combo is AM, so hour 9 then means 09:04:05.
        amPm.setSelectedIndex(0);
        assertEquals(time(9, 4, 5, 0), field.getTime());
        field.setTime(time(0, 30, 0, 0));
        // Half past midnight shows as 12 AM, not 0.
        assertEquals(12, hours(field).getIntegerValue());
        assertEquals("AM", amPm.getSelectedItem());
    }

    @Test
    public void twentyFourHourFieldHasNoAmPm() {
        UilTimeField field = new UilTimeField(new IntlPreferencesImpl(Locale.GERMANY), time(15, 4, 5, 0));
        // In the 24-hour layout the hours run 0–23 and hold 15 directly.
        assertEquals(0, hours(field).getMinimumValue());
        assertEquals(23, hours(field).getMaximumValue());
        assertEquals(15, hours(field).getIntegerValue());
        // The AM/PM component still exists but is not one of the field's children.
        assertFalse(Arrays.asList(field.getComponents()).contains(field.getAmPmJComponent()));
        assertEquals(time(15, 4, 5, 0), field.getTime());
    }

    @Test
    public void millisecondsShowSecondsTooAndReachTheTime() {
        UilTimeField field = new UilTimeField(new IntlPreferencesImpl(Locale.GERMANY), time(15, 4, 5, 6));
        field.setShowMilliseconds(true);
        // Turning on milliseconds also turns on seconds.
        assertTrue(field.getShowSeconds());
        Component[] children = field.getComponents();
        assertTrue(Arrays.asList(children).contains(field.getSecondsJComponent()));
        assertTrue(Arrays.asList(children).contains(field.getMillisecondsJComponent()));

        UilIntegerValueComponentTest.enter((UilIntegerValueComponent) field.getSecondsJComponent(), "59");
        UilIntegerValueComponentTest.enter((UilIntegerValueComponent) field.getMillisecondsJComponent(), "250");
        // Both entered values reach getTime, replacing the 5 s and 6 ms the field started with.
        assertEquals(time(15, 4, 59, 250), field.getTime());
    }
}
