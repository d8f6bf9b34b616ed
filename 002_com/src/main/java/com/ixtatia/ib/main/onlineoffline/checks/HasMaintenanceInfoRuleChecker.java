/*
 * Rule checker that passes when the maintenance data holds at least one entry and fails when it is
 * empty. It is created only through create, which rejects null data.
 */
package com.ixtatia.ib.main.onlineoffline.checks;

import com.ixtatia.ib.common.util.Preconditions;
import com.ixtatia.ib.main.onlineoffline.data.OnlineOfflineMaintenanceData;
import com.ixtatia.ib.ui.components.enablement.IRuleChecker;

public final class HasMaintenanceInfoRuleChecker implements IRuleChecker
{
    private final OnlineOfflineMaintenanceData dataModel;

    private HasMaintenanceInfoRuleChecker(OnlineOfflineMaintenanceData dataModel)
    {
        this.dataModel = dataModel;
    }

    public static HasMaintenanceInfoRuleChecker create(OnlineOfflineMaintenanceData dataModel)
    {
        // A null argument throws IllegalArgumentException at creation instead of later in execute.
        Preconditions.checkNotNull(dataModel, new IllegalArgumentException("Argument dataModel must not be null!"));
        
        return new HasMaintenanceInfoRuleChecker(dataModel);
    }

    @Override
    public CheckResult execute()
    {
        // An empty maintenance list gives FAILED. Any non-empty list, whatever its content, gives
        // PASSED.
        return dataModel.getMaintenanceData().isEmpty() ? CheckResult.FAILED : CheckResult.PASSED;
    }

}
