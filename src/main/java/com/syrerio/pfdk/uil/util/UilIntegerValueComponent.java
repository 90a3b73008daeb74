package com.syrerio.pfdk.uil.util;

import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.EventListenerList;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

public class UilIntegerValueComponent extends JPanel implements DocumentListener, FocusListener, ItemListener {

	private static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp.\n5698-TKS\n(C) Copyright Example Corp. 2000,2001. All rights reserved.\n\nUS Government Users Restricted Rights - Use, duplication, or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	public static final int MINIMUM_TEXT_COLUMNS = 3;
	public static final int MAXIMUM_COMBOBOX_ITEMS = 100;
	public static final Class DEFAULT_COMPONENT_TYPE = JTextField.class;
	private EventListenerList listenerList_ = new EventListenerList();
	private Class componentType_ = null;
	private JComponent currentComponent_ = null;
	private JComboBox valueCombo_ = null;
	private JTextField valueTextField_ = null;
	private int minimumDisplayedDigits_ = 1;
	private int columnCount_ = 2;
	private int displayedColumnCount_ = 3;
	private boolean valid_ = true;
	private boolean forceValueToRange_ = true;
	private boolean isForced_ = false;
	private int currentValue_ = 0;
	private int minimumValue_;
	private int maximumValue_;
	private int focusGainedValue_;
	private boolean textChanged_ = false;

	public UilIntegerValueComponent() {
		this(DEFAULT_COMPONENT_TYPE);
	}
	
	public UilIntegerValueComponent(int minimumValue, int maximumValue) {
		this(DEFAULT_COMPONENT_TYPE, minimumValue, maximumValue);
	}

	public UilIntegerValueComponent(Class componentType) {
		this(componentType, Integer.MIN_VALUE, Integer.MAX_VALUE);
	}

	public UilIntegerValueComponent(Class componentType, int minimumValue, int maximumValue) {
		super(new FlowLayout(FlowLayout.CENTER, 0, 0));
		// The value starts at the minimum so it is already in range before the range and component
		// are set up.
		currentValue_ = minimumValue;
		setValueRange(minimumValue, maximumValue);
		setComponentType(componentType);
	}

	public void addValueComponentListener(IUilValueComponentListener listener) {
		listenerList_.add(IUilValueComponentListener.class, listener);
	}

	/**
	 * Pads the string on the left with zeros up to the specified length.
	 * 
	 * @param s
	 *            the string to pad
	 * @param n
	 *            the length to pad to
	 * @return the revised string
	 */
	private String addZeroPadding(String s, int n) {
		String s1;
		// Prepends one zero at a time, after a minus sign. For example, ("7", 3) gives "007" and
		// ("-7", 3) gives "-07"; a string already at least n long is returned unchanged.
		for (s1 = s; s1.length() < n; s1 = s1.startsWith("-") ? "-0" + s1.substring(1) : "0" + s1)
			;
		return s1;
	}

	public void changedUpdate(DocumentEvent e) {
		handleDocumentUpdate(e);
	}

	/**
	 * Fires a <code>UilValueComponentEvent</code> to the component's listeners that specifies that the value has been implicitly forced to a specified null value.
	 * 
	 * @param currentValue
	 *            the value to which the value is forced.
	 */
	protected void fireForcedNullToValue(int currentValue) {
		isForced_ = true;
		// A forced-null event carries the same value as both old and new.
		fireValueComponentEvent(new UilValueComponentEvent(this, 3, new Integer(currentValue), new Integer(currentValue)));
	}

	/**
	 * Fires a <code>UilValueComponentEvent</code> to the component's listeners that specifies that the value has been implicitly forced to a new value.
	 * 
	 * @param oldValue
	 *            the previous value before forcing.
	 * @param newValue
	 *            the value to which the value has been forced.
	 */
	protected void fireForcedValueChange(int oldValue, int newValue) {
		if (oldValue != newValue) {
			isForced_ = true;
			fireValueComponentEvent(new UilValueComponentEvent(this, 2, new Integer(oldValue), new Integer(newValue)));
		}
	}

