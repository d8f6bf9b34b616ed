package com.ixtatia.ib.common.gui.components.defaults;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

/**
 * Listener used by Button-Panel to handle auto-disable of buttons when one of the buttons is clicked to i.e. prevent multi
 * triggering of execution.
 *
 */
// SUPPRESS CHECKSTYLE JavadocMethodCheck FOR 2 LINES
public class ButtonPanelEnablementHandler implements ActionListener {

    private final ButtonPanel buttonPanel;
    
    /** List of registered button listeners. */
    private final List<ButtonPanelEventListener> buttonPanelEventListeners = new ArrayList<>();

    /**
     * Whether all buttons are disabled automatically after one of the buttons has been clicked.
     */
    private boolean autoDisableButtonsOnClick = true;

    /**
     * Create new event handler for auto-disabling buttons.
     *
     * @param buttonPanel
     *            the panel to register event handler for.
     */
    public ButtonPanelEnablementHandler(ButtonPanel buttonPanel) {
        this.buttonPanel = buttonPanel;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        
        if (isAutoDisableButtonsOnClick()) {
            // This disables every button registered with the panel's disabler, not just the one
            // clicked.
            buttonPanel.disableAll();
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
    
    /**
     * Indicate if the button panel should disable buttons automatically when one of the buttons was clicked.
     * <p>
     * By default, this option is enabled.
     *
     * @return <code>true</code> if buttons will be disabled when one is clicked, <code>false</code> otherwise.
     */
    public boolean isAutoDisableButtonsOnClick() {
        return autoDisableButtonsOnClick;
    }

    /**
     * Set to <code>true</code> to automatically disable all buttons when one of the buttons was clicked.
     * <p>
     * By default, this option is enabled.
     *
     * @param autoDisableButtonsOnClick
     *            set to <code>true</code> if buttons will be disabled when one is clicked, <code>false</code> otherwise.
     */
    public void setAutoDisableButtonsOnClick(boolean autoDisableButtonsOnClick) {
        this.autoDisableButtonsOnClick = autoDisableButtonsOnClick;
    }
}
