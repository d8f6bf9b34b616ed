/*
 * Turns a module result into a state result that always continues to the next state,
 * State75PostFlashCheckDownloadAndSingleResetEcuError, and carries the given result along with it.
 */
package com.ixtatia.ib.flash.modules.postflashreadecucontext.single;

import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.sequential.State75PostFlashCheckDownloadAndSingleResetEcuError;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class PostFlashSingleReadEcuContextController {

	/**
	 * The result type is not inspected, so every outcome leads to the same next state; the value
	 * is only passed on inside the StateResult.
	 */
	public StateResult calculateStateResult(final ModuleResultType result) throws ControlFlowException {
		return new StateResult(RunnerState.CONTINUE_NEXTSTATE, State75PostFlashCheckDownloadAndSingleResetEcuError.class,
				result);
	}

}
