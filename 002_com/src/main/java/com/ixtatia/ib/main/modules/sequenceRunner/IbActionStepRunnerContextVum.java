/*
 * Runner context for Vum steps that switches off two checks. It never reports a last step for a
 * non-modular ECU, so IbActionStepRunner sends no POST_GATEWAY ping. It always reports no
 * unreachable ECUs, so steps run directly unless they are disabled or interrupted. Every other
 * call behaves as in the base context.
 */
package com.ixtatia.ib.main.modules.sequenceRunner;

import com.ixtatia.ib.common.manager.IbActionStepsManager;
import com.ixtatia.ib.common.serviceclient.ICommonServiceClient;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.serviceclient.IFlashServiceClient;
import com.ixtatia.ib.main.types.IIbActionStep;
import com.google.common.collect.Lists;

import java.util.List;

class IbActionStepRunnerContextVum extends IbActionStepRunnerContext {
    
    IbActionStepRunnerContextVum(ICommonServiceClient commonServiceClient, IFlashServiceClient flashServiceClient, IbActionStepsManager ibActionStepsManager,
        IbActionStepsRunnerCebasUtil ibActionStepsRunnerCebasUtil) {
        super(commonServiceClient, flashServiceClient, ibActionStepsManager, ibActionStepsRunnerCebasUtil);
    }

    @Override
    public boolean isLastActionStepForNonModularEcu(IIbActionStep ibActionStep) {
        return false; //disable this action
    }
    
    @Override
    public List<IEcuBl> calculateUnreachableEcus(IIbActionStep ibActionStep) {
        return Lists.newArrayList(); // disable unreachable ecu handling
    }
}
