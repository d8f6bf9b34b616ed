/*
 * Tidies up after flashing and re-enables CAN DTC handling as a state of the parallel flash flow.
 * It builds a TidyUpAndEnableCanDTCHandlingModuleContext from a no-argument builder and runs
 * FlashTidyUpModule on it. The ModuleResult that module returns goes straight to
 * TidyUpAndEnableCanDTCHandlingControllerForParallel. Unlike the flag-driven states, the outcome
 * here is the module's own result object, not a flag read back from the context.
 */
package com.ixtatia.ib.statemachine.flash.parallel;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.flash.modules.FlashTidyUpModule;
import com.ixtatia.ib.flash.modules.TidyUpAndEnableCanDTCHandlingModuleContext;
import com.ixtatia.ib.flash.modules.TidyUpAndEnableCanDTCHandlingModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractFlashParallelState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.parallel.controller.TidyUpAndEnableCanDTCHandlingControllerForParallel;

public class State99TidyUpAndEnableCanDTCHandling extends AbstractFlashParallelState<TidyUpAndEnableCanDTCHandlingModuleContext, ModuleResult> {
    private static final int STATE_ID = 42100;
    
    public State99TidyUpAndEnableCanDTCHandling() {
        super(STATE_ID);
    }

    @Override
    public TidyUpAndEnableCanDTCHandlingModuleContext buildContext() {
        return new TidyUpAndEnableCanDTCHandlingModuleContextBuilder().build();
    }

    @Override
    public ModuleResult runModule(TidyUpAndEnableCanDTCHandlingModuleContext moduleContext) {
        FlashTidyUpModule module = new FlashTidyUpModule(moduleContext);
        // The state's outcome is run()'s return value; the context is not consulted afterwards.
        ModuleResult moduleResult = module.run();
        return moduleResult;
    }

    @Override
    public StateResult calculateStateResult(ModuleResult moduleResult) {
        TidyUpAndEnableCanDTCHandlingControllerForParallel controller = new TidyUpAndEnableCanDTCHandlingControllerForParallel(moduleResult);
        StateResult stateResult = controller.calculate();
        return stateResult;
    }

}
