/*
 * Edits a single date with one month combo box and two integer components, one for the day and one
 * for the year, laid out in one row in the order of a date pattern. The constructors copy the
 * date, then initialize() loads the calendar, year bounds and month names, builds the three
 * editors from the calendar, and applies the preferences' short date pattern. setDatePattern()
 * turns the pattern into tokens in dateFields_, and buildView() then places the shared editors and
 * separator labels from those tokens. The calendar_ object is shared by every method that reads or
 * writes a date. Month and year changes reach updateDayValidation(), which resets the allowed day
 * range for the chosen month and year.
 */
package com.syrerio.pfdk.uil.util;

import com.syrerio.intl.IntlCalendar;
import com.syrerio.intl.IntlDateFormat;
import com.syrerio.intl.IntlDateFormatSymbols;
import com.syrerio.intl.IntlPreferences;
import com.syrerio.intl.IntlPreferencesImpl;
import com.syrerio.intl.IntlSimpleDateFormat;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class UilDateField
  extends JPanel
  implements ItemListener, IUilValueComponentListener
{
  private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Software\n5698-TKS\n(C) Copyright Acme Software 2000,2001. All rights reserved.\n\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Acme Software.\n\n";
  public static final String DEFAULT_DATE_PATTERN = "M/d/yyyy";
  private UilIntegerValueComponent dayComponent_ = null;
  private UilIntegerValueComponent yearComponent_ = null;
  private boolean forceValueToRange_ = true;
  private JComboBox monthCombo_ = null;
  private int minYear_;
  private int maxYear_;
  private String[] months_ = null;
  private Vector monthNameVector_ = null;
  private int monthDigits_ = 1;
  private int dayDigits_ = 1;
  private Date date_;
  private IntlPreferences intlPrefs_ = null;
  private IntlCalendar calendar_ = null;
  private String datePattern_ = null;
  private Vector dateFields_ = null;
  
  public UilDateField()
  {
    this(null, new Date());
  }
  
  public UilDateField(IntlPreferences preferences)
  {
    this(preferences, null);
  }
  
  /**
   * The date is cloned, so later changes to the caller's Date object do not alter this field. A
   * null date means the current time, and null preferences mean the default preferences.
   */
  public UilDateField(IntlPreferences preferences, Date date)
  {
    super(new UilSingleRowComponentLayout());
    if (date == null) {
      this.date_ = new Date();
    } else {
      this.date_ = ((Date)date.clone());
    }
    if (preferences == null) {
      this.intlPrefs_ = IntlPreferencesImpl.getDefault();
    } else {
      this.intlPrefs_ = preferences;
    }
    initialize();
  }
  
  public UilDateField(Date date)
  {
    this(null, date);
  }
  
  /**
   * Turns datePattern_ into tokens: "month true/false" and "day true/false" (two-digit form or
   * not), "year 4" for any run of y, and "/c/" for any other character c. For example, "M/d/yyyy"
   * yields month false, "///", day false, "///", year 4.
   */
  private void buildFieldsVector()
  {
    this.dateFields_.removeAllElements();
    int length = this.datePattern_.length();
    for (int index = 0; index < length; index++) {
      if (this.datePattern_.charAt(index) == 'M')
      {
        boolean twoDigits = false;
        this.monthDigits_ = 1;
        if ((index + 1 < length) && (this.datePattern_.charAt(index + 1) == 'M'))
        {
          index++;
          twoDigits = true;
          this.monthDigits_ = 2;
        }
        this.dateFields_.addElement("month " + twoDigits);
      }
      else if (this.datePattern_.charAt(index) == 'd')
      {
        boolean twoDigits = false;
        this.dayDigits_ = 1;
        if ((index + 1 < length) && (this.datePattern_.charAt(index + 1) == 'd'))
        {
          index++;
          twoDigits = true;
          this.dayDigits_ = 2;
        }
        this.dateFields_.addElement("day " + twoDigits);
      }
      else if (this.datePattern_.charAt(index) == 'y')
      {
        while ((index + 1 < length) && (this.datePattern_.charAt(index + 1) == 'y')) {
          index++;
        }
        this.dateFields_.addElement("year 4");
      }
      else
      {
        this.dateFields_.addElement("/" + this.datePattern_.charAt(index) + "/");
      }
    }
  }
  
  /**
   * Rebuilds the panel from the tokens, reusing the same editor instances. A "/c/" token becomes a
   * label " c ". The final call refits the day range to the shown month and year.
   */
  private void buildView()
  {
    removeAll();
    for (int index = 0; index < this.dateFields_.size(); index++)
    {
      String field = (String)this.dateFields_.elementAt(index);
      if (field.startsWith("month")) {
        add(this.monthCombo_);
      } else if (field.startsWith("day")) {
        add(this.dayComponent_);
      } else if (field.startsWith("year")) {
        add(this.yearComponent_);
      } else if (field.startsWith("/")) {
        add(new JLabel(" " + field.substring(1, field.length() - 1) + " "));
      }
    }
    updateDayValidation();
  }
  
  /**
   * Returns the year editor to the calendar's full year range and to a text field.
   */
  public void clearYearRange()
  {
    this.yearComponent_.setValueRange(this.minYear_, this.maxYear_);
    this.yearComponent_.setComponentType(JTextField.class);
  }
  
  /**
   * The combo's selected index is used directly as the calendar month. A new Date is built from
   * the widgets on every call.
   */
  private Date createDateFromData()
  {
    this.calendar_.set(Calendar.MONTH, getMonthValue());
    this.calendar_.set(Calendar.DATE, getDayValue());
    this.calendar_.set(Calendar.YEAR, getYearValue());
    return (Date)this.calendar_.getTime().clone();
  }
  
  /**
   * Must run after initNLS(), because it reads calendar_, the year bounds and monthNameVector_.
   * The day editor starts with the actual day range of the initial month. setForceValueToRange()
   * may then switch its type to a text field.
   */
  private void createFields()
  {
    this.yearComponent_ = new UilIntegerValueComponent(JTextField.class, this.minYear_, this.maxYear_);
    this.yearComponent_.setIntegerValue(this.calendar_.get(Calendar.YEAR));
    this.monthCombo_ = new JComboBox(this.monthNameVector_);
    this.monthCombo_.setSelectedIndex(this.calendar_.get(Calendar.MONTH));
    this.monthCombo_.addItemListener(this);
    this.monthCombo_.setFocusable(false);
    int minDay = this.calendar_.getActualMinimum(Calendar.DATE);
    int maxDay = this.calendar_.getActualMaximum(Calendar.DATE);
    this.dayComponent_ = new UilIntegerValueComponent(JComboBox.class, minDay, maxDay);
    this.dayComponent_.setIntegerValue(this.calendar_.get(Calendar.DATE));
    setForceValueToRange(this.forceValueToRange_);
    this.dayComponent_.addValueComponentListener(this);
    this.yearComponent_.addValueComponentListener(this);
  }
  
  /**
   * Throws ClassCastException if the returned format is not an IntlSimpleDateFormat.
   */
  private IntlDateFormatSymbols getDateFormatSymbols()
  {
    IntlDateFormat dateFormat = IntlDateFormat.getDateTimeInstance(IntlDateFormat.MEDIUM, IntlDateFormat.MEDIUM, this.intlPrefs_.getCulturalConventionLocale(), IntlCalendar.getInstance(this.intlPrefs_));
    return ((IntlSimpleDateFormat)dateFormat).getDateFormatSymbols();
  }
  
  public String getDatePattern()
  {
    return this.datePattern_;
  }
  
  protected JComponent getDayJComponent()
  {
    return this.dayComponent_;
  }
  
  private int getDayValue()
  {
    return this.dayComponent_.getIntegerValue();
  }
  
  public int getMinimumDisplayedYearDigits()
  {
    return this.yearComponent_.getMinimumDisplayedDigits();
  }
  
  protected JComponent getMonthJComponent()
  {
    return this.monthCombo_;
  }
  
  private int getMonthValue()
  {
    return this.monthCombo_.getSelectedIndex();
  }
  
  public Date getTime()
  {
    return createDateFromData();
  }
  
  protected JComponent getYearJComponent()
  {
    return this.yearComponent_;
  }
  
  private int getYearValue()
  {
    return this.yearComponent_.getIntegerValue();
  }
  
  /**
   * Null or empty month names are skipped, so each remaining combo index lines up with a calendar
   * month number.
   */
  private void initNLS()
  {
    this.calendar_ = IntlCalendar.getInstance(this.intlPrefs_);
    this.minYear_ = this.calendar_.getActualMinimum(Calendar.YEAR);
    this.maxYear_ = this.calendar_.getActualMaximum(Calendar.YEAR);
    
    this.datePattern_ = this.intlPrefs_.getDatePattern(IntlDateFormat.SHORT);
    if (this.date_ == null) {
      this.date_ = new Date();
    }
    this.calendar_.setTime(this.date_);
    
    this.months_ = getDateFormatSymbols().getMonths();
    this.monthNameVector_ = new Vector();
    for (int index = 0; index < this.months_.length; index++) {
      if ((this.months_[index] != null) && (this.months_[index].length() != 0)) {
        this.monthNameVector_.addElement(this.months_[index]);
      }
    }
  }
  
  /**
   * dateFields_ must exist before setDatePattern(), because buildFieldsVector() clears it first.
   */
  private void initialize()
  {
    initNLS();
    createFields();
    this.dateFields_ = new Vector();
    setDatePattern(this.intlPrefs_.getDatePattern(IntlDateFormat.SHORT));
  }
  
  /**
   * Keeps the panel itself out of focus traversal.
   */
  public boolean isFocusTraversable()
  {
    return false;
  }
  
  public boolean isForceValueToRange()
  {
    return this.forceValueToRange_;
  }
  
  /**
   * Only the day and year editors are consulted. The month combo is not checked.
   */
  public boolean isForced()
  {
    return (this.dayComponent_.isForced()) || (this.yearComponent_.isForced());
  }
  
  public boolean isValueValid()
  {
    return (this.dayComponent_.isValueValid()) && (this.yearComponent_.isValueValid());
  }
  
  /**
   * Deselection events and events from other sources are ignored.
   */
  public void itemStateChanged(ItemEvent event)
  {
    if ((event.getStateChange() == ItemEvent.SELECTED) && 
      (event.getSource() == this.monthCombo_)) {
      updateDayValidation();
    }
  }
  
  public void setDatePattern(String datePattern)
  {
    if (datePattern == null) {
      this.datePattern_ = DEFAULT_DATE_PATTERN;
    } else {
      this.datePattern_ = datePattern;
    }
    buildFieldsVector();
    buildView();
  }
  
  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    
    this.monthCombo_.setEnabled(enabled);
    this.dayComponent_.setEnabled(enabled);
    this.yearComponent_.setEnabled(enabled);
  }
  
  /**
   * Forcing gives the day a combo box. Not forcing turns both the day and the year into text
   * fields, while forcing leaves the year type to setYearRange().
   */
  public void setForceValueToRange(boolean forceValueToRange)
  {
    this.forceValueToRange_ = forceValueToRange;
    this.dayComponent_.setForceValueToRange(this.forceValueToRange_);
    this.yearComponent_.setForceValueToRange(this.forceValueToRange_);
    if (this.forceValueToRange_)
    {
      this.dayComponent_.setComponentType(JComboBox.class);
    }
    else
    {
      this.dayComponent_.setComponentType(JTextField.class);
      this.yearComponent_.setComponentType(JTextField.class);
    }
  }
  
  public void setMinimumDisplayedYearDigits(int digits)
  {
    this.yearComponent_.setMinimumDisplayedDigits(digits);
  }
  
  /**
   * A null date is ignored. The year and month are set before updateDayValidation(), so the day
   * range matches the new month before the day is written. For example, the 29th of February is
   * only in range once a leap year is set.
   */
  public void setTime(Date date)
  {
    if (date != null)
    {
      this.date_ = ((Date)date.clone());
      this.calendar_.setTime(this.date_);
      int day = this.calendar_.get(Calendar.DATE);
      
      this.yearComponent_.setIntegerValue(this.calendar_.get(Calendar.YEAR));
      this.monthCombo_.setSelectedIndex(this.calendar_.get(Calendar.MONTH));
      updateDayValidation();
      this.dayComponent_.setIntegerValue(day);
      buildFieldsVector();
      buildView();
    }
  }
  
  public void setToolTipText(String text)
  {
    super.setToolTipText(text);
    
    this.monthCombo_.setToolTipText(text);
    this.dayComponent_.setToolTipText(text);
    this.yearComponent_.setToolTipText(text);
  }
  
  /**
   * Both bounds are clamped into the calendar's own year range. For example, with calendar bounds
   * 1 and 9999, setYearRange(0, 20000) gives 1..9999. A minYear above maxYear is passed on
   * unchanged.
   */
  public void setYearRange(int minYear, int maxYear)
  {
    if (minYear < this.minYear_) {
      minYear = this.minYear_;
    }
    if (minYear > this.maxYear_) {
      minYear = this.maxYear_;
    }
    if (maxYear < this.minYear_) {
      maxYear = this.minYear_;
    }
    if (maxYear > this.maxYear_) {
      maxYear = this.maxYear_;
    }
    this.yearComponent_.setValueRange(minYear, maxYear);
    if (this.forceValueToRange_) {
      this.yearComponent_.setComponentType(JComboBox.class);
    } else {
      this.yearComponent_.setComponentType(JTextField.class);
    }
  }
  
  /**
   * Setting the day to 1 first keeps a day past the end of the target month from carrying the date
   * into another month while the year and month are changed.
   */
  private void updateDayValidation()
  {
    this.calendar_.set(Calendar.DATE, 1);
    this.calendar_.set(Calendar.YEAR, getYearValue());
    this.calendar_.set(Calendar.MONTH, getMonthValue());
    // Forces the calendar to recompute its fields before the day range is read.
    this.calendar_.get(Calendar.YEAR);
    this.calendar_.get(Calendar.MONTH);
    int minDay = this.calendar_.getActualMinimum(Calendar.DATE);
    int maxDay = this.calendar_.getActualMaximum(Calendar.DATE);
    this.dayComponent_.setValueRange(minDay, maxDay);
  }
  
  /**
   * Event type 5 relays out and repaints the panel. Year events of type 1 or 2 recompute the day
   * range, since February's length depends on the year in a Gregorian calendar.
   */
  public void valueComponentChanged(UilValueComponentEvent event)
  {
    int eventType = event.getEventType();
    Object source = event.getSource();
    if (eventType == 5)
    {
      invalidate();
      validate();
      repaint();
    }
    if ((source == this.yearComponent_) && ((eventType == 1) || (eventType == 2))) {
      updateDayValidation();
    }
  }
}
