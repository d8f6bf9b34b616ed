/*
 * Wires up all service clients for one run and decides the planner mode that step planning later
 * follows. build creates the common, main, flash, update calculation and scn clients and passes
 * most of them, with the mode, into an IbActionStepsManagerCreatorContext. It wraps that context
 * in an IbActionStepsManagerCreator and hands everything to a new
 * CreateSequenceAndRunModuleContext. Every build call creates new clients and replaces the stored
 * common client.
 */
package com.ixtatia.ib.main.modules.createsequenceandrun;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.serviceclient.UpdateSwCalculationServiceClientProxy;
import com.ixtatia.ib.common.session.data.debugini.DebugIni;
import com.ixtatia.ib.flash.serviceclient.FlashServiceClient;
import com.ixtatia.ib.main.modules.sequenceRunner.IbActionStepsManagerCreator;
import com.ixtatia.ib.main.serviceclient.MainServiceClient;
import com.ixtatia.ib.scn.serviceclient.ScnServiceClient;

import java.util.Optional;

/**
 * Builder for {@link CreateSequenceAndRunModuleContext}
 */
public class CreateSequenceAndRunModuleContextBuilder implements IBuilder<CreateSequenceAndRunModuleContext> {

    /**
     * Kept as a field because buildPlannerMode reads it, so build must assign it before
     * buildPlannerMode is called.
     */
    private CommonServiceClient commonServiceClient;

    @Override
    public CreateSequenceAndRunModuleContext build() {
        commonServiceClient = new CommonServiceClient();
        MainServiceClient mainServiceClient = new MainServiceClient();
        FlashServiceClient flashServiceClient = new FlashServiceClient();
        IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient = new UpdateSwCalculationServiceClientProxy().getupdateSwCalculationServiceClient();
        ScnServiceClient scnServiceClient = new ScnServiceClient();
        IbActionStepsManagerCreatorContext ibActionStepsManagerCreatorContext =
                new IbActionStepsManagerCreatorContext(commonServiceClient, flashServiceClient,
                        updateSwCalculationServiceClient, scnServiceClient, buildPlannerMode());
        IbActionStepsManagerCreator ibActionStepsManagerCreator = new IbActionStepsManagerCreator(ibActionStepsManagerCreatorContext);
        CreateSequenceAndRunModuleContext context =
                new CreateSequenceAndRunModuleContext(commonServiceClient, mainServiceClient, flashServiceClient, ibActionStepsManagerCreator);
        return context;
    }

    /**
     * Without a debug ini the result is STANDARD_UPDATE and isMbos is not asked. With a debug ini
     * but no MBOS the result is also STANDARD_UPDATE. With a debug ini and MBOS, the result is
     * MBOS_UPDATE_VIA_VUM when the transfer flag is true and MBOS_UPDATE_VIA_STANDARD otherwise.
     */
    private IbActionStepsPlannerMode buildPlannerMode() {
        final Optional<DebugIni> optDebugIni = commonServiceClient.getDebugIni();
        if (optDebugIni.isPresent() && commonServiceClient.isMbos()) {
            boolean isMbosUpdateViaVum = isMbosTransferVuiToVumViaDebugIni(optDebugIni.get());
            return (isMbosUpdateViaVum ? IbActionStepsPlannerMode.MBOS_UPDATE_VIA_VUM : IbActionStepsPlannerMode.MBOS_UPDATE_VIA_STANDARD);
        }
        return IbActionStepsPlannerMode.STANDARD_UPDATE;
    }

    private boolean isMbosTransferVuiToVumViaDebugIni(DebugIni debugIni) {
        // An absent flag counts as false, so an MBOS run whose debug ini lacks this entry is
        // planned in MBOS_UPDATE_VIA_STANDARD mode.
        return debugIni.isMbosTransferVuiToVum().isPresent() ? debugIni.isMbosTransferVuiToVum().get() : false;
    }
}
