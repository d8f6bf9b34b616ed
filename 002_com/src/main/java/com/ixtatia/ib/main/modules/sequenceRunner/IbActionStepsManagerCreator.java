/*
 * Delegates step creation and the VUM-mode query to its creator context. It takes the action steps
 * manager from that context and loads the planned steps into it.
 */
package com.ixtatia.ib.main.modules.sequenceRunner;

import com.ixtatia.ib.common.manager.IbActionStepsManager;
import com.ixtatia.ib.main.datacontainer.IbActionSteps;
import com.ixtatia.ib.main.modules.createsequenceandrun.IbActionStepsManagerCreatorContext;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class IbActionStepsManagerCreator {

	private final IbActionStepsManagerCreatorContext context;

	public IbActionStepsManagerCreator(final IbActionStepsManagerCreatorContext context) {
		this.context = context;
	}

	IbActionStepsManager createManagerUsing(final IbActionSteps allPlannedIbActions) {
		// The manager comes from the context and is not built here; this call replaces its planned
		// actions with the given steps and returns that same object.
		final IbActionStepsManager ibActionStepsManager = context.getIbActionStepsManager();
		ibActionStepsManager.setAllPlannedIbActions(allPlannedIbActions);
		return ibActionStepsManager;
	}

	IbActionSteps createIbActionSteps() throws ControlFlowException {
		return context.createIbActionSteps();
	}

	public boolean isVumMode() {
		return context.isVumMode();
	}

}
