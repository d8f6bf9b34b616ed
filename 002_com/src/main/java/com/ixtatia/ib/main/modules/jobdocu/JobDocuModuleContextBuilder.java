/*
 * Assembles a JobDocuModuleContext from newly created main, common, Scn and Ts service clients, an
 * Aqua logger looked up in the service registry, and the update calculation client obtained
 * through its proxy. Each build call creates new client objects, so two contexts built separately
 * do not share these clients.
 */
package com.ixtatia.ib.main.modules.jobdocu;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.serviceclient.UpdateSwCalculationServiceClientProxy;
import com.ixtatia.ib.common.services.AquaLoggerAccess;
import com.ixtatia.ib.common.services.ServiceRegistry;
import com.ixtatia.ib.infrastructure.aqualogger.AquaLoggerInterface;
import com.ixtatia.ib.main.serviceclient.MainServiceClient;
import com.ixtatia.ib.scn.serviceclient.ScnServiceClient;
import com.ixtatia.ib.updatecalculation.targetstate.serviceclient.TsServiceClient;

/**
 * Job Documentation module context builder.
 */
public class JobDocuModuleContextBuilder implements IBuilder<JobDocuModuleContext> {
    @Override
    public JobDocuModuleContext build() {
        MainServiceClient mainServiceClient = new MainServiceClient();
        CommonServiceClient commonServiceClient = new CommonServiceClient();
        ScnServiceClient scnServiceClient = new ScnServiceClient();
        TsServiceClient tsServiceClient = new TsServiceClient();
        // Unlike the other clients, the Aqua logger is not created here but fetched through the
        // AquaLoggerAccess service of the ServiceRegistry singleton.
        AquaLoggerInterface aquaLogger = ServiceRegistry.INSTANCE.getService(AquaLoggerAccess.class).getAquaLogger();
        IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient = new UpdateSwCalculationServiceClientProxy()
                .getupdateSwCalculationServiceClient();
        // The argument order must match the constructor: the main client first, then the common,
        // update calculation, Scn and Ts clients, and the Aqua logger last.
        return new JobDocuModuleContext(mainServiceClient, commonServiceClient, updateSwCalculationServiceClient, scnServiceClient, tsServiceClient, aquaLogger);
    }
}
