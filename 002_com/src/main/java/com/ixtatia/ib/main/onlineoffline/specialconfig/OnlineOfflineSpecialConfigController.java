/*
 * Wires the special-config panel to the online/offline data model when the controller is
 * constructed. The panel's visibility is driven by a ComponentVisibilityHandler that applies a
 * UserIsAuthorRuleChecker whenever "connectionData" changes. Its button gets an action that opens
 * the detail view over the model's special-config data.
 */
package com.ixtatia.ib.main.onlineoffline.specialconfig;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineDataModel;
import com.ixtatia.ib.main.onlineoffline.checks.UserIsAuthorRuleChecker;
import com.ixtatia.ib.ui.components.enablement.ComponentVisibilityHandler;

import java.awt.Component;

public class OnlineOfflineSpecialConfigController {

    private final OnlineOfflineDataModel dataModel;

    public OnlineOfflineSpecialConfigController(IViewManager viewManager, IOnlineOfflineSpecialConfigPanel specialConfigPanel,
            OnlineOfflineDataModel dataModel) {
        this.dataModel = dataModel;

        // This needs this.dataModel assigned above, because initPanelVisibilityHandling reads the
        // field rather than a parameter.
        initPanelVisibilityHandling(specialConfigPanel.castToPanel());

        SpecialConfigDetailViewAction showDetailsAction = new SpecialConfigDetailViewAction(dataModel.getSpecialConfigData(),
                viewManager);
        specialConfigPanel.bindAction(showDetailsAction);
    }

    private void initPanelVisibilityHandling(Component specialConfigPanel) {
        ComponentVisibilityHandler panelVisibilityHandler = new ComponentVisibilityHandler(specialConfigPanel);

        UserIsAuthorRuleChecker isAuthorChecker = UserIsAuthorRuleChecker.create(dataModel);
        panelVisibilityHandler.addPropertyChecker("connectionData", isAuthorChecker);

        dataModel.addPropertyChangeListener("connectionData", panelVisibilityHandler);
        // Runs the check once now, so the panel's first visibility matches the current connection
        // data instead of waiting for the first change event.
        panelVisibilityHandler.execute("connectionData");
    }
}
