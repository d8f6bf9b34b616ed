package com.ixtatia.ib.india.commons.gui.components.defaults;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The <code>ButtonPanelAction</code> class is an abstract implementation of the {@link javax.swing.Action} interface.
 * It binds the {@link ButtonPanelEventListener#buttonPressed(ButtonPanelEvent)} method to {@link javax.swing.Action#actionPerformed(ActionEvent)}.
 * In addition to that, once bound with {@link ButtonPanel#bindAction(ButtonPanelElement, ButtonPanelAction)}, it
 * disables all buttons before calling the listener if the auto disable feature is turned on 
 * ({@link ButtonPanel#setAutoDisableButtonsOnClick(boolean)}).
 *
 */
public abstract class ButtonPanelAction extends AbstractAction implements ButtonPanelEventListener{

    private static final long serialVersionUID = 1L;
    
    /**
     * Stays null until bindAction sets it. While it is null there is no auto-disable, and events
     * carry a null panel.
     */
    private ButtonPanel buttonPanel;
    

    @Override
    public final void actionPerformed(ActionEvent actionEvent) {
        if ((buttonPanel != null) && buttonPanel.isAutoDisableButtonsOnClick()) {
            buttonPanel.disableAll();
        }
        buttonPressed(new ButtonPanelEvent(buttonPanel, actionEvent));
    }
    
    public ButtonPanel getButtonPanel() {
        return buttonPanel;
    }
    
    public void setButtonPanel(ButtonPanel buttonPanel) {
        this.buttonPanel = buttonPanel;
    }
    
    
    /**
     * Converts an {@link AbstractAction} to a {@link ButtonPanelAction}
     * @param action
     * @return a new converted instance
     */
    public static ButtonPanelAction convert(AbstractAction action) {
        // The wrapper starts without the wrapped action's name or icon. bindAction fills these
        // from the button.
        return new ButtonPanelAction() {
            private static final long serialVersionUID = -500367566673472722L;
            @Override
            public void buttonPressed(ButtonPanelEvent buttonEvent) {
                action.actionPerformed(buttonEvent.getActionEvent());
            }
        };
    }
}
