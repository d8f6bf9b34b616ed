/*
 * Decides what follows special ECU handling. PASS continues to
 * State71CompareTargetStateWithCurrentState with PASSED, and TREE_RESULT hands the control tree
 * result to an ECU-specific standard error controller. Any other type throws
 * IllegalStateException.
 */
package com.ixtatia.ib.statemachine.main.mbos.controller;

import com.ixtatia.ib.common.controller.StandardErrorControllerEcuCB;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.main.modules.specialEcuHandling.SpecialEcuHandlingModuleResult;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.State71CompareTargetStateWithCurrentState;

public class SpecialEcuHandlingController implements IStateController {
    
    private final SpecialEcuHandlingModuleResult moduleResult;
    
    public SpecialEcuHandlingController(final SpecialEcuHandlingModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }
    
    @Override
    public StateResult calculate() {
        
        switch (this.moduleResult.getType()) {
            
            case PASS:
                return new StateResult(RunnerState.CONTINUE_NEXTSTATE,
                    State71CompareTargetStateWithCurrentState.class,
                    ModuleResultType.PASSED);
            // The error controller is built on each call from the module's getDiogenesName and
            // getTreeId values. Its calculateStateResult turns getCtResult into the returned
            // StateResult, so in this case the next state is chosen outside this class.
            case TREE_RESULT:
                return new StandardErrorControllerEcuCB(this.moduleResult.getDiogenesName(),
                    this.moduleResult.getTreeId()).calculateStateResult(this.moduleResult.getCtResult());
                
            default:
                throw new IllegalStateException("Module result not supported!");
        }
    }
    
}
