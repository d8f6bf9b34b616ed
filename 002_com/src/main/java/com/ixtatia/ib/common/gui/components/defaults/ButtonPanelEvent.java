package com.ixtatia.ib.common.gui.components.defaults;

import java.awt.event.ActionEvent;
import java.util.EventObject;

/**
 * Event for interaction with buttons of a {@link ButtonPanel}, giving access to the panel and the underlying action event.
 *
 *
 */
public class ButtonPanelEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    private final ButtonPanel buttonPanel;
    private final ActionEvent actionEvent;

    /**
     * Constructs a ButtonPanelEvent object.
     * 
     * @param buttonPanel
     *            the ButtonPanel being the source.
     * @param actionEvent
     *            the corresponding action event.
     */
    public ButtonPanelEvent(ButtonPanel buttonPanel, ActionEvent actionEvent) {
        // The event source is the clicked button, not the panel. actionEvent must not be null.
        super(actionEvent.getSource());

        this.actionEvent = actionEvent;
        this.buttonPanel = buttonPanel;
    }

    /** @return the buttonPanel */
    public ButtonPanel getButtonPanel() {
        return buttonPanel;
    }

    /** @return the actionEvent */
    public ActionEvent getActionEvent() {
        return actionEvent;
    }

    /** @return the action command from the corresponding action event */
    public String getActionCommand() {
        return actionEvent.getActionCommand();
    }

    /** @return the ButtonPanelElement corresponding to the action command */
    public ButtonPanelElement getElement() {
        // Throws IllegalArgumentException when the command is not an element name, for example a
        // command set by a non-panel action.
        return ButtonPanelElement.fromActionCommand(actionEvent.getActionCommand());
    }
}
