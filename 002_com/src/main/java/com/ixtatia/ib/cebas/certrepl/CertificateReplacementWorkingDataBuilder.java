/*
 * Packs the inputs for one certificate replacement into a CertificateReplacementContext, which
 * CertificateReplacementModule reads in its constructor.
 */
package com.ixtatia.ib.cebas.certrepl;

import com.ixtatia.ib.asam.IAsamService;
import com.ixtatia.ib.asam.cebas.ReplaceEcuCertificates;
import com.ixtatia.ib.asam.cebas.models.ReplaceEcuCertificateData;
import com.ixtatia.ib.cebas.ping.IProgressAdapter;

class CertificateReplacementWorkingDataBuilder {

	/**
	 * The ECU's ASAM service that the replacer will act through.
	 */
	private final IAsamService certReplEcuAsamAccess;
	private final String diogenesName;
	private final String targetBackendSKId;
	private final IProgressAdapter progressAdapter;
	
	public CertificateReplacementWorkingDataBuilder(IAsamService certReplEcuAsamAccess, 
			String diogenesName, IProgressAdapter progressAdapter, 
			final String targetBackendSKId) {
		this.certReplEcuAsamAccess = certReplEcuAsamAccess;
		this.diogenesName = diogenesName;
		this.progressAdapter = progressAdapter;
		this.targetBackendSKId = targetBackendSKId;
	}

	/**
	 * Each call returns a new context with a new ReplaceEcuCertificates bound to the given ASAM
	 * service and new ReplaceEcuCertificateData built from the backend id. Contexts from repeated
	 * builds therefore share only the service, the name and the progress adapter.
	 */
	public CertificateReplacementContext build() {
		final CertificateReplacementContext certReplWorkingData = new CertificateReplacementContext();
		certReplWorkingData.setReplaceEcuCertificates(new ReplaceEcuCertificates(certReplEcuAsamAccess));
		certReplWorkingData.setDiogenesName(diogenesName);		
		final ReplaceEcuCertificateData replaceEcuCertificatesData = new ReplaceEcuCertificateData(targetBackendSKId);
		certReplWorkingData.setReplaceEcuCertificatesData(replaceEcuCertificatesData);		
		certReplWorkingData.setProgressAdapter(progressAdapter);
		return certReplWorkingData;
	}
}
