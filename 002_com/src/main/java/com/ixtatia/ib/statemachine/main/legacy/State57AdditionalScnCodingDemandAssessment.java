/*
 * Main state that runs AdditionalScnCodingDemandCheckModule on a context from
 * AdditionalScnCodingDemandCheckContextBuilder and hands its ModuleResult to
 * AdditionalScnCodingDemandCheckController for the StateResult. Like
 * State32InitializeRelevantEcus, its runModule may also throw EcuBlServiceException.
 */
package com.ixtatia.ib.statemachine.main.legacy;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.main.modules.scncodingassessment.AdditionalScnCodingDemandCheckContext;
import com.ixtatia.ib.main.modules.scncodingassessment.AdditionalScnCodingDemandCheckContextBuilder;
import com.ixtatia.ib.main.modules.scncodingassessment.AdditionalScnCodingDemandCheckModule;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.controller.AdditionalScnCodingDemandCheckController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State57AdditionalScnCodingDemandAssessment
		extends AbstractMainState<AdditionalScnCodingDemandCheckContext, ModuleResult> {

	/**
	 * Passed as is to the AbstractMainState constructor.
	 */
	private final static int STATE_ID = 11875;

	public State57AdditionalScnCodingDemandAssessment() {
		super(STATE_ID);
	}

	/**
	 * Each call creates its own builder; this class caches no context between runs.
	 */
	@Override
	public AdditionalScnCodingDemandCheckContext buildContext() {
		final AdditionalScnCodingDemandCheckContextBuilder contextBuilder = new AdditionalScnCodingDemandCheckContextBuilder();
		return contextBuilder.build();
	}

	/**
	 * Both ControlFlowException and EcuBlServiceException from the module propagate; neither is
	 * caught here.
	 */
	@Override
	public ModuleResult runModule(AdditionalScnCodingDemandCheckContext moduleContext)
			throws ControlFlowException, EcuBlServiceException {
		return new AdditionalScnCodingDemandCheckModule(moduleContext).run();
	}

	/**
	 * No result handling happens in this class; mapping to a StateResult is left entirely to the
	 * controller.
	 */
	@Override
	public StateResult calculateStateResult(ModuleResult moduleResult) {
		return new AdditionalScnCodingDemandCheckController(moduleResult).calculate();
	}

}
