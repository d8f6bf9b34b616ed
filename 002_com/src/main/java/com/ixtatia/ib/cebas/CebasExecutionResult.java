/*
 * Package-private holder that pairs the certificate update run result with the SecOC IB run result
 * from one CEBAS execution. Its fields are final and set only by the constructor.
 */
package com.ixtatia.ib.cebas;

import com.ixtatia.ib.cebas.certrepl.CertificateUpdateRunResult;
import com.ixtatia.ib.cebas.secoc.SecOcIbUpdateRunResult;

class CebasExecutionResult {
	private final SecOcIbUpdateRunResult secOcIbUpdateRunResult;
	private final CertificateUpdateRunResult certUpdateRunResult;

	/**
	 * Takes the certificate result first and the SecOC result second, the reverse of the field
	 * order.
	 */
	CebasExecutionResult(CertificateUpdateRunResult runCertificateReplacementResult,
			SecOcIbUpdateRunResult runSecOcIbIfRequiredFor) {
		this.certUpdateRunResult = runCertificateReplacementResult;
		this.secOcIbUpdateRunResult = runSecOcIbIfRequiredFor;
	}

	public SecOcIbUpdateRunResult getSecOcIbRunResult() {
		return secOcIbUpdateRunResult;
	}

	public CertificateUpdateRunResult getCertUpdateRunResult() {
		return certUpdateRunResult;
	}
}
