package com.syrerio.intl;

import java.util.Locale;

/**
 * A user's cultural preferences, from which the formats, calendars and time zones are built.
 * Styles are the IntlDateFormat style constants.
 */
public interface IntlPreferences {

    public int getDefaultDateStyle();

    public int getDefaultTimeStyle();

    public Locale getCulturalConventionLocale();

    public String getAMString();

    public String getPMString();

    public String getCurrencySymbol();

    public String getInternationalCurrencySymbol();

    public char getDecimalSeparator();

    public char getGroupingSeparator();

    public char getMonetaryDecimalSeparator();

    public char getMinusSign();

    public char getPercent();

    public char getZeroDigit();

    public String getTimeZoneID();

    public String getDatePattern(int style);

    public String getTimePattern(int style);
}
