/*
 * Ties a main state to LegacyEcuInitializerModule: the context from
 * LegacyEcuInitializerModuleContextBuilder feeds the module, and LegacyEcuInitializerController
 * turns the module's ModuleResult into a StateResult. Builder, module and controller are created
 * anew on each call.
 */
package com.ixtatia.ib.statemachine.main.legacy;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.main.modules.initrelevantecus.LegacyEcuInitializerModule;
import com.ixtatia.ib.main.modules.initrelevantecus.LegacyEcuInitializerModuleContext;
import com.ixtatia.ib.main.modules.initrelevantecus.LegacyEcuInitializerModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.controller.LegacyEcuInitializerController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State32InitializeRelevantEcus
		extends AbstractMainState<LegacyEcuInitializerModuleContext, ModuleResult> {

	/**
	 * Passed to the AbstractMainState constructor as given.
	 */
	private final static int STATE_ID = 10700;

	public State32InitializeRelevantEcus() {
		super(STATE_ID);
	}

	@Override
	public LegacyEcuInitializerModuleContext buildContext() {
		LegacyEcuInitializerModuleContextBuilder contextBuilder = new LegacyEcuInitializerModuleContextBuilder();
		return contextBuilder.build();
	}

	/**
	 * Besides ControlFlowException, the signature lets EcuBlServiceException from the module reach
	 * the caller, which State57AdditionalScnCodingDemandAssessment also allows but most sibling
	 * states do not.
	 */
	@Override
	public ModuleResult runModule(LegacyEcuInitializerModuleContext moduleContext)
			throws ControlFlowException, EcuBlServiceException {
		return new LegacyEcuInitializerModule(moduleContext).run();
	}

	@Override
	public StateResult calculateStateResult(ModuleResult moduleResult) {
		return new LegacyEcuInitializerController(moduleResult).calculate();
	}

}
