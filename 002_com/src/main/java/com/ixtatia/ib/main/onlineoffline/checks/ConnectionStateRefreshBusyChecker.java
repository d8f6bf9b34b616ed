/*
 * Rule checker that fails while the data model reports a connection state refresh in progress and
 * passes otherwise. It is built only through create, which rejects a null model.
 */
package com.ixtatia.ib.main.onlineoffline.checks;

import com.ixtatia.ib.common.util.Preconditions;
import com.ixtatia.ib.main.onlineoffline.OnlineOfflineDataModel;
import com.ixtatia.ib.ui.components.enablement.IRuleChecker;

public final class ConnectionStateRefreshBusyChecker implements IRuleChecker
{
    private final OnlineOfflineDataModel dataModel;

    private ConnectionStateRefreshBusyChecker(OnlineOfflineDataModel dataModel)
    {
        this.dataModel = dataModel;
    }

    public static ConnectionStateRefreshBusyChecker create(OnlineOfflineDataModel dataModel)
    {
        // A null model throws IllegalArgumentException here rather than failing later in execute.
        Preconditions.checkNotNull(dataModel, new IllegalArgumentException("Argument dataModel must not be null!"));
        
        return new ConnectionStateRefreshBusyChecker(dataModel);
    }

    @Override
    public CheckResult execute()
    {
        // Busy means FAILED, so dependent elements stay blocked until the refresh ends.
        return dataModel.isConnectionRefreshBusy() ? CheckResult.FAILED : CheckResult.PASSED;
    }

}
