/*
 * Drives the maintenance detail screen. The constructor binds refresh and back actions to the
 * view's button panel and subscribes to the maintenance data model. present fills the view and
 * pushes it onto the view manager, and each later maintenanceData change redraws the view. The
 * refresh button's enablement follows the model's maintenanceRefreshBusy property through an
 * ActionEnablementHandler. doBack removes both listener registrations, saves the maintenance data
 * when a data service was given, and removes the view, so after doBack the presenter no longer
 * reacts to model changes.
 */
package com.ixtatia.ib.main.onlineoffline.maintenance.details;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.domain.backend.maintenance.MaintenanceDataService;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineDataModel;
import com.ixtatia.ib.main.onlineoffline.checks.MaintenanceRefreshBusyRuleChecker;
import com.ixtatia.ib.main.onlineoffline.maintenance.RefreshMaintenanceStateAction;
import com.ixtatia.ib.ui.components.enablement.ActionEnablementHandler;
import com.ixtatia.ib.ui.views.base.ButtonPanelAction;
import com.ixtatia.ib.ui.views.base.ButtonPanelElement;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Maintenance detail presenter.
 */
public class OnOffMaintenanceDetailPresenter
    implements IOnOffMaintenanceDetailPresenter, PropertyChangeListener {

    private static final Logger logger =
        LogManager.getLogger(OnOffMaintenanceDetailPresenter.class);

    private final IOnOffMaintenanceDetailView view;
    private final OnlineOfflineDataModel dataModel;
    private final MaintenanceDataService dataService;
    private final ActionEnablementHandler refreshEnablementHandler;
    private final IViewManager viewManager;

    public OnOffMaintenanceDetailPresenter(IViewManager viewManager, IOnOffMaintenanceDetailView view,
        OnlineOfflineDataModel dataModel, MaintenanceDataService dataService) {

        this.view = view;
        this.dataModel = dataModel;
        this.dataService = dataService;
        this.viewManager = viewManager;

        // Only maintenanceData changes trigger a redraw; the registration lasts until doBack.
        dataModel.getMaintenanceDataModel().addPropertyChangeListener(
            "maintenanceData", this);

        RefreshMaintenanceStateAction refreshAction =
            new RefreshMaintenanceStateAction(dataModel.getMaintenanceDataModel(), dataService);

        // This one wrapped instance goes both to the enablement handler and to the REFRESH
        // binding.
        ButtonPanelAction wrappedRefreshAction = ButtonPanelAction.convert(refreshAction);

        // register action enablement-handlers
        refreshEnablementHandler = new ActionEnablementHandler(wrappedRefreshAction);
        refreshEnablementHandler.addPropertyChecker("maintenanceRefreshBusy",
            MaintenanceRefreshBusyRuleChecker.create(dataModel.getMaintenanceDataModel()));
        // The checker reads the maintenance data model, but the triggering events come from the
        // outer model's maintenanceRefreshBusy property.
        dataModel.addPropertyChangeListener("maintenanceRefreshBusy",
            refreshEnablementHandler);

        // register action at buttonpanel
        view.getButtonPanel().bindAction(ButtonPanelElement.REFRESH, wrappedRefreshAction);
        view.getButtonPanel().bindAction(ButtonPanelElement.BACK, new DetailViewBackAction(this));

        view.getButtonPanel().setButtonEnabledAndVisible(ButtonPanelElement.REFRESH, true);
        view.getButtonPanel().setButtonEnabledAndVisible(ButtonPanelElement.BACK, true);
    }

    @Override
    public void doBack() {
        // Detached before saving, so model changes from here on reach neither this presenter nor
        // the enablement handler.
        dataModel.getMaintenanceDataModel().removePropertyChangeListener(
            "maintenanceData", this);
        dataModel.removePropertyChangeListener("maintenanceRefreshBusy",
            refreshEnablementHandler);
        
        // Without a data service, leaving skips the save and read-state refresh but still removes
        // the view.
        if (dataService != null) {
            logger.info("Save maintenance data, which is marked as read.");
            dataService.saveMaintenanceData(dataModel.getMaintenanceDataModel());
            // Reached only if the save returns normally; if it throws, the read state is not
            // refreshed and the view is not removed.
            dataModel.getMaintenanceDataModel().refreshInitialReadState(true);
        }

        logger.info("Remove maintenance view.");
        viewManager.removeView(view);
    }

    @Override
    public void present() {
        view.update(dataModel);
        // Filled before it is pushed, so the view appears with current data.
        viewManager.pushView(view);
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        // The event's contents are ignored; the whole view is redrawn from the model.
        view.update(dataModel);
    }
}
