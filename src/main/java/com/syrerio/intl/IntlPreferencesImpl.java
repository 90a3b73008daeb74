/*
 * Each instance copies what it needs from its locale when it is built: the AM and PM strings come
 * from the locale's DateFormatSymbols, and the currency, separator, sign, percent and zero-digit
 * values come from its DecimalFormatSymbols. The zone ID is the JVM default at that same moment.
 * Each setter overwrites one field and nothing is recomputed later, since the locale itself has no
 * setter. Only the date and time patterns are resolved on read, with the per-style override
 * checked first; the date-time, number, currency and percent overrides are handed out raw.
 */
package com.syrerio.intl;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Preferences whose values start from a locale's JDK conventions and the JVM's default time zone,
 * and can each be set. A pattern override is null until set, which keeps the locale's pattern.
 */
public class IntlPreferencesImpl implements IntlPreferences {

    /**
     * Kept as given and never reassigned, so both pattern lookups always use the locale passed to
     * the constructor.
     */
    private Locale locale_;
    /**
     * DateFormat.DEFAULT equals MEDIUM (2), so a default style reads the MEDIUM slot of the
     * override arrays.
     */
    private int defaultDateStyle_ = DateFormat.DEFAULT;
    private int defaultTimeStyle_ = DateFormat.DEFAULT;
    private String amString_;
    private String pmString_;
    private String currencySymbol_;
    private String internationalCurrencySymbol_;
    private char decimalSeparator_;
    private char groupingSeparator_;
    private char monetaryDecimalSeparator_;
    private char minusSign_;
    private char percent_;
    private char zeroDigit_;
    /**
     * Read once when the object is built, so a later TimeZone.setDefault leaves existing
     * preferences on the zone they started with.
     */
    private String timeZoneID_ = TimeZone.getDefault().getID();

    /**
     * Indexed by the style constants, FULL (0) to SHORT (3).
     */
    private String[] datePatternOverrides_ = new String[4];
    /**
     * Indexed like the date overrides; a null slot means getTimePattern uses the locale's time
     * pattern.
     */
    private String[] timePatternOverrides_ = new String[4];
    /**
     * Indexed [dateStyle][timeStyle], one override per pair, so SHORT date with LONG time is
     * independent of SHORT with SHORT.
     */
    private String[][] dateTimePatternOverrides_ = new String[4][4];
    /**
     * These three start null and, unlike the date and time patterns, get no locale fallback in
     * this class.
     */
    private String currencyPatternOverride_ = null;
    private String numberPatternOverride_ = null;
    private String percentPatternOverride_ = null;

    public IntlPreferencesImpl(Locale locale) {
        locale_ = locale;
        // getAmPmStrings gives AM at index 0 and PM at index 1.
        String[] amPm = new DateFormatSymbols(locale).getAmPmStrings();
        amString_ = amPm[0];
        pmString_ = amPm[1];
        // Its values are copied out as chars and strings, so this symbols object is not kept.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(locale);
        currencySymbol_ = symbols.getCurrencySymbol();
        internationalCurrencySymbol_ = symbols.getInternationalCurrencySymbol();
        decimalSeparator_ = symbols.getDecimalSeparator();
        groupingSeparator_ = symbols.getGroupingSeparator();
        monetaryDecimalSeparator_ = symbols.getMonetaryDecimalSeparator();
        minusSign_ = symbols.getMinusSign();
        percent_ = symbols.getPercent();
        zeroDigit_ = symbols.getZeroDigit();
    }

    /**
     * Returns new preferences for the default locale on each call.
     */
    public static IntlPreferencesImpl getDefault() {
        // The default locale is read at call time, so a later Locale.setDefault shows only in
        // instances created after it.
        return new IntlPreferencesImpl(Locale.getDefault());
    }

    public Locale getCulturalConventionLocale() {
        return locale_;
    }

    public int getDefaultDateStyle() {
        return defaultDateStyle_;
    }

    public void setDefaultDateStyle(int style) {
        defaultDateStyle_ = style;
    }

    public int getDefaultTimeStyle() {
        return defaultTimeStyle_;
    }

    public void setDefaultTimeStyle(int style) {
        defaultTimeStyle_ = style;
    }

    public String getAMString() {
        return amString_;
    }

    public void setAMString(String amString) {
        amString_ = amString;
    }

    public String getPMString() {
        return pmString_;
    }

    public void setPMString(String pmString) {
        pmString_ = pmString;
    }

