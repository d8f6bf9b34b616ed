/*
 * Runs two CAN DTC modules in sequence for the parallel flash flow and derives a StateResult from
 * the shared context. The activation module returns one ModuleResult per IEcuBl. That map,
 * together with the same context, goes to the disable module. After both modules finish, the
 * context's at-least-one-ECU-to-flash flag becomes runModule's result, and a controller turns it
 * into the StateResult.
 */
package com.ixtatia.ib.statemachine.flash.parallel;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.session.data.processModel.dataModel.vehicleData.IEcuBl;
import com.ixtatia.ib.flash.modules.can.FlashCanDtcModuleContextForParallel;
import com.ixtatia.ib.flash.modules.can.FlashCanDtcModuleContextForParallelBuilder;
import com.ixtatia.ib.flash.modules.postflashsinglecandtcactivation.PostFlashParallelCanDtcActivationModule;
import com.ixtatia.ib.flash.modules.postflashsinglecandtcactivation.PostFlashSingleCanDtcActivationDisableModule;
import com.ixtatia.ib.statemachine.AbstractFlashParallelState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.parallel.controller.PostFlashSingleCanDtcActivationController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Map;

public class State67PostFlashSingleCanDtcActivation extends AbstractFlashParallelState<FlashCanDtcModuleContextForParallel, Boolean> {

    /**
     * Fixed identifier passed to the superclass constructor.
     */
    private static final int STATE_ID = 41200;

    public State67PostFlashSingleCanDtcActivation() {
        super(STATE_ID);
    }

    @Override
    public FlashCanDtcModuleContextForParallel buildContext() {
        return new FlashCanDtcModuleContextForParallelBuilder().build();
    }

    @Override
    public Boolean runModule(FlashCanDtcModuleContextForParallel moduleContext) throws ControlFlowException, EcuBlServiceException {

        // First pass: the activation module reports a ModuleResult for each ECU, keyed by IEcuBl.
        Map<IEcuBl, ModuleResult> resultMap = new PostFlashParallelCanDtcActivationModule(
                moduleContext).run();

        // This must come after activation because it consumes that module's per-ECU map. Its own
        // return value is not kept, so only the context carries its effects forward.
        new PostFlashSingleCanDtcActivationDisableModule(resultMap, moduleContext).run();

        // The flag is read after both modules have run on the context.
        return moduleContext.isMinOneEcuToFlashAvailable();
    }

    @Override
    public StateResult calculateStateResult(Boolean isMinOneEcuToFlashAvailable) {
        // The Boolean from runModule decides the StateResult through a new controller.
        return new PostFlashSingleCanDtcActivationController(isMinOneEcuToFlashAvailable).calculate();
    }
}
