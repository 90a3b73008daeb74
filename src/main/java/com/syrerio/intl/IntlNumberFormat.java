package com.syrerio.intl;

import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.Format;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Locale;

/**
 * Format that delegates to java.text.NumberFormat and is created from
 * IntlPreferences or a Locale.
 */
public abstract class IntlNumberFormat extends Format
{
    /**
     * This string is never read by the class's own code; it is held only as a constant.
     */
    private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Sample Vendor\n5698-TKS\n(C) Copyright Sample Vendor Ltd. 2000,2001. All rights reserved.\n\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd.\n\n";
    
    /**
     * Every method delegates to this object. It stays null after the no-argument constructor, so a
     * subclass must assign it before any format, parse or getter call, or a NullPointerException
     * results.
     */
    protected NumberFormat format_ = null;

    /**
     * These ids keep the values of NumberFormat.INTEGER_FIELD and FRACTION_FIELD. FieldPosition
     * objects are handed unchanged to the delegate, which reads these ids.
     */
    public final static int INTEGER_FIELD=0;
    
    public final static int FRACTION_FIELD=1;

    public IntlNumberFormat()
    {
        format_ = null;
    }

    /**
     * Creates and returns a copy of this object. 
     */
    public Object clone()
    {
        IntlNumberFormat
            clone = (IntlNumberFormat)super.clone();
        
        // The delegate is mutable, so the copy gets its own NumberFormat. Without this, setters
        // called on the clone would also change the original.
        clone.format_ = (NumberFormat)format_.clone();
            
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
            if ((obj != null) && (obj instanceof IntlNumberFormat))
            {
                IntlNumberFormat that = (IntlNumberFormat)obj;
                
                // Equality and hashCode both come only from the delegate, which keeps them
                // consistent. Two wrappers with equal delegates compare equal whatever their
                // subclass.
                retcode = this.format_.equals(that.format_);
            }
        }
        
