/*
 * Wraps a Swing action event together with the button panel it came from, so listeners can reach
 * the panel, the command and the pressed element.
 */
package com.ixtatia.ib.india.commons.gui.components.defaults;

import java.awt.event.ActionEvent;
import java.util.EventObject;

public class ButtonPanelEvent extends EventObject
{

	private static final long serialVersionUID = 1L;
	private final ButtonPanel buttonPanel;
	private final ActionEvent actionEvent;

	public ButtonPanelEvent(ButtonPanel buttonPanel, ActionEvent actionEvent)
	{
		// The event source is the action event's source, such as the clicked button, not the
		// panel; a null actionEvent fails here with a NullPointerException.
		super(actionEvent.getSource());
		this.actionEvent = actionEvent;
		this.buttonPanel = buttonPanel;
	}

	public ButtonPanel getButtonPanel()
	{
		return buttonPanel;
	}

	public ActionEvent getActionEvent()
	{
		return actionEvent;
	}

	public String getActionCommand()
	{
		return actionEvent.getActionCommand();
	}

	public ButtonPanelElement getElement()
	{
		// The element is derived from the action command on each call rather than stored.
		return ButtonPanelElement.fromActionCommand(actionEvent.getActionCommand());
	}

}
