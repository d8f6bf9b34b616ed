/*
 * Runs the gate write tool service step. Unlike most sibling states, its module result type is
 * GateWriteToolServiceResult rather than ModuleResult. The generic parameter, runModule's return
 * type and calculateStateResult's argument must all keep that type so
 * GateWriteToolServiceStateController receives it.
 */
package com.ixtatia.ib.statemachine.scn.legacy;

import com.ixtatia.ib.scn.modules.gatewritetoolservice.GateWriteToolServiceModule;
import com.ixtatia.ib.scn.modules.gatewritetoolservice.GateWriteToolServiceModuleContext;
import com.ixtatia.ib.scn.modules.gatewritetoolservice.GateWriteToolServiceModuleContextBuilder;
import com.ixtatia.ib.scn.modules.gatewritetoolservice.GateWriteToolServiceResult;
import com.ixtatia.ib.statemachine.AbstractScnState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.scn.legacy.controller.GateWriteToolServiceStateController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State500GateWriteToolService extends AbstractScnState<GateWriteToolServiceModuleContext, GateWriteToolServiceResult> {
	
	private static final int STATE_ID = 51600;
	
	public State500GateWriteToolService() {
		super(STATE_ID);
	}
	
	@Override
	public GateWriteToolServiceModuleContext buildContext() {
		return new GateWriteToolServiceModuleContextBuilder().build();
	}

	@Override
	public GateWriteToolServiceResult runModule(GateWriteToolServiceModuleContext c) throws ControlFlowException {
		return new GateWriteToolServiceModule(c).run();
	}

	@Override
	public StateResult calculateStateResult(GateWriteToolServiceResult moduleResult) {
		return new GateWriteToolServiceStateController(moduleResult).calculate();
	}
}
