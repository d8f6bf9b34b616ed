/*
 * Decides the next step after a post-flash ping from the ping module's master result. A passed
 * ping moves the state machine to the configured continue state with a PASSED result, and every
 * other result exits the runner with a FAILED module result.
 */
package com.ixtatia.ib.statemachine.flash.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.india.ping.PingMasterResult;
import com.ixtatia.ib.india.ping.PingResult;
import com.ixtatia.ib.statemachine.IState;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;

public class PostFlashPingStateControllerBase implements IStateController
{
    private final static IBProtocol logger = IBProtocol.getLogger(PostFlashPingStateControllerBase.class);
    /**
     * Next state to enter when the ping passed.
     */
    private final Class<? extends IState> continueState;
    private final PingResult pingModuleResult;

    public PostFlashPingStateControllerBase(final PingResult pingModuleResult, final Class<? extends IState> continueState)
    {
        this.continueState = continueState;
        this.pingModuleResult = pingModuleResult;
    }

    @Override
    public StateResult calculate()
    {
        // Uses the ping result given at construction; calculateStateResult can also be called
        // directly with another one.
        return calculateStateResult(pingModuleResult);
    }

    public final StateResult calculateStateResult(final PingResult pingModuleResult)
    {
        final StateResult stateResult;
        PingMasterResult pingMasterResult = pingModuleResult.getMasterResult();
        // Only PASSED has its own case; any other enum value falls to default, and a null master
        // result makes the switch throw NullPointerException.
        switch (pingMasterResult)
        {
        case PASSED: {
            logger.info("Result from callback is " + pingMasterResult + " - ok, pass.");
            stateResult = new StateResult(RunnerState.CONTINUE_NEXTSTATE, continueState, ModuleResultType.PASSED);
            break;
        }
        default: {
            logger.error("Result from callback is " + pingMasterResult + " - error.");
            ModuleResult stateModuleResult = new ModuleResult(ModuleResultType.FAILED);
            // Exiting here skips continueState entirely.
            stateResult = new StateResult(RunnerState.EXIT_RUNNER, stateModuleResult);
            break;
        }
        }
        return stateResult;
    }
}
