/*
 * Pairs the ModuleResult that is recorded as the task result with the more specific outcome
 * category of the sequence run.
 */
package com.ixtatia.ib.main.modules.sequenceexecution;

import com.ixtatia.ib.common.ModuleResult;

public class ExecuteSequenceModuleResult {

	private final ModuleResult moduleResult;
	private final ExecuteSequenceModuleResultType result;

	ExecuteSequenceModuleResult(ModuleResult moduleResult, ExecuteSequenceModuleResultType result) {
		this.moduleResult = moduleResult;
		this.result = result;
	}

	public ExecuteSequenceModuleResultType getResult() {
		return result;
	}

	public ModuleResult getModuleResult() {
		return moduleResult;
	}
}
