/*
 * Reacts to each action event by disabling every button of its panel, unless automatic disabling
 * has been switched off; the flag starts out true, so by default a click disables the whole panel.
 */
package com.ixtatia.ib.india.commons.gui.components.defaults;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

public class ButtonPanelEnablementHandler implements ActionListener
{

	private final ButtonPanel buttonPanel;
	private final List<ButtonPanelEventListener> buttonPanelEventListeners = new ArrayList<ButtonPanelEventListener>();
	private boolean autoDisableButtonsOnClick = true;

	public ButtonPanelEnablementHandler(ButtonPanel buttonPanel)
	{
		this.buttonPanel = buttonPanel;
	}

	@Override
	public void actionPerformed(ActionEvent actionEvent)
	{
		// The flag is read on every event, so switching it takes effect on the next click without
		// rebuilding the handler.
		if (isAutoDisableButtonsOnClick())
		{
			buttonPanel.disableAll();
		}
	}

	public void addActionListener(ButtonPanelEventListener listener)
	{
		buttonPanelEventListeners.add(listener);
	}

	public void removeActionListener(ButtonPanelEventListener listener)
	{
		buttonPanelEventListeners.remove(listener);
	}

	public boolean isAutoDisableButtonsOnClick()
	{
		return autoDisableButtonsOnClick;
	}

	public void setAutoDisableButtonsOnClick(boolean autoDisableButtonsOnClick)
	{
		this.autoDisableButtonsOnClick = autoDisableButtonsOnClick;
	}

}
