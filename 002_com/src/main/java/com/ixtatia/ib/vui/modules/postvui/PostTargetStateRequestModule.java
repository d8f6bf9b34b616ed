/*
 * Module that initializes the VUI result container through its context and then records a PASSED
 * result under VuiTask.VUI_POST.
 */
package com.ixtatia.ib.vui.modules.postvui;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.VuiTask;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.ixtatia.ib.common.types.ModuleResultType;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class PostTargetStateRequestModule implements IModule<ModuleResult> {

	private final PostTargetStateRequestContext context;

	public PostTargetStateRequestModule(PostTargetStateRequestContext context) {
		this.context = context;
	}

	@Override
	public ModuleResult run() throws ControlFlowException, EcuBlServiceException {

		// If initialization throws, no result is recorded for VUI_POST and the exception reaches
		// the caller.
		this.context.initializeVuiResultContainer();
		ModuleResult moduleResult = new ModuleResult(ModuleResultType.PASSED);

		this.context.addResult(VuiTask.VUI_POST, moduleResult);

		return moduleResult;
	}
}
