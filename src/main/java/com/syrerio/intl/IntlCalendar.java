package com.syrerio.intl;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Adapter over the java.util.Calendar held in calendar_, which every subclass constructor sets.
 * Field numbers are the Calendar field constants.
 */
public abstract class IntlCalendar {

    protected Calendar calendar_ = null;

    /**
     * A Gregorian calendar in the preferences' time zone and locale. Null prefs falls back to the
     * default preferences.
     */
    public static IntlCalendar getInstance(IntlPreferences prefs) {
        if (prefs == null) {
            prefs = IntlPreferencesImpl.getDefault();
        }

        return new IntlGregorianCalendar(IntlTimeZone.getTimeZone(prefs), prefs
                .getCulturalConventionLocale());
    }

    /**
     * Wraps the given calendar without copying. It must be a GregorianCalendar.
     */
    static IntlCalendar getInstance(Calendar cal) {
        return new IntlGregorianCalendar((GregorianCalendar) cal);
    }

    /**
     * Returns the live wrapped calendar, not a copy.
     */
    Calendar getAdapteeCalendar() {
        return calendar_;
    }

    public int get(int field) {
        return calendar_.get(field);
    }

    public void set(int field, int value) {
        calendar_.set(field, value);
    }

    public Date getTime() {
        return calendar_.getTime();
    }

    public void setTime(Date date) {
        calendar_.setTime(date);
    }

    public int getActualMinimum(int field) {
        return calendar_.getActualMinimum(field);
    }

    public int getActualMaximum(int field) {
        return calendar_.getActualMaximum(field);
    }

    public boolean isLenient() {
        return calendar_.isLenient();
    }

    public void setLenient(boolean lenient) {
        calendar_.setLenient(lenient);
    }

    /**
     * Wraps the calendar's zone through IntlTimeZone.getTimeZone(TimeZone).
     */
    public IntlTimeZone getTimeZone() {
        return IntlTimeZone.getTimeZone(calendar_.getTimeZone());
    }

    public void setTimeZone(IntlTimeZone zone) {
        calendar_.setTimeZone(zone.getAdapteeTimeZone());
    }
}
