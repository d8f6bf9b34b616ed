/*
 * Collects the inputs for a VpControllerContext and assembles the context on build. The inputs are
 * either passed one by one or taken from a DoVpModuleContext. Both constructors end in the same
 * five fields, so build behaves the same whichever constructor was used.
 */
package com.ixtatia.ib.statemachine.updatecalculation.vp.controller;

import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.serviceclient.CommonServiceClient;
import com.ixtatia.ib.common.session.data.ProcessModel;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.common.util.ecu.EcuCreatorAndInitializer;
import com.ixtatia.ib.common.util.ecu.IEcuCreatorAndInitializer;
import com.ixtatia.ib.updatecalculation.vp.modules.DoVpModuleContext;
import com.ixtatia.ib.updatecalculation.vp.modules.VpModuleResult;
import com.ixtatia.ib.updatecalculation.vp.serviceclient.IVpServiceClient;

public class VpControllerContextBuilder implements IBuilder<VpControllerContext> {

    private final VpModuleResult vpModuleResult;
    private final IVpServiceClient vpServiceClient;
    private final IEcuBl initialMasterEcu;
    private final ProcessModel processModel;
    private final IEcuCreatorAndInitializer ecuCreatorAndInitializer;

    public VpControllerContextBuilder(VpModuleResult vpModuleResult, IVpServiceClient vpServiceClient,
            IEcuBl initialMasterEcu, ProcessModel processModel, IEcuCreatorAndInitializer ecuCreatorAndInitializer) {
        this.vpModuleResult = vpModuleResult;
        this.vpServiceClient = vpServiceClient;
        this.initialMasterEcu = initialMasterEcu;
        this.processModel = processModel;
        this.ecuCreatorAndInitializer = ecuCreatorAndInitializer;
    }

    /**
     * Takes the service client, master ECU and process model out of the module context. It wraps
     * the module context's ECU utility context in a new EcuCreatorAndInitializer.
     */
    public VpControllerContextBuilder(
            VpModuleResult vpModuleResult,
            DoVpModuleContext vpModuleContext) {
        this(vpModuleResult, vpModuleContext.getVpClientService(),
                vpModuleContext.getInitialMasterEcu(),
                vpModuleContext.getIbSession().getProcessModel(),
                new EcuCreatorAndInitializer(vpModuleContext.getEcuUtilityContext()));
    }

    /**
     * Each call creates a new CommonServiceClient. Contexts built by the same builder therefore
     * share all other inputs but not that client.
     */
    @Override
    public VpControllerContext build() {
        CommonServiceClient csc = new CommonServiceClient();
        return new VpControllerContext(csc, this.vpModuleResult, this.vpServiceClient, this.initialMasterEcu,
                this.processModel, this.ecuCreatorAndInitializer);
    }

}
