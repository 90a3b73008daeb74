/*
 * Tests for UilIntegerValueComponent. They cover how typed text becomes the integer value, how
 * out-of-range and unreadable input are handled with forcing on and off, and when a combo box or a
 * text field is used. They also cover zero padding. enter() drives input through the component's
 * own focus handlers, and record() captures the events it fires. Each test attaches the recorder
 * only after its setup, so setup changes are not in the list.
 */
package com.syrerio.pfdk.uil.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.text.BadLocationException;

import org.junit.Test;

public class UilIntegerValueComponentTest {

    /** Types text into the component's text field between focus gained and focus lost. */
    static void enter(UilIntegerValueComponent component, String text) {
        JTextField field = (JTextField) component.getComponent(0);
        component.focusGained(new FocusEvent(field, FocusEvent.FOCUS_GAINED));
        field.setText(text);
        component.focusLost(new FocusEvent(field, FocusEvent.FOCUS_LOST));
    }

    /** The events as "type:old>new", in the order fired. */
    static List<String> record(UilIntegerValueComponent component) {
        List<String> events = new ArrayList<>();
        component.addValueComponentListener(e -> events.add(e.getEventType() + ":" + e.getOldValue() + ">" + e.getNewValue()));
        return events;
    }

    @Test
    public void enteredTextBecomesTheValueAndIsReported() {
        UilIntegerValueComponent component = new UilIntegerValueComponent(JTextField.class, 1, 500);
        List<String> events = record(component);
        enter(component, "42");
        assertEquals(42, component.getIntegerValue());
        // The value starts at the range minimum, 1, so a single type 1 event goes from 1 to 42.
        assertEquals(List.of("1:1>42"), events);
        assertEquals("42", ((JTextField) component.getComponent(0)).getText());
    }

    @Test
    public void outOfRangeValuesAreForcedOrFlaggedAndUnreadableOnesPutBack() throws BadLocationException {
        UilIntegerValueComponent component = new UilIntegerValueComponent(JTextField.class, 1, 500);
        component.setIntegerValue(42);
        List<String> events = record(component);

        enter(component, "600");
        assertEquals(500, component.getIntegerValue());
        // With forcing on, 600 becomes the maximum 500, and a type 2 event (600>500) fires before
        // the type 1 change from 42.
        assertEquals(List.of("2:600>500", "1:42>500"), events);

        events.clear();
        enter(component, "");
        assertEquals(500, component.getIntegerValue());
        assertEquals("500", ((JTextField) component.getComponent(0)).getText());
        // Unreadable text leaves the value at 500, puts its text back and fires one type 3 event.
        assertEquals(List.of("3:500>500"), events);
        JTextField field = (JTextField) component.getComponent(0);
        // Inserting a "0" at offset 3 is refused by the document, so the text stays "500".
        field.getDocument().insertString(3, "0", null);
        assertEquals("500", field.getText());

        events.clear();
        component.setForceValueToRange(false);
        enter(component, "0");
        assertEquals(0, component.getIntegerValue());
        assertFalse(component.isValueValid());
        // With forcing off, 0 is kept even below the minimum 1; a type 4 event from true to false
        // comes before the value event.
        assertEquals(List.of("4:true>false", "1:500>0"), events);
    }

    @Test
    public void comboBoxSelectionAndWideRanges() {
        UilIntegerValueComponent component = new UilIntegerValueComponent(JComboBox.class, 1, 12);
        assertEquals(JComboBox.class, component.getComponentType());
        List<String> events = record(component);
        ((JComboBox) component.getComponent(0)).setSelectedIndex(4);
        // A combo selection maps index to minimum plus index: 1 + 4 = 5.
        assertEquals(5, component.getIntegerValue());
        assertEquals(List.of("1:1>5"), events);

        events.clear();
        // Widening to 0–500 replaces the combo with a text field and fires a type 5 event carrying
        // both classes.
        component.setValueRange(0, 500);
        assertEquals(JTextField.class, component.getComponentType());
        assertTrue(component.getComponent(0) instanceof JTextField);
        assertEquals(List.of("5:class javax.swing.JComboBox>class javax.swing.JTextField"), events);
        // Even when a combo box is asked for, 0–100 (101 values) and 0–101 (102 values) both get a
        // text field.
        assertEquals(JTextField.class, new UilIntegerValueComponent(JComboBox.class, 0, 101).getComponentType());
        assertEquals(JTextField.class, new UilIntegerValueComponent(JComboBox.class, 0, 100).getComponentType());
    }

    @Test
    public void zeroPaddingWidensTheFieldAndFollowsTheMinusSign() {
        UilIntegerValueComponent component = new UilIntegerValueComponent(JTextField.class, -9, 9);
        JTextField field = (JTextField) component.getComponent(0);
        component.setIntegerValue(7);
        // Padding to four digits also widens the text field to four columns.
        component.setMinimumDisplayedDigits(4);
        assertEquals("0007", field.getText());
        assertEquals(4, field.getColumns());
        component.setIntegerValue(-5);
        // Zeros follow the minus sign and the sign counts toward the four characters: -5 becomes
        // "-005".
        assertEquals("-005", field.getText());
    }
}
