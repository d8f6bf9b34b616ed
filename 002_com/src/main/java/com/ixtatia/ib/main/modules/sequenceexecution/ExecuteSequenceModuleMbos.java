/*
 * Sequence-execution variant that first checks whether the DTL update task ran when the common
 * client reports MBOS mode. It then runs the standard ExecuteSequenceModule with the same context.
 */
package com.ixtatia.ib.main.modules.sequenceexecution;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.logger.IBProtocol;
import com.ixtatia.ib.common.manager.task.MainTask;
import com.ixtatia.ib.common.services.EcuBlServiceException;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class ExecuteSequenceModuleMbos implements IModule<ExecuteSequenceModuleResult> {

	private static final IBProtocol logger = IBProtocol.getLogger(ExecuteSequenceModuleMbos.class);
	private final ExecuteSequenceModuleContext moduleContext;

	public ExecuteSequenceModuleMbos(ExecuteSequenceModuleContext moduleContext) {
		this.moduleContext = moduleContext;
	}

	@Override
	public ExecuteSequenceModuleResult run() throws ControlFlowException, EcuBlServiceException {
		
		MainTask checkTask = MainTask.DtlUpdateModule;
		
		boolean mbos = moduleContext.isMbos();
		boolean checkPreviousTask = moduleContext.checkPreviousTask(checkTask);
		// A missing previous task is only logged. Execution still continues, and the result is
		// that of the standard module.
		if (mbos && !checkPreviousTask) {
			logger.error("Expected previous Task " + checkTask + " was NOT executed");
		}
		
		return new ExecuteSequenceModule(moduleContext).run();
	}
}
