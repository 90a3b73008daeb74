/*
 * Adapts java.util.GregorianCalendar to IntlCalendar. Each constructor builds or takes a
 * GregorianCalendar and stores it in the inherited calendar_. The Gregorian-only methods cast
 * calendar_ back to GregorianCalendar and delegate to it.
 */
package com.syrerio.intl;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class IntlGregorianCalendar extends IntlCalendar {

    private static final String COPYRIGHT =
        "\n\nLicensed Materials - Property of Sample Vendor Inc.\n5698-TKS\n(C) Copyright Sample Vendor Inc. 2000,2001. All rights reserved.\n\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.\n\n";

    /**
     * Same values as GregorianCalendar's era constants, for use with the era field.
     */
    public static final int BC = GregorianCalendar.BC;
    public static final int AD = GregorianCalendar.AD;

    public IntlGregorianCalendar() {
        calendar_ = new GregorianCalendar();
    }

    /**
     * month is zero-based as in GregorianCalendar, so 0 is January and 11 is December; the time
     * zone and locale are the defaults.
     */
    public IntlGregorianCalendar(int year, int month, int date) {
        calendar_ = new GregorianCalendar(year, month, date);
    }

    public IntlGregorianCalendar(int year, int month, int date, int hour,
            int minute) {
        calendar_ = new GregorianCalendar(year, month, date, hour, minute);
    }

    public IntlGregorianCalendar(int year, int month, int date, int hour,
            int minute, int second) {
        calendar_ = new GregorianCalendar(year, month, date, hour, minute,
                second);
    }

    IntlGregorianCalendar(GregorianCalendar cal) {
        // Wraps the given calendar without copying it.
        calendar_ = cal;
    }

    public IntlGregorianCalendar(IntlTimeZone zone) {
        calendar_ = new GregorianCalendar(zone.getAdapteeTimeZone());
    }

    public IntlGregorianCalendar(IntlTimeZone zone, Locale loc) {
        calendar_ = new GregorianCalendar(zone.getAdapteeTimeZone(), loc);
    }

    public IntlGregorianCalendar(Locale loc) {
        calendar_ = new GregorianCalendar(loc);
    }

    public final Date getGregorianChange() {
        return ((GregorianCalendar) calendar_).getGregorianChange();
    }

    /**
     * Follows the calendar's cutover: years before getGregorianChange use the Julian rule, so
     * 1900, which is divisible by 100 but not by 400, counts as a leap year only if it falls
     * before the change.
     */
    public boolean isLeapYear(int year) {
        return ((GregorianCalendar) calendar_).isLeapYear(year);
    }

    public void setGregorianChange(Date date) {
        ((GregorianCalendar) calendar_).setGregorianChange(date);
    }
}
