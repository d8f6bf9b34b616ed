/*
 * Defines the ShowVpResult state with id 31200. It builds a ShowVpResultModuleContext and runs
 * ShowUpdateSwCalculationResultModule, from the general updatecalculation result package, on that
 * context. It then hands the ModuleResult to ShowVpResultController. The hooks keep no fields.
 */
package com.ixtatia.ib.statemachine.updatecalculation.vp;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.statemachine.AbstractVpState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.updatecalculation.vp.controller.ShowVpResultController;
import com.ixtatia.ib.updatecalculation.modules.result.ShowUpdateSwCalculationResultModule;
import com.ixtatia.ib.updatecalculation.vp.modules.vpresult.ShowVpResultModuleContext;
import com.ixtatia.ib.updatecalculation.vp.modules.vpresult.ShowVpResultModuleContextBuilder;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class StateVp70ShowVpResult extends AbstractVpState<ShowVpResultModuleContext, ModuleResult> {

    private static final int STATE_ID = 31200;

    public StateVp70ShowVpResult() {
        super(STATE_ID);
    }

    @Override
    public ShowVpResultModuleContext buildContext() {
        return new ShowVpResultModuleContextBuilder().build();
    }


    /**
     * Executes the module
     * @param context module context
     * @return module result
     */
    @Override
    public ModuleResult runModule(ShowVpResultModuleContext context) throws ControlFlowException {
        // The module class comes from a package outside vp but accepts the vp-specific context,
        // and a ControlFlowException from it is not caught.
        return new ShowUpdateSwCalculationResultModule(context).run();
    }

    /**
     * Calculates the result
     * @param moduleResult module result
     * @return state result
     */
    @Override
    public StateResult calculateStateResult(ModuleResult moduleResult) {
        // The controller receives only the module result.
        return new ShowVpResultController(moduleResult).calculate();
    }
}