    public String getCurrencySymbol() {
        return currencySymbol_;
    }

    public void setCurrencySymbol(String currencySymbol) {
        currencySymbol_ = currencySymbol;
    }

    public String getInternationalCurrencySymbol() {
        return internationalCurrencySymbol_;
    }

    public void setInternationalCurrencySymbol(String internationalCurrencySymbol) {
        internationalCurrencySymbol_ = internationalCurrencySymbol;
    }

    public char getDecimalSeparator() {
        return decimalSeparator_;
    }

    /**
     * No check keeps the separators distinct; a US instance can take ',' as decimal and '\'' as
     * grouping.
     */
    public void setDecimalSeparator(char decimalSeparator) {
        decimalSeparator_ = decimalSeparator;
    }

    public char getGroupingSeparator() {
        return groupingSeparator_;
    }

    public void setGroupingSeparator(char groupingSeparator) {
        groupingSeparator_ = groupingSeparator;
    }

    public char getMonetaryDecimalSeparator() {
        return monetaryDecimalSeparator_;
    }

    public void setMonetaryDecimalSeparator(char monetaryDecimalSeparator) {
        monetaryDecimalSeparator_ = monetaryDecimalSeparator;
    }

    public char getMinusSign() {
        return minusSign_;
    }

    public void setMinusSign(char minusSign) {
        minusSign_ = minusSign;
    }

    public char getPercent() {
        return percent_;
    }

    public void setPercent(char percent) {
        percent_ = percent;
    }

    public char getZeroDigit() {
        return zeroDigit_;
    }

    public void setZeroDigit(char zeroDigit) {
        zeroDigit_ = zeroDigit;
    }

    public String getTimeZoneID() {
        return timeZoneID_;
    }

    /**
     * Stored as given, with no check that the ID names a known zone.
     */
    public void setTimeZoneID(String timeZoneID) {
        timeZoneID_ = timeZoneID;
    }

    /**
     * The override for this style where one is set, else the locale's pattern.
     */
    public String getDatePattern(int style) {
        String pattern = getDatePatternOverride(style);
        // With no override, the locale pattern is rebuilt through DateFormat on every call rather
        // than cached; for Locale.GERMANY and SHORT it is dd.MM.yy.
        return (pattern != null) ? pattern : ((SimpleDateFormat) DateFormat
                .getDateInstance(style, locale_)).toPattern();
    }

    /**
     * The override for this style where one is set, else the locale's pattern.
     */
    public String getTimePattern(int style) {
        String pattern = getTimePatternOverride(style);
        return (pattern != null) ? pattern : ((SimpleDateFormat) DateFormat
                .getTimeInstance(style, locale_)).toPattern();
    }

    /**
     * The style must be 0 to 3, or the array access throws ArrayIndexOutOfBoundsException.
     */
    public String getDatePatternOverride(int style) {
        return datePatternOverrides_[style];
    }

    /**
     * Passing null clears the override, so getDatePattern falls back to the locale again.
     */
    public void setDatePatternOverride(int style, String pattern) {
        datePatternOverrides_[style] = pattern;
    }

    public String getTimePatternOverride(int style) {
        return timePatternOverrides_[style];
    }

    public void setTimePatternOverride(int style, String pattern) {
        timePatternOverrides_[style] = pattern;
    }

    /**
     * Both styles must be 0 to 3; the value is returned raw, null when that pair has no override.
     */
    public String getDateTimePatternOverride(int dateStyle, int timeStyle) {
        return dateTimePatternOverrides_[dateStyle][timeStyle];
    }

    public void setDateTimePatternOverride(int dateStyle, int timeStyle,
            String pattern) {
        dateTimePatternOverrides_[dateStyle][timeStyle] = pattern;
    }

    public String getCurrencyPatternOverride() {
        return currencyPatternOverride_;
    }

    /**
     * Stored without parsing, so a bad pattern is not caught here.
     */
    public void setCurrencyPatternOverride(String pattern) {
        currencyPatternOverride_ = pattern;
    }

    public String getNumberPatternOverride() {
        return numberPatternOverride_;
    }

    public void setNumberPatternOverride(String pattern) {
        numberPatternOverride_ = pattern;
    }

    public String getPercentPatternOverride() {
        return percentPatternOverride_;
    }

    public void setPercentPatternOverride(String pattern) {
        percentPatternOverride_ = pattern;
    }
}
