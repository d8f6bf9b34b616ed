/*
 * Implements IGetCertificateEntry by delegating each read to the injected context, which runs the
 * service and returns an Optional result. Any IGetCertificateEntryContext implementation can
 * therefore be supplied without changing this class.
 */
package com.ixtatia.ib.asam.cebas;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.cebas.IGetCertificateEntry;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public class GetCertificateEntry implements IGetCertificateEntry {
	private final IGetCertificateEntryContext certificateEntryContext;
	
	public GetCertificateEntry(IGetCertificateEntryContext certificateEntryContext) {
		this.certificateEntryContext = certificateEntryContext;		
	}

	@Override
	public Optional<GetCertificateEntryResultData> readCertificateEntry() throws ControlFlowException, AsamAccessException {
		return certificateEntryContext.createExecuteServiceExtractResult();
	}


}