	/**
	 * Fires a <code>UilValueComponentEvent</code> to the component's listeners that specifies that the validity of the value has changed.
	 * 
	 * @param oldValid
	 *            the previous validity.
	 * @param newValid
	 *            the new validity.
	 */
	protected void fireValidityChange(boolean oldValid, boolean newValid) {
		fireValueComponentEvent(new UilValueComponentEvent(this, 4, new Boolean(oldValid), new Boolean(newValid)));
	}

	/**
	 * Fires a <code>UilValueComponentEvent</code> to the component's listeners that specifies that the value has changed.
	 * 
	 * @param oldValue
	 *            the value prior to the change.
	 * @param newValue
	 *            the new value
	 */
	protected void fireValueChange(int oldValue, int newValue) {
		if (oldValue != newValue) {
			isForced_ = false;
			fireValueComponentEvent(new UilValueComponentEvent(this, 1, new Integer(oldValue), new Integer(newValue)));
		}
	}

	/**
	 * Fires the specified <code>UilValueComponentEvent</code> to the control's listeners.
	 * 
	 * @param evt
	 *            the event to broadcast
	 */
	protected void fireValueComponentEvent(UilValueComponentEvent evt) {
		Object listeners[] = listenerList_.getListenerList();
		// EventListenerList stores (class, listener) pairs, so the loop steps by two and notifies
		// the most recently added listener first.
		for (int i = listeners.length - 2; i >= 0; i -= 2)
			((IUilValueComponentListener) listeners[i + 1]).valueComponentChanged(evt);
	}

	/**
	 * Fires a <code>UilValueComponentEvent</code> to the component's listeners that specifies that the control component type has been changed.
	 * 
	 * @param oldType
	 *            the previous value
	 * @param newType
	 *            the new value
	 */
	protected void fireValueComponentTypeChange(Class oldType, Class newType) {
		fireValueComponentEvent(new UilValueComponentEvent(this, 5, oldType, newType));
	}

	/**
	 * Select the text
	 */
	public void focusGained(FocusEvent e) {
		// Only valueTextField_ registers this listener, so the source is always a text field.
		JTextField tf = (JTextField) e.getSource();
		tf.selectAll();
		textChanged_ = false;
		// Snapshot used as the old value and as the fallback in focusLost.
		focusGainedValue_ = currentValue_;
	}

	/**
	 * Runs when the text component loses focus. If the component has changed since the previous focusGained, it tries to convert the text to an integer and validates
	 * it as the current value.
	 */
	public void focusLost(FocusEvent e) {
		JTextField tf = (JTextField) e.getSource();
		if (textChanged_) {
			try {
				// Empty text or a lone "-" makes parseInt throw. currentValue_ keeps its old value
				// in that case, because the assignment never happens.
				currentValue_ = Integer.parseInt(tf.getText());
				validateCurrentValue();
				if (isValueValid())
					tf.setText(formatIntegerValue(currentValue_));
			}
			catch (Exception ex) {
				if (forceValueToRange_) {
					// When forcing is on, unparsable text reverts to the value held when focus was
					// gained.
					currentValue_ = focusGainedValue_;
					tf.setText(formatIntegerValue(currentValue_));
					fireForcedNullToValue(currentValue_);
				}
				else {
					setValid(false);
				}
			}
			// The change is reported against the value at focus gain, so several edits within one
			// focus give a single event. No event is fired when the value ends up the same.
			fireValueChange(focusGainedValue_, currentValue_);
		}
	}

	/*
	 * Provides validation for forcing the current value to a valid value within the range and fires a forced change event if the current value is changed.
	 */
	private void forceValueToRange() {
		// Force Value to within the valid range.
		// If the force makes a change, the valueForced event is fired.
		if (currentValue_ < minimumValue_ || currentValue_ > maximumValue_) {
			int oldValue = currentValue_;
			// A value above the maximum becomes the maximum; any other out-of-range value is below
			// the minimum and becomes the minimum.
			currentValue_ = currentValue_ > maximumValue_ ? maximumValue_ : minimumValue_;
			fireForcedValueChange(oldValue, currentValue_);
			setValid(true);
			updateDisplayedValue();
		}
	}

	/*
	 * Provides a single focus for formatting an integer value.
	 */
	private String formatIntegerValue(int value) {
		return addZeroPadding(Integer.toString(value), minimumDisplayedDigits_);
	}

