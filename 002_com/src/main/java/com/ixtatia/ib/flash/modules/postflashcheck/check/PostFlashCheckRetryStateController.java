/*
 * Maps a post-flash-check retry result to the state machine's next step, using a transition table
 * supplied at construction. calculateStateResult looks the result up in that table. Each of the
 * two continue results becomes a continue-to-next-state result that carries the mapped state
 * class. Any other result becomes an exit-runner failure, and a result the table lacks is rejected
 * with an exception.
 */
package com.ixtatia.ib.flash.modules.postflashcheck.check;

import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.IState;
import com.ixtatia.ib.statemachine.StateResult;

import java.util.Map;

public class PostFlashCheckRetryStateController {

    private static final IBProtocol logger = IBProtocol.getLogger(PostFlashCheckRetryStateController.class);

    /**
     * Assigned directly from the constructor argument, so later changes to the caller's map change
     * lookups. A null map is accepted here, and then every calculateStateResult call throws.
     */
    private final Map<PostFlashCheckRetryModuleResult, Class<? extends IState>> nextStateMap;

    /**
     * Ctor
     * 
     * @param nextStateMap
     */
    public PostFlashCheckRetryStateController(Map<PostFlashCheckRetryModuleResult, Class<? extends IState>> nextStateMap) {
        this.nextStateMap = nextStateMap;
    }

    /**
     * @param moduleResult calculate {@link StateResult} to result type given by
     *            <code>moduleResult</code>
     * @return a {@link StateResult} that holds {@link RunnerState} and
     *         {@link ModuleResultType}
     * @throws IllegalStateException if the transition map does not contain a next State for
     *             the given <code>moduleResult</code>
     */
    public StateResult calculateStateResult(PostFlashCheckRetryModuleResult moduleResult) {
        Class<? extends IState> state;
        StateResult result;

        // A result must be a key in the table even when it ends in failure. For example, with a
        // table holding only ContinueToNextFlashStep -> X, that value yields CONTINUE_NEXTSTATE, X
        // and PASSED, while ContinueToRetryOrFailEvaluation throws.
        if (nextStateMap != null && nextStateMap.containsKey(moduleResult)) {
            state = nextStateMap.get(moduleResult);
            switch (moduleResult) {
                case ContinueToRetryOrFailEvaluation:
                    result = new StateResult(RunnerState.CONTINUE_NEXTSTATE, state, ModuleResultType.PASSED);
                    break;
                case ContinueToNextFlashStep:
                    result = new StateResult(RunnerState.CONTINUE_NEXTSTATE, state, ModuleResultType.PASSED);
                    break;
                // Any other result stops the runner with FAILED, and the state looked up from the
                // table is not used.
                default:
                    result = new StateResult(RunnerState.EXIT_RUNNER, ModuleResultType.FAILED);
                    break;
            }

        } else {
            String message = "Missing next state for module result = " + moduleResult;
            logger.error(message);
            throw new IllegalStateException(message);
        }

        return result;

    }
}
