/*
 * Callback that receives the element of the button a user pressed.
 */
package com.ixtatia.ib.common.gui.components;

@Deprecated
public interface ButtonPanelListener {
	void buttonPressed(ButtonPanelElement element);
}
