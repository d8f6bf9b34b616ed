/*
 * Runs one post-flash step of a sequential flash flow. buildContext passes the base class's state
 * data to its builder, runModule runs a new module on the resulting context, and
 * calculateStateResult hands the typed result to a controller for the StateResult. Its shape
 * mirrors the pre-flash DoIP activation state: the same input from state data and the same two
 * declared exceptions.
 */
package com.ixtatia.ib.statemachine.flash.sequential;

import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.flash.modules.doipethernetdeactivation.PostFlashDoipEthernetDeactModuleContextBuilder;
import com.ixtatia.ib.flash.modules.doipethernetdeactivation.PostFlashDoipEthernetDeactivationModule;
import com.ixtatia.ib.flash.modules.doipethernetdeactivation.PostFlashDoipEthernetDeactivationModuleContext;
import com.ixtatia.ib.flash.modules.doipethernetdeactivation.PostFlashDoipEthernetDeactivationResult;
import com.ixtatia.ib.statemachine.AbstractFlashSequentialState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.sequential.controller.PostFlashDoipEthernetDeactivationStateController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State65PostFlashDoipEthernetDeActivation extends AbstractFlashSequentialState<PostFlashDoipEthernetDeactivationModuleContext, PostFlashDoipEthernetDeactivationResult> {

	private static final int STATE_ID = 0xA08C;

	public State65PostFlashDoipEthernetDeActivation() {
		super(STATE_ID);
	}

	@Override
	public PostFlashDoipEthernetDeactivationModuleContext buildContext() {
		// getStateData() is read on each build rather than held in a field.
		return new PostFlashDoipEthernetDeactModuleContextBuilder(getStateData()).build();
	}

	@Override
	public PostFlashDoipEthernetDeactivationResult runModule(PostFlashDoipEthernetDeactivationModuleContext moduleContext)
			throws ControlFlowException, EcuBlServiceException {
		// Exceptions from run() are not handled here and leave runModule as declared.
		return new PostFlashDoipEthernetDeactivationModule(moduleContext).run();
	}

	@Override
	public StateResult calculateStateResult(PostFlashDoipEthernetDeactivationResult moduleResult) {
		return new PostFlashDoipEthernetDeactivationStateController(moduleResult).calculate();
	}
}
