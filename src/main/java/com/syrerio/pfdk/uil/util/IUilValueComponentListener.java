package com.syrerio.pfdk.uil.util;

import java.util.EventListener;

/**
 * Receives the UilValueComponentEvents of a value component.
 */
public interface IUilValueComponentListener extends EventListener {

	public void valueComponentChanged(UilValueComponentEvent event);
}
