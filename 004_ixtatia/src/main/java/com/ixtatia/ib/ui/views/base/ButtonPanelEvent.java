/*
 * Pairs a button click with its panel; the event source is the clicked component.
 */
package com.ixtatia.ib.ui.views.base;

import java.awt.event.ActionEvent;
import java.util.EventObject;

public class ButtonPanelEvent extends EventObject {

    private static final long serialVersionUID = 1L;
    private final ButtonPanel buttonPanel;
    private final ActionEvent actionEvent;

    /**
     * actionEvent must not be null, since its source is read first.
     */
    ButtonPanelEvent(ButtonPanel buttonPanel, ActionEvent actionEvent) {
        super(actionEvent.getSource());
        this.actionEvent = actionEvent;
        this.buttonPanel = buttonPanel;
    }

    public ButtonPanel getButtonPanel() {
        return buttonPanel;
    }

    ActionEvent getActionEvent() {
        return actionEvent;
    }

    public String getActionCommand() {
        return actionEvent.getActionCommand();

    }

    /**
     * Turns the action command back into a constant; a command that is not a constant name throws
     * IllegalArgumentException.
     */
    public ButtonPanelElement getElement() {
        return ButtonPanelElement.fromActionCommand(actionEvent.getActionCommand());
    }
}
