/*
 * Reads a boolean by passing the context's container atom and property name to
 * IndiaIndiaHelperAsync.getValueFromBoolean; both are fetched from the context on every call
 * rather than cached in the gate.
 */
package com.ixtatia.ib.india;

import com.ixtatia.ib.india.exception.IndiaLayerException;
import com.ixtatia.ib.india.util.impl.IndiaIndiaHelperAsync;

public class IndiaAccessGate implements IIndiaAccessGate {

	private final IIndiaAccessContext indiaCtx;

	public IndiaAccessGate(IIndiaAccessContext indiaCtx) {
		this.indiaCtx = indiaCtx;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean getValueFromBoolean() throws IndiaLayerException {
		return IndiaIndiaHelperAsync.getValueFromBoolean(this.indiaCtx.getContainerAtom(), this.indiaCtx.getPropertyName());
	}

}
