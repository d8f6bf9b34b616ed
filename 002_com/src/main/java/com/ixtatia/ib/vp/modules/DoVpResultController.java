/*
 * Adapts the VP module step to the state machine: each calculate call builds a fresh VpController
 * from the stored VP module result and from values read from the context at that moment, then
 * returns that controller's result.
 */
package com.ixtatia.ib.vp.modules;

import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.util.ecu.EcuCreatorAndInitializer;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.vp.controller.VpController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class DoVpResultController implements IStateController<StateResult> {

    private final DoVpModuleContext context;
    private final VpModuleResult modulResult;

    public DoVpResultController(DoVpModuleContext context, VpModuleResult modulResult) {
        this.context = context;
        this.modulResult = modulResult;
    }

    @Override
    public StateResult calculate() throws ControlFlowException, EcuBlServiceException {
        // Context getters are read here rather than in the constructor, so values the context
        // returns at calculation time are used; exceptions from the controller pass through
        // unchanged.
        IStateController<StateResult> vpController = new VpController(
                modulResult,
                context.getVpManager(),
                context.getInitialMasterEcu(),
                context.getIbSession().getProcessModel(),
                new EcuCreatorAndInitializer(context.getIbSession().getEcuUtilityContext()));
        return vpController.calculate();
    }
}
