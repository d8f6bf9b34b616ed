/*
 * Turns the outcome of the VP startup module into the state machine's next step. calculate first
 * looks for a VP process result and hands it to handleVpProcessResult, which maps each result kind
 * to a runner state, an optional follow-up state class and a result type. Only when no process
 * result exists does it fall back to the module's error. With neither value present it exits the
 * runner as a fatal failure. The wrapped module result is fixed at construction and only read.
 */
package com.ixtatia.ib.statemachine.main.legacy.controller;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.main.modules.vpstartup.VpStartupModuleResult;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.State53InitCodingRelevantStaticDependentEcus;
import com.ixtatia.ib.updatecalculation.vp.datacontainer.VpResultContainer;

/**
 * Controller handling input from {@link VpStartupModuleResult}.
 */
public class VpStartupController implements IStateController
{

	private static final IBProtocol logger = IBProtocol.getLogger(VpStartupController.class);
	private final VpStartupModuleResult vpStartupModuleResult;


	public VpStartupController(VpStartupModuleResult vpStartupModuleResult)
	{
		this.vpStartupModuleResult = vpStartupModuleResult;
	}


	@Override
	public StateResult calculate()
	{
		final StateResult result;

		// A present process result wins even when an error is also set, so that error is then not
		// reported by this controller.
		if (this.vpStartupModuleResult.getVpProcessResult().isPresent())
		{
			final VpResultContainer.VpProcessResult vpProcessResult = this.vpStartupModuleResult.getVpProcessResult().get();
			result = handleVpProcessResult(vpProcessResult);
		}
		else
		{
			if (this.vpStartupModuleResult.getError().isPresent())
			{
				final IbError ibError = this.vpStartupModuleResult.getError().get();
				// A reported error exits the runner with FAILED and carries the module's own
				// IbError.
				result = new StateResult(RunnerState.EXIT_RUNNER, new ModuleResult(ModuleResultType.FAILED, ibError));
			}
			else
			{
				final IllegalStateException e = new IllegalStateException(
						"System Error - cannot handle VpStartupController calculate without VpProcessResult and without ModuleResult");
				// Having neither a process result nor an error exits with FAILED_FATAL, the only
				// branch that reports that type.
				result = new StateResult(RunnerState.EXIT_RUNNER, new ModuleResult(ModuleResultType.FAILED_FATAL, e));
			}
		}

		return result;
	}


	@SuppressWarnings("boxing")
	private StateResult handleVpProcessResult(final VpResultContainer.VpProcessResult vpProcessResult)
	{
		final StateResult result;
		// Each case assigns result exactly once, which the final local requires.
		switch (vpProcessResult)
		{
			case VP_RESULT_ERROR:
				logger.info("Vp returned error. Finish IS.");
				// Module error and user abort both continue to the final state with FAILED and
				// name no follow-up state class.
				result = new StateResult(RunnerState.CONTINUE_FINALSTATE, ModuleResultType.FAILED);
				break;


			case VP_RESULT_AVAILABLE:
				logger.info("VP returned result for ecus.");
				result = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State53InitCodingRelevantStaticDependentEcus.class,
						ModuleResultType.PASSED);
				break;

			case VP_RESULT_ERROR_IGNORE:
				logger.warn("VP returned ignorable error.");
				// An ignorable error still moves on to
				// State53InitCodingRelevantStaticDependentEcus just like an available result, but
				// it is recorded as FAILED rather than PASSED.
				result = new StateResult(RunnerState.CONTINUE_NEXTSTATE, State53InitCodingRelevantStaticDependentEcus.class,
						ModuleResultType.FAILED);
				break;

			case VP_USER_ABORT:
				logger.info("Vp returned User Abort.");
				result = new StateResult(RunnerState.CONTINUE_FINALSTATE, ModuleResultType.FAILED);
				break;

			default:
				logger.error("Vp result is default. Finish IS.");
				// Any other constant exits the runner with FAILED_ABORT, wrapping a new
				// IllegalStateException that carries the logged message.
				result = new StateResult(RunnerState.EXIT_RUNNER, new ModuleResult(ModuleResultType.FAILED_ABORT,
						new IllegalStateException("Vp result is default. Finish IS.")));
		}
		return result;
	}

}
