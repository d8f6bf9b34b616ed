package com.ixtatia.ib.common.gui.components.defaults;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

/**
 * Event handler for ButtonPanel events. Messages will be forwarded to all registered buttonPanelEventListeners by creating
 * new event.
 *
 */
// SUPPRESS CHECKSTYLE JavadocMethodCheck FOR 2 LINES
public class ButtonPanelEventHandler implements ActionListener {

	private final ButtonPanel buttonPanel;

	/** List of listeners added to the actionEventHandler. */
	private final List<ButtonPanelEventListener> buttonPanelEventListeners = new ArrayList<>();

    /**
     * Create new event handler forwarding button events.
     *
     * @param buttonPanel
     *            the panel to register event handler for.
     */
    public ButtonPanelEventHandler(ButtonPanel buttonPanel) {
        this.buttonPanel = buttonPanel;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        
        // One event instance is shared by all listeners.
        ButtonPanelEvent buttonBarEvent = new ButtonPanelEvent(buttonPanel, actionEvent);

        // Listeners are called in registration order. A listener added twice is called twice, and
        // remove drops only one occurrence. Adding or removing a listener from inside
        // buttonPressed throws ConcurrentModificationException.
        for (ButtonPanelEventListener listener : buttonPanelEventListeners) {
            listener.buttonPressed(buttonBarEvent);
        }
    }
    
    /**
     * Add listener for button actions.
     *
     * @param actionListener
     *            listener to add, must not be <code>null</code>.
     */
    public void addActionListener(ButtonPanelEventListener actionListener) {
        buttonPanelEventListeners.add(actionListener);
    }

    /**
     * Remove listener for button actions.
     *
     * @param actionListener
     *            listener to remove, must not be <code>null</code>.
     */
    public void removeActionListener(ButtonPanelEventListener actionListener) {
        buttonPanelEventListeners.remove(actionListener);
    }
}
