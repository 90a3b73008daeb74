/*
 * Holds a java.text.DateFormatSymbols and passes each getter, setter, equals and hashCode call
 * straight to it. applyPreferences overwrites the AM/PM names from IntlPreferences. Package code
 * reaches the wrapped instance through getAdapteeDateFormatSymbols to hand it to a JDK formatter.
 */
package com.syrerio.intl;

import java.io.Serializable;
import java.text.DateFormatSymbols;
import java.util.Locale;

public class IntlDateFormatSymbols implements Serializable, Cloneable {

    private static final String COPYRIGHT =
        "\n\nLicensed Materials - Property of Sample Vendor Inc.\n5698-TKS\n(C) Copyright Sample Vendor Inc. 2000,2001. All rights reserved.\n\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.\n\n";

    private DateFormatSymbols symbols_;

    public IntlDateFormatSymbols() {
        symbols_ = new DateFormatSymbols();
    }

    /**
     * Creates an IntlDateFormatSymbols from a DateFormatSymbols instance.
     */
    IntlDateFormatSymbols(DateFormatSymbols symbols) {
        // Wraps the given instance without copying it, so later changes made through either object
        // are seen by both.
        symbols_ = symbols;
    }

    public IntlDateFormatSymbols(Locale locale) {
        symbols_ = new DateFormatSymbols(locale);
    }

    /**
     * The array order follows the JDK: index 0 is the AM name and index 1 the PM name, so a
     * formatter prints prefs.getAMString() for hours before noon.
     */
    protected void applyPreferences(IntlPreferences prefs) {
        // Set the AM and PM strings to the ones configured in the
        // preferences.
        symbols_.setAmPmStrings(new String[] { prefs.getAMString(),
                prefs.getPMString() });
    }

    /**
     * Copies symbols_ as well, so edits to the clone's names leave this object untouched.
     * super.clone cannot throw here because the class implements Cloneable, so the InternalError
     * is not reached.
     */
    public Object clone() {
        try {
            IntlDateFormatSymbols n = (IntlDateFormatSymbols) super.clone();
            n.symbols_ = (DateFormatSymbols) symbols_.clone();
            return n;
        } catch (CloneNotSupportedException e) {
            throw new InternalError();
        }
    }

    /**
     * Equality and hashCode both rest on symbols_ alone, which keeps the two consistent.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if ((obj instanceof IntlDateFormatSymbols) == false) {
            return false;
        }

        IntlDateFormatSymbols symbols = (IntlDateFormatSymbols) obj;
        return symbols_.equals(symbols.symbols_);
    }

    /**
     * Returns the live instance, not a copy; changes made to it alter this object.
     */
    DateFormatSymbols getAdapteeDateFormatSymbols() {
        return symbols_;
    }

    public String[] getAmPmStrings() {
        return symbols_.getAmPmStrings();
    }

    public String[] getEras() {
        return symbols_.getEras();
    }

    public String getLocalPatternChars() {
        return symbols_.getLocalPatternChars();
    }

    public String[] getMonths() {
        return symbols_.getMonths();
    }

    public String[] getShortMonths() {
        return symbols_.getShortMonths();
    }

    public String[] getShortWeekdays() {
        return symbols_.getShortWeekdays();
    }

    public String[] getWeekdays() {
        return symbols_.getWeekdays();
    }

    public String[][] getZoneStrings() {
        return symbols_.getZoneStrings();
    }

    public int hashCode() {
        return symbols_.hashCode();
    }

    public void setAmPmStrings(String[] newAmpms) {
        symbols_.setAmPmStrings(newAmpms);
    }

    public void setEras(String[] newEras) {
        symbols_.setEras(newEras);
    }

    public void setLocalPatternChars(String newLocalPatternChars) {
        symbols_.setLocalPatternChars(newLocalPatternChars);
    }

    public void setMonths(String[] newMonths) {
        symbols_.setMonths(newMonths);
    }

    public void setShortMonths(String[] newShortMonths) {
        symbols_.setShortMonths(newShortMonths);
    }

    public void setShortWeekdays(String[] newShortWeekdays) {
        symbols_.setShortWeekdays(newShortWeekdays);
    }

    public void setWeekdays(String[] newWeekdays) {
        symbols_.setWeekdays(newWeekdays);
    }

    public void setZoneStrings(String[][] newZoneStrings) {
        symbols_.setZoneStrings(newZoneStrings);
    }
}
