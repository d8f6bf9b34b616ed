/*
 * Gives TidyUpModule a single operation, which passes a task result on to the VP service client.
 */
package com.ixtatia.ib.updatecalculation.vp.modules;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.VpTask;
import com.ixtatia.ib.updatecalculation.vp.serviceclient.IVpServiceClient;

public class TidyUpModuleContext {

    private final IVpServiceClient vpServiceClient;

    /**
     * @param vpServiceClient
     */
    TidyUpModuleContext(IVpServiceClient vpServiceClient) {
        // The client is supplied by TidyUpModuleContextBuilder, as the package-private constructor
        // keeps creation inside this package.
        this.vpServiceClient = vpServiceClient;
    }

    /**
     * see {@link IVpServiceClient}
     * 
     * @param vpTask
     * @param moduleResult
     */
    void addTaskResult(VpTask vpTask, ModuleResult moduleResult) {
        this.vpServiceClient.addTaskResult(vpTask, moduleResult);
    }
}
