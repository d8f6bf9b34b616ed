/*
 * Sequential state with id 40400 that prepares the ECUs before flashing. It builds the preparation
 * context, runs the preparation module on it, and maps the resulting preparation result to the
 * next step through its own controller.
 */
package com.ixtatia.ib.statemachine.flash.sequential;

import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.flash.modules.ecupreparation.PreFlashEcuPreparationModule;
import com.ixtatia.ib.flash.modules.ecupreparation.PreFlashEcuPreparationModuleContext;
import com.ixtatia.ib.flash.modules.ecupreparation.PreFlashEcuPreparationModuleContextBuilder;
import com.ixtatia.ib.flash.modules.ecupreparation.PreFlashEcuPreparationResult;
import com.ixtatia.ib.statemachine.AbstractFlashSequentialState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.sequential.controller.PreFlashEcuPreparationStateController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State20PreFlashEcuPrep
        extends AbstractFlashSequentialState<PreFlashEcuPreparationModuleContext, PreFlashEcuPreparationResult> {

    private static final int STATE_ID = 40400;

    public State20PreFlashEcuPrep() {
        super(STATE_ID);
    }

    @Override
    public PreFlashEcuPreparationModuleContext buildContext() {
        return new PreFlashEcuPreparationModuleContextBuilder().build();
    }

    @Override
    public PreFlashEcuPreparationResult runModule(final PreFlashEcuPreparationModuleContext moduleContext)
            throws ControlFlowException, EcuBlServiceException {
        // Besides ControlFlowException, this step may throw EcuBlServiceException, which passes
        // straight out of runModule because nothing here catches it.
        return new PreFlashEcuPreparationModule(moduleContext).run();
    }

    @Override
    public StateResult calculateStateResult(final PreFlashEcuPreparationResult moduleResult) {
        // One controller is built per call, and the state has no fields that keep a result between
        // runs.
        return new PreFlashEcuPreparationStateController(moduleResult).calculate();
    }
}
