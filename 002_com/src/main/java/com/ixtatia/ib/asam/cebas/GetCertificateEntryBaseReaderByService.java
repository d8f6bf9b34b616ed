/*
 * Supplies the service call for GetCertificateEntryBaseReader. On every poll it builds a fresh
 * GetCertificateEntryByServiceContext through GetCertificateEntryContextBuilder, using the stored
 * ECU service, certificate identification and certificate entry, and runs it through
 * GetCertificateEntry. The class is abstract, so a subclass decides which identification and entry
 * it is built with.
 */
package com.ixtatia.ib.asam.cebas;

import com.ixtatia.ib.asam.AsamAccessException;
import com.ixtatia.ib.asam.IAsamService;
import com.ixtatia.ib.asam.cebas.models.CertificateEntry;
import com.ixtatia.ib.asam.cebas.models.CertificateIdentification;
import com.teradyne.ds.gradex.exception.ControlFlowException;

import java.util.Optional;

public abstract class GetCertificateEntryBaseReaderByService extends GetCertificateEntryBaseReader {
	private final IAsamService ecuServiceContext;
	private final CertificateIdentification certificateId;
	private final CertificateEntry certificateEntry;
	
	public GetCertificateEntryBaseReaderByService(IAsamService ecuServiceContext, CertificateIdentification certificateId, CertificateEntry certificateEntry) {
		this.ecuServiceContext = ecuServiceContext;
		this.certificateId = certificateId;
		this.certificateEntry = certificateEntry;
	}
	
    @Override
    protected Optional<GetCertificateEntryResultData> executeReadCertificateEntry() throws ControlFlowException, AsamAccessException {
		// A new context and wrapper are created on every call, including each in-progress retry,
		// so no executer carries over between polls.
		var getCertificateEntry = new GetCertificateEntry(createGetCertificateEntryContext());
		return getCertificateEntry.readCertificateEntry();		
    }
    
	private IGetCertificateEntryContext createGetCertificateEntryContext() {
		var builder = new GetCertificateEntryContextBuilder(ecuServiceContext, certificateId, certificateEntry);
		var context = builder.build();		
		return context;		
	}
	
}
