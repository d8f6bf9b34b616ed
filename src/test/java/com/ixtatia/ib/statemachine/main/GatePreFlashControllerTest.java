/*
 * Checks both the legacy and the MBOS GatePreFlashController. It calls each one's calculate with
 * every gate outcome and compares the runner state, the module result and the qualified name of
 * the next state. The two controllers share a simple name and are told apart by their packages.
 */
package com.ixtatia.ib.statemachine.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixtatia.ib.common.runner.RunnerState;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.ixtatia.ib.main.modules.gatePreFlash.GatePreFlashModuleResult;
import com.ixtatia.ib.statemachine.IState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.State50Vp;
import com.ixtatia.ib.statemachine.main.legacy.State53InitCodingRelevantStaticDependentEcus;
import com.ixtatia.ib.statemachine.main.mbos.State50TargetState;
import com.ixtatia.ib.statemachine.main.mbos.State58ScnCodingMismatchCheck;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

import org.junit.jupiter.api.Test;

/**
 * The gate before flashing decides where the main process goes on: the legacy process calculates
 * the software update by VP and then initialises the coding of dependent ECUs, the MBOS process
 * asks for the target state and then checks the SCN coding; a mismatch ends the runner.
 */
class GatePreFlashControllerTest {

	@Test
	void legacyGateLeadsToVpOrCodingOrJobDocumentation() throws ControlFlowException {
		assertNext(legacy(GatePreFlashModuleResult.ContinueToSwUpdateCalculation), State50Vp.class);
		assertNext(legacy(GatePreFlashModuleResult.ContinueScnCodingMismatchCheck),
				State53InitCodingRelevantStaticDependentEcus.class);
		// Fully qualified because both process packages have a class State76PreJobDocumentation.
		assertNext(legacy(GatePreFlashModuleResult.ContinueToJobDocumentation),
				com.ixtatia.ib.statemachine.main.legacy.State76PreJobDocumentation.class);
	}

	@Test
	void mbosGateLeadsToTargetStateOrScnCheckOrJobDocumentation() throws ControlFlowException {
		assertNext(mbos(GatePreFlashModuleResult.ContinueToSwUpdateCalculation), State50TargetState.class);
		assertNext(mbos(GatePreFlashModuleResult.ContinueScnCodingMismatchCheck), State58ScnCodingMismatchCheck.class);
		assertNext(mbos(GatePreFlashModuleResult.ContinueToJobDocumentation),
				com.ixtatia.ib.statemachine.main.mbos.State76PreJobDocumentation.class);
	}

	@Test
	void gateErrorsExitTheRunnerAsFailedWithTheirError() throws ControlFlowException {
		// Both error outcomes are checked against both controllers, and the error name labels each
		// assertion.
		for (GatePreFlashModuleResult error : new GatePreFlashModuleResult[] {
				GatePreFlashModuleResult.Error_GATE_PRE_FLASH_MISMATCH, GatePreFlashModuleResult.Error_FLASH_NO_PRGRAMMABLE_ECU }) {
			for (StateResult result : new StateResult[] { legacy(error), mbos(error) }) {
				assertEquals(RunnerState.EXIT_RUNNER, result.getRunnerState(), error.name());
				assertEquals(ModuleResultType.FAILED, result.getModuleResult().getType(), error.name());
				assertTrue(result.getModuleResult().getOptionalError().isPresent(), error.name());
				// An exiting result names no next state.
				assertEquals(Optional.empty(), result.getQualifiedNextStateName(), error.name());
			}
		}
	}

	/**
	 * Both controllers share the simple name GatePreFlashController, so each helper spells out its
	 * package.
	 */
	private static StateResult legacy(GatePreFlashModuleResult gate) throws ControlFlowException {
		return new com.ixtatia.ib.statemachine.main.legacy.controller.GatePreFlashController(gate).calculate();
	}

	private static StateResult mbos(GatePreFlashModuleResult gate) throws ControlFlowException {
		return new com.ixtatia.ib.statemachine.main.mbos.controller.GatePreFlashController(gate).calculate();
	}

	/**
	 * The next state is compared by its qualified class name, so a same-named class from the other
	 * package fails.
	 */
	private static void assertNext(StateResult result, Class<? extends IState> nextState) {
		assertEquals(RunnerState.CONTINUE_NEXTSTATE, result.getRunnerState());
		assertEquals(ModuleResultType.PASSED, result.getModuleResult().getType());
		assertEquals(Optional.of(nextState.getName()), result.getQualifiedNextStateName());
	}
}
