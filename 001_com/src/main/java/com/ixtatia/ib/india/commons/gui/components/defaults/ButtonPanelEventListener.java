/*
 * Callback contract for receiving button presses from a button panel as a ButtonPanelEvent.
 */
package com.ixtatia.ib.india.commons.gui.components.defaults;

import java.util.EventListener;

public interface ButtonPanelEventListener extends EventListener
{
	public void buttonPressed(ButtonPanelEvent event);
}
