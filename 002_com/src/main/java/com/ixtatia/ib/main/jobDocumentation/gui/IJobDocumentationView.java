/*
 * Contract a job documentation screen offers its controller: actions, visibility, buttons, entered
 * texts and print status.
 */
package com.ixtatia.ib.main.jobDocumentation.gui;

import com.ixtatia.ib.common.gui.components.defaults.ButtonPanelAction;

public interface IJobDocumentationView {
    void bindNextAction(ButtonPanelAction actionNext);

    void setVisible(boolean isVisible);

    void reEnableButtons();

    String getWorkshopIdText();

    String getUserNameText();

    boolean isPrinted();
}
