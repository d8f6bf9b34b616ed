/*
 * Shared base for the GetScnByService controllers. Each subclass only supplies the state to
 * continue with on success, and calculate hands that state plus the stored module result to
 * StandardControllerModuleResult, which builds the StateResult.
 */
package com.ixtatia.ib.statemachine.scn.legacy.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.controller.StandardControllerModuleResult;
import com.ixtatia.ib.statemachine.IState;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;

/** Abstract Class for GetScnByService controller. */
abstract class GetScnByServiceController implements IStateController {

    protected final ModuleResult moduleResult;
    /**
     * Fixed per subclass through a static constant passed to the constructor.
     */
    protected final Class<? extends IState> continuePassedState;

    /**
     * Constructor.
     * @param moduleResult               the Module result.
     * @param continuePassedState        the state target on success.
     */
    public GetScnByServiceController(ModuleResult moduleResult, Class<? extends IState> continuePassedState) {
        this.moduleResult = moduleResult;
        this.continuePassedState = continuePassedState;
    }

    @Override
    public StateResult calculate() {
        // A new StandardControllerModuleResult is created on each call, so nothing carries over
        // between calculations.
        return new StandardControllerModuleResult(continuePassedState).calculateStateResult(moduleResult);
    }

}
