/*
 * A Swing panel view that shows maintenance data in a MaintenanceContentPanel under a header text
 * looked up through the service registry. The presenter calls update, which takes the maintenance
 * data out of the given model, hands it to the content panel and revalidates the layout.
 */
package com.ixtatia.ib.main.onlineoffline.maintenance.details;

import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.common.services.TextBlockMapperServiceAccess;
import com.ixtatia.ib.common.textblocks.ITextBlockMapper;
import com.ixtatia.ib.domain.backend.maintenance.views.MaintenanceContentPanel;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineDataModel;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineTBID;
import com.ixtatia.ib.ui.components.ComponentFactory;
import com.ixtatia.ib.ui.views.base.DefaultPanelView;

import javax.swing.JPanel;

public class OnOffMaintenanceDetailView extends DefaultPanelView implements IOnOffMaintenanceDetailView {

    private final MaintenanceContentPanel maintenanceMainView;

    public OnOffMaintenanceDetailView(final ComponentFactory componentFactory,
            final ITextBlockMapper textBlockMapper) {

        super(componentFactory, textBlockMapper, false);

        setName("OnOffMaintenanceDetailView");
        maintenanceMainView = new MaintenanceContentPanel(this);
        // The header text comes from the registry's text block mapper, not from the
        // textBlockMapper passed to this constructor.
        maintenanceMainView.setHeaderText(ServiceRegistry.INSTANCE
            .getService(TextBlockMapperServiceAccess.class).getTextBlockMapper()
            .getText(OnlineOfflineTBID.MAINTENANCE_POSTBOX));
        setContentPanel(maintenanceMainView);

        // Automatic disabling on click is off, so button state here rests on explicit calls such
        // as the presenter's setButtonEnabledAndVisible and its enablement handler.
        getButtonPanel().setAutoDisableButtonsOnClick(false);
    }

    @Override
    protected void setContentPanel(JPanel contentPanel) {
        // Every content panel set through this view is made non-opaque first, so whatever is
        // painted behind it shows through.
        contentPanel.setOpaque(false);
        super.setContentPanel(contentPanel);
    }

    @Override
    public void update(OnlineOfflineDataModel onOffDataModel) {
        maintenanceMainView.update(onOffDataModel.getMaintenanceDataModel().getMaintenanceData());
        // Revalidate after the content changes so the layout is computed again for the new data.
        revalidate();
    }
}
