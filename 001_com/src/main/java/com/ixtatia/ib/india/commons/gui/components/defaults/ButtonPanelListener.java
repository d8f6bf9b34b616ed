package com.ixtatia.ib.india.commons.gui.components.defaults;

/**
 * Interface of an Objekt, which listen to a {@link ButtonPanel}.
 */
@Deprecated
public interface ButtonPanelListener
{
	/**
	 * Method which is called if a button is pressed. The element, which
	 * represent the pressed button, is transfered.
	 * 
	 * @param element
	 *            is the element which represent the pressed button
	 */
	public void buttonPressed(ButtonPanelElement element);
}
