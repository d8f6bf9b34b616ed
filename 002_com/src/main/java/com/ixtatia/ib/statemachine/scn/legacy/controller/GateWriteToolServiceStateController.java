/*
 * Routes the write-tool gate decision to one of four write states. The controller is built from a
 * GateWriteToolServiceResult enum value instead of a ModuleResult, and calculate switches directly
 * on that value. Every matched branch continues to the next state and reports PASSED.
 */
package com.ixtatia.ib.statemachine.scn.legacy.controller;

import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.scn.modules.gatewritetoolservice.GateWriteToolServiceResult;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.legacy.State510WriteCbSpecialScnService;
import com.ixtatia.ib.statemachine.scn.legacy.State515CebasWriteFin;
import com.ixtatia.ib.statemachine.scn.legacy.State520CbPreWriteCs;
import com.ixtatia.ib.statemachine.scn.legacy.State521WriteScn;

public class GateWriteToolServiceStateController implements IStateController {

    /**
     * Enum value chosen by the gate; despite the field name it is not a ModuleResult, so there is
     * no getType call.
     */
    private final GateWriteToolServiceResult moduleResult;

    public GateWriteToolServiceStateController(GateWriteToolServiceResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {
        final StateResult stateResult;
        // Switching on a null value throws a NullPointerException before any case is reached.
        // WRITE_SCN_BEFORE_CS leads to State521WriteScn, not to the pre-write CS state.
        switch (this.moduleResult) {
            case WRITE_CB_SPECIAL_SCN_SERVICE:
                stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State510WriteCbSpecialScnService.class, ModuleResultType.PASSED);
                break;
            case WRITE_SCN_BEFORE_CS:
                stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State521WriteScn.class, ModuleResultType.PASSED);
                break;
            case CB_PRE_WRITE_CS:
                stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State520CbPreWriteCs.class, ModuleResultType.PASSED);
                break;
            case CB_PRE_WRITE_CEBAS_FIN:
                stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State515CebasWriteFin.class, ModuleResultType.PASSED);
                break;
            default:
                // Any constant not listed above, including one added to the enum later, ends here
                // with an IllegalStateException naming the constant instead of a silent fallback.
                throw new IllegalStateException("invalide GateWriteToolServiceResult: " + this.moduleResult.name());
        }
        return stateResult;
    }

}
