package com.syrerio.pfdk.uil.util;

import com.syrerio.intl.IntlCalendar;
import com.syrerio.intl.IntlDateFormat;
import com.syrerio.intl.IntlPreferences;
import com.syrerio.intl.IntlPreferencesImpl;

import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A field for entering times, built from separate hour, minute, second,
 * millisecond and AM/PM components. Supports millisecond resolution.
 */
public class UilTimeField extends JPanel
{
    private static final String COPYRIGHT = "\n\n" +
        "Licensed Materials - Property of Example Corp\n" +
        "5698-TKS\n" +
        "(C) Copyright Example Corp. 2000,2001. All rights reserved.\n\n" +
        "US Government Users Restricted Rights - Use, duplication, or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

    public final static String DEFAULT_TIME_PATTERN = "h:mm a";

    private UilIntegerValueComponent hoursComponent_ = null;
    private UilIntegerValueComponent minutesComponent_ = null;
    private UilIntegerValueComponent secondsComponent_ = null;
    private UilIntegerValueComponent millisecondsComponent_ = null;
    private boolean forceValueToRange_ = true;

    /** The AM/PM selector */
    private JComboBox amPmComboBox_ = null;

    private boolean showSeconds_ = false;
    private boolean showMilliseconds_ = false;

    // If true, we use 24 hour time. If false, we use AM/PM.
    private boolean militaryTime_;

    private Date date_ = null;

    /** The intl prefs. */
    private IntlPreferences intlPrefs_ = null;

    private IntlCalendar calendar_ = null;

    /** The time pattern */
    private String timePattern_ = null;

    /** the vector of time Fields */
    private Vector timeFields_ = null;

    /** the char for the hours and minutes separator char */
    private char hoursMinutesSeparatorChar_ = ':';

    /** the decimal separator char. */
    private char decimalSeparatorChar_ = '.';

    /** index representing AM in combo box. */
    private static final int AM = 0;

    /** index representing PM in combo box. */
    private static final int PM = 1;

    /**
     * Create a <code>UilTimeField</code> with the current time and default
     * <code>IntlPreferences</code>.
     */
    public UilTimeField()
    {
        this(null, new Date());
    }

    /**
     * Create a <code>UilTimeField</code> with the specified
     * <code>IntlPreferences</code>.
     * The time is set to the current time.
     *
     * @param p
     *                the <code>IntlPreferences</code>
     */
    public UilTimeField(IntlPreferences p)
    {
        // A null date makes setTime use the current time.
        this(p, null);
    }

    /**
     * Create a <code>UilTimeField</code> with the specified
     * <code>IntlPreferences</code>
     * and <code>Date</code>. If either of the parameters is <code>null</code>
     * then the default <code>IntlPreferences</code> is located using
     * <code>IntlPreferencesImpl.getDefault()</code> and the current wall clock
     * time is set for the <code>Date</code>.
     *
     * @param p
     *                the <code>IntlPreferences</code>
     * @param d
     *                the <code>Date</code>
     */
    public UilTimeField(IntlPreferences p, Date d)
    {
        // Order matters. initNLS sets intlPrefs_ and timePattern_, which createFields needs for
        // the AM/PM strings. buildFieldsVector then adjusts the hours component createFields made,
        // and setTime renders through buildView, which needs timeFields_ and calendar_.
        super(new UilSingleRowComponentLayout());
        initNLS(p);
        createFields();
        buildFieldsVector();
        setTime(d);
    }

    /**
     * Create a <code>UilTimeField</code> with the specified Date and default
     * <code>IntlPreferences</code>.
     */
    public UilTimeField(Date d)
    {
        this(null, d);

    }

