/*
 * Defines the result validation vp state with id 31180. buildContext writes two debug lines and
 * then builds a ResultValidationModuleContext. runModule runs ResultValidationModule from the
 * vpresult package on that context, and calculateStateResult maps the ModuleResult through
 * ResultValidationController. Only the static logger is shared.
 */
package com.ixtatia.ib.statemachine.updatecalculation.vp;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.statemachine.AbstractVpState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.updatecalculation.vp.controller.ResultValidationController;
import com.ixtatia.ib.updatecalculation.vp.modules.ResultValidationModuleContext;
import com.ixtatia.ib.updatecalculation.vp.modules.ResultValidationModuleContextBuilder;
import com.ixtatia.ib.updatecalculation.vp.modules.vpresult.ResultValidationModule;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class StateVp68ResultValidation extends AbstractVpState<ResultValidationModuleContext, ModuleResult> {

    private static final IBProtocol logger = IBProtocol.getLogger(StateVp68ResultValidation.class);
    private static final int STATE_ID = 31180;

    public StateVp68ResultValidation() {
        super(STATE_ID);
    }

    @Override
    public ResultValidationModuleContext buildContext() {
        // The first line names the runtime class and the second is a fixed marker text, and both
        // are written each time a context is built.
        logger.debug(getClass().getName() + " - IState.run()");
        logger.debug("IbVpResultValidation - execute - START");
        return new ResultValidationModuleContextBuilder().build();
    }

    /**
     * Executes the module
     * @param context module context
     * @return module result
     */
    @Override
    public ModuleResult runModule(ResultValidationModuleContext context) throws ControlFlowException {
        // A ControlFlowException from the module propagates uncaught.
        return new ResultValidationModule(context).run();
    }

    /**
     * Calculates the result
     * @param moduleResult module result
     * @return state result
     */
    @Override
    public StateResult calculateStateResult(ModuleResult moduleResult) {
        // The controller gets only the module result, not the validation context.
        return new ResultValidationController(moduleResult).calculate();
    }
}
