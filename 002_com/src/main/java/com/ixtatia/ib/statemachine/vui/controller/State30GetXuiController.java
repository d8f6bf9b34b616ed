/*
 * Maps the ModulResult of State30GetXui's module to the last StateResult of this sequence. PASSED
 * ends the machine with CONTINUE_FINALSTATE and a new passed ModuleResult. Any other type is
 * rebuilt as a ModuleResult and handed to StandardControllerModuleResult.
 */
package com.ixtatia.ib.statemachine.vui.controller;

import com.ixtatia.ib.common.ModulResult;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;

public class State30GetXuiController implements IStateController{
    private final ModulResult moduleResult;

    public State30GetXuiController(ModulResult moduleResult){
        this.moduleResult = moduleResult;
    }

    public StateResult calculate(){
        switch(moduleResult.getType()) {
            case PASSED:
                return new StateResult(RunnerState.CONTINUE_FINALSTATE,
                        new ModuleResult(ModuleResultType.PASSED));
       
            default:
                // The conversion matches the result type by its name. It passes on the optional
                // error and throwable, using null for either one when it is absent.
                return new StandardControllerModuleResult().calculateStateResult(new ModuleResult(ModuleResultType.valueOf(moduleResult.getType().name()),
                        moduleResult.getOptionalError().orElse(null), moduleResult.getOptionalThrowable().orElse(null)));
        }
    }
}
