/*
 * Builds the after-coding check from the shared context, runs it once, and records its result. The
 * context creates both the SCN reader/comparator and the after-coding provider, so the module
 * receives the same context and both collaborators it produced.
 */
package com.ixtatia.ib.scn.modules.checkAfterCoding;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.ModuleResult;
import com.ixtatia.ib.common.manager.task.ScnTask;
import com.ixtatia.ib.scn.modules.checkcoding.ScnReaderAndComparator;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class CheckAfterCodingModuleExecuter implements IModule<ModuleResult> {
	private final CheckAfterCodingModuleContext context;

	public CheckAfterCodingModuleExecuter(CheckAfterCodingModuleContext moduleContext) {
		this.context = moduleContext;
	}

	@Override
	public ModuleResult run() throws ControlFlowException {
		final ScnReaderAndComparator scnReaderAndComparator = context.createScnReaderAndComparator();
		final ScnCheckAfterCodingProvider checkAfterCodingProvider = context.createScnCheckAfterCodingProvider();
		final CheckAfterCodingModule checkAfterCodingModule = new CheckAfterCodingModule(context,
				scnReaderAndComparator, checkAfterCodingProvider);
		final ModuleResult moduleResult = checkAfterCodingModule.run();
		// The result is stored under this executer's own task before it is returned, so the stored
		// task result is the same object the caller gets.
		context.addTaskResult(ScnTask.CheckAfterCodingModuleExecuter, moduleResult);
		return moduleResult;
	}
}
