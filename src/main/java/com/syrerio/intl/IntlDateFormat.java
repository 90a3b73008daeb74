/*
 * Wraps a java.text.DateFormat in format_ and passes formatting, parsing, equality and hashing
 * straight to it. Its calendar and number format are exposed through IntlCalendar and
 * IntlNumberFormat wrappers, which are built lazily from format_'s own objects. Static factories
 * get an instance from the JDK DateFormat factories and turn it into an IntlSimpleDateFormat
 * through getInstance(DateFormat). The IntlPreferences factories take the locale from the
 * preferences, install the preference calendar and time zone, and apply a pattern override last
 * when the preferences hold one.
 */
package com.syrerio.intl;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.Format;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class IntlDateFormat extends Format {

    private static final String COPYRIGHT =
        "\n\nLicensed Materials - Property of Sample Vendor Inc.\n5698-TKS\n(C) Copyright Sample Vendor Inc. 2000,2001. All rights reserved.\n\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.\n\n";

    /**
     * The wrapped formatter that does all formatting and parsing; subclasses must set it before
     * use, since most methods here dereference it.
     */
    protected DateFormat format_ = null;
    /**
     * Null until getCalendar builds it from format_'s calendar or setCalendar stores one.
     */
    protected IntlCalendar calendar_ = null;
    /**
     * Follows the same lazy rule as calendar_, built by getNumberFormat from format_'s number
     * format.
     */
    protected IntlNumberFormat numberFormat_ = null;

    /**
     * Field ids with the same values as DateFormat's constants of the same names, so they can go
     * into a FieldPosition passed to format.
     */
    public static final int ERA_FIELD = 0;
    public static final int YEAR_FIELD = 1;
    public static final int MONTH_FIELD = 2;
    public static final int DATE_FIELD = 3;
    public static final int HOUR_OF_DAY1_FIELD = 4;
    public static final int HOUR_OF_DAY0_FIELD = 5;
    public static final int MINUTE_FIELD = 6;
    public static final int SECOND_FIELD = 7;
    public static final int MILLISECOND_FIELD = 8;
    public static final int DAY_OF_WEEK_FIELD = 9;
    public static final int DAY_OF_YEAR_FIELD = 10;
    public static final int DAY_OF_WEEK_IN_MONTH_FIELD = 11;
    public static final int WEEK_OF_YEAR_FIELD = 12;
    public static final int WEEK_OF_MONTH_FIELD = 13;
    public static final int AM_PM_FIELD = 14;
    public static final int HOUR1_FIELD = 15;
    public static final int HOUR0_FIELD = 16;
    public static final int TIMEZONE_FIELD = 17;

    /**
     * Aliases of the DateFormat style constants, so a style passes unchanged to the DateFormat
     * factories below.
     */
    public static final int FULL = DateFormat.FULL;
    public static final int LONG = DateFormat.LONG;
    public static final int MEDIUM = DateFormat.MEDIUM;
    public static final int SHORT = DateFormat.SHORT;
    public static final int DEFAULT = DateFormat.DEFAULT;

    protected IntlDateFormat() {
    }

    /**
     * The calendar is set before the time zone because setTimeZone goes through getCalendar(),
     * which by then returns the new calendar. In the other order the zone would be set on the
     * calendar that is about to be replaced.
     */
    protected void applyPreferences(IntlPreferences prefs) {
        // Apply the calendar and time zone.
        setCalendar(IntlCalendar.getInstance(prefs));
        setTimeZone(IntlTimeZone.getTimeZone(prefs));
    }

    /**
     * Copies format_ so the clone's pattern and settings are not shared with the original. The
     * calendar and number format wrappers are dropped, so they are made anew over the copy's own.
     */
    public Object clone() {
        IntlDateFormat f = (IntlDateFormat) super.clone();
        f.format_ = (DateFormat) format_.clone();
        f.calendar_ = null;
        f.numberFormat_ = null;
        return f;
    }

    /**
     * Equality and hashCode both use only format_, so two wrappers are equal exactly when their
     * wrapped formatters are, and the two methods stay consistent.
     */
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        if ((obj instanceof IntlDateFormat) == false)
            return false;

        IntlDateFormat other = (IntlDateFormat) obj;
        return format_.equals(other.format_);
    }

    /**
     * Format.format(Object) calls this overload, and it is final so that path always reaches
     * format_, which decides what object types it accepts.
     */
    public final StringBuffer format(Object obj, StringBuffer toAppendTo,
            FieldPosition pos) {
        return format_.format(obj, toAppendTo, pos);
    }

    public final String format(Date date) {
        return format_.format(date);
    }

    public StringBuffer format(Date date, StringBuffer toAppendTo,
            FieldPosition fieldPosition) {
        return format_.format(date, toAppendTo, fieldPosition);
    }

    /**
     * Returns the wrapped formatter itself, not a copy, so package code that changes it changes
     * this wrapper's behavior too.
     */
    DateFormat getAdapteeDateFormat() {
        return format_;
    }

    public static Locale[] getAvailableLocales() {
        return DateFormat.getAvailableLocales();
    }

    /**
     * Built on first use over format_'s calendar. getTimeZone, isLenient, setLenient and
     * setTimeZone all go through here, so they work even when no calendar was ever set.
     */
    public IntlCalendar getCalendar() {
        if (calendar_ == null) {
            // Create a calendar on demand.
            calendar_ = IntlCalendar.getInstance(format_.getCalendar());
        }
        return calendar_;
    }

    public static final IntlDateFormat getDateInstance() {
        return getInstance(DateFormat.getDateInstance());
    }

    public static final IntlDateFormat getDateInstance(int style) {
        return getInstance(DateFormat.getDateInstance(style));
    }

    public static final IntlDateFormat getDateInstance(int style, Locale loc) {
        return getInstance(DateFormat.getDateInstance(style, loc));
    }

    /**
     * The given calendar replaces the locale's default one through setCalendar after creation; a
     * null cal throws NullPointerException there.
     */
    public static final IntlDateFormat getDateInstance(int style, Locale loc,
            IntlCalendar cal) {
        IntlDateFormat f = getInstance(DateFormat.getDateInstance(style, loc));
        f.setCalendar(cal);
        return f;
    }

    /**
     * Null prefs are replaced by the defaults here, before the default style is read from them.
     */
    public static final IntlDateFormat getDateInstance(IntlPreferences prefs) {
        if (prefs == null) {
            prefs = IntlPreferencesImpl.getDefault();
        }

        int style = prefs.getDefaultDateStyle();
        return getDateInstance(prefs, style);
    }

    public static final IntlDateFormat getDateInstance(IntlPreferences prefs,
            int style) {
        if (prefs == null) {
            prefs = IntlPreferencesImpl.getDefault();
        }

        // The cast holds because getInstance(DateFormat) always builds an IntlSimpleDateFormat;
        // applyPattern is not declared on this class.
        IntlSimpleDateFormat f = (IntlSimpleDateFormat) getInstance(DateFormat
                .getDateInstance(style, prefs
                        .getCulturalConventionLocale()));
        f.applyPreferences(prefs);

        // prefs must be an IntlPreferencesImpl, or this cast throws ClassCastException. A null
        // result means there is no override, so the locale's pattern for the style stays.
        String pattern = ((IntlPreferencesImpl) prefs)
                .getDatePatternOverride(style);
        if (pattern != null) {
            // Apply the date pattern.
            f.applyPattern(pattern);
        }

        return f;
    }

    public static final IntlDateFormat getDateTimeInstance() {
        return getInstance(DateFormat.getDateTimeInstance());
    }

    public static final IntlDateFormat getDateTimeInstance(int dateStyle,
            int timeStyle) {
        return getInstance(DateFormat.getDateTimeInstance(dateStyle, timeStyle));
    }

    public static final IntlDateFormat getDateTimeInstance(int dateStyle,
            int timeStyle, Locale loc) {
        return getInstance(DateFormat.getDateTimeInstance(dateStyle, timeStyle,
                loc));
    }

    public static final IntlDateFormat getDateTimeInstance(int dateStyle,
            int timeStyle, Locale loc, IntlCalendar cal) {
        IntlDateFormat f = getInstance(DateFormat.getDateTimeInstance(dateStyle,
                timeStyle, loc));
        f.setCalendar(cal);
        return f;
    }

    public static final IntlDateFormat getDateTimeInstance(
            IntlPreferences prefs) {
        if (prefs == null) {
            prefs = IntlPreferencesImpl.getDefault();
        }

        int dateStyle = prefs.getDefaultDateStyle();
        int timeStyle = prefs.getDefaultTimeStyle();

        return getDateTimeInstance(prefs, dateStyle, timeStyle);
    }

    public static final IntlDateFormat getDateTimeInstance(
            IntlPreferences prefs, int dateStyle, int timeStyle) {
        if (prefs == null) {
            prefs = IntlPreferencesImpl.getDefault();
        }

        // Follows the same steps as getDateInstance(prefs, style), with the locale's combined date
        // and time pattern and an override keyed by both styles.
        IntlSimpleDateFormat f = (IntlSimpleDateFormat) getInstance(DateFormat
                .getDateTimeInstance(dateStyle, timeStyle, prefs
                        .getCulturalConventionLocale()));
        f.applyPreferences(prefs);

        String pattern = ((IntlPreferencesImpl) prefs)
                .getDateTimePatternOverride(dateStyle, timeStyle);
        if (pattern != null) {
            // Apply the date/time pattern.
            f.applyPattern(pattern);
        }

        return f;
    }

    public static final IntlDateFormat getInstance() {
        return getInstance(DateFormat.getInstance());
    }

    /**
     * Creates an IntlDateFormat from a DateFormat instance.
     */
    static IntlDateFormat getInstance(DateFormat format) {
        // Always use a simple date format.
        return new IntlSimpleDateFormat((SimpleDateFormat) format);
    }

    /**
     * Uses SHORT for both date and time, as DateFormat.getInstance does; null prefs are handled by
     * the method it calls.
     */
    public static final IntlDateFormat getInstance(IntlPreferences prefs) {
        return getDateTimeInstance(prefs, IntlDateFormat.SHORT,
                IntlDateFormat.SHORT);
    }

    public IntlNumberFormat getNumberFormat() {
        if (numberFormat_ == null) {
            // Create instance on demand.
            numberFormat_ = IntlNumberFormat
                    .getInstance(format_.getNumberFormat());
        }
        return numberFormat_;
    }

    public static final IntlDateFormat getTimeInstance() {
        return getInstance(DateFormat.getTimeInstance());
    }

    public static final IntlDateFormat getTimeInstance(int style) {
        return getInstance(DateFormat.getTimeInstance(style));
    }

    public static final IntlDateFormat getTimeInstance(int style, Locale loc) {
        return getInstance(DateFormat.getTimeInstance(style, loc));
    }

    public static final IntlDateFormat getTimeInstance(int style, Locale loc,
            IntlCalendar cal) {
        IntlDateFormat f = getInstance(DateFormat.getTimeInstance(style, loc));
        f.setCalendar(cal);
        return f;
    }

    public static final IntlDateFormat getTimeInstance(IntlPreferences prefs) {
        if (prefs == null) {
            prefs = IntlPreferencesImpl.getDefault();
        }

        int style = prefs.getDefaultTimeStyle();
        return getTimeInstance(prefs, style);
    }

    public static final IntlDateFormat getTimeInstance(IntlPreferences prefs,
            int style) {
        if (prefs == null) {
            prefs = IntlPreferencesImpl.getDefault();
        }

        // Follows the same steps as getDateInstance(prefs, style), using the locale's time pattern
        // and the time pattern override.
        IntlSimpleDateFormat f = (IntlSimpleDateFormat) getInstance(DateFormat
                .getTimeInstance(style, prefs
                        .getCulturalConventionLocale()));
        f.applyPreferences(prefs);

        String pattern = ((IntlPreferencesImpl) prefs)
                .getTimePatternOverride(style);
        if (pattern != null) {
            // Apply the time pattern.
            f.applyPattern(pattern);
        }

        return f;
    }

    public IntlTimeZone getTimeZone() {
        return getCalendar().getTimeZone();
    }

    public int hashCode() {
        return format_.hashCode();
    }

    public boolean isLenient() {
        return getCalendar().isLenient();
    }

    public Date parse(String text) throws ParseException {
        return format_.parse(text);
    }

    /**
     * On failure the JDK returns null, leaves pos's index unchanged and sets its error index
     * instead.
     */
    public Date parse(String text, ParsePosition pos) {
        return format_.parse(text, pos);
    }

    /**
     * Returns the same Date as parse(text, pos), so Format.parseObject(String) also works through
     * format_.
     */
    public Object parseObject(String text, ParsePosition pos) {
        return format_.parse(text, pos);
    }

    /**
     * newCalendar must not be null. The wrapper is stored and its adaptee becomes format_'s
     * calendar, which keeps the two paired for getCalendar and the getters built on it.
     */
    public void setCalendar(IntlCalendar newCalendar) {
        calendar_ = newCalendar;
        format_.setCalendar(calendar_.getAdapteeCalendar());
    }

    public void setLenient(boolean lenient) {
        getCalendar().setLenient(lenient);
    }

    /**
     * Pairs the wrapper with format_ the same way setCalendar does; the wrapped formatter then
     * uses this number format for the numeric fields of dates. newNumberFormat must not be null.
     */
    public void setNumberFormat(IntlNumberFormat newNumberFormat) {
        numberFormat_ = newNumberFormat;
        format_.setNumberFormat(numberFormat_.getAdapteeNumberFormat());
    }

    /**
     * Sets the zone on the wrapper returned by getCalendar, which creates that wrapper first if
     * needed.
     */
    public void setTimeZone(IntlTimeZone zone) {
        getCalendar().setTimeZone(zone);
    }
}
