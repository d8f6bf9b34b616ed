/*
 * Exposes a single read operation for the ephemeral public key response, passing each call
 * straight to the context supplied at construction.
 */
package com.ixtatia.ib.asam.cebas;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.cebas.models.TrustModelEphemeralPublicKeyModel;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class TrustModelRequestEphemeralPublicKeyReader {

	private final TrustModelRequestEphemeralPublicKeyReaderContext readerContext;

	public TrustModelRequestEphemeralPublicKeyReader(TrustModelRequestEphemeralPublicKeyReaderContext readerContext) {
		this.readerContext = readerContext;
	}

	/**
	 * Returns the model the context builds, and the context's exceptions pass through unchanged.
	 */
	public TrustModelEphemeralPublicKeyModel read() throws ControlFlowException, AsamAccessException {
		return readerContext.read();
	}
}