    /** Build the fields vector */
    private void buildFieldsVector()
    {
        timeFields_ = new Vector();
        boolean areHoursPresent = false;
        boolean areMinutesPresent = false;

        // determine if 12 hour or 24 hour format
        if (timePattern_.indexOf('H') >= 0)
        {

            militaryTime_ = true;
            // Replaces the 1-12 range set in createFields whenever the pattern contains 'H'.
            hoursComponent_.setValueRange(0, 23);
        }
        else
        {
            militaryTime_ = false;
            hoursComponent_.setValueRange(1, 12);

            // Without an 'a' in a 12-hour pattern there would be no AM/PM token, so one is
            // appended to keep morning and evening hours distinguishable. A 24-hour pattern gets
            // no 'a' added, but one it already contains still yields a selector.
            if (timePattern_.indexOf('a') == -1)
                timePattern_ = timePattern_ + "a";
        }

        int patternLength = timePattern_.length();

        for (int i = 0; i < patternLength; i++)
        { // for each char in pattern

            // handle hours
            if (timePattern_.charAt(i) == 'h')
            {
                areHoursPresent = true;
                boolean twoDigits = false;
                if ((i + 1 < patternLength) && (timePattern_.charAt(i + 1) == 'h'))
                {
                    i++;
                    twoDigits = true;
                    hoursComponent_.setMinimumDisplayedDigits(2);
                }
                // The token carries the two-digit flag, as in "hours(h)true", but buildView only
                // tests the prefix.
                timeFields_.addElement("hours(h)" + twoDigits);
            }
            else if (timePattern_.charAt(i) == 'H')
            {
                areHoursPresent = true;
                boolean twoDigits = false;
                hoursComponent_.setMinimumDisplayedDigits(1);
                if ((i + 1 < patternLength) && (timePattern_.charAt(i + 1) == 'H'))
                {
                    i++;
                    twoDigits = true;
                    hoursComponent_.setMinimumDisplayedDigits(2);
                }
                timeFields_.addElement("hours(H)" + twoDigits);
            }

            // handle minutes
            else if (timePattern_.charAt(i) == 'm')
            {
                areMinutesPresent = true;
                boolean twoDigits = false;
                // A single 'm' drops the minimum to one digit, overriding the two digits set in
                // createFields.
                minutesComponent_.setMinimumDisplayedDigits(1);
                if ((i + 1 < patternLength) && (timePattern_.charAt(i + 1) == 'm'))
                {
                    i++;
                    twoDigits = true;
                    minutesComponent_.setMinimumDisplayedDigits(2);
                }
                timeFields_.addElement("minutes(m)" + twoDigits);
            }
            else if (timePattern_.charAt(i) == 'a')
            { // handle AM/PM
                timeFields_.addElement("am/pm");
            }
            else
            {
                // Records the literal that comes after exactly one of hours or minutes, which is
                // the separator between them. For "h:mm a", ':' is saved, and the later ' ' is
                // skipped because both are present by then. This separator is reused in front of
                // the seconds field.
                if (areHoursPresent && !areMinutesPresent || !areHoursPresent
                        && areMinutesPresent)
                {
                    // save the hours and minutes separator
                    hoursMinutesSeparatorChar_ = timePattern_.charAt(i);
                }
                // Literal pattern characters are wrapped in slashes, so ':' becomes "/:/".
                // buildView recognises the leading '/' and strips both ends to get the label text.
                timeFields_.addElement("/" + timePattern_.charAt(i) + "/");
            }
        }
    }

