/*
 * Public facade that forwards read to an injected SSAVersionInformationReaderContext, which
 * performs the diagnostic call. The facade adds no state or checks of its own, and exceptions from
 * the context propagate unchanged.
 */
package com.ixtatia.ib.asam.cebas;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.cebas.models.SSAVersionInformationResult;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class SSAVersionInformationReader {

	private final SSAVersionInformationReaderContext ssaVersionInformationReaderContext;

	public SSAVersionInformationReader(
			final SSAVersionInformationReaderContext ssaVersionInformationReaderContext) {
		this.ssaVersionInformationReaderContext = ssaVersionInformationReaderContext;
	}

	public SSAVersionInformationResult read() throws ControlFlowException, AsamAccessException {
		return this.ssaVersionInformationReaderContext.read();
	}
}
