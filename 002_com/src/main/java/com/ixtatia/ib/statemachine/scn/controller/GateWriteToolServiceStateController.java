package com.ixtatia.ib.statemachine.scn.controller;

import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.scn.modules.gatewritetoolservice.GateWriteToolServiceResult;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.State510WriteCbSpecialScnService;
import com.ixtatia.ib.statemachine.scn.State515CebasWriteFin;
import com.ixtatia.ib.statemachine.scn.State520CbPreWriteCs;
import com.ixtatia.ib.statemachine.scn.State521WriteScn;

/**
 * {@link GateWriteToolServiceStateController} handle all possible values of
 * {@link GateWriteToolServiceResult}<br>
 * and returns the correct next state to run.
 *
 */
public class GateWriteToolServiceStateController implements IStateController {
    /**
     * Each enum value from the gate module names exactly one next state.
     */
    private final GateWriteToolServiceResult moduleResult;

    public GateWriteToolServiceStateController(GateWriteToolServiceResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    /**
     * All four routes report PASSED, so the module's choice is carried only by the target state.
     */
    @Override
    public StateResult calculate() {
        // A null result makes this switch throw NullPointerException.
        switch (moduleResult) {
            case WRITE_CB_SPECIAL_SCN_SERVICE:
                // continue to special SCN Service
                return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State510WriteCbSpecialScnService.class,
                        ModuleResultType.PASSED);
            case WRITE_SCN_BEFORE_CS:
                // continue to write SCN into CS
                return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State521WriteScn.class,
                        ModuleResultType.PASSED);
            case CB_PRE_WRITE_CS:
                // continue to CBase coding as predecessor of write CS
                return new StateResult(RunnerState.CONTINUE_NEXTSTATE,
                        State520CbPreWriteCs.class,
                        ModuleResultType.PASSED);
            case CB_PRE_WRITE_CEBAS_FIN:
                // continue to CBase coding as predecessor of finish CEBAS
                return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State515CebasWriteFin.class,
                        ModuleResultType.PASSED);
            // Unlike the other controllers, an unhandled value is thrown rather than returned as a
            // failed state result. A new enum value therefore needs its own case here.
            default:
                throw new IllegalStateException(
                        "invalide " + GateWriteToolServiceResult.class.getSimpleName() + ": " + moduleResult.name());
        }
    }
}
