/*
 * Lets a controller redraw a maintenance view from the online/offline data model, attach actions
 * to it, and embed it as a Swing panel.
 */
package com.ixtatia.ib.main.onlineoffline.maintenance;

import com.ixtatia.ib.main.onlineoffline.OnlineOfflineDataModel;

import javax.swing.Action;
import javax.swing.JPanel;

public interface IOnlineOfflineMaintenancePanel {
    void update(OnlineOfflineDataModel dataModel);
    void bindAction(Action action);
    JPanel castToPanel();
}
