/*
 * Runs one main state: it builds an AdditionalScnCodingDemandCheckContext, runs
 * AdditionalScnCodingDemandCheckModule on it, and hands the plain ModuleResult to
 * AdditionalScnCodingDemandCheckController to choose what follows. The generic types tie
 * buildContext's output to runModule's input, and runModule's output to calculateStateResult's
 * input.
 */
package com.ixtatia.ib.statemachine.main.mbos;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.main.modules.scncodingassessment.AdditionalScnCodingDemandCheckContext;
import com.ixtatia.ib.main.modules.scncodingassessment.AdditionalScnCodingDemandCheckContextBuilder;
import com.ixtatia.ib.main.modules.scncodingassessment.AdditionalScnCodingDemandCheckModule;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.controller.AdditionalScnCodingDemandCheckController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State57AdditionalScnCodingDemandAssessment
		extends AbstractMainState<AdditionalScnCodingDemandCheckContext, ModuleResult> {

	private static final int STATE_ID = 11875;

	public State57AdditionalScnCodingDemandAssessment() {
		super(STATE_ID);
	}

	@Override
	public AdditionalScnCodingDemandCheckContext buildContext() {
		return new AdditionalScnCodingDemandCheckContextBuilder().build();
	}

	@Override
	public ModuleResult runModule(
			AdditionalScnCodingDemandCheckContext moduleContext)
			throws ControlFlowException, EcuBlServiceException {
		// The module's result goes back unchanged. Exceptions from constructing or running it are
		// not caught here and reach the caller.
		AdditionalScnCodingDemandCheckModule initProgRelevantStaticDepandantEcusModule = new AdditionalScnCodingDemandCheckModule(
				moduleContext);
		return initProgRelevantStaticDepandantEcusModule.run();
	}

	@Override
	public StateResult calculateStateResult(ModuleResult moduleResult) {
		// PASSED continues to State58ScnCodingMismatchCheck, FAILED exits the runner, and any
		// other type raises IllegalStateException.
		AdditionalScnCodingDemandCheckController controller = new AdditionalScnCodingDemandCheckController(
				moduleResult);
		return controller.calculate();
	}

}
