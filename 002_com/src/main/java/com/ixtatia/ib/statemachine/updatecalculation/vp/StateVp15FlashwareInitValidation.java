/*
 * Defines the flashware init validation vp state with id 30500. buildContext creates a
 * FlashwareInitValidationModuleContext, runModule runs a FlashwareInitValidationModule on it, and
 * calculateStateResult passes the returned ModuleResult to FlashwareInitValidationStateController.
 * No state is kept between the hooks.
 */
package com.ixtatia.ib.statemachine.updatecalculation.vp;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.statemachine.AbstractVpState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.updatecalculation.vp.controller.FlashwareInitValidationStateController;
import com.ixtatia.ib.updatecalculation.vp.modules.flashwareInitValidation.FlashwareInitValidationModule;
import com.ixtatia.ib.updatecalculation.vp.modules.flashwareInitValidation.FlashwareInitValidationModuleContext;
import com.ixtatia.ib.updatecalculation.vp.modules.flashwareInitValidation.FlashwareInitValidationModuleContextBuilder;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class StateVp15FlashwareInitValidation extends AbstractVpState<FlashwareInitValidationModuleContext, ModuleResult> {

    private static final int STATE_ID = 30500;

    public StateVp15FlashwareInitValidation() {
        super(STATE_ID);
    }

    @Override
    public FlashwareInitValidationModuleContext buildContext() {
        return new FlashwareInitValidationModuleContextBuilder().build();
    }

    @Override
    public ModuleResult runModule(FlashwareInitValidationModuleContext context) throws ControlFlowException {
        // A new module is created for each call, and its ControlFlowException is not caught.
        return new FlashwareInitValidationModule(context).run();
    }

    @Override
    public StateResult calculateStateResult(ModuleResult moduleResult) throws ControlFlowException {
        // Unlike most of the shown states, result calculation here may also throw
        // ControlFlowException, which reaches the caller just as the module's does.
        return new FlashwareInitValidationStateController(moduleResult).calculate();
    }
}
