/*
 * Wires one main-state-machine step to PreExchangeSaveCodingMasterEcuModule. The generic
 * parameters chain the three overrides: buildContext yields the context type runModule takes, and
 * runModule yields the ModuleResult that calculateStateResult converts to a StateResult through a
 * controller. The class keeps no state of its own beyond the constant id.
 */
package com.ixtatia.ib.statemachine.main.legacy;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.main.modules.preexchangesavecodingmasterecu.PreExchangeSaveCodingMasterEcuModule;
import com.ixtatia.ib.main.modules.preexchangesavecodingmasterecu.PreExchangeSaveCodingMasterEcuModuleContext;
import com.ixtatia.ib.main.modules.preexchangesavecodingmasterecu.PreExchangeSaveCodingMasterEcuModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.controller.PreExchangeSaveCodingMasterEcuController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State08PreExchangeSaveCodingMasterEcu
		extends AbstractMainState<PreExchangeSaveCodingMasterEcuModuleContext, ModuleResult> {

	/**
	 * Id passed to the AbstractMainState constructor; it is used as given and not interpreted
	 * here.
	 */
	private final static int STATE_ID = 11050;

	public State08PreExchangeSaveCodingMasterEcu() {
		super(STATE_ID);
	}

	/**
	 * Each call makes a new builder; this class caches no context.
	 */
	@Override
	public PreExchangeSaveCodingMasterEcuModuleContext buildContext() {
		PreExchangeSaveCodingMasterEcuModuleContextBuilder contextBuilder = new PreExchangeSaveCodingMasterEcuModuleContextBuilder();
		return contextBuilder.build();
	}

	/**
	 * A ControlFlowException thrown by the module is not caught here and reaches the caller.
	 */
	@Override
	public ModuleResult runModule(PreExchangeSaveCodingMasterEcuModuleContext moduleContext) throws ControlFlowException {
		return new PreExchangeSaveCodingMasterEcuModule(moduleContext).run();
	}

	@Override
	public StateResult calculateStateResult(ModuleResult moduleResult) {
		return new PreExchangeSaveCodingMasterEcuController(moduleResult).calculate();
	}

}
