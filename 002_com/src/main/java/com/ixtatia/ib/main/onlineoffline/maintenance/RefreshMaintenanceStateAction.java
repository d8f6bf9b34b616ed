/*
 * Refreshes maintenance data from the backend on a refresh-button click. It sets the model's busy
 * flag first, then hands the fetch to a worker through ThreadUtil. The worker stores the new list
 * and clears the flag, and model listeners react to both changes.
 */
package com.ixtatia.ib.main.onlineoffline.maintenance;

import com.ixtatia.ib.common.util.thread.ThreadUtil;
import com.ixtatia.ib.domain.backend.maintenance.MaintenanceDataService;
import com.ixtatia.ib.infrastructure.backend.BackendResponseData;
import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineMaintenanceData;
import com.ixtatia.ib.ui.icon.IbIcons;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;

public class RefreshMaintenanceStateAction extends AbstractAction {

    private static final long serialVersionUID = -507138519209497486L;

    private final MaintenanceDataService maintenanceDataService;
    private final OnlineOfflineMaintenanceData dataModel;

    public RefreshMaintenanceStateAction(OnlineOfflineMaintenanceData dataModel, MaintenanceDataService maintenanceDataService) {
        // Empty text, so a bound button shows only the rescan icon.
        this("", dataModel, maintenanceDataService);
    }

    private RefreshMaintenanceStateAction(String text, OnlineOfflineMaintenanceData dataModel, MaintenanceDataService maintenanceDataService) {
        super(text, IbIcons.getRescan());
        this.dataModel = dataModel;
        this.maintenanceDataService = maintenanceDataService;

        // Must equal the key the panel switches on to attach this action to the refresh button.
        putValue(AbstractAction.ACTION_COMMAND_KEY, "btnOnOffMaintenanceStateRefresh");
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Raised before the fetch starts, so busy-watching listeners, such as the busy rule
        // checkers and the panel's in-progress message, react before the backend call.
        dataModel.setMaintenanceRefreshBusy(true);
        refreshMaintenanceData();
    }

    private void refreshMaintenanceData() {
        ThreadUtil.ensureOnWorkerThread(new Runnable() {
            @Override
            public void run() {
                List<BackendResponseData.MaintenanceResponse.MaintenanceInformation> maintenanceList = maintenanceDataService.getMaintenanceDataList();
                // The flag is cleared before the new list is stored, so listeners reacting to the
                // busy change still see the previous list until the next line runs.
                dataModel.setMaintenanceRefreshBusy(false);
                dataModel.setMaintenanceData(maintenanceList);
            }
        });
    }
}
