/*
 * Action bound to a panel button through ButtonPanel.bindAction. Its final actionPerformed first
 * disables every panel button if auto-disable is on, then hands a ButtonPanelEvent to the
 * subclass's buttonPressed.
 */
package com.ixtatia.ib.ui.views.base;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public abstract class ButtonPanelAction extends AbstractAction implements ButtonPanelEventListener {

    private static final long serialVersionUID = 1L;
    private ButtonPanel buttonPanel;

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        // The panel stays null until bindAction sets it; before that, no buttons are disabled and
        // the event carries a null panel.
        if (buttonPanel != null && buttonPanel.isAutoDisableButtonsOnClick()) {
            buttonPanel.disableAll();
        }
        buttonPressed(new ButtonPanelEvent(buttonPanel, actionEvent));
    }

    void setButtonPanel(ButtonPanel buttonPanel) {
        this.buttonPanel = buttonPanel;
    }

    @SuppressWarnings("java:S1181")
    public static ButtonPanelAction convert(final AbstractAction action) {
        return new ButtonPanelAction() {

            private static final long serialVersionUID = -500367566673472722L;

            @Override
            public void buttonPressed(ButtonPanelEvent buttonEvent) {
                action.actionPerformed(buttonEvent.getActionEvent());
            }
        };
    }
}
