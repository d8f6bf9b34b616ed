/*
 * Immutable pair passed between the copy steps: the controller result selects how run handles the
 * outcome, and the ModuleResult is what run records in the context and returns.
 */
package com.ixtatia.ib.vp.modules.copy;

import com.ixtatia.ib.common.ModuleResult;

class UpdateSwCalculationCopyModuleResult {

	private final CopyModuleControllerResult copyModuleControllerResult;
	private final ModuleResult moduleResult;

	public CopyModuleControllerResult getCopyModuleControllerResult() {
		return copyModuleControllerResult;
	}

	public ModuleResult getModuleResult() {
		return moduleResult;
	}

	UpdateSwCalculationCopyModuleResult(CopyModuleControllerResult copyModuleControllerResult,ModuleResult moduleResult) {
		this.copyModuleControllerResult = copyModuleControllerResult;
		this.moduleResult = moduleResult;
	}

}
