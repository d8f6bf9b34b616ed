/*
 * Package-private IBuilder that turns ECU service access plus a certificate identification and
 * entry into a GetCertificateEntryByServiceContext.
 */
package com.ixtatia.ib.asam.cebas;

import com.ixtatia.ib.asam.IAsamService;
import com.ixtatia.ib.asam.cebas.models.CertificateEntry;
import com.ixtatia.ib.asam.cebas.models.CertificateIdentification;
import com.ixtatia.ib.common.IBuilder;

class GetCertificateEntryContextBuilder implements IBuilder<IGetCertificateEntryContext> {
	private final CertificateIdentification certificateIdentification;
	private final CertificateEntry certificateEntry;
	private final IAsamService certReplEcuAsamAccess;
	
	GetCertificateEntryContextBuilder(IAsamService certReplEcuAsamAccess, CertificateIdentification certificateIdentification, CertificateEntry certificateEntry) {
		this.certReplEcuAsamAccess = certReplEcuAsamAccess;
		this.certificateIdentification =  certificateIdentification;
		this.certificateEntry = certificateEntry;
	}
	
	
	
	/**
	 * Each call creates a new context from the same three stored values. Callers see only the
	 * IGetCertificateEntryContext interface, so they do not depend on which implementation is
	 * returned here.
	 */
	@Override
	public IGetCertificateEntryContext build() {		
		IGetCertificateEntryContext context =  new GetCertificateEntryByServiceContext(certReplEcuAsamAccess, certificateIdentification, certificateEntry);
		return context;
	}

}
