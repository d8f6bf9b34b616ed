/*
 * Carries one sequential flash step from context to StateResult. buildContext seeds its builder
 * with the base class's state data, runModule runs a new module on that context, and
 * calculateStateResult hands the module's typed result to a controller.
 */
package com.ixtatia.ib.statemachine.flash.sequential;

import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.flash.modules.doipethernetactivation.PreFlashDoipEthernetActivationModule;
import com.ixtatia.ib.flash.modules.doipethernetactivation.PreFlashDoipEthernetActivationModuleContext;
import com.ixtatia.ib.flash.modules.doipethernetactivation.PreFlashDoipEthernetActivationModuleContextBuilder;
import com.ixtatia.ib.flash.modules.doipethernetactivation.PreFlashDoipEthernetActivationResult;
import com.ixtatia.ib.statemachine.AbstractFlashSequentialState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.sequential.controller.PreFlashDoipEthernetActivationStateController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State50PreFlashDoipEthernetActivation extends AbstractFlashSequentialState<PreFlashDoipEthernetActivationModuleContext, PreFlashDoipEthernetActivationResult> {

	/**
	 * Fixed identifier, given to the base class at construction.
	 */
	private static final int STATE_ID = 0x9FC4;

	public State50PreFlashDoipEthernetActivation() {
		super(STATE_ID);
	}

	@Override
	public PreFlashDoipEthernetActivationModuleContext buildContext() {
		// getStateData() is called each time a context is built; it is not stored when the state
		// is constructed.
		return new PreFlashDoipEthernetActivationModuleContextBuilder(getStateData()).build();
	}

	@Override
	public PreFlashDoipEthernetActivationResult runModule(PreFlashDoipEthernetActivationModuleContext moduleContext) throws ControlFlowException, EcuBlServiceException {
		// Neither declared exception, ControlFlowException or EcuBlServiceException, is caught
		// here; both go to the caller of runModule.
		return new PreFlashDoipEthernetActivationModule(moduleContext).run();
	}

	@Override
	public StateResult calculateStateResult(PreFlashDoipEthernetActivationResult moduleResult) {
		return new PreFlashDoipEthernetActivationStateController(moduleResult).calculate();
	}
}
