/*
 * Rule checker that fails while the maintenance data reports a refresh in progress and passes
 * otherwise. It is constructed only via create, which rejects null data.
 */
package com.ixtatia.ib.main.onlineoffline.checks;

import com.ixtatia.ib.common.util.Preconditions;
import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineMaintenanceData;
import com.ixtatia.ib.ui.components.enablement.IRuleChecker;

public final class MaintenanceRefreshBusyRuleChecker implements IRuleChecker
{
    private final OnlineOfflineMaintenanceData dataModel;

    private MaintenanceRefreshBusyRuleChecker(OnlineOfflineMaintenanceData dataModel)
    {
        this.dataModel = dataModel;
    }

    public static MaintenanceRefreshBusyRuleChecker create(OnlineOfflineMaintenanceData dataModel)
    {
        // A null argument throws IllegalArgumentException at creation time instead of in execute.
        Preconditions.checkNotNull(dataModel, new IllegalArgumentException("Argument dataModel must not be null!"));
        
        return new MaintenanceRefreshBusyRuleChecker(dataModel);
    }

    @Override
    public CheckResult execute()
    {
        // Busy gives FAILED, idle gives PASSED.
        return dataModel.isMaintenanceRefreshBusy() ? CheckResult.FAILED : CheckResult.PASSED;
    }

}
