package com.ixtatia.ib.updatecalculation.targetstate.modules.tidyup;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.TargetStateTask;
import com.ixtatia.ib.common.types.ModuleResultType;

/**
 * Used for cleanup target state workflow.
 */
public class TidyUpModule implements IModule<ModuleResult>
{
	/** context **/
	private final TidyUpModuleContext context;

	/**
	 * Instantiates a new tidy up module.
	 *
	 * @param context the context
	 */
	public TidyUpModule(TidyUpModuleContext context)
	{
		this.context = context;
	}

	/** {@inheritDoc} **/
	@Override
	public ModuleResult run()
	{
		// Runs no cleanup work of its own and cannot fail.
		return doRun();
	}

	/**
	 * Does the real run.
	 *
	 * @return the module result
	 */
	private ModuleResult doRun()
	{
		// The result is always PASSED. It is stored under TS_POST_TIDYUP so the task list shows
		// the step as done.
		ModuleResult moduleResult = new ModuleResult(ModuleResultType.PASSED);
		context.addResult(TargetStateTask.TS_POST_TIDYUP, moduleResult);
		return moduleResult;
	}
}
