/*
 * Outcome categories of a sequence run, returned alongside the ModuleResult.
 */
package com.ixtatia.ib.main.modules.sequenceexecution;

public enum ExecuteSequenceModuleResultType {

	Passed,
	MissingActions,
	FatalRunnerError,
	IbActionStepsCreatorError
}
