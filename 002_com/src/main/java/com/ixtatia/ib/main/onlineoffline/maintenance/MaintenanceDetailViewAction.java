/*
 * Opens the maintenance detail view when its button is pressed. The constructor fixes the button
 * label and the command key that the panel uses to pick the button. Each click looks up the text
 * mapper, component factory and GUI provider from the service registry, builds a fresh detail view
 * and a presenter around the shared data model and service, and starts the presenter.
 */
package com.ixtatia.ib.main.onlineoffline.maintenance;

import com.ixtatia.ib.common.gui.viewmanager.interfaces.IViewManager;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.services.gui.GuiComponentService;
import com.ixtatia.ib.common.services.gui.GuiProviderService;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.domain.backend.maintenance.MaintenanceDataService;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineDataModel;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineTBID;
import com.ixtatia.ib.main.onlineoffline.maintenance.details.IOnOffMaintenanceDetailPresenter;
import com.ixtatia.ib.main.onlineoffline.maintenance.details.IOnOffMaintenanceDetailView;
import com.ixtatia.ib.main.onlineoffline.maintenance.details.OnOffMaintenanceDetailPresenter;
import com.ixtatia.ib.ui.components.ComponentFactory;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class MaintenanceDetailViewAction extends AbstractAction {
    private static final long serialVersionUID = 5480157252803259807L;
    private final IViewManager viewManager;
    private final OnlineOfflineDataModel dataModel;
    private final MaintenanceDataService dataService;

    MaintenanceDetailViewAction(OnlineOfflineDataModel dataModel, IViewManager viewManager, MaintenanceDataService dataService) {
        // The label is the postbox text block with " ..." appended.
        super(ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class).getTextBlockMapper()
                .getText(OnlineOfflineTBID.MAINTENANCE_POSTBOX) + " ...");
        this.dataModel = dataModel;
        this.dataService = dataService;
        this.viewManager = viewManager;

        // The panel's bindAction switches on this exact key to attach the action to the detail
        // button; with any other key the action would be bound to no button.
        putValue(AbstractAction.ACTION_COMMAND_KEY, "btnOnOffMaintenanceShowDetail");
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Services are looked up on every click rather than held in fields, so each press builds a
        // new view and presenter, and nothing is reused between clicks.
        ITextBlockMapper textBlockMapper = ServiceRegistry.INSTANCE.getService(TextBlockMapperServiceAccess.class).getTextBlockMapper();
        ComponentFactory componentFactory = ServiceRegistry.INSTANCE.getService(GuiComponentService.class).getComponentFactory();
        IOnOffMaintenanceDetailView view = ServiceRegistry.INSTANCE.getService(GuiProviderService.class).createOnOffMaintenanceDetailView(componentFactory, textBlockMapper);
        IOnOffMaintenanceDetailPresenter maintenanceDetailPresenter = new OnOffMaintenanceDetailPresenter(viewManager, view, dataModel, dataService);
        maintenanceDetailPresenter.present();
    }


}
