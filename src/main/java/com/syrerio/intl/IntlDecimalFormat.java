/*
 * Wraps a java.text.DecimalFormat in the inherited format_ field, casting it back to DecimalFormat
 * for every pattern and affix call. It keeps a separate IntlDecimalFormatSymbols copy of the
 * symbols beside the format. Symbol changes reach format_ only through setDecimalFormatSymbols,
 * which clones the given symbols into that field and installs them on format_. applyPreferences
 * uses the same path after adjusting the copy from IntlPreferences.
 */
package com.syrerio.intl;

import java.text.DecimalFormat;

public class IntlDecimalFormat extends IntlNumberFormat {

    private static final String COPYRIGHT =
        "\n\nLicensed Materials - Property of Sample Vendor Inc.\n5698-TKS\n(C) Copyright Sample Vendor Inc. 2000,2001. All rights reserved.\n\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.\n\n";

    /**
     * A copy of format_'s symbols, not a view of them. DecimalFormat.getDecimalFormatSymbols
     * returns a copy, so editing this object alone does not change how format_ formats.
     */
    private IntlDecimalFormatSymbols symbols = null;

    public IntlDecimalFormat() {
        format_ = new DecimalFormat();
        symbols = new IntlDecimalFormatSymbols(((DecimalFormat) format_)
                .getDecimalFormatSymbols());
    }

    /**
     * Creates an IntlDecimalFormat from a DecimalFormat instance.
     */
    IntlDecimalFormat(DecimalFormat format) {
        // The given DecimalFormat is kept without copying; only its symbols are copied into the
        // symbols field.
        symbols = new IntlDecimalFormatSymbols(format
                .getDecimalFormatSymbols());
        format_ = format;
    }

    public IntlDecimalFormat(String pattern) {
        format_ = new DecimalFormat(pattern);
        symbols = new IntlDecimalFormatSymbols(((DecimalFormat) format_)
                .getDecimalFormatSymbols());
    }

    public IntlDecimalFormat(String pattern, IntlDecimalFormatSymbols symbols) {
        format_ = new DecimalFormat(pattern, symbols
                .getAdapteeDecimalFormatSymbols());
        // DecimalFormat copies the symbols it is given, and a copy is kept here too. Later edits to
        // the caller's object therefore change neither how format_ formats nor these symbols.
        this.symbols = (IntlDecimalFormatSymbols) symbols.clone();
    }

    /**
     * Reads the pattern with this format's localized symbol characters, such as its grouping and
     * decimal separators, instead of the fixed characters applyPattern expects.
     */
    public void applyLocalizedPattern(String pattern) {
        ((DecimalFormat) format_).applyLocalizedPattern(pattern);
    }

    public void applyPattern(String pattern) {
        ((DecimalFormat) format_).applyPattern(pattern);
    }

    /**
     * The symbols copy is changed first and then installed, since changing the copy alone would
     * leave format_ on its old symbols.
     */
    void applyPreferences(IntlPreferences prefs) {
        symbols.applyPreferences(prefs);
        setDecimalFormatSymbols(symbols);
    }

    /**
     * Copies the DecimalFormat and the symbols so the clone's pattern, settings and symbols are
     * independent.
     */
    public Object clone() {
        IntlDecimalFormat n = (IntlDecimalFormat) super.clone();
        n.format_ = (DecimalFormat) format_.clone();
        n.symbols = (IntlDecimalFormatSymbols) symbols.clone();
        return n;
    }

    /**
     * Equality and hashCode use only format_. The symbols field is not compared, but format_'s own
     * symbols are part of DecimalFormat's equality.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || obj instanceof IntlDecimalFormat == false) {
            return false;
        }

        IntlDecimalFormat other = (IntlDecimalFormat) obj;
        return format_.equals(other.format_);
    }

    /**
     * Returns a clone, so a caller must pass a changed object back through setDecimalFormatSymbols
     * for the change to take effect.
     */
    public IntlDecimalFormatSymbols getDecimalFormatSymbols() {
        return (IntlDecimalFormatSymbols) symbols.clone();
    }

    public int getGroupingSize() {
        return ((DecimalFormat) format_).getGroupingSize();
    }

    public int getMultiplier() {
        return ((DecimalFormat) format_).getMultiplier();
    }

    public String getNegativePrefix() {
        return ((DecimalFormat) format_).getNegativePrefix();
    }

    public String getNegativeSuffix() {
        return ((DecimalFormat) format_).getNegativeSuffix();
    }

    public String getPositivePrefix() {
        return ((DecimalFormat) format_).getPositivePrefix();
    }

    public String getPositiveSuffix() {
        return ((DecimalFormat) format_).getPositiveSuffix();
    }

    public int hashCode() {
        return format_.hashCode();
    }

    public boolean isDecimalSeparatorAlwaysShown() {
        return ((DecimalFormat) format_).isDecimalSeparatorAlwaysShown();
    }

    /**
     * newSymbols is cloned before use, so the caller can change its object later without affecting
     * this format.
     */
    public void setDecimalFormatSymbols(IntlDecimalFormatSymbols newSymbols) {
        symbols = (IntlDecimalFormatSymbols) newSymbols.clone();
        ((DecimalFormat) format_).setDecimalFormatSymbols(symbols
                .getAdapteeDecimalFormatSymbols());
    }

    public void setDecimalSeparatorAlwaysShown(boolean newValue) {
        ((DecimalFormat) format_).setDecimalSeparatorAlwaysShown(newValue);
    }

    public void setGroupingSize(int newValue) {
        ((DecimalFormat) format_).setGroupingSize(newValue);
    }

    /**
     * A multiplier of 100, as in percent formats, turns 0.25 into 25 before the pattern is
     * applied.
     */
    public void setMultiplier(int newValue) {
        ((DecimalFormat) format_).setMultiplier(newValue);
    }

    public void setNegativePrefix(String newValue) {
        ((DecimalFormat) format_).setNegativePrefix(newValue);
    }

    public void setNegativeSuffix(String newValue) {
        ((DecimalFormat) format_).setNegativeSuffix(newValue);
    }

    public void setPositivePrefix(String newValue) {
        ((DecimalFormat) format_).setPositivePrefix(newValue);
    }

    public void setPositiveSuffix(String newValue) {
        ((DecimalFormat) format_).setPositiveSuffix(newValue);
    }

    public String toLocalizedPattern() {
        return ((DecimalFormat) format_).toLocalizedPattern();
    }

    public String toPattern() {
        return ((DecimalFormat) format_).toPattern();
    }
}
