/*
 * Decides the SCN coding gate as one state. GateScnCodingModuleContextBuilder builds the context,
 * GateScnCodingModule runs with it, and ScnGateScnCodingController chooses the StateResult from
 * the outcome. Unlike most states, this module returns its own nested GateScnCodingModuleResult
 * type rather than the plain ModuleResult.
 */
package com.ixtatia.ib.statemachine.scn;

import com.ixtatia.ib.common.BuilderException;
import com.ixtatia.ib.common.IBuilder;
import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.scn.modules.gateScnCoding.GateScnCodingModule;
import com.ixtatia.ib.scn.modules.gateScnCoding.GateScnCodingModuleContext;
import com.ixtatia.ib.scn.modules.gateScnCoding.GateScnCodingModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractStateNew;
import com.ixtatia.ib.statemachine.IStateController;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.WorkingData;
import com.ixtatia.ib.statemachine.scn.controller.ScnGateScnCodingController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State15GateScnCoding extends AbstractStateNew {
	/**
	 * The {@link State} id, value: {@value}.
	 */
	private static final int STATE_ID = 50700;

	/**
	 * Returns 50700, the value of STATE_ID.
	 */
	@Override
	public int getStateId() {
		return STATE_ID;
	}

	/**
	 * The module result is typed as GateScnCodingModule.GateScnCodingModuleResult all the way from
	 * run to the controller. A change to that nested type has to be matched in
	 * ScnGateScnCodingController.
	 */
	@Override
	public StateResult run() throws ControlFlowException {
		try {
		    // create modul context 
			final IBuilder<GateScnCodingModuleContext> contextBuilder = new GateScnCodingModuleContextBuilder();
			final GateScnCodingModuleContext moduleContext = contextBuilder.build();
			
			// create and execute modul
			final IModule<GateScnCodingModule.GateScnCodingModuleResult> module = new GateScnCodingModule(moduleContext);
			final GateScnCodingModule.GateScnCodingModuleResult moduleResult = module.run();
			
			// calculate result
			final IStateController controller = new ScnGateScnCodingController(moduleResult);
			final StateResult stateResult = controller.calculate();
			return stateResult;
			
		} catch (BuilderException | EcuBlServiceException e) {
			// A BuilderException or EcuBlServiceException becomes the default exit result through
			// the inherited helper. A ControlFlowException is rethrown unchanged.
			return this.getDefaultExitRunnerStateResult(e);
		}
	}

}
