/*
 * Runs one preparation step: asks the context to build an XUI request, stores it through the
 * context, then records a PASSED result under the VUI_XUI_REQUEST_PREPARATION task and returns it.
 */
package com.ixtatia.ib.vui.modules.preparationxui;

import com.ixtatia.ib.common.IModul;
import com.ixtatia.ib.common.ModulResult;
import com.ixtatia.ib.common.types.ModulResultType;
import com.ixtatia.ib.infrastructure.ascc.request.GetXUIRequest;
import com.ixtatia.ib.statemachine.vui.manager.VuiTasks;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class XuiPreparationModule implements IModul<ModulResult> {

	
	private final XuiPreparationModuleContext moduleContext;
	
	public XuiPreparationModule(XuiPreparationModuleContext moduleContext) {
		this.moduleContext = moduleContext;
	}
	
	@Override
	public ModulResult run() throws ControlFlowException {
		ModulResult modulResult = doRun();
		// If doRun throws, this line is not reached, so a failed preparation records no result in
		// the context.
		moduleContext.addResult(VuiTasks.VUI_XUI_REQUEST_PREPARATION, modulResult);
		return modulResult;
	}

	private ModulResult doRun() throws ControlFlowException {
		GetXUIRequest requestXUI = moduleContext.createXUIRequest();
		moduleContext.storeRequestXui(requestXUI);
		return new ModulResult(ModulResultType.PASSED);
	}
}
