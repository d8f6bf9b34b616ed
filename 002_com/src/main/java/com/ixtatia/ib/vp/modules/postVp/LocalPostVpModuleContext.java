/*
 * Holds the title and three service clients for the local post-VP step. It offers two services:
 * recording a task result through the VP service client, and assembling a VpResultCTInitializer.
 * Each call to getVpResultCTInitializer builds a new initializer context with a new
 * IsTelematikCdsHelper, so no helper is shared between calls. The constructor is package-private,
 * so instances come from code in this package such as the builder.
 */
package com.ixtatia.ib.vp.modules.postVp;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.VpTask;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.vp.serviceclient.IVpServiceClient;
import com.ixtatia.ib.vp.util.VpResultCTInitializer;
import com.ixtatia.ib.vp.util.VpResultCTInitializerContext;
import com.ixtatia.ib.vp.util.pkw.telematic.IsTelematikCdsHelper;

public class LocalPostVpModuleContext {
    private final String title;
    private final IVpServiceClient vpServiceClient;
    private final ICommonServiceClient commonServiceClient;
    private final IFlashServiceClient flashServiceClient;
    
    /**
     * The parameter order differs from the field order because the flash client comes before the
     * common client, so callers must pass the arguments in this order.
     */
    LocalPostVpModuleContext(String title, IVpServiceClient vpServiceClient, IFlashServiceClient flashServiceClient, ICommonServiceClient commonServiceClient) {
        this.title = title;
        this.commonServiceClient = commonServiceClient;
        this.flashServiceClient = flashServiceClient;
        this.vpServiceClient = vpServiceClient;
    }

    /**
     * The task argument is passed on as given, so this method can record any VpTask, not only
     * VP_POST.
     */
    void addResult(VpTask vpPost, ModuleResult moduleResult) {
        vpServiceClient.addTaskResult(vpPost, moduleResult);        
    }
    
    VpResultCTInitializer getVpResultCTInitializer() {
        VpResultCTInitializerContext vpResultCtInitializerContext = getVpResultCtInitializerContext();
        return new VpResultCTInitializer(vpResultCtInitializerContext);
        
    }

    private VpResultCTInitializerContext getVpResultCtInitializerContext() {
        return new VpResultCTInitializerContext(title, 
                new IsTelematikCdsHelper(), 
                vpServiceClient,
                flashServiceClient, 
                commonServiceClient);
    }


}
