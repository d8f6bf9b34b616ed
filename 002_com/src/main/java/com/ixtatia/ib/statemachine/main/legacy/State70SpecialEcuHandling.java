/*
 * Performs special ECU handling as a main state. buildContext builds a
 * SpecialEcuHandlingModuleContext, and runModule runs a new SpecialEcuHandlingModule on it and
 * returns a SpecialEcuHandlingModuleResult. calculateStateResult feeds that whole result object to
 * SpecialEcuHandlingController to get the StateResult.
 */
package com.ixtatia.ib.statemachine.main.legacy;

import com.ixtatia.ib.main.modules.specialEcuHandling.SpecialEcuHandlingModule;
import com.ixtatia.ib.main.modules.specialEcuHandling.SpecialEcuHandlingModuleContext;
import com.ixtatia.ib.main.modules.specialEcuHandling.SpecialEcuHandlingModuleContextBuilder;
import com.ixtatia.ib.main.modules.specialEcuHandling.SpecialEcuHandlingModuleResult;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.controller.SpecialEcuHandlingController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State70SpecialEcuHandling
        extends AbstractMainState<SpecialEcuHandlingModuleContext, SpecialEcuHandlingModuleResult> {

    private final static int STATE_ID = 12100;

    public State70SpecialEcuHandling() {
        super(STATE_ID);
    }

    @Override
    public SpecialEcuHandlingModuleContext buildContext() {
        return new SpecialEcuHandlingModuleContextBuilder().build();
    }

    /**
     * Only ControlFlowException is declared, so the module's run cannot declare the checked
     * EcuBlServiceException that several other states here pass on.
     */
    @Override
    public SpecialEcuHandlingModuleResult runModule(SpecialEcuHandlingModuleContext moduleContext)
            throws ControlFlowException {
        return new SpecialEcuHandlingModule(moduleContext).run();
    }

    @Override
    public StateResult calculateStateResult(SpecialEcuHandlingModuleResult moduleResult) {
        StateResult stateResult = new SpecialEcuHandlingController(moduleResult).calculate();
        return stateResult;
    }
}
