/*
 * Enables vehicle access after an exchange as one state. buildContext creates the
 * EnableVehicleAccessAfterExchangeModuleContext, runModule runs a new
 * EnableVehicleAccessAfterExchangeModule on it and returns a plain ModuleResult, and
 * calculateStateResult turns that into a StateResult through
 * EnableVehicleAccessAfterExchangeController. The three methods are linked by the two generic
 * types declared on the class.
 */
package com.ixtatia.ib.statemachine.main.mbos;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.main.modules.enablevehicleaccessafterexchange.EnableVehicleAccessAfterExchangeModule;
import com.ixtatia.ib.main.modules.enablevehicleaccessafterexchange.EnableVehicleAccessAfterExchangeModuleContext;
import com.ixtatia.ib.main.modules.enablevehicleaccessafterexchange.EnableVehicleAccessAfterExchangeModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.controller.EnableVehicleAccessAfterExchangeController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State28EnableVehicleAccessAfterExchange
		extends AbstractMainState<EnableVehicleAccessAfterExchangeModuleContext, ModuleResult> {
	/**
	 * State identifier handed to AbstractMainState.
	 */
	private static final int STATE_ID = 11400;

	public State28EnableVehicleAccessAfterExchange() {
		super(STATE_ID);
	}

	@Override
	public EnableVehicleAccessAfterExchangeModuleContext buildContext() {
		return new EnableVehicleAccessAfterExchangeModuleContextBuilder().build();
	}

	@Override
	public ModuleResult runModule(EnableVehicleAccessAfterExchangeModuleContext moduleContext)
			throws ControlFlowException {
		// A fresh module runs on each call, and any ControlFlowException it raises propagates.
		return new EnableVehicleAccessAfterExchangeModule(moduleContext).run();
	}

	@Override
	public StateResult calculateStateResult(ModuleResult moduleResult) {
		// The generic ModuleResult type is used here, so the controller receives the module's
		// outcome with no state-specific wrapper.
		return new EnableVehicleAccessAfterExchangeController(moduleResult).calculate();
	}

}
