/*
 * Runs the init module as a main state and evaluates its plain ModuleResult with a
 * CommCheckController, which produces the StateResult for the runner. The context comes from a
 * builder with no settings, and a new module and controller are built on each call.
 */
package com.ixtatia.ib.statemachine.main.mbos;

import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.main.modules.init.InitModule;
import com.ixtatia.ib.main.modules.init.InitModuleContext;
import com.ixtatia.ib.main.modules.init.InitModuleContextBuilder;
import com.ixtatia.ib.statemachine.AbstractMainState;
import com.ixtatia.ib.statemachine.StateResult;
import com.ixtatia.ib.statemachine.main.mbos.controller.CommCheckController;
import com.teradyne.ds.gradex.exception.ControlFlowException;

/**
 * Initializes State machine variables.
 */
public class State02Init extends AbstractMainState<InitModuleContext, ModuleResult>
{

	/**
	 * Identifier handed to the base state through the constructor.
	 */
	private static final int STATE_ID = 10200;


	public State02Init()
	{
		super(STATE_ID);
	}


	@Override
	public InitModuleContext buildContext()
	{
		return new InitModuleContextBuilder().build();
	}


	@SuppressWarnings("boxing")
	@Override
	public ModuleResult runModule(final InitModuleContext moduleContext)
			throws ControlFlowException, EcuBlServiceException
	{
		// ControlFlowException and EcuBlServiceException from the module propagate uncaught.
		return new InitModule(moduleContext).run();
	}


	@Override
	public StateResult calculateStateResult(final ModuleResult moduleResult)
	{
		final CommCheckController commCheckController = new CommCheckController(moduleResult);
		return commCheckController.calculate();
	}
}
