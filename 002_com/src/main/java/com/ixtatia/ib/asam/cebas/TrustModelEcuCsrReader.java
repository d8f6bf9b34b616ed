/*
 * Reads the trust model ECU CSR by delegating to the context given at construction; failures from
 * the context propagate unchanged.
 */
package com.ixtatia.ib.asam.cebas;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.cebas.models.TrustModelEcuCsrData;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class TrustModelEcuCsrReader {

	private final TrustModelEcuCsrReaderContext readerContext;

	public TrustModelEcuCsrReader(TrustModelEcuCsrReaderContext readerContext) {
		super();
		this.readerContext = readerContext;
	}

	public TrustModelEcuCsrData read() throws ControlFlowException, AsamAccessException {
		return readerContext.read();
	}

}
