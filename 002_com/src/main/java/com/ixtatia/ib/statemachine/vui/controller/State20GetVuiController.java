/*
 * Maps the ModulResult of State20GetVui's module to the next StateResult. Only a PASSED result is
 * handled here, and it sends the runner on to State30GetXui. Every other type is delegated to
 * StandardControllerModuleResult.
 */
package com.ixtatia.ib.statemachine.vui.controller;

import com.ixtatia.ib.common.ModulResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModulResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.vui.State30GetXui;

public class State20GetVuiController implements IStateController<StateResult>{
    /**
     * Set once in the constructor and read by calculate; a null result makes calculate throw
     * NullPointerException at the switch.
     */
    private final ModulResult moduleResult;

    public State20GetVuiController(ModulResult moduleResult){
        this.moduleResult = moduleResult;
    }

    public StateResult calculate(){
        switch(moduleResult.getType()) {
            case PASSED:
                return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State30GetXui.class,
                        ModulResultType.PASSED);
       
            default:
                // Non-passed types get the shared standard mapping, so this controller defines no
                // failure routing of its own.
                return new StandardControllerModuleResult().calculateStateResult(moduleResult);
        }
    }
}
