/*
 * Decides the step after checking that the ignition is on once ECUs were exchanged. It reads the
 * control tree result type: PASSED continues to State21PostExchangePing, and every other type goes
 * to the shared global-callback error mapping.
 */
package com.ixtatia.ib.statemachine.main.mbos.controller;

import com.ixtatia.ib.common.controller.StandardErrorControllerGlobalCB;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.india.controltree.types.ControlTreeResult;
import com.ixtatia.ib.india.controltree.types.ControlTreeResultType;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.State21PostExchangePing;

public class CheckIgnitionOnAfterExchangeController implements IStateController {

    private final ControlTreeResult ctResult;

    public CheckIgnitionOnAfterExchangeController(ControlTreeResult ctResult) {
        this.ctResult = ctResult;
    }

    @Override
    public StateResult calculate() {
        return processResult(ctResult);
    }

    /**
     * The parameter shadows the field; calculate passes the field in, so both are the same object.
     */
    private StateResult processResult(ControlTreeResult ctResult) {
        StateResult stateResult;
        ControlTreeResultType resultType = ctResult.getResultType();

        switch (resultType) {
        case PASSED:
            stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE,
                State21PostExchangePing.class, ModuleResultType.PASSED);
            break;

        // Failure, cancel and similar types are mapped by StandardErrorControllerGlobalCB, which
        // receives the whole ControlTreeResult rather than only its type.
        default:
            stateResult = new StandardErrorControllerGlobalCB()
                .calculateStateResult(ctResult);
            break;
        }
        return stateResult;
    }
}