        return retcode;
    }

    /**
     * Formats the double number according to the number pattern of this object.
     */
    public final String format(double number)
    {
        return format_.format(number);
    }

    /**
     * Formats the double number according to the number pattern of this object.
     */
    public StringBuffer format(double number, StringBuffer place, FieldPosition pos)
    {
        return format_.format(number, place, pos);
    }

    /**
     * Formats the long number according to the number pattern of this object.
     */
    public final String format(long number)
    {
        return format_.format(number);
    }

    /**
     * Formats the long number according to the number pattern of this object.
     */
    public StringBuffer format(long number, StringBuffer stringbuffer, FieldPosition fieldposition)
    {
        return format_.format(number, stringbuffer, fieldposition);
    }

    /**
     * Formats the object according to the number pattern of this object.
     */
    public final StringBuffer format(Object object, StringBuffer stringbuffer, FieldPosition fieldposition)
    {
        // The delegate throws IllegalArgumentException when the object is not a Number.
        return format_.format(object, stringbuffer, fieldposition);
    }

    /**
     * Returns the live delegate rather than a copy, so any change made through it affects this
     * object.
     */
    NumberFormat getAdapteeNumberFormat()
    {
        return format_;
    }
	
	/**
	 * Returns an array of the supported locales.
	 */ 
    public static Locale[] getAvailableLocales()
    {
        return java.text.NumberFormat.getAvailableLocales();
    }
	
	/**
	 * Returns a currency IntlNumberFormat configured to the user's default locale.
	 */
	public final static IntlNumberFormat getCurrencyInstance() 
	{
	    // Here and in every other factory, getInstance(NumberFormat) expects the JDK to return a
	    // DecimalFormat for the locale. Any other NumberFormat throws ClassCastException.
	    return IntlNumberFormat.getInstance(java.text.NumberFormat.getCurrencyInstance());
	}   

	public static IntlNumberFormat getCurrencyInstance(IntlPreferences intlprefs)
	{
		IntlDecimalFormat         intldf = null;
		java.text.DecimalFormat   jtdf   = null;
		
		// A null preferences argument falls back to the default preferences.
		if (intlprefs == null)
		{
			intlprefs = IntlPreferencesImpl.getDefault();
		}
			
		jtdf = (DecimalFormat)NumberFormat.getCurrencyInstance(intlprefs.getCulturalConventionLocale());
		
		
		intldf = (IntlDecimalFormat)IntlNumberFormat.getInstance(jtdf);

		// Order matters. Preferences are applied first, and then the override pattern replaces the
		// pattern they produced, so the override wins. intlprefs must be an IntlPreferencesImpl,
		// or the cast below throws ClassCastException.
		intldf.applyPreferences(intlprefs);
					
		// If this itme of preference is set we have to override the jdk.
		// It is not provided by IntlPreferenes in the jdk sense.
		String curpatternoverride = ((IntlPreferencesImpl)intlprefs).getCurrencyPatternOverride();
		
		if (curpatternoverride != null)
		{
			intldf.applyPattern(curpatternoverride);
		}

		return intldf;
	}

	/**
	 * Returns a currency IntlNumberFormat configured to the requested locale.
	 */
	public static IntlNumberFormat getCurrencyInstance(Locale locale) 
	{
		return IntlNumberFormat.getInstance(java.text.NumberFormat.getCurrencyInstance(locale));
	}   
	

	public final static IntlNumberFormat getInstance() 
	{
	    return IntlNumberFormat.getInstance(java.text.NumberFormat.getInstance());
	
	} 

    
    /**
     * Package-level bridge used by every factory. The argument must be a DecimalFormat.
     */
    static IntlNumberFormat getInstance(NumberFormat numberformat)
    {
		return new IntlDecimalFormat((DecimalFormat)numberformat);
    }


	public static IntlNumberFormat getInstance(IntlPreferences intlprefs)
	{
		IntlDecimalFormat         ret  = null;
		java.text.DecimalFormat   jtdf = null;
		
		if (intlprefs == null)
		{
			intlprefs = IntlPreferencesImpl.getDefault();
		}
			
		jtdf = (DecimalFormat)NumberFormat.getInstance(intlprefs.getCulturalConventionLocale());
		
		
		ret = (IntlDecimalFormat)IntlNumberFormat.getInstance(jtdf);

		// This reads the number pattern override, so it builds the same format as
		// getNumberInstance(IntlPreferences).
		ret.applyPreferences(intlprefs);
					
		// If this itme of preference is set we have to override the jdk.
		// It is not provided by IntlPreferenes in the jdk sense.
		String curpatternoverride = ((IntlPreferencesImpl)intlprefs).getNumberPatternOverride();
		
		if (curpatternoverride != null)
		{
			ret.applyPattern(curpatternoverride);
		}

		return ret;
	}

	/**
	 * Returns an IntlNumberFormat configured to the requested locale.
	 */
	public static IntlNumberFormat getInstance(Locale locale) 
	{
	    return IntlNumberFormat.getInstance(java.text.NumberFormat.getInstance(locale));
	}
	
	/**
	 * Return the maximum number of fraction digits
	 *
	 * @return the maximum number of fraction digits
	 */
    public int getMaximumFractionDigits() 
    {
    	return format_.getMaximumFractionDigits();
    }

	/**
	 * Return the maximum number of integer digits
	 *
	 * @return the maximum number of integer digits
	 */
    public int getMaximumIntegerDigits() 
    {
        return format_.getMaximumIntegerDigits();
    }

	/**
	 * Return the minimum number of fraction digits
	 *
	 * @return the minimum number of fraction digits
	 */
    public int getMinimumFractionDigits() 
    {
        return format_.getMinimumFractionDigits();
    }
    

	/**
	 * Return the minimum number of integer digits
	 *
	 * @return the minumum number of integer digits
	 */
    public int getMinimumIntegerDigits() 
    {
        return format_.getMinimumIntegerDigits();
    }
	
	
	
    public final static IntlNumberFormat getNumberInstance() 
    {
        return IntlNumberFormat.getInstance(java.text.NumberFormat.getNumberInstance());
    
    } 


	public static IntlNumberFormat getNumberInstance(IntlPreferences intlprefs)
	{
		IntlDecimalFormat         ret  = null;
		java.text.DecimalFormat   jtdf = null;
		
		if (intlprefs == null)
		{
			intlprefs = IntlPreferencesImpl.getDefault();
		}
			
		jtdf = (DecimalFormat)NumberFormat.getNumberInstance(intlprefs.getCulturalConventionLocale());
		
		
		ret = (IntlDecimalFormat)IntlNumberFormat.getInstance(jtdf);

		ret.applyPreferences(intlprefs);
					
		// If this itme of preference is set we have to override the jdk.
		// It is not provided by IntlPreferenes in the jdk sense.
		String curpatternoverride = ((IntlPreferencesImpl)intlprefs).getNumberPatternOverride();
		
		if (curpatternoverride != null)
		{
			ret.applyPattern(curpatternoverride);
		}

		return ret;
	}

	/**
	 * Returns an IntlNumberFormat configured to the requested locale.
	 */
	public static IntlNumberFormat getNumberInstance(Locale locale) 
	{
	    return IntlNumberFormat.getInstance(java.text.NumberFormat.getNumberInstance(locale));
	}

	public final static IntlNumberFormat getPercentInstance() 
	{
	    return IntlNumberFormat.getInstance(java.text.NumberFormat.getPercentInstance());
	
	} 


	public static IntlNumberFormat getPercentInstance(IntlPreferences intlprefs)
	{
		IntlDecimalFormat         ret  = null;
		java.text.DecimalFormat   jtdf = null;
		
		if (intlprefs == null)
		{
			intlprefs = IntlPreferencesImpl.getDefault();
		}
			
		jtdf = (DecimalFormat)NumberFormat.getPercentInstance(intlprefs.getCulturalConventionLocale());
		
		
		ret = (IntlDecimalFormat)IntlNumberFormat.getInstance(jtdf);

		ret.applyPreferences(intlprefs);
					
		// If this itme of preference is set we have to override the jdk.
		// It is not provided by IntlPreferenes in the jdk sense.
		String curpatternoverride = ((IntlPreferencesImpl)intlprefs).getPercentPatternOverride();
		
		if (curpatternoverride != null)
		{
			ret.applyPattern(curpatternoverride);
		}

		return ret;
	}

	public static IntlNumberFormat getPercentInstance(Locale locale) 
	{
		return IntlNumberFormat.getInstance(java.text.NumberFormat.getPercentInstance(locale));
	}   
	
    /**
     * hash code of the number format.
     */
    public int hashCode()
    {
        return format_.hashCode();
    }

    
	/**
	 * Returns true if this format will group the digits of a number
	 */
	public boolean isGroupingUsed() 
	{
	    return format_.isGroupingUsed();
	}
	

	/**
	 * Return whether we only want to parse the integer
	 *
	 * @return true if we want to parse the integer value
	 */
	public boolean isParseIntegerOnly() 
	{
        return format_.isParseIntegerOnly();
    }
    
    /**
     * Returns a number for a string. 
     */
    public Number parse(String string) throws ParseException
    {
        // Throws ParseException when the start of the string is not a number. Text after a parsed
        // number is ignored, so "12abc" gives 12.
        return format_.parse(string);
    }

    /**
     * Returns a number for a string. 
     */
    public Number parse(String string, ParsePosition pp)
    {
        // On failure this returns null, leaves the index of pp unchanged and sets its error index
        // instead.
        return format_.parse(string, pp);
    }

    /**
     * Parses a string into an object. 
     */
    public final Object parseObject(String object, ParsePosition pos)
    {
        return format_.parseObject(object, pos);
    }

	/**
	 * Set whether this format will group the digits of a number
	 *
	 * @param usage True if the digits should be grouped
	 */
	public void setGroupingUsed(boolean usage) 
	{
	    format_.setGroupingUsed(usage);
	}

	/**
	 * Set the maximum number of fraction digits
	 *
	 * @param value the maximum number of fraction digits to format
	 */
    public void setMaximumFractionDigits(int value) 
    {
    	// As in NumberFormat, a maximum below the current minimum also lowers the minimum.
    	format_.setMaximumFractionDigits(value);
    }

	/**
	 * Set the maximum number of integer digits
	 *
	 * @param value the maximum number of integer digits to format
	 */
    public void setMaximumIntegerDigits(int value) 
    {
        format_.setMaximumIntegerDigits(value);
    }

	/**
	 * Set the minimum number of fraction digits
	 *
	 * @param value the minimum number of fraction digits to format
	 */
    public void setMinimumFractionDigits(int value) 
    {
        // As in NumberFormat, a minimum above the current maximum also raises the maximum.
        format_.setMinimumFractionDigits(value);
    }
    

	/**
	 * Set the minimum number of integer digits
	 *
	 * @param value the minumum number of integer digits to format
	 */
    public void setMinimumIntegerDigits(int value) 
    {
        format_.setMinimumIntegerDigits(value);
    }

	/**
	 * Set whether we only want to parse the integer This is set to allow a parse
	 * of "1234.56" to be 1234 rather than 1234.56
	 *
	 * @param value True if we only want to parse the integer
	 */
	public void setParseIntegerOnly(boolean value) 
	{
	    format_.setParseIntegerOnly(value);
	}	

}
