/*
 * Tests for UilDateField. They check that it lays out month, day and year components in the order
 * of the locale's short date pattern, and that it gives back the Date it holds, including the time
 * of day. The tests also check that the day range follows the chosen month and year, and that
 * year-range changes clamp both the range and the value. The helpers build dates at 9:30 and
 * render the field's children as a row of names and separator texts.
 */
package com.syrerio.pfdk.uil.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;

import org.junit.Test;

import com.syrerio.intl.IntlPreferencesImpl;

public class UilDateFieldTest {

    static Date date(int year, int month, int day) {
        // A fixed 9:30 time of day checks that the field keeps the time part when dates are
        // compared.
        return new GregorianCalendar(year, month, day, 9, 30).getTime();
    }

    /** The field's row: the month, day and year components by name, the separators by text. */
    static List<String> row(UilDateField field) {
        List<String> row = new ArrayList<>();
        for (Component child : field.getComponents()) {
            // Every child other than the three components is cast to JLabel, so the row assumes
            // all separators are labels; the text is trimmed so padding spaces do not matter.
            row.add(child == field.getMonthJComponent() ? "month" : child == field.getDayJComponent() ? "day"
                    : child == field.getYearJComponent() ? "year" : ((JLabel) child).getText().trim());
        }
        return row;
    }

    @Test
    public void fieldsFollowTheShortPatternAndHoldTheDate() {
        UilDateField field = new UilDateField(new IntlPreferencesImpl(Locale.US), date(2026, Calendar.DECEMBER, 18));
        assertEquals(List.of("month", "/", "day", "/", "year"), row(field));
        assertEquals(date(2026, Calendar.DECEMBER, 18), field.getTime());
        field.setTime(date(2025, Calendar.MARCH, 7));
        assertEquals(date(2025, Calendar.MARCH, 7), field.getTime());
        field.invalidate();
        // Right after invalidate, the field reports itself as not valid.
        assertFalse(field.isValid());

        field.setEnabled(false);
        field.setToolTipText("Birthday");
        // Disabling and the tool tip reach the three components and the first child of the day and
        // year components, which is where their editors sit.
        for (JComponent part : new JComponent[] { field.getMonthJComponent(), field.getDayJComponent(), field.getYearJComponent(),
                (JComponent) field.getDayJComponent().getComponent(0), (JComponent) field.getYearJComponent().getComponent(0) }) {
            assertFalse(part.isEnabled());
            assertEquals("Birthday", part.getToolTipText());
        }

        UilDateField german = new UilDateField(new IntlPreferencesImpl(Locale.GERMANY), date(2026, Calendar.DECEMBER, 18));
        // The German short pattern puts day first and uses dots as separators.
        assertEquals(List.of("day", ".", "month", ".", "year"), row(german));
    }

    @Test
    public void dayRangeFollowsMonthAndYear() {
        // 31 January is chosen so that moving to February must clamp the day.
        UilDateField field = new UilDateField(new IntlPreferencesImpl(Locale.US), date(2024, Calendar.JANUARY, 31));
        UilIntegerValueComponent day = (UilIntegerValueComponent) field.getDayJComponent();
        ((JComboBox) field.getMonthJComponent()).setSelectedIndex(Calendar.FEBRUARY);
        assertEquals(29, day.getMaximumValue());
        // 2024 is a leap year, so day 31 is clamped to 29.
        assertEquals(date(2024, Calendar.FEBRUARY, 29), field.getTime());

        UilIntegerValueComponentTest.enter((UilIntegerValueComponent) field.getYearJComponent(), "2023");
        assertEquals(28, day.getMaximumValue());
        // 2023 is not a leap year: the maximum drops to 28 and day 29 is pulled down with it.
        assertEquals(date(2023, Calendar.FEBRUARY, 28), field.getTime());

        field.setTime(date(2024, Calendar.FEBRUARY, 29));
        // Going from 28 Feb 2023 to 29 Feb 2024 keeps the 29, so the year takes effect before the
        // day is checked against its range; otherwise the day would end at 28.
        assertEquals(date(2024, Calendar.FEBRUARY, 29), field.getTime());
    }

    @Test
    public void yearRangeIsClampedAndForcingMakesAComboBox() {
        UilDateField field = new UilDateField(new IntlPreferencesImpl(Locale.US), date(2024, Calendar.JANUARY, 31));
        UilIntegerValueComponent year = (UilIntegerValueComponent) field.getYearJComponent();
        field.setYearRange(-5, 30);
        // A minimum below 1 is raised to 1.
        assertEquals(1, year.getMinimumValue());
        assertEquals(30, year.getMaximumValue());
        // The range 1–30 gives a combo box for the year.
        assertEquals(JComboBox.class, year.getComponentType());
        // Year 2024 lies above the new maximum and is forced down to 30.
        assertEquals(date(30, Calendar.JANUARY, 31), field.getTime());

        field.setForceValueToRange(false);
        field.setYearRange(2000, 2050);
        // With forcing off, the range 2000–2050 gives a text field.
        assertEquals(javax.swing.JTextField.class, year.getComponentType());
    }
}
