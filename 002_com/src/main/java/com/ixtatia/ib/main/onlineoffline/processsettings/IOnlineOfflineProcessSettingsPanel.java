/*
 * Contract for the small panel that the process-settings controller refreshes from the data model
 * and hands its detail-view action.
 */
package com.ixtatia.ib.main.onlineoffline.processsettings;

import com.ixtatia.ib.main.onlineoffline.OnlineOfflineDataModel;

import javax.swing.Action;
import javax.swing.JPanel;

public interface IOnlineOfflineProcessSettingsPanel {
    void update(OnlineOfflineDataModel dataModel);

    void bindAction(Action action);

    JPanel castToPanel();

    void setVisible(boolean visible);
}
