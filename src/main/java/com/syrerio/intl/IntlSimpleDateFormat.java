package com.syrerio.intl;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class IntlSimpleDateFormat extends IntlDateFormat
{
    private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Sample Vendor\n5698-TKS\n(C) Copyright Sample Vendor Ltd. 2000,2001. All rights reserved.\n\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd.\n\n";

    /**
     * Null until getDateFormatSymbols builds it from the formatter or a constructor or setter
     * stores a clone of the caller's symbols.
     */
    private IntlDateFormatSymbols
        formatData_ = null;
    
    // Creates an instance of SimpleDateFormat using the default pattern and date
    // fromat symbols for the default locale.
    public IntlSimpleDateFormat()
    {
        super();

        format_ = new SimpleDateFormat();
    }

    IntlSimpleDateFormat(SimpleDateFormat adaptee)
    {
        super();

        format_ = adaptee;
    }
    
    // Creates an instance of SimpleDateFormat using the given pattern and the
    // default date format symbols for the default locale.
    public IntlSimpleDateFormat(String pattern)
    {
        super();

        format_ = new SimpleDateFormat(pattern);
    }

     
    // Creates an instance of SimpleDate-Format using the given pattern and date
    // format symbols.
    public IntlSimpleDateFormat(String pattern, IntlDateFormatSymbols formatData)
    {
        super();

        // formatData must not be null.
        formatData_ = (IntlDateFormatSymbols)formatData.clone();

        format_ = new SimpleDateFormat(pattern, formatData_.getAdapteeDateFormatSymbols());
    }

    // Creates an instance of SimpleDate-Format using the given pattern and the
    // date format symbols of the given locale (default locale if null).
    public IntlSimpleDateFormat(String pattern, Locale locale)
    {
        super();

        // A null locale falls back to the default-locale formatter instead of throwing.
        format_ = (locale == null) ? new SimpleDateFormat(pattern) : new SimpleDateFormat(pattern, locale);
    }

    /* Apply the given localized pattern string to this date format. 
     * @exception NullPointerException if pattern is null
     * @exception IllegalArgumentException if pattern is unable to be rendered unambiguous.
    */
    public void applyLocalizedPattern(String pattern)
    {
        ((SimpleDateFormat)format_).applyLocalizedPattern(pattern);
    }

    /**
     * @exception NullPointerException if pattern is null.
     * @exception IllegalArgumentException if pattern is unable to be rendered unambiguous.
     */
    public void applyPattern(String pattern)
    {
        ((SimpleDateFormat)format_).applyPattern(pattern);
    }

    protected void applyPreferences(IntlPreferences intlprefs) 
    {
        super.applyPreferences(intlprefs);
        
        // SimpleDateFormat keeps its own copy of its symbols, so the updated symbols must be set
        // back. Editing them alone would not change how dates are formatted.
        IntlDateFormatSymbols symbols = this.getDateFormatSymbols();
        symbols.applyPreferences(intlprefs);
        this.setDateFormatSymbols(symbols);
	} 
    
    /**
     * Creates and returns a copy of this object. 
     */
    public Object clone()
    {
        IntlSimpleDateFormat
            clone = (IntlSimpleDateFormat)super.clone();
        
        // The formatter is mutable, so the copy gets its own. Otherwise pattern changes on one
        // would show in the other. The cached symbols are dropped and rebuilt from the copy's own.
        clone.format_ = (DateFormat)format_.clone();
        clone.formatData_ = null;
            
        return clone;
    }

    /**
     * Compares this instance to obj and returns whether they are equal. 
     */
    public boolean equals(Object obj)
    {
        boolean retcode = false;

        if (this == obj)
        {
            retcode = true;
        }
        else
        {
            // Only IntlSimpleDateFormat instances can be equal. A null argument fails instanceof
            // and yields false.
            if (obj instanceof IntlSimpleDateFormat)
            {
                IntlSimpleDateFormat that = (IntlSimpleDateFormat)obj;
                
                retcode = this.format_.equals(that.format_);
            }
        }
        
        return retcode;
    }

    // Return the date that is the start date to interpret the 2 digit year.
    public Date get2DigitYearStart()
    {
        return ((SimpleDateFormat)format_).get2DigitYearStart();
    }

    /**
     * Returns the date/time formatting symbols. 
     */
    public IntlDateFormatSymbols getDateFormatSymbols()
    {
        // Built once and cached, so later calls return the same object.
        if (formatData_ == null)
        {
            formatData_ = new IntlDateFormatSymbols(((SimpleDateFormat)format_).getDateFormatSymbols());
        }
        
        return formatData_;
    }


    /**
     * Gets the hash code of the SimpleDateFormat.
     */
    public int hashCode()
    {
        return format_.hashCode();
    }

    /* Set the 2 digit start date under which 2 digit years will be parsed.
     *
    */
    public void set2DigitYearStart(Date date)
    {
        ((SimpleDateFormat)format_).set2DigitYearStart(date);
    }


    /**
     * Allows you to set the date/time formatting symbols.
     */
    public void setDateFormatSymbols(IntlDateFormatSymbols formatData)
    {
        // formatData must not be null. The clone is kept and its adaptee is pushed into the
        // formatter so the two stay in step.
        formatData_ = (IntlDateFormatSymbols)formatData.clone();
        
        ((SimpleDateFormat)format_).setDateFormatSymbols(formatData_.getAdapteeDateFormatSymbols());
    }


    /**
     * Returns the localized pattern for this SimpleDateFormat.
     */
    public String toLocalizedPattern()
    {
        return ((SimpleDateFormat)format_).toLocalizedPattern();
    }
    
    /**
     * Returns the pattern for this SimpleDateFormat.
     */
    public String toPattern()
    {
        return ((SimpleDateFormat)format_).toPattern();
    }

}