	public int getColumnCount() {
		return columnCount_;
	}

	public Class getComponentType() {
		return this.componentType_;
	}

	private int getDisplayedColumnCount() {
		// A column count below MINIMUM_TEXT_COLUMNS means the width is derived from the range
		// instead.
		return columnCount_ >= MINIMUM_TEXT_COLUMNS ? columnCount_ : getPreferredTextFieldColumns();
	}

	public int getIntegerValue() {
		return currentValue_;
	}

	public int getMaxTextFieldCharCount() {
		// The width covers the minus sign and zero padding. For example, range -5..120 with 1
		// minimum digit gives max("-5"=2, "120"=3) = 3, and with 4 minimum digits "0120" gives 4.
		return Math.max(Math.max(getMinimumDisplayedDigits(), formatIntegerValue(minimumValue_).length()), formatIntegerValue(maximumValue_).length());
	}

	public int getMaximumValue() {
		return maximumValue_;
	}

	public int getMinimumDisplayedDigits() {
		return minimumDisplayedDigits_;
	}

	public int getMinimumValue() {
		return minimumValue_;
	}

	public int getPreferredTextFieldColumns() {
		return Math.max(MINIMUM_TEXT_COLUMNS, getMaxTextFieldCharCount());
	}

	private void handleDocumentUpdate(DocumentEvent e) {
		textChanged_ = true;
	}

	public void insertUpdate(DocumentEvent e) {
		handleDocumentUpdate(e);
	}

	private void installNewComponent(Class componentType, JComponent component) {
		if (component != null) {
			componentType_ = componentType;
			currentComponent_ = component;
			// The new child takes on the panel's current enabled state and tooltip.
			currentComponent_.setEnabled(super.isEnabled());
			currentComponent_.setToolTipText(super.getToolTipText());
			add(currentComponent_);
		}
	}

	public boolean isFocusTraversable() {
		return false;
	}

	public boolean isForceValueToRange() {
		return forceValueToRange_;
	}

	public boolean isForced() {
		return isForced_;
	}

	public boolean isValueValid() {
		return valid_;
	}

