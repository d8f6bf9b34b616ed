/*
 * Turns each Swing action event into a ButtonPanelEvent for its panel and passes it to every
 * registered listener, in the order they were added.
 */
package com.ixtatia.ib.india.commons.gui.components.defaults;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

public class ButtonPanelEventHandler implements ActionListener
{

	private final ButtonPanel buttonPanel;
	private final List<ButtonPanelEventListener> buttonPanelEventListeners = new ArrayList<ButtonPanelEventListener>();

	public ButtonPanelEventHandler(ButtonPanel buttonPanel)
	{
		this.buttonPanel = buttonPanel;
	}

	@Override
	public void actionPerformed(ActionEvent actionEvent)
	{
		// One event object is built per click and shared by all listeners of that click.
		ButtonPanelEvent buttonBarEvent = new ButtonPanelEvent(buttonPanel, actionEvent);
		for (ButtonPanelEventListener listener : buttonPanelEventListeners)
		{
			listener.buttonPressed(buttonBarEvent);
		}
	}

	/**
	 * Duplicates are allowed, so a listener added twice is called twice; remove takes out only the
	 * first matching entry.
	 */
	public void addActionListener(ButtonPanelEventListener listener)
	{
		buttonPanelEventListeners.add(listener);
	}

	public void removeActionListener(ButtonPanelEventListener listener)
	{
		buttonPanelEventListeners.remove(listener);
	}

}
