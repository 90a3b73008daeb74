/*
 * Adapts java.util.TimeZone by holding one in timeZone_ and forwarding instance calls to it. The
 * static factories resolve an ID, preferences or a TimeZone into an IntlSimpleTimeZone, the only
 * concrete wrapper these factories create. The static methods are synchronized on the class, so
 * lookups and setDefault never run at the same time. It also formats the raw offset as a GMT
 * string and looks up a localized zone name from a resource bundle.
 */
package com.syrerio.intl;

import java.io.Serializable;
import java.util.Date;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import sun.util.calendar.ZoneInfo;

public abstract class IntlTimeZone implements Serializable, Cloneable
{
    private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Sample Vendor\n5698-TKS\n(C) Copyright Sample Vendor Ltd. 2000,2001. All rights reserved.\n\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd.\n\n";
	/**
	 * Same values as TimeZone.SHORT and TimeZone.LONG, so they can be passed straight as the style
	 * of getDisplayName.
	 */
	public final static int SHORT = 0;
	public final static int LONG = 1;
    
    /**
     * Stays null until a subclass constructor sets it; every delegating method dereferences it.
     */
    protected TimeZone
        timeZone_ = null;

    public IntlTimeZone()
    {
        timeZone_ = null;
    }


    public Object clone()
    {
        try
        {
            IntlTimeZone
                clone = (IntlTimeZone)super.clone();
            
            clone.timeZone_ = (TimeZone)timeZone_.clone();
            
            return clone;
        }
        catch (CloneNotSupportedException e)
        {
            // The class implements Cloneable, so Object.clone cannot throw here.
            throw new InternalError();
        }
    }
    
    TimeZone getAdapteeTimeZone()
    {
        return timeZone_;
    }

	public synchronized static String[] getAvailableIDs()
	{
        return TimeZone.getAvailableIDs();
	}

	public synchronized static String[] getAvailableIDs(int rawOffset)
	{
        return TimeZone.getAvailableIDs(rawOffset);
	}

	public synchronized static IntlTimeZone getDefault()
	{
        return getTimeZone(TimeZone.getDefault());
	}

    public final String getDisplayName()
    {
        return timeZone_.getDisplayName();
    }

    public final String getDisplayName(Locale locale)
    {
        return timeZone_.getDisplayName(locale);
    }

    public final String getDisplayName(boolean daylight, int style)
    {
        return timeZone_.getDisplayName(daylight, style);
    }
    
	public String getDisplayName(boolean daylight, int style, Locale locale)
	{
        return timeZone_.getDisplayName(daylight, style, locale);
	}

	public String getID()
	{
        return timeZone_.getID();
	}
	
	/**
	 * Goes through getRawOffset, so a subclass override of that method is honoured.
	 */
	public final String getIDInGMTOffsetFormat()
	{
	
	    int
	        rawoffset = getRawOffset () ;

        // Integer division truncates toward zero before the sign is dropped; for example -19800000
        // gives -330, then 330.
        int
            absMinutes = (rawoffset/60000);
        
        if (absMinutes< 0)
            absMinutes = - absMinutes;
	    
	    int hours , minutes ;
	    
	    // Splits 330 into hours 5 and minutes 30; the "00" pattern pads them, giving "GMT-05:30".
	    // An offset of 0 gives "GMT+00:00".
	    hours = absMinutes / 60 ;
	    minutes = absMinutes % 60 ;
	    
        IntlDecimalFormat
            df = new IntlDecimalFormat();
        df.applyPattern("00");
        
        return "GMT" + (rawoffset < 0 ? "-":"+") + df.format(hours) + ":" + df.format(minutes) ;
	}


	public final String getLocalizedName(IntlPreferences intlpref)
	{
	    String retval = null;

		try
		{
			// The zone ID is the key into the bundle of names.
			retval = IntlUtilities.getString(intlpref, "com.syrerio.intl.resources.IntlTimeZoneNameResources", this.getID());
		}
		catch (MissingResourceException mre)
		{
			// A zone with no entry gets an empty name instead of an exception.
			retval = "";
		}
        
        return retval;
	}

	public int getOffset(int era, int year, int month, int day, int dayOfWeek, int milliseconds)
	{
        return timeZone_.getOffset(era, year, month, day, dayOfWeek, milliseconds);
	}

	public int getRawOffset()
	{
        return timeZone_.getRawOffset();
	}

    /**
     * The SimpleTimeZone branch wraps the given object without copying it.
     */
    static synchronized IntlTimeZone getTimeZone(TimeZone adaptee)
    {
        // A SimpleTimeZone is wrapped; any other zone is built from its ID by getTimeZone(String).
        if (!(adaptee instanceof SimpleTimeZone))
            return getTimeZone(adaptee.getID());
        return new IntlSimpleTimeZone((SimpleTimeZone)adaptee);
    }

	public synchronized static IntlTimeZone getTimeZone(IntlPreferences intlpref)
	{
	    // A null preference falls back to the default preferences, and the zone is then resolved
	    // only through their ID.
	    if (intlpref == null)
        {
            intlpref = IntlPreferencesImpl.getDefault();
        }
        
        return IntlTimeZone.getTimeZone(intlpref.getTimeZoneID());
	}


	public synchronized static IntlTimeZone getTimeZone(String ID)
	{
		// TimeZone.getTimeZone resolves an unknown ID to GMT. If the zone is not a ZoneInfo, has no
		// daylight rule today (its last rule instance is null), or reading its last rule throws,
		// the fallback keeps only the raw offset and the ID, with no daylight rules.
		try
		{
			ZoneInfo zi = (ZoneInfo)java.util.TimeZone.getTimeZone(ID);

			// Only the rule in force now is kept, so earlier offset or daylight changes of the
			// zone are not reflected.
			SimpleTimeZone lastinst = zi.getLastRuleInstance();
			if (lastinst == null)
			    throw new IllegalArgumentException(ID + " has no daylight rule today");

			return new IntlSimpleTimeZone(lastinst) ;
		}
		catch (Exception ex)
		{
		    // Fall back to a zone with only the raw offset and no DST rules.
		    java.util.TimeZone adapteeTimeZone = java.util.TimeZone.getTimeZone(ID);
		    
		    // The fallback zone reports false for useDaylightTime.
		    SimpleTimeZone simpleTimeZone = new SimpleTimeZone
		    (
                adapteeTimeZone.getRawOffset(), adapteeTimeZone.getID()
            );
		    
		    return new IntlSimpleTimeZone(simpleTimeZone);
		}

	}

	public boolean hasSameRules(IntlTimeZone other)
	{
        // A null other throws NullPointerException when its adaptee is read.
        return timeZone_.hasSameRules(other.getAdapteeTimeZone());
	}


	public boolean inDaylightTime(Date date)
	{
        return timeZone_.inDaylightTime(date);
	}

	public synchronized static void setDefault(IntlTimeZone ntz)
	{
        TimeZone.setDefault(ntz.getAdapteeTimeZone());
	}


	public void setID(String ID)
	{
        timeZone_.setID(ID);
	}


	public void setRawOffset(int offsetMillis)
	{
        timeZone_.setRawOffset(offsetMillis);
	}

	public boolean useDaylightTime()
	{
        return timeZone_.useDaylightTime();
	}
}
