/*
 * Binds a main state to EnableVehicleAccessAfterExchangeModule: a context from its builder is
 * given to the module, and EnableVehicleAccessAfterExchangeController maps the resulting
 * ModuleResult to a StateResult. The class keeps no state of its own beyond the constant id, so
 * each override depends only on its argument and the objects it creates.
 */
package com.ixtatia.ib.statemachine.main.legacy;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.main.modules.enablevehicleaccessafterexchange.EnableVehicleAccessAfterExchangeModule;
import com.ixtatia.ib.main.modules.enablevehicleaccessafterexchange.EnableVehicleAccessAfterExchangeModuleContext;
import com.ixtatia.ib.main.modules.enablevehicleaccessafterexchange.EnableVehicleAccessAfterExchangeModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.legacy.controller.EnableVehicleAccessAfterExchangeController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class State28EnableVehicleAccessAfterExchange
		extends AbstractMainState<EnableVehicleAccessAfterExchangeModuleContext, ModuleResult> {

	/**
	 * Handed unchanged to the AbstractMainState constructor.
	 */
	private static final int STATE_ID = 11400;

	public State28EnableVehicleAccessAfterExchange() {
		super(STATE_ID);
	}

	/**
	 * The builder is local and used once per call; this class caches no context.
	 */
	@Override
	public EnableVehicleAccessAfterExchangeModuleContext buildContext() {
		final EnableVehicleAccessAfterExchangeModuleContextBuilder contextBuilder = 
				new EnableVehicleAccessAfterExchangeModuleContextBuilder();
		
		return contextBuilder.build();
	}

	/**
	 * Exceptions of type ControlFlowException escape unhandled.
	 */
	@Override
	public ModuleResult runModule(EnableVehicleAccessAfterExchangeModuleContext moduleContext)
			throws ControlFlowException {
		return new EnableVehicleAccessAfterExchangeModule(moduleContext).run();
	}

	@Override
	public StateResult calculateStateResult(ModuleResult moduleResult) {
		return new EnableVehicleAccessAfterExchangeController(moduleResult).calculate();
	}
}
