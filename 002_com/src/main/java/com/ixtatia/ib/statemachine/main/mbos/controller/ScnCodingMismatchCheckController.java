/*
 * Maps the result of the SCN coding mismatch check. PASSED continues to
 * State59CheckPreconditionPreActionSteps and FAILED exits the runner with the module's own result.
 * Any other type is logged as an error and raises IllegalStateException.
 */
package com.ixtatia.ib.statemachine.main.mbos.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.State59CheckPreconditionPreActionSteps;

public class ScnCodingMismatchCheckController implements IStateController {
    
    private final static IBProtocol logger = IBProtocol.getLogger(ScnCodingMismatchCheckController.class);
    
    private final ModuleResult moduleResult;
    
    public ScnCodingMismatchCheckController(ModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }
    
    @Override
    public StateResult calculate() {
        
        
        // Only PASSED and FAILED are valid here. Any other type counts as a system error rather
        // than being mapped to an exit, so the runner never receives a StateResult for it.
        switch (this.moduleResult.getType()) {
            case PASSED:
                return new StateResult(RunnerState.CONTINUE_NEXTSTATE,
                    State59CheckPreconditionPreActionSteps.class,
                    ModuleResultType.PASSED);
            case FAILED:
                return new StateResult(RunnerState.EXIT_RUNNER, this.moduleResult);
            default:
                logger.error("InitCodingRelevantStaticDepandantEcusController - System error");
                throw new IllegalStateException("System Error - cannot handle moduleResult = " + this.moduleResult.toString());
        }
        
    }
    
}
