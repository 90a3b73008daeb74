/*
 * Checks number formats from locales, from preferences and from explicit patterns and symbols.
 * Preference values such as separators, signs, currency symbol and zero digit must show in the
 * output. Pattern overrides must beat the locale's patterns while the locale's symbols stay.
 * Unreadable text must fail either by throwing or by returning null with the ParsePosition left
 * unchanged.
 */
package com.syrerio.intl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Locale;

import org.junit.Test;

public class IntlNumberFormatTest {

    @Test
    public void localeFactoriesFormatParseAndCountDigits() throws ParseException {
        IntlNumberFormat number = IntlNumberFormat.getNumberInstance(Locale.US);
        assertEquals("1,234,567.891", number.format(1234567.891));
        assertEquals(1234.5, number.parse("1,234.5").doubleValue(), 0);
        number.setMaximumFractionDigits(1);
        number.setMinimumIntegerDigits(8);
        // At least eight integer digits pads 1234567 to 01234567, and one fraction digit rounds
        // .891 to .9.
        assertEquals("01,234,567.9", number.format(1234567.891));
        number.setGroupingUsed(false);
        assertEquals("01234567.9", number.format(1234567.891));
        number.setParseIntegerOnly(true);
        // Integer-only parsing stops at the '.', giving the Long 1234.
        assertEquals(1234L, number.parse("1234.56"));

        assertEquals("1.234,5", IntlNumberFormat.getInstance(Locale.GERMANY).format(1234.5));
        assertEquals("$1,234.50", IntlNumberFormat.getCurrencyInstance(Locale.US).format(1234.5));
        assertEquals("25%", IntlNumberFormat.getPercentInstance(Locale.US).format(0.25));
    }

    @Test
    public void preferencesGiveSeparatorsSymbolsAndZeroDigit() {
        IntlPreferencesImpl prefs = new IntlPreferencesImpl(Locale.US);
        prefs.setGroupingSeparator('\'');
        prefs.setDecimalSeparator(',');
        prefs.setMonetaryDecimalSeparator(';');
        prefs.setMinusSign('~');
        prefs.setCurrencySymbol("US$");
        prefs.setPercent('p');

        // The '~' minus sign and '\'' grouping replace the US values for -1234.5.
        assertEquals("~1'234,5", IntlNumberFormat.getNumberInstance(prefs).format(-1234.5));
        // Currency uses the monetary separator ';' and ignores the decimal ',' set above.
        assertEquals("US$1'234;50", IntlNumberFormat.getCurrencyInstance(prefs).format(1234.5));
        assertEquals("25p", IntlNumberFormat.getPercentInstance(prefs).format(0.25));

        prefs.setZeroDigit('\u0660');
        // Digits are counted from the zero digit, so 1234 prints with the Arabic-Indic digits one
        // to four, still grouped by '\''.
        assertEquals("\u0661'\u0662\u0663\u0664", IntlNumberFormat.getInstance(prefs).format(1234));
    }

    @Test
    public void patternOverridesWinOverTheLocalesPatterns() {
        IntlPreferencesImpl prefs = new IntlPreferencesImpl(Locale.GERMANY);
        prefs.setNumberPatternOverride("#,##0.00");
        prefs.setCurrencyPatternOverride("\u00a4 #,##0");
        prefs.setPercentPatternOverride("0.0%");

        assertEquals("1.234.567,89", IntlNumberFormat.getNumberInstance(prefs).format(1234567.891));
        assertEquals("1.234.567,89", IntlNumberFormat.getInstance(prefs).format(1234567.891));
        // The currency sign in the pattern becomes the German symbol, and having no fraction
        // digits rounds 1234.6 to 1.235.
        assertEquals("\u20ac 1.235", IntlNumberFormat.getCurrencyInstance(prefs).format(1234.6));
        // The one-decimal override keeps the German decimal comma.
        assertEquals("25,0%", IntlNumberFormat.getPercentInstance(prefs).format(0.25));
    }

    @Test
    public void decimalPatternsAndSymbols() {
        IntlDecimalFormatSymbols symbols = new IntlDecimalFormatSymbols(Locale.US);
        symbols.setDecimalSeparator(',');
        symbols.setGroupingSeparator('.');
        IntlDecimalFormat f = new IntlDecimalFormat("#,##0.00", symbols);
        assertEquals("1.234,50", f.format(1234.5));

        f.setGroupingSize(2);
        f.setPositivePrefix("+");
        f.setNegativePrefix("");
        f.setNegativeSuffix("-");
        // Grouping by two splits 1234 into 12.34; positives get the "+" prefix.
        assertEquals("+12.34,50", f.format(1234.5));
        // Negatives use an empty prefix and a trailing "-".
        assertEquals("12.34,50-", f.format(-1234.5));
        assertEquals(2, f.getGroupingSize());

        // The localized pattern is read with the format's symbols, '.' for grouping and ',' for
        // decimals, so its standard form is "#,##0.0".
        f.applyLocalizedPattern("#.##0,0");
        assertEquals("#,##0.0", f.toPattern());
        f.setMultiplier(100);
        // Multiplier 100 turns 0.25 into 25, printed with one decimal and the ',' separator.
        assertEquals("25,0", f.format(0.25));
        assertEquals(',', f.getDecimalFormatSymbols().getDecimalSeparator());
    }

    @Test
    public void unreadableTextFailsToParse() {
        IntlNumberFormat number = IntlNumberFormat.getNumberInstance(Locale.US);
        IntlDateFormat date = IntlDateFormat.getDateInstance(IntlDateFormat.SHORT, Locale.US);
        assertThrows(ParseException.class, () -> number.parse("abc"));
        assertThrows(ParseException.class, () -> date.parse("abc"));

        // Parsing starts at index 2, on "abc"; each failure returns null and leaves the index at
        // 2.
        ParsePosition position = new ParsePosition(2);
        assertNull(number.parse("x abc", position));
        assertEquals(2, position.getIndex());
        assertNull(date.parse("x abc", position));
        assertEquals(2, position.getIndex());
        assertNull(date.parseObject("x abc", position));
        assertEquals(2, position.getIndex());
    }
}
