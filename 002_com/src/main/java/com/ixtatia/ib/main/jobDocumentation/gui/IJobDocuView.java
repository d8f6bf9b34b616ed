/*
 * Lets callers bind the view's next action, control visibility and buttons, and read entered
 * values.
 */
package com.ixtatia.ib.main.jobDocumentation.gui;

import com.ixtatia.ib.ui.views.base.ButtonPanelAction;

public interface IJobDocuView {

    void bindNextAction(ButtonPanelAction buttonPanelAction);

    void setVisible(boolean isVisible);

    void reEnableButtons();

    String getWorkshopIdText();

    String getUserNameText();

    boolean isPrinted();
}
