/*
 * Holds the service clients for VP documentation data collection and passes the module's task
 * result on to the VP service client.
 */
package com.ixtatia.ib.updatecalculation.vp.modules.documentationdatacollection;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.VpTask;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;
import com.ixtatia.ib.updatecalculation.vp.serviceclient.IVpServiceClient;

/**
 * Context for VP documentation data collection
 *
 */
public class VpDocumentationDataCollectionContext
{
    private final IFlashServiceClient flashServiceClient;
    private final ICommonServiceClient commonServiceClient;
    private final IScnServiceClient scnServiceClient;
    private final IVpServiceClient vpServiceClient;

    /**
     * Package-private, so instances come from the builder in this package; the clients are stored
     * as given, with no null check.
     */
    VpDocumentationDataCollectionContext(IVpServiceClient vpServiceClient,
                                         IFlashServiceClient flashServiceClient,
                                         IScnServiceClient scnServiceClient,
                                         ICommonServiceClient commonServiceClient)
    {
        this.vpServiceClient = vpServiceClient;
        this.flashServiceClient = flashServiceClient;
        this.scnServiceClient = scnServiceClient;
        this.commonServiceClient = commonServiceClient;
    }

    /**
     * Stores the module outcome under the given task through the VP service client; the
     * documentation data collection module calls this once per run.
     */
    public void addVpResult(VpTask task, ModuleResult moduleResult)
    {
        this.vpServiceClient.addTaskResult(task, moduleResult);
    }
}
