/*
 * Immutable holder for the ModuleResult produced by SoftwareUpdateReasonHandlingModule. Its
 * constructor is package-private, so only code in this package can create instances.
 */
package com.ixtatia.ib.main.modules.softwareupdatereasonhandling;

import com.ixtatia.ib.common.ModuleResult;

public class SoftwareUpdateReasonHandlingModuleResult {
	private final ModuleResult moduleResult;

	SoftwareUpdateReasonHandlingModuleResult(ModuleResult moduleResult) {
		this.moduleResult = moduleResult;
	}

	public ModuleResult getModuleResult() {
		return moduleResult;
	}

	@Override
	public String toString() {
		return "SoftwareUpdateReasonHandlingModuleResult [moduleResult=" + moduleResult + "]";
	}

}
