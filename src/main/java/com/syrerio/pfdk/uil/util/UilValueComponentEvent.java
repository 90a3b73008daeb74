package com.syrerio.pfdk.uil.util;

import java.util.EventObject;

/**
 * A change in a value component. The event types: 1 the value changed, 2 the value was forced into
 * the range, 3 an unreadable entry was put back to a value, 4 the validity changed, 5 the
 * component type changed.
 */
public class UilValueComponentEvent extends EventObject {

	private int eventType_;
	private Object oldValue_;
	private Object newValue_;

	public UilValueComponentEvent(Object source, int eventType, Object oldValue, Object newValue) {
		super(source);
		eventType_ = eventType;
		oldValue_ = oldValue;
		newValue_ = newValue;
	}

	public int getEventType() {
		return eventType_;
	}

	public Object getOldValue() {
		return oldValue_;
	}

	public Object getNewValue() {
		return newValue_;
	}
}
