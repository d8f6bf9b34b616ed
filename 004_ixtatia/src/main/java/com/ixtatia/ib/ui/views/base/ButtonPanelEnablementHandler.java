/*
 * Click listener that ButtonPanel attaches to each button until bindAction removes it. While its
 * flag is true, which is the default, any click disables every button on the panel;
 * ButtonPanelAction reads the same flag.
 */
package com.ixtatia.ib.ui.views.base;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ButtonPanelEnablementHandler implements ActionListener {

    private final ButtonPanel buttonPanel;
    private boolean autoDisableButtonsOnClick = true;

    ButtonPanelEnablementHandler(ButtonPanel buttonPanel) {
        this.buttonPanel = buttonPanel;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        if (isAutoDisableButtonsOnClick()) {
            buttonPanel.disableAll();
        }
    }

    public boolean isAutoDisableButtonsOnClick() {
        return autoDisableButtonsOnClick;
    }

    public void setAutoDisableButtonsOnClick(boolean autoDisableButtonsOnClick) {
        this.autoDisableButtonsOnClick = autoDisableButtonsOnClick;
    }
}
