/*
 * Runs the VUI post step: it asks the module context to initialize its VUI result container, then
 * records the result under VuiTask.VUI_POST in that same context and returns it.
 */
package com.ixtatia.ib.vui.modules.postvui;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.VuiTask;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class PostVuiModule implements IModule<ModuleResult> {

	private final PostVuiModuleContext moduleContext;

	public PostVuiModule(PostVuiModuleContext moduleContext) {
		this.moduleContext = moduleContext;
	}

	@Override
	public ModuleResult run()
			throws ControlFlowException, EcuBlServiceException {
		// doRun runs before addResult, so an exception from initialization leaves nothing
		// recorded.
		final ModuleResult moduleResult = doRun();
		moduleContext.addResult(VuiTask.VUI_POST, moduleResult);
		return moduleResult;
	}

	private ModuleResult doRun() throws ControlFlowException, EcuBlServiceException {
		moduleContext.initializeVuiResultContainer();
		// When initialization returns normally the result is always PASSED; failures surface only
		// as exceptions.
		return new ModuleResult(ModuleResultType.PASSED);
	}

}
