/*
 * Wires the maintenance panel to the online/offline data model and creates its two actions. Change
 * events from the maintenance sub-model, and login-state changes from the outer model, make the
 * panel redraw itself. Each action gets an ActionEnablementHandler that reruns a list of rule
 * checkers whenever one of the named properties changes. The checkers are also run once at setup
 * so the buttons start in the right state. The panel then receives both actions, which it matches
 * to its buttons by command key.
 */
package com.ixtatia.ib.main.onlineoffline.maintenance;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.domain.backend.maintenance.MaintenanceDataService;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineDataModel;
import com.ixtatia.ib.main.onlineoffline.checks.HasMaintenanceInfoRuleChecker;
import com.ixtatia.ib.main.onlineoffline.checks.MaintenanceRefreshBusyRuleChecker;
import com.ixtatia.ib.main.onlineoffline.checks.OnOffPreconCheckerFactory;
import com.ixtatia.ib.main.onlineoffline.precondition.OnOffPreconDef;
import com.ixtatia.ib.ui.components.enablement.ActionEnablementHandler;
import com.ixtatia.ib.ui.components.enablement.IRuleChecker;
import com.google.common.collect.Lists;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.Action;

public class OnlineOfflineMaintenanceController implements PropertyChangeListener {

    private final IOnlineOfflineMaintenancePanel maintenancePanel;
    private final OnlineOfflineDataModel dataModel;

    public OnlineOfflineMaintenanceController(IViewManager viewManager, IOnlineOfflineMaintenancePanel maintenancePanel, OnlineOfflineDataModel dataModel, MaintenanceDataService maintenanceDataService) {
        this.maintenancePanel = maintenancePanel;
        this.dataModel = dataModel;

        // Registered for all properties of the maintenance model but only for "userLoginState" on
        // the outer model, so other outer-model changes do not redraw the panel.
        dataModel.getMaintenanceDataModel().addPropertyChangeListener(this);
        dataModel.addPropertyChangeListener("userLoginState", this);
        // Draws the current state at once; without this the label would stay empty until the first
        // property event.
        maintenancePanel.update(dataModel);

        //Refresh button and enablment
        RefreshMaintenanceStateAction refreshAction = new RefreshMaintenanceStateAction(dataModel.getMaintenanceDataModel(), maintenanceDataService);
        initRefreshActionEnablement(refreshAction);

        //Show detail button and enablement
        MaintenanceDetailViewAction showDetailsAction = new MaintenanceDetailViewAction(dataModel, viewManager, maintenanceDataService);
        initDetailActionEnablement(showDetailsAction);

        // Binding order does not matter, because the panel chooses each button from the action's
        // command key.
        maintenancePanel.bindAction(showDetailsAction);
        maintenancePanel.bindAction(refreshAction);
    }

    /**
     * The detail action uses three checkers: no refresh running, maintenance info present, and
     * user online and authenticated. They are rerun on each of the three watched properties, so a
     * completed refresh, new data or a login change can each toggle the button.
     */
    private void initDetailActionEnablement(Action action) {
        List<IRuleChecker> detailRuleCheckers = Lists.newArrayList();
        detailRuleCheckers.add(MaintenanceRefreshBusyRuleChecker.create(dataModel.getMaintenanceDataModel()));
        detailRuleCheckers.add(HasMaintenanceInfoRuleChecker.create(dataModel.getMaintenanceDataModel()));
        detailRuleCheckers.add(OnOffPreconCheckerFactory.createChecker(OnOffPreconDef.USER_ONLINE_AUTHENTICATED, dataModel));

        ActionEnablementHandler detailEnablementHandler = new ActionEnablementHandler(action);
        // These property names must match the names the models fire; a mismatch means the handler
        // is never called for that change.
        detailEnablementHandler.addPropertyChecker("maintenanceRefreshBusy", detailRuleCheckers);
        detailEnablementHandler.addPropertyChecker("maintenanceData", detailRuleCheckers);
        detailEnablementHandler.addPropertyChecker("userLoginState", detailRuleCheckers);

        dataModel.getMaintenanceDataModel().addPropertyChangeListener("maintenanceRefreshBusy", detailEnablementHandler);
        dataModel.getMaintenanceDataModel().addPropertyChangeListener("maintenanceData", detailEnablementHandler);
        dataModel.addPropertyChangeListener("userLoginState", detailEnablementHandler);

        // Evaluates the rules once now, because no property event has fired yet.
        detailEnablementHandler.executeChecker(detailRuleCheckers);
    }

    /**
     * Unlike the detail action, refresh has no has-info check, so it can be pressed while the
     * maintenance list is empty.
     */
    private void initRefreshActionEnablement(Action action) {
        List<IRuleChecker> refreshRuleCheckers = Lists.newArrayList();
        refreshRuleCheckers.add(MaintenanceRefreshBusyRuleChecker.create(dataModel.getMaintenanceDataModel()));
        refreshRuleCheckers.add(OnOffPreconCheckerFactory.createChecker(OnOffPreconDef.USER_ONLINE_AUTHENTICATED, dataModel));

        ActionEnablementHandler refreshEnablementHandler = new ActionEnablementHandler(action);
        refreshEnablementHandler.addPropertyChecker("maintenanceRefreshBusy", refreshRuleCheckers);
        refreshEnablementHandler.addPropertyChecker("userLoginState", refreshRuleCheckers);
        dataModel.getMaintenanceDataModel().addPropertyChangeListener("maintenanceRefreshBusy", refreshEnablementHandler);
        dataModel.addPropertyChangeListener("userLoginState", refreshEnablementHandler);

        refreshEnablementHandler.executeChecker(refreshRuleCheckers);
    }

    /**
     * The event's property is not looked at; every notification redraws the whole panel from the
     * model.
     */
    @Override
    public void propertyChange(PropertyChangeEvent event) {
        maintenancePanel.update(dataModel);
    }

}
