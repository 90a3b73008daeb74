/*
 * Holds a java.text.DecimalFormatSymbols and passes each getter, setter, equals and hashCode call
 * to it. applyPreferences overwrites the separators, signs, currency symbols and zero digit from
 * IntlPreferences in one pass. IntlDecimalFormat reaches the wrapped instance through
 * getAdapteeDecimalFormatSymbols to install it on a DecimalFormat.
 */
package com.syrerio.intl;

import java.io.Serializable;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class IntlDecimalFormatSymbols implements Cloneable, Serializable {

    private static final String COPYRIGHT =
        "\n\nLicensed Materials - Property of Sample Vendor Inc.\n5698-TKS\n(C) Copyright Sample Vendor Inc. 2000,2001. All rights reserved.\n\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.\n\n";

    /**
     * Set by each constructor; the adaptee getter hands out this same instance.
     */
    protected DecimalFormatSymbols symbols_ = null;

    public IntlDecimalFormatSymbols() {
        symbols_ = new DecimalFormatSymbols();
    }

    /**
     * Creates an IntlDecimalFormatSymbols instance from a
     * DecimalFormatSymbols instance.
     */
    IntlDecimalFormatSymbols(DecimalFormatSymbols symbols) {
        // Wraps the given instance without copying it. IntlDecimalFormat passes in the copy that
        // DecimalFormat.getDecimalFormatSymbols returns.
        symbols_ = symbols;
    }

    public IntlDecimalFormatSymbols(Locale locale) {
        symbols_ = new DecimalFormatSymbols(locale);
    }

    /**
     * The plain and monetary decimal separators come from separate preference values, so currency
     * formats can use a different decimal mark from plain numbers. Both kinds of grouping use
     * getGroupingSeparator.
     */
    void applyPreferences(IntlPreferences prefs) {
        symbols_.setDecimalSeparator(prefs.getDecimalSeparator());
        symbols_.setGroupingSeparator(prefs.getGroupingSeparator());
        // Currency formats group with the monetary grouping separator.
        symbols_.setMonetaryGroupingSeparator(prefs.getGroupingSeparator());
        symbols_.setInternationalCurrencySymbol(prefs
                .getInternationalCurrencySymbol());
        // After the international symbol, which resets the currency symbol to its currency's.
        symbols_.setCurrencySymbol(prefs.getCurrencySymbol());
        symbols_.setMinusSign(prefs.getMinusSign());
        symbols_.setMonetaryDecimalSeparator(prefs
                .getMonetaryDecimalSeparator());
        symbols_.setPercent(prefs.getPercent());
        // The zero digit sets all ten digits, since DecimalFormat writes digit d as the character
        // zeroDigit plus d. With zero set to '0', the digit 7 prints as '7'.
        symbols_.setZeroDigit(prefs.getZeroDigit());
    }

    /**
     * Copies symbols_ as well, so editing the clone leaves this object alone. super.clone cannot
     * throw here because the class implements Cloneable.
     */
    public Object clone() {
        try {
            IntlDecimalFormatSymbols n = (IntlDecimalFormatSymbols) super
                    .clone();
            n.symbols_ = (DecimalFormatSymbols) symbols_.clone();
            return n;
        } catch (CloneNotSupportedException e) {
            throw new InternalError();
        }
    }

    /**
     * Equality and hashCode both rest on symbols_, which keeps the two consistent.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || obj instanceof IntlDecimalFormatSymbols == false) {
            return false;
        }

        IntlDecimalFormatSymbols other = (IntlDecimalFormatSymbols) obj;
        return symbols_.equals(other.symbols_);
    }

    /**
     * Returns the live instance, so setters later called on this wrapper change it too.
     * DecimalFormat copies the symbols it is given, so once they are installed there, later edits
     * do not reach that format.
     */
    DecimalFormatSymbols getAdapteeDecimalFormatSymbols() {
        return symbols_;
    }

    public String getCurrencySymbol() {
        return symbols_.getCurrencySymbol();
    }

    public char getDecimalSeparator() {
        return symbols_.getDecimalSeparator();
    }

    public char getDigit() {
        return symbols_.getDigit();
    }

    public char getGroupingSeparator() {
        return symbols_.getGroupingSeparator();
    }

    public String getInfinity() {
        return symbols_.getInfinity();
    }

    public String getInternationalCurrencySymbol() {
        return symbols_.getInternationalCurrencySymbol();
    }

    public char getMinusSign() {
        return symbols_.getMinusSign();
    }

    public char getMonetaryDecimalSeparator() {
        return symbols_.getMonetaryDecimalSeparator();
    }

    public String getNaN() {
        return symbols_.getNaN();
    }

    /**
     * The character placed between the positive and negative subpatterns when patterns are
     * localized.
     */
    public char getPatternSeparator() {
        return symbols_.getPatternSeparator();
    }

    public char getPerMill() {
        return symbols_.getPerMill();
    }

    public char getPercent() {
        return symbols_.getPercent();
    }

    public char getZeroDigit() {
        return symbols_.getZeroDigit();
    }

    public int hashCode() {
        return symbols_.hashCode();
    }

    /**
     * Changes only the displayed symbol and leaves the international currency symbol as it is.
     */
    public void setCurrencySymbol(String newSymbol) {
        symbols_.setCurrencySymbol(newSymbol);
    }

    public void setDecimalSeparator(char newDecimalSeparator) {
        symbols_.setDecimalSeparator(newDecimalSeparator);
    }

    public void setDigit(char newDigit) {
        symbols_.setDigit(newDigit);
    }

    public void setGroupingSeparator(char newGroupingSeparator) {
        symbols_.setGroupingSeparator(newGroupingSeparator);
    }

    public void setInfinity(String newInfinity) {
        symbols_.setInfinity(newInfinity);
    }

    public void setInternationalCurrencySymbol(String newValue) {
        symbols_.setInternationalCurrencySymbol(newValue);
    }

    public void setMinusSign(char val) {
        symbols_.setMinusSign(val);
    }

    public void setMonetaryDecimalSeparator(char sep) {
        symbols_.setMonetaryDecimalSeparator(sep);
    }

    public void setNaN(String newNaN) {
        symbols_.setNaN(newNaN);
    }

    public void setPatternSeparator(char newPatternSeparator) {
        symbols_.setPatternSeparator(newPatternSeparator);
    }

    public void setPerMill(char newPerMill) {
        symbols_.setPerMill(newPerMill);
    }

    public void setPercent(char newPercent) {
        symbols_.setPercent(newPercent);
    }

    public void setZeroDigit(char newZeroDigit) {
        symbols_.setZeroDigit(newZeroDigit);
    }
}
