package com.ixtatia.ib.common.gui.components.defaults;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Shortcut for {@link AbstractAction} to provide simplified registration for Button-Panel Actions.
 *
 */
public abstract class ButtonPanelAction extends AbstractAction implements ButtonPanelEventListener {

    private static final long serialVersionUID = 1L;

    private ButtonPanel buttonPanel;

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        // No panel has been set until bindAction runs, so an unbound action skips auto-disable.
        if(buttonPanel != null && buttonPanel.isAutoDisableButtonsOnClick()){
            buttonPanel.disableAll();
        }
        
        // The event carries a null panel when the action was never bound.
        buttonPressed(new ButtonPanelEvent(buttonPanel, actionEvent));
    }

    /** @return the parent ButtonPanel */
    public ButtonPanel getButtonPanel() {
        return buttonPanel;
    }

    /**
     * Register parent ButtonPanel.
     * 
     * @param buttonPanel
     *            the buttonPanel to set
     */
    public void setButtonPanel(ButtonPanel buttonPanel) {
        this.buttonPanel = buttonPanel;
    }

    /**
     * Static convenience method to convert a regular {@link AbstractAction} into a {@link ButtonPanelAction}.
     * 
     * @param action
     *            the regular {@link AbstractAction} to convert
     * @return a new {@link ButtonPanelAction} containing the conversion from the defined action to Button-Panel aware action
     */
    public static ButtonPanelAction convert(AbstractAction action) {
        // The wrapper passes the original ActionEvent unchanged to the wrapped action. Once bound,
        // it also applies the panel's auto-disable.
        return new ButtonPanelAction() {
            private static final long serialVersionUID = -500367566673472722L;

            @Override
            public void buttonPressed(ButtonPanelEvent buttonEvent) {
                action.actionPerformed(buttonEvent.getActionEvent());
            }
        };
    }
}
