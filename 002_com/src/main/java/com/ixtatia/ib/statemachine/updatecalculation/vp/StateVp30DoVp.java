/*
 * Defines the state that performs the vp step, with id 30700. buildContext stores the
 * DoVpModuleContext it creates, and runModule runs DoVpModule on the given context.
 * calculateStateResult combines the stored context with the VpModuleResult in a
 * VpControllerContext, and VpController then computes the StateResult from it.
 */
package com.ixtatia.ib.statemachine.updatecalculation.vp;

import com.ixtatia.ib.statemachine.AbstractVpState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.updatecalculation.vp.controller.VpController;
import com.ixtatia.ib.statemachine.updatecalculation.vp.controller.VpControllerContext;
import com.ixtatia.ib.statemachine.updatecalculation.vp.controller.VpControllerContextBuilder;
import com.ixtatia.ib.updatecalculation.vp.modules.DoVpModule;
import com.ixtatia.ib.updatecalculation.vp.modules.DoVpModuleContext;
import com.ixtatia.ib.updatecalculation.vp.modules.DoVpPreparationModuleContextBuilder;
import com.ixtatia.ib.updatecalculation.vp.modules.VpModuleResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class StateVp30DoVp extends AbstractVpState<DoVpModuleContext, VpModuleResult> {

    private static final int STATE_ID = 30700;
    /**
     * Written by buildContext and read by calculateStateResult. It stays null if
     * calculateStateResult is called first on this instance.
     */
    private DoVpModuleContext moduleContext;

    public StateVp30DoVp() {
        super(STATE_ID);
    }

    @Override
    public DoVpModuleContext buildContext() {
        moduleContext = new DoVpPreparationModuleContextBuilder().build();
        return moduleContext;
    }

    /**
     * Executes the module
     * @param context module context
     * @return module result
     */
    @Override
    public VpModuleResult runModule(DoVpModuleContext context) throws ControlFlowException {
        return new DoVpModule(context).run();
    }

    /**
     * Calculates the result
     * @param vpModuleResult module result
     * @return state result
     */
    @Override
    public StateResult calculateStateResult(VpModuleResult vpModuleResult) throws ControlFlowException {
        // Both the module result and the stored context go into the controller context, so a later
        // buildContext call changes what this step sees.
        VpControllerContext controllerContext = new VpControllerContextBuilder(vpModuleResult, moduleContext).build();
        // Either this call or the context build above may end the method with
        // ControlFlowException, which is not caught here.
        return new VpController(controllerContext).calculate();
    }
}
