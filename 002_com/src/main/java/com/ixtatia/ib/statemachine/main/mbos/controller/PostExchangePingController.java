/*
 * Decides what follows the post-exchange ping. calculate passes the stored module result to a
 * private overload that switches on its type, builds a StateResult, logs it at debug level and
 * returns it. A CONTINUE type advances to State25CheckExchangedEcus with PASSED, and every other
 * type exits the runner with FAILED.
 */
package com.ixtatia.ib.statemachine.main.mbos.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.main.modules.postExchangePing.PostExchangePingModuleResult;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.State25CheckExchangedEcus;

public class PostExchangePingController implements IStateController {
    private final static IBProtocol logger = IBProtocol.getLogger(PostExchangePingController.class);

    private final PostExchangePingModuleResult moduleResult;

    public PostExchangePingController(PostExchangePingModuleResult moduleResult) {
        this.moduleResult = moduleResult;
    }

    @Override
    public StateResult calculate() {
        return calculate(moduleResult);
    }

    /**
     * The parameter shadows the field of the same name, so within this method the argument is what
     * gets inspected.
     */
    private StateResult calculate(PostExchangePingModuleResult moduleResult) {
        StateResult stateResult;

        switch (moduleResult.getType()) {
            case CONTINUE:
                stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State25CheckExchangedEcus.class,
                        ModuleResultType.PASSED);
                break;
            case ERROR:
                stateResult = new StateResult(RunnerState.EXIT_RUNNER, new ModuleResult(ModuleResultType.FAILED));
                break;
            // Unlike plain ERROR, this branch wraps the exception held by the module result into
            // the failed ModuleResult, so it travels with the exit.
            case ERRORWITHEXCEPTION:
                stateResult = new StateResult(RunnerState.EXIT_RUNNER, new ModuleResult(ModuleResultType.FAILED,
                        moduleResult.getException()));
                break;
            // Covers types without their own case, passing the bare FAILED type instead of a new
            // ModuleResult.
            default:
                stateResult = new StateResult(RunnerState.EXIT_RUNNER, ModuleResultType.FAILED);
                break;
        }

        logger.debug("Returning state result: " + stateResult);
        return stateResult;
    }

}
