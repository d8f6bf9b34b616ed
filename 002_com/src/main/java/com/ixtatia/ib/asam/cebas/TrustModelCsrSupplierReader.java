/*
 * Reads the trust model CSR supplier signature data by delegating each read call unchanged to the
 * context it was built with.
 */
package com.ixtatia.ib.asam.cebas;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.cebas.models.TrustModelCsrSupplierSignatureData;
import com.teradyne.ds.gradex.exception.ControlFlowException;

public class TrustModelCsrSupplierReader {

	private final TrustModelCsrSupplierReaderContext readerContext;

	public TrustModelCsrSupplierReader(TrustModelCsrSupplierReaderContext readerContext) {
		this.readerContext = readerContext;
	}

	public TrustModelCsrSupplierSignatureData read() throws ControlFlowException, AsamAccessException {
		return readerContext.read();
	}

}