	public void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			JComboBox combo = (JComboBox) e.getSource();
			if (combo == valueCombo_) {
				int oldValue = currentValue_;
				// Every item is an Integer added by populateComboBox.
				currentValue_ = (Integer) valueCombo_.getSelectedItem();
				fireValueChange(oldValue, currentValue_);
			}
		}
	}

	private void populateComboBox() {
		if (componentType_.equals(JComboBox.class) && valueCombo_ != null) {
			// The item listener is detached while the items are rebuilt, so the selection changes
			// caused by addItem and removeAllItems fire no value events.
			valueCombo_.removeItemListener(this);
			valueCombo_.removeAllItems();
			for (int i = minimumValue_; i <= maximumValue_; i++) {
				valueCombo_.addItem(new Integer(i));
			}
			valueCombo_.addItemListener(this);
			validateCurrentValue();
			// Setting the same model again makes the combo box refresh its display of the rebuilt
			// items.
			valueCombo_.setModel(valueCombo_.getModel());
			valueCombo_.invalidate();
			valueCombo_.validate();
			valueCombo_.repaint();
			refreshDisplay();
		}
	}

	private void refreshDisplay() {
		invalidate();
		validate();
		Container parent = getParent();
		if (parent != null) {
			parent.validate();
			parent.repaint();
		}
	}

	public void removeUpdate(DocumentEvent e) {
		handleDocumentUpdate(e);
	}

	public void removeValueComponentListener(IUilValueComponentListener listener) {
		listenerList_.remove(IUilValueComponentListener.class, listener);
	}

	/*
	 * Removes current components and listeners
	 */
	private void resetComponents() {
		if (componentType_ != null) {
			// The old child is removed before the new one is added, so the panel only ever holds
			// one.
			removeAll();
			if (componentType_.equals(JComboBox.class))
				valueCombo_ = null;
			else if (componentType_.equals(JTextField.class))
				valueTextField_ = null;
			currentComponent_ = null;
			componentType_ = null;
		}
	}

	public int setColumnCount(int columnCount) {
		columnCount_ = columnCount;
		updateDisplayedColumnCount();
		return columnCount_;
	}

	public boolean setComponentType(Class componentType) {
		boolean success = false;
		// Asking for the current type rebuilds nothing and fires no event.
		if (componentType.equals(componentType_))
			success = true;
		else {
			Class oldComponentType = componentType_;
			// The span is computed in long so that wide ranges such as
			// Integer.MIN_VALUE..Integer.MAX_VALUE do not overflow. A combo box is built only when
			// the span is below MAXIMUM_COMBOBOX_ITEMS, so it holds at most that many items.
			if (componentType.equals(JComboBox.class) && ((long) maximumValue_ - minimumValue_) < MAXIMUM_COMBOBOX_ITEMS) {
				resetComponents();
				valueCombo_ = new JComboBox<>();
				installNewComponent(componentType, valueCombo_);
				populateComboBox();
				// The combo box is kept out of the focus cycle, and the panel itself is skipped
				// through isFocusTraversable.
				valueCombo_.setFocusable(false);
				valueCombo_.setRenderer(new MyCellRenderer());
				success = true;
			}
			if (componentType.equals(JTextField.class)) {
				resetComponents();
				valueTextField_ = new JTextField(displayedColumnCount_);
				installNewComponent(componentType, valueTextField_);
				valueTextField_.setHorizontalAlignment(JTextField.RIGHT);
				// The document is replaced before the document listener is attached, because
				// setDocument swaps in a new document and a listener added earlier would stay on
				// the old one.
				valueTextField_.setDocument(new EIntegerTextFieldDocument(this, getMaxTextFieldCharCount()));
				valueTextField_.addFocusListener(this);
				valueTextField_.getDocument().addDocumentListener(this);
				updateDisplayedValue();
				success = true;
			}
			refreshDisplay();
			// Listeners hear of a change only when the new component was built.
			if (success)
				fireValueComponentTypeChange(oldComponentType, componentType);
		}
		return success;
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		if (currentComponent_ != null)
			currentComponent_.setEnabled(enabled);
	}

	public void setForceValueToRange(boolean forceToRange) {
		forceValueToRange_ = forceToRange;
		if (forceToRange)
			validateCurrentValue();
	}

	/**
	 * Depending on forceValueToRange_, an out-of-range value is either clamped to the range or
	 * left as it is and flagged invalid.
	 */
	public void setIntegerValue(int value) {
		currentValue_ = value;
		validateCurrentValue();
	}

	public void setMaximumValue(int maximumValue) {
		setValueRange(minimumValue_, maximumValue);
	}

	public void setMinimumDisplayedDigits(int minimumDisplayedDigits) {
		minimumDisplayedDigits_ = minimumDisplayedDigits;
		// The padded text may be longer, so the width and the length limit follow first.
		updateDisplayedColumnCount();
		if (valueTextField_ != null)
			((EIntegerTextFieldDocument) valueTextField_.getDocument()).setMaximumLength(getMaxTextFieldCharCount());
		updateDisplayedValue();
		refreshDisplay();
	}

	public void setMinimumValue(int minimumValue) {
		setValueRange(minimumValue, maximumValue_);
	}

	public void setToolTipText(String text) {
		super.setToolTipText(text);
		if (currentComponent_ != null) {
			currentComponent_.setToolTipText(text);
		}
	}

	/**
	 * Sets the validity flag and fires a validity change event if it changes.
	 * 
	 * @param valid
	 *            the new validity
	 * @return the requested validity
	 */
	private boolean setValid(boolean valid) {
		// The event fires only on an actual change. The requested validity is returned either way.
		if (valid != valid_) {
			boolean oldValid = valid_;
			valid_ = valid;
			fireValidityChange(oldValid, valid_);
		}
		return valid;
	}

	public void setValueRange(int minimumValue, int maximumValue) {
		// Setting the same range again does nothing. Reversed bounds are swapped, so (10, 1) gives
		// 1..10.
		if (minimumValue != minimumValue_ || maximumValue != maximumValue_) {
			if (minimumValue > maximumValue) {
				minimumValue_ = maximumValue;
				maximumValue_ = minimumValue;
			}
			else {
				minimumValue_ = minimumValue;
				maximumValue_ = maximumValue;
			}
			// Spans of MAXIMUM_COMBOBOX_ITEMS or more always switch to a text field. During
			// construction this runs before setComponentType, so for the default full int range
			// the text field already exists when the constructor asks for its type.
			if (((long) maximumValue_ - minimumValue_) >= MAXIMUM_COMBOBOX_ITEMS)
				setComponentType(JTextField.class);
			if (componentType_ != null) {
				if (componentType_.equals(JComboBox.class))
					populateComboBox();
				if (componentType_.equals(JTextField.class)) {
					updateDisplayedColumnCount();
					((EIntegerTextFieldDocument) valueTextField_.getDocument()).setMaximumLength(getMaxTextFieldCharCount());
					validateCurrentValue();
				}
			}
		}
	}

	private void updateCurrentValue(int newValue) {
		if (newValue != currentValue_) {
			int oldValue = currentValue_;
			currentValue_ = newValue;
			fireValueChange(oldValue, currentValue_);
		}
	}

	private void updateDisplayedColumnCount() {
		int preferredTextFieldColumns = columnCount_ >= MINIMUM_TEXT_COLUMNS ? columnCount_ : getPreferredTextFieldColumns();
		if (preferredTextFieldColumns != displayedColumnCount_) {
			displayedColumnCount_ = preferredTextFieldColumns;
			if (componentType_ == JTextField.class) {
				valueTextField_.setColumns(displayedColumnCount_);
				refreshDisplay();
			}
		}
	}

	private void updateDisplayedValue() {
		// While the value is invalid, the display is left as the user typed it.
		if (valid_ && componentType_ != null) {
			if (componentType_.equals(JComboBox.class))
				valueCombo_.setSelectedIndex(currentValue_ - minimumValue_);
			if (componentType_.equals(JTextField.class))
				valueTextField_.setText(formatIntegerValue(currentValue_));
		}
	}

	private void validateCurrentValue() {
		boolean valid = currentValue_ >= minimumValue_ && currentValue_ <= maximumValue_;
		if (isForceValueToRange())
			forceValueToRange();
		else
			setValid(valid);
		updateDisplayedValue();
	}

	protected static class EIntegerTextFieldDocument extends UilLimitedSizeDocument {
		private final UilIntegerValueComponent owner;

		@Override
		public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {

			if (str == null) {
				return;
			}
			else {
				String oldString = getText(0, getLength());
				// The text the edit would produce is built and checked first. A rejected edit
				// beeps and leaves the document unchanged.
				String newString = oldString.substring(0, offs) + str + oldString.substring(offs);
				if (isValidUpdate(newString))
					super.insertString(offs, str, a);

			}
		}

		protected boolean isValidUpdate(String newString) throws BadLocationException {
			boolean valid = true;

			// Empty text is accepted so the user can clear the field. The parse failure is then
			// handled in focusLost.
			if (newString.length() == 0) {
				return true;
			}

			// Avoid minus sign by itself as a special case
			if (owner.minimumValue_ < 0) {
				if (newString.equals("-"))
					newString = "-0";
			}

			try {
				Integer.parseInt(newString);
			}
			catch (NumberFormatException nfe) {
				valid = false;
			}
			if (!valid) {
				Toolkit.getDefaultToolkit().beep();
			}

			return valid;
		}

		@Override
		public void remove(int offs, int len) throws BadLocationException {
			// A zero-length removal is ignored.
			if (len > 0) {
				String oldString = getText(0, getLength());
				String newString = oldString.substring(0, offs) + oldString.substring(offs + len);
				if (isValidUpdate(newString))
					super.remove(offs, len);
			}
		}

		public EIntegerTextFieldDocument(UilIntegerValueComponent owner) {
			this.owner = owner;
		}

		public EIntegerTextFieldDocument(UilIntegerValueComponent owner, int maxLength) {
			super(maxLength);
			this.owner = owner;
		}
	}

	class MyCellRenderer extends DefaultListCellRenderer {

		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
			// Items are shown with the same zero padding as the text field.
			return super.getListCellRendererComponent(list, formatIntegerValue((Integer) value), index, isSelected, cellHasFocus);
		}

		public MyCellRenderer() {
		}
	}
}
