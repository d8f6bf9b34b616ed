/*
 * Button action that starts creating a support package. On press it disables SUPPORT_DATA so that
 * button cannot start a second run, and it enables BACK and EVENT_LOG. It then logs the press and
 * hands the package data, the process listener and the dialog parent to the package service. All
 * three values are fixed at construction by the controller.
 */
package com.ixtatia.ib.common.support;

import com.ixtatia.ib.common.gui.components.defaults.ButtonPanel;
import com.ixtatia.ib.common.gui.components.defaults.ButtonPanelAction;
import com.ixtatia.ib.common.gui.components.defaults.ButtonPanelElement;
import com.ixtatia.ib.common.gui.components.defaults.ButtonPanelEvent;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.services.AquaLoggerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.support.packageservice.SupportToolPackageData;
import com.ixtatia.ib.common.support.packageservice.SupportToolPackageService;
import com.ixtatia.ib.india.aqualogger.constants.AquaDiagFunction;
import com.ixtatia.ib.india.aqualogger.constants.AquaItems;
import com.ixtatia.ib.india.aqualogger.constants.AquaProcessStep;

import java.awt.Component;

final class SupportViewExecuteSupportToolAction extends ButtonPanelAction {

    private static final IBProtocol logger = IBProtocol.getLogger(SupportViewExecuteSupportToolAction.class);

    private static final long serialVersionUID = 1L;
    private final SupportToolPackageData supportPackageData;
    private final SupportToolProcessListener supportToolProcessListener;
    private final Component parentComponentForDialogs;

    SupportViewExecuteSupportToolAction(final SupportToolPackageData supportPackageData,
            final SupportToolProcessListener supportToolProcessListener, final Component component) {
        this.supportPackageData = supportPackageData;
        this.supportToolProcessListener = supportToolProcessListener;
        parentComponentForDialogs = component;
    }

    @Override
    public void buttonPressed(final ButtonPanelEvent event) {
        ButtonPanel buttonPanel = event.getButtonPanel();
        // SUPPORT_DATA is not enabled again in this class, so re-enabling it is left to other
        // code.
        buttonPanel.setButtonEnabled(ButtonPanelElement.SUPPORT_DATA, false);
        buttonPanel.setButtonEnabled(ButtonPanelElement.BACK, true);
        buttonPanel.setButtonEnabled(ButtonPanelElement.EVENT_LOG, true);

        // Unlike showView, errors from the logger are not caught here. A failure in the logger
        // stops the package service from being called.
        ServiceRegistry.INSTANCE.getService(AquaLoggerAccess.class).getAquaLogger().log(AquaDiagFunction.BUSINESSCASE,
                AquaProcessStep.ERROR_HANDLING, AquaItems.SUPPORTVIEW_BUTTON, "pressed");
        logger.info(new StringBuilder("Execute Support-Tool command: ").append(supportPackageData.getCommandList()).toString());
        ServiceRegistry.INSTANCE.getService(SupportToolPackageService.class).createPackageBySwingWorker(supportPackageData,
                supportToolProcessListener, parentComponentForDialogs);
    }

}
