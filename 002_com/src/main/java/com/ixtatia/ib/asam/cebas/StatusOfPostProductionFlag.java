/*
 * Public facade whose execute forwards to an injected StatusOfPostProductionFlagContext and
 * returns its result as is. The context, not this class, builds the request, runs the service and
 * parses routine info and flag state.
 */
package com.ixtatia.ib.asam.cebas;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.cebas.models.StatusOfPostProductionFlagResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class StatusOfPostProductionFlag {

	private final StatusOfPostProductionFlagContext statusOfPostProductionFlagContext;

	public StatusOfPostProductionFlag(
			final StatusOfPostProductionFlagContext statusOfPostProductionFlagContext) {
		this.statusOfPostProductionFlagContext = statusOfPostProductionFlagContext;
	}

	public StatusOfPostProductionFlagResult execute() throws ControlFlowException, AsamAccessException {
		return this.statusOfPostProductionFlagContext.execute();
	}
}
