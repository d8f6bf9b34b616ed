/*
 * Creates the action steps through its context, builds a runner for them, records a PASSED result
 * for the sequence-creation task and then runs the steps. The outcome becomes one of three result
 * types: Passed, MissingActions or FatalRunnerError. The two runner exceptions caught below are
 * turned into FAILED results, and ControlFlowException and EcuBlServiceException propagate to the
 * caller.
 */
package com.ixtatia.ib.main.modules.sequenceRunner;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.errorhandling.IbError;
import com.ixtatia.ib.common.errorhandling.IbErrorBuilder;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.main.datacontainer.IbActionSteps;
import com.ixtatia.ib.main.modules.createsequenceandrun.CreateSequenceAndRunModuleResult;
import com.ixtatia.ib.main.modules.createsequenceandrun.CreateSequenceAndRunModuleResultType;
import com.ixtatia.ib.main.util.IbActionsStepsFatalRunnerException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class CreateSequenceAndRunnerModule {

	private static final IBProtocol logger = IBProtocol.getLogger(CreateSequenceAndRunnerModule.class);
	private static final String LOGGING_TITLE = "Schedule actions";
	private final IbActionStepsRunnerContext ibActionStepsRunnerContext;

	public CreateSequenceAndRunnerModule(final IbActionStepsRunnerContext ibActionStepsRunnerContext) {
		this.ibActionStepsRunnerContext = ibActionStepsRunnerContext;
	}

	public CreateSequenceAndRunModuleResult run() throws ControlFlowException, EcuBlServiceException {
		CreateSequenceAndRunModuleResult createSequenceAndRunModuleResult;
		try {
			final IbActionSteps ibActionSteps = ibActionStepsRunnerContext.createIbActionSteps();
			final IbActionStepsRunner ibActionStepRunner = ibActionStepsRunnerContext
					.createIbActionStepsRunnerUsing(ibActionSteps);
			// The PASSED task result is stored before run(), so it covers only sequence creation;
			// if run() later fails, the stored task result stays PASSED while the returned result
			// is FAILED.
			final ModuleResult moduleResult = new ModuleResult(ModuleResultType.PASSED);
			ibActionStepsRunnerContext.addTaskResult(MainTask.CreateSequenceModule, moduleResult);
			ibActionStepRunner.run();
			logger.info(LOGGING_TITLE, "No more operations to perform.");
			createSequenceAndRunModuleResult = new CreateSequenceAndRunModuleResult(moduleResult,
					CreateSequenceAndRunModuleResultType.Passed);
		} catch (final IbActionStepsRunnerMissionActionsException e) {
			logger.warn(LOGGING_TITLE,
					"Scheduler returned empty schedule. Go on with POST_IS actions.",
					e);
			// A missing-actions outcome gives a FAILED result with no IbError attached, and
			// nothing is added through addTaskResult.
			final ModuleResult moduleResult = new ModuleResult(ModuleResultType.FAILED);
			createSequenceAndRunModuleResult = new CreateSequenceAndRunModuleResult(moduleResult,
					CreateSequenceAndRunModuleResultType.MissingActions);
		} catch (final IbActionsStepsFatalRunnerException e) {
			logger.error(LOGGING_TITLE, e.getMessage(), e);
			// The IbError is built from the exception's own error definition, and both the error
			// and the exception are kept in the FAILED module result.
			final IbError ibError = IbErrorBuilder.withDefinition(e.getErrorDefinition()).build();
			final ModuleResult moduleResult = new ModuleResult(ModuleResultType.FAILED, ibError, e);
			createSequenceAndRunModuleResult = new CreateSequenceAndRunModuleResult(moduleResult,
					CreateSequenceAndRunModuleResultType.FatalRunnerError);
		}

		return createSequenceAndRunModuleResult;
	}

}
