/*
 * Hands IbActionStepsBuilder the update mode and the planner, merger and VUM grouping contexts it
 * needs, each built on demand from the service clients kept here.
 */
package com.ixtatia.ib.main.modules.sequencecreation;

import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.serviceclient.IUpdateSwCalculationServiceClient;
import com.ixtatia.ib.common.session.SwUpdateMode;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.main.util.IbActionStepsMerger;
import com.ixtatia.ib.main.util.IbActionStepsMergerContext;
import com.ixtatia.ib.main.util.IbActionStepsSharedHardwareDomainsBuilderContext;
import com.ixtatia.ib.main.util.StepsPlannerContext;
import com.ixtatia.ib.main.util.StepsPlannerContextBuilder;
import com.ixtatia.ib.scn.serviceclient.IScnServiceClient;

class IbActionStepsBuilderContext {
    private final ICommonServiceClient commonServiceClient;
    private final IFlashServiceClient flashServiceClient;
    private final IUpdateSwCalculationServiceClient<?> updateSwCalcServiceClient;
    private final IScnServiceClient scnServiceClient;

    /**
     * The constructor takes scn before the update-sw calculation client, unlike the field order,
     * so callers must pass them in that order.
     */
    IbActionStepsBuilderContext(ICommonServiceClient commonServiceClient,
        IFlashServiceClient flashServiceClient, IScnServiceClient scnServiceClient, IUpdateSwCalculationServiceClient<?> updateSwCalculationServiceClient) {
        this.commonServiceClient = commonServiceClient;
        this.flashServiceClient = flashServiceClient;
        this.updateSwCalcServiceClient = updateSwCalculationServiceClient;
        this.scnServiceClient = scnServiceClient;
    }

    /**
     * Read from the common client on every call and not cached, so the repeated calls during one
     * build each ask the client again.
     */
    SwUpdateMode getSwUpdateModeName() {
        return this.commonServiceClient.getSwUpdateMode();
    }

    /**
     * A new StepsPlannerContext is built on every call, and the flash client is not part of it.
     */
    StepsPlannerContext buildStepsPlannerContext() {
        return new StepsPlannerContextBuilder(commonServiceClient, updateSwCalcServiceClient, scnServiceClient).build();
    }

    IbActionStepsMerger createIbActionStepsMerger() {
        return new IbActionStepsMerger(createIbActionStepsMergerContext());
    }

   
    /**
     * The merger context, unlike the planner context, does include the flash client.
     */
    private IbActionStepsMergerContext createIbActionStepsMergerContext() {
        return new IbActionStepsMergerContext(commonServiceClient, flashServiceClient, updateSwCalcServiceClient);
    }

    /**
     * VUM grouping needs only the common and update-sw calculation clients.
     */
    public VumGroupBuilderContext createVumGroupBuilderContext() {
        return new VumGroupBuilderContext(commonServiceClient, updateSwCalcServiceClient);
    }

    public IbActionStepsSharedHardwareDomainsBuilderContext createIbActionStepsSharedHardwareDomainsBuilderContext() {
        return new IbActionStepsSharedHardwareDomainsBuilderContext(commonServiceClient);
    }
}