    /** Build the view */
    private void buildView()
    {
        // buildView runs again on every setTime and show-seconds/milliseconds change, so existing
        // children are removed before being re-added.
        removeAll();

        // set the hour and AM / PM value
        int hr = calendar_.get(Calendar.HOUR_OF_DAY);
        amPmComboBox_.setSelectedIndex(getAmPm(hr));
        if (!militaryTime_)
            hr = getHour(hr);
        hoursComponent_.setIntegerValue(hr);

        // set the minutes value
        minutesComponent_.setIntegerValue(calendar_.get(Calendar.MINUTE));

        // set the seconds value
        if (showSeconds_)
        {
            secondsComponent_.setIntegerValue(calendar_.get(Calendar.SECOND));

            // set the milliseconds value
            if (showMilliseconds_)
                millisecondsComponent_.setIntegerValue(calendar_.get(Calendar.MILLISECOND));
        }

        // add the swing components
        int size = timeFields_.size();
        for (int i = 0; i < size; i++)
        {
            String token = (String) timeFields_.elementAt(i);

            if (token.startsWith("hours"))
                add(hoursComponent_);
            else if (token.startsWith("minutes"))
            {
                // Seconds and milliseconds have no pattern tokens. They always follow the minutes
                // field, using the hours/minutes separator and the locale decimal separator.
                add(minutesComponent_);

                // add the seconds and milliseconds fields after the minutes
                if (showSeconds_)
                {
                    add(new JLabel(String.valueOf(hoursMinutesSeparatorChar_)));
                    add(secondsComponent_);

                    if (showMilliseconds_)
                    {
                        add(new JLabel(String.valueOf(decimalSeparatorChar_)));
                        add(millisecondsComponent_);
                    }
                }
            }
            else if (token.startsWith("am"))
                add(amPmComboBox_);
            else if (token.startsWith("/"))
                add(new JLabel(token.substring(1, token.length() - 1)));

            invalidate();
            validate();
            repaint();
        }
    }

    /** Create the AM/PM, hours, minutes, seconds and milliseconds fields */
    private void createFields()
    {
        if (hoursComponent_ == null)
            hoursComponent_ = new UilIntegerValueComponent(JTextField.class, 1, 12);
        if (minutesComponent_ == null)
        {
            minutesComponent_ = new UilIntegerValueComponent(JTextField.class,
                    0, 59);
            minutesComponent_.setMinimumDisplayedDigits(2);
        }
        if (secondsComponent_ == null)
        {
            secondsComponent_ = new UilIntegerValueComponent(JTextField.class,
                    0, 59);
            secondsComponent_.setMinimumDisplayedDigits(2);
        }
        if (millisecondsComponent_ == null)
        {
            millisecondsComponent_ = new UilIntegerValueComponent(
                    JTextField.class, 0, 999);
            millisecondsComponent_.setMinimumDisplayedDigits(3);
        }

        Vector ampmList = new Vector();
        ampmList.addElement(intlPrefs_.getAMString());
        ampmList.addElement(intlPrefs_.getPMString());
        // On repeated calls the existing combo box keeps its identity and only its model is
        // replaced.
        if (amPmComboBox_ == null)
        {
            amPmComboBox_ = new JComboBox(ampmList);
            amPmComboBox_.setFocusable(false);
        }
        else
        {
            amPmComboBox_.setModel(new DefaultComboBoxModel(ampmList));
        }

        // Pushes the current flag into the components just created, since they do not receive it
        // otherwise.
        setForceValueToRange(forceValueToRange_);
    }

    /**
     * Hours 12-23 map to PM (index 1). This relies on createFields adding the AM string first.
     */
    private int getAmPm(int hr)
    {
        int returnValue = AM;
        if (hr >= 12)
            returnValue = PM;
        else
            returnValue = AM;
        return returnValue;
    }

    /**
     * Get the <code>JComponent</code> associated with the AM/PM field.
     *
     * @return the AM/PM <code>JComponent</code>
     */
    protected JComponent getAmPmJComponent()
    {
        return amPmComboBox_;
    }

    /**
     * Maps a 0-23 hour to the 12-hour display. 0 becomes 12, 1-12 are unchanged, and 15 becomes 3;
     * the PM part comes from getAmPm.
     */
    private int getHour(int hr)
    {
        int newHr = 0;
        if (hr == 0)
            newHr = 12;
        else if (hr < 13)
            newHr = hr;
        else
            newHr = (hr - 12);
        return newHr;
    }

