/*
 * A state with id 13200 that builds a tidy-up context, runs a TidyUpModule on it and passes the
 * module's result to TidyUpController to choose what follows. The context from buildContext is
 * what runModule takes, and its ModuleResult is what calculateStateResult takes.
 */
package com.ixtatia.ib.statemachine.main.legacy;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.main.modules.tidyUp.TidyUpModule;
import com.ixtatia.ib.main.modules.tidyUp.TidyUpModuleContext;
import com.ixtatia.ib.main.modules.tidyUp.TidyUpModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.controller.TidyUpController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State99TidyUp extends AbstractMainState<TidyUpModuleContext, ModuleResult> {

    private static final int STATE_ID = 13200;

    public State99TidyUp() {
        super(STATE_ID);
    }

    @Override
    public TidyUpModuleContext buildContext() {
        return new TidyUpModuleContextBuilder().build();
    }

    @Override
    public ModuleResult runModule(TidyUpModuleContext moduleContext) throws ControlFlowException {
        // A new module is made for each run, so no module instance carries over between calls.
        return new TidyUpModule(moduleContext).run();
    }

    @Override
    public StateResult calculateStateResult(ModuleResult moduleResult) {
        return new TidyUpController(moduleResult).calculate();
    }
    
}
