/*
 * Runs one post-flash step of a sequential flash flow. buildContext seeds its builder with the
 * base class's state data, runModule runs a new StopStartEcuCommunicationModule on that context,
 * and calculateStateResult passes the module's typed result to a controller. Unlike most states
 * here, runModule declares EcuBlServiceException as well as ControlFlowException.
 */
package com.ixtatia.ib.statemachine.flash.sequential;

import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.flash.modules.stopstartecucom.PostFlashStopStartCommModuleContext;
import com.ixtatia.ib.flash.modules.stopstartecucom.PostFlashStopStartCommModuleContextBuilder;
import com.ixtatia.ib.flash.modules.stopstartecucom.StopStartEcuCommunicationModule;
import com.ixtatia.ib.flash.modules.stopstartecucom.StopStartEcuCommunicationModuleResult;
import com.ixtatia.ib.statemachine.AbstractFlashSequentialState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.flash.sequential.controller.StopStartEcuCommunicationStateController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State702PostFlashStopStartComm extends AbstractFlashSequentialState<PostFlashStopStartCommModuleContext, StopStartEcuCommunicationModuleResult> {

	private static final int STATE_ID = 0xA15E;

	public State702PostFlashStopStartComm() {
		super(STATE_ID);
	}

	@Override
	public PostFlashStopStartCommModuleContext buildContext() {
		// getStateData() is read on each build and is not kept in a field.
		return new PostFlashStopStartCommModuleContextBuilder(getStateData()).build();
	}

	@Override
	public StopStartEcuCommunicationModuleResult runModule(PostFlashStopStartCommModuleContext moduleContext) throws ControlFlowException, EcuBlServiceException {
		// Neither declared exception is caught, so both leave runModule.
		return new StopStartEcuCommunicationModule(moduleContext).run();
	}

	@Override
	public StateResult calculateStateResult(StopStartEcuCommunicationModuleResult moduleResult) {
		return new StopStartEcuCommunicationStateController(moduleResult).calculate();
	}
}