    /**
     * Inverse of getHour. 12 AM gives 0, 12 PM stays 12, and 3 PM gives 15.
     */
    private int getHourOfDay(int hr, int amPmInt)
    {
        int newHr = 0;
        if (amPmInt == AM)
        {
            // AM
            if (hr == 12)
                newHr = 0;
            else
                newHr = hr;
        }
        else
        {
            // PM
            if (hr == 12)
                newHr = 12;
            else
                newHr = hr + 12;
        }
        return newHr;
    }

    /**
     * Get the <code>JComponent</code> associated with the hour field.
     *
     * @return the hour <code>JComponent</code>
     */
    protected JComponent getHoursJComponent()
    {
        return hoursComponent_;
    }

    /**
     * Get the <code>JComponent</code> associated with the milliseconds field.
     *
     * @return the milliseconds <code>JComponent</code>
     */
    protected JComponent getMillisecondsJComponent()
    {
        return millisecondsComponent_;
    }

    /**
     * Get the <code>JComponent</code> associated with the minutes field.
     *
     * @return the minutes <code>JComponent</code>
     */
    protected JComponent getMinutesJComponent()
    {
        return minutesComponent_;
    }

    /**
     * Get the <code>JComponent</code> associated with the seconds field.
     *
     * @return the seconds <code>JComponent</code>
     */
    protected JComponent getSecondsJComponent()
    {
        return secondsComponent_;
    }

    /**
     * Returns true if milliseconds are to be shown.
     *
     * @return <code>true</code> if the milliseconds are to be shown; otherwise,
     *         <code>false</code>
     */
    public boolean getShowMilliseconds()
    {
        return showMilliseconds_;
    }

    /**
     * Returns true if seconds are to be shown.
     *
     * @return <code>true</code> if the seconds are to be shown; otherwise,
     *         <code>false</code>
     */
    public boolean getShowSeconds()
    {
        return showSeconds_;
    }

    /**
     * Gets the time.
     *
     * @return the time
     */
    public Date getTime()
    {
        int hourOfDay = hoursComponent_.getIntegerValue();
        if (militaryTime_)
        {
            calendar_.set(Calendar.HOUR_OF_DAY, hourOfDay);
        }
        else
        {
            if (amPmComboBox_.getSelectedIndex() == AM)
            {
                calendar_.set(Calendar.HOUR_OF_DAY, getHourOfDay(hourOfDay, AM));
            }
            else
            {
                calendar_.set(Calendar.HOUR_OF_DAY, getHourOfDay(hourOfDay, PM));
            }
        }

        calendar_.set(Calendar.MINUTE, minutesComponent_.getIntegerValue());

        // Hidden seconds and milliseconds are not written, so they keep whatever calendar_ held
        // from the last setTime.
        if (showSeconds_)
            calendar_.set(Calendar.SECOND, secondsComponent_.getIntegerValue());

        if (showMilliseconds_)
            calendar_.set(Calendar.MILLISECOND, millisecondsComponent_.getIntegerValue());

        // Returns a clone so callers cannot change a Date tied to this field.
        return (Date) calendar_.getTime().clone();
    }

    /** Init the native language support */
    private void initNLS(IntlPreferences p)
    {
        if (p == null)
            intlPrefs_ = IntlPreferencesImpl.getDefault();
        else
            intlPrefs_ = p;

        // initialize the calendar
        calendar_ = IntlCalendar.getInstance(intlPrefs_);

        // initialize the time pattern
        timePattern_ = intlPrefs_.getTimePattern(IntlDateFormat.SHORT);
        // Falls back to "h:mm a" when the preferences give no pattern.
        if (timePattern_ == null)
            timePattern_ = DEFAULT_TIME_PATTERN;

        decimalSeparatorChar_ = intlPrefs_.getDecimalSeparator();
    }

    /**
     * Returns whether this field is focus traversable. This field itself is
     * never focus traversable.
     * <p>
     * {@inheritDoc}
     */
    public boolean isFocusTraversable()
    {
        // Only the subcomponents take focus; the panel itself is skipped.
        return false;
    }

