/*
 * Drives a recording subclass through BaseState.run to check the order build, run and calculate,
 * with each step's output fed to the next. It also checks that a business-layer failure turns into
 * an exiting, failed result, and that a control flow exception escapes run.
 */
package com.ixtatia.ib.statemachine;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The run of every state: context, module, controller, in this order; a business-layer failure ends
 * the runner, a control flow exception (abort) is passed on.
 */
class BaseStateTest {

	/** A state whose steps record their order and can fail at a chosen step. */
	private static final class RecordingState extends BaseState<String, String> {
		/**
		 * Each step appends its name, with its input, so the test can compare the full order.
		 */
		private final List<String> steps = new ArrayList<>();
		/**
		 * Prefix of the step that throws; null means no step fails.
		 */
		private final String failAt;
		private final Exception failure;
		/**
		 * A single fixed instance, so assertSame can prove run returns the controller's result
		 * itself.
		 */
		private final StateResult result = new StateResult(RunnerState.CONTINUE_NEXTSTATE, RecordingState.class,
				ModuleResultType.PASSED);

		RecordingState(String failAt, Exception failure) {
			super(4711);
			this.failAt = failAt;
			this.failure = failure;
		}

		@Override
		public String buildContext() throws ControlFlowException, EcuBlServiceException {
			step("build");
			return "context";
		}

		@Override
		public String runModule(String context) throws ControlFlowException, EcuBlServiceException {
			step("run:" + context);
			return "moduleResult";
		}

		@Override
		public StateResult calculateStateResult(String moduleResult) throws ControlFlowException {
			// Adds directly instead of through step, so calculate never throws.
			steps.add("calculate:" + moduleResult);
			return result;
		}

		private void step(String name) throws ControlFlowException, EcuBlServiceException {
			steps.add(name);
			// With failAt null, String.valueOf gives "null", which no step name starts with, so
			// nothing is thrown.
			if (name.startsWith(String.valueOf(failAt))) {
				// The cast picks which of the two checked exceptions the step throws.
				if (failure instanceof ControlFlowException) {
					throw (ControlFlowException) failure;
				}
				throw (EcuBlServiceException) failure;
			}
		}
	}

	@Test
	void runBuildsContextRunsModuleAndReturnsTheControllersResult() throws ControlFlowException {
		RecordingState state = new RecordingState(null, null);

		StateResult stateResult = state.run();

		// Each step received the previous step's output: context, then moduleResult.
		assertSame(state.result, stateResult);
		assertEquals(List.of("build", "run:context", "calculate:moduleResult"), state.steps);
	}

	@Test
	void businessLayerFailureExitsTheRunnerAsFailedWithoutCalculating() throws ControlFlowException {
		RecordingState state = new RecordingState("run", new EcuBlServiceException("ecu gone"));

		StateResult stateResult = state.run();

		// The failure is caught inside run and becomes a failed result that exits the runner.
		assertEquals(RunnerState.EXIT_RUNNER, stateResult.getRunnerState());
		assertEquals(ModuleResultType.FAILED, stateResult.getModuleResult().getType());
		// calculate is missing, so nothing runs after the failing step.
		assertEquals(List.of("build", "run:context"), state.steps);
	}

	@Test
	void abortIsPassedOnToTheRunner() {
		RecordingState state = new RecordingState("build", new ControlFlowException("user abort"));

		// A ControlFlowException from build is not caught and reaches the caller of run.
		assertThrows(ControlFlowException.class, state::run);
	}
}
