package com.ixtatia.ib.main.onlineoffline.maintenance.details;

import com.ixtatia.ib.main.onlineoffline.OnlineOfflineDataModel;
import com.ixtatia.ib.ui.views.IView;
import com.ixtatia.ib.ui.views.base.ButtonPanel;

/**
 * The presenter binds REFRESH and BACK on this panel and calls update whenever the maintenance
 * data changes.
 */
public interface IOnOffMaintenanceDetailView extends IView {
    /**
     * @return ButtonPanel
     */
    ButtonPanel getButtonPanel();

    /**
     * Update view for the given model.
     * @param onOffDataModel data model
     */
    void update(OnlineOfflineDataModel onOffDataModel);
}
