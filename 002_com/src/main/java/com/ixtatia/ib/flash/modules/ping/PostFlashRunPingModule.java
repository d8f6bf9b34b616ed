/*
 * Starts a post-flash ping through its context and records pass or fail as the task result under
 * PostFlashRunPingModule. It returns the full ping result to the caller.
 */
package com.ixtatia.ib.flash.modules.ping;

import com.ixtatia.ib.common.IModule;
import com.ixtatia.ib.common.manager.task.FlashTask;
import com.ixtatia.ib.common.manager.task.TaskResult;
import com.ixtatia.ib.india.ping.PingException;
import com.ixtatia.ib.india.ping.PingMasterResult;
import com.ixtatia.ib.india.ping.PingResult;
import com.ixtatia.ib.ping.PingExecutionPurpose;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class PostFlashRunPingModule implements IModule<PingResult> {

	private final PostFlashRunPingModuleContext moduleContext;

	public PostFlashRunPingModule(PostFlashRunPingModuleContext context) {
		moduleContext = context;
	}

	@Override
	public PingResult run() throws ControlFlowException {
		PingResult pingResult;
		try {
			pingResult = moduleContext.startPingFor(PingExecutionPurpose.POST_FLASH);
		} catch (PingException e) {
			pingResult = new PingResult(PingMasterResult.FAILED);
		}
		// Only PASSED counts as success; every other master result records false.
		final boolean success = pingResult.getMasterResult() == PingMasterResult.PASSED;
		moduleContext.addTaskResult(FlashTask.PostFlashRunPingModule, new TaskResult(success));
		return pingResult;
	}

}