    /**
     * Returns boolean indicating whether or not the <code>UilTimeField</code>
     * is to force the time to be within a valid range.
     *
     * @return <code>true</code> if the <code>UilTimeField</code> is to force
     *         the time to be within a valid range; otherwise, <code>false</code>
     */
    public boolean isForceValueToRange()
    {
        return forceValueToRange_;
    }

    /**
     * Returns whether any of the constituent fields has forced its value into
     * its valid range.
     *
     * @see UilIntegerValueComponent#isForced()
     */
    public boolean isForced()
    {
        // Includes seconds and milliseconds even when they are not shown.
        return (hoursComponent_.isForced() || minutesComponent_.isForced())
                || secondsComponent_.isForced()
                || millisecondsComponent_.isForced();
    }

    /**
     * Returns whether all of the constituent fields hold valid values.
     *
     * @see UilIntegerValueComponent#isValueValid()
     */
    public boolean isValueValid()
    {
        // Hidden seconds and milliseconds components are checked too.
        return (hoursComponent_.isValueValid() && minutesComponent_.isValueValid())
                && secondsComponent_.isValueValid()
                && millisecondsComponent_.isValueValid();
    }

    /**
     * Set whether this component is enabled. A disabled component does not
     * respond
     * to user input from the mouse or keyboard. A disabled component is
     * typically
     * greyed-out by the Swing look and feel.
     * <p>
     * {@inheritDoc}
     */
    public void setEnabled(boolean b)
    {
        // The flag is passed to every subcomponent, including ones not currently displayed.
        super.setEnabled(b);
        hoursComponent_.setEnabled(b);
        minutesComponent_.setEnabled(b);
        secondsComponent_.setEnabled(b);
        millisecondsComponent_.setEnabled(b);
        amPmComboBox_.setEnabled(b);
    }

    /**
     * Sets whether or not the <code>UilTimeField</code> forces the time into a
     * valid range.
     *
     * @param b
     *                the boolean indicating whether or not to force the time
     *                into a valid
     *                range
     */
    public void setForceValueToRange(boolean b)
    {
        forceValueToRange_ = b;
        hoursComponent_.setForceValueToRange(forceValueToRange_);
        minutesComponent_.setForceValueToRange(forceValueToRange_);
        secondsComponent_.setForceValueToRange(forceValueToRange_);
        millisecondsComponent_.setForceValueToRange(forceValueToRange_);
    }

    /**
     * Set whether milliseconds are to be shown. In order to show the
     * milliseconds,
     * the seconds must be shown. Therefore, this method also sets seconds to be
     * shown.
     *
     * @param b
     *                the value indicating whether or not the milliseconds are to
     *                be shown
     */
    public void setShowMilliseconds(boolean b)
    {
        // Milliseconds are displayed only after seconds, so turning them on also turns seconds on.
        // Turning them off leaves seconds as they were.
        if (b)
        {
            showSeconds_ = true;
        }
        showMilliseconds_ = b;
        buildView();
    }

    /**
     * Set whether seconds are to be shown.
     *
     * @param b
     *                the value indicating whether or not the seconds are to
     *                be shown
     */
    public void setShowSeconds(boolean b)
    {
        showSeconds_ = b;
        buildView();
    }

    /**
     * Set the time.
     *
     * @param date
     *                the time
     */
    public void setTime(Date date)
    {
        // The argument is cloned so later changes by the caller do not affect this field. Null
        // means the current time.
        if (date != null)
            date_ = (Date) date.clone();
        else
            date_ = new Date();
        calendar_.setTime(date_);
        buildView();
    }

    /**
     * Allows the same tooltip to be set simultaneously on the subcomponents.
     * <p>
     * {@inheritDoc}
     */
    public void setToolTipText(String key)
    {
        super.setToolTipText(key);
        hoursComponent_.setToolTipText(key);
        minutesComponent_.setToolTipText(key);
        secondsComponent_.setToolTipText(key);
        millisecondsComponent_.setToolTipText(key);
        amPmComboBox_.setToolTipText(key);
    }
}
