/*
 * Wraps a java.util.TimeZone, normally a SimpleTimeZone, in the inherited timeZone_ field and
 * forwards every query to it. Each constructor either builds the adaptee from offset and
 * daylight-rule arguments or takes a ready zone. The setters for daylight rules and savings cast
 * the adaptee to SimpleTimeZone. Clone, equals and hashCode all go through the adaptee, so two
 * wrappers are equal exactly when their adaptees are equal.
 */
package com.syrerio.intl;

import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class IntlSimpleTimeZone extends IntlTimeZone
{
    private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Sample Vendor\n5698-TKS\n(C) Copyright Sample Vendor Ltd. 2000,2001. All rights reserved.\n\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd.\n\n";

    /**
     * Gives a fixed-offset zone with no daylight rules; rawOffset is in milliseconds from GMT, so
     * 3600000 means one hour east.
     */
    public IntlSimpleTimeZone(int rawOffset, String ID)
    {
        super();

        timeZone_ = new SimpleTimeZone(rawOffset, ID);
    }

    /**
     * The arguments pass unchanged to SimpleTimeZone, which checks the start and end rules and
     * throws IllegalArgumentException when they are out of range.
     */
    public IntlSimpleTimeZone
    (
        int rawOffset,
        String ID,
        int startMonth,
        int startDay,
        int startDayOfWeek,
        int startTime,
        int endMonth,
        int endDay,
        int endDayOfWeek,
        int endTime
    )
    {
        super();
        
        timeZone_ = new SimpleTimeZone
        (
            rawOffset, ID, startMonth, startDay, startDayOfWeek,
            startTime, endMonth, endDay, endDayOfWeek, endTime
        );
    }

    /**
     * Same as the constructor above, except that daylightSavings gives the milliseconds added
     * during daylight time.
     */
    public IntlSimpleTimeZone
    (
        int rawOffset,
        String ID,
        int startMonth,
        int startDay,
        int startDayOfWeek,
        int startTime,
        int endMonth,
        int endDay,
        int endDayOfWeek,
        int endTime,
        int daylightSavings
    )
    {
        super();
        
        timeZone_ = new SimpleTimeZone
        (
            rawOffset, ID, startMonth, startDay, startDayOfWeek,
            startTime, endMonth, endDay, endDayOfWeek, endTime, daylightSavings
        );
    }

    /**
     * Keeps the given zone itself rather than a copy, so later changes made through either
     * reference show in both.
     */
    IntlSimpleTimeZone(SimpleTimeZone tz)
    {
        super();

        timeZone_ = tz;
    }
    
	public Object clone()
	{
        IntlSimpleTimeZone
            clone = (IntlSimpleTimeZone)super.clone();
        
        // Any TimeZone adaptee is copied; only the daylight rule setters below need a
        // SimpleTimeZone and throw ClassCastException for any other.
        clone.timeZone_ = (TimeZone)timeZone_.clone();
            
        return clone;
	}

    public boolean equals(Object that)
    {
        boolean retcode = false;

        if (this == that)
        {
            retcode = true;
        }
        else
        {
            // A null or any other type fails instanceof, so the result stays false.
            if (that instanceof IntlSimpleTimeZone)
            {
                IntlSimpleTimeZone
                    thatTimeZone = (IntlSimpleTimeZone)that;
                
                retcode = this.timeZone_.equals(thatTimeZone.timeZone_);
            }
        }
            
        return retcode;
    }
    
	public int getDSTSavings()
	{
		return timeZone_.getDSTSavings();
	}

	public int getRawOffset()
	{
		return timeZone_.getRawOffset();
	}

	/**
	 * Uses the adaptee's hash so that it agrees with equals.
	 */
	public synchronized int hashCode()
	{
		return timeZone_.hashCode();
	}

	public boolean inDaylightTime(Date date)
	{
		return timeZone_.inDaylightTime(date);
	}

	/**
	 * SimpleTimeZone rejects a zero or negative amount with IllegalArgumentException.
	 */
	public void setDSTSavings(int millisSavedDuringDST)
	{
		((SimpleTimeZone)timeZone_).setDSTSavings(millisSavedDuringDST);
	}

	/**
	 * With no day-of-week argument, endDay is read as a fixed day of the month.
	 */
	public void setEndRule(int endMonth, int endDay, int endTime)
	{
		((SimpleTimeZone)timeZone_).setEndRule(endMonth, endDay, endTime);
	}

	public void setEndRule
	(
		int endMonth,
		int endDay,
		int endDayOfWeek,
		int endTime
    )
	{
		((SimpleTimeZone)timeZone_).setEndRule(endMonth, endDay, endDayOfWeek, endTime);
	}

	/**
	 * When after is true the rule ends on the first endDayOfWeek on or after endDay; when false,
	 * on the last one on or before it.
	 */
	public void setEndRule
	(
	    int endMonth,
	    int endDay,
	    int endDayOfWeek,
	    int endTime,
	    boolean after
    )
	{
		((SimpleTimeZone)timeZone_).setEndRule
		(
		    endMonth, endDay, endDayOfWeek, endTime, after
        );
	}

	/**
	 * Goes through the TimeZone API, so unlike the rule setters it works for any adaptee.
	 */
	public void setRawOffset(int offsetMillis)
	{
		timeZone_.setRawOffset(offsetMillis);
	}

	public void setStartRule(int startMonth, int startDay, int startTime)
	{
		((SimpleTimeZone)timeZone_).setStartRule(startMonth, startDay, startTime);
	}

	public void setStartRule
	(
	    int startMonth,
	    int startDay,
	    int startDayOfWeek,
	    int startTime
    )
	{
		((SimpleTimeZone)timeZone_).setStartRule
		(
		    startMonth,
		    startDay,
		    startDayOfWeek,
		    startTime
        );
	}

	public void setStartRule
	(
	    int startMonth,
	    int startDay,
	    int startDayOfWeek,
	    int startTime,
	    boolean after
    )
	{
		((SimpleTimeZone)timeZone_).setStartRule
		(
		    startMonth,
		    startDay,
		    startDayOfWeek,
		    startTime,
		    after
        );
	}

	/**
	 * Daylight rules take effect only from this year on; earlier years are treated as standard
	 * time.
	 */
	public void setStartYear(int year)
	{
		((SimpleTimeZone)timeZone_).setStartYear(year);
	}

	public String toString()
	{
		return timeZone_.toString();
	}

	public boolean useDaylightTime()
	{
		return timeZone_.useDaylightTime();
	}

    /**
     * Accepts any TimeZone. If the adaptee is not a SimpleTimeZone, the methods that set daylight
     * rules or savings cast to SimpleTimeZone and throw ClassCastException, while all others work.
     */
    IntlSimpleTimeZone(TimeZone tz)
    {
        super();

        timeZone_ = tz;
    }

}
